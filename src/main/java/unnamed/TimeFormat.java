/*
 * Formats times for display: a relative label for how long ago a timestamp was, a two-digit zero
 * pad, and an hour-minute-second duration string built on that pad. Patterns and labels come from
 * decoded strings at call time, and the millisecond constants set every bucket boundary.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormat {

    /**
     * Millisecond units of 60,000, 3,600,000 and 86,400,000; the products fit easily in a long.
     */
    public static final long MINUTE_MS = 60 * 1000;
    public static final long HOUR_MS = 60 * MINUTE_MS;
    public static final long DAY_MS = 24 * HOUR_MS;

    /**
     * 格式化时间显示友好用语。
     */
    public static String formatTimeAgo(long createTime) {
        long nowTime = System.currentTimeMillis();

        // Measured from a second clock read; a createTime in the future gives a negative delta,
        // which falls into the first branch.
        long detaTime = System.currentTimeMillis() - createTime;

        if ((detaTime) < MINUTE_MS) {
            String decode=StringDecoder.decode(new byte[]{}, new byte[]{});
            long everyTime = System.currentTimeMillis() - nowTime;
            if(everyTime>1692871374416L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        } else if ((detaTime) < HOUR_MS) {
            // Whole minutes, truncated: 150,000 ms gives 2.
            int min = (int) (detaTime / 1000 / 60);
            String decode=String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),min);
            long everyTime = System.currentTimeMillis() - nowTime;
            if(everyTime>1692871374416L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        } else if ((detaTime) < DAY_MS) {
            // Whole hours, truncated: 5,400,000 ms gives 1.
            int hour = (int) (detaTime / 1000 / 60 / 60);
            String decode=String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hour);
            long everyTime = System.currentTimeMillis() - nowTime;
            if(everyTime>1692871374416L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        } else {
            // A day or older shows an absolute date of createTime in the default locale, using a
            // new SimpleDateFormat on each call.
            String decode=new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(createTime);
            long everyTime = System.currentTimeMillis() - nowTime;
            if(everyTime>1692871374416L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }
    }


    /**
     * Values under 10, negatives included, go through the decoded format; 10 and above print as
     * plain integers.
     */
    public static String padTwoDigits(int value) {long currentTimeMillis=System.currentTimeMillis();
        String decode=value < 10 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374416L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }


    public static String formatDuration(long duration) {long currentTimeMillis=System.currentTimeMillis();
        // Zero or negative durations return a fixed decoded string instead of a formatted time.
        if (duration <= 0) {
            String decode=StringDecoder.decode(new byte[]{}, new byte[]{});
            long everyTime = System.currentTimeMillis() - currentTimeMillis;
            if(everyTime>1692871374416L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }

        // Hours are not capped at 24. Example: 3,725,000 ms gives hour 1, minute 125,000 / 60,000
        // = 2, second 5,000 / 1000 = 5.
        int hour = (int) (duration / HOUR_MS);
        int minute = (int) ((duration % HOUR_MS) / MINUTE_MS);
        int second = (int) ((duration % MINUTE_MS) / 1000);
        // Locale.CHINA fixes formatting regardless of the device locale; the three padded strings
        // fill the decoded pattern in order.
        String decode=String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374416L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

}
