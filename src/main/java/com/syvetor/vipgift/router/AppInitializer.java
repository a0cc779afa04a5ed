package com.syvetor.vipgift.router;

import android.content.Context;

import com.syvetor.business.router.app.IAppService;

public class AppInitializer implements IAppService {

    @Override
    public void init(Context context) {
    }

}
