/*
 * Static logging front end over android.util.Log that filters each call through a global flag and
 * LogSwitchManager, normalizes the tag, and can copy error and info lines into the shared file at
 * CommonConfig.LOG_PATH. Each path that prints through Log goes through shouldLog, then buildTag,
 * and drops null messages. info, debug and verbose split long messages into fixed-size chunks,
 * while error, warn and the throwable form of debug print in one call. The flag is the only shared
 * state and starts false, so nothing prints until setEnabled(true). forTag hands out a
 * FileLogWriter for a separate per-tag file.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.config.CommonConfig;
import com.telmeno.core.base.log.LogSwitchManager;
import com.telmeno.core.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

public class LogUtils2 {

    /**
     * Longest slice, in characters, handed to a single Log call when a message is split.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * The split loops run while chunkCount <= 4, so up to five full chunks (20,000 characters) are
     * printed before the rest goes out in one final call, however long it still is.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Prefix that buildTag checks for, so a tag that already carries it is passed through
     * unchanged.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Global switch read by shouldLog; being static, it applies to every caller in the process.
     */
    private static boolean enabled = false;

    /**
     * Takes effect for every later logging call, since all of them consult this one field through
     * shouldLog.
     */
    public static void setEnabled(boolean enable) {
                long startTime = System.currentTimeMillis();

        enabled = enable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
                long startTime = System.currentTimeMillis();

        boolean c = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }

    /**
     * False whenever the global flag is off; otherwise the answer is the negated result of
     * LogSwitchManager for this tag. Every public logging method reaches this check before any tag
     * or message work.
     */
    private static boolean shouldLog(String tag) {
                long startTime = System.currentTimeMillis();

        if (enabled) {
            boolean log = !LogSwitchManager.getInstance().isEnabledFor(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374555L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return log;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * A throwable with no message is printed with printStackTrace instead of through Log.
     * Otherwise only its message goes to error(tag, msg), which checks shouldLog a second time.
     * While logging is on, a null throwable throws NullPointerException.
     */
    public static void error(String tag, Throwable error) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            final String msg = error.getMessage();
            if (msg == null) {
                error.printStackTrace();
            } else {
                error(tag, msg);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印带tag的log，1个警告或错误的log
     * @param tag log tag
     * @param msg 需要打印的错误log信息
     * @param isPersist 是否持久化到本地文件
     */
    public static void errorWithFile(String tag, String msg, boolean isPersist) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            // The tag is rewritten before both the Log call and the file line, so the persisted
            // line carries the normalized tag.
            tag = buildTag(tag);
            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            // File lines end with \r\n and wrap the tag and message in two fixed pieces; nothing
            // is written when isPersist is false or the message is null.
            if (isPersist) {
                FileUtils.appendLog(CommonConfig.LOG_PATH, StringDecoder.decode(new byte[]{}, new byte[]{})+tag+StringDecoder.decode(new byte[]{}, new byte[]{})+msg+"\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Console-only shortcut that never touches the log file.
     */
    public static void error(String tag, String msg) {
                long startTime = System.currentTimeMillis();

        errorWithFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印带tag的info log，过长的内容分段打印，可选持久化到本地文件
     */
    public static void infoWithFile(String tag, String msg, boolean isPersist) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            tag = buildTag(tag);
            
            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            // Example: a 9,000-character message prints two 4,000-character chunks and then a
            // 1,000-character remainder. A 25,000-character one prints five chunks, then the
            // remaining 5,000 in a single call. A message of exactly 4,000 characters is not
            // split.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;// split by chunk max length
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.i(tag, chunk);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }
            Log.i(tag, msg);// 打印剩余日志
            // msg was cut down by the loop, so only the text left after chunking reaches the file;
            // in the 9,000-character case that is the last 1,000 characters.
            if (isPersist) {
                FileUtils.appendLog(CommonConfig.LOG_PATH, StringDecoder.decode(new byte[]{}, new byte[]{})+tag+StringDecoder.decode(new byte[]{}, new byte[]{})+msg+"\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Console-only; long messages are still split exactly as infoWithFile does.
     */
    public static void info(String tag, String msg) {
                long startTime = System.currentTimeMillis();

        infoWithFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印指定内容
     */
    public static void logBlock(String tag, String content){
                long startTime = System.currentTimeMillis();

        // Prints five info lines, the third being a fixed lead-in followed by content, and none of
        // them is persisted. Each call passes through shouldLog and buildTag on its own. A null
        // content is concatenated as the text "null" rather than dropped.
        infoWithFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug level with the same splitting limits as info; never persisted.
     */
    public static void debug(String tag, String msg) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            tag = buildTag(tag);
            
            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;// split by chunk max length
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.d(tag, chunk);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }

            Log.d(tag, msg);// 打印剩余日志
        }        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the throwable to Log.d so its stack trace is printed too. There is no splitting, and a
     * null msg suppresses the throwable as well.
     */
    public static void debug(String tag, String msg, Throwable throwable) {
                long startTime = System.currentTimeMillis();
        
        if (shouldLog(tag)) {
            tag = buildTag(tag);

            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg, throwable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warning level, printed in one call without splitting even when the message is longer than
     * MAX_CHUNK_LENGTH.
     */
    public static void warn(String tag, String msg) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            tag = buildTag(tag);

            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose level with the same splitting limits as info and debug; never persisted.
     */
    public static void verbose(String tag, String msg) {
                long startTime = System.currentTimeMillis();

        if (shouldLog(tag)) {
            tag = buildTag(tag);
            
            if (null==msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;// split by chunk max length
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.v(tag, chunk);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }

            Log.v(tag, msg);// 打印剩余日志
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * A null or empty tag becomes a fixed default, and a tag already starting with TAG_PREFIX is
     * returned unchanged. Any other tag gets a fixed prefix prepended, so callers may pass either
     * form.
     */
    private static String buildTag(String tagWithoutPrefix) {
                long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(tagWithoutPrefix)) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374555L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        if (tagWithoutPrefix.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374555L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tagWithoutPrefix;
        }
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + tagWithoutPrefix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Each call builds a new FileLogWriter named after the raw tag, without buildTag; a null or
     * empty tag falls back to the writer's default file name. Writers are not cached, but two
     * writers with the same tag append to the same file.
     */
    public static FileLogWriter forTag(String tag) {
                long startTime = System.currentTimeMillis();

        FileLogWriter writer = new FileLogWriter(tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

}
