package com.telmeno.core.adcore.web;

import com.syvetor.web.CommonDialogWebViewActivity;

/** The SDK's web page that OpenWebPageHandler opens: the app's own web page activity. */
public class CommonWebViewActivity extends CommonDialogWebViewActivity {
}
