/*
 * Carries a signature string and a payload string across Android Parcel boundaries. writeToParcel,
 * the Parcel constructor and readFromParcel all use the same order, signature first and then
 * payload, so a change to one must be made in all three. CREATOR builds each bean through the
 * protected Parcel constructor, and the two signature methods compare the stored signature with a
 * string produced by StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    /**
     * Android finds this public static field by name when unparcelling; the Creator is raw, so the
     * overridden methods only forward to the typed helpers above them.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator() {
        public NotificationExtraBean createBean(Parcel source) {
            return new NotificationExtraBean(source);
        }

        public NotificationExtraBean[] createArray(int size) {
            return new NotificationExtraBean[size];
        }

        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return createArray(size);
        }
    };
    String signature;

    String payload;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signature);
        dest.writeString(this.payload);
    }

    public void readFromParcel(Parcel source) {
        this.signature = source.readString();
        this.payload = source.readString();
    }

    public NotificationExtraBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected NotificationExtraBean(Parcel in) {
        this.signature = in.readString();
        this.payload = in.readString();
    }

    /**
     * The field is the argument to equals, so a null signature gives false here and in
     * isSignatureMatched.
     */
    public boolean isSignatureValid() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(
                this.signature);
    }

    public boolean isSignatureMatched() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(
                this.signature);
    }

}
