/*
 * Exposes satellite map data to the UI through two PublishSubjects. Each load call marks an
 * operation as started and runs the model's Single through ioMain. On success it pushes the result
 * to its subject, then ends the operation. On failure it ends the operation and forwards the error
 * to errorObservable. Each subscription is passed to store(this).
 */
package com.sollevia.whatsat.ui.fragment.satellitemap

import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.MapPolygonWithCoordinates
import com.sollevia.whatsat.model.SatelliteCircle
import com.sollevia.whatsat.ui.base.BaseViewModel

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class SatelliteMapViewModel @Inject constructor(val model: SatelliteMapModel) : BaseViewModel() {

    /**
     * PublishSubject replays nothing, so an observer that subscribes after a load completes misses
     * that result.
     */
    val polygons: PublishSubject<List<MapPolygonWithCoordinates>> = PublishSubject.create()
    val circles: PublishSubject<SatelliteCircle> = PublishSubject.create()

    fun loadPolygons(beamId: Long, isUplink: Boolean) {

        operationStart()

        // The model takes the uplink flag as a Long, 1 for true and 0 for false.
        model
            .loadPolygons(beamId, if (isUplink) 1L else 0L)
            .ioMain()
            .subscribe({

                polygons.onNext(it)
                operationEnd()

            }, {

                operationEnd()
                errorObservable.onNext(it)
            })
            .store(this)
    }

    fun loadCircles(is360: Boolean, orbitSlot: Double) {

        operationStart()

        model
            .loadCircles(is360, orbitSlot)
            .ioMain()
            .subscribe({

                circles.onNext(it)
                operationEnd()

            }, {

                operationEnd()
                errorObservable.onNext(it)
            })
            .store(this)
    }
}
