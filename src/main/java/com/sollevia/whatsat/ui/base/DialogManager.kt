/*
 * Builds an AlertDialog from a custom layout, fills in the title, message and button labels, and
 * reports through a callback whether the positive button was chosen.
 */
package com.sollevia.whatsat.ui.base

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.sollevia.whatsat.R
import com.sollevia.whatsat.extension.gone
import javax.inject.Inject

class DialogManager @Inject constructor() {

    /**
     * Shows a custom dialog. It offers a positive button, which will always be presented, and a negative button, which is only presented, if multiButton is true.
     * Additionally, it provides a callback to get informed if the positive button was clicked (true) or not (false; i.e. negative button or close icon.)
     */
    fun showCustomDialog(
        context: Activity,
        title: String?,
        message: String?,
        positiveButtonLabel: String?,
        negativeButtonLabel: String?,
        isMultiButton: Boolean,
        isCancelable: Boolean,
        callback: (Boolean) -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        // Inflated without a parent because the dialog supplies its own container.
        val dialogView = inflater.inflate(R.layout.dialog_popup, null)
        builder.setView(dialogView)

        val close = dialogView.findViewById<ImageView>(R.id.iv_dialog_close)
        val titleTextView = dialogView.findViewById<TextView>(R.id.tv_dialog_title)
        val messageTextView = dialogView.findViewById<TextView>(R.id.tv_dialog_text)
        val positiveButton = dialogView.findViewById<TextView>(R.id.tv_dialog_positive_button)
        val negativeButton = dialogView.findViewById<TextView>(R.id.tv_dialog_negative_button)

        with(titleTextView) {
            text = title
        }
        with(messageTextView) {
            text = message
        }
        with(positiveButton) {
            // Null labels fall back to the OK and Cancel string resources.
            text = positiveButtonLabel ?: context.getString(R.string.button_ok)
        }
        with(negativeButton) {
            text = negativeButtonLabel ?: context.getString(R.string.button_cancel)
            // The label is still set even when the button is hidden.
            if (!isMultiButton) this.gone()
        }

        val alertDialog = builder.create()
        alertDialog.setCancelable(isCancelable)
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // SRC_IN replaces the icon's colours with colorPrimaryDark while keeping its shape.
        close.setColorFilter(
            ContextCompat.getColor(context, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )

        // Each handler calls the callback before dismissing; the close icon and the negative
        // button both report false. When the dialog is cancelable and closed by back or an outside
        // tap, the callback is not called, because no cancel listener is set.
        close.setOnClickListener {
            callback(false)
            alertDialog.dismiss()
        }

        positiveButton.setOnClickListener {
            callback(true)
            alertDialog.dismiss()
        }
        negativeButton.setOnClickListener {
            callback(false)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
}
