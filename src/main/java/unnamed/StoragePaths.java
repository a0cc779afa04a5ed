/*
 * Builds a tree of directory path strings under the device's primary external storage, each level
 * joining its parent path, File.separator and a decoded segment. The paths are computed once, in
 * declaration order, when the interface is initialized.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String storageRoot = Environment.getExternalStorageDirectory().getPath();
    /**
     * Initializers run top to bottom, so each path may use only those above it; with root R and
     * segments a and b, appDir is R, separator, a, separator, b.
     */
    String baseDir = storageRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String appDir = baseDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String audioDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String videoDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String documentDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String logDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * SettingKeys.settingKey40 follows the separator and the decoded segment is appended directly
     * with no separator; reading it initializes SettingKeys first.
     */
    String databaseDir = appDir + File.separator + SettingKeys.settingKey40 + StringDecoder.decode(new byte[]{}, new byte[]{});
    String exportDir = appDir + File.separator + SettingKeys.settingKey40 + StringDecoder.decode(new byte[]{}, new byte[]{});
    String backupDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
}
