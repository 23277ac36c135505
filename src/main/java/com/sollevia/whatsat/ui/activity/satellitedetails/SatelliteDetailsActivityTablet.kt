/*
 * Tablet variant; tablet differences come from isTablet checks in the base class.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

class SatelliteDetailsActivityTablet : SatelliteDetailsActivity()
