/*
 * Serializable country record tying an optional id and name to a region.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.db.Region
import java.io.Serializable

data class CountryData(
    val id: Long? = null,
    val region: Region? = null,
    val name: String? = null
) : Serializable
