/*
 * Static helpers draw bitmaps and drawables into a target rectangle on a Canvas, produce rounded,
 * cropped, scaled or rotated copies of bitmaps, decode image files at a reduced size, and map
 * content Uris to file-system paths. The drawDrawable dispatcher picks among the tile, stretch and
 * fit-center drawing methods by mode constant, and tileBitmap itself falls back to stretching when
 * the bitmap cannot fit. decodeOrientedBitmap chains readExifRotation, decodeSampledBitmap and
 * rotateBitmap in that order. getFilePath hands off to getRealPathFromUri, which uses the
 * is*Document authority checks to choose a branch and usually ends in a getDataColumn query.
 * Nothing here keeps state between calls beyond the constant fields.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Tag passed to Log.i by scaleBitmap; readExifRotation logs under its own separately decoded
     * tag.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Mode value for drawDrawable that routes a BitmapDrawable to tileBitmap.
     */
    public static final int MODE_TILE = 0;

    /**
     * Mode value for drawDrawable that routes a BitmapDrawable to drawBitmapStretch, which ignores
     * aspect ratio.
     */
    public static final int MODE_STRETCH = 1;

    /**
     * Mode value for drawDrawable that routes a BitmapDrawable to drawBitmapFitCenter, which keeps
     * aspect ratio and letterboxes.
     */
    public static final int MODE_CENTER = 2;

    // draw bitmap to canvas in tile mode
    public static void tileBitmap(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        // Each method records a start time and, before returning, prints the elapsed milliseconds
        // only when they exceed the fixed threshold in the comparison.
        long start = System.currentTimeMillis();
        int picWidth = bmp.getWidth();
        int width = right - left;
        // A bitmap wider or taller than the target cannot repeat even once, so it is stretched to
        // fill the rectangle instead of being tiled.
        if (picWidth > width) {
            drawBitmapStretch(canvas, bmp, left, top, right, bottom, paint);
        } else {
            int picHeight = bmp.getHeight();
            int height = bottom - top;
            if (picHeight > height) {
                drawBitmapStretch(canvas, bmp, left, top, right, bottom, paint);
            } else {
                Rect r1 = new Rect(0, 0, width, height);
                // A REPEAT shader tiles from the canvas origin, so the canvas is translated to
                // (left, top) before the rect is drawn; this makes the first tile start at the
                // rectangle's corner instead of wherever the global grid falls.
                BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Shader oShader = paint.getShader();
                paint.setShader(shader);
                canvas.save();
                canvas.translate(left, top);
                canvas.drawRect(r1, paint);
                // The caller's shader is put back on the shared Paint, and the save/restore pair
                // undoes the translation, so the caller sees neither change.
                paint.setShader(oShader);
                canvas.restore();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        int bmpw = bmp.getWidth();
        int bmph = bmp.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // A bitmap that fits in both dimensions is centered at its natural size and is never
        // scaled up.
        if (bmpw <= width && bmph <= height) {
            canvas.translate((left + (width - bmpw)/2), top + (height - bmph)/2);
        } else {
            // Comparing width*bmph with height*bmpw compares the aspect ratios without division;
            // the side that limits the fit sets the scale. Example: 200x100 into 100x100 gives
            // 10000 vs 20000, so the width rule applies, s = 0.5, the drawn size is 100x50, and
            // the offset is (left, top + 25).
            if (width * bmph > height * bmpw) {
                float s = (height*1.0f) / bmph;
                canvas.translate((left + (width - (int)(s*bmpw))/2), top + (height - (int)(s*bmph))/2);
                canvas.scale(s, s);
            } else {
                float s = (width * 1.0f) / bmpw;
                canvas.translate((left + (width - (int)(s*bmpw))/2), top + (height - (int)(s*bmph))/2);
                canvas.scale(s, s);
            }
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void drawBitmapStretch(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        // Scales each axis independently, so the bitmap covers the target exactly and its aspect
        // ratio may change; a zero-sized bitmap would divide by zero here.
        float sx = 1.0f*(right-left)/bmp.getWidth();
        float sy = 1.0f*(bottom-top)/bmp.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(sx, sy);
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setFitMatrix(Matrix matrix, int bw, int bh, int left, int top, int right, int bottom) {
        long start = System.currentTimeMillis();
        // The factor 1.01 makes the mapped image 1% larger than the target on both axes. Example:
        // bw = 100 into a 200-wide span gives an x scale of 2.02.
        final double Scale = 1.01;
        matrix.setTranslate(left, top);
        // preScale after setTranslate means points are scaled first and then shifted, so bitmap
        // coordinate (0,0) lands on (left, top).
        matrix.preScale((float) (Scale * (right-left)/bw), (float) (Scale * (bottom-top)/bh));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            // Null or recycled bitmaps are skipped without drawing, and a mode outside the three
            // constants matches no case and draws nothing.
            if (bmp != null && !bmp.isRecycled()) {
                switch (mode) {
                    case MODE_STRETCH:
                        BitmapUtils.drawBitmapStretch(canvas, bmp, left, top, right, bottom, paint);
                        break;
                    case MODE_CENTER:
                        BitmapUtils.drawBitmapFitCenter(canvas, bmp, left, top, right, bottom, paint);
                        break;
                    case MODE_TILE:
                        BitmapUtils.tileBitmap(canvas, bmp, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void drawBitmapClipCenter(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        if(bmp == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        int bmpw = bmp.getWidth();
        int bmph = bmp.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // The clip keeps the overflow of the covering scale inside the target rectangle.
        canvas.clipRect(left, top, right, bottom);
        // This is the reverse of the fit-center comparison, so the scale covers the whole
        // rectangle. Example: 200x100 into 100x100 gives 10000 < 20000, so s = height/bmph = 1.0,
        // the image stays 200x100, and it is shifted to left - 50 so the clip shows its middle.
        if (width * bmph < height * bmpw) {
            float s = height * 1.0f / bmph;
            canvas.translate(left + (width - (int) (s * bmpw)) / 2, top + (height - (int) (s * bmph)) / 2);
            canvas.scale(s, s);
        } else {
            float s = width * 1.0f / bmpw;
            canvas.translate(left + (width - (int) (s * bmpw)) / 2, top + (height - (int) (s * bmph)) / 2);
            canvas.scale(s, s);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Drawable overlayCornerDrawable(Context context, Drawable base, Drawable overlay) {
        long start = System.currentTimeMillis();
        // The result takes the base drawable's intrinsic size; Bitmap.createBitmap rejects
        // non-positive sizes, so a base without an intrinsic size cannot be used.
        int height = base.getIntrinsicHeight();
        int width = base.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int height2 = overlay.getIntrinsicHeight();
        int width2 = overlay.getIntrinsicWidth();
        base.setBounds(0, 0, width, height);
        base.draw(canvas);
        canvas.save();
        // Places the overlay in the top-right corner, inset by 5 dp from the right and the top
        // edges; the overlay keeps its intrinsic size.
        canvas.translate(width - width2 - DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
        overlay.setBounds(0, 0, width2, height2);
        overlay.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(bitmap);
        // Setting the target density makes the new BitmapDrawable report its size for the
        // display's density instead of the default one.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Drawable combineDrawables(Context context, Drawable drawable1, Drawable drawable2) {
        long start = System.currentTimeMillis();
        int height1 = drawable1.getIntrinsicHeight();
        int width1 = drawable1.getIntrinsicWidth();
        // The canvas has drawable1's size, so drawable2 is drawn over it from the top-left corner
        // and anything beyond drawable1's bounds is cut off.
        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int height2 = drawable2.getIntrinsicHeight();
        int width2 = drawable2.getIntrinsicWidth();
        drawable1.setBounds(0, 0, width1, height1);
        drawable1.draw(canvas);
        drawable2.setBounds(0, 0, width2, height2);
        drawable2.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, float pixels) {
        long start = System.currentTimeMillis();
        // A null input returns null at once, with no bitmap allocated.
        if(bitmap == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so that only the rounded rectangle below
        // carries alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Under SRC_IN only the alpha of this rounded rectangle matters; the source is kept where
        // it is opaque, which leaves the corners outside the radius transparent. The grey color
        // value itself does not show in the result.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return roundCornerBitmap;
    }

    public static Bitmap toRoundedBitmapSized(Bitmap bitmap, float pixels, int width, int height) {
        long start = System.currentTimeMillis();
        if(bitmap == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bitmap;
        }
        int bmp_width = bitmap.getWidth();
        int bmp_height = bitmap.getHeight();
        Rect src = new Rect(0, 0, bmp_width, bmp_height);
        // When the requested size differs, a covering scale is chosen and the source rect is
        // trimmed to the centered region that maps onto the output.
        if (bmp_width != width || bmp_height != height) {
            float diff_width;
            float diff_height;
            float scale;
            // Starts from the height-fitting scale and switches to the width-fitting one if the
            // width would fall short, so the scaled bitmap covers width x height.
            scale = height * 1.0f / bmp_height;
            if (bmp_width * scale < width) scale = width * 1.0f / bmp_width;
            diff_width = bmp_width * scale - width;
            diff_height = bmp_height * scale - height;
            if (diff_width > 0 || diff_height > 0) {
                // Converts the overflow back to source pixels. Example: a 400x200 source into
                // 100x100 gives scale 0.5, diff_width = 400 - 100/0.5 = 200, so left = 100 and top
                // = 0, and the source rect is (100, 0, 300, 200).
                diff_width = (float)bmp_width - ((float)width) / scale;
                int left = diff_width > 0 ? ((int)diff_width)/2 : 0;
                diff_height  = (float)bmp_height - ((float)height) / scale;
                int top = diff_height > 0 ? ((int)diff_height)/2 : 0;
                src.set(left, top, bmp_width-left, bmp_height-top);
            }
        }
        Bitmap roundCornerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, roundCornerBitmap.getWidth(), roundCornerBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Draws the trimmed source rect into the full output rect, so the scaling happens here
        // while SRC_IN applies the rounded mask.
        canvas.drawBitmap(bitmap, src, rect, paint);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return roundCornerBitmap;
    }

    public static Bitmap centerCropBitmap(final Bitmap bitmap, int width, int height) {
        long start = System.currentTimeMillis();
        float scale;
        if(bitmap == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bitmap;
        }
        int bmp_width = bitmap.getWidth();
        int bmp_height = bitmap.getHeight();
        // A bitmap already at the requested size is returned as the same instance, not a copy.
        if (bmp_width == width && bmp_height == height) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bitmap;
        }
        Matrix matrix = new Matrix();
        scale = height * 1.0f / bmp_height;
        // Picks the larger of the two fitting scales so that both scaled sides are at least the
        // requested size.
        if (bmp_width * scale < width) scale = width * 1.0f / bmp_width;
        matrix.postScale(scale, scale);
        // Cropping is needed only when a side overflows. Example: 400x200 to 100x100 scales to
        // 200x100, so left = 50 and top = 0 and the 100x100 window at (50, 0) is returned.
        if (bmp_width * scale - width > 0 || bmp_height * scale - height > 0) {
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bmp_width, bmp_height, matrix, true);
            float diff_width = (bmp_width * scale) - width;
            int left = diff_width > 0 ? (int) diff_width/2 : 0;
            float diff_height = (bmp_height * scale) - height;
            int top = diff_height > 0 ? (int) diff_height/2 : 0;
            bmp = Bitmap.createBitmap(bmp, left, top, width, height);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bmp;
        }
        // Reached when the scaled size matches the request exactly on both axes, such as 200x100
        // to 100x50, so no crop is applied.
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bmp_width, bmp_height, matrix, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bmp;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        long start = System.currentTimeMillis();
        try{
            File f = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image header to fill outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            // Each stream is opened and closed in its own try-with-resources, because the bounds
            // pass consumes the first stream and the real decode needs a fresh one.
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int inSampleSize = 1;
            // Doubles the sample size while halving once more still leaves both sides at or above
            // the request, so the result never drops below it. Example: 4000x3000 with a 1000x1000
            // request stops at 2, since 3000/2/2 = 750 is below 1000, and decodes 2000x1500.
            while (options.outWidth/inSampleSize/2 >= reqWidth && options.outHeight/inSampleSize/2 >= reqHeight) {
                inSampleSize *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, options2);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

    }

    public static Bitmap decodeOrientedBitmap(String filePath, int width, int height) {
        long start = System.currentTimeMillis();
        try {
            // The rotation is read from the file's EXIF data before decoding, because the decoded
            // bitmap keeps no EXIF data.
            int orientation = readExifRotation(filePath);
            Bitmap bitmap = decodeSampledBitmap(filePath, width, height);
            if (orientation == 0) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return bitmap;
            } else {
                bitmap = rotateBitmap(orientation, bitmap);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    public static int readExifRotation(String fileName) {
        long start = System.currentTimeMillis();
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(fileName);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation values give non-zero degrees; the default case sits
            // with NORMAL, so every other orientation value, mirrored ones included, yields 0.
            switch (orientation) {
                default:
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rotation;
    }

    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        long start = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // postRotate turns about the origin, and createBitmap then sizes the output to the
        // transformed bounds, so a 90 or 270 degree turn swaps width and height. The final true
        // asks for filtering during the transform.
        matrix.postRotate(orientation);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bmp;
    }

    public static String getFilePath(final Context context, final Uri uri) {
        long start = System.currentTimeMillis();
        // From KitKat on, all resolution goes through getRealPathFromUri, and the code after this
        // block runs only on older releases.
        boolean after4 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (after4) {
            String filePath = getRealPathFromUri(context, uri);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return filePath;
        }
        if (uri != null) {
            String uriPath = uri.toString();
            // Drops the first ten characters of the Uri string and returns null when the remainder
            // begins with the decoded prefix.
            String newPath = uriPath.substring(10, uriPath.length());
            if (newPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
        }
        String filePath = null;
        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return filePath;
    }

    public static String getRealPathFromUri(final Context context, final Uri uri) {
        long start = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document Uris are split by authority into three handlers; a document Uri from any other
        // authority matches none of them and falls through to the final null.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri))
            {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on the decoded separator; the first part selects the
                // volume type, and the second part is the path relative to that volume.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Only the matching volume type is mapped onto the external storage directory;
                    // any other type falls through to the final null.
                    String p = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return p;
                }

            }
            else if (isDownloadsDocument(uri))
            {
                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isDigitsOnly(id)) {
                    // a file of its own ("raw:" then its path) gives its path; other ids give none
                    String rawPath = id.substring(id.indexOf(':') + 1);
                    // A digit-free id with no colon is taken whole, since indexOf gives -1 and
                    // substring(0) keeps the string. Example: "raw:/storage/x.pdf" gives
                    // "/storage/x.pdf", which is absolute and is returned; this early exit skips
                    // the timing print.
                    return new File(rawPath).isAbsolute() ? rawPath : null;
                }
                // A numeric id is appended to the decoded base content Uri as a row id, and that
                // row's data column provides the path.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                String p = getDataColumn(context, contentUri, null, null);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return p;
            }
            else if (isMediaDocument(uri))
            {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type part picks the images, video or audio table; if it matches none,
                // contentUri stays null and is still passed to getDataColumn.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The id part after the separator is bound as the single selection argument of the
                // decoded selection.
                final String[] selectionArgs = new String[] {  split[1] };
                String p = getDataColumn(context, contentUri, StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return p;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme()))
        {
            if (isGooglePhotosUri(uri))
            {
                String p = uri.getLastPathSegment();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return p;
            }
            String p = getDataColumn(context, uri, null, null);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return p;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme()))
        {
            // For the other recognized scheme, the path part of the Uri is already the file path.
            String p = uri.getPath();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return p;
        }
        // Uris that no branch accepts give null, so callers must handle a missing path.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try
        {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst returns false on an empty result, so only the first matching row is read
            // and no match gives null.
            if (cursor != null && cursor.moveToFirst())
            {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent;
                // that exception leaves the method, and the finally block still closes the cursor.
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String p = cursor.getString(column_index);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return p;
            }
        }
        finally
        {
            // The cursor is closed on every exit path, including the early return inside the try.
            if (cursor != null)
                cursor.close();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        long start = System.currentTimeMillis();
        // Calling equals on the constant instead of on the authority means a Uri with a null
        // authority simply gives false; the three checks below follow the same pattern.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        long start = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    public static boolean isMediaDocument(Uri uri) {
        long start = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        long start = System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    public static byte[] bitmapToPngBytes(Bitmap bmp) {
        long start = System.currentTimeMillis();
        byte[] data = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            data = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect on its data; the array has already
                // been copied out by toByteArray.
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        long start = System.currentTimeMillis();
        Bitmap bitmapNew = null;

        if (bitmap == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // An exact size match returns the input instance itself, so callers must not recycle it on
        // the assumption that it is a separate copy.
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bitmap;
        }

        try {
            bitmapNew = Bitmap.createScaledBitmap(bitmap, w, h, true);
        } catch (OutOfMemoryError e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bitmapNew;
    }

    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        long start = System.currentTimeMillis();
        // The factor is applied to both sides and the result truncated toward zero. Example:
        // 101x60 at 0.5 requests 50x30; a factor of 1 returns the same instance through
        // scaleBitmap's size check.
        Bitmap bitmapNew = scaleBitmap(bitmap , (int)(bitmap.getWidth()*factor), (int)(bitmap.getHeight()*factor));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374227L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bitmapNew;
    }
}
