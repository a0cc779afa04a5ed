/*
 * Reports one fixed analytics event: reportEvent builds a two-field JSON payload from a decoded
 * token and the action code 26, then passes it with the object's decoded report key to
 * SensorsAnalytics.trackEvent.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter2 {

    private val reportKey = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )

    fun reportEvent() {
        val otherEvent = buildPayload(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ), 26)
        SensorsAnalytics.trackEvent(reportKey, otherEvent)
    }

    private fun buildPayload(token: String,action:Int): JSONObject {
        val params = JSONObject()
        try {
            params.put(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), token)
            params.put(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), action)
        } catch (e: JSONException) {
            // A JSONException is only printed, so the caller still gets the object with any fields
            // put before the failure.
            e.printStackTrace()
        }
        return params
    }
}
