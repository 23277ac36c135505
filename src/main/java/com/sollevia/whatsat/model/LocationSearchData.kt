/*
 * Holds editable location search criteria, with power and elevation defaults taken from constants
 * and converted to Double.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.application.Constants
import java.io.Serializable

data class LocationSearchData(var regionAcronyms: List<String> = ArrayList(),
                              var countryNames: List<String> = ArrayList(),
                              var cityNames: List<String> = ArrayList(),
                              var power: Double = Constants.DEFAULT_POWER_LEVEL.toDouble(),
                              var elevation: Double = Constants.DEFAULT_ELEVATION_ANGLE.toDouble()) : Serializable{
    /**
     * Searching needs at least one region acronym. Country or city names alone do not enable it.
     */
    val isAbleToSearch: Boolean
        get() = regionAcronyms.isNotEmpty()
}
