/*
 * Produces the country list for two fixed region ids from the activity's search service. It emits
 * the list as the Single's value or passes any thrown exception downstream.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.sollevia.whatsat.db.Country

class CountrySearchOnSubscribe(private val activity: TestActivity) : SingleOnSubscribe<List<Country>> {
    override fun subscribe(emitter: SingleEmitter<List<Country>>) {
        try {
            emitter.onSuccess(activity.searchService.getCountriesByRegion(arrayListOf(53L, 55L)))

        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
