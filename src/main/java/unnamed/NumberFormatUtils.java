/*
 * Stateless numeric helpers. They cover a digits-only check, a byte-count formatter that climbs
 * through 1024-based units, an array maximum, three String.format wrappers whose patterns come
 * from StringDecoder, and half-up rounding to one decimal place. Each method body sits in a try
 * whose finally prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static boolean isNumeric(String str) {
        long time = System.currentTimeMillis();
        try {
            // null is rejected, but the empty string passes the loop untouched and returns true.
            if (str == null) {
                return false;
            }
            for (int i = 0; i < str.length(); i++) {
                // Character.isDigit accepts any Unicode digit, not only ASCII 0-9; signs, decimal
                // points and spaces make the result false.
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Divides by 1024 at each step and returns at the first unit whose value is below 1. For
     * example, 1536 bytes gives kb 1.5 and mb below 1, so with decimals 2 the result is "1.50"
     * plus that branch's decoded suffix.
     */
    public static String formatSize(double byteSize, int decimals) {
        long time = System.currentTimeMillis();
        try {
            double kb = byteSize / 1024;
            if (kb < 1) {
                // Under 1024 bytes the raw double is appended unrounded, so 512 prints as "512.0".
                return byteSize + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double mb = kb / 1024;
            if (mb < 1) {
                // Double.toString keeps the short decimal form, so BigDecimal rounds 1.5 itself
                // instead of its exact binary expansion.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                String kbValue = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
                return kbValue + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double gb = mb / 1024;
            if (gb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                String mbValue = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
                return mbValue + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double tb = gb / 1024;
            if (tb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                String gbValue = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
                return gbValue + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // This branch builds the BigDecimal straight from the double, so rounding sees the
            // exact binary value; it handles every size of 1024 GB and up.
            BigDecimal bigDecimal = new BigDecimal(tb);
            String tbValue = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
            return tbValue + StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int maxValue(int[] array) {
        long time = System.currentTimeMillis();
        try {
            // An empty array throws ArrayIndexOutOfBoundsException here, and a null array throws
            // NullPointerException.
            int max = array[0];
            for (int value : array) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public static String formatAmount(double value) {
        long time = System.currentTimeMillis();
        try {
            // String.format uses the default locale, so the decimal separator produced by the
            // decoded pattern can vary by device.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatRate(double value) {
        long time = System.currentTimeMillis();
        try {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatScore(double value) {
        long time = System.currentTimeMillis();
        try {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * new BigDecimal(value) takes the exact binary value: 0.25 is exact and rounds half up to 0.3,
     * while 0.15 is stored just below 0.15 and rounds to 0.1.
     */
    public static double roundToOneDecimal(double value) {
        long time = System.currentTimeMillis();
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
