/*
 * Shows one satellite's details and a swipeable pager of its beams, with links to a map screen and
 * a prefilled info-request email. onCreate reads the satellite id from the intent and, when it is
 * not negative, subscribes to the view model's satellite stream before asking it to load. Each
 * emitted satellite fills the text views, records the name and orbit slot, and then requests the
 * beams. The beams stream, subscribed in setupViews, feeds initPager, which builds the pager after
 * a delay and keeps the selected beam id in step with the visible page. The fields holding the
 * current satellite, beam and orbit slot are what viewMap passes on.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.getRoundedOrbitalPositionWithEastWest
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.interfaces.SatelliteDetailsMapListener
import com.sollevia.whatsat.model.OptionalData
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivity
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityPhone
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityTablet
import com.sollevia.whatsat.ui.base.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_satellite_details.*

abstract class SatelliteDetailsActivity : BaseActivity() {

    // Filled by injectDependencies; setupViews reads it during onCreate, so injection has to
    // happen first.
    @Inject
    lateinit var viewModel: SatelliteDetailsViewModel

    // Any negative value makes loadSatellite show a toast instead of loading.
    private var selectedSatelliteId = -1L

    private var selectedSatelliteName = ""
    // Stays 0.0 until a satellite arrives; both the pager adapter and the map screen receive it.
    private var selectedSatelliteOrbitSlot = 0.0
    // Id of the beam on the current pager page; stays -1 until the pager is built.
    private var selectedBeamId = -1L
    // The pager adapter and page listener index into this list; initPager replaces its contents on
    // each beams emission.
    private val beams = mutableListOf<Beam>()
    // Uses the main looper so the delayed pager setup runs on the UI thread.
    private val pagerHandler = Handler(Looper.getMainLooper())

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews touches the synthetic view references.
        setContentView(R.layout.activity_satellite_details)
        setupViews()
        // Bundle.getLong returns 0 when the key is absent, so -1 results only when the intent has
        // no extras at all.
        selectedSatelliteId = intent?.extras?.getLong(SELECTED_SATELLITE_ID) ?: -1
        loadSatellite(selectedSatelliteId)
    }

    override fun showProgress() {
        inner_progress?.visible()
    }

    override fun hideProgress() {
        inner_progress?.gone()
    }

    private fun setupViews() {
        toolbar_back.visible()
        toolbar_button.invisible()
        toolbar_logo.visible()
        toolbar_title.invisible()
        // The ?. lets this run even when the layout has no small logo view.
        if (isTablet()) {
            toolbar_small_logo?.invisible()
        }

        toolbar_back.setImageDrawable(ContextCompat.getDrawable(this@SatelliteDetailsActivity, R.drawable.ic_remove))
        toolbar_back.setColorFilter((ContextCompat.getColor(this@SatelliteDetailsActivity, R.color.colorPrimaryDark)), PorterDuff.Mode.SRC_IN)
        toolbar_back.setOnClickListener { finish() }

        setLoadingAndErrorObserver(viewModel)

        // Start blank so nothing shows before the satellite emits.
        tv_satellite_name?.text = null
        tv_satellite_orbital?.text = null
        tv_satellite_launch?.text = null
        tv_satellite_description?.text = null

        tv_request_info.setOnClickListener {
            firebaseAnalyticsHelper.sendTapRequestInfoEvent(selectedSatelliteName)
            openMail()
        }

        tv_view_map.setOnClickListener {
            viewMap()
        }

        // Subscribed before any load is requested, so every beams list the view model emits
        // rebuilds the pager through initPager.
        viewModel.beams
                .doOnNext { initPager(it) }
                .subscribe()
                .store(this)
    }

    private fun viewMap() {
        // Picks the map screen for the device form factor; the extras are the current selection
        // fields, so the beam id is -1 if no pager page was set up yet.
        val destinationActivity = if (isTablet()) SatelliteMapActivityTablet::class.java else SatelliteMapActivityPhone::class.java
        val intent = Intent(this, destinationActivity)
        intent.putExtra(SELECTED_SATELLITE_ID, selectedSatelliteId)
        intent.putExtra(SatelliteMapActivity.SELECTED_BEAM_ID, selectedBeamId)
        intent.putExtra(SatelliteMapActivity.SELECTED_SATELLITE_ORBIT_SLOT, selectedSatelliteOrbitSlot)
        intent.putExtra(SatelliteMapActivity.SELECTED_SATELLITE_NAME, selectedSatelliteName)
        startActivity(intent)
    }

    // ACTION_SENDTO with a mailto: URI matches only mail apps; when none is installed
    // startActivity throws ActivityNotFoundException and the catch shows an error.
    private fun openMail() {
        try {
            var body = "  - Satellite Name: $selectedSatelliteName\n"
            body += "  - First Name: \n"
            body += "  - Last Name: \n"
            body += "  - E-mail: \n"
            body += "  - Company: \n"
            body += "  - Country: \n"
            body += "  - Request: \n\n"
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.request_info_email)))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_info_subject))
                putExtra(Intent.EXTRA_TEXT, body)
            }.run {
                startActivity(this)
            }
        } catch (e: Exception) {
            showError(getString(R.string.email_app_error))
        }
    }

    // Expression body, so the chosen branch is the result.
    private fun loadSatellite(satelliteId: Long) = if (satelliteId >= 0) {
        viewModel.satellite
                .doOnNext { showSatelliteName(it) }
                .subscribe()
                .store(this)
        // Subscribe first, then request, so the emission produced by the load is observed.
        viewModel.loadSatellite(satelliteId)
    } else {
        Toast.makeText(this, "Couldn't load satellite data", Toast.LENGTH_SHORT).show()
    }

    // An empty OptionalData is ignored, so without a satellite the beams are never requested.
    private fun showSatelliteName(satellite: OptionalData<Satellite>) {
        satellite.value?.apply {
            selectedSatelliteName = name.orEmpty()
            selectedSatelliteOrbitSlot = orbitSlot ?: 0.0
            tv_satellite_name?.run { text = name }
            tv_satellite_orbital?.run { text = orbitalPosition.getRoundedOrbitalPositionWithEastWest() }
            // Joins the label resource, one space and the launch year.
            tv_satellite_launch?.run { text = getString(R.string.satellite_details_launch) + " " + satelliteLaunchYear }
            tv_satellite_description?.run { text = satelliteDescription }
            firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.SAT_DETAILS, selectedSatelliteName)
            // Beams load only after a satellite arrives, so the orbit slot is already set when the
            // adapter receives it.
            loadBeams()
        }
    }

    private fun loadBeams() {
        viewModel.loadBeams(selectedSatelliteId)
    }

    private fun initPager(data: List<Beam>) {
        beams.clear()
        beams.addAll(data)
        // No beams: hide the beam label, disable the map button, show the empty view and stop the
        // progress indicator.
        if(data.isEmpty()) {
            tv_beam_name?.gone()
            handleEmpty(false)
            hideProgress()
        }else {
            handleEmpty(true)

            // postDelayed returns a non-null Boolean, so the elvis branch runs only when
            // view_pager is null.
            view_pager?.run {
                // Reads beams when it runs, 500 ms later, not when it is posted. onDestroy drops it.
                pagerHandler.postDelayed({
                    // Page 0 is shown first, so the selection starts on the first beam.
                    selectedBeamId = beams.first().id
                    setupBeamName(beams.first().name)
                    // The adapter gets the same mutable list, and a tap on a map page opens the
                    // map only while the View map button is enabled.
                    adapter = SatelliteDetailsPagerAdapter(supportFragmentManager, selectedSatelliteOrbitSlot, beams, object : SatelliteDetailsMapListener {
                        override fun onClick() {
                            if (tv_view_map?.isEnabled == true) {
                                viewMap()
                            }
                        }
                    })
                    // Keeps up to 5 pages alive on each side of the current one: 3 beams gives 3,
                    // 8 beams gives 5.
                    offscreenPageLimit = if (beams.size > 5) 5 else beams.size
                    dots_indicator?.attachToPager(this)

                    // Only onPageSelected acts; the other two callbacks are required by the
                    // interface.
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            // position indexes the same list the adapter pages through, keeping
                            // the id sent by viewMap matched to the visible beam.
                            selectedBeamId = beams[position].id
                            setupBeamName(beams[position].name)
                        }
                    })
                }, 500)
            } ?: hideProgress()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        pagerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Styles the map button as active (white text, gradient) or disabled and toggles the empty
    // placeholder; isEnabled also gates the map-page tap in initPager.
    private fun handleEmpty(hasData: Boolean) {
        tv_view_map?.setTextColor(ContextCompat.getColor(this, if(hasData) android.R.color.white else R.color.disabled_text))
        tv_view_map?.background = ContextCompat.getDrawable(this, if(hasData) R.drawable.gradient_button else R.drawable.disabled_button)
        tv_view_map?.isEnabled = hasData
        if(hasData){
            empty_view?.gone()
        }else {
            empty_view?.visible()
        }
    }

    // Null or empty names hide the label rather than showing a blank line.
    private fun setupBeamName(name: String?) {
        if(name.isNullOrEmpty()) {
            tv_beam_name?.gone()
        }else {
            tv_beam_name?.text = name
            tv_beam_name?.visible()
        }
    }

    companion object {
        /**
         * Key for both the incoming intent extra and the satellite id sent to the map screen.
         */
        const val SELECTED_SATELLITE_ID = "SELECTED_SATELLITE_ID"
    }
}
