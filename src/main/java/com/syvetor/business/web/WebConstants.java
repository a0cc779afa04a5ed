/*
 * Groups the WebView string keys and integer codes into nested interfaces. Each string field is
 * produced by StringDecoder.decode when its interface is initialised, so each value is fixed once
 * that interface is first used.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * WebView 通用常量
 */
public interface WebConstants {

    /**
     * Interface fields are implicitly public static final, so these names are decoded once and
     * shared by every caller.
     */
    interface BridgeKeys {
        String bridgeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String bridgeTarget = StringDecoder.decode(new byte[]{}, new byte[]{});
        String bridgeMethod = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface WebKeys {
        String keyA = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These scheme strings are runtime values rather than literals, so they cannot be used as
     * switch case labels.
     */
    interface SchemeKeys {
        String schemeHttp = StringDecoder.decode(new byte[]{}, new byte[]{});
        String schemeHttps = StringDecoder.decode(new byte[]{}, new byte[]{});
        String schemeOther = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * These are compile-time constants, so javac inlines them into callers, and changing one needs
     * every user recompiled.
     */
    interface StatusCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

}
