/*
 * Resolves the app's channel identifier and caches it in a static field. getChannel first asks
 * ChannelInfoReader. If that returns an empty value, it falls back to readChannelFromApk, which
 * scans the installed package's zip entries for a name starting with a decoded prefix and keeps it
 * in channelEntry. The second field of that entry name, split on a decoded separator, becomes the
 * channel only if it parses as an int. Otherwise the cached value is the empty string, so the next
 * call asks ChannelInfoReader again but skips the zip scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelInfoReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {

    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the last matching zip entry, or "" once a scan found none or failed; null means the
     * APK has not been scanned yet.
     */
    private static        String channelEntry;
    /**
     * Cached result; a non-empty value makes getChannel return at once.
     */
    public static            String channel;

    public static String getChannel(Context context) {
        long time = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelInfoReader.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // Skips the zip scan when an earlier call already set channelEntry, even to the
                // empty string.
                if (channelEntry == null) {
                    readChannelFromApk(context);
                }
                // If the entry name splits into at least two parts, the second one is taken; with
                // fewer parts channel stays "".
                String[] channelAttrs = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (channelAttrs.length >= 2) {
                    channel = channelAttrs[1];
                }
                // Rejects any non-integer value, e.g. "abc" or a number beyond int range, by
                // resetting channel to "".
                try {
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }
            return channel;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374224L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static synchronized void readChannelFromApk(Context context) {
        long time = System.currentTimeMillis();
        try {
            // sourceDir is the path of the installed APK, which is opened as a zip.
            String apkPath = context.getApplicationInfo().sourceDir;
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(apkPath);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // There is no break, so every entry is checked and the last match in
                    // enumeration order wins.
                    if (entryName.startsWith(prefix)) {
                        channelEntry = entryName;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after success or IOException, so channelEntry is never null afterwards;
                // getChannel relies on this before calling split.
                if (channelEntry == null) {
                    channelEntry = "";
                }
            }
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374224L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
