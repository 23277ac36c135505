/*
 * Wraps one nullable package name as package_; toString spans three lines.
 */
package com.sollevia.whatsat.db

data class SelectUniquePackages(
  val package_: String?
) {
  override fun toString(): String = """
  |SelectUniquePackages [
  |  package_: $package_
  |]
  """.trimMargin()
}
