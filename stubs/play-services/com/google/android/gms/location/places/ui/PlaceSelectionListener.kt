// Stand-in for Google Play services' places PlaceSelectionListener, which no registry here serves.
package com.google.android.gms.location.places.ui

import com.google.android.gms.common.api.Status
import com.google.android.gms.location.places.Place

interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)
    fun onError(status: Status)
}
