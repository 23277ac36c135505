package com.sollevia.whatsat.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sollevia.whatsat.extension.visible

/**
 * A bottom navigation bar whose menu item i shows the navigation graph navGraphIds[i], each in its
 * own NavHostFragment that keeps its back stack while another tab is shown. Back from any tab but
 * the first returns to the first one.
 */
class BottomNavigationViewWithListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    private val pageChangeListeners = mutableListOf<BottomNavigationPageChangeListener>()

    // Set while a tab switch of our own pops the back stack, so that pop is not taken for back.
    private var isOwnPopPending = false

    /**
     * Keeps every label shown, so switching tabs does not animate labels in and out.
     */
    fun fixBlinking() {
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
    }

    fun addBottomNavigationPageChangeListener(listener: BottomNavigationPageChangeListener) {
        pageChangeListeners.add(listener)
    }

    fun setupWithNavController(
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        containerId: Int
    ): LiveData<NavController> {
        val selectedNavController = MutableLiveData<NavController>()
        val tags = navGraphIds.indices.map { "bottomNavigation#$it" }
        val itemIds = navGraphIds.indices.map { menu.getItem(it).itemId }
        // After a restore the bar and the fragment manager already hold the selected tab.
        val selectedIndex = itemIds.indexOf(selectedItemId).coerceAtLeast(0)

        val transaction = fragmentManager.beginTransaction()
        val hosts = navGraphIds.mapIndexed { i, graphId ->
            (fragmentManager.findFragmentByTag(tags[i]) as? NavHostFragment)
                ?: NavHostFragment.create(graphId).also { transaction.add(containerId, it, tags[i]) }
        }
        hosts.forEachIndexed { i, host -> if (i == selectedIndex) transaction.attach(host) else transaction.detach(host) }
        transaction.setPrimaryNavigationFragment(hosts[selectedIndex]).commitNow()
        selectedNavController.value = hosts[selectedIndex].navController

        setOnItemSelectedListener { item ->
            val index = itemIds.indexOf(item.itemId)
            if (index < 0 || fragmentManager.isStateSaved) return@setOnItemSelectedListener false
            // The first tab is the base state; any other tab is one back stack entry above it.
            if (fragmentManager.backStackEntryCount > 0) {
                isOwnPopPending = true
                fragmentManager.popBackStack(tags[0], FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            if (index > 0) {
                // Applied on the base state, where only the first tab is attached, so popping it
                // detaches this tab and attaches the first one again.
                fragmentManager.beginTransaction()
                    .detach(hosts[0])
                    .attach(hosts[index])
                    .setPrimaryNavigationFragment(hosts[index])
                    .addToBackStack(tags[0])
                    .setReorderingAllowed(true)
                    .commit()
            }
            selectedNavController.value = hosts[index].navController
            pageChangeListeners.forEach { it.onPageChanged(item.itemId) }
            true
        }

        // Reselecting a tab takes it back to its start screen.
        setOnItemReselectedListener { item ->
            val index = itemIds.indexOf(item.itemId)
            if (index >= 0) hosts[index].navController.run { popBackStack(graph.startDestination, false) }
        }

        // Back popped the tab's entry: the first tab shows again, so the bar selects it.
        fragmentManager.addOnBackStackChangedListener {
            if (isOwnPopPending) {
                isOwnPopPending = false
            } else if (fragmentManager.backStackEntryCount == 0 && selectedItemId != itemIds[0]) {
                selectedItemId = itemIds[0]
            }
        }

        visible()
        return selectedNavController
    }

    interface BottomNavigationPageChangeListener {
        fun onPageChanged(pageId: Int)
    }
}
