/*
 * Keeps one debug entry per log prefix in a text file on external storage, and only while
 * AdCoreManager reports logging enabled. Each call rereads the whole file, drops the lines that
 * start with the current prefix and rewrites the file with the new entry last. The prefix is
 * fetched from AdCoreManager on every call, so changing it starts a separate entry instead of
 * replacing the old one.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    /**
     * Built on the first enabled call and reused afterwards; nothing shown here resets it.
     */
    private static String logFilePath = null;
    private static final String logSeparator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static void appendLog(String log) {
long s2,df2;s2 = System.currentTimeMillis();

        if (!AdCoreManager.isLogEnabled()) {
df2 = System.currentTimeMillis() - s2;
if(df2 > 1692871374265l){
    System.out.println(df2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty log writes nothing, though the path above is still cached.
        if (!TextUtils.isEmpty(log)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                // Parent directories must exist before createNewFile. A creation failure is
                // ignored here and shows up as a caught read or write exception below.
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException ex) {

                }
            }
            // keep every line except the previous entry for the current prefix
            String content = "";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String str;

                // Example: with lines "A1" and "B2" and prefix "A", only "B2\n" is kept. The file
                // then ends with "A", the separator and the new log, with no trailing newline;
                // readLine still returns that text as the last line on the next call.
                while ((str = reader.readLine()) != null) {
                    if (!str.startsWith(AdCoreManager.getLogPrefix())) {
                        content += str;
                        content += "\n";
                    }
                }
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                 // Passing false truncates the file, which is why every kept line had to be
                 // gathered into content first.
                 BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(content);
                writer.write(AdCoreManager.getLogPrefix() + (logSeparator + log));
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
df2 = System.currentTimeMillis() - s2;
if(df2 > 1692871374265l){
    System.out.println(df2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

    }
}
