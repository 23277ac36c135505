package com.sollevia.whatsat.model

import java.io.Serializable

data class LocationSearchData(var regionAcronyms: List<String> = ArrayList(),
                              var countryNames: List<String> = ArrayList(),
                              var cityNames: List<String> = ArrayList(),
                              var power: Double = "32".toDouble(),
                              var elevation: Double = "10".toDouble()) : Serializable{
    /**
     * Only region acronyms gate searching. Empty country or city lists still allow it.
     */
    val isAbleToSearch: Boolean
        get() = regionAcronyms.isNotEmpty()
}
