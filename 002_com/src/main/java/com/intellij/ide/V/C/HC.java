package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.remote.StringParser;
import com.intellij.ide.remote.DateRecord2;
import com.intellij.ide.remote.MarkerException;
import com.intellij.ide.remote.ValidationException;
import com.intellij.ide.remote.Cursor2;
import com.intellij.ide.remote.StringWrapper;
import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class HC implements com.intellij.ide.V.m {
    private static final String[] a;
    private static final String[] b_2;

    // Builds the encoded string table that a(int, int, int) decodes on demand.
    static {
        String[] table = new String[7];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char partLength = '\u001f';
        int pos = -1;
        decode: while (true) {
            int seed = 24;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                int stageCopy = stage;
                int stageAlias = stage;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int cursor = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seedCopy = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedAlias = seedCopy;
                        limit = limitCopy;
                        if (limitCopy <= cursor) {
                            String decodedPart = new String(buffer).intern();
                            int limitAlias = limit;
                            switch (stageCopy) {
                                case 0:
                                    table[count++] = decodedPart;
                                    if ((pos += partLength) < dataLength) {
                                        partLength = data.charAt(pos);
                                        break;
                                    }
                                    a = table;
                                    b_2 = new String[7];
                                    break decode;
                                default:
                                    table[count++] = decodedPart;
                                    if ((pos += partLength) < dataLength) {
                                        partLength = data.charAt(pos);
                                        continue decode;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    partLength = '\u0017';
                                    pos = -1;
                                    break;
                            }
                            seed = 115;
                            pos++;
                            part = data.substring(pos, pos + partLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int mixSeed = seedCopy;
                    char[] source = buffer;
                    int position = cursor;
                    while (true) {
                        char[] target = source;
                        int slot = position;
                        int mix = mixSeed;
                        char current = source[position];
                        int salt;
                        switch (cursor % 7) {
                            case 0:
                                salt = 89;
                                break;
                            case 1:
                                salt = 29;
                                break;
                            case 2:
                                salt = 72;
                                break;
                            case 3:
                                salt = 15;
                                break;
                            case 4:
                                salt = 84;
                                break;
                            case 5:
                                salt = 24;
                                break;
                            default:
                                salt = 93;
                                break;
                        }
                        target[slot] = (char) (current ^ (mix ^ salt));
                        cursor++;
                        if (seedCopy != 0) {
                            pending = 1;
                            break;
                        }
                        mixSeed = seedCopy;
                        source = buffer;
                        position = seedCopy;
                    }
                }
            }
        }
    }

    public static int V(int i) {
        return 2000000 + i * 100;
    }

    @Override
    public BoolMarker V(String code, long eventCode, String level, String info, int version, String timestamp, long flag, String id, String uniqueId) {
        return new BoolMarker(flag ^ 0x282fce99fc19L, code, eventCode, level, info, version, timestamp, id, uniqueId);
    }

    protected static ApplicationInfoEx V_6() {
        return ApplicationInfoImpl.getShadowInstance();
    }

    @Override
    @NotNull
    public Date V_3(long key) {
        try {
            try {
                Object[] infoArgs = com.jetbrains.codeWithMe.model.e.d();
                Method infoGetter = com.jetbrains.codeWithMe.model.e.d(-4928736994505823893L, key);
                ApplicationInfoEx info;
                try {
                    info = (ApplicationInfoEx) infoGetter.invoke(null, infoArgs);
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
                Calendar majorReleaseBuildDate = info.getMajorReleaseBuildDate();
                Object[] timeArgs = com.jetbrains.codeWithMe.model.e.d();
                Method toDate = com.jetbrains.codeWithMe.model.e.d(-4959252315927343504L, key);
                Date date;
                try {
                    date = (Date) toDate.invoke(majorReleaseBuildDate, timeArgs);
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
                if (key > 0L && date == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.e.a(0);
                    Method fail = com.jetbrains.codeWithMe.model.e.d(-4928692192707310556L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                }
                return date;
            } catch (IllegalStateException stateError) {
                throw a(stateError);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public Date H(long key) {
        try {
            Object[] infoArgs = com.jetbrains.codeWithMe.model.e.d();
            Method infoGetter = com.jetbrains.codeWithMe.model.e.d(-1509867380479018503L, key);
            ApplicationInfoEx info;
            try {
                info = (ApplicationInfoEx) infoGetter.invoke(null, infoArgs);
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
            Object[] dateArgs = com.jetbrains.codeWithMe.model.e.a(info.getBuildTime().toInstant());
            Method toDate = com.jetbrains.codeWithMe.model.e.d(-1510268227093782919L, key);
            try {
                return (Date) toDate.invoke(null, dateArgs);
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.license.ValueValidator V() {
        // Every member used below is resolved reflectively through keyed lookups.
        return subject -> {
            try {
                long key = 115485145415686L;
                long messageKey = key ^ 0x51e4378a9650L;
                long recordKey = key ^ 0x50470969d315L;
                int recordKeyHigh = (int) (recordKey >>> 48);
                int recordKeyMiddle = (int) (recordKey << 16 >>> 32);
                int recordKeyLow = (int) (recordKey << 48 >>> 48);
                long infoKey = key ^ 0x16fdab668675L;
                long nameKey = key ^ 0x14ca70cf4f51L;
                int nameKeyHigh = (int) (nameKey >>> 48);
                int nameKeyMiddle = (int) (nameKey << 16 >>> 32);
                int nameKeyLow = (int) (nameKey << 48 >>> 48);
                long checkKey = key ^ 0xbc14a2674f7L;
                long wrapKey = key ^ 0x2047e6336d61L;
                int wrapKeyHigh = (int) (wrapKey >>> 48);
                int wrapKeyMiddle = (int) (wrapKey << 16 >>> 32);
                int wrapKeyLow = (int) (wrapKey << 48 >>> 48);
                long stateKey = key ^ 0x1ccc1e9a4db8L;
                int stateKeyHigh = (int) (stateKey >>> 48);
                int stateKeyMiddle = (int) (stateKey << 16 >>> 32);
                int stateKeyLow = (int) (stateKey << 48 >>> 48);
                long matchKey = key ^ 0x7fa1a63001f9L;
                long codeKey = key ^ 0x42102f64cb29L;
                int codeKeyHigh = (int) (codeKey >>> 48);
                int codeKeyMiddle = (int) (codeKey << 16 >>> 32);
                int codeKeyLow = (int) (codeKey << 48 >>> 48);
                long digestKey = key ^ 0x2551c329df57L;
                long expectedKey = key ^ 0x1b03721d67f1L;
                long dateKey = key ^ 0x71d583651b5dL;
                int dateKeyHigh = (int) (dateKey >>> 48);
                int dateKeyMiddle = (int) (dateKey << 16 >>> 32);
                int dateKeyLow = (int) (dateKey << 48 >>> 48);
                long expiryKey = key ^ 0x2965c72895ccL;
                String[] flags = BaseSession.V_19();
                com.intellij.cache.Component2 candidate;
                nullCheck: {
                    notNull: {
                        Hc error;
                        try {
                            if (false) {
                                throw (Hc) null;
                            }
                            candidate = subject;
                            if (flags == null) {
                                break nullCheck;
                            }
                            if (candidate != null) {
                                break notNull;
                            }
                        } catch (Hc caught) {
                            try {
                                throw a(caught);
                            } catch (Hc rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            if (false) {
                                throw (Hc) null;
                            }
                            return false;
                        } catch (Hc caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    candidate = subject;
                }
                boolean result;
                typeCheck: {
                    notRejected: {
                        Hc error;
                        try {
                            if (false) {
                                throw (Hc) null;
                            }
                            result = candidate instanceof com.intellij.V.C.H;
                            if (flags == null) {
                                break typeCheck;
                            }
                            if (!result) {
                                break notRejected;
                            }
                        } catch (Hc caught) {
                            try {
                                throw a(caught);
                            } catch (Hc rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.e.a(a(2064745710 + 25366, 2064745710 + 7357,
                                    (int) key), messageKey, new Object[0]);
                            Method format = com.jetbrains.codeWithMe.model.e.d(-4511972597338410727L, key);
                            String message;
                            try {
                                message = (String) format.invoke(null, messageArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            throw new Hc(message);
                        } catch (Hc caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    result = subject instanceof ActionHolder;
                }
                sourceCheck: {
                    notSource: {
                        try {
                            if (false) {
                                throw (Hc) null;
                            }
                            if (flags == null) {
                                break sourceCheck;
                            }
                            if (!result) {
                                break notSource;
                            }
                        } catch (Hc error) {
                            throw a(error);
                        }
                        ActionHolder source = (ActionHolder) subject;
                        Object[] args = com.jetbrains.codeWithMe.model.e.a((char) recordKeyHigh, recordKeyMiddle, recordKeyLow);
                        Method lookup = com.jetbrains.codeWithMe.model.e.d(-4504625044835822168L, key);
                        p record;
                        try {
                            record = (p) lookup.invoke(source, args);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        firstCheck: {
                            accepted: {
                                Hc error;
                                try {
                                    Boolean expected = Boolean.TRUE;
                                    Object[] infoArgs = com.jetbrains.codeWithMe.model.e.a(infoKey);
                                    Method infoGetter = com.jetbrains.codeWithMe.model.e.d(-4507150760068638247L, key);
                                    Object info;
                                    try {
                                        info = infoGetter.invoke(this, infoArgs);
                                    } catch (InvocationTargetException failure) {
                                        throw failure.getTargetException();
                                    }
                                    Object[] nameArgs = com.jetbrains.codeWithMe.model.e.a((char) nameKeyHigh, nameKeyMiddle, nameKeyLow);
                                    Method nameGetter = com.jetbrains.codeWithMe.model.e.d(-4507520362165310968L, key);
                                    String name;
                                    try {
                                        name = (String) nameGetter.invoke(info, nameArgs);
                                    } catch (InvocationTargetException failure) {
                                        throw failure.getTargetException();
                                    }
                                    Object[] checkArgs = com.jetbrains.codeWithMe.model.e.a(checkKey, new StringWrapper(name));
                                    Method check = com.jetbrains.codeWithMe.model.e.d(-4504708779590705684L, key);
                                    Object outcome;
                                    try {
                                        outcome = check.invoke(record, checkArgs);
                                    } catch (InvocationTargetException failure) {
                                        throw failure.getTargetException();
                                    }
                                    result = expected.equals(outcome);
                                    if (flags == null) {
                                        break firstCheck;
                                    }
                                    if (result) {
                                        break accepted;
                                    }
                                } catch (Hc caught) {
                                    try {
                                        throw a(caught);
                                    } catch (Hc rethrown) {
                                        error = rethrown;
                                        throw a(error);
                                    }
                                }
                                try {
                                    Object[] messageArgs = com.jetbrains.codeWithMe.model.e.a(a(2064745710 + 25367,
                                            2064745710 + 4677, (int) key), messageKey, new Object[0]);
                                    Method format = com.jetbrains.codeWithMe.model.e.d(-4511972597338410727L, key);
                                    String message;
                                    try {
                                        message = (String) format.invoke(null, messageArgs);
                                    } catch (InvocationTargetException failure) {
                                        throw failure.getTargetException();
                                    }
                                    throw new ValidationException(message);
                                } catch (Hc caught) {
                                    error = caught;
                                }
                                throw a(error);
                            }
                            Boolean expected = Boolean.TRUE;
                            Object[] factoryArgs = com.jetbrains.codeWithMe.model.e.a(null, new Class[]{},
                                    com.jetbrains.codeWithMe.model.e.c(-4376580515900186707L, key).get(null));
                            Method factory = com.jetbrains.codeWithMe.model.e.d(-4407466597758553302L, key);
                            Object created;
                            try {
                                created = factory.invoke(null, factoryArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            Function function = (Function) created;
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.e.a(checkKey, new Hz());
                            Method check = com.jetbrains.codeWithMe.model.e.d(-4504708779590705684L, key);
                            Object outcome;
                            try {
                                outcome = check.invoke(record, checkArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            Object[] applyArgs = com.jetbrains.codeWithMe.model.e.a(outcome);
                            Method apply = com.jetbrains.codeWithMe.model.e.d(-4488624937901054355L, key);
                            Object mapped;
                            try {
                                mapped = apply.invoke(function, applyArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            p wrapped = new p((char) wrapKeyHigh, wrapKeyMiddle, wrapKeyLow, mapped);
                            Object[] wrappedArgs = com.jetbrains.codeWithMe.model.e.a(checkKey, new H0());
                            Method wrappedCheck = com.jetbrains.codeWithMe.model.e.d(-4504708779590705684L, key);
                            Object wrappedOutcome;
                            try {
                                wrappedOutcome = wrappedCheck.invoke(wrapped, wrappedArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            result = expected.equals(wrappedOutcome);
                        }
                        secondCheck: {
                            notFlagged: {
                                Hc error;
                                try {
                                    if (false) {
                                        throw (Hc) null;
                                    }
                                    if (flags == null) {
                                        break secondCheck;
                                    }
                                    if (!result) {
                                        break notFlagged;
                                    }
                                } catch (Hc caught) {
                                    try {
                                        throw a(caught);
                                    } catch (Hc rethrown) {
                                        error = rethrown;
                                        throw a(error);
                                    }
                                }
                                try {
                                    Object[] messageArgs = com.jetbrains.codeWithMe.model.e.a(a(2064745710 + 25368,
                                            -2064745710 - 26700, (int) key), messageKey, new Object[0]);
                                    Method format = com.jetbrains.codeWithMe.model.e.d(-4511972597338410727L, key);
                                    String message;
                                    try {
                                        message = (String) format.invoke(null, messageArgs);
                                    } catch (InvocationTargetException failure) {
                                        throw failure.getTargetException();
                                    }
                                    throw new ValidationException(message);
                                } catch (Hc caught) {
                                    error = caught;
                                }
                                throw a(error);
                            }
                            Boolean expected = Boolean.TRUE;
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.e.a(checkKey, new Cursor2());
                            Method check = com.jetbrains.codeWithMe.model.e.d(-4504708779590705684L, key);
                            Object outcome;
                            try {
                                outcome = check.invoke(record, checkArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            result = expected.equals(outcome);
                        }
                        Hc error;
                        Hc reported;
                        rethrow: {
                            Hc wrappedError;
                            wrapError: {
                                try {
                                    if (false) {
                                        throw (Hc) null;
                                    }
                                    if (flags == null) {
                                        break sourceCheck;
                                    }
                                    if (!result) {
                                        break notSource;
                                    }
                                } catch (Hc caught) {
                                    try {
                                        throw a(caught);
                                    } catch (Hc rethrown) {
                                        wrappedError = rethrown;
                                        break wrapError;
                                    }
                                }
                                try {
                                    try {
                                        Object[] stateArgs = com.jetbrains.codeWithMe.model.e.a((char) stateKeyHigh, stateKeyMiddle, stateKeyLow);
                                        Method stateCheck = com.jetbrains.codeWithMe.model.e.d(-4504578809279603965L, key);
                                        try {
                                            result = (Boolean) stateCheck.invoke(subject, stateArgs);
                                        } catch (InvocationTargetException failure) {
                                            throw failure.getTargetException();
                                        }
                                        if (flags == null) {
                                            break sourceCheck;
                                        }
                                    } catch (Hc caught) {
                                        wrappedError = caught;
                                        break wrapError;
                                    }
                                    if (!result) {
                                        break notSource;
                                    }
                                } catch (Hc caught) {
                                    error = caught;
                                    break rethrow;
                                }
                                try {
                                    throw new MarkerException();
                                } catch (Hc caught) {
                                    reported = caught;
                                    throw a(reported);
                                }
                            }
                            try {
                                throw a(wrappedError);
                            } catch (Hc caught) {
                                error = caught;
                            }
                        }
                        try {
                            throw a(error);
                        } catch (Hc caught) {
                            reported = caught;
                        }
                        throw a(reported);
                    }
                    result = subject instanceof BoolMarker;
                }
                recordCheck: {
                    notRecord: {
                        try {
                            if (false) {
                                throw (Hc) null;
                            }
                            if (flags == null) {
                                break recordCheck;
                            }
                            if (!result) {
                                break notRecord;
                            }
                        } catch (Hc error) {
                            throw a(error);
                        }
                        BoolMarker entry = (BoolMarker) subject;
                        try {
                            Object[] matchArgs = com.jetbrains.codeWithMe.model.e.a(matchKey);
                            Method match = com.jetbrains.codeWithMe.model.e.d(-4497517131037509403L, key);
                            try {
                                result = (Boolean) match.invoke(entry, matchArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            if (flags == null) {
                                break recordCheck;
                            }
                            if (!result) {
                                break notRecord;
                            }
                        } catch (Hc error) {
                            throw a(error);
                        }
                        Object[] codeArgs = com.jetbrains.codeWithMe.model.e.a((char) codeKeyHigh, codeKeyMiddle, codeKeyLow);
                        Method codeGetter = com.jetbrains.codeWithMe.model.e.d(-4470577818370168684L, key);
                        String code;
                        try {
                            code = (String) codeGetter.invoke(entry, codeArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        StringParser parsed = new StringParser(code);
                        Object[] digestArgs = com.jetbrains.codeWithMe.model.e.a(digestKey);
                        Method digestGetter = com.jetbrains.codeWithMe.model.e.d(-4336361822308365584L, key);
                        String digest;
                        try {
                            digest = (String) digestGetter.invoke(parsed, digestArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Hc error;
                        missingDigest: {
                            String actual;
                            try {
                                if (false) {
                                    throw (Hc) null;
                                }
                                actual = digest;
                                if (flags != null) {
                                    if (actual == null) {
                                        break missingDigest;
                                    }
                                    actual = digest;
                                }
                            } catch (Hc caught) {
                                throw a(caught);
                            }
                            try {
                                Object[] infoArgs = com.jetbrains.codeWithMe.model.e.a(infoKey);
                                Method infoGetter = com.jetbrains.codeWithMe.model.e.d(-4507150760068638247L, key);
                                Object info;
                                try {
                                    info = infoGetter.invoke(this, infoArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                Object[] nameArgs = com.jetbrains.codeWithMe.model.e.a((char) nameKeyHigh, nameKeyMiddle, nameKeyLow);
                                Method nameGetter = com.jetbrains.codeWithMe.model.e.d(-4507520362165310968L, key);
                                Object name;
                                try {
                                    name = nameGetter.invoke(info, nameArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                Object[] expectedArgs = com.jetbrains.codeWithMe.model.e.a(expectedKey, name);
                                Method expectedGetter = com.jetbrains.codeWithMe.model.e.d(-4461050265435178588L, key);
                                String expectedDigest;
                                try {
                                    expectedDigest = (String) expectedGetter.invoke(null, expectedArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                result = actual.equals(expectedDigest);
                                if (flags == null) {
                                    break recordCheck;
                                }
                                if (result) {
                                    break notRecord;
                                }
                            } catch (Hc caught) {
                                try {
                                    throw a(caught);
                                } catch (Hc rethrown) {
                                    error = rethrown;
                                    throw a(error);
                                }
                            }
                        }
                        try {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.e.a(a(2064745710 + 25369, -2064745710 - 28077,
                                    (int) key), messageKey, new Object[0]);
                            Method format = com.jetbrains.codeWithMe.model.e.d(-4511972597338410727L, key);
                            String message;
                            try {
                                message = (String) format.invoke(null, messageArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            throw new ValidationException(message);
                        } catch (Hc caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    Object[] stateArgs = com.jetbrains.codeWithMe.model.e.a((char) stateKeyHigh, stateKeyMiddle, stateKeyLow);
                    Method stateCheck = com.jetbrains.codeWithMe.model.e.d(-4504578809279603965L, key);
                    try {
                        result = (Boolean) stateCheck.invoke(subject, stateArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                }
                Hc error;
                Hc reported;
                failed: {
                    try {
                        if (false) {
                            throw (Hc) null;
                        }
                        if (flags == null) {
                            return result;
                        }
                        if (!result) {
                            result = true;
                            return result;
                        }
                    } catch (Hc caught) {
                        try {
                            throw a(caught);
                        } catch (Hc rethrown) {
                            error = rethrown;
                            break failed;
                        }
                    }
                    notFinal: {
                        try {
                            try {
                                if (false) {
                                    throw (Hc) null;
                                }
                                if (!(subject instanceof F)) {
                                    break notFinal;
                                }
                            } catch (Hc caught) {
                                error = caught;
                                break failed;
                            }
                            throw new MarkerException();
                        } catch (Hc caught) {
                            reported = caught;
                            throw a(reported);
                        }
                    }
                    Object[] dateArgs = com.jetbrains.codeWithMe.model.e.a((char) dateKeyHigh, dateKeyMiddle, dateKeyLow);
                    Method dateGetter = com.jetbrains.codeWithMe.model.e.d(-4464560537616999739L, key);
                    Date date;
                    try {
                        date = (Date) dateGetter.invoke(subject, dateArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    throw new DateRecord2(expiryKey, date);
                }
                try {
                    throw a(error);
                } catch (Hc caught) {
                    reported = caught;
                }
                throw a(reported);
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        };
    }

    private static void V_7(int code) {
        long key = 51406313814871L;
        String message = String.format(a(-149813010 - -(char) -13725, -149813010 - -(char) -4365, (int) key),
                a(-149813010 - -(char) -13726, -149813010 - -(char) -14521, (int) key),
                a(-149813010 - -(char) -13723, -149813010 - -(char) -12152, (int) key));
        throw new IllegalStateException(message);
    }

    private static Exception a(Exception exception) {
        return exception;
    }

    // Decodes the table entry selected by the arguments once and caches it.
    private static String a(int id, int seed, int context) {
        int slot = (id ^ context ^ 0x2802) & 0xffff;
        if (b_2[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 66;
                    break;
                case 1:
                    shift = 30;
                    break;
                case 2:
                    shift = 37;
                    break;
                case 3:
                    shift = 65;
                    break;
                case 4:
                    shift = 123;
                    break;
                case 5:
                    shift = 93;
                    break;
                case 6:
                    shift = 114;
                    break;
                case 7:
                    shift = 143;
                    break;
                case 8:
                    shift = 32;
                    break;
                case 9:
                    shift = 179;
                    break;
                case 10:
                    shift = 202;
                    break;
                case 11:
                    shift = 17;
                    break;
                case 12:
                    shift = 128;
                    break;
                case 13:
                    shift = 182;
                    break;
                case 14:
                    shift = 212;
                    break;
                case 15:
                    shift = 239;
                    break;
                case 16:
                    shift = 5;
                    break;
                case 17:
                    shift = 210;
                    break;
                case 18:
                    shift = 85;
                    break;
                case 19:
                    shift = 142;
                    break;
                case 20:
                    shift = 129;
                    break;
                case 21:
                    shift = 183;
                    break;
                case 22:
                    shift = 120;
                    break;
                case 23:
                    shift = 163;
                    break;
                case 24:
                    shift = 127;
                    break;
                case 25:
                    shift = 130;
                    break;
                case 26:
                    shift = 233;
                    break;
                case 27:
                    shift = 89;
                    break;
                case 28:
                    shift = 63;
                    break;
                case 29:
                    shift = 78;
                    break;
                case 30:
                    shift = 112;
                    break;
                case 31:
                    shift = 229;
                    break;
                case 32:
                    shift = 230;
                    break;
                case 33:
                    shift = 55;
                    break;
                case 34:
                    shift = 159;
                    break;
                case 35:
                    shift = 82;
                    break;
                case 36:
                    shift = 138;
                    break;
                case 37:
                    shift = 169;
                    break;
                case 38:
                    shift = 23;
                    break;
                case 39:
                    shift = 226;
                    break;
                case 40:
                    shift = 33;
                    break;
                case 41:
                    shift = 97;
                    break;
                case 42:
                    shift = 250;
                    break;
                case 43:
                    shift = 194;
                    break;
                case 44:
                    shift = 214;
                    break;
                case 45:
                    shift = 119;
                    break;
                case 46:
                    shift = 67;
                    break;
                case 47:
                    shift = 54;
                    break;
                case 48:
                    shift = 90;
                    break;
                case 49:
                    shift = 14;
                    break;
                case 50:
                    shift = 203;
                    break;
                case 51:
                    shift = 53;
                    break;
                case 52:
                    shift = 246;
                    break;
                case 53:
                    shift = 0;
                    break;
                case 54:
                    shift = 21;
                    break;
                case 55:
                    shift = 50;
                    break;
                case 56:
                    shift = 28;
                    break;
                case 57:
                    shift = 96;
                    break;
                case 58:
                    shift = 248;
                    break;
                case 59:
                    shift = 148;
                    break;
                case 60:
                    shift = 103;
                    break;
                case 61:
                    shift = 213;
                    break;
                case 62:
                    shift = 100;
                    break;
                case 63:
                    shift = 190;
                    break;
                case 64:
                    shift = 141;
                    break;
                case 65:
                    shift = 81;
                    break;
                case 66:
                    shift = 41;
                    break;
                case 67:
                    shift = 133;
                    break;
                case 68:
                    shift = 236;
                    break;
                case 69:
                    shift = 205;
                    break;
                case 70:
                    shift = 146;
                    break;
                case 71:
                    shift = 16;
                    break;
                case 72:
                    shift = 101;
                    break;
                case 73:
                    shift = 136;
                    break;
                case 74:
                    shift = 168;
                    break;
                case 75:
                    shift = 27;
                    break;
                case 76:
                    shift = 255;
                    break;
                case 77:
                    shift = 95;
                    break;
                case 78:
                    shift = 10;
                    break;
                case 79:
                    shift = 238;
                    break;
                case 80:
                    shift = 99;
                    break;
                case 81:
                    shift = 107;
                    break;
                case 82:
                    shift = 84;
                    break;
                case 83:
                    shift = 3;
                    break;
                case 84:
                    shift = 211;
                    break;
                case 85:
                    shift = 172;
                    break;
                case 86:
                    shift = 44;
                    break;
                case 87:
                    shift = 7;
                    break;
                case 88:
                    shift = 157;
                    break;
                case 89:
                    shift = 207;
                    break;
                case 90:
                    shift = 61;
                    break;
                case 91:
                    shift = 86;
                    break;
                case 92:
                    shift = 188;
                    break;
                case 93:
                    shift = 155;
                    break;
                case 94:
                    shift = 209;
                    break;
                case 95:
                    shift = 45;
                    break;
                case 96:
                    shift = 94;
                    break;
                case 97:
                    shift = 60;
                    break;
                case 98:
                    shift = 11;
                    break;
                case 99:
                    shift = 104;
                    break;
                case 100:
                    shift = 91;
                    break;
                case 101:
                    shift = 6;
                    break;
                case 102:
                    shift = 201;
                    break;
                case 103:
                    shift = 113;
                    break;
                case 104:
                    shift = 181;
                    break;
                case 105:
                    shift = 164;
                    break;
                case 106:
                    shift = 109;
                    break;
                case 107:
                    shift = 251;
                    break;
                case 108:
                    shift = 174;
                    break;
                case 109:
                    shift = 253;
                    break;
                case 110:
                    shift = 199;
                    break;
                case 111:
                    shift = 216;
                    break;
                case 112:
                    shift = 221;
                    break;
                case 113:
                    shift = 220;
                    break;
                case 114:
                    shift = 121;
                    break;
                case 115:
                    shift = 215;
                    break;
                case 116:
                    shift = 49;
                    break;
                case 117:
                    shift = 20;
                    break;
                case 118:
                    shift = 178;
                    break;
                case 119:
                    shift = 29;
                    break;
                case 120:
                    shift = 219;
                    break;
                case 121:
                    shift = 110;
                    break;
                case 122:
                    shift = 166;
                    break;
                case 123:
                    shift = 4;
                    break;
                case 124:
                    shift = 243;
                    break;
                case 125:
                    shift = 151;
                    break;
                case 126:
                    shift = 52;
                    break;
                case 127:
                    shift = 149;
                    break;
                case 128:
                    shift = 231;
                    break;
                case 129:
                    shift = 79;
                    break;
                case 130:
                    shift = 125;
                    break;
                case 131:
                    shift = 18;
                    break;
                case 132:
                    shift = 156;
                    break;
                case 133:
                    shift = 57;
                    break;
                case 134:
                    shift = 147;
                    break;
                case 135:
                    shift = 232;
                    break;
                case 136:
                    shift = 191;
                    break;
                case 137:
                    shift = 193;
                    break;
                case 138:
                    shift = 177;
                    break;
                case 139:
                    shift = 34;
                    break;
                case 140:
                    shift = 241;
                    break;
                case 141:
                    shift = 186;
                    break;
                case 142:
                    shift = 13;
                    break;
                case 143:
                    shift = 126;
                    break;
                case 144:
                    shift = 254;
                    break;
                case 145:
                    shift = 245;
                    break;
                case 146:
                    shift = 242;
                    break;
                case 147:
                    shift = 69;
                    break;
                case 148:
                    shift = 187;
                    break;
                case 149:
                    shift = 9;
                    break;
                case 150:
                    shift = 195;
                    break;
                case 151:
                    shift = 122;
                    break;
                case 152:
                    shift = 158;
                    break;
                case 153:
                    shift = 131;
                    break;
                case 154:
                    shift = 111;
                    break;
                case 155:
                    shift = 234;
                    break;
                case 156:
                    shift = 98;
                    break;
                case 157:
                    shift = 185;
                    break;
                case 158:
                    shift = 83;
                    break;
                case 159:
                    shift = 19;
                    break;
                case 160:
                    shift = 162;
                    break;
                case 161:
                    shift = 150;
                    break;
                case 162:
                    shift = 36;
                    break;
                case 163:
                    shift = 58;
                    break;
                case 164:
                    shift = 198;
                    break;
                case 165:
                    shift = 75;
                    break;
                case 166:
                    shift = 46;
                    break;
                case 167:
                    shift = 223;
                    break;
                case 168:
                    shift = 224;
                    break;
                case 169:
                    shift = 154;
                    break;
                case 170:
                    shift = 196;
                    break;
                case 171:
                    shift = 175;
                    break;
                case 172:
                    shift = 225;
                    break;
                case 173:
                    shift = 167;
                    break;
                case 174:
                    shift = 237;
                    break;
                case 175:
                    shift = 62;
                    break;
                case 176:
                    shift = 184;
                    break;
                case 177:
                    shift = 59;
                    break;
                case 178:
                    shift = 124;
                    break;
                case 179:
                    shift = 73;
                    break;
                case 180:
                    shift = 134;
                    break;
                case 181:
                    shift = 72;
                    break;
                case 182:
                    shift = 173;
                    break;
                case 183:
                    shift = 249;
                    break;
                case 184:
                    shift = 227;
                    break;
                case 185:
                    shift = 200;
                    break;
                case 186:
                    shift = 22;
                    break;
                case 187:
                    shift = 165;
                    break;
                case 188:
                    shift = 108;
                    break;
                case 189:
                    shift = 240;
                    break;
                case 190:
                    shift = 235;
                    break;
                case 191:
                    shift = 204;
                    break;
                case 192:
                    shift = 217;
                    break;
                case 193:
                    shift = 88;
                    break;
                case 194:
                    shift = 247;
                    break;
                case 195:
                    shift = 192;
                    break;
                case 196:
                    shift = 160;
                    break;
                case 197:
                    shift = 56;
                    break;
                case 198:
                    shift = 139;
                    break;
                case 199:
                    shift = 47;
                    break;
                case 200:
                    shift = 170;
                    break;
                case 201:
                    shift = 43;
                    break;
                case 202:
                    shift = 74;
                    break;
                case 203:
                    shift = 42;
                    break;
                case 204:
                    shift = 15;
                    break;
                case 205:
                    shift = 161;
                    break;
                case 206:
                    shift = 64;
                    break;
                case 207:
                    shift = 137;
                    break;
                case 208:
                    shift = 51;
                    break;
                case 209:
                    shift = 102;
                    break;
                case 210:
                    shift = 1;
                    break;
                case 211:
                    shift = 222;
                    break;
                case 212:
                    shift = 38;
                    break;
                case 213:
                    shift = 145;
                    break;
                case 214:
                    shift = 71;
                    break;
                case 215:
                    shift = 171;
                    break;
                case 216:
                    shift = 92;
                    break;
                case 217:
                    shift = 180;
                    break;
                case 218:
                    shift = 39;
                    break;
                case 219:
                    shift = 197;
                    break;
                case 220:
                    shift = 80;
                    break;
                case 221:
                    shift = 8;
                    break;
                case 222:
                    shift = 68;
                    break;
                case 223:
                    shift = 76;
                    break;
                case 224:
                    shift = 228;
                    break;
                case 225:
                    shift = 106;
                    break;
                case 226:
                    shift = 117;
                    break;
                case 227:
                    shift = 252;
                    break;
                case 228:
                    shift = 218;
                    break;
                case 229:
                    shift = 12;
                    break;
                case 230:
                    shift = 31;
                    break;
                case 231:
                    shift = 189;
                    break;
                case 232:
                    shift = 206;
                    break;
                case 233:
                    shift = 25;
                    break;
                case 234:
                    shift = 105;
                    break;
                case 235:
                    shift = 40;
                    break;
                case 236:
                    shift = 70;
                    break;
                case 237:
                    shift = 115;
                    break;
                case 238:
                    shift = 77;
                    break;
                case 239:
                    shift = 26;
                    break;
                case 240:
                    shift = 144;
                    break;
                case 241:
                    shift = 116;
                    break;
                case 242:
                    shift = 152;
                    break;
                case 243:
                    shift = 24;
                    break;
                case 244:
                    shift = 135;
                    break;
                case 245:
                    shift = 118;
                    break;
                case 246:
                    shift = 153;
                    break;
                case 247:
                    shift = 208;
                    break;
                case 248:
                    shift = 35;
                    break;
                case 249:
                    shift = 244;
                    break;
                case 250:
                    shift = 2;
                    break;
                case 251:
                    shift = 176;
                    break;
                case 252:
                    shift = 48;
                    break;
                case 253:
                    shift = 87;
                    break;
                case 254:
                    shift = 140;
                    break;
                default:
                    shift = 132;
                    break;
            }
            int base = shift;
            int mixed;
            int evenKey = ((mixed = seed ^ context) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int at = index;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b_2[slot] = new String(chars).intern();
        }
        return b_2[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
