/*
 * Declares a query interface whose only shown behaviour comes from SQLDelight's Transacter, which
 * provides transaction support.
 */
package com.sollevia.whatsat.db

import com.squareup.sqldelight.Transacter

interface SatelliteQueries : Transacter
