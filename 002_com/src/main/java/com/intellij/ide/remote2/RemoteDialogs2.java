/*
 * Supplies the texts, URLs and modal dialogs of a LicenseHandle: two error dialogs, a browse
 * prompt, a choice prompt, an open-page prompt and a list of detail strings for a component. Most
 * visible strings come from decrypt, which lazily decodes entries of a 48-slot table built by the
 * static initializer. Each decoded entry is passed, with a long derived from a key, to a static
 * lookup method that ReflectionAccess resolves from a numeric id. Fields and other methods are
 * reached the same way, and exceptions from invoked methods are unwrapped and rethrown unchecked
 * through sneakyThrow. Many branches depend on whether Markers.current() returned null and on the
 * sign of the key.
 */
package com.intellij.ide.remote2;

import com.intellij.cache.Component2;
import com.intellij.account.core.util.ReflectionError;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.licensing.ChoiceResult;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.ide.remote.DateRecord;
import com.intellij.ide.remote.Marker;
import com.intellij.ide.remote.Response;
import com.intellij.ide.remote.ThrowableInfo;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Each instance holds only a mapper reference; the two static arrays are shared by all instances
 * and filled once during class initialization, so decrypt is ready before any constructor or
 * static method here runs.
 */
public class RemoteDialogs2 implements LicenseHandle {
    /**
     * No shown line reads or writes this field by name; the constructor and the URL methods store
     * and read a mapper only through ReflectionAccess field handles resolved from ids and keys.
     */
    protected LinkTextMapper AllTasksArchiver;
    /**
     * Holds the table entries in the order their chunks were read by the static initializer;
     * decrypt indexes it with a value masked to 16 bits, so every index it computes must fall
     * within this array's length.
     */
    private static final String[] encryptedStrings;
    /**
     * A cache parallel to encryptedStrings: a slot stays null until decrypt first decodes that
     * entry, and later calls return the stored string. Writes are not synchronized, so two threads
     * may both decode one entry, but each writes an equal interned string because decoding depends
     * only on its inputs.
     */
    private static final String[] decryptedStrings;

    // Unpacks the encoded string table.
    static {
        // Sized for 48 entries; count advances once per chunk across both packed inputs, so
        // together they may hold at most 48 chunks or strings[count++] runs past the end.
        String[] strings = new String[48];
        int count = 0;
        // The input is read as chunks: the first chunk's length is the initial chunkLength, and
        // every later chunk is preceded by one character that gives its own length, which is why
        // the offset is stepped past that character before each substring.
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '<';
        // Starts at -1 because each chunk read begins with offset++, which for the first chunk
        // lands on 0, since that chunk has no length prefix of its own.
        int offset = -1;
        readChunks: while (true) {
            // Chunks of the first input are transformed with seed 9; the second input uses seed
            // 32, and the seed is the only per-input difference in how characters are transformed.
            int seed = 9;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // A mode of -1 marks the first input and sends each finished chunk to the default
            // branch of the switch below; mode 0 marks the second input and sends it to case 0,
            // the only branch that publishes the arrays.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                // The chunk's characters are transformed in place in their own array, then turned
                // into an interned String once every position has been processed.
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int bufferSeed = seed;
                int checkEnd;
                // checkEnd says whether the next pass runs the end test or a transform step; a
                // chunk of one character or fewer starts with a transform step, so its single
                // character is changed before the end test runs.
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = bufferSeed;
                        limit = limitCopy;
                        // The chunk is complete once position reaches the array length; until then
                        // checkEnd is cleared and the following pass transforms the character at
                        // position.
                        if (limitCopy <= position) {
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (currentMode) {
                                case 0:
                                    // Case 0 handles the second input: the entry is stored and, if
                                    // characters remain, the next length character is read and the
                                    // switch is left, so control falls through to the shared chunk
                                    // read below the switch.
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Reached only when the second input is exhausted: the filled
                                    // array becomes the encoded table and a cache of the same size
                                    // is created with every slot null, which decrypt relies on for
                                    // its first lookups.
                                    encryptedStrings = strings;
                                    decryptedStrings = new String[48];
                                    break readChunks;
                                default:
                                    // The default case handles the first input; with characters
                                    // remaining it restarts the outer loop, which resets seed to 9
                                    // and mode to -1 before reading the next chunk.
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue readChunks;
                                    }
                                    // When the first input runs out, reading switches to the
                                    // second input, whose first chunk is 28 characters long;
                                    // offset returns to -1 for the same reason as at the very
                                    // start.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u001c';
                                    offset = -1;
                                    break;
                            }
                            // Shared by both branches of the switch: reads the next chunk with
                            // seed 32 and mode 0, then breaks only the innermost loop so the
                            // middle loop reloads the chunk's array, the seed and the mode before
                            // transforming it.
                            seed = 32;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int xorSeed = bufferSeed;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] targetChars = target;
                        int slot = targetIndex;
                        int seedValue = xorSeed;
                        char original = target[targetIndex];
                        int mask;
                        // The mask cycles with a period of seven positions, so position 7 reuses
                        // the mask of position 0, position 8 that of position 1, and so on through
                        // the chunk.
                        switch (position % 7) {
                            case 0:
                                mask = 111;
                                break;
                            case 1:
                                mask = 21;
                                break;
                            case 2:
                                mask = 22;
                                break;
                            case 3:
                                mask = 23;
                                break;
                            case 4:
                                mask = 109;
                                break;
                            case 5:
                                mask = 56;
                                break;
                            default:
                                mask = 75;
                                break;
                        }
                        // Each character is XORed with seed XOR mask; at position 0 the first
                        // input uses 9 ^ 111 = 102 and the second 32 ^ 111 = 79, while at position
                        // 5 they use 9 ^ 56 = 49 and 32 ^ 56 = 24.
                        targetChars[slot] = (char) (original ^ (seedValue ^ mask));
                        position++;
                        // With a nonzero seed, which both inputs use, exactly one character is
                        // transformed per pass before control returns to the end test; the loop
                        // back below is taken only for a zero seed.
                        if (bufferSeed != 0) {
                            checkEnd = 1;
                            break;
                        }
                        xorSeed = bufferSeed;
                        target = buffer;
                        targetIndex = bufferSeed;
                    }
                }
            }
        }
    }

    /**
     * Binds the given mapper into this instance through a ReflectionAccess field handle resolved
     * from a fixed id and the caller's key, so the key must be one for which that handle resolves;
     * any failure is rethrown unchanged and construction fails.
     */
    public RemoteDialogs2(long key, LinkTextMapper mapper) {
        try {
            ReflectionAccess.field(1924430995914847576L, key).set(this, mapper);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves as it is; sneakyThrow never returns, and the
            // throw keyword only tells Java that control ends at this point.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a modal error dialog whose message and title come from two table entries looked up
     * through one static method. The lookup uses a fixed dialogKey defined inside the lambda
     * rather than the key parameter, so the same texts appear for every caller.
     */
    @Override
    public void showErrorMessage(long key, ActionTarget target) {
        // Encloses the whole dialog so that any failure, including one rethrown from inside the
        // lambda, is swallowed here; callers cannot tell whether the dialog appeared.
        try {
            // invokeAndWaitIfNeeded runs the lambda on the event dispatch thread and blocks the
            // caller until it finishes, or runs it directly when already on that thread, so the
            // dialog is always built on the Swing thread.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long dialogKey = 64665554452688L;
                    // Passed as the second lookup argument for both message and title; it is fixed
                    // because dialogKey is a constant.
                    long bundleKey = dialogKey ^ 0x23c53fc5686L;
                    Frame rootFrame = JOptionPane.getRootFrame();
                    // Builds the lookup's arguments: the decoded table entry, the derived long and
                    // an empty array of message parameters. Message and title use the same method
                    // handle and differ only in the table entry.
                    Object[] messageArgs = ReflectionAccess.args(decrypt(-526901400 - -(char) -13042,
                            526901400 - (char) -8661, (int) dialogKey), bundleKey, new Object[0]);
                    Method messageMethod = ReflectionAccess.method(122744033837461967L, dialogKey);
                    String message;
                    try {
                        // Method.invoke accepts a null receiver only when the resolved method is
                        // static; an exception thrown inside it arrives wrapped in
                        // InvocationTargetException and is unwrapped just below so its original
                        // type propagates.
                        message = (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] titleArgs = ReflectionAccess.args(decrypt(-526901400 - -(char) -13041,
                            -526901400 - -(char) -28683, (int) dialogKey), bundleKey, new Object[0]);
                    Method titleMethod = ReflectionAccess.method(122744033837461967L, dialogKey);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The shared root frame of JOptionPane serves as parent because no window is
                    // supplied, and the error icon marks the dialog as an error message.
                    Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable ignored) {}
    }

    /**
     * Shows an error dialog like showErrorMessage, with its own method id and table entries.
     * Unlike there, nothing in this method catches what the lambda rethrows, so the outcome of a
     * failure depends on how invokeAndWaitIfNeeded passes it on.
     */
    @Override
    public void showExceptionMessage(long key, ActionTarget target, ThrowableInfo error) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            try {
                // The lookup key is again a constant, independent of the key parameter, so the
                // dialog text is the same for every call.
                long dialogKey = 46149892420422L;
                long bundleKey = dialogKey ^ 0x1115576ae510L;
                String marker = Markers.current();
                Throwable cause = error.getCause();
                String guard = marker;
                String message;
                resolveMessage: {
                    Throwable source;
                    fromCause: {
                        causeFound: {
                            ReflectionError failure;
                            try {
                                source = cause;
                                if (guard == null) {
                                    break fromCause;
                                }
                                if (source != null) {
                                    break causeFound;
                                }
                            } catch (ReflectionError caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (ReflectionError rethrown) {
                                    failure = rethrown;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                message = error.getMessage();
                                break resolveMessage;
                            } catch (ReflectionError caught) {
                                failure = caught;
                            }
                            throw passThrough(failure);
                        }
                        source = cause;
                    }
                    message = source.getMessage();
                }
                String details = message;
                Frame rootFrame = JOptionPane.getRootFrame();
                Object[] messageArgs = ReflectionAccess.args(decrypt(-468837390 - -17392, -468837390 - 1235, (int) dialogKey),
                        bundleKey, new Object[]{});
                Method messageMethod = ReflectionAccess.method(-5610922025163390375L, dialogKey);
                String dialogMessage;
                try {
                    dialogMessage = (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] titleArgs = ReflectionAccess.args(decrypt(-468837390 - -17393, -468837390 - 5492, (int) dialogKey),
                        bundleKey, new Object[0]);
                Method titleMethod = ReflectionAccess.method(-5610922025163390375L, dialogKey);
                String dialogTitle;
                try {
                    dialogTitle = (String) titleMethod.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Both texts come from the two lookups above and are shown with the root frame as
                // parent and the error icon.
                Messages.showMessageDialog(rootFrame, dialogMessage, dialogTitle, Messages.getErrorIcon());
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
    }

    /**
     * Builds the list of detail strings for a component along one of two branches. An
     * ActionHolder, or any component when the marker is null, goes through a Response the holder
     * supplies and collects separate lines; any other component builds one combined text from its
     * date, its flags, an optional note and its own text. Both branches end by passing their
     * result to a static method resolved by ReflectionAccess, whose return value is cast to List
     * and returned.
     */
    @Override
    public List collectDetails(ActionTarget target, long key, Component2 component) {
        try {
            // Each derived long is the caller's key XOR a constant, so all of them change together
            // with the key; several are then split into a 16-bit high part, a 32-bit middle part
            // and a 16-bit low part, the form in which they are passed to invoked methods.
            long holderKey = key ^ 0x49cfc8db1547L;
            // Splits a 64-bit value into three parts: for 0x0001_2345_6789_ABCD the high part is
            // 0x0001, the middle part (bits 16 to 47) is 0x23456789 and the low part is 0xABCD;
            // getMessageText performs the inverse reassembly.
            int holderKeyHigh = (int) (holderKey >>> 48);
            int holderKeyMid = (int) (holderKey << 16 >>> 32);
            int holderKeyLow = (int) (holderKey << 48 >>> 48);
            long targetKey = key ^ 0xd42b17d8903L;
            int targetKeyHigh = (int) (targetKey >>> 48);
            int targetKeyMid = (int) (targetKey << 16 >>> 32);
            int targetKeyLow = (int) (targetKey << 48 >>> 48);
            long issuedKey = key ^ 0x58d5a4b0fb23L;
            long recordKey = key ^ 0xf7d39c9bb3L;
            long checkKey = key ^ 0x12498b94b2a5L;
            long bundleKey = key ^ 0x486cf6385002L;
            long dateKey = key ^ 0x685d42d7dd0fL;
            int dateKeyHigh = (int) (dateKey >>> 48);
            int dateKeyMid = (int) (dateKey << 16 >>> 32);
            int dateKeyLow = (int) (dateKey << 48 >>> 48);
            long requestKey = key ^ 0x7154fb840ceeL;
            long textKey = key ^ 0x42ac16f5cfc9L;
            long flagKey = key ^ 0x3f46c8deda7cL;
            long secondFlagKey = key ^ 0x1a6d1691b14bL;
            int secondFlagKeyHigh = (int) (secondFlagKey >>> 48);
            int secondFlagKeyMid = (int) (secondFlagKey << 16 >>> 32);
            int secondFlagKeyLow = (int) (secondFlagKey << 48 >>> 48);
            long thirdFlagKey = key ^ 0x10c509617b26L;
            int thirdFlagKeyHigh = (int) (thirdFlagKey >>> 48);
            int thirdFlagKeyMid = (int) (thirdFlagKey << 16 >>> 32);
            int thirdFlagKeyLow = (int) (thirdFlagKey << 48 >>> 48);
            // The marker is read once and copied into guard; every null test of guard below refers
            // to this single read, so one call follows a consistent set of branches even if
            // Markers.current() would answer differently later.
            String marker = Markers.current();
            // Filled only on the holder branch; the builder branch collects its content in a
            // StringBuilder instead and never adds to this list.
            ArrayList lines = new ArrayList<>();
            String guard = marker;
            Component2 source;
            // Branch choice: a null guard jumps straight to the holder branch whatever the
            // component's type; otherwise a component that is not an ActionHolder goes to the
            // builder branch, and an ActionHolder falls through into the holder branch.
            useHolder: {
                usePlain: {
                    ReflectionError failure;
                    try {
                        source = component;
                        if (guard == null) {
                            break useHolder;
                        }
                        if (!(source instanceof ActionHolder)) {
                            break usePlain;
                        }
                    } catch (ReflectionError caught) {
                        try {
                            throw passThrough(caught);
                        } catch (ReflectionError rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        source = component;
                        break useHolder;
                    } catch (ReflectionError caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                // Builder branch: reached only with a non-null guard and a component that is not
                // an ActionHolder, so every guard test inside it takes its non-null side.
                StringBuilder builder = new StringBuilder();
                // The component's date is read by a method resolved from a fixed id, given the
                // three parts of dateKey; a null date skips the whole date and flag section.
                Object[] dateArgs = ReflectionAccess.args((char) dateKeyHigh, dateKeyMid, dateKeyLow);
                Method dateMethod = ReflectionAccess.method(313185238415989911L, key);
                Date date;
                try {
                    date = (Date) dateMethod.invoke(component, dateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object text;
                InvocationTargetException invocationError;
                textResolved: {
                    readText: {
                        builderReady: {
                            ReflectionError error;
                            ReflectionError nextError;
                            rethrowError: {
                                ReflectionError outerError;
                                rethrowOuter: {
                                    noDate: {
                                        int markerFlag;
                                        flagReady: {
                                            ReflectionError flagError;
                                            try {
                                                // A negative key or a missing date jumps to the note
                                                // check, so neither the date line nor any flag line
                                                // is added in that case.
                                                if (key < 0L || date == null) {
                                                    break noDate;
                                                }
                                                // Because guard is non-null here, this value is
                                                // inverted on the next step, so markerState ends as
                                                // 1 when the component is not a Marker and 0 when it
                                                // is; markerState then chooses between two table
                                                // entries for each flag line and decides whether the
                                                // date line is added.
                                                markerFlag = component instanceof Marker ? 1 : 0;
                                                if (guard == null) {
                                                    break flagReady;
                                                }
                                            } catch (ReflectionError caught) {
                                                try {
                                                    throw passThrough(caught);
                                                } catch (ReflectionError rethrown) {
                                                    flagError = rethrown;
                                                    throw passThrough(flagError);
                                                }
                                            }
                                            try {
                                                markerFlag = markerFlag == 0 ? 1 : 0;
                                                break flagReady;
                                            } catch (ReflectionError caught) {
                                                flagError = caught;
                                            }
                                            throw passThrough(flagError);
                                        }
                                        int markerState = markerFlag;
                                        // The date pattern takes one parameter: the formatted date
                                        // goes into patternArgs[0], which becomes the parameter
                                        // array of the lookup, so the resulting dateLine contains
                                        // the date.
                                        String datePattern = decrypt(1163770530 - (char) -12349, 1163770530 - (char) -1779, (int) key);
                                        Object[] patternArgs = new Object[1];
                                        Object[] formatArgs = ReflectionAccess.args(date);
                                        Method formatMethod = ReflectionAccess.method(421633358957557021L, key);
                                        String formattedDate;
                                        try {
                                            // The date is formatted by a static method resolved
                                            // from its own id; its String result is the only
                                            // parameter of the date line.
                                            formattedDate = (String) formatMethod.invoke(null, formatArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        patternArgs[0] = formattedDate;
                                        Object[] dateLineArgs = ReflectionAccess.args(datePattern, bundleKey, patternArgs);
                                        Method messageMethod = ReflectionAccess.method(518012212089599819L, key);
                                        String dateLine;
                                        try {
                                            dateLine = (String) messageMethod.invoke(null, dateLineArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        String afterFlags;
                                        flagsDone: {
                                            flagsAppended: {
                                                int flagValue;
                                                appendDate: {
                                                    ReflectionError lineError;
                                                    ReflectionError lineErrorCopy;
                                                    rethrowLine: {
                                                        ReflectionError innerError;
                                                        rethrowInner: {
                                                            String flagGuard;
                                                            secondCheck: {
                                                                readSecondFlag: {
                                                                    ReflectionError appendError;
                                                                    secondFlag: {
                                                                        ReflectionError firstError;
                                                                        ReflectionError secondError;
                                                                        rethrowFirst: {
                                                                            try {
                                                                                // First flag: a boolean read from the component
                                                                                // through a resolved method given flagKey; the
                                                                                // Boolean result is unboxed, so that method must
                                                                                // return a non-null value.
                                                                                Object[] flagArgs = ReflectionAccess.args(flagKey);
                                                                                Method flagMethod = ReflectionAccess.method(308193424482788594L,
                                                                                        key);
                                                                                try {
                                                                                    flagValue = ((Boolean) flagMethod.invoke(component, flagArgs))
                                                                                            .booleanValue() ? 1 : 0;
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                                flagGuard = guard;
                                                                                // With a positive key and the non-null guard of this
                                                                                // branch, a set first flag leads to the first flag
                                                                                // line, and a clear one leads to reading the second
                                                                                // flag.
                                                                                if (key <= 0L) {
                                                                                    break secondCheck;
                                                                                }
                                                                                if (flagGuard == null) {
                                                                                    break readSecondFlag;
                                                                                }
                                                                                if (flagValue == 0) {
                                                                                    break secondFlag;
                                                                                }
                                                                            } catch (ReflectionError caught) {
                                                                                try {
                                                                                    throw passThrough(caught);
                                                                                } catch (ReflectionError rethrown) {
                                                                                    firstError = rethrown;
                                                                                    break rethrowFirst;
                                                                                }
                                                                            }
                                                                            String flagLine;
                                                                            lineReady: {
                                                                                int lineIndex;
                                                                                fallbackLine: {
                                                                                    defaultLine: {
                                                                                        try {
                                                                                            try {
                                                                                                // markerState chooses the entry for the first flag
                                                                                                // line: 1 decodes one entry directly, while 0 falls
                                                                                                // to the default label, which substitutes a fixed id
                                                                                                // before decoding, so Marker and non-Marker
                                                                                                // components get different lines.
                                                                                                lineIndex = markerState;
                                                                                                if (key <= 0L) {
                                                                                                    break fallbackLine;
                                                                                                }
                                                                                                if (lineIndex == 0) {
                                                                                                    break defaultLine;
                                                                                                }
                                                                                            } catch (ReflectionError caught) {
                                                                                                firstError = caught;
                                                                                                break rethrowFirst;
                                                                                            }
                                                                                            Object[] lineArgs = ReflectionAccess.args(decrypt(1163770530
                                                                                                    - (char) -12342,
                                                                                                    1163639460 + (char) -9853, (int) key), bundleKey,
                                                                                                    new Object[]{});
                                                                                            Method lineMethod = ReflectionAccess.method(518012212089599819L,
                                                                                                    key);
                                                                                            try {
                                                                                                flagLine = (String) lineMethod.invoke(null, lineArgs);
                                                                                                break lineReady;
                                                                                            } catch (InvocationTargetException e) {
                                                                                                throw e.getTargetException();
                                                                                            }
                                                                                        } catch (ReflectionError caught) {
                                                                                            secondError = caught;
                                                                                            throw passThrough(secondError);
                                                                                        }
                                                                                    }
                                                                                    lineIndex = 1163770530 - (char) -12343;
                                                                                }
                                                                                Object[] lineArgs = ReflectionAccess.args(decrypt(lineIndex,
                                                                                        1163639460 + (char) -1122, (int) key), bundleKey,
                                                                                        new Object[0]);
                                                                                Method lineMethod = ReflectionAccess.method(518012212089599819L,
                                                                                        key);
                                                                                try {
                                                                                    flagLine = (String) lineMethod.invoke(null, lineArgs);
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                            }
                                                                            try {
                                                                                // After a flag line is appended, a positive key with
                                                                                // non-null guard skips the date line and goes on to
                                                                                // read the component's text; at most one flag line
                                                                                // is added, and when one is, it takes the date
                                                                                // line's place.
                                                                                builder.append(flagLine);
                                                                                afterFlags = guard;
                                                                                if (key > 0L) {
                                                                                    if (afterFlags == null) {
                                                                                        break secondFlag;
                                                                                    }
                                                                                    break flagsAppended;
                                                                                }
                                                                                break flagsDone;
                                                                            } catch (ReflectionError caught) {
                                                                                appendError = caught;
                                                                                throw passThrough(appendError);
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw passThrough(firstError);
                                                                        } catch (ReflectionError caught) {
                                                                            secondError = caught;
                                                                        }
                                                                        throw passThrough(secondError);
                                                                    }
                                                                    // Second flag: read only when the first flag is
                                                                    // clear, from a different resolved method given the
                                                                    // three parts of the second flag key; the result
                                                                    // overwrites flagValue.
                                                                    try {
                                                                        Object[] flagArgs = ReflectionAccess.args((char) secondFlagKeyHigh,
                                                                                secondFlagKeyMid, secondFlagKeyLow);
                                                                        Method flagMethod = ReflectionAccess.method(308102057872560719L,
                                                                                key);
                                                                        try {
                                                                            flagValue = ((Boolean) flagMethod.invoke(component, flagArgs))
                                                                                    .booleanValue() ? 1 : 0;
                                                                            break readSecondFlag;
                                                                        } catch (InvocationTargetException e) {
                                                                            throw e.getTargetException();
                                                                        }
                                                                    } catch (ReflectionError caught) {
                                                                        appendError = caught;
                                                                    }
                                                                    throw passThrough(appendError);
                                                                }
                                                                try {
                                                                    // With a non-negative key the guard is copied again
                                                                    // and the second flag decides the next step; a
                                                                    // negative key skips straight to the date-line test.
                                                                    if (key < 0L) {
                                                                        break appendDate;
                                                                    }
                                                                    flagGuard = guard;
                                                                } catch (ReflectionError caught) {
                                                                    innerError = caught;
                                                                    break rethrowInner;
                                                                }
                                                            }
                                                            ReflectionError lineAppendError;
                                                            secondLine: {
                                                                try {
                                                                    if (flagGuard == null) {
                                                                        break appendDate;
                                                                    }
                                                                    // A clear second flag replaces flagValue with
                                                                    // markerState, so the date line is appended only for
                                                                    // a component that is not a Marker; for example,
                                                                    // both flags clear on a non-Marker component give
                                                                    // the date line alone, and on a Marker component
                                                                    // give nothing from this section.
                                                                    if (flagValue == 0) {
                                                                        break secondLine;
                                                                    }
                                                                } catch (ReflectionError caught) {
                                                                    innerError = caught;
                                                                    break rethrowInner;
                                                                }
                                                                String flagLine;
                                                                secondLineReady: {
                                                                    int lineIndex;
                                                                    secondFallback: {
                                                                        secondDefault: {
                                                                            try {
                                                                                try {
                                                                                    // Chooses the second flag line the same way as the
                                                                                    // first, between two other table entries:
                                                                                    // markerState 1 decodes one directly, 0 substitutes
                                                                                    // a fixed id first.
                                                                                    lineIndex = markerState;
                                                                                    if (key < 0L) {
                                                                                        break secondFallback;
                                                                                    }
                                                                                    if (lineIndex == 0) {
                                                                                        break secondDefault;
                                                                                    }
                                                                                } catch (ReflectionError caught) {
                                                                                    lineError = caught;
                                                                                    break rethrowLine;
                                                                                }
                                                                                Object[] lineArgs = ReflectionAccess.args(decrypt(1163770530
                                                                                        - (char) -12344,
                                                                                        1163770530 - (char) -10701, (int) key),
                                                                                        bundleKey, new Object[]{});
                                                                                Method lineMethod = ReflectionAccess.method(518012212089599819L,
                                                                                        key);
                                                                                try {
                                                                                    flagLine = (String) lineMethod.invoke(null, lineArgs);
                                                                                    break secondLineReady;
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                            } catch (ReflectionError caught) {
                                                                                lineErrorCopy = caught;
                                                                                throw passThrough(lineErrorCopy);
                                                                            }
                                                                        }
                                                                        lineIndex = 1163770530 - (char) -12345;
                                                                    }
                                                                    Object[] lineArgs = ReflectionAccess.args(decrypt(lineIndex,
                                                                            1163770530 - (char) -17243, (int) key), bundleKey,
                                                                            new Object[0]);
                                                                    Method lineMethod = ReflectionAccess.method(518012212089599819L,
                                                                            key);
                                                                    try {
                                                                        flagLine = (String) lineMethod.invoke(null, lineArgs);
                                                                    } catch (InvocationTargetException e) {
                                                                        throw e.getTargetException();
                                                                    }
                                                                }
                                                                try {
                                                                    builder.append(flagLine);
                                                                    afterFlags = guard;
                                                                    if (key <= 0L) {
                                                                        break flagsDone;
                                                                    }
                                                                    if (afterFlags != null) {
                                                                        break flagsAppended;
                                                                    }
                                                                } catch (ReflectionError caught) {
                                                                    lineAppendError = caught;
                                                                    throw passThrough(lineAppendError);
                                                                }
                                                            }
                                                            try {
                                                                flagValue = markerState;
                                                                break appendDate;
                                                            } catch (ReflectionError caught) {
                                                                lineAppendError = caught;
                                                            }
                                                            throw passThrough(lineAppendError);
                                                        }
                                                        try {
                                                            throw passThrough(innerError);
                                                        } catch (ReflectionError caught) {
                                                            lineError = caught;
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(lineError);
                                                    } catch (ReflectionError caught) {
                                                        lineErrorCopy = caught;
                                                    }
                                                    throw passThrough(lineErrorCopy);
                                                }
                                                try {
                                                    // Appends the formatted date line when flagValue is
                                                    // non-zero; on the positive-key path flagValue here
                                                    // is markerState, set after both flags proved clear.
                                                    if (flagValue != 0) {
                                                        builder.append(dateLine);
                                                    }
                                                } catch (ReflectionError caught) {
                                                    throw passThrough(caught);
                                                }
                                            }
                                            try {
                                                // A non-positive key leaves through the note check;
                                                // otherwise the non-null guard goes straight to
                                                // reading the component's text, so the note is
                                                // considered only when the key or a missing date
                                                // ruled out the date section.
                                                if (key <= 0L) {
                                                    break noDate;
                                                }
                                                afterFlags = guard;
                                            } catch (ReflectionError caught) {
                                                outerError = caught;
                                                break rethrowOuter;
                                            }
                                        }
                                        try {
                                            if (afterFlags != null) {
                                                break builderReady;
                                            }
                                        } catch (ReflectionError caught) {
                                            outerError = caught;
                                            break rethrowOuter;
                                        }
                                    }
                                    // Note check: with a non-negative key and non-null guard, a
                                    // third boolean is read from the component through its own
                                    // resolved method given the three parts of the third flag key.
                                    try {
                                        try {
                                            text = component;
                                            if (key < 0L) {
                                                break textResolved;
                                            }
                                            if (guard == null) {
                                                break readText;
                                            }
                                        } catch (ReflectionError caught) {
                                            outerError = caught;
                                            break rethrowOuter;
                                        }
                                        Object[] thirdFlagArgs = ReflectionAccess.args((char) thirdFlagKeyHigh, thirdFlagKeyMid,
                                                thirdFlagKeyLow);
                                        Method thirdFlagMethod = ReflectionAccess.method(307524937723800679L, key);
                                        Object flagTarget = text;
                                        boolean thirdFlag;
                                        try {
                                            thirdFlag = (Boolean) thirdFlagMethod.invoke(flagTarget, thirdFlagArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // A clear third flag skips the note; a set one appends a
                                        // table entry to the builder, and either way control
                                        // continues to the text read.
                                        if (!thirdFlag) {
                                            break builderReady;
                                        }
                                    } catch (ReflectionError caught) {
                                        error = caught;
                                        break rethrowError;
                                    }
                                    try {
                                        Object[] noteArgs = ReflectionAccess.args(decrypt(1163770530 - (char) -12338,
                                                -1163770530 - -(char) -744, (int) key), bundleKey, new Object[0]);
                                        Method noteMethod = ReflectionAccess.method(518012212089599819L, key);
                                        String note;
                                        try {
                                            note = (String) noteMethod.invoke(null, noteArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        builder.append(note);
                                        break builderReady;
                                    } catch (ReflectionError caught) {
                                        nextError = caught;
                                        throw passThrough(nextError);
                                    }
                                }
                                try {
                                    throw passThrough(outerError);
                                } catch (ReflectionError caught) {
                                    error = caught;
                                }
                            }
                            try {
                                throw passThrough(error);
                            } catch (ReflectionError caught) {
                                nextError = caught;
                            }
                            throw passThrough(nextError);
                        }
                        text = component;
                    }
                    // The component's text is read by a resolved method given textKey; the result
                    // must be a String or null, since it is cast right after.
                    Object[] textArgs = ReflectionAccess.args(textKey);
                    Method textMethod = ReflectionAccess.method(316942964024393968L, key);
                    Object textTarget = text;
                    try {
                        text = textMethod.invoke(textTarget, textArgs);
                    } catch (InvocationTargetException e) {
                        invocationError = e;
                        throw invocationError.getTargetException();
                    }
                }
                String reportText;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    reportText = (String) text;
                } catch (InvocationTargetException e) {
                    invocationError = e;
                    throw invocationError.getTargetException();
                }
                Object result;
                InvocationTargetException resultError;
                converted: {
                    textChosen: {
                        StringBuilder finalBuilder;
                        builderChosen: {
                            keepBuilder: {
                                ReflectionError textError;
                                ReflectionError textErrorCopy;
                                rethrowText: {
                                    ReflectionError checkError;
                                    rethrowCheck: {
                                        ReflectionError readError;
                                        rethrowRead: {
                                            try {
                                                // Combines builder and text: a null or empty text
                                                // leaves the builder's content as the result;
                                                // otherwise the text is appended, preceded by a
                                                // separator from the table when the builder already
                                                // holds something. Example: a builder holding the
                                                // date line plus a non-empty text gives date line,
                                                // separator, text; an empty builder gives the text
                                                // alone.
                                                result = reportText;
                                                if (guard == null) {
                                                    break textChosen;
                                                }
                                                if (result == null) {
                                                    break keepBuilder;
                                                }
                                            } catch (ReflectionError caught) {
                                                try {
                                                    throw passThrough(caught);
                                                } catch (ReflectionError rethrown) {
                                                    readError = rethrown;
                                                    break rethrowRead;
                                                }
                                            }
                                            try {
                                                try {
                                                    result = reportText;
                                                    if (guard == null) {
                                                        break textChosen;
                                                    }
                                                } catch (ReflectionError caught) {
                                                    readError = caught;
                                                    break rethrowRead;
                                                }
                                                if (((String) result).isEmpty()) {
                                                    break keepBuilder;
                                                }
                                            } catch (ReflectionError caught) {
                                                checkError = caught;
                                                break rethrowCheck;
                                            }
                                            boolean empty;
                                            try {
                                                try {
                                                    // isEmpty is inverted because guard is non-null on
                                                    // this branch, so hasContent is true exactly when
                                                    // the builder already holds text.
                                                    empty = builder.isEmpty();
                                                    if (guard != null) {
                                                        empty = !empty;
                                                    }
                                                } catch (ReflectionError caught) {
                                                    textError = caught;
                                                    break rethrowText;
                                                }
                                            } catch (ReflectionError caught) {
                                                textErrorCopy = caught;
                                                throw passThrough(textErrorCopy);
                                            }
                                            boolean hasContent = empty;
                                            boolean needsText;
                                            separatorDone: {
                                                skipSeparator: {
                                                    ReflectionError separatorError;
                                                    try {
                                                        needsText = hasContent;
                                                        if (key < 0L || guard == null) {
                                                            break separatorDone;
                                                        }
                                                        if (!needsText) {
                                                            break skipSeparator;
                                                        }
                                                    } catch (ReflectionError caught) {
                                                        try {
                                                            throw passThrough(caught);
                                                        } catch (ReflectionError rethrown) {
                                                            separatorError = rethrown;
                                                            throw passThrough(separatorError);
                                                        }
                                                    }
                                                    try {
                                                        // The separator goes only between existing content
                                                        // and the text, never in front of the text when the
                                                        // builder was empty.
                                                        builder.append(decrypt(1163770530 - (char) -12339,
                                                                -1163639460 + -(char) -7309, (int) key));
                                                        break skipSeparator;
                                                    } catch (ReflectionError caught) {
                                                        separatorError = caught;
                                                    }
                                                    throw passThrough(separatorError);
                                                }
                                                try {
                                                    if (key >= 0L) {
                                                        // The text is appended for any non-negative key,
                                                        // whether or not a separator was added before it.
                                                        finalBuilder = builder.append(reportText);
                                                        if (guard == null) {
                                                            break builderChosen;
                                                        }
                                                    }
                                                    needsText = hasContent;
                                                } catch (ReflectionError caught) {
                                                    throw passThrough(caught);
                                                }
                                            }
                                            ReflectionError suffixError;
                                            ReflectionError suffixErrorCopy;
                                            rethrowSuffix: {
                                                try {
                                                    if (!needsText) {
                                                        break keepBuilder;
                                                    }
                                                    result = reportText;
                                                    if (key < 0L) {
                                                        break converted;
                                                    }
                                                    if (guard == null) {
                                                        break textChosen;
                                                    }
                                                } catch (ReflectionError caught) {
                                                    try {
                                                        throw passThrough(caught);
                                                    } catch (ReflectionError rethrown) {
                                                        suffixError = rethrown;
                                                        break rethrowSuffix;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (((String) result).endsWith("")) {
                                                            break keepBuilder;
                                                        }
                                                    } catch (ReflectionError caught) {
                                                        suffixError = caught;
                                                        break rethrowSuffix;
                                                    }
                                                    builder.append("");
                                                    break keepBuilder;
                                                } catch (ReflectionError caught) {
                                                    suffixErrorCopy = caught;
                                                    throw passThrough(suffixErrorCopy);
                                                }
                                            }
                                            try {
                                                throw passThrough(suffixError);
                                            } catch (ReflectionError caught) {
                                                suffixErrorCopy = caught;
                                            }
                                            throw passThrough(suffixErrorCopy);
                                        }
                                        try {
                                            throw passThrough(readError);
                                        } catch (ReflectionError caught) {
                                            checkError = caught;
                                        }
                                    }
                                    try {
                                        throw passThrough(checkError);
                                    } catch (ReflectionError caught) {
                                        textError = caught;
                                    }
                                }
                                try {
                                    throw passThrough(textError);
                                } catch (ReflectionError caught) {
                                    textErrorCopy = caught;
                                }
                                throw passThrough(textErrorCopy);
                            }
                            finalBuilder = builder;
                        }
                        // On this branch the builder's full content becomes the single string
                        // handed to the conversion below, whichever of the earlier exits was
                        // taken.
                        result = finalBuilder.toString();
                    }
                    // The combined string is turned into the returned value by a static method
                    // resolved from a fixed id; the shape of the resulting list is decided by that
                    // method.
                    Object[] convertArgs = ReflectionAccess.args(result);
                    Method convertMethod = ReflectionAccess.method(293228999459187279L, key);
                    try {
                        result = convertMethod.invoke(null, convertArgs);
                    } catch (InvocationTargetException e) {
                        resultError = e;
                        throw resultError.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    return (List) result;
                } catch (InvocationTargetException e) {
                    resultError = e;
                }
                throw resultError.getTargetException();
            }
            // Holder branch: the component is cast to ActionHolder, which also happens when the
            // marker is null, so in that case it must be one; the holder supplies a Response
            // through a resolved method given the three parts of holderKey.
            ActionHolder holder = (ActionHolder) source;
            Object[] responseArgs = ReflectionAccess.args((char) holderKeyHigh, holderKeyMid, holderKeyLow);
            Method responseMethod = ReflectionAccess.method(517424587056174074L, key);
            Response response;
            try {
                response = (Response) responseMethod.invoke(holder, responseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            recordChecked: {
                ReflectionError recordError;
                try {
                    // Record check: builds a DateRecord from the target's name, the holder's issue
                    // date and recordKey, passes it with checkKey to a method of the Response and
                    // compares the result with Boolean.TRUE, so a null or any non-TRUE result
                    // counts as a mismatch.
                    Boolean expected = Boolean.TRUE;
                    Object[] nameArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
                    Method nameMethod = ReflectionAccess.method(513423087987403866L, key);
                    String recordName;
                    try {
                        recordName = (String) nameMethod.invoke(target, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] issuedArgs = ReflectionAccess.args(issuedKey);
                    Method issuedMethod = ReflectionAccess.method(516557091009277444L, key);
                    Date issued;
                    try {
                        issued = (Date) issuedMethod.invoke(holder, issuedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] checkArgs = ReflectionAccess.args(checkKey, new DateRecord(recordName, issued, recordKey));
                    Method checkMethod = ReflectionAccess.method(517375967905930174L, key);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(response, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean matches = expected.equals(checkResult);
                    // A line from the table is added only when the guard is non-null and the check
                    // returned TRUE; otherwise this step adds nothing and the list may stay empty
                    // until the notice.
                    if (guard == null || !matches) {
                        break recordChecked;
                    }
                } catch (ReflectionError caught) {
                    try {
                        throw passThrough(caught);
                    } catch (ReflectionError rethrown) {
                        recordError = rethrown;
                        throw passThrough(recordError);
                    }
                }
                try {
                    Object[] recordLineArgs = ReflectionAccess.args(decrypt(1163770530 - (char) -12346,
                            -1163639460 + -(char) -5788, (int) key), bundleKey, new Object[0]);
                    Method recordLineMethod = ReflectionAccess.method(518012212089599819L, key);
                    Object recordLine;
                    try {
                        recordLine = recordLineMethod.invoke(null, recordLineArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = ReflectionAccess.args(recordLine);
                    Method addMethod = ReflectionAccess.method(575098703071552515L, key);
                    // The resolved method is invoked on lines with the decoded line as its single
                    // argument; its Boolean result is unboxed and then discarded.
                    try {
                        ((Boolean) addMethod.invoke(lines, addArgs)).booleanValue();
                        break recordChecked;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (ReflectionError caught) {
                    recordError = caught;
                }
                throw passThrough(recordError);
            }
            // The component's date is read with the same method id as on the builder branch, and
            // the target's name is read again with the same id as in the record check.
            Object[] componentDateArgs = ReflectionAccess.args((char) dateKeyHigh, dateKeyMid, dateKeyLow);
            Method componentDateMethod = ReflectionAccess.method(313185238415989911L, key);
            Date componentDateValue;
            try {
                componentDateValue = (Date) componentDateMethod.invoke(component, componentDateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date componentDate = componentDateValue;
            Object[] targetNameArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
            Method targetNameMethod = ReflectionAccess.method(513423087987403866L, key);
            String targetName;
            try {
                targetName = (String) targetNameMethod.invoke(target, targetNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The same Response method as the record check is called with a BoolMarker built from
            // requestKey and the target name; its result is cast to Date, so for this argument it
            // must return a Date or null.
            Object[] requestArgs = ReflectionAccess.args(checkKey, new BoolMarker(requestKey, targetName));
            Method requestMethod = ReflectionAccess.method(517375967905930174L, key);
            Object requestResult;
            try {
                requestResult = requestMethod.invoke(response, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date holderDate = (Date) requestResult;
            Object textValue;
            InvocationTargetException textReadError;
            textRead: {
                readTextNow: {
                    try {
                        textValue = holderDate;
                        // With a positive key and non-null guard, a null holder date skips the
                        // notice and goes straight to the text read; otherwise textValue becomes
                        // the component's date, and a null there skips the notice as well.
                        if (key > 0L && guard != null) {
                            if (textValue == null) {
                                break readTextNow;
                            }
                            textValue = componentDate;
                        }
                    } catch (ReflectionError caught) {
                        throw passThrough(caught);
                    }
                    String dateNotice;
                    noticeReady: {
                        otherNotice: {
                            ReflectionError noticeError;
                            try {
                                if (key <= 0L) {
                                    break textRead;
                                }
                                if (textValue == null) {
                                    break readTextNow;
                                }
                                // The notice compares the current time with the holder date
                                // through a resolved method invoked on a new Date; true picks one
                                // table entry and false the other, and the chosen notice is added
                                // to lines.
                                Date now = new Date();
                                Object[] compareArgs = ReflectionAccess.args(holderDate);
                                Method compareMethod = ReflectionAccess.method(316835289722242506L, key);
                                boolean passed;
                                try {
                                    passed = (Boolean) compareMethod.invoke(now, compareArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!passed) {
                                    break otherNotice;
                                }
                            } catch (ReflectionError caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (ReflectionError rethrown) {
                                    noticeError = rethrown;
                                    throw passThrough(noticeError);
                                }
                            }
                            try {
                                Object[] noticeArgs = ReflectionAccess.args(decrypt(1163770530 - (char) -12347,
                                        1163770530 - (char) -4608, (int) key), bundleKey,
                                        new Object[]{});
                                Method noticeMethod = ReflectionAccess.method(518012212089599819L, key);
                                try {
                                    dateNotice = (String) noticeMethod.invoke(null, noticeArgs);
                                    break noticeReady;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (ReflectionError caught) {
                                noticeError = caught;
                            }
                            throw passThrough(noticeError);
                        }
                        Object[] noticeArgs = ReflectionAccess.args(decrypt(1163770530 - (char) -12348,
                                -1163770530 - -(char) -2590, (int) key), bundleKey,
                                new Object[]{});
                        Method noticeMethod = ReflectionAccess.method(518012212089599819L, key);
                        try {
                            dateNotice = (String) noticeMethod.invoke(null, noticeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] addArgs = ReflectionAccess.args(dateNotice);
                    Method addMethod = ReflectionAccess.method(575098703071552515L, key);
                    try {
                        addMethod.invoke(lines, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The component's text is read with textKey after the notice step, whether or not
                // a notice was added, and must be a String or null.
                Object[] textArgs = ReflectionAccess.args(textKey);
                Method textMethod = ReflectionAccess.method(316942964024393968L, key);
                try {
                    textValue = textMethod.invoke(component, textArgs);
                } catch (InvocationTargetException e) {
                    textReadError = e;
                    throw textReadError.getTargetException();
                }
            }
            String reportText;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                reportText = (String) textValue;
            } catch (InvocationTargetException e) {
                textReadError = e;
                throw textReadError.getTargetException();
            }
            Object listResult;
            InvocationTargetException listError;
            listReady: {
                skipText: {
                    String textLine;
                    textLineReady: {
                        String lineBase;
                        appendSuffix: {
                            ReflectionError textLineError;
                            ReflectionError textLineErrorCopy;
                            rethrowLineError: {
                                try {
                                    listResult = reportText;
                                    if (key <= 0L) {
                                        break listReady;
                                    }
                                    // An empty or null text, as StringUtil.isEmpty judges it, adds
                                    // nothing; otherwise the text becomes the last entry of lines,
                                    // after any record line and notice.
                                    if (StringUtil.isEmpty((String) listResult)) {
                                        break skipText;
                                    }
                                    lineBase = reportText;
                                    if (guard == null) {
                                        break appendSuffix;
                                    }
                                } catch (ReflectionError caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (ReflectionError rethrown) {
                                        textLineError = rethrown;
                                        break rethrowLineError;
                                    }
                                }
                                try {
                                    try {
                                        if (lineBase.endsWith("")) {
                                            textLine = reportText;
                                            break textLineReady;
                                        }
                                        lineBase = reportText;
                                        break appendSuffix;
                                    } catch (ReflectionError caught) {
                                        textLineError = caught;
                                    }
                                } catch (ReflectionError caught) {
                                    textLineErrorCopy = caught;
                                    throw passThrough(textLineErrorCopy);
                                }
                            }
                            try {
                                throw passThrough(textLineError);
                            } catch (ReflectionError caught) {
                                textLineErrorCopy = caught;
                            }
                            throw passThrough(textLineErrorCopy);
                        }
                        textLine = lineBase + "";
                    }
                    Object[] addArgs = ReflectionAccess.args(textLine);
                    Method addMethod = ReflectionAccess.method(575098703071552515L, key);
                    try {
                        addMethod.invoke(lines, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The collected lines are passed to a static method resolved from a fixed id, and
                // that method's result, cast to List, is what the caller receives.
                Object[] copyArgs = ReflectionAccess.args(lines);
                Method copyMethod = ReflectionAccess.method(355284048813198514L, key);
                try {
                    listResult = copyMethod.invoke(null, copyArgs);
                } catch (InvocationTargetException e) {
                    listError = e;
                    throw listError.getTargetException();
                }
            }
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return (List) listResult;
            } catch (InvocationTargetException e) {
                listError = e;
            }
            throw listError.getTargetException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves a page URL, shows a two-button error dialog on the event dispatch thread, and opens
     * the URL in the browser when the dialog's exit code is 1 and the key is not negative. The
     * returned ChoiceResult is read from the same static field whatever the user chose.
     */
    @Override
    public ChoiceResult showBrowseDialog(long key, ActionTarget target, boolean primary, boolean alternate) {
        try {
            long targetKey = key ^ 0x120b90bc2de9L;
            int targetKeyHigh = (int) (targetKey >>> 48);
            int targetKeyMid = (int) (targetKey << 16 >>> 32);
            int targetKeyLow = (int) (targetKey << 48 >>> 48);
            long urlKey = key ^ 0x3ce077fd733cL;
            long defaultUrlKey = key ^ 0x44a95618294eL;
            // A one-element array lets the lambda, which may capture only effectively final
            // locals, report the exit code; it stays -1 when the dialog fails, since that failure
            // is swallowed, and -1 never opens the browser.
            int[] exitCode = {-1};
            String url;
            urlResolved: {
                try {
                    // With primary the URL comes from the mapper, given urlKey and the target's
                    // value from a resolved method; otherwise the mapper is asked for a default
                    // URL with defaultUrlKey. Both branches obtain the mapper through the same
                    // field handle.
                    if (primary) {
                        Object mapper = ReflectionAccess.field(-6830926700891746593L, key).get(this);
                        Object[] targetArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
                        Method targetMethod = ReflectionAccess.method(-6644475360086292304L, key);
                        Object targetValue;
                        try {
                            targetValue = targetMethod.invoke(target, targetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] urlArgs = ReflectionAccess.args(urlKey, targetValue);
                        Method urlMethod = ReflectionAccess.method(-6831888631811422609L, key);
                        try {
                            url = (String) urlMethod.invoke(mapper, urlArgs);
                            break urlResolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable failure) {
                    throw passThrough(failure);
                }
                Object mapper = ReflectionAccess.field(-6830926700891746593L, key).get(this);
                Object[] urlArgs = ReflectionAccess.args(defaultUrlKey);
                Method urlMethod = ReflectionAccess.method(-6831912210287902155L, key);
                try {
                    url = (String) urlMethod.invoke(mapper, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The URL is resolved in the caller's thread before the dialog opens and is captured
            // unchanged by the lambda and by the browse step after it.
            String browseUrl = url;
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        // The lambda derives its own keys from a constant rather than from key;
                        // titleKey, bundleKey and the split options key all follow from it.
                        long dialogKey = 91675170485924L;
                        long titleKey = dialogKey ^ 0x29d834605039L;
                        long bundleKey = dialogKey ^ 0x6b8c8563e0f2L;
                        long optionsKey = dialogKey ^ 0x225bdfa8170fL;
                        int optionsKeyHigh = (int) (optionsKey >>> 48);
                        int optionsKeyMid = (int) (optionsKey << 16 >>> 32);
                        int optionsKeyLow = (int) (optionsKey << 48 >>> 48);
                        String marker = Markers.current();
                        Object[] titleArgs = ReflectionAccess.args(titleKey, target, primary);
                        Method titleMethod = ReflectionAccess.method(-5392247421934602919L, dialogKey);
                        String productTitle;
                        String guard;
                        try {
                            productTitle = (String) titleMethod.invoke(null, titleArgs);
                            guard = marker;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String resolvedTitle;
                        titleResolved: {
                            boolean useAlternate;
                            alternateTitle: {
                                plainTitle: {
                                    ReflectionError error;
                                    ReflectionError nextError;
                                    rethrowTitle: {
                                        try {
                                            // Title choice with a non-null guard: primary selects
                                            // between two entries by alternate, and non-primary
                                            // selects by alternate between two other entries, so
                                            // four titles are possible; with a null guard primary
                                            // alone selects between the last two.
                                            useAlternate = primary;
                                            if (guard == null) {
                                                break alternateTitle;
                                            }
                                            if (!useAlternate) {
                                                break plainTitle;
                                            }
                                        } catch (ReflectionError caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (ReflectionError rethrown) {
                                                error = rethrown;
                                                break rethrowTitle;
                                            }
                                        }
                                        String titleResource;
                                        resourceChosen: {
                                            defaultResource: {
                                                try {
                                                    try {
                                                        if (!alternate) {
                                                            break defaultResource;
                                                        }
                                                    } catch (ReflectionError caught) {
                                                        error = caught;
                                                        break rethrowTitle;
                                                    }
                                                    titleResource = decrypt(906480120 - 28614, -906480120 - -(char) -20330, (int) dialogKey);
                                                    break resourceChosen;
                                                } catch (ReflectionError caught) {
                                                    nextError = caught;
                                                    throw passThrough(nextError);
                                                }
                                            }
                                            titleResource = decrypt(906480120 - 28613, 906480120 - 28884, (int) dialogKey);
                                        }
                                        Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                                        Method resourceMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                                        try {
                                            resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                                            break titleResolved;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        throw passThrough(error);
                                    } catch (ReflectionError caught) {
                                        nextError = caught;
                                    }
                                    throw passThrough(nextError);
                                }
                                useAlternate = alternate;
                            }
                            String titleResource;
                            otherResourceChosen: {
                                try {
                                    if (useAlternate) {
                                        titleResource = decrypt(906480120 - 28652, -906480120 - -(char) -24213, (int) dialogKey);
                                        break otherResourceChosen;
                                    }
                                } catch (ReflectionError caught) {
                                    throw passThrough(caught);
                                }
                                titleResource = decrypt(906480120 - 28651, -906480120 - -(char) -22923, (int) dialogKey);
                            }
                            Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                            Method resourceMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                            try {
                                resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String title = resolvedTitle;
                        String message;
                        messageResolved: {
                            // With alternate and a non-null guard the alternate message is kept;
                            // otherwise, including alternate with a null guard, the default
                            // message is looked up and replaces it.
                            if (alternate) {
                                Object[] messageArgs = ReflectionAccess.args(decrypt(906480120 - 28659,
                                        -906480120 - -30149, (int) dialogKey), bundleKey, new Object[]{});
                                Method messageMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                                String alternateMessage;
                                try {
                                    alternateMessage = (String) messageMethod.invoke(null, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                message = alternateMessage;
                                if (guard != null) {
                                    break messageResolved;
                                }
                            }
                            Object[] messageArgs = ReflectionAccess.args(decrypt(906480120 - 28658, -906480120 - -29078,
                                    (int) dialogKey), bundleKey, new Object[]{});
                            Method messageMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Two button labels come from the table; index 0 is passed as the default
                        // button, and the browse step later acts only on exit code 1.
                        String[] options = new String[2];
                        Object[] firstOptionArgs = ReflectionAccess.args(decrypt(906480120 - 28657,
                                -906480120 - -(char) -13880, (int) dialogKey), bundleKey, new Object[0]);
                        Method firstOptionMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                        String firstOption;
                        try {
                            firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[0] = firstOption;
                        Object[] secondOptionArgs = ReflectionAccess.args(decrypt(906480120 - 28655, 906480120 - 24909,
                                (int) dialogKey), bundleKey, new Object[0]);
                        Method secondOptionMethod = ReflectionAccess.method(-5206026218386651205L, dialogKey);
                        String secondOption;
                        try {
                            secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[1] = secondOption;
                        // The dialog receives the message, title, labels, default index 0, the
                        // three parts of the options key and the error icon; both flags are then
                        // passed to log on the EventId2 held in a static field before the dialog
                        // is shown.
                        ErrorDialog dialog = new ErrorDialog(JOptionPane.getRootFrame(), message, title, options, 0,
                                (char) optionsKeyHigh, optionsKeyMid, optionsKeyLow, Messages.getErrorIcon());
                        ((EventId2) ReflectionAccess.field(-5392083381307359392L, dialogKey).get(null)).log(primary, alternate);
                        Object[] showArgs = ReflectionAccess.noArgs();
                        Method showMethod = ReflectionAccess.method(-5392146819128920510L, dialogKey);
                        try {
                            showMethod.invoke(dialog, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The exit code is read after the resolved method invoked on the dialog
                        // returns, and the caller stays blocked until the lambda completes.
                        exitCode[0] = dialog.getExitCode();
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
            } catch (Throwable ignored) {}
            int code = exitCode[0];
            try {
                // Opens the browser only for exit code 1 together with a non-negative key; a
                // failed dialog leaves -1 and opens nothing.
                if (key >= 0L && code == 1) {
                    BrowserUtil.browse(browseUrl);
                }
            } catch (Throwable failure) {
                throw passThrough(failure);
            }
            // The result is read through a field handle resolved from a fixed id and the key, with
            // a null receiver, so the field must be static; the same field is read for every
            // outcome.
            return (ChoiceResult) ReflectionAccess.field(-6831399432274876775L, key).get(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the user to choose on the event dispatch thread and returns a boolean derived from the
     * chosen button index. With primary and a non-null marker it shows three buttons and opens the
     * target's page when index 1 is chosen; otherwise, with a non-null marker, it shows two
     * buttons and opens nothing.
     */
    @Override
    public boolean showChoiceDialog(ActionTarget target, boolean primary, boolean alternate, char keyHigh, int keyMid, int keyLow) {
        try {
            String marker = Markers.current();
            // The Ref carries the chosen index out of the lambda; if nothing sets it, the unboxing
            // after the lambda fails and that failure is rethrown to the caller.
            Ref choice = new Ref();
            String guard = marker;
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long dialogKey = 77032321314607L;
                        long titleKey = dialogKey ^ 0x3cb781bd09b2L;
                        long bundleKey = dialogKey ^ 0x7ee330beb979L;
                        long targetKey = dialogKey ^ 0x3bcd77fb6078L;
                        int targetKeyHigh = (int) (targetKey >>> 48);
                        int targetKeyMid = (int) (targetKey << 16 >>> 32);
                        int targetKeyLow = (int) (targetKey << 48 >>> 48);
                        long urlKey = dialogKey ^ 0xd944178a12fL;
                        String dialogMarker = Markers.current();
                        Object[] titleArgs = ReflectionAccess.args(titleKey, target, primary);
                        Method titleMethod = ReflectionAccess.method(-1395562943024780078L, dialogKey);
                        String productTitle;
                        String dialogGuard;
                        try {
                            productTitle = (String) titleMethod.invoke(null, titleArgs);
                            dialogGuard = dialogMarker;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String resolvedTitle;
                        titleResolved: {
                            int useAlternate;
                            alternateTitle: {
                                plainTitle: {
                                    ReflectionError error;
                                    ReflectionError nextError;
                                    rethrowTitle: {
                                        try {
                                            // The title is chosen as in showBrowseDialog, from
                                            // four other table entries, with primary and alternate
                                            // as selectors.
                                            useAlternate = primary ? 1 : 0;
                                            if (dialogGuard == null) {
                                                break alternateTitle;
                                            }
                                            if (useAlternate == 0) {
                                                break plainTitle;
                                            }
                                        } catch (ReflectionError caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (ReflectionError rethrown) {
                                                error = rethrown;
                                                break rethrowTitle;
                                            }
                                        }
                                        String titleResource;
                                        resourceChosen: {
                                            defaultResource: {
                                                try {
                                                    try {
                                                        if (!alternate) {
                                                            break defaultResource;
                                                        }
                                                    } catch (ReflectionError caught) {
                                                        error = caught;
                                                        break rethrowTitle;
                                                    }
                                                    titleResource = decrypt(-2082833370 - 30829, 2082833370 + 15163, (int) dialogKey);
                                                    break resourceChosen;
                                                } catch (ReflectionError caught) {
                                                    nextError = caught;
                                                    throw passThrough(nextError);
                                                }
                                            }
                                            titleResource = decrypt(-2082833370 - 30830, -2082833370 - 31607, (int) dialogKey);
                                        }
                                        Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                                        Method resourceMethod = ReflectionAccess.method(-1275803117326377424L, dialogKey);
                                        try {
                                            resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                                            break titleResolved;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        throw passThrough(error);
                                    } catch (ReflectionError caught) {
                                        nextError = caught;
                                    }
                                    throw passThrough(nextError);
                                }
                                useAlternate = alternate ? 1 : 0;
                            }
                            String titleResource;
                            otherResourceChosen: {
                                try {
                                    if (useAlternate != 0) {
                                        titleResource = decrypt(-2082833370 - 30879, 2082833370 + 2846, (int) dialogKey);
                                        break otherResourceChosen;
                                    }
                                } catch (ReflectionError caught) {
                                    throw passThrough(caught);
                                }
                                titleResource = decrypt(-2082833370 - 30880, 2082833370 + 540, (int) dialogKey);
                            }
                            Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                            Method resourceMethod = ReflectionAccess.method(-1275803117326377424L, dialogKey);
                            try {
                                resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String dialogTitle = resolvedTitle;
                        String messageResource;
                        messageChosen: {
                            try {
                                // alternate picks between two message entries; the same message is
                                // used by both the three-button and the two-button dialog.
                                if (alternate) {
                                    messageResource = decrypt(-2082833370 - 30881, 2082833370 + 30559, (int) dialogKey);
                                    break messageChosen;
                                }
                            } catch (ReflectionError caught) {
                                throw passThrough(caught);
                            }
                            messageResource = decrypt(-2082833370 - 30882, -2082833370 - 26332, (int) dialogKey);
                        }
                        Object[] messageArgs = ReflectionAccess.args(messageResource, bundleKey, new Object[]{});
                        Method messageMethod = ReflectionAccess.method(-1275803117326377424L, dialogKey);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ReflectionError failure;
                        plainDialog: {
                            afterChoice: {
                                int answer;
                                answerReady: {
                                    ReflectionError dialogError;
                                    ReflectionError dialogErrorCopy;
                                    rethrowDialog: {
                                        try {
                                            // With a non-null guard, primary leads to the
                                            // three-button dialog and non-primary to the
                                            // two-button one; with a null guard no dialog is shown
                                            // on this path and answer keeps the primary flag.
                                            answer = primary ? 1 : 0;
                                            if (dialogGuard == null) {
                                                break answerReady;
                                            }
                                            if (answer == 0) {
                                                break plainDialog;
                                            }
                                        } catch (ReflectionError caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (ReflectionError rethrown) {
                                                dialogError = rethrown;
                                                break rethrowDialog;
                                            }
                                        }
                                        try {
                                            try {
                                                Frame rootFrame = JOptionPane.getRootFrame();
                                                String[] options = new String[3];
                                                Object[] firstOptionArgs = ReflectionAccess.args(decrypt(-2082833370 - 30883,
                                                        2082833370 + 27271, (int) dialogKey), bundleKey, new Object[0]);
                                                Method firstOptionMethod = ReflectionAccess.method(-1275803117326377424L,
                                                        dialogKey);
                                                String firstOption;
                                                try {
                                                    firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[0] = firstOption;
                                                Object[] secondOptionArgs = ReflectionAccess.args(decrypt(-2082833370 - 30884,
                                                        -2082833370 - 19206, (int) dialogKey), bundleKey, new Object[0]);
                                                Method secondOptionMethod = ReflectionAccess.method(-1275803117326377424L,
                                                        dialogKey);
                                                String secondOption;
                                                try {
                                                    secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[1] = secondOption;
                                                Object[] thirdOptionArgs = ReflectionAccess.args(decrypt(-2082833370 - 30885,
                                                        -2082833370 - 29776, (int) dialogKey), bundleKey, new Object[0]);
                                                Method thirdOptionMethod = ReflectionAccess.method(-1275803117326377424L,
                                                        dialogKey);
                                                String thirdOption;
                                                try {
                                                    thirdOption = (String) thirdOptionMethod.invoke(null, thirdOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[2] = thirdOption;
                                                // The chosen index is stored in choice before it is
                                                // inspected, so the caller's boolean reflects it
                                                // even when no page is opened.
                                                choice.set(Messages.showDialog(rootFrame, message, dialogTitle, options, 0,
                                                        Messages.getErrorIcon()));
                                                if (dialogGuard == null) {
                                                    break afterChoice;
                                                }
                                            } catch (ReflectionError caught) {
                                                dialogError = caught;
                                                break rethrowDialog;
                                            }
                                            // The answer is taken back from choice as an Integer,
                                            // so a negative index returned by Messages.showDialog
                                            // is kept as is and does not open a page.
                                            answer = (Integer) choice.get();
                                            break answerReady;
                                        } catch (ReflectionError caught) {
                                            dialogErrorCopy = caught;
                                            throw passThrough(dialogErrorCopy);
                                        }
                                    }
                                    try {
                                        throw passThrough(dialogError);
                                    } catch (ReflectionError caught) {
                                        dialogErrorCopy = caught;
                                    }
                                    throw passThrough(dialogErrorCopy);
                                }
                                try {
                                    // Only index 1 continues: the target's value, from a resolved
                                    // method given the split target key, is passed with urlKey to
                                    // the mapper, and the resulting URL is opened; any other index
                                    // ends the lambda.
                                    if (answer != 1) {
                                        return;
                                    }
                                    Object mapper = ReflectionAccess.field(-1395406022526729394L, dialogKey).get(this);
                                    Object[] targetArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
                                    Method targetMethod = ReflectionAccess.method(-1271355280197696223L, dialogKey);
                                    Object targetValue;
                                    try {
                                        targetValue = targetMethod.invoke(target, targetArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] urlArgs = ReflectionAccess.args(targetValue, urlKey);
                                    Method urlMethod = ReflectionAccess.method(-1395644455398058322L, dialogKey);
                                    String url;
                                    try {
                                        url = (String) urlMethod.invoke(mapper, urlArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    BrowserUtil.browse(url);
                                } catch (ReflectionError caught) {
                                    throw passThrough(caught);
                                }
                            }
                            try {
                                // After a page is opened, a non-null guard ends the lambda here;
                                // with a null guard the two-button dialog still follows.
                                if (dialogGuard != null) {
                                    return;
                                }
                            } catch (ReflectionError caught) {
                                failure = caught;
                                throw passThrough(failure);
                            }
                        }
                        // Two-button variant with its own labels; its chosen index is stored in
                        // choice and the lambda ends without opening any page.
                        try {
                            Frame rootFrame = JOptionPane.getRootFrame();
                            String[] options = new String[2];
                            Object[] firstOptionArgs = ReflectionAccess.args(decrypt(-2082833370 - 30886, 2082833370 + 20520,
                                    (int) dialogKey), bundleKey, new Object[0]);
                            Method firstOptionMethod = ReflectionAccess.method(-1275803117326377424L, dialogKey);
                            String firstOption;
                            try {
                                firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            options[0] = firstOption;
                            Object[] secondOptionArgs = ReflectionAccess.args(decrypt(-2082833370 - 30871,
                                    -2082833370 - 21817, (int) dialogKey), bundleKey, new Object[0]);
                            Method secondOptionMethod = ReflectionAccess.method(-1275803117326377424L, dialogKey);
                            String secondOption;
                            try {
                                secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            options[1] = secondOption;
                            choice.set(Messages.showDialog(rootFrame, message, dialogTitle, options, 0, Messages.getErrorIcon()));
                            return;
                        } catch (ReflectionError caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
            } catch (Throwable ignored) {}
            try {
                // With a non-null guard the index becomes 1 for button 0 and 0 for anything else,
                // so true means the first button was chosen; with a null guard the low bit of the
                // raw index decides, so index 1 gives true. Example: non-null guard and index 2
                // give 0, hence false.
                int result = (Integer) choice.get();
                if (guard != null) {
                    result = result == 0 ? 1 : 0;
                }
                return (result & 1) != 0;
            } catch (Throwable failure) {
                throw passThrough(failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a two-button error dialog and then opens a URL in the browser: the target's page when
     * the decision is non-zero, otherwise a default page. With a positive key and non-null marker,
     * the browser opens only when button 0 is chosen, and primary then decides which URL.
     */
    @Override
    public void showOpenPageDialog(ActionTarget target, long key, boolean primary, boolean alternate) {
        try {
            // Every key used below is the caller's key XOR its own constant, and the lookups use
            // this method's key directly instead of a constant as the dialog lambdas do.
            long titleKey = key ^ 0x320fb4dfd556L;
            long bundleKey = key ^ 0x705b05dc659dL;
            long targetKey = key ^ 0x35754299bc9cL;
            int targetKeyHigh = (int) (targetKey >>> 48);
            int targetKeyMid = (int) (targetKey << 16 >>> 32);
            int targetKeyLow = (int) (targetKey << 48 >>> 48);
            long urlKey = key ^ 0x1b9ea5d8e249L;
            long defaultUrlKey = key ^ 0x63d7843db83bL;
            String marker = Markers.current();
            Object[] productArgs = ReflectionAccess.args(titleKey, target, primary);
            Method productMethod = ReflectionAccess.method(3478459367713271862L, key);
            String productTitle;
            String guard;
            try {
                productTitle = (String) productMethod.invoke(null, productArgs);
                guard = marker;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String resolvedTitle;
            titleResolved: {
                int selector;
                alternateTitle: {
                    plainTitle: {
                        String titleResource;
                        resourceChosen: {
                            int innerSelector;
                            indexChosen: {
                                defaultIndex: {
                                    Throwable error;
                                    rethrowTitle: {
                                        Throwable nextError;
                                        try {
                                            // Title choice with a non-negative key and non-null
                                            // guard: primary picks between two entries by
                                            // alternate, and non-primary picks by alternate
                                            // between two others; a null guard falls to the last
                                            // pair with primary as selector.
                                            selector = primary ? 1 : 0;
                                            if (key < 0L || guard == null) {
                                                break alternateTitle;
                                            }
                                            try {
                                                if (selector != 0) {
                                                    try {
                                                        innerSelector = alternate ? 1 : 0;
                                                        if (key >= 0L) {
                                                            if (innerSelector != 0) {
                                                                titleResource = decrypt(-1229436600 - -(char) -27135,
                                                                        -1229436600 - -31003, (int) key);
                                                                break resourceChosen;
                                                            }
                                                            break defaultIndex;
                                                        }
                                                        break indexChosen;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break rethrowTitle;
                                                    }
                                                }
                                                break plainTitle;
                                            } catch (Throwable caught) {
                                                nextError = caught;
                                            }
                                        } catch (Throwable caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (Throwable rethrown) {
                                                nextError = rethrown;
                                            }
                                        }
                                        try {
                                            throw passThrough(nextError);
                                        } catch (Throwable caught) {
                                            error = caught;
                                        }
                                    }
                                    throw passThrough(error);
                                }
                                // A fixed id replaces the selector before decoding, so one decrypt
                                // call serves the case where alternate is clear.
                                innerSelector = -1229436600 - -(char) -27136;
                            }
                            titleResource = decrypt(innerSelector, 1229436600 - 32388, (int) key);
                        }
                        Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                        Method resourceMethod = ReflectionAccess.method(3652244935833158356L, key);
                        try {
                            resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                            break titleResolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    selector = alternate ? 1 : 0;
                }
                String titleResource;
                otherResourceChosen: {
                    try {
                        if (key >= 0L) {
                            if (selector != 0) {
                                titleResource = decrypt(-1229436600 - -(char) -27129, -1229436600 - -29198, (int) key);
                                break otherResourceChosen;
                            }
                            // For a clear selector a fixed id is substituted, so the shared
                            // decrypt call below decodes the second entry of the pair.
                            selector = -1229436600 - -(char) -27130;
                        }
                    } catch (Throwable failure) {
                        throw passThrough(failure);
                    }
                    titleResource = decrypt(selector, -1229436600 - -32050, (int) key);
                }
                Object[] resourceArgs = ReflectionAccess.args(titleResource, bundleKey, new Object[]{});
                Method resourceMethod = ReflectionAccess.method(3652244935833158356L, key);
                try {
                    resolvedTitle = (String) resourceMethod.invoke(null, resourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String title = resolvedTitle;
            // The message is chosen exactly like the title, from four more table entries, with the
            // same primary and alternate selectors.
            String resolvedMessage;
            messageResolved: {
                int selector;
                alternateMessage: {
                    plainMessage: {
                        String messageResource;
                        resourceChosen: {
                            int innerSelector;
                            indexChosen: {
                                defaultIndex: {
                                    Throwable error;
                                    rethrowMessage: {
                                        Throwable nextError;
                                        try {
                                            selector = primary ? 1 : 0;
                                            if (key < 0L || guard == null) {
                                                break alternateMessage;
                                            }
                                            try {
                                                if (selector != 0) {
                                                    try {
                                                        innerSelector = alternate ? 1 : 0;
                                                        if (key >= 0L) {
                                                            if (innerSelector != 0) {
                                                                messageResource = decrypt(-1229436600 - -(char) -27131,
                                                                        1229436600 - (char) -25862, (int) key);
                                                                break resourceChosen;
                                                            }
                                                            break defaultIndex;
                                                        }
                                                        break indexChosen;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break rethrowMessage;
                                                    }
                                                }
                                                break plainMessage;
                                            } catch (Throwable caught) {
                                                nextError = caught;
                                            }
                                        } catch (Throwable caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (Throwable rethrown) {
                                                nextError = rethrown;
                                            }
                                        }
                                        try {
                                            throw passThrough(nextError);
                                        } catch (Throwable caught) {
                                            error = caught;
                                        }
                                    }
                                    throw passThrough(error);
                                }
                                innerSelector = -1229436600 - -(char) -27132;
                            }
                            messageResource = decrypt(innerSelector, 1229436600 - (char) -27525, (int) key);
                        }
                        Object[] resourceArgs = ReflectionAccess.args(messageResource, bundleKey, new Object[]{});
                        Method resourceMethod = ReflectionAccess.method(3652244935833158356L, key);
                        try {
                            resolvedMessage = (String) resourceMethod.invoke(null, resourceArgs);
                            break messageResolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    selector = alternate ? 1 : 0;
                }
                String messageResource;
                otherResourceChosen: {
                    try {
                        if (key >= 0L) {
                            if (selector != 0) {
                                messageResource = decrypt(-1229436600 - -(char) -27125, 1229436600 - (char) -31106, (int) key);
                                break otherResourceChosen;
                            }
                            selector = -1229436600 - -(char) -27126;
                        }
                    } catch (Throwable failure) {
                        throw passThrough(failure);
                    }
                    messageResource = decrypt(selector, -1229436600 - -(char) -27582, (int) key);
                }
                Object[] resourceArgs = ReflectionAccess.args(messageResource, bundleKey, new Object[]{});
                Method resourceMethod = ReflectionAccess.method(3652244935833158356L, key);
                try {
                    resolvedMessage = (String) resourceMethod.invoke(null, resourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String message = resolvedMessage;
            // Starts at 1, so a dialog that fails, whose failure is swallowed, counts like
            // choosing button 1 and, on the positive-key path, opens nothing.
            int answer = 1;
            try {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[2];
                Object[] firstOptionArgs = ReflectionAccess.args(decrypt(-1229436600 - -(char) -27127, -1229436600 - -17813,
                        (int) key), bundleKey, new Object[0]);
                Method firstOptionMethod = ReflectionAccess.method(3652244935833158356L, key);
                String firstOption;
                try {
                    firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[0] = firstOption;
                Object[] secondOptionArgs = ReflectionAccess.args(decrypt(-1229436600 - -(char) -27128, 1229436600 - 23530,
                        (int) key), bundleKey, new Object[0]);
                Method secondOptionMethod = ReflectionAccess.method(3652244935833158356L, key);
                String secondOption;
                try {
                    secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[1] = secondOption;
                answer = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
            } catch (Throwable ignored) {}
            int decision;
            try {
                decision = answer;
                // With a positive key and non-null guard, any index but 0 returns without opening
                // anything; index 0 sets the decision from primary. Example: index 0 with primary
                // opens the target's page, index 0 without primary opens the default page.
                if (key > 0L && guard != null) {
                    if (decision != 0) {
                        return;
                    }
                    decision = primary ? 1 : 0;
                }
            } catch (Throwable failure) {
                throw passThrough(failure);
            }
            String url;
            urlResolved: {
                try {
                    // The URL is chosen as in getPageUrl, with this method's own keys and ids.
                    if (decision != 0) {
                        Object mapper = ReflectionAccess.field(3478620756050993066L, key).get(this);
                        Object[] targetArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
                        Method targetMethod = ReflectionAccess.method(3656698201800251845L, key);
                        Object targetValue;
                        try {
                            targetValue = targetMethod.invoke(target, targetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] urlArgs = ReflectionAccess.args(urlKey, targetValue);
                        Method urlMethod = ReflectionAccess.method(3478298448841430810L, key);
                        try {
                            url = (String) urlMethod.invoke(mapper, urlArgs);
                            break urlResolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable failure) {
                    throw passThrough(failure);
                }
                Object mapper = ReflectionAccess.field(3478620756050993066L, key).get(this);
                Object[] urlArgs = ReflectionAccess.args(defaultUrlKey);
                Method urlMethod = ReflectionAccess.method(3478198881719112512L, key);
                try {
                    url = (String) urlMethod.invoke(mapper, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Opens whichever URL was chosen; unlike showBrowseDialog there is no further
            // exit-code test at this point.
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a 64-bit key from its three split parts and returns one message. With primary it
     * fills a pattern with a title obtained for the target; otherwise it returns a fixed message
     * without parameters.
     */
    @Override
    public String getMessageText(char keyHigh, int keyMid, ActionTarget target, boolean primary, int keyLow) {
        try {
            // Inverse of the splits used elsewhere: keyHigh fills bits 48 to 63, keyMid bits 16 to
            // 47 and keyLow bits 0 to 15. Shifting keyMid left 32 then right 16 discards its sign
            // extension, and the low part keeps only 16 bits. Example: 0x0001, 0x23456789 and
            // 0xABCD give 0x0001_2345_6789_ABCD.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long titleKey = key ^ 0x62b54f5a50bL;
            long bundleKey = key ^ 0x447fe5f615c0L;
            try {
                if (primary) {
                    String pattern = decrypt(1452517740 - (char) -1438, -1452517740 - -(char) -3222, (int) key);
                    Object[] patternArgs = new Object[1];
                    // false is passed as the third argument whatever the caller's primary, so the
                    // title lookup always receives that flag cleared.
                    Object[] titleArgs = ReflectionAccess.args(titleKey, target, false);
                    Method titleMethod = ReflectionAccess.method(4618666239576211563L, key);
                    String productTitle;
                    try {
                        productTitle = (String) titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The title becomes the only parameter of the pattern, so the returned message
                    // contains it.
                    patternArgs[0] = productTitle;
                    Object[] messageArgs = ReflectionAccess.args(pattern, bundleKey, patternArgs);
                    Method messageMethod = ReflectionAccess.method(4824011952166826633L, key);
                    try {
                        return (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (ReflectionError caught) {
                throw passThrough(caught);
            }
            // Without primary a fixed message is returned, with no parameters and no title lookup.
            Object[] messageArgs = ReflectionAccess.args(decrypt(1452517740 - (char) -1439, 1452386670 + (char) -5884,
                    (int) key), bundleKey, new Object[0]);
            Method messageMethod = ReflectionAccess.method(4824011952166826633L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Formats a date in the long style of DateFormat (style 1) for the English locale, so month
     * names are English whatever the default locale; a new formatter is made on every call, so no
     * formatter is shared between threads.
     */
    private static String formatDate(Date date) {
        return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
    }

    /**
     * Returns the target's page URL from the mapper when primary is set, otherwise the mapper's
     * default URL; both cases obtain the mapper through the same field handle, and any failure is
     * rethrown unchecked.
     */
    @Override
    public String getPageUrl(long key, ActionTarget target, boolean primary) {
        try {
            long targetKey = key ^ 0x2fbe7b8463c1L;
            int targetKeyHigh = (int) (targetKey >>> 48);
            int targetKeyMid = (int) (targetKey << 16 >>> 32);
            int targetKeyLow = (int) (targetKey << 48 >>> 48);
            long urlKey = key ^ 0x1559cc53d14L;
            long defaultUrlKey = key ^ 0x791cbd206766L;
            try {
                // The target's value, read through a resolved method given the three parts of
                // targetKey, is passed with urlKey to the mapper method that builds the URL.
                if (primary) {
                    Object mapper = ReflectionAccess.field(-1217218820441800457L, key).get(this);
                    Object[] targetArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
                    Method targetMethod = ReflectionAccess.method(-1305435412109408616L, key);
                    Object targetValue;
                    try {
                        targetValue = targetMethod.invoke(target, targetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] urlArgs = ReflectionAccess.args(urlKey, targetValue);
                    Method urlMethod = ReflectionAccess.method(-1218086494042748857L, key);
                    try {
                        return (String) urlMethod.invoke(mapper, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (ReflectionError caught) {
                throw passThrough(caught);
            }
            // Without primary the mapper is asked for its default URL with defaultUrlKey, through
            // a different method id.
            Object mapper = ReflectionAccess.field(-1217218820441800457L, key).get(this);
            Object[] urlArgs = ReflectionAccess.args(defaultUrlKey);
            Method urlMethod = ReflectionAccess.method(-1218204185655604195L, key);
            try {
                return (String) urlMethod.invoke(mapper, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when primary is set; otherwise asks the mapper for a URL built from a path, so
     * callers must handle a null result.
     */
    @Override
    public String getOptionalPageUrl(ActionTarget target, boolean primary, long key) {
        try {
            long pathKey = key ^ 0x3713e826d313L;
            long urlKey = key ^ 0x7c2aa4a7c57eL;
            try {
                if (primary) {
                    return null;
                }
            } catch (ReflectionError caught) {
                throw passThrough(caught);
            }
            Object mapper = ReflectionAccess.field(4565109151184015542L, key).get(this);
            Object[] pathArgs = ReflectionAccess.args(pathKey);
            Method pathMethod = ReflectionAccess.method(4564563045134435313L, key);
            Object path;
            try {
                // The path comes from a resolved method invoked on this instance rather than on
                // the mapper, and is passed to the mapper with urlKey.
                path = pathMethod.invoke(this, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = ReflectionAccess.args(urlKey, path);
            Method urlMethod = ReflectionAccess.method(4559741331251837217L, key);
            try {
                return (String) urlMethod.invoke(mapper, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the table entry selected by a fixed id and the low 32 bits of key; a key for which
     * the index falls outside the table fails with an array bounds error.
     */
    protected String getPath(long key) {
        return decrypt(-216920850 - -(char) -2452, -216789780 + -(char) -26319, (int) key);
    }

    /**
     * Returns a fixed message looked up with a table entry, a long derived from key and no
     * parameters; target and primary do not change the result.
     */
    @Override
    public String getDescriptionText(ActionTarget target, boolean primary, long key) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(741856200 - (char) -4385, -741725130 + -(char) -15442,
                    (int) key), key ^ 0x1f3f9f525e20L, new Object[0]);
            Method messageMethod = ReflectionAccess.method(653600356386748777L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same single-lookup shape with its own table entry and key constant; the result depends only
     * on key, not on target or primary.
     */
    @Override
    public String getStatusText(long key, ActionTarget target, boolean primary) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(-1920699780 - 18971, 1920699780 + 15219, (int) key),
                    key ^ 0x456d3ee092a7L, new Object[0]);
            Method messageMethod = ReflectionAccess.method(-4209365518128056850L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the mapper through a field handle resolved from a fixed id and key and casts it to
     * LinkTextMapper; a failure to resolve is rethrown unchecked.
     */
    @Override
    public LinkTextMapper getLinkTextMapper(long key) {
        try {
            return (LinkTextMapper) ReflectionAccess.field(4672752967414656820L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the target's name when primary is set, otherwise the full product name from
     * ApplicationNamesInfo. With a non-null marker, a null result leads to one more call of the
     * target's name method, whose value is returned even if it is null too.
     */
    private static String getProductTitle(long key, ActionTarget target, boolean primary) {
        try {
            long nameKey = key ^ 0x524b0e8e81f0L;
            String marker = Markers.current();
            String name;
            nameResolved: {
                try {
                    if (primary) {
                        Object[] nameArgs = ReflectionAccess.args(nameKey);
                        Method nameMethod = ReflectionAccess.method(-1792821389689049607L, key);
                        try {
                            name = (String) nameMethod.invoke(target, nameArgs);
                            break nameResolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (ReflectionError caught) {
                    throw passThrough(caught);
                }
                // Without primary the name comes from the application's own names, independent of
                // target.
                name = ApplicationNamesInfo.getInstance().getFullProductName();
            }
            String resolved = name;
            String result;
            try {
                result = resolved;
                // A null marker returns the first result as it is, null included.
                if (marker == null) {
                    return result;
                }
                if (result != null) {
                    return resolved;
                }
            } catch (ReflectionError caught) {
                throw passThrough(caught);
            }
            // Reached only with a non-null marker and a null name; the same method id and nameKey
            // as above are used, so with primary the target is asked twice.
            Object[] nameArgs = ReflectionAccess.args(nameKey);
            Method nameMethod = ReflectionAccess.method(-1792821389689049607L, key);
            try {
                result = (String) nameMethod.invoke(target, nameArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Single lookup returning a fixed title-like message from its own table entry; target is not
     * consulted.
     */
    @Override
    public String getTitleText(long key, ActionTarget target) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(2034206400 - (char) -19193, -2034206400 - -(char) -8005,
                    (int) key), key ^ 0x4e2ca5a6b7eL, new Object[0]);
            Method messageMethod = ReflectionAccess.method(4344871736463330359L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same single-lookup shape with its own table entry, key constant and method id; the result
     * depends only on key.
     */
    @Override
    public String getActionText(long key, ActionTarget target) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(2136834210 + 31784, 2136834210 + 1273, (int) key),
                    key ^ 0x4cd5cc39460eL, new Object[0]);
            Method messageMethod = ReflectionAccess.method(1241970839552467271L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same single-lookup shape again; each of these getters uses a distinct method id, so they
     * resolve independently.
     */
    @Override
    public String getHintText(long key, ActionTarget target) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(2075755590 - 31889, -2075755590 - -1713, (int) key),
                    key ^ 0x4076c8ddbd70L, new Object[0]);
            Method messageMethod = ReflectionAccess.method(-1566600355053053383L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fixed message; neither target nor text is passed to the lookup, which receives an
     * empty parameter array.
     */
    @Override
    public String getDetailsText(ActionTarget target, String text, long key) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(-664262760 - 20924, -664262760 - 13546, (int) key),
                    key ^ 0x6dc26b036f1eL, new Object[]{});
            Method messageMethod = ReflectionAccess.method(4047747545530697815L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fixed message; the text argument is not passed to the lookup.
     */
    @Override
    public String getNoteText(String text, long key) {
        try {
            Object[] messageArgs = ReflectionAccess.args(decrypt(1068482640 + 12169, -1068482640 - -1698, (int) key),
                    key ^ 0x63ac8ccb551aL, new Object[]{});
            Method messageMethod = ReflectionAccess.method(155500204573405779L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so throw passThrough(x) rethrows x with its original type
     * and stack trace.
     */
    private static Throwable passThrough(Throwable failure) {
        return failure;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decrypt(int id, int salt, int key) {
        // Only combinations whose XOR with the constant leaves a low half below 48 select a real
        // entry; for example id ^ key = 0xffffec8b gives index 3.
        int index = (id ^ key ^ 0xffffec88) & 0xffff;
        // Each slot is decoded on its first request and served from the cache afterwards.
        if (decryptedStrings[index] == null) {
            // toCharArray returns a new array, so the stored entry stays encoded while this copy
            // is decoded in place; every entry must hold at least one character, since its first
            // one is read next.
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded character selects an offset from this table; the
            // same offset is subtracted from both key bytes below.
            switch (chars[0] & 0xff) {
                case 0: shift = 182; break;
                case 1: shift = 137; break;
                case 2: shift = 144; break;
                case 3: shift = 77; break;
                case 4: shift = 50; break;
                case 5: shift = 174; break;
                case 6: shift = 28; break;
                case 7: shift = 49; break;
                case 8: shift = 53; break;
                case 9: shift = 198; break;
                case 10: shift = 149; break;
                case 11: shift = 128; break;
                case 12: shift = 62; break;
                case 13: shift = 21; break;
                case 14: shift = 40; break;
                case 15: shift = 185; break;
                case 16: shift = 169; break;
                case 17: shift = 6; break;
                case 18: shift = 37; break;
                case 19: shift = 235; break;
                case 20: shift = 14; break;
                case 21: shift = 118; break;
                case 22: shift = 42; break;
                case 23: shift = 249; break;
                case 24: shift = 119; break;
                case 25: shift = 22; break;
                case 26: shift = 47; break;
                case 27: shift = 255; break;
                case 28: shift = 99; break;
                case 29: shift = 51; break;
                case 30: shift = 184; break;
                case 31: shift = 146; break;
                case 32: shift = 44; break;
                case 33: shift = 189; break;
                case 34: shift = 43; break;
                case 35: shift = 166; break;
                case 36: shift = 16; break;
                case 37: shift = 65; break;
                case 38: shift = 57; break;
                case 39: shift = 175; break;
                case 40: shift = 9; break;
                case 41: shift = 179; break;
                case 42: shift = 151; break;
                case 43: shift = 94; break;
                case 44: shift = 157; break;
                case 45: shift = 246; break;
                case 46: shift = 197; break;
                case 47: shift = 134; break;
                case 48: shift = 201; break;
                case 49: shift = 15; break;
                case 50: shift = 208; break;
                case 51: shift = 172; break;
                case 52: shift = 4; break;
                case 53: shift = 237; break;
                case 54: shift = 25; break;
                case 55: shift = 101; break;
                case 56: shift = 45; break;
                case 57: shift = 219; break;
                case 58: shift = 190; break;
                case 59: shift = 11; break;
                case 60: shift = 7; break;
                case 61: shift = 241; break;
                case 62: shift = 147; break;
                case 63: shift = 63; break;
                case 64: shift = 231; break;
                case 65: shift = 203; break;
                case 66: shift = 122; break;
                case 67: shift = 251; break;
                case 68: shift = 240; break;
                case 69: shift = 114; break;
                case 70: shift = 64; break;
                case 71: shift = 178; break;
                case 72: shift = 61; break;
                case 73: shift = 110; break;
                case 74: shift = 39; break;
                case 75: shift = 83; break;
                case 76: shift = 46; break;
                case 77: shift = 123; break;
                case 78: shift = 234; break;
                case 79: shift = 81; break;
                case 80: shift = 161; break;
                case 81: shift = 155; break;
                case 82: shift = 145; break;
                case 83: shift = 188; break;
                case 84: shift = 154; break;
                case 85: shift = 52; break;
                case 86: shift = 71; break;
                case 87: shift = 253; break;
                case 88: shift = 32; break;
                case 89: shift = 82; break;
                case 90: shift = 223; break;
                case 91: shift = 73; break;
                case 92: shift = 79; break;
                case 93: shift = 193; break;
                case 94: shift = 199; break;
                case 95: shift = 104; break;
                case 96: shift = 207; break;
                case 97: shift = 19; break;
                case 98: shift = 113; break;
                case 99: shift = 87; break;
                case 100: shift = 133; break;
                case 101: shift = 139; break;
                case 102: shift = 132; break;
                case 103: shift = 162; break;
                case 104: shift = 103; break;
                case 105: shift = 58; break;
                case 106: shift = 91; break;
                case 107: shift = 78; break;
                case 108: shift = 12; break;
                case 109: shift = 124; break;
                case 110: shift = 56; break;
                case 111: shift = 187; break;
                case 112: shift = 69; break;
                case 113: shift = 30; break;
                case 114: shift = 196; break;
                case 115: shift = 176; break;
                case 116: shift = 156; break;
                case 117: shift = 72; break;
                case 118: shift = 70; break;
                case 119: shift = 121; break;
                case 120: shift = 210; break;
                case 121: shift = 29; break;
                case 122: shift = 8; break;
                case 123: shift = 252; break;
                case 124: shift = 160; break;
                case 125: shift = 88; break;
                case 126: shift = 233; break;
                case 127: shift = 112; break;
                case 128: shift = 192; break;
                case 129: shift = 10; break;
                case 130: shift = 238; break;
                case 131: shift = 106; break;
                case 132: shift = 55; break;
                case 133: shift = 60; break;
                case 134: shift = 228; break;
                case 135: shift = 98; break;
                case 136: shift = 222; break;
                case 137: shift = 115; break;
                case 138: shift = 20; break;
                case 139: shift = 59; break;
                case 140: shift = 27; break;
                case 141: shift = 89; break;
                case 142: shift = 221; break;
                case 143: shift = 131; break;
                case 144: shift = 245; break;
                case 145: shift = 108; break;
                case 146: shift = 96; break;
                case 147: shift = 23; break;
                case 148: shift = 31; break;
                case 149: shift = 177; break;
                case 150: shift = 100; break;
                case 151: shift = 191; break;
                case 152: shift = 244; break;
                case 153: shift = 180; break;
                case 154: shift = 13; break;
                case 155: shift = 0; break;
                case 156: shift = 130; break;
                case 157: shift = 38; break;
                case 158: shift = 125; break;
                case 159: shift = 212; break;
                case 160: shift = 239; break;
                case 161: shift = 136; break;
                case 162: shift = 215; break;
                case 163: shift = 93; break;
                case 164: shift = 236; break;
                case 165: shift = 165; break;
                case 166: shift = 111; break;
                case 167: shift = 204; break;
                case 168: shift = 97; break;
                case 169: shift = 194; break;
                case 170: shift = 250; break;
                case 171: shift = 85; break;
                case 172: shift = 117; break;
                case 173: shift = 129; break;
                case 174: shift = 211; break;
                case 175: shift = 34; break;
                case 176: shift = 116; break;
                case 177: shift = 164; break;
                case 178: shift = 168; break;
                case 179: shift = 18; break;
                case 180: shift = 102; break;
                case 181: shift = 41; break;
                case 182: shift = 126; break;
                case 183: shift = 217; break;
                case 184: shift = 227; break;
                case 185: shift = 67; break;
                case 186: shift = 48; break;
                case 187: shift = 76; break;
                case 188: shift = 220; break;
                case 189: shift = 54; break;
                case 190: shift = 247; break;
                case 191: shift = 243; break;
                case 192: shift = 35; break;
                case 193: shift = 158; break;
                case 194: shift = 141; break;
                case 195: shift = 173; break;
                case 196: shift = 74; break;
                case 197: shift = 159; break;
                case 198: shift = 75; break;
                case 199: shift = 195; break;
                case 200: shift = 105; break;
                case 201: shift = 209; break;
                case 202: shift = 183; break;
                case 203: shift = 214; break;
                case 204: shift = 242; break;
                case 205: shift = 138; break;
                case 206: shift = 33; break;
                case 207: shift = 148; break;
                case 208: shift = 107; break;
                case 209: shift = 205; break;
                case 210: shift = 86; break;
                case 211: shift = 127; break;
                case 212: shift = 26; break;
                case 213: shift = 229; break;
                case 214: shift = 163; break;
                case 215: shift = 36; break;
                case 216: shift = 109; break;
                case 217: shift = 232; break;
                case 218: shift = 254; break;
                case 219: shift = 142; break;
                case 220: shift = 24; break;
                case 221: shift = 143; break;
                case 222: shift = 17; break;
                case 223: shift = 226; break;
                case 224: shift = 140; break;
                case 225: shift = 200; break;
                case 226: shift = 5; break;
                case 227: shift = 66; break;
                case 228: shift = 170; break;
                case 229: shift = 152; break;
                case 230: shift = 224; break;
                case 231: shift = 206; break;
                case 232: shift = 120; break;
                case 233: shift = 218; break;
                case 234: shift = 248; break;
                case 235: shift = 213; break;
                case 236: shift = 153; break;
                case 237: shift = 2; break;
                case 238: shift = 68; break;
                case 239: shift = 150; break;
                case 240: shift = 167; break;
                case 241: shift = 225; break;
                case 242: shift = 202; break;
                case 243: shift = 95; break;
                case 244: shift = 80; break;
                case 245: shift = 3; break;
                case 246: shift = 84; break;
                case 247: shift = 230; break;
                case 248: shift = 92; break;
                case 249: shift = 171; break;
                case 250: shift = 186; break;
                case 251: shift = 135; break;
                case 252: shift = 181; break;
                case 253: shift = 90; break;
                case 254: shift = 1; break;
                default: shift = 216; break;
            }
            int offset = shift;
            int mixed;
            // Both running keys come from salt ^ key minus the offset, wrapped into 0..255; if the
            // low 16 bits of the mix were 0x1234 and the offset 64, the even key would be 52 - 64
            // + 256 = 244 and the odd key 18 - 64 + 256 = 210.
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses bits 8 to 15 of the mix, so salt and key together fix both starting
            // keys.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions are decoded with separate running keys, each updated only by
            // characters of its own parity.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    // Rotates the 8-bit key right by three and mixes in the character just
                    // decoded, so each key depends on all earlier decoded characters of that
                    // parity; 0x81 rotates to 0x30, and XOR with a decoded 'a' (0x61) gives 0x51.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The decoded text is interned and cached, so later requests for this index return the
            // same String instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    /**
     * Because T appears only in the throws clause, Java infers it as RuntimeException at each
     * call, so checked exceptions leave without being declared; the declared return type only lets
     * callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
