/*
 * Wraps one nullable orbital position; toString prints it between bracket lines.
 */
package com.sollevia.whatsat.db

data class SelectAllOrbitalPositions(
  val orbitalPosition: String?
) {
  override fun toString(): String = """
  |SelectAllOrbitalPositions [
  |  orbitalPosition: $orbitalPosition
  |]
  """.trimMargin()
}
