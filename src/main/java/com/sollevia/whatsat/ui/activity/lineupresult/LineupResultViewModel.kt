/*
 * Runs one lineup search per loadData call. It brackets the call with operationStart and
 * operationEnd, ending on both success and failure. It publishes results on lineupResultData and
 * sends failures to handleError.
 */
package com.sollevia.whatsat.ui.activity.lineupresult

import com.sollevia.whatsat.db.SatellitesByLineUp
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.LineUpSearchDataSerializable
import com.sollevia.whatsat.ui.base.BaseViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LineupResultViewModel @Inject constructor(val model: LineupResultModel) : BaseViewModel() {

    /**
     * A PublishSubject replays nothing, so only observers subscribed before a result arrives
     * receive it.
     */
    val lineupResultData = PublishSubject.create<List<SatellitesByLineUp>>()

    fun loadData(lineupSearchData: LineUpSearchDataSerializable) {
        operationStart()
        model.loadData(lineupSearchData)
                .ioMain()
                .subscribe({
                    operationEnd()
                    lineupResultData.onNext(it)
                }, {
                    operationEnd()
                    handleError(it)
                })
                .store(this@LineupResultViewModel)
    }
}
