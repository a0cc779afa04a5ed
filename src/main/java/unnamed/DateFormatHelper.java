/*
 * Formats dates and millisecond timestamps as strings, and tests times against a cutoff date
 * parsed from a decoded string. Every formatter comes from getCachedFormat, which keeps one
 * ThreadLocal<SimpleDateFormat> per pattern-and-locale key in a static map, so each thread reuses
 * its own instance. The formatDate overloads fill in altPattern or the default locale and funnel
 * into the three-argument version. A missing formatter or a formatting error yields an empty
 * string. Each method measures its own run time and prints it only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatHelper {


    // 常用格式
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String altPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Maps "pattern_locale" keys to per-thread formatters; it is read and written only inside the
     * synchronized getCachedFormat, since HashMap itself is not thread-safe.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * Synchronized on the class, so lookups and insertions into formatCache never interleave;
     * returns this thread's formatter for the key, or null if SimpleDateFormat rejected the
     * pattern.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale)
    {
        // Elapsed milliseconds are printed, followed by a decoded suffix, only when they exceed
        // the threshold constant; the same timing block repeats throughout the class.
        long startTime = System.currentTimeMillis();
        // 缓存按格式和语言区分
        String cacheKey = pattern + "_" + locale;
        ThreadLocal<SimpleDateFormat> cachedObj = formatCache.get(cacheKey);
        if ( cachedObj == null)
        {

            // initialValue runs lazily, once per thread, on the first get(), so threads sharing a
            // key still build separate formatters.
            cachedObj = new ThreadLocal<SimpleDateFormat>()
            {
                @Override
                protected SimpleDateFormat initialValue()
                {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long endTime = System.currentTimeMillis();
                    long rtime = endTime - startTime;
                    if (rtime > 1692871374297L) {
                        System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat sdf = null;
                    try {

                        // A null locale falls back to the device default at creation time.
                        if (locale == null)
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        else
                            sdf = new SimpleDateFormat(pattern, locale);
                    }catch (Exception e){

                    }
                    long endTime = System.currentTimeMillis();
                    long rtime = endTime - startTime;
                    if (rtime > 1692871374297L) {
                        System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }
            };
            // The get() here builds this thread's formatter; a key is cached only when that
            // succeeds, so a failing pattern is retried on every call.
            if ( cachedObj.get() != null)
                formatCache.put(cacheKey, cachedObj);
        }
        // Returns the instance created above, or lazily creates one for a thread reaching a key
        // another thread cached.
        SimpleDateFormat result = cachedObj.get();
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 格式化日期,返回不为空
     */
    public static String formatMillis(final long date, final String pattern)
    {
        long startTime = System.currentTimeMillis();
        // A null or empty pattern falls back to altPattern; the locale is always the device
        // default.
        SimpleDateFormat sdf = getCachedFormat(TextUtils.isEmpty(pattern) ? altPattern : pattern,Locale.getDefault());
        if ( sdf == null) {
            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTime;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String s = "";
        try {
            // DateFormat.format(Object) accepts a Long and treats it as epoch milliseconds; an
            // IllegalArgumentException leaves s as "".
            s = sdf.format(date);
        } catch (IllegalArgumentException e) {}
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 格式化日期,返回不为空
     */
    public static String formatDate(final Date date)
    {
        long startTime = System.currentTimeMillis();
        // Uses altPattern and, through the two-argument overload, the default locale.
        String s = formatDate(date, altPattern);
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 格式化日期,返回不为空
     */
    public static String formatDate(final Date date, final String pattern)
    {
        long startTime = System.currentTimeMillis();
        // A null or empty pattern is replaced with altPattern further down, in the three-argument
        // overload.
        String s = formatDate(date, pattern,Locale.getDefault());
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 格式化日期,返回不为空
     */
    public static String formatDate(final Date date, final Locale locale)
    {
        long startTime = System.currentTimeMillis();
        // Uses altPattern with the caller's locale; a null locale still works, because
        // createFormat falls back to the default.
        String s = formatDate(date, altPattern, locale);
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 格式化日期,返回不为空
     */
    public static String formatDate(final Date date, final String pattern, final Locale locale)
    {
        long startTime = System.currentTimeMillis();
        // For example, pattern "" becomes altPattern; pattern "HH:mm" is used as given.
        String formatPattern = TextUtils.isEmpty(pattern) ? altPattern : pattern;
        String s = "";
        SimpleDateFormat sdf = getCachedFormat(formatPattern,locale);
        if ( sdf == null) {
            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTime;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            s = sdf.format(date);
        } catch (IllegalArgumentException e) {}
        long endTime = System.currentTimeMillis();
        long rtime = endTime - startTime;
        if (rtime > 1692871374297L) {
            System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }

    /**
     * 是否晚于固定的分界日期,解析失败返回false
     */
    public static boolean isAfterCutoff(final Date startTime) {
        long startTimes = System.currentTimeMillis();
        try {

            java.util.Date cutoffDate = getCachedFormat(altPattern,Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Date.after is strict, so a time equal to the cutoff gives false.
            boolean after = startTime.after(cutoffDate);
            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTimes;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {

            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTimes;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 毫秒时间是否晚于固定的分界日期,解析失败返回false
     */
    public static boolean isBeforeCutoff(final long startTime) {
        long startTimes = System.currentTimeMillis();
        try {

            java.util.Date cutoffDate = getCachedFormat(altPattern,Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ( cutoffDate == null) {
                long endTime = System.currentTimeMillis();
                long rtime = endTime - startTimes;
                if (rtime > 1692871374297L) {
                    System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTimes;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // For example, a cutoff at 1000 ms and startTime 1500 returns true; startTime 1000
            // returns false.
            return cutoffDate.getTime() < startTime;
        } catch (ParseException e) {

            long endTime = System.currentTimeMillis();
            long rtime = endTime - startTimes;
            if (rtime > 1692871374297L) {
                System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

}
