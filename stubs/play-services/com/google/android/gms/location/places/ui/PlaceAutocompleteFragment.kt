// Stand-in for Google Play services' PlaceAutocompleteFragment, which no registry here serves and
// whose place search needs Google's servers. Its view is a plain text field: on the keyboard's
// search action the entered text is the picked place's name; with no text, onError runs.
package com.google.android.gms.location.places.ui

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.places.Place

class PlaceAutocompleteFragment : Fragment() {
    private var listener: PlaceSelectionListener? = null

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val search = EditText(activity)
        search.hint = "Search a place"
        search.setSingleLine()
        search.imeOptions = EditorInfo.IME_ACTION_SEARCH
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val name = search.text.toString().trim()
            if (name.isEmpty()) {
                listener?.onError(Status("No place entered"))
            } else {
                listener?.onPlaceSelected(object : Place {
                    override fun getName(): CharSequence = name
                })
            }
            true
        }
        return search
    }
}
