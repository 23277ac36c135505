/*
 * City query interface that offers only the transaction methods inherited from Transacter.
 */
package com.sollevia.whatsat.db

import com.squareup.sqldelight.Transacter

interface CityQueries : Transacter
