/*
 * Derives check codes from hex-style strings. charToValue maps a character to a value from 1 to 8,
 * and charToNibble maps it to a value from 0 to 15. tailChecksum turns the last three characters
 * into a group number, with 41 values per group. buildTimestampCode searches one group for the
 * first number whose last hex digit has a given check value and puts the current time in front of
 * it. The methods are static and keep no state.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 功能说明：Token校验规则
 */
public class TokenCodec {

    /**
     * 生成时间戳token
     * @param token 由分隔符分成两部分的字符串：第一部分为目标数字，第二部分为第几组
     * @return 时间戳 + 该组中末位字符校验值等于目标数字的第一个16进制数；
     *          无匹配或解析失败时返回空字符串
     */
    public static String buildTimestampCode(String token) {
        try {
            // A token with fewer than two parts, or with non-numeric parts, throws here and is
            // caught, giving "".
            String[] split = token.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{103}, new byte[]{}));
            //目标数字
            int random = Integer.parseInt(split[0]);
            //第几组
            int group = Integer.parseInt(split[1]);
            //每组数字个数
            int eachCount = 41;
            // Group 1 covers 0 to 40 and group 2 covers 41 to 81. For a target of 1 in group 1,
            // i=0 gives "0"; the char code of '0' is 48, and 48 % 8 is 0, so the check value is 1,
            // a match.
            int minNumber = eachCount * (group - 1);
            int maxNumber = minNumber + eachCount - 1;
            for (int i=minNumber; i<=maxNumber; i++){
                String hexString = Integer.toHexString(i);
                char lastHex = hexString.charAt(hexString.length() - 1);
                int lastHexInt = charToValue(lastHex);
                // The first match wins, and the result is the millisecond timestamp digits
                // followed by the hex string.
                if (lastHexInt == random){
                    return System.currentTimeMillis() + hexString;
                }
            }
            return "";
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Example: for "abc", lastCharValue gives 5 ('c' is 12, 12 % 8 is 4, plus 1) and tailChecksum
     * gives 68, so the result is 5, then the separator, then 68.
     */
    public static String buildChecksum(String script) {
        // 末位字符校验值与末三位所在组号拼接
        return lastCharValue(script) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{-110}, new byte[]{-65, 101}) + tailChecksum(script);
    }

    /**
     * 末位字符的校验值，空字符串返回777
     */
    public static int lastCharValue(String token) {
        // Null or empty input gives 777, which is outside charToValue's range of 1 to 8.
        if (TextUtils.isEmpty(token)) return 777;
        if (token.length() < 1) return 777;
        char lastChar = token.charAt(token.length() - 1);
        return charToValue(lastChar);
    }

    /**
     * 字符的校验值：1 + 字符数值 % 8
     */
    public static int charToValue(char hex) {
        int hexValue = hex;
        // Only lowercase letters get their hex value; digits and uppercase letters keep their char
        // codes, so '5' (code 53) gives 6 and 'A' (code 65) gives 2.
        if (hex >= 'a') {
            hexValue = hex - 'a' + 10;
        }
        int checks = 1;
        try {
            // 结果范围 1 到 8
            checks = 1 + hexValue % 8;
        } catch (Exception e) {
        }
        return checks;
    }


    /**
     * 末三位组成的16进制数除以41（向下取整）后+1，表示第几组；长度不足3时返回1
     */
    public static int tailChecksum(String token) {
        try {
            // Null input, or input shorter than three characters, gives group 1.
            if (!TextUtils.isEmpty(token) && token.length() >= 3) {
                // 取最后三位
                char largest = token.charAt(token.length() - 3);
                char larger = token.charAt(token.length() - 2);
                char lastChar = token.charAt(token.length() - 1);
                // For lowercase hex the tail value runs from 0 to 4095; "abc" is 2748, and 2748 /
                // 41 = 67, giving group 68; "fff" gives group 100.
                return (charToNibble(largest) * 256 + charToNibble(larger) * 16 + charToNibble(lastChar)) / 41 + 1;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public static int charToNibble(char hex) {
        int hexValue = hex;
        if (hex >= 'a') {
            hexValue = hex - 'a' + 10;
        }
        int nibble = 1;
        try {
            // Because '0' has code 48, taking mod 16 maps '0' to '9' onto 0 to 9. Uppercase
            // letters do not map correctly: 'A' (code 65) gives 1.
            nibble = hexValue % 16;
        } catch (Exception e) {
        }
        return nibble;
    }
}
