/*
 * Holds one satellite-beam pair with its power and elevation ranges, and formats them as text.
 */
package com.jetbrains.handson.mpp.mobile

data class SatelliteWithBeam(
    val satelliteId: Long,
    val satelliteName: String,
    val beamName: String,
    val orbitalPosition: String,
    val minPower: Double,
    val maxPower: Double,
    val minElevationAngle: Int,
    val maxElevationAngle: Int
) {
    /**
     * Prints one labelled value per line, giving each range as maximum then minimum, e.g.
     * "maxminpower: 40.0 / 10.0".
     */
    override fun toString(): String =
        "name: $satelliteName\nbeam: $beamName\norbitalposition: $orbitalPosition\n" +
        "maxminpower: $maxPower / $minPower\n" +
        "maxminelevation: $maxElevationAngle / $minElevationAngle"

    // names for display, "/" when empty
    fun getHandledSatelliteName() = if (satelliteName.isEmpty()) "/" else satelliteName
    fun getHandledBeamName() = if (beamName.isEmpty()) "/" else beamName

}
