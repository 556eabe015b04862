/*
 * Encodes bytes to standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) and decodes it
 * back, using two lookup tables built once in the static block. decode compacts whitespace out of
 * its input and requires a length that is a multiple of four. It decodes all but the last
 * quadruple in a loop, then handles the final one separately to accept zero, one or two pad
 * characters. Malformed input makes decode return null rather than throw. encode emits padded
 * output whose length is a multiple of four.
 */
package com.sdk.common.utils;

import java.util.Arrays;

public final class Base64 {

    /**
     * Maps an ASCII code to its 6-bit value. Characters outside the alphabet, '=' included, hold
     * 0xFF, which reads back as -1 through the signed byte.
     */
    public static final byte[] decodeTable = new byte[128];
    /**
     * The index is the 6-bit value and the entry is the output character.
     */
    public static final char[] encodeTable = new char[64];

    static {
        // static initializer for lookup tables
        Arrays.fill(decodeTable, (byte) 0xFF);
        // upper case, lower case, digits, plus and forward slash
        for (int i = 'Z'; i >= 'A'; i--) {
            // E.g. 'C' (67) maps to 2; lower case starts at 26 and digits at 52, so 'c' maps to 28
            // and '2' to 54.
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        //编码
        int i = 0;
        for (int ic = 'A'; ic <= 'Z'; ic++) {
            // Filled in ascending alphabet order, so encodeTable[decodeTable[c]] == c for each
            // alphabet character.
            encodeTable[i++] = (char) ic;
        }
        for (int ic = 'a'; ic <= 'z'; ic++) {
            encodeTable[i++] = (char) ic;
        }
        for (int ic = '0'; ic <= '9'; ic++) {
            encodeTable[i++] = (char) ic;
        }
        encodeTable[i++] = '+';
        encodeTable[i] = '/';
    }

    // ----------------------------------------------------------------------------------------------
    // Decode
    // ----------------------------------------------------------------------------------------------

    //解码
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }

        char[] cdata = data.toCharArray();
        // Space, tab, CR and LF are squeezed out toward the front of cdata; only the first len
        // characters are read after this.
        int len = removeWhiteSpace(cdata);

        if (len % 4 != 0) {
            return null;//length is not a multiple of 4
        }

        int numberQuadruple = len / 4;
        // Empty or all-whitespace input gives an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte[] decodedData;
        byte b1, b2, b3, b4;
        char d1, d2, d3, d4;

        int i = 0, j = 0;
        // The last quadruple is kept out of the loop because only it may carry padding.
        int dataBlock = len - 4;
        // Sized for unpadded input; the padded cases below copy into a shorter array.
        decodedData = new byte[numberQuadruple * 3];
        for (; i < dataBlock; ) {
            d1 = cdata[i++];
            if (!isData(d1)) {
                return null;
            }
            d2 = cdata[i++];
            if (!isData(d2)) {
                return null;
            }
            d3 = cdata[i++];
            if (!isData(d3)) {
                return null;
            }
            d4 = cdata[i++];
            if (!isData(d4)) {
                return null;
            }
            b1 = decodeTable[d1];
            b2 = decodeTable[d2];
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];
            // Four 6-bit values become three bytes. For "TWFu", b1..b4 = 19, 22, 5, 46 give 77,
            // 97, 110, i.e. "Man".
            decodedData[j++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[j++] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xf);
            decodedData[j++] = (byte) (b3 << 6 | b4);
        }

        d1 = cdata[i++];
        if (!isData(d1)) {
            return null;
        }
        d2 = cdata[i++];
        if (!isData(d2)) {
            return null;
        }
        b1 = decodeTable[d1];
        b2 = decodeTable[d2];

        d3 = cdata[i++];
        d4 = cdata[i++];
        if (!isData(d3) || !isData(d4)) { // Check if they are PAD characters
            // Two pads mean one output byte, so the low 4 bits of b2 must be zero: "QQ==" (b2 =
            // 16) gives 'A', but "QR==" (b2 = 17) is rejected.
            if (isPad(d3) && isPad(d4)) {
                // Two PAD e.g. 3c[Pad][Pad]
                if ((b2 & 0xF) != 0) {
                    return null;// last 4 bits should be 0 when Pad
                }
                byte[] tmp = new byte[j + 1];
                System.arraycopy(decodedData, 0, tmp, 0, j);
                tmp[j] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }

            // Rejects a pad before a data character, e.g. "QQ=Q", and a non-alphabet character in
            // the last place.
            if (isPad(d3) || !isPad(d4)) {// only a single trailing PAD is valid here, e.g. 3cQ[Pad]
                return null;
            }

            b3 = decodeTable[d3];
            // One pad means two output bytes, and the low 2 bits of b3 must be zero, e.g. "QUI="
            // gives "AB". A non-alphabet d3 reads as -1 here, whose low bits are set, so it is
            // rejected too.
            if ((b3 & 0x3) != 0) {// last 2 bits should be 0 when Pad
                return null;
            }
            byte[] tmp = new byte[j + 2];
            System.arraycopy(decodedData, 0, tmp, 0, j);
            tmp[j++] = (byte) (b1 << 2 | b2 >> 4);
            tmp[j] = (byte) (b3 >> 2 & 0xF | (b2 & 0xF) << 4);
            return tmp;
        } else {// No PAD e.g 3cQl
            // With no padding, the final quadruple fills the last three slots, so decodedData is
            // returned at full length.
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];
            decodedData[j++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[j++] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xf);
            decodedData[j++] = (byte) (b3 << 6 | b4);
        }
        return decodedData;
    }

    //是否是在decodeTable中出现的字符
    private static boolean isData(char d1) {
        // Checking below 128 first keeps non-ASCII characters from indexing past the table.
        return d1 < 128 && decodeTable[d1] != -1;
    }

    //是否是空白字符
    private static boolean isWhiteSpace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    //是否是填充字符
    private static boolean isPad(char octect) {
        return (octect == '=');
    }

    //删除白空格字符
    private static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                // Overwrites the same array in place; characters past the returned count are
                // leftovers.
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    // ----------------------------------------------------------------------------------------------
    // Encode
    // ----------------------------------------------------------------------------------------------

    //编码
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        int dataBits = data.length * 8;
        int fewerThan24bits = dataBits % 24;
        int quadrupleNumber = dataBits / 24;
        // The length rounds up to whole quadruples: 4 bytes = 32 bits, which is one full 24-bit
        // group plus 8 bits, so 8 characters.
        int encodedDataLength = (fewerThan24bits != 0 ? (quadrupleNumber + 1) * 4 : quadrupleNumber * 4);
        char encodedData[] = new char[encodedDataLength];
        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        // encode 24 bits chunks
        for (int i = 0; i < quadrupleNumber; i++) {
            b1 = data[dataIndex++];
            b2 = data[dataIndex++];
            b3 = data[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // On a negative byte, >> copies the sign bit in; the XOR clears those copied bits so
            // the value stays in 0..63. E.g. (byte)0xFF >> 2 = -1, and (byte)(-1 ^ 0xc0) = 63.
            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & 0x80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = encodeTable[val1];
            // k (low 2 bits of b1) joins the top 4 bits of b2, and l (low 4 bits of b2) joins the
            // top 2 bits of b3. The last character is the low 6 bits of b3.
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[(l << 2) | val3];
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            b1 = data[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[k << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex] = '=';
        } else if (fewerThan24bits == 16) {
            b1 = data[dataIndex];
            b2 = data[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex] = '=';
        }

        return new String(encodedData);
    }
}
