/*
 * Holds one channel lineup entry (satellite, beam, tuning parameters and package) as a value Gson
 * can read and Java can serialize.
 */
package com.sollevia.whatsat.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only id is non-null. package_ takes the JSON key package, which is a Kotlin keyword.
 */
data class LineupData(
    val id: Long,
    val satelliteId: Long?,
    val beamName: String?,
    val region: String?,
    val channelName: String?,
    val language: String?,
    val theme: String?,
    val sdHd: String?,
    val transmissionSystem: String?,
    val transmissionMode: String?,
    val modulation: String?,
    val fec: String?,
    val tpNumber: String?,
    val frequency: String?,
    val encrypted: Boolean?,
    val tierOneChannels: Boolean?,
    @SerializedName("package") val package_: String?
): Serializable
