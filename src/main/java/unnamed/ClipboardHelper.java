/*
 * Reads and writes plain text on the Android clipboard. It fetches the ClipboardManager from the
 * given context on each call, and both methods tolerate a missing manager.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * Returns the text of the first clip item only. It returns null when the manager is missing,
     * the clip is null or empty, or the first item has no text.
     */
    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String text = null;
        if(clipboardManager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374613L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            // getText() is checked before toString() because a clip item can hold a URI or intent
            // and no text.
            if (item != null && item.getText() != null) {
               text = item.getText().toString();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374613L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Replaces the primary clip with a plain-text clip under a fixed label. If no ClipboardManager
     * is available, the clip is built and then dropped without any error.
     */
    public static void setClipboardText(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clipData = ClipData.newPlainText(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if(clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374613L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
