package com.telmeno.core.deviceActivate;

/**
 * The ad core's own view of whether the install is a nature (organic) channel, given to the app's
 * {@link unnamed.PrejudgeNatureHandler} to confirm or override.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;

    public PrejudgeNatureBean() {
    }

    public PrejudgeNatureBean(boolean isNatureChannel) {
        this.isNatureChannel = isNatureChannel;
    }
}
