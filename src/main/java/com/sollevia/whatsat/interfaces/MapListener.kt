/*
 * Callback contract that reports a newly chosen beam, or null when none.
 */
package com.sollevia.whatsat.interfaces

import com.sollevia.whatsat.db.Beam

interface MapListener {
    fun onBeamChanged(beam: Beam?)
}
