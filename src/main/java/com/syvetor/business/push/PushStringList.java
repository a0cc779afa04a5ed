/*
 * A BaseList of strings with a sized constructor and an empty one, plus a TYPE_DEFAULT constant
 * equal to 1.
 */
package com.syvetor.business.push;

import unnamed.BaseList;

public class PushStringList extends BaseList<String> {

    public static final int TYPE_DEFAULT = 1;

    public PushStringList(final int capacity) {
        super(capacity);
    }

    public PushStringList() {

    }
}
