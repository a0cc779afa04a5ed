/*
 * Builds the debug-tools page for an activity from six editable setting items. Each item wraps an
 * anonymous edit object whose methods supply its titles, button text and current value, and whose
 * onChangeValue checks and applies what the user typed. The two jump-test items write through
 * DebugLogWriter.appendLog. The channel and version items store into ExternalPropertyStore, and
 * the log-prefix and user-ID items change AdCoreManager state. onChangeValue returns true when an
 * edit is accepted and false when it is rejected, and the finished items are chained onto one
 * DebugModel.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServiceProvider;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo;
import unnamed.LogUtils2;

/**
 * description ：debugtools 的 model 通过工厂方法创建
 */
public class DebugModelFactory {
    /**
     * Each call builds new items. The defaultValue methods read current state each time they are
     * invoked rather than capturing it here.
     */
    public static DebugModel createDebugModel(Activity activity) {
long s2,df2;s2 = System.currentTimeMillis();

        // Computed once and handed to both jump-test items.
        String UNIQUE_ID = DeviceInfo.getUniqueId(AdCoreManager.getContext());
        // Only onChangeValue is overridden. The ID and the three strings passed to
        // JumpTestISettingEdit configure the rest of the item.
        DebugModelItem jumpTestItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                UNIQUE_ID, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) )
        {
            @Override
            public boolean onChangeValue(Context context, String newValue)
            {
long startTime = System.currentTimeMillis();
                // A value equal to the fixed marker string is replaced by the Android ID of the
                // given context, and anything else is logged as typed. An empty value reaches
                // appendLog as empty and is dropped there, yet the toast still shows and true is
                // returned.
                DebugLogWriter.appendLog(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? DeviceInfo.getAndroidId(context) : newValue);
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1692871374264l){
    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return true;
            }
        });
        DebugModelItem jumpTestFallbackItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                UNIQUE_ID, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) )
        {
            @Override
            public boolean onChangeValue(Context context, String newValue)
            {
long startTime = System.currentTimeMillis();
                // an empty value falls back to a timestamped one
                DebugLogWriter.appendLog(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? DeviceInfo.getAndroidId(context) : (TextUtils.isEmpty(newValue) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() : newValue));
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1692871374264l){
    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                return true;
            }
        });
        //渠道号
        DebugModelItem channelItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
            @Override
            public String showTitle()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String editDialogTitleShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String rightButtonShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String defaultValue()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                // Shows the channel currently reported by AdCoreManager.
                String s = AdCoreManager.getChannel();

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue)
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                try
                {
                    // Used only as a check. parseInt throws NumberFormatException for null, empty,
                    // non-numeric or out-of-range text, for example "12a" or "2147483648". The
                    // catch below then makes the method return false without storing anything.
                    // "123" passes.
                    Integer.parseInt(newValue);
                    if (!TextUtils.isEmpty(newValue))
                    {
                        // The marker string is stored as an empty string, and any other number is
                        // stored exactly as typed.
                        final String result =com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue;
                        // Stored under a fixed key; returning true marks the edit as accepted.
                        ExternalPropertyStore.getInstance().putProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
df1 = System.currentTimeMillis() - s1;
if(df1 > 1692871374264l){
    System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                        return true;
                    }
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return false;
            }
        });
        // Both the value shown and the value saved pass through AdCoreManager.convertLogPrefix.
        DebugModelItem logPrefixItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
            @Override
            public String defaultValue()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                // Shown in converted form, through the same convertLogPrefix that onChangeValue
                // applies before saving.
                String s = AdCoreManager.convertLogPrefix(AdCoreManager.getLogPrefix());

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue)
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                try
                {
                    final String converted = AdCoreManager.convertLogPrefix(newValue);
                    // Changes the prefix that DebugLogWriter.appendLog matches and writes. Later
                    // entries replace lines under the new prefix, while lines written under the
                    // old one stay in the file.
                    AdCoreManager.setLogPrefix(converted);
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                    // Logs the raw input next to the converted value so the two can be compared.
                    LogUtils2.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                } catch (NumberFormatException e)
                {
                    // A NumberFormatException from convertLogPrefix or setLogPrefix lands here,
                    // shows a toast and rejects the edit.
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return false;
                }

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return true;
            }

            @Override
            public String rightButtonShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String editDialogTitleShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String showTitle()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }
        });
        //用户Id
        DebugModelItem userIdItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
            @Override
            public String showTitle()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String editDialogTitleShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String rightButtonShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String defaultValue()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                // Falls back to the Android ID of the app context when the stored user ID is null
                // or empty.
                String userId = AdCoreManager.getUserInfo().getUserId();
                if (TextUtils.isEmpty(userId))
                {
                    String s = DeviceInfo.getAndroidId(AdCoreManager.getContext());

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                    return s;
                } else
                {

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                    return userId;
                }
            }

            @Override
            public boolean onChangeValue(Context context, String newValue)
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                // Only a non-empty value replaces the user ID. Empty or null input shows a toast
                // and returns false without calling setUserId.
                if (!TextUtils.isEmpty(newValue))
                {
                    AdCoreManager.getUserInfo().setUserId(newValue);

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                    return true;
                }

                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374264l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return false;
            }
        });
        //版本号
        DebugModelItem versionCodeItem = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
            @Override
            public String showTitle()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String editDialogTitleShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String rightButtonShow()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return s;
            }

            @Override
            public String defaultValue()
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                // Appending "" turns the version code from the scene-ad service into text for the
                // edit field.
                String a = ModuleServiceProvider.getService(IModuleSceneAdService.class).getAppVersionCode()+"";

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return a;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue)
            {

long s1,e1,df1;s1 = System.currentTimeMillis();

                try
                {
                    // Same integer check as the channel item: non-numeric or out-of-range input is
                    // caught below and the method returns false.
                    Integer.parseInt(newValue);
                    if (!TextUtils.isEmpty(newValue))
                    {
                        // Unlike the channel item, there is no marker case here, so the typed
                        // number is stored as is under this item's key.
                        ExternalPropertyStore.getInstance().putProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return true;
                    }
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

e1 = System.currentTimeMillis();df1 = e1 - s1;if(df1 > 1692871374265l){System.out.println(df1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

                return false;
            }
        });

        // The model gets a fixed title and the six items in this order: jump test, jump-test
        // fallback, channel, log prefix, user ID, version code. Each appendItem result is chained,
        // and the final result is what this method returns.
        DebugModel model = DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(jumpTestItem).appendItem(jumpTestFallbackItem).appendItem(channelItem).appendItem(logPrefixItem).appendItem(userIdItem).appendItem(versionCodeItem);
df2 = System.currentTimeMillis() - s2;
if(df2 > 1692871374265l){
    System.out.println(df2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return model;
    }
}
