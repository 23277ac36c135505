/*
 * Turns a location search into a lazy Single of satellites with beams. The most specific filter
 * present in LocationSearchData picks which SearchService query runs: cities first, then
 * countries, then regions. The query runs only when the Single is subscribed. Results are copied
 * into a fresh list, and any exception is logged and passed on as the Single's error.
 */
package com.sollevia.whatsat.ui.activity.locationresult

import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.model.LocationSearchData
import com.sollevia.whatsat.util.Logger

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

import java.util.ArrayList

import javax.inject.Inject

class LocationResultModel @Inject constructor(private val searchService: SearchService, private val logger: Logger) {

    /**
     * The search runs once per subscription, not when this method is called. If cities, countries
     * and regions are all null or empty, it emits an empty list instead of failing.
     */
    fun loadData(locationSearchData: LocationSearchData): Single<List<SatelliteWithBeam>> {
        return Single.create<List<SatelliteWithBeam>>(SingleOnSubscribe { emitter ->
            try {
                val satellites = ArrayList<SatelliteWithBeam>()
                // Order matters: a search with cities and countries goes to the city query, which
                // also gets regions, countries, power and elevation. The country and region
                // queries ignore power and elevation.
                if (!locationSearchData.cityNames.isNullOrEmpty()) {
                    satellites.addAll(searchService.searchSatellitesByCities(locationSearchData.regionAcronyms, locationSearchData.countryNames, locationSearchData.cityNames, locationSearchData.power, locationSearchData.elevation))
                } else if (!locationSearchData.countryNames.isNullOrEmpty()) {
                    satellites.addAll(searchService.searchSatellitesByCountries(locationSearchData.regionAcronyms, locationSearchData.countryNames))
                } else if (!locationSearchData.regionAcronyms.isNullOrEmpty()) {
                    satellites.addAll(searchService.searchSatellitesByRegions(locationSearchData.regionAcronyms))
                }
                // Emits the collected list once; it is empty if no branch matched.
                emitter.onSuccess(satellites)

            } catch (exception: Exception) {
                logger.error(exception)
                // tryOnError does not throw if the subscriber has already disposed, so a late
                // failure is logged but not rethrown.
                emitter.tryOnError(exception);
            }
        })
    }
}
