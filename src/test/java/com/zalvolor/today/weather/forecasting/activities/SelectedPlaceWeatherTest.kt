/*
 * Runs SelectedPlaceWeather under Robolectric against the WeatherStandIn process. The tests check
 * the shown and stored forecast, the fallback to stored rows once that process is closed, and the
 * single error dialog for an unknown city. Each test waits with idleUntil, because results only
 * land once the main looper runs Retrofit's callbacks.
 */
package com.zalvolor.today.weather.forecasting.activities

import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.WeatherStandIn
import com.zalvolor.today.weather.forecasting.adapters.AdapterFromSqliteDays
import com.zalvolor.today.weather.forecasting.adapters.AdapterHoursSqlite
import com.zalvolor.today.weather.forecasting.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SelectedPlaceWeatherTest {
    private val today = Calendar.getInstance()
    /**
     * Built the same way as the activity's weekdays(): seven short names starting today, so the
     * stored day labels can be compared with them.
     */
    private val weekdays = (0 until 7).map {
        SimpleDateFormat("EEE").format(today.time).also { today.add(Calendar.DAY_OF_YEAR, 1) }
    }

    private fun open(city: String): SelectedPlaceWeather {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectedPlaceWeather::class.java).putExtra("city", city)
        return Robolectric.buildActivity(SelectedPlaceWeather::class.java, intent).setup().get()
    }

    /**
     * True once both lists have an adapter, whether it was set from the service or from storage.
     */
    private fun SelectedPlaceWeather.loaded() = hoursRecyclerView.adapter != null && daysRecyclerView.adapter != null

    private fun RecyclerView.column(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Reads each row as a list of column strings and closes the cursor through use.
     */
    private fun Cursor.rows() = use { generateSequence { if (it.moveToNext()) (0 until it.columnCount).map(it::getString) else null }.toList() }

    @Test
    fun showsAndStoresTheCitysForecastInImperialUnits() {
        WeatherStandIn().use {
            val screen = open("London")
            // The city name is checked too, because current conditions come from a separate
            // request that may land after both lists.
            idleUntil { screen.loaded() && screen.cityName.text.isNotEmpty() }

            assertEquals("London", screen.title)
            assertEquals(
                listOf("London", "49°", "light rain", "47° / 51°", "87%"),
                listOf(screen.cityName, screen.temperature, screen.description, screen.minMax, screen.humidity).map { it.text.toString() })
            val hours = screen.hoursRecyclerView
            assertEquals(4, hours.adapter!!.itemCount)
            // The first step row is shown rounded, "49°" and "11 mi/h", while its stored row keeps
            // the raw 49.1 and 11.41.
            assertEquals(listOf("12:00", "49°", "11 mi/h", "87"), listOf(R.id.first, R.id.second, R.id.third, R.id.fourth).map { hours.column(it)[0] })
            val days = screen.daysRecyclerView
            assertEquals(7, days.adapter!!.itemCount)
            assertEquals(listOf(weekdays[0], "51°", "Rain", "11 mi/h", "87%"), listOf(R.id.day, R.id.zero, R.id.weather, R.id.wind, R.id.humidity).map { days.column(it)[0] })

            val stored = screen.dataBase
            val storedHours = stored.HoursData()!!.rows()
            assertEquals(listOf("2026-12-16 12:00:00", "10d", "49.1", "11.41", "87"), storedHours[0])
            assertEquals(4, storedHours.size)
            val storedDays = stored.DaysData()!!.rows()
            assertEquals(weekdays, storedDays.map { it[0] })
            // The day row stores the maximum twice with an empty text between, just as getDays
            // writes it.
            assertEquals(listOf(weekdays[0], "Rain", "10d", "11.41", "87", "50.72", "", "50.72"), storedDays[0])
        }
    }

    @Test
    fun showsTheLastStoredForecastWhenTheServiceCantBeReached() {
        WeatherStandIn().use {
            // Oslo is fetched last while the service runs. InsertHours and InsertDays take no
            // city, so the stored rows are Oslo's only because of that order.
            for (city in listOf("London", "Oslo")) {
                val online = open(city)
                idleUntil { online.loaded() }
            }
        }
        // With the process closed the requests fail to connect, so both lists come from the
        // stored-row adapters.
        val screen = open("Oslo")
        idleUntil { screen.loaded() }

        val hours = screen.hoursRecyclerView
        assertTrue(hours.adapter is AdapterHoursSqlite)
        assertEquals(4, hours.adapter!!.itemCount)
        assertEquals(listOf("12:00", "15:00", "18:00", "21:00"), hours.column(R.id.first))
        assertEquals(listOf("26°", "23°", "21°", "20°"), hours.column(R.id.second))
        val days = screen.daysRecyclerView
        assertTrue(days.adapter is AdapterFromSqliteDays)
        assertEquals(7, days.adapter!!.itemCount)
        // Only laid-out children are compared, and there may be fewer of them than the seven
        // items.
        assertEquals(weekdays.take(days.childCount), days.column(R.id.day))
        assertEquals(listOf("28°", "30°"), days.column(R.id.zero).take(2))
    }

    @Test
    fun anUnknownCityBringsUpOneDialogWhoseCancelClosesTheScreen() {
        WeatherStandIn().use {
            val screen = open("Atlantis")
            // Waiting for a second dialog must time out after a second, because the step and day
            // calls get body-less answers and show nothing.
            idleUntil(1000) { ShadowDialog.getShownDialogs().size > 1 }
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // One looper pass lets the cancel run finish().
            idleUntil(0) { true }
            assertTrue(screen.isFinishing)

            val back = open("Atlantis")
            // Shown dialogs keep counting across the test, so more than one means the second
            // screen's dialog is up.
            idleUntil { ShadowDialog.getShownDialogs().size > 1 }
            // Back on the dialog cancels it, which the activity's cancel listener turns into
            // finish().
            ShadowDialog.getLatestDialog().onBackPressed()
            idleUntil(0) { true }
            assertTrue(back.isFinishing)
        }
    }
}
