package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.remote.Cursor2;
import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.openapi.util.text.StringHash;
import com.jetbrains.codeWithMe.model.e;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.management.ObjectName;

public final class Z implements InvocationHandler {
    private final com.intellij.ide.remote.SessionContext V;

    private static final String[] a;
    private static final String[] b;

    // Builds the table of encoded strings; entries are decoded lazily by a(int, int, int).
    static {
        String[] strings = new String[46];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u001f';
        int offset = -1;
        outer:
        while (true) {
            int xorKey = 48;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;
                do {
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 96;
                            break;
                        case 1:
                            mask = 58;
                            break;
                        case 2:
                            mask = 127;
                            break;
                        case 3:
                            mask = 118;
                            break;
                        case 4:
                            mask = 39;
                            break;
                        case 5:
                            mask = 61;
                            break;
                        default:
                            mask = 74;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
                    pos++;
                } while (pos < chars.length);
                String decoded = new String(chars).intern();
                if (stage == 0) {
                    strings[index++] = decoded;
                    if ((offset += chunkLength) < dataLength) {
                        chunkLength = data.charAt(offset);
                    } else {
                        a = strings;
                        b = new String[46];
                        break outer;
                    }
                } else {
                    strings[index++] = decoded;
                    if ((offset += chunkLength) < dataLength) {
                        chunkLength = data.charAt(offset);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\b';
                    offset = -1;
                }
                xorKey = 21;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public Z(com.intellij.ide.remote.SessionContext proxied) {
        V = proxied;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        long seedL = 44657426479481L;
        long k1 = seedL ^ 0x7db617be6b0L;
        long k2 = seedL ^ 0x27e86bd9fc52L;
        char k2p0 = (char) (k2 >>> 48);
        int k2p1 = (int) (k2 << 16 >>> 32);
        int k2p2 = (int) (k2 << 48 >>> 48);
        long k4 = seedL ^ 0x503e44a1e2ebL;
        long k5 = seedL ^ 0x4077201164f2L;
        long k6 = seedL ^ 0x555f95d4362eL;
        char k6p0 = (char) (k6 >>> 48);
        int k6p1 = (int) (k6 << 16 >>> 32);
        int k6p2 = (int) (k6 << 48 >>> 48);
        long k7 = seedL ^ 0x610a1ee52d4dL;
        long k8 = seedL ^ 0x3cae4cdead5dL;
        long k9 = seedL ^ 0x426a8295ad78L;
        long k10 = seedL ^ 0x11d2ec72aa6aL;
        char k10p0 = (char) (k10 >>> 48);
        int k10p1 = (int) (k10 << 16 >>> 32);
        int k10p2 = (int) (k10 << 48 >>> 48);
        long k11 = seedL ^ 0x6dbcd986bd3cL;
        long k12 = seedL ^ 0x2949df2db3c3L;
        long k13 = seedL ^ 0x4a54af3d0d88L;
        long k14 = seedL ^ 0x3040667e6222L;
        char k14p0 = (char) (k14 >>> 48);
        int k14p1 = (int) (k14 << 16 >>> 32);
        int k14p2 = (int) (k14 << 48 >>> 48);
        long k15 = seedL ^ 0x2e7367959958L;
        char k15p0 = (char) (k15 >>> 48);
        int k15p1 = (int) (k15 << 16 >>> 32);
        int k15p2 = (int) (k15 << 48 >>> 48);
        long k16 = seedL ^ 0x3e34432b7886L;
        long k17 = seedL ^ 0x70072f7f06c1L;
        char k17p0 = (char) (k17 >>> 48);
        int k17p1 = (int) (k17 << 16 >>> 32);
        int k17p2 = (int) (k17 << 48 >>> 48);
        long k18 = seedL ^ 0x49edd8902215L;
        long k19 = seedL ^ 0x6aebe22ffeeaL;
        long k20 = seedL ^ 0x58f6406c0781L;
        long k21 = seedL ^ 0x27941734f0L;
        long k22 = seedL ^ 0x6287902aec57L;
        long k23 = seedL ^ 0x67581316a72fL;
        long k24 = seedL ^ 0x7b71604a4a5fL;
        String[] reModle = BaseSession.V_19();
        try {
            Class<?> clazz = Class.forName(a(1643486730 - 10820, -1643486730 - -23707, (int) seedL));
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            Object[] ctorArgs = e.a(new Object[0]);
            Method newInstance = e.d(-4938440867169727455L, seedL);
            Object instance;
            try {
                instance = newInstance.invoke(ctor, ctorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            try {
                com.intellij.ide.remote.SessionContext projectSession = (com.intellij.ide.remote.SessionContext) e.c(-4938382236531695703L, seedL)
                        .get(this);

                Object[] snapshotArgs = e.a(k1);
                Method snapshotGetter = e.d(-5118040108984709231L, seedL);
                com.intellij.ide.remote.Binding baseSnapshot;
                try {
                    baseSnapshot = (com.intellij.ide.remote.Binding) snapshotGetter.invoke(projectSession, snapshotArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                Object[] actionsArgs = e.a(k2p0, k2p1, k2p2);
                Method actionsGetter = e.d(-4938291417201706017L, seedL);
                Iterable allActions;
                try {
                    allActions = (Iterable) actionsGetter.invoke(projectSession, actionsArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                Object[] componentArgs = e.a(k4);
                Method componentGetter = e.d(-5187887079948715905L, seedL);
                com.intellij.cache.Component2 action;
                try {
                    action = (com.intellij.cache.Component2) componentGetter.invoke(baseSnapshot, componentArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                HashMap names = new HashMap<>();
                HashMap kinds = new HashMap<>();
                HashMap actions = new HashMap<>();

                Object[] targetArgs = e.a(k5);
                Method targetGetter = e.d(-5187135342904309424L, seedL);
                com.intellij.ide.remote.ActionTarget pchTarget;
                try {
                    pchTarget = (com.intellij.ide.remote.ActionTarget) targetGetter.invoke(baseSnapshot, targetArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                {
                    Field field = clazz.getDeclaredField(a(1643486730 - 10819, -1643486730 - -17548, (int) seedL));
                    Object[] getArgs = e.a(k6p0, k6p1, k6p2);
                    Method getter = e.d(-5184395747380915337L, seedL);
                    Object value;
                    try {
                        value = getter.invoke(pchTarget, getArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }

                if (reModle != null) {
                    if (action != null) {
                        {
                            Field field = clazz.getDeclaredField(a(1643486730 - 10822, -1643486730 - -11343,
                                    (int) seedL));
                            Object[] getArgs = e.a(k7);
                            Method getter = e.d(-4938739453471058991L, seedL);
                            Object value;
                            try {
                                value = getter.invoke(projectSession, getArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] setArgs = e.a(instance, value);
                            Method setter = e.d(-4938207850384187619L, seedL);
                            try {
                                setter.invoke(field, setArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        {
                            Field field = clazz.getDeclaredField(a(1643486730 - 10821, -1643486730 - -(char) -25898,
                                    (int) seedL));
                            Object[] getArgs = e.a(k8);
                            Method getter = e.d(-5116721155022054443L, seedL);
                            boolean isDefault;
                            try {
                                isDefault = (Boolean) getter.invoke(baseSnapshot, getArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] setArgs = e.a(instance, Boolean.valueOf(isDefault));
                            Method setter = e.d(-4938207850384187619L, seedL);
                            try {
                                setter.invoke(field, setArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        {
                            Field field = clazz.getDeclaredField(a(1643486730 - 10824, -1643486730 - -8394,
                                    (int) seedL));
                            Object[] getArgs = e.a(k9);
                            Method getter = e.d(-4938650446662410229L, seedL);
                            Object value;
                            try {
                                value = getter.invoke(projectSession, getArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] setArgs = e.a(instance, value);
                            Method setter = e.d(-4938207850384187619L, seedL);
                            try {
                                setter.invoke(field, setArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }

                        if (action instanceof ActionHolder) {
                            ActionHolder holder = (ActionHolder) action;
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10823, 1643486730 - 22479,
                                        (int) seedL));
                                Object[] getArgs = e.a(k10p0, k10p1, k10p2);
                                Method getter = e.d(-5187272699769983785L, seedL);
                                Object source;
                                try {
                                    source = getter.invoke(holder, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] idArgs = e.a(k11);
                                Method idGetter = e.d(-5186401849092815295L, seedL);
                                String id;
                                try {
                                    id = (String) idGetter.invoke(holder, idArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] queryArgs = e.a(k13, new r(k12, id));
                                Method query = e.d(-5187215833432922989L, seedL);
                                Object value;
                                try {
                                    value = query.invoke(source, queryArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, value);
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10826, -1643486730 - -27960,
                                        (int) seedL));
                                Object[] getArgs = e.a(k10p0, k10p1, k10p2);
                                Method getter = e.d(-5187272699769983785L, seedL);
                                Object source;
                                try {
                                    source = getter.invoke(holder, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] idArgs = e.a(k11);
                                Method idGetter = e.d(-5186401849092815295L, seedL);
                                String id;
                                try {
                                    id = (String) idGetter.invoke(holder, idArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] queryArgs = e.a(k13, new H8(id));
                                Method query = e.d(-5187215833432922989L, seedL);
                                Object value;
                                try {
                                    value = query.invoke(source, queryArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, value);
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10825, -1643486730 - -29977,
                                        (int) seedL));
                                Object[] getArgs = e.a(k10p0, k10p1, k10p2);
                                Method getter = e.d(-5187272699769983785L, seedL);
                                Object source;
                                try {
                                    source = getter.invoke(holder, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] queryArgs = e.a(k13, new K());
                                Method query = e.d(-5187215833432922989L, seedL);
                                Object value;
                                try {
                                    value = query.invoke(source, queryArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, value);
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10812, 1643486730 - 18286,
                                        (int) seedL));
                                Object[] getArgs = e.a(k10p0, k10p1, k10p2);
                                Method getter = e.d(-5187272699769983785L, seedL);
                                Object source;
                                try {
                                    source = getter.invoke(holder, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] queryArgs = e.a(k13, new t());
                                Method query = e.d(-5187215833432922989L, seedL);
                                Object value;
                                try {
                                    value = query.invoke(source, queryArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, value);
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10811, 1643486730 - 30815,
                                        (int) seedL));
                                Boolean expected = Boolean.TRUE;
                                Object[] getArgs = e.a(k10p0, k10p1, k10p2);
                                Method getter = e.d(-5187272699769983785L, seedL);
                                Object source;
                                try {
                                    source = getter.invoke(holder, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] queryArgs = e.a(k13,
                                        new H4(a(1643486730 - 10814, 1643486730 - 15602, (int) seedL)));
                                Method query = e.d(-5187215833432922989L, seedL);
                                Object value;
                                try {
                                    value = query.invoke(source, queryArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, Boolean.valueOf(expected.equals(value)));
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                        } else {
                            {
                                Field field = clazz.getDeclaredField(a(1643486730 - 10813,
                                        -1643486730 - -(char) -31682, (int) seedL));
                                Object[] getArgs = e.a(k14p0, k14p1, k14p2);
                                Method getter = e.d(-4938777200690732102L, seedL);
                                Object value;
                                try {
                                    value = getter.invoke(action, getArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] setArgs = e.a(instance, value);
                                Method setter = e.d(-4938207850384187619L, seedL);
                                try {
                                    setter.invoke(field, setArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }

                            if (action instanceof BoolMarker) {
                                BoolMarker typed = (BoolMarker) action;
                                boolean enabled;
                                try {
                                    Field field = clazz.getDeclaredField(a(1643486730 - 10816,
                                            1643486730 - (char) -27276, (int) seedL));
                                    Object[] getArgs = e.a(k15p0, k15p1, k15p2);
                                    Method getter = e.d(-5148249700022954467L, seedL);
                                    Object value;
                                    try {
                                        value = getter.invoke(typed, getArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] setArgs = e.a(instance, value);
                                    Method setter = e.d(-4938207850384187619L, seedL);
                                    try {
                                        setter.invoke(field, setArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] enabledArgs = e.a(k16);
                                    Method enabledGetter = e.d(-5122041475561094758L, seedL);
                                    try {
                                        enabled = (Boolean) enabledGetter.invoke(typed, enabledArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable failure) {
                                    throw a(failure);
                                }

                                if (enabled) {
                                    Object[] textArgs = e.a(k17p0, k17p1, k17p2);
                                    Method textGetter = e.d(-5148228116577165067L, seedL);
                                    String text;
                                    try {
                                        text = (String) textGetter.invoke(typed, textArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Field field = clazz.getDeclaredField(a(1643486730 - 10815, -1643486730 - -16211,
                                            (int) seedL));
                                    boolean matches;
                                    if (text == null) {
                                        matches = true;
                                    } else {
                                        Object[] partsArgs = e.a(text.split(""));
                                        Method partsFactory = e.d(-4939215921325863185L, seedL);
                                        Object parts;
                                        try {
                                            parts = partsFactory.invoke(null, partsArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] streamArgs = e.d();
                                        Method streamGetter = e.d(-5174793445882919313L, seedL);
                                        Object stream;
                                        try {
                                            stream = streamGetter.invoke(parts, streamArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        String expected = a(1643486730 - 10818, 1643486730 - (char) -26254,
                                                (int) seedL);
                                        Object[] filterArgs = e.a(stream, k18,
                                                (Predicate<String>) candidate -> expected.equals(candidate));
                                        Method filter = e.d(-5125034686760467456L, seedL);
                                        Object filtered;
                                        try {
                                            filtered = filter.invoke(null, filterArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] foundArgs = e.d();
                                        Method foundCheck = e.d(-5175585650494702407L, seedL);
                                        try {
                                            matches = (Boolean) foundCheck.invoke(filtered, foundArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    Object[] setArgs = e.a(instance, Boolean.valueOf(matches));
                                    Method setter = e.d(-4938207850384187619L, seedL);
                                    try {
                                        setter.invoke(field, setArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                }
                            }
                        }

                        {
                            Field field = clazz.getDeclaredField(a(1643486730 - 10817, 1643486730 - (char) -31968,
                                    (int) seedL));
                            Object[] getArgs = e.a(action, k19);
                            Method getter = e.d(-4938602455245455963L, seedL);
                            Object value;
                            try {
                                value = getter.invoke(null, getArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] setArgs = e.a(instance, value);
                            Method setter = e.d(-4938207850384187619L, seedL);
                            try {
                                setter.invoke(field, setArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }

                        Object[] registerArgs = e.a(pchTarget, action, actions, names, kinds, k20);
                        Method register = e.d(-4938534679186635736L, seedL);
                        try {
                            register.invoke(null, registerArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }

                    Field field = clazz.getDeclaredField(a(1643486730 - 10804, 1643486730 - 10676, (int) seedL));
                    Object[] serviceArgs = e.a(k21);
                    Method serviceGetter = e.d(-5140359897060110264L, seedL);
                    Object service;
                    try {
                        service = serviceGetter.invoke(null, serviceArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] stateArgs = e.a(k22);
                    Method stateGetter = e.d(-5118647486753099734L, seedL);
                    Object state;
                    try {
                        state = stateGetter.invoke(service, stateArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] valueArgs = e.a(k23);
                    Method valueGetter = e.d(-4939077097267474804L, seedL);
                    Object value;
                    try {
                        value = valueGetter.invoke(state, valueArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }

                Iterator allActionIterator = allActions.iterator();
                boolean skipNames = false;
                while (true) {
                    Object[] hasNextArgs = e.d();
                    Method hasNextMethod = e.d(-5175585650494702407L, seedL);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(allActionIterator, hasNextArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (!hasNext) {
                        break;
                    }
                    Object[] nextArgs = e.d();
                    Method nextMethod = e.d(-5175540531681860010L, seedL);
                    Object next;
                    try {
                        next = nextMethod.invoke(allActionIterator, nextArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    com.intellij.ide.remote.Binding nextSnapshot = (com.intellij.ide.remote.Binding) next;
                    Object[] nextComponentArgs = e.a(k4);
                    Method nextComponentGetter = e.d(-5187887079948715905L, seedL);
                    com.intellij.cache.Component2 nextComponent;
                    try {
                        nextComponent = (com.intellij.cache.Component2) nextComponentGetter.invoke(nextSnapshot, nextComponentArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (reModle == null) {
                        skipNames = true;
                        break;
                    }
                    if (nextComponent != null) {
                        Object[] nextTargetArgs = e.a(k5);
                        Method nextTargetGetter = e.d(-5187135342904309424L, seedL);
                        Object nextTarget;
                        try {
                            nextTarget = nextTargetGetter.invoke(nextSnapshot, nextTargetArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] registerArgs = e.a(nextTarget, nextComponent, actions, names, kinds, k20);
                        Method register = e.d(-4938534679186635736L, seedL);
                        try {
                            register.invoke(null, registerArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }

                // Each collected map is stored as an empty map when it has no entries, otherwise wrapped.
                if (!skipNames) {
                    Field field = clazz.getDeclaredField(a(1643486730 - 10803, -1643486730 - -(char) -25372,
                            (int) seedL));
                    boolean empty = false;
                    if (reModle != null) {
                        Object[] isEmptyArgs = e.d();
                        Method isEmpty = e.d(-5181076117213705018L, seedL);
                        try {
                            empty = (Boolean) isEmpty.invoke(names, isEmptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Map value;
                    if (empty) {
                        Object[] emptyArgs = e.d();
                        Method emptyMap = e.d(-4942393620877507240L, seedL);
                        try {
                            value = (Map) emptyMap.invoke(null, emptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } else {
                        Object[] wrapArgs = e.a(names);
                        Method wrap = e.d(-4939136502878318753L, seedL);
                        try {
                            value = (Map) wrap.invoke(null, wrapArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                {
                    Field field = clazz.getDeclaredField(a(1643486730 - 10806, -1643486730 - -30439, (int) seedL));
                    boolean empty = false;
                    if (reModle != null) {
                        Object[] isEmptyArgs = e.d();
                        Method isEmpty = e.d(-5181076117213705018L, seedL);
                        try {
                            empty = (Boolean) isEmpty.invoke(kinds, isEmptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Map value;
                    if (empty) {
                        Object[] emptyArgs = e.d();
                        Method emptyMap = e.d(-4942393620877507240L, seedL);
                        try {
                            value = (Map) emptyMap.invoke(null, emptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } else {
                        Object[] wrapArgs = e.a(kinds);
                        Method wrap = e.d(-4939136502878318753L, seedL);
                        try {
                            value = (Map) wrap.invoke(null, wrapArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                {
                    Field field = clazz.getDeclaredField(a(1643486730 - 10805, 1643486730 - 12203, (int) seedL));
                    boolean empty = false;
                    if (reModle != null) {
                        Object[] isEmptyArgs = e.d();
                        Method isEmpty = e.d(-5181076117213705018L, seedL);
                        try {
                            empty = (Boolean) isEmpty.invoke(actions, isEmptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Map value;
                    if (empty) {
                        Object[] emptyArgs = e.d();
                        Method emptyMap = e.d(-4942393620877507240L, seedL);
                        try {
                            value = (Map) emptyMap.invoke(null, emptyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } else {
                        Object[] wrapArgs = e.a(actions);
                        Method wrap = e.d(-4939136502878318753L, seedL);
                        try {
                            value = (Map) wrap.invoke(null, wrapArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                {
                    Field field = clazz.getDeclaredField(a(1643486730 - 10808, 1643486730 - (char) -31077,
                            (int) seedL));
                    Object[] getArgs = e.a(k24);
                    Method getter = e.d(-4942286137089683326L, seedL);
                    Object value;
                    try {
                        value = getter.invoke(null, getArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] setArgs = e.a(instance, value);
                    Method setter = e.d(-4938207850384187619L, seedL);
                    try {
                        setter.invoke(field, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } catch (Throwable failure) {
                Method scgMethod = clazz.getDeclaredMethod(a(1643486730 - 10810, -1643486730 - -13962, (int) seedL),
                        clazz);
                Object[] scgNameInvVars = e.a(null, new Object[]{});
                Method scgNameMethod = e.d(-4939300412984753384L, seedL);
                try {
                    scgNameMethod.invoke(scgMethod, scgNameInvVars);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                throw failure;
            }
            Method scgMethod = clazz.getDeclaredMethod(a(1643486730 - 10807, 1643486730 - 29010, (int) seedL), clazz);
            Object[] scgNameInvVars = e.a(null, new Object[]{});
            Method scgNameMethod = e.d(-4939300412984753384L, seedL);
            try {
                scgNameMethod.invoke(scgMethod, scgNameInvVars);
                return instance;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable failure) {
            return null;
        }
    }

    private static String V(com.intellij.cache.Component2 action, long seedL) {
        try {
            long k1 = seedL ^ 0x7b390e5d5480L;
            char k1p0 = (char) (k1 >>> 48);
            int k1p1 = (int) (k1 << 16 >>> 32);
            int k1p2 = (int) (k1 << 48 >>> 48);
            long k2 = seedL ^ 0x20bf4d12f362L;
            long k3 = seedL ^ 0xdb00e589bbbL;
            long k4 = seedL ^ 0x2233cfe73ae1L;
            char k4p0 = (char) (k4 >>> 48);
            int k4p1 = (int) (k4 << 16 >>> 32);
            int k4p2 = (int) (k4 << 48 >>> 48);
            long k5 = seedL ^ 0x289bd017f08cL;
            char k5p0 = (char) (k5 >>> 48);
            int k5p1 = (int) (k5 << 16 >>> 32);
            int k5p2 = (int) (k5 << 48 >>> 48);
            long k6 = seedL ^ 0x3769fde041b5L;
            long k7 = seedL ^ 0x115b53dcdc2aL;
            String[] reModle = BaseSession.V_19();

            int flag = action instanceof F ? 1 : 0;
            if (reModle != null) {
                if (flag != 0) {
                    return a(-2082833370 - -4373, 2082833370 - 22398, (int) seedL);
                }
                flag = action instanceof ActionHolder ? 1 : 0;
                if (flag == 0) {
                    flag = action instanceof BoolMarker ? 1 : 0;
                } else {
                    ActionHolder holder = (ActionHolder) action;
                    Boolean expected = Boolean.TRUE;
                    Object[] sourceArgs = e.a(k1p0, k1p1, k1p2);
                    Method sourceGetter = e.d(5109738523746832957L, seedL);
                    Object source;
                    try {
                        source = sourceGetter.invoke(holder, sourceArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] queryArgs = e.a(k2, new Cursor2());
                    Method query = e.d(5109655132490766969L, seedL);
                    Object result;
                    try {
                        result = query.invoke(source, queryArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    flag = expected.equals(result) ? 1 : 0;
                    if (seedL >= 0L) {
                        if (flag != 0) {
                            return a(-2082833370 - -4373, 2082833370 - 22398, (int) seedL);
                        }
                        flag = action instanceof BoolMarker ? 1 : 0;
                    }
                }
            }

            String prefix;
            if (seedL >= 0L) {
                if (flag == 0) {
                    prefix = "";
                } else {
                    prefix = a(-2082833370 - -4366, -2082833370 - -9304, (int) seedL);
                }
            } else {
                prefix = a(flag, -2082833370 - -9304, (int) seedL);
            }

            String suffix;
            pick:
            {
                Object[] checkArgs = e.a(k3);
                Method check = e.d(5008529175266338101L, seedL);
                boolean flagged;
                try {
                    flagged = (Boolean) check.invoke(action, checkArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (reModle != null) {
                    if (seedL >= 0L) {
                        if (flagged) {
                            suffix = a(-2082833370 - -4367, -2082833370 - -18206, (int) seedL);
                            break pick;
                        }
                        checkArgs = e.a(k4p0, k4p1, k4p2);
                        check = e.d(5009056925063556512L, seedL);
                        try {
                            flagged = (Boolean) check.invoke(action, checkArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (flagged) {
                            suffix = a(-2082833370 - -4368, 2082833370 - 28387, (int) seedL);
                            break pick;
                        }
                        checkArgs = e.a(k5p0, k5p1, k5p2);
                        check = e.d(5008473130533507976L, seedL);
                        try {
                            flagged = (Boolean) check.invoke(action, checkArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (flagged) {
                            suffix = a(-2082833370 - -4369, -2082833370 - -7041, (int) seedL);
                            break pick;
                        }
                        checkArgs = e.a(k6);
                        check = e.d(5008134767437650584L, seedL);
                        try {
                            flagged = (Boolean) check.invoke(action, checkArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    if (seedL != 0L) {
                        if (flagged) {
                            suffix = a(-2082833370 - -4362, -2082833370 - -4775, (int) seedL);
                            break pick;
                        }
                        checkArgs = e.a(k7);
                        check = e.d(5008050688111482377L, seedL);
                        try {
                            flagged = (Boolean) check.invoke(action, checkArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }
                if (seedL >= 0L) {
                    if (flagged) {
                        suffix = a(-2082833370 - -4363, -2082833370 - -25009, (int) seedL);
                    } else {
                        suffix = a(-2082833370 - -4364, -2082833370 - -7619, (int) seedL);
                    }
                } else {
                    suffix = a(flagged ? 1 : 0, -2082833370 - -7619, (int) seedL);
                }
            }
            return prefix + suffix;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void V(com.intellij.ide.remote.ActionTarget actionType, com.intellij.cache.Component2 actionInstance, Map actions,
                          Map names, Map kinds, long seedL) throws ReflectiveOperationException {
        try {
            long k2 = seedL ^ 0xda9d5b831afL;
            char k2p0 = (char) (k2 >>> 48);
            int k2p1 = (int) (k2 << 16 >>> 32);
            int k2p2 = (int) (k2 << 48 >>> 48);
            long k3 = seedL ^ 0x5f5151c119aL;
            long k5 = seedL ^ 0x68b6261265a3L;
            char k5p0 = (char) (k5 >>> 48);
            int k5p1 = (int) (k5 << 16 >>> 32);
            int k5p2 = (int) (k5 << 48 >>> 48);
            long k6 = seedL ^ 0x102e6da4c38aL;
            char k6p0 = (char) (k6 >>> 48);
            int k6p1 = (int) (k6 << 16 >>> 32);
            int k6p2 = (int) (k6 << 48 >>> 48);
            Object[] apInvVars = e.a(k2p0, k2p1, k2p2);
            Method method_opGetProjectPath = e.d(-4644324473787607818L, seedL);

            String projectPath;
            try {
                projectPath = (String) method_opGetProjectPath.invoke(actionType, apInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] ppinv = e.a(actionType, k3, actionInstance);
            Method method_spsGetProperty = e.d(-4834194195881390126L, seedL);

            String pchType;
            try {
                pchType = (String) method_spsGetProperty.invoke(null, ppinv);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] pcpInvVars = e.a(k5p0, k5p1, k5p2);
            Method method_astpGetLastProcessedTimestamp = e.d(-4831050975921052613L, seedL);

            Date pchTimestamp;
            try {
                pchTimestamp = (Date) method_astpGetLastProcessedTimestamp.invoke(actionInstance, pcpInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            String[] reModle = BaseSession.V_19();

            Class<?> clazz = Class.forName(a(563732070 - 27150, 563732070 - 26655, (int) seedL));
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            Object[] jecInvVars = e.a(new Object[0]);

            Method method_cgInstantiate = e.d(-4830538568067740768L, seedL);
            Object node;
            try {
                node = method_cgInstantiate.invoke(ctor, jecInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Field fieldName = clazz.getDeclaredField(a(563732070 - 27135, -563732070 - -(char) -20067, (int) seedL));
            Object[] bpaInvVars = e.a(node, projectPath);
            Method method_scSetProjectId = e.d(-4830481230486955876L, seedL);

            try {
                method_scSetProjectId.invoke(fieldName, bpaInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Field springerId = clazz.getDeclaredField(a(563732070 - 27136, 563732070 - (char) -23792, (int) seedL));
            Object[] sidInvVars = e.a(node, pchType);
            Method method_scSetProjectId2 = e.d(-4830481230486955876L, seedL);

            try {
                method_scSetProjectId2.invoke(springerId, sidInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Field springerAction = clazz.getDeclaredField(a(563732070 - 27162, -563732070 - -(char) -16357,
                    (int) seedL));
            Object[] saInvVars = e.a(node, pchTimestamp);
            Method method_scSetProjectId3 = e.d(-4830481230486955876L, seedL);

            try {
                method_scSetProjectId3.invoke(springerAction, saInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Field springerActionNotContains = clazz.getDeclaredField(a(563732070 - 27137, 563732070 - (char) -29919,
                    (int) seedL));
            Object[] offInvVars = e.a(k6p0, k6p1, k6p2);
            Method method_chejwOF = e.d(-4834459553974430517L, seedL);

            boolean canInteractWithProfiles;
            try {
                canInteractWithProfiles = (Boolean) method_chejwOF.invoke(actionInstance, offInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] cnwpInvVars = e.a(node, Boolean.valueOf(canInteractWithProfiles));
            Method method_scSetProjectId4 = e.d(-4830481230486955876L, seedL);

            try {
                method_scSetProjectId4.invoke(springerActionNotContains, cnwpInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] nmpInvVars = e.a(projectPath, node);
            Method method_mpPut = e.d(-4634539855961861549L, seedL);

            try {
                method_mpPut.invoke(actions, nmpInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            if (reModle != null && pchType != null) {
                Object[] nptInvVars = e.a(projectPath, pchType);
                Method method_mpPut2 = e.d(-4634539855961861549L, seedL);

                try {
                    method_mpPut2.invoke(names, nptInvVars);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            if (reModle != null && pchTimestamp != null) {
                Object[] ntInvVars = e.a(projectPath, pchTimestamp);
                Method method_mpPut3 = e.d(-4634539855961861549L, seedL);

                try {
                    method_mpPut3.invoke(kinds, ntInvVars);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String V(com.intellij.ide.remote.ActionTarget nodeType, long seedL, Object value) {
        try {
            long k3 = seedL ^ 0x4cd1b902bc71L;
            char k3p0 = (char) (k3 >>> 48);
            int k3p1 = (int) (k3 << 16 >>> 32);
            int k3p2 = (int) (k3 << 48 >>> 48);
            long k4 = seedL ^ 0x1757fa4d1b93L;
            long k5 = seedL ^ 0x30bf8cf6ab27L;
            long k6 = seedL ^ 0x3cfcfce850cdL;
            long k7 = seedL ^ 0x4cd1b902bc71L;
            char k7p0 = (char) (k7 >>> 48);
            int k7p1 = (int) (k7 << 16 >>> 32);
            int k7p2 = (int) (k7 << 48 >>> 48);
            long k8 = seedL ^ 0x5e869f0fa44dL;
            char k8p0 = (char) (k8 >>> 48);
            int k8p1 = (int) (k8 << 16 >>> 32);
            int k8p2 = (int) (k8 << 48 >>> 48);
            long k9 = seedL ^ 0x85cc0a42035L;
            char k9p0 = (char) (k9 >>> 48);
            int k9p1 = (int) (k9 << 16 >>> 32);
            int k9p2 = (int) (k9 << 48 >>> 48);
            long k12 = seedL ^ 0x795c2760895L;
            long k17 = seedL ^ 0x6337165b6e9dL;
            long k18 = seedL ^ 0x11d9b3043a1fL;
            long k11 = seedL ^ 0x6d43330e7439L;
            char k11p0 = (char) (k11 >>> 48);
            int k11p1 = (int) (k11 << 16 >>> 32);
            int k11p2 = (int) (k11 << 48 >>> 48);
            String[] reModle = BaseSession.V_19();

            boolean matched = value instanceof c;
            Object result;
            if (reModle != null) {
                if (matched) {
                    c scope = (c) value;
                    Object[] recordArgs = e.a(k3p0, k3p1, k3p2);
                    Method recordGetter = e.d(-5948229919364011257L, seedL);
                    Object record;
                    try {
                        record = recordGetter.invoke(scope, recordArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] lookupArgs = e.a(k4, new x());
                    Method lookup = e.d(-5901945673900428664L, seedL);
                    Object found;
                    try {
                        found = lookup.invoke(record, lookupArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (seedL > 0L && found != null) {
                        Object[] pathArgs = e.a(k5);
                        Method pathGetter = e.d(-5948130863939317763L, seedL);
                        String path;
                        try {
                            path = (String) pathGetter.invoke(scope, pathArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        String text = String.valueOf(found);
                        return a(881183610 - 25980, 881183610 - 28711, (int) seedL) + path + "" + text;
                    }
                    if (seedL > 0L) {
                        return null;
                    }
                    matched = false;
                } else {
                    matched = value instanceof w;
                }

                if (seedL >= 0L) {
                    if (matched) {
                        w named = (w) value;
                        Object[] nameArgs = e.a(k5);
                        Method nameGetter = e.d(-5948130863939317763L, seedL);
                        String name;
                        try {
                            name = (String) nameGetter.invoke(named, nameArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] typeArgs = e.a(k6);
                        Method typeGetter = e.d(-5949116748965436541L, seedL);
                        String type;
                        try {
                            type = (String) typeGetter.invoke(named, typeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        return a(881183610 - 25985, -881183610 - -22581, (int) seedL) + name + "" + type;
                    }
                    matched = value instanceof ActionHolder;
                }

                if (seedL > 0L) {
                    if (matched) {
                        ActionHolder holder = (ActionHolder) value;
                        Object[] sourceArgs = e.a(k7p0, k7p1, k7p2);
                        Method sourceGetter = e.d(-5901888190514398516L, seedL);
                        Object source;
                        try {
                            source = sourceGetter.invoke(holder, sourceArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] lookupArgs = e.a(k4, new Hz());
                        Method lookup = e.d(-5901945673900428664L, seedL);
                        Object found;
                        try {
                            found = lookup.invoke(source, lookupArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (found != null) {
                            String text = String.valueOf(found);
                            return a(881183610 - 25986, 881183610 - 23331, (int) seedL) + text;
                        }
                        return null;
                    }
                    matched = value instanceof BoolMarker;
                }

                if (matched) {
                    BoolMarker marker = (BoolMarker) value;
                    Object[] textArgs = e.a(k8p0, k8p1, k8p2);
                    Method textGetter = e.d(-5867823353613170704L, seedL);
                    String text;
                    try {
                        text = (String) textGetter.invoke(marker, textArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (text != null) {
                        Object[] placeArgs = e.a(k9p0, k9p1, k9p2);
                        Method placeGetter = e.d(-5902514273688451732L, seedL);
                        Object place;
                        try {
                            place = placeGetter.invoke(nodeType, placeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] keyArgs = e.a(k12, place);
                        Method keyLookup = e.d(-5948350218746882368L, seedL);
                        String key;
                        try {
                            key = (String) keyLookup.invoke(null, keyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        return a(881183610 - 25983, 881183610 - (char) -13868, (int) seedL) + key + "" + text;
                    }
                    Object[] flagArgs = e.a(k17);
                    Method flagGetter = e.d(-5840738355722250367L, seedL);
                    boolean flag;
                    try {
                        flag = (Boolean) flagGetter.invoke(marker, flagArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (!flag) {
                        Object[] nameArgs = e.a(k18);
                        Method nameGetter = e.d(-5867635151289894682L, seedL);
                        String name;
                        try {
                            name = (String) nameGetter.invoke(marker, nameArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if ("".equals(name)) {
                            return "";
                        }
                    }
                    if (seedL >= 0L) {
                        return null;
                    }
                    result = reModle;
                } else if (seedL < 0L) {
                    result = value;
                } else {
                    if (!(value instanceof F)) {
                        return null;
                    }
                    F dated = (F) value;
                    Object[] dateArgs = e.a(k11p0, k11p1, k11p2);
                    Method dateGetter = e.d(-5949206520378776970L, seedL);
                    try {
                        result = dateGetter.invoke(dated, dateArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } else {
                if (!matched) {
                    return null;
                }
                F dated = (F) value;
                Object[] dateArgs = e.a(k11p0, k11p1, k11p2);
                Method dateGetter = e.d(-5949206520378776970L, seedL);
                try {
                    result = dateGetter.invoke(dated, dateArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            Date timeTmpDate = (Date) result;
            Object[] tInvVars = e.d();
            Method method_dInstantTime = e.d(-5901622664655308395L, seedL);

            long dInstantTime;
            try {
                dInstantTime = (Long) method_dInstantTime.invoke(timeTmpDate, tInvVars);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return a(881183610 - 25984, -881183610 - -(char) -22695, (int) seedL) + dInstantTime;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Collects flags from the JVM input arguments and an MBean query, then mixes them into a random value.
    private static String V(long seedL) {
        try {
            String[] reModle = BaseSession.V_19();
            int sh = 0;
            try {
                String agentPrefix = a(29359680 - (char) -15217, -29359680 - -(char) -24302, (int) seedL);
                String optionPrefix = a(29359680 - (char) -15216, -29359680 - -(char) -21201, (int) seedL);
                List inputArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
                Object[] iteratorArgs = e.d();
                Method iteratorMethod = e.d(-977268241344017360L, seedL);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(inputArguments, iteratorArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                boolean querySystem = true;
                while (true) {
                    Object[] hasNextArgs = e.d();
                    Method hasNextMethod = e.d(-976195674235390234L, seedL);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (!hasNext) {
                        break;
                    }
                    Object[] nextArgs = e.d();
                    Method nextMethod = e.d(-976240707868218359L, seedL);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    String arg = (String) next;
                    boolean matched = arg.startsWith(agentPrefix);

                    if (reModle == null) {
                        if (seedL > 0L) {
                            querySystem = false;
                            break;
                        }
                        long hash = matched ? StringHash.buz(arg.substring(0, 1)) : 0L;
                        sh = hash < -7061151490744092909L ? -1 : hash == -7061151490744092909L ? 0 : 1;
                        break;
                    }

                    if (seedL > 0L) {
                        if (matched) {
                            String rest = arg.substring(agentPrefix.length());
                            int eq = rest.indexOf('=');
                            String location = eq > 0 ? rest.substring(0, eq) : rest;
                            Path path = Path.of(location);
                            long fileHash = StringHash.buz(path.getFileName().toString());
                            long parentHash;
                            if (path.getNameCount() > 1) {
                                parentHash = StringHash.buz(path.getName(path.getNameCount() - 2).toString());
                            } else {
                                parentHash = 0L;
                            }
                            if (fileHash == 7766003079132601499L) {
                                sh |= 1;
                            } else if (parentHash == -7712552299022364911L || fileHash == 8824184663884849830L) {
                                sh |= 2;
                            }
                            continue;
                        }
                        matched = arg.startsWith(optionPrefix);
                    }
                    if (!matched) {
                        continue;
                    }
                    String option = arg.substring(optionPrefix.length());
                    int eq = option.indexOf('=');
                    long hash = eq > 0 ? StringHash.buz(option.substring(0, eq)) : 0L;
                    if (hash == -7061151490744092909L || hash == 1543996529466251082L) {
                        sh |= 4;
                    }
                }

                if (querySystem) {
                    ObjectName pmObjectName = new ObjectName(a(29359680 - (char) -15219, 29359680 - (char) -16423,
                            (int) seedL));
                    String[][] pmArgs = {{a(29359680 - (char) -15218, 29359680 - (char) -4054, (int) seedL), ""}};
                    String[] pmSignature = {String[].class.getName()};
                    String output = String.valueOf(ManagementFactory.getPlatformMBeanServer().invoke(pmObjectName,
                            a(29359680 - (char) -15221, -29359680 - -(char) -1497, (int) seedL), pmArgs, pmSignature));
                    String argKey = a(29359680 - (char) -15220, 29359680 - (char) -6427, (int) seedL);
                    if (seedL > 0L) {
                        int argValIndex = 0;
                        while ((argValIndex = output.indexOf(argKey, argValIndex)) > 0) {
                            argValIndex += argKey.length();
                            int argValEnd = output.indexOf("", argValIndex);
                            if (reModle == null) {
                                break;
                            }
                            if (argValEnd > argValIndex) {
                                long hash = StringHash.buz(output.substring(argValIndex, argValEnd));
                                if (hash == 1753525129227842405L) {
                                    sh |= 8;
                                }
                                argValIndex = argValEnd;
                            }
                        }
                    }
                }
            } catch (Throwable failure) {
                sh |= 0x80000000;
            }

            SecureRandom secureRandom = new SecureRandom();
            while (true) {
                Object[] irInvVars = e.d();
                Method method_randInt = e.d(-1065435586119806435L, seedL);
                int randomInt;
                try {
                    randomInt = (Integer) method_randInt.invoke(secureRandom, irInvVars);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                while (Integer.bitCount(randomInt) % 4 != 0) {
                    long packed = (long) randomInt << 32
                            | (sh ^ Integer.rotateLeft(randomInt, Integer.bitCount(randomInt))) & 0xffffffffL;
                    if (seedL > 0L && reModle != null) {
                        return Long.toHexString(packed);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Throwable a(Throwable thrown) {
        return thrown;
    }

    // Decodes and caches one entry of the string table.
    private static String a(int constant1, int constant2, int constant3) {
        int index = (constant1 ^ constant3 ^ 0xffffcabf) & 0xffff;
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 131;
                    break;
                case 2:
                    key = 185;
                    break;
                case 3:
                    key = 205;
                    break;
                case 4:
                    key = 69;
                    break;
                case 5:
                    key = 41;
                    break;
                case 6:
                    key = 56;
                    break;
                case 7:
                    key = 224;
                    break;
                case 8:
                    key = 152;
                    break;
                case 9:
                    key = 162;
                    break;
                case 10:
                    key = 17;
                    break;
                case 11:
                    key = 63;
                    break;
                case 12:
                    key = 134;
                    break;
                case 13:
                    key = 5;
                    break;
                case 14:
                    key = 200;
                    break;
                case 15:
                    key = 168;
                    break;
                case 16:
                    key = 97;
                    break;
                case 17:
                    key = 24;
                    break;
                case 18:
                    key = 115;
                    break;
                case 19:
                    key = 33;
                    break;
                case 20:
                    key = 3;
                    break;
                case 21:
                    key = 77;
                    break;
                case 22:
                    key = 103;
                    break;
                case 23:
                    key = 132;
                    break;
                case 24:
                    key = 34;
                    break;
                case 25:
                    key = 240;
                    break;
                case 26:
                    key = 37;
                    break;
                case 27:
                    key = 59;
                    break;
                case 28:
                    key = 75;
                    break;
                case 29:
                    key = 130;
                    break;
                case 30:
                    key = 184;
                    break;
                case 31:
                    key = 235;
                    break;
                case 32:
                    key = 187;
                    break;
                case 33:
                    key = 14;
                    break;
                case 34:
                    key = 206;
                    break;
                case 35:
                    key = 0;
                    break;
                case 36:
                    key = 166;
                    break;
                case 37:
                    key = 18;
                    break;
                case 38:
                    key = 218;
                    break;
                case 39:
                    key = 36;
                    break;
                case 40:
                    key = 62;
                    break;
                case 41:
                    key = 164;
                    break;
                case 42:
                    key = 82;
                    break;
                case 43:
                    key = 233;
                    break;
                case 44:
                    key = 119;
                    break;
                case 45:
                    key = 104;
                    break;
                case 46:
                    key = 125;
                    break;
                case 47:
                    key = 207;
                    break;
                case 48:
                    key = 84;
                    break;
                case 49:
                    key = 209;
                    break;
                case 50:
                    key = 174;
                    break;
                case 51:
                    key = 72;
                    break;
                case 52:
                    key = 147;
                    break;
                case 53:
                    key = 181;
                    break;
                case 54:
                    key = 214;
                    break;
                case 55:
                    key = 160;
                    break;
                case 56:
                    key = 129;
                    break;
                case 57:
                    key = 64;
                    break;
                case 58:
                    key = 167;
                    break;
                case 59:
                    key = 31;
                    break;
                case 60:
                    key = 170;
                    break;
                case 61:
                    key = 227;
                    break;
                case 62:
                    key = 11;
                    break;
                case 63:
                    key = 178;
                    break;
                case 64:
                    key = 255;
                    break;
                case 65:
                    key = 133;
                    break;
                case 66:
                    key = 188;
                    break;
                case 67:
                    key = 66;
                    break;
                case 68:
                    key = 199;
                    break;
                case 69:
                    key = 68;
                    break;
                case 70:
                    key = 241;
                    break;
                case 71:
                    key = 136;
                    break;
                case 72:
                    key = 246;
                    break;
                case 73:
                    key = 22;
                    break;
                case 74:
                    key = 81;
                    break;
                case 75:
                    key = 114;
                    break;
                case 76:
                    key = 253;
                    break;
                case 77:
                    key = 83;
                    break;
                case 78:
                    key = 27;
                    break;
                case 79:
                    key = 158;
                    break;
                case 80:
                    key = 6;
                    break;
                case 81:
                    key = 239;
                    break;
                case 82:
                    key = 40;
                    break;
                case 83:
                    key = 230;
                    break;
                case 84:
                    key = 92;
                    break;
                case 85:
                    key = 222;
                    break;
                case 86:
                    key = 85;
                    break;
                case 87:
                    key = 70;
                    break;
                case 88:
                    key = 215;
                    break;
                case 89:
                    key = 55;
                    break;
                case 90:
                    key = 78;
                    break;
                case 91:
                    key = 251;
                    break;
                case 92:
                    key = 243;
                    break;
                case 93:
                    key = 93;
                    break;
                case 94:
                    key = 217;
                    break;
                case 95:
                    key = 248;
                    break;
                case 96:
                    key = 202;
                    break;
                case 97:
                    key = 137;
                    break;
                case 98:
                    key = 195;
                    break;
                case 99:
                    key = 127;
                    break;
                case 100:
                    key = 216;
                    break;
                case 101:
                    key = 19;
                    break;
                case 102:
                    key = 247;
                    break;
                case 103:
                    key = 213;
                    break;
                case 104:
                    key = 113;
                    break;
                case 105:
                    key = 80;
                    break;
                case 106:
                    key = 73;
                    break;
                case 107:
                    key = 148;
                    break;
                case 108:
                    key = 231;
                    break;
                case 109:
                    key = 124;
                    break;
                case 110:
                    key = 242;
                    break;
                case 111:
                    key = 20;
                    break;
                case 112:
                    key = 51;
                    break;
                case 113:
                    key = 191;
                    break;
                case 114:
                    key = 94;
                    break;
                case 115:
                    key = 107;
                    break;
                case 116:
                    key = 87;
                    break;
                case 117:
                    key = 249;
                    break;
                case 118:
                    key = 171;
                    break;
                case 119:
                    key = 29;
                    break;
                case 120:
                    key = 120;
                    break;
                case 121:
                    key = 16;
                    break;
                case 122:
                    key = 177;
                    break;
                case 123:
                    key = 186;
                    break;
                case 124:
                    key = 139;
                    break;
                case 125:
                    key = 161;
                    break;
                case 126:
                    key = 250;
                    break;
                case 127:
                    key = 135;
                    break;
                case 128:
                    key = 30;
                    break;
                case 129:
                    key = 142;
                    break;
                case 130:
                    key = 102;
                    break;
                case 131:
                    key = 101;
                    break;
                case 132:
                    key = 57;
                    break;
                case 133:
                    key = 111;
                    break;
                case 134:
                    key = 47;
                    break;
                case 135:
                    key = 65;
                    break;
                case 136:
                    key = 7;
                    break;
                case 137:
                    key = 46;
                    break;
                case 138:
                    key = 61;
                    break;
                case 139:
                    key = 50;
                    break;
                case 140:
                    key = 252;
                    break;
                case 141:
                    key = 154;
                    break;
                case 142:
                    key = 43;
                    break;
                case 143:
                    key = 28;
                    break;
                case 144:
                    key = 99;
                    break;
                case 145:
                    key = 223;
                    break;
                case 146:
                    key = 221;
                    break;
                case 147:
                    key = 145;
                    break;
                case 148:
                    key = 12;
                    break;
                case 149:
                    key = 48;
                    break;
                case 150:
                    key = 204;
                    break;
                case 151:
                    key = 121;
                    break;
                case 152:
                    key = 182;
                    break;
                case 153:
                    key = 190;
                    break;
                case 154:
                    key = 194;
                    break;
                case 155:
                    key = 244;
                    break;
                case 156:
                    key = 149;
                    break;
                case 157:
                    key = 172;
                    break;
                case 158:
                    key = 38;
                    break;
                case 159:
                    key = 10;
                    break;
                case 160:
                    key = 15;
                    break;
                case 161:
                    key = 52;
                    break;
                case 162:
                    key = 71;
                    break;
                case 163:
                    key = 155;
                    break;
                case 164:
                    key = 141;
                    break;
                case 165:
                    key = 180;
                    break;
                case 166:
                    key = 138;
                    break;
                case 167:
                    key = 32;
                    break;
                case 168:
                    key = 109;
                    break;
                case 169:
                    key = 211;
                    break;
                case 170:
                    key = 146;
                    break;
                case 171:
                    key = 196;
                    break;
                case 172:
                    key = 89;
                    break;
                case 173:
                    key = 23;
                    break;
                case 174:
                    key = 4;
                    break;
                case 175:
                    key = 208;
                    break;
                case 176:
                    key = 106;
                    break;
                case 177:
                    key = 98;
                    break;
                case 178:
                    key = 128;
                    break;
                case 179:
                    key = 219;
                    break;
                case 180:
                    key = 140;
                    break;
                case 181:
                    key = 163;
                    break;
                case 182:
                    key = 210;
                    break;
                case 183:
                    key = 201;
                    break;
                case 184:
                    key = 25;
                    break;
                case 185:
                    key = 2;
                    break;
                case 186:
                    key = 95;
                    break;
                case 187:
                    key = 232;
                    break;
                case 188:
                    key = 193;
                    break;
                case 189:
                    key = 228;
                    break;
                case 190:
                    key = 151;
                    break;
                case 191:
                    key = 126;
                    break;
                case 192:
                    key = 189;
                    break;
                case 193:
                    key = 60;
                    break;
                case 194:
                    key = 54;
                    break;
                case 195:
                    key = 21;
                    break;
                case 196:
                    key = 169;
                    break;
                case 197:
                    key = 116;
                    break;
                case 198:
                    key = 183;
                    break;
                case 199:
                    key = 110;
                    break;
                case 200:
                    key = 112;
                    break;
                case 201:
                    key = 118;
                    break;
                case 202:
                    key = 39;
                    break;
                case 203:
                    key = 8;
                    break;
                case 204:
                    key = 153;
                    break;
                case 205:
                    key = 245;
                    break;
                case 206:
                    key = 53;
                    break;
                case 207:
                    key = 105;
                    break;
                case 208:
                    key = 74;
                    break;
                case 209:
                    key = 229;
                    break;
                case 210:
                    key = 179;
                    break;
                case 211:
                    key = 1;
                    break;
                case 212:
                    key = 236;
                    break;
                case 213:
                    key = 45;
                    break;
                case 214:
                    key = 156;
                    break;
                case 215:
                    key = 176;
                    break;
                case 216:
                    key = 234;
                    break;
                case 217:
                    key = 237;
                    break;
                case 218:
                    key = 143;
                    break;
                case 219:
                    key = 117;
                    break;
                case 220:
                    key = 122;
                    break;
                case 221:
                    key = 9;
                    break;
                case 222:
                    key = 192;
                    break;
                case 223:
                    key = 203;
                    break;
                case 224:
                    key = 76;
                    break;
                case 225:
                    key = 254;
                    break;
                case 226:
                    key = 35;
                    break;
                case 227:
                    key = 173;
                    break;
                case 228:
                    key = 96;
                    break;
                case 229:
                    key = 238;
                    break;
                case 230:
                    key = 144;
                    break;
                case 231:
                    key = 86;
                    break;
                case 232:
                    key = 91;
                    break;
                case 233:
                    key = 226;
                    break;
                case 234:
                    key = 100;
                    break;
                case 235:
                    key = 175;
                    break;
                case 236:
                    key = 13;
                    break;
                case 237:
                    key = 220;
                    break;
                case 238:
                    key = 49;
                    break;
                case 239:
                    key = 198;
                    break;
                case 240:
                    key = 67;
                    break;
                case 241:
                    key = 58;
                    break;
                case 242:
                    key = 123;
                    break;
                case 243:
                    key = 88;
                    break;
                case 244:
                    key = 108;
                    break;
                case 245:
                    key = 225;
                    break;
                case 246:
                    key = 159;
                    break;
                case 247:
                    key = 26;
                    break;
                case 248:
                    key = 197;
                    break;
                case 249:
                    key = 165;
                    break;
                case 250:
                    key = 90;
                    break;
                case 251:
                    key = 44;
                    break;
                case 252:
                    key = 150;
                    break;
                case 253:
                    key = 79;
                    break;
                case 254:
                    key = 157;
                    break;
                default:
                    key = 212;
                    break;
            }
            int key1 = key;
            int value2 = constant2 ^ constant3;
            int key2 = (value2 & 0xff) - key1;
            if (key2 < 0) {
                key2 += 256;
            }
            key1 = ((value2 & 0xffff) >>> 8) - key1;
            if (key1 < 0) {
                key1 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                if (parity == 0) {
                    chars[i] = (char) (chars[i] ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ key1);
                    key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xff;
                }
            }
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
