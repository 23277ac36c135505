/*
 * Renders a Bundle as "{ key => value; }" text; a null Bundle gives an empty string.
 */
package com.sollevia.whatsat.extension

import android.os.Bundle

fun Bundle?.convertToString(): String {
    if (this == null) return ""
    var result = "{"
    this.keySet().forEach {
        result = "$result $it => ${this.get(it)};"
    }
    return "$result }"
}
