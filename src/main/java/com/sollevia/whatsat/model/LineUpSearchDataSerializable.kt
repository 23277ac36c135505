/*
 * Serializable search filter made of mutable selection lists, plus a derived flag that tells
 * whether a search may run.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

/**
 * Each default builds its own empty list for each instance, so adding to one object's filters
 * never alters another's, and a fresh instance reports isAbleToSearch as false.
 */
open class LineUpSearchDataSerializable(
        var names: MutableList<String> = arrayListOf(),
        var packages: MutableList<String> = arrayListOf(),
        var satelliteIds: MutableList<Long> = arrayListOf(),
        var languages: MutableList<String> = arrayListOf(),
        var resolutions: MutableList<String> = arrayListOf(),
        var encryption: MutableList<Boolean> = arrayListOf(),
        var themes: MutableList<String> = arrayListOf()
) : Serializable {
    // Searchable as soon as a name, package, satellite or language is selected
    val isAbleToSearch: Boolean get() = names.isNotEmpty() || packages.isNotEmpty() || satelliteIds.isNotEmpty() || languages.isNotEmpty()
}
