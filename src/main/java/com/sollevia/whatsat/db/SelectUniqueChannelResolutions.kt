/*
 * Wraps one nullable sdHd resolution string; toString spans three lines.
 */
package com.sollevia.whatsat.db

data class SelectUniqueChannelResolutions(
  val sdHd: String?
) {
  override fun toString(): String = """
  |SelectUniqueChannelResolutions [
  |  sdHd: $sdHd
  |]
  """.trimMargin()
}
