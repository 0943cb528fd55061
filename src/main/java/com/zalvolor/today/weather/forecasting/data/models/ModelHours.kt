package com.zalvolor.today.weather.forecasting.data.models

class ModelHours {
    /**
     * AdapterHoursSqlite splits this string at its first space and then at ":".
     */
    var time: String = ""
    var icon: String = ""
    var temp: String = ""
    var wind: String = ""
    var humi: String = ""

}
