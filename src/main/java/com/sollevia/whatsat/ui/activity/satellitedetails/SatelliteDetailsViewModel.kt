/*
 * Drives the satellite details screen. Each load call subscribes to the model's Single, switches
 * the base class's loading stream on, and forwards either the value to a subject or the error to
 * the error stream. The subjects are PublishSubjects, so a view must subscribe before calling a
 * load method or it misses the result.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.OptionalData
import com.sollevia.whatsat.ui.base.BaseViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SatelliteDetailsViewModel @Inject constructor(val model: SatelliteDetailsModel) : BaseViewModel() {

    val satellite = PublishSubject.create<OptionalData<Satellite>>()
    val beams = PublishSubject.create<List<Beam>>()

    fun loadSatellite(satelliteId: Long) {
        loadingObservable.onNext(true)
        model.loadSatellite(satelliteId)
                .ioMain()
                .subscribe({
                    // Loading is turned off before the value is pushed, so satellite observers
                    // already see the spinner off.
                    loadingObservable.onNext(false)
                    satellite.onNext(it)
                }, {
                    loadingObservable.onNext(false)
                    errorObservable.onNext(it)
                })
                .store(this)
    }

    fun loadBeams(satelliteId: Long) {
        loadingObservable.onNext(true)
        model.loadBeams(satelliteId)
                .ioMain()
                .subscribe({
                    beams.onNext(it)
                }, {
                    loadingObservable.onNext(false)
                    errorObservable.onNext(it)
                })
                .store(this)
    }

}
