/*
 * Holds a push notification's display fields and a nested NotificationExtraBean, and moves them
 * through a Parcel. writeToParcel, the Parcel constructor and readFromParcel share one order:
 * extra, title, content, timestamp, type, count, url. If one of them is reordered, the reads shift
 * and a long or an int is read where a different field was written. The nested bean goes through
 * writeParcelable and comes back through readParcelable with NotificationExtraBean's class loader,
 * so its own CREATOR does the work. toString joins every field with labels from StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * Android looks this field up by name when unparcelling; the raw Creator's overrides only
     * forward to the typed helpers.
     */
    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator() {
        public NotificationHmsExtraBean createBean(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        public NotificationHmsExtraBean[] createArray(int size) {
            return new NotificationHmsExtraBean[size];
        }

        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * May be null: writeParcelable then writes a null marker and readParcelable returns null.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int type;
    private int count;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on lets the nested bean see the same write context as this one.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        // The explicit class loader lets readParcelable resolve the app's NotificationExtraBean
        // class instead of relying on the framework's default loader.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.type = source.readInt();
        this.count = source.readInt();
        this.url = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Must mirror writeToParcel exactly, including the long read for timestamp between content and
     * type.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.type = in.readInt();
        this.count = in.readInt();
        this.url = in.readString();
    }

    @Override
    public String toString() {
        // Null fields appear as "null" in the concatenation; title, content and url are each
        // followed by a quote character, and the text ends with a closing brace.
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}) +
                extra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                type +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                count +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                url + '\'' +
                '}';
    }
}
