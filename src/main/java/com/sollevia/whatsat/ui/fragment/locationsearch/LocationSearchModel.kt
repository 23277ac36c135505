/*
 * Fetches location data from SearchService inside RxJava Singles: regions first, then countries
 * for chosen region ids, then cities for chosen country ids. Each method runs its query when
 * subscribed and sorts the result by name, with null names sorting as "-". It then emits the list
 * once, or logs the exception and passes it to tryOnError.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch

import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.enums.RegionEnum
import com.sollevia.whatsat.model.RegionNameAcronym
import com.sollevia.whatsat.util.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

class LocationSearchModel @Inject constructor(private val searchService: SearchService, private val logger: Logger) {

    fun loadRegions(): Single<List<RegionNameAcronym>> =
        Single.create { emitter: SingleEmitter<List<RegionNameAcronym>> ->
            try {
                // The list is sorted twice. The final sort on the mapped regionName decides the
                // order; because sortedBy is stable, the first sort on the raw name only orders
                // regions that map to the same regionName.
                emitter.onSuccess(
                    searchService.getAllRegions().sortedBy { it.name ?: "-" }
                    .mapNotNull { region ->
                            val acronym = region.acronym
                            // A region is dropped when its acronym is null or empty, or when
                            // RegionEnum.getRegionName returns an empty string or "-". For
                            // example, a region whose acronym maps to "-" never reaches the
                            // emitted list.
                            if (acronym != null && acronym.isNotEmpty()) {
                                val regionName = RegionEnum.getRegionName(acronym)
                                if (regionName.isNotEmpty() && regionName != "-") {
                                    RegionNameAcronym(regionName, region.acronym!!, region.id)
                                } else {
                                    null
                                }
                            } else null
                        }.sortedBy { it.regionName }
                )
            } catch (e: Exception) {
                logger.error(e)
                emitter.tryOnError(e)
            }
        }

    fun loadCountries(regionIds: List<Long>): Single<List<Country>> =
        Single.create { emitter: SingleEmitter<List<Country>> ->
            try {
                emitter.onSuccess(searchService.getCountriesByRegion(regionIds).sortedBy { it.name ?: "-" })
            } catch (e: Exception) {
                logger.error(e)
                emitter.tryOnError(e)
            }
        }

    fun loadCities(countryIds: List<Long>): Single<List<City>> =
        Single.create { emitter: SingleEmitter<List<City>> ->
            try {
                emitter.onSuccess(searchService.getCitiesByCountry(countryIds).sortedBy { it.name ?: "-" })
            } catch (e: Exception) {
                logger.error(e)
                emitter.tryOnError(e)
            }
        }

}
