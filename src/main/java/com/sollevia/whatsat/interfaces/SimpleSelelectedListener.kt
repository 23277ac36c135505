/*
 * Adapts a Kotlin lambda to an AdapterView item-selection listener, forwarding the selected
 * position.
 */
package com.sollevia.whatsat.interfaces

import android.view.View
import android.widget.AdapterView

class SimpleSelelectedListener(val callback: (Int) -> Unit) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Passes -1 when the selection clears, so callbacks must treat it as no item.
        callback(-1)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        callback(position)
    }
}
