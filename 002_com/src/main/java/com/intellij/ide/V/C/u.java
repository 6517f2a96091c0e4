/*
 * Keeps a per-session map from ActionTarget values to n entries, fills it in the constructor from
 * an iterator obtained through the owning BaseSession, and answers lookups, names, bindings and
 * membership checks against it. Almost every step goes through reflection: a Method or accessor is
 * resolved from a constant id and a long key, then invoked, and any InvocationTargetException is
 * unwrapped so its cause leaves unchecked through rethrow$. Entry points that take a char and two
 * ints rebuild one 64-bit key from those parts, and derive keys for inner calls by XOR with
 * constants, split again the same way. A two-pass refresh clears the items of a target and then
 * checks their handlers. A background refresh drives begin, start, collect, submit and release
 * calls on the owner. Exception messages come from a small table that the static initializer fills
 * and b decodes lazily into d.
 */
package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

final class u extends E implements com.intellij.ide.V.Q.w {
    /**
     * Parent target, assigned once in the constructor from its parent argument and never
     * reassigned, since the field is final.
     */
    private final com.intellij.ide.remote.ActionTarget P;
    @NotNull
    private final com.intellij.ide.V.Q.Vu n;
    /**
     * Context descriptor, assigned once from the constructor's context argument.
     */
    private final com.intellij.ide.remote.Descriptor Q;
    /**
     * Map from ActionTarget to n. It starts empty; as a HashMap it keeps one value per key, and a
     * later put for an equal key replaces the earlier value.
     */
    private final Map<com.intellij.ide.remote.ActionTarget, n> C = new HashMap<>();
    /**
     * Owning session, set right after the superclass constructor so that every later step of the
     * constructor can already see it.
     */
    final BaseSession this$0;
    /**
     * Raw encoded entries, filled once by the static initializer from both packed strings in
     * order; b reads an entry by index and decodes it.
     */
    private static final String[] c;
    /**
     * Decoded-entry cache, the same length as c and indexed the same way; a slot stays null until
     * b decodes that entry for the first time.
     */
    private static final String[] d;

    // Decodes the packed string table into c and prepares the cache d.
    static {
        // Entries from both packed strings are collected into this array in order; it has room for
        // eight, matching d, so the two strings together must hold no more than eight chunks.
        String[] decoded = new String[8];
        int count = 0;
        // Each chunk after the first is laid out as one length character followed by that many
        // encoded characters; offset starts at -1 because the loop increments it before taking a
        // substring, which also steps past a length character.
        String packed = "";
        int packedLength = ""
                .length();
        // The first chunk of the first packed string has no leading length character, so its
        // length is given by this constant instead.
        char chunkLength = '>';
        int offset = -1;
        decode: while (true) {
            // Seed used for every chunk of the first packed string; the second string switches to
            // a different seed further down, so the same character encodes differently in the two
            // strings.
            int seed = 77;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // Stage -1 routes finished chunks to the default branch of the switch below, which
            // handles the first packed string; stage 0 routes them to case 0, which handles the
            // second.
            int stage = -1;
            while (true) {
                int mode = stage;
                int modeCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int xorSeed = seed;
                int checkLimit;
                // A one-character chunk is decoded before the bound is tested, a longer one is
                // tested first; in both orders each index from 0 to length minus one is
                // transformed exactly once before the chunk is accepted.
                if (charCount <= 1) {
                    checkLimit = 0;
                } else {
                    checkLimit = 1;
                }
                while (true) {
                    if (checkLimit != 0) {
                        int currentLimit = limit;
                        char[] bufferView = buffer;
                        int seedView = xorSeed;
                        limit = currentLimit;
                        // Once index reaches the chunk length every character has been
                        // transformed, so the buffer becomes a string, is interned and is stored
                        // at the next free slot of decoded.
                        if (currentLimit <= index) {
                            String value = new String(buffer).intern();
                            int limitView = limit;
                            // The mode captured when the chunk was taken decides whether the chunk
                            // belongs to the second string (case 0) or the first (default).
                            switch (mode) {
                                case 0:
                                    decoded[count++] = value;
                                    // Adding the chunk length moves offset onto the next length
                                    // character; while that is still inside the string its value
                                    // becomes the next chunk length and the loop takes the next
                                    // chunk with the same seed.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // The second string is exhausted, so the collected entries are
                                    // published as c and an empty cache of the same size is
                                    // created as d, which ends the initializer.
                                    c = decoded;
                                    d = new String[8];
                                    break decode;
                                default:
                                    decoded[count++] = value;
                                    // Still inside the first string: read the next length and
                                    // restart the outer loop, which resets the seed and stage and
                                    // skips the length character by incrementing offset.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue decode;
                                    }
                                    // First string exhausted: switch to the second string with its
                                    // own first-chunk length and reset offset to -1 so the
                                    // increment below starts at its first character.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u001a';
                                    offset = -1;
                                    break;
                            }
                            // From here on chunks use the second seed and stage 0, so every later
                            // chunk is filed through case 0.
                            seed = 51;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        // Bound not reached yet, so clear the flag and transform the character at
                        // index.
                        checkLimit = 0;
                        continue;
                    }
                    int activeSeed = xorSeed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] output = target;
                        int slot = position;
                        int mixSeed = activeSeed;
                        char ch = target[position];
                        int mask;
                        // The mask cycles through seven values by position, so the key for a
                        // character is the seed XOR the mask chosen by index % 7; index 8, for
                        // example, uses the same mask as index 1 because 8 % 7 = 1.
                        switch (index % 7) {
                            case 0:
                                mask = 71;
                                break;
                            case 1:
                                mask = 7;
                                break;
                            case 2:
                                mask = 72;
                                break;
                            case 3:
                                mask = 42;
                                break;
                            case 4:
                                mask = 97;
                                break;
                            case 5:
                                mask = 35;
                                break;
                            default:
                                mask = 105;
                                break;
                        }
                        // The character is replaced in place by XOR with the combined key; XOR is
                        // its own inverse, so applying the same key again would restore the input.
                        output[slot] = (char) (ch ^ (mixSeed ^ mask));
                        index++;
                        // Both seeds set in this initializer are nonzero, so after each character
                        // control returns to the bound test rather than staying in this inner
                        // loop.
                        if (xorSeed != 0) {
                            checkLimit = 1;
                            break;
                        }
                        activeSeed = xorSeed;
                        target = buffer;
                        position = xorSeed;
                    }
                }
            }
        }
    }

    /**
     * Fails through H(0) when root is null, stores the three arguments, then walks an iterator
     * obtained from a value read from the owner; each element is cast to n, asked for its map key
     * through a reflective call with derived key parts, and put under that key into a map read
     * from this. Any failure leaves through rethrow$ with the underlying cause, so construction
     * aborts with the original exception.
     */
    u(BaseSession owner, @NotNull com.intellij.ide.remote.ActionTarget parent, com.intellij.ide.V.Q.Vu root,
            @NlsContexts.DetailedDescription com.intellij.ide.remote.Descriptor context, long key, String name) {
        super(owner, name);
        this$0 = owner;
        // Derives the key passed to each element's key call. Splitting works on 64 bits: for a
        // derived value of 0x0001000000020003 the top 16 bits give 1, the middle 32 bits give 2
        // and the low 16 bits give 3.
        long entryKey = key ^ 0xfe5a5b53a53L;
        int entryKeyHigh = (int) (entryKey >>> 48);
        int entryKeyMid = (int) (entryKey << 16 >>> 32);
        int entryKeyLow = (int) (entryKey << 48 >>> 48);
        // The returned array is only ever tested against null in this class; that test steers
        // branches and, here, whether the loop keeps going after an element.
        String[] flags = BaseSession.V_19();
        // H(int) throws for every code and never returns, so a null root stops construction before
        // any field is assigned.
        if (root == null) {
            H(0);
        }
        try {
            P = parent;
            n = root;
            Q = context;
            // The iterator is taken from a value read off the owner, so the map reflects the
            // owner's contents at construction time only; later changes to the owner are not
            // picked up by this loop.
            Object source = com.jetbrains.codeWithMe.model.e.c(8945197133609622540L, key).get(owner);
            Object[] noArgs = com.jetbrains.codeWithMe.model.e.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(9001896737359774381L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(source, noArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // The loop ends through the return when hasNext reports false; the loop condition only
            // re-tests the flags array, so a null array would stop after the first element.
            do {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(9002407454127274107L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!hasNext) {
                    return;
                }
                Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                Method nextMethod = com.jetbrains.codeWithMe.model.e.d(9002292042260652692L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                // Each element must be an n; any other element type fails here with
                // ClassCastException, which propagates out of the constructor.
                n entry = (n) next;
                // The target map is read again on every pass instead of being held once, so each
                // put goes to whatever value the accessor returns at that moment.
                Object cache = com.jetbrains.codeWithMe.model.e.c(8964446852420097353L, key).get(this);
                Object[] keyArgs = com.jetbrains.codeWithMe.model.e.a((char) entryKeyHigh, entryKeyMid, entryKeyLow);
                Method keyMethod = com.jetbrains.codeWithMe.model.e.d(8948430075919274314L, key);
                Object mapKey;
                try {
                    // The map key is computed by the element itself from the derived key parts, so
                    // two elements that yield equal keys collapse into one entry if the target
                    // behaves like a HashMap, the later one winning.
                    mapKey = keyMethod.invoke(entry, keyArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] putArgs = com.jetbrains.codeWithMe.model.e.a(mapKey, entry);
                Method putMethod = com.jetbrains.codeWithMe.model.e.d(9002079775113482512L, key);
                try {
                    // Stores the element under its computed key; the return value of the put call
                    // is ignored.
                    putMethod.invoke(cache, putArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } while (flags != null);
        } catch (Throwable thrown) {
            // rethrow$ rethrows the original throwable unchanged, including checked ones, without
            // wrapping it.
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.remote.ActionTarget H(char keyHigh, int keyMid, int keyLow) {
        try {
            // Rebuilds the 64-bit key: keyHigh fills bits 48–63, keyMid bits 16–47 and keyLow bits
            // 0–15. For keyHigh 1, keyMid 2, keyLow 3 the result is 0x0001000000020003; a negative
            // keyLow such as -1 contributes only 0xFFFF because the shift pair drops its sign
            // bits.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // The fallback call receives a key derived by XOR with a constant and split into char,
            // int and int in the same layout that was just reassembled.
            long fallbackKey = key ^ 0x7ebf9c6f4134L;
            int fallbackKeyHigh = (int) (fallbackKey >>> 48);
            int fallbackKeyMid = (int) (fallbackKey << 16 >>> 32);
            int fallbackKeyLow = (int) (fallbackKey << 48 >>> 48);
            String[] flags = BaseSession.V_19();
            com.intellij.ide.remote.ActionTarget cached = (com.intellij.ide.remote.ActionTarget) com.jetbrains.codeWithMe.model.e.c(-5555735672772751261L,
                    key).get(this);
            String[] flagsCopy = flags;
            com.intellij.ide.remote.ActionTarget result;
            try {
                result = cached;
                // With a null flags array the value read from this is returned directly, even when
                // it is null.
                if (flagsCopy == null) {
                    return result;
                }
                // A non-null stored value short-circuits the fallback call.
                if (result != null) {
                    return cached;
                }
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.e.a((char) fallbackKeyHigh, fallbackKeyMid, fallbackKeyLow);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.e.d(-5555636251358707691L, key);
            try {
                // This method writes nothing back to this; whether the fallback result is kept for
                // later calls depends entirely on the invoked method.
                result = (com.intellij.ide.remote.ActionTarget) fallbackMethod.invoke(this, fallbackArgs);
                return result;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.V.Q.Vu V_8(long key) {
        try {
            try {
                com.intellij.ide.V.Q.Vu value = (com.intellij.ide.V.Q.Vu) com.jetbrains.codeWithMe.model.e.c(5393598813804313823L,
                        key).get(this);
                if (key > 0L && value == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.e.a(1);
                    Method failMethod = com.jetbrains.codeWithMe.model.e.d(5393098779656225692L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.remote.ActionTarget V(char keyHigh, int keyMid, int keyLow) {
        return null;
    }

    @Override
    public Collection V_9(long key) {
        try {
            Object source = com.jetbrains.codeWithMe.model.e.c(-7422738283057204772L, key).get(this);
            Object[] noArgs = com.jetbrains.codeWithMe.model.e.d();
            Method valuesMethod = com.jetbrains.codeWithMe.model.e.d(-7457311617914676862L, key);
            Object values;
            try {
                // Any exception from the no-argument call is unwrapped and rethrown before the
                // static call runs, so the static call never receives a partial result.
                values = valuesMethod.invoke(source, noArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] wrapArgs = com.jetbrains.codeWithMe.model.e.a(values);
            Method wrapMethod = com.jetbrains.codeWithMe.model.e.d(-7457383755447408350L, key);
            try {
                return (Collection) wrapMethod.invoke(null, wrapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.remote.Binding V_10(char keyHigh, int keyMid, com.intellij.ide.remote.ActionTarget target, int keyLow) {
        try {
            // Same reassembly as in H(char, int, int); the four keys derived below feed the
            // provider, state, flag and Binding calls respectively.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long providerKey = key ^ 0x494207dcd42bL;
            int providerKeyHigh = (int) (providerKey >>> 48);
            int providerKeyMid = (int) (providerKey << 16 >>> 32);
            int providerKeyLow = (int) (providerKey << 48 >>> 48);
            long stateKey = key ^ 0x67f7a34b0347L;
            long flagKey = key ^ 0x1cf3b12bc537L;
            long holderKey = key ^ 0x4b724f375db1L;
            int holderKeyHigh = (int) (holderKey >>> 48);
            int holderKeyMid = (int) (holderKey << 16 >>> 32);
            int holderKeyLow = (int) (holderKey << 48 >>> 48);
            // The lookup uses target as the key, so it relies on the equality that ActionTarget
            // defines; a target with no entry yields null.
            Object cache = com.jetbrains.codeWithMe.model.e.c(-1387027261440670239L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(target);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(-1409570982027329397L, key);
            Object found;
            try {
                found = lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            n node = (n) found;
            try {
                // A missing entry skips every further call and ends in return null below; only a
                // found entry leads to the provider, state and flag calls.
                if (node != null) {
                    Object[] providerArgs = com.jetbrains.codeWithMe.model.e.a((char) providerKeyHigh, providerKeyMid, providerKeyLow);
                    Method providerMethod = com.jetbrains.codeWithMe.model.e.d(-1391215948229834642L, key);
                    com.intellij.ide.V.j provider;
                    try {
                        // The provider is requested from the entry with the split provider key and
                        // cast to j; a different return type fails with ClassCastException.
                        provider = (com.intellij.ide.V.j) providerMethod.invoke(node, providerArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] stateArgs = com.jetbrains.codeWithMe.model.e.a(stateKey);
                    Method stateMethod = com.jetbrains.codeWithMe.model.e.d(-1388950357552965881L, key);
                    Object state;
                    try {
                        // The state object comes from the entry, and the flag below is read from
                        // that state rather than from the entry itself.
                        state = stateMethod.invoke(node, stateArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(flagKey);
                    Method flagMethod = com.jetbrains.codeWithMe.model.e.d(-1388551249875100793L, key);
                    boolean flag;
                    try {
                        // The flag result is unboxed from Boolean; a null result would fail here
                        // with NullPointerException.
                        flag = (Boolean) flagMethod.invoke(state, flagArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    // Binding takes the key parts interleaved with its values: target, provider,
                    // the constant true, the high part, the flag, then the middle and low parts.
                    return new com.intellij.ide.remote.Binding(target, provider, true, (char) holderKeyHigh, flag, holderKeyMid, holderKeyLow);
                }
                return null;
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public boolean V(char keyHigh, int keyMid, int keyLow, com.intellij.ide.remote.ActionTarget target) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Key passed to the entry's check call, derived from the reassembled key by XOR with a
            // constant.
            long containsKey = key ^ 0x2ef9c4168665L;
            String[] flags = BaseSession.V_19();
            Object cache = com.jetbrains.codeWithMe.model.e.c(-6779244517934069558L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(target);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(-6819802637096104544L, key);
            Object found;
            try {
                found = lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // A found value must be an n; the lookup result is cast before any branch tests it.
            n node = (n) found;
            String[] flagsCopy = flags;
            n receiver;
            Object[] args;
            boolean result;
            IllegalArgumentException failure;
            check: {
                try {
                    receiver = node;
                    args = flagsCopy;
                    if (keyLow < 0) {
                        break check;
                    }
                    if (args != null) {
                        // No entry for this target: the answer is false and no further reflective
                        // call is made.
                        if (receiver == null) {
                            result = false;
                            return result;
                        }
                        receiver = node;
                    }
                } catch (IllegalArgumentException ex) {
                    throw a(ex);
                }
                try {
                    // The check receives a single argument array built from the derived key.
                    args = com.jetbrains.codeWithMe.model.e.a(containsKey);
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                    throw a(failure);
                }
            }
            try {
                Method containsMethod = com.jetbrains.codeWithMe.model.e.d(-6804205901823348198L, key);
                n containsReceiver = receiver;
                Object[] containsArgs = args;
                try {
                    // The check result is unboxed; a null Boolean from the invoked method would
                    // fail here with NullPointerException.
                    result = (Boolean) containsMethod.invoke(containsReceiver, containsArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                // With a null flags array the raw check result is returned; otherwise the two
                // branches below return the same boolean value.
                if (flagsCopy == null) {
                    return result;
                }
                if (!result) {
                    result = false;
                    return result;
                }
                return true;
            } catch (IllegalArgumentException ex) {
                failure = ex;
            }
            throw a(failure);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public Collection V(char keyHigh, int keyMid, com.intellij.ide.remote.ActionTarget target, int keyLow) {
        try {
            // Rebuilds the key; the derived entries key below is split again so the group's
            // entries call receives a char and two ints.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long entriesKey = key ^ 0x1eb84e272cf6L;
            int entriesKeyHigh = (int) (entriesKey >>> 48);
            int entriesKeyMid = (int) (entriesKey << 16 >>> 32);
            int entriesKeyLow = (int) (entriesKey << 48 >>> 48);
            String[] flags = BaseSession.V_19();
            Object cache = com.jetbrains.codeWithMe.model.e.c(7001158489064032264L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(target);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(7032762417591651682L, key);
            Object found;
            try {
                found = lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Values in the looked-up map are cast to C; a value of another type fails here with
            // ClassCastException.
            C group = (C) found;
            String[] flagsCopy = flags;
            Collection collection;
            resolved: {
                C receiver;
                Object[] args;
                withArgs: {
                    lookup: {
                        try {
                            receiver = group;
                            args = flagsCopy;
                            if (keyMid < 0) {
                                break withArgs;
                            }
                            if (args == null) {
                                break lookup;
                            }
                            // A found group goes on to its own entries call; only a missing group,
                            // with a non-null flags array, takes the static fallback below.
                            if (receiver != null) {
                                receiver = group;
                                break lookup;
                            }
                        } catch (IllegalArgumentException ex) {
                            throw a(ex);
                        }
                        // For a missing group a static no-argument method supplies the result,
                        // cast to List, so callers receive a collection instead of null when that
                        // method returns one.
                        Object[] noArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method emptyMethod = com.jetbrains.codeWithMe.model.e.d(7014703328722805832L, key);
                        try {
                            collection = (List) emptyMethod.invoke(null, noArgs);
                            break resolved;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    args = com.jetbrains.codeWithMe.model.e.a((char) entriesKeyHigh, entriesKeyMid, entriesKeyLow);
                }
                Method entriesMethod = com.jetbrains.codeWithMe.model.e.d(7022485111009770258L, key);
                C entriesReceiver = receiver;
                Object[] entriesArgs = args;
                try {
                    // The group's entries are fetched with the split derived key and returned as
                    // they come back from the call.
                    collection = (Collection) entriesMethod.invoke(entriesReceiver, entriesArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            try {
                // The null check runs only for non-negative keyLow; for negative keyLow a null
                // collection is returned as is, despite the NotNull annotation.
                if (keyLow >= 0 && collection == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.e.a(2);
                    Method failMethod = com.jetbrains.codeWithMe.model.e.d(7002592683541375082L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                // Returns the collection from either branch.
                return collection;
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public String H(com.intellij.ide.remote.ActionTarget target) {
        try {
            // This method takes no key argument, so it works from a fixed base key and derives the
            // handler, name and fallback keys from it by XOR.
            long key = 125307388331762L;
            long handlerKey = key ^ 0x31de467868a6L;
            long nameKey = key ^ 0x62807506d43bL;
            long fallbackKey = key ^ 0x59049548e19fL;
            String[] flags = BaseSession.V_19();
            String name = null;
            String[] flagsCopy = flags;
            Object cache = com.jetbrains.codeWithMe.model.e.c(-8709649263124500992L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(target);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(-8678044501221872790L, key);
            Object found;
            try {
                found = lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            n node = (n) found;
            named: {
                n receiver;
                try {
                    receiver = node;
                    // With a non-null flags array a missing entry skips the handler and name
                    // calls, leaving name null so that the fallback below runs.
                    if (flagsCopy != null) {
                        if (receiver == null) {
                            break named;
                        }
                        receiver = node;
                    }
                } catch (IllegalArgumentException ex) {
                    throw a(ex);
                }
                Object[] handlerArgs = com.jetbrains.codeWithMe.model.e.a(handlerKey);
                Method handlerMethod = com.jetbrains.codeWithMe.model.e.d(-8694160409385222938L, key);
                n handlerReceiver = receiver;
                Object handler;
                try {
                    // The handler comes from the entry; the name is then read from that handler,
                    // not from the entry directly.
                    handler = handlerMethod.invoke(handlerReceiver, handlerArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] nameArgs = com.jetbrains.codeWithMe.model.e.a(nameKey);
                Method nameMethod = com.jetbrains.codeWithMe.model.e.d(-8693637567885812037L, key);
                try {
                    // The name call's result is cast to String; a null here also leads to the
                    // fallback.
                    name = (String) nameMethod.invoke(handler, nameArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            String result;
            try {
                result = name;
                // With a null flags array the name found so far is returned even if null, and
                // target is never consulted.
                if (flagsCopy == null) {
                    return result;
                }
                if (result != null) {
                    return name;
                }
            } catch (IllegalArgumentException ex) {
                throw a(ex);
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.e.a(fallbackKey);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.e.d(-8686998110651888234L, key);
            try {
                // Fallback: the name is asked of target itself with the derived fallback key, and
                // that result is returned unchanged, null included.
                result = (String) fallbackMethod.invoke(target, fallbackArgs);
                return result;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.remote.Binding V(com.intellij.ide.remote.ActionTarget target, com.intellij.ide.V.j provider, long key) {
        try {
            // Five keys are derived from key by XOR with distinct constants; three of them are
            // split into char, int and int because the methods they feed take the key in that
            // layout.
            long resolveKey = key ^ 0x279d1b229939L;
            int resolveKeyHigh = (int) (resolveKey >>> 48);
            int resolveKeyMid = (int) (resolveKey << 16 >>> 32);
            int resolveKeyLow = (int) (resolveKey << 48 >>> 48);
            long changedKey = key ^ 0x683c557e8625L;
            long updateKey = key ^ 0x7d8722b36cecL;
            int updateKeyHigh = (int) (updateKey >>> 48);
            int updateKeyMid = (int) (updateKey << 16 >>> 32);
            int updateKeyLow = (int) (updateKey << 48 >>> 48);
            long fillKey = key ^ 0xb252e4709a1L;
            int fillKeyHigh = (int) (fillKey >>> 48);
            int fillKeyMid = (int) (fillKey << 16 >>> 32);
            int fillKeyLow = (int) (fillKey << 48 >>> 48);
            long refreshKey = key ^ 0x62ca372d375eL;
            long holderKey = key ^ 0x37e69f64c935L;
            int holderKeyHigh = (int) (holderKey >>> 48);
            int holderKeyMid = (int) (holderKey << 16 >>> 32);
            int holderKeyLow = (int) (holderKey << 48 >>> 48);
            String[] flags = BaseSession.V_19();
            Object cache = com.jetbrains.codeWithMe.model.e.c(2735230798770670804L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.e.a(target);
            Method lookupMethod = com.jetbrains.codeWithMe.model.e.d(2685558587072498110L, key);
            Object found;
            try {
                found = lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            n node = (n) found;
            String[] flagsCopy = flags;
            u receiver;
            Object[] args;
            invoke: {
                holder: {
                    register: {
                        try {
                            // Without an entry no resolving happens; control jumps to building the
                            // Binding for target directly.
                            if (node == null) {
                                break register;
                            }
                            receiver = this;
                            args = flagsCopy;
                            // A negative key skips resolving and the derived Binding arguments;
                            // the final call then receives the flags array itself as its argument
                            // array.
                            if (key < 0L) {
                                break invoke;
                            }
                            if (args == null) {
                                break holder;
                            }
                        } catch (IllegalArgumentException ex) {
                            throw a(ex);
                        }
                        // Resolving goes through a value read from this and is given the entry,
                        // the split resolve key, the provider and a null.
                        Object owner = com.jetbrains.codeWithMe.model.e.c(2735269134872895619L, key).get(receiver);
                        Object[] resolveArgs = com.jetbrains.codeWithMe.model.e.a(node, (char) resolveKeyHigh, resolveKeyMid, provider, null, resolveKeyLow);
                        Method resolveMethod = com.jetbrains.codeWithMe.model.e.d(2705863578619318382L, key);
                        H3 resolved;
                        try {
                            // The resolve result is cast to H3 and is used only to ask whether
                            // something changed.
                            resolved = (H3) resolveMethod.invoke(owner, resolveArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        try {
                            Object[] changedArgs = com.jetbrains.codeWithMe.model.e.a(changedKey);
                            Method changedMethod = com.jetbrains.codeWithMe.model.e.d(2714638402987343286L, key);
                            boolean changed;
                            try {
                                changed = (Boolean) changedMethod.invoke(resolved, changedArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            // The update, fill and refresh steps run only when the resolve result
                            // reports a change, and in this order: the entry is updated with
                            // provider first, so the fill and refresh that follow on the owner
                            // value work against the updated entry.
                            if (changed) {
                                Object[] updateArgs = com.jetbrains.codeWithMe.model.e.a((char) updateKeyHigh, provider, true, updateKeyMid, updateKeyLow);
                                Method updateMethod = com.jetbrains.codeWithMe.model.e.d(2730790201652775307L, key);
                                try {
                                    // The entry is updated with provider and the constant true,
                                    // with the split update key wrapped around those values.
                                    updateMethod.invoke(node, updateArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                // The owner value is read again from this for the fill and refresh
                                // calls instead of reusing the earlier read.
                                Object fillTarget = com.jetbrains.codeWithMe.model.e.c(2735269134872895619L, key).get(this);
                                Object[] fillArgs = com.jetbrains.codeWithMe.model.e.a((char) fillKeyHigh, true, fillKeyMid, fillKeyLow, null);
                                Method fillMethod = com.jetbrains.codeWithMe.model.e.d(2720173934310924593L, key);
                                try {
                                    fillMethod.invoke(fillTarget, fillArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object refreshTarget = com.jetbrains.codeWithMe.model.e.c(2735269134872895619L, key).get(this);
                                Object[] refreshArgs = com.jetbrains.codeWithMe.model.e.a(refreshKey);
                                Method refreshMethod = com.jetbrains.codeWithMe.model.e.d(2706254052881400983L, key);
                                try {
                                    refreshMethod.invoke(refreshTarget, refreshArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                        } catch (IllegalArgumentException ex) {
                            throw a(ex);
                        }
                    }
                    receiver = this;
                }
                // Arguments for the final call: the split holder key with target placed between
                // the middle and low parts.
                args = com.jetbrains.codeWithMe.model.e.a((char) holderKeyHigh, holderKeyMid, target, holderKeyLow);
            }
            Method holderMethod = com.jetbrains.codeWithMe.model.e.d(2734405123494920471L, key);
            u holderReceiver = receiver;
            Object[] holderArgs = args;
            try {
                // The Binding comes from a method on this, so the same call builds the result
                // whether the entry was resolved, unchanged or missing.
                return (com.intellij.ide.remote.Binding) holderMethod.invoke(holderReceiver, holderArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void V(long key, com.intellij.ide.remote.ActionTarget target) {
        try {
            // Eight keys are derived from key by XOR with distinct constants; the items and check
            // keys are split because those calls take a char and two ints.
            long itemsKey = key ^ 0x55c9459167e6L;
            int itemsKeyHigh = (int) (itemsKey >>> 48);
            int itemsKeyMid = (int) (itemsKey << 16 >>> 32);
            int itemsKeyLow = (int) (itemsKey << 48 >>> 48);
            long clearKey = key ^ 0x78294aefdd76L;
            long scheduleKey = key ^ 0x40de7ee68aebL;
            long checkKey = key ^ 0x515303a38aa2L;
            int checkKeyHigh = (int) (checkKey >>> 48);
            int checkKeyMid = (int) (checkKey << 16 >>> 32);
            int checkKeyLow = (int) (checkKey << 48 >>> 48);
            long handleKey = key ^ 0x34af7a21233aL;
            long finishKey = key ^ 0x56654d0c1464L;
            String[] flags = BaseSession.V_19();
            Object[] itemsArgs = com.jetbrains.codeWithMe.model.e.a((char) itemsKeyHigh, itemsKeyMid, target, itemsKeyLow);
            Method itemsMethod = com.jetbrains.codeWithMe.model.e.d(490891017460285865L, key);
            Collection items;
            String[] flagsCopy;
            try {
                // Items are fetched once and reused for both passes; each pass obtains a fresh
                // iterator from the same collection.
                items = (Collection) itemsMethod.invoke(this, itemsArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            body: {
                try {
                    Object[] noArgs = com.jetbrains.codeWithMe.model.e.d();
                    Method iteratorMethod = com.jetbrains.codeWithMe.model.e.d(451315656585794522L, key);
                    Object iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(items, noArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    while (true) {
                        Object hasNextTarget = iterator;
                        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.e.d();
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.e.d(453082694130451164L, key);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(hasNextTarget, hasNextArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object current = null;
                        int exhausted;
                        // exhausted records whether the first pass has run out of items; 0 means
                        // current holds the next item to clear.
                        if (hasNext) {
                            Object nextTarget = iterator;
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                            Method nextMethod = com.jetbrains.codeWithMe.model.e.d(453110134321043507L, key);
                            try {
                                current = nextMethod.invoke(nextTarget, nextArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            exhausted = 0;
                        } else {
                            exhausted = 1;
                        }
                        while (true) {
                            Object state = null;
                            int phase;
                            prepared: {
                                if (exhausted == 0) {
                                    // First pass: every item is treated as a j and asked to clear
                                    // itself with the derived clear key.
                                    com.intellij.ide.V.j provider = (com.intellij.ide.V.j) current;
                                    cleared: {
                                        try {
                                            Object[] clearArgs = com.jetbrains.codeWithMe.model.e.a(clearKey);
                                            Method clearMethod = com.jetbrains.codeWithMe.model.e.d(483427985593874679L, key);
                                            try {
                                                clearMethod.invoke(provider, clearArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                        } catch (Throwable ex) {
                                            break cleared;
                                        }
                                        state = flagsCopy;
                                        if (key < 0L) {
                                            phase = 1;
                                            break prepared;
                                        }
                                        if (state == null) {
                                            phase = 0;
                                            break prepared;
                                        }
                                    }
                                    if (flagsCopy == null) {
                                        exhausted = 1;
                                        continue;
                                    }
                                    // A clear that succeeded leaves this loop, and the outer loop
                                    // fetches the next item through hasNext and next.
                                    break;
                                }
                                // First pass finished: a new iterator over the same items starts
                                // the second pass from the beginning.
                                Object[] restartArgs = com.jetbrains.codeWithMe.model.e.d();
                                Method restartMethod = com.jetbrains.codeWithMe.model.e.d(451315656585794522L, key);
                                try {
                                    current = (Iterator) restartMethod.invoke(items, restartArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (key <= 0L) {
                                    exhausted = 0;
                                    continue;
                                }
                                // The second-pass iterator replaces the first one, and phase 0
                                // makes the loop below poll hasNext before taking an element.
                                iterator = current;
                                phase = 0;
                            }
                            while (true) {
                                InvocationTargetException failure;
                                if (phase != 0) {
                                    boolean more;
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        // In phase 1, state holds the Boolean from the latest
                                        // hasNext poll; false ends the second pass.
                                        more = (Boolean) state;
                                    } catch (InvocationTargetException ex) {
                                        failure = ex;
                                        throw failure.getTargetException();
                                    }
                                    if (more) {
                                        Object nextTarget = iterator;
                                        Object[] nextArgs = com.jetbrains.codeWithMe.model.e.d();
                                        Method nextMethod = com.jetbrains.codeWithMe.model.e.d(453110134321043507L, key);
                                        Object next;
                                        try {
                                            next = nextMethod.invoke(nextTarget, nextArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        com.intellij.ide.V.j item = (com.intellij.ide.V.j) next;
                                        Object[] scheduleArgs = com.jetbrains.codeWithMe.model.e.a(scheduleKey);
                                        Method scheduleMethod = com.jetbrains.codeWithMe.model.e.d(473682403557117502L, key);
                                        try {
                                            // Each item is scheduled with the derived key before
                                            // its handler is requested, so the handler check sees
                                            // the item after scheduling.
                                            scheduleMethod.invoke(item, scheduleArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] handlerArgs = com.jetbrains.codeWithMe.model.e.d();
                                        Method handlerMethod = com.jetbrains.codeWithMe.model.e.d(472911881618573697L, key);
                                        com.intellij.cache.Component2 handler;
                                        try {
                                            // The handler comes back as a Component2; a null
                                            // handler skips the check and the walk goes on to the
                                            // next item.
                                            handler = (com.intellij.cache.Component2) handlerMethod.invoke(item, handlerArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Throwable error;
                                        failed: {
                                            skipped: {
                                                Throwable checkError;
                                                checkFailed: {
                                                    com.intellij.cache.Component2 checkTarget;
                                                    Object[] checkArgs;
                                                    check: {
                                                        withKey: {
                                                            present: {
                                                                Throwable flowError;
                                                                try {
                                                                    if (flagsCopy == null) {
                                                                        return;
                                                                    }
                                                                    try {
                                                                        checkTarget = handler;
                                                                        checkArgs = flagsCopy;
                                                                        if (key > 0L) {
                                                                            if (checkArgs != null) {
                                                                                // Only a non-null handler, with a positive key and a
                                                                                // non-null flags array, reaches the check call.
                                                                                if (checkTarget != null) {
                                                                                    break present;
                                                                                }
                                                                                break skipped;
                                                                            }
                                                                            break withKey;
                                                                        }
                                                                        break check;
                                                                    } catch (Throwable ex) {
                                                                        flowError = ex;
                                                                    }
                                                                } catch (Throwable ex) {
                                                                    try {
                                                                        throw a(ex);
                                                                    } catch (Throwable rethrown) {
                                                                        flowError = rethrown;
                                                                    }
                                                                }
                                                                throw a(flowError);
                                                            }
                                                            checkTarget = handler;
                                                        }
                                                        try {
                                                            // The check receives the split check key as its
                                                            // arguments.
                                                            checkArgs = com.jetbrains.codeWithMe.model.e.a((char) checkKeyHigh, checkKeyMid, checkKeyLow);
                                                        } catch (Throwable ex) {
                                                            checkError = ex;
                                                            break checkFailed;
                                                        }
                                                    }
                                                    try {
                                                        Method checkMethod = com.jetbrains.codeWithMe.model.e.d(461276942538824729L,
                                                                key);
                                                        com.intellij.cache.Component2 checkReceiver = checkTarget;
                                                        Object[] checkCallArgs = checkArgs;
                                                        boolean checked;
                                                        try {
                                                            // The check result is unboxed; true means the item
                                                            // passes and the walk continues with the next item.
                                                            checked = (Boolean) checkMethod.invoke(checkReceiver, checkCallArgs);
                                                        } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                        }
                                                        if (!checked) {
                                                            try {
                                                                // A failing check passes target, the item and the
                                                                // derived handle key to a method on this.
                                                                Object[] handleArgs = com.jetbrains.codeWithMe.model.e.a(target,
                                                                        item, handleKey);
                                                                Method handleMethod = com.jetbrains.codeWithMe.model.e.d(488644209482925459L,
                                                                        key);
                                                                try {
                                                                    handleMethod.invoke(this, handleArgs);
                                                                } catch (InvocationTargetException ex) {
                                                                    throw ex.getTargetException();
                                                                }
                                                                // After handling one failing item the second pass
                                                                // ends for a non-negative key, so at most one item
                                                                // is handled per call.
                                                                if (key >= 0L) {
                                                                    if (flagsCopy == null) {
                                                                        break skipped;
                                                                    }
                                                                    break;
                                                                }
                                                                return;
                                                            } catch (Throwable ex) {
                                                                error = ex;
                                                                break failed;
                                                            }
                                                        }
                                                        break skipped;
                                                    } catch (Throwable ex) {
                                                        checkError = ex;
                                                    }
                                                }
                                                try {
                                                    throw a(checkError);
                                                } catch (Throwable ex) {
                                                    error = ex;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                if (flagsCopy == null) {
                                                    break;
                                                }
                                                // Back to phase 0, which polls hasNext again before
                                                // taking the next element.
                                                phase = 0;
                                                continue;
                                            } catch (Throwable ex) {
                                                error = ex;
                                            }
                                        }
                                        throw a(error);
                                    }
                                    // No items remain, so the second pass ends and control goes on
                                    // to the finishing call.
                                    break;
                                }
                                Object pollTarget = iterator;
                                Object[] pollArgs = com.jetbrains.codeWithMe.model.e.d();
                                Method pollMethod = com.jetbrains.codeWithMe.model.e.d(453082694130451164L, key);
                                try {
                                    // The poll result becomes state and phase 1 consumes it, so
                                    // each element taken is preceded by exactly one hasNext poll.
                                    state = pollMethod.invoke(pollTarget, pollArgs);
                                    phase = 1;
                                    continue;
                                } catch (InvocationTargetException ex) {
                                    failure = ex;
                                }
                                throw failure.getTargetException();
                            }
                            break body;
                        }
                    }
                } catch (Throwable ex) {
                    // On any failure inside either pass the finishing call still runs before the
                    // original exception is rethrown, as a finally block would.
                    Object finishTarget = com.jetbrains.codeWithMe.model.e.c(490774051406562233L, key).get(this);
                    Object[] finishArgs = com.jetbrains.codeWithMe.model.e.a(finishKey);
                    Method finishMethod = com.jetbrains.codeWithMe.model.e.d(483221163390281645L, key);
                    try {
                        finishMethod.invoke(finishTarget, finishArgs);
                    } catch (InvocationTargetException finishEx) {
                        throw finishEx.getTargetException();
                    }
                    throw ex;
                }
            }
            // Normal completion runs the same finishing call with the same derived key, so exactly
            // one finishing call follows each walk that leaves through this path or the catch
            // above.
            Object finishTarget = com.jetbrains.codeWithMe.model.e.c(490774051406562233L, key).get(this);
            Object[] finishArgs = com.jetbrains.codeWithMe.model.e.a(finishKey);
            Method finishMethod = com.jetbrains.codeWithMe.model.e.d(483221163390281645L, key);
            try {
                finishMethod.invoke(finishTarget, finishArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void V(char keyHigh, boolean force, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The lambda captures force, so the task later runs H with the value given at this
            // call, not a value read when the task starts.
            Object[] executeArgs = com.jetbrains.codeWithMe.model.e.a((Runnable) () -> H(force));
            Method executeMethod = com.jetbrains.codeWithMe.model.e.d(5766317971752097721L, key);
            try {
                executeMethod.invoke(appExecutorService, executeArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Refresh worker. It reads the owner from this, calls a begin method on it and a start method
     * on the result. With force set it makes one quick call on the owner and returns; otherwise it
     * collects components through the static predicate V, submits them to the owner, calls a fail
     * method when the submit result reports false, and finally calls a release method on the owner
     * with a value read from this.
     */
    private void H(boolean force) {
        try {
            // Fixed base key; every other key in this method is derived from it by XOR, and the
            // start, quick and collect keys are split into char, int and int for their calls.
            long key = 35388384242251L;
            long beginKey = key ^ 0x7b2f1d314858L;
            long startKey = key ^ 0x5fd3c5ab88ebL;
            int startKeyHigh = (int) (startKey >>> 48);
            int startKeyMid = (int) (startKey << 16 >>> 32);
            int startKeyLow = (int) (startKey << 48 >>> 48);
            long quickKey = key ^ 0x3fb55ee95882L;
            int quickKeyHigh = (int) (quickKey >>> 48);
            int quickKeyMid = (int) (quickKey << 16 >>> 32);
            int quickKeyLow = (int) (quickKey << 48 >>> 48);
            long collectKey = key ^ 0x3b32b25c47ccL;
            int collectKeyHigh = (int) (collectKey >>> 48);
            int collectKeyMid = (int) (collectKey << 16 >>> 32);
            int collectKeyLow = (int) (collectKey << 48 >>> 48);
            long submitKey = key ^ 0x17d905322fc3L;
            long failKey = key ^ 0x23eb3e324d17L;
            long releaseKey = key ^ 0x206f6c59fd76L;
            String[] flags = BaseSession.V_19();
            // The value read here is later cast to BaseSession, and every owner call in this
            // method goes through the same accessor.
            Object outer = com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(this);
            Object[] beginArgs = com.jetbrains.codeWithMe.model.e.a(beginKey);
            Method beginMethod = com.jetbrains.codeWithMe.model.e.d(7775463097297888780L, key);
            Object session;
            try {
                // The begin call returns the object on which start is then invoked; that object is
                // not used again in this method.
                session = beginMethod.invoke(outer, beginArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] startArgs = com.jetbrains.codeWithMe.model.e.a((char) startKeyHigh, startKeyMid, startKeyLow);
            Method startMethod = com.jetbrains.codeWithMe.model.e.d(7774940750655411843L, key);
            String[] flagsCopy;
            try {
                startMethod.invoke(session, startArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            BaseSession owner;
            u self;
            done: {
                Throwable error;
                failed: {
                    boolean result;
                    evaluated: {
                        collect: {
                            IllegalArgumentException failure;
                            try {
                                result = force;
                                if (flagsCopy == null) {
                                    break evaluated;
                                }
                                try {
                                    // With force set, only the quick call on the owner runs and
                                    // the method returns straight after it, before the collect,
                                    // submit and release steps.
                                    if (result) {
                                        Object quickTarget = com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key)
                                                .get(this);
                                        Object[] quickArgs = com.jetbrains.codeWithMe.model.e.a((char) quickKeyHigh, quickKeyMid, quickKeyLow);
                                        Method quickMethod = com.jetbrains.codeWithMe.model.e.d(7725289632824852320L, key);
                                        try {
                                            quickMethod.invoke(quickTarget, quickArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (flagsCopy != null) {
                                            return;
                                        }
                                    }
                                    break collect;
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                }
                            } catch (IllegalArgumentException ex) {
                                try {
                                    throw a(ex);
                                } catch (IllegalArgumentException rethrown) {
                                    failure = rethrown;
                                }
                            }
                            throw a(failure);
                        }
                        try {
                            try {
                                // Non-forced path: the owner is read as a BaseSession and kept for
                                // the submit and release calls.
                                owner = (BaseSession) com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(this);
                                self = this;
                                if (flagsCopy == null) {
                                    break done;
                                }
                                Object collectTarget = com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(self);
                                // Collection receives the split collect key, the constant false
                                // and the static predicate V, which keeps every candidate that is
                                // not a BoolMarker and, for a BoolMarker, only those whose own
                                // check returns true.
                                Object[] collectArgs = com.jetbrains.codeWithMe.model.e.a((char) collectKeyHigh, false, collectKeyMid, collectKeyLow,
                                        (Predicate<com.intellij.cache.Component2>) u::V);
                                Method collectMethod = com.jetbrains.codeWithMe.model.e.d(7769500801138585436L, key);
                                Object collected;
                                try {
                                    collected = collectMethod.invoke(collectTarget, collectArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] submitArgs = com.jetbrains.codeWithMe.model.e.a(submitKey, collected);
                                Method submitMethod = com.jetbrains.codeWithMe.model.e.d(7776570400138867756L, key);
                                BaseSession submitTarget = owner;
                                Object submitted;
                                try {
                                    // The collected result is handed to the owner together with
                                    // the derived submit key; the returned object is only asked
                                    // for a boolean below.
                                    submitted = submitMethod.invoke(submitTarget, submitArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] resultArgs = com.jetbrains.codeWithMe.model.e.d();
                                Method resultMethod = com.jetbrains.codeWithMe.model.e.d(7725088340570107876L, key);
                                try {
                                    // The boolean result of the submit drives the fail call below;
                                    // a null Boolean would fail here with NullPointerException.
                                    result = (Boolean) resultMethod.invoke(submitted, resultArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            } catch (IllegalArgumentException ex) {
                                throw a(ex);
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break failed;
                        }
                    }
                    try {
                        try {
                            // A false result triggers the fail call on the owner with its derived
                            // key; a true result goes straight to release.
                            if (!result) {
                                Object failTarget = com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(this);
                                Object[] failArgs = com.jetbrains.codeWithMe.model.e.a(failKey);
                                Method failMethod = com.jetbrains.codeWithMe.model.e.d(7775077513657507215L, key);
                                try {
                                    failMethod.invoke(failTarget, failArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                        } catch (IllegalArgumentException ex) {
                            throw a(ex);
                        }
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    // Owner and self are set again on this path so that the release after the done
                    // block has both values.
                    owner = (BaseSession) com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(this);
                    self = this;
                    break done;
                }
                // Any failure while collecting, submitting or reporting reaches here; release
                // still runs on the owner before the original error is rethrown.
                Object releaseTarget = com.jetbrains.codeWithMe.model.e.c(7753106044379410158L, key).get(this);
                Object[] releaseArgs = com.jetbrains.codeWithMe.model.e.a(releaseKey,
                        com.jetbrains.codeWithMe.model.e.c(7755149420298140094L, key).get(this));
                Method releaseMethod = com.jetbrains.codeWithMe.model.e.d(7747203184875738721L, key);
                try {
                    releaseMethod.invoke(releaseTarget, releaseArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                throw error;
            }
            // Normal release: the owner receives the release key and a value read from this, the
            // same pair as in the failure branch.
            Object[] releaseArgs = com.jetbrains.codeWithMe.model.e.a(releaseKey,
                    com.jetbrains.codeWithMe.model.e.c(7755149420298140094L, key).get(self));
            Method releaseMethod = com.jetbrains.codeWithMe.model.e.d(7747203184875738721L, key);
            BaseSession releaseTarget = owner;
            try {
                releaseMethod.invoke(releaseTarget, releaseArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Accepts every candidate that is not a z; a z is accepted only when its own check passes.
    private static boolean V(com.intellij.cache.Component2 candidate) {
        try {
            long key = 23683831182429L;
            long flagKey = key ^ 0x3238f79f5a2L;
            String[] flags = BaseSession.V_19();
            IllegalArgumentException failure;
            IllegalArgumentException rethrowFailure;
            checked: {
                boolean result;
                try {
                    // Non-BoolMarker candidates are accepted without any call; only a BoolMarker
                    // reaches the reflective check below.
                    result = candidate instanceof BoolMarker;
                    // With a null flags array the instanceof result is returned directly, which
                    // inverts the acceptance described for the normal path.
                    if (flags == null) {
                        return result;
                    }
                    if (!result) {
                        result = true;
                        return result;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw a(ex);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        break checked;
                    }
                }
                try {
                    try {
                        BoolMarker marker = (BoolMarker) candidate;
                        Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(flagKey);
                        Method flagMethod = com.jetbrains.codeWithMe.model.e.d(3877290855954877630L, key);
                        try {
                            // The BoolMarker's own check, called with the derived flag key,
                            // decides acceptance; its Boolean result is unboxed, so null would
                            // fail with NullPointerException.
                            result = (Boolean) flagMethod.invoke(marker, flagArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (flags == null) {
                            return result;
                        }
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        break checked;
                    }
                    if (result) {
                        result = true;
                        return result;
                    }
                    return false;
                } catch (IllegalArgumentException ex) {
                    rethrowFailure = ex;
                    throw a(rethrowFailure);
                }
            }
            try {
                throw a(failure);
            } catch (IllegalArgumentException ex) {
                rethrowFailure = ex;
            }
            throw a(rethrowFailure);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Builds and throws the contract violation for the given case: argument errors for 0, state errors for 1 and 2.
    private static void H(int code) {
        try {
            long key = 37310476914887L;
            String[] flags = BaseSession.V_19();
            String format;
            formatChosen: {
                try {
                    // Codes 1 and 2 share one format entry; any other code, including 0 used by
                    // the constructor, selects a different entry from the table through b.
                    switch (code) {
                        case 1:
                        case 2:
                            break;
                        default:
                            format = b(-96074310 - -(char) -27151, 96074310 - (char) -29276, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException ex) {
                    throw a(ex);
                }
                format = b(-96074310 - -(char) -27152, 96074310 - 32542, (int) key);
            }
            int size;
            sized: {
                IllegalArgumentException failure;
                try {
                    // The argument count follows the code: 1 and 2 take two format arguments,
                    // every other code takes three.
                    size = code;
                    if (flags == null) {
                        break sized;
                    }
                    switch (size) {
                        case 1:
                        case 2:
                            size = 2;
                            break sized;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw a(ex);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    size = 3;
                    break sized;
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                }
                throw a(failure);
            }
            Object[] args;
            firstFilled: {
                IllegalArgumentException failure;
                firstAlternative: {
                    IllegalArgumentException pending;
                    firstRecover: {
                        try {
                            // The array is sized before any entry is filled, so it has exactly the
                            // number of slots the chosen format was paired with.
                            args = new Object[size];
                            if (flags == null) {
                                break firstFilled;
                            }
                            switch (code) {
                                case 1:
                                case 2:
                                    break firstAlternative;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw a(ex);
                            } catch (IllegalArgumentException rethrown) {
                                pending = rethrown;
                                break firstRecover;
                            }
                        }
                        try {
                            try {
                                args[0] = b(-96074310 - -(char) -27153, -96074310 - -(char) -26115, (int) key);
                                if (flags == null) {
                                    break firstAlternative;
                                }
                                break firstFilled;
                            } catch (IllegalArgumentException ex) {
                                pending = ex;
                            }
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        throw a(failure);
                    }
                }
                try {
                    // Codes 1 and 2 fill the first argument from their own table entry; other
                    // codes take the branch above.
                    args[0] = b(-96074310 - -(char) -27154, -96074310 - -(char) -7936, (int) key);
                    break firstFilled;
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                }
                throw a(failure);
            }
            secondFilled: {
                IllegalArgumentException failure;
                secondAlternative: {
                    IllegalArgumentException pending;
                    secondRecover: {
                        try {
                            // The second argument differs per code: code 1 and code 2 fall through
                            // to different entries, and every other code uses the default branch.
                            switch (code) {
                                case 1:
                                    break;
                                case 2:
                                    break secondAlternative;
                                default:
                                    args[1] = b(-96074310 - -(char) -27147, 96074310 - (char) -26687, (int) key);
                                    if (flags == null) {
                                        break;
                                    }
                                    break secondFilled;
                            }
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw a(ex);
                            } catch (IllegalArgumentException rethrown) {
                                pending = rethrown;
                                break secondRecover;
                            }
                        }
                        try {
                            try {
                                args[1] = b(-96074310 - -(char) -27148, -96074310 - -(char) -1556, (int) key);
                                if (flags == null) {
                                    break secondAlternative;
                                }
                                break secondFilled;
                            } catch (IllegalArgumentException ex) {
                                pending = ex;
                            }
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        throw a(failure);
                    }
                }
                try {
                    args[1] = b(-96074310 - -(char) -27149, -96074310 - -(char) -23500, (int) key);
                    break secondFilled;
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                }
                throw a(failure);
            }
            try {
                // Only codes other than 1 and 2 have a third argument, matching the array size
                // chosen above.
                switch (code) {
                    case 1:
                    case 2:
                        break;
                    default:
                        args[2] = b(-96074310 - -(char) -27150, -96074310 - -(char) -13793, (int) key);
                        break;
                }
            } catch (IllegalArgumentException ex) {
                try {
                    throw a(ex);
                } catch (IllegalArgumentException rethrown) {
                    throw a(rethrown);
                }
            }
            RuntimeException error;
            built: {
                String message;
                try {
                    // String.format fills the chosen format from the argument array; a mismatch
                    // between format and arguments would fail here with an IllegalFormatException.
                    message = String.format(format, args);
                    switch (code) {
                        case 1:
                        case 2:
                            break;
                        default:
                            // Codes other than 1 and 2 report an argument problem, which is why
                            // the constructor's null-root check goes through code 0.
                            error = new IllegalArgumentException(message);
                            break built;
                    }
                } catch (IllegalArgumentException ex) {
                    throw a(ex);
                }
                // Codes 1 and 2 report a state problem with the same formatted message.
                error = new IllegalStateException(message);
            }
            // Every path ends in a throw, so a caller of H(int) never sees it return.
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns its argument unchanged, which lets callers write throw a(ex) and keep the original
     * exception and its stack trace.
     */
    private static Throwable a(Throwable error) {
        return error;
    }

    // Decodes the string-table entry selected by id and salt, caching the result in d.
    private static String b(int id, int seed, int salt) {
        // Maps the id to a table slot: XOR with salt and a constant, then keep the low 16 bits.
        // The result must be below eight, the length of c and d, otherwise the array access below
        // throws ArrayIndexOutOfBoundsException.
        int index = (id ^ salt ^ 0xffff8b6c) & 0xffff;
        // Decoding happens at most once per slot; later calls with the same index return the
        // cached, interned string.
        if (d[index] == null) {
            char[] chars = u.c[index].toCharArray();
            int base;
            // The low byte of the entry's first character selects a base value from this 256-way
            // switch; values 0 to 254 have their own case and 255 falls to the default.
            switch (chars[0] & 0xff) {
                case 0:
                    base = 161;
                    break;
                case 1:
                    base = 68;
                    break;
                case 2:
                    base = 14;
                    break;
                case 3:
                    base = 105;
                    break;
                case 4:
                    base = 218;
                    break;
                case 5:
                    base = 96;
                    break;
                case 6:
                    base = 67;
                    break;
                case 7:
                    base = 108;
                    break;
                case 8:
                    base = 111;
                    break;
                case 9:
                    base = 230;
                    break;
                case 10:
                    base = 237;
                    break;
                case 11:
                    base = 72;
                    break;
                case 12:
                    base = 232;
                    break;
                case 13:
                    base = 126;
                    break;
                case 14:
                    base = 247;
                    break;
                case 15:
                    base = 23;
                    break;
                case 16:
                    base = 221;
                    break;
                case 17:
                    base = 5;
                    break;
                case 18:
                    base = 78;
                    break;
                case 19:
                    base = 13;
                    break;
                case 20:
                    base = 81;
                    break;
                case 21:
                    base = 53;
                    break;
                case 22:
                    base = 125;
                    break;
                case 23:
                    base = 34;
                    break;
                case 24:
                    base = 121;
                    break;
                case 25:
                    base = 224;
                    break;
                case 26:
                    base = 33;
                    break;
                case 27:
                    base = 91;
                    break;
                case 28:
                    base = 207;
                    break;
                case 29:
                    base = 112;
                    break;
                case 30:
                    base = 9;
                    break;
                case 31:
                    base = 155;
                    break;
                case 32:
                    base = 244;
                    break;
                case 33:
                    base = 144;
                    break;
                case 34:
                    base = 0;
                    break;
                case 35:
                    base = 177;
                    break;
                case 36:
                    base = 234;
                    break;
                case 37:
                    base = 134;
                    break;
                case 38:
                    base = 10;
                    break;
                case 39:
                    base = 209;
                    break;
                case 40:
                    base = 186;
                    break;
                case 41:
                    base = 16;
                    break;
                case 42:
                    base = 65;
                    break;
                case 43:
                    base = 61;
                    break;
                case 44:
                    base = 88;
                    break;
                case 45:
                    base = 3;
                    break;
                case 46:
                    base = 26;
                    break;
                case 47:
                    base = 7;
                    break;
                case 48:
                    base = 46;
                    break;
                case 49:
                    base = 236;
                    break;
                case 50:
                    base = 47;
                    break;
                case 51:
                    base = 42;
                    break;
                case 52:
                    base = 98;
                    break;
                case 53:
                    base = 190;
                    break;
                case 54:
                    base = 248;
                    break;
                case 55:
                    base = 71;
                    break;
                case 56:
                    base = 184;
                    break;
                case 57:
                    base = 99;
                    break;
                case 58:
                    base = 15;
                    break;
                case 59:
                    base = 204;
                    break;
                case 60:
                    base = 44;
                    break;
                case 61:
                    base = 164;
                    break;
                case 62:
                    base = 100;
                    break;
                case 63:
                    base = 165;
                    break;
                case 64:
                    base = 152;
                    break;
                case 65:
                    base = 222;
                    break;
                case 66:
                    base = 60;
                    break;
                case 67:
                    base = 210;
                    break;
                case 68:
                    base = 185;
                    break;
                case 69:
                    base = 45;
                    break;
                case 70:
                    base = 136;
                    break;
                case 71:
                    base = 1;
                    break;
                case 72:
                    base = 90;
                    break;
                case 73:
                    base = 103;
                    break;
                case 74:
                    base = 104;
                    break;
                case 75:
                    base = 118;
                    break;
                case 76:
                    base = 153;
                    break;
                case 77:
                    base = 87;
                    break;
                case 78:
                    base = 239;
                    break;
                case 79:
                    base = 21;
                    break;
                case 80:
                    base = 196;
                    break;
                case 81:
                    base = 123;
                    break;
                case 82:
                    base = 181;
                    break;
                case 83:
                    base = 145;
                    break;
                case 84:
                    base = 216;
                    break;
                case 85:
                    base = 228;
                    break;
                case 86:
                    base = 110;
                    break;
                case 87:
                    base = 188;
                    break;
                case 88:
                    base = 255;
                    break;
                case 89:
                    base = 176;
                    break;
                case 90:
                    base = 32;
                    break;
                case 91:
                    base = 85;
                    break;
                case 92:
                    base = 57;
                    break;
                case 93:
                    base = 95;
                    break;
                case 94:
                    base = 178;
                    break;
                case 95:
                    base = 12;
                    break;
                case 96:
                    base = 113;
                    break;
                case 97:
                    base = 212;
                    break;
                case 98:
                    base = 245;
                    break;
                case 99:
                    base = 159;
                    break;
                case 100:
                    base = 79;
                    break;
                case 101:
                    base = 151;
                    break;
                case 102:
                    base = 192;
                    break;
                case 103:
                    base = 235;
                    break;
                case 104:
                    base = 214;
                    break;
                case 105:
                    base = 127;
                    break;
                case 106:
                    base = 217;
                    break;
                case 107:
                    base = 201;
                    break;
                case 108:
                    base = 69;
                    break;
                case 109:
                    base = 62;
                    break;
                case 110:
                    base = 243;
                    break;
                case 111:
                    base = 132;
                    break;
                case 112:
                    base = 156;
                    break;
                case 113:
                    base = 193;
                    break;
                case 114:
                    base = 143;
                    break;
                case 115:
                    base = 160;
                    break;
                case 116:
                    base = 249;
                    break;
                case 117:
                    base = 182;
                    break;
                case 118:
                    base = 77;
                    break;
                case 119:
                    base = 163;
                    break;
                case 120:
                    base = 198;
                    break;
                case 121:
                    base = 115;
                    break;
                case 122:
                    base = 80;
                    break;
                case 123:
                    base = 197;
                    break;
                case 124:
                    base = 63;
                    break;
                case 125:
                    base = 107;
                    break;
                case 126:
                    base = 76;
                    break;
                case 127:
                    base = 206;
                    break;
                case 128:
                    base = 146;
                    break;
                case 129:
                    base = 59;
                    break;
                case 130:
                    base = 94;
                    break;
                case 131:
                    base = 169;
                    break;
                case 132:
                    base = 131;
                    break;
                case 133:
                    base = 30;
                    break;
                case 134:
                    base = 211;
                    break;
                case 135:
                    base = 97;
                    break;
                case 136:
                    base = 119;
                    break;
                case 137:
                    base = 38;
                    break;
                case 138:
                    base = 17;
                    break;
                case 139:
                    base = 55;
                    break;
                case 140:
                    base = 135;
                    break;
                case 141:
                    base = 128;
                    break;
                case 142:
                    base = 83;
                    break;
                case 143:
                    base = 19;
                    break;
                case 144:
                    base = 183;
                    break;
                case 145:
                    base = 252;
                    break;
                case 146:
                    base = 48;
                    break;
                case 147:
                    base = 82;
                    break;
                case 148:
                    base = 29;
                    break;
                case 149:
                    base = 70;
                    break;
                case 150:
                    base = 106;
                    break;
                case 151:
                    base = 25;
                    break;
                case 152:
                    base = 242;
                    break;
                case 153:
                    base = 35;
                    break;
                case 154:
                    base = 54;
                    break;
                case 155:
                    base = 92;
                    break;
                case 156:
                    base = 205;
                    break;
                case 157:
                    base = 229;
                    break;
                case 158:
                    base = 173;
                    break;
                case 159:
                    base = 168;
                    break;
                case 160:
                    base = 203;
                    break;
                case 161:
                    base = 116;
                    break;
                case 162:
                    base = 148;
                    break;
                case 163:
                    base = 58;
                    break;
                case 164:
                    base = 138;
                    break;
                case 165:
                    base = 102;
                    break;
                case 166:
                    base = 31;
                    break;
                case 167:
                    base = 202;
                    break;
                case 168:
                    base = 75;
                    break;
                case 169:
                    base = 254;
                    break;
                case 170:
                    base = 22;
                    break;
                case 171:
                    base = 157;
                    break;
                case 172:
                    base = 213;
                    break;
                case 173:
                    base = 129;
                    break;
                case 174:
                    base = 117;
                    break;
                case 175:
                    base = 194;
                    break;
                case 176:
                    base = 174;
                    break;
                case 177:
                    base = 36;
                    break;
                case 178:
                    base = 24;
                    break;
                case 179:
                    base = 225;
                    break;
                case 180:
                    base = 240;
                    break;
                case 181:
                    base = 208;
                    break;
                case 182:
                    base = 43;
                    break;
                case 183:
                    base = 149;
                    break;
                case 184:
                    base = 74;
                    break;
                case 185:
                    base = 227;
                    break;
                case 186:
                    base = 226;
                    break;
                case 187:
                    base = 37;
                    break;
                case 188:
                    base = 150;
                    break;
                case 189:
                    base = 6;
                    break;
                case 190:
                    base = 246;
                    break;
                case 191:
                    base = 4;
                    break;
                case 192:
                    base = 2;
                    break;
                case 193:
                    base = 93;
                    break;
                case 194:
                    base = 139;
                    break;
                case 195:
                    base = 238;
                    break;
                case 196:
                    base = 179;
                    break;
                case 197:
                    base = 140;
                    break;
                case 198:
                    base = 251;
                    break;
                case 199:
                    base = 172;
                    break;
                case 200:
                    base = 195;
                    break;
                case 201:
                    base = 73;
                    break;
                case 202:
                    base = 101;
                    break;
                case 203:
                    base = 52;
                    break;
                case 204:
                    base = 142;
                    break;
                case 205:
                    base = 120;
                    break;
                case 206:
                    base = 166;
                    break;
                case 207:
                    base = 40;
                    break;
                case 208:
                    base = 56;
                    break;
                case 209:
                    base = 86;
                    break;
                case 210:
                    base = 109;
                    break;
                case 211:
                    base = 84;
                    break;
                case 212:
                    base = 220;
                    break;
                case 213:
                    base = 124;
                    break;
                case 214:
                    base = 66;
                    break;
                case 215:
                    base = 18;
                    break;
                case 216:
                    base = 223;
                    break;
                case 217:
                    base = 89;
                    break;
                case 218:
                    base = 241;
                    break;
                case 219:
                    base = 200;
                    break;
                case 220:
                    base = 219;
                    break;
                case 221:
                    base = 39;
                    break;
                case 222:
                    base = 133;
                    break;
                case 223:
                    base = 41;
                    break;
                case 224:
                    base = 130;
                    break;
                case 225:
                    base = 20;
                    break;
                case 226:
                    base = 191;
                    break;
                case 227:
                    base = 233;
                    break;
                case 228:
                    base = 199;
                    break;
                case 229:
                    base = 253;
                    break;
                case 230:
                    base = 122;
                    break;
                case 231:
                    base = 49;
                    break;
                case 232:
                    base = 154;
                    break;
                case 233:
                    base = 158;
                    break;
                case 234:
                    base = 250;
                    break;
                case 235:
                    base = 114;
                    break;
                case 236:
                    base = 51;
                    break;
                case 237:
                    base = 215;
                    break;
                case 238:
                    base = 8;
                    break;
                case 239:
                    base = 231;
                    break;
                case 240:
                    base = 147;
                    break;
                case 241:
                    base = 27;
                    break;
                case 242:
                    base = 162;
                    break;
                case 243:
                    base = 187;
                    break;
                case 244:
                    base = 141;
                    break;
                case 245:
                    base = 170;
                    break;
                case 246:
                    base = 28;
                    break;
                case 247:
                    base = 11;
                    break;
                case 248:
                    base = 171;
                    break;
                case 249:
                    base = 175;
                    break;
                case 250:
                    base = 180;
                    break;
                case 251:
                    base = 189;
                    break;
                case 252:
                    base = 50;
                    break;
                case 253:
                    base = 64;
                    break;
                case 254:
                    base = 137;
                    break;
                default:
                    base = 167;
                    break;
            }
            int baseKey = base;
            int mixed;
            // Two running keys come from seed XOR salt minus the base, wrapped into 0–255. With
            // seed XOR salt 0x1234 and base 0x40, the even key is 0x34 - 0x40 = -12, wrapped to
            // 244.
            int evenKey = ((mixed = seed ^ salt) & 0xff) - baseKey;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses the second byte of the same mixed value; in the example above 0x12
            // - 0x40 = -46, wrapped to 210.
            int oddKey = ((mixed & 0xffff) >>> 8) - baseKey;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use the even key and odd positions the odd key, so neighbouring
            // characters are transformed independently of each other.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    // After each character its key is rotated right by three bits within eight
                    // bits and XORed with the transformed character just written; for example a
                    // key of 0x01 rotates to 0x20 before that XOR. Each output character therefore
                    // depends on all earlier characters at the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The decoded string is interned and stored in the cache slot that matches its index
            // in c.
            d[index] = new String(chars).intern();
        }
        return d[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the type parameter is erased at runtime, so any throwable, checked
        // or not, leaves as is; the RuntimeException return type only lets callers write throw
        // rethrow$(t).
        throw (T) thrown;
    }
}
