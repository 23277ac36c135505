/*
 * Holds a last-modified timestamp string and converts it to epoch milliseconds.
 */
package com.sollevia.whatsat.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class SyncCheckData (
    @SerializedName("LAST_MODIFIED") val lastModified: String? = null
): Serializable {
    /**
     * Returns 0 when the string is null, empty or unparseable; errors are printed, not thrown.
     */
    fun getLastModifiedDateAsLong() : Long {
        var time: Long = 0
        if (!lastModified.isNullOrEmpty()) {
            try {
                // The pattern has no zone, so Joda reads the text in the default time zone.
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                val dateTime: DateTime = formatter.parseDateTime("$lastModified")
                time = dateTime.millis
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return time
    }
}
