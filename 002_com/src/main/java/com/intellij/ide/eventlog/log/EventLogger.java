package com.intellij.ide.eventlog.log;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.intellij.ide.eventlog.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Reports usage events; builders, fields and loggers are reached through keyed reflective lookups.
public class EventLogger
{
    private static final AtomicInteger sequenceCounter;
    private final long sessionId;
    private final int bufferSize;
    private volatile PendingEvent pendingEvent;
    private volatile Holder activeGroup;
    private static SessionContext[] sinks;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    
    EventLogger() {
        try {
            long key = 12708798339596L;
            Object[] timeArgs = ReflectionAccess.noArgs();
            Method timeMethod = ReflectionAccess.method(1983805244162879633L, key);
            long longValue;
            try {
                longValue = (Long) timeMethod.invoke(null, timeArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            sessionId = longValue;
            Object owner = ReflectionAccess.field(1794541108905656285L, key).get(null);
            Object[] sizeArgs = ReflectionAccess.noArgs();
            Method sizeMethod = ReflectionAccess.method(1794431188383989163L, key);
            int intValue;
            try {
                intValue = (Integer) sizeMethod.invoke(owner, sizeArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            bufferSize = intValue;
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private static void logVarargEvent(final VarargEventId varargEventId, final long key, final List list) {
        try {
            long callKey = key ^ 0x1b8497f7d4c6L;
            Object[] args = ReflectionAccess.args((char) (int) (callKey >>> 48), (int) (callKey << 16 >>> 32), (int) (callKey << 48 >>> 48),
                    (Runnable) () -> varargEventId.log(list));
            Method method = ReflectionAccess.method(-8544495565352316094L, key);
            try {
                method.invoke(null, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @NotNull
    private EventRecord createEventRecord(final long key) {
        try {
            long fieldKey = key ^ 0x41eb179a13b9L;
            try {
                EventRecord builder = new EventRecord();
                Object[] sizeArgs = ReflectionAccess.args(ReflectionAccess.field(-3185289053258358079L, key).get(null),
                        Integer.valueOf(ReflectionAccess.field(-3185162340658868472L, key).getInt(this)), fieldKey);
                Method sizeMethod = ReflectionAccess.method(-3186083728795640490L, key);
                Object withSize;
                try {
                    withSize = sizeMethod.invoke(builder, sizeArgs);
                }
                catch (final InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
                EventField durationField = (EventField) ReflectionAccess.field(-3185175739489236144L, key).get(null);
                Object[] timeArgs = ReflectionAccess.noArgs();
                Method timeMethod = ReflectionAccess.method(-3410350921031648323L, key);
                long now;
                try {
                    now = (Long) timeMethod.invoke(null, timeArgs);
                }
                catch (final InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
                Object[] durationArgs = ReflectionAccess.args(durationField, Long.valueOf(now - ReflectionAccess.field(-3185081206663981495L, key).getLong(this)), fieldKey);
                Method durationMethod = ReflectionAccess.method(-3186083728795640490L, key);
                EventRecord result;
                try {
                    result = (EventRecord) durationMethod.invoke(withSize, durationArgs);
                }
                catch (final InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
                if (key > 0L && result == null) {
                    Object[] failArgs = ReflectionAccess.args(0);
                    Method failMethod = ReflectionAccess.method(-3184973970071892851L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
                return result;
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void flush(final long key) {
        try {
            long callKey = key ^ 0x5a87a1731952L;
            Object[] args = ReflectionAccess.args((char) (int) (callKey >>> 48), (int) (callKey << 16 >>> 32), (int) (callKey << 48 >>> 48));
            Method method = ReflectionAccess.method(-4794445305992989588L, key);
            try {
                method.invoke(null, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logTriState(final boolean firstFlag, final char keyHigh, final int keyMiddle, final boolean secondFlag, final boolean thirdFlag, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0xf6d7964ab3bL;
            long fieldKey = key ^ 0x4e866efeb882L;
            long buildKey = key ^ 0x72ec2421a8ffL;
            long logKey = key ^ 0x145d3a93f171L;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(8715032934163414277L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] firstArgs = ReflectionAccess.args(ReflectionAccess.field(8716713995480024202L, key).get(null), Boolean.valueOf(firstFlag), fieldKey);
            Method firstMethod = ReflectionAccess.method(8715537130079614573L, key);
            Object withFirst;
            try {
                withFirst = firstMethod.invoke(created, firstArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] secondArgs = ReflectionAccess.args(ReflectionAccess.field(8716172238054592572L, key).get(null), Boolean.valueOf(secondFlag), fieldKey);
            Method secondMethod = ReflectionAccess.method(8715537130079614573L, key);
            Object withSecond;
            try {
                withSecond = secondMethod.invoke(withFirst, secondArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] thirdArgs = ReflectionAccess.args(ReflectionAccess.field(8716266523621525515L, key).get(null), Boolean.valueOf(thirdFlag), fieldKey);
            Method thirdMethod = ReflectionAccess.method(8715537130079614573L, key);
            Object withThird;
            try {
                withThird = thirdMethod.invoke(withSecond, thirdArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(8715147029439109994L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withThird, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(8716325139986145817L, key).get(null), logKey, pairs);
            Method logMethod = ReflectionAccess.method(8715201987366490144L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logFlaggedEvent(final char keyHigh, final int keyMiddle, final boolean firstFlag, final int keyLow, final boolean secondFlag) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x7cb5570cf53bL;
            long fieldKey = key ^ 0x3d5e4096e682L;
            long buildKey = key ^ 0x1340a49f6ffL;
            long logKey = key ^ 0x678514fbaf71L;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(2806437045420663557L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] firstArgs = ReflectionAccess.args(ReflectionAccess.field(2804427373627279516L, key).get(null), Boolean.valueOf(firstFlag), fieldKey);
            Method firstMethod = ReflectionAccess.method(2806794868787456109L, key);
            Object withFirst;
            try {
                withFirst = firstMethod.invoke(created, firstArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] secondArgs = ReflectionAccess.args(ReflectionAccess.field(2804364342176664265L, key).get(null), Boolean.valueOf(secondFlag), fieldKey);
            Method secondMethod = ReflectionAccess.method(2806794868787456109L, key);
            Object withSecond;
            try {
                withSecond = secondMethod.invoke(withFirst, secondArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(2806340514430616938L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withSecond, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(2804578994108898151L, key).get(null), logKey, pairs);
            Method logMethod = ReflectionAccess.method(2806566997103103520L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logStartEvent(final long key) {
        try {
            long createKey = key ^ 0x20b705922b9dL;
            long buildKey = key ^ 0x5d3658d72859L;
            long logKey = key ^ 0x3b87466571d7L;
            Object eventId = ReflectionAccess.field(-555910261070378234L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-552768896749961821L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-552742267388798004L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-552621337849065338L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logStopEvent(final long key) {
        try {
            long createKey = key ^ 0x592e0123ed4eL;
            long buildKey = key ^ 0x24af5c66ee8aL;
            long logKey = key ^ 0x421e42d4b704L;
            Object eventId = ReflectionAccess.field(4510975568233097279L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(4505660133617220464L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(4505634063708822815L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(4505790177503172181L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logPauseEvent(final long key) {
        try {
            long createKey = key ^ 0x92d68343769L;
            long buildKey = key ^ 0x74ac357134adL;
            long logKey = key ^ 0x121d2bc36d23L;
            Object eventId = ReflectionAccess.field(-1964235017797235468L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-1972574405150940841L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-1972459760152983752L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-1972409200246879118L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logResumeEvent(final long key) {
        try {
            long createKey = key ^ 0x49af117711f9L;
            long buildKey = key ^ 0x342e4c32123dL;
            long logKey = key ^ 0x529f52804bb3L;
            Object eventId = ReflectionAccess.field(-4454710144094638313L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-4453986888466806841L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-4454012966964600408L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-4453821668790261022L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logSimpleEvent(final boolean firstFlag, final long key, final boolean secondFlag) {
        try {
            Object[] args = ReflectionAccess.args(key ^ 0x7d983b8d427fL, firstFlag, secondFlag, null);
            Method method = ReflectionAccess.method(7014960539828344639L, key);
            try {
                method.invoke(this, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logSetEvent(final long key, final boolean firstFlag, @Nullable final boolean secondFlag, @Nullable final Set values) {
        try {
            long createKey = key ^ 0x213a200ff0f3L;
            long fieldKey = key ^ 0x60d13795e34aL;
            long buildKey = key ^ 0x5cbb7d4af337L;
            long logKey = key ^ 0x3a0a63f8aab9L;
            String[] markers = EventSession.getMarkers();
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(2538387591939008205L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] firstArgs = ReflectionAccess.args(ReflectionAccess.field(2536727577313922555L, key).get(null), Boolean.valueOf(firstFlag), fieldKey);
            Method firstMethod = ReflectionAccess.method(2538869657737375141L, key);
            Object withFirst;
            try {
                withFirst = firstMethod.invoke(created, firstArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] secondArgs = ReflectionAccess.args(ReflectionAccess.field(2536807994177103488L, key).get(null), Boolean.valueOf(secondFlag), fieldKey);
            Method secondMethod = ReflectionAccess.method(2538869657737375141L, key);
            EventRecord builder;
            String[] currentMarkers;
            try {
                builder = (EventRecord) secondMethod.invoke(withFirst, secondArgs);
                currentMarkers = markers;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object eventId;
            resolved: {
                valuesAdded: {
                    IllegalStateException failure;
                    try {
                        if (currentMarkers == null) {
                            return;
                        }
                        eventId = values;
                        if (key <= 0L) {
                            break resolved;
                        }
                        if (eventId == null) {
                            break valuesAdded;
                        }
                    }
                    catch (final IllegalStateException caught) {
                        try {
                            throw wrapIllegalState(caught);
                        }
                        catch (final IllegalStateException rethrown) {
                            failure = rethrown;
                            throw wrapIllegalState(failure);
                        }
                    }
                    try {
                        Object firstField = ReflectionAccess.field(2536871541868687206L, key).get(null);
                        Object[] firstContainsArgs = ReflectionAccess.args(ReflectionAccess.field(2538585802554561759L, key).get(null));
                        Method firstContains = ReflectionAccess.method(2310880744447068263L, key);
                        boolean hasFirst;
                        try {
                            hasFirst = (Boolean) firstContains.invoke(values, firstContainsArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object[] firstFieldArgs = ReflectionAccess.args(firstField, Boolean.valueOf(hasFirst), fieldKey);
                        Method firstAdd = ReflectionAccess.method(2538869657737375141L, key);
                        try {
                            firstAdd.invoke(builder, firstFieldArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object secondField = ReflectionAccess.field(2538628604412343975L, key).get(null);
                        Object[] secondContainsArgs = ReflectionAccess.args(ReflectionAccess.field(2538064920843040744L, key).get(null));
                        Method secondContains = ReflectionAccess.method(2310880744447068263L, key);
                        boolean hasSecond;
                        try {
                            hasSecond = (Boolean) secondContains.invoke(values, secondContainsArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object[] secondFieldArgs = ReflectionAccess.args(secondField, Boolean.valueOf(hasSecond), fieldKey);
                        Method secondAdd = ReflectionAccess.method(2538869657737375141L, key);
                        try {
                            secondAdd.invoke(builder, secondFieldArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object thirdField = ReflectionAccess.field(2538753381934979079L, key).get(null);
                        Object[] thirdContainsArgs = ReflectionAccess.args(ReflectionAccess.field(2538164049447789445L, key).get(null));
                        Method thirdContains = ReflectionAccess.method(2310880744447068263L, key);
                        boolean hasThird;
                        try {
                            hasThird = (Boolean) thirdContains.invoke(values, thirdContainsArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object[] thirdFieldArgs = ReflectionAccess.args(thirdField, Boolean.valueOf(hasThird), fieldKey);
                        Method thirdAdd = ReflectionAccess.method(2538869657737375141L, key);
                        try {
                            thirdAdd.invoke(builder, thirdFieldArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object fourthField = ReflectionAccess.field(2538813220760639292L, key).get(null);
                        Object[] fourthContainsArgs = ReflectionAccess.args(ReflectionAccess.field(2538210356481162221L, key).get(null));
                        Method fourthContains = ReflectionAccess.method(2310880744447068263L, key);
                        boolean hasFourth;
                        try {
                            hasFourth = (Boolean) fourthContains.invoke(values, fourthContainsArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object[] fourthFieldArgs = ReflectionAccess.args(fourthField, Boolean.valueOf(hasFourth), fieldKey);
                        Method fourthAdd = ReflectionAccess.method(2538869657737375141L, key);
                        try {
                            fourthAdd.invoke(builder, fourthFieldArgs);
                            break valuesAdded;
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    }
                    catch (final IllegalStateException caught) {
                        failure = caught;
                    }
                    throw wrapIllegalState(failure);
                }
                eventId = ReflectionAccess.field(2538277223204062044L, key).get(null);
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(2538414299633647778L, key);
            Object built;
            try {
                built = buildMethod.invoke(builder, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(2538535262374939624L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logToggleEvent(final char keyHigh, final int keyMiddle, final boolean flag, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x538459a5e220L;
            long fieldKey = key ^ 0x126f4e3ff199L;
            long buildKey = key ^ 0x2e0504e0e1e4L;
            long logKey = key ^ 0x48b41a52b86aL;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(3596503284571091998L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(3597428165364026769L, key).get(null), Boolean.valueOf(flag), fieldKey);
            Method flagMethod = ReflectionAccess.method(3596285101364625270L, key);
            Object withFlag;
            try {
                withFlag = flagMethod.invoke(created, flagArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(3596459538741826161L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withFlag, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(3597707600502180297L, key).get(null), logKey, pairs);
            Method logMethod = ReflectionAccess.method(3596620050834086203L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logWithContext(@NotNull final EventTarget target, @Nullable final EventMeta meta, final long key) {
        try {
            long createKey = key ^ 0x548fa1b83783L;
            long fieldKey = key ^ 0x1564b622243aL;
            long buildKey = key ^ 0x290efcfd3447L;
            long logKey = key ^ 0x4fbfe24f6dc9L;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(1);
                    Method failMethod = ReflectionAccess.method(-1995121559416079602L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId = ReflectionAccess.field(-1994045585516370888L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-1996678320925744707L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-1995858741346468551L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-1996337954644825387L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(created, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(-1995997163612369950L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(-1996337954644825387L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(withTarget, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-1996721986225027118L, key);
            Object built;
            try {
                built = buildMethod.invoke(withMeta, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-1996565873520898920L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logWithHandler(@NotNull final char keyHigh, final int keyMiddle, @NotNull final EventTarget target, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x36de716e5f4cL;
            long fieldKey = key ^ 0x773566f44cf5L;
            long buildKey = key ^ 0x4b5f2c2b5c88L;
            long logKey = key ^ 0x2dee32990506L;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(2);
                    Method failMethod = ReflectionAccess.method(-8322504970237537343L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId = ReflectionAccess.field(-8314430103916494692L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-8321176615922366094L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-8322041481703909898L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-8321254199365631462L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(created, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-8321150455806808291L, key);
            Object built;
            try {
                built = buildMethod.invoke(withTarget, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-8321060313775938473L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logWithHandlerAndMeta(@NotNull final long key, @NotNull @Nullable final EventTarget target, @Nullable final EventMeta meta) {
        try {
            long createKey = key ^ 0x6cb370824782L;
            long fieldKey = key ^ 0x2d586718543bL;
            long buildKey = key ^ 0x11322dc74446L;
            long logKey = key ^ 0x778333751dc8L;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(3);
                    Method failMethod = ReflectionAccess.method(-7760019092345615601L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId = ReflectionAccess.field(-7758798866327713485L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-7760995623611592260L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-7760703605600613064L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-7761200750415734060L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(created, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(-7760279283535643677L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(-7761200750415734060L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(withTarget, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-7761092136365049901L, key);
            Object built;
            try {
                built = buildMethod.invoke(withMeta, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-7760830436151591783L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logInputEvent(@Nullable final FusInputEvent inputEvent, @Nullable final long key, @Nullable @NotNull final EventMeta meta, @NotNull final EventTarget target) {
        try {
            long createKey = key ^ 0x62ed3f5b1135L;
            long fieldKey = key ^ 0x230628c1028cL;
            long buildKey = key ^ 0x1f6c621e12f1L;
            long logKey = key ^ 0x79dd7cac4b7fL;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(4);
                    Method failMethod = ReflectionAccess.method(-4397252793738142280L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId = ReflectionAccess.field(-4403232054739414143L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-4396522829569571061L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] inputArgs = ReflectionAccess.args(ReflectionAccess.field(-4403147768856977737L, key).get(null), inputEvent, fieldKey);
            Method inputMethod = ReflectionAccess.method(-4396178064784962461L, key);
            Object withInput;
            try {
                withInput = inputMethod.invoke(created, inputArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(-4396923612493140652L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(-4396178064784962461L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(withInput, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-4396780500727080049L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-4396178064784962461L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(withMeta, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-4396637434855857820L, key);
            Object built;
            try {
                built = buildMethod.invoke(withTarget, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-4396371370561394130L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void finishPending(final long key) {
        try {
            long finishKey = key ^ 0x3ead193480d6L;
            String[] markers = EventSession.getMarkers();
            PendingEvent pending;
            resolved: {
                IllegalStateException failure;
                try {
                    pending = (PendingEvent) ReflectionAccess.field(3060315612052466949L, key).get(this);
                    if (markers == null) {
                        break resolved;
                    }
                    if (pending == null) {
                        return;
                    }
                }
                catch (final IllegalStateException caught) {
                    try {
                        throw wrapIllegalState(caught);
                    }
                    catch (final IllegalStateException rethrown) {
                        failure = rethrown;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    pending = (PendingEvent) ReflectionAccess.field(3060315612052466949L, key).get(this);
                    break resolved;
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                }
                throw wrapIllegalState(failure);
            }
            Object[] args = ReflectionAccess.args(finishKey);
            Method method = ReflectionAccess.method(3061504056047903062L, key);
            PendingEvent receiver = pending;
            try {
                method.invoke(receiver, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void startEvent(@NotNull final EventTarget target, @Nullable final EventMeta meta, @Nullable final long key, @Nullable final String label, @Nullable final FusInputEvent inputEvent) {
        try {
            long pendingKey = key ^ 0x7fcd42fae1a7L;
            long createKey = key ^ 0x377dc7487353L;
            long fieldKey = key ^ 0x7696d0d260eaL;
            long buildKey = key ^ 0x4afc9a0d7097L;
            long logKey = key ^ 0x2c4d84bf2919L;
            EventSession.getMarkers();
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(5);
                    Method failMethod = ReflectionAccess.method(-6872628884375355426L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            PendingEvent pending = new PendingEvent(this, target, meta, label, inputEvent, pendingKey);
            ReflectionAccess.field(-6881089384083249156L, key).set(this, pending);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-6874115535918914195L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(-6873433295057400014L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(-6873629069692129787L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(created, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] labelArgs = ReflectionAccess.args(ReflectionAccess.field(-6881162364567919887L, key).get(null), label, fieldKey);
            Method labelMethod = ReflectionAccess.method(-6873629069692129787L, key);
            Object withLabel;
            try {
                withLabel = labelMethod.invoke(withMeta, labelArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] inputArgs = ReflectionAccess.args(ReflectionAccess.field(-6880737177476875055L, key).get(null), inputEvent, fieldKey);
            Method inputMethod = ReflectionAccess.method(-6873629069692129787L, key);
            Object withInput;
            try {
                withInput = inputMethod.invoke(withLabel, inputArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-6873290181678515735L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-6873629069692129787L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(withInput, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-6874089398348545278L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withTarget, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            try {
                Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(-6881069451485633789L, key).get(null), logKey, pairs);
                Method logMethod = ReflectionAccess.method(-6873999255108925368L, key);
                try {
                    logMethod.invoke(null, logArgs);
                }
                catch (final InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
                if (key > 0L && SessionContext.getMarkers() != null) {
                    EventSession.setMarkers(new String[1]);
                }
                return;
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void resetCurrentEvent(final long key, final boolean completed) {
        try {
            long finishKey = key ^ 0x55ab3e7dd30bL;
            String[] markers = EventSession.getMarkers();
            EventLogger owner;
            resolved: {
                finished: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (markers == null) {
                            break resolved;
                        }
                        if ((PendingEvent) ReflectionAccess.field(-7063597589743297916L, key).get(owner) == null) {
                            break finished;
                        }
                    }
                    catch (final IllegalStateException caught) {
                        try {
                            throw wrapIllegalState(caught);
                        }
                        catch (final IllegalStateException rethrown) {
                            failure = rethrown;
                            throw wrapIllegalState(failure);
                        }
                    }
                    try {
                        Object pending = ReflectionAccess.field(-7063597589743297916L, key).get(this);
                        Object[] args = ReflectionAccess.args(completed, finishKey);
                        Method method = ReflectionAccess.method(-7062327763246323658L, key);
                        try {
                            method.invoke(pending, args);
                            break finished;
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    }
                    catch (final IllegalStateException caught) {
                        failure = caught;
                    }
                    throw wrapIllegalState(failure);
                }
                owner = this;
            }
            ReflectionAccess.field(-7063597589743297916L, key).set(owner, null);
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void endGroup(final long key) {
        try {
            long callKey = key ^ 0x79010d7e7803L;
            String[] markers = EventSession.getMarkers();
            Holder group;
            resolved: {
                IllegalStateException failure;
                try {
                    group = (Holder) ReflectionAccess.field(-3746677091560785725L, key).get(this);
                    if (markers == null) {
                        break resolved;
                    }
                    if (group == null) {
                        return;
                    }
                }
                catch (final IllegalStateException caught) {
                    try {
                        throw wrapIllegalState(caught);
                    }
                    catch (final IllegalStateException rethrown) {
                        failure = rethrown;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    group = (Holder) ReflectionAccess.field(-3746677091560785725L, key).get(this);
                    break resolved;
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                }
                throw wrapIllegalState(failure);
            }
            Object[] args = ReflectionAccess.args(callKey);
            Method method = ReflectionAccess.method(-3746629008060033259L, key);
            Holder receiver = group;
            try {
                method.invoke(receiver, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void setGroupFlag(final long key, final boolean flag) {
        try {
            long callKey = key ^ 0x51d1ff4d3a9eL;
            String[] markers = EventSession.getMarkers();
            Holder group;
            resolved: {
                IllegalStateException failure;
                try {
                    group = (Holder) ReflectionAccess.field(-3328887341589404401L, key).get(this);
                    if (markers == null) {
                        break resolved;
                    }
                    if (group == null) {
                        return;
                    }
                }
                catch (final IllegalStateException caught) {
                    try {
                        throw wrapIllegalState(caught);
                    }
                    catch (final IllegalStateException rethrown) {
                        failure = rethrown;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    group = (Holder) ReflectionAccess.field(-3328887341589404401L, key).get(this);
                    break resolved;
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                }
                throw wrapIllegalState(failure);
            }
            Object[] args = ReflectionAccess.args(callKey, flag);
            Method method = ReflectionAccess.method(-3328749983073449069L, key);
            Holder receiver = group;
            try {
                method.invoke(receiver, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void closeGroup(final long key) {
        try {
            long callKey = key ^ 0x434cc118b35dL;
            String[] markers = EventSession.getMarkers();
            Holder group;
            resolved: {
                IllegalStateException failure;
                try {
                    group = (Holder) ReflectionAccess.field(-9070190055219153182L, key).get(this);
                    if (markers == null) {
                        break resolved;
                    }
                    if (group == null) {
                        return;
                    }
                }
                catch (final IllegalStateException caught) {
                    try {
                        throw wrapIllegalState(caught);
                    }
                    catch (final IllegalStateException rethrown) {
                        failure = rethrown;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    group = (Holder) ReflectionAccess.field(-9070190055219153182L, key).get(this);
                    break resolved;
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                }
                throw wrapIllegalState(failure);
            }
            Object[] args = ReflectionAccess.args(callKey);
            Method method = ReflectionAccess.method(-9069969764777380291L, key);
            Holder receiver = group;
            try {
                method.invoke(receiver, args);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void openGroup(final char keyHigh, final int keyMiddle, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long groupKey = key ^ 0x154dc560883fL;
            Holder group = new Holder(this, (char) (int) (groupKey >>> 48), (int) (groupKey << 16 >>> 32), (int) (groupKey << 48 >>> 48));
            ReflectionAccess.field(5537854416533223448L, key).set(this, group);
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void resetGroup(final long key, final boolean completed) {
        try {
            long finishKey = key ^ 0x6dc9fa1a64dfL;
            String[] markers = EventSession.getMarkers();
            EventLogger owner;
            resolved: {
                finished: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (markers == null) {
                            break resolved;
                        }
                        if ((Holder) ReflectionAccess.field(5630701241158367974L, key).get(owner) == null) {
                            break finished;
                        }
                    }
                    catch (final IllegalStateException caught) {
                        try {
                            throw wrapIllegalState(caught);
                        }
                        catch (final IllegalStateException rethrown) {
                            failure = rethrown;
                            throw wrapIllegalState(failure);
                        }
                    }
                    try {
                        Object group = ReflectionAccess.field(5630701241158367974L, key).get(this);
                        Object[] args = ReflectionAccess.args(completed, finishKey);
                        Method method = ReflectionAccess.method(5632702583001903495L, key);
                        try {
                            method.invoke(group, args);
                            break finished;
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    }
                    catch (final IllegalStateException caught) {
                        failure = caught;
                    }
                    throw wrapIllegalState(failure);
                }
                owner = this;
            }
            ReflectionAccess.field(5630701241158367974L, key).set(owner, null);
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logFullEvent(final char keyHigh, @NotNull final int keyMiddle, @NotNull final int keyLow, @Nullable final boolean flag, @NotNull final EventTarget target, @NotNull final EventData data, @Nullable final SessionEvent sessionEvent) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x1e98edb38f42L;
            long fieldKey = key ^ 0x5f73fa299cfbL;
            long buildKey = key ^ 0x6319b0f68c86L;
            long logKey = key ^ 0x5a8ae44d508L;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(6);
                    Method failMethod = ReflectionAccess.method(6669458951149208527L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId;
            resolved: {
                try {
                    eventId = data;
                    if (keyLow < 0) {
                        break resolved;
                    }
                    if (eventId == null) {
                        Object[] failArgs = ReflectionAccess.args(7);
                        Method failMethod = ReflectionAccess.method(6669458951149208527L, key);
                        try {
                            failMethod.invoke(null, failArgs);
                        }
                        catch (final InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    }
                }
                catch (final IllegalStateException ex) {
                    throw wrapIllegalState(ex);
                }
                eventId = ReflectionAccess.field(6668923139009696138L, key).get(null);
            }
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(6668447527810161020L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(6669528439933133043L, key).get(null), Boolean.valueOf(flag), fieldKey);
            Method flagMethod = ReflectionAccess.method(6668387536970732052L, key);
            Object withFlag;
            try {
                withFlag = flagMethod.invoke(created, flagArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(6668708566219933176L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(6668387536970732052L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(withFlag, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] dataArgs = ReflectionAccess.args(ReflectionAccess.field(6668801326673616615L, key).get(null), data, fieldKey);
            Method dataMethod = ReflectionAccess.method(6668387536970732052L, key);
            Object withData;
            try {
                withData = dataMethod.invoke(withTarget, dataArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] sessionArgs = ReflectionAccess.args(ReflectionAccess.field(6668894741555208961L, key).get(null), sessionEvent, fieldKey);
            Method sessionMethod = ReflectionAccess.method(6668387536970732052L, key);
            Object withSession;
            try {
                withSession = sessionMethod.invoke(withData, sessionArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(6668562185743236883L, key);
            Object built;
            try {
                built = buildMethod.invoke(withSession, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(6668581993767580761L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logHandlerEvent(final boolean flag, @NotNull final EventTarget target, final long key) {
        try {
            long createKey = key ^ 0x4b72da457feaL;
            long fieldKey = key ^ 0xa99cddf6c53L;
            long buildKey = key ^ 0x36f387007c2eL;
            long logKey = key ^ 0x504299b225a0L;
            try {
                if (target == null) {
                    Object[] failArgs = ReflectionAccess.args(8);
                    Method failMethod = ReflectionAccess.method(-6041868628465634457L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    }
                    catch (final InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
            }
            catch (final IllegalStateException ex) {
                throw wrapIllegalState(ex);
            }
            Object eventId = ReflectionAccess.field(-6042284162681132914L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-6042915527670486572L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(-6041938243952144293L, key).get(null), Boolean.valueOf(flag), fieldKey);
            Method flagMethod = ReflectionAccess.method(-6043115156597202244L, key);
            Object withFlag;
            try {
                withFlag = flagMethod.invoke(created, flagArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-6042609203047942832L, key).get(null), target, fieldKey);
            Method targetMethod = ReflectionAccess.method(-6043115156597202244L, key);
            Object withTarget;
            try {
                withTarget = targetMethod.invoke(withFlag, targetArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-6042942209640820805L, key);
            Object built;
            try {
                built = buildMethod.invoke(withTarget, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-6042746478757952271L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logRecordEvent(final char keyHigh, final boolean flag, final int keyMiddle, final int keyLow, final EventData data) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x4475ca83cab3L;
            long fieldKey = key ^ 0x59edd19d90aL;
            long buildKey = key ^ 0x39f497c6c977L;
            long logKey = key ^ 0x5f45897490f9L;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(1835867068441074829L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(1837387467425326338L, key).get(null), Boolean.valueOf(flag), fieldKey);
            Method flagMethod = ReflectionAccess.method(1836208399251412965L, key);
            Object withFlag;
            try {
                withFlag = flagMethod.invoke(created, flagArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] dataArgs = ReflectionAccess.args(ReflectionAccess.field(1836639154175777558L, key).get(null), data, fieldKey);
            Method dataMethod = ReflectionAccess.method(1836208399251412965L, key);
            EventRecord withData;
            try {
                withData = (EventRecord) dataMethod.invoke(withFlag, dataArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            EventRecord builder = withData;
            Object eventId = ReflectionAccess.field(1836385246550902416L, key).get(null);
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(1835822768531421922L, key);
            Object built;
            try {
                built = buildMethod.invoke(builder, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(1836014066983072168L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logTypedEvent(final boolean flag, final long key, @Nullable final EventData data, @Nullable final EventMeta meta) {
        try {
            long createKey = key ^ 0x4e4baa4eb530L;
            long fieldKey = key ^ 0xfa0bdd4a689L;
            long buildKey = key ^ 0x33caf70bb6f4L;
            long logKey = key ^ 0x557be9b9ef7aL;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(7420038145418846990L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(7421013083548113537L, key).get(null), Boolean.valueOf(flag), fieldKey);
            Method flagMethod = ReflectionAccess.method(7419838651782490214L, key);
            Object withFlag;
            try {
                withFlag = flagMethod.invoke(created, flagArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] dataArgs = ReflectionAccess.args(ReflectionAccess.field(7421377662913209493L, key).get(null), data, fieldKey);
            Method dataMethod = ReflectionAccess.method(7419838651782490214L, key);
            Object withData;
            try {
                withData = dataMethod.invoke(withFlag, dataArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(7421881486531627345L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(7419838651782490214L, key);
            EventRecord withMeta;
            try {
                withMeta = (EventRecord) metaMethod.invoke(withData, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            EventRecord builder = withMeta;
            Object eventId = ReflectionAccess.field(7421804218860991094L, key).get(null);
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(7420011522504443233L, key);
            Object built;
            try {
                built = buildMethod.invoke(builder, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(7420207252313214507L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logBareEvent(final char keyHigh, final int keyMiddle, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x161ca223e963L;
            long buildKey = key ^ 0x6b9dff66eaa7L;
            long logKey = key ^ 0xd2ce1d4b329L;
            Object eventId = ReflectionAccess.field(4230580504866421866L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(4227223319581343581L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(4227320383130540338L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(4227340156442858104L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logMetaEvent(@Nullable final long key, @Nullable final EventMeta meta) {
        try {
            long createKey = key ^ 0x6904c8ac7c25L;
            long fieldKey = key ^ 0x28efdf366f9cL;
            long buildKey = key ^ 0x148595e97fe1L;
            long logKey = key ^ 0x72348b5b266fL;
            Object eventId = ReflectionAccess.field(-5766941674643011236L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-5770129071930660325L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(-5770528750652964796L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(-5769770011567087245L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(created, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-5770225590056776588L, key);
            Object built;
            try {
                built = buildMethod.invoke(withMeta, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-5769963922861144258L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logStatus(final long key) {
        try {
            long createKey = key ^ 0x32beb1b39a39L;
            long buildKey = key ^ 0x4f3fecf699fdL;
            long logKey = key ^ 0x298ef244c073L;
            Object eventId = ReflectionAccess.field(5326713792293778344L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(5327821668313517063L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(5327848380348754536L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(5327938522354884898L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logCloseEvent(final long key) {
        try {
            long createKey = key ^ 0x630022850cf8L;
            long buildKey = key ^ 0x1e817fc00f3cL;
            long logKey = key ^ 0x7830617256b2L;
            Object eventId = ReflectionAccess.field(-2364972814064214882L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-2363993796082771258L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-2364107911759299415L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(-2363841813499627549L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logSyncEvent(final long key) {
        try {
            long createKey = key ^ 0x559762548cd2L;
            long buildKey = key ^ 0x28163f118f16L;
            long logKey = key ^ 0x4ea721a3d698L;
            Object eventId = ReflectionAccess.field(6847609973971875489L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(6853175426459884268L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(6853131690248043651L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(6853287803010299849L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logCountEvent(final char keyHigh, final int keyMiddle, final int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x58b06fdafb7dL;
            long buildKey = key ^ 0x2531329ff8b9L;
            long logKey = key ^ 0x43802c2da137L;
            Object eventId = ReflectionAccess.field(2930526701589263181L, key).get(null);
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(2933061180632968515L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(2933035028067289900L, key);
            Object built;
            try {
                built = buildMethod.invoke(created, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(eventId, logKey, built);
            Method logMethod = ReflectionAccess.method(2933191175541899366L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logSinkEvent(final char keyHigh, final int keyMiddle, final int keyLow, final EventSource source) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long createKey = key ^ 0x5127ad581a2aL;
            long fieldKey = key ^ 0x10ccbac20993L;
            long buildKey = key ^ 0x2ca6f01d19eeL;
            long logKey = key ^ 0x4a17eeaf4060L;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(-3899173839105471468L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] sourceArgs = ReflectionAccess.args(ReflectionAccess.field(-3893010209137304193L, key).get(null), source, fieldKey);
            Method sourceMethod = ReflectionAccess.method(-3899395322876278916L, key);
            Object withSource;
            try {
                withSource = sourceMethod.invoke(created, sourceArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(-3899217573136799109L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withSource, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(-3892867216452878710L, key).get(null), logKey, pairs);
            Method logMethod = ReflectionAccess.method(-3899061460004855503L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public void logReportEvent(@Nullable final long key, @Nullable final EventMeta meta) {
        try {
            long createKey = key ^ 0x57a8010eb3c4L;
            long fieldKey = key ^ 0x16431694a07dL;
            long buildKey = key ^ 0x2a295c4bb000L;
            long logKey = key ^ 0x4c9842f9e98eL;
            Object[] createArgs = ReflectionAccess.args(createKey);
            Method createMethod = ReflectionAccess.method(6921289920028468730L, key);
            Object created;
            try {
                created = createMethod.invoke(this, createArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] metaArgs = ReflectionAccess.args(ReflectionAccess.field(6920845154886881189L, key).get(null), meta, fieldKey);
            Method metaMethod = ReflectionAccess.method(6921071734392450706L, key);
            Object withMeta;
            try {
                withMeta = metaMethod.invoke(created, metaArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] buildArgs = ReflectionAccess.args(buildKey);
            Method buildMethod = ReflectionAccess.method(6921246240758743957L, key);
            List pairs;
            try {
                pairs = (List) buildMethod.invoke(withMeta, buildArgs);
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
            Object[] logArgs = ReflectionAccess.args(ReflectionAccess.field(6924122453094751350L, key).get(null), logKey, pairs);
            Method logMethod = ReflectionAccess.method(6921406786958788831L, key);
            try {
                logMethod.invoke(null, logArgs);
                return;
            }
            catch (final InvocationTargetException cause) {
                throw cause.getTargetException();
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // Formats the message for the given code and throws it; codes 1 to 8 give an IllegalArgumentException.
    private static void failWithCode(final int code) {
        long key = 90043364629833L;
        String[] markers = EventSession.getMarkers();
        String format;
        formatChosen: {
            try {
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        format = decodeString(-624679620 + -(char) -14787, 624810690 - (char) -8232, (int) key);
                        break formatChosen;
                }
            }
            catch (final IllegalStateException caught) {
                throw wrapIllegalState(caught);
            }
            format = decodeString(-624679620 + -(char) -14786, -624810690 - -(char) -8351, (int) key);
        }
        int size;
        sizeChosen: {
            IllegalStateException failure;
            try {
                size = code;
                if (markers == null) {
                    break sizeChosen;
                }
                switch (size) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        size = 3;
                        break sizeChosen;
                    default:
                        break;
                }
            }
            catch (final IllegalStateException caught) {
                try {
                    throw wrapIllegalState(caught);
                }
                catch (final IllegalStateException rethrown) {
                    failure = rethrown;
                    throw wrapIllegalState(failure);
                }
            }
            try {
                size = 2;
                break sizeChosen;
            }
            catch (final IllegalStateException caught) {
                failure = caught;
            }
            throw wrapIllegalState(failure);
        }
        Object[] args;
        firstArgSet: {
            IllegalStateException failure;
            seventhCase: {
                IllegalStateException pairFailure;
                afterPair: {
                    pairCase: {
                        IllegalStateException commonFailure;
                        afterCommon: {
                            commonCase: {
                                IllegalStateException defaultFailure;
                                afterDefault: {
                                    try {
                                        args = new Object[size];
                                        if (markers == null) {
                                            break firstArgSet;
                                        }
                                        switch (code) {
                                            case 1:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 8:
                                                break commonCase;
                                            case 2:
                                            case 3:
                                                break pairCase;
                                            case 7:
                                                break seventhCase;
                                            default:
                                                break;
                                        }
                                    }
                                    catch (final IllegalStateException caught) {
                                        try {
                                            throw wrapIllegalState(caught);
                                        }
                                        catch (final IllegalStateException rethrown) {
                                            defaultFailure = rethrown;
                                            break afterDefault;
                                        }
                                    }
                                    try {
                                        try {
                                            args[0] = decodeString(-624679620 + -(char) -14785, -624679620 + -(char) -19516, (int) key);
                                            if (markers == null) {
                                                break commonCase;
                                            }
                                            break firstArgSet;
                                        }
                                        catch (final IllegalStateException caught) {
                                            defaultFailure = caught;
                                        }
                                    }
                                    catch (final IllegalStateException caught) {
                                        commonFailure = caught;
                                        break afterCommon;
                                    }
                                }
                                try {
                                    throw wrapIllegalState(defaultFailure);
                                }
                                catch (final IllegalStateException caught) {
                                    commonFailure = caught;
                                    break afterCommon;
                                }
                            }
                            try {
                                try {
                                    args[0] = decodeString(-624679620 + -(char) -14784, 624679620 + (char) -13924, (int) key);
                                    if (markers == null) {
                                        break pairCase;
                                    }
                                    break firstArgSet;
                                }
                                catch (final IllegalStateException caught) {
                                    commonFailure = caught;
                                }
                            }
                            catch (final IllegalStateException caught) {
                                pairFailure = caught;
                                break afterPair;
                            }
                        }
                        try {
                            throw wrapIllegalState(commonFailure);
                        }
                        catch (final IllegalStateException caught) {
                            pairFailure = caught;
                            break afterPair;
                        }
                    }
                    try {
                        try {
                            args[0] = decodeString(-624679620 + -(char) -14783, -624679620 + -(char) -6673, (int) key);
                            if (markers == null) {
                                break seventhCase;
                            }
                            break firstArgSet;
                        }
                        catch (final IllegalStateException caught) {
                            pairFailure = caught;
                        }
                    }
                    catch (final IllegalStateException caught) {
                        failure = caught;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    throw wrapIllegalState(pairFailure);
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                    throw wrapIllegalState(failure);
                }
            }
            try {
                args[0] = decodeString(-624679620 + -(char) -14782, 624679620 + (char) -839, (int) key);
                break firstArgSet;
            }
            catch (final IllegalStateException caught) {
                failure = caught;
            }
            throw wrapIllegalState(failure);
        }
        secondArgSet: {
            IllegalStateException failure;
            try {
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        args[1] = decodeString(-624679620 + -(char) -14781, -624679620 + -(char) -2475, (int) key);
                        if (markers == null) {
                            break;
                        }
                        break secondArgSet;
                }
            }
            catch (final IllegalStateException caught) {
                try {
                    throw wrapIllegalState(caught);
                }
                catch (final IllegalStateException rethrown) {
                    failure = rethrown;
                    throw wrapIllegalState(failure);
                }
            }
            try {
                args[1] = decodeString(-624679620 + -(char) -14780, -624679620 + -(char) -8722, (int) key);
                break secondArgSet;
            }
            catch (final IllegalStateException caught) {
                failure = caught;
            }
            throw wrapIllegalState(failure);
        }
        thirdArgSet: {
            IllegalStateException failure;
            eighthCase: {
                IllegalStateException sixthFailure;
                afterSixth: {
                    sixthCase: {
                        IllegalStateException fifthFailure;
                        afterFifth: {
                            fifthCase: {
                                IllegalStateException fourthFailure;
                                afterFourth: {
                                    fourthCase: {
                                        IllegalStateException thirdFailure;
                                        afterThird: {
                                            thirdCase: {
                                                IllegalStateException secondFailure;
                                                afterSecond: {
                                                    secondCase: {
                                                        IllegalStateException firstFailure;
                                                        afterFirst: {
                                                            try {
                                                                switch (code) {
                                                                    case 1:
                                                                        break;
                                                                    case 2:
                                                                        break secondCase;
                                                                    case 3:
                                                                        break thirdCase;
                                                                    case 4:
                                                                        break fourthCase;
                                                                    case 5:
                                                                        break fifthCase;
                                                                    case 6:
                                                                    case 7:
                                                                        break sixthCase;
                                                                    case 8:
                                                                        break eighthCase;
                                                                    default:
                                                                        if (markers == null) {
                                                                            break;
                                                                        }
                                                                        break thirdArgSet;
                                                                }
                                                            }
                                                            catch (final IllegalStateException caught) {
                                                                try {
                                                                    throw wrapIllegalState(caught);
                                                                }
                                                                catch (final IllegalStateException rethrown) {
                                                                    firstFailure = rethrown;
                                                                    break afterFirst;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    args[2] = decodeString(-624679620 + -(char) -14779,
                                                                            624679620 + (char) -11869, (int) key);
                                                                    if (markers == null) {
                                                                        break secondCase;
                                                                    }
                                                                    break thirdArgSet;
                                                                }
                                                                catch (final IllegalStateException caught) {
                                                                    firstFailure = caught;
                                                                }
                                                            }
                                                            catch (final IllegalStateException caught) {
                                                                secondFailure = caught;
                                                                break afterSecond;
                                                            }
                                                        }
                                                        try {
                                                            throw wrapIllegalState(firstFailure);
                                                        }
                                                        catch (final IllegalStateException caught) {
                                                            secondFailure = caught;
                                                            break afterSecond;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            args[2] = decodeString(-624679620 + -(char) -14778,
                                                                    -624810690 - -(char) -6622, (int) key);
                                                            if (markers == null) {
                                                                break thirdCase;
                                                            }
                                                            break thirdArgSet;
                                                        }
                                                        catch (final IllegalStateException caught) {
                                                            secondFailure = caught;
                                                        }
                                                    }
                                                    catch (final IllegalStateException caught) {
                                                        thirdFailure = caught;
                                                        break afterThird;
                                                    }
                                                }
                                                try {
                                                    throw wrapIllegalState(secondFailure);
                                                }
                                                catch (final IllegalStateException caught) {
                                                    thirdFailure = caught;
                                                    break afterThird;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[2] = decodeString(-624679620 + -(char) -14777, 624679620 + (char) -13753,
                                                            (int) key);
                                                    if (markers == null) {
                                                        break fourthCase;
                                                    }
                                                    break thirdArgSet;
                                                }
                                                catch (final IllegalStateException caught) {
                                                    thirdFailure = caught;
                                                }
                                            }
                                            catch (final IllegalStateException caught) {
                                                fourthFailure = caught;
                                                break afterFourth;
                                            }
                                        }
                                        try {
                                            throw wrapIllegalState(thirdFailure);
                                        }
                                        catch (final IllegalStateException caught) {
                                            fourthFailure = caught;
                                            break afterFourth;
                                        }
                                    }
                                    try {
                                        try {
                                            args[2] = decodeString(-624679620 + -(char) -14776, 624679620 + (char) -8971, (int) key);
                                            if (markers == null) {
                                                break fifthCase;
                                            }
                                            break thirdArgSet;
                                        }
                                        catch (final IllegalStateException caught) {
                                            fourthFailure = caught;
                                        }
                                    }
                                    catch (final IllegalStateException caught) {
                                        fifthFailure = caught;
                                        break afterFifth;
                                    }
                                }
                                try {
                                    throw wrapIllegalState(fourthFailure);
                                }
                                catch (final IllegalStateException caught) {
                                    fifthFailure = caught;
                                    break afterFifth;
                                }
                            }
                            try {
                                try {
                                    args[2] = decodeString(-624679620 + -(char) -14775, -624810690 - -(char) -7848, (int) key);
                                    if (markers == null) {
                                        break sixthCase;
                                    }
                                    break thirdArgSet;
                                }
                                catch (final IllegalStateException caught) {
                                    fifthFailure = caught;
                                }
                            }
                            catch (final IllegalStateException caught) {
                                sixthFailure = caught;
                                break afterSixth;
                            }
                        }
                        try {
                            throw wrapIllegalState(fifthFailure);
                        }
                        catch (final IllegalStateException caught) {
                            sixthFailure = caught;
                            break afterSixth;
                        }
                    }
                    try {
                        try {
                            args[2] = decodeString(-624679620 + -(char) -14774, 624810690 - (char) -8753, (int) key);
                            if (markers == null) {
                                break eighthCase;
                            }
                            break thirdArgSet;
                        }
                        catch (final IllegalStateException caught) {
                            sixthFailure = caught;
                        }
                    }
                    catch (final IllegalStateException caught) {
                        failure = caught;
                        throw wrapIllegalState(failure);
                    }
                }
                try {
                    throw wrapIllegalState(sixthFailure);
                }
                catch (final IllegalStateException caught) {
                    failure = caught;
                    throw wrapIllegalState(failure);
                }
            }
            try {
                args[2] = decodeString(-624679620 + -(char) -14773, -624679620 + -(char) -18784, (int) key);
                break thirdArgSet;
            }
            catch (final IllegalStateException caught) {
                failure = caught;
            }
            throw wrapIllegalState(failure);
        }
        RuntimeException error;
        errorBuilt: {
            String message;
            try {
                message = String.format(format, args);
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        error = new IllegalStateException(message);
                        break errorBuilt;
                }
            }
            catch (final IllegalStateException caught) {
                throw wrapIllegalState(caught);
            }
            error = new IllegalArgumentException(message);
        }
        throw error;
    }
    
    // Unpacks the string table used by decodeString.
    static {
        String[] decoded = new String[15];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char segmentLength = '*';
        int position = -1;
        setSinks(null);
        segments: while (true) {
            int seed = 19;
            position++;
            String segment = source.substring(position, position + segmentLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = segment.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int roundSeed = seed;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int pendingLimit = limit;
                        char[] pendingBuffer = buffer;
                        int pendingSeed = roundSeed;
                        limit = pendingLimit;
                        if (pendingLimit <= index) {
                            String value = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += segmentLength) < sourceLength) {
                                        segmentLength = source.charAt(position);
                                        break;
                                    }
                                    encodedStrings = decoded;
                                    decodedStrings = new String[15];
                                    sequenceCounter = new AtomicInteger(0);
                                    break segments;
                                default:
                                    decoded[count++] = value;
                                    if ((position += segmentLength) < sourceLength) {
                                        segmentLength = source.charAt(position);
                                        continue segments;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    segmentLength = '\u000f';
                                    position = -1;
                                    break;
                            }
                            seed = 14;
                            position++;
                            segment = source.substring(position, position + segmentLength);
                            mode = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int stepSeed = roundSeed;
                    char[] stepBuffer = buffer;
                    int stepIndex = index;
                    while (true) {
                        char[] target = stepBuffer;
                        int targetIndex = stepIndex;
                        int targetSeed = stepSeed;
                        char original = stepBuffer[stepIndex];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 76;
                                break;
                            case 1:
                                mask = 44;
                                break;
                            case 2:
                                mask = 46;
                                break;
                            case 3:
                                mask = 85;
                                break;
                            case 4:
                                mask = 10;
                                break;
                            case 5:
                                mask = 27;
                                break;
                            default:
                                mask = 86;
                                break;
                        }
                        target[targetIndex] = (char) (original ^ (targetSeed ^ mask));
                        index++;
                        if (roundSeed != 0) {
                            decoding = 1;
                            break;
                        }
                        stepSeed = roundSeed;
                        stepBuffer = buffer;
                        stepIndex = roundSeed;
                    }
                }
            }
        }
    }
    
    public static void setSinks(final SessionContext[] sinks) {
        EventLogger.sinks = sinks;
    }
    
    public static SessionContext[] getSinks() {
        return EventLogger.sinks;
    }
    
    private static IllegalStateException wrapIllegalState(final IllegalStateException ex) {
        return ex;
    }
    
    // Decodes an entry of the string table once and caches it.
    private static String decodeString(final int index, final int salt, final int key) {
        int slot = (index ^ key ^ 0x3b6) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 88;
                    break;
                case 1:
                    offset = 144;
                    break;
                case 2:
                    offset = 220;
                    break;
                case 3:
                    offset = 56;
                    break;
                case 4:
                    offset = 84;
                    break;
                case 5:
                    offset = 142;
                    break;
                case 6:
                    offset = 177;
                    break;
                case 7:
                    offset = 151;
                    break;
                case 8:
                    offset = 189;
                    break;
                case 9:
                    offset = 22;
                    break;
                case 10:
                    offset = 208;
                    break;
                case 11:
                    offset = 128;
                    break;
                case 12:
                    offset = 238;
                    break;
                case 13:
                    offset = 71;
                    break;
                case 14:
                    offset = 105;
                    break;
                case 15:
                    offset = 225;
                    break;
                case 16:
                    offset = 176;
                    break;
                case 17:
                    offset = 87;
                    break;
                case 18:
                    offset = 81;
                    break;
                case 19:
                    offset = 134;
                    break;
                case 20:
                    offset = 171;
                    break;
                case 21:
                    offset = 12;
                    break;
                case 22:
                    offset = 65;
                    break;
                case 23:
                    offset = 51;
                    break;
                case 24:
                    offset = 162;
                    break;
                case 25:
                    offset = 96;
                    break;
                case 26:
                    offset = 45;
                    break;
                case 27:
                    offset = 242;
                    break;
                case 28:
                    offset = 99;
                    break;
                case 29:
                    offset = 146;
                    break;
                case 30:
                    offset = 34;
                    break;
                case 31:
                    offset = 73;
                    break;
                case 32:
                    offset = 4;
                    break;
                case 33:
                    offset = 152;
                    break;
                case 34:
                    offset = 234;
                    break;
                case 35:
                    offset = 239;
                    break;
                case 36:
                    offset = 148;
                    break;
                case 37:
                    offset = 79;
                    break;
                case 38:
                    offset = 70;
                    break;
                case 39:
                    offset = 252;
                    break;
                case 40:
                    offset = 74;
                    break;
                case 41:
                    offset = 43;
                    break;
                case 42:
                    offset = 253;
                    break;
                case 43:
                    offset = 251;
                    break;
                case 44:
                    offset = 206;
                    break;
                case 45:
                    offset = 204;
                    break;
                case 46:
                    offset = 60;
                    break;
                case 47:
                    offset = 163;
                    break;
                case 48:
                    offset = 200;
                    break;
                case 49:
                    offset = 214;
                    break;
                case 50:
                    offset = 110;
                    break;
                case 51:
                    offset = 17;
                    break;
                case 52:
                    offset = 24;
                    break;
                case 53:
                    offset = 57;
                    break;
                case 54:
                    offset = 132;
                    break;
                case 55:
                    offset = 154;
                    break;
                case 56:
                    offset = 49;
                    break;
                case 57:
                    offset = 166;
                    break;
                case 58:
                    offset = 46;
                    break;
                case 59:
                    offset = 248;
                    break;
                case 60:
                    offset = 13;
                    break;
                case 61:
                    offset = 123;
                    break;
                case 62:
                    offset = 112;
                    break;
                case 63:
                    offset = 221;
                    break;
                case 64:
                    offset = 0;
                    break;
                case 65:
                    offset = 173;
                    break;
                case 66:
                    offset = 178;
                    break;
                case 67:
                    offset = 47;
                    break;
                case 68:
                    offset = 250;
                    break;
                case 69:
                    offset = 207;
                    break;
                case 70:
                    offset = 223;
                    break;
                case 71:
                    offset = 247;
                    break;
                case 72:
                    offset = 179;
                    break;
                case 73:
                    offset = 101;
                    break;
                case 74:
                    offset = 236;
                    break;
                case 75:
                    offset = 28;
                    break;
                case 76:
                    offset = 8;
                    break;
                case 77:
                    offset = 244;
                    break;
                case 78:
                    offset = 136;
                    break;
                case 79:
                    offset = 104;
                    break;
                case 80:
                    offset = 196;
                    break;
                case 81:
                    offset = 55;
                    break;
                case 82:
                    offset = 155;
                    break;
                case 83:
                    offset = 69;
                    break;
                case 84:
                    offset = 118;
                    break;
                case 85:
                    offset = 230;
                    break;
                case 86:
                    offset = 26;
                    break;
                case 87:
                    offset = 249;
                    break;
                case 88:
                    offset = 147;
                    break;
                case 89:
                    offset = 98;
                    break;
                case 90:
                    offset = 85;
                    break;
                case 91:
                    offset = 190;
                    break;
                case 92:
                    offset = 6;
                    break;
                case 93:
                    offset = 150;
                    break;
                case 94:
                    offset = 197;
                    break;
                case 95:
                    offset = 149;
                    break;
                case 96:
                    offset = 35;
                    break;
                case 97:
                    offset = 78;
                    break;
                case 98:
                    offset = 16;
                    break;
                case 99:
                    offset = 107;
                    break;
                case 100:
                    offset = 133;
                    break;
                case 101:
                    offset = 1;
                    break;
                case 102:
                    offset = 2;
                    break;
                case 103:
                    offset = 140;
                    break;
                case 104:
                    offset = 44;
                    break;
                case 105:
                    offset = 226;
                    break;
                case 106:
                    offset = 37;
                    break;
                case 107:
                    offset = 184;
                    break;
                case 108:
                    offset = 194;
                    break;
                case 109:
                    offset = 3;
                    break;
                case 110:
                    offset = 202;
                    break;
                case 111:
                    offset = 217;
                    break;
                case 112:
                    offset = 114;
                    break;
                case 113:
                    offset = 193;
                    break;
                case 114:
                    offset = 32;
                    break;
                case 115:
                    offset = 33;
                    break;
                case 116:
                    offset = 62;
                    break;
                case 117:
                    offset = 54;
                    break;
                case 118:
                    offset = 97;
                    break;
                case 119:
                    offset = 86;
                    break;
                case 120:
                    offset = 9;
                    break;
                case 121:
                    offset = 160;
                    break;
                case 122:
                    offset = 15;
                    break;
                case 123:
                    offset = 243;
                    break;
                case 124:
                    offset = 170;
                    break;
                case 125:
                    offset = 77;
                    break;
                case 126:
                    offset = 232;
                    break;
                case 127:
                    offset = 129;
                    break;
                case 128:
                    offset = 20;
                    break;
                case 129:
                    offset = 67;
                    break;
                case 130:
                    offset = 231;
                    break;
                case 131:
                    offset = 94;
                    break;
                case 132:
                    offset = 92;
                    break;
                case 133:
                    offset = 156;
                    break;
                case 134:
                    offset = 76;
                    break;
                case 135:
                    offset = 237;
                    break;
                case 136:
                    offset = 245;
                    break;
                case 137:
                    offset = 41;
                    break;
                case 138:
                    offset = 19;
                    break;
                case 139:
                    offset = 72;
                    break;
                case 140:
                    offset = 192;
                    break;
                case 141:
                    offset = 125;
                    break;
                case 142:
                    offset = 126;
                    break;
                case 143:
                    offset = 100;
                    break;
                case 144:
                    offset = 108;
                    break;
                case 145:
                    offset = 213;
                    break;
                case 146:
                    offset = 116;
                    break;
                case 147:
                    offset = 159;
                    break;
                case 148:
                    offset = 66;
                    break;
                case 149:
                    offset = 68;
                    break;
                case 150:
                    offset = 127;
                    break;
                case 151:
                    offset = 93;
                    break;
                case 152:
                    offset = 18;
                    break;
                case 153:
                    offset = 80;
                    break;
                case 154:
                    offset = 61;
                    break;
                case 155:
                    offset = 42;
                    break;
                case 156:
                    offset = 187;
                    break;
                case 157:
                    offset = 174;
                    break;
                case 158:
                    offset = 201;
                    break;
                case 159:
                    offset = 89;
                    break;
                case 160:
                    offset = 143;
                    break;
                case 161:
                    offset = 21;
                    break;
                case 162:
                    offset = 165;
                    break;
                case 163:
                    offset = 95;
                    break;
                case 164:
                    offset = 141;
                    break;
                case 165:
                    offset = 119;
                    break;
                case 166:
                    offset = 138;
                    break;
                case 167:
                    offset = 246;
                    break;
                case 168:
                    offset = 31;
                    break;
                case 169:
                    offset = 23;
                    break;
                case 170:
                    offset = 25;
                    break;
                case 171:
                    offset = 235;
                    break;
                case 172:
                    offset = 111;
                    break;
                case 173:
                    offset = 181;
                    break;
                case 174:
                    offset = 254;
                    break;
                case 175:
                    offset = 175;
                    break;
                case 176:
                    offset = 117;
                    break;
                case 177:
                    offset = 215;
                    break;
                case 178:
                    offset = 229;
                    break;
                case 179:
                    offset = 75;
                    break;
                case 180:
                    offset = 224;
                    break;
                case 181:
                    offset = 145;
                    break;
                case 182:
                    offset = 153;
                    break;
                case 183:
                    offset = 172;
                    break;
                case 184:
                    offset = 58;
                    break;
                case 185:
                    offset = 91;
                    break;
                case 186:
                    offset = 212;
                    break;
                case 187:
                    offset = 48;
                    break;
                case 188:
                    offset = 188;
                    break;
                case 189:
                    offset = 169;
                    break;
                case 190:
                    offset = 167;
                    break;
                case 191:
                    offset = 115;
                    break;
                case 192:
                    offset = 103;
                    break;
                case 193:
                    offset = 183;
                    break;
                case 194:
                    offset = 82;
                    break;
                case 195:
                    offset = 182;
                    break;
                case 196:
                    offset = 240;
                    break;
                case 197:
                    offset = 90;
                    break;
                case 198:
                    offset = 131;
                    break;
                case 199:
                    offset = 59;
                    break;
                case 200:
                    offset = 227;
                    break;
                case 201:
                    offset = 50;
                    break;
                case 202:
                    offset = 102;
                    break;
                case 203:
                    offset = 14;
                    break;
                case 204:
                    offset = 161;
                    break;
                case 205:
                    offset = 122;
                    break;
                case 206:
                    offset = 130;
                    break;
                case 207:
                    offset = 219;
                    break;
                case 208:
                    offset = 10;
                    break;
                case 209:
                    offset = 216;
                    break;
                case 210:
                    offset = 137;
                    break;
                case 211:
                    offset = 233;
                    break;
                case 212:
                    offset = 11;
                    break;
                case 213:
                    offset = 157;
                    break;
                case 214:
                    offset = 40;
                    break;
                case 215:
                    offset = 64;
                    break;
                case 216:
                    offset = 228;
                    break;
                case 217:
                    offset = 39;
                    break;
                case 218:
                    offset = 241;
                    break;
                case 219:
                    offset = 52;
                    break;
                case 220:
                    offset = 106;
                    break;
                case 221:
                    offset = 222;
                    break;
                case 222:
                    offset = 255;
                    break;
                case 223:
                    offset = 29;
                    break;
                case 224:
                    offset = 38;
                    break;
                case 225:
                    offset = 191;
                    break;
                case 226:
                    offset = 205;
                    break;
                case 227:
                    offset = 203;
                    break;
                case 228:
                    offset = 139;
                    break;
                case 229:
                    offset = 168;
                    break;
                case 230:
                    offset = 124;
                    break;
                case 231:
                    offset = 186;
                    break;
                case 232:
                    offset = 113;
                    break;
                case 233:
                    offset = 185;
                    break;
                case 234:
                    offset = 195;
                    break;
                case 235:
                    offset = 218;
                    break;
                case 236:
                    offset = 210;
                    break;
                case 237:
                    offset = 121;
                    break;
                case 238:
                    offset = 198;
                    break;
                case 239:
                    offset = 30;
                    break;
                case 240:
                    offset = 27;
                    break;
                case 241:
                    offset = 199;
                    break;
                case 242:
                    offset = 36;
                    break;
                case 243:
                    offset = 83;
                    break;
                case 244:
                    offset = 53;
                    break;
                case 245:
                    offset = 63;
                    break;
                case 246:
                    offset = 7;
                    break;
                case 247:
                    offset = 109;
                    break;
                case 248:
                    offset = 135;
                    break;
                case 249:
                    offset = 5;
                    break;
                case 250:
                    offset = 211;
                    break;
                case 251:
                    offset = 158;
                    break;
                case 252:
                    offset = 164;
                    break;
                case 253:
                    offset = 209;
                    break;
                case 254:
                    offset = 120;
                    break;
                default:
                    offset = 180;
                    break;
            }
            int shift = offset;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int charIndex = position;
                char current = chars[charIndex];
                if (parity == 0) {
                    chars[charIndex] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[charIndex] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
    
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
