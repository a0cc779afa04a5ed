/*
 * Starts activities from a context and tells the caller whether they started. Each launcher builds
 * an Intent from a package's launch intent or a parsed URI. Any exception from starting it becomes
 * a false result instead of a crash. The URI helpers pass their intents to startActivitySafely,
 * and openMarket falls back to openUri when its first intent fails.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentLauncher {

	/**
	 * Every exception from the lookup or the start is caught and reported as false, so callers
	 * learn only whether the launch went through.
	 */
	public static boolean launchAppByPackage(Context context, String packageName) {
		boolean bFind = true;
		try {
			PackageManager packageManager = context.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
			bFind = false;
		}
		return bFind;
	}
	
	public static boolean openUri(Context context, String uriString){
		if(context != null && !TextUtils.isEmpty(uriString)){
			// A decoded prefix is put in front of uriString, so callers pass only the part that
			// follows it.
			Uri parsedUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + uriString);
			Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parsedUri);
			// NEW_TASK lets this start from a non-Activity context such as an application context,
			// where starting without it throws.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return startActivitySafely(context, intent);
		}
		return false;
	}
	
	public static boolean openParsedUrl(Context context, String parsedUri){
		if(context == null || TextUtils.isEmpty(parsedUri))
			return false;
		// Unlike openUri, the string is parsed exactly as given, with no prefix added.
		Uri targetUri = Uri.parse(parsedUri);
        if(targetUri != null){
        	Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), targetUri);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	return startActivitySafely(context, intent);
        }
        return false;
	}
	
	public static void openMarket(Context context){
            String androidMarketUri = StringDecoder.decode(new byte[]{}, new byte[]{});
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(androidMarketUri));
            // expt is true when the market intent started, so the fallback runs only after a
            // failed start.
            boolean expt = startActivitySafely(context, intent);
            // fall back to openUri when the first intent cannot be started
            if(!expt){
                   openUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
	}
	
	 /**
	  * The intent is not resolved beforehand, so a missing target activity shows up here as a
	  * caught exception and a false result.
	  */
	 public static boolean startActivitySafely(Context context, Intent intent){
		 try{
			 context.startActivity(intent);
			 return true;
		 }
		 catch(Exception e){
			 e.printStackTrace();
		 }
		 return false;
	 }
	
	 /**
	  * Same contract as startActivitySafely, but the result comes back later to this activity
	  * under requestCode.
	  */
	 public static boolean startActivityForResultSafely(Activity context, Intent intent, int requestCode){
		 try{
			 context.startActivityForResult(intent, requestCode);
			 return true;
		 }
		 catch(Exception e){
			 e.printStackTrace();
		 }
		 return false;
	 }
	
	public static void trackEvent(){
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	public static void trackLaunch(){
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	public static void reportToUrl(final String appName, final String prefix,
			final boolean firstInstall, final boolean slotA,
			final boolean slotC, final boolean slotD,
			final boolean slotE){
		String report = StringDecoder.decode(new byte[]{}, new byte[]{});
		try{
                    String.format(report, URLEncoder.encode(appName, StringDecoder.decode(new byte[]{}, new byte[]{})), prefix, firstInstall, slotA, slotC, slotD, slotE);
                   }
		catch(Exception e){
			
		}
	}
}
