/*
 * Declares no queries of its own, only the inherited Transacter transaction methods.
 */
package com.sollevia.whatsat.db

import com.squareup.sqldelight.Transacter

public interface MapPolygonQueries : Transacter
