package com.syvetor.base.utils;

import java.util.Date;

/** The clock the app dates its logs and records with; the device's own clock. */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public Date getTime() {
        return new Date(getTimeMillis());
    }
}
