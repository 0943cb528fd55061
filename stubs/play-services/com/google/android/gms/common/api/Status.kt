// Stand-in for Google Play services' common.api.Status, which no registry here serves: the
// outcome handed to PlaceSelectionListener.onError.
package com.google.android.gms.common.api

class Status(val statusMessage: String?)
