/*
 * Backs a dropdown list of checkbox rows whose selection state lives in each item's itemSelected
 * flag. addData loads the items and turns on single-select mode when the limit is one. getView
 * binds each row's checkbox; on a toggle it updates the item, sets hasChange and notifies the
 * listener. The filter matches against originalList, and publishResults replaces the displayed
 * mList with the result.
 */
package com.sollevia.whatsat.view.filterabledropdownview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatCheckBox
import com.sollevia.whatsat.R
import java.util.Locale

class FilterableDropdownAdapter(
    private val mContext: Context,
    var mList: MutableList<FilterableDropdownItem> = ArrayList(),
    val listener: FilterableDropdownAdapterListener
) : BaseAdapter(), Filterable {
    internal var originalList = mutableListOf<FilterableDropdownItem>()
    internal var singleSelect = false
    // to check if any change has made on the list
    var hasChange: Boolean = false


    override fun getCount() = mList.size

    override fun getItem(position: Int): Any? = null
    override fun getItemId(position: Int): Long = 0


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = mList[position]
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.dropdown_item, null)
            val holder = ViewHolder()
            holder.mCheckBox = convertView!!.findViewById(R.id.cb_check)
            convertView.tag = holder
        }
        val holder = convertView.tag as ViewHolder
        holder.mCheckBox?.let {
            it.text = item.itemName
            // The listener is cleared before isChecked is set, so binding a recycled row does not
            // fire the previous row's callback.
            it.setOnCheckedChangeListener(null)
            it.isChecked = item.itemSelected
            it.setOnCheckedChangeListener { _, isChecked ->
                if (singleSelect) {
                    if (singleSelect) originalList.forEach {
                        it.itemSelected = false
                    }
                    mList.forEach { it.itemSelected = false }
                }
                // position indexes mList, the list currently displayed, which may be a filtered
                // subset.
                mList[position].itemSelected = isChecked
                notifyDataSetChanged()
                hasChange = true
                listener.onItemSelect(item, isChecked, position)
            }
        }
        return convertView
    }

    fun addData(items: MutableList<FilterableDropdownItem>, maxSelectionLimit: Int) {
        mList.clear()
        mList.addAll(items)
        originalList = mList
        // A limit of 1 turns on single-select; any other value, including 0, allows multiple
        // selections.
        singleSelect = maxSelectionLimit == 1
        notifyDataSetChanged()
    }

    class ViewHolder {
        var mCheckBox: AppCompatCheckBox? = null
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                var tempList = mutableListOf<FilterableDropdownItem>()
                // constraint is the text to filter against; originalList is the data set filtered from
                if (originalList.isEmpty())
                    originalList = mList
                // An empty or null constraint returns originalList, which restores the full list.
                // Otherwise "ap" matches "Apple", since both sides are lowercased with the default
                // locale.
                if (constraint != null && constraint.isNotEmpty()) {
                    if (originalList.isNotEmpty()) {
                        for (i in originalList) {
                            if (i.itemName.lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                tempList.add(i)
                            }
                        }
                    }
                    filterResults.values = tempList
                } else
                    filterResults.values = originalList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                results?.let {
                    // If the values cannot be cast to the list type, an empty list is shown.
                    mList = it.values as? MutableList<FilterableDropdownItem> ?: mutableListOf()
                    notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Returns originalList rather than the filtered mList.
     */
    fun getAllItems(): MutableList<FilterableDropdownItem> {
        return originalList
    }
}
