/*
 * Wraps one nullable channel name, printed by toString between bracket lines.
 */
package com.sollevia.whatsat.db

data class SelectUniqueChannelNames(
  val channelName: String?
) {
  override fun toString(): String = """
  |SelectUniqueChannelNames [
  |  channelName: $channelName
  |]
  """.trimMargin()
}
