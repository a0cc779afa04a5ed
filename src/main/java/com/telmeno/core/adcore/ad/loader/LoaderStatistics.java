/*
 * A thin static facade over StatisticsReporter: each method forwards its arguments unchanged and
 * filters nothing, so the callers decide what is reported and when.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import unnamed.StatisticsReporter;

/**
 * 加载器与 AdWorker 的统计出口：把 StatisticsAdBean 交给 StatisticsReporter 上报。
 */
public final class LoaderStatistics {

    private LoaderStatistics() {
    }

    public static void reportRequest(StatisticsAdBean bean, int code, String msg) {
        // Requests go through StatisticsReporter.reportAsync, while the other events call the
        // reporter method named for their event.
        StatisticsReporter.reportAsync(bean, code, msg);
    }

    public static void reportShow(StatisticsAdBean bean, int success, String msg) {
        // The second argument is always passed as null.
        StatisticsReporter.reportShow(bean, null, success, msg);
    }

    public static void reportClick(StatisticsAdBean bean) {
        StatisticsReporter.reportClick(bean);
    }

    public static void reportClose(StatisticsAdBean bean) {
        StatisticsReporter.reportClose(bean);
    }

    public static void reportReward(StatisticsAdBean bean) {
        StatisticsReporter.reportReward(bean);
    }

    public static void reportError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        StatisticsReporter.reportError(bean, errorInfo);
    }
}
