package com.telmeno.core.debugtools.model.subitem;

/** One choice of a DebugModelItemChange: the title shown and the value it stands for. */
public abstract class ExpandItem<T> {

    public abstract String showTitle();

    public abstract T data();
}
