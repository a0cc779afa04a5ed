/*
 * Compresses strings to bytes and back in two ways. zipString and unzipString use a single-entry
 * ZIP archive, and deflate and inflate use a Deflater stream. Text is encoded and decoded with the
 * shared CHARSET constant. Each pair must be used together with matching settings, because the two
 * formats cannot be read by each other's methods.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Charset name shared by all four methods. Zipped or deflated data must be read back with this
     * same charset to restore the text.
     */
    public final static String CHARSET = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zipString(String str) {
        // Null or empty input returns null rather than an empty archive.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            ZipEntry zipEntry = new ZipEntry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            zos.putNextEntry(zipEntry);
            zos.write(str.getBytes(CHARSET));
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the finally block still closes the stream before null is
            // returned.
            return null;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 关闭后才写完整个压缩数据
        return baos.toByteArray();
    }


    public static String unzipString(byte[] bytes) {
        if (null == bytes)
            return null;
        String llamaMessgae = null;
        ZipInputStream zis = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            zis = new ZipInputStream(byteArrayInputStream);
            // Only the first entry is read. read returns -1 at the end of the current entry, so
            // any later entries are ignored.
            ZipEntry firstEntry = zis.getNextEntry();
            byte[] buf = new byte[1024];
            int len;
            while ((len = zis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Any IOException, including one from a malformed archive, is printed, and the method
            // then falls through to return null.
            return llamaMessgae = baos.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(baos != null){
                try{
                    baos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 压缩
     *
     * @param level    等级
     * @param nowrap   是否去掉header      zlib      true
     */
    public static byte[] deflate(String source, int level, boolean nowrap) {
        if(TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            int length = source.getBytes(CHARSET).length;
            // The buffer is the input byte length plus 10 plus a quarter of the length rounded up,
            // so 100 bytes gives 135. A single deflate call writes at most this much, and copyOf
            // trims the array to the bytes actually produced.
            byte[] output = new byte[length + 10 + new Double(Math.ceil(length * 0.25f)).intValue()];
            // nowrap true writes raw deflate data with no zlib header or checksum. inflate must be
            // called with the same nowrap value to read it.
            Deflater compresser = new Deflater(level, nowrap);
            compresser.setInput(source.getBytes(CHARSET));
            compresser.finish();

            int size = compresser.deflate(output);

            // end releases the Deflater's native memory. The object is not used after this.
            compresser.end();

            return Arrays.copyOf(output, size);
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解压
     */
    public static String inflate(byte[] data, int level, boolean nowrap) {
        if(data == null) {
            return null;
        }

        try {
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(data);

            // A fixed-size work buffer is reused on every pass, while output of any length
            // accumulates in baos.
            int length =  2955;

            byte[] output = new byte[length];


            // Decompress the data, a buffer at a time, until the stream ends or the input runs out
            byte[] buf = output;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (!decompresser.finished()) {
                int size = decompresser.inflate(buf);
                // Stops when no bytes come out and the input is used up or a preset dictionary is
                // needed. Truncated or dictionary streams then return the text decoded so far
                // instead of looping forever.
                if (size == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                baos.write(buf, 0, size);
            }
            decompresser.end();

            return baos.toString(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
