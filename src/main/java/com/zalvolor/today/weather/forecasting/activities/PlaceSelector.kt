/*
 * Lets the user search for a place with the autocomplete fragment, saves each chosen place name
 * with a timestamp to SQLite, and opens SelectedPlaceWeather for it. onCreate builds the views,
 * attaches the place listener, then loads a banner ad and an interstitial ad. The interstitial is
 * shown when a place is picked or when back is pressed, but only once it has finished loading.
 * onResume rebuilds the favourites list from the database each time the screen comes to the front.
 */
package com.zalvolor.today.weather.forecasting.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment
import com.google.android.gms.location.places.ui.PlaceSelectionListener
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.adapters.AdapterFavourites
import com.zalvolor.today.weather.forecasting.db.SqliteDataBase
import java.util.Calendar

class PlaceSelector : AppCompatActivity() {
    lateinit var placeSelector: PlaceAutocompleteFragment
    lateinit var dataBase: SqliteDataBase
    lateinit var placesRecyclerView: RecyclerView
    lateinit var list: ArrayList<String>
    lateinit var manager: RecyclerView.LayoutManager
    lateinit var adapter: AdapterFavourites
    lateinit var adView: AdView
    lateinit var interstitialAd: InterstitialAd


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before PlaceSelection and adView.loadAd, because both use the fragment and view
        // that it looks up.
        initialize_resources()
        PlaceSelection()
        var request: AdRequest = AdRequest.Builder().build()
        adView.loadAd(request)
        interstitialAd = InterstitialAd(this)
        var interstitialRequest: AdRequest = AdRequest.Builder()
            .build()
        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id))
        interstitialAd.loadAd(interstitialRequest)

    }

    override fun onBackPressed() {
        // Shows the interstitial, if it is ready, before the default back handling finishes the
        // activity.
        showFull()
        super.onBackPressed()
    }

    private fun initialize_resources() {
        setContentView(R.layout.place_selector)
        placeSelector =
                fragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as PlaceAutocompleteFragment
        placesRecyclerView = findViewById(R.id.recyclerFavPlaces)
        dataBase = SqliteDataBase(this)
        manager = LinearLayoutManager(this)
        adView = findViewById(R.id.adView)
    }

    private fun getDataFromSqlite() {
        list = ArrayList()
        val cur = dataBase.FavouritesData()
        // On a fresh cursor, moveToNext tells whether any row exists, and moveToFirst rewinds so
        // the first row is not skipped. On an empty result no adapter is set, so any list shown
        // earlier stays on screen. A null cursor throws here.
        if (cur!!.moveToNext()) {
            cur.moveToFirst()
            do {
                // Only the first column of each row is used as the displayed name.
                list.add(cur.getString(0))

            } while (cur.moveToNext())
            adapter = AdapterFavourites(list, this)
            placesRecyclerView.setLayoutManager(manager)
            placesRecyclerView.setAdapter(adapter)
            adapter.notifyDataSetChanged()

        }

        cur.close()

    }


    override fun onResume() {
        super.onResume()

        getDataFromSqlite()
    }

    private fun PlaceSelection() {
        placeSelector.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                Log.v("PlaceSelector", place.getName().toString())
                // The place is stored before the weather screen is opened, so the favourites list
                // can include it when this activity resumes.
                dataBase.InsertLocations(place.getName().toString(), currentTime())
                val intent = Intent(this@PlaceSelector, SelectedPlaceWeather::class.java)
                // The receiving activity reads the place name under the "city" key.
                intent.putExtra("city", place.getName().toString())
                startActivity(intent)
                showFull()
            }

            override fun onError(status: Status) {

            }
        })
    }

    private fun currentTime(): String {
        val cal = Calendar.getInstance()
        // Uses Date.toString, so the stored text is in the device's local time zone and default
        // format.
        return cal.time.toString()
    }

    fun showFull() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show()
        }
    }

}
