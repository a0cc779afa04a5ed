package com.telmeno.core.base.net;

import android.content.Context;

/** Other name of {@link BaseNetController}, with the context as {@code mContext}. */
public abstract class BaseNetModel extends BaseNetController {
    protected final Context mContext;

    protected BaseNetModel(Context context) {
        super(context);
        this.mContext = this.context;
    }
}
