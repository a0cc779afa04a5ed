/*
 * Resolves a channel string for a key and caches it for the rest of the process. The first call
 * builds a file path under external storage, scans the file for a line that starts with the key,
 * and takes the text after the separator. If nothing usable is found, it falls back to the Android
 * ID from DeviceInfo and appends a key-separator-value line so later runs read it back. Later
 * calls return the cached value without touching the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelStore {
    /**
     * One value is shared by every key: once set, later calls return it whatever defaultChannel
     * they pass. It is volatile so the unlocked first check sees a value written inside the lock.
     */
    private static volatile String channelCache;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String filePath = null;

    public static String getChannel(Context context, String defaultChannel) {
        long st = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (channelCache == null) {
            // Double-checked locking: only one thread reads or writes the file when the cache is
            // empty, and threads that waited find it filled.
            synchronized (ChannelStore.class) {
                if (channelCache == null) {
                    File file = new File(filePath);
                    // A missing file and its parent directories are created. If that fails, the
                    // error is ignored; the reader below then throws, that exception is also
                    // swallowed, and the code falls back to the Android ID.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {
                        }
                    }

                    // 每行格式为 键 + 分隔符 + 值
                    try (BufferedReader reader = new BufferedReader(new FileReader(file)) ){
                        String line;
                        while (null != (line = reader.readLine())) {
                            // Matching is by prefix and every line is scanned, so a key that is a
                            // prefix of another key also matches that key's lines, and the last
                            // matching line with a value wins.
                            if (line.startsWith(defaultChannel)) {
                                // String.split treats the separator as a regular expression; only
                                // the second field is kept, and lines with no separator are
                                // skipped.
                                String[] keyValue = line.split(separator);
                                if (keyValue.length >= 2) {
                                    channelCache = keyValue[1];
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Covers both no match at all and a matched line whose value is empty.
                    if (TextUtils.isEmpty(channelCache)) {
                        channelCache = DeviceInfo.getAndroidId(context);

                        // The file is opened in append mode. newLine comes first so the entry
                        // starts on its own line even when the file lacks a trailing newline. A
                        // write failure is ignored, but the value stays cached in memory.
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.newLine();
                            writer.write(defaultChannel + separator + channelCache);
                            writer.flush();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        String result = channelCache;
        st = System.currentTimeMillis() - st;
        if (st > 1692871374553L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
