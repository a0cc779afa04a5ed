/*
 * Reads text from files, app assets or a byte array that may be gzip-compressed, and writes
 * strings, bytes or bitmaps to paths whose folders and file createFile makes first. Errors are
 * caught and printed, then reported as null, an empty or partial string, or false, and never
 * thrown. Every stream is closed through closeQuietly in a finally block. clearDirectory and
 * deleteFileOrDir call each other to remove a whole tree, and saveImageToGallery chains
 * saveBitmap, the media store and a toast.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils {

	public static String readFile(String filePath) {
		// An empty path or a missing file gives null, while a read error part way gives whatever
		// was read so far.
		if (TextUtils.isEmpty(filePath))
			return null;
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader br = null;
		try {
			inputStreamReader = new InputStreamReader(new FileInputStream(file));
			br = new BufferedReader(inputStreamReader);
			String line;
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators, so the lines are joined with no break between
				// them.
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStreamReader);
			closeQuietly(br);
		}
		return buffer.toString();
	}

	public static String readAsset(Context context, String assetName) {

		// A null context or empty name gives null, and a missing asset makes open throw, which
		// yields an empty string.
		if (context == null || TextUtils.isEmpty(assetName)) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader br = null;
		try {
			inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetName));
			br = new BufferedReader(inputStreamReader);
			String line;
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStreamReader);
			closeQuietly(br);
		}
		return buffer.toString();
	}

	public static String decompressToString(byte[] bt) {
		// first two bytes read big-endian; 8075 == 0x1f8b, the gzip header
		final int magic = (bt[0] << 8 | bt[1] & 0xff);
		boolean isGZIPInputStream = false;
		if (magic == 8075) {
			isGZIPInputStream = true;
		}
		InputStream in = null;
		StringBuilder builder = new StringBuilder();

		try {
			in = new ByteArrayInputStream(bt);
			if (isGZIPInputStream) {
				in = new GZIPInputStream(in);
			}
			// Lines are joined without their breaks, as in readFile; the reader buffers 1000
			// chars.
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{},new byte[]{})), 1000);

			String line = null;
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}

			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return builder.toString();
	}

	public static boolean writeString(String filePath, String value,
			boolean isAppendEnd) {
		// An empty string counts as nothing to write and returns false without touching the file.
		if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(value))
			return false;
		boolean result = false;
		FileWriter fw = null;
		try {
			createFile(filePath);
			// isAppendEnd true adds to the end of an existing file, and false replaces its
			// content.
			fw = new FileWriter(filePath, isAppendEnd);
			fw.write(value);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fw);
		}
		return result;
	}

	public static boolean writeBytes(byte[] bytes, String filePath,
			boolean isAppendEnd) {
		// Unlike writeString, an empty array is still written, which creates or truncates the
		// file.
		if (bytes == null || TextUtils.isEmpty(filePath))
			return false;

		FileOutputStream fos = null;
		boolean result = false;
		try {
			File file = createFile(filePath);
			fos = new FileOutputStream(file, isAppendEnd);
			fos.write(bytes);
			fos.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return result;
	}

	public static boolean saveBitmap(Bitmap bitmap, String filePath,
			Bitmap.CompressFormat ef) {
		// A recycled bitmap is rejected up front, since its pixels can no longer be compressed.
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		} else if (TextUtils.isEmpty(filePath) || ef == null) {
			return false;
		}
		boolean result = false;
		FileOutputStream fos = null;
		try {
			createFile(filePath);
			fos = new FileOutputStream(filePath);
			// Quality 100 is passed, and lossless formats such as PNG ignore it; the result is
			// compress's own success flag.
			result = bitmap.compress(ef, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return result;
	}

	public static File createFile(String filePath) {
		if (TextUtils.isEmpty(filePath))
			return null;
		File dirs;
		try {
			File file = new File(filePath);
			// Missing parent folders are made first, then an empty file if none exists, and an
			// existing file is returned untouched. Any exception, including one from a path
			// without a parent folder, gives null.
			dirs = file.getParentFile();
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void deleteFileOrDir(String path) {
		try {
			// The directory is emptied first because File.delete only removes an empty directory.
			// For a plain file clearDirectory does nothing, and delete removes the file.
			clearDirectory(path);
			File file = new File(path);
			file.delete();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public static boolean clearDirectory(String path) {
		boolean result = false;
		File file = new File(path);
		// 如果dir对应的文件不存在，则退出
		if (!file.exists()) {
			return false;
		} else {
			// Returns true only when at least one subdirectory was found and removed. Deleting
			// plain files alone leaves it false, and so does a missing path.
			if (file.isDirectory()) {
				String[] tempList = file.list();
				File tempFile = null;
				String temp = null;
				for (String str : tempList) {
					// The child path gets exactly one separator, whether or not path already ends
					// in one.
					if (path.endsWith(File.separator)) {
						temp = path + str;
						tempFile = new File(temp);
					} else {
						temp = path + File.separator + str;
						tempFile = new File(temp);
					}
					if (tempFile.isFile()) {
						tempFile.delete();
					}
					if (tempFile.isDirectory()) {
						// empty the subdirectory, then remove it
						clearDirectory(path
								+ StringDecoder.decode(new byte[]{},new byte[]{}) + str);
						// deleteFileOrDir then removes the emptied subdirectory itself, so the
						// recursion reaches any depth.
						deleteFileOrDir(path + StringDecoder.decode(new byte[]{},new byte[]{}) + str);
						result = true;
					}
				}
			}
		}
		return result;
	}

	public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
											 String title, Bitmap.CompressFormat format) {
		// The media store registers a copy from the saved file. If that insert throws, the method
		// returns false even though the file was written.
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
			// The toast reports the final outcome and is built through ToastUtils2 on the
			// application context.
			ToastUtils2.makeText(context, context.getString(saved ? R.string.save_image_done : R.string.save_image_failed),
					Toast.LENGTH_SHORT).show();
		}
		return saved;
	}
}
