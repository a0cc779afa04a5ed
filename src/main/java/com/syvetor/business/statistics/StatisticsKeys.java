package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/** Property keys of the app's SensorsData events (hidden like the app's other keys). */
public final class StatisticsKeys {
    /** The channel a page was shared to (ShareManager). */
    public static final String SHARE_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The scene an ad page was opened from (SceneAdRouter). */
    public static final String SCENE_AD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private StatisticsKeys() {
    }
}
