/*
 * Builds one Retrofit client for the backend and exposes the WebApi it generates. The init block
 * first creates an OkHttp client with basic request logging and 80-second connect, read and write
 * timeouts. It then builds a Retrofit instance on that client, which parses JSON with Gson and
 * gives Rx calls the io scheduler.
 */
package com.sollevia.whatsat.service

import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.environment.EnvironmentService
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class WebService {

    private val httpClient: OkHttpClient
    private val retrofit: Retrofit
    val webApi: WebApi

    /**
     * Computed from the current environment on every read, but only init reads it. An environment
     * change after the instance exists does not reach its Retrofit client.
     */
    private val baseUrl: String
        get() = EnvironmentService.environment.getBackendUrl(WhatsatApplication.applicationContext())

    init {

        val logging = HttpLoggingInterceptor()

        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        // add logging as last interceptor
        httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(80, TimeUnit.SECONDS)
            .readTimeout(80, TimeUnit.SECONDS)
            .writeTimeout(80, TimeUnit.SECONDS)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

        // The generated WebApi is shared by every caller of this instance.
        webApi = retrofit.create(WebApi::class.java)
    }

    companion object {

        private var instance: WebService? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): WebService {
            if (instance == null) {
                instance = WebService()
            }
            return instance!!
        }
    }
}
