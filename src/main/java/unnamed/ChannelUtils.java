/*
 * Works out a numeric channel code and caches it in the public static channelName. In test mode it
 * reads a property on every call. Otherwise it returns the cached value, or asks the channel
 * library, or falls back to the name of a matching entry inside the installed APK. Any result that
 * does not parse as an integer is replaced by the code kept in the default SharedPreferences.
 * setChannelCode writes that code, and the default code is used while none is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelInfoReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
  public static String channelName;
  /**
   * Null until the APK has been scanned, then the last matching entry name or "". Because
   * getChannel scans only while this is null, the APK is read at most once per process.
   */
  private static String channelEntryName;
  private static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static int defaultChannelCode = SettingKeys.DEFAULT_CHANNEL_CODE;

  /**
   * 获取渠道号
   *
   * @return 渠道号，不是数字时返回保存的渠道号（未保存时为默认渠道号）
   */
  public static String getChannel(Context context) {
    if (AppConfig.isTestMode()) {
      channelName = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    } else {
      if (!TextUtils.isEmpty(channelName))
        return channelName;

      // 先通过渠道库读取，读取不到再从APK的条目名中读取
      channelName = ChannelInfoReader.readChannel(context);
      if (TextUtils.isEmpty(channelName)) {
        if (channelEntryName == null)
          readChannelFromApk(context);
        // The second piece of the split entry name becomes the channel. A failed scan leaves "",
        // which splits into one piece, so channelName stays "" and the numeric check below
        // replaces it.
        String[] arr = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        channelName = "";
        if (arr.length >= 2)
          channelName = arr[1];
      }
    }
    // The parsed value is thrown away; the call only tests the format. An empty or non-numeric
    // name from any branch, test mode included, is replaced by the stored or default code.
    try {
      Integer.parseInt(channelName);
    } catch (Exception e) {
      // 渠道号不是数字时使用保存的渠道号，未保存时为默认渠道号
      channelName = String.valueOf(loadChannelCode(context));
    }
    return channelName;
  }

  /**
   * 从APK中查找带渠道信息的条目名
   *
   * @param context 上下文
   */
  private synchronized static void readChannelFromApk(Context context) {
    String sourceDir = context.getApplicationInfo().sourceDir;
    String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    ZipFile zipfile = null;

    try {
      zipfile = new ZipFile(sourceDir);
      Enumeration entries = zipfile.entries();

      while (entries.hasMoreElements()) {
        String entryName = ((ZipEntry) entries.nextElement()).getName();

        // A match here ends the loop by throwing. The catch only prints it, so channelEntryName
        // keeps whatever prefix match was seen before that entry.
        if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no break, so a later matching entry overwrites an earlier one and the last
        // match in the zip's entry order wins.
        if (entryName.startsWith(prefix)) {
          channelEntryName = entryName;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (zipfile != null) {
        try {
          zipfile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // "" rather than null, so getChannel's null check does not start another scan and the split
      // there has a non-null string to work on.
      if (channelEntryName == null) {
        channelEntryName = "";
      }
    }
  }

  private static void saveChannelCode(Context context, int code) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt(channelKey, code);
    editor.apply();
  }

  private static int loadChannelCode(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelKey, defaultChannelCode);
  }

  /**
   * -1 stores the default code explicitly instead of removing the key. Every other value,
   * including other negatives, is stored as given.
   */
  public static void setChannelCode(Context context, int code) {
    // -1 表示恢复默认渠道号
    if (code == -1) {
      saveChannelCode(context, defaultChannelCode);
      return;
    }
    saveChannelCode(context, code);
  }
}
