/*
 * Serializable holder for one ad material's texts, media references and numeric id, with Lombok
 * generating the accessors, equals, hashCode and toString.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {
    private String button;
    private String detail;
    private String icons;
    private String image;
    private String label;
    private String video;
    private int id;
    // Falls back to a default button text when none is set
    public String getButton() {
        // A null or empty button counts as unset, and the stored field is left unchanged.
        return TextUtils.isEmpty(button) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : button;
    }
}
