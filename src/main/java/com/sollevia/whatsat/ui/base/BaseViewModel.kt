/*
 * Reports errors and a loading flag through two PublishSubjects that a fragment subscribes to;
 * events emitted before anyone subscribes are lost.
 */
package com.sollevia.whatsat.ui.base

import androidx.lifecycle.ViewModel
import com.sollevia.whatsat.dbkotlinnativeandroid.DisposableStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

open class BaseViewModel : ViewModel(), DisposableStore {

    private val disposables = CompositeDisposable()
    val errorObservable: PublishSubject<Throwable> = PublishSubject.create()
    val loadingObservable: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Used only as a counter of running operations, so after two starts and one end progress stays
     * shown.
     */
    private val loading = mutableListOf<Int>()

    override fun store(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() {
        disposables.clear()
    }

    private fun showProgress() {
        loadingObservable.onNext(true)
    }

    private fun hideProgress() {
        loadingObservable.onNext(false)
    }

    fun handleError(t: Throwable) {
        errorObservable.onNext(t)
        t.printStackTrace()
    }

    fun operationStart() {
        loading.add(0)
        showProgress()
    }

    fun operationEnd() {
        // An end with nothing running is ignored but still emits false.
        if (loading.isNotEmpty()) loading.removeAt(0)
        if (loading.isEmpty()) {
            hideProgress()
        }
    }
}
