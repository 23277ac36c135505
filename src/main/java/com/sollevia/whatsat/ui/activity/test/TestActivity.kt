/*
 * Runs manual test queries against the local database: each button starts a Single on the io
 * scheduler and delivers its result on the main thread, where the progress overlay and timer stop
 * and the results panel shows the rows. Every subscription is passed to store, which keeps it in a
 * CompositeDisposable until dispose runs in onDestroy. refreshData writes a SyncDataModel into the
 * database and then runs the same data check as startup. The results panel's visibility is the
 * state that onBackPressed and the query handlers share.
 */
package com.sollevia.whatsat.ui.activity.test

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.jetbrains.handson.mpp.mobile.DatabaseRepository
import com.jetbrains.handson.mpp.mobile.DbProvider
import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.R
import com.sollevia.whatsat.dbkotlinnativeandroid.DisposableStore
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.model.SyncDataModel
import com.sollevia.whatsat.service.sync.ApiDataSyncService
import com.sollevia.whatsat.ui.base.BaseActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_test.*

abstract class TestActivity : BaseActivity(), DisposableStore {

    @Inject
    lateinit var apiDataSyncService: ApiDataSyncService

    @Inject
    lateinit var dbProvider: DbProvider

    @Inject
    lateinit var searchService: SearchService

    // This is a var because dispose replaces it: a disposed CompositeDisposable disposes anything
    // added to it later, so subscriptions stored after dispose would be cancelled at once.
    private var disposables = CompositeDisposable()

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test)
        setupTestLayout()
    }

    private fun setupTestLayout() {

        // The panel stays hidden until a query finishes; onBackPressed uses its visibility to
        // decide whether back closes it or leaves.
        findViewById<RelativeLayout>(R.id.test_layout_results)?.visibility = View.GONE

        loading_text.text = "Checking DB data:"
        showProgress(null)

        // The database check runs when the screen opens. tryOnError is used so that a failure
        // after the subscriber has disposed is dropped instead of being reported as undeliverable.
        Single.create<Boolean> { emitter ->
            try {
                emitter.onSuccess(searchService.doesDbContainData())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.tryOnError(e)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    hasData.text = "doesDbContainData() = ${if (result) "true" else "false"}"
                    hideProgressWithTimer()
                    loading_text.text = "DB data check completed in:"
                }, { error ->
                    hideProgressWithTimer()
                    error.printStackTrace()
                    Toast.makeText(this, "Loading failed", Toast.LENGTH_LONG).show()
                })
                .store(this)

        sync.setOnClickListener(SyncDataClickListener(this))

        getAllOrbitalPositions.setOnClickListener(OrbitalPositionClickListener(this))

        getAllSatellites.setOnClickListener(SatelliteClickListener(this))

        getSatellitesByOrbitalPositions.setOnClickListener(SatelliteSearchClickListener(this))

        getAllRegions.setOnClickListener(RegionSearchClickListener(this))

        getCountriesByRegion.setOnClickListener(CountrySearchClickListener(this))

        getCitiesByCountry.setOnClickListener {
            // If the view is not a Button, the safe call gives null, and toString turns that into
            // the string "null". The value is therefore never empty, so showProgress always sets
            // the loading label on this path.
            showProgress((it as? Button)?.text.toString())
            Single.create<List<City>> { emitter ->
                try {
                    // The country ids are fixed in this test, so each tap runs the same query.
                    emitter.onSuccess(searchService.getCitiesByCountry(arrayListOf(384L, 224L)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        hideProgressWithTimer()
                        // Each City is shown through its toString. The tapped button's label
                        // becomes the panel title.
                        showTestLayoutData(result.map { city -> city.toString() }, (it as? Button)?.text.toString())

                    }, { error ->
                        hideProgressWithTimer()
                        error.printStackTrace()
                        Toast.makeText(this, "Data search failed", Toast.LENGTH_LONG).show()
                    })
                    .store(this)
        }

        searchSatellitesByRegions.setOnClickListener {
            showProgress((it as? Button)?.text.toString())
            // The subscriber's cast to T is unchecked. A result that is not a list would only fail
            // here, when the result is mapped in the success callback.
            Single.create(SearchSatellitesByRegionsSubscriber<List<Any?>>(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        hideProgressWithTimer()
                        showTestLayoutData(result.map { satellite -> satellite.toString() }, (it as? Button)?.text.toString())

                    }, { error ->
                        hideProgressWithTimer()
                        error.printStackTrace()
                        Toast.makeText(this, "Data search failed", Toast.LENGTH_LONG).show()
                    })
                    .store(this)
        }

        searchSatellitesByCountries.setOnClickListener(SearchSatellitesByCountriesClickListener(this))

        searchSatellitesByCities.setOnClickListener(SearchSatellitesByCitiesClickListener(this))

        getUniqueChannelNames.setOnClickListener(UniqueChannelNamesClickListener(this))

        getUniquePackages.setOnClickListener(UniquePackagesClickListener(this))

        getUniqueLanguages.setOnClickListener(UniqueLanguagesClickListener(this))

        getUniqueChannelResolutions.setOnClickListener(UniqueChannelResolutionsClickListener(this))

        getUniqueTheme.setOnClickListener(UniqueThemeClickListener(this))

        searchSatellitesByLineUp.setOnClickListener(SearchSatellitesByLineUpClickListener(this))

        getSatelliteById.setOnClickListener(SatelliteByIdClickListener(this))

        getBeamsForSatellite.setOnClickListener(BeamSearchClickListener(this))

        getMapPolygonsForBeam.setOnClickListener(MapPolygonSearchClickListener(this))

        back.setOnClickListener {
            onBackPressed()
        }

        test_crash.setOnClickListener(TestCrashClickListener)
    }

    fun showTestLayoutData(result: List<String?>?, title: String?) {
        // A null or empty result becomes a single "No results found" row, so the panel never opens
        // blank.
        val resultList = if(result == null || result.isEmpty()) arrayListOf("No results found") else result

        currentQuery.text = title
        // ArrayAdapter binds each string to the row layout, which must be a TextView for this
        // constructor.
        listView.adapter = ArrayAdapter<String?>(this, R.layout.list_item, resultList)
        findViewById<RelativeLayout>(R.id.test_layout_results)?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Pending subscriptions are disposed before super so that no callback reaches the views of
        // a destroyed activity.
        dispose()
        super.onDestroy()
    }

    fun refreshData(data: SyncDataModel) {
        // On success, progress is not hidden here; setupViews runs a second check and hides it
        // when that check finishes. The timer therefore covers both the import and the check.
        findViewById<TextView>(R.id.loading_text)?.text = "Database import in progress:"
        importData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    setupViews()
                }, { error ->
                    hideProgressWithTimer()
                    error.printStackTrace()
                    Toast.makeText(this, "Loading failed", Toast.LENGTH_LONG).show()
                })
                .store(this)
    }

    fun showProgress(progressText: String? = null) {
        findViewById<FrameLayout>(R.id.progress)?.visibility = View.VISIBLE
        // The base is reset to the current elapsed time so the timer measures only this operation,
        // not the time since an earlier call.
        timer?.base = SystemClock.elapsedRealtime()
        timer?.start()
        // The text passed in only decides whether the label changes; the label shown is fixed.
        // Null or empty leaves the current label, as the startup check does.
        if (!progressText.isNullOrEmpty()) findViewById<TextView>(R.id.loading_text)?.text = "Query completed in:"
    }

    fun hideProgressWithTimer() {
        // The loading label is left as it is, so it stays next to the stopped timer as the caption
        // for the elapsed time.
        findViewById<FrameLayout>(R.id.progress)?.visibility = View.GONE
        timer?.stop()
    }

    private fun setupViews() {
        // This mirrors the startup check, but it keeps the "Sync completed in:" label, so the
        // timer reads as sync time.
        findViewById<TextView>(R.id.loading_text)?.text = "Sync completed in:"
        Single.create<Boolean> { emitter ->
            try {
                emitter.onSuccess(searchService.doesDbContainData())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.tryOnError(e)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    hasData.text = "doesDbContainData() = ${if (result) "true" else "false"}"
                    hideProgressWithTimer()
                }, { error ->
                    hideProgressWithTimer()
                    error.printStackTrace()
                    Toast.makeText(this, "Loading failed", Toast.LENGTH_LONG).show()
                })
                .store(this)
    }

    private fun importData(data: SyncDataModel): Single<Boolean> {
        // The import is deferred until subscription, so it runs on the scheduler chosen by the
        // caller in refreshData. It emits true only after replaceAllData returns.
        return Single.create<Boolean> { emitter ->
            try {
                Log.e("DB", "DB DATA PROCESS STARTED")
                // A new repository is built on each call over the injected provider, and all eight
                // collections from the model are passed in one call.
                DatabaseRepository(dbProvider).replaceAllData(
                        data.regions,
                        data.countries,
                        data.cities,
                        data.satellites,
                        data.beams,
                        data.mapPolygons,
                        data.powers,
                        data.lineups
                )
                Log.e("DB", "DB DATA PROCESS FINISHED")
                emitter.onSuccess(true)
            } catch (e: Exception) {
                // The error is sent before it is printed. If the subscriber is already gone,
                // tryOnError drops it.
                emitter.tryOnError(e)
                e.printStackTrace()
            }
        }
    }

    override fun store(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() {
        // Disposing cancels every stored subscription in one step. A new container is created
        // afterwards so store keeps working.
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    override fun onBackPressed() {
        val resultLayout = findViewById<RelativeLayout>(R.id.test_layout_results)
        if (resultLayout != null && resultLayout.visibility == View.VISIBLE) {
            // The first back press only closes the results panel. A second press, with the panel
            // gone, reaches the default back behaviour.
            findViewById<RelativeLayout>(R.id.test_layout_results)?.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
