package com.telmeno.core.debug.check;

/** One result of the debug checks: a name, its value, and a code (Integer.MIN_VALUE where it has none). */
public class CheckItem {
    public final String name;
    public final String value;
    public final int code;

    public CheckItem(String name, String value, int code) {
        this.name = name;
        this.value = value;
        this.code = code;
    }
}
