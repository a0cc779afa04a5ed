/*
 * Gathers memory figures for the current process into a text report and offers a static reflective
 * helper that acts on InputMethodManager. The constructor resolves the ActivityManager, this
 * process id and, by reflection, a method taking an int[]; any failure is swallowed and leaves
 * these fields null. dumpMemoryInfo gets per-process figures through getProcessMemoryInfo. Only
 * when that succeeds does it add Java-heap sizes from Runtime and native-heap sizes from Debug;
 * otherwise it returns null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存
 */
public class MemoryUtil {
	private Method memoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int[] pids = null;

	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Only this process is queried, so the reflected method receives a one-element array.
			pids = new int[] { android.os.Process.myPid() };
			Class<?> ActivityManager_Class = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			memoryInfoMethod = ActivityManager_Class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { int[].class });
		} catch (Exception e) {
		}
	}

	/**
	 * 获取内存对象
	 */
	private Debug.MemoryInfo getProcessMemoryInfo() {
		// Null is returned when the constructor's lookup failed, and also when invoke throws or
		// returns an empty array.
		if (memoryInfoMethod != null) {
			try {
				// pids is wrapped so it is passed as the single int[] argument; only the first
				// returned entry is used.
				Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[] { pids });
				if (memoryInfoArray != null && memoryInfoArray.length > 0) {
					return memoryInfoArray[0];
				} else {
					return null;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public String dumpMemoryInfo() {
		Debug.MemoryInfo info = getProcessMemoryInfo();
		if (info != null) {
			String memInfo = "";
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ info.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ info.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ info.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			long total = Runtime.getRuntime().totalMemory();
			long free = Runtime.getRuntime().freeMemory();
			// The Java heap values are bytes. Totals are divided by 1024 twice, so 8388608 gives
			// 8.0, while free is divided once, so 524288 gives 512.0.
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + total / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + (total - free) / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + free / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});

			// Shifting right by 10 divides by 1024 and rounds down, so 3000 bytes gives 2.
			long nativeSize = Debug.getNativeHeapSize() >> 10;
			long nativeAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
			long nativeFree = Debug.getNativeHeapFreeSize() >> 10;
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeAllocated + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeFree
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
			return memInfo;
		}
		return null;
	}

	/**
	 * 修复inputmanage导致的内存泄露
	 */
	public static void fixInputMethodLeak(Activity activity) {
	    if (activity == null) {
	        return;
        }
		int attemptEffect = 0;
		// The pre-increment checked against 5 runs the body with attemptEffect from 1 to 4, so
		// there are at most four attempts; exceptions are swallowed and the loop tries again.
		while (++attemptEffect != 5) {
			try {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (imm != null) {
					Method m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { IBinder.class });
					if (m != null) {
						// The reflected method is called with the window token of the activity's
						// decor view.
						m.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					Field f = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (f != null) {
						f.setAccessible(true);
						// The loop ends early only after this field on the InputMethodManager has
						// been set to null; if getSystemService returns null, all four passes do
						// nothing.
						f.set(imm, null);
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
