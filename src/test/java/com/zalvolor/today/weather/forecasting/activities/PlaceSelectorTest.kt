/*
 * Drives PlaceSelector through the search field's search action. A typed name opens
 * SelectedPlaceWeather with that name as the "city" extra and joins the saved list once. An empty
 * search does neither, and Back puts up the loaded interstitial and finishes the screen.
 */
package com.zalvolor.today.weather.forecasting.activities

import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PlaceSelectorTest {
    private val controller = Robolectric.buildActivity(PlaceSelector::class.java).setup()
    private val activity = controller.get()
    private val places = activity.findViewById<RecyclerView>(R.id.recyclerFavPlaces)

    private fun search(text: String) {
        // The place fragment's view is a bare EditText, so typing text and firing the search
        // action does the work of picking a place.
        val field = activity.fragmentManager.findFragmentById(R.id.place_autocomplete_fragment).view as EditText
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun listed(): List<String> {
        // Pausing and resuming lets whatever PlaceSelector does on resume run before the rows are
        // read.
        controller.pause().resume()
        // With millis 0 and done always true, the loop is skipped and the main looper runs exactly
        // once.
        idleUntil(0) { true }
        // Only rows currently laid out as children are read, not every adapter item.
        return (0 until places.childCount).map { places.getChildAt(it).findViewById<TextView>(R.id.textFav).text.toString() }
    }

    /**
     * Takes the next started intent off Robolectric's queue, so each call sees a different launch,
     * and null means nothing was started.
     */
    private fun openedCity(): String? = shadowOf(activity).nextStartedActivity?.let {
        assertEquals(SelectedPlaceWeather::class.java.name, it.component!!.className)
        it.getStringExtra("city")
    }

    @Test
    fun pickedPlacesAreSavedOnceListedAndOpened() {
        assertEquals(listOf<String>(), listed())

        search("London")
        assertEquals("London", openedCity())
        assertTrue("the interstitial is offered", ShadowAlertDialog.getLatestAlertDialog().isShowing)
        search("Paris")
        assertEquals("Paris", openedCity())
        // Picking London again still opens it but must not add a second entry, as the next listing
        // shows.
        search("London")
        assertEquals("London", openedCity())

        assertEquals(listOf("London", "Paris"), listed())
        places.getChildAt(1).performClick()
        assertEquals("Paris", openedCity())
    }

    @Test
    fun anEmptySearchStoresAndOpensNothing() {
        search("")
        assertNull(openedCity())
        assertEquals(listOf<String>(), listed())
    }

    @Test
    fun backShowsTheLoadedInterstitialThenCloses() {
        assertTrue(activity.interstitialAd.isLoaded())
        activity.onBackPressed()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertTrue(activity.isFinishing)
        assertFalse(activity.interstitialAd.isLoaded())
    }
}
