/*
 * Supplies one map page per beam of a satellite. Each page is a SatelliteMapFragment built from
 * the shared orbital slot and that beam's id and 360-longitude flag. Only the visible page is
 * resumed, and each page it creates gets the same details-map listener.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.interfaces.SatelliteDetailsMapListener
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment

class SatelliteDetailsPagerAdapter(manager: FragmentManager,
                                   private val orbitalSlot: Double,
                                   private val beams: List<Beam>,
                                   private val listener: SatelliteDetailsMapListener) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = beams.size

    override fun getItem(position: Int): Fragment {
        val beamId = beams[position].id
        // A beam counts as 360 only when longitude360 is exactly 1; null or any other value gives
        // false.
        val is360Beam = beams[position].longitude360?.let { it == 1L } ?: false
        return SatelliteMapFragment.newInstance(orbitalSlot, beamId, is360Beam).apply {
            setSatelliteDetailsMapListener(listener)
        }
    }
}
