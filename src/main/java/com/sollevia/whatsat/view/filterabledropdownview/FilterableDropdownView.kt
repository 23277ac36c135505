/*
 * Builds a collapsible multi-select dropdown. When collapsed, its header shows a title or chips
 * for the chosen items. When expanded, it shows a search field, a filtered list fed by
 * FilterableDropdownAdapter, a reset icon and a validate button. Callers run setup first to load
 * items, the selection limit and the listener, and the adapter, given this view as its listener,
 * drives onItemSelect, which adds or removes chips. Opening and closing both go through
 * handleExpandCollapse, which flips isExpanded and stages visibility changes with chained
 * main-looper posts, keeping the arrow and validate button disabled until the last step. Selection
 * lives in the adapter items' itemSelected flags, and chips are matched to items by name through
 * their tag.
 */
package com.sollevia.whatsat.view.filterabledropdownview

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sollevia.whatsat.R
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.toPx
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.view.HandleBackPressEditText

class FilterableDropdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), FilterableDropdownAdapterListener {

    /**
     * Starts empty; setup replaces its data, and it calls back into this view as its
     * FilterableDropdownAdapterListener.
     */
    private val adapter = FilterableDropdownAdapter(context, mutableListOf(), this)
    private lateinit var root: ViewGroup
    private lateinit var title: TextView
    private lateinit var cgItems: ChipGroup
    private lateinit var resetIcon: ImageView
    private lateinit var search: HandleBackPressEditText
    private lateinit var arrow: ImageView
    private lateinit var divider: View
    private lateinit var maxLimitText: TextView
    private lateinit var lvItems: ListView
    private lateinit var validate: TextView
    private lateinit var buttonLayout: ViewGroup
    private lateinit var rlMain: RelativeLayout
    /**
     * Flipped at the start of every handleExpandCollapse call, so the delayed steps already see
     * the new state.
     */
    private var isExpanded = false
    /**
     * Zero means no limit: canSelectMore skips its check and the max-limit text is not shown on
     * expand.
     */
    private var maxSelection: Int = 0
    private var listener: FilterableDropdownListener? = null
    /**
     * Gates the validate button: a click collapses only when this is true, which an item tap sets,
     * as does opening with something already selected.
     */
    private var isModified = false

    init {
        View.inflate(context, R.layout.filterable_dropdown, this)
        // Views must be inflated before initViews looks them up, and initActions needs the
        // lateinit fields assigned, so this order is required.
        initViews()
        initActions()
    }

    private fun initViews() {
        root = findViewById(R.id.filterable_dropdown_root)
        title = findViewById(R.id.tv_title)
        cgItems = findViewById(R.id.cg_items)
        search = findViewById(R.id.et_search)
        resetIcon = findViewById(R.id.iv_reset_icon)
        arrow = findViewById(R.id.iv_arrow)
        divider = findViewById(R.id.divider)
        lvItems = findViewById(R.id.lv_items)
        maxLimitText = findViewById(R.id.tv_max_limit)
        validate = findViewById(R.id.tv_validate)
        buttonLayout = findViewById(R.id.fl_validate)
        rlMain = findViewById(R.id.rl_main)
        lvItems.isNestedScrollingEnabled = true
        title.visible()
        cgItems.invisible()
        search.gone()
        search.clearFocus()
        resetIcon.gone()
        // 90 degrees is the collapsed pose; handleExpandCollapse turns the arrow to -90 when
        // opening and back to 90 when closing.
        arrow.rotation = 90f
        divider.invisible()
        lvItems.gone()
        maxLimitText.gone()
        validate.background = ContextCompat.getDrawable(context, R.drawable.grey_button)
        buttonLayout.gone()
        lvItems.adapter = adapter
    }

    private fun initActions() {
        arrow.setOnClickListener {
            handleExpandCollapse()
        }
        title.setOnClickListener {
            handleExpandCollapse()
        }
        validate.setOnClickListener {
            if (isModified) {
                handleExpandCollapse()
            }
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Runs on every edit, including the setText("") in handleExpandCollapse, which
                // hands the filter an empty query.
                adapter.filter.filter(text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        search.setOnFocusChangeListener { view, isFocused ->
            listener?.onSearchFocusChanged(view, isFocused)
        }

        // Only the Done action is consumed; returning false for any other action leaves it to
        // default handling.
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search.clearFocus()
                root.requestFocus()
                true
            } else {
                false
            }
        }

        search.setListener(object : HandleBackPressEditText.KeyboardBackPress {
            // Besides clearing focus, this reports false to the listener directly and then parks
            // focus on root.
            override fun onKeyboardBackPressed() {
                search.clearFocus()
                listener?.onSearchFocusChanged(search, false)
                root.requestFocus()
            }
        })

        resetIcon.setOnClickListener {
            revertSelections()
        }
    }

    /**
     * isReset is true only when reset() calls this, and reset() presets isExpanded so that call
     * always takes the closing path.
     */
    private fun handleExpandCollapse(isReset: Boolean = false) {
        isExpanded = !isExpanded
        search.setText("")
        search.clearFocus()

        if (!isReset) {
            //on a reset the root focus is not requested
            root.requestFocus()
        }

        //disabled until the delayed animations are done
        validate.isEnabled = false
        arrow.isEnabled = false

        // Closing runs three chained posts: hide views after animationDelay, notify the listener
        // 1.5 times that later, then report the selection and re-enable controls after another
        // animationDelay; on API 26+ that is 50 + 75 + 50 = 175 ms, on older versions 350 + 525 +
        // 350 = 1225 ms.
        if (!isExpanded) {
            //closing the dropdown
            arrow.animate().rotation(90f)

            Handler(Looper.getMainLooper()).postDelayed({
                search.gone()
                search.clearFocus()
                resetIcon.gone()
                divider.invisible()
                buttonLayout.gone()

                // The collapsed header shows the chip row when any chip exists, otherwise the
                // title.
                if (cgItems.childCount > 0) {
                    title.gone()
                    cgItems.visible()
                } else {
                    title.visible()
                    cgItems.invisible()
                }

                lvItems.gone()
                maxLimitText.gone()
                Handler(Looper.getMainLooper()).postDelayed({
                    listener?.onExpandCollapse(isExpanded, isReset)
                    Handler(Looper.getMainLooper()).postDelayed({
                        handleSelection()
                        arrow.isEnabled = true
                        validate.isEnabled = true
                    }, animationDelay)
                }, (animationDelay * 1.5).toLong())
            }, animationDelay)
        } else {
            //opening the dropdown
            adapter.hasChange = false
            // Validate starts transparent and fades to full alpha only in the last step, once the
            // list is shown.
            validate.alpha = 0f
            listener?.onExpandCollapse(isExpanded, isReset)
            arrow.animate().rotation(-90f)
            cgItems.invisible()
            search.visible()
            resetIcon.visible()
            title.gone()
            // Opening finishes in two posts, animationDelay then a fixed 350 ms, so controls come
            // back after 400 ms on API 26+ and 700 ms on older versions.
            Handler(Looper.getMainLooper()).postDelayed({
                search.visible()
                buttonLayout.visible()
                // An existing selection lets validate close the dropdown right away; with none, it
                // stays grey until an item is tapped.
                if (getSelectedItems().isNotEmpty()) {
                    validate.background = ContextCompat.getDrawable(context, R.drawable.gradient_button)
                    isModified = true
                } else {
                    validate.background = ContextCompat.getDrawable(context,  R.drawable.grey_button)
                    isModified = false

                }
                divider.visible()
                Handler(Looper.getMainLooper()).postDelayed({
                    lvItems.visible()
                    validate.animate().alpha(1f)
                    if (maxSelection > 0) {
                        maxLimitText.visible()
                    }

                    arrow.isEnabled = true
                    validate.isEnabled = true
                }, 350)
            }, animationDelay)
        }
    }

    //This method is what changes the current view with the new item that has been selected
    override fun onItemSelect(item: FilterableDropdownItem, isSelected: Boolean, adapterPosition: Int) {
        // Any tap, whether it selects or deselects, marks the view modified so validate can close
        // it.
        validate.background = ContextCompat.getDrawable(context,R.drawable.gradient_button)
        isModified = true

        // A selection that canSelectMore rejects falls into the else branch, which clears the
        // item's flag and removes its chip if one exists.
        if (isSelected && canSelectMore()) {
            item.itemSelected = true

            // Example: with maxSelection 1, picking B while A's chip is shown removes A's chip
            // before adding B's, leaving a single chip.
            if (maxSelection == 1) {
                //if there's only one max selection possible we clear the current selected
                cgItems.removeAllViews()
            }

            if (isExpanded) {
                //no layout transition while the chip is added
                cgItems.layoutTransition = null
            }

            cgItems.addView(generateChip(item))

            // Restored after the add so later chip-group changes, such as the removeView in
            // removeChipWithAnimation, are animated again.
            cgItems.layoutTransition = LayoutTransition()
        } else {
            item.itemSelected = false
            //deselecting this item
            for (i in 0 until cgItems.childCount) {
                val tempView = cgItems.getChildAt(i) as? Chip

                //we search the views that we have in the chip group to see which match
                if (tempView?.tag != null && tempView.tag == item.itemName) {
                    cgItems.removeView(tempView)
                    // Stops after one removal; the loop bound was fixed before the group shrank.
                    break
                }
            }
        }

        enableDisableResetButton(getSelectedItems().isNotEmpty())
    }

    //Creates the styled chip shown for a selected item

    private fun generateChip(item: FilterableDropdownItem): Chip {
        return Chip(context).apply {
            text = item.itemName
            isCloseIconVisible = true
            setChipBackgroundColorResource(R.color.chipBackground)
            setChipStartPadding(toPx(5))
            setChipEndPadding(toPx(5))
            closeIconEndPadding = 0f
            closeIconStartPadding = 0f
            textEndPadding = toPx(10)
            textStartPadding = toPx(5)
            setEnsureMinTouchTargetSize(false)
            ensureAccessibleTouchTarget(0)
            minHeight = 0
            chipMinHeight = 0f
            // onItemSelect, removeItem and setup all find chips by comparing this tag with item
            // names.
            tag = item.itemName
            closeIconSize = toPx(16)
            closeIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_remove)
            closeIconTint = ColorStateList.valueOf(ContextCompat.getColor(this.context, android.R.color.white))
            setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
            textSize = 14f
            typeface = ResourcesCompat.getFont(this.context, R.font.roboto_medium)

            setOnCloseIconClickListener {
                // A close tap fades the chip out and clears the matching adapter item's selection.
                removeItem(this)
            }
        }
    }

    private fun removeItem(chip: Chip) {
        removeChipWithAnimation(chip)

        //We search the adapter item matching the removed chip and set its itemSelected as false,
        //then we reload the dropdown with copies of the items
        val allItems = adapter.getAllItems()
        // singleOrNull yields null when no item or several items share the chip's name, and then
        // no flag is cleared.
        val singleItem = allItems.singleOrNull { it.itemName == chip.tag }
        singleItem?.itemSelected = false
        // Reloads the adapter from copies of its current items, carrying the cleared flag into the
        // list it shows.
        adapter.addData(allItems.map { it.copy() }.toMutableList(), maxSelection)
        // The listener hears the new selection at once, while the chip is still fading out.
        handleSelection()
    }

    /**
     * Shared final step: sends the current selection to the listener and sets the reset icon by
     * whether anything is selected.
     */
    private fun handleSelection() {
        val selectedItems = getSelectedItems()
        listener?.onSelectionChanged(selectedItems)
        enableDisableResetButton(selectedItems.isNotEmpty())
    }

    //Animations for the chip being removed
    private fun removeChipWithAnimation(chip: View) {
        // The chip leaves the group only in onAnimationEnd, 300 ms later, so childCount still
        // includes it until then.
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                cgItems.removeView(chip)

                // While collapsed, the header falls back to the title once the last chip is gone;
                // while expanded, the title is left hidden.
                if (!isExpanded) {
                    if (cgItems.childCount == 0) {
                        title.visible()
                    } else {
                        title.gone()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        chip.startAnimation(animation)
    }

    //This is used to enable or disable the view in case you want to disable it entirely using
    //the root view of the component
    fun enableDisable(isEnabled: Boolean) {
        enableDisableViews(isEnabled, root)
    }

    /**
     * Recurses depth-first through every nested ViewGroup; the root passed in is left as is, and
     * only its descendants change. Disabled views get 0.85 alpha and enabled ones full alpha.
     */
    private fun enableDisableViews(enable: Boolean, vg: ViewGroup) {
        for (i in 0 until vg.childCount) {
            val child: View = vg.getChildAt(i)
            child.isEnabled = enable
            if (enable) {
                child.alpha = 1f
            } else {
                child.alpha = .85f
            }
            if (child is ViewGroup) {
                enableDisableViews(enable, child)
            }
        }
    }

    //Also we verified if it can select more items when the user taps on one of the items from the dropdown
    private fun canSelectMore(): Boolean {
        // Returns false only when the count of items already flagged selected exceeds
        // maxSelection; with maxSelection 2, two flagged items still give true and three give
        // false.
        if (maxSelection != 0) {
            if (adapter.getAllItems().filter { it.itemSelected }.size > maxSelection)
                return false
        }
        return true
    }

    /**
     * Loads the adapter, sets the limit and listener, sizes the validate button and fades out
     * chips whose names are absent from the new items; it can be called again to replace the
     * items.
     */
    fun setup(
        componentTitle: String,
        items: MutableList<FilterableDropdownItem>,
        maxSelectionLimit: Int = 0,
        callback: FilterableDropdownListener? = null
    ) {
        title.text = componentTitle

        adapter.addData(items.map{ it.copy() }.toMutableList(), maxSelectionLimit)
        lvItems.adapter = adapter
        this.maxSelection = maxSelectionLimit
        this.listener = callback

        val layoutParams = validate.layoutParams as FrameLayout.LayoutParams
        // Tablets get a fixed button width from dimens; phones stretch the button across its
        // FrameLayout parent.
        if (resources.getBoolean(R.bool.isTablet)) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.tablet_button_width)
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        }
        validate.layoutParams = layoutParams

        //Apply the new max selection
        maxLimitText.text = context.getString(R.string.selection_max_limit, maxSelection)

        //no layout transition while the chips are checked
        cgItems.layoutTransition = null

        // Removal is deferred to each fade's end, so child indices stay stable while this loop
        // runs.
        for (i in 0 until cgItems.childCount) {
            val tempView = cgItems.getChildAt(i) as? Chip

            //We search the views that we have in the chip group to see which are still available
            if (tempView?.tag != null) {
                val isNotAvailable = items.find { it.itemName == tempView.tag } == null

                //If we didn't find this view in the new list of items then we remove this view
                if (isNotAvailable) {
                    removeChipWithAnimation(tempView)
                }
            }
        }

        if (!isExpanded) {
            // Chips still fading out are counted here; onAnimationEnd checks the title again after
            // each one is removed.
            if (cgItems.childCount == 0) {
                title.visible()
            } else {
                title.gone()
            }
        }

        cgItems.layoutTransition = LayoutTransition()

        arrow.isEnabled = true
        validate.isEnabled = true

        // The reset icon follows the incoming items' flags, not the existing chips.
        val firstSelectedItem = items.firstOrNull { it.itemSelected }

        enableDisableResetButton(firstSelectedItem != null)
    }

    fun getSelectedItems(): List<Any> {
        // Returns each selected item's item value in the order getAllItems gives them; the list is
        // empty when nothing is selected.
        return adapter.getAllItems().filter { it.itemSelected }.map { it.item }.toMutableList()
    }

    fun reset() {
        // Forcing true makes the following toggle collapse whatever the current state, and isReset
        // keeps focus off root.
        isExpanded = true
        isModified = false

        revertSelections()
        handleExpandCollapse(true)
    }

    /**
     * Clears chips and flags without animation and does not notify the listener; reset() reaches
     * the listener through the closing path's handleSelection.
     */
    private fun revertSelections() {
        cgItems.removeAllViews()
        adapter.getAllItems().forEach { it.itemSelected = false }
        // The adapter refresh is posted to the list's queue rather than run inline.
        lvItems.post { adapter.notifyDataSetChanged() }
        enableDisableResetButton(false)
    }

    private fun enableDisableResetButton(enable: Boolean) {
        // SRC_IN tints the icon with primary dark when something can be reset, and with grey
        // otherwise.
        resetIcon.setColorFilter(
            ContextCompat.getColor(
                context,
                if (enable) R.color.colorPrimaryDark else R.color.validateGrey
            ), PorterDuff.Mode.SRC_IN
        )
        resetIcon.isEnabled = enable
    }

    //shorter delay from API 26 on, longer delay on older versions
    private val animationDelay: Long
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Read fresh on each use: the closing path waits 1, 1.5 and 1 times this value, and
            // the opening path waits this value plus a fixed 350 ms.
            50
        } else {
            350
        }

    //This interface is to communicate the events of this view to whoever works with this
    //Here we send back the list of all the selected items
    interface FilterableDropdownListener {
        /**
         * isReset is true only for the collapse that reset() triggers. On opening this fires
         * immediately, but on closing only after the hide step.
         */
        fun onExpandCollapse(isExpanded: Boolean, isReset: Boolean)
        /**
         * Receives the same list that getSelectedItems returns.
         */
        fun onSelectionChanged(selectedItems: List<Any>)
        fun onSearchFocusChanged(view: View, isFocused: Boolean)
    }
}
