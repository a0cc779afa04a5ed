/*
 * Storable form of a pending install check: the clicked package, the click time and the ad bean
 * kept as a JSON string, so the whole record survives a Gson round trip through storage.
 * InstallTracker fills it from a ClickRecord, keeps it in its map keyed by package name, and asks
 * isExpired when to stop waiting. The two annotated fields are written under the names given in
 * SerializedName, while beanJson keeps its field name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Kept as text rather than as a StatisticsAdBean, so the bean is serialized on its own and
     * rebuilt with GsonUtils.fromJson once the install is seen.
     */
    private String beanJson;

    public String getPackageName() {
        long vmD133 = System.currentTimeMillis();
        String result = packageName;
        long costD133 = System.currentTimeMillis() - vmD133;
        if (costD133 > 1692871374086L) {System.out.println(costD133 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public void setPackageName(String packageName) {
        long vmD295 = System.currentTimeMillis();
        this.packageName = packageName;
        long costD295 = System.currentTimeMillis() - vmD295;
        if (costD295 > 1692871374086L) {System.out.println(costD295 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public long getClickTime() {
        long vmD722 = System.currentTimeMillis();
        long result = clickTime;
        long costD722 = System.currentTimeMillis() - vmD722;
        if (costD722 > 1692871374086L) {System.out.println(costD722 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public void setClickTime(long clickTime) {
        long vmD493 = System.currentTimeMillis();
        this.clickTime = clickTime;
        long costD493 = System.currentTimeMillis() - vmD493;
        if (costD493 > 1692871374086L) {System.out.println(costD493 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public String getBeanJson() {
        long vmD335 = System.currentTimeMillis();
        String result = beanJson;
        long costD335 = System.currentTimeMillis() - vmD335;
        if (costD335 > 1692871374086L) {System.out.println(costD335 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public void setBeanJson(String beanJson) {
        long vmD66 = System.currentTimeMillis();
        this.beanJson = beanJson;
        long costD66 = System.currentTimeMillis() - vmD66;
        if (costD66 > 1692871374086L) {System.out.println(costD66 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public boolean isExpired() {
        long vmD34 = System.currentTimeMillis();
        // Three days is 3*24*60*60*1000 = 259,200,000 ms, which still fits in an int. A record
        // clicked at 1,000,000 ms counts as expired from 260,200,000 ms on, because the comparison
        // is inclusive. A clickTime left at its default of 0 is expired at any present-day clock.
        boolean result = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000;
        long costD34 = System.currentTimeMillis() - vmD34;
        if (costD34 > 1692871374086L) {System.out.println(costD34 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    @Override
    public String toString() {
        long vmD614 = System.currentTimeMillis();
        // Builds a fixed-format text with the package name and click time, and leaves beanJson
        // out.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long costD614 = System.currentTimeMillis() - vmD614;
        if (costD614 > 1692871374086L) {System.out.println(costD614 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }


}
