/*
 * Extensions that choose which RxJava schedulers run the subscription work and which deliver
 * results. The io/main pair does background work and hands results to the Android main thread; the
 * others pair new-thread, computation or io schedulers. There is also an emitter guard.
 */
package com.sollevia.whatsat.extension

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.ioMain(): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.ioMain(): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.newThreadMain(): Observable<T> =
    subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.computationIo(): Observable<T> =
    subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.io())

fun <T> Single<T>.computationIo(): Single<T> =
    subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.io())

fun <T> Observable<T>.doInIo(): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun <T> Single<T>.doInIo(): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

/**
 * Checking isDisposed first keeps an error that arrives after disposal away from RxJava's global
 * error handler.
 */
fun <T> SingleEmitter<T>.onErrorIfNotDisposed(e: Throwable) {
  if (!isDisposed) onError(e)
}
