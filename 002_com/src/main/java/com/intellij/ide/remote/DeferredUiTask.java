/*
 * Builds a session model whose construction and start-up are driven by a single 64-bit key, and
 * which can defer its start work to the IDE application. The constructor passes the superclass a
 * key derived from its own key. It also passes either the node or null, depending on isEnabledFor,
 * and stores the results of two static predicate calls. scheduleStart either delegates to the
 * superclass, drops the request, or resolves a Provider and then a SessionStatus. When that status
 * is not ready, it hands applyResult to the Application instead of starting. Every member access
 * goes through ReflectionAccess with a numeric id plus the current key. Keys travel between
 * methods as a char, an int and an int, and each method packs them back into a long. String
 * arguments come from a lazily decoded table that the static initializer fills.
 */
package com.intellij.ide.remote;

import com.intellij.cache.Component2;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.Descriptor;
import com.intellij.ide.remote.Provider;
import com.intellij.ide.remote2.Catalog;
import com.intellij.ide.remote2.Factory;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionAccess;

import org.jetbrains.annotations.NotNull;

final class DeferredUiTask extends ClientSessionModel
{
    /**
     * Result of the first static predicate run in the constructor, called with the node and the
     * unpacked check key; assigned once, and only if that call returns normally.
     */
    private final boolean firstCheckPassed;
    /**
     * Result of the second static predicate run in the constructor, called with the node and the
     * filter key; assigned only after the first predicate has already succeeded.
     */
    private final boolean secondCheckPassed;
    /**
     * The same session object handed to the superclass constructor, also kept here as a
     * package-visible final field; it is assigned only after the super call returns.
     */
    final ProjectSession session;

    /**
     * The key argument is the only source of every derived key used below; each derived key is the
     * key XORed with a fixed constant, so changing the key changes every reflective lookup made
     * during construction.
     */
    DeferredUiTask(ProjectSession session, String id, @NotNull ActionTarget target, @NotNull Catalog catalog, Factory factory, @NlsContexts.DetailedDescription Descriptor description, long key, String node)
    {
        // The key packed into three parts here is unpacked losslessly by isEnabledFor: 16 high
        // bits, 32 middle bits and 16 low bits cover all 64 bits, so isEnabledFor rebuilds exactly
        // key ^ 0x28172df29de8L. The superclass receives null as its node when isEnabledFor is
        // true, and the node itself when it is false.
        super(session, id, key ^ 0xcee0751896bL, target, catalog, factory, description,
                isEnabledFor((char)((key ^ 0x28172df29de8L) >>> 48), (int)((key ^ 0x28172df29de8L) << 16 >>> 32),
                        (int)((key ^ 0x28172df29de8L) << 48 >>> 48), node) ? null : node);
        this.session = session;
        try
        {
            // The check key is split the same way as elsewhere in this class: top 16 bits as a
            // char, bits 16 to 47 as an int, and the low 16 bits as a non-negative int in
            // 0..65535.
            long checkKey = key ^ 0x37bf26226d4bL;
            int checkHigh = (int)(checkKey >>> 48);
            int checkMiddle = (int)(checkKey << 16 >>> 32);
            int checkLow = (int)(checkKey << 48 >>> 48);
            long filterKey = key ^ 0x45a329034c5dL;
            // Argument order (char, String, int, int) matches the parameter order of
            // checkCondition, so a static method with that shape can receive these values
            // directly.
            Object[] checkArgs = ReflectionAccess.args((char)checkHigh, node, checkMiddle, checkLow);
            // The Method is obtained from ReflectionAccess by a numeric id together with the
            // constructor's key, not by name; both values must stay as they are for the lookup to
            // find the same member.
            Method checkMethod = ReflectionAccess.method(-4075693243406269164L, key);
            boolean checked;
            try
            {
                // The reflective result is cast to Boolean and then unboxed, so a null return
                // would fail here with NullPointerException before the field is set.
                checked = (Boolean) checkMethod.invoke(null, checkArgs);
            }
            catch (InvocationTargetException ex)
            {
                // Unwraps the exception thrown inside the invoked method, so callers see the
                // original exception type rather than the reflection wrapper; the outer catch then
                // passes it on unchanged.
                throw ex.getTargetException();
            }
            // Because both fields are final, any exception from either predicate aborts
            // construction; no instance exists with one check recorded and the other missing.
            firstCheckPassed = checked;
            // The filter call takes (String, long), the same shape as matchesFilter's parameters,
            // and passes the whole 64-bit filter key rather than splitting it.
            Object[] filterArgs = ReflectionAccess.args(node, filterKey);
            Method filterMethod = ReflectionAccess.method(-4075686818994800168L, key);
            boolean matched;
            try
            {
                matched = (Boolean) filterMethod.invoke(null, filterArgs);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
            secondCheckPassed = matched;
        }
        catch (Throwable thrown)
        {
            // rethrow lets checked exceptions from reflective calls, and any unwrapped target
            // exception, leave the constructor without a throws clause; writing "throw" in front
            // keeps the compiler's flow analysis satisfied.
            throw rethrow(thrown);
        }
    }

    /**
     * The three numeric parameters are not used as plain values in most of the body; they are
     * first packed into one long key, and every reflective lookup and derived key below depends on
     * it.
     */
    @Override
    public void scheduleStart(char channel, boolean disabled, int offset, int length)
    {
        try
        {
            // Packs channel into bits 48 to 63, offset into bits 16 to 47 and the low 16 bits of
            // length into bits 0 to 15. Example: channel 1, offset 2, length 3 gives key
            // 0x0001000000020003.
            long key = (long)channel << 48 | (long)offset << 32 >>> 16 | (long)length << 48 >>> 48;
            long ownerKey = key ^ 0x413d5c0068fbL;
            int ownerHigh = (int)(ownerKey >>> 48);
            int ownerMiddle = (int)(ownerKey << 16 >>> 32);
            int ownerLow = (int)(ownerKey << 48 >>> 48);
            long lookupKey = key ^ 0xdb3f9134781L;
            long resultKey = key ^ 0x69d0f05296f4L;
            long statusKey = key ^ 0x57a591c6f3c0L;
            // XOR with zero leaves the key unchanged, so the super call gets the same channel and
            // offset, but only the low 16 bits of length. Example: length 70000 (0x11170) reaches
            // the superclass as 4464 (0x1170).
            long superKey = key ^ 0L;
            int superHigh = (int)(superKey >>> 48);
            int superMiddle = (int)(superKey << 16 >>> 32);
            int superLow = (int)(superKey << 48 >>> 48);
            // The guard array decides much of the flow below; if it is null, the request is
            // dropped entirely and not even the superclass runs.
            String[] guard = BaseSession.flowGuard();
            // every break out of this block ends in the super call below
            delegate:
            {
                // Returning here skips both the reflective path and the super call, so a null
                // guard means scheduleStart has no effect at all.
                if (guard == null)
                {
                    return;
                }
                // A disabled request skips every reflective lookup and goes straight to the
                // superclass with the repacked arguments.
                if (disabled)
                {
                    break delegate;
                }
                // These defaults, with this as the call target and the guard array as the argument
                // list, are what the provider call receives when length is negative and the block
                // below is skipped.
                Object target = this;
                Object[] targetArgs = guard;
                // With a non-negative length the provider is looked up through two field hops,
                // with the unpacked owner key as arguments, rather than on this.
                if (length >= 0)
                {
                    if (targetArgs != null && length >= 0)
                    {
                        // When this first boolean field is true the second check is skipped and
                        // the lookup proceeds; when it is false the second field decides.
                        if (!ReflectionAccess.field(5997472963375229563L, key).getBoolean(target))
                        {
                            if (channel < '\0')
                            {
                                return;
                            }
                            if (guard == null)
                            {
                                break delegate;
                            }
                            // If the second boolean field is also false the request falls through
                            // to the superclass instead of resolving a provider.
                            if (!ReflectionAccess.field(5997581582666666804L, key).getBoolean(this))
                            {
                                break delegate;
                            }
                        }
                        target = this;
                    }
                    // The provider call's target is reached in two steps: an owner object stored
                    // on this, then another object stored on that owner, each read through a
                    // reflective field handle.
                    Object owner = ReflectionAccess.field(5997620140501250924L, key).get(target);
                    target = ReflectionAccess.field(5785583061598947731L, key).get(owner);
                    // The guard array is replaced here by the owner key split into char, int and
                    // int, so the provider method receives key material rather than the guard.
                    targetArgs = ReflectionAccess.args((char)ownerHigh, ownerMiddle, ownerLow);
                }
                Method providerMethod = ReflectionAccess.method(5792016183590630590L, key);
                Provider provider;
                try
                {
                    // The result is cast to Provider; a null result is allowed and is handled by
                    // the fallback logic below.
                    provider = (Provider) providerMethod.invoke(target, targetArgs);
                }
                catch (InvocationTargetException ex)
                {
                    throw ex.getTargetException();
                }
                SessionStatus status;
                resolveStatus:
                {
                    fallback:
                    {
                        // current and currentArgs start as the provider and the guard array; they
                        // are adjusted only when offset is positive.
                        Provider current = provider;
                        Object[] currentArgs = guard;
                        // With a positive offset, a null provider jumps straight to the fallback
                        // status, and a non-null one is called with no arguments. With offset zero
                        // or negative, the component method is called on the provider with the
                        // guard array as its arguments.
                        if (offset > 0)
                        {
                            if (currentArgs != null)
                            {
                                if (current == null)
                                {
                                    break fallback;
                                }
                                current = provider;
                            }
                            currentArgs = ReflectionAccess.noArgs();
                        }
                        Method componentMethod = ReflectionAccess.method(5786868164440006494L, key);
                        Component2 component;
                        try
                        {
                            // A null component is not an error; it also leads to the static
                            // fallback status after this block.
                            component = (Component2) componentMethod.invoke(current, currentArgs);
                        }
                        catch (InvocationTargetException ex)
                        {
                            throw ex.getTargetException();
                        }
                        // Only a non-null component leads to a computed status; the owner, a
                        // registry object taken from it, and an entry looked up in that registry
                        // all feed the status call.
                        if (component != null)
                        {
                            // The owner field is read twice; the first read is the target of the
                            // status call, and the second is used only to reach the registry
                            // object.
                            Object owner = ReflectionAccess.field(5997620140501250924L, key).get(this);
                            Object sameOwner = ReflectionAccess.field(5997620140501250924L, key).get(this);
                            Object registry = ReflectionAccess.field(5785583061598947731L, key).get(sameOwner);
                            // The lookup takes the whole 64-bit lookup key as its single argument.
                            Object[] lookupArgs = ReflectionAccess.args(lookupKey);
                            Method lookupMethod = ReflectionAccess.method(5793511822384902922L, key);
                            Object entry;
                            try
                            {
                                entry = lookupMethod.invoke(registry, lookupArgs);
                            }
                            catch (InvocationTargetException ex)
                            {
                                throw ex.getTargetException();
                            }
                            // The status call combines the looked-up entry, the resolved provider
                            // and the result key, and runs on the owner object read above.
                            Object[] statusArgs = ReflectionAccess.args(entry, provider, resultKey);
                            Method statusMethod = ReflectionAccess.method(5786019842109141508L, key);
                            try
                            {
                                status = (SessionStatus) statusMethod.invoke(owner, statusArgs);
                                // Breaking out of resolveStatus skips the fallback assignment, so
                                // status holds the computed value only when this call returns
                                // normally.
                                break resolveStatus;
                            }
                            catch (InvocationTargetException ex)
                            {
                                throw ex.getTargetException();
                            }
                        }
                    }
                    // Fallback status is read from a static field (get is passed null), and used
                    // when a positive offset met a null provider or when the component was null.
                    status = (SessionStatus) ReflectionAccess.field(5786312853620253270L, key).get(null);
                }
                // statusResult starts as the guard array; with a non-negative length it is
                // replaced by the readiness call's Boolean result. Since guard is known to be
                // non-null here, the early return below does not trigger on that path.
                Object statusResult = guard;
                if (length >= 0)
                {
                    if (statusResult == null)
                    {
                        return;
                    }
                    // The readiness call takes the status key as its only argument and runs on the
                    // resolved status object.
                    Object[] readyArgs = ReflectionAccess.args(statusKey);
                    Method readyMethod = ReflectionAccess.method(5785272463487780947L, key);
                    try
                    {
                        statusResult = readyMethod.invoke(status, readyArgs);
                    }
                    catch (InvocationTargetException ex)
                    {
                        throw ex.getTargetException();
                    }
                }
                // Unboxing requires the readiness call to return a non-null Boolean.
                boolean ready = (Boolean) statusResult;
                // A ready status means nothing needs deferring, so control leaves the block and
                // the superclass start runs with the repacked arguments.
                if (ready)
                {
                    break delegate;
                }
                // When the status is not ready, the start is replaced by scheduling applyResult
                // through a method of the Application instance returned by ApplicationManager.
                Application application = ApplicationManager.getApplication();
                // The method reference captures this, so applyResult later runs on this same
                // instance with its fields as they are at that time.
                Object[] laterArgs = ReflectionAccess.args((Runnable) this::applyResult);
                Method laterMethod = ReflectionAccess.method(5775776494361639057L, key);
                try
                {
                    // Returning right after the hand-off means the superclass start does not run
                    // on this path; the deferred applyResult takes its place.
                    laterMethod.invoke(application, laterArgs);
                    return;
                }
                catch (InvocationTargetException ex)
                {
                    throw ex.getTargetException();
                }
            }
            // Reached only by leaving the delegate block, which happens on a disabled request, a
            // failed field check or a ready status.
            superScheduleStart((char)superHigh, disabled, superMiddle, superLow);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides between passing the node or null to the superclass during construction. It returns
     * true when the first static predicate accepts the node; otherwise it returns the second
     * predicate's answer.
     */
    private static boolean isEnabledFor(char keyHigh, int keyMiddle, int keyLow, String node)
    {
        try
        {
            // Rebuilds the full 64-bit key from the three parts; with the constructor's arguments
            // this gives exactly key ^ 0x28172df29de8L.
            long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
            long checkKey = key ^ 0x1fa80bd0f0a3L;
            int checkHigh = (int)(checkKey >>> 48);
            int checkMiddle = (int)(checkKey << 16 >>> 32);
            int checkLow = (int)(checkKey << 48 >>> 48);
            long filterKey = key ^ 0x6db404f1d1b5L;
            // The guard is read once; when it is null, only the first predicate decides and the
            // second is never called.
            String[] guard = BaseSession.flowGuard();
            boolean result;
            Object[] checkArgs = ReflectionAccess.args((char)checkHigh, node, checkMiddle, checkLow);
            Method checkMethod = ReflectionAccess.method(6527988008904153340L, key);
            try
            {
                // The result is unboxed, so the predicate must return a non-null Boolean.
                result = (Boolean) checkMethod.invoke(null, checkArgs);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
            // With a null guard the first result is returned as is, whether true or false.
            if (guard == null)
            {
                return result;
            }
            // A true first result short-circuits, so the filter predicate runs only for a node the
            // first check rejected.
            if (result)
            {
                return true;
            }
            Object[] filterArgs = ReflectionAccess.args(node, filterKey);
            Method filterMethod = ReflectionAccess.method(6528082531858785328L, key);
            try
            {
                // The second predicate gets the node and the whole filter key, the same argument
                // shape as matchesFilter.
                result = (Boolean) filterMethod.invoke(null, filterArgs);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
            if (guard == null)
            {
                return result;
            }
            if (result)
            {
                return true;
            }
            // Reached only when both predicates returned false with a non-null guard.
            return false;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes its key as char, int, int so it can be called with the split form used elsewhere, and
     * rebuilds the 64-bit key before any lookup.
     */
    private static boolean checkCondition(char keyHigh, String node, int keyMiddle, int keyLow)
    {
        try
        {
            long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
            // The first argument is a string from the decoded table, selected by fixed values and
            // the low 32 bits of the key; the second is the node.
            Object[] args = ReflectionAccess.args(decodeString2(-266072100 - -24355, -266072100 - 3529, (int)key), node);
            Method method = ReflectionAccess.method(-6235625644762473382L, key);
            try
            {
                // Returns the static predicate's Boolean unboxed; a null return would raise
                // NullPointerException.
                return (Boolean) method.invoke(null, args);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as checkCondition, but it receives the 64-bit key directly and passes the
     * filter string as the predicate's second argument.
     */
    private static boolean matchesFilter(String filter, long key)
    {
        try
        {
            // Casting key to int keeps only its low 32 bits, which become the context that picks
            // and decodes the table entry.
            Object[] args = ReflectionAccess.args(decodeString2(-16383750 + -(char) -20206, -16383750 + -(char) -14287, (int)key), filter);
            Method method = ReflectionAccess.method(-8619632815451079348L, key);
            try
            {
                return (Boolean) method.invoke(null, args);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the deferred work scheduled by scheduleStart. It reads an item from the owner, gets a
     * value from the owner's registry object, and passes both along with a boolean field of this
     * to an update call on the item.
     */
    private void applyResult()
    {
        try
        {
            // The key is fixed because a Runnable receives no arguments; every derived key below
            // comes from this constant, not from the caller.
            long key = 46713096574880L;
            long itemKey = key ^ 0x5a716826d756L;
            long iconKey = key ^ 0x54a0490a5048L;
            int iconHigh = (int)(iconKey >>> 48);
            int iconMiddle = (int)(iconKey << 16 >>> 32);
            int iconLow = (int)(iconKey << 48 >>> 48);
            long updateKey = key ^ 0x62cb74c0246bL;
            // Reads the same kind of owner object that scheduleStart uses, through a field id
            // valid for this fixed key.
            Object owner = ReflectionAccess.field(1538214981919077647L, key).get(this);
            Object[] itemArgs = ReflectionAccess.args(itemKey);
            Method itemMethod = ReflectionAccess.method(1605939567882319065L, key);
            Object item;
            try
            {
                // The item is obtained from the owner using the whole 64-bit item key as its
                // single argument.
                item = itemMethod.invoke(owner, itemArgs);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
            // The owner is read again rather than reused; the second read is used only to reach
            // the registry object.
            Object sameOwner = ReflectionAccess.field(1538214981919077647L, key).get(this);
            Object registry = ReflectionAccess.field(1596949353038680048L, key).get(sameOwner);
            // The registry call takes the icon key split into char, int and int, like the other
            // split-key calls in this class.
            Object[] iconArgs = ReflectionAccess.args((char)iconHigh, iconMiddle, iconLow);
            Method iconMethod = ReflectionAccess.method(1600025794760440657L, key);
            Object icon;
            try
            {
                icon = iconMethod.invoke(registry, iconArgs);
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
            // Update arguments are, in order, the registry result, the update key, a literal
            // false, and a boolean read from this at the moment applyResult runs.
            Object[] updateArgs = ReflectionAccess.args(icon, updateKey, false,
                    ReflectionAccess.field(1538178772492342615L, key).getBoolean(this));
            Method updateMethod = ReflectionAccess.method(1596342498541660956L, key);
            try
            {
                // The update runs on the item; its return value is ignored and the method returns
                // straight away.
                updateMethod.invoke(item, updateArgs);
                return;
            }
            catch (InvocationTargetException ex)
            {
                throw ex.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decodeString2(int slotKey, int charKey, int context) {
        // Only the low 16 bits of the mixed value are kept, but the tables hold seven entries, so
        // the inputs must produce a slot from 0 to 6 or the array access throws.
        int slot = (slotKey ^ context ^ 0xffffc63d) & 65535;
        // The cache is keyed by slot alone. Once a slot is filled, later calls get that string
        // whatever charKey or context they pass.
        if (DeferredUiTask.$decodedStrings[slot] == null) {
            // Decoding works on a copy of the stored characters, so the encoded table is never
            // changed.
            char[] chars = DeferredUiTask.$encodedStrings[slot].toCharArray();
            // A byte value of 255 has no case below, so it keeps this initial seed.
            int seed = 96;
            // The low byte of the first encoded character picks the seed, so the choice depends
            // only on the stored entry, not on the caller's keys.
            switch (((int)(chars[0] & 255))) {
                case 0: {
                    seed = 232;
                    break;
                }
                case 1: {
                    seed = 117;
                    break;
                }
                case 2: {
                    seed = 140;
                    break;
                }
                case 3: {
                    seed = 28;
                    break;
                }
                case 4: {
                    seed = 209;
                    break;
                }
                case 5: {
                    seed = 245;
                    break;
                }
                case 6: {
                    seed = 254;
                    break;
                }
                case 7: {
                    seed = 197;
                    break;
                }
                case 8: {
                    seed = 205;
                    break;
                }
                case 9: {
                    seed = 139;
                    break;
                }
                case 10: {
                    seed = 42;
                    break;
                }
                case 11: {
                    seed = 227;
                    break;
                }
                case 12: {
                    seed = 166;
                    break;
                }
                case 13: {
                    seed = 241;
                    break;
                }
                case 14: {
                    seed = 57;
                    break;
                }
                case 15: {
                    seed = 107;
                    break;
                }
                case 16: {
                    seed = 138;
                    break;
                }
                case 17: {
                    seed = 225;
                    break;
                }
                case 18: {
                    seed = 175;
                    break;
                }
                case 19: {
                    seed = 181;
                    break;
                }
                case 20: {
                    seed = 103;
                    break;
                }
                case 21: {
                    seed = 171;
                    break;
                }
                case 22: {
                    seed = 196;
                    break;
                }
                case 23: {
                    seed = 2;
                    break;
                }
                case 24: {
                    seed = 21;
                    break;
                }
                case 25: {
                    seed = 3;
                    break;
                }
                case 26: {
                    seed = 132;
                    break;
                }
                case 27: {
                    seed = 255;
                    break;
                }
                case 28: {
                    seed = 128;
                    break;
                }
                case 29: {
                    seed = 145;
                    break;
                }
                case 30: {
                    seed = 242;
                    break;
                }
                case 31: {
                    seed = 30;
                    break;
                }
                case 32: {
                    seed = 109;
                    break;
                }
                case 33: {
                    seed = 253;
                    break;
                }
                case 34: {
                    seed = 210;
                    break;
                }
                case 35: {
                    seed = 48;
                    break;
                }
                case 36: {
                    seed = 71;
                    break;
                }
                case 37: {
                    seed = 228;
                    break;
                }
                case 38: {
                    seed = 156;
                    break;
                }
                case 39: {
                    seed = 70;
                    break;
                }
                case 40: {
                    seed = 32;
                    break;
                }
                case 41: {
                    seed = 152;
                    break;
                }
                case 42: {
                    seed = 213;
                    break;
                }
                case 43: {
                    seed = 116;
                    break;
                }
                case 44: {
                    seed = 36;
                    break;
                }
                case 45: {
                    seed = 174;
                    break;
                }
                case 46: {
                    seed = 60;
                    break;
                }
                case 47: {
                    seed = 201;
                    break;
                }
                case 48: {
                    seed = 127;
                    break;
                }
                case 49: {
                    seed = 162;
                    break;
                }
                case 50: {
                    seed = 98;
                    break;
                }
                case 51: {
                    seed = 178;
                    break;
                }
                case 52: {
                    seed = 153;
                    break;
                }
                case 53: {
                    seed = 64;
                    break;
                }
                case 54: {
                    seed = 190;
                    break;
                }
                case 55: {
                    seed = 91;
                    break;
                }
                case 56: {
                    seed = 143;
                    break;
                }
                case 57: {
                    seed = 52;
                    break;
                }
                case 58: {
                    seed = 131;
                    break;
                }
                case 59: {
                    seed = 49;
                    break;
                }
                case 60: {
                    seed = 243;
                    break;
                }
                case 61: {
                    seed = 82;
                    break;
                }
                case 62: {
                    seed = 189;
                    break;
                }
                case 63: {
                    seed = 6;
                    break;
                }
                case 64: {
                    seed = 194;
                    break;
                }
                case 65: {
                    seed = 216;
                    break;
                }
                case 66: {
                    seed = 172;
                    break;
                }
                case 67: {
                    seed = 147;
                    break;
                }
                case 68: {
                    seed = 61;
                    break;
                }
                case 69: {
                    seed = 220;
                    break;
                }
                case 70: {
                    seed = 204;
                    break;
                }
                case 71: {
                    seed = 40;
                    break;
                }
                case 72: {
                    seed = 69;
                    break;
                }
                case 73: {
                    seed = 134;
                    break;
                }
                case 74: {
                    seed = 13;
                    break;
                }
                case 75: {
                    seed = 226;
                    break;
                }
                case 76: {
                    seed = 27;
                    break;
                }
                case 77: {
                    seed = 51;
                    break;
                }
                case 78: {
                    seed = 84;
                    break;
                }
                case 79: {
                    seed = 65;
                    break;
                }
                case 80: {
                    seed = 76;
                    break;
                }
                case 81: {
                    seed = 169;
                    break;
                }
                case 82: {
                    seed = 115;
                    break;
                }
                case 83: {
                    seed = 183;
                    break;
                }
                case 84: {
                    seed = 249;
                    break;
                }
                case 85: {
                    seed = 11;
                    break;
                }
                case 86: {
                    seed = 19;
                    break;
                }
                case 87: {
                    seed = 230;
                    break;
                }
                case 88: {
                    seed = 184;
                    break;
                }
                case 89: {
                    seed = 135;
                    break;
                }
                case 90: {
                    seed = 1;
                    break;
                }
                case 91: {
                    seed = 198;
                    break;
                }
                case 92: {
                    seed = 73;
                    break;
                }
                case 93: {
                    seed = 146;
                    break;
                }
                case 94: {
                    seed = 0;
                    break;
                }
                case 95: {
                    seed = 38;
                    break;
                }
                case 96: {
                    seed = 99;
                    break;
                }
                case 97: {
                    seed = 26;
                    break;
                }
                case 98: {
                    seed = 244;
                    break;
                }
                case 99: {
                    seed = 141;
                    break;
                }
                case 100: {
                    seed = 63;
                    break;
                }
                case 101: {
                    seed = 120;
                    break;
                }
                case 102: {
                    seed = 43;
                    break;
                }
                case 103: {
                    seed = 104;
                    break;
                }
                case 104: {
                    seed = 182;
                    break;
                }
                case 105: {
                    seed = 94;
                    break;
                }
                case 106: {
                    seed = 200;
                    break;
                }
                case 107: {
                    seed = 212;
                    break;
                }
                case 108: {
                    seed = 185;
                    break;
                }
                case 109: {
                    seed = 87;
                    break;
                }
                case 110: {
                    seed = 93;
                    break;
                }
                case 111: {
                    seed = 168;
                    break;
                }
                case 112: {
                    seed = 158;
                    break;
                }
                case 113: {
                    seed = 217;
                    break;
                }
                case 114: {
                    seed = 78;
                    break;
                }
                case 115: {
                    seed = 10;
                    break;
                }
                case 116: {
                    seed = 176;
                    break;
                }
                case 117: {
                    seed = 14;
                    break;
                }
                case 118: {
                    seed = 59;
                    break;
                }
                case 119: {
                    seed = 23;
                    break;
                }
                case 120: {
                    seed = 155;
                    break;
                }
                case 121: {
                    seed = 55;
                    break;
                }
                case 122: {
                    seed = 193;
                    break;
                }
                case 123: {
                    seed = 240;
                    break;
                }
                case 124: {
                    seed = 41;
                    break;
                }
                case 125: {
                    seed = 235;
                    break;
                }
                case 126: {
                    seed = 123;
                    break;
                }
                case 127: {
                    seed = 118;
                    break;
                }
                case 128: {
                    seed = 179;
                    break;
                }
                case 129: {
                    seed = 90;
                    break;
                }
                case 130: {
                    seed = 251;
                    break;
                }
                case 131: {
                    seed = 7;
                    break;
                }
                case 132: {
                    seed = 130;
                    break;
                }
                case 133: {
                    seed = 37;
                    break;
                }
                case 134: {
                    seed = 54;
                    break;
                }
                case 135: {
                    seed = 202;
                    break;
                }
                case 136: {
                    seed = 4;
                    break;
                }
                case 137: {
                    seed = 211;
                    break;
                }
                case 138: {
                    seed = 16;
                    break;
                }
                case 139: {
                    seed = 199;
                    break;
                }
                case 140: {
                    seed = 170;
                    break;
                }
                case 141: {
                    seed = 102;
                    break;
                }
                case 142: {
                    seed = 95;
                    break;
                }
                case 143: {
                    seed = 219;
                    break;
                }
                case 144: {
                    seed = 74;
                    break;
                }
                case 145: {
                    seed = 25;
                    break;
                }
                case 146: {
                    seed = 238;
                    break;
                }
                case 147: {
                    seed = 29;
                    break;
                }
                case 148: {
                    seed = 252;
                    break;
                }
                case 149: {
                    seed = 8;
                    break;
                }
                case 150: {
                    seed = 206;
                    break;
                }
                case 151: {
                    seed = 165;
                    break;
                }
                case 152: {
                    seed = 18;
                    break;
                }
                case 153: {
                    seed = 150;
                    break;
                }
                case 154: {
                    seed = 106;
                    break;
                }
                case 155: {
                    seed = 191;
                    break;
                }
                case 156: {
                    seed = 149;
                    break;
                }
                case 157: {
                    seed = 136;
                    break;
                }
                case 158: {
                    seed = 72;
                    break;
                }
                case 159: {
                    seed = 44;
                    break;
                }
                case 160: {
                    seed = 157;
                    break;
                }
                case 161: {
                    seed = 188;
                    break;
                }
                case 162: {
                    seed = 22;
                    break;
                }
                case 163: {
                    seed = 101;
                    break;
                }
                case 164: {
                    seed = 250;
                    break;
                }
                case 165: {
                    seed = 218;
                    break;
                }
                case 166: {
                    seed = 233;
                    break;
                }
                case 167: {
                    seed = 39;
                    break;
                }
                case 168: {
                    seed = 187;
                    break;
                }
                case 169: {
                    seed = 46;
                    break;
                }
                case 170: {
                    seed = 66;
                    break;
                }
                case 171: {
                    seed = 15;
                    break;
                }
                case 172: {
                    seed = 144;
                    break;
                }
                case 173: {
                    seed = 124;
                    break;
                }
                case 174: {
                    seed = 88;
                    break;
                }
                case 175: {
                    seed = 129;
                    break;
                }
                case 176: {
                    seed = 113;
                    break;
                }
                case 177: {
                    seed = 180;
                    break;
                }
                case 178: {
                    seed = 85;
                    break;
                }
                case 179: {
                    seed = 89;
                    break;
                }
                case 180: {
                    seed = 222;
                    break;
                }
                case 181: {
                    seed = 97;
                    break;
                }
                case 182: {
                    seed = 231;
                    break;
                }
                case 183: {
                    seed = 62;
                    break;
                }
                case 184: {
                    seed = 68;
                    break;
                }
                case 185: {
                    seed = 151;
                    break;
                }
                case 186: {
                    seed = 119;
                    break;
                }
                case 187: {
                    seed = 92;
                    break;
                }
                case 188: {
                    seed = 223;
                    break;
                }
                case 189: {
                    seed = 236;
                    break;
                }
                case 190: {
                    seed = 234;
                    break;
                }
                case 191: {
                    seed = 192;
                    break;
                }
                case 192: {
                    seed = 110;
                    break;
                }
                case 193: {
                    seed = 161;
                    break;
                }
                case 194: {
                    seed = 20;
                    break;
                }
                case 195: {
                    seed = 248;
                    break;
                }
                case 196: {
                    seed = 77;
                    break;
                }
                case 197: {
                    seed = 137;
                    break;
                }
                case 198: {
                    seed = 111;
                    break;
                }
                case 199: {
                    seed = 239;
                    break;
                }
                case 200: {
                    seed = 122;
                    break;
                }
                case 201: {
                    seed = 17;
                    break;
                }
                case 202: {
                    seed = 9;
                    break;
                }
                case 203: {
                    seed = 79;
                    break;
                }
                case 204: {
                    seed = 195;
                    break;
                }
                case 205: {
                    seed = 121;
                    break;
                }
                case 206: {
                    seed = 24;
                    break;
                }
                case 207: {
                    seed = 100;
                    break;
                }
                case 208: {
                    seed = 237;
                    break;
                }
                case 209: {
                    seed = 203;
                    break;
                }
                case 210: {
                    seed = 154;
                    break;
                }
                case 211: {
                    seed = 5;
                    break;
                }
                case 212: {
                    seed = 67;
                    break;
                }
                case 213: {
                    seed = 229;
                    break;
                }
                case 214: {
                    seed = 142;
                    break;
                }
                case 215: {
                    seed = 246;
                    break;
                }
                case 216: {
                    seed = 33;
                    break;
                }
                case 217: {
                    seed = 81;
                    break;
                }
                case 218: {
                    seed = 173;
                    break;
                }
                case 219: {
                    seed = 45;
                    break;
                }
                case 220: {
                    seed = 125;
                    break;
                }
                case 221: {
                    seed = 50;
                    break;
                }
                case 222: {
                    seed = 53;
                    break;
                }
                case 223: {
                    seed = 148;
                    break;
                }
                case 224: {
                    seed = 207;
                    break;
                }
                case 225: {
                    seed = 214;
                    break;
                }
                case 226: {
                    seed = 80;
                    break;
                }
                case 227: {
                    seed = 164;
                    break;
                }
                case 228: {
                    seed = 114;
                    break;
                }
                case 229: {
                    seed = 31;
                    break;
                }
                case 230: {
                    seed = 159;
                    break;
                }
                case 231: {
                    seed = 35;
                    break;
                }
                case 232: {
                    seed = 126;
                    break;
                }
                case 233: {
                    seed = 224;
                    break;
                }
                case 234: {
                    seed = 83;
                    break;
                }
                case 235: {
                    seed = 208;
                    break;
                }
                case 236: {
                    seed = 58;
                    break;
                }
                case 237: {
                    seed = 47;
                    break;
                }
                case 238: {
                    seed = 163;
                    break;
                }
                case 239: {
                    seed = 177;
                    break;
                }
                case 240: {
                    seed = 112;
                    break;
                }
                case 241: {
                    seed = 56;
                    break;
                }
                case 242: {
                    seed = 108;
                    break;
                }
                case 243: {
                    seed = 247;
                    break;
                }
                case 244: {
                    seed = 75;
                    break;
                }
                case 245: {
                    seed = 215;
                    break;
                }
                case 246: {
                    seed = 186;
                    break;
                }
                case 247: {
                    seed = 12;
                    break;
                }
                case 248: {
                    seed = 133;
                    break;
                }
                case 249: {
                    seed = 167;
                    break;
                }
                case 250: {
                    seed = 221;
                    break;
                }
                case 251: {
                    seed = 105;
                    break;
                }
                case 252: {
                    seed = 34;
                    break;
                }
                case 253: {
                    seed = 160;
                    break;
                }
                case 254: {
                    seed = 86;
                    break;
                }
            }

            // The even key is the low byte of charKey ^ context minus the seed, wrapped into
            // 0..255. Example: low byte 10 and seed 20 give -10, which becomes 246.
            int evenKey = ((charKey ^ context) & 255) - seed;
            if(evenKey < 0) {
                evenKey += 256;
            }

            // The odd key is the second byte of charKey ^ context minus the seed, wrapped the same
            // way.
            int oddKey = (((charKey ^ context) & 65535) >>> 8) - seed;
            if(oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate running keys, so the two interleaved streams are
            // decoded independently.
            int pos = 0;
            while(pos < chars.length) {
                if(pos % 2 == 0) {
                    // After each character, the key is rotated right by three bits within eight
                    // bits and mixed with the decoded character. Example: key 1 rotates to 32
                    // before the XOR, so each key depends on all earlier output and decoding must
                    // run in order from position 0.
                    chars[pos] = ((char)(chars[pos] ^ evenKey));
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
                }
                else {
                    chars[pos] = ((char)(chars[pos] ^ oddKey));
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
                }

                ++pos;
            }
            // The decoded text is interned before caching, so equal strings share one instance.
            DeferredUiTask.$decodedStrings[slot] = new String(chars).intern();
        }

        // Returns the cached entry, whether it was decoded by this call or an earlier one.
        return DeferredUiTask.$decodedStrings[slot];
    }

    /**
     * Type erasure turns the cast into a no-op, so any Throwable, checked or not, is thrown
     * without being declared. The RuntimeException return type lets callers write "throw
     * rethrow(x)" so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Calls the superclass implementation directly, skipping this class's override, so
     * scheduleStart can delegate without calling itself again.
     */
    private void superScheduleStart(char channel, boolean disabled, int offset, int length)
    {
        super.scheduleStart(channel, disabled, offset, length);
    }

    /**
     * Encoded entries, filled once by the static initializer; decodeString2 only reads them.
     */
    private static final String[] $encodedStrings;
    /**
     * Decoded entries, filled lazily slot by slot; allocated with the same size as the encoded
     * table.
     */
    private static final String[] $decodedStrings;
    static {
        // Both tables are fixed at seven entries; count grows by one for each chunk decoded,
        // across both phases.
        String[] table = new String[7];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Holds the length of the next chunk; it starts as a character constant, and after each
        // chunk it is read from the character that follows the chunk in the data.
        char chunkLength = ')';
        int pos = -1;
        // The outer loop restarts with key 69 for each chunk of the first source. The inner loop
        // stays in place for the second source, with key 67 set at its end.
        loop: while(true) {
            // Each chunk in the first source is decoded with this key; it is reset at every pass
            // through the outer loop.
            int key = 69;
            ++pos;
            // pos was just moved past the length character, so the chunk starts at the first
            // character after it.
            String chunk = data.substring(pos, pos + chunkLength);
            // phase -1 marks the first data source and 0 the second; it changes only after the
            // first source runs out.
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int i = 0;
                // the first character is decoded before the length is checked
                do {
                    int mask;
                    // The mask cycles through seven values by position, so position 8 uses the
                    // same mask as position 1.
                    switch(i % 7) {
                        case 0: {
                            mask = 29;
                            break;
                        }
                        case 1: {
                            mask = 47;
                            break;
                        }
                        case 2: {
                            mask = 91;
                            break;
                        }
                        case 3: {
                            mask = 11;
                            break;
                        }
                        case 4: {
                            mask = 30;
                            break;
                        }
                        case 5: {
                            mask = 40;
                            break;
                        }
                        default: {
                            mask = 1;
                            break;
                        }
                    }

                    // Each character is XORed with the segment key combined with the positional
                    // mask; there is no running state, so characters decode independently.
                    chars[i] = ((char)(chars[i] ^ (key ^ mask)));
                    i++;
                } while (i < chars.length);
                // Each decoded chunk is interned before being stored.
                String decoded = new String(chars).intern();

                // Both phases store the chunk and advance; they differ in what happens when their
                // source runs out.
                switch (phase) {
                    case 0:
                        // In phase 0, running out of data publishes the tables and ends
                        // initialisation.
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        // The tables are assigned only here, once both sources are fully consumed.
                        $encodedStrings = table;
                        $decodedStrings = new String[7];
                        break loop;
                    default:
                        // In the first phase, while data remains, the next length is read and the
                        // outer loop restarts with key 69.
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue loop;
                        }
                        // When the first source runs out, the data, its length, the first chunk
                        // length and the position are reset for the second source.
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '\u0016';
                        pos = -1;
                        break;
                }
                // From here on chunks use key 67, and pos is moved past the length character
                // before the next chunk is taken.
                key = 67;
                ++pos;
                chunk = data.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }
}
