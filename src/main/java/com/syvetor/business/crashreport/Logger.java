package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 自定义的Log类
 */
public final class Logger {
        /**
	 * The minimum priority that will be sent to the handler.
	 */
	private static LogLevelConfig levelConfig;

    /**
         * Priority constant for the println method; use Log.v.
         */
	public static final int VERBOSE = 2;

        /**
         * Priority constant for the println method; use Log.d.
         */
	public static final int DEBUG = 3;

        /**
         * Priority constant for the println method; use Log.i.
         */
	public static final int INFO = 4;

        /**
         * Priority constant for the println method; use Log.w.
         */
	public static final int WARN = 5;

        /**
         * Priority constant for the println method; use Log.e.
         */
	public static final int ERROR = 6;

        /**
         * Priority constant for the println method.
         */
	public static final int ASSERT = 7;
	
	public static final String	TAG							= StringDecoder.decode(new byte[]{}, new byte[]{});
	
	static{
		levelConfig = new LogLevelConfig();
	}
	
	public static final boolean isLoggable(String tag, int priority) {
		return Log.isLoggable(tag, priority);
	}
	
	/**
	 * 当前是否是Debug模式
	 * 
	 * @return
	 */
	public static final boolean isDebugEnabled() {
		return levelConfig.isDebugEnabled();
	}

	/**
	 * 当前是否是LogCat模式
	 * 
	 * @return
	 */
	public static final boolean isReleaseEnabled() {
		return levelConfig.isReleaseEnabled();
	}
	
	/**
         * Low-level logging call.
         * @param priority The priority/type of this log message
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         * @return The number of bytes written.
         */
	public static final int println(int priority, String tag, String msg) {
		if (levelConfig.isLoggable(priority)) {
			return Log.println(priority, buildTag(tag, null), msg);
		} else {
			return -1;
		}
	}
	
	/**
	 * 堆栈错误信息转换为String的格式
	 * 
	 * @param tr
	 * @return
	 */
	public static final String stackTraceToString(Throwable tr) {
		return Log.getStackTraceString(tr);
	}

	/**
         * Send a {@link #VERBOSE} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void verbose(String tag, String msg) {
		if (levelConfig.isLoggable(VERBOSE)) {
			Log.v(buildTag(tag, null), msg);
		}
	}
	
	/**
         * Send a {@link #VERBOSE} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void verbose(String tag, String msg, Object obj) {
		if (levelConfig.isLoggable(VERBOSE)) {
			Log.v(buildTag(tag, obj), msg);
		}
	}

	/**
         * Send a {@link #VERBOSE} log message and log the exception.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         * @param tr An exception to log
         */
	public static final void verbose(String tag, String msg, Throwable tr) {
		if (levelConfig.isLoggable(VERBOSE)) {
			Log.v(buildTag(tag, null), msg, tr);
		}
	}

	/**
         * Send a {@link #DEBUG} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void debug(String tag, String msg) {
		if (levelConfig.isLoggable(DEBUG)) {
			Log.d(buildTag(tag, null), msg);
		}
	}
	
	/**
	 * Send a {@link #DEBUG} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static final void debug(String tag, String msg, Throwable tr) {
		if (levelConfig.isLoggable(DEBUG)) {
			Log.d(buildTag(tag, null), msg, tr);
		}
	}

	/**
         * Send a {@link #DEBUG} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void debug(String tag, String msg, Object obj) {
		if (levelConfig.isLoggable(DEBUG)) {
			Log.d(buildTag(tag, obj), msg);
		}
	}

	/**
         * Send a {@link #INFO} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void info(String tag, String msg) {
		if (levelConfig.isLoggable(INFO)) {
			Log.i(buildTag(tag, null), msg);
		}
	}

	/**
         * Send a {@link #INFO} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void info(String tag, String msg, Object obj) {
		if (levelConfig.isLoggable(INFO)) {
			Log.i(buildTag(tag, obj), msg);
		}
	}

	/**
         * Send a {@link #INFO} log message and log the exception.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         * @param tr An exception to log
         */
	public static final void info(String tag, String msg, Throwable tr) {
		if (levelConfig.isLoggable(INFO)) {
			Log.i(buildTag(tag, null), msg, tr);
		}
	}

	/**
         * Send a {@link #WARN} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void warn(String tag, String msg) {
		if (levelConfig.isLoggable(WARN)) {
			Log.w(buildTag(tag, null), msg);
		}
	}

	/**
         * Send a {@link #WARN} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void warn(String tag, String msg, Object obj) {
		if (levelConfig.isLoggable(WARN)) {
			Log.w(buildTag(tag, obj), msg);
		}
	}
	
	/**
         * Send a {@link #WARN} log message and log the exception.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         * @param tr An exception to log
         */
	public static final void warn(String tag, String msg, Throwable tr) {
		if (levelConfig.isLoggable(WARN)) {
			Log.w(buildTag(tag, null), msg, tr);
		}
	}

	/**
         * Send an {@link #ERROR} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void error(String tag, String msg) {
		if (levelConfig.isLoggable(ERROR)) {
			Log.e(buildTag(tag, null), msg);
		}
	}

	/**
         * Send an {@link #ERROR} log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
	public static final void error(String tag, String msg, Object obj) {
		if (levelConfig.isLoggable(ERROR)) {
			Log.e(buildTag(tag, obj), msg);
		}
	}
	
	/**
         * Send a {@link #ERROR} log message and log the exception.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         * @param tr An exception to log
         */
	public static final void error(String tag, String msg, Throwable tr) {
		if (levelConfig.isLoggable(ERROR)) {
			Log.e(buildTag(tag, null), msg, tr);
		}
	}
	
	// With an object given, the tag is prefixed with its class name and the calling method's name
	private final static String buildTag(String tag, Object t) {
		String tagdStr = StringDecoder.decode(new byte[]{}, new byte[]{});
		try{
			if(t != null){
				tagdStr += t.getClass().getName();
				tagdStr += StringDecoder.decode(new byte[]{}, new byte[]{});
				tagdStr += new Exception().getStackTrace()[2].getMethodName();
				tagdStr += StringDecoder.decode(new byte[]{}, new byte[]{});
			}
			tagdStr += tag;
		} catch (Exception e) {
		}
		return tagdStr;
	}
	
}
