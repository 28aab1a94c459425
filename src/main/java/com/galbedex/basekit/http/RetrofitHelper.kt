/*
 * Exposes ApiService and DownloadService proxies built from one shared Retrofit aimed at
 * Constants.API_HOST, with Gson for bodies and RxJava2 call adapters. Each service is created by
 * lazy on first access, which calls getRetrofit; that builds the Retrofit only while the retrofit
 * field is null and caches it, so both services share one base URL and client.
 */
package com.galbedex.basekit.http

import com.galbedex.basekit.api.ApiService
import com.galbedex.basekit.api.DownloadService
import com.galbedex.basekit.common.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    val service: ApiService by lazy { getRetrofit()!!.create(ApiService::class.java) }
    val downloadService: DownloadService by lazy { getRetrofit()!!.create(DownloadService::class.java) }

    private var retrofit: Retrofit? = null
    private fun getOkHttpClient(): OkHttpClient {
        // Starts from a default client's settings; no interceptors, timeouts or cache are added
        // here.
        val localBuilder = OkHttpClient().newBuilder()
        return localBuilder.build()
    }

    /**
     * 获取retrofit客户端，首次调用时创建
     */
    private fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(Constants.API_HOST)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit
    }
}
