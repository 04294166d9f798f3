/*
 * Builds one shared Retrofit, with an RxJava2 call adapter and Gson converter, over an OkHttp
 * client with 45-second timeouts and a persistent cookie jar. init must run before retrofit,
 * client, cookieJar or getServices are touched, or the lateinit fields throw
 * UninitializedPropertyAccessException. The cookie jar also copies received cookies into a
 * separate stored string via setCookie, and rebuilds one cookie from that string on each request.
 */
package com.draverix.eventapp.model.service

import android.content.Context
import android.util.Log
import com.draverix.eventapp.BuildConfig
import com.draverix.eventapp.model.service.services.Services
import com.draverix.eventapp.util.getCookie
import com.draverix.eventapp.util.setCookie
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Injector {
    lateinit var retrofit: Retrofit
    lateinit var client: OkHttpClient
    lateinit var cookieJar: PersistentCookieJar

    fun init(context: Context) {
        createRetrofit(context)
    }

    private fun createRetrofit(context: Context) {
        // The client must exist first, because the Retrofit builder reads the client field on the
        // next line.
        createClient(context)
        retrofit = Retrofit.Builder().client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(createGsonConverterFactory()).baseUrl(BuildConfig.BASE_URL).build()
    }

    private fun createClient(context: Context) {
        client = OkHttpClient.Builder().addInterceptor(createLoggingInterceptor())
            .cookieJar(createCookieJar(context))
            .connectTimeout(45, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS).build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // With level NONE the interceptor is in the chain but writes no request or response lines.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    private fun createCookieJar(context: Context): ClearableCookieJar {
        val cookieCache = SetCookieCache()
        val prefsPersistor = SharedPrefsCookiePersistor(context)
        // The cookieJar field is assigned here as a side effect, so it is set once createClient
        // has run.
        cookieJar = object : PersistentCookieJar(cookieCache, prefsPersistor) {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                Log.d(
                    "CookieJar",
                    "Cookies received from $url: ${cookies.joinToString { it.name }}"
                )
                // Stored as "name;value;domain" so it can be rebuilt in loadForRequest
                setCookie(
                    context,
                    cookies.joinToString { "${it.name};${it.value};${it.domain}" })
                // The parent call stores the cookies in the memory cache and SharedPreferences
                // after the string copy is written.
                super.saveFromResponse(url, cookies)
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                // The parent returns the cached cookies that match this URL.
                val cookies = super.loadForRequest(url)
                Log.d(
                    "CookieJar",
                    "Cookies sent to $url: ${cookies.joinToString { it.name }}"
                )

                val cookiesList = mutableListOf<Cookie>()
                cookiesList.addAll(cookies)

                // A null stored string adds nothing and falls through to the jar's cookies.
                getCookie(context)?.run {
                    val list = this.split(";")
                    // Exactly three parts are needed, so "sid;abc;host" becomes one cookie. Two
                    // cookies saved together, joined by ", ", split into five parts and are
                    // skipped.
                    if (list.isNotEmpty() && list.size == 3) {
                        // Cookie.Builder.domain throws IllegalArgumentException for a value it
                        // cannot use as a domain.
                        cookiesList.add(
                            Cookie.Builder()
                                .name(list[0])
                                .value(list[1])
                                .domain(list[2])
                                .build()
                        )
                        return cookiesList
                    }
                }

                // Reached when nothing was stored or the stored string did not split into three
                // parts.
                return cookies
            }
        }

        return cookieJar
    }

    private fun createGsonConverterFactory(): GsonConverterFactory {
        // Plain Gson with no custom adapters, so JSON keys map straight to field names.
        return GsonConverterFactory.create(GsonBuilder().create())
    }

    fun getServices(): Services {
        // Each call asks Retrofit for a new Services proxy, and all of them share the one client
        // and cookie jar.
        return retrofit.create(Services::class.java)
    }
}
