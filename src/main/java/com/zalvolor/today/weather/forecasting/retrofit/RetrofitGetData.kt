package com.zalvolor.today.weather.forecasting.retrofit

import com.zalvolor.today.weather.forecasting.data.models.CurrentDataModel
import com.zalvolor.today.weather.forecasting.data.models.DataModel
import com.zalvolor.today.weather.forecasting.data.models.DataModelDays

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Paths start with "/", so Retrofit resolves them from the host root of the base URL. Every method
 * sends the city name as q. cnt limits how many days come back. appid carries the API key.
 */
interface RetrofitGetData {
//    @GET upcoming days weather data
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/forecast/daily?")
    fun getDaysStuff(
        @Query("q") city: String,
        @Query("units") unit: String,
        @Query("cnt") cnt: Int,
        @Query("appid") appid: String
    ): Call<DataModelDays>

//    @GET upcoming days weather data by city name
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/forecast/daily?")
    fun getDaysStuffByName(
        @Query("q") city: String,
        @Query("units") units: String,
        @Query("appid") appid: String
    ): Call<DataModelDays>


//    @GET upcoming weather forecast data
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/forecast?")
    fun getStuff(
        @Query("q") city: String,
        @Query("units") unit: String,
        @Query("appid") appid: String
    ): Call<DataModel>


//    @GET for all upcoming weather data by it city name
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/forecast?")
    fun getStuffByName(
        @Query("q") city: String,
        @Query("units") units: String,
        @Query("appid") appid: String
    ): Call<DataModel>


//    @GET for current weather data
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/weather?")
    fun getCurrentStuff(
        @Query("q") city: String,
        @Query("units") unit: String,
        @Query("appid") appid: String
    ): Call<CurrentDataModel>


//    @GET for current weather data by it city name
    @Headers("Content-Type: application/json")
    @GET("/data/2.5/weather?")
    fun getCurrentStuffByName(
        @Query("q") city: String,
        @Query("units") units: String,
        @Query("appid") appid: String
    ): Call<CurrentDataModel>
}
