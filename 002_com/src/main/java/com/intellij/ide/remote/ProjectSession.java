package com.intellij.ide.remote;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.ApplicationInfoProvider;
import com.intellij.ide.remote.Descriptor;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.license.ModelFactory;
import com.intellij.ide.license.core.LicenseInfo;
import com.intellij.ide.license.SessionContext;
import com.intellij.ide.remote2.ApplicationCallback;
import com.intellij.ide.remote2.Catalog;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.remote2.Factory;
import com.intellij.ide.remote2.LinkTextMapper;
import com.intellij.licensing.state.LicenseState;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.remote.messages.Notice;

/**
 * Subclass of RemoteHost whose overrides below replace or extend inherited behaviour; sendCommand
 * and dispose are final so no further subclass can change them, and superResolveHandle gives the
 * resolveHandle override a way back to the inherited version, since a lambda or helper cannot
 * write super directly for it.
 */
public class ProjectSession extends RemoteHost {
    /**
     * Built once in the static initializer from one decoded table entry followed by the string
     * returned by a reflected call; because it is static final, any failure while building it
     * aborts initialization of the whole class.
     */
    private static final String LABEL;
    /**
     * Assigned once in the constructor from a reflected call on the half-built object; that call
     * runs after host, date, level, address, user, access code, participants and project future
     * are set but before the two handler fields and the storage directory, so the method it
     * reaches must not rely on those three.
     */
    private final LicenseHandle connection;
    /**
     * Stored from projectOpenListener without a null check; its (project, Boolean) shape matches
     * the pair that reportProjectState hands to a handler it reads from a field.
     */
    private final BiConsumer<? super Project, Boolean> projectOpenedHandler;
    /**
     * Stored from the licenseProvider parameter; its (project, LicensingFacade) shape matches the
     * pair that the prepareDeferred mapping hands to a handler it reads from a field.
     */
    private final BiConsumer<? super Project, ? super LicensingFacade> licenseHandler;
    /**
     * Raw Future taken from the constructor with no element type check, so a value that is not a
     * Project only fails with ClassCastException when it is read as one, as reportProjectState
     * does.
     */
    private final Future<? extends Project> projectFuture;
    private final ActionTarget host;
    /**
     * Either the caller's date or, when FlowState.flags() returns non-null and the argument is
     * null, the time of construction; with a null flags result a null argument is kept.
     */
    private final Date createdAt;
    private final int level;
    private final String address;
    /**
     * Holds the collection returned by a static reflected call given the constructor's raw
     * participants argument, not the argument as passed in.
     */
    private final Collection<SessionContext> participants;
    private final String accessCode;
    private final String userName;
    private volatile boolean disposed;
    @NotNull
    private File storageDir;
    /**
     * Fourteen raw strings filled by the static initializer; decodeString turns an entry into
     * readable text on first use and never changes this array.
     */
    private static final String[] STRING_TABLE;
    /**
     * Parallel fourteen-slot cache of decoded entries; a null slot means that entry has not been
     * decoded yet, and once filled a slot is only read.
     */
    private static final String[] STRING_CACHE;

    static {
        // Every Throwable from the table decoding or from the reflected calls at the end is
        // rethrown unchecked, so class initialization fails; the JVM then raises
        // ExceptionInInitializerError here and NoClassDefFoundError on later uses of the class.
        try {
            // The seed feeds the label parts below and the two ReflectionAccess lookups, and its
            // low 32 bits are what decodeString receives to select and unlock a table entry.
            long seed = 128041937414780L;
            // labelKey is split like the other split keys in this class: bits 63 to 48 become a
            // char, bits 47 to 16 an int and bits 15 to 0 another int. For a key
            // 0x0001000200030004 the parts are 1, 0x00020003 and 4.
            long labelKey = seed ^ 0x9b61deca52bL;
            int labelHigh = (int) (labelKey >>> 48);
            int labelMiddle = (int) (labelKey << 16 >>> 32);
            int labelLow = (int) (labelKey << 48 >>> 48);
            // One slot per decoded chunk; fourteen slots match STRING_TABLE and STRING_CACHE,
            // whose indexes 0 to 13 decodeString relies on.
            String[] decoded = new String[14];
            int count = 0;
            // Chunked input: each chunk's length is the character stored just before it, except
            // the first chunk of a run, whose length comes from chunkLength instead.
            String data = "";
            int dataLength = ""
                    .length();
            // Length of the very first chunk; every later length within the run is read from the
            // data with charAt.
            char chunkLength = '\u001a';
            // Starts at -1 because each round increments offset before cutting the substring, and
            // that same increment later steps over the length character that was just consumed.
            int offset = -1;
            // One pass of this labelled loop handles one chunk; continue table starts the next
            // chunk of the first run, and break table ends all decoding after the last chunk of
            // the second run.
            table: while (true) {
                // Salt shared by every chunk of the first run; the second run sets 93 further down
                // before its chunks are cut.
                int salt = 116;
                offset++;
                String chunk = data.substring(offset, offset + chunkLength);
                // mode -1 marks the first run and 0 the second; the switch below uses it to choose
                // between chaining into the second run and stopping for good.
                int mode = -1;
                while (true) {
                    int currentMode = mode;
                    char[] chars = chunk.toCharArray();
                    int length = chars.length;
                    int position = 0;
                    int limit = length;
                    char[] buffer = chars;
                    int chunkSalt = salt;
                    int ready;
                    // A chunk of two or more characters enters the loop in the completion check,
                    // which sees work left and turns to decoding; a chunk of one character starts
                    // directly with decoding.
                    if (length <= 1) {
                        ready = 0;
                    } else {
                        ready = 1;
                    }
                    while (true) {
                        if (ready != 0) {
                            // position has reached the chunk length, so every character has been
                            // decoded and the buffer can become an interned string.
                            if (limit <= position) {
                                String value = new String(buffer).intern();
                                // In mode 0 (second run) the end of data stops the loop; in the
                                // default mode (first run) the end of data falls through into
                                // switching to the second run.
                                switch (currentMode) {
                                    case 0:
                                        {
                                            decoded[count++] = value;
                                            // After storing, offset points at the next chunk's
                                            // length character; reading it there is how chunks of
                                            // different lengths are chained one after another.
                                            if ((offset += chunkLength) < dataLength) {
                                                chunkLength = data.charAt(offset);
                                                break;
                                            }
                                            break table;
                                        }
                                    default:
                                        decoded[count++] = value;
                                        if ((offset += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(offset);
                                            continue table;
                                        }
                                        // First run exhausted: load the second run with chunk
                                        // length 25 and offset -1, then fall through to the shared
                                        // code that cuts its first chunk.
                                        data = "";
                                        dataLength = ""
                                                .length();
                                        chunkLength = '\u0019';
                                        offset = -1;
                                        break;
                                }
                                // Reached after switching runs and after each chunk of the second
                                // run; it sets the second run's salt, steps past the length
                                // character, cuts the next chunk and restarts the per-chunk loop
                                // in mode 0.
                                salt = 93;
                                offset++;
                                chunk = data.substring(offset, offset + chunkLength);
                                mode = 0;
                                break;
                            }
                            // Characters remain, so clear ready and let the next pass decode
                            // exactly one more.
                            ready = 0;
                            continue;
                        }
                        int decodeSalt = chunkSalt;
                        char[] target = buffer;
                        int index = position;
                        while (true) {
                            char current = target[index];
                            int mask;
                            // The mask cycles through seven constants by index modulo 7; for
                            // example index 8 gives 8 % 7 = 1 and mask 82, and with salt 116 that
                            // character is XORed with 116 ^ 82 = 38.
                            switch (position % 7) {
                                case 0:
                                    mask = 46;
                                    break;
                                case 1:
                                    mask = 82;
                                    break;
                                case 2:
                                    mask = 57;
                                    break;
                                case 3:
                                    mask = 102;
                                    break;
                                case 4:
                                    mask = 43;
                                    break;
                                case 5:
                                    mask = 55;
                                    break;
                                default:
                                    mask = 110;
                                    break;
                            }
                            // XOR with salt ^ mask is its own inverse, so the same salt and index
                            // always map a decoded character back to its raw form.
                            target[index] = (char) (current ^ (decodeSalt ^ mask));
                            position++;
                            // Both runs use a non-zero salt, so exactly one character is decoded
                            // per pass before control returns to the completion check above.
                            if (chunkSalt != 0) {
                                ready = 1;
                                break;
                            }
                            decodeSalt = chunkSalt;
                            target = buffer;
                            index = chunkSalt;
                        }
                    }
                }
            }
            // Published only after every chunk is decoded; STRING_CACHE starts with fourteen null
            // slots and decodeString fills them on demand.
            STRING_TABLE = decoded;
            STRING_CACHE = new String[14];
            // Value of a static field found by ReflectionAccess from a constant and the seed; it
            // becomes the receiver of the call that yields the label suffix.
            Object source = ReflectionAccess.field(3141983404709606122L, seed)
                    .get(null);
            // The label key travels as three parts rather than one long; the first is cast to char
            // to match the called method's leading char parameter.
            Object[] labelArgs = ReflectionAccess.args((char) labelHigh, labelMiddle, labelLow);
            Method labelMethod = ReflectionAccess.method(3100745251227697266L, seed);
            String suffix;
            try {
                // Method.invoke wraps anything the callee throws in InvocationTargetException;
                // unwrapping it here lets the callee's own exception reach the outer catch, and
                // the same pattern follows every reflected call in this class.
                suffix = (String) labelMethod.invoke(source, labelArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            // The two int constants and the seed choose and unlock one table entry, and the
            // decoded prefix is joined with the reflected suffix to form LABEL.
            LABEL = decodeString(372369870 + 20836, -372369870 - 20234, (int) seed) + suffix + "";
        } catch (Throwable undeclared) {
            // A static initializer cannot declare checked exceptions, so rethrow is what lets any
            // Throwable leave it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks storageDir, builds RemoteHost from a HostInfo of address and host, then assigns state
     * in a fixed order: a flag field, host, createdAt, level, address, userName, accessCode,
     * participants, projectFuture, connection, the two handlers and finally storageDir. The key
     * argument is not stored; it is consumed by the XOR-derived sub-keys and the ReflectionAccess
     * lookups.
     */
    public ProjectSession(ActionTarget host, Date createdAt, long key, int level, String address, String userName,
            Collection participants, String accessCode, Future projectFuture, BiConsumer<? super Project, Boolean> projectOpenListener,
            @NotNull BiConsumer<? super Project, ? super LicensingFacade> licenseProvider, @NotNull File storageDir) {
        // Each sub-key is key XOR its own fixed constant, so every consumer gets a different value
        // from one caller key; for key 0 superKey is simply 0x38ec2d8aec2b.
        long superKey = key ^ 0x38ec2d8aec2bL;
        long summaryKey = key ^ 0x46d2a0b3f386L;
        long modelKey = key ^ 0xeece9da738cL;
        long handlerKey = key ^ 0x1f83bf9267aaL;
        // Read before super so that the createdAt default below can depend on it.
        String[] flags = FlowState.flags();
        // Runs before the RemoteHost constructor, so a null storageDir fails through reportNull
        // with index 0, an IllegalArgumentException, before any superclass state exists.
        if (storageDir == null) {
            reportNull(0);
        }
        // RemoteHost receives a key derived from the caller's and a HostInfo made from address and
        // host.
        super(superKey, new HostInfo(address, host));
        try {
            // First write after super: a boolean field found by ReflectionAccess is set to true
            // before any field of this class is assigned.
            ReflectionAccess.field(-7706284399192655707L, key).setBoolean(this, true);
            this.host = host;
            Date date = createdAt;
            // The default applies only when flags() returns non-null and the argument is null; the
            // inner ternary then keeps a non-null createdAt and substitutes the current time
            // otherwise.
            if (flags != null) {
                date = date != null ? createdAt : new Date();
            }
            this.createdAt = date;
            this.level = level;
            this.address = address;
            this.userName = userName;
            this.accessCode = accessCode;
            // The raw participants argument is passed to a static method resolved by
            // ReflectionAccess, and that method's result is what the field keeps.
            Object[] participantArgs = ReflectionAccess.args(participants);
            Method participantMethod = ReflectionAccess.method(-7690127441638660889L, key);
            Collection copiedParticipants;
            try {
                copiedParticipants = (Collection) participantMethod.invoke(null, participantArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            this.participants = copiedParticipants;
            this.projectFuture = projectFuture;
            // The summary comes from a method on host given summaryKey and only feeds the
            // ModelFactory below; if host is null the reflected call throws and construction
            // fails.
            Object[] summaryArgs = ReflectionAccess.args(summaryKey);
            Method summaryMethod = ReflectionAccess.method(-7680736434103132273L, key);
            String summary;
            try {
                summary = (String) summaryMethod.invoke(host, summaryArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            // The LicenseHandle is produced by a reflected method on this object with handlerKey
            // and a ModelFactory built from modelKey and the summary.
            Object[] handlerArgs = ReflectionAccess.args(handlerKey, new ModelFactory(modelKey, summary));
            Method handlerMethod = ReflectionAccess.method(-7706669051056704021L, key);
            LicenseHandle handle;
            try {
                handle = (LicenseHandle) handlerMethod.invoke(this, handlerArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            connection = handle;
            projectOpenedHandler = projectOpenListener;
            licenseHandler = licenseProvider;
            // storageDir is written last and through a field lookup, after the handle and both
            // handlers are in place.
            ReflectionAccess.field(-7706748634805508301L, key).set(this, storageDir);
        } catch (Throwable undeclared) {
            // Any failure, checked or unchecked, leaves the constructor unchecked, so no partly
            // built session is returned to the caller.
            throw rethrow(undeclared);
        }
    }

    /**
     * Answers from a boolean field of this object, chosen by the long key rebuilt from the three
     * parts.
     */
    @Override
    protected boolean isActive(char keyHigh, int keyMiddle, int keyLow) {
        try {
            // The char fills bits 63 to 48, keyMiddle bits 47 to 16 and the low 16 bits of keyLow
            // bits 15 to 0; parts 1, 0x00020003 and 4 give 0x0001000200030004, the inverse of the
            // split used elsewhere.
            return ReflectionAccess.field(7210179440424733095L,
                    (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48).getBoolean(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the LicenseHandle held in a field chosen by key rather than reading connection by
     * name; a key that selects a field of another type fails the cast with ClassCastException,
     * which leaves the method unchecked.
     */
    @Override
    public LicenseHandle getConnection(long key) {
        try {
            return (LicenseHandle) ReflectionAccess.field(-4531682645734527789L, key).get(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a LicenseHandleImpl bound to this session and the given mapper, with the key offset
     * by a fixed XOR so the handle gets its own sub-key.
     */
    private LicenseHandle createHandler(long key, LinkTextMapper mapper) {
        return new LicenseHandleImpl(key ^ 0x2bb4202de832L, this, mapper);
    }

    /**
     * Builds an ApplicationInfoImpl wired to this session twice over, once as owner and once in a
     * later position, reading four fields through ReflectionAccess at call time so it sees their
     * current values, not those from construction.
     */
    @Override
    @NotNull
    protected ApplicationInfoProvider createController(long key) {
        try {
            return new ApplicationInfoImpl(this, key ^ 0x7d406990f5c3L,
                    (ActionTarget) ReflectionAccess.field(2908668199286514573L, key).get(this),
                    ReflectionAccess.field(2908748764229736889L, key).getInt(this),
                    String.valueOf(ReflectionAccess.field(2908748764229736889L, key).getInt(this)),
                    (String) ReflectionAccess.field(2908815195801876533L, key).get(this), this,
                    (File) ReflectionAccess.field(2905775397689645676L, key).get(this));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks catalog and factory, then wraps the arguments, a String field of this object and a
     * derived task key into a DeferredUiTask returned as the ConnectionState.
     */
    @Override
    @NotNull
    protected ConnectionState createRequest(ActionTarget target, @NotNull long key, @NotNull Catalog catalog,
            Factory factory, @Nullable Descriptor descriptor, @Nullable String signature) {
        try {
            long taskKey = key ^ 0x16847f4e3d6L;
            try {
                // A null catalog triggers a static reflected call with index 1 before anything is
                // built; whatever that call throws leaves createRequest.
                if (catalog == null) {
                    Object[] args = ReflectionAccess.args(1);
                    Method method = ReflectionAccess.method(2862655385882638287L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                }
            } catch (IllegalArgumentException argumentError) {
                throw passThrough(argumentError);
            }
            try {
                // The factory check applies only for a positive key; with key 0 or below a null
                // factory reaches DeferredUiTask as is.
                if (key > 0L && factory == null) {
                    Object[] args = ReflectionAccess.args(2);
                    Method method = ReflectionAccess.method(2862655385882638287L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                }
            } catch (IllegalArgumentException argumentError) {
                throw passThrough(argumentError);
            }
            // taskKey differs from key by a fixed XOR, so the task never receives the caller's key
            // itself.
            return new DeferredUiTask(this, (String) ReflectionAccess.field(2863019332859079537L, key).get(this),
                    target, catalog, factory, descriptor, taskKey, signature);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Prepares and starts a session for the descriptor, then evaluates its status and licence and
     * schedules follow-up work on the application. When the Descriptor's start call throws, the
     * same evaluation still runs and the start failure is rethrown afterwards; on success the
     * method returns from inside the scheduling steps. The three char/int parts rebuild one long
     * key, from which every other key used here is derived.
     */
    @Override
    public void startSession(@NotNull Descriptor descriptor, char keyHigh, int keyMiddle, int keyLow) {
        try {
            // Same packing as isActive: char into bits 63 to 48, keyMiddle into bits 47 to 16, the
            // low 16 bits of keyLow into bits 15 to 0.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Each sub-key below is key XOR a fixed constant, either split into three parts for
            // calls that take a char and two ints or kept whole for calls that take a long; for
            // key 0 controllerKey is 0x7112748ab1fa with parts 0, 0x7112748a and 0xb1fa.
            long controllerKey = key ^ 0x7112748ab1faL;
            int controllerHigh = (int) (controllerKey >>> 48);
            int controllerMiddle = (int) (controllerKey << 16 >>> 32);
            int controllerLow = (int) (controllerKey << 48 >>> 48);
            long proxyKey = key ^ 0x648d701dc220L;
            int proxyHigh = (int) (proxyKey >>> 48);
            int proxyMiddle = (int) (proxyKey << 16 >>> 32);
            int proxyLow = (int) (proxyKey << 48 >>> 48);
            long statusKey = key ^ 0x4b9962f5166cL;
            int statusHigh = (int) (statusKey >>> 48);
            int statusMiddle = (int) (statusKey << 16 >>> 32);
            int statusLow = (int) (statusKey << 48 >>> 48);
            long collectKey = key ^ 0x3b0883941530L;
            int collectHigh = (int) (collectKey >>> 48);
            int collectMiddle = (int) (collectKey << 16 >>> 32);
            int collectLow = (int) (collectKey << 48 >>> 48);
            long licenseKey = key ^ 0x7502e92cf46eL;
            long notifyKey = key ^ 0x77f31bee0350L;
            int notifyHigh = (int) (notifyKey >>> 48);
            int notifyMiddle = (int) (notifyKey << 16 >>> 32);
            int notifyLow = (int) (notifyKey << 48 >>> 48);
            long checkKey = key ^ 0x5811f8ad9ab4L;
            long reportKey = key ^ 0x20555d91af8aL;
            long scheduleKey = key ^ 0x31b1cd2add10L;
            int scheduleHigh = (int) (scheduleKey >>> 48);
            int scheduleMiddle = (int) (scheduleKey << 16 >>> 32);
            int scheduleLow = (int) (scheduleKey << 48 >>> 48);
            long intervalKey = key ^ 0x31328bf4c0bfL;
            long timerKey = key ^ 0x2eb45146dd7eL;
            int timerHigh = (int) (timerKey >>> 48);
            int timerMiddle = (int) (timerKey << 16 >>> 32);
            int timerLow = (int) (timerKey << 48 >>> 48);
            // Several branches below compare this result against null, so the same key can take
            // different paths depending on what FlowState.flags() returns at call time.
            String[] flags = FlowState.flags();
            Descriptor current;
            // With a null flags result both the descriptor null check and the proxy set-up are
            // skipped; otherwise a null descriptor triggers a static reflected call with index 3
            // before the proxy is built.
            prepared: {
                nullChecked: {
                    IllegalArgumentException pending;
                    try {
                        current = descriptor;
                        if (flags == null) {
                            break prepared;
                        }
                        try {
                            if (current == null) {
                                Object[] args = ReflectionAccess.args(3);
                                Method method = ReflectionAccess.method(4130393704751147303L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                            }
                            break nullChecked;
                        } catch (IllegalArgumentException argumentError) {
                            pending = argumentError;
                        }
                    } catch (IllegalArgumentException argumentError) {
                        try {
                            throw passThrough(argumentError);
                        } catch (IllegalArgumentException nestedError) {
                            pending = nestedError;
                        }
                    }
                    throw passThrough(pending);
                }
                // The controller comes from a reflected method on this object given the three
                // controller key parts, and it is the only value the SessionProxy receives besides
                // this and the proxy key parts.
                Object[] args = ReflectionAccess.args((char) controllerHigh, controllerMiddle, controllerLow);
                Method method = ReflectionAccess.method(4123634704612384703L, key);
                ApplicationInfoProvider controller;
                try {
                    controller = (ApplicationInfoProvider) method.invoke(this, args);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                // The proxy is stored in a field and read back later through the same lookup, for
                // the licence state and for the name passed to the tracker.
                SessionProxy proxy = new SessionProxy(this, (char) proxyHigh, controller, proxyMiddle, proxyLow);
                ReflectionAccess.field(4124886661080555751L, key).set(this, proxy);
                current = descriptor;
            }
            // The Descriptor's start step is a no-arg reflected call; when it throws, the catch
            // below still computes status, sessions and licence and schedules work, and ends by
            // rethrowing the original failure on the paths that reach the end.
            try {
                Object[] startArgs = ReflectionAccess.noArgs();
                Method startMethod = ReflectionAccess.method(4120427281880717153L, key);
                Descriptor started = current;
                try {
                    startMethod.invoke(started, startArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
            } catch (Throwable failure) {
                // The Iterable is lazy: each iterator() call rebuilds the source from a field of
                // this object and maps it again, so every iteration creates fresh
                // ParticipantSession objects.
                Object[] statusArgs = ReflectionAccess.args((Iterable<Object>) () -> {
                    try {
                        // The lambda cannot see startSession's key, so it carries its own constant
                        // and derives the wrapping key from it by XOR.
                        long iteratorKey = 30956003522714L;
                        long wrapKey = iteratorKey ^ 0x9532b706f53L;
                        // The static source call receives the three parts of wrapKey plus a field
                        // value of this session as its fourth argument.
                        Object[] sourceArgs = ReflectionAccess.args((char) (int) (wrapKey >>> 48),
                                (int) (wrapKey << 16 >>> 32), (int) (wrapKey << 48 >>> 48),
                                ReflectionAccess.field(-472005332658531886L, iteratorKey).get(this));
                        Method sourceMethod = ReflectionAccess.method(-472055763178876428L, iteratorKey);
                        Object source;
                        try {
                            source = sourceMethod.invoke(null, sourceArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        // Each SessionContext is mapped to a ParticipantSession by this function,
                        // which a static reflected map call applies to the source.
                        Object[] mapArgs = ReflectionAccess.args(source,
                                (Function<SessionContext, ParticipantSession>) context -> {
                            try {
                                long participantKey = 84339650560245L;
                                long infoKey = participantKey ^ 0x6c3b2cf61d86L;
                                long sessionKey = participantKey ^ 0x3db9df22b7dL;
                                // Each participant gets a LicenseInfo built from its context, a
                                // String field and the File field of this session, and a
                                // ParticipantSession keyed by the three parts of sessionKey.
                                return new ParticipantSession((char) (int) (sessionKey >>> 48), this, context,
                                        new LicenseInfo(context,
                                        (String) ReflectionAccess.field(-9142499447389302412L, participantKey)
                                        .get(this), infoKey,
                                        (File) ReflectionAccess.field(-9146245250078149843L, participantKey).get(this)),
                                        (int) (sessionKey << 16 >>> 32), (int) (sessionKey << 48 >>> 48));
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        });
                        // The static map call turns the source and the mapping function into the
                        // Iterator that the Iterable returns.
                        Method mapMethod = ReflectionAccess.method(-488089883623035552L, iteratorKey);
                        try {
                            return (Iterator) mapMethod.invoke(null, mapArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }, (char) statusHigh, statusMiddle, statusLow);
                // The status ItemHandle comes from a reflected method on this object given the
                // lazy Iterable and the status key parts; it is later compared by identity with
                // static ItemHandle fields.
                Method statusMethod = ReflectionAccess.method(4119900665075771656L, key);
                ItemHandle computedStatus;
                try {
                    computedStatus = (ItemHandle) statusMethod.invoke(this, statusArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                ItemHandle status = computedStatus;
                // The sessions collection comes from a reflected method on this object; the
                // literal true and null are passed in fixed positions between the key parts.
                Object[] collectArgs = ReflectionAccess.args((char) collectHigh, true, collectMiddle, collectLow, null);
                Method collectMethod = ReflectionAccess.method(4120459314432458144L, key);
                Collection collected;
                try {
                    collected = (Collection) collectMethod.invoke(this, collectArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                Collection sessions = collected;
                // A boolean field is set to true after sessions are collected and before the
                // licence is read, in the same order on both the failure and success paths.
                ReflectionAccess.field(4120336980506893713L, key).setBoolean(this, true);
                // The proxy stored during preparation is read back; if preparation was skipped
                // this field holds whatever it held before the call.
                Object proxyValue = ReflectionAccess.field(4124886661080555751L, key).get(this);
                Object[] licenseArgs = ReflectionAccess.args(licenseKey);
                Method licenseMethod = ReflectionAccess.method(4125001084302365589L, key);
                LicenseState license;
                try {
                    license = (LicenseState) licenseMethod.invoke(proxyValue, licenseArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                // The labelled blocks below first decide whether to notify the tracker, then run
                // the validity and emptiness checks, then pick between the consent callback and
                // the timer path; IllegalArgumentException from any step is carried to the end and
                // thrown.
                IllegalArgumentException checkFailure;
                IllegalArgumentException lastFailure;
                checked: {
                    ItemHandle checkedStatus;
                    Object[] checkArgs;
                    argumentsReady: {
                        statusReset: {
                            notified: {
                                try {
                                    checkedStatus = status;
                                    checkArgs = flags;
                                    // A negative keyLow bypasses the notification step and the
                                    // building of the check arguments and goes straight to the
                                    // validity check.
                                    if (keyLow < 0) {
                                        break argumentsReady;
                                    }
                                    if (checkArgs == null) {
                                        break statusReset;
                                    }
                                    // The tracker is notified only when status is the very object
                                    // in a static ItemHandle field and a licence state exists; any
                                    // other combination skips the notification.
                                    if (checkedStatus != (ItemHandle) ReflectionAccess.field(4119445466983031203L, key).get(null)
                                            || license == null) {
                                        break notified;
                                    }
                                } catch (IllegalArgumentException argumentError) {
                                    try {
                                        throw passThrough(argumentError);
                                    } catch (IllegalArgumentException nestedError) {
                                        throw passThrough(nestedError);
                                    }
                                }
                                // The tracker object lives in a field of this session; it receives
                                // the notification here and the timer registration later.
                                Object tracker = ReflectionAccess.field(4119998852775017938L, key).get(this);
                                Object currentProxy = ReflectionAccess.field(4124886661080555751L, key).get(this);
                                Object[] nameArgs = ReflectionAccess.noArgs();
                                Method nameMethod = ReflectionAccess.method(4124485020444983172L, key);
                                String name;
                                try {
                                    name = (String) nameMethod.invoke(currentProxy, nameArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                                // The notification carries the proxy's name, the licence state and
                                // the current time between the notify key parts; a fresh Date is
                                // taken at each call.
                                Object[] notifyArgs = ReflectionAccess.args((char) notifyHigh, name, license, notifyMiddle,
                                        new Date(), notifyLow);
                                Method notifyMethod = ReflectionAccess.method(4164135736923369051L, key);
                                try {
                                    notifyMethod.invoke(tracker, notifyArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                            }
                            checkedStatus = status;
                        }
                        try {
                            // The validity check is given its own derived key, checkKey, as its
                            // only argument.
                            checkArgs = ReflectionAccess.args(checkKey);
                        } catch (IllegalArgumentException argumentError) {
                            checkFailure = argumentError;
                            break checked;
                        }
                    }
                    scheduled: {
                        IllegalArgumentException scheduleFailure;
                        pollingNeeded: {
                            boolean valid;
                            emptinessChecked: {
                                try {
                                    // The first check is a reflected method on the status handle;
                                    // with a non-null flags result a false answer skips the
                                    // emptiness check and the consent callback and leads to the
                                    // timer path.
                                    Method validMethod = ReflectionAccess.method(4124563966194262311L, key);
                                    ItemHandle validTarget = checkedStatus;
                                    Object[] validArgs = checkArgs;
                                    try {
                                        valid = (Boolean) validMethod.invoke(validTarget, validArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                    // With a null flags result the emptiness step is skipped, and
                                    // the validity result alone decides whether the report and
                                    // consent callback run.
                                    if (flags == null) {
                                        break emptinessChecked;
                                    }
                                    if (!valid) {
                                        break pollingNeeded;
                                    }
                                } catch (IllegalArgumentException argumentError) {
                                    checkFailure = argumentError;
                                    break checked;
                                }
                                // The second check is a no-arg reflected call on the sessions
                                // collection, and its result replaces the first; only a true
                                // answer leads to the report and consent callback.
                                try {
                                    Object[] emptyArgs = ReflectionAccess.noArgs();
                                    Method emptyMethod = ReflectionAccess.method(4124737013376549667L, key);
                                    try {
                                        valid = (Boolean) emptyMethod.invoke(sessions, emptyArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                } catch (IllegalArgumentException argumentError) {
                                    lastFailure = argumentError;
                                    throw passThrough(lastFailure);
                                }
                            }
                            try {
                                // Both checks passed: report through this object, then schedule
                                // the consent callback through a static reflected scheduler.
                                if (valid) {
                                    // The report call gets reportKey and the value of a static
                                    // field as its two arguments.
                                    Object[] reportArgs = ReflectionAccess.args(reportKey,
                                            ReflectionAccess.field(4117156118312067456L, key).get(null));
                                    Method reportMethod = ReflectionAccess.method(4117304741791919971L, key);
                                    try {
                                        reportMethod.invoke(this, reportArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                    // The scheduler receives the schedule key parts, a field of
                                    // this session and the callback; the callback's application
                                    // parameter is what the scheduler supplies when it runs it.
                                    Object[] scheduleArgs = ReflectionAccess.args((char) scheduleHigh,
                                            ReflectionAccess.field(4130463693044433789L, key).get(this),
                                            (ApplicationCallback) application -> {
                                        try {
                                            // The callback has its own constant key, from which
                                            // the enabled, settings, feedback and release keys are
                                            // derived by XOR.
                                            long callbackKey = 56641488018329L;
                                            long enabledKey = callbackKey ^ 0x6c0b9eaf588bL;
                                            long settingsKey = callbackKey ^ 0x68ab7bdd8b7aL;
                                            long feedbackKey = callbackKey ^ 0xf784093bac0L;
                                            long releaseKey = callbackKey ^ 0x4171f4e1c8e1L;
                                            // flags() is queried again inside the callback, so its
                                            // result at run time rather than at scheduling time
                                            // chooses the path.
                                            String[] callbackFlags = FlowState.flags();
                                            ProjectSession owner;
                                            released: {
                                                completed: {
                                                    try {
                                                        IllegalArgumentException finalError;
                                                        feedbackFailed: {
                                                            IllegalArgumentException lastError;
                                                            settingsFailed: {
                                                                IllegalArgumentException storeError;
                                                                enabledFailed: {
                                                                    IllegalArgumentException heldError;
                                                                    try {
                                                                        owner = this;
                                                                        // A null flags result skips every check and goes
                                                                        // straight to the release call.
                                                                        if (callbackFlags == null) {
                                                                            break released;
                                                                        }
                                                                        try {
                                                                            // First gate: a reflected method on this session
                                                                            // given enabledKey; false skips the settings and
                                                                            // consent checks but still reaches the release call.
                                                                            Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                                            Method enabledMethod = ReflectionAccess.method(-2733608350129524030L,
                                                                                    callbackKey);
                                                                            ProjectSession ownerRef = owner;
                                                                            boolean enabled;
                                                                            try {
                                                                                enabled = (Boolean) enabledMethod.invoke(ownerRef, enabledArgs);
                                                                            } catch (InvocationTargetException invocationError) {
                                                                                throw invocationError.getTargetException();
                                                                            }
                                                                            if (enabled) {
                                                                                try {
                                                                                    owner = this;
                                                                                    if (callbackFlags != null) {
                                                                                        try {
                                                                                            // The settings object comes from this session, and
                                                                                            // the feedback flag is then read from that object,
                                                                                            // not from the session.
                                                                                            Object[] settingsArgs = ReflectionAccess.args(settingsKey);
                                                                                            Method settingsMethod = ReflectionAccess.method(-2732674900860585809L,
                                                                                                    callbackKey);
                                                                                            ProjectSession settingsOwner = owner;
                                                                                            Object settings;
                                                                                            try {
                                                                                                settings = settingsMethod.invoke(settingsOwner, settingsArgs);
                                                                                            } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                            }
                                                                                            // The feedback flag is a reflected method on the
                                                                                            // settings object given feedbackKey, and it must be
                                                                                            // true before consent is consulted.
                                                                                            Object[] feedbackArgs = ReflectionAccess.args(feedbackKey);
                                                                                            Method feedbackMethod = ReflectionAccess.method(-2732626224516565352L,
                                                                                                    callbackKey);
                                                                                            boolean feedbackEnabled;
                                                                                            try {
                                                                                                feedbackEnabled = (Boolean) feedbackMethod.invoke(settings,
                                                                                                        feedbackArgs);
                                                                                            } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                            }
                                                                                            try {
                                                                                                // The && operator short-circuits, so ConsentOptions
                                                                                                // is queried only when the feedback flag is true,
                                                                                                // and both must be true before anything is
                                                                                                // scheduled.
                                                                                                if (feedbackEnabled
                                                                                                        && (Boolean) ConsentOptions.getInstance()
                                                                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                                                                        .getSecond()) {
                                                                                                    // The runnable calls a reflected method on this
                                                                                                    // session with a derived key and true; it is handed
                                                                                                    // to the application together with
                                                                                                    // ModalityState.nonModal().
                                                                                                    Object[] reopenArgs = ReflectionAccess.args((Runnable) () -> {
                                                                                                        try {
                                                                                                            long stateKey = 99435084688888L;
                                                                                                            Object[] stateArgs = ReflectionAccess.args(stateKey
                                                                                                                    ^ 0x72145595e22eL, true);
                                                                                                            Method stateMethod = ReflectionAccess.method(-6020424654496352438L,
                                                                                                                    stateKey);
                                                                                                            try {
                                                                                                                stateMethod.invoke(this, stateArgs);
                                                                                                                return;
                                                                                                            } catch (InvocationTargetException invocationError) {
                                                                                                                throw invocationError.getTargetException();
                                                                                                            }
                                                                                                        } catch (Throwable undeclared) {
                                                                                                            throw rethrow(undeclared);
                                                                                                        }
                                                                                                    }, ModalityState.nonModal());
                                                                                                    // The runnable and modality are passed to a
                                                                                                    // reflected method on the application object that
                                                                                                    // the scheduler supplied to this callback.
                                                                                                    Method reopenMethod = ReflectionAccess.method(-2736677294106398186L,
                                                                                                            callbackKey);
                                                                                                    try {
                                                                                                        reopenMethod.invoke(application, reopenArgs);
                                                                                                    } catch (InvocationTargetException invocationError) {
                                                                                                        throw invocationError.getTargetException();
                                                                                                    }
                                                                                                }
                                                                                                // Normal completion jumps past the failure handling
                                                                                                // to the shared release call below.
                                                                                                break completed;
                                                                                            } catch (IllegalArgumentException caught) {
                                                                                                finalError = caught;
                                                                                                break feedbackFailed;
                                                                                            }
                                                                                        } catch (IllegalArgumentException caught) {
                                                                                            lastError = caught;
                                                                                            break settingsFailed;
                                                                                        }
                                                                                    }
                                                                                    break released;
                                                                                } catch (IllegalArgumentException caught) {
                                                                                    storeError = caught;
                                                                                    break enabledFailed;
                                                                                }
                                                                            }
                                                                            break completed;
                                                                        } catch (IllegalArgumentException caught) {
                                                                            heldError = caught;
                                                                        }
                                                                    } catch (IllegalArgumentException caught) {
                                                                        try {
                                                                            throw passThrough(caught);
                                                                        } catch (IllegalArgumentException rethrown) {
                                                                            heldError = rethrown;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw passThrough(heldError);
                                                                    } catch (IllegalArgumentException caught) {
                                                                        storeError = caught;
                                                                    }
                                                                }
                                                                try {
                                                                    throw passThrough(storeError);
                                                                } catch (IllegalArgumentException caught) {
                                                                    lastError = caught;
                                                                }
                                                            }
                                                            try {
                                                                throw passThrough(lastError);
                                                            } catch (IllegalArgumentException caught) {
                                                                finalError = caught;
                                                            }
                                                        }
                                                        throw passThrough(finalError);
                                                    } catch (Throwable callbackFailure) {
                                                        // On any failure the release call runs first and the
                                                        // failure is then rethrown, so the release step is
                                                        // not skipped on the error path.
                                                        Object[] releaseArgs = ReflectionAccess.args(releaseKey);
                                                        Method releaseMethod = ReflectionAccess.method(-2702373025255660128L,
                                                                callbackKey);
                                                        try {
                                                            releaseMethod.invoke(this, releaseArgs);
                                                        } catch (InvocationTargetException invocationError) {
                                                            throw invocationError.getTargetException();
                                                        }
                                                        throw callbackFailure;
                                                    }
                                                }
                                                owner = this;
                                            }
                                            // Every normal exit of this callback, including the
                                            // path where the enabled check is false, ends with
                                            // exactly one release call on this session.
                                            Object[] releaseArgs = ReflectionAccess.args(releaseKey);
                                            Method releaseMethod = ReflectionAccess.method(-2702373025255660128L,
                                                    callbackKey);
                                            ProjectSession releaseOwner = owner;
                                            try {
                                                releaseMethod.invoke(releaseOwner, releaseArgs);
                                                return;
                                            } catch (InvocationTargetException invocationError) {
                                                throw invocationError.getTargetException();
                                            }
                                        } catch (Throwable undeclared) {
                                            throw rethrow(undeclared);
                                        }
                                    }, scheduleMiddle, scheduleLow);
                                    // The scheduler is a static reflected method; the same method
                                    // later schedules the polling callback, with the same schedule
                                    // key parts.
                                    Method scheduleMethod = ReflectionAccess.method(4130909926449780623L, key);
                                    try {
                                        scheduleMethod.invoke(null, scheduleArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                    // With a non-null flags result the timer path is skipped after
                                    // the consent callback is scheduled; with a null result the
                                    // timer path runs as well.
                                    if (flags != null) {
                                        break scheduled;
                                    }
                                }
                            } catch (IllegalArgumentException argumentError) {
                                try {
                                    throw passThrough(argumentError);
                                } catch (IllegalArgumentException nestedError) {
                                    scheduleFailure = nestedError;
                                    throw passThrough(scheduleFailure);
                                }
                            }
                        }
                        try {
                            // Timer path: a static reflected call given intervalKey yields the
                            // interval, which is clamped before being handed to the tracker.
                            Object tracker = ReflectionAccess.field(4119998852775017938L, key).get(this);
                            Object[] intervalArgs = ReflectionAccess.args(intervalKey);
                            Method intervalMethod = ReflectionAccess.method(4120086842628056083L, key);
                            long interval;
                            try {
                                interval = (Long) intervalMethod.invoke(null, intervalArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            // The interval is clamped to the range 5000 to 900000: 1000 becomes
                            // 5000, 2000000 becomes 900000 and 60000 stays 60000; this session is
                            // passed along with it.
                            Object[] timerArgs = ReflectionAccess.args((char) timerHigh,
                                    Math.min(Math.max(5000L, interval), 900000L), this, timerMiddle, timerLow);
                            Method timerMethod = ReflectionAccess.method(4122876691225960136L, key);
                            try {
                                timerMethod.invoke(tracker, timerArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            // The polling callback goes through the same scheduler and key parts
                            // as the consent callback; it captures status, sessions and license as
                            // computed here, so each run sees these values, not fresh ones.
                            Object[] pollArgs = ReflectionAccess.args((char) scheduleHigh,
                                    ReflectionAccess.field(4130463693044433789L, key).get(this),
                                    (ApplicationCallback) application -> {
                                try {
                                    // Constant callback key from which the enabled, apply, store,
                                    // reset, requirement, accept, lookup, target, message and show
                                    // keys are derived by XOR.
                                    long callbackKey = 35302811485307L;
                                    long enabledKey = callbackKey ^ 0x7f93d2e34769L;
                                    long applyKey = callbackKey ^ 0x323b5455f60L;
                                    long storeKey = callbackKey ^ 0x15302ce3b1e8L;
                                    long resetKey = callbackKey ^ 0x205b7fc25346L;
                                    long requiresTargetKey = callbackKey ^ 0x581fdafe6678L;
                                    long acceptKey = callbackKey ^ 0x36b24ea80584L;
                                    long lookupKey = callbackKey ^ 0x750ccb7f08a2L;
                                    long targetKey = callbackKey ^ 0x5ec7e7048393L;
                                    int targetHigh = (int) (targetKey >>> 48);
                                    int targetMiddle = (int) (targetKey << 16 >>> 32);
                                    int targetLow = (int) (targetKey << 48 >>> 48);
                                    long messageKey = callbackKey ^ 0x18f7df12922dL;
                                    long showKey = callbackKey ^ 0x19592740bc82L;
                                    String[] callbackFlags = FlowState.flags();
                                    IllegalArgumentException finalError;
                                    IllegalArgumentException lastError;
                                    failed: {
                                        IllegalArgumentException storeError;
                                        storeFailed: {
                                            applied: {
                                                ProjectSession owner;
                                                enabledChecked: {
                                                    IllegalArgumentException heldError;
                                                    IllegalArgumentException pendingError;
                                                    enabledFailed: {
                                                        try {
                                                            // When status is not the static ItemHandle compared
                                                            // here, the enabled and apply steps are skipped and
                                                            // the callback moves to the store step.
                                                            if (status != (ItemHandle) ReflectionAccess.field(-4186034837127422223L,
                                                                    callbackKey).get(null)) {
                                                                break applied;
                                                            }
                                                            owner = this;
                                                            if (callbackFlags == null) {
                                                                break enabledChecked;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                break enabledFailed;
                                                            }
                                                        }
                                                        try {
                                                            try {
                                                                // Enabled check on this session; false ends the
                                                                // callback at once with no store, target search or
                                                                // show call.
                                                                Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                                Method enabledMethod = ReflectionAccess.method(-4183186373618897632L,
                                                                        callbackKey);
                                                                ProjectSession ownerRef = owner;
                                                                boolean enabled;
                                                                try {
                                                                    enabled = (Boolean) enabledMethod.invoke(ownerRef, enabledArgs);
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                                // Returning here leaves the callback with nothing
                                                                // scheduled or shown.
                                                                if (!enabled) {
                                                                    return;
                                                                }
                                                                owner = this;
                                                                break enabledChecked;
                                                            } catch (IllegalArgumentException caught) {
                                                                heldError = caught;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            pendingError = caught;
                                                            throw passThrough(pendingError);
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(heldError);
                                                    } catch (IllegalArgumentException caught) {
                                                        pendingError = caught;
                                                    }
                                                    throw passThrough(pendingError);
                                                }
                                                try {
                                                    // The apply call gets the application from the
                                                    // scheduler and applyKey; with a non-null flags
                                                    // result the callback ends right after it.
                                                    Object[] applyArgs = ReflectionAccess.args(application, applyKey);
                                                    Method applyMethod = ReflectionAccess.method(-4184266055863742350L,
                                                            callbackKey);
                                                    ProjectSession ownerRef = owner;
                                                    try {
                                                        applyMethod.invoke(ownerRef, applyArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    if (callbackFlags != null) {
                                                        return;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    storeError = caught;
                                                    break storeFailed;
                                                }
                                            }
                                            stored: {
                                                ProjectSession owner;
                                                resetReady: {
                                                    try {
                                                        try {
                                                            owner = this;
                                                            if (callbackFlags == null) {
                                                                break resetReady;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            storeError = caught;
                                                            break storeFailed;
                                                        }
                                                        // The store call receives the captured status and
                                                        // sessions; a false result skips the reset and moves
                                                        // on to finding a target, while a true result leads
                                                        // to the reset.
                                                        Object[] storeArgs = ReflectionAccess.args(status, sessions, storeKey);
                                                        Method storeMethod = ReflectionAccess.method(-4184185993795472725L,
                                                                callbackKey);
                                                        ProjectSession ownerRef = owner;
                                                        boolean saved;
                                                        try {
                                                            saved = (Boolean) storeMethod.invoke(ownerRef, storeArgs);
                                                        } catch (InvocationTargetException invocationError) {
                                                            throw invocationError.getTargetException();
                                                        }
                                                        // Not saved: go on to the target search and show
                                                        // call instead of resetting.
                                                        if (!saved) {
                                                            break stored;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        finalError = caught;
                                                        break failed;
                                                    }
                                                    try {
                                                        owner = this;
                                                    } catch (IllegalArgumentException caught) {
                                                        lastError = caught;
                                                        throw passThrough(lastError);
                                                    }
                                                }
                                                // The reset call gets resetKey and a static field
                                                // value; with a non-null flags result the callback
                                                // ends right after it.
                                                Object[] resetArgs = ReflectionAccess.args(resetKey,
                                                        ReflectionAccess.field(-4184103937222976180L, callbackKey)
                                                        .get(null));
                                                Method resetMethod = ReflectionAccess.method(-4183955280513854545L,
                                                        callbackKey);
                                                ProjectSession ownerRef = owner;
                                                try {
                                                    resetMethod.invoke(ownerRef, resetArgs);
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                                if (callbackFlags != null) {
                                                    return;
                                                }
                                            }
                                            // The target stays null unless the requirement check
                                            // on status, the instanceof check and the accept check
                                            // on the licence all pass and some participant has no
                                            // licence.
                                            ActionTarget target = null;
                                            targetFound: {
                                                boolean matches;
                                                requirementChecked: {
                                                    IllegalArgumentException heldError;
                                                    try {
                                                        // The requirement check is a reflected method on
                                                        // status given requiresTargetKey; false leaves the
                                                        // target null.
                                                        Object[] requiresArgs = ReflectionAccess.args(requiresTargetKey);
                                                        Method requiresMethod = ReflectionAccess.method(-4183451402947699221L,
                                                                callbackKey);
                                                        try {
                                                            matches = (Boolean) requiresMethod.invoke(status, requiresArgs);
                                                        } catch (InvocationTargetException invocationError) {
                                                            throw invocationError.getTargetException();
                                                        }
                                                        if (callbackFlags == null) {
                                                            break requirementChecked;
                                                        }
                                                        if (!matches) {
                                                            break targetFound;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        try {
                                                            throw passThrough(caught);
                                                        } catch (IllegalArgumentException rethrown) {
                                                            heldError = rethrown;
                                                            throw passThrough(heldError);
                                                        }
                                                    }
                                                    try {
                                                        // Only a ValidatedLicenseState qualifies; any other
                                                        // LicenseState, or null, leaves the target null.
                                                        matches = license instanceof ValidatedLicenseState;
                                                        break requirementChecked;
                                                    } catch (IllegalArgumentException caught) {
                                                        heldError = caught;
                                                    }
                                                    throw passThrough(heldError);
                                                }
                                                licenseAccepted: {
                                                    acceptChecked: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            if (callbackFlags == null) {
                                                                break acceptChecked;
                                                            }
                                                            if (!matches) {
                                                                break licenseAccepted;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            // The cast cannot fail here because the instanceof
                                                            // test above has already passed.
                                                            ValidatedLicenseState validated = (ValidatedLicenseState) license;
                                                            Object[] acceptArgs = ReflectionAccess.args(acceptKey);
                                                            Method acceptMethod = ReflectionAccess.method(-4185863940944790376L,
                                                                    callbackKey);
                                                            try {
                                                                matches = (Boolean) acceptMethod.invoke(validated, acceptArgs);
                                                                break acceptChecked;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    if (!matches) {
                                                        break targetFound;
                                                    }
                                                }
                                                // Iterates the captured sessions through reflected
                                                // iterator, hasNext and next calls; each element is
                                                // cast to ParticipantSession, so any other element
                                                // type fails with ClassCastException.
                                                Object[] iteratorArgs = ReflectionAccess.noArgs();
                                                Method iteratorMethod = ReflectionAccess.method(-4241157479766978371L,
                                                        callbackKey);
                                                Iterator iterator;
                                                try {
                                                    iterator = (Iterator) iteratorMethod.invoke(sessions, iteratorArgs);
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                                // Loop ends either when hasNext is false, leaving
                                                // target null, or after the first participant whose
                                                // licence lookup returns null.
                                                while (true) {
                                                    Object[] hasNextArgs = ReflectionAccess.noArgs();
                                                    Method hasNextMethod = ReflectionAccess.method(-4238264640747601477L,
                                                            callbackKey);
                                                    boolean hasNext;
                                                    try {
                                                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    if (!hasNext) {
                                                        break;
                                                    }
                                                    Object[] nextArgs = ReflectionAccess.noArgs();
                                                    Method nextMethod = ReflectionAccess.method(-4238237131116111020L,
                                                            callbackKey);
                                                    Object next;
                                                    try {
                                                        next = nextMethod.invoke(iterator, nextArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    ParticipantSession participant = (ParticipantSession) next;
                                                    ParticipantSession candidate;
                                                    candidateFound: {
                                                        IllegalArgumentException heldError;
                                                        IllegalArgumentException pendingError;
                                                        lookupFailed: {
                                                            try {
                                                                // A null flags result ends the whole callback here,
                                                                // during the first iteration.
                                                                if (callbackFlags == null) {
                                                                    return;
                                                                }
                                                                candidate = participant;
                                                                if (callbackFlags == null) {
                                                                    break candidateFound;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                try {
                                                                    throw passThrough(caught);
                                                                } catch (IllegalArgumentException rethrown) {
                                                                    heldError = rethrown;
                                                                    break lookupFailed;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    // The lookup is a reflected method on the
                                                                    // participant given lookupKey; a non-null result
                                                                    // means that participant is skipped and the loop
                                                                    // continues with the next.
                                                                    Object[] lookupArgs = ReflectionAccess.args(lookupKey);
                                                                    Method lookupMethod = ReflectionAccess.method(-4183014267661684903L,
                                                                            callbackKey);
                                                                    ParticipantSession candidateRef = candidate;
                                                                    LicenseState participantLicense;
                                                                    try {
                                                                        participantLicense = (LicenseState) lookupMethod.invoke(candidateRef,
                                                                                lookupArgs);
                                                                    } catch (InvocationTargetException invocationError) {
                                                                        throw invocationError.getTargetException();
                                                                    }
                                                                    if (participantLicense != null) {
                                                                        continue;
                                                                    }
                                                                    candidate = participant;
                                                                    break candidateFound;
                                                                } catch (IllegalArgumentException caught) {
                                                                    heldError = caught;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                pendingError = caught;
                                                                throw passThrough(pendingError);
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(heldError);
                                                        } catch (IllegalArgumentException caught) {
                                                            pendingError = caught;
                                                        }
                                                        throw passThrough(pendingError);
                                                    }
                                                    // The first participant without a licence provides
                                                    // the target through a reflected call given the
                                                    // three target key parts, and the loop stops there.
                                                    Object[] targetArgs = ReflectionAccess.args((char) targetHigh, targetMiddle,
                                                            targetLow);
                                                    Method targetMethod = ReflectionAccess.method(-4184014907523028854L,
                                                            callbackKey);
                                                    ParticipantSession candidateRef = candidate;
                                                    try {
                                                        target = (ActionTarget) targetMethod.invoke(candidateRef, targetArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    break;
                                                }
                                            }
                                            // Three-way choice by identity: status equal to the
                                            // first static handle picks one Factory field, equal
                                            // to the second picks another, and any other status
                                            // picks the third.
                                            Factory factory;
                                            factoryChosen: {
                                                ItemHandle actual;
                                                ItemHandle expected;
                                                compared: {
                                                    mismatch: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            actual = status;
                                                            // Comparison uses != on object references, so only
                                                            // the exact static instance matches, never an equal
                                                            // copy.
                                                            expected = (ItemHandle) ReflectionAccess.field(-4185772268139608183L,
                                                                    callbackKey).get(null);
                                                            if (callbackFlags == null) {
                                                                break compared;
                                                            }
                                                            if (actual != expected) {
                                                                break mismatch;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            factory = (Factory) ReflectionAccess.field(-4184618930511636194L,
                                                                    callbackKey).get(null);
                                                            break factoryChosen;
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    // Second candidate handle, reached only when status
                                                    // did not match the first one.
                                                    actual = status;
                                                    expected = (ItemHandle) ReflectionAccess.field(-4184399848546828087L,
                                                            callbackKey).get(null);
                                                }
                                                try {
                                                    if (actual == expected) {
                                                        factory = (Factory) ReflectionAccess.field(-4179736688384866667L,
                                                                callbackKey).get(null);
                                                        break factoryChosen;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    throw passThrough(caught);
                                                }
                                                // Default Factory for any status matching neither
                                                // static handle.
                                                factory = (Factory) ReflectionAccess.field(-4179662783210646723L,
                                                        callbackKey).get(null);
                                            }
                                            Factory selectedFactory = factory;
                                            ActionTarget selectedTarget;
                                            Catalog catalog;
                                            Notice notice;
                                            // A Notice is built only when the requirement check on
                                            // status is false and the enabled check on this
                                            // session is true; in every other case notice stays
                                            // null.
                                            noticeBuilt: {
                                                noNotice: {
                                                    boolean condition;
                                                    decided: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            selectedTarget = target;
                                                            // The Catalog is always the value of one static
                                                            // field, whatever the status.
                                                            catalog = (Catalog) ReflectionAccess.field(-4180174243522308379L,
                                                                    callbackKey).get(null);
                                                            Object[] requiresArgs = ReflectionAccess.args(requiresTargetKey);
                                                            Method requiresMethod = ReflectionAccess.method(-4183451402947699221L,
                                                                    callbackKey);
                                                            try {
                                                                condition = (Boolean) requiresMethod.invoke(status, requiresArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            if (callbackFlags == null) {
                                                                break decided;
                                                            }
                                                            // Requirement met: no notice is needed.
                                                            if (condition) {
                                                                break noNotice;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            // Requirement not met: the enabled result decides
                                                            // whether a message Notice is built.
                                                            Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                            Method enabledMethod = ReflectionAccess.method(-4183186373618897632L,
                                                                    callbackKey);
                                                            try {
                                                                condition = (Boolean) enabledMethod.invoke(this, enabledArgs);
                                                                break decided;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    try {
                                                        if (condition) {
                                                            // The message comes from a static reflected call
                                                            // given a decoded table entry, messageKey and an
                                                            // empty argument array.
                                                            Object[] messageArgs = ReflectionAccess.args(decodeString(-1819644810
                                                                    + -(char) -26814, -1819644810 + -(char) -24092,
                                                                    (int) callbackKey), messageKey,
                                                                    new Object[]{});
                                                            Method messageMethod = ReflectionAccess.method(-4242661569701284508L,
                                                                    callbackKey);
                                                            String message;
                                                            try {
                                                                message = (String) messageMethod.invoke(null, messageArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            // The Notice carries a null first argument and the
                                                            // message text.
                                                            notice = new Notice<>(null, message);
                                                            break noticeBuilt;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        throw passThrough(caught);
                                                    }
                                                }
                                                notice = null;
                                            }
                                            // Final step: the show call on this session gets the
                                            // application, the chosen target (possibly null),
                                            // catalog, factory, showKey and the notice (possibly
                                            // null).
                                            Object[] showArgs = ReflectionAccess.args(application, selectedTarget, catalog,
                                                    selectedFactory, showKey, notice);
                                            Method showMethod = ReflectionAccess.method(-4184497246986373896L,
                                                    callbackKey);
                                            try {
                                                showMethod.invoke(this, showArgs);
                                                return;
                                            } catch (InvocationTargetException invocationError) {
                                                throw invocationError.getTargetException();
                                            }
                                        }
                                        // Every IllegalArgumentException caught above ends here
                                        // and is thrown unchanged through the chain of passThrough
                                        // calls.
                                        try {
                                            throw passThrough(storeError);
                                        } catch (IllegalArgumentException caught) {
                                            finalError = caught;
                                        }
                                    }
                                    try {
                                        throw passThrough(finalError);
                                    } catch (IllegalArgumentException caught) {
                                        lastError = caught;
                                    }
                                    throw passThrough(lastError);
                                } catch (Throwable undeclared) {
                                    throw rethrow(undeclared);
                                }
                            }, scheduleMiddle, scheduleLow);
                            // Same static scheduler as the consent callback; with a successful
                            // schedule the flow jumps to the rethrow of the original start
                            // failure.
                            Method pollMethod = ReflectionAccess.method(4130909926449780623L, key);
                            try {
                                pollMethod.invoke(null, pollArgs);
                                break scheduled;
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                        } catch (IllegalArgumentException argumentError) {
                            scheduleFailure = argumentError;
                        }
                        throw passThrough(scheduleFailure);
                    }
                    // Ends the failure path by rethrowing what the Descriptor's start step threw,
                    // after all follow-up work has been scheduled.
                    throw failure;
                }
                // Only a failure in building the check arguments or in the validity check reaches
                // this point, and it is thrown in place of the start failure.
                try {
                    throw passThrough(checkFailure);
                } catch (IllegalArgumentException argumentError) {
                    lastFailure = argumentError;
                }
                throw passThrough(lastFailure);
            }
            // Success path: the same lazy Iterable as in the failure handler, rebuilt here because
            // the failure handler's local variables are out of scope.
            Object[] statusArgs = ReflectionAccess.args((Iterable<Object>) () -> {
                try {
                    long iteratorKey = 30956003522714L;
                    long wrapKey = iteratorKey ^ 0x9532b706f53L;
                    Object[] sourceArgs = ReflectionAccess.args((char) (int) (wrapKey >>> 48),
                            (int) (wrapKey << 16 >>> 32), (int) (wrapKey << 48 >>> 48),
                            ReflectionAccess.field(-472005332658531886L, iteratorKey).get(this));
                    Method sourceMethod = ReflectionAccess.method(-472055763178876428L, iteratorKey);
                    Object source;
                    try {
                        source = sourceMethod.invoke(null, sourceArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    Object[] mapArgs = ReflectionAccess.args(source,
                            (Function<SessionContext, ParticipantSession>) context -> {
                        try {
                            long participantKey = 84339650560245L;
                            long infoKey = participantKey ^ 0x6c3b2cf61d86L;
                            long sessionKey = participantKey ^ 0x3db9df22b7dL;
                            return new ParticipantSession((char) (int) (sessionKey >>> 48), this, context,
                                    new LicenseInfo(context,
                                    (String) ReflectionAccess.field(-9142499447389302412L, participantKey).get(this),
                                    infoKey,
                                    (File) ReflectionAccess.field(-9146245250078149843L, participantKey).get(this)),
                                    (int) (sessionKey << 16 >>> 32), (int) (sessionKey << 48 >>> 48));
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    });
                    Method mapMethod = ReflectionAccess.method(-488089883623035552L, iteratorKey);
                    try {
                        return (Iterator) mapMethod.invoke(null, mapArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }, (char) statusHigh, statusMiddle, statusLow);
            Method statusMethod = ReflectionAccess.method(4119900665075771656L, key);
            ItemHandle computedStatus;
            try {
                computedStatus = (ItemHandle) statusMethod.invoke(this, statusArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            // Kept in a local so the scheduled callbacks below capture this exact handle.
            ItemHandle status = computedStatus;
            Object[] collectArgs = ReflectionAccess.args((char) collectHigh, true, collectMiddle, collectLow, null);
            Method collectMethod = ReflectionAccess.method(4120459314432458144L, key);
            Collection collected;
            try {
                collected = (Collection) collectMethod.invoke(this, collectArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            // Also captured by the polling callback for its store call and target search.
            Collection sessions = collected;
            // Set to true at the same point as on the failure path, between collecting sessions
            // and reading the licence.
            ReflectionAccess.field(4120336980506893713L, key).setBoolean(this, true);
            Object proxyValue = ReflectionAccess.field(4124886661080555751L, key).get(this);
            Object[] licenseArgs = ReflectionAccess.args(licenseKey);
            Method licenseMethod = ReflectionAccess.method(4125001084302365589L, key);
            LicenseState license;
            try {
                // Licence state read from the stored proxy; it may be null, and null skips the
                // tracker notification and never counts as a ValidatedLicenseState.
                license = (LicenseState) licenseMethod.invoke(proxyValue, licenseArgs);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            IllegalArgumentException outerFailure;
            validated: {
                IllegalArgumentException checkFailure;
                checkFailed: {
                    ItemHandle checkedStatus;
                    Object[] checkArgs;
                    argumentsBuilt: {
                        statusReady: {
                            notifySkipped: {
                                notifyDue: {
                                    IllegalArgumentException notifyFailure;
                                    try {
                                        checkedStatus = status;
                                        checkArgs = flags;
                                        // Here keyLow 0 or below skips the notification and the
                                        // check argument building; any positive keyLow lets the
                                        // following checks run.
                                        if (keyLow <= 0) {
                                            break argumentsBuilt;
                                        }
                                        if (checkArgs == null) {
                                            break statusReady;
                                        }
                                        try {
                                            // Notify only when status is exactly the static handle
                                            // and a licence state exists; otherwise skip straight
                                            // to building the check arguments.
                                            if (checkedStatus == (ItemHandle) ReflectionAccess.field(4119445466983031203L, key)
                                                    .get(null) && license != null) {
                                                break notifyDue;
                                            }
                                            break notifySkipped;
                                        } catch (IllegalArgumentException argumentError) {
                                            notifyFailure = argumentError;
                                        }
                                    } catch (IllegalArgumentException argumentError) {
                                        try {
                                            throw passThrough(argumentError);
                                        } catch (IllegalArgumentException nestedError) {
                                            notifyFailure = nestedError;
                                        }
                                    }
                                    throw passThrough(notifyFailure);
                                }
                                // Tracker and proxy are read afresh from their fields, so a proxy
                                // stored during preparation above is the one used.
                                Object tracker = ReflectionAccess.field(4119998852775017938L, key).get(this);
                                Object currentProxy = ReflectionAccess.field(4124886661080555751L, key).get(this);
                                Object[] nameArgs = ReflectionAccess.noArgs();
                                Method nameMethod = ReflectionAccess.method(4124485020444983172L, key);
                                String name;
                                try {
                                    name = (String) nameMethod.invoke(currentProxy, nameArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                                // The notification carries the proxy's name, the licence and the
                                // current time, between the three notify key parts.
                                Object[] notifyArgs = ReflectionAccess.args((char) notifyHigh, name, license, notifyMiddle,
                                        new Date(), notifyLow);
                                Method notifyMethod = ReflectionAccess.method(4164135736923369051L, key);
                                try {
                                    notifyMethod.invoke(tracker, notifyArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                            }
                            checkedStatus = status;
                        }
                        try {
                            // checkKey is wrapped as the single argument of the validity call
                            // below.
                            checkArgs = ReflectionAccess.args(checkKey);
                        } catch (IllegalArgumentException argumentError) {
                            checkFailure = argumentError;
                            break checkFailed;
                        }
                    }
                    IllegalArgumentException stepFailure;
                    pollFailed: {
                        pollDue: {
                            boolean valid;
                            try {
                                // Validity check on the status handle; with a non-null flags
                                // result false goes to the timer path.
                                Method validMethod = ReflectionAccess.method(4124563966194262311L, key);
                                ItemHandle validTarget = checkedStatus;
                                Object[] validArgs = checkArgs;
                                try {
                                    valid = (Boolean) validMethod.invoke(validTarget, validArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                                // With a null flags result the emptiness call is skipped and the
                                // validity result alone decides the branch below.
                                if (flags != null) {
                                    try {
                                        if (!valid) {
                                            break pollDue;
                                        }
                                        // Emptiness check on sessions, a no-arg reflected call
                                        // whose result replaces the validity result.
                                        Object[] emptyArgs = ReflectionAccess.noArgs();
                                        Method emptyMethod = ReflectionAccess.method(4124737013376549667L, key);
                                        try {
                                            valid = (Boolean) emptyMethod.invoke(sessions, emptyArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                    } catch (IllegalArgumentException argumentError) {
                                        outerFailure = argumentError;
                                        break validated;
                                    }
                                }
                            } catch (IllegalArgumentException argumentError) {
                                checkFailure = argumentError;
                                break checkFailed;
                            }
                            try {
                                // Both checks true: report, schedule the consent callback and,
                                // with a non-null flags result, return without arming the timer.
                                if (valid) {
                                    try {
                                        // The report call receives reportKey and a static field
                                        // value, as on the failure path.
                                        Object[] reportArgs = ReflectionAccess.args(reportKey,
                                                ReflectionAccess.field(4117156118312067456L, key).get(null));
                                        Method reportMethod = ReflectionAccess.method(4117304741791919971L, key);
                                        try {
                                            reportMethod.invoke(this, reportArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                        // Schedules the same consent-gated callback as the failure
                                        // path, through the same static scheduler.
                                        Object[] scheduleArgs = ReflectionAccess.args((char) scheduleHigh,
                                                ReflectionAccess.field(4130463693044433789L, key).get(this),
                                                (ApplicationCallback) application -> {
                                            try {
                                                // Constant callback key; the enabled, settings,
                                                // feedback and release keys are XOR offsets from it.
                                                long callbackKey = 56641488018329L;
                                                long enabledKey = callbackKey ^ 0x6c0b9eaf588bL;
                                                long settingsKey = callbackKey ^ 0x68ab7bdd8b7aL;
                                                long feedbackKey = callbackKey ^ 0xf784093bac0L;
                                                long releaseKey = callbackKey ^ 0x4171f4e1c8e1L;
                                                String[] callbackFlags = FlowState.flags();
                                                ProjectSession owner;
                                                released: {
                                                    completed: {
                                                        try {
                                                            IllegalArgumentException finalError;
                                                            feedbackFailed: {
                                                                IllegalArgumentException lastError;
                                                                settingsFailed: {
                                                                    IllegalArgumentException storeError;
                                                                    enabledFailed: {
                                                                        IllegalArgumentException heldError;
                                                                        try {
                                                                            owner = this;
                                                                            // A null flags result at callback time goes directly
                                                                            // to the single release call.
                                                                            if (callbackFlags == null) {
                                                                                break released;
                                                                            }
                                                                            try {
                                                                                Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                                                Method enabledMethod = ReflectionAccess.method(-2733608350129524030L,
                                                                                        callbackKey);
                                                                                ProjectSession ownerRef = owner;
                                                                                boolean enabled;
                                                                                try {
                                                                                    enabled = (Boolean) enabledMethod.invoke(ownerRef, enabledArgs);
                                                                                } catch (InvocationTargetException invocationError) {
                                                                                    throw invocationError.getTargetException();
                                                                                }
                                                                                // Settings and the consent check are consulted only
                                                                                // when the enabled check on this session returns
                                                                                // true.
                                                                                if (enabled) {
                                                                                    try {
                                                                                        owner = this;
                                                                                        if (callbackFlags != null) {
                                                                                            try {
                                                                                                Object[] settingsArgs = ReflectionAccess.args(settingsKey);
                                                                                                Method settingsMethod = ReflectionAccess.method(-2732674900860585809L,
                                                                                                        callbackKey);
                                                                                                ProjectSession settingsOwner = owner;
                                                                                                Object settings;
                                                                                                try {
                                                                                                    settings = settingsMethod.invoke(settingsOwner, settingsArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                    throw invocationError.getTargetException();
                                                                                                }
                                                                                                Object[] feedbackArgs = ReflectionAccess.args(feedbackKey);
                                                                                                Method feedbackMethod = ReflectionAccess.method(-2732626224516565352L,
                                                                                                        callbackKey);
                                                                                                boolean feedbackEnabled;
                                                                                                try {
                                                                                                    feedbackEnabled = (Boolean) feedbackMethod.invoke(settings,
                                                                                                            feedbackArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                    throw invocationError.getTargetException();
                                                                                                }
                                                                                                try {
                                                                                                    // Nothing is scheduled unless the settings report
                                                                                                    // true and ConsentOptions returns true as the second
                                                                                                    // element of the consent pair.
                                                                                                    if (feedbackEnabled
                                                                                                            && (Boolean) ConsentOptions.getInstance()
                                                                                                            .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                                                                            .getSecond()) {
                                                                                                        // The scheduled runnable calls a reflected method on
                                                                                                        // this session with a derived key and true, paired
                                                                                                        // with ModalityState.nonModal().
                                                                                                        Object[] reopenArgs = ReflectionAccess.args((Runnable) () -> {
                                                                                                            try {
                                                                                                                long stateKey = 99435084688888L;
                                                                                                                Object[] stateArgs = ReflectionAccess.args(stateKey
                                                                                                                        ^ 0x72145595e22eL, true);
                                                                                                                Method stateMethod = ReflectionAccess.method(-6020424654496352438L,
                                                                                                                        stateKey);
                                                                                                                try {
                                                                                                                    stateMethod.invoke(this, stateArgs);
                                                                                                                    return;
                                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                                    throw invocationError.getTargetException();
                                                                                                                }
                                                                                                            } catch (Throwable undeclared) {
                                                                                                                throw rethrow(undeclared);
                                                                                                            }
                                                                                                        }, ModalityState.nonModal());
                                                                                                        Method reopenMethod = ReflectionAccess.method(-2736677294106398186L,
                                                                                                                callbackKey);
                                                                                                        try {
                                                                                                            reopenMethod.invoke(application, reopenArgs);
                                                                                                        } catch (InvocationTargetException invocationError) {
                                                                                                            throw invocationError.getTargetException();
                                                                                                        }
                                                                                                    }
                                                                                                    break completed;
                                                                                                } catch (IllegalArgumentException caught) {
                                                                                                    finalError = caught;
                                                                                                    break feedbackFailed;
                                                                                                }
                                                                                            } catch (IllegalArgumentException caught) {
                                                                                                lastError = caught;
                                                                                                break settingsFailed;
                                                                                            }
                                                                                        }
                                                                                        break released;
                                                                                    } catch (IllegalArgumentException caught) {
                                                                                        storeError = caught;
                                                                                        break enabledFailed;
                                                                                    }
                                                                                }
                                                                                break completed;
                                                                            } catch (IllegalArgumentException caught) {
                                                                                heldError = caught;
                                                                            }
                                                                        } catch (IllegalArgumentException caught) {
                                                                            try {
                                                                                throw passThrough(caught);
                                                                            } catch (IllegalArgumentException rethrown) {
                                                                                heldError = rethrown;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw passThrough(heldError);
                                                                        } catch (IllegalArgumentException caught) {
                                                                            storeError = caught;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw passThrough(storeError);
                                                                    } catch (IllegalArgumentException caught) {
                                                                        lastError = caught;
                                                                    }
                                                                }
                                                                try {
                                                                    throw passThrough(lastError);
                                                                } catch (IllegalArgumentException caught) {
                                                                    finalError = caught;
                                                                }
                                                            }
                                                            throw passThrough(finalError);
                                                        } catch (Throwable callbackFailure) {
                                                            // Failure path of the callback: release first, then
                                                            // rethrow the original failure.
                                                            Object[] releaseArgs = ReflectionAccess.args(releaseKey);
                                                            Method releaseMethod = ReflectionAccess.method(-2702373025255660128L,
                                                                    callbackKey);
                                                            try {
                                                                releaseMethod.invoke(this, releaseArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            throw callbackFailure;
                                                        }
                                                    }
                                                    owner = this;
                                                }
                                                // Shared exit for all normal outcomes of the
                                                // callback: exactly one release call.
                                                Object[] releaseArgs = ReflectionAccess.args(releaseKey);
                                                Method releaseMethod = ReflectionAccess.method(-2702373025255660128L,
                                                        callbackKey);
                                                ProjectSession releaseOwner = owner;
                                                try {
                                                    releaseMethod.invoke(releaseOwner, releaseArgs);
                                                    return;
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                            } catch (Throwable undeclared) {
                                                throw rethrow(undeclared);
                                            }
                                        }, scheduleMiddle, scheduleLow);
                                        Method scheduleMethod = ReflectionAccess.method(4130909926449780623L, key);
                                        try {
                                            scheduleMethod.invoke(null, scheduleArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                        // Returning here means the timer is not armed; a null
                                        // flags result instead falls through to the timer path as
                                        // well.
                                        if (flags != null) {
                                            return;
                                        }
                                    } catch (IllegalArgumentException argumentError) {
                                        stepFailure = argumentError;
                                        break pollFailed;
                                    }
                                }
                            } catch (IllegalArgumentException argumentError) {
                                try {
                                    throw passThrough(argumentError);
                                } catch (IllegalArgumentException nestedError) {
                                    stepFailure = nestedError;
                                    break pollFailed;
                                }
                            }
                        }
                        try {
                            // Timer path: reached when either check fails or when flags() returned
                            // null after the consent callback was scheduled.
                            Object tracker = ReflectionAccess.field(4119998852775017938L, key).get(this);
                            Object[] intervalArgs = ReflectionAccess.args(intervalKey);
                            Method intervalMethod = ReflectionAccess.method(4120086842628056083L, key);
                            long interval;
                            try {
                                interval = (Long) intervalMethod.invoke(null, intervalArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            // Same clamping as on the failure path: the interval is bounded below
                            // by 5000 and above by 900000 before the tracker sees it.
                            Object[] timerArgs = ReflectionAccess.args((char) timerHigh,
                                    Math.min(Math.max(5000L, interval), 900000L), this, timerMiddle, timerLow);
                            Method timerMethod = ReflectionAccess.method(4122876691225960136L, key);
                            try {
                                timerMethod.invoke(tracker, timerArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            // Schedules the polling callback; it captures status, sessions and
                            // license from this call, not values recomputed when it runs.
                            Object[] pollArgs = ReflectionAccess.args((char) scheduleHigh,
                                    ReflectionAccess.field(4130463693044433789L, key).get(this),
                                    (ApplicationCallback) application -> {
                                try {
                                    // Constant callback key; each operation key below is an XOR
                                    // offset from it, and the target key is split into three
                                    // parts.
                                    long callbackKey = 35302811485307L;
                                    long enabledKey = callbackKey ^ 0x7f93d2e34769L;
                                    long applyKey = callbackKey ^ 0x323b5455f60L;
                                    long storeKey = callbackKey ^ 0x15302ce3b1e8L;
                                    long resetKey = callbackKey ^ 0x205b7fc25346L;
                                    long requiresTargetKey = callbackKey ^ 0x581fdafe6678L;
                                    long acceptKey = callbackKey ^ 0x36b24ea80584L;
                                    long lookupKey = callbackKey ^ 0x750ccb7f08a2L;
                                    long targetKey = callbackKey ^ 0x5ec7e7048393L;
                                    int targetHigh = (int) (targetKey >>> 48);
                                    int targetMiddle = (int) (targetKey << 16 >>> 32);
                                    int targetLow = (int) (targetKey << 48 >>> 48);
                                    long messageKey = callbackKey ^ 0x18f7df12922dL;
                                    long showKey = callbackKey ^ 0x19592740bc82L;
                                    String[] callbackFlags = FlowState.flags();
                                    IllegalArgumentException finalError;
                                    IllegalArgumentException lastError;
                                    failed: {
                                        IllegalArgumentException storeError;
                                        storeFailed: {
                                            applied: {
                                                ProjectSession owner;
                                                enabledChecked: {
                                                    IllegalArgumentException heldError;
                                                    IllegalArgumentException pendingError;
                                                    enabledFailed: {
                                                        try {
                                                            // Only the exact static handle leads to the enabled
                                                            // check and apply call; any other status goes
                                                            // straight to the store step.
                                                            if (status != (ItemHandle) ReflectionAccess.field(-4186034837127422223L,
                                                                    callbackKey).get(null)) {
                                                                break applied;
                                                            }
                                                            owner = this;
                                                            if (callbackFlags == null) {
                                                                break enabledChecked;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                break enabledFailed;
                                                            }
                                                        }
                                                        try {
                                                            try {
                                                                Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                                Method enabledMethod = ReflectionAccess.method(-4183186373618897632L,
                                                                        callbackKey);
                                                                ProjectSession ownerRef = owner;
                                                                boolean enabled;
                                                                try {
                                                                    enabled = (Boolean) enabledMethod.invoke(ownerRef, enabledArgs);
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                                // A false enabled result ends the callback with no
                                                                // further calls.
                                                                if (!enabled) {
                                                                    return;
                                                                }
                                                                owner = this;
                                                                break enabledChecked;
                                                            } catch (IllegalArgumentException caught) {
                                                                heldError = caught;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            pendingError = caught;
                                                            throw passThrough(pendingError);
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(heldError);
                                                    } catch (IllegalArgumentException caught) {
                                                        pendingError = caught;
                                                    }
                                                    throw passThrough(pendingError);
                                                }
                                                try {
                                                    // The apply call receives the application supplied
                                                    // by the scheduler and applyKey.
                                                    Object[] applyArgs = ReflectionAccess.args(application, applyKey);
                                                    Method applyMethod = ReflectionAccess.method(-4184266055863742350L,
                                                            callbackKey);
                                                    ProjectSession ownerRef = owner;
                                                    try {
                                                        applyMethod.invoke(ownerRef, applyArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    // With a non-null flags result the callback ends
                                                    // after apply; otherwise it continues into the store
                                                    // step.
                                                    if (callbackFlags != null) {
                                                        return;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    storeError = caught;
                                                    break storeFailed;
                                                }
                                            }
                                            stored: {
                                                ProjectSession owner;
                                                resetReady: {
                                                    try {
                                                        try {
                                                            owner = this;
                                                            if (callbackFlags == null) {
                                                                break resetReady;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            storeError = caught;
                                                            break storeFailed;
                                                        }
                                                        // The store call gets the captured status and
                                                        // sessions plus storeKey, and a true result leads to
                                                        // the reset call.
                                                        Object[] storeArgs = ReflectionAccess.args(status, sessions, storeKey);
                                                        Method storeMethod = ReflectionAccess.method(-4184185993795472725L,
                                                                callbackKey);
                                                        ProjectSession ownerRef = owner;
                                                        boolean saved;
                                                        try {
                                                            saved = (Boolean) storeMethod.invoke(ownerRef, storeArgs);
                                                        } catch (InvocationTargetException invocationError) {
                                                            throw invocationError.getTargetException();
                                                        }
                                                        // A false store result skips the reset and continues
                                                        // to target selection.
                                                        if (!saved) {
                                                            break stored;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        finalError = caught;
                                                        break failed;
                                                    }
                                                    try {
                                                        owner = this;
                                                    } catch (IllegalArgumentException caught) {
                                                        lastError = caught;
                                                        throw passThrough(lastError);
                                                    }
                                                }
                                                // The reset call uses resetKey and a static field
                                                // value; a non-null flags result then ends the
                                                // callback.
                                                Object[] resetArgs = ReflectionAccess.args(resetKey,
                                                        ReflectionAccess.field(-4184103937222976180L, callbackKey)
                                                        .get(null));
                                                Method resetMethod = ReflectionAccess.method(-4183955280513854545L,
                                                        callbackKey);
                                                ProjectSession ownerRef = owner;
                                                try {
                                                    resetMethod.invoke(ownerRef, resetArgs);
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                                if (callbackFlags != null) {
                                                    return;
                                                }
                                            }
                                            // Target selection: null unless the requirement,
                                            // ValidatedLicenseState and accept checks pass and a
                                            // participant without a licence exists.
                                            ActionTarget target = null;
                                            targetFound: {
                                                boolean matches;
                                                requirementChecked: {
                                                    IllegalArgumentException heldError;
                                                    try {
                                                        Object[] requiresArgs = ReflectionAccess.args(requiresTargetKey);
                                                        Method requiresMethod = ReflectionAccess.method(-4183451402947699221L,
                                                                callbackKey);
                                                        try {
                                                            matches = (Boolean) requiresMethod.invoke(status, requiresArgs);
                                                        } catch (InvocationTargetException invocationError) {
                                                            throw invocationError.getTargetException();
                                                        }
                                                        if (callbackFlags == null) {
                                                            break requirementChecked;
                                                        }
                                                        if (!matches) {
                                                            break targetFound;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        try {
                                                            throw passThrough(caught);
                                                        } catch (IllegalArgumentException rethrown) {
                                                            heldError = rethrown;
                                                            throw passThrough(heldError);
                                                        }
                                                    }
                                                    try {
                                                        // The licence captured at scheduling time is tested;
                                                        // a later change to the proxy's licence is not seen
                                                        // here.
                                                        matches = license instanceof ValidatedLicenseState;
                                                        break requirementChecked;
                                                    } catch (IllegalArgumentException caught) {
                                                        heldError = caught;
                                                    }
                                                    throw passThrough(heldError);
                                                }
                                                licenseAccepted: {
                                                    acceptChecked: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            if (callbackFlags == null) {
                                                                break acceptChecked;
                                                            }
                                                            if (!matches) {
                                                                break licenseAccepted;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            // Safe by construction of the preceding instanceof
                                                            // test; the accept call then decides whether
                                                            // participants are searched.
                                                            ValidatedLicenseState validated = (ValidatedLicenseState) license;
                                                            Object[] acceptArgs = ReflectionAccess.args(acceptKey);
                                                            Method acceptMethod = ReflectionAccess.method(-4185863940944790376L,
                                                                    callbackKey);
                                                            try {
                                                                matches = (Boolean) acceptMethod.invoke(validated, acceptArgs);
                                                                break acceptChecked;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    if (!matches) {
                                                        break targetFound;
                                                    }
                                                }
                                                // Walks the captured sessions in iterator order, so
                                                // the first participant without a licence is the one
                                                // chosen.
                                                Object[] iteratorArgs = ReflectionAccess.noArgs();
                                                Method iteratorMethod = ReflectionAccess.method(-4241157479766978371L,
                                                        callbackKey);
                                                Iterator iterator;
                                                try {
                                                    iterator = (Iterator) iteratorMethod.invoke(sessions, iteratorArgs);
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                                while (true) {
                                                    Object[] hasNextArgs = ReflectionAccess.noArgs();
                                                    Method hasNextMethod = ReflectionAccess.method(-4238264640747601477L,
                                                            callbackKey);
                                                    boolean hasNext;
                                                    try {
                                                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    if (!hasNext) {
                                                        break;
                                                    }
                                                    Object[] nextArgs = ReflectionAccess.noArgs();
                                                    Method nextMethod = ReflectionAccess.method(-4238237131116111020L,
                                                            callbackKey);
                                                    Object next;
                                                    try {
                                                        next = nextMethod.invoke(iterator, nextArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    ParticipantSession participant = (ParticipantSession) next;
                                                    ParticipantSession candidate;
                                                    candidateFound: {
                                                        IllegalArgumentException heldError;
                                                        IllegalArgumentException pendingError;
                                                        lookupFailed: {
                                                            try {
                                                                if (callbackFlags == null) {
                                                                    return;
                                                                }
                                                                candidate = participant;
                                                                if (callbackFlags == null) {
                                                                    break candidateFound;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                try {
                                                                    throw passThrough(caught);
                                                                } catch (IllegalArgumentException rethrown) {
                                                                    heldError = rethrown;
                                                                    break lookupFailed;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    Object[] lookupArgs = ReflectionAccess.args(lookupKey);
                                                                    Method lookupMethod = ReflectionAccess.method(-4183014267661684903L,
                                                                            callbackKey);
                                                                    ParticipantSession candidateRef = candidate;
                                                                    LicenseState participantLicense;
                                                                    try {
                                                                        participantLicense = (LicenseState) lookupMethod.invoke(candidateRef,
                                                                                lookupArgs);
                                                                    } catch (InvocationTargetException invocationError) {
                                                                        throw invocationError.getTargetException();
                                                                    }
                                                                    // A participant with any licence state is passed
                                                                    // over.
                                                                    if (participantLicense != null) {
                                                                        continue;
                                                                    }
                                                                    candidate = participant;
                                                                    break candidateFound;
                                                                } catch (IllegalArgumentException caught) {
                                                                    heldError = caught;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                pendingError = caught;
                                                                throw passThrough(pendingError);
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(heldError);
                                                        } catch (IllegalArgumentException caught) {
                                                            pendingError = caught;
                                                        }
                                                        throw passThrough(pendingError);
                                                    }
                                                    // The chosen participant supplies the ActionTarget
                                                    // through a reflected call given the three target
                                                    // key parts.
                                                    Object[] targetArgs = ReflectionAccess.args((char) targetHigh, targetMiddle,
                                                            targetLow);
                                                    Method targetMethod = ReflectionAccess.method(-4184014907523028854L,
                                                            callbackKey);
                                                    ParticipantSession candidateRef = candidate;
                                                    try {
                                                        target = (ActionTarget) targetMethod.invoke(candidateRef, targetArgs);
                                                    } catch (InvocationTargetException invocationError) {
                                                        throw invocationError.getTargetException();
                                                    }
                                                    break;
                                                }
                                            }
                                            // The Factory is chosen by comparing status with two
                                            // static handles by identity, with a third static
                                            // Factory as the default.
                                            Factory factory;
                                            factoryChosen: {
                                                ItemHandle actual;
                                                ItemHandle expected;
                                                compared: {
                                                    mismatch: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            actual = status;
                                                            expected = (ItemHandle) ReflectionAccess.field(-4185772268139608183L,
                                                                    callbackKey).get(null);
                                                            if (callbackFlags == null) {
                                                                break compared;
                                                            }
                                                            if (actual != expected) {
                                                                break mismatch;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            factory = (Factory) ReflectionAccess.field(-4184618930511636194L,
                                                                    callbackKey).get(null);
                                                            break factoryChosen;
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    actual = status;
                                                    expected = (ItemHandle) ReflectionAccess.field(-4184399848546828087L,
                                                            callbackKey).get(null);
                                                }
                                                try {
                                                    if (actual == expected) {
                                                        factory = (Factory) ReflectionAccess.field(-4179736688384866667L,
                                                                callbackKey).get(null);
                                                        break factoryChosen;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    throw passThrough(caught);
                                                }
                                                // Default Factory when status matches neither static
                                                // handle.
                                                factory = (Factory) ReflectionAccess.field(-4179662783210646723L,
                                                        callbackKey).get(null);
                                            }
                                            Factory selectedFactory = factory;
                                            ActionTarget selectedTarget;
                                            Catalog catalog;
                                            Notice notice;
                                            // Notice only when the requirement check on status
                                            // fails and the enabled check passes; otherwise null
                                            // is passed to the show call.
                                            noticeBuilt: {
                                                noNotice: {
                                                    boolean condition;
                                                    decided: {
                                                        IllegalArgumentException heldError;
                                                        try {
                                                            selectedTarget = target;
                                                            catalog = (Catalog) ReflectionAccess.field(-4180174243522308379L,
                                                                    callbackKey).get(null);
                                                            Object[] requiresArgs = ReflectionAccess.args(requiresTargetKey);
                                                            Method requiresMethod = ReflectionAccess.method(-4183451402947699221L,
                                                                    callbackKey);
                                                            try {
                                                                condition = (Boolean) requiresMethod.invoke(status, requiresArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            if (callbackFlags == null) {
                                                                break decided;
                                                            }
                                                            if (condition) {
                                                                break noNotice;
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (IllegalArgumentException rethrown) {
                                                                heldError = rethrown;
                                                                throw passThrough(heldError);
                                                            }
                                                        }
                                                        try {
                                                            Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                                            Method enabledMethod = ReflectionAccess.method(-4183186373618897632L,
                                                                    callbackKey);
                                                            try {
                                                                condition = (Boolean) enabledMethod.invoke(this, enabledArgs);
                                                                break decided;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            heldError = caught;
                                                        }
                                                        throw passThrough(heldError);
                                                    }
                                                    try {
                                                        if (condition) {
                                                            // The message text comes from a static reflected
                                                            // call given a decoded table entry, messageKey and
                                                            // an empty argument array.
                                                            Object[] messageArgs = ReflectionAccess.args(decodeString(-1819644810
                                                                    + -(char) -26814, -1819644810 + -(char) -24092,
                                                                    (int) callbackKey), messageKey,
                                                                    new Object[]{});
                                                            Method messageMethod = ReflectionAccess.method(-4242661569701284508L,
                                                                    callbackKey);
                                                            String message;
                                                            try {
                                                                message = (String) messageMethod.invoke(null, messageArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            notice = new Notice<>(null, message);
                                                            break noticeBuilt;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        throw passThrough(caught);
                                                    }
                                                }
                                                notice = null;
                                            }
                                            // The show call on this session receives the
                                            // application, target, catalog, factory, showKey and
                                            // notice in that order.
                                            Object[] showArgs = ReflectionAccess.args(application, selectedTarget, catalog,
                                                    selectedFactory, showKey, notice);
                                            Method showMethod = ReflectionAccess.method(-4184497246986373896L,
                                                    callbackKey);
                                            try {
                                                showMethod.invoke(this, showArgs);
                                                return;
                                            } catch (InvocationTargetException invocationError) {
                                                throw invocationError.getTargetException();
                                            }
                                        }
                                        try {
                                            throw passThrough(storeError);
                                        } catch (IllegalArgumentException caught) {
                                            finalError = caught;
                                        }
                                    }
                                    try {
                                        throw passThrough(finalError);
                                    } catch (IllegalArgumentException caught) {
                                        lastError = caught;
                                    }
                                    throw passThrough(lastError);
                                } catch (Throwable undeclared) {
                                    throw rethrow(undeclared);
                                }
                            }, scheduleMiddle, scheduleLow);
                            Method pollMethod = ReflectionAccess.method(4130909926449780623L, key);
                            try {
                                // Success path ends here once the polling callback is scheduled.
                                pollMethod.invoke(null, pollArgs);
                                return;
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                        } catch (IllegalArgumentException argumentError) {
                            stepFailure = argumentError;
                        }
                    }
                    // Any IllegalArgumentException from the report, scheduling or timer steps is
                    // thrown unchanged.
                    throw passThrough(stepFailure);
                }
                try {
                    throw passThrough(checkFailure);
                } catch (IllegalArgumentException argumentError) {
                    outerFailure = argumentError;
                }
            }
            // Reached only when building the check arguments or the validity check threw
            // IllegalArgumentException; that exception leaves the method unchanged.
            throw passThrough(outerFailure);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Chooses between RemoteHost's own resolveHandle and a deferred open: the provider's target
     * must pass a reflected check and the enabled check on this session must fail for the deferred
     * path, which schedules a callback and returns a static ItemHandle at once. Every other
     * outcome delegates to the superclass.
     */
    @Override
    @Nullable
    protected ItemHandle resolveHandle(ApplicationInfoProvider provider, boolean flag, long key) {
        try {
            // Three derived keys feed the target, check and enabled calls, and scheduleKey is
            // split for the scheduler.
            long targetKey = key ^ 0x6f3bf54c412aL;
            long checkKey = key ^ 0x1167fe5c1638L;
            long enabledKey = key ^ 0x4f466451844bL;
            long scheduleKey = key ^ 0x16a59cbe2feL;
            int scheduleHigh = (int) (scheduleKey >>> 48);
            int scheduleMiddle = (int) (scheduleKey << 16 >>> 32);
            int scheduleLow = (int) (scheduleKey << 48 >>> 48);
            // XOR with 0 leaves the key unchanged, so the superclass receives exactly the caller's
            // key.
            long superKey = key ^ 0L;
            String[] flags = FlowState.flags();
            Object[] targetArgs = ReflectionAccess.args(targetKey);
            Method targetMethod = ReflectionAccess.method(444760721831550598L, key);
            ActionTarget target;
            String[] checkFlags;
            try {
                // The ActionTarget comes from a reflected method on the provider given targetKey;
                // it is captured by the runnable below.
                target = (ActionTarget) targetMethod.invoke(provider, targetArgs);
                checkFlags = flags;
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            RemoteHost receiver;
            delegated: {
                fallback: {
                    boolean valid;
                    decided: {
                        IllegalArgumentException heldError;
                        IllegalArgumentException pendingError;
                        failed: {
                            try {
                                Object[] checkArgs = ReflectionAccess.args(checkKey);
                                // The first check is a reflected method on the target; false goes
                                // straight to the superclass version.
                                Method checkMethod = ReflectionAccess.method(486007245417950304L, key);
                                try {
                                    valid = (Boolean) checkMethod.invoke(target, checkArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                                if (checkFlags == null) {
                                    break decided;
                                }
                                if (!valid) {
                                    break fallback;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    heldError = rethrown;
                                    break failed;
                                }
                            }
                            try {
                                try {
                                    // With a null flags result the enabled check is skipped and
                                    // the call is delegated to the superclass.
                                    receiver = this;
                                    if (checkFlags == null) {
                                        break delegated;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    heldError = caught;
                                    break failed;
                                }
                                // Second check: a reflected method on this session given
                                // enabledKey; true also delegates to the superclass, and only
                                // false takes the deferred path.
                                Object[] enabledArgs = ReflectionAccess.args(enabledKey);
                                Method enabledMethod = ReflectionAccess.method(491005599107132930L, key);
                                ProjectSession session = (ProjectSession) receiver;
                                try {
                                    valid = (Boolean) enabledMethod.invoke(session, enabledArgs);
                                    break decided;
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                            } catch (IllegalArgumentException caught) {
                                pendingError = caught;
                                throw passThrough(pendingError);
                            }
                        }
                        try {
                            throw passThrough(heldError);
                        } catch (IllegalArgumentException caught) {
                            pendingError = caught;
                        }
                        throw passThrough(pendingError);
                    }
                    try {
                        if (!valid) {
                            // The scheduler gets the split schedule key, a field of this session
                            // and a callback; the method returns before the callback runs.
                            Object[] scheduleArgs = ReflectionAccess.args((char) scheduleHigh,
                                    ReflectionAccess.field(485379423809240211L, key).get(this),
                                    (ApplicationCallback) application -> {
                                try {
                                    // The callback hands a runnable to a reflected method on the
                                    // application supplied by the scheduler.
                                    long callbackKey = 112886758820012L;
                                    Object[] runArgs = ReflectionAccess.args((Runnable) () -> {
                                        try {
                                            // Inside the runnable a controller is fetched from
                                            // this session, and an open call on it receives the
                                            // target, openKey, false and the caller's flag.
                                            long taskKey = 101500018914020L;
                                            long controllerKey = taskKey ^ 0x2c5d0533b212L;
                                            long openKey = taskKey ^ 0x14e719d5412fL;
                                            Object[] controllerArgs = ReflectionAccess.args(controllerKey);
                                            Method controllerMethod = ReflectionAccess.method(8290290920873251229L,
                                                    taskKey);
                                            Object controller;
                                            try {
                                                controller = controllerMethod.invoke(this, controllerArgs);
                                            } catch (InvocationTargetException invocationError) {
                                                throw invocationError.getTargetException();
                                            }
                                            // The flag is the same boolean given to resolveHandle,
                                            // captured when the callback was built.
                                            Object[] openArgs = ReflectionAccess.args(target, openKey, false, flag);
                                            Method openMethod = ReflectionAccess.method(8314541181614296664L,
                                                    taskKey);
                                            try {
                                                openMethod.invoke(controller, openArgs);
                                                return;
                                            } catch (InvocationTargetException invocationError) {
                                                throw invocationError.getTargetException();
                                            }
                                        } catch (Throwable undeclared) {
                                            throw rethrow(undeclared);
                                        }
                                    });
                                    Method runMethod = ReflectionAccess.method(-3942647398800530946L, callbackKey);
                                    try {
                                        runMethod.invoke(application, runArgs);
                                        return;
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                } catch (Throwable undeclared) {
                                    throw rethrow(undeclared);
                                }
                            }, scheduleMiddle, scheduleLow);
                            // Static reflected scheduler, resolved by its own constant and the
                            // method key.
                            Method scheduleMethod = ReflectionAccess.method(485755898905340001L, key);
                            try {
                                scheduleMethod.invoke(null, scheduleArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            // The caller receives this static ItemHandle immediately, whether or
                            // not the scheduled open has run yet.
                            return (ItemHandle) ReflectionAccess.field(489211941436186067L, key).get(null);
                        }
                    } catch (IllegalArgumentException caught) {
                        throw passThrough(caught);
                    }
                }
                receiver = this;
            }
            // The cast is always valid because receiver is assigned this on every path to this
            // line.
            return ((ProjectSession) receiver).superResolveHandle(provider, flag, superKey);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Final override that forwards to one reflected method on this object with false and a derived
     * key.
     */
    @Override
    protected final void sendCommand(char keyHigh, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Builds the key from its three parts as in isActive, then XORs it with a fixed
            // constant for the forwarded call.
            Object[] args = ReflectionAccess.args(false, key ^ 0x64cdcb19da2aL);
            Method method = ReflectionAccess.method(3684993686688113337L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Final override forwarding to a reflected method on this object with true and a derived key;
     * it resolves a different method than sendCommand does.
     */
    @Override
    protected final void dispose(long key) {
        try {
            Object[] args = ReflectionAccess.args(true, key ^ 0x6555cd953482L);
            Method method = ReflectionAccess.method(-2482684456916825071L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Takes the project from a future field and, if present and not disposed, hands a runnable to
     * a reflected call on the Application with ModalityState.nonModal(); the runnable passes the
     * project and the open flag to a handler field. Every Throwable, including one from the future
     * call, is dropped by the outer catch, so callers never see a failure.
     */
    private void reportProjectState(boolean open, long key) {
        String[] flags = FlowState.flags();
        try {
            // The future is read from a field and called reflectively with 10 and
            // TimeUnit.MILLISECONDS; any exception from that call ends the method silently.
            Object future = ReflectionAccess.field(-1655634049496575191L, key).get(this);
            Object[] args = ReflectionAccess.args(10L, TimeUnit.MILLISECONDS);
            Method method = ReflectionAccess.method(-1655399695926197796L, key);
            Object result;
            try {
                result = method.invoke(future, args);
            } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
            }
            Project project = (Project) result;
            Project checkedProject;
            try {
                checkedProject = project;
                // With a non-null flags result a null project ends the method; nothing is
                // scheduled.
                if (flags != null) {
                    if (checkedProject == null) {
                        return;
                    }
                    checkedProject = project;
                }
            } catch (Throwable error) {
                throw passThrough(error);
            }
            // Disposed projects are ignored at this point and checked again inside the runnable,
            // since disposal can happen between scheduling and running.
            if (!checkedProject.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                Application target;
                Object[] invokeArgs;
                scheduled: {
                    try {
                        target = application;
                        invokeArgs = flags;
                        // A key of 0 or below skips building the runnable arguments below.
                        if (key <= 0L) {
                            break scheduled;
                        }
                        // With a positive key and a non-null flags result, a missing Application
                        // ends the method.
                        if (invokeArgs != null) {
                            if (target == null) {
                                return;
                            }
                            target = application;
                        }
                    } catch (Throwable error) {
                        throw passThrough(error);
                    }
                    invokeArgs = ReflectionAccess.args((Runnable) () -> {
                        try {
                            long handlerKey = 38322322281131L;
                            try {
                                // Re-checks disposal when the runnable runs, so the handler never
                                // receives a project that was disposed in the meantime.
                                if (!project.isDisposed()) {
                                    Object handler = ReflectionAccess.field(1387964792374233437L, handlerKey).get(this);
                                    // The open flag is boxed with Boolean.valueOf to match the
                                    // handler's (project, Boolean) parameters.
                                    Object[] handlerArgs = ReflectionAccess.args(project, Boolean.valueOf(open));
                                    Method handlerMethod = ReflectionAccess.method(1426832685042313667L, handlerKey);
                                    try {
                                        handlerMethod.invoke(handler, handlerArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                }
                                return;
                            } catch (IllegalArgumentException argumentError) {
                                throw passThrough(argumentError);
                            }
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    }, ModalityState.nonModal());
                }
                // The same reflected method receives the Application as receiver and the runnable
                // with its modality as arguments.
                Method invokeMethod = ReflectionAccess.method(-1621552786874433172L, key);
                Application receiver = target;
                Object[] receiverArgs = invokeArgs;
                try {
                    invokeMethod.invoke(receiver, receiverArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
            }
        } catch (Throwable error) {}
    }

    /**
     * Starts from RemoteHost's Deferred and returns it unchanged unless two reflected checks on a
     * state field answer true then false. Only then is it mapped through a static call with
     * GlobalScope so each value that is a LicensingFacade also reaches the license handler through
     * the Application before being passed on unchanged.
     */
    @Override
    @NotNull
    public Deferred prepareDeferred(long key) {
        try {
            long superKey = key ^ 0L;
            long mapKey = key ^ 0x568d3c53abdfL;
            String[] flags = FlowState.flags();
            // XOR with 0 leaves the key as is, so the superclass sees the caller's key.
            Deferred deferred = super.prepareDeferred(superKey);
            String[] checkFlags = flags;
            IllegalArgumentException heldError;
            IllegalArgumentException pendingError;
            failed: {
                unchanged: {
                    boolean ready;
                    decided: {
                        IllegalArgumentException stateError;
                        try {
                            // First check on a state object read from a field; false returns the
                            // superclass Deferred unchanged.
                            Object state = ReflectionAccess.field(1341237333511497906L, key).get(this);
                            Object[] stateArgs = ReflectionAccess.noArgs();
                            Method stateMethod = ReflectionAccess.method(1302805966954304785L, key);
                            try {
                                ready = (Boolean) stateMethod.invoke(state, stateArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            if (checkFlags == null) {
                                break decided;
                            }
                            if (!ready) {
                                break unchanged;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                stateError = rethrown;
                                throw passThrough(stateError);
                            }
                        }
                        try {
                            // Second check on the same state object with a different reflected
                            // method; true returns the unchanged Deferred, false maps it.
                            Object state = ReflectionAccess.field(1341237333511497906L, key).get(this);
                            Object[] stateArgs = ReflectionAccess.noArgs();
                            Method stateMethod = ReflectionAccess.method(1337605960625494530L, key);
                            try {
                                ready = (Boolean) stateMethod.invoke(state, stateArgs);
                                break decided;
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                        } catch (IllegalArgumentException caught) {
                            stateError = caught;
                        }
                        throw passThrough(stateError);
                    }
                    try {
                        if (ready) {
                            break unchanged;
                        }
                    } catch (IllegalArgumentException caught) {
                        heldError = caught;
                        break failed;
                    }
                    try {
                        // The mapping call receives GlobalScope.INSTANCE, the original Deferred,
                        // the value function and mapKey.
                        Object[] mapArgs = ReflectionAccess.args(GlobalScope.INSTANCE, deferred,
                                (Function<Object, Object>) value -> {
                            try {
                                long valueKey = 32852926864115L;
                                String[] valueFlags = FlowState.flags();
                                Object result;
                                handled: {
                                    try {
                                        // With a null flags result the value is returned as is,
                                        // without the LicensingFacade branch.
                                        result = value;
                                        if (valueFlags == null) {
                                            return result;
                                        }
                                        // Only LicensingFacade values trigger the handler; any
                                        // other value is passed through untouched.
                                        if (!(result instanceof LicensingFacade)) {
                                            break handled;
                                        }
                                    } catch (Throwable error) {
                                        throw passThrough(error);
                                    }
                                    try {
                                        // The project comes from a no-arg reflected call on a
                                        // field value of this session.
                                        Object connectionValue = ReflectionAccess.field(1951860929995792697L, valueKey)
                                                .get(this);
                                        Object[] projectArgs = ReflectionAccess.noArgs();
                                        Method projectMethod = ReflectionAccess.method(1951974489102157921L, valueKey);
                                        Object projectValue;
                                        try {
                                            projectValue = projectMethod.invoke(connectionValue, projectArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                        Project project = (Project) projectValue;
                                        Application application = ApplicationManager.getApplication();
                                        // The runnable gives the project and the facade to a
                                        // handler read from a field, and is passed to the
                                        // Application with ModalityState.any().
                                        Object[] invokeArgs = ReflectionAccess.args((Runnable) () -> {
                                            try {
                                                long handlerKey = 69861484577435L;
                                                Object handler = ReflectionAccess.field(-4360390277382928486L,
                                                        handlerKey).get(this);
                                                Object[] handlerArgs = ReflectionAccess.args(project,
                                                        (LicensingFacade) value);
                                                Method handlerMethod = ReflectionAccess.method(-4324232348300346893L,
                                                        handlerKey);
                                                try {
                                                    handlerMethod.invoke(handler, handlerArgs);
                                                    return;
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                            } catch (Throwable undeclared) {
                                                throw rethrow(undeclared);
                                            }
                                        }, ModalityState.any());
                                        // Any Throwable while fetching the project or scheduling
                                        // the runnable is dropped, so the mapped Deferred still
                                        // yields the value.
                                        Method invokeMethod = ReflectionAccess.method(1976922881013445500L, valueKey);
                                        try {
                                            invokeMethod.invoke(application, invokeArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                    } catch (Throwable error) {}
                                }
                                // The function always returns its input, so the mapped Deferred
                                // completes with the same value as the original.
                                result = value;
                                return result;
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        }, mapKey);
                        Method mapMethod = ReflectionAccess.method(1337782105418273876L, key);
                        Deferred mapped;
                        try {
                            mapped = (Deferred) mapMethod.invoke(null, mapArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        // For a key 0 or above, a null mapping result triggers a static reflected
                        // call with index 5 before returning.
                        if (key >= 0L && mapped == null) {
                            Object[] nullArgs = ReflectionAccess.args(5);
                            Method nullMethod = ReflectionAccess.method(1341309453014500072L, key);
                            try {
                                nullMethod.invoke(null, nullArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                        }
                        return mapped;
                    } catch (IllegalArgumentException caught) {
                        throw passThrough(caught);
                    }
                }
                try {
                    try {
                        // Unchanged path: a non-null Deferred returns at once, a null one first
                        // triggers a static reflected call with index 4.
                        if (deferred != null) {
                            return deferred;
                        }
                    } catch (IllegalArgumentException caught) {
                        heldError = caught;
                        break failed;
                    }
                    Object[] nullArgs = ReflectionAccess.args(4);
                    Method nullMethod = ReflectionAccess.method(1341309453014500072L, key);
                    try {
                        nullMethod.invoke(null, nullArgs);
                        return deferred;
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                } catch (IllegalArgumentException caught) {
                    pendingError = caught;
                    throw passThrough(pendingError);
                }
            }
            try {
                throw passThrough(heldError);
            } catch (IllegalArgumentException caught) {
                pendingError = caught;
            }
            throw passThrough(pendingError);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Clears a boolean field, stops a timer through a reflected call with a null second argument,
     * gathers the SessionProxy and one more field value into a SmartList and passes that list to a
     * static dispose call, then runs RemoteHost.cleanup. The superclass cleanup also runs when any
     * of those steps throws, before the failure is rethrown.
     */
    @Override
    protected void cleanup(long key) {
        try {
            long timerKey = key ^ 0x5c2a913cb59aL;
            long disposeKey = key ^ 0x4048bf199a08L;
            long superKey = key ^ 0L;
            String[] flags = FlowState.flags();
            try {
                // This flag is cleared first, before the timer is stopped, and is the same field
                // written as true during startSession.
                ReflectionAccess.field(-1663912612222352064L, key).setBoolean(this, false);
                // The timer is stopped through a scheduler field given timerKey and null, before
                // anything is disposed.
                Object scheduler = ReflectionAccess.field(-1686335862600201274L, key).get(this);
                Object[] args = ReflectionAccess.args(timerKey, null);
                Method method = ReflectionAccess.method(-1688329518404971547L, key);
                try {
                    method.invoke(scheduler, args);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                // SmartList keeps small lists compact; it collects what the static dispose call
                // receives.
                SmartList list = new SmartList();
                // The proxy is read through its field lookup and may be null if startSession never
                // built one.
                SessionProxy proxy = (SessionProxy) ReflectionAccess.field(-1691211868757626530L, key).get(this);
                collected: {
                    proxyAdded: {
                        IllegalArgumentException pending;
                        try {
                            if (flags == null) {
                                return;
                            }
                            try {
                                // For a key 0 or above the proxy, when present, and then a second
                                // field value are added; a negative key disposes an empty list.
                                if (key >= 0L) {
                                    if (proxy != null) {
                                        Object[] addArgs = ReflectionAccess.args(proxy);
                                        Method addMethod = ReflectionAccess.method(-1683949369174930599L, key);
                                        try {
                                            addMethod.invoke(list, addArgs);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                    }
                                    break proxyAdded;
                                }
                                break collected;
                            } catch (IllegalArgumentException argumentError) {
                                pending = argumentError;
                            }
                        } catch (IllegalArgumentException argumentError) {
                            try {
                                throw passThrough(argumentError);
                            } catch (IllegalArgumentException nestedError) {
                                pending = nestedError;
                            }
                        }
                        throw passThrough(pending);
                    }
                    // The second element is added whether or not a proxy was present, so the list
                    // holds one or two entries on this path.
                    Object[] addArgs = ReflectionAccess.args(ReflectionAccess.field(-1686887102673565511L,
                            key).get(this));
                    Method addMethod = ReflectionAccess.method(-1663967213710712970L, key);
                    try {
                        addMethod.invoke(list, addArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                }
                // One static call disposes everything gathered, given disposeKey.
                Object[] disposeArgs = ReflectionAccess.args(disposeKey, list);
                Method disposeMethod = ReflectionAccess.method(-1671670631105473014L, key);
                try {
                    disposeMethod.invoke(null, disposeArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
            } catch (Throwable failure) {
                // Superclass cleanup still runs when a step above fails, and the original failure
                // is rethrown after it.
                super.cleanup(superKey);
                throw failure;
            }
            // Normal path: subclass resources are released before RemoteHost's own cleanup.
            super.cleanup(superKey);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws for a null argument or a null return value; the index selects the message.
    private static void reportNull(int index) {
        try {
            // The seed's low 32 bits are passed to decodeString for every message part below.
            long seed = 118606500259630L;
            String[] flags = FlowState.flags();
            String format;
            formatChosen: {
                try {
                    // Index 4 or 5 picks one format and any other index the other; the two also
                    // differ later in argument count and exception type.
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            format = decodeString(978437550 - (char) -12469, -978437550 - -(char) -8962, (int) seed);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                format = decodeString(978437550 - (char) -12468, -978306480 + -(char) -11536, (int) seed);
            }
            int size;
            sized: {
                IllegalArgumentException pending;
                try {
                    // Index 4 or 5 gives two format arguments and any other index three, e.g.
                    // index 0 gives three and index 5 two.
                    size = index;
                    if (flags == null) {
                        break sized;
                    }
                    switch (size) {
                        case 4:
                        case 5:
                            size = 2;
                            break sized;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        pending = rethrown;
                        throw passThrough(pending);
                    }
                }
                try {
                    size = 3;
                    break sized;
                } catch (IllegalArgumentException caught) {
                    pending = caught;
                }
                throw passThrough(pending);
            }
            Object[] arguments;
            firstFilled: {
                IllegalArgumentException returnError;
                returnCase: {
                    IllegalArgumentException caseThreeError;
                    caseThreeFailed: {
                        caseThree: {
                            IllegalArgumentException caseTwoError;
                            caseTwoFailed: {
                                caseTwo: {
                                    IllegalArgumentException caseOneError;
                                    caseOneFailed: {
                                        caseOne: {
                                            IllegalArgumentException defaultError;
                                            defaultFailed: {
                                                try {
                                                    // The array length must match the number of
                                                    // placeholders in the chosen format.
                                                    arguments = new Object[size];
                                                    if (flags == null) {
                                                        break firstFilled;
                                                    }
                                                    // The first argument is chosen by index: 1, 2 and 3
                                                    // each have their own entry, 4 and 5 share one, and
                                                    // every other index uses a default entry.
                                                    switch (index) {
                                                        case 1:
                                                            break caseOne;
                                                        case 2:
                                                            break caseTwo;
                                                        case 3:
                                                            break caseThree;
                                                        case 4:
                                                        case 5:
                                                            break returnCase;
                                                        default:
                                                            break;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    try {
                                                        throw passThrough(caught);
                                                    } catch (IllegalArgumentException rethrown) {
                                                        defaultError = rethrown;
                                                        break defaultFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        // Default first argument, used for index 0 and any
                                                        // index outside 1 to 5.
                                                        arguments[0] = decodeString(978437550 - (char) -12471,
                                                                -978306480 + -(char) -15056, (int) seed);
                                                        if (flags == null) {
                                                            break caseOne;
                                                        }
                                                        break firstFilled;
                                                    } catch (IllegalArgumentException caught) {
                                                        defaultError = caught;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    caseOneError = caught;
                                                    break caseOneFailed;
                                                }
                                            }
                                            try {
                                                throw passThrough(defaultError);
                                            } catch (IllegalArgumentException caught) {
                                                caseOneError = caught;
                                                break caseOneFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                // First argument for index 1.
                                                arguments[0] = decodeString(978437550 - (char) -12470, -978306480 + -(char) -6346,
                                                        (int) seed);
                                                if (flags == null) {
                                                    break caseTwo;
                                                }
                                                break firstFilled;
                                            } catch (IllegalArgumentException caught) {
                                                caseOneError = caught;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            caseTwoError = caught;
                                            break caseTwoFailed;
                                        }
                                    }
                                    try {
                                        throw passThrough(caseOneError);
                                    } catch (IllegalArgumentException caught) {
                                        caseTwoError = caught;
                                        break caseTwoFailed;
                                    }
                                }
                                try {
                                    try {
                                        // First argument for index 2.
                                        arguments[0] = decodeString(978437550 - (char) -12473, -978306480 + -(char) -2969, (int) seed);
                                        if (flags == null) {
                                            break caseThree;
                                        }
                                        break firstFilled;
                                    } catch (IllegalArgumentException caught) {
                                        caseTwoError = caught;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    caseThreeError = caught;
                                    break caseThreeFailed;
                                }
                            }
                            try {
                                throw passThrough(caseTwoError);
                            } catch (IllegalArgumentException caught) {
                                caseThreeError = caught;
                                break caseThreeFailed;
                            }
                        }
                        try {
                            try {
                                // First argument for index 3.
                                arguments[0] = decodeString(978437550 - (char) -12472, 978437550 - (char) -6018, (int) seed);
                                if (flags == null) {
                                    break returnCase;
                                }
                                break firstFilled;
                            } catch (IllegalArgumentException caught) {
                                caseThreeError = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            returnError = caught;
                            throw passThrough(returnError);
                        }
                    }
                    try {
                        throw passThrough(caseThreeError);
                    } catch (IllegalArgumentException caught) {
                        returnError = caught;
                        throw passThrough(returnError);
                    }
                }
                try {
                    // Shared first argument for index 4 and 5.
                    arguments[0] = decodeString(978437550 - (char) -12475, 978306480 + (char) -2523, (int) seed);
                    break firstFilled;
                } catch (IllegalArgumentException caught) {
                    returnError = caught;
                }
                throw passThrough(returnError);
            }
            secondFilled: {
                IllegalArgumentException pending;
                try {
                    // Second argument: index 4 and 5 share one entry, every other index uses the
                    // other.
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            arguments[1] = decodeString(978437550 - (char) -12474, 978306480 + (char) -2870, (int) seed);
                            if (flags == null) {
                                break;
                            }
                            break secondFilled;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        pending = rethrown;
                        throw passThrough(pending);
                    }
                }
                try {
                    arguments[1] = decodeString(978437550 - (char) -12477, 978437550 - (char) -11007, (int) seed);
                    break secondFilled;
                } catch (IllegalArgumentException caught) {
                    pending = caught;
                }
                throw passThrough(pending);
            }
            thirdFilled: {
                IllegalArgumentException thirdError;
                IllegalArgumentException finalError;
                thirdFailed: {
                    caseThreeMethod: {
                        IllegalArgumentException pairError;
                        pairFailed: {
                            try {
                                // Third argument exists only outside 4 and 5: index 1 and 2 share
                                // one entry, 3 has its own, every other index uses a default.
                                switch (index) {
                                    case 1:
                                    case 2:
                                        break;
                                    case 3:
                                        break caseThreeMethod;
                                    case 4:
                                    case 5:
                                        break thirdFilled;
                                    default:
                                        arguments[2] = decodeString(978437550 - (char) -12476, 978306480 + (char) -16430, (int) seed);
                                        if (flags == null) {
                                            break;
                                        }
                                        break thirdFilled;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    pairError = rethrown;
                                    break pairFailed;
                                }
                            }
                            try {
                                try {
                                    // Third argument shared by index 1 and 2.
                                    arguments[2] = decodeString(978437550 - (char) -12479, 978306480 + (char) -11242, (int) seed);
                                    if (flags == null) {
                                        break caseThreeMethod;
                                    }
                                    break thirdFilled;
                                } catch (IllegalArgumentException caught) {
                                    pairError = caught;
                                }
                            } catch (IllegalArgumentException caught) {
                                thirdError = caught;
                                break thirdFailed;
                            }
                        }
                        try {
                            throw passThrough(pairError);
                        } catch (IllegalArgumentException caught) {
                            thirdError = caught;
                            break thirdFailed;
                        }
                    }
                    try {
                        try {
                            // Third argument for index 3.
                            arguments[2] = decodeString(978437550 - (char) -12478, -978306480 + -(char) -10232, (int) seed);
                            break thirdFilled;
                        } catch (IllegalArgumentException caught) {
                            thirdError = caught;
                        }
                    } catch (IllegalArgumentException caught) {
                        finalError = caught;
                        throw passThrough(finalError);
                    }
                }
                try {
                    throw passThrough(thirdError);
                } catch (IllegalArgumentException caught) {
                    finalError = caught;
                }
                throw passThrough(finalError);
            }
            RuntimeException error;
            created: {
                String message;
                try {
                    // String.format fills the chosen format with the two or three arguments; a
                    // mismatch would raise its own IllegalFormatException instead.
                    message = String.format(format, arguments);
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            // Every index other than 4 or 5 yields IllegalArgumentException, as
                            // for index 0 from the constructor.
                            error = new IllegalArgumentException(message);
                            break created;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                // Index 4 or 5 yields IllegalStateException; for example index 5 builds a
                // two-argument message and throws this type.
                error = new IllegalStateException(message);
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns its argument unchanged; call sites write throw passThrough(e), so the exception that
     * escapes is always the one that was caught.
     */
    private static Throwable passThrough(Throwable error) {
        return error;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int id, int salt, int seed) {
        // The table index is id ^ seed ^ 0x114f kept to 16 bits; only results 0 to 13 fit the
        // arrays, and any other throws ArrayIndexOutOfBoundsException.
        int index = (id ^ seed ^ 0x114f) & 0xffff;
        // Each entry is decoded at most once per slot; later calls return the cached interned
        // string.
        if (STRING_CACHE[index] == null) {
            // Works on a copy, so STRING_TABLE keeps its raw text.
            char[] chars = STRING_TABLE[index].toCharArray();
            int base;
            // The raw first character's low byte picks a base from a 256-entry permutation; this
            // is read before the loop below changes that character.
            switch (chars[0] & 0xff) {
                case 0: base = 29; break;
                case 1: base = 126; break;
                case 2: base = 177; break;
                case 3: base = 231; break;
                case 4: base = 50; break;
                case 5: base = 199; break;
                case 6: base = 192; break;
                case 7: base = 142; break;
                case 8: base = 88; break;
                case 9: base = 161; break;
                case 10: base = 120; break;
                case 11: base = 157; break;
                case 12: base = 211; break;
                case 13: base = 241; break;
                case 14: base = 16; break;
                case 15: base = 56; break;
                case 16: base = 189; break;
                case 17: base = 46; break;
                case 18: base = 213; break;
                case 19: base = 60; break;
                case 20: base = 3; break;
                case 21: base = 45; break;
                case 22: base = 187; break;
                case 23: base = 5; break;
                case 24: base = 90; break;
                case 25: base = 32; break;
                case 26: base = 220; break;
                case 27: base = 110; break;
                case 28: base = 190; break;
                case 29: base = 75; break;
                case 30: base = 243; break;
                case 31: base = 81; break;
                case 32: base = 218; break;
                case 33: base = 22; break;
                case 34: base = 200; break;
                case 35: base = 99; break;
                case 36: base = 194; break;
                case 37: base = 86; break;
                case 38: base = 175; break;
                case 39: base = 230; break;
                case 40: base = 204; break;
                case 41: base = 227; break;
                case 42: base = 10; break;
                case 43: base = 172; break;
                case 44: base = 82; break;
                case 45: base = 53; break;
                case 46: base = 196; break;
                case 47: base = 247; break;
                case 48: base = 118; break;
                case 49: base = 221; break;
                case 50: base = 113; break;
                case 51: base = 13; break;
                case 52: base = 41; break;
                case 53: base = 121; break;
                case 54: base = 27; break;
                case 55: base = 209; break;
                case 56: base = 186; break;
                case 57: base = 146; break;
                case 58: base = 158; break;
                case 59: base = 33; break;
                case 60: base = 134; break;
                case 61: base = 185; break;
                case 62: base = 38; break;
                case 63: base = 74; break;
                case 64: base = 178; break;
                case 65: base = 214; break;
                case 66: base = 9; break;
                case 67: base = 116; break;
                case 68: base = 234; break;
                case 69: base = 83; break;
                case 70: base = 138; break;
                case 71: base = 160; break;
                case 72: base = 133; break;
                case 73: base = 69; break;
                case 74: base = 153; break;
                case 75: base = 77; break;
                case 76: base = 202; break;
                case 77: base = 255; break;
                case 78: base = 94; break;
                case 79: base = 152; break;
                case 80: base = 61; break;
                case 81: base = 237; break;
                case 82: base = 184; break;
                case 83: base = 47; break;
                case 84: base = 188; break;
                case 85: base = 212; break;
                case 86: base = 217; break;
                case 87: base = 154; break;
                case 88: base = 97; break;
                case 89: base = 206; break;
                case 90: base = 238; break;
                case 91: base = 141; break;
                case 92: base = 219; break;
                case 93: base = 70; break;
                case 94: base = 39; break;
                case 95: base = 122; break;
                case 96: base = 55; break;
                case 97: base = 223; break;
                case 98: base = 17; break;
                case 99: base = 181; break;
                case 100: base = 127; break;
                case 101: base = 101; break;
                case 102: base = 131; break;
                case 103: base = 195; break;
                case 104: base = 208; break;
                case 105: base = 148; break;
                case 106: base = 167; break;
                case 107: base = 23; break;
                case 108: base = 222; break;
                case 109: base = 129; break;
                case 110: base = 78; break;
                case 111: base = 37; break;
                case 112: base = 42; break;
                case 113: base = 21; break;
                case 114: base = 19; break;
                case 115: base = 168; break;
                case 116: base = 162; break;
                case 117: base = 49; break;
                case 118: base = 183; break;
                case 119: base = 105; break;
                case 120: base = 193; break;
                case 121: base = 112; break;
                case 122: base = 59; break;
                case 123: base = 4; break;
                case 124: base = 89; break;
                case 125: base = 123; break;
                case 126: base = 128; break;
                case 127: base = 54; break;
                case 128: base = 149; break;
                case 129: base = 165; break;
                case 130: base = 57; break;
                case 131: base = 163; break;
                case 132: base = 93; break;
                case 133: base = 14; break;
                case 134: base = 182; break;
                case 135: base = 79; break;
                case 136: base = 171; break;
                case 137: base = 20; break;
                case 138: base = 67; break;
                case 139: base = 115; break;
                case 140: base = 102; break;
                case 141: base = 250; break;
                case 142: base = 108; break;
                case 143: base = 210; break;
                case 144: base = 233; break;
                case 145: base = 125; break;
                case 146: base = 254; break;
                case 147: base = 36; break;
                case 148: base = 143; break;
                case 149: base = 106; break;
                case 150: base = 48; break;
                case 151: base = 252; break;
                case 152: base = 140; break;
                case 153: base = 144; break;
                case 154: base = 176; break;
                case 155: base = 92; break;
                case 156: base = 15; break;
                case 157: base = 253; break;
                case 158: base = 8; break;
                case 159: base = 68; break;
                case 160: base = 28; break;
                case 161: base = 26; break;
                case 162: base = 40; break;
                case 163: base = 215; break;
                case 164: base = 201; break;
                case 165: base = 197; break;
                case 166: base = 30; break;
                case 167: base = 207; break;
                case 168: base = 2; break;
                case 169: base = 236; break;
                case 170: base = 109; break;
                case 171: base = 224; break;
                case 172: base = 228; break;
                case 173: base = 85; break;
                case 174: base = 103; break;
                case 175: base = 244; break;
                case 176: base = 235; break;
                case 177: base = 31; break;
                case 178: base = 62; break;
                case 179: base = 170; break;
                case 180: base = 137; break;
                case 181: base = 25; break;
                case 182: base = 216; break;
                case 183: base = 84; break;
                case 184: base = 24; break;
                case 185: base = 104; break;
                case 186: base = 11; break;
                case 187: base = 150; break;
                case 188: base = 100; break;
                case 189: base = 117; break;
                case 190: base = 80; break;
                case 191: base = 52; break;
                case 192: base = 248; break;
                case 193: base = 107; break;
                case 194: base = 71; break;
                case 195: base = 135; break;
                case 196: base = 179; break;
                case 197: base = 1; break;
                case 198: base = 130; break;
                case 199: base = 87; break;
                case 200: base = 72; break;
                case 201: base = 205; break;
                case 202: base = 169; break;
                case 203: base = 63; break;
                case 204: base = 76; break;
                case 205: base = 225; break;
                case 206: base = 139; break;
                case 207: base = 65; break;
                case 208: base = 145; break;
                case 209: base = 191; break;
                case 210: base = 226; break;
                case 211: base = 0; break;
                case 212: base = 156; break;
                case 213: base = 249; break;
                case 214: base = 7; break;
                case 215: base = 180; break;
                case 216: base = 166; break;
                case 217: base = 242; break;
                case 218: base = 173; break;
                case 219: base = 246; break;
                case 220: base = 96; break;
                case 221: base = 232; break;
                case 222: base = 203; break;
                case 223: base = 6; break;
                case 224: base = 73; break;
                case 225: base = 64; break;
                case 226: base = 114; break;
                case 227: base = 12; break;
                case 228: base = 44; break;
                case 229: base = 164; break;
                case 230: base = 124; break;
                case 231: base = 111; break;
                case 232: base = 136; break;
                case 233: base = 58; break;
                case 234: base = 245; break;
                case 235: base = 174; break;
                case 236: base = 239; break;
                case 237: base = 98; break;
                case 238: base = 198; break;
                case 239: base = 43; break;
                case 240: base = 35; break;
                case 241: base = 132; break;
                case 242: base = 229; break;
                case 243: base = 18; break;
                case 244: base = 151; break;
                case 245: base = 159; break;
                case 246: base = 155; break;
                case 247: base = 251; break;
                case 248: base = 34; break;
                case 249: base = 51; break;
                case 250: base = 240; break;
                case 251: base = 147; break;
                case 252: base = 95; break;
                case 253: base = 119; break;
                case 254: base = 66; break;
                default: base = 91; break;
            }
            int mixed;
            // The low byte of salt ^ seed minus base gives the key for even positions, wrapped
            // into 0 to 255; a low byte 16 with base 29 gives 16 - 29 = -13, then 243.
            int evenKey = ((mixed = salt ^ seed) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of salt ^ seed minus base gives the key for odd positions, wrapped
            // the same way; 64 with base 29 gives 35.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, so each depends only on earlier
            // characters of the same parity.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    // After each decode the key is rotated right by 3 bits within a byte and XORed
                    // with the decoded character; 243 rotates to 126, so the sequence must be
                    // processed in order.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned so every caller receives the identical String instance for this entry.
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler treats this throw
        // as unchecked while the erased cast lets the original Throwable propagate; no value is
        // ever returned, and throw rethrow(e) only tells the compiler the branch ends.
        throw (T) thrown;
    }

    /**
     * Gives resolveHandle a named route to RemoteHost's implementation, used after its own checks
     * decide to delegate.
     */
    private ItemHandle superResolveHandle(ApplicationInfoProvider provider, boolean flag, long key) {
        return super.resolveHandle(provider, flag, key);
    }
}
