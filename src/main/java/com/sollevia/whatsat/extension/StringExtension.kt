/*
 * Reads a number from free text, rounded to the nearest half. Any E or W letter in the text is
 * used either as a sign, with west negative, or as a degree suffix for display.
 */
package com.sollevia.whatsat.extension

import java.util.Locale
import kotlin.math.roundToInt

fun String?.getAmountInDoubleConsideringEastWest(): Double {
    var result = 0.0
    if (this.isNullOrEmpty().not()) {
        try {
            // Example: "13.7w" rounds to 13.5 and becomes -13.5.
            result =
                this.getRoundedDoubleValue() * if (this!!.toUpperCase(Locale.getDefault())
                        .contains("W")
                ) -1.0 else 1.0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

fun String?.getRoundedOrbitalPositionWithEastWest(): String {
    var result = "/"
    if (this.isNullOrEmpty().not()) {
        try {
            // E is tested first, so text with both letters gets °E; text with neither letter stays
            // "/".
            if (this!!.toUpperCase(Locale.getDefault()).contains("E")) {
                // Removing ".0°" turns 19.0°E into 19°E.
                result =  (this.getRoundedDoubleValue().toString() + "°E").replace(
                    ".0°",
                    "°"
                ) } else {

                if (this!!.toUpperCase(Locale.getDefault()).contains("W")) {
                    result = (this.getRoundedDoubleValue().toString() + "°W").replace(
                        ".0°",
                        "°"
                    )
                    }

                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return result
}

fun String?.getRoundedDoubleValue(): Double {
    var result = 0.0
    if (this.isNullOrEmpty().not()) {
        try {
            // With no digit the index is -1, so substring throws and 0.0 is returned.
            val beginIndex = this!!.indexOfFirst { it.isDigit() }
            val endIndex = this.indexOfLast { it.isDigit() }
            val asString = this
                .substring(beginIndex, endIndex + 1)
                .filter { it.isDigit() || it == '.' }
            // Doubling, rounding and halving snaps to the nearest 0.5: 19.2 gives 38.4, then 38,
            // then 19.0.
            return (2 * asString.toDouble()).roundToInt() / 2.0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result

}
