/*
 * Drives the location search screen through three loaders: loadRegions, loadCountries and
 * loadCities. Each one marks an operation started and subscribes to the matching
 * LocationSearchModel Single through ioMain. When that Single finishes, the loader ends the
 * operation, then publishes to regions, countries or cities, or passes the error to handleError.
 * Subscriptions go to store with this view model.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch

import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.RegionNameAcronym
import com.sollevia.whatsat.ui.base.BaseViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LocationSearchViewModel @Inject constructor(val model: LocationSearchModel) : BaseViewModel() {

    /**
     * These subjects emit only to observers already subscribed, so the UI has to subscribe before
     * calling a loader. Errors never reach them, so they keep emitting on later calls.
     */
    val regions: PublishSubject<List<RegionNameAcronym>> = PublishSubject.create()
    val countries: PublishSubject<List<Country>> = PublishSubject.create()
    val cities: PublishSubject<List<City>> = PublishSubject.create()

    fun loadRegions() {
        operationStart()
        model.loadRegions().ioMain()
            .subscribe(
                {
                    operationEnd()
                    regions.onNext(it)
                },
                {
                    operationEnd()
                    handleError(it)
                }
            )
            .store(this)
    }

    fun loadCountries(regionIds: List<Long>) {
        operationStart()
        model.loadCountries(regionIds).ioMain()
            .subscribe(
                {
                    operationEnd()
                    countries.onNext(it)
                },
                {
                    operationEnd()
                    handleError(it)
                }
            )
            .store(this)
    }

    fun loadCities(countryIds: List<Long>) {
        operationStart()
        model.loadCities(countryIds).ioMain()
            .subscribe(
                {
                    operationEnd()
                    cities.onNext(it)
                },
                {
                    operationEnd()
                    handleError(it)
                }
            )
            .store(this)
    }


}
