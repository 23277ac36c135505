/*
 * Exposes satellite and orbital-position lists to observers through two PublishSubjects. Each of
 * the three load methods wraps one model call between operationStart and operationEnd, and passes
 * any failure to handleError.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch

import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.ui.base.BaseViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SatelliteSearchViewModel @Inject constructor(val model: SatelliteSearchModel) : BaseViewModel() {

    /**
     * A PublishSubject replays nothing, so an observer that subscribes after a load finishes
     * misses that list; both satellite loads push into this one subject.
     */
    val satellites = PublishSubject.create<List<Satellite>>()
    val orbitalPositions = PublishSubject.create<List<String>>()


    fun loadSatellites() {
        operationStart()
        // operationEnd is called in both the success and the error branch, so each operationStart
        // is paired with exactly one end.
        model.loadSatellites().ioMain().subscribe({ satellites ->
            operationEnd()
            this.satellites.onNext(satellites)
        }, { error ->
            operationEnd()
            handleError(error)
        }).store(this)
    }

    fun loadOrbitalPositions() {
        operationStart()
        model.loadOrbitalPositions().ioMain().subscribe({ orbitalPositions ->
            operationEnd()
            this.orbitalPositions.onNext(orbitalPositions)
        }, { error ->
            operationEnd()
            handleError(error)
        }).store(this)
    }

    fun loadSatellitesByOrbitalPositions(orbitalPositions: List<String>) {
        operationStart()
        model.loadSatellitesByOrbitalPositions(orbitalPositions).ioMain().subscribe({ satellites ->
            operationEnd()
            this.satellites.onNext(satellites)
        }, { error ->
            operationEnd()
            handleError(error)
        }).store(this)
    }
}
