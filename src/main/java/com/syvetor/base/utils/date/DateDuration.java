/*
 * Splits a millisecond count into whole days, hours, minutes and seconds and joins them into one
 * string, placing a StringDecoder.decode result after each number. formatDurationBetween feeds it
 * the difference of two Dates, so an end time before the start gives negative parts.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DateDuration {
    private DateDuration() {
    }

    /**
     * 将毫秒数拆分为天、小时、分钟、秒后拼接成字符串
     *
     * @param milliseconds 毫秒数
     * @return 格式化后的字符串
     */
    public static String formatDurationMillis(long milliseconds) {
        // Each field takes the remainder below the next larger unit, so the parts never overflow
        // into each other. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        // Java division truncates toward zero, so a negative input gives parts that are zero or
        // negative.
        long days = milliseconds / (1000L * 60 * 60 * 24);
        long hours = (milliseconds % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60);
        long minutes = (milliseconds % (1000L * 60 * 60)) / (1000L * 60);
        long seconds = (milliseconds % (1000L * 60)) / 1000L;

        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{})
                + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 格式化起止时间之间的时间差
     *
     * @see #formatDurationMillis(long)
     */
    public static String formatDurationBetween(Date startTime, Date endTime) {
        return formatDurationMillis(endTime.getTime() - startTime.getTime());
    }
}
