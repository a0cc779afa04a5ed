/*
 * Counts shows and clicks of reward-video ads, keeps the counts in an MMKV store and reports them
 * with ad details to SensorsAnalytics. Each public method first calls isRewardVideo and returns
 * early for any other ad. The counters are companion fields shared by all instances, and zero
 * means not yet read, which makes loadShowCount and loadClickCount read storage again.
 * reportAdResult sends an action-1 event at once, while reportDelayedStats sends an action-2 event
 * 45 seconds later with a page name added.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.date.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainThreadHelper

class RewardVideoTracker {

    companion object {
        /**
         * Shared in-memory show count; 0 also means the stored value has not been read, so a
         * stored 0 is read again on each load.
         */
        private var showCount: Int = 0
        /**
         * Shared click count with the same 0-means-unread rule, restored by loadClickCount only
         * under a matching marker.
         */
        private var clickCount: Int = 0
        val logTag = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        private val reportKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        private val userIdKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        private val clickCountKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        private val showCountKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RewardVideoTracker() }
    }

    fun countShow(adWorker: AdWorker?) {
        val isRv = isRewardVideo(adWorker)
        if (!isRv) {
            return
        }
        // The stored count is read only while the in-memory count is 0, so counting continues from
        // the stored total; e.g. a stored 7 becomes 8 after this call.
        if (showCount == 0) {
            loadShowCount()
        }
        showCount += 1
        val mmkv = MMKV.mmkvWithID(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        mmkv?.encode(showCountKey, showCount)
        LogUtils.debug(
            logTag,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + showCount
        )
    }

    fun countClick(adWorker: AdWorker?) {
        val isRv = isRewardVideo(adWorker)
        if (!isRv) {
            return
        }
        // loadClickCount leaves the count at 0 when the marker differs, so the first click after a
        // marker change is stored as 1.
        if (clickCount == 0) {
            loadClickCount()
        }
        clickCount += 1
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ))
        mmkv?.encode(clickCountKey, clickCount)
        LogUtils.debug(
            logTag,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + clickCount
        )
    }

    /**
     * Logs the time now and schedules the report; the ad details are read inside the delayed task,
     * so they reflect the ad worker's state when the task runs, not at call time.
     */
    fun reportDelayedStats(adWorker: AdWorker?, pos: String) {
        val isRv = isRewardVideo(adWorker)
        if (!isRv) {
            return
        }
        val curTime = TimeUtils.getNowString()
        if (curTime != null) {
            LogUtils.debug(
                logTag,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + curTime
            )
        }
        // The delay is 45 * 1000L = 45000 ms, and the task is posted through MainThreadHelper.
        MainThreadHelper.postDelayed({
            val curTime = TimeUtils.getNowString()
            if (curTime != null) {
                LogUtils.debug(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + curTime
                )
            }
            var posId = 0
            var ecpm = 0.0
            var adsource = ""
            // posId is parsed only when an ad worker exists; a non-numeric pos such as "abc"
            // leaves it 0, and missing ad info keeps ecpm 0.0 and an empty source.
            if (adWorker != null) {
                try {
                    posId = pos.toInt()
                } catch (e: Exception) {
                }

                val adData = adWorker.getLoadedAdInfo()
                if (adData != null) {
                    ecpm = adData.ecpm
                    adsource = adData.sourceName
                }
            }
            val params = buildPayload(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), 2)
            // An exception here stops the remaining puts, but the event is still tracked with the
            // fields added so far.
            try {
                params.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), loadClickCount()
                )
                params.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), loadShowCount()
                )
                params.put(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), ecpm)
                params.put(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), posId)
                params.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), adsource
                )
                params.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    getPageName()
                )
            } catch (e: Exception) {
            }
            // This event uses its own decoded key, not the reportKey that reportAd uses.
            SensorsAnalytics.trackEvent(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                params
            )
        }, 45 * 1000L)
    }

    /**
     * Reports right away; unlike reportDelayedStats, it adds no page name and reads the ad details
     * at call time.
     */
    fun reportAdResult(adWorker: AdWorker?, position: String) {
        val isRewardVideo = isRewardVideo(adWorker)
        if (!isRewardVideo) {
            return
        }
        var posId = 0
        var ecpm = 0.0
        var adsource = ""
        if (adWorker != null) {
            try {
                posId = position.toInt()
            } catch (e: Exception) {
            }

            val adData = adWorker.getLoadedAdInfo()
            if (adData != null) {
                ecpm = adData.ecpm
                adsource = adData.sourceName
            }
        }
        reportAd(ecpm, posId, adsource)
    }

    /**
     * Sends an action-1 payload with the current click and show counts, ecpm, position and source
     * under reportKey.
     */
    private fun reportAd(
        ecpm: Double,
        pos: Int,
        adSource: String
    ) {
        val otherEvent = buildPayload(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), 1
        )
        try {
            otherEvent.put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), loadClickCount()
            )
            otherEvent.put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), loadShowCount()
            )
            otherEvent.put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), ecpm
            )
            otherEvent.put(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), pos)
            otherEvent.put(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), adSource)
        } catch (e: Exception) {
        }
        SensorsAnalytics.trackEvent(reportKey, otherEvent)
    }

    /**
     * Returns one of three decoded labels: one when the app is in the foreground and the top
     * activity's localClassName contains a decoded substring, a second for any other top activity,
     * and a third when the app is not in the foreground or there is no top activity.
     */
    private fun getPageName(): String {
        if (AppUtils.isAppForeground()) {
            val top = ActivityUtils.getTopActivity()
            if (top != null) {
                val localClassName = top.localClassName
                if (localClassName.contains(
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                ) {
                    return StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                } else return StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            }
        }
        return StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
    }

    /**
     * Storage is read only while the in-memory count is 0; a missing key gives the default 0, and
     * a null store leaves the count as it is.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
            if (mmkv != null) {
                showCount = mmkv.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
            if (mmkv != null) {
                val userId = mmkv.decodeString(userIdKey, "")
                // The stored count is only restored while the stored marker still matches
                if (userId == DateUtils.formatNow()) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    // On a mismatch the new marker is saved but the count is not touched, so it
                    // stays 0 and the old stored clicks are overwritten once countClick writes its
                    // new value.
                    mmkv.encode(userIdKey, DateUtils.formatNow())
                }
                LogUtils.debug(
                    logTag,
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + clickCount + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + userId
                )
            }
        }
        return clickCount
    }

    /**
     * True only when the ad worker, its loaded ad info and the info's source type are all non-null
     * and the type equals REWARD_VIDEO's type.
     */
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        if (adWorker != null) {
            val adData = adWorker.getLoadedAdInfo()
            if (adData != null) {
                val adSourceType = adData.adSourceType
                if (adSourceType != null && adSourceType.type == AdSourceType.REWARD_VIDEO.type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the same two-field payload as EventReporter2: a JSONException is printed and the
     * partly filled object is returned.
     */
    private fun buildPayload(token: String, action: Int): JSONObject {
        val params = JSONObject();
        try {
            params.put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), token
            );
            params.put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), action
            );
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params;
    }
}
