/*
 * Dialog button handler that cancels the dialog, whichever button was pressed.
 */
package com.zalvolor.today.weather.forecasting.activities

import android.content.DialogInterface

class CancelOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

}
