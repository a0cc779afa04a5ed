/*
 * Draws a bitmap or drawable into a rectangle of a canvas by tiling, stretching, fitting or
 * center-cropping it. It also builds new bitmaps with rounded corners, center-cropped scaling,
 * rotation, or one drawable layered on another. It decodes image files downsampled toward a target
 * size and turns them upright by their EXIF orientation, and it resolves content and document Uris
 * to file paths. drawWithMode maps the MODE_ constants onto the draw methods, and drawTiled falls
 * back to drawStretched. decodeRotatedBitmap chains getExifRotation, decodeSampledBitmap and
 * rotateBitmap, while getFilePath hands off to resolveDocumentPath, which queries through
 * getDataColumn.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {
    /**
     * 瓷砖化模式
     */
    public static final int MODE_TILE = 0;

    /**
     * 拉伸模式
     */
    public static final int MODE_STRETCH = 1;

    /**
     * 使图片位于中心并尽可能大的缩放显示，四条边至少碰到屏幕的一条边
     */
    public static final int MODE_FIT_CENTER = 2;

    /**
     * 瓷砖化图片，图片大于绘制区域时改为拉伸
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Tiling only works while the whole bitmap fits, so if either side is larger than the area
        // it is stretched instead; e.g. a 200x50 bitmap in a 150x300 area is stretched.
        if (bitmap.getWidth() > right - left || bitmap.getHeight() > bottom - top) {
            drawStretched(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }

        // The rect starts at the origin because the canvas is translated to (left, top) below, so
        // the repeating shader's first tile lines up with the area's top-left corner.
        Rect rect = new Rect(0, 0, right - left, bottom - top);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's own shader is kept here and put back after drawing, so the paint passed in
        // is left as it was for the caller's later draws.
        Shader shader = paint.getShader();
        paint.setShader(bitmapShader);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(rect, paint);
        paint.setShader(shader);
        canvas.restore();
    }

    /**
     * 使图片位于中心并尽可能大的缩放显示，四条边至少碰到屏幕的一条边
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        int offsetWidth, offsetHeight;
        // save/restore wraps the translate and scale, so the caller's canvas matrix is unchanged
        // when this returns.
        canvas.save();
        // A bitmap that fits in both directions is drawn at its own size and centered, never
        // enlarged; e.g. 100x50 in 300x200 gets offsets 100 and 75.
        if (bitmapWidth <= width && bitmapHeight <= height) {
            offsetWidth = (width - bitmapWidth) / 2;
            offsetHeight = (height - bitmapHeight) / 2;
            canvas.translate(left + offsetWidth, top + offsetHeight);
        } else if (width * bitmapHeight > height * bitmapWidth) {
            float scale = (float) height / (float) bitmapHeight;
            int scaleWidth = (int) (bitmapWidth * scale);
            int scaleHeight = (int) (bitmapHeight * scale);
            offsetWidth = (width - scaleWidth) / 2;
            offsetHeight = (height - scaleHeight) / 2;
            canvas.translate(left + offsetWidth, top + offsetHeight);
            canvas.scale(scale, scale);
        } else {
            // Otherwise width limits the scale, e.g. bitmap 400x200 in area 300x300 gives scale
            // 0.75, size 300x150 and a vertical offset of 75.
            float scale = (float) width / (float) bitmapWidth;
            int scaleWidth = (int) (bitmapWidth * scale);
            int scaleHeight = (int) (bitmapHeight * scale);
            offsetWidth = (width - scaleWidth) / 2;
            offsetHeight = (height - scaleHeight) / 2;
            canvas.translate(left + offsetWidth, top + offsetHeight);
            canvas.scale(scale, scale);
        }
        // The bitmap is drawn at (0, 0) because the translate and scale above already place and
        // size it.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 拉伸图片
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int width = right - left;
        int height = bottom - top;
        // The two axes scale independently, so the aspect ratio is not kept; e.g. 100x50 into
        // 200x200 scales by 2 horizontally and 4 vertically.
        float scaleWidth = (float) width / bitmap.getWidth();
        float scaleHeight = (float) height / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleWidth, scaleHeight);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 设置拉伸模式时图片的填充矩阵
     *
     * @param shaderMatrix 矩阵
     * @param bitmapWidth  bitmap 的宽度
     * @param bitmapHeight bitmap 的高度
     * @param offsetLeft   view 的左偏移
     * @param offsetTop    view 的上偏移
     * @param viewRight    view 的右边界
     * @param viewBottom   view 的下边界
     */
    public static void setFillMatrix(Matrix shaderMatrix, int bitmapWidth, int bitmapHeight,
                                     int offsetLeft, int offsetTop, int viewRight, int viewBottom) {
        // Because the scale is pre-applied, bitmap coordinates are scaled first and then shifted
        // by the offset. The 1.01 factor makes the bitmap reach slightly past the right and bottom
        // edges; e.g. a 100 px wide bitmap with offsetLeft 10 and viewRight 210 scales by
        // 200*1.01/100 = 2.02.
        shaderMatrix.setTranslate(offsetLeft, offsetTop);
        shaderMatrix.preScale((float) (((viewRight - offsetLeft) * 1.01) / bitmapWidth), (float) (((viewBottom - offsetTop) * 1.01) / bitmapHeight));
    }

    /**
     * 以模式绘制 Drawable
     *
     * @param canvas   画布
     * @param drawable Drawable
     * @param mode     模式
     * @param left     左偏移
     * @param top      上偏移
     * @param right    右偏移
     * @param bottom   下偏移
     * @param paint    画笔
     */
    public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        // Only a BitmapDrawable follows the mode, and a null or recycled bitmap or an unknown mode
        // draws nothing. A NinePatchDrawable is stretched to the bounds by its own drawing, and
        // any other drawable type is not drawn.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_FIT_CENTER:
                        drawFitCenter(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds changes the drawable's own bounds, and they stay changed after this call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * 居中裁剪，根据图片中心缩放图片，并显示可视区域内的部分
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // A null bitmap returns before the canvas is saved, so no save is left without its
        // restore.
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        int offsetWidth, offsetHeight;
        canvas.save();
        // The clip hides the part of the scaled bitmap that spills past the area; the restore at
        // the end removes both the clip and the transform.
        canvas.clipRect(left, top, right, bottom);
        // This is the opposite test from drawFitCenter: the scale is chosen so the bitmap covers
        // the area and its overflow is cropped. Small bitmaps are enlarged too. E.g. 400x200 in
        // 100x100 gives 20000 < 40000, scale 0.5, 200x100 at offset -50, so 50 px is cut from each
        // side.
        if (width * bitmapHeight < height * bitmapWidth) {
            float scale = (float) height / (float) bitmapHeight;
            int scaleWidth = (int) (bitmapWidth * scale);
            int scaleHeight = (int) (bitmapHeight * scale);
            offsetWidth = (width - scaleWidth) / 2;
            offsetHeight = (height - scaleHeight) / 2;
            canvas.translate(left + offsetWidth, top + offsetHeight);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) width / (float) bitmapWidth;
            int scaleWidth = (int) (bitmapWidth * scale);
            int scaleHeight = (int) (bitmapHeight * scale);
            offsetWidth = (width - scaleWidth) / 2;
            offsetHeight = (height - scaleHeight) / 2;
            canvas.translate(left + offsetWidth, top + offsetHeight);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 叠加 Drawable，上层图片与底层图片的顶部、右边对齐
     */
    public static Drawable overlayDrawableTopRight(Context mContext, Drawable bottom, Drawable top) {
        // The result has the bottom drawable's intrinsic size, and anything of the top drawable
        // outside it is cut off. Both drawables need a positive intrinsic size, because
        // Bitmap.createBitmap rejects a non-positive width or height.
        int bitmapHeight = bottom.getIntrinsicHeight();
        int bitmapWidth = bottom.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bitmap1Height = top.getIntrinsicHeight();
        int bitmap1Width = top.getIntrinsicWidth();
        bottom.setBounds(0, 0, bitmapWidth, bitmapHeight);
        bottom.draw(canvas);
        canvas.save();
        // 对底层图片的顶部对齐，右边对齐
        canvas.translate(bitmapWidth - bitmap1Width - ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(5.0F));
        top.setBounds(0, 0, bitmap1Width, bitmap1Height);
        top.draw(canvas);
        canvas.restore();
        // Setting the target density makes the drawable report its size scaled for the display the
        // context belongs to.
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(mContext.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * 叠加 Drawable
     */
    public static Drawable stackDrawables(Context mContext, Drawable bottom, Drawable top) {
        int bitmapHeight = bottom.getIntrinsicHeight();
        int bitmapWidth = bottom.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bitmap1Height = top.getIntrinsicHeight();
        int bitmap1Width = top.getIntrinsicWidth();
        bottom.setBounds(0, 0, bitmapWidth, bitmapHeight);
        bottom.draw(canvas);
        // The top drawable goes at the top-left corner at its own intrinsic size, with no inset,
        // unlike overlayDrawableTopRight.
        top.setBounds(0, 0, bitmap1Width, bitmap1Height);
        top.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(mContext.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Returns a new bitmap of the same size with transparent rounded corners, or null for a null
     * input. An opaque rounded rectangle is drawn as a mask, and the bitmap is then drawn with
     * SRC_IN, which keeps source pixels only where the mask's alpha is set. Under SRC_IN the mask
     * colour itself never shows.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // 创建新的图片
        Bitmap rect = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); // 这里会生成一张透明的图片
        Canvas canvas = new Canvas(rect);

        Paint paint = new Paint();
        Rect newRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(newRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, newRect, newRect, paint);
        return rect;
    }

    /**
     * 圆角矩形剪切 centerCrop
     *
     * @param bitmap   图片
     * @param radius   半径
     * @param targetWidth  裁剪目标宽度
     * @param targetHeight 裁剪目标高度
     */
    public static Bitmap roundCornerCenterCrop(Bitmap bitmap, float radius, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 源
        Rect src = new Rect(0, 0, width, height);
        // When the size already matches the target, src stays the whole bitmap and it is drawn
        // 1:1.
        if (width != targetWidth || height != targetHeight) { // 判断是否需要裁剪
            // 裁剪中间的区域
            float sx = (float) targetHeight / height;
            float sy = (float) targetWidth / width;
            float scale;
            // This picks the larger of the two ratios, so the scaled bitmap covers the target in
            // both directions. E.g. 400x200 into 100x100: sx is 0.5 and sy 0.25; 400*0.5 = 200 is
            // not below 100, so scale is 0.5.
            if (width * sx < targetWidth) {
                scale = sy;
            } else {
                scale = sx;
            }
            if (width * scale - targetWidth > 0 || height * scale - targetHeight > 0) {
                int x = 0, y = 0;
                // The source is cropped in source pixels so the centered window maps onto the
                // target. Continuing the example, w = 400 - 100/0.5 = 200, so x is 100; h = 200 -
                // 200 = 0, so y is 0; src becomes (100, 0, 300, 200), which is drawn into 100x100.
                float w = width - targetWidth / scale;
                if (w > 0) { // 裁剪宽度
                    x = (int) w / 2;
                }
                float h = height - targetHeight / scale;
                if (h > 0) {
                    y = (int) h / 2;
                }
                src.set(x, y, width - x, height - y); // 使用新的 rect 更新源区域
            }
        }

        // The output is always targetWidth x targetHeight, and the rounded-corner mask and SRC_IN
        // work as in roundCorners.
        Bitmap rect = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888); // 这里会生成一张透明的图片
        Canvas canvas = new Canvas(rect);

        Paint paint = new Paint();
        Rect newRect = new Rect(0, 0, rect.getWidth(), rect.getHeight());
        RectF rectF = new RectF(newRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, newRect, paint);
        return rect;
    }

    /**
     * 居中缩放裁剪
     *
     * @param source  图片
     * @param targetWidth    裁剪目标宽度
     * @param targetHeight   裁剪目标高度
     */
    public static Bitmap centerCropScale(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // A same-size source is returned as the same instance, not a copy.
        if (width == targetWidth && height == targetHeight) { // 不需要剪切
            return source;
        }
        Matrix matrix = new Matrix();
        float sx = (float) targetHeight / height;
        float sy = (float) targetWidth / width;
        float scale;
        // As in roundCornerCenterCrop, the larger ratio is chosen, so the scaled bitmap covers the
        // target in both directions.
        if (width * sx < targetWidth) {
            scale = sy;
        } else {
            scale = sx;
        }
        matrix.postScale(scale, scale);

        // 缩放目标
        if (width * scale - targetWidth > 0 || height * scale - targetHeight > 0) {
            // Here the whole bitmap is scaled with filtering first and a target-sized window is
            // then cut from its center. E.g. 400x200 to 100x100: scale 0.5 gives 200x100, w = 100,
            // so x = 50, y = 0, and the crop is 100x100 from (50, 0).
            source = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            int x = 0, y = 0;
            float w = width * scale - targetWidth;
            if (w > 0) { // 裁剪宽度
                x = (int) w / 2;
            }
            float h = height * scale - targetHeight;
            if (h > 0) {
                y = (int) h / 2;
            }
            return Bitmap.createBitmap(source, x, y, targetWidth, targetHeight);
        } else {
            // This is reached when neither scaled side exceeds the target, as with the same aspect
            // ratio; e.g. 200x100 to 100x50 scales by 0.5 and needs no crop.
            return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * 缩放图片 返回Bitmap
     *
     * @param path     路径
     * @param outWidth 目标宽度
     * @param outHeigh 目标高度
     */
    public static Bitmap decodeSampledBitmap(String path, int outWidth, int outHeigh) {
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;

            // 只读取图片尺寸
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int inSampleSize = 1;

            // 成倍增加采样率，直到再缩小一半会小于目标尺寸
            while (options.outWidth / inSampleSize / 2 >= outWidth && options.outHeight / inSampleSize / 2 >= outHeigh) {
                inSampleSize *= 2;
            }

            // Fresh options clear inJustDecodeBounds for the real decode, and a second stream is
            // opened because the first was already read through.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // Any IOException, including a missing file, ends in a null return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缩放图片并按 Exif 角度旋转 返回Bitmap
     *
     * @param path     路径
     * @param outWidth 目标宽度
     * @param outHeigh 目标高度
     */
    public static Bitmap decodeRotatedBitmap(String path, int outWidth, int outHeigh) {
        try {
            // If the decode yields null with a nonzero angle, rotateBitmap fails on the null
            // bitmap; that exception is caught here and null is returned.
            int degress = getExifRotation(path);
            Bitmap orientationBitmap = BitmapUtils.decodeSampledBitmap(path, outWidth, outHeigh);

            return degress == 0 ? orientationBitmap : BitmapUtils.rotateBitmap(degress, orientationBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees: 90, 180 or 270. Normal, mirrored or
     * transposed orientations, and a failed read, all give 0. The result is logged at error level
     * on every call.
     */
    public static int getExifRotation(String filePath) {
        int degree = 0;

        //读取图片的角度，不处理部分图片角度不正确
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    /**
     * 使图片旋转
     * @param angle  旋转角度
     * @param bitmap  图片
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap fits the rotated bounds, so for 90 or 270 degrees the result has width and
        // height swapped; filtering is on.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String getFilePath(Context context, Uri uri) {

        // From API 19 on, every Uri goes to resolveDocumentPath.
        if (Build.VERSION.SDK_INT >= 19) {

            return resolveDocumentPath(context, uri);
        } else {
            String data = null;
            if (uri != null) {
                String contentPath = uri.toString();
                // The Uri string minus its first ten characters is checked against a prefix, and a
                // match returns null without querying.
                String query = contentPath.substring(10, contentPath.length());
                if (query.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return data;
                }
            }
            String[] filePathColumn = {};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (null != cursor) {
                // Only the first row is read, and the cursor is closed afterward; a null cursor
                // leaves the result null.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(filePathColumn[0]);
                data = cursor.getString(index);
                cursor.close();
            }

            return data;
        }
    }

    // 根据 Uri 的类型解析出文件路径
    public static String resolveDocumentPath(Context context, Uri uri) {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the part of the document id before the separator is compared; split[1] is
                // the rest, used as a path under external storage.
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isContentIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // An id of digits only is taken as a row id and appended to a base content Uri.
                if (!TextUtils.isDigitsOnly(id)) {
                    // a file of its own ("raw:" then its path) gives its path; other ids give none
                    String rawPath = id.substring(id.indexOf(':') + 1);
                    return new File(rawPath).isAbsolute() ? rawPath : null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The id part is bound through selectionArgs, not concatenated into the selection
                // text.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isLastSegmentUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Returns one string column from the first row of the query, or null when there is no cursor
     * or no row. getColumnIndexOrThrow throws if the column is absent, and the finally block still
     * closes the cursor on that path and on return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is a document on external storage.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // The four checks below each compare the Uri's authority against a fixed string, exactly
        // and with case.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is a document whose id is appended to a content Uri.
     */
    public static boolean isContentIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is a media document.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the path of the Uri is its last path segment.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
