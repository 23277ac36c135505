/*
 * Adds a length limit to an EditText's input filters and reads its text without leading zeros.
 */
package com.sollevia.whatsat.extension

import android.text.InputFilter
import android.widget.EditText

fun EditText.addLengthFilter(length: Int) {
  filters += InputFilter.LengthFilter(length)
}

fun EditText.trimLeadingZeros(): String {
  var source = this.text.toString()
  var wasCut = true
  do {
    // Example: "00.5" becomes "0.5" and "007" becomes "7"; a lone "0" stays.
    if (source.startsWith("0") && source.length >= 2) {
      val temp = source.substring(1,2)
      if (temp.equals(".", ignoreCase = true)) {
        wasCut = false
      } else {
        source = source.substring(1)
      }
    }else {
      wasCut = false
    }
  } while (wasCut)
  return source
}
