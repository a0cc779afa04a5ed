/*
 * Number helpers: a digit check, a byte-size formatter that picks its scale by repeated division
 * by 1024, and a max finder. Also String.format wrappers whose patterns come from the decode call,
 * and half-up rounding to one decimal place.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;

/**
 * 数字辅助类
 *
 */
public class NumberUtils {
    public static boolean isNumeric(String str) {
        if (str != null) {
            // Character.isDigit accepts any Unicode decimal digit, so signs and decimal points
            // fail. An empty string skips the loop and returns true.
            for (int offset = 0; offset < str.length();) {
                if (!Character.isDigit(str.charAt(offset))) {
                    return false;
                }
                offset++;
            }
            return true;
        }
        return false;
    }

    /**
     *  将Byte转换为KB或MB
     *  @param byteNumber 字节
     */
    public static  String formatFileSize(double byteNumber, int decimalDigits) {
        double ft = byteNumber / 1024;
        if (ft < 1) {
            // Below 1024 the raw double is printed unchanged, so 512 becomes "512.0" followed by
            // the suffix.
            return byteNumber + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ft = ft / 1024;
        if (ft < 1) {
            // Reached for 1024 up to just under 1,048,576 bytes. For example, 1536 gives 1.5,
            // which prints as "1.50" with decimalDigits 2. Double.toString gives the shortest
            // decimal form, so rounding works on that form rather than on the exact binary value.
            BigDecimal bg = new BigDecimal(Double.toString(byteNumber / 1024.0));
            return bg.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ft = ft / 1024;
        if (ft < 1) {
            BigDecimal bg = new BigDecimal(Double.toString((byteNumber / 1024.0) / 1024.0));
            return bg.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ft = ft / 1024;
        if (ft < 1){
            BigDecimal bg = new BigDecimal(Double.toString(((byteNumber / 1024.0) / 1024.0) / 1024.0));
            return bg.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tt = ft / 1024;
        BigDecimal bg = new BigDecimal(tt);
        return bg.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 查找int数组中的最大值
     */
    public static int findMax(int[] numbers) {
        // Needs at least one element: an empty array throws ArrayIndexOutOfBoundsException here.
        int max = numbers[0];
        for(int value : numbers) {
            if(value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 格式化数字
     */
    public static String formatNumber(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 格式化金额
     */
    public static String formatAmount(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 格式化比率
     */
    public static String formatRate(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 四舍五入
     * @param value 值,小数点后一位
     */
    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) uses the exact binary value. 0.25 rounds to 0.3, but 0.15 is
        // stored slightly below 0.15 and rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
