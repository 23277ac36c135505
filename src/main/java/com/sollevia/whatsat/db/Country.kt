/*
 * Holds one country row, optionally tied to a region through region_id, with a field-per-line
 * toString.
 */
package com.sollevia.whatsat.db

import kotlin.text.trimMargin

data class Country (
    val id: Long,
    val name: String?,
    val region_id: Long?
) {
  override fun toString(): String = """
  |Country [
  |  id: $id
  |  name: $name
  |  region_id: $region_id
  |]
  """.trimMargin()
}
