/*
 * Mutable record of one cached ad: source type, position id and ecpm, held in public fields with
 * no checks.
 */
package com.telmeno.core.adcore.ad.cache;

/**
 * 一条有效的广告缓存记录：广告源、广告位与 ecpm。
 */
public class ValidCache {

    public String sourceType;
    public String positionId;
    public double ecpm;
}
