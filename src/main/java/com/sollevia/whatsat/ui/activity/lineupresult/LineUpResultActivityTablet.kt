/*
 * Tablet entry point; inherits all lineup result behaviour unchanged.
 */
package com.sollevia.whatsat.ui.activity.lineupresult

class LineUpResultActivityTablet : LineUpResultActivity()
