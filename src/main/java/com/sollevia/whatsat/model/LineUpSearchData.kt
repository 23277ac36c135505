/*
 * Adds satellites to the search filters, but data-class equality ignores the inherited filter
 * lists.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.db.Satellite

data class LineUpSearchData(
        var satellites: MutableList<Satellite>? = arrayListOf()
) : LineUpSearchDataSerializable()
