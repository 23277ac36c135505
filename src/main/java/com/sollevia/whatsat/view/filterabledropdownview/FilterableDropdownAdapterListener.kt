/*
 * Receives each checkbox toggle with its item, new state and row position.
 */
package com.sollevia.whatsat.view.filterabledropdownview

interface FilterableDropdownAdapterListener   {
    fun onItemSelect(item: FilterableDropdownItem, isSelected: Boolean, adapterPosition:Int)
}
