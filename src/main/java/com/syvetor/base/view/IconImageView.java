/*
 * Draws an optional Drawable icon and a short text label on top of the ImageView's normal content.
 * Setters store layout values and call invalidate. onDraw places the icon at the horizontal centre
 * plus an offset, and it centres the text on the icon's bounds or right-aligns it when there is no
 * icon. visible starts false, so nothing extra is drawn until show() is called. setText shortens
 * long text and records whether it is numeric, which decides the 1dp baseline shift.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {

    /**
     * Reused on every draw. Text size and colour are reapplied each time from the fields.
     */
    private Paint paint = new Paint();
    /**
     * Scratch rectangle filled by getTextBounds to get the measured height of the text.
     */
    private Rect textBounds = new Rect();

    private Drawable icon;
    /**
     * Top edge of the icon, and the reference line for the text's vertical position.
     */
    private int iconY;
    private int iconOffsetX;
    private String text;
    private int textOffsetX;
    private int textOffsetY;
    private float textSize;
    private int textColor = Color.WHITE;

    /**
     * Replaces the text when it is longer than three characters, and when the icon is not wider
     * than the text.
     */
    private final String fallbackText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 基线位移（1dp），非数字文本绘制时基线向上位移该值。
     */
    private float baselineShift;

    /**
     * Starts false, so the icon and text stay hidden until show() is called.
     */
    private boolean visible;
    /**
     * Records NumberUtils.isNumeric for the current text. When true, the baseline is not raised.
     */
    private boolean textValid;

    public IconImageView(Context context) {
        super(context);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        // Converts 1dp to pixels using the system display metrics, not this view's resources.
        baselineShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With neither an icon nor text there is nothing to overlay, so only the base image is
        // drawn.
        if (icon == null && text == null) {
            return;
        }

        final int halfWidth = getWidth() / 2;

        if (icon != null && visible) {
            // 绘制图标
            canvas.save();
            // The icon's bounds start at (0,0), so its left edge, not its centre, lands at
            // halfWidth + iconOffsetX.
            canvas.translate(halfWidth + iconOffsetX, iconY);
            icon.draw(canvas);
            canvas.restore();
        }

        if (text != null && visible) {
            // 绘制文字
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            String drawText = text;
            boolean isNumber = textValid;
            // getTextBounds gives the height of the drawn glyphs, and measureText gives the
            // advance width used for horizontal placement.
            paint.getTextBounds(drawText, 0, drawText.length(), textBounds);
            float textHeight = textBounds.height();
            float textWidth = paint.measureText(drawText);

            // 文字的 x, y 坐标，默认是“这个 View 右对齐”
            float x = getWidth() - iconOffsetX - textWidth;
            // Without an icon, the text ends iconOffsetX from the right edge, and its baseline
            // sits one text height below iconY. For example, a width of 100, an offset of 4 and a
            // text width of 20 give x = 76.
            float y = iconY + textHeight;

            if (icon != null) {
                Rect iconBounds = icon.getBounds();
                int iconWidth = iconBounds.width();
                int iconHeight = iconBounds.height();

                // Example: an icon of 40x40, text 20 wide and 10 high, halfWidth 50, iconY 0 and
                // zero offsets give x = 60 and y = 35. This centres the text in the icon.
                if (iconWidth > textWidth) {
                    // 居中绘制文本
                    x = halfWidth + iconOffsetX + (iconWidth - textWidth) / 2 + textOffsetX;
                    y = iconY + textHeight + (iconHeight - textHeight) / 2 + textOffsetY;
                } else {
                    // 图标宽度容纳不下文本
                    drawText = fallbackText;
                    // The fallback text is never treated as numeric, so it always gets the
                    // baseline shift.
                    isNumber = false;
                    paint.getTextBounds(drawText, 0, drawText.length(), textBounds);
                    textHeight = textBounds.height();
                    textWidth = paint.measureText(drawText);

                    // 文本替换为 fallbackText，然后居中绘制
                    x = halfWidth + iconOffsetX + (iconWidth - textWidth) / 2 + textOffsetX;
                    y = iconY + textHeight + (iconHeight - textHeight) / 2 + textOffsetY;
                }
            }

            // Non-numeric text is raised by 1dp, while numeric text keeps the computed baseline.
            if (!isNumber) {
                y -= baselineShift;
            }
            canvas.drawText(drawText, x, y, paint);
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        // Sizes the icon to its intrinsic size, which replaces any size set earlier with
        // setIconSize.
        if (icon != null) {
            this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        }
        invalidate();
    }

    /**
     * Has no effect on the size without an icon, and a later setIcon resets the size to intrinsic.
     */
    public void setIconSize(int width, int height) {
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Text of four or more characters keeps its first two and gets fallbackText appended. For
        // example, "1234" becomes "12" plus fallbackText, while "123" is kept as is.
        if (text != null && text.length() > 3) {
            // 文本过长，保留前2位字符，后续字符用 fallbackText 替代
            text = text.substring(0, 2) + fallbackText;
        }
        this.text = text;
        // Evaluated on the possibly shortened text, so shortened text gets its numeric status from
        // the new string.
        textValid = NumberUtils.isNumeric(text);
        invalidate();
    }

    public int getIconY() {
        return iconY;
    }

    public void setIconY(int iconY) {
        this.iconY = iconY;
        invalidate();
    }

    public int getIconOffsetX() {
        return iconOffsetX;
    }

    public void setIconOffsetX(int iconOffsetX) {
        this.iconOffsetX = iconOffsetX;
        invalidate();
    }

    public int getTextOffsetX() {
        return textOffsetX;
    }

    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
        invalidate();
    }

    public int getTextOffsetY() {
        return textOffsetY;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Hides the icon and text, but the base ImageView content still draws.
     */
    public void hide() {
        this.visible = false;
        invalidate();
    }

    public void show() {
        this.visible = true;
        invalidate();
    }
}
