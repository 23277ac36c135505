/*
 * Declares a store that accepts Disposable objects and a dispose operation.
 */
package com.sollevia.whatsat.dbkotlinnativeandroid

import io.reactivex.disposables.Disposable

interface DisposableStore {
  fun store(disposable: Disposable)
  fun dispose()
}
