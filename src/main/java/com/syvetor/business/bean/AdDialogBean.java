/*
 * Plain data holder with a getter and setter per field and no logic or validation. Fields never
 * set keep Java defaults: null for strings and 0 for ints.
 */
package com.syvetor.business.bean;

/**
 * 奖励弹窗（AdDialogView）的数据，由网页传入的 JSON 解析而来
 */
public class AdDialogBean {

    private String titleLogo;
    /**
     * Stored as an int, not a boolean, and the bean gives its values no meaning.
     */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    /**
     * addGold, currentGold and currentGoldToMoney are stored independently; nothing here derives
     * the money text from the gold count.
     */
    private int addGold;
    private int currentGold;
    private String currentGoldToMoney;
    private String btnTopText;
    /**
     * The color stays a string, and no parsing or color check happens in the bean.
     */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    /**
     * Kept as the raw string it was given.
     */
    private String adPosition;
    /**
     * canClose is an int flag and delayCloseSecond a count of seconds. Both stay 0 when never set,
     * and neither is range-checked.
     */
    private int canClose;
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
