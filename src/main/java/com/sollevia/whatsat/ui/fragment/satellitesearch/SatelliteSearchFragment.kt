/*
 * Screen where the user narrows satellites by orbital position, picks one satellite and opens its
 * details. After the view exists, setupViews prepares the toolbar and search button, then
 * loadSatellites subscribes to the view model's satellites and orbitalPositions streams and asks
 * it to load each one. Each emission rebuilds the matching FilterableDropdownView. Picking orbital
 * positions asks the view model for the satellites at those positions, and the result comes back
 * through the same satellites stream. Picking a satellite locks the orbital-position dropdown and
 * turns the search button into the active style.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.extension.getRoundedOrbitalPositionWithEastWest
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityTablet
import com.sollevia.whatsat.ui.base.BaseFragment
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownItem
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView

import javax.inject.Inject

/**
 * Fragment whose ViewModel is field-injected via Injector.appComponent in injectDependencies.
 */
class SatelliteSearchFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SatelliteSearchViewModel

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isProgressVisible = false
        return inflater.inflate(R.layout.fragment_satellite_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadSatellites()
    }

    private fun loadSatellites() {
        // Each stream is subscribed before its load call is made. Every emission calls the setup
        // method again, which rebuilds that dropdown with all items unselected. store(this) passes
        // the subscription to this fragment.
        viewModel.satellites
                .doOnNext { setupSatelliteDropdown(it) }
                .subscribe()
                .store(this)
        viewModel.loadSatellites()

        viewModel.orbitalPositions
                .doOnNext { setupOrbitalPositionsDropdown(it) }
                .subscribe()
                .store(this)
        viewModel.loadOrbitalPositions()
    }

    private fun setupViews() {
        // The back arrow is always disabled here. On tablet it is hidden and the small logo is
        // shown, using a safe call because that view may be absent from the layout. On phone the
        // arrow stays visible but cannot be clicked.
        requireView().findViewById<ImageView>(R.id.toolbar_back).isEnabled = false

        if (isTablet()) {
            requireView().findViewById<ImageView>(R.id.toolbar_back).invisible()
            requireView().findViewById<ImageView>(R.id.toolbar_small_logo)?.visible()
        } else {
            requireView().findViewById<ImageView>(R.id.toolbar_back).visible()
        }
        requireView().findViewById<ImageView>(R.id.toolbar_button).visible()
        requireView().findViewById<ImageView>(R.id.toolbar_logo).invisible()
        requireView().findViewById<TextView>(R.id.toolbar_title).gravity = Gravity.START
        requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.satellite_title)

        // The generic toolbar button becomes a reset button. Clicking it clears every dropdown
        // under ll_components through the override of resetAllFilterableDropdownComponent below.
        requireView().findViewById<ImageView>(R.id.toolbar_button).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.atom_reset_30px))

        requireView().findViewById<ImageView>(R.id.toolbar_button).setOnClickListener {
            resetAllFilterableDropdownComponent(requireView().findViewById(R.id.ll_components))
        }

        requireView().findViewById<TextView>(R.id.tv_search).background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)

        // The click only acts when exactly one item is selected and that item is a Satellite. With
        // zero selections, or more than one, the click does nothing, whatever the button's
        // background shows.
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val filterableDropdownView = requireView().findViewById<FilterableDropdownView?>(R.id.fd_satellite)
            if (filterableDropdownView != null
                    && filterableDropdownView.getSelectedItems().size == 1
                    && filterableDropdownView.getSelectedItems()[0] is Satellite) {
                val selectedSatellite = (filterableDropdownView.getSelectedItems()[0] as Satellite)

                openSatelliteDetails(selectedSatellite)
            }
        }

        // The reset button starts grey and disabled. It changes only when enableDisableResetButton
        // is called again with true.
        enableDisableResetButton(false)

        setLoadingAndErrorObserver(viewModel)
    }

    private fun openSatelliteDetails(selectedSatellite: Satellite) {
        // Only the satellite id goes into the intent. The details activity, chosen by isTablet,
        // has to resolve the full Satellite from that id.
        val intent = Intent(requireContext(), if (isTablet()) SatelliteDetailsActivityTablet::class.java else SatelliteDetailsActivityPhone::class.java)
        intent.putExtra(SatelliteDetailsActivity.SELECTED_SATELLITE_ID, selectedSatellite.id)
        startActivity(intent)
    }

    /**
     * Rebuilds the orbital-position dropdown from the sorted strings emitted by the view model. If
     * the dropdown is missing from the layout, nothing happens.
     */
    private fun setupOrbitalPositionsDropdown(orbitalPositions: List<String>) {
        val filterableDropdownView = requireView().findViewById<FilterableDropdownView?>(R.id.fd_orbital_position)
        if (filterableDropdownView != null) {
            val title = getString(R.string.satellite_search_orbital_position_title)
            // itemId is just the list index, not a stable id. The raw position string travels as
            // item, and onSelectionChanged casts the selection to List<String>, so it
            // must stay a String.
            val dropdownItems = orbitalPositions.mapIndexed { index, orbitalPosition ->
                FilterableDropdownItem(
                        itemId = index.toLong(),
                        itemName = orbitalPosition.getRoundedOrbitalPositionWithEastWest(),
                        itemSelected = false,
                        item = orbitalPosition)
            }.toMutableList()

            filterableDropdownView.setup(title, dropdownItems, 0, object : FilterableDropdownView.FilterableDropdownListener {
                override fun onExpandCollapse(isExpanded: Boolean, hasReset: Boolean) {
                    handleExpandCollapse(
                            requireView().findViewById(R.id.fd_orbital_position),
                            isExpanded,
                            requireView().findViewById(R.id.ll_components),
                            requireView().findViewById(R.id.scroll),
                            arrayListOf(requireView().findViewById(R.id.fl_search)), hasReset)
                }

                override fun onSearchFocusChanged(v: View, hasFocus: Boolean) = handleFocusChange(v, hasFocus)

                // A non-empty selection narrows the satellite list to those positions. Clearing
                // the selection reloads the full list. Either way the satellites stream emits
                // again, so the satellite dropdown is rebuilt and any satellite choice is dropped.
                // The cast works because each item was set to its raw position string.
                override fun onSelectionChanged(selectedItems: List<Any>) {
                    if (selectedItems.isNotEmpty()) {
                        viewModel.loadSatellitesByOrbitalPositions(selectedItems as List<String>)
                    } else {
                        viewModel.loadSatellites()
                    }
                    checkSelections(requireView().findViewById(R.id.ll_components))
                }
            })
        }
    }

    /**
     * Rebuilds the satellite dropdown. It runs for the full list and again for each list filtered
     * by orbital position.
     */
    private fun setupSatelliteDropdown(satellites: List<Satellite>) {
        val filterableDropdownView = requireView().findViewById<FilterableDropdownView?>(R.id.fd_satellite)

        if (filterableDropdownView != null) {
            val title = getString(R.string.satellite_search_satellite_title)
            // The satellite id serves as the itemId. A satellite with a null name appears as "-",
            // and the Satellite object itself is carried as the item so the search click can
            // recover it.
            val dropdownItems = satellites.map { satellite ->
                FilterableDropdownItem(
                        itemId = satellite.id,
                        itemName = satellite.name ?: "-",
                        itemSelected = false,
                        item = satellite)
            }.toMutableList()

            filterableDropdownView.setup(title, dropdownItems, 1, object : FilterableDropdownView.FilterableDropdownListener {
                override fun onExpandCollapse(isExpanded: Boolean, hasReset: Boolean) {
                    handleExpandCollapse(
                            requireView().findViewById(R.id.fd_satellite),
                            isExpanded,
                            requireView().findViewById(R.id.ll_components),
                            requireView().findViewById(R.id.scroll),
                            arrayListOf(requireView().findViewById(R.id.fl_search)), hasReset)
                }

                override fun onSearchFocusChanged(v: View, hasFocus: Boolean) = handleFocusChange(v, hasFocus)

                override fun onSelectionChanged(selectedItems: List<Any>) {
                    // Choosing a satellite disables the orbital-position dropdown, so the
                    // satellite list cannot be replaced under a live selection, and shows the
                    // gradient button. Clearing the choice re-enables the dropdown and returns the
                    // button to grey.
                    if (selectedItems.isEmpty()) {
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_orbital_position)?.enableDisable(true)
                        requireView().findViewById<TextView?>(R.id.tv_search)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
                    } else {
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_orbital_position)?.enableDisable(false)
                        requireView().findViewById<TextView?>(R.id.tv_search)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_button)
                    }
                    checkSelections(requireView().findViewById(R.id.ll_components))
                }
            })
        }
    }

    /**
     * After the base reset, restores the state used when no satellite is selected: a grey search
     * button and an enabled orbital-position dropdown.
     */
    override fun resetAllFilterableDropdownComponent(mainView: ViewGroup?) {
        super.resetAllFilterableDropdownComponent(mainView)

        requireView().findViewById<TextView?>(R.id.tv_search)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        requireView().findViewById<FilterableDropdownView?>(R.id.fd_orbital_position)?.enableDisable(true)
    }

    override fun enableDisableResetButton(enable: Boolean) {
        // SRC_IN replaces the icon's colours with the tint and keeps its alpha. The icon shows the
        // dark primary colour when reset is enabled and grey when it is disabled.
        requireView().findViewById<ImageView>(R.id.toolbar_button).setColorFilter(
                ContextCompat.getColor(requireContext(),
                        if (enable) R.color.colorPrimaryDark
                        else R.color.validateGrey),
                PorterDuff.Mode.SRC_IN)
        requireView().findViewById<ImageView>(R.id.toolbar_button).isEnabled = enable
    }
}
