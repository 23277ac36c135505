/*
 * Builds the home screen: it inflates the layout, turns the shared toolbar into a logo-only bar,
 * and wires three cards to navigation calls on the hosting MainActivity. onCreateView sets the
 * base-class flag isTopBarWhite before returning the view, and onViewCreated then runs setupViews,
 * so the requireView() calls there have a view to find.
 */
package com.sollevia.whatsat.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.sollevia.whatsat.R
import com.sollevia.whatsat.extension.invisible
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.ui.activity.main.MainActivity
import com.sollevia.whatsat.ui.base.BaseFragment

class HomeFragment: BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isTopBarWhite = true
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {

        requireView().findViewById<ImageView>(R.id.toolbar_back).invisible()
        requireView().findViewById<ImageView>(R.id.toolbar_button).invisible()
        requireView().findViewById<TextView>(R.id.toolbar_title).invisible()
        requireView().findViewById<ImageView>(R.id.toolbar_logo).visible()
        // A long press on the logo opens TestActivityPhone through HomeFragmentLongClickListener.
        requireView().findViewById<ImageView>(R.id.toolbar_logo).setOnLongClickListener(HomeFragmentLongClickListener(this))
        if (isTablet()) {
            // The ?. lets the lookup return null without crashing when the tablet layout has no
            // small logo.
            requireView().findViewById<ImageView>(R.id.toolbar_small_logo)?.invisible()
        }
        // Because of the as? cast, a click does nothing when the host is not a MainActivity or the
        // fragment is detached and activity is null.
        requireView().findViewById<CardView>(R.id.cv_satellite).setOnClickListener { (activity as? MainActivity)?.navigateToSatellite() }
        requireView().findViewById<CardView>(R.id.cv_location).setOnClickListener { (activity as? MainActivity)?.navigateToLocation() }
        requireView().findViewById<CardView>(R.id.cv_lineup).setOnClickListener { (activity as? MainActivity)?.navigateToLineUp() }
    }

    override fun injectDependencies() {}

}
