/*
 * Listens for plugins being loaded and unloaded at runtime and feeds the affected plugin ids
 * through a chain of methods resolved and invoked by reflection. Both callbacks take the plugin id
 * from the descriptor, run it through a static reflective call, and pass the result, with a
 * derived long, to a method on this listener. registerPlugins and processPendingPlugins then work
 * on values read from reflected fields of this object, and may schedule flushPendingPlugins after
 * a returned delay. flushPendingPlugins copies and empties a shared set under its lock, then hands
 * the copy on for unloading. Every step unwraps InvocationTargetException so callers see the
 * reflected method's own exception.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class PluginLoadListener implements DynamicPluginListener {
    /**
     * Flag created false in the constructor; it is an AtomicBoolean, so it can be read and set
     * from different threads without extra locking.
     */
    private final AtomicBoolean loaded;
    /**
     * Session passed to the constructor; package-private so code in the same package can reach it,
     * and kept final so it never changes for the life of the listener.
     */
    final BaseSession owner;
    /**
     * Set of plugin ids produced by the constructor's reflective call; assigned once and never
     * replaced, although its contents may change.
     */
    private final Set<PluginId> pluginIds;
    /**
     * Second flag created false in the constructor, kept apart from loaded so the two events can
     * be tracked separately.
     */
    private final AtomicBoolean unloaded;
    /**
     * Raw string table produced by the static initializer; each entry is still encoded and is only
     * read by decodeString.
     */
    private static final String[] encodedStrings;
    /**
     * Cache beside encodedStrings with one slot per entry; a null slot means that entry has not
     * been decoded yet.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table in two passes with different keys.
    static {
        // Holds the unpacked chunks in order; its size fixes how many entries the table can take,
        // and count is the next free slot.
        String[] unpacked = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk, given as a char literal; each later chunk length is read from
        // the packed text itself.
        char chunkLength = '>';
        int offset = -1;
        // XOR key for the first pass; the second pass switches to a different key, so the two
        // inputs are unpacked differently.
        int key = 84;
        boolean lastPass = false;
        while (true) {
            // offset starts at -1 and is incremented before use, so each chunk starts one position
            // past the char that held its length.
            offset++;
            // Copies the current chunk out so it can be changed in place without touching the
            // packed source.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // Picks one of seven masks from the position within the chunk, so the mask pattern
                // repeats every seven characters; for example positions 0 and 7 share mask 31.
                switch (position % 7) {
                    case 0:
                        mask = 31;
                        break;
                    case 1:
                        mask = 4;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    case 4:
                        mask = 42;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                // Each char is XORed with key ^ mask; since XOR undoes itself, running the same
                // step again would give back the packed char.
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            // Interned so equal entries share one String instance; count moves on so the next
            // chunk lands in the next slot.
            unpacked[count++] = new String(chars).intern();
            // Moves past the chunk just read; if text remains, the char there becomes the next
            // chunk length and the loop reads again without changing passes.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // The loop ends only after the second pass has run out of text; the first pass running
            // out just switches to the second input below.
            if (lastPass) {
                break;
            }
            // Resets the reader for the second input: new text, a new first-chunk length, offset
            // back to -1 and a new key, with lastPass set so this pass is the final one.
            packed = "";
            packedLength = "".length();
            chunkLength = '\f';
            offset = -1;
            key = 73;
            lastPass = true;
        }
        // Publishes the unpacked table; the decode cache starts empty, so each entry is decoded
        // the first time decodeString asks for it.
        encodedStrings = unpacked;
        decodedStrings = new String[5];
    }

    /**
     * Protected constructor that takes a long used only to resolve the reflective method and the
     * session to store. Both flags start false before the id set is built, and any failure,
     * checked or not, leaves through rethrow unchanged.
     */
    protected PluginLoadListener(long key, BaseSession baseSession) {
        this.owner = baseSession;
        try {
            this.loaded = new AtomicBoolean(false);
            this.unloaded = new AtomicBoolean(false);
            // The argument array is built around a new empty HashSet, so the reflective call
            // receives a fresh set each time a listener is made.
            Object[] args = com.jetbrains.codeWithMe.model.e.a(new HashSet());
            Method method = com.jetbrains.codeWithMe.model.e.d(-3174394991125494653L, key);
            Set ids;
            try {
                // The method is invoked with a null receiver, which means it is static; its result
                // is cast to Set and becomes pluginIds.
                ids = (Set) method.invoke(null, args);
            } catch (InvocationTargetException error) {
                // Rethrows what the reflected method itself threw instead of the wrapper, so
                // callers see the real cause.
                throw error.getTargetException();
            }
            this.pluginIds = ids;
        } catch (Throwable thrown) {
            // Lets any throwable leave the constructor without being declared or wrapped; the
            // final fields are then never seen, since no object is returned.
            throw rethrow(thrown);
        }
    }

    /**
     * Handles a loaded plugin: a null descriptor first triggers a static call with argument 0,
     * then the plugin id is turned into a value by a static call and passed, with a derived long,
     * to a method invoked on this listener.
     */
    @Override
    public void pluginLoaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor) {
        try {
            // Fixed local key; it resolves every reflective method in this callback, and nextKey
            // is derived from it by XOR with a constant, so the callee always gets the same long.
            long key = 129579222253342L;
            long nextKey = key ^ 0x7fb3b4252df3L;
            try {
                // The parameter is marked @NotNull, yet null is still checked at runtime, because
                // the annotation alone does not stop a null being passed.
                if (ideaPluginDescriptor == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.e.a(0);
                    Method method = com.jetbrains.codeWithMe.model.e.d(4456091923079591257L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
            // Wraps the plugin id as the single argument of the next static call, whose result is
            // kept as an Object.
            Object[] args = com.jetbrains.codeWithMe.model.e.a(ideaPluginDescriptor.getPluginId());
            Method method = com.jetbrains.codeWithMe.model.e.d(4403473378218135556L, key);
            Object ids;
            try {
                ids = method.invoke(null, args);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // The derived nextKey goes first and the looked-up value second; the called method is
            // invoked on this object, so it can read this listener's fields.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.e.a(nextKey, ids);
            Method registerMethod = com.jetbrains.codeWithMe.model.e.d(4456826699549903784L, key);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Handles an unloaded plugin with the same steps as pluginLoaded but its own key, constants
     * and argument 1 in the null branch; the isUpdate flag is not read here.
     */
    @Override
    public void pluginUnloaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor, boolean isUpdate) {
        try {
            // Distinct key for this callback, so each reflective lookup here resolves with values
            // of its own rather than reusing those of pluginLoaded.
            long key = 104949793561444L;
            long nextKey = key ^ 0x551a308c0989L;
            try {
                // Same runtime null check as pluginLoaded, passing 1 rather than 0 to the static
                // call.
                if (ideaPluginDescriptor == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.e.a(1);
                    Method method = com.jetbrains.codeWithMe.model.e.d(1850167282040066339L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
            // The plugin id is turned into a value by a static call, as on load, before being
            // passed on with the derived key.
            Object[] args = com.jetbrains.codeWithMe.model.e.a(ideaPluginDescriptor.getPluginId());
            Method method = com.jetbrains.codeWithMe.model.e.d(1830270271810827390L, key);
            Object ids;
            try {
                ids = method.invoke(null, args);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // nextKey comes from this callback's key XOR its own constant, so the callee receives
            // a different long than it does on load.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.e.a(nextKey, ids);
            Method registerMethod = com.jetbrains.codeWithMe.model.e.d(1847600564277293010L, key);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes a key and a set, asks an object held in a reflected field of this listener for a
     * delay, and then calls another method on this listener with the set, that delay and a key
     * derived from the one passed in.
     */
    void registerPlugins(long key, Set set) {
        try {
            // Derived key for the follow-on call; because it depends on the incoming key, callers
            // passing different keys get different follow-on keys.
            long nextKey = key ^ 0x5774d464ab77L;
            // Reads a field of this listener by reflection; the field value is the receiver of the
            // next call.
            Object target = com.jetbrains.codeWithMe.model.e.c(1164987278546611585L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.a(set);
            Method method = com.jetbrains.codeWithMe.model.e.d(1163252826939981794L, key);
            long delay;
            try {
                // The result is unboxed from Long, so a null return would throw
                // NullPointerException here.
                delay = (Long) method.invoke(target, args);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // Passes the same set on unchanged, together with the delay just obtained and the
            // derived key.
            Object[] processArgs = com.jetbrains.codeWithMe.model.e.a(set, delay, nextKey);
            Method processMethod = com.jetbrains.codeWithMe.model.e.d(1220283227311404038L, key);
            try {
                processMethod.invoke(this, processArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports the set to a field object, and unless that or a second field call returns true,
     * schedules flushPendingPlugins to run after the given delay. The branch on sessionTags
     * decides whether the second call is made at all.
     */
    void processPendingPlugins(Set set, long delay, long key) {
        try {
            long nextKey = key ^ 0x2d4b7ec008L;
            // Read once at the start; the later branches depend only on whether it is null.
            String[] sessionTags = BaseSession.getSessionTags();
            boolean result;
            // Field value that receives the set; its Boolean answer decides whether a flush may
            // still be needed.
            Object pending = com.jetbrains.codeWithMe.model.e.c(-4945826077589871804L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.a(set);
            Method method = com.jetbrains.codeWithMe.model.e.d(-4945918961170098816L, key);
            try {
                // Unboxes a Boolean, so a null result would throw NullPointerException here.
                result = (Boolean) method.invoke(pending, args);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // With sessionTags present, a false first result returns at once; a true one leads to
            // a second call on another field with true, whose result replaces result.
            if (sessionTags != null) {
                if (!result) {
                    return;
                }
                Object flag = com.jetbrains.codeWithMe.model.e.c(-4945662180321519035L, key).get(this);
                Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(true);
                Method flagMethod = com.jetbrains.codeWithMe.model.e.d(-5120369979477182675L, key);
                try {
                    result = (Boolean) flagMethod.invoke(flag, flagArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            }
            // A false result here leads to scheduling a flush; when sessionTags is null this
            // depends only on the first call's answer.
            if (!result) {
                // The delay comes from registerPlugins, and the Runnable is a method reference to
                // flushPendingPlugins, so the flush runs on this same listener.
                Object[] scheduleArgs = com.jetbrains.codeWithMe.model.e.a(delay, (Runnable) this::flushPendingPlugins, nextKey);
                Method scheduleMethod = com.jetbrains.codeWithMe.model.e.d(-4918137460553360683L, key);
                try {
                    scheduleMethod.invoke(null, scheduleArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides whether the given set can be handed to the session now, and otherwise marks it for
     * retry. It checks the set, takes a busy flag on a field, asks a static check whether it is
     * ready, compares the session state and then invokes the session; the busy flag is set back to
     * false on every exit from the inner block except when key is zero or negative after a
     * successful call.
     */
    private void unloadPlugins(Set set, long key) {
        try {
            // mixedKey is split into three parts below; for example 0x0001000200030004 gives high
            // 0x0001, middle 0x00020003 and low 0x0004.
            long mixedKey = key ^ 0x19724376a830L;
            // Unsigned shift by 48 keeps only the top 16 bits.
            int high = (int) (mixedKey >>> 48);
            // Shifting left 16 drops the top 16 bits, and the unsigned shift right 32 then keeps
            // the next 32 bits.
            int middle = (int) (mixedKey << 16 >>> 32);
            // Shifting left 48 then unsigned right 48 keeps only the lowest 16 bits.
            int low = (int) (mixedKey << 48 >>> 48);
            // Two more keys derived from the incoming one: processKey goes to the session call and
            // retryKey to the retry call on this listener.
            long processKey = key ^ 0x1bcabec4d080L;
            long retryKey = key ^ 0x554ee1d70a8dL;
            // Read once; every later branch checks only whether it is null.
            String[] sessionTags = BaseSession.getSessionTags();
            boolean empty;
            // The no-arg method is invoked on the set itself, and its Boolean answer starts the
            // retry decision.
            Object[] emptyArgs = com.jetbrains.codeWithMe.model.e.d();
            Method emptyMethod = com.jetbrains.codeWithMe.model.e.d(1810018113032429007L, key);
            try {
                empty = (Boolean) emptyMethod.invoke(set, emptyArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // With sessionTags present, a true answer from the set ends the method with nothing
            // scheduled; otherwise retry starts false.
            if (sessionTags != null) {
                if (empty) {
                    return;
                }
                empty = false;
            }
            // When sessionTags is null, retry starts as the set's own answer and may be changed
            // below.
            boolean retry = empty;
            try {
                // Field of this listener acting as a shared flag; the call with true returns
                // whether it was already taken, and the same field is read again with the same
                // arguments to release it.
                Object busyFlag = com.jetbrains.codeWithMe.model.e.c(1920921106487224337L, key).get(this);
                Object[] busyArgs = com.jetbrains.codeWithMe.model.e.a(true);
                Method busyMethod = com.jetbrains.codeWithMe.model.e.d(1804475172435236567L, key);
                boolean busy;
                try {
                    busy = (Boolean) busyMethod.invoke(busyFlag, busyArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
                // If sessionTags is null only the busy answer decides retry and nothing is
                // released; otherwise a busy flag means retry, and only a free flag leads into the
                // work below.
                if (sessionTags == null) {
                    retry = busy;
                } else if (busy) {
                    retry = true;
                } else {
                    // Starts true so the flag is released after the work, unless the session call
                    // with a non-positive key clears it.
                    boolean releaseFlag = true;
                    try {
                        // Passes the three parts of mixedKey, with high narrowed to char; the
                        // static check's Boolean answer decides whether to go on.
                        Object[] readyArgs = com.jetbrains.codeWithMe.model.e.a((char) high, middle, low);
                        Method readyMethod = com.jetbrains.codeWithMe.model.e.d(1920539894021543923L, key);
                        boolean ready;
                        try {
                            // Invoked with a null receiver, so this is a static method.
                            ready = (Boolean) readyMethod.invoke(null, readyArgs);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        if (sessionTags == null) {
                            retry = ready;
                        } else if (!ready) {
                            retry = true;
                        } else {
                            // Reads the session from a field of this listener; the session is also
                            // re-read if the state check matches.
                            BaseSession session = (BaseSession) com.jetbrains.codeWithMe.model.e.c(1920653913997551372L, key).get(this);
                            // Starts as the sessionTags array; for a key of zero or more it is
                            // replaced by processKey and the set when the state has not changed.
                            Object[] processArgs = sessionTags;
                            boolean stateChanged = false;
                            // The state check and the rebuilt arguments are only used for a key of
                            // zero or more.
                            if (key >= 0L) {
                                if (processArgs != null) {
                                    Object holder = com.jetbrains.codeWithMe.model.e.c(1849848550491337582L, key).get(session);
                                    Object[] stateArgs = com.jetbrains.codeWithMe.model.e.d();
                                    Method stateMethod = com.jetbrains.codeWithMe.model.e.d(1804731506449705821L, key);
                                    Object state;
                                    try {
                                        state = stateMethod.invoke(holder, stateArgs);
                                    } catch (InvocationTargetException error) {
                                        throw error.getTargetException();
                                    }
                                    // Reference comparison against a value read from a static
                                    // field; any other state counts as changed and leads to retry
                                    // instead of processing.
                                    if (state != (SessionState) com.jetbrains.codeWithMe.model.e.c(1849605156245812254L, key).get(null)) {
                                        stateChanged = true;
                                    } else {
                                        // When the state matches, the session field is read again
                                        // so the call below goes to its current value.
                                        session = (BaseSession) com.jetbrains.codeWithMe.model.e.c(1920653913997551372L, key).get(this);
                                    }
                                }
                                // Builds the session call's arguments only when the state has not
                                // changed.
                                if (!stateChanged) {
                                    processArgs = com.jetbrains.codeWithMe.model.e.a(processKey, set);
                                }
                            }
                            // A changed state skips the session call and marks the set for retry.
                            if (stateChanged) {
                                retry = true;
                            } else {
                                Method processMethod = com.jetbrains.codeWithMe.model.e.d(1920844206291482652L, key);
                                try {
                                    processMethod.invoke(session, processArgs);
                                } catch (InvocationTargetException error) {
                                    throw error.getTargetException();
                                }
                                // For a key of zero or less the flag is left taken after a
                                // successful call, so releaseFlag is cleared.
                                if (key <= 0L) {
                                    releaseFlag = false;
                                } else if (sessionTags == null) {
                                    retry = true;
                                }
                            }
                        }
                    } catch (Throwable thrown) {
                        // On any failure in the inner block the same busy field is set back to
                        // false before the throwable is rethrown, so a failed attempt does not
                        // keep it taken.
                        Object flag = com.jetbrains.codeWithMe.model.e.c(1920921106487224337L, key).get(this);
                        Object[] releaseArgs = com.jetbrains.codeWithMe.model.e.a(false);
                        Method releaseMethod = com.jetbrains.codeWithMe.model.e.d(1865118571353587120L, key);
                        try {
                            releaseMethod.invoke(flag, releaseArgs);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        // Rethrows the original throwable unchanged; the outer handler below still
                        // gets to schedule a retry.
                        throw thrown;
                    }
                    // Normal path release with the same call as the failure path; skipped only
                    // when releaseFlag was cleared after the session call.
                    if (releaseFlag) {
                        Object flag = com.jetbrains.codeWithMe.model.e.c(1920921106487224337L, key).get(this);
                        Object[] releaseArgs = com.jetbrains.codeWithMe.model.e.a(false);
                        Method releaseMethod = com.jetbrains.codeWithMe.model.e.d(1865118571353587120L, key);
                        try {
                            releaseMethod.invoke(flag, releaseArgs);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    }
                    if (key >= 0L && sessionTags == null) {
                        retry = true;
                    }
                }
            } catch (Throwable thrown) {
                // On failure a retry is still requested, but only for a strictly positive key; the
                // throwable is rethrown afterwards.
                if (key > 0L && retry) {
                    Object[] retryArgs = com.jetbrains.codeWithMe.model.e.a(retryKey, set);
                    Method retryMethod = com.jetbrains.codeWithMe.model.e.d(1920783833562885334L, key);
                    try {
                        retryMethod.invoke(this, retryArgs);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
                throw thrown;
            }
            // Normal path retry: for a key of zero or more and retry set, the set goes to a method
            // on this listener with retryKey.
            if (key >= 0L && retry) {
                Object[] retryArgs = com.jetbrains.codeWithMe.model.e.a(retryKey, set);
                Method retryMethod = com.jetbrains.codeWithMe.model.e.d(1920783833562885334L, key);
                try {
                    retryMethod.invoke(this, retryArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs after the delay set in processPendingPlugins: it clears a flag field by calling it with
     * false, takes a snapshot of a shared set while holding that set's lock, empties the set, and
     * passes the snapshot and a derived key on for unloading.
     */
    private void flushPendingPlugins() {
        try {
            // Fixed local key; nextKey is derived from it by XOR with a constant and goes to the
            // unload call.
            long key = 54917635748225L;
            long nextKey = key ^ 0x6ed5d45aa9e1L;
            // The flag is set to false first, so ids added after this point will schedule another
            // flush instead of being missed.
            Object flag = com.jetbrains.codeWithMe.model.e.c(-5528706630541962658L, key).get(this);
            Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(false);
            Method flagMethod = com.jetbrains.codeWithMe.model.e.d(-5763668949705616303L, key);
            try {
                flagMethod.invoke(flag, flagArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            HashSet pending;
            // Locks on the shared set itself, so other code that also locks it cannot add while it
            // is copied and emptied.
            synchronized ((Set) com.jetbrains.codeWithMe.model.e.c(-5528298778529010849L, key).get(this)) {
                // Copies into a new HashSet so the set passed on no longer depends on the shared
                // one after the lock is released.
                pending = new HashSet<>((Set) com.jetbrains.codeWithMe.model.e.c(-5528298778529010849L, key).get(this));
                Object source = com.jetbrains.codeWithMe.model.e.c(-5528298778529010849L, key).get(this);
                Object[] clearArgs = com.jetbrains.codeWithMe.model.e.d();
                // No-arg call on the shared set, made under the same lock as the copy so nothing
                // added in between is lost.
                Method clearMethod = com.jetbrains.codeWithMe.model.e.d(-5527738227526317989L, key);
                try {
                    clearMethod.invoke(source, clearArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            }
            // The call is made after the lock is released, so the longer work does not keep other
            // threads waiting on the set.
            Object[] unloadArgs = com.jetbrains.codeWithMe.model.e.a(pending, nextKey);
            Method unloadMethod = com.jetbrains.codeWithMe.model.e.d(-5527636838410398258L, key);
            try {
                unloadMethod.invoke(this, unloadArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a message from decoded table entries and throws it as an IllegalArgumentException;
     * index selects the third argument.
     */
    private static void throwInvalidArgument(int index) {
        long key = 129033096624202L;
        String[] sessionTags = BaseSession.getSessionTags();
        // The format string and each argument come from decodeString with their own numbers and
        // the same key truncated to int.
        String format = decodeString(-605936610 - -(char) -5047, 605805540 + (char) -18064, (int) key);
        Object[] args = new Object[3];
        args[0] = decodeString(-605936610 - -(char) -5048, -605805540 + -(char) -16771, (int) key);
        args[1] = decodeString(-605936610 - -(char) -5049, 605805540 + (char) -18299, (int) key);
        // args[2] is only filled when sessionTags is present; otherwise it stays null and
        // String.format writes it as the text null.
        if (sessionTags != null) {
            // Index 1 picks one entry for the third argument, and any other index picks a
            // different one.
            if (index == 1) {
                args[2] = decodeString(-605936610 - -(char) -5051, 605936610 - (char) -2687, (int) key);
            } else {
                args[2] = decodeString(-605936610 - -(char) -5050, -605805540 + -(char) -1392, (int) key);
                if (sessionTags == null) {
                    args[2] = decodeString(-605936610 - -(char) -5051, 605936610 - (char) -2687, (int) key);
                }
            }
        }
        // Formats the three arguments into the message; the method never returns normally.
        throw new IllegalArgumentException(String.format(format, args));
    }

    /**
     * Returns its argument unchanged, so callers can write throw passThrough(e) and rethrow the
     * same exception object.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int id, int mask, int key) {
        // Table index from id, key and a constant, kept to 16 bits; the result must fall inside
        // the table or the lookup throws ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 26669) & 65535;
        // Decodes only on the first request for an index; later calls return the cached string.
        if (decodedStrings[index] == null) {
            // Works on a copy of the chars, so the encoded table entry stays as it is.
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first char selects a seed from a fixed table of 256 values;
            // since the value is masked to 0–255, every case is covered and default handles 255.
            switch (chars[0] & 255) {
                case 0:
                    seed = 39;
                    break;
                case 1:
                    seed = 210;
                    break;
                case 2:
                    seed = 150;
                    break;
                case 3:
                    seed = 209;
                    break;
                case 4:
                    seed = 0;
                    break;
                case 5:
                    seed = 86;
                    break;
                case 6:
                    seed = 239;
                    break;
                case 7:
                    seed = 240;
                    break;
                case 8:
                    seed = 109;
                    break;
                case 9:
                    seed = 205;
                    break;
                case 10:
                    seed = 120;
                    break;
                case 11:
                    seed = 78;
                    break;
                case 12:
                    seed = 57;
                    break;
                case 13:
                    seed = 188;
                    break;
                case 14:
                    seed = 96;
                    break;
                case 15:
                    seed = 178;
                    break;
                case 16:
                    seed = 199;
                    break;
                case 17:
                    seed = 49;
                    break;
                case 18:
                    seed = 27;
                    break;
                case 19:
                    seed = 135;
                    break;
                case 20:
                    seed = 168;
                    break;
                case 21:
                    seed = 8;
                    break;
                case 22:
                    seed = 230;
                    break;
                case 23:
                    seed = 233;
                    break;
                case 24:
                    seed = 171;
                    break;
                case 25:
                    seed = 252;
                    break;
                case 26:
                    seed = 193;
                    break;
                case 27:
                    seed = 140;
                    break;
                case 28:
                    seed = 214;
                    break;
                case 29:
                    seed = 76;
                    break;
                case 30:
                    seed = 47;
                    break;
                case 31:
                    seed = 36;
                    break;
                case 32:
                    seed = 20;
                    break;
                case 33:
                    seed = 34;
                    break;
                case 34:
                    seed = 30;
                    break;
                case 35:
                    seed = 192;
                    break;
                case 36:
                    seed = 166;
                    break;
                case 37:
                    seed = 125;
                    break;
                case 38:
                    seed = 102;
                    break;
                case 39:
                    seed = 183;
                    break;
                case 40:
                    seed = 18;
                    break;
                case 41:
                    seed = 90;
                    break;
                case 42:
                    seed = 157;
                    break;
                case 43:
                    seed = 94;
                    break;
                case 44:
                    seed = 112;
                    break;
                case 45:
                    seed = 58;
                    break;
                case 46:
                    seed = 74;
                    break;
                case 47:
                    seed = 238;
                    break;
                case 48:
                    seed = 134;
                    break;
                case 49:
                    seed = 99;
                    break;
                case 50:
                    seed = 153;
                    break;
                case 51:
                    seed = 228;
                    break;
                case 52:
                    seed = 17;
                    break;
                case 53:
                    seed = 223;
                    break;
                case 54:
                    seed = 255;
                    break;
                case 55:
                    seed = 43;
                    break;
                case 56:
                    seed = 81;
                    break;
                case 57:
                    seed = 114;
                    break;
                case 58:
                    seed = 175;
                    break;
                case 59:
                    seed = 173;
                    break;
                case 60:
                    seed = 231;
                    break;
                case 61:
                    seed = 200;
                    break;
                case 62:
                    seed = 147;
                    break;
                case 63:
                    seed = 44;
                    break;
                case 64:
                    seed = 187;
                    break;
                case 65:
                    seed = 167;
                    break;
                case 66:
                    seed = 88;
                    break;
                case 67:
                    seed = 7;
                    break;
                case 68:
                    seed = 117;
                    break;
                case 69:
                    seed = 143;
                    break;
                case 70:
                    seed = 69;
                    break;
                case 71:
                    seed = 218;
                    break;
                case 72:
                    seed = 253;
                    break;
                case 73:
                    seed = 111;
                    break;
                case 74:
                    seed = 172;
                    break;
                case 75:
                    seed = 31;
                    break;
                case 76:
                    seed = 19;
                    break;
                case 77:
                    seed = 250;
                    break;
                case 78:
                    seed = 38;
                    break;
                case 79:
                    seed = 229;
                    break;
                case 80:
                    seed = 15;
                    break;
                case 81:
                    seed = 97;
                    break;
                case 82:
                    seed = 226;
                    break;
                case 83:
                    seed = 220;
                    break;
                case 84:
                    seed = 246;
                    break;
                case 85:
                    seed = 95;
                    break;
                case 86:
                    seed = 59;
                    break;
                case 87:
                    seed = 232;
                    break;
                case 88:
                    seed = 22;
                    break;
                case 89:
                    seed = 236;
                    break;
                case 90:
                    seed = 12;
                    break;
                case 91:
                    seed = 170;
                    break;
                case 92:
                    seed = 180;
                    break;
                case 93:
                    seed = 158;
                    break;
                case 94:
                    seed = 113;
                    break;
                case 95:
                    seed = 206;
                    break;
                case 96:
                    seed = 82;
                    break;
                case 97:
                    seed = 217;
                    break;
                case 98:
                    seed = 149;
                    break;
                case 99:
                    seed = 185;
                    break;
                case 100:
                    seed = 224;
                    break;
                case 101:
                    seed = 195;
                    break;
                case 102:
                    seed = 234;
                    break;
                case 103:
                    seed = 215;
                    break;
                case 104:
                    seed = 127;
                    break;
                case 105:
                    seed = 62;
                    break;
                case 106:
                    seed = 154;
                    break;
                case 107:
                    seed = 235;
                    break;
                case 108:
                    seed = 198;
                    break;
                case 109:
                    seed = 71;
                    break;
                case 110:
                    seed = 72;
                    break;
                case 111:
                    seed = 126;
                    break;
                case 112:
                    seed = 142;
                    break;
                case 113:
                    seed = 108;
                    break;
                case 114:
                    seed = 152;
                    break;
                case 115:
                    seed = 181;
                    break;
                case 116:
                    seed = 91;
                    break;
                case 117:
                    seed = 132;
                    break;
                case 118:
                    seed = 45;
                    break;
                case 119:
                    seed = 237;
                    break;
                case 120:
                    seed = 191;
                    break;
                case 121:
                    seed = 106;
                    break;
                case 122:
                    seed = 248;
                    break;
                case 123:
                    seed = 221;
                    break;
                case 124:
                    seed = 16;
                    break;
                case 125:
                    seed = 63;
                    break;
                case 126:
                    seed = 204;
                    break;
                case 127:
                    seed = 65;
                    break;
                case 128:
                    seed = 64;
                    break;
                case 129:
                    seed = 24;
                    break;
                case 130:
                    seed = 176;
                    break;
                case 131:
                    seed = 118;
                    break;
                case 132:
                    seed = 32;
                    break;
                case 133:
                    seed = 14;
                    break;
                case 134:
                    seed = 244;
                    break;
                case 135:
                    seed = 190;
                    break;
                case 136:
                    seed = 129;
                    break;
                case 137:
                    seed = 66;
                    break;
                case 138:
                    seed = 133;
                    break;
                case 139:
                    seed = 164;
                    break;
                case 140:
                    seed = 46;
                    break;
                case 141:
                    seed = 227;
                    break;
                case 142:
                    seed = 128;
                    break;
                case 143:
                    seed = 67;
                    break;
                case 144:
                    seed = 79;
                    break;
                case 145:
                    seed = 243;
                    break;
                case 146:
                    seed = 159;
                    break;
                case 147:
                    seed = 6;
                    break;
                case 148:
                    seed = 26;
                    break;
                case 149:
                    seed = 73;
                    break;
                case 150:
                    seed = 122;
                    break;
                case 151:
                    seed = 68;
                    break;
                case 152:
                    seed = 107;
                    break;
                case 153:
                    seed = 29;
                    break;
                case 154:
                    seed = 247;
                    break;
                case 155:
                    seed = 161;
                    break;
                case 156:
                    seed = 219;
                    break;
                case 157:
                    seed = 28;
                    break;
                case 158:
                    seed = 83;
                    break;
                case 159:
                    seed = 4;
                    break;
                case 160:
                    seed = 121;
                    break;
                case 161:
                    seed = 1;
                    break;
                case 162:
                    seed = 189;
                    break;
                case 163:
                    seed = 35;
                    break;
                case 164:
                    seed = 9;
                    break;
                case 165:
                    seed = 196;
                    break;
                case 166:
                    seed = 93;
                    break;
                case 167:
                    seed = 254;
                    break;
                case 168:
                    seed = 41;
                    break;
                case 169:
                    seed = 33;
                    break;
                case 170:
                    seed = 105;
                    break;
                case 171:
                    seed = 216;
                    break;
                case 172:
                    seed = 89;
                    break;
                case 173:
                    seed = 56;
                    break;
                case 174:
                    seed = 11;
                    break;
                case 175:
                    seed = 48;
                    break;
                case 176:
                    seed = 162;
                    break;
                case 177:
                    seed = 40;
                    break;
                case 178:
                    seed = 92;
                    break;
                case 179:
                    seed = 123;
                    break;
                case 180:
                    seed = 222;
                    break;
                case 181:
                    seed = 98;
                    break;
                case 182:
                    seed = 52;
                    break;
                case 183:
                    seed = 245;
                    break;
                case 184:
                    seed = 51;
                    break;
                case 185:
                    seed = 119;
                    break;
                case 186:
                    seed = 163;
                    break;
                case 187:
                    seed = 138;
                    break;
                case 188:
                    seed = 80;
                    break;
                case 189:
                    seed = 104;
                    break;
                case 190:
                    seed = 225;
                    break;
                case 191:
                    seed = 131;
                    break;
                case 192:
                    seed = 84;
                    break;
                case 193:
                    seed = 53;
                    break;
                case 194:
                    seed = 54;
                    break;
                case 195:
                    seed = 2;
                    break;
                case 196:
                    seed = 141;
                    break;
                case 197:
                    seed = 55;
                    break;
                case 198:
                    seed = 136;
                    break;
                case 199:
                    seed = 23;
                    break;
                case 200:
                    seed = 137;
                    break;
                case 201:
                    seed = 70;
                    break;
                case 202:
                    seed = 186;
                    break;
                case 203:
                    seed = 194;
                    break;
                case 204:
                    seed = 139;
                    break;
                case 205:
                    seed = 116;
                    break;
                case 206:
                    seed = 85;
                    break;
                case 207:
                    seed = 60;
                    break;
                case 208:
                    seed = 156;
                    break;
                case 209:
                    seed = 211;
                    break;
                case 210:
                    seed = 100;
                    break;
                case 211:
                    seed = 144;
                    break;
                case 212:
                    seed = 242;
                    break;
                case 213:
                    seed = 103;
                    break;
                case 214:
                    seed = 174;
                    break;
                case 215:
                    seed = 241;
                    break;
                case 216:
                    seed = 5;
                    break;
                case 217:
                    seed = 130;
                    break;
                case 218:
                    seed = 249;
                    break;
                case 219:
                    seed = 42;
                    break;
                case 220:
                    seed = 148;
                    break;
                case 221:
                    seed = 207;
                    break;
                case 222:
                    seed = 124;
                    break;
                case 223:
                    seed = 87;
                    break;
                case 224:
                    seed = 115;
                    break;
                case 225:
                    seed = 201;
                    break;
                case 226:
                    seed = 213;
                    break;
                case 227:
                    seed = 160;
                    break;
                case 228:
                    seed = 10;
                    break;
                case 229:
                    seed = 251;
                    break;
                case 230:
                    seed = 208;
                    break;
                case 231:
                    seed = 37;
                    break;
                case 232:
                    seed = 145;
                    break;
                case 233:
                    seed = 151;
                    break;
                case 234:
                    seed = 212;
                    break;
                case 235:
                    seed = 184;
                    break;
                case 236:
                    seed = 155;
                    break;
                case 237:
                    seed = 202;
                    break;
                case 238:
                    seed = 50;
                    break;
                case 239:
                    seed = 3;
                    break;
                case 240:
                    seed = 169;
                    break;
                case 241:
                    seed = 179;
                    break;
                case 242:
                    seed = 13;
                    break;
                case 243:
                    seed = 165;
                    break;
                case 244:
                    seed = 203;
                    break;
                case 245:
                    seed = 75;
                    break;
                case 246:
                    seed = 101;
                    break;
                case 247:
                    seed = 146;
                    break;
                case 248:
                    seed = 77;
                    break;
                case 249:
                    seed = 61;
                    break;
                case 250:
                    seed = 182;
                    break;
                case 251:
                    seed = 21;
                    break;
                case 252:
                    seed = 110;
                    break;
                case 253:
                    seed = 177;
                    break;
                case 254:
                    seed = 25;
                    break;
                default:
                    seed = 197;
                    break;
            }
            // mask and key are combined by XOR; its low byte feeds the even positions and its
            // second byte the odd ones.
            int combined = mask ^ key;
            // Subtracts the seed and wraps into 0–255; for example a low byte of 10 with seed 30
            // gives -20, which becomes 236.
            int evenKey = (combined & 255) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Same as the even key but from bits 8–15; for example a second byte of 200 with seed
            // 30 gives 170.
            int oddKey = ((combined & 65535) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, so each key changes only with its
            // own positions.
            int position = 0;
            while (position < chars.length) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // After decoding, the key is rotated right by 3 within 8 bits and XORed with
                    // the decoded char; for example a key of 1 rotates to 32, and a decoded char
                    // of 65 then gives 97.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
                }
                position++;
            }
            // Interned and cached, so later requests for the same index return the same String
            // instance without decoding again.
            decodedStrings[index] = new String(chars).intern();
        }
        // Returns the cached entry, decoded either on this call or an earlier one.
        return decodedStrings[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at runtime, so any throwable,
        // checked or not, is thrown as is; the RuntimeException return type only lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
