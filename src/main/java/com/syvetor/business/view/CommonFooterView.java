/*
 * Footer for a paged list that shows one of three child panels (loading, failure or end of list),
 * chosen by an integer state. The panels are looked up in onFinishInflate, so the view must come
 * from XML that contains them, and setState works only after that.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_PROMPT = 3;

    private View loadingView;
    private View failView;
    private TextView failPromptText;
    private View endView;


    public CommonFooterView(@NonNull Context context) {
        super(context);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * All panels are hidden first so that at most one is visible afterwards. STATE_FAIL and
     * STATE_FAIL_PROMPT share the failure panel and differ only in its text, and an unknown state
     * leaves every panel hidden.
     */
    public void setState(int state) {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);

        if (state == STATE_FAIL) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAIL_PROMPT) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Colors the footer itself, behind whichever panel is showing.
     */
    public void setFooterBackground(@ColorInt int colorInt) {
        setBackgroundColor(colorInt);
    }

}
