package com.sollevia.whatsat.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the window of the given view, or of the focused view when the
 * given one is null or not attached.
 */
fun Context.hideKeyboardView(view: View?, currentFocus: View?) {
    val windowToken = view?.windowToken ?: currentFocus?.windowToken ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses the view and shows the soft keyboard for it. A null view does nothing.
 */
fun Context.showKeyboardView(view: View?) {
    if (view == null) return
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
