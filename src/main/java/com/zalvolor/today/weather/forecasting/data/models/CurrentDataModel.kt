/*
 * Holds a current-conditions response parsed by Gson. The JSON keys weather, main and name fill
 * the three fields, and toString prints all of them.
 */
package com.zalvolor.today.weather.forecasting.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalvolor.today.weather.forecasting.data.models.main.Main
import com.zalvolor.today.weather.forecasting.data.models.main.Weather

import java.util.ArrayList

class CurrentDataModel {

    override fun toString(): String {
        return "CurrentDataModel(weather=$weather, main=$main, name='$name')"
    }

    @Expose
    @SerializedName("weather")
    var weather: ArrayList<Weather>? = null
    @Expose
    @SerializedName("main")
    var main: Main? = null
    /**
     * Keeps "" when the JSON has no name key, because Gson builds the object through its
     * no-argument constructor.
     */
    @Expose
    @SerializedName("name")
    var name: String = ""

}
