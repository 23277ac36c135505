/*
 * Lets a Disposable hand itself to a DisposableStore in a call chain.
 */
package com.sollevia.whatsat.dbkotlinnativeandroid

import io.reactivex.disposables.Disposable

fun Disposable.store(disposableStore: DisposableStore) {
    disposableStore.store(this)
}
