/*
 * Wraps the daily forecast array, which Gson fills from the key list.
 */
package com.zalvolor.today.weather.forecasting.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DataModelDays {


    override fun toString(): String {
        return "DataModelDays(list=$list)"
    }

    /**
     * If the JSON has no list key, this stays unset, and reading it, including through toString,
     * throws UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("list")
    lateinit var list: ArrayList<DataListDays>

}
