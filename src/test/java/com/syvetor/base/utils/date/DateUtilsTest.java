/*
 * Checks that DateUtils.daysBetween counts calendar days, not elapsed 24-hour blocks, across a
 * daylight-saving change; the default time zone is set before each test and put back afterward.
 */
package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilsTest {

    /**
     * Holds the JVM-wide default zone for tearDown, since TimeZone.setDefault would otherwise leak
     * into later tests.
     */
    private TimeZone savedTimeZone;

    @Before
    public void setUp() {
        savedTimeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedTimeZone);
    }

    @Test
    public void aSpanAcrossTheDaylightSavingStartCountsEveryDay() {
        // 2024-03-10 is one hour short in New York
        assertEquals(31, DateUtils.daysBetween("2024-03-01", "2024-04-01"));
    }
}
