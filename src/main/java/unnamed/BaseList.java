/*
 * An ArrayList plus an int type that stays 0 until setType is called; ArrayList's equals and
 * hashCode ignore the type.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 带类型标记的列表（作为事件发送时，接收方按 type 区分用途）
 */
public class BaseList<T> extends ArrayList<T> {

    private int type;

    public BaseList() {
        super();
    }

    public BaseList(int capacity) {
        super(capacity);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
