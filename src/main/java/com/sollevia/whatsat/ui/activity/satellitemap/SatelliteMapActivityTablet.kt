/*
 * Declares a concrete subclass of SatelliteMapActivity that adds no members.
 */
package com.sollevia.whatsat.ui.activity.satellitemap

class SatelliteMapActivityTablet : SatelliteMapActivity()
