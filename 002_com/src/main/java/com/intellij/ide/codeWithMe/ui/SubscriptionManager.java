/*
 * Builds and drives a subscription card for a remote session. The constructor checks its
 * arguments, derives a default-target flag and a tips flag from the connection state, loads the
 * tip items, seeds a per-id flag map with false, computes whether tips show, and pushes the
 * current values out through refreshTips. subscribe() then sends the ids whose flags are true, or
 * takes the confirm path for one card type, and records the outcome when the returned future
 * finishes. Nearly every member access goes through ReflectionAccess and is keyed by a long R, so
 * each method needs the key its caller derives.
 */
package com.intellij.ide.codeWithMe.ui;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.consent.dialog.CardType;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.eventlog.log.SessionEvent;
import com.intellij.ide.remote2.BrowserRemote;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.licensing.client.ClientResponse;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Each reflective field or method lookup pairs a fixed constant with the caller's long key R.
 * Passing a different R to a method that expects one therefore resolves other members or fails, so
 * keys must be threaded through unchanged.
 */
public final class SubscriptionManager extends BaseSession implements SubscriptionController {
  /**
   * Assigned last in the static initializer, after both string tables exist.
   */
  private static final Logger LOG;

  /**
   * True when the constructor's action target equals the target the connection state gives back
   * for the derived key; it is computed once and never recomputed.
   */
  private final boolean sameAsDefault;
  /**
   * Holds the Boolean the connection state returned for this action target when the object was
   * built.
   */
  private final boolean tipsEnabled;
  private final @NotNull Executor executor;
  private @NotNull BrowserRemote tipsCache;
  private final @NotNull ApplicationInfoEx appInfo;

  /**
   * Insertion-ordered map from a tip id to its flag; the constructor adds every tip id with false,
   * and setProperty overwrites entries by name.
   */
  private final Map<String, Boolean> subscriptionStates = new LinkedHashMap<>();
  /**
   * Result of loadTips, kept as returned, so it can be an empty list, a two-item pair, or the list
   * built from the application info.
   */
  private final List<SettingItem> tips;
  /**
   * Result of a static check over the action target, connection state and a split key, taken at
   * construction time.
   */
  private final boolean shouldShowTips;

  /**
   * Raw strings produced by the static initializer; decodeString indexes this table and must stay
   * within its 22 slots.
   */
  private static final String[] encodedStrings;

  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes that
   * index and then returns the same interned String on every later call.
   */
  private static final String[] decodedStrings;

  // Decodes the packed string table in two parts; every chunk is prefixed with its length.
  static {
    // The table has 22 slots, so the two passes together must produce at most 22 chunks or the
    // count index overflows the array.
    String[] strings = new String[22];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk length is the code of this char, used as a number and not as a digit.
    char chunkLength = '5';
    int position = -1;
    int key = 101;
    boolean lastPart = false;
    while (true) {
      position++;
      // Position starts at -1 and is bumped first, so it skips the length char that precedes each
      // chunk.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        // The mix value cycles with period 7 over the chunk's char positions, so positions 0 and 7
        // get the same mix.
        switch (index % 7) {
          case 0:
            mix = 37;
            break;
          case 1:
            mix = 28;
            break;
          case 2:
            mix = 107;
            break;
          case 3:
            mix = 31;
            break;
          case 4:
            mix = 102;
            break;
          case 5:
            mix = 1;
            break;
          default:
            mix = 82;
            break;
        }
        // Each char is XORed with the pass key and the position mix together; the pass key changes
        // between the two passes, so equal input chars decode differently per pass.
        chars[index] ^= key ^ mix;
        index++;
      } while (index < chars.length);
      // Interning lets later comparisons of these strings by identity match other interned copies.
      strings[count++] = new String(chars).intern();
      // After a chunk, the char at the new position is the next chunk's length; the loop keeps
      // reading chunks until the position reaches the packed length.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The second pass sets lastPart, so the loop exits after finishing it rather than starting a
      // third pass.
      if (lastPart) {
        break;
      }
      // Resets position, length, first chunk length and key so the second pass reads its own data
      // with its own key.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0015';
      position = -1;
      key = 13;
      lastPart = true;
    }
    encodedStrings = strings;
    // Same size as encodedStrings so one index addresses both tables.
    decodedStrings = new String[22];
    LOG = Logger.getInstance(SubscriptionManager.class);
  }

  /**
   * Validates every reference argument before building base state, then derives each helper key by
   * XOR with R and resolves the collaborators reflectively. The order matters: the tips list must
   * be loaded before its ids are seeded into the flag map, and refreshTips runs last so it reads
   * the flags, tips and availability set above.
   */
  public SubscriptionManager(@NotNull long R,
                             @NotNull SessionContext sessionContext, @NotNull ActionTarget actionTarget,
                             @NotNull ConnectionState connectionState, @NotNull RemoteProtocol remoteProtocol,
                             @NotNull Executor executor, @NotNull ApplicationInfoEx appInfo, @NotNull ClientSession clientSession) {
    // Each derived key is R XORed with its own constant, so every callee receives the key it
    // expects as long as R is the one this constructor was meant to get.
    long superKey = R ^ 0x510a643f582eL;
    long targetKey = R ^ 0x3ccf4abb7a1bL;
    // A 48-bit key is split into a char for bits 48..63, an int for bits 16..47 and an int for
    // bits 0..15; checkProperty shows the reverse reassembly of such a split.
    int targetKeyHigh = (int) (targetKey >>> 48);
    int targetKeyMid = (int) (targetKey << 16 >>> 32);
    int targetKeyLow = (int) (targetKey << 48 >>> 48);
    long displayKey = R ^ 0x4b5a6d7f2824L;
    int displayKeyHigh = (int) (displayKey >>> 48);
    int displayKeyMid = (int) (displayKey << 16 >>> 32);
    int displayKeyLow = (int) (displayKey << 48 >>> 48);
    long cacheKey = R ^ 0xc149cfff917L;
    long tipsKey = R ^ 0x3f017235049bL;
    long availabilityKey = R ^ 0x75db069381aaL;
    int availabilityKeyHigh = (int) (availabilityKey >>> 48);
    int availabilityKeyMid = (int) (availabilityKey << 16 >>> 32);
    int availabilityKeyLow = (int) (availabilityKey << 48 >>> 48);
    long refreshKey = R ^ 0x1f7a9e1c8258L;

    // A null argument ends construction here with an IllegalArgumentException from throwFormatted
    // (indices 0 to 6 take its argument-check branch), before the base constructor runs.
    if (sessionContext == null) {
      throwFormatted(0);
    }
    if (actionTarget == null) {
      throwFormatted(1);
    }
    if (connectionState == null) {
      throwFormatted(2);
    }
    if (remoteProtocol == null) {
      throwFormatted(3);
    }
    if (executor == null) {
      throwFormatted(4);
    }
    if (appInfo == null) {
      throwFormatted(5);
    }
    if (clientSession == null) {
      throwFormatted(6);
    }

    // The base receives its own derived key alongside the shared session objects.
    super(sessionContext, actionTarget, superKey, connectionState, remoteProtocol, clientSession);

    // Any failure below, checked or not, leaves through rethrow unchanged, so the constructor
    // never wraps it.
    try {
      Object[] defaultTargetArgs = ReflectionAccess.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
      Method defaultTargetMethod = ReflectionAccess.method(-8501502506524310923L, R);
      ActionTarget defaultTarget;
      try {
        defaultTarget = (ActionTarget) defaultTargetMethod.invoke(connectionState, defaultTargetArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes the callee's own exception surface instead of
        // the reflection wrapper; this pattern repeats for every reflective call.
        throw e.getTargetException();
      }
      // equals is called on the caller's target, so a null default from the lookup yields false
      // rather than an exception.
      sameAsDefault = actionTarget.equals(defaultTarget);

      Object[] displayArgs = ReflectionAccess.args((char) displayKeyHigh, displayKeyMid, displayKeyLow, actionTarget);
      Method displayMethod = ReflectionAccess.method(-8447575035201100193L, R);
      boolean displayTips;
      try {
        // The result is unboxed, so a null Boolean from the lookup would throw
        // NullPointerException here.
        displayTips = (Boolean) displayMethod.invoke(connectionState, displayArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsEnabled = displayTips;

      this.executor = executor;
      // The helper is built with a key derived for it and then stored through a reflective field,
      // not by plain assignment.
      BrowserRemote browserRemote = new BrowserRemote(remoteProtocol, connectionState, cacheKey, actionTarget);
      ReflectionAccess.field(-8427753188345289487L, R).set(this, browserRemote);
      this.appInfo = appInfo;

      Object[] loadArgs = ReflectionAccess.args(actionTarget, tipsKey, connectionState);
      Method loadMethod = ReflectionAccess.method(-8429604609005766509L, R);
      List loadedTips;
      try {
        // The loader's result becomes the tips list, so whatever loadTips returns, including a
        // null from its fallbacks, is stored as is.
        loadedTips = (List) loadMethod.invoke(this, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tips = loadedTips;

      ((List) ReflectionAccess.field(-8427399818837255997L, R).get(this))
          .forEach((Consumer<SettingItem>) item -> {
            try {
              // The lambda uses its own fixed key, not R, so its lookups do not depend on the
              // constructor's argument.
              long itemKey = 106760011160844L;
              Object states = ReflectionAccess.field(-7054505728662564483L, itemKey).get(this);
              Object[] idArgs = ReflectionAccess.noArgs();
              Method idMethod = ReflectionAccess.method(-7054564750865395780L, itemKey);
              Object id;
              try {
                id = idMethod.invoke(item, idArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Every item id is stored with false, so the flag map holds an entry for each tip
              // before any setProperty call; subscribe later keeps only entries whose value is
              // true.
              Object[] putArgs = ReflectionAccess.args(id, Boolean.valueOf(false));
              Method putMethod = ReflectionAccess.method(-7180180379999080025L, itemKey);
              try {
                putMethod.invoke(states, putArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              // rethrow lets checked exceptions cross the Consumer boundary, which cannot declare
              // them.
              throw rethrow(thrown);
            }
          });

      Object[] availabilityArgs = ReflectionAccess.args(actionTarget, connectionState, (char) availabilityKeyHigh,
                                                        availabilityKeyMid, availabilityKeyLow);
      Method availabilityMethod = ReflectionAccess.method(-8493763139639031216L, R);
      boolean showTips;
      try {
        // Invoked with a null receiver, so the resolved method must be static; the Boolean result
        // is unboxed.
        showTips = (Boolean) availabilityMethod.invoke(null, availabilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.shouldShowTips = showTips;

      Object[] refreshArgs = ReflectionAccess.args(refreshKey);
      Method refreshMethod = ReflectionAccess.method(-8429345887596321235L, R);
      try {
        // Runs only after every field it may read has been assigned above.
        refreshMethod.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Publishes three values through one shared setter (all three calls resolve the same method
   * key): a converted value, a number or null, and a Boolean. The last two depend on a boolean
   * field and on RuntimeFlags.primaryFlag().
   */
  private void refreshTips(long R) {
    try {
      long valueKey = R ^ 0x40a0075997a9L;
      // Read once so all three values below are chosen under the same flag.
      int flag = RuntimeFlags.primaryFlag();

      // The property keys are read from static fields, so get is called with a null receiver.
      Object typesKey = ReflectionAccess.field(672027079157742558L, R).get(null);
      Object[] convertArgs = ReflectionAccess.args(ReflectionAccess.field(672096244765498011L, R).get(this));
      Method convertMethod = ReflectionAccess.method(648017525681914018L, R);
      Object types;
      try {
        // Static conversion of a field read from this object; its result is passed to the setter
        // untouched.
        types = convertMethod.invoke(null, convertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each setter call passes the property key, the key derived from R and the value, in that
      // order.
      Object[] setTypesArgs = ReflectionAccess.args(typesKey, valueKey, types);
      Method setTypesMethod = ReflectionAccess.method(609180909031549571L, R);
      try {
        setTypesMethod.invoke(this, setTypesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The key object for the numeric value is itself cast to RuntimeFlags.
      RuntimeFlags integerKey = (RuntimeFlags) ReflectionAccess.field(641047682154853358L, R).get(null);
      int enabledBit = ReflectionAccess.field(671506184750696574L, R).getBoolean(this) ? 1 : 0;
      Integer integerValue;
      // With the flag at 0 the value is the boolean as 0 or 1; otherwise false gives null and true
      // gives 30. Example: flag 2 and field true gives 30, and flag 2 and field false gives null.
      if (flag == 0) {
        integerValue = enabledBit;
      } else if (enabledBit == 0) {
        integerValue = null;
      } else {
        integerValue = 30;
      }
      Object[] setIntegerArgs = ReflectionAccess.args(integerKey, valueKey, integerValue);
      Method setIntegerMethod = ReflectionAccess.method(609180909031549571L, R);
      try {
        setIntegerMethod.invoke(this, setIntegerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      RuntimeFlags booleanKey = (RuntimeFlags) ReflectionAccess.field(674539260361362566L, R).get(null);
      boolean booleanValue = ReflectionAccess.field(671506184750696574L, R).getBoolean(this);
      // With a non-zero flag and a false first field, a second boolean field decides; with flag 0
      // the first field is used alone.
      if (flag != 0 && !booleanValue) {
        booleanValue = ReflectionAccess.field(671683278680203571L, R).getBoolean(this);
      }
      Object[] setBooleanArgs = ReflectionAccess.args(booleanKey, valueKey, Boolean.valueOf(booleanValue));
      Method setBooleanMethod = ReflectionAccess.method(609180909031549571L, R);
      try {
        setBooleanMethod.invoke(this, setBooleanArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a card event, refuses to continue when its check returns true, gathers the ids whose
   * flags are true, logs, then starts one of two update calls while holding the connection-state
   * lock. The returned future is the update's future with a handler chained on it, which records
   * status and failure properties when the update completes.
   */
  @Override
  public CompletionStage<Void> subscribe() {
    try {
      // A local key replaces a parameter here, so each helper key below is a fixed constant XOR
      // this value.
      long R = 97279379243488L;
      long eventKey = R ^ 0x761429956584L;
      long checkKey = R ^ 0x716a2154a7b4L;
      long logKey = R ^ 0x682d7a829c0dL;
      long typeKey = R ^ 0x45510f80acefL;
      long confirmKey = R ^ 0x15095878f588L;
      long updateKey = R ^ 0x7d3bb431e71dL;

      // The event is built from a value held in a static field, with a key derived for it.
      Object[] eventArgs = ReflectionAccess.args(ReflectionAccess.field(260559693108878092L, R).get(null), eventKey);
      Method eventMethod = ReflectionAccess.method(265534033691625254L, R);
      Object event;
      try {
        event = eventMethod.invoke(this, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardEvent cardEvent = (CardEvent) event;

      Object[] checkArgs = ReflectionAccess.args(checkKey);
      Method checkMethod = ReflectionAccess.method(257243136595983330L, R);
      boolean invalidState;
      try {
        invalidState = (Boolean) checkMethod.invoke(cardEvent, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A true check is logged as an error and then thrown as IllegalStateException with the same
      // message, so no update starts.
      if (invalidState) {
        String errorMessage = decodeString(1629986520 - 2276, 1629986520 - 3305, (int) R);
        ((Logger) ReflectionAccess.field(213748371460581347L, R).get(null)).error(errorMessage);
        throw new IllegalStateException(errorMessage);
      }

      // The entries are streamed, filtered to true values, mapped to their keys and collected,
      // each step through a reflected method.
      Object states = ReflectionAccess.field(213187651385068945L, R).get(this);
      Object[] entrySetArgs = ReflectionAccess.noArgs();
      Method entrySetMethod = ReflectionAccess.method(52917719613763778L, R);
      Object entries;
      try {
        entries = entrySetMethod.invoke(states, entrySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionAccess.noArgs();
      Method streamMethod = ReflectionAccess.method(257990675507803203L, R);
      Object stream;
      try {
        stream = streamMethod.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The entry's value is cast to Boolean and returned as the predicate result; a null value
      // would throw when unboxed.
      Object[] filterArgs = ReflectionAccess.args((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 98034054427382L;
          Object[] valueArgs = ReflectionAccess.noArgs();
          Method valueMethod = ReflectionAccess.method(8335506743246964321L, entryKey);
          Object entryValue;
          try {
            entryValue = valueMethod.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) entryValue;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method filterMethod = ReflectionAccess.method(15127614398528547L, R);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Maps each kept entry to its key cast to String, so the collected list holds the ids in map
      // order.
      Object[] mapArgs = ReflectionAccess.args((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 40726054839242L;
          Object[] keyArgs = ReflectionAccess.noArgs();
          Method keyMethod = ReflectionAccess.method(2492242364058244008L, entryKey);
          Object entryName;
          try {
            entryName = keyMethod.invoke(entry, keyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) entryName;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method mapMethod = ReflectionAccess.method(11238253080887803L, R);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionAccess.noArgs();
      Method collectMethod = ReflectionAccess.method(15429684258411499L, R);
      List invalidSubscriptionTypes;
      try {
        invalidSubscriptionTypes = (List) collectMethod.invoke(mapped, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The log call takes a static key and a value from a static no-argument method, in addition
      // to the derived key.
      Object logEventKey = ReflectionAccess.field(256663571493817340L, R).get(null);
      Object[] logValueArgs = ReflectionAccess.noArgs();
      Method logValueMethod = ReflectionAccess.method(258974119664532020L, R);
      Object logValue;
      try {
        logValue = logValueMethod.invoke(null, logValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionAccess.args(logEventKey, logKey, logValue);
      Method logMethod = ReflectionAccess.method(274744051521904935L, R);
      try {
        logMethod.invoke(this, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionAccess.args(typeKey);
      Method typeMethod = ReflectionAccess.method(256594654856320628L, R);
      Object cardType;
      try {
        cardType = typeMethod.invoke(cardEvent, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The comparison is by reference against the CardType held in a static field, so only that
      // exact constant selects the confirm path.
      boolean isUserBreaksContract = cardType == (CardType) ReflectionAccess.field(262581678914246840L, R).get(null);

      CompletableFuture future;
      // Both the update call and the chaining of its handler happen under the lock on the
      // connection state read from this object.
      synchronized ((ConnectionState) ReflectionAccess.field(256971121474210762L, R).get(this)) {
        CompletableFuture update;
        // The confirm path sends only a key; the other path sends the collected id list.
        if (isUserBreaksContract) {
          Object updater = ReflectionAccess.field(213548073807572237L, R).get(this);
          Object[] confirmArgs = ReflectionAccess.args(confirmKey);
          Method confirmMethod = ReflectionAccess.method(244171246724919675L, R);
          try {
            update = (CompletableFuture) confirmMethod.invoke(updater, confirmArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object updater = ReflectionAccess.field(213548073807572237L, R).get(this);
          Object[] updateArgs = ReflectionAccess.args(invalidSubscriptionTypes, updateKey);
          Method updateMethod = ReflectionAccess.method(243941728379548428L, R);
          try {
            update = (CompletableFuture) updateMethod.invoke(updater, updateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The handler's result is declared Void and it always returns null, so the chained future
        // completes with null unless the handler throws.
        Object[] completionArgs = ReflectionAccess.args((BiFunction<ClientResponse, Throwable, Void>) (response, error) -> {
          try {
            long handlerKey = 82314455311046L;
            long resultKey = handlerKey ^ 0x5576c31b67f4L;
            long statusKey = handlerKey ^ 0x7a89b784ff2bL;
            long clearKey = handlerKey ^ 0x13acaf6becf4L;
            long failureKey = handlerKey ^ 0x64bc298f7262L;
            // With a non-zero flag, both success and error skip straight to the failure recording
            // below.
            int flag = RuntimeFlags.secondaryFlag();
            if (flag == 0) {
              // On success (flag 0 and no error) it records the session event, sets the status
              // from the response, clears the error property to null and returns early.
              if (error == null) {
                SessionEvent sessionEvent;
                // The same card-type choice made before the call picks which static SessionEvent
                // is recorded.
                if (isUserBreaksContract) {
                  sessionEvent = (SessionEvent) ReflectionAccess.field(6936272823998154648L, handlerKey).get(null);
                } else {
                  sessionEvent = (SessionEvent) ReflectionAccess.field(6969956461812808879L, handlerKey).get(null);
                }
                Object[] resultArgs = ReflectionAccess.args(resultKey, sessionEvent);
                Method resultMethod = ReflectionAccess.method(6970493891798261637L, handlerKey);
                try {
                  resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Status and failure are both written through one setter method key; only the
                // property key and value differ.
                Object statusProperty = ReflectionAccess.field(6965318803411069146L, handlerKey).get(null);
                Object[] statusArgs = ReflectionAccess.args(response);
                Method statusMethod = ReflectionAccess.method(6968956578218999381L, handlerKey);
                Object status;
                try {
                  status = statusMethod.invoke(null, statusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] setStatusArgs = ReflectionAccess.args(statusProperty, statusKey, status);
                Method setStatusMethod = ReflectionAccess.method(6986777260319244801L, handlerKey);
                try {
                  setStatusMethod.invoke(this, setStatusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The clear call passes null as its value so the error property no longer holds an
                // earlier failure.
                Object[] clearArgs = ReflectionAccess.args(ReflectionAccess.field(6967272500518005685L, handlerKey).get(null),
                                                           clearKey, null);
                Method clearMethod = ReflectionAccess.method(6970612747082283476L, handlerKey);
                try {
                  clearMethod.invoke(this, clearArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return null;
              }
              // On error with flag 0, the status is set as if from a null response, and then
              // control falls through to record the failure.
              Object statusProperty = ReflectionAccess.field(6965318803411069146L, handlerKey).get(null);
              Object[] statusArgs = ReflectionAccess.args(null);
              Method statusMethod = ReflectionAccess.method(6968956578218999381L, handlerKey);
              Object status;
              try {
                status = statusMethod.invoke(null, statusArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] setStatusArgs = ReflectionAccess.args(statusProperty, statusKey, status);
              Method setStatusMethod = ReflectionAccess.method(6986777260319244801L, handlerKey);
              try {
                setStatusMethod.invoke(this, setStatusArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // The failure value is built by a static method from the error, which is null when
            // this is reached with a non-zero flag and no error.
            Object errorProperty = ReflectionAccess.field(6967272500518005685L, handlerKey).get(null);
            Object[] failureArgs = ReflectionAccess.args(failureKey, error);
            Method failureMethod = ReflectionAccess.method(6970696307254164284L, handlerKey);
            Object failure;
            try {
              failure = failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] setFailureArgs = ReflectionAccess.args(errorProperty, statusKey, failure);
            Method setFailureMethod = ReflectionAccess.method(6986777260319244801L, handlerKey);
            try {
              setFailureMethod.invoke(this, setFailureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return null;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ReflectionAccess.field(213685190530329056L, R).get(this));
        Method completionMethod = ReflectionAccess.method(259061380850590364L, R);
        try {
          future = (CompletableFuture) completionMethod.invoke(update, completionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The future is created inside the lock but returned after leaving it, so callers wait on it
      // without holding the lock.
      return future;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Stores value under propertyName in a map-like object read from this object; with a matching
   * key this is how a tip id's flag turns true for subscribe to pick it up.
   */
  @Override
  public void setProperty(String propertyName, long R, boolean value) {
    try {
      Object properties = ReflectionAccess.field(-1221198219074576279L, R).get(this);
      Object[] setArgs = ReflectionAccess.args(propertyName, Boolean.valueOf(value));
      Method setMethod = ReflectionAccess.method(-1346878488853315405L, R);
      try {
        setMethod.invoke(properties, setArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the 64-bit key from its three parts, reads the stored value for propertyName, and
   * reports true only when that value equals Boolean.TRUE.
   */
  @Override
  public boolean checkProperty(char keyHigh,
                               int keyMid,
                               int keyLow,
                               String propertyName) {
    try {
      // Reverses the constructor's split: keyHigh fills bits 48..63, keyMid moves to bits 16..47
      // and keyLow keeps bits 0..15. Example: 0x1234, 0x56789ABC and 0xDEF0 give
      // 0x123456789ABCDEF0.
      long R = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object properties = ReflectionAccess.field(5412266465568801912L, R).get(this);
      Object[] getArgs = ReflectionAccess.args(propertyName);
      Method getMethod = ReflectionAccess.method(5290062329903818129L, R);
      Object value;
      try {
        value = getMethod.invoke(properties, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A missing name, a null value or a non-Boolean value all give false rather than throwing.
      return Boolean.TRUE.equals(value);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads one boolean field through the key; it does no other work.
   */
  @Override
  public boolean isFormShown(long R) {
    try {
      return ReflectionAccess.field(-8581641503337975742L, R).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds up to two SettingItem values and returns an empty list, a fixed pair, or a list
   * filtered by the application info, depending on two boolean fields,
   * RuntimeFlags.secondaryFlag() and the sign of R. A null result from a helper is reported
   * through a static method with an index from 10 to 13; null arguments are reported with 8 and 9.
   */
  @NotNull
  private List loadTips(@NotNull ActionTarget actionTarget, @NotNull long R, @NotNull ConnectionState conState) {
    try {
      long formatKey = R ^ 0x686343b1dad1L;
      // Read once, so every branch below sees the same flag.
      int flag = RuntimeFlags.secondaryFlag();
      // Reports a null target through the static reporter with index 8 and then carries on; only
      // the reporter can stop execution here.
      if (actionTarget == null) {
        Object[] reportArgs = ReflectionAccess.args(8);
        Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The null check on the connection state applies only for non-negative keys.
      if (R >= 0L && conState == null) {
        Object[] reportArgs = ReflectionAccess.args(9);
        Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The first item's description is a template formatted with one value: the server name the
      // connection state gives for this target.
      String name = decodeString(-254406870 + -(char) -2408, 254406870 + (char) -24418, (int) R);
      String text = decodeString(-254406870 + -(char) -2407, -254406870 + -(char) -15536, (int) R);
      Object[] formatValues = new Object[1];
      Object[] serverNameArgs = ReflectionAccess.args(actionTarget);
      Method serverNameMethod = ReflectionAccess.method(-8163507908805698309L, R);
      String serverName;
      try {
        serverName = (String) serverNameMethod.invoke(conState, serverNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatValues[0] = serverName;
      Object[] formatArgs = ReflectionAccess.args(text, formatKey, formatValues);
      Method formatMethod = ReflectionAccess.method(-8222595095256121960L, R);
      String description;
      try {
        description = (String) formatMethod.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first item, named generalTip, is the one later kept only when subscription tips are
      // available.
      SettingItem generalTip = new SettingItem(name, description);

      // The second item's description comes from a template formatted with an empty argument
      // array.
      String privateName = decodeString(-254406870 + -(char) -2406, -254406870 + -(char) -7134, (int) R);
      Object[] privateArgs = ReflectionAccess.args(decodeString(-254406870 + -(char) -2413, -254406870 + -(char) -887,
                                                                (int) R), formatKey, new Object[0]);
      Method privateMethod = ReflectionAccess.method(-8222595095256121960L, R);
      String privateDescription;
      try {
        privateDescription = (String) privateMethod.invoke(null, privateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SettingItem generalTipOrPrivate = new SettingItem(privateName, privateDescription);

      // The first boolean field decides the first branch; with flag 0 and a false value the second
      // boolean field is read instead.
      boolean enabled = ReflectionAccess.field(-8101259763513127235L, R).getBoolean(this);
      boolean recheck = false;
      // With a non-zero flag recheck stays false, so the first field's value alone decides the
      // pair-or-info branch below.
      if (flag == 0) {
        if (enabled) {
          recheck = true;
        } else {
          enabled = ReflectionAccess.field(-8101575395882293264L, R).getBoolean(this);
          // For a positive key with both fields false, the result is the list from a static
          // no-argument call, reported with 10 if that is null.
          if (R > 0L) {
            if (!enabled) {
              Object[] emptyArgs = ReflectionAccess.noArgs();
              Method emptyMethod = ReflectionAccess.method(-8276461274673051595L, R);
              List emptyTips;
              try {
                emptyTips = (List) emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A non-null list returns at once; a null one is reported and then returned as null,
              // since the report's outcome is not checked here.
              if (emptyTips != null) {
                return emptyTips;
              }
              Object[] reportArgs = ReflectionAccess.args(10);
              Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
              try {
                reportMethod.invoke(null, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return emptyTips;
            }
            recheck = true;
          }
        }
      }

      // For a negative key the application info is not read and the cast below fails.
      Object infoSource = this;
      // With recheck set and R at least 0, the first field is read again before deciding; a false
      // value returns the pair of both items.
      if (!recheck || R >= 0L) {
        if (recheck) {
          enabled = ReflectionAccess.field(-8101259763513127235L, R).getBoolean(infoSource);
        }
        // A false value returns both items as a pair from a static call, reported with 11 if that
        // call gives null.
        if (!enabled) {
          Object[] pairArgs = ReflectionAccess.args(generalTip, generalTipOrPrivate);
          Method pairMethod = ReflectionAccess.method(-8101160100511652048L, R);
          List pair;
          try {
            pair = (List) pairMethod.invoke(null, pairArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (pair != null) {
            return pair;
          }
          Object[] reportArgs = ReflectionAccess.args(11);
          Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return pair;
        }
        // Replaces this with the application info read from a field, which the cast below then
        // uses.
        infoSource = ReflectionAccess.field(-8101447061873050254L, R).get(infoSource);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) infoSource).getSubscriptionFormId();
      // A non-positive key or a missing form id ends here, with the empty list used as the
      // fallback for positive keys and report 12 if the fallback is null.
      if (R <= 0L || subscriptionFormId == null) {
        if (R > 0L) {
          Object[] emptyArgs = ReflectionAccess.noArgs();
          Method emptyMethod = ReflectionAccess.method(-8276461274673051595L, R);
          try {
            subscriptionFormId = emptyMethod.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For positive keys this is the list from the static call; for non-positive ones it is the
        // form id value read above.
        List fallback = (List) subscriptionFormId;
        if (fallback != null) {
          return fallback;
        }
        Object[] reportArgs = ReflectionAccess.args(12);
        Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return fallback;
      }

      // Reaching this point needs R above 0, since non-positive keys returned earlier, so only the
      // flag decides whether items are added.
      ArrayList tipsToShow = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) ReflectionAccess.field(-8101447061873050254L, R)
          .get(this)).areSubscriptionTipsAvailable();
      // With flag 0 the general item is added only when tips are available, and the second item is
      // always added; a non-zero flag leaves the list empty.
      if (R >= 0L && flag == 0) {
        if (tipsAvailable) {
          Object[] addArgs = ReflectionAccess.args(generalTip);
          Method addMethod = ReflectionAccess.method(-8275354185498120496L, R);
          try {
            addMethod.invoke(tipsToShow, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addPrivateArgs = ReflectionAccess.args(generalTipOrPrivate);
        Method addPrivateMethod = ReflectionAccess.method(-8275354185498120496L, R);
        try {
          ((Boolean) addPrivateMethod.invoke(tipsToShow, addPrivateArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (R >= 0L && tipsToShow == null) {
        Object[] reportArgs = ReflectionAccess.args(13);
        Method reportMethod = ReflectionAccess.method(-8101658307053222531L, R);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The list holds at most two items, with the general item first when both are present.
      return tipsToShow;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws the exception describing a failed argument or result check; indices 10 to 13 are result checks.
  private static void throwFormatted(int index) {
    // A fixed key, so the message strings chosen below never depend on a caller's key.
    long R = 92651031806260L;
    int flag = RuntimeFlags.secondaryFlag();
    String message;
    // Indices 10 to 13 take the result-check template and every other index takes the argument
    // template.
    switch (index) {
      case 10:
      case 11:
      case 12:
      case 13:
        message = decodeString(2752470 - (char) -21840, -2752470 - -(char) -19989, (int) R);
        break;
      default:
        message = decodeString(2752470 - (char) -21839, 2752470 - (char) -32541, (int) R);
        break;
    }

    // When the flag is non-zero the array length is the index itself, so the slot writes below
    // depend on that index being large enough.
    int size = index;
    // With flag 0, result checks get two format slots and argument checks get three.
    if (flag == 0) {
      switch (index) {
        case 10:
        case 11:
        case 12:
        case 13:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[size];

    // Slot 0 names the failing item: index 2 shares its string with 9, indices 10 to 13 share one
    // string, and unmatched indices such as 0 use the default.
    if (flag == 0) {
      switch (index) {
        case 1:
          formatArgs[0] = decodeString(2752470 - (char) -21842, -2752470 - -(char) -19081, (int) R);
          break;
        case 2:
        case 9:
          formatArgs[0] = decodeString(2752470 - (char) -21843, -2752470 - -(char) -25877, (int) R);
          break;
        case 3:
          formatArgs[0] = decodeString(2752470 - (char) -21844, -2752470 - -(char) -598, (int) R);
          break;
        case 4:
          formatArgs[0] = decodeString(2752470 - (char) -21845, -2752470 - -(char) -23684, (int) R);
          break;
        case 5:
          formatArgs[0] = decodeString(2752470 - (char) -21846, -2752470 - -(char) -10022, (int) R);
          break;
        case 6:
          formatArgs[0] = decodeString(2752470 - (char) -21847, 2752470 - (char) -17381, (int) R);
          break;
        case 7:
          formatArgs[0] = decodeString(2752470 - (char) -21848, 2752470 - (char) -17359, (int) R);
          break;
        case 8:
          formatArgs[0] = decodeString(2752470 - (char) -21849, -2752470 - -(char) -11157, (int) R);
          break;
        case 10:
        case 11:
        case 12:
        case 13:
          formatArgs[0] = decodeString(2752470 - (char) -21850, -2752470 - -(char) -3838, (int) R);
          break;
        default:
          formatArgs[0] = decodeString(2752470 - (char) -21841, -2752470 - -(char) -130, (int) R);
          break;
      }
    }

    // Argument checks put one string in slot 1; a non-zero flag lets the default case fall into
    // the result-check string as well.
    switch (index) {
      default:
        formatArgs[1] = decodeString(2752470 - (char) -21851, 2752470 - (char) -10556, (int) R);
        if (flag == 0) {
          break;
        }
      case 10:
      case 11:
      case 12:
      case 13:
        formatArgs[1] = decodeString(2752470 - (char) -21852, 2752470 - (char) -10798, (int) R);
    }

    // Result checks leave slot 2 alone; with flag 0 index 7 and indices 8 and 9 each get their own
    // string, and every other index gets the default.
    switch (index) {
      case 10:
      case 11:
      case 12:
      case 13:
        break;
      default:
        formatArgs[2] = decodeString(2752470 - (char) -21853, 2752470 - (char) -5838, (int) R);
        if (flag == 0) {
          break;
        }
      case 7:
        formatArgs[2] = decodeString(2752470 - (char) -21854, 2752470 - (char) -26983, (int) R);
        if (flag == 0) {
          break;
        }
      case 8:
      case 9:
        formatArgs[2] = decodeString(2752470 - (char) -21855, 2752470 - (char) -29366, (int) R);
    }

    // The chosen template is filled with the slots; a result check such as 12 uses two values and
    // an argument check such as 3 uses three.
    String exceptionMessage = String.format(message, formatArgs);
    RuntimeException exception;
    // Result checks throw IllegalStateException and everything else throws
    // IllegalArgumentException; the method never returns normally.
    switch (index) {
      case 10:
      case 11:
      case 12:
      case 13:
        exception = new IllegalStateException(exceptionMessage);
        break;
      default:
        exception = new IllegalArgumentException(exceptionMessage);
        break;
    }
    throw exception;
  }

  /**
   * Returns the string at a table slot, decoding it the first time it is asked for and serving the
   * cached copy afterwards. The slot comes from location and RR; length and RR together set the
   * starting keys.
   */
  private static String decodeString(int location, int length, int RR) {
    // Only the low 16 bits of the mix are kept, and the result must fall in 0..21 to address the
    // tables.
    int index = (location ^ RR ^ 0xffff9414) & 0xffff;

    // A slot is decoded once; later calls skip the work and return the stored copy, so the key
    // arguments only matter on the first call for each index.
    if (decodedStrings[index] == null) {
      char[] data = encodedStrings[index].toCharArray();

      int seed;
      // The low byte of the first char picks a seed from 0 to 255; any value not listed explicitly
      // takes the default.
      switch (data[0] & 0xff) {
        case 0: seed = 49; break;
        case 1: seed = 128; break;
        case 2: seed = 208; break;
        case 3: seed = 221; break;
        case 4: seed = 10; break;
        case 5: seed = 170; break;
        case 6: seed = 127; break;
        case 7: seed = 182; break;
        case 8: seed = 136; break;
        case 9: seed = 212; break;
        case 10: seed = 120; break;
        case 11: seed = 139; break;
        case 12: seed = 229; break;
        case 13: seed = 169; break;
        case 14: seed = 70; break;
        case 15: seed = 3; break;
        case 16: seed = 207; break;
        case 17: seed = 165; break;
        case 18: seed = 65; break;
        case 19: seed = 233; break;
        case 20: seed = 185; break;
        case 21: seed = 164; break;
        case 22: seed = 206; break;
        case 23: seed = 168; break;
        case 24: seed = 85; break;
        case 25: seed = 176; break;
        case 26: seed = 40; break;
        case 27: seed = 159; break;
        case 28: seed = 137; break;
        case 29: seed = 17; break;
        case 30: seed = 226; break;
        case 31: seed = 78; break;
        case 32: seed = 213; break;
        case 33: seed = 254; break;
        case 34: seed = 42; break;
        case 35: seed = 113; break;
        case 36: seed = 39; break;
        case 37: seed = 217; break;
        case 38: seed = 241; break;
        case 39: seed = 181; break;
        case 40: seed = 16; break;
        case 41: seed = 79; break;
        case 42: seed = 63; break;
        case 43: seed = 243; break;
        case 44: seed = 34; break;
        case 45: seed = 230; break;
        case 46: seed = 14; break;
        case 47: seed = 253; break;
        case 48: seed = 44; break;
        case 49: seed = 62; break;
        case 50: seed = 99; break;
        case 51: seed = 186; break;
        case 52: seed = 97; break;
        case 53: seed = 132; break;
        case 54: seed = 68; break;
        case 55: seed = 211; break;
        case 56: seed = 203; break;
        case 57: seed = 188; break;
        case 58: seed = 215; break;
        case 59: seed = 25; break;
        case 60: seed = 89; break;
        case 61: seed = 53; break;
        case 62: seed = 197; break;
        case 63: seed = 246; break;
        case 64: seed = 234; break;
        case 65: seed = 31; break;
        case 66: seed = 59; break;
        case 67: seed = 29; break;
        case 68: seed = 235; break;
        case 69: seed = 140; break;
        case 70: seed = 247; break;
        case 71: seed = 180; break;
        case 72: seed = 219; break;
        case 73: seed = 162; break;
        case 74: seed = 66; break;
        case 75: seed = 104; break;
        case 76: seed = 166; break;
        case 77: seed = 58; break;
        case 78: seed = 80; break;
        case 79: seed = 73; break;
        case 80: seed = 71; break;
        case 81: seed = 91; break;
        case 82: seed = 149; break;
        case 83: seed = 227; break;
        case 84: seed = 72; break;
        case 85: seed = 138; break;
        case 86: seed = 61; break;
        case 87: seed = 187; break;
        case 88: seed = 19; break;
        case 89: seed = 163; break;
        case 90: seed = 83; break;
        case 91: seed = 238; break;
        case 92: seed = 90; break;
        case 93: seed = 216; break;
        case 94: seed = 13; break;
        case 95: seed = 248; break;
        case 96: seed = 11; break;
        case 97: seed = 244; break;
        case 98: seed = 105; break;
        case 99: seed = 98; break;
        case 100: seed = 74; break;
        case 101: seed = 174; break;
        case 102: seed = 67; break;
        case 103: seed = 150; break;
        case 104: seed = 76; break;
        case 105: seed = 141; break;
        case 106: seed = 218; break;
        case 107: seed = 0; break;
        case 108: seed = 45; break;
        case 109: seed = 232; break;
        case 110: seed = 69; break;
        case 111: seed = 30; break;
        case 112: seed = 37; break;
        case 113: seed = 8; break;
        case 114: seed = 255; break;
        case 115: seed = 94; break;
        case 116: seed = 15; break;
        case 117: seed = 183; break;
        case 118: seed = 26; break;
        case 119: seed = 143; break;
        case 120: seed = 77; break;
        case 121: seed = 192; break;
        case 122: seed = 92; break;
        case 123: seed = 242; break;
        case 124: seed = 102; break;
        case 125: seed = 106; break;
        case 126: seed = 64; break;
        case 127: seed = 222; break;
        case 128: seed = 204; break;
        case 129: seed = 131; break;
        case 130: seed = 32; break;
        case 131: seed = 93; break;
        case 132: seed = 121; break;
        case 133: seed = 46; break;
        case 134: seed = 126; break;
        case 135: seed = 199; break;
        case 136: seed = 28; break;
        case 137: seed = 47; break;
        case 138: seed = 52; break;
        case 139: seed = 154; break;
        case 140: seed = 82; break;
        case 141: seed = 153; break;
        case 142: seed = 2; break;
        case 143: seed = 155; break;
        case 144: seed = 103; break;
        case 145: seed = 179; break;
        case 146: seed = 236; break;
        case 147: seed = 196; break;
        case 148: seed = 172; break;
        case 149: seed = 142; break;
        case 150: seed = 245; break;
        case 151: seed = 171; break;
        case 152: seed = 210; break;
        case 153: seed = 252; break;
        case 154: seed = 173; break;
        case 155: seed = 148; break;
        case 156: seed = 144; break;
        case 157: seed = 251; break;
        case 158: seed = 81; break;
        case 159: seed = 119; break;
        case 160: seed = 225; break;
        case 161: seed = 7; break;
        case 162: seed = 95; break;
        case 163: seed = 240; break;
        case 164: seed = 223; break;
        case 165: seed = 151; break;
        case 166: seed = 191; break;
        case 167: seed = 36; break;
        case 168: seed = 152; break;
        case 169: seed = 214; break;
        case 170: seed = 133; break;
        case 171: seed = 27; break;
        case 172: seed = 88; break;
        case 173: seed = 114; break;
        case 174: seed = 205; break;
        case 175: seed = 51; break;
        case 176: seed = 160; break;
        case 177: seed = 158; break;
        case 178: seed = 4; break;
        case 179: seed = 107; break;
        case 180: seed = 209; break;
        case 181: seed = 220; break;
        case 182: seed = 200; break;
        case 183: seed = 146; break;
        case 184: seed = 224; break;
        case 185: seed = 129; break;
        case 186: seed = 96; break;
        case 187: seed = 22; break;
        case 188: seed = 50; break;
        case 189: seed = 178; break;
        case 190: seed = 115; break;
        case 191: seed = 100; break;
        case 192: seed = 111; break;
        case 193: seed = 157; break;
        case 194: seed = 193; break;
        case 195: seed = 48; break;
        case 196: seed = 1; break;
        case 197: seed = 110; break;
        case 198: seed = 194; break;
        case 199: seed = 177; break;
        case 200: seed = 250; break;
        case 201: seed = 184; break;
        case 202: seed = 9; break;
        case 203: seed = 41; break;
        case 204: seed = 124; break;
        case 205: seed = 156; break;
        case 206: seed = 101; break;
        case 207: seed = 12; break;
        case 208: seed = 5; break;
        case 209: seed = 237; break;
        case 210: seed = 54; break;
        case 211: seed = 33; break;
        case 212: seed = 35; break;
        case 213: seed = 112; break;
        case 214: seed = 189; break;
        case 215: seed = 57; break;
        case 216: seed = 60; break;
        case 217: seed = 43; break;
        case 218: seed = 118; break;
        case 219: seed = 134; break;
        case 220: seed = 117; break;
        case 221: seed = 145; break;
        case 222: seed = 130; break;
        case 223: seed = 116; break;
        case 224: seed = 198; break;
        case 225: seed = 161; break;
        case 226: seed = 201; break;
        case 227: seed = 190; break;
        case 228: seed = 20; break;
        case 229: seed = 135; break;
        case 230: seed = 6; break;
        case 231: seed = 109; break;
        case 232: seed = 18; break;
        case 233: seed = 195; break;
        case 234: seed = 125; break;
        case 235: seed = 38; break;
        case 236: seed = 87; break;
        case 237: seed = 75; break;
        case 238: seed = 108; break;
        case 239: seed = 239; break;
        case 240: seed = 56; break;
        case 241: seed = 175; break;
        case 242: seed = 228; break;
        case 243: seed = 21; break;
        case 244: seed = 202; break;
        case 245: seed = 167; break;
        case 246: seed = 24; break;
        case 247: seed = 84; break;
        case 248: seed = 249; break;
        case 249: seed = 23; break;
        case 250: seed = 55; break;
        case 251: seed = 231; break;
        case 252: seed = 147; break;
        case 253: seed = 86; break;
        case 254: seed = 122; break;
        default: seed = 123; break;
      }

      // Both starting keys come from the same mix of length and RR: the low byte feeds the
      // even-position key and the next byte feeds the odd-position key.
      int mixed = length ^ RR;
      // Subtracting the seed and adding 256 on underflow keeps the key in 0..255. Example: low
      // byte 16 with seed 49 gives -33, which becomes 223.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Same rule on the second byte. Example: a second byte of 200 with seed 49 gives 151, which
      // needs no adjustment.
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys, so each key advances only on its own
      // half of the chars.
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] = (char) (data[i] ^ evenKey);
          // The key is rotated right by 3 within 8 bits and then XORed with the char just
          // produced. Example: key 16 gives 514, XOR with char 0x41 gives 0x243, and masking to 8
          // bits leaves 67.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[i]) & 0xff;
        } else {
          data[i] = (char) (data[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[i]) & 0xff;
        }
      }

      // Stored interned, so callers comparing by identity see the same object on every call.
      decodedStrings[index] = new String(data).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Throws the given Throwable without declaring it: the cast to T is erased, so checked
   * exceptions pass through unchanged. The RuntimeException return type exists only so callers can
   * write throw rethrow(x); the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
