/*
 * Callbacks a map host receives about readiness, data presence and link selection.
 */
package com.sollevia.whatsat.interfaces

interface MapReadyListener {
    fun onMapboxReady()
    fun onEmpty()
    fun onHasData()
    fun onUplinkDownlinkChanged(isUplinkSelected: Boolean, selectedBeamName: String)
}
