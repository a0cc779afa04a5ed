package com.telmeno.core.base.services;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.BaseEmptyService;
import unnamed.IModuleService;

public interface ITuiaAdService extends IModuleService {

    public void launchTuia(Context context, String tuiaAdType, int fullScreen, SceneAdPath scenik);

    public Object generateTuiaFoxAdSource();

    final class EmptyService extends BaseEmptyService implements ITuiaAdService {

        public static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * All four arguments are ignored: no ad is launched and no state changes, whatever type,
         * full-screen flag or path is passed.
         */
        @Override
        public void launchTuia(Context context, String tuiaAdType, int fullScreen, SceneAdPath scenik) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453551118L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a fresh plain Object on each call, so the result is never null. Two calls return
         * distinct instances that carry no ad data.
         */
        @Override
        public Object generateTuiaFoxAdSource() {
            long startTime = System.currentTimeMillis();
            Object adSource = new Object();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1662453551118L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSource;
        }
    }

}
