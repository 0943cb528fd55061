/*
 * One time step of DataModel.list, parsed by Gson from the keys dt, main, weather, dt_txt and
 * wind. Every field is nullable and stays null when its key is absent, so each one needs a null
 * check before use.
 */
package com.zalvolor.today.weather.forecasting.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalvolor.today.weather.forecasting.data.models.main.Main
import com.zalvolor.today.weather.forecasting.data.models.main.Weather
import com.zalvolor.today.weather.forecasting.data.models.main.Wind

import java.util.ArrayList

class ListData {


    override fun toString(): String {
        return "ListData(dt=$dt, main=$main, weather=$weather, dt_txt=$dt_txt, wind=$wind)"
    }

    /**
     * A numeric timestamp is kept as text.
     */
    @Expose
    @SerializedName("dt")
    var dt: String? = null
    @Expose
    @SerializedName("main")
    var main: Main? = null
    @Expose
    @SerializedName("weather")
    var weather: ArrayList<Weather>? = null
    @Expose
    @SerializedName("dt_txt")
    var dt_txt: String? = null
    @Expose
    @SerializedName("wind")
    var wind: Wind? = null

}
