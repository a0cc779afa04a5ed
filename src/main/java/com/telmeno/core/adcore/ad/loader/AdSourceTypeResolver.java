/*
 * Picks the first AdSourceType whose getType() equals the loader's position type, treating a null
 * loader as type 0 and falling back to OTHER when nothing matches.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 按广告位配置的广告位类型（adPositionType）得出加载器的展示类型。
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        int positionType = loader != null ? loader.getPositionType() : 0;
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == positionType) {
                return type;
            }
        }
        return AdSourceType.OTHER;
    }
}
