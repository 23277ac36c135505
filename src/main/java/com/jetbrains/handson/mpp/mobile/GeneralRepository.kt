/*
 * Reports whether the local database looks populated, returning true only when all eight
 * has-queries return a nonzero result.
 */
package com.jetbrains.handson.mpp.mobile

class GeneralRepository(private val dbProvider: DbProvider) {

    fun doesDbContainData(): Boolean {
        // Elvis binds tighter than !=, so each term reads (result ?: 0L) != 0L. A null result
        // counts as empty, and && stops at the first empty table.
        return (dbProvider.db.dataQueries.hasRegion().executeAsOneOrNull() ?: 0L != 0L)
                && (dbProvider.db.dataQueries.hasCountry().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasCity().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasSatellite().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasBeam().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasMapPolygon().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasPower().executeAsOneOrNull() ?: 0L != 0L )
                && (dbProvider.db.dataQueries.hasLineup().executeAsOneOrNull() ?: 0L != 0L )
    }
}
