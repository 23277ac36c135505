/*
 * Wraps a mutable list of any element type, empty by default.
 */
package com.sollevia.whatsat.model

data class OptionalDataList<M>(
    var valueList: MutableList<M> = mutableListOf()
)
