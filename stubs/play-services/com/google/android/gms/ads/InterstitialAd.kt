// Stand-in for Google Play services' InterstitialAd, which no registry here serves. No ad server is
// asked: loadAd loads a blank ad at once, show puts up a plain placeholder dialog, and the ad is
// then spent until the next loadAd.
package com.google.android.gms.ads

import android.app.AlertDialog
import android.content.Context

class InterstitialAd(private val context: Context) {
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
    }

    fun loadAd(request: AdRequest) {
        loaded = true
    }

    fun isLoaded(): Boolean = loaded

    fun show() {
        if (!loaded) return
        loaded = false
        AlertDialog.Builder(context)
            .setMessage("Ad")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
