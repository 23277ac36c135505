/*
 * Shows the satellites and beams found for a location search passed in the intent. They are first
 * ordered by satellite name, then by beam name, and can be re-sorted by tapping column headers.
 * onCreate sets the orientation and builds the views, then subscribes to the view model's result
 * stream before asking it to load. isLandscape is read from preferences, toggled by the toolbar
 * button on phones, and decides whether the adapter uses the wide table. Sort state lives in
 * lastSort, isSortedDesc and lastArrow, which sortData updates together, and tapping a row opens
 * the phone or tablet details screen.
 */
package com.sollevia.whatsat.ui.activity.locationresult

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import com.sollevia.whatsat.R
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.enums.LocationSort
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.model.LocationSearchData
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityTablet
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.view.HorizontalScrollViewWithListener
import kotlinx.android.synthetic.main.activity_location_result.*
import javax.inject.Inject

abstract class LocationResultActivity : BaseActivity(), LocationResultAdapter.LocationResultAdapterListener {

    @Inject
    lateinit var viewModel: LocationResultViewModel

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * True on tablets whatever the preference says; passed to the adapter and to scroll alignment
     * as the wide-table flag.
     */
    private var isLandscape = false
    /**
     * Header arrows point ascending at 90 degrees and descending at 270; lastArrow is the single
     * visible arrow.
     */
    private var isSortedDesc = false
    private var lastSort = LocationSort.ORBITAL_POSITION
    private var lastArrow: ImageView? = null

    private var adapter: LocationResultAdapter? = null

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets always count as landscape, while phones use the stored rotation preference.
        isLandscape = preferencesManager.rotation || isTablet()
        // Phones start in portrait even if the preference says landscape; setupTable switches to
        // the stored orientation once a non-empty result arrives.
        requestedOrientation = if (!isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_location_result)
        setupViews()
        loadData(intent?.getSerializableExtra(FILTERS) as? LocationSearchData)
    }

    override fun onStart() {
        super.onStart()
        firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.GEO_RESULTS)
    }

    private fun setupViews() {
        toolbar_back.visible()
        toolbar_logo.invisible()
        toolbar_title.visible()
        toolbar_title.gravity = Gravity.CENTER
        toolbar_title.text = getString(R.string.location_result_title)
        toolbar_small_logo?.invisible()
        toolbar_button.invisible()

        horizontal_scroll_header.scrollable = false
        toolbar_back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atom_icon_30px_chevron_left_grey))
        toolbar_button.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atom_icon_30px_close))
        toolbar_back.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        toolbar_button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        toolbar_back.setOnClickListener { finish() }
        // On phones the toolbar button toggles and persists the table orientation
        toolbar_button.setOnClickListener {
            if (!isTablet()) {
                if (isLandscape) {
                    isLandscape = false
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    isLandscape = true
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                preferencesManager.saveRotation(isLandscape)
            }
        }

        setLoadingAndErrorObserver(viewModel)

        // The adapter starts with an empty list and gets rows later through addData.
        adapter = LocationResultAdapter(this, this, mutableListOf(), isLandscape || isTablet())
        rv_location?.adapter = adapter

        // The initial arrow sits on orbital position, matching the default lastSort, rotated to
        // the ascending angle.
        iv_satellite_header.invisible()
        iv_orbital_position_header.visible()
        lastArrow = iv_orbital_position_header
        lastArrow?.rotation = 90f

        setSortingClicks()

        tv_empty_text?.text = getString(R.string.geographic_result_empty_text)
        // Hidden until a result arrives; an empty result shows it again in setupTable.
        empty_view.gone()

        fl_new_search?.setOnClickListener {
            finish()
        }
    }

    private fun setSortingClicks() {
        cl_satellite_header.setOnClickListener {
            sortData(LocationSort.SATELLITE, iv_satellite_header)
        }
        cl_orbital_position_header.setOnClickListener {
            sortData(LocationSort.ORBITAL_POSITION, iv_orbital_position_header)
        }
        cl_downlink_power_level_header.setOnClickListener {
            sortData(LocationSort.POWER, iv_downlink_power_level_header)
        }
        cl_elevation_angle_header.setOnClickListener {
            sortData(LocationSort.ELEVATION, iv_elevation_angle_header)
        }
    }

    private fun loadData(data: LocationSearchData?) {
        // If the extra is missing or not a LocationSearchData, nothing is subscribed or loaded.
        data?.run {
            viewModel.locationResultData
                    .doOnNext {
                        // Rows (A,2), (B,1), (A,1) become (A,1), (A,2), (B,1), by satellite name
                        // then beam name.
                        setupTable(it.sortedWith(compareBy<SatelliteWithBeam> { s -> s.satelliteName }.thenBy { s -> s.beamName }))
                    }
                    .subscribe().store(this@LocationResultActivity)
            viewModel.loadData(data)
        }
    }

    private fun setupTable(listOfSatellites: List<SatelliteWithBeam>) {
        // An empty result also hides the rotation button, so there is no orientation to toggle.
        if (listOfSatellites.isEmpty()) {
            empty_view.visible()
            toolbar_button?.invisible()
        } else {
            if (!isTablet()) {
                toolbar_button?.visible()
                requestedOrientation = if (!isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            empty_view.gone()
            adapter?.addData(listOfSatellites)
        }
    }

    override fun onItemClick(item: SatelliteWithBeam) {
        openSatelliteDetails(item.satelliteId)
    }

    /**
     * The header mirrors the row's horizontal offset and stays non-scrollable, so the rows drive
     * it.
     */
    override fun onScroll(scrollX: Int, scroll: HorizontalScrollViewWithListener) {
        horizontal_scroll_header?.scrollTo(scrollX, 0)
        horizontal_scroll_header?.scrollable = false
    }

    private fun openSatelliteDetails(selectedSatellite: Long) {
        startActivity(Intent(this, if (isTablet()) SatelliteDetailsActivityTablet::class.java else SatelliteDetailsActivityPhone::class.java).putExtra(SatelliteDetailsActivity.SELECTED_SATELLITE_ID, selectedSatellite))
    }

    /**
     * After a configuration change, every row scroll view is realigned to the header's current
     * offset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        horizontal_scroll_header?.let {
            adapter?.scrollAllScrollViews(it.scrollX, it, isLandscape || isTablet())
        }
    }

    /**
     * Picking a new column sorts it ascending, and tapping the same column again flips the
     * direction. From ORBITAL_POSITION, tapping Satellite gives ascending, a second tap
     * descending, and a third ascending again.
     */
    private fun sortData(sort: LocationSort, arrow: ImageView?) {
        if (lastSort != sort) {
            isSortedDesc = false
            lastSort = sort
        } else
            isSortedDesc = !isSortedDesc

        // When another column is chosen, the previous arrow is reset to ascending and hidden.
        if (lastArrow != arrow) {
            lastArrow?.animate()?.rotation(90f)?.start()
            lastArrow?.invisible()
        }

        arrow?.let {
            if (it.visibility != View.VISIBLE)
                it.visible()

            if (isSortedDesc)
                it.animate()?.rotation(270f)?.start()
            else
                it.animate()?.rotation(90f)?.start()
        }

        lastArrow = arrow
        adapter?.sort(isSortedDesc, lastSort)
    }

    /**
     * The intent extra key under which callers pass the LocationSearchData read in onCreate.
     */
    companion object {
        const val FILTERS = "FILTERS"
    }
}
