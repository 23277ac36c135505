/*
 * Tablet form of MainActivity; it adds nothing and inherits all behavior.
 */
package com.sollevia.whatsat.ui.activity.main

class MainActivityTablet : MainActivity()
