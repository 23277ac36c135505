/*
 * Shows satellite lineup rows in a RecyclerView in which every row has its own horizontal scroll
 * view, and keeps all those rows scrolled to the same offset. Each bound row registers its scroll
 * view in scrollViews and jumps to the shared mainScrollX. A user scroll on any row is reported to
 * the outer listener and then mirrored onto every other registered row. addData replaces the rows
 * and clears the registrations, then applies an ascending channel-name sort, and sort() reorders
 * the same list in place before refreshing all rows.
 */
package com.sollevia.whatsat.ui.activity.lineupresult

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.SatellitesByLineUp
import com.sollevia.whatsat.enums.LineupSort
import com.sollevia.whatsat.extension.getAmountInDoubleConsideringEastWest
import com.sollevia.whatsat.extension.getRoundedOrbitalPositionWithEastWest
import com.sollevia.whatsat.util.AlphaNumericComparator
import com.sollevia.whatsat.view.HorizontalScrollViewWithListener
import java.util.ArrayList
import java.util.Collections

// Shown and sorted in place of a missing value
private const val FILLER = "/"

class LineupResultAdapter(
    private val context: Context,
    private val listener: LineupResultAdapterListener,
    private val list: MutableList<SatellitesByLineUp>
) :
    RecyclerView.Adapter<LineupResultAdapter.LineupResultViewHolder>() {

    /**
     * Last horizontal offset applied to all rows; a freshly bound or recycled row scrolls to it so
     * it lines up with the others.
     */
    private var mainScrollX: Int = 0
    /**
     * Row scroll views seen since the last addData; bind checks contains before adding, so each
     * view is held once.
     */
    private val scrollViews = ArrayList<HorizontalScrollViewWithListener>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LineupResultViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LineupResultViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    /**
     * Registrations are dropped before the rows change, and rows register again when next bound;
     * sort() calls notifyDataSetChanged, so no separate notify is needed here.
     */
    fun addData(itemList: List<SatellitesByLineUp>) {
        scrollViews.clear()
        list.clear()
        list.addAll(itemList)
        sort(false, LineupSort.CHANNEL_NAME)
    }

    /**
     * A user scroll is first reported outward, then copied to all other rows.
     */
    private fun addListener(scrollView: HorizontalScrollViewWithListener) {
        scrollView.setListener(object : HorizontalScrollViewWithListener.HorizontalScrollViewListener {
            override fun onScrollChanged(scrollX: Int) {
                listener.onScroll(scrollX, scrollView)
                scrollAllScrollViews(scrollX, scrollView)
            }
        })
    }

    /**
     * Each other row loses its listener during scrollTo and gets it back afterwards, so the
     * mirrored scroll is not reported as a new user scroll; e.g. row A scrolled to 120 sets
     * mainScrollX to 120 and every other registered row to (120, 0).
     */
    fun scrollAllScrollViews(scrollX: Int, startingScrollView: HorizontalScrollViewWithListener) {
        mainScrollX = scrollX
        for (scrollView in scrollViews) {
            if (scrollView != startingScrollView) {
                scrollView.listener = null
                scrollView.scrollTo(scrollX, 0)
                addListener(scrollView)
            }
        }
    }

    /**
     * sortedDesc reverses the order for every column, and a missing value is replaced by FILLER,
     * so rows without that field are ordered as if they held "/".
     */
    fun sort(sortedDesc: Boolean, sorting: LineupSort) {
        when (sorting) {
            LineupSort.CHANNEL_NAME -> {
                // The as? casts also turn a non-SatellitesByLineUp element into FILLER rather than
                // throwing.
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.channelName ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.channelName ?: FILLER
                        )
                    }
                })
            }
            LineupSort.PACKAGE -> {
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.package_ ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.package_ ?: FILLER
                        )
                    }
                })
            }
            LineupSort.SATELLITE -> {
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.name ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.name ?: FILLER
                        )
                    }
                })
            }
            LineupSort.BEAM -> {
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.beamName ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.beamName ?: FILLER
                        )
                    }
                })
            }
            // Compared as the Double returned by the extension, so positions are ordered by value
            // rather than by their text.
            LineupSort.ORBITAL_POSITION -> {
                if (sortedDesc) {
                    list.sortByDescending { (it.orbitalPosition ?: FILLER).getAmountInDoubleConsideringEastWest() }
                } else {
                    list.sortBy {(it.orbitalPosition ?: FILLER).getAmountInDoubleConsideringEastWest() }
                }
            }
            // Uses the String natural order here, not AlphaNumericComparator.
            LineupSort.LANGUAGE -> {
                if (sortedDesc) {
                    list.sortByDescending { it.language ?: FILLER }
                } else {
                    list.sortBy {it.language ?: FILLER }
                }
            }
            LineupSort.THEME -> {
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.theme ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.theme ?: FILLER
                        )
                    }
                })
            }
            LineupSort.RESOLUTION -> {
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any, o2: Any): Int {
                        return super.compare(
                            (o1 as? SatellitesByLineUp)?.resolution ?: FILLER,
                            (o2 as? SatellitesByLineUp)?.resolution ?: FILLER
                        )
                    }
                })
            }
            // encryption is compared without a filler; Kotlin's sortBy puts null before any value
            // when ascending and after all values when descending.
            LineupSort.ENCRYPTION -> {
                if (sortedDesc) {
                    list.sortByDescending { it.encryption }
                } else {
                    list.sortBy {it.encryption }
                }
            }
            // Sorted by the frequency text, the value shown in the tech info column.
            LineupSort.TECH_INFO -> {
                if (sortedDesc) {
                    list.sortByDescending { it.frequency ?: FILLER }
                } else {
                    list.sortBy {it.frequency ?: FILLER }
                }
            }
        }
        // Rows are reordered, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Inner class so bind can reach listener, context, mainScrollX and scrollViews.
     */
    inner class LineupResultViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.lineup_result_recycler_item, parent, false)) {

        /**
         * Every view is nullable and written through ?., so a layout lacking one of these ids just
         * leaves that column out.
         */
        private val root: RelativeLayout? = itemView.findViewById(R.id.root)
        internal val horizontalScroll: HorizontalScrollViewWithListener? = itemView.findViewById(R.id.horizontal_scroll)
        private val content: LinearLayout? = itemView.findViewById(R.id.ll_content)
        private val channelName: TextView? = itemView.findViewById(R.id.tv_channel_name)
        private val packageName: TextView? = itemView.findViewById(R.id.tv_package)
        private val satellite: TextView? = itemView.findViewById(R.id.tv_satellite)
        private val beam: TextView? = itemView.findViewById(R.id.tv_beam)
        private val orbitalPosition: TextView? = itemView.findViewById(R.id.tv_orbital_position)
        private val language: TextView? = itemView.findViewById(R.id.tv_language)
        private val theme: TextView? = itemView.findViewById(R.id.tv_theme)
        private val resolution: TextView? = itemView.findViewById(R.id.tv_resolution)
        private val encryption: TextView? = itemView.findViewById(R.id.tv_encryption)
        private val techInfo: TextView? = itemView.findViewById(R.id.tv_tech_info)

        fun bind(item: SatellitesByLineUp) {
            // Tapping either the root or the content reports the same item.
            root?.setOnClickListener { listener.onItemClick(item) }
            content?.setOnClickListener { listener.onItemClick(item) }
            channelName?.text = item.channelName ?: FILLER
            packageName?.text = item.package_ ?: FILLER
            satellite?.text = item.name ?: FILLER
            beam?.text = item.beamName ?: FILLER
            // The extension takes the nullable string itself, so FILLER is not used for this
            // column.
            orbitalPosition?.text = item.orbitalPosition.getRoundedOrbitalPositionWithEastWest()
            language?.text = item.language ?: FILLER
            theme?.text = item.theme ?: FILLER
            resolution?.text = item.resolution ?: FILLER
            // Shows encrypted only when encryption is exactly 1; null, 0 or any other value shows
            // the not-encrypted string.
            encryption?.text = context.getString(if (item.encryption != null && item.encryption == 1L) {
                R.string.lineup_parameter_encrypted_true
            } else {
                R.string.lineup_parameter_encrypted_false
            })
            // A null or empty frequency shows FILLER; frequency "11778" shows the result_frequency
            // text, then " 11778 V".
            techInfo?.text = if (!item.frequency.isNullOrEmpty()) {
                "${context.getString(R.string.result_frequency)} ${item.frequency} V"
            } else {
                FILLER
            }

            // Posted so the scroll runs after the row is laid out; the listener is removed while
            // scrolling to mainScrollX so that alignment is not reported as a user scroll.
            horizontalScroll?.post {
                horizontalScroll?.let { scrollView ->
                    scrollView.listener = null
                    scrollView.scrollTo(mainScrollX, 0)
                    addListener(scrollView)
                    if (!scrollViews.contains(scrollView)) {
                        scrollViews.add(scrollView)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; onScroll gets the new offset and the row's
     * scroll view that produced it.
     */
    interface LineupResultAdapterListener {
        fun onItemClick(item: SatellitesByLineUp)
        fun onScroll(scrollX: Int, scroll: HorizontalScrollViewWithListener)
    }

}
