/*
 * Holds one region row: a required id plus nullable name and acronym.
 */
package com.sollevia.whatsat.db

public data class Region(
  public val id: Long,
  public val name: String?,
  public val acronym: String?
) {
  override fun toString(): String = """
  |Region [
  |  id: $id
  |  name: $name
  |  acronym: $acronym
  |]
  """.trimMargin()
}
