/*
 * Shows a table of lineup search results for the filters passed in the intent, and lets the user
 * sort it by tapping column headers. onCreate fixes the orientation, builds the views, subscribes
 * to the view model's result stream and only then asks the view model to load. The sort state
 * (lastSort, isSortedDesc, lastArrow) is shared between the header click handlers and sortData,
 * which hands it to the adapter. The adapter calls back through onItemClick and onScroll to open
 * satellite details and to keep the column header scrolled in step with the rows.
 */
package com.sollevia.whatsat.ui.activity.lineupresult

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.SatellitesByLineUp
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.enums.LineupSort
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.model.LineUpSearchDataSerializable
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityTablet
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.view.HorizontalScrollViewWithListener
import javax.inject.Inject

/**
 * The phone and tablet subclasses add nothing, so device differences come only from the isTablet()
 * checks made here.
 */
abstract class LineUpResultActivity : BaseActivity(),
        LineupResultAdapter.LineupResultAdapterListener {

    companion object {
        /**
         * Intent extra key under which the LineUpSearchDataSerializable filters are read in
         * onCreate.
         */
        const val FILTERS = "FILTERS"
    }

    /**
     * Starts on channel name ascending, matching the channelName sort in loadData and the arrow
     * set to 90 degrees in setupViews.
     */
    private var lastSort = LineupSort.CHANNEL_NAME
    /**
     * Arrow of the column currently sorted on; it is hidden when another column is chosen.
     */
    private var lastArrow: ImageView? = null
    private var isSortedDesc = false

    /**
     * Whether the phone layout should be landscape; read from the saved preference, toggled by the
     * toolbar button and saved again.
     */
    private var isLandscape = false
    private var adapter: LineupResultAdapter? = null

    @Inject
    lateinit var viewModel: LineupResultViewModel

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets always count as landscape.
        isLandscape = preferencesManager.rotation || isTablet()

        // Phones start in portrait even when the preference says landscape; setupTable applies the
        // saved choice only once non-empty results arrive.
        requestedOrientation = if (isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_lineup_result)
        setupViews()
        loadData(intent?.getSerializableExtra(FILTERS) as LineUpSearchDataSerializable)
    }

    override fun onStart() {
        super.onStart()
        firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.LINEUP_RESULTS)
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.toolbar_back).visible()
        findViewById<ImageView>(R.id.toolbar_logo).invisible()
        findViewById<TextView>(R.id.toolbar_title).visible()
        findViewById<TextView>(R.id.toolbar_title).gravity = Gravity.CENTER
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.lineup_result_title)
        findViewById<ImageView>(R.id.toolbar_small_logo)?.invisible()
        findViewById<ImageView>(R.id.toolbar_button).invisible()

        // The header cannot be dragged by the user; it moves only through onScroll, following the
        // rows.
        findViewById<HorizontalScrollViewWithListener>(R.id.horizontal_scroll_header).scrollable = false

        findViewById<ImageView>(R.id.toolbar_back).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atom_icon_30px_chevron_left_grey))
        findViewById<ImageView>(R.id.toolbar_button).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atom_icon_30px_close))

        findViewById<ImageView>(R.id.toolbar_back).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.toolbar_button).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        // On phones this flips between portrait and landscape and saves the choice; on tablets it
        // does nothing. The button is hidden above and shown only in setupTable for non-empty
        // results.
        findViewById<ImageView>(R.id.toolbar_button).setOnClickListener {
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

        // The adapter starts with no rows; this activity serves as both its context and its
        // listener.
        adapter = LineupResultAdapter(this, this, ArrayList())
        findViewById<RecyclerView>(R.id.rv_lineup)?.adapter = adapter

        // Channel name is the initial sort column, and a 90 degree rotation marks ascending, as in
        // sortData.
        lastArrow = findViewById(R.id.iv_channel_name_header)
        lastArrow?.rotation = 90f

        setSortingClicks()

        findViewById<TextView>(R.id.tv_empty_text)?.text = getString(R.string.lineup_result_empty_text)
        // The empty view stays hidden until a result arrives with no rows.
        findViewById<View>(R.id.empty_view).gone()

        // Starting a new search just closes this screen.
        findViewById<FrameLayout>(R.id.fl_new_search)?.setOnClickListener { finish() }
    }

    /**
     * Each header passes its LineupSort and its own arrow, so tapping the same header twice
     * reverses the direction.
     */
    private fun setSortingClicks() {
        findViewById<ConstraintLayout>(R.id.cl_channel_name_header).setOnClickListener {
            sortData(LineupSort.CHANNEL_NAME, findViewById(R.id.iv_channel_name_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_package_header).setOnClickListener {
            sortData(LineupSort.PACKAGE, findViewById(R.id.iv_package_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_satellite_header).setOnClickListener {
            sortData(LineupSort.SATELLITE, findViewById(R.id.iv_satellite_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_beam_header).setOnClickListener {
            sortData(LineupSort.BEAM, findViewById(R.id.iv_beam_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_orbital_position_header).setOnClickListener {
            sortData(LineupSort.ORBITAL_POSITION, findViewById(R.id.iv_orbital_position_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_language_header).setOnClickListener {
            sortData(LineupSort.LANGUAGE, findViewById(R.id.iv_language_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_theme_header).setOnClickListener {
            sortData(LineupSort.THEME, findViewById(R.id.iv_theme_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_resolution_header).setOnClickListener {
            sortData(LineupSort.RESOLUTION, findViewById(R.id.iv_resolution_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_encryption_header).setOnClickListener {
            sortData(LineupSort.ENCRYPTION, findViewById(R.id.iv_encryption_header))
        }

        findViewById<ConstraintLayout>(R.id.cl_tech_info_header).setOnClickListener {
            sortData(LineupSort.TECH_INFO, findViewById(R.id.iv_tech_info_header))
        }
    }

    /**
     * With null filters nothing is subscribed or loaded. Each emission is sorted by channel name
     * ascending before it reaches the table, and the subscription is stored against this activity.
     */
    private fun loadData(lineupSearchData: LineUpSearchDataSerializable?) {
        if (lineupSearchData != null) {
            viewModel.lineupResultData
                    .doOnNext { setupTable(it.sortedBy { satellite -> satellite.channelName }) }
                    .subscribe()
                    .store(this)

            viewModel.loadData(lineupSearchData)
        }
    }

    /**
     * An empty list shows the empty view and hides the rotate button. Otherwise, on phones it
     * shows the button and applies the saved orientation, then passes the rows to the adapter's
     * addData.
     */
    private fun setupTable(satellitesByLineUp: List<SatellitesByLineUp>) {
        if (satellitesByLineUp.isNullOrEmpty()) {
            findViewById<View>(R.id.empty_view).visible()
            findViewById<ImageView>(R.id.toolbar_button)?.invisible()
        } else {
            if (!isTablet()) {
                findViewById<ImageView>(R.id.toolbar_button)?.visible()
                requestedOrientation = if (isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            findViewById<View>(R.id.empty_view).gone()
            adapter?.addData(satellitesByLineUp)
        }
    }

    override fun onItemClick(item: SatellitesByLineUp) {
        // A satellite without an id is opened with -1.
        openSatelliteDetails(item.satelliteId ?: -1L)
    }

    /**
     * A row reports its horizontal scroll, and the header jumps to the same x with y at 0.
     * Scrolling is disabled again afterwards.
     */
    override fun onScroll(scrollX: Int, scroll: HorizontalScrollViewWithListener) {
        findViewById<HorizontalScrollViewWithListener>(R.id.horizontal_scroll_header)?.scrollTo(scrollX, 0)
        findViewById<HorizontalScrollViewWithListener>(R.id.horizontal_scroll_header)?.scrollable = false
    }

    private fun openSatelliteDetails(selectedSatellite: Long) {
        // The details screen variant follows the device type, as this screen's does.
        val intent = Intent(this, if (isTablet()) SatelliteDetailsActivityTablet::class.java else SatelliteDetailsActivityPhone::class.java)
        intent.putExtra(SatelliteDetailsActivity.SELECTED_SATELLITE_ID, selectedSatellite)
        startActivity(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change, the adapter realigns every row's scroll view to the
        // header's current x position.
        val headerScroll = findViewById<HorizontalScrollViewWithListener>(R.id.horizontal_scroll_header)
        if (headerScroll != null) {
            adapter?.scrollAllScrollViews(headerScroll.scrollX, headerScroll)
        }
    }

    /**
     * Example: while sorted on CHANNEL_NAME ascending, tapping channel name switches to descending
     * and turns its arrow to 270. Tapping PACKAGE next resets to ascending, turns the channel
     * arrow back to 90 and hides it, and shows the package arrow at 90.
     */
    private fun sortData(sort: LineupSort, arrow: ImageView?) {
        if (lastSort != sort) {
            isSortedDesc = false
            lastSort = sort
        } else {
            isSortedDesc = !isSortedDesc
        }

        // This compares view references; each header click looks up the same arrow view again, so
        // a repeated column matches.
        if (lastArrow != arrow) {
            lastArrow?.animate()?.rotation(90f)?.start()
            lastArrow?.invisible()
        }

        arrow?.let {
            // Arrows of columns that were never sorted start hidden and are shown on first use.
            if (it.visibility != View.VISIBLE) {
                it.visible()
            }

            if (isSortedDesc) {
                it.animate()?.rotation(270f)?.start()
            } else {
                it.animate()?.rotation(90f)?.start()
            }
        }

        lastArrow = arrow

        // The adapter reorders its rows; this method only tracks the state and the arrows.
        adapter?.sort(isSortedDesc, lastSort)
    }
}
