package com.sollevia.whatsat.ui.activity.sync

/**
 * Declares a concrete subclass of SyncProgressActivity that adds no members.
 */
class SyncProgressActivityTablet : SyncProgressActivity()
