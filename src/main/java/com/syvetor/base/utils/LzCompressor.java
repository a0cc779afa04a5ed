/*
 * Compresses and decompresses byte arrays with an LZ77 scheme at level 1 or level 3, framed by a
 * 9-byte header whose first byte holds a compressed bit (bit 0), a long-header bit (bit 1) and the
 * level (bits 2-3). Bytes 1-4 hold the compressed length and bytes 5-8 the decompressed length.
 * The body is a run of 32-bit little-endian control words, each followed by up to 31 tokens; bit
 * value 1 marks a match and 0 marks a literal byte. Level 1 keeps one position per 3-byte hash
 * slot and encodes a match by its slot, so decompress must rebuild the same table from its own
 * output. Level 3 keeps 16 candidates per slot and encodes explicit back-offsets. readBytes and
 * writeBytes are the little-endian helpers that both directions share.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class LzCompressor {

    /**
     * There are 4096 slots, one for each value of the 12-bit slot index that both directions mask
     * with 0xfff.
     */
    private static final int HASH_TABLE_SIZE = 1 << 12;
    private static final int MIN_MATCH_LENGTH = 2;
    private static final int HEADER_SHORT_SIZE = 6;
    private static final int INT_SIZE = 4;
    private static final int OFFSET_SIZE = 4;
    private static final int HEADER_LONG_SIZE = 9;
    private static final int SINGLE_BIT = 1;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_COMPRESSED = 1;

    public static final int LEVEL_THREE = 0x5;
    private static final int MAX_CHAIN_LENGTH = 16;
    public static final int OFFSET_ZERO = 0;

    /**
     * 压缩信息头长度
     */
    static int getHeaderLength(byte[] bytes) {
        //是否是长度头
        int flag = bytes[0] & 2;
        // A 9-byte header has both lengths as 4-byte fields. A 3-byte header has both lengths as
        // single bytes at offsets 1 and 2.
        return flag == 2 ? 9 : 3;
    }

    /**
     * 得到解压后的大小
     */
    public static long getDecompressedSize(byte[] bytes) {
        if (getHeaderLength(bytes) == 9) {
            return readBytes(bytes, 5, 4);
        } else {
            return readBytes(bytes, 2, 1);
        }
    }

    /**
     * 得到压缩后的大小
     */
    public static long getCompressedSize(byte[] bytes) {
        if (getHeaderLength(bytes) == 9) {
            return readBytes(bytes, 1, 4);
        } else {
            return readBytes(bytes, 1, 1);
        }
    }

    /**
     * 写入头部信息
     */
    private static void writeHeader(byte[] bytes, int level, boolean isFinal, int decompressedLength, int compressedLength) {
        //是否压缩及长度头标识
        bytes[0] = (byte) ((isFinal ? 1 : 0) | 2);
        //压缩等级标识
        bytes[0] = (byte) ((byte) (level << 2) | bytes[0]);

        bytes[0] |= 0x40;

        bytes[0] |= 0;

        // Bytes 1-4 hold the full output length, header included. Bytes 5-8 hold the original
        // input length, which decompress uses to size its buffer.
        writeBytes(bytes, 1, compressedLength, 4);

        writeBytes(bytes, 5, decompressedLength, 4);
    }


    /**
     * 压缩
     */
    public static byte[] compress(byte[] input, int level) {
        // The 400 extra bytes leave room for control words and header on input that does not
        // shrink. Poorly compressing input is caught later and stored raw.
        byte compressed[] = new byte[input.length + 400];

        int hashtable[] = new int[HASH_TABLE_SIZE];

        byte counters[] = new byte[HASH_TABLE_SIZE];

        int hash = 0;

        int action[][];

        //当前控制字在输出中的位置
        int cword;
        long cwordval;
        int s = 0, p;
        int anchor = 0;
        int chainlength;

        // Matching reads up to a few bytes past s, so only positions up to length-11 are matched
        // and the tail goes through the literal loop. For a 20-byte input, s 0..9 can match.
        // Inputs shorter than 11 bytes skip matching entirely.
        int reallengthtohash = input.length - HEADER_SHORT_SIZE
                - OFFSET_SIZE - 1;

        // The level is checked before the empty-input test, so a bad level throws even for empty
        // input.
        if (level != 1 && level != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (level == 1)
            action = new int[HASH_TABLE_SIZE][1];
        else
            action = new int[HASH_TABLE_SIZE][MAX_CHAIN_LENGTH];


        // Empty input yields an empty array with no header.
        if (input.length == 0)
            return new byte[0];

        // The header occupies bytes 0-8 and the first control word is reserved at byte 9, so
        // tokens start at byte 13.
        p = HEADER_LONG_SIZE + INT_SIZE;
        cword = HEADER_LONG_SIZE;
        // Bit 31 is a sentinel. Each token shifts it down one place, so after 31 tokens it reaches
        // bit 0 and the word is full.
        cwordval = 0x80000000L;

        if (reallengthtohash >= 0) {
            // The hash is the exact value of the next three bytes, little-endian, so equal hashes
            // mean equal bytes.
            hash = (int) readBytes(input, 0, 3);
        }

        while (s <= reallengthtohash) {

            // The control word is full, which is also where the compression ratio gets checked.
            if ((cwordval & 1) == 1) {

                // Once more than 3/4 of the input is consumed, the data is stored raw if output p
                // still exceeds s - s/32, about 97% of the input. For example, with 1000 bytes and
                // s = 760 (past 750), storing raw happens when p > 737.
                if (s > ((input.length >> 2) * 3)
                        && p > s - (s >> 5)) {

                    byte[] data = new byte[input.length
                            + HEADER_LONG_SIZE];

                    // Passing false leaves bit 0 clear, which makes decompress copy the bytes
                    // after the header as they are.
                    writeHeader(data, level, false, input.length,
                            input.length + HEADER_LONG_SIZE);

                    System.arraycopy(input, 0, data, HEADER_LONG_SIZE, input.length);

                    return data;
                } else {
                    // The tokens are stored with the first one at bit 0 and a fresh sentinel at
                    // bit 31, which lets the decoder spot the word's end when only value 1
                    // remains.
                    writeBytes(compressed, cword, (cwordval >>> 1) | 0x80000000L, INT_SIZE);
                }

                cwordval = 0x80000000L;
                cword = p;
                p += INT_SIZE;
            }

            if (level == 1) {


                // The 24-bit hash is folded to 12 bits by XORing bits 12-23 onto bits 0-11.
                int hashsize = ((hash >>> 12) ^ hash) & 0xfff;

                // At level 1 a slot holds only one entry, so this is the previous position with
                // this slot.
                chainlength = action[hashsize][OFFSET_ZERO];

                // Zero means the slot's stored 3 bytes equal the current ones. It is tested
                // together with counters, which is 0 until the slot is first filled.
                int actionHash = hashtable[hashsize] ^ hash;

                hashtable[hashsize] = hash;

                action[hashsize][OFFSET_ZERO] = s;

                // A match needs the same 3 bytes at a position more than 2 back. A distance of 1
                // is also allowed inside a run of 6 equal bytes once at least 3 literals have
                // passed since the last match.
                if (actionHash == 0 && counters[hashsize] != 0
                        && (s - chainlength > MIN_MATCH_LENGTH
                        || (s == chainlength + 1
                        && anchor >= 3
                        && s > 3
                        && input[s] == input[s - 3]
                        && input[s] == input[s - 2]
                        && input[s] == input[s - 1]
                        && input[s] == input[s + 1]
                        && input[s] == input[s + 2]))) {
                    int r;
                    int offset;
                    int k = s + 3;

                    cwordval = (cwordval >>> 1) | 0x80000000L;
                    // If the fourth byte differs, the match has length 3. It is coded in 2 bytes
                    // as slot<<4 with nibble 1, and the decoder adds 2 to get 3.
                    if (input[chainlength + 3] != input[k]) {
                        offset = (hashsize << 4) | 1;
                        compressed[p + 0] = (byte) (offset >>> 0);
                        compressed[p + 1] = (byte) (offset >>> 8);
                        p += 2;
                    } else {
                        // The match is capped at 255 and at length-4-s. The +1 and -1 cancel out.
                        int best_len = (((input.length
                                - OFFSET_SIZE - s) + SINGLE_BIT) - SINGLE_BIT) > 255 ? 255
                                : (((input.length - OFFSET_SIZE - s) + SINGLE_BIT) - SINGLE_BIT);

                        k = s + OFFSET_SIZE;

                        if (input[chainlength + k - s] == input[k]) {
                            k++;
                            if (input[chainlength + k - s] == input[k]) {
                                k++;

                                while (input[chainlength + k - s] == input[k]
                                        && k - s < best_len) {
                                    k++;
                                }
                            }
                        }

                        r = k - s;

                        // Lengths 4..17 go in the low nibble as r-2. Longer matches use nibble 0
                        // and put r in a third byte; for example, r = 20 writes slot<<4 then the
                        // byte 20.
                        if (r < 18) {
                            offset = (hashsize << 4) | (r - 2);
                            compressed[p + 0] = (byte) ((offset) >>> 0);
                            compressed[p + 1] = (byte) ((offset) >>> 8);
                            p += 2;
                        } else {
                            offset = (hashsize << 4) | (r << 16);
                            writeBytes(compressed, p, offset, 3);
                            p += 3;
                        }
                    }

                    // Scanning resumes after the match, and positions inside the match are never
                    // hashed. The decoder skips them the same way.
                    hash = (int) readBytes(input, k, 3);

                    s = k;

                    // anchor counts literals since the last match and gates the distance-1 run
                    // case.
                    anchor = 0;
                } else {
                    anchor++;

                    counters[hashsize] = (byte) 1;
                    compressed[p++] = input[s++];

                    // This rolls the hash one byte forward, dropping the old low byte and adding
                    // input[s+2] (s is already advanced) as the high byte.
                    hash >>>= 8;
                    hash &= 0xffff;
                    hash |= (input[s + 2] & 0xff) << 16;

                    cwordval = (cwordval >>> 1);
                }
            } else {
                hash = (int) readBytes(input, s, 3);

                int best_len = (((input.length - OFFSET_SIZE - s) + SINGLE_BIT) - SINGLE_BIT) > 255 ? 255
                        : (((input.length - OFFSET_SIZE - s) + SINGLE_BIT) - SINGLE_BIT);

                int hashsize = ((hash >>> 12) ^ hash) & 0xfff;

                // The byte counter counts insertions into the slot. Only the first ptr of the 16
                // entries are valid, but all 16 are searched once the counter wraps negative.
                int ptr = counters[hashsize];

                //最佳匹配的位置
                int maxptr = 0;

                //最佳匹配的长度
                int r = 0;

                for (int i = 0; i < MAX_CHAIN_LENGTH && (ptr > i || ptr < 0); i++) {

                    int actionptr = action[hashsize][i];

                    // A candidate must start with the same 3 bytes and lie at least 3 bytes behind
                    // s.
                    if ((byte) hash == input[actionptr]
                            && (byte) (hash >>> 8) == input[actionptr + 1]
                            && (byte) (hash >>> 16) == input[actionptr + 2]
                            && actionptr < s - MIN_MATCH_LENGTH) {

                        int k = 3;
                        while (input[actionptr + k] == input[s + k]
                                && k < best_len)
                            k++;
                        // Longer matches win, and on a tie the later (nearer) position wins, which
                        // gives a smaller offset.
                        if (k > r || (k == r && actionptr > maxptr)) {
                            r = k;
                            maxptr = actionptr;
                        }
                    }
                }

                // Each slot is a ring of 16 positions indexed by counter & 15, so the oldest entry
                // is overwritten.
                action[hashsize][ptr & 15] = s;

                ptr++;
                counters[hashsize] = (byte) ptr;

                int offset;
                // The offset must fit in 17 bits, the widest field below.
                if (r >= 3
                        && (offset = s - maxptr) < 131071) {
                    // Positions inside the match are added to the chains too, so later searches
                    // can reference them.
                    for (int i = 1; i < r; i++) {

                        int p2 = s + i;

                        hash = (int) readBytes(input, p2, 3);

                        hashsize = ((hash >>> 12) ^ hash) & 0xfff;

                        byte count = counters[hashsize]++;

                        action[hashsize][count & 15] = p2;
                    }
                    s += r;

                    cwordval = (cwordval >>> 1) | 0x80000000L;
                    // The low 2 bits pick the format. 00 is length 3 with offset ≤ 63 in 1 byte
                    // (for example, offset 10 gives 0x28). 01 is length 3 with offset ≤ 16383 in 2
                    // bytes. 10 packs length-3 and an offset ≤ 1023 into 2 bytes. 11 uses 3 bytes
                    // with length-2 in bits 2-6 (never zero), or 4 bytes with bits 0-6 equal to 3
                    // and length-3 in bits 7-14.
                    if (r == 3 && offset <= 0x003f) {
                        writeBytes(compressed, p, offset << 2, 1);
                        p += 1;
                    } else if (r == 3 && offset <= 0x3fff) {
                        writeBytes(compressed, p, (offset << 2) | 1, 2);
                        p += 2;
                    } else if (r <= 18 && offset <= 1023) {
                        writeBytes(compressed, p, ((r - 3) << 2)
                                | (offset << 6) | 2,
                                2);
                        p += 2;
                    } else if (r <= 33) {
                        writeBytes(compressed, p, ((r - 2) << 2)
                                | (offset << 7) | 3,
                                3);
                        p += 3;
                    } else {
                        writeBytes(compressed, p, ((r - 3) << 7)
                                | (offset << 15) | 3, INT_SIZE);
                        p += INT_SIZE;
                    }

                } else {
                    compressed[p++] = input[s++];
                    cwordval = (cwordval >>> 1);
                }
            }
        }

        // The tail bytes are emitted as literals, still flushing each control word when its
        // sentinel reaches bit 0.
        while (s <= input.length - 1) {
            if ((cwordval & 1) == 1) {
                writeBytes(compressed, cword, (cwordval >>> 1) | 0x80000000L, INT_SIZE);
                cword = p;
                cwordval = 0x80000000L;
                p += INT_SIZE;
            }

            compressed[p++] = input[s++];
            cwordval = (cwordval >>> 1);
        }

        // The sentinel is shifted down to bit 0 so the first token of this partial word lands at
        // bit 0, like in a full word.
        while ((cwordval & 1) != 1) {
            cwordval >>>= 1;
        }
        writeBytes(compressed, cword,
                (cwordval >>> 1) | 0x80000000L, INT_SIZE);

        // Bit 0 is set here, so decompress decodes tokens. The compressed length is p.
        writeHeader(compressed, level, true, input.length, p);

        byte[] returnArray = new byte[p];
        System.arraycopy(compressed, 0, returnArray, 0, p);

        return returnArray;
    }

    /**
     * 按小端序读取字节为long
     */
    static long readBytes(byte[] source, int pos, int len) {
        long value = 0L;
        for (int i = 0; i < len; i++) {
            // This works for len ≤ 8. For example, bytes 01 02 03 with len 3 give 0x030201.
            value |= (source[pos + i] & 0xffL) << i * 8;
        }
        return value;
    }

    /**
     * long write to byte[]
     */
    static void writeBytes(byte[] target, int pos, long value, int len) {
        for (int i = 0; i < len; i++) {
            // Bytes are written low byte first. Bits above len*8 are dropped.
            target[pos + i] = (byte) (int) (value >>> i * 8);
        }
    }

    /**
     * 解压数据
     */
    public static byte[] decompress(byte[] input) {
        long decompressedSize = getDecompressedSize(input);
        int currentInputIndex = getHeaderLength(input);
        int currentOutputIndex = 0;

        byte[] output = new byte[(int) decompressedSize];
        int[] actions = new int[HASH_TABLE_SIZE];
        byte[] counters = new byte[HASH_TABLE_SIZE];

        int currentActionValue;

        // last is the last output position already inserted into the level-1 hash table.
        int last = -1;

        int fetch = 0;
        int REALLengthToHash;

        // This is the same limit as in compress. Once output passes it, everything left is
        // literals.
        REALLengthToHash = ((int) decompressedSize
                - HEADER_SHORT_SIZE - OFFSET_SIZE - 1);
        int flagBits = (input[0] >>> 2) & 3;
        if (flagBits != 1 && flagBits != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Bit 0 clear means the data was stored raw after the header.
        int isOneFlag = input[0] & 1;
        if (isOneFlag != 1) {
            byte[] res = new byte[(int) decompressedSize];
            System.arraycopy(input, getHeaderLength(input), res, 0,
                    (int) decompressedSize);
            return res;
        }

        // A value of 1 means only the sentinel remains, which forces the first control word to be
        // read.
        long cwordVal = SINGLE_BIT;
        long fetched;

        while (true) {

            if (cwordVal == 1) {
                // Up to 4 token bytes are prefetched into fetch, but only while still in the
                // matching range.
                cwordVal = readBytes(input, currentInputIndex, INT_SIZE);
                currentInputIndex += INT_SIZE;
                if (currentOutputIndex <= REALLengthToHash) {
                    if (flagBits == 1) {
                        fetched = readBytes(input, currentInputIndex, 3);
                    } else {
                        fetched = readBytes(input, currentInputIndex, 4);
                    }
                    fetch = (int) fetched;
                }
            }

            if ((cwordVal & 1) == 1) {
                cwordVal = (cwordVal >>> 1);
                int len, offset, h1;

                if (flagBits == 1) {
                    // At level 1, bits 4-15 name the slot whose stored position is the copy
                    // source. Nibble 0 means the length is in the third byte.
                    currentActionValue = actions[(fetch >>> 4) & 0xfff];
                    offset = fetch & 0x0f;
                    if (offset != 0) {
                        len = offset + MIN_MATCH_LENGTH;
                        currentInputIndex += MIN_MATCH_LENGTH;
                    } else {
                        len = input[currentInputIndex + MIN_MATCH_LENGTH] & 0xff;
                        currentInputIndex += 3;
                    }
                } else {
                    // This mirrors the compressor's format table by testing bit 0 and bit 1. The
                    // 4-byte form is told apart from the 3-byte form by bits 0-6 being exactly 3.
                    if ((fetch & 3) == 0) {
                        offset = (fetch & 0xff) >>> 2;
                        len = 3;
                        currentInputIndex++;
                    } else {
                        if ((fetch & 2) == 0) {
                            offset = (fetch & 0xffff) >>> 2;
                            len = 3;
                            currentInputIndex += 2;
                        } else {
                            if ((fetch & 1) == 0) {
                                offset = (fetch & 0xffff) >>> 6;
                                len = ((fetch >>> 2) & 15) + 3;
                                currentInputIndex += 2;
                            } else if ((fetch & 0x7f) == 3) {
                                offset = (fetch >>> 15);
                                len = ((fetch >>> 7) & 0xff) + 3;
                                currentInputIndex += 3 + 1;
                            } else {
                                offset = (fetch >>> 7) & 0x1ffff;
                                len = ((fetch >>> 2) & 0x1f) + 2;
                                currentInputIndex += MIN_MATCH_LENGTH + 1;
                            }
                        }
                    }

                    currentActionValue = currentOutputIndex - offset;
                }


                // Bytes are copied one at a time in ascending order, so a source closer than len
                // repeats freshly written bytes, as in a run.
                output[currentOutputIndex + OFFSET_ZERO] = output[currentActionValue
                        + OFFSET_ZERO];
                output[currentOutputIndex + SINGLE_BIT] = output[currentActionValue
                        + SINGLE_BIT];
                output[currentOutputIndex + MIN_MATCH_LENGTH] = output[currentActionValue
                        + MIN_MATCH_LENGTH];

                for (int i = 3; i < len; i++) {
                    output[currentOutputIndex + i] = output[currentActionValue
                            + i];
                }
                currentOutputIndex += len;

                if (flagBits == 1) {

                    // Positions from last+1 up to the match start are hashed as the compressor
                    // did. Positions inside the match are skipped.
                    h1 = (int) readBytes(output, last + SINGLE_BIT,
                            3);

                    while (last < currentOutputIndex - len) {
                        last++;
                        int hashsize = ((h1 >>> 12) ^ h1) & 0xfff;
                        actions[hashsize] = last;
                        counters[hashsize] = 1;
                        h1 >>>= 8;
                        h1 |= (output[last + 3] & 0xff) << 16;
                    }

                    fetch = (int) readBytes(input,
                            currentInputIndex, 3);
                } else {
                    fetch = (int) readBytes(input,
                            currentInputIndex, 4);
                }

                // The hash table resumes after the match, in step with compress.
                last = currentOutputIndex - 1;

            } else {

                if (currentOutputIndex > REALLengthToHash) {
                    while (currentOutputIndex <= (int) decompressedSize - 1) {
                        if (cwordVal == 1) {
                            // In the literal tail, a 4-byte control word is skipped every 31 bytes
                            // without being read.
                            currentInputIndex += 4;
                            cwordVal = 0x80000000L;
                        }
                        output[currentOutputIndex] = input[currentInputIndex];
                        currentOutputIndex++;

                        currentInputIndex++;
                        cwordVal = (cwordVal >>> 1);
                    }
                    break;
                }

                output[currentOutputIndex] = input[currentInputIndex];
                currentOutputIndex++;
                currentInputIndex++;
                cwordVal = (cwordVal >>> 1);

                if (flagBits == 1) {
                    // Only positions with three output bytes available are hashed.
                    while (last < currentOutputIndex - 3) {
                        last++;
                        int h1 = (int) readBytes(output, last, 3);
                        int hashh1size = ((h1 ^ (h1 >>> 12)) & 0xfff);
                        actions[hashh1size] = last;
                        counters[hashh1size] = (byte) 1;
                    }

                    // The prefetched token bytes are rolled forward by the one consumed literal.
                    fetch = ((fetch >> 8) & 0xffff)
                            | (input[currentInputIndex + 2] & 0xff) << 16;
                } else {
                    fetch = ((fetch >> 8) & 0xffff)
                            | (input[currentInputIndex + 2] & 0xff) << 16
                            | (input[currentInputIndex + 3] & 0xff) << 24;
                }
            }
        }
        return output;
    }

}
