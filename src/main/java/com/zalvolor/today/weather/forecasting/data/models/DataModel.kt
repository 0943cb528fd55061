/*
 * Top-level response parsed by Gson, holding a status code and a list of ListData entries.
 */
package com.zalvolor.today.weather.forecasting.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DataModel {

    override fun toString(): String {
        return "DataModel(cod=$cod, list=$list)"
    }

    @Expose
    @SerializedName("cod")
    var cod: String = ""
    @Expose
    @SerializedName("list")
    var list: ArrayList<ListData>? = null

}
