// Stand-in for Google Play services' banner AdView, which no registry here serves: a plain view
// where loadAd shows a blank grey banner at once, as no ad server is asked.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        setBackgroundColor(Color.LTGRAY)
    }
}
