/*
 * Holds one weather condition entry, which Gson fills from the keys id, main, description and
 * icon; each field stays null when its key is absent, and toString lists all four.
 */
package com.zalvolor.today.weather.forecasting.data.models.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Weather() {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("main")
    @Expose
    var main: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null


    override fun toString(): String {
        return "Weather(id=" + id + ", main=" + main + ", description=" + description + ", icon=" + icon + ")"
    }
}
