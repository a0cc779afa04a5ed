/*
 * Helpers for TextViews and spans: manual line wrapping by measured character widths, regex
 * cleaning and matching with patterns from StringDecoder.decode, number and money formatting, and
 * spans for size, color and strikethrough. setWrappedTextWithWidth wraps the output of cleanText
 * and measures each character with the view's own Paint. formatMoney and formatPrice round with
 * BigDecimal and end in formatDecimal, while the count formatters use String.format with decoded
 * patterns. No state is kept between calls.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * 根据TextView默认的width设置文本
     */
    public static void setWrappedText(TextView textView, String text) {
        // Width 0 makes setWrappedTextWithWidth measure the view itself.
        setWrappedTextWithWidth(textView, text, 0);
    }

    public static void setWrappedTextWithWidth(TextView textView, String text, int width) {
        // Only the wrapped result uses the cleaned text; the measuring step and the too-narrow
        // path set the raw text.
        String cleaned = cleanText(text);
        Paint paint = textView.getPaint();
        if(width == 0) {
            //没有指定宽度，评估TextView的宽度
            textView.setText(text);
            // An UNSPECIFIED spec lets the view report the width it wants for the raw text, and
            // the horizontal padding is then subtracted.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, w);
            width = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        //文本宽度如不足1，则不做处理
        if(width <= 0) {
            textView.setText(text);
            return;
        }

        // Carriage returns are removed first, so CRLF breaks split the same way as LF.
        String[] paragraphs = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder newText = new StringBuilder();
        for (String line : paragraphs) {
            //整段宽度小于等于组件宽度，直接取整段文字
            if(paint.measureText(line) <= width) {
                newText.append(line);
            } else {
                //整段超过组件宽度，则检查字间距
                float lineWidth = 0;
                // The wrap is greedy and sums the widths of single characters, ignoring kerning
                // between them. On overflow it inserts a break, resets the sum and decrements i,
                // so the same character starts the next line. With width 100 and characters 40
                // wide, the third character brings the sum to 120, so a break goes in and that
                // character is retried at 40.
                for (int i = 0; i != line.length(); ++i) {
                    char c = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    lineWidth += charWidth;
                    //未超过组件宽度，或字符独占一行（比组件还宽），则追加字符
                    if(lineWidth <= width || lineWidth == charWidth) {
                        newText.append(c);
                    } else {
                        //超过组件宽度，则换行
                        newText.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }
            //追加换行
            newText.append("\n");
        }
        //当原文不以换行结尾的，去掉最后的回车换行符
        if(!cleaned.endsWith("\n")) {
            // This drops the newline added after the last paragraph. An empty cleaned text splits
            // into one empty string, so the result is empty.
            newText.deleteCharAt(newText.length() - 1);
        }
        //设置换行后的文字
        textView.setText(newText.toString());
    }

    /**
     * Four decoded regex replacements run in order, then every match of a fifth decoded pattern is
     * removed and the result is trimmed. A null text throws NullPointerException.
     */
    public static String cleanText(String text) {
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(text);
        String reg = m.replaceAll("");
        return reg.trim();
    }

    /**
     * matches() requires the whole text to fit the pattern, not just a substring.
     */
    public static boolean matchesPattern(String text){
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.matches();
    }

    /**
     * 格式化普通数字
     */
    public static String formatDecimal(double src) {
        // On a match of the decoded suffix the value is cast to int, which truncates it and
        // saturates values outside the int range.
        String str = String.valueOf(src);
        if(str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) src);
        }
        return str;
    }

    /**
     * 创建有大小的文本
     */
    public static SpannableStringBuilder createSizedText(CharSequence text, int size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(SpannableString.valueOf(text));
        // Texts of length 0 or 1 are returned without a size span.
        if(spannable.length() > 1) {
            spannable.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 创建有两组大小的文本
     */
    public static SpannableStringBuilder createTwoSizedText(CharSequence text1, int size1, CharSequence text2, int size2) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(SpannableString.valueOf(text1)).append(SpannableString.valueOf(text2));
        // The check uses the combined length, so text1 "a" with an empty text2 gets no spans.
        if(spannable.length() > 1) {
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(size2);
            spannable.setSpan(span1, 0, text1.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span2, text1.length(), spannable.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 创建双色文本，size 为两种颜色的分界位置
     */
    public static SpannableStringBuilder createTwoColoredText(CharSequence text, int size, int color1, int color2) {
        // size is a character index, not a font size, and it must lie in 0..text.length() or
        // setSpan throws. Texts shorter than two characters get no colors.
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(text);
        if(text.length() > 1) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            spannable.setSpan(colorSpan1, 0, size, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan2, size, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 创建删除线文本
     */
    public static CharSequence createStrikethroughText(CharSequence text1, CharSequence text2) {
        // Only text2 is struck, from the end of text1 to the end; results shorter than two
        // characters come back as a plain String.
        CharSequence text = "" + text1 + text2;
        if(text.length() > 1) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new StrikethroughSpan(), text1.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
        return text;
    }

    /**
     * 格式化金额
     */
    public static CharSequence formatMoney(double money) {
        // Negative values, zero and NaN become 0; positive infinity still reaches new BigDecimal,
        // which throws.
        money = money > 0 ? money : 0;
        return formatDecimal(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 格式化价格(与格式化金额不同，不把非正数归零)
     */
    public static CharSequence formatPrice(double price) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below itself, rounds half-up to 2.67; negative prices keep their sign.
        return formatDecimal(new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 格式化普通计数，达到一万或一百万时按比例缩写
     */
    public static String formatCount(String countStr) {
        // Null, non-numeric or out-of-int-range input is caught and returns an empty string. For
        // 25000 the formatter receives 2.5; for 3000000 it receives 3.0.
        try {
            int num = Integer.parseInt(countStr);
            if(num >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num / 1000000d);
            } else if(num >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num / 10000d);
            }
            return countStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化普通计数
     */
    public static String formatWanCount(String countStr) {
        // This has only the 10,000 step: 3,500,000 gives the formatter 350.0, and counts below
        // 10,000, negatives included, come back unchanged.
        try {
            int num = Integer.parseInt(countStr);
            if(num >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num / 10000d);
            }
            return countStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
