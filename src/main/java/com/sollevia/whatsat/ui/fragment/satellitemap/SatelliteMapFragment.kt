/*
 * Shows a satellite's beam coverage on a Mapbox map: three black reference circles, power-level
 * polygons with white outlines, and a rounded power label on each polygon. Each load starts at
 * loadCircles; the view model's circles emission clears the style and draws the circles, then
 * calls loadPolygons, whose polygons emission is sorted, split by uplink or downlink and drawn,
 * after which the camera eases to fit them. Every data layer is inserted below an invisible
 * placeholder layer, so later layers paint above earlier ones and the symbol labels stay above all
 * of them. The ID lists shared by the drawing methods and clearMap record what must be removed
 * before the next draw.
 */
package com.sollevia.whatsat.ui.fragment.satellitemap

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.sollevia.whatsat.BuildConfig
import com.sollevia.whatsat.R
import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.toPx
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.interfaces.MapListener
import com.sollevia.whatsat.interfaces.MapReadyListener
import com.sollevia.whatsat.interfaces.SatelliteDetailsMapListener
import com.sollevia.whatsat.model.MapPolygonWithCoordinates
import com.sollevia.whatsat.model.SatelliteCircle
import com.sollevia.whatsat.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_satellite_map.*
import javax.inject.Inject

class SatelliteMapFragment : BaseFragment() {

    companion object {
        const val SELECTED_SATELLITE_ORBIT_SLOT = "SELECTED_SATELLITE_ORBIT_SLOT"
        const val SELECTED_BEAM_ID = "SELECTED_BEAM_ID"
        const val IS_BEAM_360 = "IS_BEAM_360"
        const val IS_LARGE_MAP = "IS_LARGE_MAP"

        /**
         * isLargeMap defaults to false, which gives the small, non-interactive map that forwards
         * taps to detailsListener.
         */
        fun newInstance(orbitSlot: Double, selectedBeamId: Long, is360: Boolean, isLargeMap: Boolean = false) =
            SatelliteMapFragment().apply {
                arguments = Bundle().apply {
                    putDouble(SELECTED_SATELLITE_ORBIT_SLOT, orbitSlot)
                    putLong(SELECTED_BEAM_ID, selectedBeamId)
                    putBoolean(IS_BEAM_360, is360)
                    putBoolean(IS_LARGE_MAP, isLargeMap)
                }
            }
    }

    @Inject
    lateinit var viewModel: SatelliteMapViewModel

    var mapboxMap: com.mapbox.mapboxsdk.maps.MapboxMap? = null
    private var orbitSlot: Double = 0.0
    /**
     * A negative value means no beam is selected; loadPolygons and onResume then skip loading
     * data.
     */
    private var selectedBeamId = -1L
    private var is360 = false
    /**
     * Set by the first onResume, so later resumes do not reload the map data.
     */
    private var isMapLoaded = false
    private var listenerOrNull: MapListener? = null
    private val MARKER_ICON = "MARKER_ICON"
    internal val PLACEHOLDER_SOURCE = "PLACEHOLDER_SOURCE"
    internal val PLACEHOLDER_LAYER = "PLACEHOLDER_LAYER"
    internal val TOP_PLACEHOLDER_SOURCE = "TOP_PLACEHOLDER_SOURCE"
    internal val TOP_PLACEHOLDER_LAYER = "TOP_PLACEHOLDER_LAYER"

    /**
     * These six lists hold the IDs of every source and layer added to the style, so clearMap can
     * remove exactly those and leave the base style alone.
     */
    private var layerList = mutableListOf<String>()
    private var sourceList = mutableListOf<String>()
    private var outlineLayerList = mutableListOf<String>()
    private var outlineSourceList = mutableListOf<String>()
    private var outerLineLayerList = mutableListOf<String>()
    private var outerLineSourceList = mutableListOf<String>()
    internal val maxZoom = 3.0
    /**
     * Chosen in onCreateView: 1.0 on tablets that are not tiny tablets, otherwise 0.0; it is both
     * the starting zoom and the lower zoom limit.
     */
    internal var minZoom = 0.0

    private var selectedBeamName = ""

    private var mapReadyListener: MapReadyListener? = null
    internal var detailsListener: SatelliteDetailsMapListener? = null

    /**
     * False means downlink polygons are shown; true means uplink.
     */
    private var isUplinkSelected = false
    internal var isLargeMap: Boolean = false
    internal var symbolManager: SymbolManager? = null

    private var progressStart: Long = 0
    /**
     * Registered with the style under MARKER_ICON, so symbols can reference the icon by that name;
     * the !! assumes the drawable resource always resolves.
     */
    internal val imageList: Array<Pair<String, Drawable>> = arrayOf(
        Pair(
            MARKER_ICON,
            ContextCompat.getDrawable(
                WhatsatApplication.applicationContext(),
                R.drawable.map_marker_power_level
            )!!
        )
    )

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Mapbox has to be initialised before the layout, which holds the map view, is inflated.
        Mapbox.getInstance(
            requireContext(),
            BuildConfig.MAPBOX_ACCESS_TOKEN
        )

        val view = inflater.inflate(R.layout.fragment_satellite_map, container, false)
        arguments?.apply {
            orbitSlot = getDouble(SELECTED_SATELLITE_ORBIT_SLOT)
            selectedBeamId = getLong(SELECTED_BEAM_ID)
            is360 = getBoolean(IS_BEAM_360)
            isLargeMap = getBoolean(IS_LARGE_MAP)
        }

        // Only the small map uses the white top bar.
        if(!isLargeMap) {
            isTopBarWhite = true
        }

        minZoom = if (isTablet() && !isTinyTablet()) 1.0 else 0.0

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the saved state on to the map view, which needs its own lifecycle calls; the
        // later overrides pass on start, resume, pause, stop, low memory and destroy.
        mapView.onCreate(savedInstanceState)
        setupViews()
        setupMap()
    }

    override fun showProgress() {
        super.showProgress()
        progressStart = System.currentTimeMillis()
    }

    override fun hideProgress() {
        // Keeps the progress indicator up for at least a short time: if it was shown 200 ms ago
        // the delay is 500 ms, so it disappears about 700 ms after showing; after 600 ms it hides
        // at once.
        val delay = if (System.currentTimeMillis() - progressStart > 500) 0L else 500L

        Handler(Looper.getMainLooper()).postDelayed({
            super.hideProgress()
        }, delay)
    }

    private fun setupMap() {
        mapView.getMapAsync {
            mapboxMap = it

            // Starts centred on the equator at the orbit slot's longitude, at the minimum zoom.
            mapboxMap?.cameraPosition = CameraPosition.Builder()
                .target(LatLng(0.0, orbitSlot))
                .zoom(minZoom)
                .build()

            // The small map freezes all gestures and lays the clickable view over it so a tap
            // opens details; the large map keeps pan and zoom but blocks rotation and tilt.
            if (!isLargeMap) {
                mapboxMap?.uiSettings?.setAllGesturesEnabled(false)

                clickable.visible()
                clickable.setOnClickListener {
                    detailsListener?.onClick()
                }
            } else {
                clickable.gone()

                mapboxMap?.uiSettings?.setRotateGesturesEnabled(false)
                mapboxMap?.uiSettings?.setDisableRotateWhenScaling(true)
                mapboxMap?.uiSettings?.setTiltGesturesEnabled(false)
            }

            mapboxMap?.setMinZoomPreference(minZoom)
            mapboxMap?.setMaxZoomPreference(maxZoom)
            mapboxMap?.apply {
                setStyle(
                    Style.Builder().fromUri("mapbox://styles/mapbox/light-v10")
                        .withDrawableImages(*imageList)
                ) { style ->
                    // Placeholder layer marks where our data layers get inserted below
                    if (style.getLayer(PLACEHOLDER_LAYER) != null) {
                        style.removeLayer(PLACEHOLDER_LAYER)
                    }
                    if (style.getSource(PLACEHOLDER_SOURCE) != null) {
                        style.removeSource(PLACEHOLDER_SOURCE)
                    }
                    style.addSource(GeoJsonSource(PLACEHOLDER_SOURCE))
                    // Inserted at size - 1, just below the style's current top layer; data layers
                    // are later added below this one.
                    style.addLayerAt(
                        SymbolLayer(
                            PLACEHOLDER_LAYER,
                            PLACEHOLDER_SOURCE
                        ), style.layers.size - 1
                    )

                    // Draw top placeholder so we can always paint above it when we add layer.
                    if (style.getLayer(TOP_PLACEHOLDER_LAYER) != null) {
                        style.removeLayer(TOP_PLACEHOLDER_LAYER)
                    }
                    if (style.getSource(TOP_PLACEHOLDER_SOURCE) != null) {
                        style.removeSource(TOP_PLACEHOLDER_SOURCE)
                    }
                    style.addSource(GeoJsonSource(TOP_PLACEHOLDER_SOURCE))
                    // The second placeholder sits directly above the first, leaving a slot above
                    // every data layer for the symbols.
                    style.addLayerAbove(
                        SymbolLayer(
                            TOP_PLACEHOLDER_LAYER,
                            TOP_PLACEHOLDER_SOURCE
                        ), PLACEHOLDER_LAYER
                    )

                    // Symbols are drawn on the top placeholder layer
                    symbolManager = SymbolManager(mapView, this, style, TOP_PLACEHOLDER_LAYER)
                    // Icons may overlap and ignore collisions so every marker shows, while labels
                    // that would collide are hidden, with 5 units of padding.
                    symbolManager?.iconAllowOverlap = true
                    symbolManager?.iconIgnorePlacement = true
                    symbolManager?.textAllowOverlap = false
                    symbolManager?.textIgnorePlacement = false
                    symbolManager?.textPadding = 5f
                    symbolManager?.symbolSpacing = 0f
                }
            }
        }
    }

    private fun setupViews() {
        setLoadingAndErrorObserver(viewModel)
        // Sorting ascending by power level, with null counted as 0.0, means higher levels are
        // drawn later and so paint on top of lower ones.
        viewModel.polygons
            .doOnNext { polygonList ->
                handleUplinkDownlink(polygonList.sortedBy { it.powerLevel ?: 0.0 })
            }.subscribe().store(this)
        viewModel.circles
            .doOnNext { circles ->
                drawBlackOvals(circles)
            }
            .subscribe().store(this)

        tv_uplink_downlink_switch.apply {
            // The label names the direction a tap switches to, not the one on screen; the toggle
            // reloads from the circles, so the whole map is redrawn.
            setOnClickListener {
                if (isUplinkSelected) {
                    isUplinkSelected = false
                    tv_uplink_downlink_switch?.text = getString(R.string.satellite_map_switch_to_uplink)
                }
                else {
                    isUplinkSelected = true
                    tv_uplink_downlink_switch?.text = getString(R.string.satellite_map_switch_to_downlink)
                }
                mapReadyListener?.onUplinkDownlinkChanged(isUplinkSelected, selectedBeamName)
                loadCircles()
            }
            text = getString(R.string.satellite_map_switch_to_uplink)
            // Stays hidden until handleSwitchButton decides on its state from the loaded polygons.
            gone()
        }
    }

    private fun handleUplinkDownlink(polygonList: List<MapPolygonWithCoordinates>) {
        when {
            // Neither flag value present, which includes an empty list: the button is hidden and
            // drawing an empty list triggers onEmpty.
            polygonList.none { it.isUplink == 1L } && polygonList.none { it.isUplink == 0L } -> {
                tv_uplink_downlink_switch?.gone()
                drawOnMap(emptyList())
            }

            // Only downlink data: the button shows "switch to uplink" but is disabled, and all
            // polygons are drawn.
            polygonList.none { it.isUplink == 1L } -> {
                handleSwitchButton(false, false)
                drawOnMap(polygonList.filter { it.isUplink == 0L })
            }

            polygonList.none { it.isUplink == 0L } -> {
                handleSwitchButton(true, false)
                drawOnMap(polygonList.filter { it.isUplink == 1L })
            }

            else -> {
                handleSwitchButton(isUplinkSelected, true)
                // Both directions exist, so the button is enabled and only the currently selected
                // direction is drawn.
                drawOnMap(polygonList.filter { it.isUplink == if (isUplinkSelected) 1L else 0L })
            }
        }
    }

    private fun handleSwitchButton(isUplink: Boolean, switchEnabled: Boolean) {
        // The switch appears only on the large map; on the small map it is always hidden.
        if (isLargeMap) {
            tv_uplink_downlink_switch?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (switchEnabled) android.R.color.white else R.color.disabled_text
                    )
                )
                background = ContextCompat.getDrawable(
                    requireContext(),
                    if (switchEnabled) R.drawable.negative_button else R.drawable.disabled_button
                )
                isEnabled = switchEnabled
                text =
                    if (isUplink) getString(R.string.satellite_map_switch_to_downlink) else getString(
                        R.string.satellite_map_switch_to_uplink
                    )
                visible()
            }
        } else {
            tv_uplink_downlink_switch?.gone()
        }
    }

    private fun loadPolygons() {
        // With no beam selected the circles stay on the map, and only the progress indicator is
        // hidden.
        if (selectedBeamId >= 0) {
            viewModel.loadPolygons(selectedBeamId, isUplinkSelected)
        } else {
            hideProgress()
        }
    }

    private fun drawOnMap(polygons: List<MapPolygonWithCoordinates>) {
        // The callback runs once the style has loaded; because getStyle returns Unit, the elvis
        // branch runs only when mapboxMap is still null.
        mapboxMap?.getStyle {
            if (polygons.isEmpty()) {
                mapReadyListener?.onEmpty()
                hideProgress()
            } else {
                mapReadyListener?.onHasData()
                // Any exception thrown while adding sources and layers or building the camera
                // bounds ends up here and is shown as a drawing error.
                try {
                    drawPolygonsAndSymbols(polygons, it)
                } catch (e: Exception) {
                    hideProgress()
                    e.printStackTrace()
                    showError(getString(R.string.satellite_map_error_drawing))
                }
            }
        } ?: run {
            hideProgress()
        }
    }

    private fun drawPolygonsAndSymbols(polygons: List<MapPolygonWithCoordinates>, style: Style) {
        if (polygons.isEmpty()) {
            // nothing to draw, exit early
            hideProgress()
            return
        } else {
            // We have polygons to draw

            // We'll draw polygons and symbols at the same time but we need the host polygons' bounds before we can draw our camera
            val latLngBounds = LatLngBounds.Builder()

            // Indices come from the filtered list, and the IDs restart at 0 on each draw, so they
            // depend on clearMap having removed the previous set first.
            polygons.filter { !it.latlongs.isNullOrEmpty() }.forEachIndexed { index, shape ->
                shape.coordinates?.let { coords ->
                    if (coords.isNotEmpty()) {
                        // We have some coordinates to draw so draw a poly!


                        // First work out our bounds whilst drawing
                        shape.latlongs?.let { latlongs ->
                            if (latlongs.isNotEmpty()) {
                                // Bounds come from latlongs, while the drawn geometry comes from
                                // coordinates; the two are separate fields.
                                latLngBounds.includes(latlongs)
                            }
                        }

                        // And now draw a Polygon layer of our shapes.

                        sourceList.add("source-id-$index")
                        style.addSource(
                            GeoJsonSource(
                                sourceList[index],
                                Polygon.fromLngLats(coords)
                            )
                        )
                        layerList.add("layer-id-$index")
                        // Adding below the placeholder puts each new layer above those added
                        // before it, so the polygons sit over the black circles drawn earlier.
                        style.addLayerBelow(
                            FillLayer(layerList[index], sourceList[index]).withProperties(
                                PropertyFactory.fillColor(ContextCompat.getColor(requireContext(), R.color.power_level_color))
                            ),
                            PLACEHOLDER_LAYER
                        )

                        outlineSourceList.add("line-source-$index")
                        style.addSource(
                            GeoJsonSource(
                                outlineSourceList[index],
                                FeatureCollection.fromFeatures(
                                    arrayOf(
                                        Feature.fromGeometry(
                                            LineString.fromLngLats(coords[0])
                                        )
                                    )
                                )
                            )
                        )

                        outlineLayerList.add("line-layer-$index")
                        // Added after its fill, so the white outline paints over the edge of the
                        // same polygon.
                        style.addLayerBelow(
                            LineLayer(outlineLayerList[index], outlineSourceList[index])
                                .withProperties(
                                    PropertyFactory.lineWidth(2.5f),
                                    PropertyFactory.lineColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            android.R.color.white
                                        )
                                    )
                                ),
                            PLACEHOLDER_LAYER
                        )

                        // Power level label on the polygon's first point
                        symbolManager?.create(
                            SymbolOptions()
                                .withTextFont(arrayOf("DIN Offc Pro Bold", "Arial Unicode MS Bold"))
                                .withTextSize(12f)
                                .withTextField(Math.ceil(shape.powerLevel ?: 0.0).toInt().toString())
                                .withLatLng(LatLng(coords[0][0].latitude(), coords[0][0].longitude()))
                                .withIconImage(MARKER_ICON)
                        )

                    }
                }

            }

            // Let's get this map moving
            val padding = if (isLargeMap) 15 else 55
            // Fits all collected bounds, with 15 on the left, top and right and a bottom of 55 on
            // the small map or 15 on the large one, each passed through toPx, easing over 1000 ms.
            mapboxMap?.easeCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds.build(),
                    15.toPx(),
                    15.toPx(),
                    15.toPx(),
                    padding.toPx()
                ), 1000
            )
            hideProgress()
        }
    }

    private fun drawBlackOvals(circles: SatelliteCircle) {
        mapboxMap?.getStyle { style ->
            clearMap(style)

            outerLineSourceList.add("outer-source-id-0")
            style.addSource(
                GeoJsonSource(
                    outerLineSourceList[0],
                    Feature.fromGeometry(LineString.fromLngLats(circles.firstCircle))
                )
            )

            outerLineLayerList.add("outer-layer-id-0")
            style.addLayerBelow(
                LineLayer(outerLineLayerList[0], outerLineSourceList[0])
                    .withProperties(
                        PropertyFactory.lineColor(ContextCompat.getColor(requireContext(), android.R.color.black)),
                        PropertyFactory.lineWidth(1.25f)
                    ),
                PLACEHOLDER_LAYER
            )

            outerLineSourceList.add("outer-source-id-1")
            style.addSource(
                GeoJsonSource(
                    outerLineSourceList[1],
                    Feature.fromGeometry(LineString.fromLngLats(circles.secondCircle))
                )
            )

            outerLineLayerList.add("outer-layer-id-1")
            style.addLayerBelow(
                LineLayer(outerLineLayerList[1], outerLineSourceList[1])
                    .withProperties(
                        PropertyFactory.lineColor(ContextCompat.getColor(requireContext(), android.R.color.black)),
                        PropertyFactory.lineWidth(1.25f)
                    ),
                PLACEHOLDER_LAYER
            )

            outerLineSourceList.add("outer-source-id-2")
            style.addSource(
                GeoJsonSource(
                    outerLineSourceList[2],
                    Feature.fromGeometry(LineString.fromLngLats(circles.thirdCircle))
                )
            )

            outerLineLayerList.add("outer-layer-id-2")
            style.addLayerBelow(
                LineLayer(outerLineLayerList[2], outerLineSourceList[2])
                    .withProperties(
                        PropertyFactory.lineColor(ContextCompat.getColor(requireContext(), android.R.color.black)),
                        PropertyFactory.lineWidth(1.25f)
                    ),
                PLACEHOLDER_LAYER
            )

            // Polygons are requested only after the circles are drawn, so they are always layered
            // above them.
            loadPolygons()
        } ?: run {
            hideProgress()
        }
    }

    private fun loadCircles() {
        viewModel.loadCircles(is360, orbitSlot)
    }

    private fun clearMap(style: Style) {
        // Layers are removed before their sources because a source still used by a layer is not
        // removed.
        outlineLayerList.forEach {
            style.removeLayer(it)
        }
        outerLineLayerList.forEach {
            style.removeLayer(it)
        }
        layerList.forEach {
            style.removeLayer(it)
        }
        outlineSourceList.forEach {
            style.removeSource(it)
        }
        outerLineSourceList.forEach {
            style.removeSource(it)
        }
        sourceList.forEach {
            style.removeSource(it)
        }
        // Emptying the lists keeps them matched to the style, so the next draw can reuse IDs
        // starting at index 0.
        layerList.clear()
        sourceList.clear()
        outlineLayerList.clear()
        outlineSourceList.clear()
        outerLineLayerList.clear()
        outerLineSourceList.clear()

        // Remove symbols
        symbolManager?.deleteAll()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Only the first resume loads data: a selected beam on the small map starts from the
        // circles; the large map or no beam just reports that the map is ready.
        if (!isMapLoaded) {
            if (selectedBeamId >= 0 && !isLargeMap) {
                loadCircles()
            } else {
                // we've hit large map OR we have no beam selected; let's shortcut to the end
                mapReadyListener?.onMapboxReady()
            }
        }
        isMapLoaded = true
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The symbol manager is destroyed before the map view it was built on.
        symbolManager?.onDestroy()
        mapView?.onDestroy()
    }

    /**
     * Creates one listener lazily and returns that same instance on every call.
     */
    fun getListener(): MapListener {
        if (listenerOrNull == null) {
            listenerOrNull = object : MapListener {
                override fun onBeamChanged(item: Beam?) {
                    // A new beam resets the view to downlink; a null item sets the ID to -1, so
                    // loadPolygons then draws no polygons.
                    isUplinkSelected = false
                    is360 = item?.longitude360 == 1L
                    selectedBeamId = item?.id ?: -1
                    selectedBeamName = item?.name ?: ""

                    // Redraws everything from the circles, with is360 and the orbit slot deciding
                    // their shape in the view model.
                    loadCircles()
                }
            }
        }
        return listenerOrNull!!
    }

    fun setMapboxReadyListener(mapReadyListener: MapReadyListener) {
        this.mapReadyListener = mapReadyListener
    }

    fun setSatelliteDetailsMapListener(listener: SatelliteDetailsMapListener) {
        detailsListener = listener
    }
}
