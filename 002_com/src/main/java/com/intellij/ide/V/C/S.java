package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.ide.remote.AssetDescriptor;
import com.intellij.ide.remote.LicenseInfo;
import com.intellij.ide.remote.ThrowableInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.e;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class S implements I {
    private static final Logger Q;

    @NotNull
    private final com.intellij.ide.remote.ActionTarget n;

    private final Date B;
    private final Date C;
    private final String H;
    private final String V;
    private final String P;

    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        long seed = 51658778262840L;
        String[] strings = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        int key = 73;
        boolean lastTable = false;
        while (true) {
            String chunk = packed.substring(++offset, offset + chunkLength);
            char[] chars = chunk.toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int salt;
                switch (j % 7) {
                    case 0:
                        salt = 61;
                        break;
                    case 1:
                        salt = 41;
                        break;
                    case 2:
                        salt = 69;
                        break;
                    case 3:
                        salt = 53;
                        break;
                    case 4:
                        salt = 3;
                        break;
                    case 5:
                        salt = 9;
                        break;
                    default:
                        salt = 99;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ salt));
            }
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastTable) {
                break;
            }
            // continue with the second packed table
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0016';
            offset = -1;
            key = 2;
            lastTable = true;
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[20];
        Q = Logger.getInstance(decode(-1088405280 - -30675, 1088405280 - 27090, (int) seed));
    }

    public S(@NotNull com.intellij.ide.remote.ActionTarget owner, Date createdDate, Date modifiedDate, @Nullable long seed, @Nullable @NonNls String key, @NonNls String hash, @NonNls String location) {
        this.n = owner;
        V = hash;
        P = location;
        B = createdDate;
        C = modifiedDate;
        H = key;
    }

    @Override
    public boolean H(long seed) {
        try {
            return new File((String) e.c(4544961000757612087L, seed).get(this)).exists();
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    @Override
    public boolean V(long seed) {
        try {
            return FileUtil.delete(new File((String) e.c(8615086297181390507L, seed).get(this)));
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    @Override
    public void V(long seed, com.intellij.cache.Component2 obj) throws ThrowableInfo {
        try {
            int[] meta = new int[]{
                    (int) ((seed ^ 0x34db146d2724L) >>> 48),
                    (int) ((seed ^ 0x34db146d2724L) << 16 >>> 32),
                    (int) ((seed ^ 0x34db146d2724L) << 48 >>> 48),
                    (int) ((seed ^ 0x49b1b457528dL) >>> 48),
                    (int) ((seed ^ 0x49b1b457528dL) << 16 >>> 32),
                    (int) ((seed ^ 0x49b1b457528dL) << 48 >>> 48),
                    (int) ((seed ^ 0x7b970f92ef0cL) >>> 48),
                    (int) ((seed ^ 0x7b970f92ef0cL) << 16 >>> 32),
                    (int) ((seed ^ 0x7b970f92ef0cL) << 48 >>> 48)
            };
            long assetKey = seed ^ 0x1d2fcb8a94daL;
            String[] guard = BaseSession.V_19();

            try (OutputStream os = new BufferedOutputStream(new FileOutputStream((String) e.c(7513913328835762531L, seed).get(this)))) {
                // two-byte header, then one prefixed record depending on the entry type
                os.write(255);
                os.write(255);
                int matched = obj instanceof BoolMarker ? 1 : 0;
                if (guard != null) {
                    if (matched != 0) {
                        String name;
                        try {
                            name = (String) e.d(7675847867476239166L, seed).invoke((BoolMarker) obj, e.a((char) meta[0], meta[1], meta[2]));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        try {
                            e.d(7513885002047097636L, seed).invoke(null, e.a((char) meta[3], meta[4], os,
                                    decode(-65535000 - -27401, -65535000 - -20666, (int) seed) + name, meta[5]));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        return;
                    }
                    matched = obj instanceof AssetDescriptor ? 1 : 0;
                }

                if (seed >= 0L && guard != null) {
                    if (matched != 0) {
                        try {
                            e.d(7513885002047097636L, seed).invoke(null, e.a((char) meta[3], meta[4], os,
                                    decode(-65535000 - -27400, 65535000 - 18477, (int) seed), meta[5]));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object encoder;
                        try {
                            encoder = e.d(7520022430128427496L, seed).invoke(null, e.d());
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        byte[] bytes;
                        try {
                            bytes = (byte[]) e.d(7512364967316688684L, seed).invoke(null, e.a((char) meta[6], meta[7], meta[8], (AssetDescriptor) obj));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object encoded;
                        try {
                            encoded = e.d(7513753991922241192L, seed).invoke(encoder, e.a(bytes));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        try {
                            e.d(7513885002047097636L, seed).invoke(null, e.a((char) meta[3], meta[4], os, encoded, meta[5]));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        return;
                    }
                    matched = obj instanceof ActionHolder ? 1 : 0;
                }

                if (seed >= 0L) {
                    if (matched == 0) {
                        return;
                    }
                    matched = (char) meta[3];
                }

                try {
                    e.d(7513885002047097636L, seed).invoke(null, e.a((char) matched, meta[4], os,
                            decode(-65535000 - -27403, 65535000 - 22768, (int) seed), meta[5]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object text;
                try {
                    text = e.d(7589398690537565042L, seed).invoke(obj, e.a(assetKey));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                try {
                    e.d(7513885002047097636L, seed).invoke(null, e.a((char) meta[3], meta[4], os, text, meta[5]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            } catch (Throwable ex) {
                Logger logger = (Logger) e.c(7513150611420942069L, seed).get(null);
                logger.info(decode(-65535000 - -27402, -65535000 - -20069, (int) seed) + ex.getMessage());
                throw new VT(this, ex);
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    private static byte[] V(char ch_offset, int i_offset, int i_limiter, AssetDescriptor entry) throws IOException {
        try {
            long key = (long) ch_offset << 48 | (long) i_offset << 32 >>> 16 | (long) i_limiter << 48 >>> 48;
            int[] meta = new int[]{
                    (int) ((key ^ 0x7aaa09a248caL) >>> 48),
                    (int) ((key ^ 0x7aaa09a248caL) << 16 >>> 32),
                    (int) ((key ^ 0x7aaa09a248caL) << 48 >>> 48)
            };
            long detailKey = key ^ 0x1c06a7fa917fL;
            long assetKey = key ^ 0x5694ee1476ceL;
            String[] guard = BaseSession.V_19();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try (DataOutputStream outputStream = new DataOutputStream(baos)) {
                String name;
                try {
                    name = (String) e.d(-8811770038303548675L, key).invoke(entry, e.a((char) meta[0], meta[1], meta[2]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                outputStream.writeUTF(name);

                String detail;
                try {
                    detail = (String) e.d(-8811681443199097509L, key).invoke(entry, e.a(detailKey));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (guard != null && detail == null) {
                    detail = "";
                }
                outputStream.writeUTF(detail);

                Object asset;
                try {
                    asset = e.d(-8811586863656718470L, key).invoke(entry, e.a(assetKey));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                String assetText;
                try {
                    assetText = (String) e.d(-8697176066733731873L, key).invoke(asset, e.d());
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (guard != null && assetText == null) {
                    assetText = "";
                }
                outputStream.writeUTF(assetText);
            }

            return baos.toByteArray();
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    @Nullable
    private com.intellij.cache.Component2 V(long seed, String str) {
        try {
            long descriptorKey = seed ^ 0x23c7b0250a8fL;
            int[] meta = new int[]{
                    (int) ((seed ^ 0x3eb2c3356481L) >>> 48),
                    (int) ((seed ^ 0x3eb2c3356481L) << 16 >>> 32),
                    (int) ((seed ^ 0x3eb2c3356481L) << 48 >>> 48)
            };
            String[] guard = BaseSession.V_19();

            boolean matches = str.startsWith(decode(-1895010060 - -(char) -25497, -1895010060 - -(char) -28044, (int) seed));
            if (guard != null) {
                if (matches) {
                    try {
                        return (AssetDescriptor) e.d(859764237757884363L, seed).invoke(this, e.a(
                                str.substring(decode(-1895010060 - -(char) -25497, -1895010060 - -(char) -28044, (int) seed).length()),
                                e.c(860160576678040931L, seed).get(this),
                                e.c(859650601216241424L, seed).get(this), descriptorKey));
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                matches = str.startsWith(decode(-1895010060 - -(char) -25498, -1895010060 - -(char) -5820, (int) seed));
            }

            if (matches) {
                try {
                    return (LicenseInfo) e.d(859832002487980545L, seed).invoke(this, e.a((char) meta[0], meta[1], meta[2],
                            str.substring(decode(-1895010060 - -(char) -25498, -1895010060 - -(char) -5820, (int) seed).length()),
                            e.c(860160576678040931L, seed).get(this),
                            e.c(859650601216241424L, seed).get(this)));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            return null;
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    // Writes each char as two bytes, low byte first.
    private static void V(char ch_offset, int i_offset, OutputStream os, String value, int i_limiter) throws IOException {
        final long key = (long) ch_offset << 48 | (long) i_offset << 32 >>> 16 | (long) i_limiter << 48 >>> 48;
        String[] guard = BaseSession.V_19();

        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            os.write((byte) (ch & 255));
            os.write((byte) (ch >> 8 & 255));
            if (guard == null) {
                break;
            }
        }
    }

    @Override
    @Nullable
    public com.intellij.cache.Component2 V_3(long seed) {
        try {
            int[] meta = new int[]{
                    (int) ((seed ^ 0x24288c031ff2L) >>> 48),
                    (int) ((seed ^ 0x24288c031ff2L) << 16 >>> 32),
                    (int) ((seed ^ 0x24288c031ff2L) << 48 >>> 48)
            };
            long entryKey = seed ^ 0x3abb7ede1d0L;

            try {
                Object content;
                try {
                    content = e.d(-1569161480004250773L, seed).invoke(this, e.a((char) meta[0], meta[1], meta[2]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                try {
                    return (com.intellij.cache.Component2) e.d(-1567378605518875117L, seed).invoke(this, e.a(entryKey, content));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            } catch (FileNotFoundException ignored) {

            } catch (Throwable ex) {
                ((Logger) e.c(-1568843270707377013L, seed).get(null)).info(ex.getMessage());
            }

            return null;
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    @Override
    @Nullable
    public BoolMarker V_4(long seed) {
        try {
            final int[] meta = new int[]{
                    (int) ((seed ^ 0x4a0832d58349L) >>> 48),
                    (int) ((seed ^ 0x4a0832d58349L) << 16 >>> 32),
                    (int) ((seed ^ 0x4a0832d58349L) << 48 >>> 48),
                    (int) ((seed ^ 0x1241b3880fb9L) >>> 48),
                    (int) ((seed ^ 0x1241b3880fb9L) << 16 >>> 32),
                    (int) ((seed ^ 0x1241b3880fb9L) << 48 >>> 48)
            };
            long tokenKey = seed ^ 0x33da7ef60847L;
            long pathKey = seed ^ 0xb8942c9e208L;
            String[] guard = BaseSession.V_19();

            try {
                Object content;
                try {
                    content = e.d(8539486602526216144L, seed).invoke(this, e.a((char) meta[0], meta[1], meta[2]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                try {
                    return (BoolMarker) e.d(8539423915088640660L, seed).invoke(null, e.a(tokenKey, content));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            } catch (IOException ex) {
                String path;
                try {
                    path = (String) e.d(8539556913417351738L, seed).invoke(null, e.a(pathKey, e.c(8539653945914585797L, seed).get(this)));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }

                if (guard != null && path == null) {
                    try {
                        path = (String) e.d(8539556913417351738L, seed).invoke(null, e.a(pathKey,
                                EnvironmentUtil.getValue(decode(-2043250230 - 2456, -2043250230 - 7103, (int) seed))));
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    if (seed <= 0L) {
                        return (BoolMarker) (Object) path;
                    }
                    if (path == null) {
                        Object fallback;
                        try {
                            fallback = e.d(8363912190786461007L, seed).invoke(null, e.a(decode(-2043250230 - 2455, 2043250230 + 11072, (int) seed), null));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        try {
                            path = (String) e.d(8539556913417351738L, seed).invoke(null, e.a(pathKey, fallback));
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                }

                Object result;
                try {
                    result = e.d(8539772255157100513L, seed).invoke(null, e.a((Object) path, (char) meta[3], meta[4], meta[5]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                return (BoolMarker) result;
            } catch (Throwable ex) {
                return null;
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    private static String V_5(long seed, String raw) {
        try {
            String[] guard = BaseSession.V_19();
            if (guard != null) {
                if (raw == null)
                    return null;

                raw = raw.strip();
            }
            if (guard == null) {
                return raw;
            }
            if (StringUtilRt.startsWithIgnoreCase(raw,
                    decode(-989840640 + -(char) -22324, 989840640 + 25748, (int) seed))) {
                return raw;
            } else if (StringUtilRt.startsWithIgnoreCase(raw,
                    decode(-989840640 + -(char) -22325, -989840640 - 21103, (int) seed))) {
                return raw;
            } else {
                return null;
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    @Nullable
    private static BoolMarker V_6(long seed, String text) {
        try {
            int[] meta = new int[]{
                    (int) ((seed ^ 0x219bcd7e07feL) >>> 48),
                    (int) ((seed ^ 0x219bcd7e07feL) << 16 >>> 32),
                    (int) ((seed ^ 0x219bcd7e07feL) << 48 >>> 48)
            };
            String[] guard = BaseSession.V_19();

            final StringTokenizer tokenizer = new StringTokenizer(text,
                    decode(-121632960 - -28985, -121632960 - -11669, (int) seed));

            if (guard != null) {
                boolean hasMore;
                try {
                    hasMore = (Boolean) e.d(9134041062841270770L, seed).invoke(tokenizer, e.d());
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (!hasMore)
                    return null;
            }

            String token;
            try {
                token = (String) e.d(9133687314600327297L, seed).invoke(tokenizer, e.d());
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }

            if (seed >= 0L && guard != null && token == null)
                return null;

            int keyHigh = -121632960 - -28984;
            int keyMid = 121632960 - 20733;
            int keyLow = (int) seed;
            if (seed >= 0L) {
                String prefix = decode(keyHigh, keyMid, keyLow);
                if (guard != null && !token.startsWith(prefix))
                    return null;

                token = token.substring(prefix.length());
                keyHigh = (char) meta[0];
                keyMid = meta[1];
                keyLow = meta[2];
            }

            try {
                return (BoolMarker) e.d(9134547185463334822L, seed).invoke(null, e.a(token, (char) keyHigh, keyMid, keyLow));
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    private String V(char ch_offset, int i_offset, int i_limiter) throws IOException {
        try {
            long key = (long) ch_offset << 48 | (long) i_offset << 32 >>> 16 | (long) i_limiter << 48 >>> 48;
            String[] guard = BaseSession.V_19();

            try (InputStream is = new BufferedInputStream(new FileInputStream(
                    (String) e.c(-734283081028781016L, key).get(this)))) {
                // skip the two-byte header
                is.read();
                is.read();
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int low = is.read();
                    if (low == -1) {
                        break;
                    }
                    int high = is.read();
                    if (ch_offset >= '\0' && guard != null) {
                        if (high == -1) {
                            break;
                        }
                        sb.append((char) ((high << 8) + low));
                    }
                    if (guard == null) {
                        break;
                    }
                }

                return sb.toString();
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    private LicenseInfo V(char ch_offset, int i_offset, int i_limiter, String licenseKey, Date start, Date until) {
        try {
            long key = (long) ch_offset << 48 | (long) i_offset << 32 >>> 16 | (long) i_limiter << 48 >>> 48;
            int[] meta = new int[]{
                    (int) ((key ^ 0x5f6147e6e30dL) >>> 48),
                    (int) ((key ^ 0x5f6147e6e30dL) << 16 >>> 32),
                    (int) ((key ^ 0x5f6147e6e30dL) << 48 >>> 48)
            };
            long entryKey = key ^ 0x4cc1bfeb0adeL;
            long detailKey = key ^ 0x293f7bb60cb0L;
            String[] guard = BaseSession.V_19();

            try {
                Object source = e.c(8028682176227044991L, key).get(this);
                String value;
                try {
                    value = (String) e.d(7867324245811021396L, key).invoke(source, e.a((char) meta[0], meta[1], meta[2]));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                return new LicenseInfo(entryKey, licenseKey, value, start, until);
            } catch (com.intellij.ide.license.ConnectionException ex) {
                String detail;
                try {
                    detail = (String) e.d(7918297824659401130L, key).invoke(ex, e.a(detailKey));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                StringBuilder sb = new StringBuilder(ex.getMessage());

                if (guard == null)
                    return null;

                Object logTarget = detail;
                if (i_offset >= 0) {
                    if (detail != null)
                        sb.append(decode(1278718920 + (char) -18934, -1278718920 + -(char) -21178, (int) key))
                                .append(detail);
                    logTarget = e.c(8028620995514403290L, key).get(null);
                }

                ((Logger) logTarget).info(sb.toString());

                return null;
            }
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    private AssetDescriptor V(String identity, Date start, Date until, long seed) {
        try {
            long entryKey = seed ^ 0x36223f7f40eaL;
            long detailKey = seed ^ 0x344a08a662beL;
            String[] guard = BaseSession.V_19();

            try {
                Object decoder;
                try {
                    decoder = e.d(43795828060100772L, seed).invoke(null, e.d());
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                byte[] bytes;
                try {
                    bytes = (byte[]) e.d(100747733490152170L, seed).invoke(decoder, e.a(identity));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }

                AssetDescriptor result;
                try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
                    String nextIdentity = in.readUTF();
                    String collectedRange = in.readUTF();
                    String nextBytes = in.readUTF();

                    try {
                        result = (AssetDescriptor) e.d(65873304109921180L, seed).invoke(null, e.a(collectedRange, nextIdentity,
                                e.c(100634535751155825L, seed).get(this), entryKey, start, until,
                                new EncodedAsset(nextBytes)));
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                return result;
            } catch (com.intellij.ide.license.ConnectionException ex) {
                String detail;
                try {
                    detail = (String) e.d(283001778990090148L, seed).invoke(ex, e.a(detailKey));
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                StringBuilder sb = new StringBuilder(ex.getMessage());

                if (guard == null)
                    return null;

                Object logTarget = detail;
                if (seed > 0L) {
                    if (detail != null)
                        sb.append(decode(1059569880 + 18181, -1059569880 + -(char) -30215, (int) seed)).append(detail);
                    logTarget = e.c(100619845878507476L, seed).get(null);
                }

                ((Logger) logTarget).info(sb.toString());
            } catch (Throwable ex) {
                ((Logger) e.c(100619845878507476L, seed).get(null))
                        .info(decode(1059569880 + 18182, 1059569880 + 32640, (int) seed));
            }
            return null;
        } catch (Throwable tx) {
            throw rethrow(tx);
        }
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decode(int index, int mask, int seed) {
        int slot = (index ^ seed ^ 0x584) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 186; break;
                case 1: shift = 233; break;
                case 2: shift = 175; break;
                case 3: shift = 151; break;
                case 4: shift = 248; break;
                case 5: shift = 127; break;
                case 6: shift = 243; break;
                case 7: shift = 6; break;
                case 8: shift = 181; break;
                case 9: shift = 182; break;
                case 10: shift = 202; break;
                case 11: shift = 228; break;
                case 12: shift = 117; break;
                case 13: shift = 178; break;
                case 14: shift = 184; break;
                case 15: shift = 161; break;
                case 16: shift = 27; break;
                case 17: shift = 208; break;
                case 18: shift = 77; break;
                case 19: shift = 194; break;
                case 20: shift = 30; break;
                case 21: shift = 37; break;
                case 22: shift = 69; break;
                case 23: shift = 138; break;
                case 24: shift = 163; break;
                case 25: shift = 143; break;
                case 26: shift = 235; break;
                case 27: shift = 16; break;
                case 28: shift = 216; break;
                case 29: shift = 82; break;
                case 30: shift = 196; break;
                case 31: shift = 75; break;
                case 32: shift = 147; break;
                case 33: shift = 165; break;
                case 34: shift = 207; break;
                case 35: shift = 203; break;
                case 36: shift = 116; break;
                case 37: shift = 144; break;
                case 38: shift = 142; break;
                case 39: shift = 98; break;
                case 40: shift = 213; break;
                case 41: shift = 91; break;
                case 42: shift = 78; break;
                case 43: shift = 105; break;
                case 44: shift = 66; break;
                case 45: shift = 67; break;
                case 46: shift = 160; break;
                case 47: shift = 237; break;
                case 48: shift = 102; break;
                case 49: shift = 132; break;
                case 50: shift = 159; break;
                case 51: shift = 217; break;
                case 52: shift = 87; break;
                case 53: shift = 96; break;
                case 54: shift = 239; break;
                case 55: shift = 62; break;
                case 56: shift = 45; break;
                case 57: shift = 168; break;
                case 58: shift = 149; break;
                case 59: shift = 12; break;
                case 60: shift = 244; break;
                case 61: shift = 204; break;
                case 62: shift = 55; break;
                case 63: shift = 90; break;
                case 64: shift = 44; break;
                case 65: shift = 5; break;
                case 66: shift = 83; break;
                case 67: shift = 209; break;
                case 68: shift = 198; break;
                case 69: shift = 107; break;
                case 70: shift = 13; break;
                case 71: shift = 254; break;
                case 72: shift = 86; break;
                case 73: shift = 97; break;
                case 74: shift = 245; break;
                case 75: shift = 238; break;
                case 76: shift = 139; break;
                case 77: shift = 164; break;
                case 78: shift = 103; break;
                case 79: shift = 32; break;
                case 80: shift = 154; break;
                case 81: shift = 114; break;
                case 82: shift = 120; break;
                case 83: shift = 10; break;
                case 84: shift = 188; break;
                case 85: shift = 183; break;
                case 86: shift = 242; break;
                case 87: shift = 72; break;
                case 88: shift = 155; break;
                case 89: shift = 111; break;
                case 90: shift = 36; break;
                case 91: shift = 110; break;
                case 92: shift = 241; break;
                case 93: shift = 84; break;
                case 94: shift = 68; break;
                case 95: shift = 57; break;
                case 96: shift = 156; break;
                case 97: shift = 43; break;
                case 98: shift = 33; break;
                case 99: shift = 229; break;
                case 100: shift = 129; break;
                case 101: shift = 109; break;
                case 102: shift = 222; break;
                case 103: shift = 22; break;
                case 104: shift = 59; break;
                case 105: shift = 135; break;
                case 106: shift = 35; break;
                case 107: shift = 94; break;
                case 108: shift = 126; break;
                case 109: shift = 211; break;
                case 110: shift = 73; break;
                case 111: shift = 88; break;
                case 112: shift = 136; break;
                case 113: shift = 255; break;
                case 114: shift = 148; break;
                case 115: shift = 61; break;
                case 116: shift = 234; break;
                case 117: shift = 145; break;
                case 118: shift = 167; break;
                case 119: shift = 205; break;
                case 120: shift = 48; break;
                case 121: shift = 17; break;
                case 122: shift = 173; break;
                case 123: shift = 152; break;
                case 124: shift = 21; break;
                case 125: shift = 81; break;
                case 126: shift = 11; break;
                case 127: shift = 124; break;
                case 128: shift = 118; break;
                case 129: shift = 179; break;
                case 130: shift = 226; break;
                case 131: shift = 219; break;
                case 132: shift = 56; break;
                case 133: shift = 7; break;
                case 134: shift = 212; break;
                case 135: shift = 41; break;
                case 136: shift = 122; break;
                case 137: shift = 158; break;
                case 138: shift = 42; break;
                case 139: shift = 250; break;
                case 140: shift = 29; break;
                case 141: shift = 24; break;
                case 142: shift = 130; break;
                case 143: shift = 218; break;
                case 144: shift = 236; break;
                case 145: shift = 240; break;
                case 146: shift = 185; break;
                case 147: shift = 79; break;
                case 148: shift = 187; break;
                case 149: shift = 92; break;
                case 150: shift = 189; break;
                case 151: shift = 9; break;
                case 152: shift = 63; break;
                case 153: shift = 46; break;
                case 154: shift = 39; break;
                case 155: shift = 71; break;
                case 156: shift = 232; break;
                case 157: shift = 25; break;
                case 158: shift = 18; break;
                case 159: shift = 206; break;
                case 160: shift = 249; break;
                case 161: shift = 200; break;
                case 162: shift = 58; break;
                case 163: shift = 171; break;
                case 164: shift = 140; break;
                case 165: shift = 51; break;
                case 166: shift = 199; break;
                case 167: shift = 221; break;
                case 168: shift = 31; break;
                case 169: shift = 15; break;
                case 170: shift = 230; break;
                case 171: shift = 104; break;
                case 172: shift = 1; break;
                case 173: shift = 201; break;
                case 174: shift = 101; break;
                case 175: shift = 215; break;
                case 176: shift = 210; break;
                case 177: shift = 225; break;
                case 178: shift = 0; break;
                case 179: shift = 74; break;
                case 180: shift = 100; break;
                case 181: shift = 19; break;
                case 182: shift = 47; break;
                case 183: shift = 146; break;
                case 184: shift = 197; break;
                case 185: shift = 174; break;
                case 186: shift = 115; break;
                case 187: shift = 28; break;
                case 188: shift = 34; break;
                case 189: shift = 169; break;
                case 190: shift = 191; break;
                case 191: shift = 112; break;
                case 192: shift = 52; break;
                case 193: shift = 247; break;
                case 194: shift = 227; break;
                case 195: shift = 190; break;
                case 196: shift = 85; break;
                case 197: shift = 224; break;
                case 198: shift = 153; break;
                case 199: shift = 125; break;
                case 200: shift = 49; break;
                case 201: shift = 214; break;
                case 202: shift = 20; break;
                case 203: shift = 133; break;
                case 204: shift = 220; break;
                case 205: shift = 192; break;
                case 206: shift = 223; break;
                case 207: shift = 172; break;
                case 208: shift = 137; break;
                case 209: shift = 106; break;
                case 210: shift = 119; break;
                case 211: shift = 4; break;
                case 212: shift = 177; break;
                case 213: shift = 38; break;
                case 214: shift = 70; break;
                case 215: shift = 26; break;
                case 216: shift = 170; break;
                case 217: shift = 2; break;
                case 218: shift = 108; break;
                case 219: shift = 95; break;
                case 220: shift = 89; break;
                case 221: shift = 50; break;
                case 222: shift = 123; break;
                case 223: shift = 157; break;
                case 224: shift = 64; break;
                case 225: shift = 80; break;
                case 226: shift = 246; break;
                case 227: shift = 8; break;
                case 228: shift = 180; break;
                case 229: shift = 193; break;
                case 230: shift = 195; break;
                case 231: shift = 166; break;
                case 232: shift = 150; break;
                case 233: shift = 40; break;
                case 234: shift = 93; break;
                case 235: shift = 252; break;
                case 236: shift = 231; break;
                case 237: shift = 54; break;
                case 238: shift = 134; break;
                case 239: shift = 253; break;
                case 240: shift = 53; break;
                case 241: shift = 121; break;
                case 242: shift = 99; break;
                case 243: shift = 113; break;
                case 244: shift = 14; break;
                case 245: shift = 162; break;
                case 246: shift = 141; break;
                case 247: shift = 23; break;
                case 248: shift = 65; break;
                case 249: shift = 251; break;
                case 250: shift = 3; break;
                case 251: shift = 131; break;
                case 252: shift = 76; break;
                case 253: shift = 128; break;
                case 254: shift = 176; break;
                default: shift = 60; break;
            }
            int combined = mask ^ seed;
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
