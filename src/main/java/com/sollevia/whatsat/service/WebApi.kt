/*
 * Declares the Retrofit endpoints for the backend: a city dictionary, sync data for satellites,
 * beams, lineups and powers, and a sync check. Each method returns an unstarted Call that the
 * caller must execute to send the request.
 */
package com.sollevia.whatsat.service

import com.sollevia.whatsat.model.BeamResponse
import com.sollevia.whatsat.model.CityResponse
import com.sollevia.whatsat.model.LineUpResponse
import com.sollevia.whatsat.model.PowerResponse
import com.sollevia.whatsat.model.SatelliteResponse
import com.sollevia.whatsat.model.SyncCheckResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming

interface WebApi {

    @Streaming
    @GET("dictionary/cities")
    fun getCities(): Call<CityResponse>

    @Streaming
    @GET("sync/satellite")
    fun getSatellites(): Call<SatelliteResponse>

    @Streaming
    @GET("sync/beam")
    fun getBeams(): Call<BeamResponse>

    @Streaming
    @GET("sync/lineup")
    fun getLineups(): Call<LineUpResponse>

    @Streaming
    @GET("sync/power")
    fun getPowers(): Call<PowerResponse>

    @Streaming
    @GET("sync/check")
    fun checkSync(): Call<SyncCheckResponse>
}
