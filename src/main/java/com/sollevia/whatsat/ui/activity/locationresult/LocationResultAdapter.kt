/*
 * Shows satellite beams as RecyclerView rows in which every row's horizontal scroll view stays at
 * one shared offset. addData replaces the list and sorts it by ascending orbital position, and
 * sort reorders it and refreshes the rows. Each row registers its scroll view in scrollViews after
 * binding. Scrolling any registered view reports to the listener, moves the others to the same
 * offset and records it in mainScrollX, so rows bound later start there. Frame widths switch
 * between weighted landscape params and fixed portrait params.
 */
package com.sollevia.whatsat.ui.activity.locationresult

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import com.sollevia.whatsat.R
import com.sollevia.whatsat.enums.LocationSort
import com.sollevia.whatsat.extension.getAmountInDoubleConsideringEastWest
import com.sollevia.whatsat.extension.getRoundedOrbitalPositionWithEastWest
import com.sollevia.whatsat.extension.toPx
import com.sollevia.whatsat.util.AlphaNumericComparator
import com.sollevia.whatsat.view.HorizontalScrollViewWithListener
import java.util.ArrayList
import java.util.Collections
import kotlin.math.ceil

class LocationResultAdapter(
    private val context: Context,
    private val listener: LocationResultAdapterListener,
    private val list: MutableList<SatelliteWithBeam>,
    private var isLandscape: Boolean
) :
    RecyclerView.Adapter<LocationResultAdapter.LocationResultViewHolder>() {

    /**
     * Scroll views of bound rows, added once each in bind and emptied by addData;
     * scrollAllScrollViews walks this list.
     */
    internal val scrollViews: MutableList<HorizontalScrollViewWithListener> = ArrayList()

    /**
     * Last synced offset, set by scrollAllScrollViews and applied to each row when it is bound.
     */
    internal var mainScrollX: Int = 0

    /**
     * Width 0 with weight 1 lets the three frames share the row width equally. This one instance
     * is assigned to every frame in landscape.
     */
    private var landscapeParams = LinearLayout.LayoutParams(0, 110.toPx)
        .apply { weight = 1F }

    /**
     * Fixed 90 by 110 size used for every frame in portrait.
     */
    private var portraitParams = LinearLayout.LayoutParams(90.toPx, 110.toPx)

    interface LocationResultAdapterListener {
        fun onItemClick(item: SatelliteWithBeam)
        fun onScroll(scrollX: Int, scroll: HorizontalScrollViewWithListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LocationResultViewHolder(inflater, parent)
    }


    override fun onBindViewHolder(holder: LocationResultViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The registry is emptied because rows re-register as they rebind. The default ascending
     * orbital-position sort also calls notifyDataSetChanged.
     */
    fun addData(itemList: List<SatelliteWithBeam>) {
        scrollViews.clear()
        list.clear()
        list.addAll(itemList)
        sort(false, LocationSort.ORBITAL_POSITION)
    }

    /**
     * Each scroll event first goes to the outer listener and then to every other row. The current
     * isLandscape field is passed along, so orientation stays unchanged.
     */
    internal fun addListener(scrollView: HorizontalScrollViewWithListener) {
        scrollView.listener = object : HorizontalScrollViewWithListener.HorizontalScrollViewListener {
            override fun onScrollChanged(scrollX: Int) {
                listener.onScroll(scrollX, scrollView)
                scrollAllScrollViews(scrollX, scrollView, isLandscape)
            }
        }
    }

    fun scrollAllScrollViews(
        scrollX: Int,
        startingScrollView: HorizontalScrollViewWithListener,
        isLandscape: Boolean
    ) {
        mainScrollX = scrollX
        // The starting view is skipped because it is already at scrollX.
        scrollViews.forEach {
            if (it != startingScrollView) {
                // The listener is removed before scrollTo so the programmatic scroll does not fire
                // onScrollChanged and start another round of propagation. It is reattached
                // afterwards.
                it.listener = null
                it.scrollTo(scrollX, 0)
                addListener(it)
            }
        }
        this.isLandscape = isLandscape
        // A full rebind re-applies mainScrollX and the layout params for the given orientation to
        // every row.
        notifyDataSetChanged()
    }

    fun sort(sortedDesc: Boolean, sorting: LocationSort) {
        when (sorting) {
            LocationSort.SATELLITE -> {
                // Rows compare by satellite name, and ties fall back to beam name. Anything that
                // is not a SatelliteWithBeam compares as "/". sortedDesc is passed to the
                // comparator's constructor.
                Collections.sort(list, object : AlphaNumericComparator(sortedDesc) {
                    override fun compare(o1: Any?, o2: Any?): Int {
                        val comparison = super.compare(
                            (o1 as? SatelliteWithBeam)?.getHandledSatelliteName() ?: "/",
                            (o2 as? SatelliteWithBeam)?.getHandledSatelliteName() ?: "/"
                        )
                        if (comparison != 0) return comparison
                        return super.compare(
                            (o1 as? SatelliteWithBeam)?.getHandledBeamName() ?: "/",
                            (o2 as? SatelliteWithBeam)?.getHandledBeamName() ?: "/"
                        )
                    }
                })
            }
            LocationSort.ORBITAL_POSITION -> {
                if (sortedDesc) {
                    // Rows are ordered by the numeric value of orbitalPosition, as computed by the
                    // east/west-aware extension.
                    list.sortByDescending { it.orbitalPosition.getAmountInDoubleConsideringEastWest() }
                } else {
                    list.sortBy { it.orbitalPosition.getAmountInDoubleConsideringEastWest() }
                }
            }
            LocationSort.POWER -> {
                if (sortedDesc) {
                    list.sortByDescending { it.minPower }
                } else {
                    list.sortBy { it.minPower }
                }
            }
            LocationSort.ELEVATION -> {
                if (sortedDesc) {
                    list.sortByDescending { it.minElevationAngle }
                } else {
                    list.sortBy { it.minElevationAngle }
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class LocationResultViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater
                .inflate(
                    R.layout.location_result_recycler_item, parent,
                    false
                )
        ) {

        /**
         * Every view lookup is nullable, and bind uses each one null-safely, so a layout without
         * an id just skips that field.
         */
        private val root: RelativeLayout? = itemView.findViewById(R.id.root)
        internal val horizontalScroll: HorizontalScrollViewWithListener? = itemView.findViewById(R.id.horizontal_scroll)
        private val content: LinearLayout? = itemView.findViewById(R.id.ll_content)
        private val satellite: TextView? = itemView.findViewById(R.id.tv_satellite_name)
        private val beam: TextView? = itemView.findViewById(R.id.tv_beam_name)
        private val orbitalPosition: TextView? = itemView.findViewById(R.id.tv_orbital_position)
        private val powerMin: TextView? = itemView.findViewById(R.id.tv_downlink_min)
        private val powerMax: TextView? = itemView.findViewById(R.id.tv_downlink_max)
        private val elevationMin: TextView? = itemView.findViewById(R.id.tv_elevation_min)
        private val elevationMax: TextView? = itemView.findViewById(R.id.tv_elevation_max)
        private val orbitalPositionFrame: FrameLayout? = itemView.findViewById(R.id.fl_orbital_position)
        private val powerFrame: FrameLayout? = itemView.findViewById(R.id.fl_power_level)
        private val elevationFrame: FrameLayout? = itemView.findViewById(R.id.fl_elevation_angle)

        fun bind(item: SatelliteWithBeam) {
            root?.setOnClickListener { listener.onItemClick(item) }
            content?.setOnClickListener { listener.onItemClick(item) }

            satellite?.text = item.satelliteName.ifEmpty { "/" }
            beam?.text = item.beamName.ifEmpty { "/" }
            orbitalPosition?.text = item.orbitalPosition.getRoundedOrbitalPositionWithEastWest()

            // Positive values get a "+" prefix, and ceil rounds up before truncation. For example,
            // 42.3 gives "+43 dbw", -3.7 gives "-3 dbw" and 0.0 gives "0 dbw".
            powerMin?.text = "${when {
                item.minPower > 0.0 -> "+"
                else -> ""
            }}${ceil(
                item.minPower
            ).toInt()} dbw"
            powerMax?.text = "${when {
                item.maxPower > 0.0 -> "+"
                else -> ""
            }}${ceil(
                item.maxPower
            ).toInt()} dbw"

            elevationMin?.text = "${item.minElevationAngle}°"
            elevationMax?.text = "${item.maxElevationAngle}°"

            // Posting defers the work until the view is attached, so scrollTo can use the shared
            // offset. The listener is detached during the scroll so the scroll is not broadcast,
            // and the contains check keeps recycled holders from being registered twice.
            horizontalScroll?.post {
                horizontalScroll.run {
                    listener = null
                    scrollTo(mainScrollX, 0)
                    addListener(this)
                    if (!scrollViews.contains(this)) scrollViews.add(this)
                }
            }

            // These params are re-applied on every bind, which is how the rebind in
            // scrollAllScrollViews makes an orientation change take effect.
            orbitalPositionFrame?.layoutParams = if (isLandscape) landscapeParams else portraitParams
            powerFrame?.layoutParams = if (isLandscape) landscapeParams else portraitParams
            elevationFrame?.layoutParams = if (isLandscape) landscapeParams else portraitParams
        }
    }
}
