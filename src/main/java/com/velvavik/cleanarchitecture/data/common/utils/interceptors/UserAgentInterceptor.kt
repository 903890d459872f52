/*
 * Stamps every request with one User-Agent string, built once at construction from the app label,
 * package name, SDK level and a readable device name. header replaces any User-Agent the request
 * already carries.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor  @Inject constructor(
    @ApplicationContext context: Context
) : Interceptor {

    companion object {
        private const val USER_AGENT = "User-Agent"
    }

    private val userAgent: String

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest: Request = chain.request().newBuilder()
            .header(USER_AGENT, userAgent)
            .build()
        return chain.proceed(newRequest)
    }

    private fun getApplicationName(context: Context): String {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes is 0 when the label is not a string resource, so the literal label text is used
        // instead.
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
    }

    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // Avoids repeating the maker when the model already names it. For example, manufacturer
        // Google with model Pixel 5 gives Google Pixel 5, while model Google Pixel gives just
        // Google Pixel. startsWith is case-sensitive.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer).toString() + " " + model
        }
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and keeps the rest, so samsung
     * galaxy becomes Samsung Galaxy. Non-letters before a word's first letter do not use up the
     * capital.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val sb = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            sb.append(c)
        }
        return sb.toString()
    }

    /**
     * Runs once, after the userAgent declaration, so every intercept reuses the same string.
     */
    init {
        userAgent = getApplicationName(context) + "/9.6.57 (" + context.packageName + "; build:1012 Android SDK " + Build.VERSION.SDK_INT + ") okhttp/4.9.2 " + getDeviceName()
    }
}
