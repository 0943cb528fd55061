// Stand-in for Google Play services' places Place, which no registry here serves: a place is
// known by its name only.
package com.google.android.gms.location.places

interface Place {
    fun getName(): CharSequence
}
