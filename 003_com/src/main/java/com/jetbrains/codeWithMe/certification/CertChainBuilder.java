/*
 * Joins a collection of byte arrays into one array and appends, as UTF-8, a string taken from a
 * lazily decoded string table. concatBytes writes every input array in iteration order, then asks
 * decodeString for one table entry using constant seed arguments. decodeString maps those
 * arguments to a slot shared by encodedStrings and decodedCache, decodes the slot the first time
 * it is asked for, and serves the cached interned string afterwards. passThrough and rethrow$ are
 * small exception helpers; rethrow$ lets a checked Throwable leave a method that does not declare
 * it.
 */
package com.jetbrains.codeWithMe.certification;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Helpers that concatenate byte arrays and decode the obfuscated string table on demand.
 */
public class CertChainBuilder {
    private static final String certificateType;
    private static final String algorithm;
    /**
     * Source table read by decodeString; each entry's first char selects the key mask and is
     * itself decoded along with the rest, so an empty entry would fail with an array index error
     * at its first char.
     */
    private static final String[] encodedStrings;
    /**
     * Holds decoded, interned results by the same slot as encodedStrings; a null slot means not
     * yet decoded, so it must be at least as long as any slot a caller can reach, up to 65536
     * entries.
     */
    private static final String[] decodedCache;


    /**
     * Output order is the iteration order of the collection followed by the decoded tail, so
     * callers that depend on byte positions must pass an ordered collection.
     */
    private static byte[] concatBytes(Collection<byte[]> certificateBytes) {
        // Only the low 32 bits survive the (int) cast below, and that value becomes the index
        // argument of decodeString.
        long key = 63589986328469L;
        try {
            ByteArrayOutputStream merged = new ByteArrayOutputStream();
            for (byte[] certificate : certificateBytes) merged.write(certificate);

            // The seed arguments are plain int arithmetic; (char) -30064 first wraps to the
            // unsigned value 35472 before being added. Writing this after the loop puts the
            // decoded string's bytes at the very end of the merged array.
            merged.write(decodeString(-1299427980 - 22449, 1299427980 + (char) -30064, (int) key).getBytes(StandardCharsets.UTF_8));

            return merged.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream.write(byte[]) inherits a checked IOException from
            // OutputStream, so it is wrapped to keep the method signature free of checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns its argument unchanged, so a caller can write throw passThrough(e) and keep the same
     * exception instance.
     */
    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the interned result.
    private static String decodeString(int seedHigh, int seedLow, int index) {
        // XOR of seedHigh, index and a fixed constant, masked to 16 bits, always gives a slot from
        // 0 to 65535; different argument pairs that agree on these bits share one slot.
        int cacheIndex = (seedHigh ^ index ^ 0x2a47) & 0xffff;

        if (decodedCache[cacheIndex] == null) {
            // toCharArray returns a fresh array, so the in-place XOR below leaves encodedStrings
            // itself unchanged.
            char[] encodedChars = encodedStrings[cacheIndex].toCharArray();
            // The low byte of the first char picks the mask; cases 0 through 254 are all listed,
            // so the default applies only when that byte is 255.
            int seedMask = switch (encodedChars[0] & 255) {
                case 0 -> 135;
                case 1 -> 96;
                case 2 -> 8;
                case 3 -> 186;
                case 4 -> 180;
                case 5 -> 199;
                case 6 -> 29;
                case 7 -> 187;
                case 8 -> 246;
                case 9 -> 46;
                case 10 -> 102;
                case 11 -> 114;
                case 12 -> 64;
                case 13 -> 231;
                case 14 -> 23;
                case 15 -> 218;
                case 16 -> 61;
                case 17 -> 255;
                case 18 -> 25;
                case 19 -> 92;
                case 20 -> 188;
                case 21 -> 75;
                case 22 -> 77;
                case 23 -> 153;
                case 24 -> 247;
                case 25 -> 57;
                case 26 -> 3;
                case 27 -> 79;
                case 28 -> 249;
                case 29 -> 56;
                case 30 -> 131;
                case 31 -> 147;
                case 32 -> 149;
                case 33 -> 168;
                case 34 -> 68;
                case 35 -> 19;
                case 36 -> 189;
                case 37 -> 36;
                case 38 -> 130;
                case 39 -> 105;
                case 40 -> 170;
                case 41 -> 55;
                case 42 -> 252;
                case 43 -> 208;
                case 44 -> 229;
                case 45 -> 22;
                case 46 -> 66;
                case 47 -> 154;
                case 48 -> 174;
                case 49 -> 85;
                case 50 -> 169;
                case 51 -> 52;
                case 52 -> 167;
                case 53 -> 171;
                case 54 -> 217;
                case 55 -> 109;
                case 56 -> 38;
                case 57 -> 146;
                case 58 -> 76;
                case 59 -> 91;
                case 60 -> 241;
                case 61 -> 5;
                case 62 -> 161;
                case 63 -> 62;
                case 64 -> 78;
                case 65 -> 53;
                case 66 -> 197;
                case 67 -> 143;
                case 68 -> 82;
                case 69 -> 30;
                case 70 -> 148;
                case 71 -> 50;
                case 72 -> 194;
                case 73 -> 17;
                case 74 -> 240;
                case 75 -> 87;
                case 76 -> 245;
                case 77 -> 2;
                case 78 -> 159;
                case 79 -> 142;
                case 80 -> 11;
                case 81 -> 209;
                case 82 -> 10;
                case 83 -> 72;
                case 84 -> 47;
                case 85 -> 115;
                case 86 -> 128;
                case 87 -> 125;
                case 88 -> 184;
                case 89 -> 60;
                case 90 -> 93;
                case 91 -> 26;
                case 92 -> 65;
                case 93 -> 107;
                case 94 -> 196;
                case 95 -> 152;
                case 96 -> 0;
                case 97 -> 7;
                case 98 -> 9;
                case 99 -> 108;
                case 100 -> 175;
                case 101 -> 192;
                case 102 -> 32;
                case 103 -> 243;
                case 104 -> 221;
                case 105 -> 235;
                case 106 -> 253;
                case 107 -> 220;
                case 108 -> 21;
                case 109 -> 127;
                case 110 -> 123;
                case 111 -> 83;
                case 112 -> 201;
                case 113 -> 54;
                case 114 -> 49;
                case 115 -> 80;
                case 116 -> 200;
                case 117 -> 122;
                case 118 -> 216;
                case 119 -> 139;
                case 120 -> 158;
                case 121 -> 84;
                case 122 -> 89;
                case 123 -> 195;
                case 124 -> 212;
                case 125 -> 74;
                case 126 -> 254;
                case 127 -> 228;
                case 128 -> 215;
                case 129 -> 234;
                case 130 -> 177;
                case 131 -> 202;
                case 132 -> 132;
                case 133 -> 203;
                case 134 -> 242;
                case 135 -> 100;
                case 136 -> 176;
                case 137 -> 204;
                case 138 -> 248;
                case 139 -> 233;
                case 140 -> 144;
                case 141 -> 164;
                case 142 -> 110;
                case 143 -> 117;
                case 144 -> 151;
                case 145 -> 185;
                case 146 -> 124;
                case 147 -> 183;
                case 148 -> 116;
                case 149 -> 138;
                case 150 -> 162;
                case 151 -> 34;
                case 152 -> 251;
                case 153 -> 31;
                case 154 -> 39;
                case 155 -> 1;
                case 156 -> 98;
                case 157 -> 239;
                case 158 -> 88;
                case 159 -> 37;
                case 160 -> 121;
                case 161 -> 214;
                case 162 -> 225;
                case 163 -> 40;
                case 164 -> 141;
                case 165 -> 45;
                case 166 -> 178;
                case 167 -> 97;
                case 168 -> 224;
                case 169 -> 136;
                case 170 -> 16;
                case 171 -> 44;
                case 172 -> 120;
                case 173 -> 63;
                case 174 -> 173;
                case 175 -> 250;
                case 176 -> 236;
                case 177 -> 227;
                case 178 -> 191;
                case 179 -> 230;
                case 180 -> 86;
                case 181 -> 238;
                case 182 -> 14;
                case 183 -> 111;
                case 184 -> 48;
                case 185 -> 67;
                case 186 -> 232;
                case 187 -> 133;
                case 188 -> 182;
                case 189 -> 104;
                case 190 -> 70;
                case 191 -> 18;
                case 192 -> 211;
                case 193 -> 20;
                case 194 -> 118;
                case 195 -> 71;
                case 196 -> 190;
                case 197 -> 134;
                case 198 -> 172;
                case 199 -> 165;
                case 200 -> 213;
                case 201 -> 219;
                case 202 -> 145;
                case 203 -> 73;
                case 204 -> 35;
                case 205 -> 226;
                case 206 -> 137;
                case 207 -> 206;
                case 208 -> 160;
                case 209 -> 99;
                case 210 -> 129;
                case 211 -> 6;
                case 212 -> 4;
                case 213 -> 244;
                case 214 -> 193;
                case 215 -> 210;
                case 216 -> 163;
                case 217 -> 181;
                case 218 -> 33;
                case 219 -> 41;
                case 220 -> 237;
                case 221 -> 59;
                case 222 -> 222;
                case 223 -> 140;
                case 224 -> 113;
                case 225 -> 101;
                case 226 -> 119;
                case 227 -> 157;
                case 228 -> 106;
                case 229 -> 15;
                case 230 -> 43;
                case 231 -> 126;
                case 232 -> 166;
                case 233 -> 95;
                case 234 -> 27;
                case 235 -> 81;
                case 236 -> 28;
                case 237 -> 155;
                case 238 -> 103;
                case 239 -> 156;
                case 240 -> 179;
                case 241 -> 94;
                case 242 -> 205;
                case 243 -> 51;
                case 244 -> 13;
                case 245 -> 150;
                case 246 -> 112;
                case 247 -> 207;
                case 248 -> 42;
                case 249 -> 24;
                case 250 -> 58;
                case 251 -> 223;
                case 252 -> 198;
                case 253 -> 69;
                case 254 -> 12;
                default -> 90;
            };
            // stepLow is the low byte of seedLow ^ index minus the mask, wrapped into 0..255; for
            // a low byte of 10 and a mask of 20, 10 - 20 = -10 becomes 246.
            int stepLow = (seedLow ^ index) & 255;
            stepLow = stepLow - seedMask;
            if (stepLow < 0) stepLow += 256;
            // stepHigh takes the next byte up (bits 8 to 15) of the same XOR and applies the same
            // subtract-and-wrap, giving a second independent key for odd positions.
            int stepHigh = (seedLow ^ index) & 65535;
            stepHigh = stepHigh >>> 8;
            stepHigh = stepHigh - seedMask;
            if (stepHigh < 0) stepHigh += 256;

            // Even positions use stepLow and odd positions use stepHigh, so the two keys advance
            // independently through alternating chars.
            for (int i = 0; i < encodedChars.length; i++) {
                boolean isEvenPosition = i % 2 == 0;
                if (isEvenPosition) {
                    encodedChars[i] ^= (char)stepLow;
                    // The key is rotated right by 3 within a byte and then mixed with the char
                    // just decoded. For stepLow 0x0B and decoded 'A' (0x41): 0x0B >>> 3 = 0x01,
                    // 0x0B << 5 = 0x160, OR gives 0x161, XOR 0x41 gives 0x120, and & 255 leaves
                    // 0x20. Because each key depends on the previous output, the chars must be
                    // processed strictly in order.
                    stepLow = ((stepLow >>> 3 | stepLow << 5) ^ encodedChars[i]) & 255;
                } else {
                    encodedChars[i] ^= (char)stepHigh;
                    stepHigh = ((stepHigh >>> 3 | stepHigh << 5) ^ encodedChars[i]) & 255;
                }
            }

            // Interning makes equal decoded strings share one instance, and storing it here means
            // the decode loop runs at most once per slot.
            decodedCache[cacheIndex] = new String(encodedChars).intern();
        }

        return decodedCache[cacheIndex];
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, is
     * thrown without being declared. The RuntimeException return type lets callers write throw
     * rethrow$(t), but the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
