/*
 * Base for screens that gather Rx subscriptions in one CompositeDisposable, let a subclass consume
 * back presses before the activity does, and tint the status bar on each resume based on
 * isTopBarWhite. setLoadingAndErrorObserver subscribes to a BaseViewModel's subjects and sends
 * their events to the hosting BaseActivity; progress calls are skipped when isProgressVisible is
 * false. handleExpandCollapse hides every direct child of a container except one and saves the
 * scroll offset in lastScrollPosition, then on collapse shows everything again and animates back
 * to that offset. Subclasses must implement injectDependencies, which onCreate calls so that
 * dialogManager is set.
 */
package com.sollevia.whatsat.ui.base

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.sollevia.whatsat.R
import com.sollevia.whatsat.dbkotlinnativeandroid.DisposableStore
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.ui.activity.main.MainActivity
import com.sollevia.whatsat.util.StatusBarUtil
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseFragment : Fragment(), DisposableStore {

    /**
     * Holds every subscription passed to store; dispose clears it, and a cleared
     * CompositeDisposable can still accept new subscriptions.
     */
    private val disposables = CompositeDisposable()

    var isProgressVisible = true
    var isTopBarWhite = false

    /**
     * Shared between calls, so a collapse animates back to the offset saved by the most recent
     * expand.
     */
    var lastScrollPosition: Int = 0

    @Inject
    lateinit var dialogManager: DialogManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    abstract fun injectDependencies()

    override fun store(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() {
        disposables.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val isHandledByFragment: Boolean = onBackPressed()

                // The callback must be disabled before the back press is sent on again, or the
                // activity's dispatcher would route it straight back here; nothing shown here
                // enables it again.
                if (!isHandledByFragment) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        // Using the fragment as lifecycle owner makes the callback act only while the fragment is
        // started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Function that is called from the fragment's backPress to handle/consume the back press event. Can be overridden, if you need custom backPress handling for your fragment.
     *
     * @return true, if back press could be handled completely within the fragment. Otherwise, false if backPress should be handled by parent activity.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        if (isTopBarWhite) {
            StatusBarUtil.changeStatusBarColor(
                requireActivity(),
                android.R.color.white,
                true
            )
        } else {
            StatusBarUtil.changeStatusBarColor(
                requireActivity(),
                R.color.grey,
                true
            )
        }
    }

    /**
     * Both subscriptions stay active until dispose is called, so calling this twice for one view
     * model subscribes twice. An error without a message is shown as the text "error".
     */
    fun setLoadingAndErrorObserver(viewModel: BaseViewModel) {
        viewModel.loadingObservable.subscribe { show ->
            if (show) {
                showProgress()
            } else {
                hideProgress()
            }
        }.store(this)
        viewModel.errorObservable.subscribe { error ->
            showError(error.message ?: "error")
        }.store(this)
    }

    fun showError(error: String) {
        (activity as? BaseActivity)?.showError(error)
    }

    open fun showProgress() {
        // When isProgressVisible is false, neither show nor hide reaches the activity, and a host
        // that is not a BaseActivity is ignored.
        if (isProgressVisible) (activity as? BaseActivity)?.showProgress()
    }

    open fun hideProgress() {
        if (isProgressVisible) (activity as? BaseActivity)?.hideProgress()
    }

    fun isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)
    fun isTinyTablet(): Boolean = resources.getBoolean(R.bool.isTinyTablet)

    /** hiding/showing show bottom navigation view against the fragments */
    fun showHideBottomNavigationView(shouldHide: Boolean) {
        (activity as? MainActivity)?.showHideBottomNavigationView(shouldHide)
    }

    fun hideKeyboard(view: View?) {
        (activity as? BaseActivity)?.hideKeyboard(view)
    }

    fun showKeyboard(view: View) {
        (activity as? BaseActivity)?.showKeyboard(view)
    }

    fun removeFocusAndHideKeyboard(view: View?) {
        hideKeyboard(view)
        view?.clearFocus()
    }

    fun handleFocusChange(view: View, isFocused: Boolean) {
        if (isFocused) {
            showKeyboard(view)
        } else {
            hideKeyboard(view)
        }
        // Gaining focus passes true, which hides the bottom navigation while the keyboard is up;
        // losing focus shows it again.
        showHideBottomNavigationView(isFocused)
    }

    fun handleExpandCollapse(
        viewToKeep: View?,
        isExpanded: Boolean,
        mainView: ViewGroup?,
        scrollView: NestedScrollView?,
        additionalViews: ArrayList<View>?,
        isReset: Boolean = false
    ) {
        if (isExpanded) {
            // Saved before hiding, while the offset still reflects the full layout; a null scroll
            // view stores 0.
            lastScrollPosition = scrollView?.scrollY ?: 0
            hideAll(viewToKeep, mainView, additionalViews)
        } else {
            hideKeyboard(null)
            showAll(mainView, additionalViews)
            // isReset skips the animation. post waits until the shown views are laid out, so
            // scrollY can reach the saved offset; for example, a saved 840 animates from the
            // current position to 840 over 300 ms.
            if (!isReset && scrollView != null) {
                scrollView.post {
                    ObjectAnimator.ofInt(scrollView, "scrollY", lastScrollPosition)
                        .setDuration(300).start()
                }
            }
        }
    }

    open fun hideAll(viewToKeep: View?, mainView: ViewGroup?, viewsToHide: ArrayList<View>?) {
        mainView?.children?.let { children ->
            for (child in children) {
                // The check compares references, so only that exact direct child stays visible; a
                // viewToKeep nested deeper is hidden along with its parent.
                if (child != viewToKeep) child.gone()
            }
        }
        viewsToHide?.let { it.forEach { view -> view?.gone() } }
    }

    open fun showAll(mainView: ViewGroup?, viewsToShow: ArrayList<View>?) {
        mainView?.children?.let { children ->
            for (child in children) {
                child.visible()
            }
        }
        viewsToShow?.let {
            it.forEach { view -> view?.visible() }
        }
    }

    open fun resetAllFilterableDropdownComponent(mainView: ViewGroup?) {
        mainView?.children?.let { children ->
            for (child in children) {
                // Only direct children are checked, so dropdowns inside nested groups are not
                // reset.
                if (child is FilterableDropdownView) child.reset()
            }
        }
    }

    fun checkSelections(llComponents: ViewGroup?) {
        enableDisableResetButton(hasSelection(llComponents))
    }

    /**
     * Returns true at the first direct-child dropdown with a non-empty selection; a null group or
     * a null or empty selection list counts as no selection.
     */
    private fun hasSelection(llComponents: ViewGroup?): Boolean {
        llComponents?.children?.let {
            for (i in it) {
                if (i is FilterableDropdownView) {
                    i.getSelectedItems()?.let { if (it.isNotEmpty()) return true }
                }
            }
        }
        return false
    }

    /**
     * Does nothing by default; subclasses override it to react to checkSelections.
     */
    open fun enableDisableResetButton(hasSelection: Boolean) {

    }
}
