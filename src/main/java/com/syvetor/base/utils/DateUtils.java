/*
 * Formats and parses dates with SimpleDateFormat. Each method builds a new formatter from a
 * pattern returned by the decode call, so no formatter instance is shared between calls or
 * threads. Some methods format the device clock, two format ServerClock's time, and the rest
 * convert given Dates, strings or epoch milliseconds. Two methods use plain arithmetic instead:
 * one for the minute within the hour and one for whole-day differences.
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期辅助类
 */
public class DateUtils {

	/**
	 * 日期格式化
	 */
	public static String formatNow() {
		Date date=new Date();
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		String time=dateFormat.format(date);
		return time;
	}

	/**
	 * 格式化服务器时间
	 */
	public static String formatServerTime() {
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Formats ServerClock's current time instead of the device clock.
		return dateFormat.format(ServerClock.getInstance().getTime());
	}

	/**
	 * 格式化服务器时间
	 */
	public static String formatServerDate() {
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return dateFormat.format(ServerClock.getInstance().getTime());
	}
	
	/**
	 * 日期格式化
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		String time=dateFormat.format(date);
		return time;
	}

	/**
	 * 日期格式化
	 */
	public static String formatTimestamp(Date date) {
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		String time=dateFormat.format(date);
		return time;
	}

	public static String formatNowDate() {
		Date date=new Date();
		SimpleDateFormat dateFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		String time=dateFormat.format(date);
		return time;
	}
	
	public static String formatNowTime() {
		Date date=new Date();
		SimpleDateFormat timeFormat=new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		String time=timeFormat.format(date);
		return time;
	}

	public static boolean isSameDay(long lastTime, long nowTime){
		SimpleDateFormat format = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		// format(Object) takes the long as epoch milliseconds. The two times count as the same day
		// exactly when their formatted texts are equal, so the result depends on which fields the
		// pattern keeps.
		String last = format.format(lastTime);
		String now = format.format(nowTime);
		return last.equals(now);
	}

	/**
	 * 解析字符串成日期
	 */
	public static Date parseDate(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		ParsePosition pos = new ParsePosition(0);
		// Passing a ParsePosition makes parse return null on failure instead of throwing. Text
		// after the matched part is ignored.
		Date strtodate = formatter.parse(time, pos);

		return strtodate;
	}

	/**
	 * 解析字符串成毫秒时间
	 */
	public static long parseTimeMillis(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = formatter.parse(time, pos);

		// An unparsable string gives 0, the epoch, rather than an error.
		return strtodate == null ? 0 : strtodate.getTime();
	}

	/**
	 * 将毫秒转换为日期字符串
	 */
	public static String formatMillis(long milliseconds) {
		SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return formatter.format(new Date(milliseconds));
	}

	/**
	 * 将毫秒转换为时间字符串 分钟
	 */
	public static String formatTimeOfDay(long milliseconds) {
		final long day = 86400000;
		int unit = 60 * 60 * 1000;

		// Removes whole days, then whole hours, leaving the milliseconds within the hour. For
		// 5,400,000 (1h30m) the value stays 5,400,000, then becomes 1,800,000, which gives "30".
		// Because a day is a whole number of hours, the result is 0 to 59 for non-negative input
		// and 0 to -59 for negative input.
		milliseconds = milliseconds - ((milliseconds/day) * day);
		milliseconds = milliseconds - ((milliseconds/unit) * unit );

		int minutes = (int) (milliseconds / (60 * 1000));

		return minutes + "";
	}

	/**
	 * 相差天数
	 * @param dayStart
	 * @param dayEnd
	 * @return  负值则开始大于结束，0表示一天，正值则相差一的倍数
	 */
	public static int daysBetween(Date dayStart, Date dayEnd) {
		// Integer division truncates toward zero. 36 hours apart gives 1, -36 hours gives -1, and
		// any gap under 24 hours gives 0, including a 23-hour calendar day across a clock change.
		long between = (dayEnd.getTime() - dayStart.getTime()) / (1000 * 3600 * 24);

		return (int) between;
	}
}
