/*
 * Builds a debug-tools page that shows the results held by the shared DebugChecker. The
 * constructor initializes the checker with the activity. show() then creates four copyable items,
 * puts them into one DebugModel and passes that model to the DebugToolsLauncher singleton for
 * display. Each item works out its text inside defaultValue(), so it reads the checker whenever
 * the framework asks for the value, not when show() runs. Three items print CheckItem lists as
 * newline-separated lines; two of them split the code items by whether their code equals
 * Integer.MIN_VALUE. The fourth item shows StandardInfo.getInfo().
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;
import com.syvetor.vipgift.StringDecoder;

/**
 * Debug panel listing the results collected by {@link DebugChecker}.
 */
class DebugCheckPanel {
    /**
     * Obtained through getInstance(), so this panel and any other caller of the singleton read and
     * initialize the same checker state.
     */
    private final DebugChecker checker  = DebugChecker.getInstance();

    /**
     * The checker is initialized here, before show() can build any item. Every item below reads
     * the results of this init call.
     */
    public DebugCheckPanel(Activity activity) {
        checker.init(activity);
    }

    void show() {
        long startMills = System.currentTimeMillis();
        // The first item lists every entry from getCheckItems(). Its title comes from
        // StringDecoder.
        DebugModelItem checkItemSmartLock = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                StringBuilder builder = new StringBuilder();
                // Each CheckItem becomes one line that begins with '\n'. TextUtils.isEmpty treats
                // a null and an empty name alike, and such an item adds only its value. Any other
                // item adds its name, the separator string from StringDecoder and then its value.
                for (CheckItem o : checker.getCheckItems()) {
                    if (TextUtils.isEmpty(o.name)) {
                        builder.append('\n');
                        builder.append(o.value);
                    } else {
                        builder.append('\n');
                        builder.append(o.name);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(o.value);
                    }

                }
                // trim() removes the '\n' that the first entry added at the front. For example,
                // items ("", "ok") and ("net", "on") build "\nok\nnet<sep>on", which becomes
                // "ok\nnet<sep>on". An empty list gives "". trim() also strips whitespace at the
                // outer ends of the first and last entries.
                String out = builder.toString().trim();
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }
        });
        DebugModelItem checkItemDomention = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                // The value of this item is StandardInfo.getInfo(), passed on unchanged.
                String out = StandardInfo.getInfo();
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }
        });
        DebugModelItem checkItemA = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374261L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                StringBuilder builder = new StringBuilder();
                // This item covers the code items from getCodeItems(), not the check items.
                for (CheckItem o : checker.getCodeItems()) {
                    // Code items whose code is exactly Integer.MIN_VALUE are skipped here.
                    // checkItemB keeps only those items, so each code item appears in exactly one
                    // of the two lists.
                    if (o.code == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(o.name)) {
                        builder.append('\n');
                        builder.append(o.value);
                    } else {
                        builder.append('\n');
                        builder.append(o.name);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(o.value);
                    }

                }
                // Same trimming as the first item: the leading '\n' goes away, and an empty result
                // stays "".
                String out = builder.toString().trim();
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374261L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }
        });
        DebugModelItem checkItemB = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374261L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                StringBuilder builder = new StringBuilder();
                // This loop is the complement of checkItemA's filter. It keeps only the entries
                // whose code equals Integer.MIN_VALUE, and formats them the same way.
                for (CheckItem o : checker.getCodeItems()) {
                    if (o.code != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(o.name)) {
                        builder.append('\n');
                        builder.append(o.value);
                    } else {
                        builder.append('\n');
                        builder.append(o.name);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(o.value);
                    }

                }
                String out = builder.toString().trim();
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374261L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }
        });
        // The items go into the model in this order: check items, StandardInfo, the
        // Integer.MIN_VALUE code items (checkItemB), then the remaining code items (checkItemA). B
        // comes before A.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(checkItemSmartLock)
                .appendItem(checkItemDomention)
                .appendItem(checkItemB)
                .appendItem(checkItemA)
                ;
        // The launcher is obtained with the application context from Utils.getApp(), not with the
        // activity passed to the constructor. Each call to show() builds a new model and adds it
        // before showing.
        DebugToolsLauncher.getInstance(Utils.getApp()).addModel(debugModel).show();
        long endMills = System.currentTimeMillis();
        if (endMills - startMills > 1692871374261L) {
            System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
