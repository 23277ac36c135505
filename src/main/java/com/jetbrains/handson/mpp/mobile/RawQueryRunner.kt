/*
 * Splits a script on semicolons and runs each non-empty statement through rawQuery, logging each
 * one.
 */
package com.jetbrains.handson.mpp.mobile

class RawQueryRunner(private val dbProvider : DbProvider) {

    fun getDbProvider() : DbProvider {
        return dbProvider
    }

    fun runMultipleQueries(queries: String) {
        queries.split(";").forEach { query ->
            if(query.length > 0) {
                log("Running query $query")
                // A failing statement is logged and skipped, so the later ones still run.
                try {
                    rawQuery(query);
                }
                catch (e: Exception) {
                    log("FAILED to run query $query")
                }
            }
        }
    }

    /**
     * There is no catch here, so an exception from rawQuery reaches the caller.
     */
    fun runInsertQuery(query: String) {
        rawQuery(query);
    }
}
