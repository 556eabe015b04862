/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables filled once in the static initializer. encode works through the input three bytes
 * at a time, turning each 24-bit group into four alphabet characters, and then pads a one- or
 * two-byte tail. decode first strips spaces, tabs, CR and LF and requires a multiple of four
 * characters. It decodes every quad but the last in a loop, then handles the last quad on its own
 * so that padding is accepted there. Both methods return null for null input, and decode returns
 * null rather than throwing when the text fails one of its checks.
 */
package com.cynovia.project;

public abstract class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for a character outside the alphabet; '='
     * stays -1.
     */
    public static final byte[] decodeTable = new byte[128];
    /**
     * Maps a 6-bit value 0..63 to its character: A-Z, then a-z, then 0-9, then '+' and '/'.
     */
    public static final char[] encodeTable = new char[64];

    static {
        // Every entry starts as -1, so only the ranges filled below count as valid.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }
        int i2 = 90;
        while (i2 >= 65) {
            // 'A'..'Z' map to 0..25; for example 'T' (84) gives 84 - 65 = 19.
            decodeTable[i2] = (byte) (i2 - 65);
            i2--;
        }
        i2 = 122;
        while (i2 >= 97) {
            // 'a'..'z' continue from 26, so 'u' (117) gives 117 - 97 + 26 = 46.
            decodeTable[i2] = (byte) ((i2 - 97) + 26);
            i2--;
        }
        i2 = 57;
        while (i2 >= 48) {
            // Digits take the values 52..61.
            decodeTable[i2] = (byte) ((i2 - 48) + 52);
            i2--;
        }
        byte[] table = decodeTable;
        table[43] = (byte) 62;
        table[47] = (byte) 63;
        // The encode table is the inverse of the decode table and is filled in the same order.
        for (i2 = 0; i2 <= 25; i2++) {
            encodeTable[i2] = (char) (i2 + 65);
        }
        int i = 26;
        i2 = 0;
        while (i <= 51) {
            encodeTable[i] = (char) (i2 + 97);
            i++;
            i2++;
        }
        i = 52;
        i2 = 0;
        while (i <= 61) {
            encodeTable[i] = (char) (i2 + 48);
            i++;
            i2++;
        }
        char[] alphabet = encodeTable;
        alphabet[62] = '+';
        alphabet[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        // The remainder is 0, 8 or 16 bits, meaning zero, one or two trailing bytes.
        int remainderBits = bitCount % 24;
        int tripletCount = bitCount / 24;
        // Each started 3-byte group produces four characters: 1 byte gives 4 characters, 3 bytes
        // give 4, and 4 bytes give 8 (one full triplet plus one padded quad).
        char[] encoded = new char[(remainderBits != 0 ? tripletCount + 1 : tripletCount) * 4];
        int dataIndex = 0;
        int encodedIndex = 0;
        // the xor masks clear the sign-extended bits of negative bytes after shifting
        for (int triplet = 0; triplet < tripletCount; triplet++) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];
            // low2 holds the bottom four bits of the second byte and low1 the bottom two bits of
            // the first; they become the high bits of the third and second output values.
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte high1 = (byte) ((b1 & ~0x7f) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte high2 = (byte) ((b2 & ~0x7f) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            byte high3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            // Worked example: bytes 77, 97, 110 give 19, then 1<<4|6 = 22, then 1<<2|1 = 5, then
            // 110 & 63 = 46, which is "TWFu".
            encoded[encodedIndex++] = encodeTable[high1];
            encoded[encodedIndex++] = encodeTable[low1 << 4 | high2];
            encoded[encodedIndex++] = encodeTable[low2 << 2 | high3];
            encoded[encodedIndex++] = encodeTable[b3 & 0x3f];
        }
        // A single leftover byte yields two characters plus "=="; its low two bits move to the top
        // of the second 6-bit value.
        if (remainderBits == 8) {
            byte b1 = data[dataIndex];
            byte low1 = (byte) (b1 & 3);
            byte high1 = (byte) ((b1 & ~0x7f) != 0 ? b1 >> 2 ^ 0xc0 : b1 >> 2);
            encoded[encodedIndex++] = encodeTable[high1];
            encoded[encodedIndex++] = encodeTable[low1 << 4];
            encoded[encodedIndex++] = '=';
            encoded[encodedIndex] = '=';
        } else if (remainderBits == 16) {
            byte b1 = data[dataIndex];
            byte b2 = data[dataIndex + 1];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte high1 = (byte) ((b1 & ~0x7f) != 0 ? b1 >> 2 ^ 0xc0 : b1 >> 2);
            byte high2 = (byte) ((b2 & ~0x7f) != 0 ? b2 >> 4 ^ 0xf0 : b2 >> 4);
            encoded[encodedIndex++] = encodeTable[high1];
            encoded[encodedIndex++] = encodeTable[high2 | low1 << 4];
            encoded[encodedIndex++] = encodeTable[low2 << 2];
            encoded[encodedIndex] = '=';
        }
        return new String(encoded);
    }

    public static boolean isValidBase64Char(char c) {
        // The range check must come first, because a char of 128 or more would index past the
        // table; '=' and whitespace fail this test.
        return c < 128 && decodeTable[c] != (byte) -1;
    }

    public static byte[] decode(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        // toCharArray returns a copy, so the in-place compaction below leaves the input string
        // unchanged; length ends as the count of non-whitespace chars.
        char[] chars = str.toCharArray();
        int length;
        if (chars == null) {
            length = 0;
        } else {
            length = 0;
            for (char c : chars) {
                boolean isWhitespace = c == ' ' || c == '\r' || c == '\n' || c == '\t';
                if (!isWhitespace) {
                    chars[length] = c;
                    length++;
                }
            }
        }
        // Only the compacted length is checked, so "TW E=" with an embedded space still decodes.
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        if (quadCount == 0) {
            return new byte[0];
        }
        // The array is sized for full quads; when the last quad has padding, the result is copied
        // into a shorter array.
        byte[] decoded = new byte[quadCount * 3];
        int quadIndex = 0;
        int charIndex = 0;
        int byteIndex = 0;
        // Every quad except the last is decoded here and must hold four alphabet characters, so an
        // '=' before the final quad makes decode return null.
        while (quadIndex < quadCount - 1) {
            char c1 = chars[charIndex++];
            if (!isValidBase64Char(c1)) {
                return null;
            }
            char c2 = chars[charIndex++];
            if (!isValidBase64Char(c2)) {
                return null;
            }
            char c3 = chars[charIndex++];
            if (!isValidBase64Char(c3)) {
                return null;
            }
            char c4 = chars[charIndex++];
            if (!isValidBase64Char(c4)) {
                return null;
            }
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // Each quad packs four 6-bit values into three bytes; the cast to byte drops any bits
            // shifted past eight.
            decoded[byteIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decoded[byteIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
            decoded[byteIndex++] = (byte) (b3 << 6 | b4);
            quadIndex++;
        }
        // A last quad of four alphabet characters decodes fully, "xx==" gives one byte and "xxx="
        // gives two; any other shape, including '=' as the first or second char, leaves result
        // null.
        char c1 = chars[charIndex++];
        if (isValidBase64Char(c1)) {
            char c2 = chars[charIndex++];
            if (isValidBase64Char(c2)) {
                byte b1 = decodeTable[c1];
                byte b2 = decodeTable[c2];
                char c3 = chars[charIndex];
                char c4 = chars[charIndex + 1];
                if (isValidBase64Char(c3) && isValidBase64Char(c4)) {
                    byte b3 = decodeTable[c3];
                    byte b4 = decodeTable[c4];
                    decoded[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
                    decoded[byteIndex + 1] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
                    decoded[byteIndex + 2] = (byte) (b4 | b3 << 6);
                    return decoded;
                }
                if (c3 == '=' && c4 == '=') {
                    // With "==" only the top two bits of the second value are used, so nonzero low
                    // four bits mark non-canonical input and cause decode to return null.
                    if ((b2 & 0xf) != 0) {
                        return null;
                    }
                    // copied equals byteIndex here, because each full quad added three bytes.
                    int copied = quadIndex * 3;
                    byte[] trimmed = new byte[copied + 1];
                    System.arraycopy(decoded, 0, trimmed, 0, copied);
                    trimmed[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
                    return trimmed;
                }
                if (isValidBase64Char(c3) && c4 == '=') {
                    byte b3 = decodeTable[c3];
                    // With a single '=' the low two bits of the third value are unused and must be
                    // zero.
                    if ((b3 & 3) != 0) {
                        return null;
                    }
                    int copied = quadIndex * 3;
                    result = new byte[copied + 2];
                    System.arraycopy(decoded, 0, result, 0, copied);
                    // Worked example: "TWE=" gives the values 19, 22 and 4, so the bytes are 19<<2
                    // | 22>>4 = 77 and (4>>2) | (22&15)<<4 = 97.
                    result[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
                    result[byteIndex + 1] = (byte) ((b3 >> 2 & 0xf) | (b2 & 0xf) << 4);
                }
            }
        }
        return result;
    }
}
