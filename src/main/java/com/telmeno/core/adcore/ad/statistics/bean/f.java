package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 统计 bean 的根类型（StatisticsBean 的混淆名），JsonFieldFilter 按它的子类过滤字段。
 */
public abstract class f {
}
