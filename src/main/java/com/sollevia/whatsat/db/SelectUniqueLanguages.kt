/*
 * Wraps one nullable language string; toString spans three lines after trimMargin.
 */
package com.sollevia.whatsat.db

data class SelectUniqueLanguages(
  val language: String?
) {
  override fun toString(): String = """
  |SelectUniqueLanguages [
  |  language: $language
  |]
  """.trimMargin()
}
