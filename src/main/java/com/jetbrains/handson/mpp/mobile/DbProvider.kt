/*
 * Opens the database through createDb once for each instance and exposes it.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.WhatSatDb

class DbProvider {
    val db: WhatSatDb = createDb()
}
