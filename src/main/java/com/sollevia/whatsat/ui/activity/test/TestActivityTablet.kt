/*
 * Tablet variant of TestActivity that adds nothing to its base class.
 */
package com.sollevia.whatsat.ui.activity.test

class TestActivityTablet : TestActivity()
