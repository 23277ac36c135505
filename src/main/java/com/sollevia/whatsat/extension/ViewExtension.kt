/*
 * Set a View's visibility to visible, invisible or gone, assigning only when the value differs.
 */
package com.sollevia.whatsat.extension

import android.view.View

fun View.visible() {
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE
}

fun View.invisible() {
    if (visibility != View.INVISIBLE)
        visibility = View.INVISIBLE
}

fun View.gone() {
    if (visibility != View.GONE)
        visibility = View.GONE
}
