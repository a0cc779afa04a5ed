/*
 * Shows a share panel that turns a ShareBean, parsed from the JSON in sharecontent, into a
 * web-link share sent through UMShareAPI to the platform whose row was tapped. initView parses the
 * bean and wires the rows. onClick picks a SHARE_MEDIA after an install or permission check, fills
 * a ShareContent through loadContent and starts doShare. umAuthListener then shows a toast built
 * from getShareName. onActivityResult forwards results to UMShareAPI and onDestroy releases it, so
 * the SDK follows this activity's lifecycle.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * JSON text that initView parses into mShareBean; a null value makes initView close the
     * screen.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Backdrop behind the panel; tapping it closes the activity.
     */
    private View bgLayout;

    private View shareLayout;

    /**
     * Parsed share data; while it is null, a row tap only records the click, because every share
     * step sits inside onClick's null check.
     */
    private ShareBean mShareBean;

    /**
     * Receives the outcome of doShare; success, error and cancel each show a short toast that
     * starts with the platform name from getShareName, and they differ only in the appended text,
     * while onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    , Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    , Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    , Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first, then the tap is reported to the click
                // auto-tracking helper.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareLayout = findViewById(R.id.shareLayout);
        // exitFlag gathers both failure paths, a null string and a parse exception, so one
        // finish() call handles either.
        boolean exitFlag = false;
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                exitFlag = true;
            }
        } catch (Exception e) {
            exitFlag = true;
        }
        if (exitFlag) {
            // finish() only schedules the close, so the row listeners below are still attached,
            // and onClick's null check on mShareBean covers that window.
            finish();
        }
        // All five rows share this activity as their listener; onClick tells them apart by view
        // id.
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh action and content are built on each tap, so no platform or media carries over
        // from an earlier tap.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // Both WeChat rows are gated by AppHelper.hasCorePermission rather than an install
                // check; when it fails, only a toast is shown and the action is left without a
                // platform.
                if (AppHelper.hasCorePermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.hasCorePermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                // The QQ, Qzone and Sina rows ask UMShareAPI whether the matching app is installed
                // before choosing that platform.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // loadContent writes mMedia on the same shareContent object passed to setShareContent
            // here.
            shareAction.setShareContent(shareContent);
            loadContent(shareContent);
            // Exceptions thrown by doShare are caught and printed, so a failed launch leaves the
            // panel open.
            try {
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The click is tracked for every row tap, whether or not a share was started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so UMShareAPI can receive the outcome of the share screen it
        // launched from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a UMWeb link card from mShareBean. The web URL is URL-decoded first, so a stored
     * "a%2Fb" becomes "a/b". If decoding throws, the method returns early and shareContent gets no
     * media. Otherwise it sets the description and title, and adds a thumbnail loaded from the
     * icon URL only when that URL is non-empty.
     */
    private void loadContent(ShareContent shareContent) {
        String url = null;
        try {
            url = URLDecoder.decode(mShareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(mShareBean.getContent());
        web.setTitle(mShareBean.getTitle());
        if (!TextUtils.isEmpty(mShareBean.getIconUrl())) {
            // The thumbnail image is created with the application context rather than the
            // activity.
            web.setThumb(new UMImage(getApplicationContext(), mShareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }


    /**
     * Maps the five SHARE_MEDIA values this screen offers to display names for the toasts; any
     * other value falls back to the enum's toString().
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

}
