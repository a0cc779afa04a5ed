/*
 * Keeps screen metrics in static fields and converts between dp, px and sizes scaled to a design
 * or reference size, alongside bitmap helpers for masking, circle cropping, Base64 conversion,
 * text stroke and easing. init or loadDisplayMetrics must run with a valid Context before the
 * conversions match the device; until then density and both scale factors are 1.
 * loadDisplayMetrics fills density, screen size and scale factors against a fixed 800x480
 * reference, then loadRealSize reads the full display size by reflection and derives the offsets
 * and orientation. The two Drawable-taking applyMask overloads convert their inputs to bitmaps and
 * delegate to the Bitmap, Bitmap overload.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
   public static int dpToPx(float dp) {
      // Rounds half up for positive values: with density 1.5, 11 dp gives 16.5 + 0.5 = 17.0, so 17
      // px, where dpToPxFloor would give 16.
      return (int)(dp * density + 0.5F);
   }

   public static float dpToPxFloat(float dp) {
      return dp * density;
   }

   public static int pxToDp(float px) {
      // Rounds to nearest the same way: 25 px at density 1.5 is about 16.67 dp, and adding 0.5
      // truncates to 17.
      return (int)(px / density + 0.5F);
   }

   public static int dpToPxFloor(float dp) {
      return (int)(density * dp);
   }

   /**
    * Both values default to -1 until this is called, so scaleToDesignWidth and scaleToDesignHeight
    * return negative results for positive input before it.
    */
   public static void setDesignSize(int width, int height) {
      designWidth = width;
      designHeight = height;
   }

   /**
    * Only stored and read back through the two getters below; nothing else in this class uses the
    * custom size.
    */
   public static void setCustomSize(int width, int height) {
      customHeight = height;
      customWidth = width;
   }
   public static int getCustomWidth() {
      return customWidth;
   }

   public static int getCustomHeight() {
      return customHeight;
   }

   public static int pxToDpFloor(float px) {
      return (int)(px / density);
   }

   /**
    * Treats fromWidth as a fraction of the design width: with designWidth 720, 0.5 gives 360.
    */
   public static int scaleToDesignWidth(float fromWidth) {
      return (int)((float)designWidth * fromWidth);
   }

   public static int scaleToDesignHeight(float fromHeight) {
      return (int)((float)designHeight * fromHeight);
   }

   public static int getDesignWidth() {
      return designWidth;
   }

   public static int getDesignHeight() {
      return designHeight;
   }

   public static boolean isDesignLandscape() {
      return designWidth > designHeight;
   }

   public static int getRealWidth() {
      return realWidth;
   }

   public static int getRealHeight() {
      return realHeight;
   }

   public static int getWidthOffset() {
      return widthOffset;
   }

   public static int getHeightOffset() {
      return heightOffset;
   }

   public static int scaleByWidth(int width) {
      // A factor of 0 or 1 leaves the value unchanged; otherwise it truncates. A 1080 px wide
      // portrait screen gives 1080 / 480 = 2.25, so 100 becomes 225.
      if (scaleWidth != 0f && scaleWidth != 1f) {
         return (int) (width * scaleWidth);
      }
      return width;
   }

   public static int scaleByHeight(int height) {
      if (scaleHeight != 0f && scaleHeight != 1f) {
         return (int) (height * scaleHeight);
      }
      return height;
   }

   /**
    * Loads only once: after a load with a usable Context, later calls do nothing, whereas calling
    * loadDisplayMetrics directly always reloads.
    */
   public static void init(Context context) {
      if (initialized) {
         return;
      }
      loadDisplayMetrics(context);
   }

   /**
    * Defaults to 1 so that dp conversions return their input, rounded, before any metrics are
    * loaded.
    */
   public static float density = 1f;
   public static float scaledDensity;
   public static int densityDpi;
   public static int densityClass;
   public static int screenWidth;
   public static int screenHeight;
   public static int screenSizeClass;
   /**
    * A px fallback that is kept until ViewConfiguration supplies the scaled touch slop.
    */
   public static int touchSlop = 15;

   public static void loadDisplayMetrics(Context context) {
      if (context == null || context.getResources() == null) {
         return;
      }

      // Set only after the null check, so init keeps retrying until it is given a Context with
      // resources.
      initialized = true;
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      density = metrics.density;
      scaledDensity = metrics.scaledDensity;
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
      densityDpi = metrics.densityDpi;
      boolean isLandscape = screenWidth > screenHeight;
      // The reference size is 800x480, oriented to match the screen. These locals shadow the
      // designWidth and designHeight fields, which stay untouched here.
      int designHeight = isLandscape ? 480 : 800;
      int designWidth = isLandscape ? 800 : 480;
      // Example: a 1080x1920 portrait screen gives 1080 / 480 = 2.25 and 1920 / 800 = 2.4.
      scaleWidth = (float) screenWidth / designWidth;
      scaleHeight = (float) screenHeight / designHeight;
      try {
         ViewConfiguration configuration = ViewConfiguration.get(context);
         // Only an Error is swallowed here, in which case touchSlop keeps its previous value.
         if (configuration != null) {
            touchSlop = configuration.getScaledTouchSlop();
         }
      } catch (Error ignored) {
      }
      // Must follow the screenWidth and screenHeight assignments, because the offsets and
      // orientation are computed against them.
      loadRealSize(context);
   }

   private static int designWidth = -1;
   private static int designHeight = -1;

   private static int customWidth = -1;
   private static int customHeight = -1;

   /**
    * Full display size read by reflection. Each offset is the real size minus the usable size; for
    * example, a real height of 1920 against a usable 1794 gives a heightOffset of 126.
    */
   private static int realWidth;
   private static int realHeight;
   private static int widthOffset;
   private static int heightOffset;

   /**
    * Ratios of screen size to the 800x480 reference. They stay 1 until loadDisplayMetrics runs, so
    * scaleByWidth and scaleByHeight return their input until then.
    */
   private static float scaleWidth = 1;
   private static float scaleHeight = 1;
   private static boolean initialized;

   private static void loadRealSize(Context context) {
      if (context != null) {
         // The service, class and method names come from StringDecoder.decode. The method is
         // looked up with a single Point parameter and invoked on the default display to fill
         // mPoint.
         WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(
                 new byte[]{},
                 new byte[]{}));
         Display display = wm.getDefaultDisplay();
         try {
            // The class is cached in displayClass, so later loads skip Class.forName.
            if (displayClass == null) {
               displayClass = Class.forName(StringDecoder.decode(
                     new byte[]{},
                     new byte[]{}));
            }
            Point mPoint = new Point();
            Method method = displayClass.getMethod(StringDecoder.decode(
                          new byte[]{},
                          new byte[]{}),
                  Point.class);
            method.invoke(display, mPoint);
            realWidth = mPoint.x;
            realHeight = mPoint.y;
            widthOffset = mPoint.x - screenWidth;
            heightOffset = mPoint.y - screenHeight;
         } catch (Exception e) {
            realWidth = screenWidth;
            realHeight = screenHeight;
            heightOffset = 0;
         }
      }
      // Runs even when context is null, using whatever realWidth already holds.
      orientation = getOrientation();
   }

   private static Class displayClass;

   /**
    * Reports landscape only when realWidth exceeds screenWidth; equal widths, as after the
    * reflection fallback, report portrait.
    */
   public static int getOrientation() {
      if (realWidth > screenWidth) {
         return ORIENTATION_LANDSCAPE;
      } else {
         return ORIENTATION_PORTRAIT;
      }
   }

   public static int orientation;
   public static final int ORIENTATION_LANDSCAPE = 1;
   public static final int ORIENTATION_PORTRAIT = 2;

   public static int getScreenWidth() {
      return screenWidth;
   }

   public static int getScreenHeight() {
      return screenHeight;
   }

   /**
    * Uses the bitmap of a BitmapDrawable directly and renders any other drawable through
    * drawableToBitmap, then delegates. Any exception yields null.
    */
   public static BitmapDrawable applyMask(Context context, Drawable srcDrawable, Drawable mask) {
      try {
         Bitmap bitmap = null;
         if (srcDrawable != null) {
            if (srcDrawable instanceof BitmapDrawable) {
               BitmapDrawable bitDraw = (BitmapDrawable) srcDrawable;
               bitmap = bitDraw.getBitmap();
            } else {
               bitmap = drawableToBitmap(srcDrawable);
            }
         }

         Bitmap bitmaskt = null;
         if (mask != null) {
            if (mask instanceof BitmapDrawable) {
               BitmapDrawable bitDraw = (BitmapDrawable) mask;
               bitmaskt = bitDraw.getBitmap();
            } else {
               bitmaskt = drawableToBitmap(mask);
            }
         }

         return applyMask(context, bitmap, bitmaskt);
      } catch (Exception e) {
      }
      return null;
   }

   public static BitmapDrawable applyMask(Context context, Bitmap bitmap, Drawable mask) {
      try {
         Bitmap bitmaskt = null;
         if (mask != null) {
            if (mask instanceof BitmapDrawable) {
               BitmapDrawable bitDraw = (BitmapDrawable) mask;
               bitmaskt = bitDraw.getBitmap();
            } else {
               bitmaskt = drawableToBitmap(mask);
            }
         }

         return applyMask(context, bitmap, bitmaskt);
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * The output is sized by the mask, so without a mask null is returned.
    */
   public static BitmapDrawable applyMask(Context context, Bitmap bitmap, Bitmap mask) {
      if (mask == null) {
         return null;
      }

      try {
         int w = mask.getWidth();
         int h = mask.getHeight();
         // The result has the mask's dimensions. The source is fitted into it first, and then it
         // is cut by the mask's alpha.
         Bitmap best = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(best);
         if (bitmap != null) {
            int mw = bitmap.getWidth();
            int mh = bitmap.getHeight();
            if (mw == 0 || mh == 0) {
               return null;
            }

            float mscale;
            int mx = 0;
            int my = 0;
            Matrix mmatrix = new Matrix();
            // Crops the longer side to a centred square and scales it to the mask's height for
            // wide sources or to its width otherwise. Example: a 200x100 source with an 80x80 mask
            // gives mx 50, a 100x100 crop and scale 0.8, so an 80x80 bitmap is drawn at 0,0.
            if (mw > mh) {
               mx = (mw - mh) / 2;
               mscale = (float) h / (float) mh;
            } else {
               my = (mh - mw) / 2;
               mscale = (float) w / (float) mw;
            }

            mmatrix.postScale(mscale, mscale);
            Bitmap mbitmap2 = Bitmap.createBitmap(bitmap, mx, my, mw - 2 * mx, mh - 2 * my, mmatrix, true);
            // Centres horizontally but aligns to the bottom: dh is the full height gap, while dw
            // is half the width gap.
            int dh = Math.max(0, h - mbitmap2.getHeight());
            int dw = Math.max(0, (w - mbitmap2.getWidth()) / 2);

            if (mbitmap2 != null && !mbitmap2.isRecycled()) {
               canvas.drawBitmap(mbitmap2, dw, dh, null);
            }
         }

         Paint maskpaint = new Paint();
         // DST_IN keeps the drawn source only where the mask has alpha and scales it by that
         // alpha, so an empty source leaves a fully transparent result.
         maskpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
         if (!mask.isRecycled()) {
            canvas.drawBitmap(mask, 0, 0, maskpaint);
         }
         return new BitmapDrawable(context.getResources(), best);
      } catch (Exception e) {
      }
      return null;
   }

   public static Bitmap drawableToBitmap(Drawable drawable) {
      if (drawable == null) {
         return null;
      }

      if (drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable) drawable).getBitmap();
      }

      // a drawable without an intrinsic size (-1), such as a colour, becomes one pixel
      int width = Math.max(drawable.getIntrinsicWidth(), 1);
      int height = Math.max(drawable.getIntrinsicHeight(), 1);
      Bitmap bitmap = null;
      try {
         // Opaque drawables use RGB_565, which takes half the memory per pixel; any other opacity
         // needs ARGB_8888 to keep alpha. If allocation runs out of memory, null is returned.
         bitmap = Bitmap.createBitmap(width,
                 height,
                 drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      } catch (OutOfMemoryError e) {
         return bitmap;
      }
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, width, height);
      drawable.draw(canvas);

      return bitmap;
   }

   public static Bitmap toCircleBitmap(Bitmap source) {
      int sw = source.getWidth();
      int sh = source.getHeight();
      Rect srcRect = null;
      int lenght = 0;
      float left = 0;
      float top = 0;
      float right = 0;
      float bottom = 0;

      // Crops to a centred square of the shorter side. Portrait or square sources keep the top sw
      // x sw region, while wide ones drop (sw - sh) / 2 from each side. Example: 300x200 gives
      // left 50, right 250, and a 200x200 output with radius 100.
      if (sw <= sh) {
         lenght = sw / 2;
         left = 0;
         right = sw;
         bottom = sw;

      } else {
         lenght = sh / 2;
         left = (sw - sh) / 2;
         right = sw - left;
         top = 0;
         bottom = sh;
         sw = sh;
      }

      srcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
      Bitmap output = Bitmap.createBitmap(sw, sw, Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(output);
      final Paint paint = new Paint();
      final Rect rect = new Rect(0, 0, sw, sw);
      final RectF rectF = new RectF(rect);
      paint.setAntiAlias(true);
      // Clears to transparent and paints an opaque disc; SRC_IN then draws the cropped source only
      // where the disc is, so the corners stay transparent.
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(0xff424242);
      canvas.drawCircle(lenght, lenght, lenght, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, srcRect, rect, paint);
      return output;
   }

   public static String bitmapToBase64(Bitmap bitmap) {
      String result = null;
      ByteArrayOutputStream baos = null;
      try {
         if (bitmap != null) {
            baos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, so any transparency is lost. Null input or an
            // IOException returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            if (baos != null) {
               baos.flush();
               baos.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      return result;
   }

   public static Bitmap base64ToBitmap(String base64Data) {
      // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
      // returns null when the bytes are not a decodable image.
      byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
   }

   public static void setStrokeLevel1(TextView textView) {
      applyStroke(textView, 1);
   }

   public static void setStrokeLevel2(TextView textView) {
      applyStroke(textView, 2);
   }

   public static void setStrokeLevel3(TextView textView) {
      applyStroke(textView, 3);
   }

   public static void setStrokeLevel4(TextView textView) {
      applyStroke(textView, 4);
   }

   /**
    * Negative widths are clamped to 0. Switching the TextView's own paint to FILL_AND_STROKE
    * thickens its glyphs by the stroke width; the view is not invalidated or re-measured here.
    */
   public static void applyStroke(TextView textView, int width) {
      if (width < 0) {
         width = 0;
      }
      Paint paint = textView.getPaint();
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setStrokeWidth(width);
   }

   /**
    * Rescales by dest / source and truncates: 50 taken from a 480 base to 1080 gives 112.5, so
    * 112.
    */
   public static int scaleValue(float value, float source, float dest) {
      float scale = dest / source;
      value *= scale;
      return (int) value;
   }

   /**
    * Cubic ease-out, 1 - (1 - t)^3, for t in 0..1: t = 0.5 gives 0.875 of the way from start to
    * end.
    */
   public static float easeOutCubic(float start, float end, float t) {
      t -= 1.f;
      return start + (end - start) * (t * t * t + 1.f);
   }

}
