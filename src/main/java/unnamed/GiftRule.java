package unnamed;

/**
 * One rule of the VIP gift sign-in config (a JSON list kept in the prefs, parsed with fastjson by VipGiftChecker):
 * devices whose id ends in tailNumber get the gift after targetDay sign-in days and targetNum sign-ins that day.
 */
public class GiftRule {
    public String tailNumber;
    public Integer targetDay;
    public Integer targetNum;
}
