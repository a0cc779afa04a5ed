package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.syvetor.company.base.R;

import java.io.File;

/** FileUtils2 plus saving a picture to the gallery. */
public class FileUtils extends FileUtils2 {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
                                             String title, Bitmap.CompressFormat format) {
        boolean saved = saveBitmap(bitmap, filePath, format);
        if (saved) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), new File(filePath).getAbsolutePath(),
                        title, null);
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }
        if (showToast) {
            ToastUtils2.makeText(context, context.getString(saved ? R.string.save_image_done : R.string.save_image_failed),
                    Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
