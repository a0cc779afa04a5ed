package com.telmeno.core.base;

import android.app.Activity;

/**
 * Base of the SDK's own activities.
 */
public abstract class BaseActivity extends Activity {
}
