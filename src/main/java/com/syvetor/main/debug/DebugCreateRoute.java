/*
 * Builds a debug panel with two sub-pages for composing route strings and opening them through
 * RouteNavigator. Each sub-page keeps a copy item that shows one mutable field, commercializeValue
 * or web_webRouteValue. The edit, choice and switch items rewrite that field and then call the
 * copy item's update listener so the shown text follows. The web sub-page also stores launched
 * routes in PropertiesStore as a JSON array and offers them back as choices. Items are only built
 * when getDebugModel runs, and their anonymous callbacks keep reading and writing this instance's
 * fields afterwards.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;
import unnamed.AppConfig;

/**
 * The anonymous callbacks created in the builder methods capture this instance, so the fields
 * below are the live state shared by every item of both sub-pages long after the builders return.
 */
public class DebugCreateRoute implements Serializable {
	/**
	 * Prefix that the commercialize edit item and choice item restart from, so each of those picks
	 * replaces the previous suffix instead of adding to it.
	 */
	private String commercializeValue_base = StringDecoder.decode(new byte[]{},new byte[]{});
	/**
	 * Current commercialize route. It is read by the copy item and the launch button, and
	 * rewritten by the edit, choice and extra-parameter items.
	 */
	private String commercializeValue = StringDecoder.decode(new byte[]{},new byte[]{});
	/**
	 * Current web route. A history pick or any of the edit and choice items replaces it entirely,
	 * while both switches rewrite it in place.
	 */
	private String web_webRouteValue = StringDecoder.decode(new byte[]{},new byte[]{});
	/**
	 * Selects which host getWebUrl returns. It also sets the direction in which the official-host
	 * switch swaps encoded hosts inside the route.
	 */
	private boolean web_isOfficialUrl = false;
	/**
	 * Appended as "true" or "false" by getWeb_webRouteValue_base and by the full-screen switch. It
	 * starts as true, so routes built before any toggle carry "true".
	 */
	private boolean web_isFullScreen = true;

	/**
	 * Each change handler refreshes the shared copy item debugModelItem010 after writing
	 * commercializeValue. The appendItem chain at the end sets the display order, with the copy
	 * item first.
	 */
	private DebugModelItem commercializeConfig(){
		DebugModel debugModelTest = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
		// defaultValue reads commercializeValue when it is called rather than at creation, so a
		// refresh through the update listener can show the latest value.
		DebugModelItemCopyFac.DebugModelItemCopy debugModelItem010 = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
			@Override
			public String defaultValue() {
				return commercializeValue;
			}
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}
		});

		// Sets the route to base plus the typed text. For example, with base B, typing x gives Bx,
		// and typing y afterwards gives By rather than Bxy.
		DebugModelItem debugModelItem11 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultValue() {
				return "";
			}

			@Override
			public boolean onChangeValue(Context context, String newValue) {
				commercializeValue = commercializeValue_base + newValue;
				// The null check skips the refresh when the copy item has no listener set. The
				// field is still updated either way.
				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
				return true;
			}

			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}
		});

		// Offers four fixed choices. Picking one sets the route to base plus the choice's data,
		// exactly as if that data had been typed into the edit item.
		DebugModelItem debugModelItem = new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultChange() {
				return "";
			}

			@Override
			public List<ExpandItem<String>> defaultValue() {
				List<ExpandItem<String>> objects = new ArrayList<>();

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				return objects;
			}

			@Override
			public void onChangeValue(Context context, ExpandItem<String> newValue) {
				commercializeValue = commercializeValue_base + newValue.data();
				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
			}
		});
		// Unlike the other commercialize items, this one appends to the current value, so repeated
		// uses stack parameters. It refuses input until the route contains a decoded marker.
		DebugModelItem debugModelItem1 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultValue() {
				return "";
			}

			@Override
			public boolean onChangeValue(Context context, String newValue) {
				// When the marker is missing, the handler shows a toast and returns false without
				// touching commercializeValue.
				if (!commercializeValue.contains(StringDecoder.decode(new byte[]{},new byte[]{}))){
					Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
					return false;
				}
				// Wraps the typed text as the value of a single decoded key. For example, with
				// route V, separator S, key K and text t, the result is V + S + {"K":"t"}.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),newValue);
				} catch (JSONException e) {
					// After a JSONException the stack trace is printed and whatever the object
					// holds, possibly {}, is still appended.
					e.printStackTrace();
				}

				commercializeValue = commercializeValue + StringDecoder.decode(new byte[]{},new byte[]{}) + jsonObject.toString();

				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}

				return true;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

		});
		// Opens commercializeValue with the clicked context. Unlike the web launch button, it
		// records nothing in history.
		DebugModelItem debugModelItem2 = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},new byte[]{})) {
			@Override
			public void onClick(Context context) {
				RouteNavigator.navigateWithContext(commercializeValue,context);
			}
		});

		// A separate free-form route entry is created for each sub-page, because each call to
		// getInputRouteUrl builds a new item.
		DebugModelItem debugModelItem3 = getInputRouteUrl();
		debugModelTest.appendItem(debugModelItem010).appendItem(debugModelItem).appendItem(debugModelItem11).appendItem(debugModelItem1).appendItem(debugModelItem2).appendItem(debugModelItem3);
		// MISettingButton2 exposes the whole sub-page as a single button entry that getDebugModel
		// places in the top-level model.
		return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(new byte[]{},new byte[]{}),debugModelTest));
	}

	/**
	 * Returns the stored history JSON, or null when nothing has been saved yet. Both callers treat
	 * null as empty history.
	 */
	private static String getDebugCreateRoute_historyRecord(){
		return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),null);
	}

	/**
	 * All handlers here write web_webRouteValue and then refresh the copy item debugModelItem01.
	 * Display order comes from the appendItem calls near the end of the method, not from creation
	 * order.
	 */
	private DebugModelItem webConfig(){
		DebugModel debugModelTest = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
		DebugModelItemCopyFac.DebugModelItemCopy debugModelItem01 = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
			@Override
			public String defaultValue() {
				return web_webRouteValue;
			}
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}
		});
		DebugModelItem debugModelItem = new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultChange() {
				return "";
			}

			@Override
			public List<ExpandItem<String>> defaultValue() {
				List<ExpandItem<String>> objects = new ArrayList<>();

				// History is read every time the choice list is requested, so routes saved by the
				// launch button appear on the next listing.
				String debugCreateRouteHistoryRecord = getDebugCreateRoute_historyRecord();
				if (debugCreateRouteHistoryRecord != null){
					List debugCreateRouteHistoryRecord1 = JSON.parseArray(debugCreateRouteHistoryRecord, String.class);
					if (debugCreateRouteHistoryRecord1 != null){
						for (int i = 0; i < debugCreateRouteHistoryRecord1.size(); i++) {

							// Each stored route becomes one choice whose data is the full route
							// string, so picking it restores that route unchanged.
							String item = (String) debugCreateRouteHistoryRecord1.get(i);
							objects.add(new ExpandItem<String>() {
								@Override
								public String showTitle() {
									// The title is the URL-decoded text starting 8 characters past
									// the start of a decoded marker. For example, with the marker
									// at index 10, decoding starts at index 18. Without the marker
									// the title is null.
									int index = item.indexOf(StringDecoder.decode(new byte[]{},new byte[]{}));
									if (index != -1){
										return URLDecoder.decode(item.substring(index + 8));
									}
									return null;
								}

								@Override
								public String data() {
									return item;
								}
							});
						}
					}
				}



				return objects;
			}

			@Override
			public void onChangeValue(Context context, ExpandItem<String> newValue) {
				// A null pick leaves the route and the copy item untouched.
				if (newValue != null){
					web_webRouteValue = newValue.data();
					DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
					if (updateListener != null){
						updateListener.update();
					}
				}
			}
		});
		// Swaps the URL-encoded official host and the encoded default host inside the route,
		// replacing every occurrence. If neither host is present the route stays as it is, but the
		// new flag still changes what getWebUrl returns later.
		DebugModelItem debugModelItem2 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public boolean defaultValue() {
				return web_isOfficialUrl;
			}

			@Override
			public boolean canClick() {
				return true;
			}

			@Override
			public void onChangeValue(Context context, boolean newValue) {
				web_isOfficialUrl = newValue;
				// These use the same single-argument URLEncoder.encode as the builders at 414 and
				// 525. Form encoding works per character, so the encoded host forms a prefix of
				// the encoded host-plus-path and contains() can find it.
				String url = URLEncoder.encode(ServiceRouter.getInstance().getAppServiceImpl().getOfficialUrl());
				String testUrl = URLEncoder.encode(NetRequestParams.resolveDefaultRouterValue(AppConfig.get()));

				if (web_isOfficialUrl){
					if (web_webRouteValue.contains(testUrl)){
						web_webRouteValue = web_webRouteValue.replace(testUrl, url);
					}
				}else{
					if (web_webRouteValue.contains(url)){
						web_webRouteValue = web_webRouteValue.replace(url, testUrl);
					}
				}

				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
			}
		});
		// Removes every occurrence of two decoded fragments, then appends a decoded separator and
		// the new flag. Each toggle therefore rewrites the route's tail instead of stacking flags.
		DebugModelItem debugModelItem3 = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public boolean defaultValue() {
				return web_isFullScreen;
			}

			@Override
			public boolean canClick() {
				return true;
			}

			@Override
			public void onChangeValue(Context context, boolean newValue) {
				web_isFullScreen = newValue;
				if (web_webRouteValue.contains(StringDecoder.decode(new byte[]{},new byte[]{}))){
					web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(new byte[]{},new byte[]{}),"");
				}
				if (web_webRouteValue.contains(StringDecoder.decode(new byte[]{},new byte[]{}))){
					web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(new byte[]{},new byte[]{}),"");
				}
				web_webRouteValue = web_webRouteValue + StringDecoder.decode(new byte[]{},new byte[]{}) + web_isFullScreen;

				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
			}
		});
		// Discards the previous route and rebuilds it as the full-screen base, a decoded separator
		// and the URL-encoded typed text. The text is taken as a complete address.
		DebugModelItem debugModelItem4 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultValue() {
				return "";
			}

			@Override
			public boolean onChangeValue(Context context, String newValue) {
				web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(newValue);
				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
				return true;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}


		});
		// Like the previous item, but it puts getWebUrl() in front of the typed text before
		// encoding. The user enters only a path relative to the host chosen by the official-host
		// switch.
		DebugModelItem debugModelItem5 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultValue() {
				return "";
			}

			@Override
			public boolean onChangeValue(Context context, String newValue) {
				web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(getWebUrl() + newValue);
				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
				return true;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}


		});
		// Offers six fixed paths, each built the same way as the item above: base, separator, then
		// encoded getWebUrl() plus the choice's data.
		DebugModelItem debugModelItem6 = new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public String defaultChange() {
				return "";
			}

			@Override
			public List<ExpandItem<String>> defaultValue() {
				List<ExpandItem<String>> objects = new ArrayList<>();

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});

				objects.add(new ExpandItem<String>() {
					@Override
					public String showTitle() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}

					@Override
					public String data() {
						return StringDecoder.decode(new byte[]{},new byte[]{});
					}
				});
				return objects;
			}

			@Override
			public void onChangeValue(Context context, ExpandItem<String> newValue) {
				web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(getWebUrl() + newValue.data());
				DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
				if (updateListener != null){
					updateListener.update();
				}
			}
		});

		// Opens the route and then records it, so every launch from this button lands in the
		// history shown by the first item.
		DebugModelItem debugModelItem7 = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},new byte[]{})) {
			@Override
			public void onClick(Context context) {
				RouteNavigator.navigateWithContext(web_webRouteValue,context);
				saveDebugCreateRoute_historyRecord(web_webRouteValue);
			}
		});

		DebugModelItem debugModelItem8 = getInputRouteUrl();

		// History choices come first, then the copy item showing the current route, and the launch
		// and free-form items come last.
		debugModelTest.appendItem(debugModelItem);
		debugModelTest.appendItem(debugModelItem01);
		debugModelTest.appendItem(debugModelItem3);
		debugModelTest.appendItem(debugModelItem4);
		debugModelTest.appendItem(debugModelItem2);
		debugModelTest.appendItem(debugModelItem5);
		debugModelTest.appendItem(debugModelItem6);
		debugModelTest.appendItem(debugModelItem7);
		debugModelTest.appendItem(debugModelItem8);

		return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(new byte[]{},new byte[]{}),debugModelTest));
	}

	/**
	 * A null or unparsable stored value starts a new list. The new route goes to the front.
	 */
	private void saveDebugCreateRoute_historyRecord(String route){
		List debugCreateRouteHistoryRecord1 = JSON.parseArray(getDebugCreateRoute_historyRecord(), String.class);
		if (debugCreateRouteHistoryRecord1 == null){
			debugCreateRouteHistoryRecord1 = new ArrayList();
		}

		debugCreateRouteHistoryRecord1.add(0,route);
		// Only one route is added per call, so removing index 20 once keeps at most 20 entries.
		// For example, 20 stored plus 1 new gives 21, and dropping index 20 removes the entry that
		// was last.
		if (debugCreateRouteHistoryRecord1.size() > 20){
			debugCreateRouteHistoryRecord1.remove(20);
		}

		// The HashSet removes duplicate routes before saving, but the stored array follows HashSet
		// iteration order rather than newest-first. Because the cap is applied before removing
		// duplicates, fewer than 20 may be kept.
		Set<String> set = new HashSet<>(debugCreateRouteHistoryRecord1);
		String jsonString = JSON.toJSONString(set);
		PropertiesStore.getInstance().saveValue(StringDecoder.decode(new byte[]{},new byte[]{}),jsonString);
	}

	/**
	 * Reads web_isFullScreen when called, so routes built after a toggle carry the current flag.
	 */
	private String getWeb_webRouteValue_base(){
		return StringDecoder.decode(new byte[]{},new byte[]{}) + web_isFullScreen;
	}

	/**
	 * A blank entry shows a toast and returns false. Otherwise the text is opened as a route using
	 * the application context rather than the context passed to the handler.
	 */
	private DebugModelItem getInputRouteUrl(){
		DebugModelItem debugModelItem8 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("",StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})) {
			@Override
			public String defaultValue() {
				return StringDecoder.decode(new byte[]{},new byte[]{});
			}

			@Override
			public boolean onChangeValue(Context context, String newValue) {
				if (TextUtils.isEmpty(newValue)){
					ToastUtils2.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
					return false;
				}
				RouteNavigator.navigateWithContext(newValue,AppHelper.getApplication());
				return true;
			}
		});

		return debugModelItem8;
	}

	/**
	 * Picks the official host from the app service or the default router value from AppConfig,
	 * depending on web_isOfficialUrl, then appends a decoded suffix.
	 */
	private String getWebUrl() {
		String url;
		if (web_isOfficialUrl){
			url = ServiceRouter.getInstance().getAppServiceImpl().getOfficialUrl();
			return url + StringDecoder.decode(new byte[]{},new byte[]{});
		}
		url = NetRequestParams.resolveDefaultRouterValue(AppConfig.get());
		return url + StringDecoder.decode(new byte[]{},new byte[]{});
	}

	/**
	 * Each call builds fresh item trees, but they all share this instance's fields, so routes
	 * composed earlier are still shown. The top-level model holds the commercialize button first,
	 * then the web button.
	 */
	DebugModel getDebugModel(Activity activity){
		DebugModelItem commercialize = commercializeConfig();
		DebugModelItem web = webConfig();

		return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{})).appendItem(commercialize).appendItem(web);
	}
}
