package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VU extends com.intellij.ide.remote.SessionContext {
    public static final Key<String> B;
    private com.intellij.ide.remote.Binding Q;
    private com.intellij.ide.V.m m;
    private com.intellij.ide.remote2.RemoteDialogs2 P;
    private final ConcurrentMap<String, BaseSession> n;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table used by decode().
    static {
        long seed = 128264033273568L;
        String[] table = new String[16];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0005';
        int position = -1;
        outer: while (true) {
            int salt = 13;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSalt = salt;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int saltCopy = currentSalt;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String decoded = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentStage) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < length) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[16];
                                    B = Key.create(decode(-870042660 - 7323, 870042660 - 13469, (int) seed));
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < length) {
                                        chunkLength = data.charAt(position);
                                        continue outer;
                                    }
                                    data = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u001c';
                                    position = -1;
                                    break;
                            }
                            salt = 19;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int xorSalt = currentSalt;
                    char[] target = buffer;
                    int targetIndex = index;
                    while (true) {
                        char[] targetBuffer = target;
                        int slot = targetIndex;
                        int slotSalt = xorSalt;
                        char original = target[targetIndex];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 123;
                                break;
                            case 1:
                                mask = 98;
                                break;
                            case 2:
                                mask = 59;
                                break;
                            case 3:
                                mask = 4;
                                break;
                            case 4:
                                mask = 100;
                                break;
                            case 5:
                                mask = 72;
                                break;
                            default:
                                mask = 125;
                                break;
                        }
                        targetBuffer[slot] = (char) (original ^ (slotSalt ^ mask));
                        index++;
                        if (currentSalt != 0) {
                            decoding = 1;
                            break;
                        }
                        xorSalt = currentSalt;
                        target = buffer;
                        targetIndex = currentSalt;
                    }
                }
            }
        }
    }

    public VU() {
        super();
        long key = 19853173761746L;
        long lookupKey = key ^ 0x7a7142ab59f9L;
        long mFieldKey = key ^ 0x6ed8f3321b60L;
        long qFieldKey = key ^ 0x684a26df830aL;
        long nameKey = key ^ 0x3afd9e48c1bfL;
        long sourceKey = key ^ 0x72c3d72141b5L;
        long pFieldKey = key ^ 0x2257fee0bfebL;
        try {
            n = new ConcurrentHashMap<>();
            HT installed = new HT();
            com.jetbrains.codeWithMe.model.e.c(-6379375520944302091L, key).set(null, installed);
            String[] guard = BaseSession.V_19();
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(ApplicationNamesInfo.getInstance()
                    .getLowercaseProductName(), lookupKey);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(-6408710715872965380L, key);
            com.intellij.ide.remote.ActionTarget instance;
            String[] guardRef;
            try {
                instance = (com.intellij.ide.remote.ActionTarget) lookupMethod.invoke(null, lookupArgs);
                guardRef = guard;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            resolved: {
                try {
                    if (guardRef == null) {
                        return;
                    }
                    if (instance != null) {
                        break resolved;
                    }
                } catch (IllegalStateException ex) {
                    throw passThrough(ex);
                }
                instance = (com.intellij.ide.remote.ActionTarget) com.jetbrains.codeWithMe.model.e.c(-6408631185801141825L, key).get(null);
            }
            m = new Hs(instance, mFieldKey);
            Q = new com.intellij.ide.remote.Binding(qFieldKey, instance);
            com.intellij.ide.remote.ActionTarget receiver = instance;
            Object[] nameArgs = com.jetbrains.codeWithMe.model.e.a(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.e.d(-6390055059805508170L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(receiver, nameArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            P = new com.intellij.ide.remote2.RemoteDialogs2(pFieldKey, new com.intellij.ide.license.ModelFactory(sourceKey, name));
            com.jetbrains.codeWithMe.model.e.c(-6391924274914901004L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static synchronized VU V_11(long key) {
        try {
            long checkKey = key ^ 0x4d5d64ef9167L;
            long existingKey = key ^ 0x248d6a79d13fL;
            long registerKey = key ^ 0x26f2b8f28a28L;
            String[] guard = BaseSession.V_19();
            com.intellij.ide.remote.SessionContext instance;
            lookup: {
                try {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.e.a(checkKey);
                    Method checkMethod = com.jetbrains.codeWithMe.model.e.d(-1755199657948969107L, key);
                    boolean present;
                    try {
                        present = (Boolean) checkMethod.invoke(null, checkArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (present) {
                        Object[] existingArgs = com.jetbrains.codeWithMe.model.e.a(existingKey);
                        Method existingMethod = com.jetbrains.codeWithMe.model.e.d(-1797270262266033117L, key);
                        try {
                            instance = (com.intellij.ide.remote.SessionContext) existingMethod.invoke(null, existingArgs);
                            break lookup;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                } catch (IllegalStateException ex) {
                    throw passThrough(ex);
                }
                Object[] registerArgs = com.jetbrains.codeWithMe.model.e.a(new VU(), registerKey);
                Method registerMethod = com.jetbrains.codeWithMe.model.e.d(-1755259399195278518L, key);
                try {
                    instance = (com.intellij.ide.remote.SessionContext) registerMethod.invoke(null, registerArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            com.intellij.ide.remote.SessionContext found = instance;
            com.intellij.ide.remote.SessionContext result;
            checked: {
                IllegalStateException failure;
                try {
                    result = found;
                    if (guard == null) {
                        break checked;
                    }
                    if (!(result instanceof VU)) {
                        return null;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalStateException recaught) {
                        failure = recaught;
                        throw passThrough(failure);
                    }
                }
                try {
                    result = found;
                    break checked;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            return (VU) result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public BaseSession V(long key, String name, Function function) {
        try {
            Object sessions = com.jetbrains.codeWithMe.model.e.c(-7383028233895649642L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.a(name, function);
            Method method = com.jetbrains.codeWithMe.model.e.d(-7383369758625594458L, key);
            Object result;
            try {
                result = method.invoke(sessions, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (BaseSession) result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public BaseSession H(long key, String name) {
        try {
            Object sessions = com.jetbrains.codeWithMe.model.e.c(-9081785167203580181L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.a(name);
            Method method = com.jetbrains.codeWithMe.model.e.d(-9082546772506137378L, key);
            Object result;
            try {
                result = method.invoke(sessions, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (BaseSession) result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public BaseSession V(long key, String name) {
        try {
            long entryKey = key ^ 0x213521514001L;
            String[] guard = BaseSession.V_19();
            Object sessions = com.jetbrains.codeWithMe.model.e.c(-6281652188810743857L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.a(name);
            Method method = com.jetbrains.codeWithMe.model.e.d(-6282342994264249610L, key);
            Object result;
            try {
                result = method.invoke(sessions, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            BaseSession entry = (BaseSession) result;
            String[] guardRef = guard;
            BaseSession found;
            IllegalStateException failure;
            try {
                found = entry;
                if (guardRef == null) {
                    return found;
                }
                if (found == null) {
                    found = entry;
                    return found;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw passThrough(caught);
                } catch (IllegalStateException recaught) {
                    failure = recaught;
                    throw passThrough(failure);
                }
            }
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.e.a(entryKey);
                Method entryMethod = com.jetbrains.codeWithMe.model.e.d(-6282268123857115002L, key);
                try {
                    entryMethod.invoke(entry, entryArgs);
                    found = entry;
                    return found;
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public Iterable V_4(char keyHigh, int keyMiddle, int keyLow) {
        try {
            // The three parameters are the parts of one packed lookup key.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.e.d();
                Method method = com.jetbrains.codeWithMe.model.e.d(4938273582610366873L, key);
                List plugins;
                try {
                    plugins = (List) method.invoke(null, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (keyMiddle >= 0 && plugins == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(0);
                    Method reportMethod = com.jetbrains.codeWithMe.model.e.d(4969560874148516518L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return plugins;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public boolean n_3(long key) {
        try {
            String[] guard = BaseSession.V_19();
            try {
                Object holder = com.jetbrains.codeWithMe.model.e.c(-3892511126923637017L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.e.d();
                Method method = com.jetbrains.codeWithMe.model.e.d(-3907106661912957326L, key);
                boolean result;
                try {
                    result = (Boolean) method.invoke(holder, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (guard != null) {
                    result = !result;
                }
                return result;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void V(@Nullable String first, @Nullable String second, long key, com.intellij.ide.V.s token) {}

    @Override
    public void V(@NotNull com.intellij.ide.remote.Descriptor item, char keyHigh, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                if (item == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.e.a(1);
                    Method method = com.jetbrains.codeWithMe.model.e.d(4137473427693121338L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.licensing.LicenseHandle V_6(long key) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-4533383099510441873L,
                    key).get(this));
            Method method = com.jetbrains.codeWithMe.model.e.d(-4533207104108271496L, key);
            try {
                return (com.intellij.ide.licensing.LicenseHandle) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private com.intellij.ide.licensing.LicenseHandle V(com.intellij.ide.remote2.RemoteDialogs2 state) {
        return new VK(this, state);
    }

    @Override
    @NotNull
    public com.intellij.ide.remote.Binding V_5(long key) {
        try {
            long entryKey = key ^ 0L;
            String[] guard = BaseSession.V_19();
            Object sessions = com.jetbrains.codeWithMe.model.e.c(6779370647855929609L, key).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.e.d();
            Method valuesMethod = com.jetbrains.codeWithMe.model.e.d(6779478349432474760L, key);
            Object values;
            try {
                values = valuesMethod.invoke(sessions, valuesArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.e.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(6815757008533654287L, key);
            Iterator iterator;
            String[] guardRef;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                guardRef = guard;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object current;
            found: {
                empty: {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        Object[] hasNextArgs = guardRef;
                        if (key > 0L) {
                            if (hasNextArgs == null) {
                                break found;
                            }
                            hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                        }
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(6817508236549986825L, key);
                        Object receiver = current;
                        Object[] receiverArgs = hasNextArgs;
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(receiver, receiverArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!hasNext) {
                            break empty;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException recaught) {
                            failure = recaught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.e.d(6817551077979488486L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                try {
                    com.intellij.ide.remote.Binding fallback = (com.intellij.ide.remote.Binding) com.jetbrains.codeWithMe.model.e.c(6779555245880261081L,
                            key).get(this);
                    if (key > 0L && fallback == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(3);
                        Method reportMethod = com.jetbrains.codeWithMe.model.e.d(6779410000657729604L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    return fallback;
                } catch (IllegalStateException ex) {
                    throw passThrough(ex);
                }
            }
            BaseSession entry = (BaseSession) current;
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.e.a(entryKey);
                Method entryMethod = com.jetbrains.codeWithMe.model.e.d(6793986218804128033L, key);
                com.intellij.ide.remote.Binding result;
                try {
                    result = (com.intellij.ide.remote.Binding) entryMethod.invoke(entry, entryArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(2);
                    Method reportMethod = com.jetbrains.codeWithMe.model.e.d(6779410000657729604L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public String V_7(long key) {
        try {
            long modelKey = key ^ 0x189045bf1d79L;
            int modelKeyHigh = (int) (modelKey >>> 48);
            int modelKeyMiddle = (int) (modelKey << 16 >>> 32);
            int modelKeyLow = (int) (modelKey << 48 >>> 48);
            long valueKey = key ^ 0x36625098d247L;
            long textKey = key ^ 0x616473f9f359L;
            Object[] modelArgs = com.jetbrains.codeWithMe.model.e.a((char) modelKeyHigh, modelKeyMiddle, modelKeyLow);
            Method modelMethod = com.jetbrains.codeWithMe.model.e.d(-7644108529169251910L, key);
            Object model;
            try {
                model = modelMethod.invoke(this, modelArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] valueArgs = com.jetbrains.codeWithMe.model.e.a(valueKey);
            Method valueMethod = com.jetbrains.codeWithMe.model.e.d(-7691793173646651925L, key);
            Object value;
            try {
                value = valueMethod.invoke(model, valueArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] textArgs = com.jetbrains.codeWithMe.model.e.a(textKey);
            Method textMethod = com.jetbrains.codeWithMe.model.e.d(-7658462019453198512L, key);
            String text;
            try {
                text = (String) textMethod.invoke(value, textArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return text + decode(-2131722480 + -(char) -1668, 2131722480 + (char) -16438, (int) key);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.V.m V(char keyHigh, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long entryKey = key ^ 0L;
            int entryKeyHigh = (int) (entryKey >>> 48);
            int entryKeyMiddle = (int) (entryKey << 16 >>> 32);
            int entryKeyLow = (int) (entryKey << 48 >>> 48);
            String[] guard = BaseSession.V_19();
            Object sessions = com.jetbrains.codeWithMe.model.e.c(-8606000730126921843L, key).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.e.d();
            Method valuesMethod = com.jetbrains.codeWithMe.model.e.d(-8605827059660482036L, key);
            Object values;
            try {
                values = valuesMethod.invoke(sessions, valuesArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.e.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(-8641826445067887221L, key);
            Iterator iterator;
            String[] guardRef;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                guardRef = guard;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object current;
            found: {
                empty: {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        Object[] hasNextArgs = guardRef;
                        if (keyMiddle >= 0) {
                            if (hasNextArgs == null) {
                                break found;
                            }
                            hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                        }
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(-8639916329299784563L, key);
                        Object receiver = current;
                        Object[] receiverArgs = hasNextArgs;
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(receiver, receiverArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!hasNext) {
                            break empty;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException recaught) {
                            failure = recaught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.e.d(-8639961457927301534L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                try {
                    com.intellij.ide.V.m fallback = (com.intellij.ide.V.m) com.jetbrains.codeWithMe.model.e.c(-8606305256352176173L,
                            key).get(this);
                    if (keyMiddle >= 0 && fallback == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(5);
                        Method reportMethod = com.jetbrains.codeWithMe.model.e.d(-8606041083596595520L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    return fallback;
                } catch (IllegalStateException ex) {
                    throw passThrough(ex);
                }
            }
            BaseSession entry = (BaseSession) current;
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.e.a((char) entryKeyHigh, entryKeyMiddle, entryKeyLow);
                Method entryMethod = com.jetbrains.codeWithMe.model.e.d(-8630629697550837118L, key);
                com.intellij.ide.V.m model;
                try {
                    model = (com.intellij.ide.V.m) entryMethod.invoke(entry, entryArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (keyMiddle > 0 && model == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(4);
                    Method reportMethod = com.jetbrains.codeWithMe.model.e.d(-8606041083596595520L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return model;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public Deferred V_9(long key) {
        try {
            long asyncKey = key ^ 0x5290b8ea8d57L;
            try {
                Object[] asyncArgs = com.jetbrains.codeWithMe.model.e.a(GlobalScope.INSTANCE, (Supplier<List>) () -> {
                    try {
                        long lambdaKey = 111121930586078L;
                        long loadKey = lambdaKey ^ 0x17e2bc1714a6L;
                        long awaitKey = lambdaKey ^ 0x4bbd097c71f3L;
                        String[] guard = BaseSession.V_19();
                        SmartList list = new SmartList();
                        Object sessions = com.jetbrains.codeWithMe.model.e.c(433018439211925790L, lambdaKey).get(this);
                        Object[] valuesArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method valuesMethod = com.jetbrains.codeWithMe.model.e.d(433121775750845599L, lambdaKey);
                        Object values;
                        try {
                            values = valuesMethod.invoke(sessions, valuesArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(468696196589114136L, lambdaKey);
                        Iterator iterator;
                        String[] guardRef;
                        try {
                            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                            guardRef = guard;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        SmartList result;
                        while (true) {
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(471732032404111902L, lambdaKey);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                            Method nextMethod = com.jetbrains.codeWithMe.model.e.d(471616562421225713L, lambdaKey);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            BaseSession entry = (BaseSession) next;
                            Object[] loadArgs = com.jetbrains.codeWithMe.model.e.a(loadKey);
                            Method loadMethod = com.jetbrains.codeWithMe.model.e.d(465839512599078767L, lambdaKey);
                            Deferred pending;
                            try {
                                pending = (Deferred) loadMethod.invoke(entry, loadArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            try {
                                Object[] awaitArgs = com.jetbrains.codeWithMe.model.e.a(awaitKey, pending);
                                Method awaitMethod = com.jetbrains.codeWithMe.model.e.d(439913265297503841L, lambdaKey);
                                try {
                                    awaitMethod.invoke(null, awaitArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                result = list;
                                if (guardRef == null) {
                                    return result;
                                }
                                Object[] addArgs = com.jetbrains.codeWithMe.model.e.a(pending.getCompleted());
                                Method addMethod = com.jetbrains.codeWithMe.model.e.d(464218933659837833L, lambdaKey);
                                SmartList target = result;
                                try {
                                    addMethod.invoke(target, addArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (guardRef != null) {
                                    continue;
                                }
                            } catch (IllegalStateException ex) {
                                throw passThrough(ex);
                            }
                            break;
                        }
                        result = list;
                        return result;
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                }, asyncKey);
                Method asyncMethod = com.jetbrains.codeWithMe.model.e.d(1344006280927994849L, key);
                Deferred deferred;
                try {
                    deferred = (Deferred) asyncMethod.invoke(null, asyncArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && deferred == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(6);
                    Method reportMethod = com.jetbrains.codeWithMe.model.e.d(1343217069566067957L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return deferred;
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void V(char keyHigh, @NotNull Future future, @NotNull com.intellij.ide.remote2.ApplicationCallback callback, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                if (callback == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(7);
                    Method reportMethod = com.jetbrains.codeWithMe.model.e.d(-1982864111965375958L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } catch (IllegalStateException ex) {
                throw passThrough(ex);
            }
            SwingUtilities.invokeLater(new HH(future, callback));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    static Iterator V(@NotNull char keyHigh, int keyMiddle, int keyLow, @NotNull Collection collection) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            String[] guard = BaseSession.V_19();
            Object source;
            loaded: {
                checked: {
                    IllegalStateException failure;
                    try {
                        source = collection;
                        if (guard == null) {
                            break loaded;
                        }
                        if (source != null) {
                            break checked;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException recaught) {
                            failure = recaught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(8);
                        Method reportMethod = com.jetbrains.codeWithMe.model.e.d(-7632062840803065788L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                            break checked;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
                Object[] joinArgs = com.jetbrains.codeWithMe.model.e.d();
                Method joinMethod = com.jetbrains.codeWithMe.model.e.d(-7630903655132185546L, key);
                try {
                    source = (Object) joinMethod.invoke(enabledPluginRawList, joinArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            List plugins = (List) source;
            Object[] streamArgs = com.jetbrains.codeWithMe.model.e.d();
            Method streamMethod = com.jetbrains.codeWithMe.model.e.d(-7629252486624965301L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(collection, streamArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.e.a((Function<com.intellij.ide.license.SessionContext, PluginId>) entry -> {
                try {
                    long entryKey = 60704710517761L;
                    Object[] idArgs = com.jetbrains.codeWithMe.model.e.a(entryKey ^ 0x5fac217e910aL);
                    Method idMethod = com.jetbrains.codeWithMe.model.e.d(-1890835989024256220L, entryKey);
                    try {
                        return (PluginId) idMethod.invoke(entry, idArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            Method mapMethod = com.jetbrains.codeWithMe.model.e.d(-7633988205243017262L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(stream, mapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] collectorArgs = com.jetbrains.codeWithMe.model.e.d();
            Method collectorMethod = com.jetbrains.codeWithMe.model.e.d(-7632392855170900597L, key);
            Object collector;
            try {
                collector = collectorMethod.invoke(null, collectorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] collectArgs = com.jetbrains.codeWithMe.model.e.a(collector);
            Method collectMethod = com.jetbrains.codeWithMe.model.e.d(-7637771879541221515L, key);
            Object collected;
            try {
                collected = collectMethod.invoke(mapped, collectArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Set requestedIds = (Set) collected;
            ArrayList result = new ArrayList<>(collection);
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.e.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(-7593265586544826145L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(plugins, iteratorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(-7594021507424431607L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Iterator current = null;
                int finished;
                if (hasNext) {
                    current = iterator;
                    finished = 0;
                } else {
                    finished = 1;
                }
                while (true) {
                    if (finished != 0) {
                        Object[] resultIteratorArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method resultIteratorMethod = com.jetbrains.codeWithMe.model.e.d(-7593265586544826145L, key);
                        try {
                            current = (Iterator) resultIteratorMethod.invoke(result, resultIteratorArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (keyMiddle < 0) {
                            finished = 0;
                            continue;
                        }
                    } else if (keyMiddle > 0 && guard != null) {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.e.d(-7593925869453031194L, key);
                        Iterator pluginIterator = current;
                        Object next;
                        try {
                            next = nextMethod.invoke(pluginIterator, nextArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        Object[] containsArgs = com.jetbrains.codeWithMe.model.e.a(descriptor.getPluginId());
                        Method containsMethod = com.jetbrains.codeWithMe.model.e.d(-7634795750226493827L, key);
                        boolean requested;
                        try {
                            requested = (Boolean) containsMethod.invoke(requestedIds, containsArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!requested) {
                            String productCode = descriptor.getProductCode();
                            try {
                                if (productCode != null) {
                                    Object[] convertArgs = com.jetbrains.codeWithMe.model.e.a(descriptor);
                                    Method convertMethod = com.jetbrains.codeWithMe.model.e.d(-7637171281862571981L, key);
                                    Object converted;
                                    try {
                                        converted = convertMethod.invoke(null, convertArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] addArgs = com.jetbrains.codeWithMe.model.e.a(converted);
                                    Method addMethod = com.jetbrains.codeWithMe.model.e.d(-7609310076454914658L, key);
                                    try {
                                        addMethod.invoke(result, addArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                }
                            } catch (IllegalStateException ex) {
                                throw passThrough(ex);
                            }
                        }
                        if (guard == null) {
                            finished = 1;
                            continue;
                        }
                        break;
                    }
                    try {
                        if (keyLow >= 0 && current == null) {
                            Object[] reportArgs = com.jetbrains.codeWithMe.model.e.a(9);
                            Method reportMethod = com.jetbrains.codeWithMe.model.e.d(-7632062840803065788L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        return current;
                    } catch (IllegalStateException ex) {
                        throw passThrough(ex);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Reports a null argument or return value; the code selects which one.
    private static void H(int code) {
        long seed = 136849913898210L;
        String[] guard = BaseSession.V_19();
        String format;
        formatChosen: {
            try {
                switch (code) {
                    case 1:
                    case 7:
                    case 8:
                        break;
                    default:
                        format = decode(-629004930 + -(char) -20418, -629004930 + -(char) -12773, (int) seed);
                        break formatChosen;
                }
            } catch (IllegalStateException failure) {
                throw passThrough(failure);
            }
            format = decode(-629004930 + -(char) -20419, 629136000 - (char) -7423, (int) seed);
        }
        int size;
        sizeChosen: {
            IllegalStateException failure;
            try {
                size = code;
                if (guard == null) {
                    break sizeChosen;
                }
                switch (size) {
                    case 1:
                    case 7:
                    case 8:
                        size = 3;
                        break sizeChosen;
                    default:
                        break;
                }
            } catch (IllegalStateException cause) {
                try {
                    throw passThrough(cause);
                } catch (IllegalStateException problem) {
                    failure = problem;
                    throw passThrough(failure);
                }
            }
            try {
                size = 2;
                break sizeChosen;
            } catch (IllegalStateException cause) {
                failure = cause;
            }
            throw passThrough(failure);
        }
        Object[] args;
        firstArg: {
            IllegalStateException failure;
            firstArgCase8: {
                IllegalStateException cause;
                firstArgFailed: {
                    firstArgCase17: {
                        IllegalStateException problem;
                        firstArgRetry: {
                            try {
                                args = new Object[size];
                                if (guard == null) {
                                    break firstArg;
                                }
                                switch (code) {
                                    case 1:
                                    case 7:
                                        break firstArgCase17;
                                    case 8:
                                        break firstArgCase8;
                                    default:
                                        break;
                                }
                            } catch (IllegalStateException fault) {
                                try {
                                    throw passThrough(fault);
                                } catch (IllegalStateException issue) {
                                    problem = issue;
                                    break firstArgRetry;
                                }
                            }
                            try {
                                try {
                                    args[0] = decode(-629004930 + -(char) -20424, 629004930 + (char) -16325, (int) seed);
                                    if (guard == null) {
                                        break firstArgCase17;
                                    }
                                    break firstArg;
                                } catch (IllegalStateException fault) {
                                    problem = fault;
                                }
                            } catch (IllegalStateException fault) {
                                cause = fault;
                                break firstArgFailed;
                            }
                        }
                        try {
                            throw passThrough(problem);
                        } catch (IllegalStateException fault) {
                            cause = fault;
                            break firstArgFailed;
                        }
                    }
                    try {
                        try {
                            args[0] = decode(-629004930 + -(char) -20425, 629004930 + (char) -6287, (int) seed);
                            if (guard == null) {
                                break firstArgCase8;
                            }
                            break firstArg;
                        } catch (IllegalStateException problem) {
                            cause = problem;
                        }
                    } catch (IllegalStateException problem) {
                        failure = problem;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(cause);
                } catch (IllegalStateException problem) {
                    failure = problem;
                    throw passThrough(failure);
                }
            }
            try {
                args[0] = decode(-629004930 + -(char) -20422, -629004930 + -(char) -75, (int) seed);
                break firstArg;
            } catch (IllegalStateException cause) {
                failure = cause;
            }
            throw passThrough(failure);
        }
        secondArg: {
            IllegalStateException failure;
            secondArgCase9: {
                IllegalStateException cause;
                secondArgFailed9: {
                    secondArgCase6: {
                        IllegalStateException problem;
                        secondArgFailed6: {
                            secondArgCase45: {
                                IllegalStateException fault;
                                secondArgFailed45: {
                                    secondArgCase23: {
                                        IllegalStateException issue;
                                        secondArgRetry: {
                                            try {
                                                switch (code) {
                                                    case 1:
                                                    case 7:
                                                    case 8:
                                                        break;
                                                    case 2:
                                                    case 3:
                                                        break secondArgCase23;
                                                    case 4:
                                                    case 5:
                                                        break secondArgCase45;
                                                    case 6:
                                                        break secondArgCase6;
                                                    case 9:
                                                        break secondArgCase9;
                                                    default:
                                                        args[1] = decode(-629004930 + -(char) -20423,
                                                                -629004930 + -(char) -6330, (int) seed);
                                                        if (guard == null) {
                                                            break;
                                                        }
                                                        break secondArg;
                                                }
                                            } catch (IllegalStateException caught) {
                                                try {
                                                    throw passThrough(caught);
                                                } catch (IllegalStateException recaught) {
                                                    issue = recaught;
                                                    break secondArgRetry;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[1] = decode(-629004930 + -(char) -20428, 629004930 + (char) -13670,
                                                            (int) seed);
                                                    if (guard == null) {
                                                        break secondArgCase23;
                                                    }
                                                    break secondArg;
                                                } catch (IllegalStateException caught) {
                                                    issue = caught;
                                                }
                                            } catch (IllegalStateException caught) {
                                                fault = caught;
                                                break secondArgFailed45;
                                            }
                                        }
                                        try {
                                            throw passThrough(issue);
                                        } catch (IllegalStateException caught) {
                                            fault = caught;
                                            break secondArgFailed45;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = decode(-629004930 + -(char) -20429, -629004930 + -(char) -20884, (int) seed);
                                            if (guard == null) {
                                                break secondArgCase45;
                                            }
                                            break secondArg;
                                        } catch (IllegalStateException issue) {
                                            fault = issue;
                                        }
                                    } catch (IllegalStateException issue) {
                                        problem = issue;
                                        break secondArgFailed6;
                                    }
                                }
                                try {
                                    throw passThrough(fault);
                                } catch (IllegalStateException issue) {
                                    problem = issue;
                                    break secondArgFailed6;
                                }
                            }
                            try {
                                try {
                                    args[1] = decode(-629004930 + -(char) -20426, 629004930 + (char) -15772, (int) seed);
                                    if (guard == null) {
                                        break secondArgCase6;
                                    }
                                    break secondArg;
                                } catch (IllegalStateException fault) {
                                    problem = fault;
                                }
                            } catch (IllegalStateException fault) {
                                cause = fault;
                                break secondArgFailed9;
                            }
                        }
                        try {
                            throw passThrough(problem);
                        } catch (IllegalStateException fault) {
                            cause = fault;
                            break secondArgFailed9;
                        }
                    }
                    try {
                        try {
                            args[1] = decode(-629004930 + -(char) -20427, -629004930 + -(char) -12222, (int) seed);
                            if (guard == null) {
                                break secondArgCase9;
                            }
                            break secondArg;
                        } catch (IllegalStateException problem) {
                            cause = problem;
                        }
                    } catch (IllegalStateException problem) {
                        failure = problem;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(cause);
                } catch (IllegalStateException problem) {
                    failure = problem;
                    throw passThrough(failure);
                }
            }
            try {
                args[1] = decode(-629004930 + -(char) -20432, 629004930 + (char) -18548, (int) seed);
                break secondArg;
            } catch (IllegalStateException cause) {
                failure = cause;
            }
            throw passThrough(failure);
        }
        thirdArg: {
            IllegalStateException failure;
            thirdArgCase8: {
                IllegalStateException cause;
                thirdArgFailed: {
                    thirdArgCase7: {
                        IllegalStateException problem;
                        thirdArgRetry: {
                            try {
                                switch (code) {
                                    case 1:
                                        break;
                                    case 7:
                                        break thirdArgCase7;
                                    case 8:
                                        break thirdArgCase8;
                                    default:
                                        if (guard == null) {
                                            break;
                                        }
                                        break thirdArg;
                                }
                            } catch (IllegalStateException fault) {
                                try {
                                    throw passThrough(fault);
                                } catch (IllegalStateException issue) {
                                    problem = issue;
                                    break thirdArgRetry;
                                }
                            }
                            try {
                                try {
                                    args[2] = decode(-629004930 + -(char) -20433, -629136000 - -(char) -5006, (int) seed);
                                    if (guard == null) {
                                        break thirdArgCase7;
                                    }
                                    break thirdArg;
                                } catch (IllegalStateException fault) {
                                    problem = fault;
                                }
                            } catch (IllegalStateException fault) {
                                cause = fault;
                                break thirdArgFailed;
                            }
                        }
                        try {
                            throw passThrough(problem);
                        } catch (IllegalStateException fault) {
                            cause = fault;
                            break thirdArgFailed;
                        }
                    }
                    try {
                        try {
                            args[2] = decode(-629004930 + -(char) -20430, -629004930 + -(char) -3544, (int) seed);
                            if (guard == null) {
                                break thirdArgCase8;
                            }
                            break thirdArg;
                        } catch (IllegalStateException problem) {
                            cause = problem;
                        }
                    } catch (IllegalStateException problem) {
                        failure = problem;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw passThrough(cause);
                } catch (IllegalStateException problem) {
                    failure = problem;
                    throw passThrough(failure);
                }
            }
            try {
                args[2] = decode(-629004930 + -(char) -20431, 629004930 + (char) -4464, (int) seed);
                break thirdArg;
            } catch (IllegalStateException cause) {
                failure = cause;
            }
            throw passThrough(failure);
        }
        RuntimeException exception;
        exceptionChosen: {
            String message;
            try {
                message = String.format(format, args);
                switch (code) {
                    case 1:
                    case 7:
                    case 8:
                        break;
                    default:
                        exception = new IllegalStateException(message);
                        break exceptionChosen;
                }
            } catch (IllegalStateException failure) {
                throw passThrough(failure);
            }
            exception = new IllegalArgumentException(message);
        }
        throw exception;
    }

    private static IllegalStateException passThrough(IllegalStateException exception) {
        return exception;
    }

    // Decodes one entry of the string table and caches the result.
    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x11a0) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 248;
                    break;
                case 1:
                    shift = 93;
                    break;
                case 2:
                    shift = 177;
                    break;
                case 3:
                    shift = 104;
                    break;
                case 4:
                    shift = 179;
                    break;
                case 5:
                    shift = 116;
                    break;
                case 6:
                    shift = 54;
                    break;
                case 7:
                    shift = 149;
                    break;
                case 8:
                    shift = 183;
                    break;
                case 9:
                    shift = 132;
                    break;
                case 10:
                    shift = 50;
                    break;
                case 11:
                    shift = 16;
                    break;
                case 12:
                    shift = 232;
                    break;
                case 13:
                    shift = 24;
                    break;
                case 14:
                    shift = 166;
                    break;
                case 15:
                    shift = 67;
                    break;
                case 16:
                    shift = 182;
                    break;
                case 17:
                    shift = 207;
                    break;
                case 18:
                    shift = 88;
                    break;
                case 19:
                    shift = 20;
                    break;
                case 20:
                    shift = 94;
                    break;
                case 21:
                    shift = 31;
                    break;
                case 22:
                    shift = 90;
                    break;
                case 23:
                    shift = 253;
                    break;
                case 24:
                    shift = 163;
                    break;
                case 25:
                    shift = 231;
                    break;
                case 26:
                    shift = 239;
                    break;
                case 27:
                    shift = 215;
                    break;
                case 28:
                    shift = 63;
                    break;
                case 29:
                    shift = 133;
                    break;
                case 30:
                    shift = 122;
                    break;
                case 31:
                    shift = 174;
                    break;
                case 32:
                    shift = 131;
                    break;
                case 33:
                    shift = 213;
                    break;
                case 34:
                    shift = 96;
                    break;
                case 35:
                    shift = 251;
                    break;
                case 36:
                    shift = 18;
                    break;
                case 37:
                    shift = 254;
                    break;
                case 38:
                    shift = 41;
                    break;
                case 39:
                    shift = 252;
                    break;
                case 40:
                    shift = 51;
                    break;
                case 41:
                    shift = 234;
                    break;
                case 42:
                    shift = 125;
                    break;
                case 43:
                    shift = 184;
                    break;
                case 44:
                    shift = 36;
                    break;
                case 45:
                    shift = 190;
                    break;
                case 46:
                    shift = 156;
                    break;
                case 47:
                    shift = 26;
                    break;
                case 48:
                    shift = 152;
                    break;
                case 49:
                    shift = 228;
                    break;
                case 50:
                    shift = 83;
                    break;
                case 51:
                    shift = 39;
                    break;
                case 52:
                    shift = 186;
                    break;
                case 53:
                    shift = 71;
                    break;
                case 54:
                    shift = 151;
                    break;
                case 55:
                    shift = 99;
                    break;
                case 56:
                    shift = 187;
                    break;
                case 57:
                    shift = 124;
                    break;
                case 58:
                    shift = 78;
                    break;
                case 59:
                    shift = 203;
                    break;
                case 60:
                    shift = 236;
                    break;
                case 61:
                    shift = 223;
                    break;
                case 62:
                    shift = 119;
                    break;
                case 63:
                    shift = 194;
                    break;
                case 64:
                    shift = 68;
                    break;
                case 65:
                    shift = 235;
                    break;
                case 66:
                    shift = 230;
                    break;
                case 67:
                    shift = 224;
                    break;
                case 68:
                    shift = 111;
                    break;
                case 69:
                    shift = 49;
                    break;
                case 70:
                    shift = 244;
                    break;
                case 71:
                    shift = 241;
                    break;
                case 72:
                    shift = 3;
                    break;
                case 73:
                    shift = 189;
                    break;
                case 74:
                    shift = 165;
                    break;
                case 75:
                    shift = 105;
                    break;
                case 76:
                    shift = 198;
                    break;
                case 77:
                    shift = 153;
                    break;
                case 78:
                    shift = 199;
                    break;
                case 79:
                    shift = 178;
                    break;
                case 80:
                    shift = 80;
                    break;
                case 81:
                    shift = 59;
                    break;
                case 82:
                    shift = 225;
                    break;
                case 83:
                    shift = 188;
                    break;
                case 84:
                    shift = 52;
                    break;
                case 85:
                    shift = 167;
                    break;
                case 86:
                    shift = 42;
                    break;
                case 87:
                    shift = 13;
                    break;
                case 88:
                    shift = 121;
                    break;
                case 89:
                    shift = 84;
                    break;
                case 90:
                    shift = 30;
                    break;
                case 91:
                    shift = 70;
                    break;
                case 92:
                    shift = 101;
                    break;
                case 93:
                    shift = 53;
                    break;
                case 94:
                    shift = 181;
                    break;
                case 95:
                    shift = 140;
                    break;
                case 96:
                    shift = 127;
                    break;
                case 97:
                    shift = 35;
                    break;
                case 98:
                    shift = 171;
                    break;
                case 99:
                    shift = 115;
                    break;
                case 100:
                    shift = 87;
                    break;
                case 101:
                    shift = 211;
                    break;
                case 102:
                    shift = 118;
                    break;
                case 103:
                    shift = 2;
                    break;
                case 104:
                    shift = 155;
                    break;
                case 105:
                    shift = 38;
                    break;
                case 106:
                    shift = 69;
                    break;
                case 107:
                    shift = 58;
                    break;
                case 108:
                    shift = 214;
                    break;
                case 109:
                    shift = 37;
                    break;
                case 110:
                    shift = 180;
                    break;
                case 111:
                    shift = 74;
                    break;
                case 112:
                    shift = 107;
                    break;
                case 113:
                    shift = 158;
                    break;
                case 114:
                    shift = 109;
                    break;
                case 115:
                    shift = 168;
                    break;
                case 116:
                    shift = 250;
                    break;
                case 117:
                    shift = 103;
                    break;
                case 118:
                    shift = 233;
                    break;
                case 119:
                    shift = 240;
                    break;
                case 120:
                    shift = 29;
                    break;
                case 121:
                    shift = 73;
                    break;
                case 122:
                    shift = 205;
                    break;
                case 123:
                    shift = 136;
                    break;
                case 124:
                    shift = 0;
                    break;
                case 125:
                    shift = 130;
                    break;
                case 126:
                    shift = 162;
                    break;
                case 127:
                    shift = 48;
                    break;
                case 128:
                    shift = 56;
                    break;
                case 129:
                    shift = 218;
                    break;
                case 130:
                    shift = 117;
                    break;
                case 131:
                    shift = 114;
                    break;
                case 132:
                    shift = 11;
                    break;
                case 133:
                    shift = 106;
                    break;
                case 134:
                    shift = 164;
                    break;
                case 135:
                    shift = 157;
                    break;
                case 136:
                    shift = 148;
                    break;
                case 137:
                    shift = 197;
                    break;
                case 138:
                    shift = 89;
                    break;
                case 139:
                    shift = 142;
                    break;
                case 140:
                    shift = 255;
                    break;
                case 141:
                    shift = 91;
                    break;
                case 142:
                    shift = 141;
                    break;
                case 143:
                    shift = 221;
                    break;
                case 144:
                    shift = 10;
                    break;
                case 145:
                    shift = 77;
                    break;
                case 146:
                    shift = 112;
                    break;
                case 147:
                    shift = 206;
                    break;
                case 148:
                    shift = 173;
                    break;
                case 149:
                    shift = 102;
                    break;
                case 150:
                    shift = 40;
                    break;
                case 151:
                    shift = 172;
                    break;
                case 152:
                    shift = 146;
                    break;
                case 153:
                    shift = 4;
                    break;
                case 154:
                    shift = 126;
                    break;
                case 155:
                    shift = 143;
                    break;
                case 156:
                    shift = 7;
                    break;
                case 157:
                    shift = 176;
                    break;
                case 158:
                    shift = 128;
                    break;
                case 159:
                    shift = 216;
                    break;
                case 160:
                    shift = 220;
                    break;
                case 161:
                    shift = 135;
                    break;
                case 162:
                    shift = 61;
                    break;
                case 163:
                    shift = 113;
                    break;
                case 164:
                    shift = 246;
                    break;
                case 165:
                    shift = 110;
                    break;
                case 166:
                    shift = 44;
                    break;
                case 167:
                    shift = 202;
                    break;
                case 168:
                    shift = 217;
                    break;
                case 169:
                    shift = 43;
                    break;
                case 170:
                    shift = 82;
                    break;
                case 171:
                    shift = 5;
                    break;
                case 172:
                    shift = 8;
                    break;
                case 173:
                    shift = 134;
                    break;
                case 174:
                    shift = 45;
                    break;
                case 175:
                    shift = 12;
                    break;
                case 176:
                    shift = 219;
                    break;
                case 177:
                    shift = 21;
                    break;
                case 178:
                    shift = 238;
                    break;
                case 179:
                    shift = 95;
                    break;
                case 180:
                    shift = 159;
                    break;
                case 181:
                    shift = 169;
                    break;
                case 182:
                    shift = 226;
                    break;
                case 183:
                    shift = 22;
                    break;
                case 184:
                    shift = 209;
                    break;
                case 185:
                    shift = 210;
                    break;
                case 186:
                    shift = 212;
                    break;
                case 187:
                    shift = 66;
                    break;
                case 188:
                    shift = 222;
                    break;
                case 189:
                    shift = 185;
                    break;
                case 190:
                    shift = 34;
                    break;
                case 191:
                    shift = 19;
                    break;
                case 192:
                    shift = 47;
                    break;
                case 193:
                    shift = 60;
                    break;
                case 194:
                    shift = 196;
                    break;
                case 195:
                    shift = 86;
                    break;
                case 196:
                    shift = 170;
                    break;
                case 197:
                    shift = 242;
                    break;
                case 198:
                    shift = 150;
                    break;
                case 199:
                    shift = 147;
                    break;
                case 200:
                    shift = 28;
                    break;
                case 201:
                    shift = 175;
                    break;
                case 202:
                    shift = 23;
                    break;
                case 203:
                    shift = 108;
                    break;
                case 204:
                    shift = 139;
                    break;
                case 205:
                    shift = 123;
                    break;
                case 206:
                    shift = 138;
                    break;
                case 207:
                    shift = 9;
                    break;
                case 208:
                    shift = 227;
                    break;
                case 209:
                    shift = 195;
                    break;
                case 210:
                    shift = 79;
                    break;
                case 211:
                    shift = 27;
                    break;
                case 212:
                    shift = 57;
                    break;
                case 213:
                    shift = 33;
                    break;
                case 214:
                    shift = 208;
                    break;
                case 215:
                    shift = 55;
                    break;
                case 216:
                    shift = 76;
                    break;
                case 217:
                    shift = 65;
                    break;
                case 218:
                    shift = 201;
                    break;
                case 219:
                    shift = 249;
                    break;
                case 220:
                    shift = 17;
                    break;
                case 221:
                    shift = 75;
                    break;
                case 222:
                    shift = 193;
                    break;
                case 223:
                    shift = 85;
                    break;
                case 224:
                    shift = 1;
                    break;
                case 225:
                    shift = 100;
                    break;
                case 226:
                    shift = 14;
                    break;
                case 227:
                    shift = 97;
                    break;
                case 228:
                    shift = 129;
                    break;
                case 229:
                    shift = 200;
                    break;
                case 230:
                    shift = 145;
                    break;
                case 231:
                    shift = 81;
                    break;
                case 232:
                    shift = 237;
                    break;
                case 233:
                    shift = 137;
                    break;
                case 234:
                    shift = 154;
                    break;
                case 235:
                    shift = 32;
                    break;
                case 236:
                    shift = 6;
                    break;
                case 237:
                    shift = 98;
                    break;
                case 238:
                    shift = 46;
                    break;
                case 239:
                    shift = 62;
                    break;
                case 240:
                    shift = 160;
                    break;
                case 241:
                    shift = 25;
                    break;
                case 242:
                    shift = 229;
                    break;
                case 243:
                    shift = 191;
                    break;
                case 244:
                    shift = 247;
                    break;
                case 245:
                    shift = 243;
                    break;
                case 246:
                    shift = 245;
                    break;
                case 247:
                    shift = 192;
                    break;
                case 248:
                    shift = 120;
                    break;
                case 249:
                    shift = 64;
                    break;
                case 250:
                    shift = 161;
                    break;
                case 251:
                    shift = 92;
                    break;
                case 252:
                    shift = 144;
                    break;
                case 253:
                    shift = 15;
                    break;
                case 254:
                    shift = 72;
                    break;
                default:
                    shift = 204;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenMask = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
