/*
 * Draws an overlay action bar whose opacity follows the host's scroll position, and reports
 * status-bar and visibility decisions back to the host. The host binds a JSON config with
 * bindConfig, which picks the display mode, title, colors, background and scroll range, and then
 * forwards scroll offsets to onScroll. onScroll turns each offset into an alpha value and,
 * depending on the flags set in applyStatusStyle, tells the ActionBarListener whether status-bar
 * icons should be dark. The listener is called without a null check, so setTitleAndListener must
 * run before bindConfig or onScroll.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 使用方式，布局中放置对象，动态绑定config，然后在滚动监听中回调onScroll
 */
public class CommonCoveredActionBar extends FrameLayout {

    public interface ActionBarListener {
        void onContentVisibility(int visibility);

        void onStatusIconsDark(boolean dark);

        void onMenuVisibility(int visibility);
    }

    private View statusBarView;
    private RelativeLayout actionBarContent;
    private ImageView backgroundImage;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    /**
     * Scroll distance in pixels over which alpha goes from 0 to 1; it defaults to 200, and
     * bindConfig replaces it only with a positive value.
     */
    private int scrollRange;
    //反转透明度
    private boolean reverseAlpha;
    //是否启用透明度
    private boolean alphaEnabled;
    /**
     * Status bar height plus the action bar dimension, in pixels; it sizes the background image
     * and is subtracted from the configured scroll height.
     */
    private int actionBarHeight;
    private float currentAlpha;

    private ActionBarListener listener;

    public CommonCoveredActionBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        actionBarContent = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        SystemInfoUtils.setViewHeightToReflectedDimension(AppHelper.getApplication(), statusBarView);
        // The bar starts fully transparent and shows only as onScroll raises alpha.
        setAlpha(0);
        scrollRange = 200;
        actionBarHeight = SystemInfoUtils.getReflectedDimensionSize(getContext())
                + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置 返回 按钮的监听器
     */
    public void setBackClickListener(OnClickListener clickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 显示返回按钮
     */
    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    /**
     * 隐藏返回按钮
     */
    private void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void setContentBackground(int background) {
        actionBarContent.setBackgroundColor(background);
    }

    private void loadBackgroundImage(String url) {
        // Stretches the image over the status bar area as well as the bar itself.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext())
                .load(url)
                .into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setTitleAndListener(String title, ActionBarListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    public void bindConfig(JSONObject config) {
        // optInt and optString return 0 or an empty string for absent keys, so a missing display
        // flag falls through to the hidden case.
        int showBar = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int background = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xFFFFFFFF);
        String image = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int statusIconFlag = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int realScrollHeight = ScreenUtils2.dpToPx((float) config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        //计算滚动范围
        int scrollHeight = realScrollHeight - actionBarHeight;
        if (scrollHeight > 0) {
            this.scrollRange = scrollHeight;
        }
        // Mode 1 shows this bar and asks the host to hide its content, mode 2 hides this bar and
        // asks the host to show its menu, and any other value just hides this bar.
        switch (showBar) {
            case 1:
                listener.onContentVisibility(GONE);
                setVisibility(VISIBLE);
                applyStatusStyle(statusIconFlag);
                break;
            case 2:
                listener.onMenuVisibility(VISIBLE);
                setVisibility(GONE);
                break;
            case 0:
            default:
                setVisibility(GONE);
                break;
        }
        setTitle(title);
        // Runs after applyStatusStyle, so a non-zero configured color overrides the white or dark
        // title color chosen there.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // An image URL takes precedence; otherwise the content gets the configured color, which is
        // opaque white by default.
        if (TextUtils.isEmpty(image)) {
            setContentBackground(background);
        } else {
            loadBackgroundImage(image);
        }
    }

    /**
     * Flag 2 gives a white title with fixed dark icons, flag 3 a white title with reversed
     * scroll-driven icons, flag 4 a dark title with fixed light icons, and any other value a dark
     * title with normal scroll-driven icons. The initial icon tone is dark unless the style is
     * reversed.
     */
    private void applyStatusStyle(int statusIconFlag) {
        //白色标题与白色返回按钮
        boolean whiteStyle = false;
        switch (statusIconFlag) {
            case 2:
                reverseAlpha = false;
                alphaEnabled = false;
                whiteStyle = true;
                break;
            case 3:
                reverseAlpha = true;
                alphaEnabled = true;
                whiteStyle = true;
                break;
            case 4:
                reverseAlpha = true;
                alphaEnabled = false;
                break;
            default:
                reverseAlpha = false;
                alphaEnabled = true;
                break;
        }
        listener.onStatusIconsDark(!reverseAlpha);
        setTitleColor(whiteStyle ? 0xFFFFFFFF : getResources().getColor(R.color.color_222222));
        // The back icon is swapped only when the button is already visible, so showBackButton has
        // to come before bindConfig for the icon to match the style.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(whiteStyle ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScroll(int scrollDistance) {
        //背景透明度渐变
        currentAlpha = (float) scrollDistance / scrollRange;
        setAlpha(currentAlpha);
        updateStatusIcons(currentAlpha);
    }

    /**
     * 根据透明度，修改状态栏图标颜色
     */
    private void updateStatusIcons(float alpha) {
        // Only styles with alphaEnabled react to scrolling. Above 0.6 alpha, the normal style
        // switches to light icons and the reversed style to dark icons; at 0.6 or below, each uses
        // the opposite.
        if (alphaEnabled) {
            if (reverseAlpha) {
                if (alpha > 0.6f) {
                    listener.onStatusIconsDark(true);
                } else {
                    listener.onStatusIconsDark(false);
                }
            } else {
                if (alpha > 0.6f) {
                    listener.onStatusIconsDark(false);
                } else {
                    listener.onStatusIconsDark(true);
                }
            }
        }
    }

    /**
     * Resends the icon tone for the last computed alpha, for when the host must reapply it without
     * a scroll event.
     */
    public void refreshAlpha() {
        updateStatusIcons(currentAlpha);
    }

}
