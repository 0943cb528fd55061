/*
 * Shows one city's weather from three service requests started together in onCreate. Current
 * conditions fill the text views, while the forecast steps and the days each fill a horizontal
 * list and then overwrite their stored table. Callbacks arrive on the main thread, so views and
 * the database are only touched there. When the step or day request fails to connect, the matching
 * showStored method rebuilds that list from the database with the stored-row adapters. A response
 * without a body leaves its list untouched, and only the current-conditions call turns that into a
 * dialog.
 */
package com.zalvolor.today.weather.forecasting.activities

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.adapters.Adapter
import com.zalvolor.today.weather.forecasting.adapters.AdapterDays
import com.zalvolor.today.weather.forecasting.adapters.AdapterFromSqliteDays
import com.zalvolor.today.weather.forecasting.adapters.AdapterHoursSqlite
import com.zalvolor.today.weather.forecasting.data.models.CurrentDataModel
import com.zalvolor.today.weather.forecasting.data.models.DataModel
import com.zalvolor.today.weather.forecasting.data.models.DataModelDays
import com.zalvolor.today.weather.forecasting.data.models.ModelDays
import com.zalvolor.today.weather.forecasting.data.models.ModelHours
import com.zalvolor.today.weather.forecasting.db.SqliteDataBase
import com.zalvolor.today.weather.forecasting.listeners.RetrofitListener
import com.zalvolor.today.weather.forecasting.retrofit.RetrofitGetData
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Weather of the "city" extra: current conditions, forecast steps and days from the weather
 * service in imperial units. Each successful forecast replaces the stored one, which is shown
 * instead when the service can't be reached.
 */
class SelectedPlaceWeather : AppCompatActivity() {
    /**
     * All of these are set in onCreate before any request is queued, so every callback finds them;
     * the tests read them directly.
     */
    lateinit var dataBase: SqliteDataBase
    lateinit var retrofitGetData: RetrofitGetData
    lateinit var city: String
    lateinit var cityName: TextView
    lateinit var temperature: TextView
    lateinit var description: TextView
    lateinit var minMax: TextView
    lateinit var humidity: TextView
    lateinit var hoursRecyclerView: RecyclerView
    lateinit var daysRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selected_place_weather)
        // The extra is required: a missing "city" throws here, before any view or request is set
        // up.
        city = intent.getStringExtra("city")!!
        title = city
        dataBase = SqliteDataBase(this)
        cityName = findViewById(R.id.cityName)
        temperature = findViewById(R.id.temperature)
        description = findViewById(R.id.description)
        minMax = findViewById(R.id.minMax)
        humidity = findViewById(R.id.humidity)
        hoursRecyclerView = findViewById(R.id.recyclerHours)
        hoursRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        daysRecyclerView = findViewById(R.id.recyclerDays)
        daysRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each screen gets its own service client, aimed at the base_url resource, with Gson
        // turning response bodies into the model classes.
        retrofitGetData = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RetrofitGetData::class.java)
        // The three calls are queued without waiting on each other, so their callbacks may arrive
        // in any order, and each one touches only its own views and table.
        getCurrentWeather()
        getHours()
        getDays()
    }

    /**
     * Only this call reports a service error, so one dialog comes up however many calls fail.
     */
    private fun getCurrentWeather() {
        retrofitGetData.getCurrentStuff(city, UNITS, getString(R.string.api_key))
            .enqueue(object : RetrofitListener<CurrentDataModel> {
                override fun onResponse(call: Call<CurrentDataModel>, response: Response<CurrentDataModel>) {
                    val current = response.body()
                    if (current == null) {
                        showError(response)
                        return
                    }
                    // Past the null check the body must carry main, weather and the temperatures;
                    // a missing one throws at its !!.
                    val main = current.main!!
                    cityName.text = current.name
                    // Math.round on the double rounds half up: a temp of 49.1 shows "49°", and
                    // 47.5 would show "48°".
                    temperature.text = "${Math.round(main.temp!!.toDouble())}°"
                    description.text = current.weather!![0].description
                    minMax.text = "${Math.round(main.temp_min!!.toDouble())}° / ${Math.round(main.temp_max!!.toDouble())}°"
                    humidity.text = "${main.humidity}%"
                }

                // A failed connection here is only logged; the step and day fallbacks still fill
                // the lists from storage.
                override fun onFailure(call: Call<CurrentDataModel>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    private fun getHours() {
        retrofitGetData.getStuff(city, UNITS, getString(R.string.api_key))
            .enqueue(object : RetrofitListener<DataModel> {
                override fun onResponse(call: Call<DataModel>, response: Response<DataModel>) {
                    // A body-less response, such as an error status, ends here silently, leaving
                    // the list empty and the stored rows as they were.
                    val list = response.body()?.list ?: return
                    hoursRecyclerView.adapter = Adapter(list, this@SelectedPlaceWeather)
                    // Clearing first makes the table hold only this response's rows, so the
                    // offline view never mixes two fetches.
                    dataBase.delete("hours")
                    for (hour in list) {
                        // The argument order matches the column positions showStoredHours reads
                        // back: time text, icon, temperature, wind speed, humidity.
                        dataBase.InsertHours(
                            hour.dt_txt!!, hour.weather!![0].icon!!, hour.main!!.temp!!,
                            hour.wind!!.speed, hour.main!!.humidity!!
                        )
                    }
                }

                override fun onFailure(call: Call<DataModel>, t: Throwable) {
                    // Only a failed connection falls back to storage; an error answer takes the
                    // return in onResponse instead.
                    showStoredHours()
                }
            })
    }

    private fun getDays() {
        retrofitGetData.getDaysStuff(city, UNITS, DAYS, getString(R.string.api_key))
            .enqueue(object : RetrofitListener<DataModelDays> {
                override fun onResponse(call: Call<DataModelDays>, response: Response<DataModelDays>) {
                    val list = response.body()?.list ?: return
                    // Labels go by position, the first entry being today, and are stored as text.
                    // With seven entries fetched on a Monday they run Mon to Sun, and an offline
                    // view later in the week still starts with Mon.
                    val days = weekdays(list.size)
                    daysRecyclerView.adapter = AdapterDays(list, this@SelectedPlaceWeather, days)
                    dataBase.delete("days")
                    for (i in list.indices) {
                        val day = list[i]
                        val weather = day.weather!![0]
                        // This column order is the one showStoredDays reads back: day name,
                        // weather main, icon, wind, humidity, then three temperature texts.
                        dataBase.InsertDays(
                            days[i], weather.main!!, weather.icon!!, day.speed!!, day.humidity!!,
                            day.temp!!.max, "", day.temp!!.max
                        )
                    }
                }

                override fun onFailure(call: Call<DataModelDays>, t: Throwable) {
                    showStoredDays()
                }
            })
    }

    private fun showStoredHours() {
        val list = ArrayList<ModelHours>()
        // The cursor is read by column position, so the reads must follow the insert order. An
        // empty table gives an empty list and an adapter with no items.
        val cur = dataBase.HoursData()!!
        while (cur.moveToNext()) {
            val hour = ModelHours()
            hour.time = cur.getString(0)
            hour.icon = cur.getString(1)
            hour.temp = cur.getString(2)
            hour.wind = cur.getString(3)
            hour.humi = cur.getString(4)
            list.add(hour)
        }
        cur.close()
        hoursRecyclerView.adapter = AdapterHoursSqlite(list, this)
    }

    private fun showStoredDays() {
        val list = ArrayList<ModelDays>()
        val cur = dataBase.DaysData()!!
        while (cur.moveToNext()) {
            val day = ModelDays()
            day.day = cur.getString(0)
            day.wea = cur.getString(1)
            day.icon = cur.getString(2)
            day.wind = cur.getString(3)
            day.humi = cur.getString(4)
            day.max = cur.getString(5)
            day.min = cur.getString(6)
            day.temp = cur.getString(7)
            list.add(day)
        }
        cur.close()
        // Day names come from the stored rows, not from today's date, so they stay the labels of
        // the fetch that wrote them.
        daysRecyclerView.adapter = AdapterFromSqliteDays(list, this, Array(list.size) { list[it].day })
    }

    /**
     * Cancelling the dialog, by its button or Back, closes this screen.
     */
    private fun showError(response: Response<*>) {
        AlertDialog.Builder(this)
            .setMessage("The weather service answered ${response.code()} ${response.message()} for $city.")
            .setPositiveButton(android.R.string.ok, CancelOnClickListener())
            .setOnCancelListener { finish() }
            .show()
    }

    /**
     * Short weekday names, the first being today.
     */
    private fun weekdays(count: Int): Array<String> {
        val cal = Calendar.getInstance()
        // "EEE" gives the short weekday name in the default locale.
        val format = SimpleDateFormat("EEE")
        return Array(count) {
            val name = format.format(cal.time)
            // add moves across month and year ends, so starting on 31 December the next name is
            // that of 1 January.
            cal.add(Calendar.DAY_OF_YEAR, 1)
            name
        }
    }

    companion object {
        /**
         * UNITS goes out with all three requests. DAYS goes only with the day request, and the
         * labels still follow the number of entries actually returned.
         */
        const val UNITS = "imperial"
        const val DAYS = 7
    }
}
