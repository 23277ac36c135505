/*
 * Drives a location search form in which region, country and city dropdowns cascade into each
 * other, two numeric fields for power level and elevation angle unlock once a city is picked, and
 * a search button opens a phone or tablet result screen. onViewCreated first configures the
 * toolbar, fields and buttons, then subscribes to the view model's region, country and city
 * streams, and each emission rebuilds the matching dropdown. Selection listeners write into the
 * shared selectedFilterItems, reset and enable the levels below them, ask the view model for the
 * next level's data and end with checkSelections. The toolbar reset button swaps in a fresh
 * LocationSearchData and restores the default field labels.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollevia.whatsat.R
import com.sollevia.whatsat.application.Constants
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.extension.addLengthFilter
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.trimLeadingZeros
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.model.LocationSearchData
import com.sollevia.whatsat.model.RegionNameAcronym
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivity
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivityPhone
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivityTablet
import com.sollevia.whatsat.ui.activity.test.TestActivityPhone
import com.sollevia.whatsat.ui.activity.test.TestActivityTablet
import com.sollevia.whatsat.ui.base.BaseFragment
import com.sollevia.whatsat.view.HandleBackPressEditText
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownItem
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView.FilterableDropdownListener
import javax.inject.Inject

class LocationSearchFragment : BaseFragment() {

    /**
     * Filled by injectDependencies; it must be set before setupViews reaches
     * setLoadingAndErrorObserver and before loadRegions subscribes to its streams.
     */
    @Inject
    lateinit var viewModel: LocationSearchViewModel

    /**
     * Accumulates every filter the listeners produce and is sent whole as the search extra; reset
     * replaces the instance rather than clearing its fields.
     */
    private var selectedFilterItems = LocationSearchData()

    override fun injectDependencies() {
        // Fills the @Inject fields of this fragment from the application component.
        Injector.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isProgressVisible = false
        return inflater.inflate(R.layout.fragment_location_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs first, so listeners, defaults and locked states are in place before any
        // stream emission rebuilds a dropdown.
        setupViews()
        loadRegions()
    }

    private fun setupViews() {
        // The back arrow is shown on phones but never clickable here.
        requireView().findViewById<ImageView>(R.id.toolbar_back).isEnabled = false
        if (isTablet()) {
            requireView().findViewById<ImageView>(R.id.toolbar_back).invisible()
            // Nullable lookup with a safe call, so a layout without a small logo is tolerated.
            requireView().findViewById<ImageView?>(R.id.toolbar_small_logo)?.visible()
        } else {
            requireView().findViewById<ImageView>(R.id.toolbar_back).visible()
        }

        requireView().findViewById<ImageView>(R.id.toolbar_button).visible()
        requireView().findViewById<ImageView>(R.id.toolbar_logo).invisible()
        requireView().findViewById<TextView>(R.id.toolbar_title).gravity =
            Gravity.START
        requireView().findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.location_title)

        /*Toolbar reset All button*/

        requireView().findViewById<ImageView>(R.id.toolbar_button).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.atom_reset_30px
            )
        )
        requireView().findViewById<ImageView>(R.id.toolbar_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Resets every dropdown inside ll_components through the override at the end of
                // this class.
                resetAllFilterableDropdownComponent(requireView().findViewById(R.id.ll_components))
            }
        })
        /*Search button*/
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(
                    Intent(
                        requireActivity(),
                        if (isTablet()) TestActivityTablet::class.java else TestActivityPhone::class.java
                    )
                )
            }
        })

        // Country and city stay locked until a region, and then a country, is selected.
        requireView().findViewById<FilterableDropdownView>(R.id.fd_country).enableDisable(false)
        requireView().findViewById<FilterableDropdownView>(R.id.fd_city).enableDisable(false)

        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level).setText(Constants.DEFAULT_POWER_LEVEL)
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle).setText(Constants.DEFAULT_ELEVATION_ANGLE)

        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level).setText("")
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle).setText("")

        /*Power level customization*/
        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level).addLengthFilter(2)
        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Returning true marks the Done action as handled; other actions return
                        // false and keep the default editor behaviour.
                        removeFocusAndHideKeyboard(requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level))
                        return true
                    }
                    return false
                }
            })
        // The edit field and the tv_power_level label alternate: while focused the user edits the
        // bare number, and on focus loss the value moves to the label with its sign and the field
        // is emptied.
        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        // An empty field falls back to the default power level, so the label
                        // always holds a value.
                        if (requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.text?.isEmpty() == true) {
                            requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.setText("")
                            requireView().findViewById<TextView?>(R.id.tv_power_level)?.text = Constants.DEFAULT_POWER_LEVEL + Constants.DEFAULT_POWER_LEVEL_SIGN
                        } else {
                            // The label gets trimLeadingZeros of the field plus the sign, and the
                            // field is cleared so only the label shows the committed value.
                            requireView().findViewById<TextView?>(R.id.tv_power_level)?.text =
                                requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.trimLeadingZeros() + Constants.DEFAULT_POWER_LEVEL_SIGN
                            requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.setText(
                                ""
                            )
                        }
                        requireView().findViewById<TextView?>(R.id.tv_power_level)?.visible()
                        // The label text is the source of the stored value: with the sign removed,
                        // a label of "25" plus the sign yields 25.0, so the label must hold
                        // nothing but a number and the sign.
                        selectedFilterItems.power =
                            requireView().findViewById<TextView?>(R.id.tv_power_level)?.text.toString()
                                .trim().replace(Constants.DEFAULT_POWER_LEVEL_SIGN, "").toDouble()
                    } else {
                        // On focus gain the committed label value, sign removed, goes back into
                        // the field for editing and the label is hidden so the value is not shown
                        // twice.
                        requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)
                            ?.setText(
                                (requireView().findViewById<TextView?>(R.id.tv_power_level)?.text ?: "").toString()
                                    .replace(Constants.DEFAULT_POWER_LEVEL_SIGN, "")
                            )
                        requireView().findViewById<TextView?>(R.id.tv_power_level)?.invisible()
                    }
                }
            })

        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level).setText("")

        /*Elevation angle customization*/
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle).setText("")
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle).addLengthFilter(2)
        // Same Done handling as the power level field.
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        removeFocusAndHideKeyboard(requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle))
                        return true
                    }
                    return false
                }
            })
        // Mirrors the power level focus logic, using tv_elevation_angle, the elevation defaults
        // and sign, and writing selectedFilterItems.elevation.
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        // An empty field falls back to the default elevation angle.
                        if (requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)?.text?.isEmpty() == true) {
                            requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)
                                ?.setText("")
                            requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.text =
                                Constants.DEFAULT_ELEVATION_ANGLE + Constants.DEFAULT_ELEVATION_ANGLE_SIGN
                        } else {
                            requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.text =
                                requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)?.trimLeadingZeros() + Constants.DEFAULT_ELEVATION_ANGLE_SIGN
                            requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)
                                ?.setText("")
                        }
                        requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.visible()
                        // Parsed from the label as for power: a label of "30" plus the sign stores
                        // 30.0.
                        selectedFilterItems.elevation =
                            requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.text.toString()
                                .trim().replace(Constants.DEFAULT_ELEVATION_ANGLE_SIGN, "").toDouble()
                    } else {
                        // Refocusing moves the label value back into the field without the sign
                        // and hides the label.
                        requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)
                            ?.setText(
                                (requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.text ?: "").toString()
                                    .replace(Constants.DEFAULT_ELEVATION_ANGLE_SIGN, "")
                            )
                        requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.invisible()
                    }
                }
            })
        // Both numeric fields stay disabled until the city listener enables them.
        requireView().findViewById<HandleBackPressEditText>(R.id.et_power_level).isEnabled = false
        requireView().findViewById<HandleBackPressEditText>(R.id.et_elevation_angle).isEnabled =
            false

        // Grey until a region is chosen; the region listener switches it to the gradient and back.
        requireView().findViewById<TextView>(R.id.tv_search)
            .background = ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        requireView().findViewById<TextView>(R.id.tv_search)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The background only signals state; launching depends solely on
                    // isAbleToSearch.
                    if (selectedFilterItems.isAbleToSearch) {
                        val intent = Intent(
                            requireActivity(),
                            if (isTablet()) LocationResultActivityTablet::class.java else LocationResultActivityPhone::class.java
                        )
                        // The whole filter object goes as one extra, which needs
                        // LocationSearchData to be Parcelable or Serializable for this putExtra
                        // overload.
                        intent.putExtra(LocationResultActivity.FILTERS, selectedFilterItems)
                        startActivity(intent)
                    }
                }
            })

        // Labels start with the default values and signs, matching what an empty field falls back
        // to on focus loss.
        requireView().findViewById<TextView>(R.id.tv_power_level).text = Constants.DEFAULT_POWER_LEVEL + Constants.DEFAULT_POWER_LEVEL_SIGN
        requireView().findViewById<TextView>(R.id.tv_elevation_angle).text =
            Constants.DEFAULT_ELEVATION_ANGLE + Constants.DEFAULT_ELEVATION_ANGLE_SIGN

        // Nothing is selected yet, so the reset button starts grey and disabled.
        enableDisableResetButton(false)

        setLoadingAndErrorObserver(viewModel)
    }

    private fun loadRegions() {
        // Subscribed before loadRegions is requested, so a result emitted during that call already
        // has a subscriber.
        viewModel.regions.doOnNext {
            setupRegionsDropdown(it)
        }.subscribe().store(this)

        viewModel.loadRegions()

        // Countries and cities are only requested later, from the region and country selection
        // listeners.
        viewModel.countries.doOnNext {
            setupCountriesDropdown(it)
        }.subscribe().store(this)

        viewModel.cities.doOnNext {
            setupCitiesDropdown(it)
        }.subscribe().store(this)

        // Empty lists set up both dropdowns with their placeholder text before any data arrives;
        // each later emission calls setup again with the loaded list.
        setupCountriesDropdown(arrayListOf())

        setupCitiesDropdown(arrayListOf())
    }

    private fun setupRegionsDropdown(list: List<RegionNameAcronym>) {
        // Names are deduplicated for display, so two regions sharing a name appear as one entry.
        val items = list.map { it.regionName }.distinct()
        // Each item uses its index as id and the name as both label and payload; the casts in the
        // country and city listeners show that selections arrive as these payloads.
        requireView().findViewById<FilterableDropdownView?>(R.id.fd_region)?.setup(
            getString(R.string.location_search_select_region), items.mapIndexed { index: Int, s: String ->
                FilterableDropdownItem(index.toLong(), s, false, s)
            }.toMutableList(),
            4, object : FilterableDropdownListener {
                // Each dropdown hands itself, the component container, the scroll view and the
                // search frame to the shared base handler.
                override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                    handleExpandCollapse(
                        requireView().findViewById<FilterableDropdownView>(R.id.fd_region),
                        isExpanded,
                        requireView().findViewById(R.id.ll_components),
                        requireView().findViewById(R.id.scroll),
                        arrayListOf(requireView().findViewById<FrameLayout>(R.id.fl_search)),
                        isReset
                    )
                }

                override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                    handleFocusChange(view, isFocused)
                }

                override fun onSelectionChanged(selectedItems: List<Any>) {
                    // Any region change clears country and city first, since their contents depend
                    // on the regions.
                    requireView().findViewById<FilterableDropdownView?>(R.id.fd_country)?.reset()
                    requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)?.reset()
                    if (selectedItems.isNotEmpty()) {
                        val selectedRegions = mutableListOf<RegionNameAcronym>()
                        // Each selected name is matched against the full list, so one deduplicated
                        // name brings back every region carrying it: selecting "North" when two
                        // entries share that name adds both, with their own acronyms and ids.
                        selectedItems.forEach { region ->
                            list.forEach { regionItem ->
                                if (region == regionItem.regionName) {
                                    selectedRegions.add(regionItem)
                                }
                            }
                        }
                        // Acronyms are kept as the filter, while the region ids go to the country
                        // loader.
                        selectedFilterItems.regionAcronyms = selectedRegions.map { it.regionAcronym }
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_country)
                            ?.enableDisable(true)
                        loadCountries(selectedRegions.map { it.regionId })
                        requireView().findViewById<TextView>(R.id.tv_search)
                            .background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.gradient_button)
                    } else {
                        // No region left: the filter is emptied, the button turns grey and both
                        // lower levels are locked.
                        selectedFilterItems.regionAcronyms = arrayListOf()
                        requireView().findViewById<TextView>(R.id.tv_search)
                            .background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_country)
                            ?.enableDisable(false)
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)
                            ?.enableDisable(false)
                    }
                    // Runs after every change, whichever branch was taken.
                    checkSelections(requireView().findViewById(R.id.ll_components))
                }
            })
    }

    private fun loadCountries(regionIds: List<Long>) {
        viewModel.loadCountries(regionIds)
    }

    private fun setupCountriesDropdown(list: List<Country>) {
        requireView().findViewById<FilterableDropdownView?>(R.id.fd_country)?.setup(
            getString(R.string.location_search_select_country),
            list.mapIndexed { index, country -> FilterableDropdownItem(index.toLong(), country.name ?: "-", false, country) }.toMutableList(),
            4, object : FilterableDropdownListener {
                override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                    handleExpandCollapse(
                        requireView().findViewById<FilterableDropdownView>(R.id.fd_country),
                        isExpanded,
                        requireView().findViewById(R.id.ll_components),
                        requireView().findViewById(R.id.scroll),
                        arrayListOf(requireView().findViewById<FrameLayout>(R.id.fl_search)),
                        isReset
                    )
                }

                override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                    handleFocusChange(view, isFocused)
                }

                override fun onSelectionChanged(selectedItems: List<Any>) {
                    // A country change clears the city selection, whose contents depend on it.
                    requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)?.reset()
                    // Payloads are Country objects; a null name is stored as an empty string.
                    selectedFilterItems.countryNames = selectedItems.map { (it as Country).name ?: "" }
                    if (selectedItems.isNotEmpty()) {
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)?.enableDisable(
                            true
                        )
                        // Cities are requested for all selected country ids; the cities stream
                        // then rebuilds fd_city.
                        loadCities(selectedItems.map { (it as Country).id })
                    } else {
                        requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)?.enableDisable(
                            false
                        )
                    }
                    checkSelections(requireView().findViewById(R.id.ll_components))
                }
            })
    }

    private fun loadCities(countryIds: List<Long>) {
        viewModel.loadCities(countryIds)
    }

    private fun setupCitiesDropdown(list: List<City>) {
        requireView().findViewById<FilterableDropdownView?>(R.id.fd_city)?.setup(
            getString(R.string.location_search_select_city),
            list.mapIndexed { index, city -> FilterableDropdownItem(index.toLong(), city.name ?: "-", false, city) }.toMutableList(),
            10, object : FilterableDropdownListener {
                override fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean) {
                    handleExpandCollapse(
                        requireView().findViewById<FilterableDropdownView>(R.id.fd_city),
                        isExpanded,
                        requireView().findViewById(R.id.ll_components),
                        requireView().findViewById(R.id.scroll),
                        arrayListOf(requireView().findViewById<FrameLayout>(R.id.fl_search)),
                        isReset
                    )
                }

                override fun onSearchFocusChanged(view: View, isFocused: Boolean) {
                    handleFocusChange(view, isFocused)
                }

                override fun onSelectionChanged(selectedItems: List<Any>) {
                    // Set first because the enabling and dimming below read cityNames.
                    selectedFilterItems.cityNames = selectedItems.map { (it as City).name ?: "" }
                    // The numeric fields are editable only while at least one city is selected.
                    requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.isEnabled =
                        selectedItems.isNotEmpty()
                    requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)?.isEnabled =
                        selectedItems.isNotEmpty()
                    // Labels and fields show at full opacity with a city selected and dimmed to
                    // 0.3 otherwise.
                    requireView().findViewById<TextView?>(R.id.tv_power_level)?.apply { alpha = if (!selectedFilterItems.cityNames.isNullOrEmpty()) 1f else 0.3f }
                    requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.apply {
                        isEnabled =
                            !selectedFilterItems.cityNames.isNullOrEmpty()
                        alpha = if (!selectedFilterItems.cityNames.isNullOrEmpty()) 1f else 0.3f
                    }
                    requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.apply { alpha = if (!selectedFilterItems.cityNames.isNullOrEmpty()) 1f else 0.3f }
                    requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)
                        ?.apply {
                            alpha = if (!selectedFilterItems.cityNames.isNullOrEmpty()) 1f else 0.3f
                            isEnabled = !selectedFilterItems.cityNames.isNullOrEmpty()
                        }
                    // Lets the base class react to the new selection state.
                    checkSelections(requireView().findViewById(R.id.ll_components))
                }
            })
    }

    override fun resetAllFilterableDropdownComponent(mainView: ViewGroup?) {
        // The base reset of the dropdowns runs first; the lines below restore this screen's own
        // state.
        super.resetAllFilterableDropdownComponent(mainView)
        requireView().findViewById<TextView?>(R.id.tv_search)?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.grey_button)
        // A new instance drops regions, countries, cities, power and elevation in one step.
        selectedFilterItems = LocationSearchData()
        // Fields are emptied and labels restored to defaults, the same state setupViews leaves
        // them in.
        requireView().findViewById<HandleBackPressEditText?>(R.id.et_power_level)?.setText("")
        requireView().findViewById<HandleBackPressEditText?>(R.id.et_elevation_angle)?.setText("")
        requireView().findViewById<TextView?>(R.id.tv_power_level)?.text = Constants.DEFAULT_POWER_LEVEL + Constants.DEFAULT_POWER_LEVEL_SIGN
        requireView().findViewById<TextView?>(R.id.tv_elevation_angle)?.text =
            Constants.DEFAULT_ELEVATION_ANGLE + Constants.DEFAULT_ELEVATION_ANGLE_SIGN
    }

    override fun enableDisableResetButton(hasSelection: Boolean) {
        // Tinted with colorPrimaryDark when there is a selection and with validateGrey otherwise.
        requireView().findViewById<ImageView>(R.id.toolbar_button).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (hasSelection) R.color.colorPrimaryDark else R.color.validateGrey
            ), PorterDuff.Mode.SRC_IN
        )
        // Clickability follows the same flag, so the grey state can't trigger a reset.
        requireView().findViewById<ImageView>(R.id.toolbar_button).isEnabled = hasSelection
    }
}
