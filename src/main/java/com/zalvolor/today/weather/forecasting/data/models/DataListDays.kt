/*
 * One entry of the DataModelDays list, filled by Gson from the keys temp, speed, humidity and
 * weather. All fields stay null when their key is missing.
 */
package com.zalvolor.today.weather.forecasting.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalvolor.today.weather.forecasting.data.models.main.Weather
import com.zalvolor.today.weather.forecasting.data.models.temp.Temp

import java.util.ArrayList

class DataListDays {


    override fun toString(): String {
        return "DataListDays(temp=$temp, speed=$speed, humidity=$humidity, weather=$weather)"
    }

    @Expose
    @SerializedName("temp")
    var temp: Temp? = null
    /**
     * A numeric JSON value is stored here as its text, so callers must parse it before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("speed")
    var speed: String? = null
    @Expose
    @SerializedName("humidity")
    var humidity: String? = null
    @Expose
    @SerializedName("weather")
    var weather: ArrayList<Weather>? = null

}
