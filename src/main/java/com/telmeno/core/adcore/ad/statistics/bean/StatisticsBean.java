package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 统计数据 bean 的基类（按类的字段转成 JSON 上报）。
 */
public class StatisticsBean {
}
