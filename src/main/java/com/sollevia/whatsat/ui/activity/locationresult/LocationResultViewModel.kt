/*
 * Connects the location result screen to LocationResultModel by running a search and pushing the
 * satellites to observers through a PublishSubject. The loading state from BaseViewModel brackets
 * each request, and errors go to handleError.
 */
package com.sollevia.whatsat.ui.activity.locationresult

import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.LocationSearchData
import com.sollevia.whatsat.ui.base.BaseViewModel

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class LocationResultViewModel @Inject constructor(val model: LocationResultModel) : BaseViewModel() {

    /**
     * As a PublishSubject it keeps no value, so an observer that subscribes after a result has
     * been emitted misses it.
     */
    val locationResultData = PublishSubject.create<List<SatelliteWithBeam>>()

    fun loadData(locationSearchData: LocationSearchData) {
        // Each success or error path calls operationEnd, so every start is matched by exactly one
        // end.
        operationStart()
        model.loadData(locationSearchData)
                .ioMain()
                .subscribe({
                    operationEnd()
                    locationResultData.onNext(it)
                }, {
                    operationEnd()
                    handleError(it)
                }).store(this)
    }
}
