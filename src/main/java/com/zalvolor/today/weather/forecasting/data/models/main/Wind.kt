/*
 * Holds a wind speed as text, starting as an empty string rather than null.
 */
package com.zalvolor.today.weather.forecasting.data.models.main

class Wind {

    var speed = ""


    override fun toString(): String {
        return "Wind(speed=" + speed + ")"
    }
}
