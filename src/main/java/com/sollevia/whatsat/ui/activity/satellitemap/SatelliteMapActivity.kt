/*
 * Shows a map for one satellite, with a toolbar selector for its beams. onCreate reads the
 * satellite and the requested beam from the intent extras and places a SatelliteMapFragment. Once
 * the fragment reports the map is ready, beams are requested from the view model, and its beams
 * stream fills the sorted beam list. Each beam change, at startup or from the selection dialog,
 * goes through setupBeam, which updates the toolbar and passes the beam to the fragment's
 * MapListener.
 */
package com.sollevia.whatsat.ui.activity.satellitemap

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.interfaces.MapListener
import com.sollevia.whatsat.interfaces.MapReadyListener
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment
import kotlinx.android.synthetic.main.activity_satellite_map.*
import javax.inject.Inject

abstract class SatelliteMapActivity : BaseActivity(), MapReadyListener {

    @Inject
    lateinit var viewModel: SatelliteMapActivityViewModel

    private var selectedSatelliteId: Long = -1
    private var orbitSlot: Double = 0.0
    private var selectedSatelliteName: String = ""
    /**
     * A negative value means no beam was requested, so setupBeam falls back to the first beam in
     * name order.
     */
    private var selectedBeamId: Long = -1
    private var selectedBeam: Beam? = null
    /**
     * Kept sorted by name; the selection dialog's item positions index straight into this list.
     */
    private val beams: MutableList<Beam> = mutableListOf()
    private var mapListener: MapListener? = null
    /**
     * Time in milliseconds when progress was last shown, read by hideProgress.
     */
    private var progressStart: Long = 0

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satellite_map)
        // The fallback values apply only when there is no intent or no extras; for a key missing
        // from existing extras, Bundle.getLong and getDouble return 0.
        selectedSatelliteId = intent?.extras?.getLong(SELECTED_SATELLITE_ID) ?: -1
        orbitSlot = intent?.extras?.getDouble(SELECTED_SATELLITE_ORBIT_SLOT) ?: 0.0
        selectedBeamId = intent?.extras?.getLong(SELECTED_BEAM_ID) ?: -1
        selectedSatelliteName = intent?.extras?.getString(SELECTED_SATELLITE_NAME) ?: ""
        setupViews()
        setupMap()
    }

    override fun onStart() {
        super.onStart()
        firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.SAT_MAP, selectedSatelliteName)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Beam loading starts only after the map fragment signals that it is ready.
     */
    override fun onMapboxReady() {
        loadBeam()
    }

    override fun showProgress() {
        super.showProgress()
        progressStart = System.currentTimeMillis()
    }

    override fun hideProgress() {
        // The delay is all or nothing. For example, progress shown 300 ms ago is hidden 500 ms
        // from now, and progress shown 800 ms ago is hidden at once.
        Handler(Looper.getMainLooper()).postDelayed({
            super.hideProgress()
        }, if (System.currentTimeMillis() - progressStart > 500) 0 else 500)
    }

    private fun setupViews() {
        toolbar_back.visible()
        toolbar_button.invisible()
        toolbar_logo.invisible()
        toolbar_title.invisible()
        toolbar_title.gravity = Gravity.CENTER
        toolbar_title.text = getString(R.string.satellite_map_no_beam)
        if (isTablet()) {
            toolbar_small_logo?.invisible()
        }
        toolbar_back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_remove))
        toolbar_back.setColorFilter(ContextCompat.getColor(this,
                R.color.textColorPrimary),
                PorterDuff.Mode.SRC_IN)
        toolbar_back.setOnClickListener {
            finish()
        }

        setLoadingAndErrorObserver(viewModel)
        // The dialog opens only once a beam has been selected, which means beams have loaded and
        // one of them matched.
        toolbar_selector.setOnClickListener {
            selectedBeam?.let {
                showBeamSelectionPopup()
            }
        }

        // Each emission of the view model's beams runs setupBeams; the subscription is registered
        // through store with this activity.
        viewModel.beams
                .doOnNext {
                    setupBeams(it)
                }
                .subscribe()
                .store(this)
    }

    private fun showBeamSelectionPopup() {
        val builder = AlertDialog.Builder(this)

        // Null names become empty entries so that the item positions still line up with beams.
        val beamArray = beams.map { it.name ?: "" }
        builder.setItems(beamArray.toTypedArray()) { _, which ->
            selectedBeamId = beams[which].id
            setupBeam()
        }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    private fun loadBeam() {
        viewModel.loadBeams(selectedSatelliteId)
    }

    private fun setupBeams(beamList: List<Beam>) {
        // sortedBy puts beams with a null name first; the sorted beams are appended to the
        // existing list, not swapped in.
        beams.addAll(beamList.sortedBy { it.name })
        setupBeam()
    }

    private fun setupBeam() {
        // For example, selectedBeamId 7 picks the beam with id 7, or null if none has it; -1 picks
        // the first beam, or null if the list is empty.
        selectedBeam = if (selectedBeamId >= 0) {
            beams.firstOrNull { it.id == selectedBeamId }
        } else {
            beams.firstOrNull()
        }
        // With a beam found and the toolbar title present, the selector shows the beam name, the
        // title is hidden and the method returns after updating the map.
        selectedBeam?.let {
            toolbar_selector?.visible()
            toolbar_selector_title?.text = it.name
            if (toolbar_title != null) {
                toolbar_title.gone()
                updateMap()
                return
            }
        }
        // Reached when no beam matched: the title shows the no-beam text set in setupViews, the
        // selector is hidden, progress is hidden and the map receives a null beam.
        toolbar_title?.visible()
        toolbar_selector?.gone()
        hideProgress()
        updateMap()
    }

    override fun onEmpty() {}

    override fun onHasData() {}

    private fun updateMap() {
        mapListener?.onBeamChanged(selectedBeam)
    }

    private fun setupMap() {
        // Called from onCreate before any beams load, so selectedBeam is still null here and the
        // 360 flag passed is false.
        val mapFragment = SatelliteMapFragment.newInstance(orbitSlot, selectedBeamId, selectedBeam?.longitude360?.let { it == 1L }
                ?: false, true)
        supportFragmentManager.beginTransaction().replace(R.id.map_frame, mapFragment).addToBackStack(null).commit()
        // commit only schedules the transaction, so these calls reach the fragment before it is
        // attached.
        mapFragment.setMapboxReadyListener(this)
        // updateMap sends each beam change to the fragment through this listener.
        mapListener = mapFragment.getListener()
    }

    /**
     * Reports the uplink/downlink toggle to analytics together with the satellite name and the
     * beam name.
     */
    override fun onUplinkDownlinkChanged(isUplinkSelected: Boolean, selectedBeamName: String) {
        firebaseAnalyticsHelper.sendTapUplinkDownlinkEvent(selectedSatelliteName, selectedBeamName, isUplinkSelected)
    }

    /**
     * Intent extra keys that onCreate reads; callers starting this activity must set them.
     */
    companion object {
        const val SELECTED_SATELLITE_ID = "SELECTED_SATELLITE_ID"
        const val SELECTED_SATELLITE_ORBIT_SLOT = "SELECTED_SATELLITE_ORBIT_SLOT"
        const val SELECTED_BEAM_ID = "SELECTED_BEAM_ID"
        const val SELECTED_SATELLITE_NAME = "SELECTED_SATELLITE_NAME"
    }
}
