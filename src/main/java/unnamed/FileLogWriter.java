/*
 * Appends text lines to a named file in the app's external files area, doing the disk work on a
 * background I/O task so callers return at once. The constructor fixes the file name, and each
 * write schedules its own task. That task looks up the application context through ServiceManager,
 * resets the file once it is past the size cap, and appends the message with a newline. The file
 * name is the only state shared between writes, and their outcome is not reported back to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class FileLogWriter {

    /**
     * Set once by the constructor, falling back to a fixed default name when the given one is null
     * or empty (TextUtils.isEmpty treats both alike).
     */
    private final String fileName;

    /**
     * Cap in bytes: 256 * 1024 * 1024 = 268,435,456, small enough to compute in int before
     * widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    FileLogWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns before anything is written; the message is captured by the task, so a failure or a
     * missing context never reaches the caller.
     */
    public void write(String msg) {
                long startTime = System.currentTimeMillis();

        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                                long startTime = System.currentTimeMillis();

                Context applicationContext = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without an application context there is no directory to resolve, so this message
                // is dropped rather than retried.
                if (applicationContext == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374556L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File fileDir = applicationContext.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{}));
                File file = new File(fileDir, fileName);

                // start over once the file has grown too large
                long size = FileUtils.getSize(file);
                // Size is checked before appending, so the file can pass the cap by one message; a
                // file at 300 MB is deleted here and then holds only the current line.
                if (file.exists() && size > MAX_FILE_SIZE) {
                    FileUtils.delete(file.getPath());
                }

                // true appends rather than overwrites, and the newline keeps one message per line.
                FileIOUtils.writeFileFromString(file, msg + "\n", true);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
