/*
 * Plain holder for one day row. Every value is a string that starts out empty.
 */
package com.zalvolor.today.weather.forecasting.data.models

class ModelDays {

    var day: String = ""
    var wea: String = ""
    var icon: String = ""
    var wind: String = ""
    var humi: String = ""
    var max: String = ""
    var min: String = ""
    var temp: String = ""

}
