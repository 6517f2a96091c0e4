/*
 * Builds the links panel for a remote session and reloads its data. Each call to another component
 * goes through a Method handle that ReflectionAccess resolves from a constant id and a long key.
 * The handle is then invoked, any InvocationTargetException is unwrapped so the callee's own
 * exception propagates, and every Throwable finally leaves unchecked through sneakyThrow. The
 * constructor packs three arguments into that key, obtains a BrowserRemote from the
 * BrowserProvider and then invokes one more handle on the new instance. publishLinks adds up to
 * three LinkItem entries interleaved with slot writes, and refresh, while holding the
 * ConnectionState lock, starts a load and registers a callback that stores either the result or an
 * error value. decodeString and the static initializer together turn packed string tables into
 * cached, interned strings.
 */
package com.intellij.ide.codeWithMe.ui;

import com.intellij.ide.remote2.ConnectionState;
import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.remote.browser.BrowserProvider;
import com.intellij.ide.remote2.BrowserRemote;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.LinkTextMapper;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Its own fields are set once in the constructor; the values that refresh and publishLinks read,
 * such as the visibility holder and the loader, are fetched through ReflectionAccess.field handles
 * rather than referenced directly.
 */
final class RemoteSessionConnector extends BaseSession implements LinksView {
  /**
   * Assigned first in the constructor, before any reflective call, so it is already set when the
   * browser and link handles run.
   */
  @NotNull private final Executor executor;
  /**
   * Holds the BrowserRemote returned by the provider handle; it is assigned only after that call
   * succeeds, so a failure there aborts construction instead.
   */
  @NotNull private final BrowserRemote session;
  /**
   * Stored after the browser is created and before the final handle on this instance is invoked.
   */
  @NotNull private final Consumer<Boolean> callback;
  /**
   * Filled once by the static initializer with the raw chunks, in reading order; decodeString
   * reads the chunk at its computed index.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache with the same 16 slots as the chunk array; a null slot means that string
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // The three key parameters are packed into the key that resolves the reflection handles.
  RemoteSessionConnector(@NotNull SessionContext context, @NotNull ActionTarget actionTarget, @NotNull char keyHigh,
                         @NotNull ConnectionState model, @NotNull RemoteProtocol protocol, @NotNull Executor executor,
                         @NotNull int keyMid, @NotNull BrowserProvider provider, @NotNull Consumer<Boolean> callback,
                         @NotNull ClientSession currentSession, int keyLow) {
    // Same packing as the key computed below, but xor-ed with a separate constant, so BaseSession
    // receives its own derived key rather than the raw one.
    super(context, actionTarget, ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x1d7a8bfa6e25L,
          model, protocol, currentSession);
    // keyHigh fills bits 48 to 63, and the low 32 bits of keyMid land in bits 16 to 47: the shift
    // up by 32 drops the rest, and the unsigned shift down by 16 places them. Only the low 16 bits
    // of keyLow survive, in bits 0 to 15. Example: keyHigh 1, keyMid 2 and keyLow 3 give
    // 0x0001000000020003.
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    // Each derived key is the packed key xor a fixed constant and is handed along as the key
    // argument of exactly one later call.
    long browserKey = key ^ 0x3a84d224b312L;
    long linksKey = key ^ 0x1879f8a338b0L;
    // Any Throwable from this block, checked or not, is rethrown unchanged through sneakyThrow, so
    // the constructor declares no checked exceptions.
    try {
      this.executor = executor;
      // The argument array carries the derived key together with the protocol, model and action
      // target; the handle resolved next is invoked on the provider, and its result is cast to
      // BrowserRemote.
      Object[] browserArgs = ReflectionAccess.args(browserKey, protocol, model, actionTarget);
      Method browserMethod = ReflectionAccess.method(-4871325420391054549L, key);
      BrowserRemote browser;
      try {
        // Reflection wraps anything the callee throws in InvocationTargetException; the catch
        // below unwraps it so callers see the original exception type. Every invoke in this class
        // follows the same pattern.
        browser = (BrowserRemote) browserMethod.invoke(provider, browserArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each final field is assigned exactly once on the success path, and every failure path ends
      // in a throw, so construction never completes with a field unset.
      this.session = browser;
      this.callback = callback;
      // Only the links key is passed, and the handle is invoked on this instance after all three
      // fields are assigned.
      Object[] publishArgs = ReflectionAccess.args(linksKey);
      Method publishMethod = ReflectionAccess.method(-4756617403287250799L, key);
      try {
        publishMethod.invoke(this, publishArgs);
        // Returning here skips the outer catch; reaching that catch means either resolution failed
        // or the handle threw.
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes the key as a parameter, so each derived key below depends on the caller's packed value;
   * the key's sign also picks a branch in the optional block.
   */
  private void publishLinks(long key) {
    try {
      // Five call-specific keys are derived by xor. messageKey serves all three message lookups,
      // itemKey all three LinkItem constructions and addKey every slot-setting call. infoKey
      // serves both info lookups, and checkKey only the optional check.
      long messageKey = key ^ 0x36b26e2d0f1L;
      long itemKey = key ^ 0x38522c4df2f8L;
      long addKey = key ^ 0xbd38e231b4aL;
      long infoKey = key ^ 0x67d2146c0ab0L;
      long checkKey = key ^ 0x32cb714cf7b6L;
      // Static field read with a null receiver; its value becomes the slot argument of the first
      // add call.
      Object firstSlot = ReflectionAccess.field(-8844954143976017556L, key).get(null);
      // The message lookup receives a decoded string id, the message key and an empty Object array
      // as its last argument.
      Object[] firstMessageArgs = ReflectionAccess.args(decodeString(-1786353030 - 25681, -1786353030 - 20797, (int) key),
                                                        messageKey, new Object[0]);
      Method firstMessageMethod = ReflectionAccess.method(-8664061075774195784L, key);
      String firstText;
      try {
        // Invoked with a null receiver, so the resolved handle must be a static method; for an
        // instance method, Method.invoke would throw NullPointerException.
        firstText = (String) firstMessageMethod.invoke(null, firstMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first entry's description is a decoded string constant, while the second and third
      // entries take theirs from the info object.
      Object[] firstAddArgs = ReflectionAccess.args(firstSlot, addKey,
                                                    new LinkItem(itemKey, firstText, AllIcons.Ide.External_link_arrow,
                                                                 decodeString(-1786353030 - 25682, -1786353030 - 8446, (int) key)));
      // The same handle id is resolved for every slot-setting call in this method; only the slot
      // and value arguments differ between calls.
      Method firstAddMethod = ReflectionAccess.method(-8892509485957061024L, key);
      try {
        firstAddMethod.invoke(this, firstAddArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read once and reused by the optional block, so a change in the runtime state during this
      // method does not alter the branch taken.
      int state = RuntimeFlags.state();
      // Passes Boolean false for a second static slot right after the first entry is added.
      Object[] firstSeparatorArgs = ReflectionAccess.args(ReflectionAccess.field(-8844875285968576790L, key).get(null),
                                                          addKey, Boolean.valueOf(false));
      Method firstSeparatorMethod = ReflectionAccess.method(-8892509485957061024L, key);
      try {
        firstSeparatorMethod.invoke(this, firstSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Instance field of this, read reflectively, that serves as the receiver of the info lookup.
      Object infoSource = ReflectionAccess.field(-8874463868506567539L, key).get(this);
      Object[] infoArgs = ReflectionAccess.args(infoKey);
      Method infoMethod = ReflectionAccess.method(-8844857721813864500L, key);
      Object info;
      try {
        info = infoMethod.invoke(infoSource, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The info result goes through a static wrapping handle. The wrapped value then gets
      // LinkTextMapper::title as a Function, and that result gets a second call with the empty
      // string as its argument. The final value is cast to String and becomes the second entry's
      // description.
      Object[] wrapArgs = ReflectionAccess.args(info);
      Method wrapMethod = ReflectionAccess.method(-8867581237060150479L, key);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast fixes the functional interface the method reference targets, so it is passed as a
      // Function<LinkTextMapper, String>.
      Object[] titleArgs = ReflectionAccess.args((Function<LinkTextMapper, String>) LinkTextMapper::title);
      Method titleMethod = ReflectionAccess.method(-8867509812646338776L, key);
      Object titleValue;
      try {
        titleValue = titleMethod.invoke(wrapped, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleDefaultArgs = ReflectionAccess.args("");
      Method titleDefaultMethod = ReflectionAccess.method(-8812189596233396777L, key);
      Object titleOrEmpty;
      try {
        titleOrEmpty = titleDefaultMethod.invoke(titleValue, titleDefaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-String result would fail here with ClassCastException before the second entry is
      // built.
      String title = (String) titleOrEmpty;
      // The second entry repeats the first one's order: message lookup, add, then a false write to
      // a static slot.
      Object secondSlot = ReflectionAccess.field(-8840782720849579056L, key).get(null);
      Object[] secondMessageArgs = ReflectionAccess.args(decodeString(-1786353030 - 25679, -1786353030 - -5262, (int) key),
                                                         messageKey, new Object[0]);
      Method secondMessageMethod = ReflectionAccess.method(-8664061075774195784L, key);
      String secondText;
      try {
        secondText = (String) secondMessageMethod.invoke(null, secondMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondAddArgs = ReflectionAccess.args(secondSlot, addKey,
                                                     new LinkItem(itemKey, secondText, AllIcons.Ide.External_link_arrow, title));
      Method secondAddMethod = ReflectionAccess.method(-8892509485957061024L, key);
      try {
        secondAddMethod.invoke(this, secondAddArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Boolean false again, now for a different static slot; the optional block may later set
      // this same slot to true.
      Object[] secondSeparatorArgs = ReflectionAccess.args(ReflectionAccess.field(-8840776240352853360L, key).get(null),
                                                           addKey, Boolean.valueOf(false));
      Method secondSeparatorMethod = ReflectionAccess.method(-8892509485957061024L, key);
      try {
        secondSeparatorMethod.invoke(this, secondSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The labeled block lets the state branch jump straight to the third entry, skipping the
      // call that passes true.
      optional: {
        // A third static slot receives null; the same field is read again below as the slot of the
        // third entry.
        Object[] clearArgs = ReflectionAccess.args(ReflectionAccess.field(-8840667323698789416L, key).get(null), addKey, null);
        Method clearMethod = ReflectionAccess.method(-8892509485957061024L, key);
        try {
          clearMethod.invoke(this, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Cases: with the key above zero and a non-zero state, the code breaks out and still adds
        // the third entry. With the key above zero and a zero state, the check result decides.
        // With the key at or below zero, the state is used as is. Whatever value remains, zero
        // returns before the third entry, and non-zero sets the slot to true first.
        int enabled = state;
        if (key > 0L) {
          if (enabled != 0) {
            break optional;
          }
          // The check is a static handle called with checkKey; its Boolean result is unboxed, so a
          // null result would throw NullPointerException.
          Object[] checkArgs = ReflectionAccess.args(checkKey);
          Method checkMethod = ReflectionAccess.method(-8868019765990330186L, key);
          try {
            enabled = ((Boolean) checkMethod.invoke(null, checkArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (enabled == 0) {
          return;
        }
        Object[] shownArgs = ReflectionAccess.args(ReflectionAccess.field(-8840776240352853360L, key).get(null),
                                                   addKey, Boolean.valueOf(true));
        Method shownMethod = ReflectionAccess.method(-8892509485957061024L, key);
        try {
          shownMethod.invoke(this, shownArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The third entry uses the same message lookup pattern; its info object is fetched afresh
      // and mapped through LinkTextMapper::description instead of title.
      Object thirdSlot = ReflectionAccess.field(-8840667323698789416L, key).get(null);
      Object[] thirdMessageArgs = ReflectionAccess.args(decodeString(-1786353030 - 25680, -1786353030 - -3847, (int) key),
                                                        messageKey, new Object[0]);
      Method thirdMessageMethod = ReflectionAccess.method(-8664061075774195784L, key);
      String thirdText;
      try {
        thirdText = (String) thirdMessageMethod.invoke(null, thirdMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      Object descriptionSource = ReflectionAccess.field(-8874463868506567539L, key).get(this);
      Object[] descriptionInfoArgs = ReflectionAccess.args(infoKey);
      Method descriptionInfoMethod = ReflectionAccess.method(-8844857721813864500L, key);
      Object descriptionInfo;
      try {
        descriptionInfo = descriptionInfoMethod.invoke(descriptionSource, descriptionInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionWrapArgs = ReflectionAccess.args(descriptionInfo);
      Method descriptionWrapMethod = ReflectionAccess.method(-8867581237060150479L, key);
      Object descriptionWrapped;
      try {
        descriptionWrapped = descriptionWrapMethod.invoke(null, descriptionWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ReflectionAccess.args((Function<LinkTextMapper, String>) LinkTextMapper::description);
      Method descriptionMethod = ReflectionAccess.method(-8867509812646338776L, key);
      Object descriptionValue;
      try {
        descriptionValue = descriptionMethod.invoke(descriptionWrapped, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionDefaultArgs = ReflectionAccess.args("");
      Method descriptionDefaultMethod = ReflectionAccess.method(-8812189596233396777L, key);
      Object description;
      try {
        description = descriptionDefaultMethod.invoke(descriptionValue, descriptionDefaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The description is cast to String only here, when the LinkItem is constructed.
      Object[] thirdAddArgs = ReflectionAccess.args(thirdSlot, addKey, new LinkItem(itemKey, thirdText, icon, (String) description));
      Method thirdAddMethod = ReflectionAccess.method(-8892509485957061024L, key);
      try {
        thirdAddMethod.invoke(this, thirdAddArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Uses a fixed key rather than one passed in, so the handles it resolves do not depend on the
   * constructor's arguments.
   */
  @Override
  public void refresh() {
    try {
      long key = 65174463406215L;
      long flagKey = key ^ 0x152b2bf004e3L;
      long stateKey = key ^ 0xb1278e7fd6aL;
      long loadKey = key ^ 0x452e0439ce75L;
      List items;
      // Passes a static slot plus flagKey to a handle invoked on this; the result is cast to
      // Boolean and unboxed below, so it must be non-null.
      Object[] flagArgs = ReflectionAccess.args(ReflectionAccess.field(7160916972433242314L, key).get(null), flagKey);
      Method flagMethod = ReflectionAccess.method(7118008432972670529L, key);
      Object flag;
      try {
        flag = flagMethod.invoke(this, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // On true, the items come from a static lookup with a decoded string id; on false, from a
      // no-argument static handle. Both results are kept as a raw List.
      if ((Boolean) flag) {
        Object[] listArgs = ReflectionAccess.args(decodeString(1665375420 - (char) -17233, 1665244350 + (char) -1120, (int) key));
        Method listMethod = ReflectionAccess.method(7116402087503973532L, key);
        try {
          items = (List) listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] defaultArgs = ReflectionAccess.noArgs();
        Method defaultMethod = ReflectionAccess.method(6999844634298016821L, key);
        try {
          items = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Instance field that receives the visibility value computed next, through the reset call.
      Object visibility = ReflectionAccess.field(7165180364775267126L, key).get(this);
      // Same handle as the flag query above but with a different static slot, so the two booleans
      // are read independently.
      Object[] visibleArgs = ReflectionAccess.args(ReflectionAccess.field(7165016006036481200L, key).get(null), flagKey);
      Method visibleMethod = ReflectionAccess.method(7118008432972670529L, key);
      Object visible;
      try {
        visible = visibleMethod.invoke(this, visibleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = ReflectionAccess.args((Boolean) visible);
      Method resetMethod = ReflectionAccess.method(7058007361969781693L, key);
      try {
        resetMethod.invoke(visibility, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static slot, plus a value from a no-argument static handle, is written through this with
      // stateKey before the load starts.
      Object stateSlot = ReflectionAccess.field(7127149921161538203L, key).get(null);
      Object[] stateValueArgs = ReflectionAccess.noArgs();
      Method stateValueMethod = ReflectionAccess.method(7133539812094171987L, key);
      Object stateValue;
      try {
        stateValue = stateValueMethod.invoke(null, stateValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionAccess.args(stateSlot, stateKey, stateValue);
      Method stateMethod = ReflectionAccess.method(7113283317687386176L, key);
      try {
        stateMethod.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Locks the ConnectionState read from an instance field. Both the load call and the
      // completion registration happen under this lock, so another thread synchronizing on the
      // same object cannot run between starting the load and attaching the callback.
      synchronized ((ConnectionState) ReflectionAccess.field(7131330028408957613L, key).get(this)) {
        Object loader = ReflectionAccess.field(7164679333572351075L, key).get(this);
        // The load handle receives loadKey and the list chosen above; its return value is the
        // receiver of the completion registration.
        Object[] loadArgs = ReflectionAccess.args(loadKey, items);
        Method loadMethod = ReflectionAccess.method(7164735145549662890L, key);
        Object future;
        try {
          future = loadMethod.invoke(loader, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The callback receives the loaded value and the failure; each invocation follows exactly
        // one of the paths described below.
        Object[] completeArgs = ReflectionAccess.args((BiConsumer<ConnectionState, Throwable>) (result, error) -> {
          try {
            // The callback has its own fixed key, independent of the one refresh uses.
            long callbackKey = 78276282434671L;
            long startKey = callbackKey ^ 0x7b574cad8bf6L;
            long doneKey = callbackKey ^ 0x589a8ec7415dL;
            long slotKey = callbackKey ^ 0x7765fa58d982L;
            long clearKey = callbackKey ^ 0x1e40e2b7ca5dL;
            long errorKey = callbackKey ^ 0x6950645354cbL;
            // Read when the callback runs, not when refresh runs, so the state at load completion
            // decides the path.
            int state = RuntimeFlags.state();
            // Paths: a non-zero state jumps past both blocks to the error write. A zero state with
            // a non-null error runs the clearing code and then the error write. A zero state with
            // no error runs the success steps and returns.
            errorPath: {
              emptyPath: {
                if (state != 0) {
                  break errorPath;
                }
                if (error != null) {
                  break emptyPath;
                }
                // Success steps, in order: a static start call, then a done call on this with a
                // static value. Next the wrapped result goes into the result slot, the error slot
                // is reset to null, and a ready slot is set to true.
                Object[] startArgs = ReflectionAccess.args(startKey);
                Method startMethod = ReflectionAccess.method(5153971751358775107L, callbackKey);
                try {
                  startMethod.invoke(null, startArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                Object[] doneArgs = ReflectionAccess.args(doneKey, ReflectionAccess.field(5049467110520412678L, callbackKey).get(null));
                Method doneMethod = ReflectionAccess.method(5049985090838755628L, callbackKey);
                try {
                  doneMethod.invoke(this, doneArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                Object resultSlot = ReflectionAccess.field(5044248598988344947L, callbackKey).get(null);
                // The result passes through a static wrapping handle before it is stored; the
                // failure path feeds null to the same handle.
                Object[] wrapResultArgs = ReflectionAccess.args(result);
                Method wrapResultMethod = ReflectionAccess.method(5052960690780854524L, callbackKey);
                Object wrappedResult;
                try {
                  wrappedResult = wrapResultMethod.invoke(null, wrapResultArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                Object[] setResultArgs = ReflectionAccess.args(resultSlot, slotKey, wrappedResult);
                Method setResultMethod = ReflectionAccess.method(5070781647684052136L, callbackKey);
                try {
                  setResultMethod.invoke(this, setResultArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                // Targets the same static field the error path writes, so a success replaces any
                // earlier error value with null.
                Object[] clearErrorArgs = ReflectionAccess.args(ReflectionAccess.field(5051266921125973276L, callbackKey).get(null),
                                                                clearKey, null);
                Method clearErrorMethod = ReflectionAccess.method(5050112641586569085L, callbackKey);
                try {
                  clearErrorMethod.invoke(this, clearErrorArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                // Uses slotKey like the other slot writes, though it targets a different static
                // slot.
                Object[] readyArgs = ReflectionAccess.args(ReflectionAccess.field(5048574360330638173L, callbackKey).get(null),
                                                           slotKey, Boolean.valueOf(true));
                Method readyMethod = ReflectionAccess.method(5070781647684052136L, callbackKey);
                try {
                  readyMethod.invoke(this, readyArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                if (state != 0) {
                  break emptyPath;
                }
                // The success path ends here, so the error write below is not reached.
                return;
              }
              // the request failed: clear the shown result before reporting the error
              Object emptySlot = ReflectionAccess.field(5044248598988344947L, callbackKey).get(null);
              Object[] emptyArgs = ReflectionAccess.args(null);
              Method emptyMethod = ReflectionAccess.method(5052960690780854524L, callbackKey);
              Object emptyValue;
              try {
                emptyValue = emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              Object[] emptySetArgs = ReflectionAccess.args(emptySlot, slotKey, emptyValue);
              Method emptySetMethod = ReflectionAccess.method(5070781647684052136L, callbackKey);
              try {
                emptySetMethod.invoke(this, emptySetArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            }
            // Reached on failure and whenever the state is non-zero; in the latter case the error
            // may be null, and it is still passed to the static handle that builds the error
            // value.
            Object errorSlot = ReflectionAccess.field(5051266921125973276L, callbackKey).get(null);
            Object[] errorArgs = ReflectionAccess.args(errorKey, error);
            Method errorMethod = ReflectionAccess.method(5050205029644819861L, callbackKey);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            Object[] errorSetArgs = ReflectionAccess.args(errorSlot, slotKey, errorValue);
            Method errorSetMethod = ReflectionAccess.method(5070781647684052136L, callbackKey);
            try {
              errorSetMethod.invoke(this, errorSetArgs);
              return;
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          } catch (Throwable thrown) {
            // Exceptions inside the callback leave through sneakyThrow as elsewhere, so the
            // BiConsumer needs no throws clause.
            throw sneakyThrow(thrown);
          }
        }, ReflectionAccess.field(7164809565591327223L, key).get(this));
        Method completeMethod = ReflectionAccess.method(7133642044199980240L, key);
        try {
          // Registration is invoked on the object the load handle returned.
          completeMethod.invoke(future, completeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a cached string for a slot chosen by id and seedA, decoding it only on first use;
   * seedB together with id sets the two starting keys.
   */
  private static String decodeString(int seedA, int seedB, int id) {
    // The index is the low 16 bits of id xor seedA xor a constant; it must fall within the 16
    // slots of both arrays, or the array read throws ArrayIndexOutOfBoundsException.
    int seedShift = id ^ seedA ^ -32626;
    int index = seedShift & '\uffff';
    // A null slot marks an undecoded string; after the first decode, later calls with the same
    // index return the cached string without recomputing it.
    if (decodedStrings[index] == null) {
      // toCharArray yields a fresh copy, so decoding in place leaves the encoded table unchanged.
      char[] buffer = encodedStrings[index].toCharArray();
      // The low 8 bits of the first encoded char select a substitution byte in the switch below;
      // values 0 to 254 have explicit cases and 255 takes the default.
      int keyA = (buffer[0] & 255);
      int key;
      switch(keyA) {
        case 0:
          key = 128;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 42;
          break;
        case 3:
          key = 252;
          break;
        case 4:
          key = 174;
          break;
        case 5:
          key = 175;
          break;
        case 6:
          key = 169;
          break;
        case 7:
          key = 32;
          break;
        case 8:
          key = 46;
          break;
        case 9:
          key = 234;
          break;
        case 10:
          key = 44;
          break;
        case 11:
          key = 126;
          break;
        case 12:
          key = 125;
          break;
        case 13:
          key = 82;
          break;
        case 14:
          key = 130;
          break;
        case 15:
          key = 185;
          break;
        case 16:
          key = 64;
          break;
        case 17:
          key = 118;
          break;
        case 18:
          key = 194;
          break;
        case 19:
          key = 149;
          break;
        case 20:
          key = 146;
          break;
        case 21:
          key = 188;
          break;
        case 22:
          key = 229;
          break;
        case 23:
          key = 4;
          break;
        case 24:
          key = 206;
          break;
        case 25:
          key = 159;
          break;
        case 26:
          key = 33;
          break;
        case 27:
          key = 16;
          break;
        case 28:
          key = 216;
          break;
        case 29:
          key = 170;
          break;
        case 30:
          key = 227;
          break;
        case 31:
          key = 60;
          break;
        case 32:
          key = 65;
          break;
        case 33:
          key = 45;
          break;
        case 34:
          key = 192;
          break;
        case 35:
          key = 241;
          break;
        case 36:
          key = 148;
          break;
        case 37:
          key = 37;
          break;
        case 38:
          key = 13;
          break;
        case 39:
          key = 158;
          break;
        case 40:
          key = 254;
          break;
        case 41:
          key = 75;
          break;
        case 42:
          key = 80;
          break;
        case 43:
          key = 235;
          break;
        case 44:
          key = 180;
          break;
        case 45:
          key = 38;
          break;
        case 46:
          key = 255;
          break;
        case 47:
          key = 135;
          break;
        case 48:
          key = 179;
          break;
        case 49:
          key = 99;
          break;
        case 50:
          key = 101;
          break;
        case 51:
          key = 247;
          break;
        case 52:
          key = 177;
          break;
        case 53:
          key = 196;
          break;
        case 54:
          key = 251;
          break;
        case 55:
          key = 193;
          break;
        case 56:
          key = 181;
          break;
        case 57:
          key = 88;
          break;
        case 58:
          key = 142;
          break;
        case 59:
          key = 3;
          break;
        case 60:
          key = 52;
          break;
        case 61:
          key = 78;
          break;
        case 62:
          key = 190;
          break;
        case 63:
          key = 224;
          break;
        case 64:
          key = 34;
          break;
        case 65:
          key = 70;
          break;
        case 66:
          key = 137;
          break;
        case 67:
          key = 133;
          break;
        case 68:
          key = 153;
          break;
        case 69:
          key = 150;
          break;
        case 70:
          key = 172;
          break;
        case 71:
          key = 167;
          break;
        case 72:
          key = 176;
          break;
        case 73:
          key = 114;
          break;
        case 74:
          key = 25;
          break;
        case 75:
          key = 17;
          break;
        case 76:
          key = 230;
          break;
        case 77:
          key = 221;
          break;
        case 78:
          key = 104;
          break;
        case 79:
          key = 69;
          break;
        case 80:
          key = 48;
          break;
        case 81:
          key = 112;
          break;
        case 82:
          key = 220;
          break;
        case 83:
          key = 24;
          break;
        case 84:
          key = 119;
          break;
        case 85:
          key = 171;
          break;
        case 86:
          key = 240;
          break;
        case 87:
          key = 103;
          break;
        case 88:
          key = 145;
          break;
        case 89:
          key = 178;
          break;
        case 90:
          key = 72;
          break;
        case 91:
          key = 108;
          break;
        case 92:
          key = 239;
          break;
        case 93:
          key = 215;
          break;
        case 94:
          key = 208;
          break;
        case 95:
          key = 43;
          break;
        case 96:
          key = 61;
          break;
        case 97:
          key = 249;
          break;
        case 98:
          key = 15;
          break;
        case 99:
          key = 222;
          break;
        case 100:
          key = 199;
          break;
        case 101:
          key = 109;
          break;
        case 102:
          key = 242;
          break;
        case 103:
          key = 56;
          break;
        case 104:
          key = 39;
          break;
        case 105:
          key = 127;
          break;
        case 106:
          key = 89;
          break;
        case 107:
          key = 248;
          break;
        case 108:
          key = 105;
          break;
        case 109:
          key = 102;
          break;
        case 110:
          key = 59;
          break;
        case 111:
          key = 201;
          break;
        case 112:
          key = 67;
          break;
        case 113:
          key = 5;
          break;
        case 114:
          key = 71;
          break;
        case 115:
          key = 204;
          break;
        case 116:
          key = 207;
          break;
        case 117:
          key = 134;
          break;
        case 118:
          key = 129;
          break;
        case 119:
          key = 30;
          break;
        case 120:
          key = 156;
          break;
        case 121:
          key = 22;
          break;
        case 122:
          key = 97;
          break;
        case 123:
          key = 232;
          break;
        case 124:
          key = 189;
          break;
        case 125:
          key = 209;
          break;
        case 126:
          key = 86;
          break;
        case 127:
          key = 47;
          break;
        case 128:
          key = 131;
          break;
        case 129:
          key = 253;
          break;
        case 130:
          key = 107;
          break;
        case 131:
          key = 85;
          break;
        case 132:
          key = 226;
          break;
        case 133:
          key = 245;
          break;
        case 134:
          key = 123;
          break;
        case 135:
          key = 144;
          break;
        case 136:
          key = 186;
          break;
        case 137:
          key = 93;
          break;
        case 138:
          key = 143;
          break;
        case 139:
          key = 213;
          break;
        case 140:
          key = 0;
          break;
        case 141:
          key = 187;
          break;
        case 142:
          key = 57;
          break;
        case 143:
          key = 231;
          break;
        case 144:
          key = 6;
          break;
        case 145:
          key = 76;
          break;
        case 146:
          key = 246;
          break;
        case 147:
          key = 203;
          break;
        case 148:
          key = 31;
          break;
        case 149:
          key = 191;
          break;
        case 150:
          key = 210;
          break;
        case 151:
          key = 54;
          break;
        case 152:
          key = 237;
          break;
        case 153:
          key = 29;
          break;
        case 154:
          key = 41;
          break;
        case 155:
          key = 141;
          break;
        case 156:
          key = 122;
          break;
        case 157:
          key = 136;
          break;
        case 158:
          key = 66;
          break;
        case 159:
          key = 228;
          break;
        case 160:
          key = 233;
          break;
        case 161:
          key = 36;
          break;
        case 162:
          key = 95;
          break;
        case 163:
          key = 94;
          break;
        case 164:
          key = 62;
          break;
        case 165:
          key = 165;
          break;
        case 166:
          key = 182;
          break;
        case 167:
          key = 115;
          break;
        case 168:
          key = 113;
          break;
        case 169:
          key = 225;
          break;
        case 170:
          key = 155;
          break;
        case 171:
          key = 151;
          break;
        case 172:
          key = 164;
          break;
        case 173:
          key = 96;
          break;
        case 174:
          key = 157;
          break;
        case 175:
          key = 21;
          break;
        case 176:
          key = 26;
          break;
        case 177:
          key = 166;
          break;
        case 178:
          key = 139;
          break;
        case 179:
          key = 184;
          break;
        case 180:
          key = 138;
          break;
        case 181:
          key = 40;
          break;
        case 182:
          key = 198;
          break;
        case 183:
          key = 200;
          break;
        case 184:
          key = 116;
          break;
        case 185:
          key = 11;
          break;
        case 186:
          key = 77;
          break;
        case 187:
          key = 205;
          break;
        case 188:
          key = 18;
          break;
        case 189:
          key = 195;
          break;
        case 190:
          key = 147;
          break;
        case 191:
          key = 163;
          break;
        case 192:
          key = 73;
          break;
        case 193:
          key = 250;
          break;
        case 194:
          key = 91;
          break;
        case 195:
          key = 218;
          break;
        case 196:
          key = 160;
          break;
        case 197:
          key = 173;
          break;
        case 198:
          key = 100;
          break;
        case 199:
          key = 14;
          break;
        case 200:
          key = 28;
          break;
        case 201:
          key = 55;
          break;
        case 202:
          key = 243;
          break;
        case 203:
          key = 23;
          break;
        case 204:
          key = 7;
          break;
        case 205:
          key = 20;
          break;
        case 206:
          key = 83;
          break;
        case 207:
          key = 9;
          break;
        case 208:
          key = 90;
          break;
        case 209:
          key = 27;
          break;
        case 210:
          key = 110;
          break;
        case 211:
          key = 49;
          break;
        case 212:
          key = 79;
          break;
        case 213:
          key = 50;
          break;
        case 214:
          key = 238;
          break;
        case 215:
          key = 197;
          break;
        case 216:
          key = 168;
          break;
        case 217:
          key = 152;
          break;
        case 218:
          key = 2;
          break;
        case 219:
          key = 214;
          break;
        case 220:
          key = 98;
          break;
        case 221:
          key = 53;
          break;
        case 222:
          key = 111;
          break;
        case 223:
          key = 140;
          break;
        case 224:
          key = 132;
          break;
        case 225:
          key = 63;
          break;
        case 226:
          key = 211;
          break;
        case 227:
          key = 68;
          break;
        case 228:
          key = 217;
          break;
        case 229:
          key = 212;
          break;
        case 230:
          key = 87;
          break;
        case 231:
          key = 8;
          break;
        case 232:
          key = 58;
          break;
        case 233:
          key = 19;
          break;
        case 234:
          key = 10;
          break;
        case 235:
          key = 92;
          break;
        case 236:
          key = 51;
          break;
        case 237:
          key = 244;
          break;
        case 238:
          key = 202;
          break;
        case 239:
          key = 1;
          break;
        case 240:
          key = 120;
          break;
        case 241:
          key = 183;
          break;
        case 242:
          key = 162;
          break;
        case 243:
          key = 124;
          break;
        case 244:
          key = 219;
          break;
        case 245:
          key = 12;
          break;
        case 246:
          key = 117;
          break;
        case 247:
          key = 84;
          break;
        case 248:
          key = 74;
          break;
        case 249:
          key = 81;
          break;
        case 250:
          key = 154;
          break;
        case 251:
          key = 121;
          break;
        case 252:
          key = 161;
          break;
        case 253:
          key = 35;
          break;
        case 254:
          key = 223;
          break;
        default:
          key = 236;
      }

      // The substituted byte is subtracted from both starting keys.
      int shiftValueB = key;
      // Starting key for even positions: the low byte of seedB xor id, minus the substituted byte,
      // wrapped into 0 to 255. Example: a low byte of 10 and a substituted byte of 200 give -190,
      // and adding 256 yields 66.
      int k = ((seedB ^ id) & 255) - shiftValueB;
      if (k < 0) {
        k += 256;
      }

      // Starting key for odd positions: bits 8 to 15 of seedB xor id, minus the same substituted
      // byte, wrapped the same way.
      shiftValueB = (((seedB ^ id) & '\uffff') >>> 8) - shiftValueB;
      if (shiftValueB < 0) {
        shiftValueB += 256;
      }

      // even and odd positions use separate rolling keys fed by the decoded characters
      for(int i = 0; i < buffer.length; ++i) {
        if (i % 2 == 0) {
          buffer[i] = (char)(buffer[i] ^ k);
          // Rotates the 8-bit key right by 3 and xors in the char just decoded, so each key
          // depends on every earlier decoded char of the same parity. Example: key 1 becomes 0 or
          // 32, which is 32, before the xor; masking with 255 keeps it in one byte.
          k = ((k >>> 3 | k << 5) ^ buffer[i]) & 255;
        } else {
          buffer[i] = (char)(buffer[i] ^ shiftValueB);
          shiftValueB = ((shiftValueB >>> 3 | shiftValueB << 5) ^ buffer[i]) & 255;
        }
      }

      // Interned, so equal strings share one instance; storing it fills the cache slot for later
      // calls.
      decodedStrings[index] = (new String(buffer)).intern();
    }

    return decodedStrings[index];
  }

  // Two encoded tables of length-prefixed chunks, each chunk xor-masked with its table key.
  static {
    // Holds up to 16 chunks, so both tables together must contain at most 16 chunks or this array
    // overflows.
    String[] decoded = new String[16];
    int count = 0;
    String table = "";
    int tableLength = "".length();
    // Length of the first chunk of the first table; as a char literal its value is 50.
    char chunkLength = '2';
    // Starts at -1 because each pass pre-increments, which also steps past the length char that
    // precedes every chunk after the first.
    int position = -1;
    // Combined with the seven-value mask cycle below to form each char's xor value.
    int tableKey = 20;
    boolean secondTable = false;
    while (true) {
      position++;
      char[] chars = table.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask repeats every 7 positions and restarts with each chunk. Example: index 9 uses 9
        // % 7 = 2, which gives mask 104.
        switch (j % 7) {
          case 0:
            mask = 106;
            break;
          case 1:
            mask = 82;
            break;
          case 2:
            mask = 104;
            break;
          case 3:
            mask = 14;
            break;
          case 4:
            mask = 45;
            break;
          case 5:
            mask = 35;
            break;
          default:
            mask = 51;
            break;
        }
        // Xor with the table key and the mask, so applying the same step twice restores the
        // original char.
        chars[j] = (char) (chars[j] ^ (tableKey ^ mask));
        j++;
      } while (j < chars.length);
      // Chunks are stored in reading order, first table then second, so a chunk's index is its
      // position across both tables.
      decoded[count++] = new String(chars).intern();
      // After a chunk, the char right after it gives the next chunk's length; reaching the end of
      // the table finishes that table.
      if ((position += chunkLength) < tableLength) {
        chunkLength = table.charAt(position);
        continue;
      }
      if (secondTable) {
        break;
      }
      // Switches to the second table, with its own first chunk length (char value 24) and key 9;
      // the flag ends the loop once that table is done.
      table = "";
      tableLength = "".length();
      chunkLength = '\u0018';
      position = -1;
      tableKey = 9;
      secondTable = true;
    }
    // The chunk array becomes decodeString's encoded input, while the cache starts empty with the
    // same 16 slots.
    encodedStrings = decoded;
    decodedStrings = new String[16];
  }

  /**
   * The generic unchecked cast lets any Throwable, checked ones included, be thrown without a
   * throws clause; at runtime the cast is erased and the original object propagates. The
   * RuntimeException return type lets callers write throw sneakyThrow(e), which Java accepts as
   * ending the path even though the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
