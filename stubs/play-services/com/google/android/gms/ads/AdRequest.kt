// Stand-in for Google Play services' ads AdRequest, which no registry here serves: a request with
// nothing in it, as no ad server is asked.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
