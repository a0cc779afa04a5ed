/*
 * Parses, formats, shifts and reads fields of dates given either as Date objects or as strings.
 * The string methods first call detectStyle, which tries each non-display DateStyle pattern
 * against the whole string and uses closestPairDate to choose among the matches. They then parse
 * with that style, work on the Date through Calendar, and format back with the same style.
 * Patterns run through one reused SimpleDateFormat per thread from getFormat. Most failures print
 * a stack trace and yield null, 0 or -1 instead of throwing.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {
    private static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds one SimpleDateFormat per thread, because one SimpleDateFormat instance cannot be
     * shared across threads.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMAT_CACHE = new ThreadLocal<SimpleDateFormat>();
    private static final Object LOCK = new Object();

    /**
     * The first call on a thread creates the format; each later call re-targets the same instance
     * with applyPattern. A returned format is therefore only good until the next getFormat call on
     * the same thread, so callers must finish parsing or formatting before they request another
     * pattern.
     */
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> tl = FORMAT_CACHE;
        SimpleDateFormat sdf = tl.get();
        if (sdf == null) {
            // 解决SimpleDateFormat.parse 多线程异常问题
            synchronized (LOCK) {
                sdf = new SimpleDateFormat(pattern);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over. This flag is set only at creation, and applyPattern keeps it.
                sdf.setLenient(false);
                tl.set(sdf);
            }
        }
        sdf.applyPattern(pattern);
        return sdf;
    }

    /**
     * A null date yields 0 for any field. As a result, getYear(null) returns 0 and getMonth(null)
     * returns 1.
     */
    private static int getCalendarField(java.util.Date date, int field) {
        Calendar c = Calendar.getInstance();
        int rtn = 0;
        if (date != null) {
            c.setTime(date);
            rtn = c.get(field);
        }
        return rtn;
    }

    /**
     * Formats the result with the style detected from the input, so the output string keeps the
     * input's layout. It returns null when no style matches.
     */
    private static String addFieldToString(String strTime, int field, int amount) {
        DateStyle style = detectStyle(strTime);
        if (style == null) {
            return null;
        }
        Date date = parseDate(strTime, style);
        date = addFieldToDate(date, field, amount);
        return formatDate(date, style);
    }

    private static Date addFieldToDate(Date date, int field, int amount) {
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add carries into larger fields and clamps the day of month. For example,
            // January 31 plus one month becomes the last day of February.
            c.add(field, amount);
            return c.getTime();
        }
        return null;
    }

    /**
     * 找出差值最小的一对数，返回其中绝对值较大的一个；只有一个数时直接返回它。
     */
    private static Date closestPairDate(final List<Long> temp) {
        // Computes every pairwise absolute difference, finds the smallest, and returns the member
        // of that pair with the larger absolute value. For example, [1000, 1005, 5000] gives
        // differences 5, 4000 and 3995; the smallest is 5, so the result is 1005. A single element
        // is returned as is. An empty or null list, or a result of 0, gives null.
        Date rtn = null;

        // 包含时间差和对应两数的映射的Map
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        // 包含所有差值的一个List
        List<Long> diff = new ArrayList<Long>();
        // top 为结果数
        long top = 0;
        if (temp != null && temp.size() > 0) {
            if (temp.size() <= 1) {
                top = temp.get(0);
            } else {
                for (int i = 0; i < temp.size(); i++) {
                    for (int j = i + 1; j < temp.size(); j++) {
                        long delta = Math.abs(temp.get(i) - temp.get(j));
                        diff.add(delta);
                        // Keyed by the difference, so when two pairs have the same difference the
                        // pair found later replaces the earlier one.
                        map.put(delta, new long[]{temp.get(i), temp.get(j)});
                    }
                }
                // 最小差值
                long bottom = -1;
                if (!diff.isEmpty()) {
                    bottom = diff.get(0);
                    for (int i = 1; i < diff.size(); i++) {
                        bottom = bottom > diff.get(i) ? diff.get(i) : bottom;
                    }
                }
                if (bottom != -1) {
                    long[] val = map.get(bottom);
                    if (!diff.isEmpty()) {
                        // When both absolute values are equal, val[1] (the element later in the
                        // list) is chosen.
                        top = (Math.abs(val[0]) <= Math.abs(val[1])) ? val[1] : val[0];
                    }
                }
            }
        } else {
            top = 0;
        }

        if (top != 0) {
            rtn = new Date(top);
        }

        return rtn;
    }

    public static boolean isDate(String strDate) {
        return (strDate != null && detectStyle(strDate) != null);
    }

    /**
     * <p>检测字符串格式的日期类型
     *
     * @param strDate 要转换的日期字符串
     */
    public static DateStyle detectStyle(String strDate) {

        // Keyed by parsed millis, so if two styles parse to the same instant, the later style in
        // DateStyle order wins.
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> list = new ArrayList<Long>();

        for (DateStyle style : DateStyle.values()) {

            // 跳过仅用于显示的格式
            if (style.isShowOnly()) {
                continue;
            }

            Date date = null;
            // A null string is never parsed, which leaves the list empty, so the method returns
            // null.
            if (strDate != null) {
                try {
                    // parse with a ParsePosition returns null instead of throwing on failure. The
                    // index check below also drops any match that leaves trailing unparsed
                    // characters.
                    ParsePosition pos = new ParsePosition(0);
                    SimpleDateFormat format = getFormat(style.getValue());
                    date = format.parse(strDate, pos);
                    // exclude the error datastyle
                    if (pos.getIndex() != strDate.length()) {
                        date = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                // list 中存入解析得到的时间
                list.add(date.getTime());
                // map 中保存这系列时间数字对应的格式
                map.put(date.getTime(), style);
            }
        }

        // 拿出最准确的匹配结果（因为可能匹配多个格式，得出多个结果）
        Date date = closestPairDate(list);
        return (date != null) ? map.get(date.getTime()) : null;
    }

    /**
     * 将日期字符串按自动识别的格式转化成日期
     *
     * @param strDate 日期字符串
     * @return 日期
     */
    public static Date parseDate(String strDate) {
        // Returns null when no style is detected, because the overload taking a DateStyle checks
        // for null.
        return parseDate(strDate, detectStyle(strDate));
    }

    /**
     * 将日期字符串根据指定格式转化成日期
     *
     * @param strDate 日期字符串
     * @param pattern 日期格式
     * @return 日期
     */
    public static Date parseDate(String strDate, String pattern) {
        Date date = null;
        if (strDate != null) {
            try {
                // parse(String) throws ParseException on failure, which the catch turns into null.
                // Unlike detectStyle, this accepts input that has extra text after a matching
                // prefix.
                date = getFormat(pattern).parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
                // just null
            }
        }
        return date;
    }

    /**
     * 将日期字符串根据指定格式转化成日期
     *
     * @param strDate 日期字符串
     * @param style   日期格式
     * @return 日期
     */
    public static Date parseDate(String strDate, DateStyle style) {
        return (style != null) ? parseDate(strDate, style.getValue()) : null;
    }

    /**
     * 将日期按照指定格式转化成字符串
     *
     * @param date    日期
     * @param pattern 日期格式
     * @return 日期字符串
     */
    public static String formatDate(Date date, String pattern) {
        String strDate = null;
        if (date != null) {
            try {
                // A null date skips formatting and returns null. A bad pattern is caught and also
                // gives null.
                strDate = getFormat(pattern).format(date);
            } catch (Exception e) {
                // just null
                e.printStackTrace();
            }
        }
        return strDate;
    }

    /**
     * 将日期按照指定格式转化成字符串
     *
     * @param date  日期
     * @param style 日期格式
     * @return 日期字符串
     */
    public static String formatDate(Date date, DateStyle style) {
        return (style != null) ? formatDate(date, style.getValue()) : null;
    }

    /**
     * 日期格式化
     */
    public static String formatDate(Date date) {
        // Builds a fresh SimpleDateFormat on every call instead of using getFormat, so it never
        // changes the thread's cached pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(date);
    }

    /**
     * 日期格式化
     */
    public static String formatNow() {
        // A new format instance is created per call, and it formats the current system time.
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(new Date());
    }

    public static String formatNowTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return timeFormat.format(new Date());
    }

    /**
     * 将一种格式的日期字符串转换成另外一种格式的日期字符串
     *
     * @param strDate    旧格式的日期字符串
     * @param newPattern 新格式
     * @return 新格式的日期字符串
     */
    public static String reformat(String strDate, String newPattern) {
        // Returns null when the input's style cannot be detected, because convert short-circuits
        // on a null old style.
        return convert(strDate, detectStyle(strDate), newPattern);
    }

    public static String reformatToStyle(String strDate, DateStyle newStyle) {
        return convert(strDate, detectStyle(strDate), newStyle);
    }

    /**
     * 将一种格式的日期字符串转换成另外一种格式的日期字符串
     *
     * @param strDate    旧格式的日期字符串
     * @param oldPattern 旧格式
     * @param newPattern 新格式
     * @return 新格式的日期字符串
     */
    public static String convert(String strDate, String oldPattern, String newPattern) {
        // parseDate finishes with the cached format before formatDate re-patterns the same
        // per-thread instance. This ordering is what lets both patterns share it. Any parse
        // failure flows through as null.
        return formatDate(parseDate(strDate, oldPattern), newPattern);
    }

    /**
     * 将一种格式的日期字符串转换成另外一种格式的日期字符串
     *
     * @param strDate    旧格式的日期字符串
     * @param oldStyle   旧格式
     * @param newPattern 新格式
     * @return 新格式的日期字符串
     */
    public static String convert(String strDate, DateStyle oldStyle, String newPattern) {
        return (oldStyle != null) ? convert(strDate, oldStyle.getValue(), newPattern) : null;
    }

    /**
     * 将一种格式的日期字符串转换成另外一种格式的日期字符串
     *
     * @param strDate    旧格式的日期字符串
     * @param oldPattern 旧格式
     * @param newStyle   新格式
     * @return 新格式的日期字符串
     */
    public static String convert(String strDate, String oldPattern, DateStyle newStyle) {
        return (newStyle != null) ? convert(strDate, oldPattern, newStyle.getValue()) : null;
    }

    /**
     * 将一种格式的日期字符串转换成另外一种格式的日期字符串
     *
     * @param strDate  旧格式的日期字符串
     * @param oldStyle 旧格式
     * @param newStyle 新格式
     * @return 新格式的日期字符串
     */
    public static String convert(String strDate, DateStyle oldStyle, DateStyle newStyle) {
        // Either style being null short-circuits to null without parsing.
        return (oldStyle != null && newStyle != null) ? convert(strDate, oldStyle.getValue(), newStyle.getValue()) : null;
    }

    /**
     * <p>增加日期的年份。失败返回null。</p>
     *
     * @param strDate   日期
     * @param yearAmount 增加数量。可为负数
     * @return 增加年份后的日期字符串
     */
    public static String addYears(String strDate, int yearAmount) {
        // The string result keeps the detected input style. An unrecognised string gives null.
        return addFieldToString(strDate, Calendar.YEAR, yearAmount);
    }

    /**
     * <p>增加日期的年份。失败返回null。</p>
     *
     * @param date  日期
     * @param yearAmount 增加数量。可为负数
     * @return 增加年份后的日期
     */
    public static Date addYears(Date date, int yearAmount) {
        return addFieldToDate(date, Calendar.YEAR, yearAmount);
    }

    /**
     * <p>增加日期的月份。失败返回null。</p>
     *
     * @param strDate    日期
     * @param monthAmount 增加数量。可为负数
     * @return 增加月份后的日期字符串
     */
    public static String addMonths(String strDate, int monthAmount) {
        return addFieldToString(strDate, Calendar.MONTH, monthAmount);
    }

    /**
     * <p>增加日期的月份。失败返回null。</p>
     *
     * @param date  日期
     * @param monthAmount 增加数量。可为负数
     * @return 增加月份后的日期
     */
    public static Date addMonths(Date date, int monthAmount) {
        return addFieldToDate(date, Calendar.MONTH, monthAmount);
    }

    /**
     * <p>增加日期的天数。失败返回null。</p>
     *
     * @param strDate    日期字符串
     * @param dayAmount 增加数量。可为负数
     * @return 增加天数后的日期字符串
     */
    public static String addDays(String strDate, int dayAmount) {
        return addFieldToString(strDate, Calendar.DATE, dayAmount);
    }

    /**
     * <p>增加日期的天数。失败返回null。</p>
     *
     * @param date  日期
     * @param dayAmount 增加数量。可为负数
     * @return 增加天数后的日期
     */
    public static Date addDays(Date date, int dayAmount) {
        return addFieldToDate(date, Calendar.DATE, dayAmount);
    }

    /**
     * <p>增加日期的小时。失败返回null。</p>
     *
     * @param strDate     日期字符串
     * @param hourAmount 增加数量。可为负数
     * @return 增加小时后的日期字符串
     */
    public static String addHours(String strDate, int hourAmount) {
        return addFieldToString(strDate, Calendar.HOUR_OF_DAY, hourAmount);
    }

    /**
     * <p>增加日期的小时。失败返回null。</p>
     *
     * @param date  日期
     * @param hourAmount 增加数量。可为负数
     * @return 增加小时后的日期
     */
    public static Date addHours(Date date, int hourAmount) {
        return addFieldToDate(date, Calendar.HOUR_OF_DAY, hourAmount);
    }

    /**
     * <p>增加日期的分钟。失败返回null。</p>
     *
     * @param strDate       日期字符串
     * @param minuteAmount 增加数量。可为负数
     * @return 增加分钟后的日期字符串
     */
    public static String addMinutes(String strDate, int minuteAmount) {
        return addFieldToString(strDate, Calendar.MINUTE, minuteAmount);
    }

    /**
     * <p>增加日期的分钟。失败返回null。</p>
     *
     * @param date  日期
     * @param minuteAmount 增加数量。可为负数
     * @return 增加分钟后的日期
     */
    public static Date addMinutes(Date date, int minuteAmount) {
        return addFieldToDate(date, Calendar.MINUTE, minuteAmount);
    }

    /**
     * <p>增加日期的秒钟。失败返回null。</p>
     *
     * @param strDate       日期字符串
     * @param secondAmount 增加数量。可为负数
     * @return 增加秒钟后的日期字符串
     */
    public static String addSeconds(String strDate, int secondAmount) {
        return addFieldToString(strDate, Calendar.SECOND, secondAmount);
    }

    /**
     * <p>增加日期的秒钟。失败返回null。</p>
     *
     * @param date  日期
     * @param secondAmount 增加数量。可为负数
     * @return 增加秒钟后的日期
     */
    public static Date addSeconds(Date date, int secondAmount) {
        return addFieldToDate(date, Calendar.SECOND, secondAmount);
    }

    // 获取年份
    public static int getYear(String date) {
        // An unparseable string becomes a null Date, which getCalendarField turns into 0.
        return getYear(parseDate(date));
    }

    // 获取年份
    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    // 获取月份（1-12）
    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    // 获取月份（1-12）
    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based (January is 0), so adding 1 gives 1 to 12.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    // 获取月中的日
    public static int getDay(String date) {
        return getDay(parseDate(date));
    }

    // 获取月中的日
    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    // 获取日的小时
    public static int getHour(String date) {
        return getHour(parseDate(date));
    }

    // 获取日的小时
    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    // 获取分钟
    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    // 获取分钟
    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    // 获取秒
    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    // 获取秒
    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String toDateString(String strDate) {
        // Detects the input style, then re-formats the string in the YYYY_MM_DD style. It returns
        // null if no style is detected.
        return reformatToStyle(strDate, DateStyle.YYYY_MM_DD);
    }

    public static String toDateString(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeString(String strTime) {
        return reformatToStyle(strTime, DateStyle.HH_MM_SS);
    }

    public static String reformatDateStyle(String strdate, DateStyle newStyle) {
        return reformatToStyle(strdate, newStyle);
    }

    public static String toTimeString(Date time) {
        return formatDate(time, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(String strDate) {
        Week week = null;
        // Uses the detected style to parse, and returns null for an unrecognised string.
        DateStyle style = detectStyle(strDate);
        if (style != null) {
            Date myDate = parseDate(strDate, style);
            week = getWeek(myDate);
        }
        return week;
    }

    public static Week getWeek(Date date) {
        Week week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps it onto
        // cases 0 to 6.
        switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
        }

        return week;
    }

    public static int daysBetween(String strDate1, String strDate2) {
        // Parses each string with its own detected style. A string that cannot be parsed makes the
        // result -1.
        return daysBetween(parseDate(strDate1), parseDate(strDate2));
    }

    /**
     * <p>
     * 计算两天之间的天数（只按日期部分计算，取绝对值），无法解析时返回 -1
     * </p>
     */
    public static int daysBetween(Date date1, Date date2) {
        // Drops the time of day by formatting each date in the date-only style and parsing it
        // back. For example, 23:00 on the 1st and 01:00 on the 3rd count as 2 days. A null date
        // gives a null string and then a null Date.
        Date myDate1 = parseDate(toDateString(date1), DateStyle.YYYY_MM_DD);
        Date myDate2 = parseDate(toDateString(date2), DateStyle.YYYY_MM_DD);
        long daysbetween = -1;
        if (myDate1 != null && myDate2 != null) {
            // Divides as a double and rounds, so a day that is 23 or 25 hours long because of
            // daylight saving still counts as one day. The result is absolute, so argument order
            // does not matter.
            daysbetween = Math.round(Math.abs(myDate1.getTime() - myDate2.getTime()) / (1000.0 * 3600 * 24));
        }
        return (int) daysbetween;
    }

    /**
     * 将毫秒转换为天数（向零取整）
     */
    public static long toDays(long millis) {
        // Each division truncates toward zero. For example, 172799999 ms gives 1, and -90000000 ms
        // gives -1.
        return millis / 1000 / 3600 / 24;
    }

    /**
     * 将时间段的毫秒数拆分成天数、小时数、分钟数、秒
     *
     * @return 返回一个数组，下标从 {@code 0} 到 {@code 3} 分别是 <ol>
     * <li>天数</li><li>小时数</li><li>分钟数</li><li>秒</li>
     * </ol>
     */
    public static long[] splitDuration(long milliseconds) {
        // Uses the same arithmetic as formatDurationMillis but returns the numbers. For example,
        // 3661000 ms gives [0, 1, 1, 1].
        long days = milliseconds / (1000L * 60 * 60 * 24);
        long hours = (milliseconds % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60);
        long minutes = (milliseconds % (1000L * 60 * 60)) / (1000L * 60);
        long seconds = (milliseconds % (1000L * 60)) / 1000L;
        return new long[]{days, hours, minutes, seconds};
    }

    /**
     * 按固定格式格式化后再解析回毫秒数，失败时原样返回
     */
    public static long reparseMillis(long millis) {
        try {
            // Round-trips through one fixed pattern, so the returned millis keep only what that
            // pattern prints. On any exception, the input is returned unchanged.
            SimpleDateFormat dateFormat = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String formatted = dateFormat.format(new Date(millis));
            Date date = dateFormat.parse(formatted);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return millis;
        }
    }

    /**
     * 计算两个时间点之间的天数
     */
    public static int daysBetweenMillis(long time1, long time2) {
        // Unlike daysBetween, this is signed and truncated, and it ignores calendar dates. For
        // example, a difference of 172799999 ms gives 1. The divisor 86400000 fits in an int.
        return (int) ((time1 - time2) / (1000 * 60 * 60 * 24));
    }
}
