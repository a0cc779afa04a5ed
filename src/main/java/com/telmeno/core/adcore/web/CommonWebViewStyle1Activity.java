package com.telmeno.core.adcore.web;

/** The web page OpenWebPageHandler opens for web style 1. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
