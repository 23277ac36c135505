/*
 * Builds a channel line-up search screen from seven filterable dropdowns: channel name, package,
 * satellite, language, resolution, encryption and theme. Each emission of the view model's
 * lineupSearchData goes to setupDropDownLists, which drops stale picks from selectedFilterItems
 * and rebuilds the dropdowns from the new options. A selection change writes the picks back into
 * selectedFilterItems and calls handleSelection, which asks the view model to reload options
 * narrowed by every current pick; that produces the next emission, closing the loop. The search
 * button opens a phone or tablet result activity carrying the filters, and the toolbar button
 * clears every filter and reloads with empty parameters.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jetbrains.handson.mpp.mobile.AvailableLineUpOptions
import com.sollevia.whatsat.R
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.model.LineUpSearchDataSerializable
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivity
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivityPhone
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivityTablet
import com.sollevia.whatsat.ui.base.BaseFragment
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownItem
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView

import kotlinx.android.synthetic.main.fragment_lineup_search.*
import kotlinx.android.synthetic.main.fragment_lineup_search.view.*

import javax.inject.Inject

class LineUpSearchFragment : BaseFragment() {

    /**
     * Set through injectDependencies; setupViews and loadData both read it, so injection must
     * already have run when onViewCreated is reached.
     */
    @Inject
    lateinit var viewModel: LineupSearchViewModel

    /**
     * The dropdown whose change last triggered a reload while it still held picks.
     * setupDropDownLists does not set it up again and keeps it enabled, so its list and picks
     * survive the narrowed data. It is null after a reset or after that dropdown's picks were
     * cleared.
     */
    private var lastFilteredDropdownView: FilterableDropdownView? = null

    /**
     * The picks across all seven filters, and the object sent to the result screen. Reset replaces
     * it with a fresh instance instead of clearing its lists.
     */
    var selectedFilterItems = LineUpSearchDataSerializable()

    override fun injectDependencies() = Injector.appComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lineup_search, container, false)

    /**
     * setupViews runs before loadData, so the click listeners and the loading/error observer are
     * in place before the first load is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadData()
    }

    private fun setupViews() {
        // The back control is disabled here and is never re-enabled in this class.
        toolbar_back.isEnabled = false
        if (isTablet()) {
            toolbar_back.invisible()
            // Safe call because this synthetic view can be missing from a layout variant; the
            // tablet branch shows it instead of the back control.
            toolbar_small_logo?.visible()
        } else {
            toolbar_back.visible()
        }
        toolbar_button.visible()
        toolbar_logo.invisible()
        toolbar_title.gravity = Gravity.START
        toolbar_title.text = getString(R.string.home_lineup_button)
        toolbar_button.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.atom_reset_30px))
        // Starts grey because nothing is selected yet; checkSearchButton swaps in the gradient
        // once isAbleToSearch becomes true.
        tv_search.background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        tv_search.setOnClickListener {
            // The button stays clickable, but taps do nothing until selectedFilterItems reports it
            // can search.
            if (selectedFilterItems.isAbleToSearch) {
                val intent = Intent(requireActivity(),
                    if (isTablet()) LineUpResultActivityTablet::class.java else LineUpResultActivityPhone::class.java)

                intent.putExtra(LineUpResultActivity.FILTERS, selectedFilterItems)
                startActivity(intent)
            }
        }

        toolbar_button.setOnClickListener {
            // Passes the dropdown container to the override below, which resets the views through
            // the base class and then clears this screen's state.
            resetAllFilterableDropdownComponent(requireView().ll_components)
        }
        // Starts greyed and disabled, since no filter is selected on a fresh screen.
        enableDisableResetButton(false)
        setLoadingAndErrorObserver(viewModel)
    }


    private fun loadData() {
        // Subscribes before the initial load is requested. Every later emission, including those
        // caused by handleSelection and reset, goes through setupDropDownLists. The subscription
        // is handed to store with this fragment.
        viewModel
            .lineupSearchData
            .doOnNext { data ->
                setupDropDownLists(data)
            }
            .subscribe().store(this)

        // The first load uses no filters, so every dropdown gets the full option lists.
        viewModel.loadDataWithEmptyParams()
    }

    /**
     * Example: the user ticks English in the language dropdown, which becomes
     * lastFilteredDropdownView and triggers a reload. When the narrowed data arrives, the language
     * dropdown is skipped, keeping its full list. The other six are rebuilt from the narrowed
     * options. Any of them left with no options, say packages, is disabled.
     */
    private fun setupDropDownLists(data: AvailableLineUpOptions) {

        //Update selected lists' items. Selected items that no longer appear in the new data are dropped
        selectedFilterItems.names = selectedFilterItems.names.filter { it in data.channelNames }.toMutableList()
        selectedFilterItems.packages = selectedFilterItems.packages.filter { it in data.packages }.toMutableList()
        // Satellites are matched by id, because the selection stores ids while the data holds
        // Satellite objects.
        selectedFilterItems.satelliteIds = selectedFilterItems.satelliteIds.filter { it in data.satellites.map { it.id } }.toMutableList()
        selectedFilterItems.languages = selectedFilterItems.languages.filter { it in data.languages }.toMutableList()
        selectedFilterItems.resolutions = selectedFilterItems.resolutions.filter { it in data.resolutions }.toMutableList()
        selectedFilterItems.encryption = selectedFilterItems.encryption.filter { it in data.encryptions }.toMutableList()
        selectedFilterItems.themes = selectedFilterItems.themes.filter { it in data.themes }.toMutableList()

        // Gives each item an id equal to its index within its own dropdown, for example names A,
        // B, C get 0, 1, 2. It is reset to 0 before every dropdown, so ids restart per list.
        var longPosition = 0L
        requireView().fd_channel_name?.let { it ->
            if (lastFilteredDropdownView != it) {
                // An item starts checked when its name survived the pruning above. The name serves
                // as both the label and the value handed back on selection.
                it.setup(
                    componentTitle = getString(R.string.lineup_search_channel_name_title),
                    items = data.channelNames.map { name ->
                        FilterableDropdownItem(longPosition++, name, selectedFilterItems.names.contains(name), name)
                    }.toMutableList(),
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            // Focus changes are forwarded unchanged to the shared handler; every
                            // dropdown below does the same.
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            // Passes this dropdown as the view to keep, plus the container, scroll
                            // view and the search and info views, to the shared handler.
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // An unchecked cast that relies on the selected items being the String
                            // values given as the last FilterableDropdownItem argument.
                            selectedFilterItems.names = selectedItems as MutableList<String>
                            // Updates the search button colour before the reload starts.
                            checkSearchButton()
                            handleSelection(it, !selectedFilterItems.names.isNullOrEmpty())
                            // Runs after handleSelection, so any reset-button state the base class
                            // derives from it reflects the current picks.
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // A dropdown with no options is disabled, except the last filtered one. That one stays
            // enabled even when the narrowed data is empty, so the user can still deselect.
            it.enableDisable(data.channelNames.isNotEmpty() || lastFilteredDropdownView == it)
        }

        longPosition = 0L
        requireView().fd_package?.let { it ->
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_package_title),
                    items = data.packages.map { name ->
                        FilterableDropdownItem(longPosition++, name, selectedFilterItems.packages.contains(name), name)
                    }.toMutableList(),
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // Replaces the whole package list with the dropdown's current picks;
                            // the cast expects String values.
                            selectedFilterItems.packages = selectedItems as MutableList<String>
                            checkSearchButton()
                            handleSelection(it, !selectedFilterItems.packages.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule as the channel name dropdown, applied to the package options.
            it.enableDisable(data.packages.isNotEmpty() || lastFilteredDropdownView == it)
        }

        longPosition = 0L
        requireView().fd_satellite?.let { it ->
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_satellite_title),
                    items = data.satellites.map { satellite ->
                        FilterableDropdownItem(
                            longPosition++,
                            satellite.name ?: "-",
                            selectedFilterItems.satelliteIds.contains(satellite.id),
                            satellite
                        )
                    }.toMutableList(),
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // The selection holds Satellite objects, the values set above, and is
                            // reduced to ids before storing.
                            selectedFilterItems.satelliteIds = (selectedItems as List<Satellite>).map { it.id }.toMutableList()
                            checkSearchButton()
                            handleSelection(it, !selectedFilterItems.satelliteIds.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule, applied to the satellite options.
            it.enableDisable(data.satellites.isNotEmpty() || lastFilteredDropdownView == it)
        }

        longPosition = 0L
        requireView().fd_language?.let { it ->
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_langauge_title),
                    items = data.languages.map { language ->
                        FilterableDropdownItem(longPosition++, language, selectedFilterItems.languages.contains(language), language)
                    }.toMutableList(),
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // Replaces the language list with the current picks before the reload
                            // in handleSelection reads it.
                            selectedFilterItems.languages = selectedItems as MutableList<String>
                            checkSearchButton()
                            handleSelection(it, !selectedFilterItems.languages.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule, applied to the language options.
            it.enableDisable(data.languages.isNotEmpty() || lastFilteredDropdownView == it)
        }

        longPosition = 0L
        requireView().fd_channel_resolution?.let {
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_channel_resolution_title),
                    items = data.resolutions.map { name ->
                        FilterableDropdownItem(longPosition++, name, selectedFilterItems.resolutions.contains(name), name)
                    }.toMutableList(),
                    maxSelectionLimit = 3,
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // Unlike the four dropdowns above, this handler, along with the
                            // encryption and theme handlers, does not call checkSearchButton. The
                            // button colour is only refreshed by a later name, package, satellite
                            // or language change, or by reset.
                            selectedFilterItems.resolutions = selectedItems as MutableList<String>
                            handleSelection(it, !selectedFilterItems.resolutions.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule, applied to the resolution options.
            it.enableDisable(data.resolutions.isNotEmpty() || lastFilteredDropdownView == it)
        }


        longPosition = 0L
        requireView().fd_channel_encryption?.let {
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_channel_encryption_title),
                    items = data.encryptions.map { encryption ->
                        FilterableDropdownItem(
                            longPosition++,
                            getString(if (encryption) R.string.lineup_parameter_encrypted_true else R.string.lineup_parameter_encrypted_false),
                            selectedFilterItems.encryption.contains(encryption),
                            encryption
                        )
                    }.toMutableList(),
                    maxSelectionLimit = 1,
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // The stored list holds Booleans, the values given to the items above.
                            selectedFilterItems.encryption = selectedItems as MutableList<Boolean>
                            handleSelection(it, !selectedFilterItems.encryption.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule, applied to the encryption options.
            it.enableDisable(data.encryptions.isNotEmpty() || lastFilteredDropdownView == it)
        }

        longPosition = 0L
        requireView().fd_theme?.let {
            if (lastFilteredDropdownView != it) {
                it.setup(
                    componentTitle = getString(R.string.lineup_search_theme_title),
                    items = data.themes.map { theme ->
                        FilterableDropdownItem(longPosition++, theme, selectedFilterItems.themes.contains(theme), theme)
                    }.toMutableList(),
                    callback = object : FilterableDropdownView.FilterableDropdownListener {
                        override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                            handleFocusChange(view, isFocused)
                        }

                        override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                            handleExpandCollapse(
                                viewToKeep = it,
                                isExpanded = isExpanded,
                                mainView = requireView().ll_components,
                                scrollView = requireView().scroll,
                                additionalViews = arrayListOf(requireView().fl_search, requireView().tv_info),
                                isReset = isReset
                            )
                        }

                        override fun onSelectionChanged(selectedItems: List<Any>) {
                            // Replaces the theme list with the current picks before
                            // handleSelection sends them to the view model.
                            selectedFilterItems.themes = selectedItems as MutableList<String>
                            handleSelection(it, !selectedFilterItems.themes.isNullOrEmpty())
                            checkSelections(requireView().ll_components)
                        }
                    })
            }
            // Same enable rule, applied to the theme options.
            it.enableDisable(data.themes.isNotEmpty() || lastFilteredDropdownView == it)
        }


    }

    /**
     * Shows the gradient background when selectedFilterItems allows a search and the grey one
     * otherwise; it only changes the look, not whether the button is clickable.
     */
    internal fun checkSearchButton() {
        if (selectedFilterItems.isAbleToSearch) {
            requireView().tv_search?.background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_button)
        } else {
            requireView().tv_search?.background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        }
    }

    internal fun handleSelection(filterableDropdownView: FilterableDropdownView, hasSelection: Boolean) {
        // Example: unticking the last package gives hasSelection false, so the field becomes null
        // and the next emission rebuilds the package dropdown as well.
        lastFilteredDropdownView = if (!hasSelection) null else filterableDropdownView
        // Sends all seven current lists, not just the changed one, so the new options reflect
        // every active filter together.
        viewModel.loadData(
            selectedFilterItems.names, selectedFilterItems.packages, selectedFilterItems.satelliteIds,
            selectedFilterItems.languages, selectedFilterItems.resolutions, selectedFilterItems.encryption,
            selectedFilterItems.themes
        )
    }

    /**
     * Clears the views through the base class, then greys the search button, replaces the
     * selection and forgets the last filtered dropdown. This happens before the reload, so the
     * next emission rebuilds every dropdown with nothing checked.
     */
    override fun resetAllFilterableDropdownComponent(mainView: ViewGroup?) {
        super.resetAllFilterableDropdownComponent(mainView)
        requireView().tv_search?.background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        selectedFilterItems = LineUpSearchDataSerializable()
        lastFilteredDropdownView = null
        viewModel.loadDataWithEmptyParams()
    }

    override fun enableDisableResetButton(hasSelection: Boolean) {
        // Tints the reset icon with the dark primary colour when something is selected and grey
        // otherwise, using SRC_IN so only the icon's shape takes the colour.
        toolbar_button.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (hasSelection) R.color.colorPrimaryDark else R.color.validateGrey
            ),
            PorterDuff.Mode.SRC_IN
        )
        // The reset button accepts taps only while there is a selection.
        toolbar_button.isEnabled = hasSelection
    }

    /**
     * Left empty, so the base class's loading observer shows no progress indicator on this screen;
     * hideProgress below matches it.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
