/*
 * Holds the minimum priority used by Logger, chosen once in the constructor by matching a decoded
 * string against six names. isLoggable passes any priority at or above it.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
	
	final boolean isLoggable(int logLevel){
		return logLevel >= level;
	}
	
	private final int DEFAULT_LEVEL = 100;
	private final boolean debugEnabled = false;
	private final boolean releaseEnabled = true;
	/**
	 * If the string is null or matches none of the six, level stays at 100. That is above every
	 * Logger priority (2 to 7), so isLoggable returns false for all of them.
	 */
	private int level = DEFAULT_LEVEL;
	
	LogLevelConfig(){
		parseLevel();
	}
	
	private synchronized void parseLevel(){
		String levelStr = StringDecoder.decode(new byte[]{}, new byte[]{});
		if(levelStr != null){
			if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.ASSERT;
			} else if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.ERROR;
			} else if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.WARN;
			} else if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.INFO;
			} else if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.DEBUG;
			} else if(levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				level = Logger.VERBOSE;
			}
		}
	}
	
	final boolean isDebugEnabled(){
		return debugEnabled;
	}
	
	final boolean isReleaseEnabled(){
		return releaseEnabled;
	}
}
