/*
 * Holds install-reminder settings as a Serializable bean. It has three prompt switches, each
 * paired with a long prompting time, a guide switch with two int settings, and a floating-window
 * switch with an int time and a message. Setters store exactly what they receive, with no
 * validation, and getters return the stored value, so unset fields read false, 0 or null. No
 * method touches any field other than its own, so the settings can be set in any order.
 */
package com.telmeno.core.adcore.installReminder.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * None of the twelve fields is static or transient, so Java serialization writes all of them and a
 * deserialized copy returns the same values through the getters.
 */
public class ConfigData implements Serializable{

    /**
     * 是否推送提示通知
     */
    private boolean prompt;
    /**
     * 推送提示通知的时间
     */
    private long promptingTime;

    /**
     * A second prompt switch, kept apart from prompt; this class never combines the two.
     */
    private boolean gdtPrompt;
    /**
     * Paired with gdtPrompt, but nothing here requires the switch to be on for a time to be
     * stored.
     */
    private long gdtPromptingTime;

    /**
     * A third independent switch; setting it leaves prompt and gdtPrompt unchanged.
     */
    private boolean commonPrompt;
    /**
     * Time for the commonPrompt switch, 0 until setCommonPromptingTime is called.
     */
    private long commonPromptingTime;

    /**
     * 是否推送引导通知
     */
    private boolean guideSwitch;
    /**
     * Int setting for the guide notification; any int, negative included, is accepted.
     */
    private int guideRewardNumber;
    /**
     * Another guide int, default 0; no link to guideSwitch is enforced in this class.
     */
    private int guideProtect;

    /**
     * 是否开启浮窗
     */
    private boolean floatingSwitch;
    /**
     * An int, unlike the long prompting times, so it cannot hold values beyond Integer.MAX_VALUE.
     */
    private int floatingTime;
    /**
     * 浮窗文案
     */
    private String floatingMsg;

    /**
     * Stores the flag as given; prompt and gdtPrompt are not affected.
     */
    public void setCommonPrompt(boolean commonPrompt) {
        long ssssSS = System.currentTimeMillis();
        this.commonPrompt = commonPrompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any long is stored, including 0 or negative; how it is read as a time is left to callers.
     */
    public void setCommonPromptingTime(long commonPromptingTime) {
        long ssssSS = System.currentTimeMillis();
        this.commonPromptingTime = commonPromptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null is accepted and returned unchanged by getFloatingMsg.
     */
    public void setFloatingMsg(String floatingMsg) {
        long ssssSS = System.currentTimeMillis();
        this.floatingMsg = floatingMsg;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turning this on does not check that floatingTime or floatingMsg have been set.
     */
    public void setFloatingSwitch(boolean floatingSwitch) {
        long ssssSS = System.currentTimeMillis();
        this.floatingSwitch = floatingSwitch;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No bounds check, so 0 or negative times are stored as given.
     */
    public void setFloatingTime(int floatingTime) {
        long ssssSS = System.currentTimeMillis();
        this.floatingTime = floatingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Independent of setPrompt and setCommonPrompt; each switch has its own setter.
     */
    public void setGdtPrompt(boolean gdtPrompt) {
        long ssssSS = System.currentTimeMillis();
        this.gdtPrompt = gdtPrompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored without regard to whether gdtPrompt is on.
     */
    public void setGdtPromptingTime(long gdtPromptingTime) {
        long ssssSS = System.currentTimeMillis();
        this.gdtPromptingTime = gdtPromptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the previous value; there is no merge or increment.
     */
    public void setGuideProtect(int guideProtect) {
        long ssssSS = System.currentTimeMillis();
        this.guideProtect = guideProtect;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the stored count outright; 0 and negatives are kept as given.
     */
    public void setGuideRewardNumber(int guideRewardNumber) {
        long ssssSS = System.currentTimeMillis();
        this.guideRewardNumber = guideRewardNumber;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only flips the guide switch; the two guide ints keep their values.
     */
    public void setGuideSwitch(boolean guideSwitch) {
        long ssssSS = System.currentTimeMillis();
        this.guideSwitch = guideSwitch;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the first switch only; promptingTime is set separately through setPromptingTime.
     */
    public void setPrompt(boolean prompt) {
        long ssssSS = System.currentTimeMillis();
        this.prompt = prompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs with setPrompt, but either may be called without the other.
     */
    public void setPromptingTime(long promptingTime) {
        long ssssSS = System.currentTimeMillis();
        this.promptingTime = promptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False on a fresh or never-set instance, since boolean fields default to false.
     */
    public boolean isPrompt() {
        long ssssSS = System.currentTimeMillis();
        boolean prompt = this.prompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prompt;
    }

    /**
     * Reads 0 until setPromptingTime is called.
     */
    public long getPromptingTime() {
        long ssssSS = System.currentTimeMillis();
        long promptingTime = this.promptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return promptingTime;
    }

    /**
     * False by default, like the other two prompt switches.
     */
    public boolean isGdtPrompt() {
        long ssssSS = System.currentTimeMillis();
        boolean gdtPrompt = this.gdtPrompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gdtPrompt;
    }

    /**
     * 0 by default; callers cannot tell "unset" from an explicit 0.
     */
    public long getGdtPromptingTime() {
        long ssssSS = System.currentTimeMillis();
        long gdtPromptingTime = this.gdtPromptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gdtPromptingTime;
    }

    /**
     * Reads only commonPrompt; it does not fall back to prompt or gdtPrompt.
     */
    public boolean isCommonPrompt() {
        long ssssSS = System.currentTimeMillis();
        boolean commonPrompt = this.commonPrompt;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commonPrompt;
    }

    /**
     * Returns the last value passed to setCommonPromptingTime, or 0.
     */
    public long getCommonPromptingTime() {
        long ssssSS = System.currentTimeMillis();
        long commonPromptingTime = this.commonPromptingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commonPromptingTime;
    }

    /**
     * False unless setGuideSwitch(true) was called or a serialized copy carried true.
     */
    public boolean isGuideSwitch() {
        long ssssSS = System.currentTimeMillis();
        boolean guideSwitch = this.guideSwitch;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return guideSwitch;
    }

    /**
     * Returns 0 on a fresh instance.
     */
    public int getGuideRewardNumber() {
        long ssssSS = System.currentTimeMillis();
        int guideRewardNumber = this.guideRewardNumber;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return guideRewardNumber;
    }

    /**
     * Returns the stored int unchanged, 0 by default.
     */
    public int getGuideProtect() {
        long ssssSS = System.currentTimeMillis();
        int guideProtect = this.guideProtect;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return guideProtect;
    }

    /**
     * False by default, so the floating window stays off unless set.
     */
    public boolean isFloatingSwitch() {
        long ssssSS = System.currentTimeMillis();
        boolean floatingSwitch = this.floatingSwitch;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return floatingSwitch;
    }

    /**
     * 0 by default; negative values come back as stored.
     */
    public int getFloatingTime() {
        long ssssSS = System.currentTimeMillis();
        int floatingTime = this.floatingTime;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return floatingTime;
    }

    /**
     * May return null when no message was set or null was stored, so callers must handle null.
     */
    public String getFloatingMsg() {
        long ssssSS = System.currentTimeMillis();
        String floatingMsg = this.floatingMsg;
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return floatingMsg;
    }
}
