/*
 * Builds and shows a debug tools page of four copyable text entries, filled from the DebugChecker
 * singleton and from StandardInfo. The constructor initialises the checker with the given
 * activity, so it has to run before showDebugModel. Each entry works out its text inside its
 * defaultValue callback. The third and fourth entries split the checker's code items by whether
 * code equals Integer.MIN_VALUE.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

class DebugModelBuilder {

    /**
     * Shared by the anonymous entries below, which read its item lists each time their text is
     * requested rather than when the entries are created.
     */
    private final DebugChecker debugChecker;


    public DebugModelBuilder(Activity mainActivity) {
        debugChecker = DebugChecker.getInstance();
        debugChecker.init(mainActivity);
    }


    /**
     * Each call builds fresh entries and a fresh model; nothing is kept between calls.
     */
    void showDebugModel() {
        DebugModelItem ignoreItems = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                // Each check item becomes one line: the value alone when the name is empty,
                // otherwise the name, a decoded separator and the value. For items ("a", "1") and
                // ("", "2") the text is "a", the separator, "1", a newline, then "2".
                for (CheckItem checkItem : debugChecker.getCheckItems()) {
                    if (TextUtils.isEmpty(checkItem.name)) {
                        builder.append('\n').append(checkItem.value);
                    } else {
                        builder.append('\n').append(checkItem.name).append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(checkItem.value);
                    }
                }
                // trim removes the newline put before the first line, and also any whitespace at
                // the end of the last value. With no items the result is an empty string.
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
            }
        });

        DebugModelItem doups = new DebugModelItemCopyFac().createItem(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Whatever StandardInfo reports is shown unchanged as this entry's text.
                        return StandardInfo.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem checkeds = new DebugModelItemCopyFac().createItem(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder builder = new StringBuilder();
                        for (CheckItem checkItem : debugChecker.getCodeItems()) {
                            // Keeps only items whose code is Integer.MIN_VALUE. The next entry
                            // takes exactly the others, so every code item appears in one of the
                            // two.
                            if (checkItem.code != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkItem.name)) {
                                builder.append('\n').append(checkItem.value);
                            } else {
                                builder.append('\n').append(checkItem.name).append(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})).append(checkItem.value);
                            }
                        }
                        return builder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(
                                new byte[]{},
                                new byte[]{});
                    }
                });

        DebugModelItem exceptions = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (CheckItem checkItem : debugChecker.getCodeItems()) {
                    // Skips the Integer.MIN_VALUE items that the previous entry lists, and formats
                    // lines the same way as the first entry.
                    if (checkItem.code == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(checkItem.name)) {
                        builder.append('\n').append(checkItem.value);
                    } else {
                        builder.append('\n').append(checkItem.name).append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(checkItem.value);
                    }
                }
                return builder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
            }
        });


        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(ignoreItems)
                .appendItem(doups)
                .appendItem(checkeds)
                .appendItem(exceptions);
        // A launcher is created with the application context on every call and shown with this
        // single model.
        DebugToolsLauncher.create(Utils.getApp()).addModel(model).show();
    }
}
