package com.telmeno.core.debug.check;

/** CheckItem under its short field names: a = name, b = code, c = value. */
public class g extends CheckItem {
    public final String a;
    public final int b;
    public final String c;

    g(CheckItem item) {
        super(item.name, item.value, item.code);
        a = item.name;
        b = item.code;
        c = item.value;
    }
}
