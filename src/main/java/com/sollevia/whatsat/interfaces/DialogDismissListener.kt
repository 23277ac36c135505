/*
 * Declares one callback that takes a nullable action string, and implementers decide what follows
 * from it.
 */
package com.sollevia.whatsat.interfaces

interface DialogDismissListener {
    fun followUpAction(action: String?)
}
