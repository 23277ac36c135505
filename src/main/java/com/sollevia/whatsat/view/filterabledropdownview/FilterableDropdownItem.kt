/*
 * A dropdown entry holding an id, display name, mutable selection flag and payload.
 */
package com.sollevia.whatsat.view.filterabledropdownview

import java.io.Serializable

data class FilterableDropdownItem(
    var itemId: Long,
    var itemName: String,
    var itemSelected: Boolean,
    var item: Any
):Serializable
