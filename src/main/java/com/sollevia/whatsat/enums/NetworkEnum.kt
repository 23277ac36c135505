/*
 * Enumerates connection states; UNKNOWN covers anything not otherwise listed.
 */
package com.sollevia.whatsat.enums

enum class NetworkEnum {
    NOT_CONNECTED,
    WIFI,
    MOBILE,
    UNKNOWN
}
