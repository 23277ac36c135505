/*
 * Mutable holder with one list per line-up filter, which callers fill and read; nothing here fills
 * or checks the lists.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.Satellite

class AvailableLineUpOptions {
    var channelNames: MutableList<String> = mutableListOf()
    var packages: MutableList<String> = mutableListOf()
    var satellites: MutableList<Satellite> = mutableListOf()
    var languages: MutableList<String> = mutableListOf()
    var resolutions: MutableList<String> = mutableListOf()
    var encryptions: MutableList<Boolean> = mutableListOf()
    var themes: MutableList<String> = mutableListOf()
    /**
     * This list is separate from languages, and nothing here links the two.
     */
    var unfilteredLanguages: MutableList<String> = mutableListOf()
}
