package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.Satellite

/**
 * Every list starts empty, so options that are never filled in offer no choices.
 */
class AvailableLineUpOptions {
    var channelNames: List<String> = mutableListOf()
    var packages: List<String> = mutableListOf()
    var satellites: List<Satellite> = mutableListOf()
    var languages: List<String> = mutableListOf()
    var resolutions: List<String> = mutableListOf()
    var encryptions: List<Boolean> = mutableListOf()
    var themes: List<String> = mutableListOf()
    var unfilteredLanguages: List<String> = mutableListOf()
}
