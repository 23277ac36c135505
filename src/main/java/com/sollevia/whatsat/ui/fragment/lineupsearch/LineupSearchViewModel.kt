/*
 * Runs lineup searches for the UI. Each call marks an operation as started and subscribes to
 * LineupSearchModel.loadData through the ioMain extension. On either outcome it ends the
 * operation, then pushes the result to lineupSearchData or hands the error to handleError. The
 * subscription is passed to store with this view model.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch

import com.jetbrains.handson.mpp.mobile.AvailableLineUpOptions
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.ui.base.BaseViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LineupSearchViewModel @Inject constructor(val model: LineupSearchModel) : BaseViewModel() {

    /**
     * PublishSubject replays nothing, so an observer that subscribes after a result is emitted
     * never sees it. Errors go to handleError and never reach this subject.
     */
    val lineupSearchData: PublishSubject<AvailableLineUpOptions> = PublishSubject.create()

    fun loadDataWithEmptyParams() {
        loadData(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())
    }

    fun loadData(
        channelNames: List<String>,
        packages: List<String>,
        satelliteIds: List<Long>,
        languages: List<String>,
        resolutions: List<String>,
        isEncrypted: List<Boolean>,
        themes: List<String>
    ) {
        operationStart()
        model.loadData(channelNames, packages, satelliteIds, languages, resolutions, isEncrypted, themes)
            .ioMain()
            .subscribe(
                {
                    operationEnd()
                    lineupSearchData.onNext(it)
                },
                {
                    operationEnd()
                    handleError(it)
                }
            )
            .store(this)
    }


}
