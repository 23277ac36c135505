/*
 * Phone variant that adds nothing to the shared satellite details screen.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

class SatelliteDetailsActivityPhone : SatelliteDetailsActivity()
