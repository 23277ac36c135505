/*
 * Watches keys before the input method handles them, passes a released back key to an optional
 * listener, and returns the superclass result unchanged, so the key still acts as usual.
 */
package com.sollevia.whatsat.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that tells its listener when the soft keyboard is closed with the back key.
 */
class HandleBackPressEditText : AppCompatEditText {

    private var listener: KeyboardBackPress? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setListener(listener: KeyboardBackPress) {
        this.listener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP calls the listener, so one press gives one call rather than one for down
        // and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.onKeyboardBackPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    interface KeyboardBackPress {
        fun onKeyboardBackPressed()
    }
}
