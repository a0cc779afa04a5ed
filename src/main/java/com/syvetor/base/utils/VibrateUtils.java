package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动调用类
 */
public class VibrateUtils {
	/**
	 * @param context  应用上下文
	 * @param milliseconds  震动毫秒数
	 */
	public static void vibrate2(final Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		vib.vibrate(milliseconds);
	}

	/**
	 * @param context	  应用上下文
	 * @param pattern     震动模式
	 * @param isRepeat    是否重复
	 * @param repeatIndex 重复起始下标
	 */
	public static void vibratePattern(final Context context, long[] pattern, boolean isRepeat, int repeatIndex) {
		Vibrator vib = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		vib.vibrate(pattern, isRepeat ? 	repeatIndex : -1 );
	}
}
