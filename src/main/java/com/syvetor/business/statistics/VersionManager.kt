/*
 * Keeps the last version the server confirmed and requests only versions above it. requestData
 * compares the given version with the cached one, which is read lazily from the default MMKV
 * store, and sends the request through StatisticsNetController. The response listener saves the
 * version to memory and storage, while the error listener only logs, so a failed version is
 * requested again on the next call.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionManager {

    val TAG = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    val versionKey = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    // -5 means nothing has been loaded yet
    private var cachedVersion: Int = -5

    const val ERROR_CODE_HIGH = -1
    const val ERROR_CODE_MID = -2
    const val ERROR_CODE_LOW = -3
    const val ERROR_CODE_MIN = -4

    private fun loadCachedVersion(): Int {
        // Only saveVersion stores a value, so until a success the cache stays -5 and each call
        // reads storage again; e.g. a stored 3 is cached after the first read.
        if (this.cachedVersion == -5) {
            val mmkv = MMKV.defaultMMKV()
            cachedVersion = mmkv?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        this.cachedVersion = version
        val mmkv = MMKV.defaultMMKV()
        mmkv?.putInt(versionKey, version)
        LogUtils.debug(
            TAG,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + version
        )
    }

    fun requestData(version: Int) {
        LogUtils.debug(
            TAG,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + version + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + loadCachedVersion()
        )
        // Example: with cached 3, version 3 or 2 is skipped and 4 is requested; with nothing
        // stored (-5), any version above -5 is requested.
        if (version <= loadCachedVersion()) {
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            return
        }
        try {

            // The catch covers exceptions thrown synchronously by requestVersion; results reach
            // the listeners later, and each listener carries the requested version.
            StatisticsNetController.instance.requestVersion(version, VersionResponseListener(version), VersionErrorListener(version))
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + e
            )
        }
    }

    class VersionResponseListener<T> constructor(private val version: Int) : Response.Listener<T> {
        override fun onResponse(response: T) {
            // The unchecked cast needs the response to be a JSONObject; any other type throws
            // ClassCastException.
            handleResponse(response as JSONObject)
        }

        fun handleResponse(response: JSONObject) {
                LogUtils.debug(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + version
                )
                saveVersion(version)
            }
    }

    class VersionErrorListener constructor(private val version: Int) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
                LogUtils.error(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + version
                )
            }
    }


}
