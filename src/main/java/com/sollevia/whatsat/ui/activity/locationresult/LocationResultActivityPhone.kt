/*
 * Phone entry point; all behaviour comes from LocationResultActivity unchanged.
 */
package com.sollevia.whatsat.ui.activity.locationresult

class LocationResultActivityPhone : LocationResultActivity()
