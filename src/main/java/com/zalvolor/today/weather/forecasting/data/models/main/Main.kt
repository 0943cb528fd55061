/*
 * Holds a weather response's temperature and humidity values, which Gson reads from the JSON keys
 * named in @SerializedName; a missing key leaves its field null.
 */
package com.zalvolor.today.weather.forecasting.data.models.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Main() {
    @SerializedName("temp")
    @Expose
    var temp: String? = null

    @SerializedName("temp_min")
    @Expose
    var temp_min: String? = null

    @SerializedName("temp_max")
    @Expose
    var temp_max: String? = null

    @SerializedName("humidity")
    @Expose
    var humidity: String? = null

    override fun toString(): String {
        return "Main(temp=" + temp + ", temp_min=" + temp_min + ", temp_max=" + temp_max + ", humidity=" + humidity + ")"
    }
}
