/*
 * Wraps one nullable theme string; toString spans three lines after trimMargin.
 */
package com.sollevia.whatsat.db

data class SelectUniqueTheme(
  val theme: String?
) {
  override fun toString(): String = """
  |SelectUniqueTheme [
  |  theme: $theme
  |]
  """.trimMargin()
}
