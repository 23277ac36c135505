/*
 * Fetches the beams for a satellite through the model after ioMain, pushing each list to the beams
 * subject and any failure to the base class loading and error subjects.
 */
package com.sollevia.whatsat.ui.activity.satellitemap

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.ui.base.BaseViewModel

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class SatelliteMapActivityViewModel @Inject constructor(val model: SatelliteMapActivityModel) : BaseViewModel() {

    /**
     * A PublishSubject replays nothing, so only observers subscribed before a load finishes
     * receive its list.
     */
    val beams = PublishSubject.create<List<Beam>>()

    fun loadBeams(satelliteId: Long) {
        loadingObservable.onNext(true)
        model.loadBeams(satelliteId)
                .ioMain()
                .subscribe({
                    beams.onNext(it)
                }, {
                    // On failure the loading flag is cleared before the error is published.
                    loadingObservable.onNext(false)
                    errorObservable.onNext(it)
                })
                .store(this)
    }
}
