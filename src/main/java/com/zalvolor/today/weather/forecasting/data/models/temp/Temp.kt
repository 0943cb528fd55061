/*
 * Holds max and eve temperatures that Gson reads from keys of those names; a missing key leaves an
 * empty string.
 */
package com.zalvolor.today.weather.forecasting.data.models.temp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Temp {
    @SerializedName("max")
    @Expose
    var max = ""

    @SerializedName("eve")
    @Expose
    var eve = ""

    override fun toString(): String {
        return "Temp(max=" + max + ", eve=" + eve + ")"
    }
}
