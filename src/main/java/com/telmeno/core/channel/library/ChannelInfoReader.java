/*
 * Finds the central directory through the end-of-central-directory record, reads the signing block
 * directly before it and walks that block's ID-value pairs for the channel ID. A missing or
 * malformed structure at any step gives null, as does any read or JSON failure.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK's signing block (the channel-packaging scheme: an ID-value
 * pair {@link #CHANNEL_BLOCK_ID} holding JSON {@code {"channel": ...}}). Null when the APK carries none.
 */
public final class ChannelInfoReader {
    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ChannelInfoReader() {
    }

    public static String readChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            String json = readBlock(apk, CHANNEL_BLOCK_ID);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(RandomAccessFile apk, int id) throws IOException {
        long centralDirOffset = findCentralDirectoryOffset(apk);
        // At least 32 bytes must precede the central directory: the 24-byte footer plus the 8-byte
        // leading size.
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        // The size counts everything after the leading size field, so it must fit between offset 8
        // and the central directory.
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                || blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }
        // For example, central directory at 10000 and size 1000 give a start of 8992, with pairs
        // from 9000 over 976 bytes, ending at the footer at 9976.
        long blockStart = centralDirOffset - blockSize - 8;
        ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            // Each pair is an 8-byte length covering a 4-byte id plus its value; a length too
            // short for the id or running past the data ends the search with null.
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            int valueLength = (int) (length - 4);
            if (pairId == id) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record is 22 bytes, followed by a comment of at most 65535 bytes, so only that tail
        // can hold it.
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(apk, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        for (int pos = tail.capacity() - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == tail.capacity() - EOCD_MIN_SIZE - pos) {
                // The offset field is unsigned 32-bit, masked to stay positive.
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // The fields are little-endian; readFully throws when the file is shorter than asked.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
