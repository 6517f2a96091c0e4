/*
 * Runs a remote-session controller in which almost every step goes through reflection. Each method
 * takes a long key l, or rebuilds one from a char and two ints. It derives further keys by XOR
 * with fixed constants, asks ReflectionAccess for a field or Method by numeric id and key, and
 * then reads or invokes it. The constructor stores the session context, protocol, connection state
 * and participant map, then makes two reflective calls on the new instance. dispatch, forwardCall,
 * syncState, openBrowser and openLink are the overridden entry points; refreshPeers,
 * updateParticipant, isSameParticipant and hasMatchingPlugin have no direct caller in this class.
 * Every reflective call unwraps InvocationTargetException and passes the callee's own throwable on
 * through rethrow, and message text comes from a string table that decode reads lazily.
 */
package com.intellij.ide.codeWithMe.ui;

import com.intellij.codeWithMe.product.ProductDetails;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.eventlog.log.SessionEvent;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.codeWithMe.session.SessionView;
import com.intellij.ide.codeWithMe.session.SessionViewUpdater;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Builds on ReflectiveRemoteRelay, whose constructor receives a key derived from l and a
 * ClientSession. The MethodHandlerC entry points are the overridden methods below.
 */
public class RemoteSessionController extends ReflectiveRemoteRelay implements MethodHandlerC {

  /**
   * Assigned at the very end of the static initializer, together with the string table, so it is
   * set only once the whole table has been built.
   */
  private static final Logger LOG;

  private final @NotNull
  SessionContext context;
  /**
   * The constructor stores the map it is given as the same reference, so later changes the creator
   * makes to that map are visible through this field.
   */
  private final Map<ActionTarget, EventHandler> participants;
  private final ConnectionState state;
  private final RemoteProtocol environment;

  /**
   * Uses the platform's shared application pool rather than a thread owned by this controller.
   */
  private final Executor executor = AppExecutorUtil.getAppExecutorService();

  /**
   * Holds the encoded entries filled by the static initializer, in the order their chunks are
   * read; decode indexes into it.
   */
  private static final String[] STRINGS;
  /**
   * Parallel to STRINGS, with null meaning the entry has not been decoded yet. The cache is keyed
   * only by index, so the first key and salt that decode an index fix the cached text for every
   * later caller.
   */
  private static final String[] STRING_CACHE;

  // Builds the encoded string table when the class is loaded.
  static {
    // Twelve slots receive chunks from both sources in reading order, and count advances once per
    // chunk, so the two sources together must not hold more than twelve chunks.
    String[] encoded = new String[12];
    int count = 0;
    // Each source is a run of length-prefixed chunks. The first length comes from the initial
    // chunkLength, and after each chunk the character right after it gives the next length, which
    // offset then skips.
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '+';
    int offset = -1;
    // Continuing this label starts the next chunk of the first source: seed resets to 58 and
    // offset moves past the length character.
    outer:
    while (true) {
      int seed = 58;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      // A stage of -1 sends finished first-source chunks through the default branch, while chunks
      // of the second source run with stage 0.
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int end = chars.length;
        int position = 0;
        // For chunks longer than one character the loop starts with an end test; a one-character
        // chunk is transformed first. Either way each character is transformed exactly once before
        // the end test succeeds.
        boolean checkEnd = end > 1;
        while (true) {
          if (checkEnd) {
            if (end <= position) {
              String value = new String(chars).intern();
              // In stage -1 the code either continues with the next chunk or, once the first
              // source is used up, switches to the second source and falls through to the seed-9
              // setup. In stage 0 it either reads the next length and reaches the same setup, or
              // publishes the table and leaves.
              switch (stage) {
                case 0:
                  encoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  // Publishing happens only after the last chunk of the second source, so STRINGS,
                  // STRING_CACHE and LOG are set together as class initialization ends.
                  STRINGS = encoded;
                  STRING_CACHE = new String[12];
                  LOG = Logger.getInstance(RemoteSessionController.class);
                  break outer;
                default:
                  encoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue outer;
                  }
                  // Resets to the second source with a fixed first chunk length of 16 and offset
                  // -1, mirroring the starting state of the first source.
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Second-source chunks use seed 9 instead of 58. The break leaves the character
              // loop, so the chunk loop restarts on the new chunk with stage 0.
              seed = 9;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          // index starts at the current position. Because seed is 58 or 9 here, the branch that
          // resets index to seed is never taken, and each entry into this loop transforms exactly
          // one character.
          int index = position;
          while (true) {
            char current = chars[index];
            int mask;
            // The mask cycles through seven fixed values by position modulo 7, so positions 0, 7
            // and 14 share a mask.
            switch (position % 7) {
              case 0:
                mask = 73;
                break;
              case 1:
                mask = 70;
                break;
              case 2:
                mask = 62;
                break;
              case 3:
                mask = 28;
                break;
              case 4:
                mask = 61;
                break;
              case 5:
                mask = 84;
                break;
              default:
                mask = 55;
                break;
            }
            // Each character is XORed with seed ^ mask. For example, at position 8 of a
            // first-source chunk the mask is 70 and the XOR value is 58 ^ 70 = 124.
            chars[index] = (char)(current ^ (seed ^ mask));
            position++;
            if (seed != 0) {
              checkEnd = true;
              break;
            }
            index = seed;
          }
        }
      }
    }
  }

  /**
   * Takes the raw map as the participants field, plus the key l from which every other key here is
   * derived. It declares IllegalAccessException, but rethrow can let any throwable out.
   */
  RemoteSessionController(@NotNull SessionContext context,
                          @NotNull RemoteProtocol environment,
                          @NotNull ConnectionState state,
                          @NotNull Map participants,
                          long l) throws IllegalAccessException {
    // The superclass receives l XORed with a fixed constant, plus a ClientSession read with a null
    // receiver; the cast fails at once if the field holds another type.
    super(l ^ 0x573744813c71L, (ClientSession)ReflectionAccess.field(-1072783472840175712L, l).get(null));
    try {
      // The keys for each call are l XORed with fixed constants, and ReflectionAccess.args turns
      // each key into the argument array for one call.
      long initKey = l ^ 0x3505f822d58dL;
      long registerKey = l ^ 0x2d4178abd2b0L;
      this.context = context;
      this.participants = participants;
      this.state = state;
      this.environment = environment;
      Object[] initArgs = ReflectionAccess.args(initKey);
      Method initMethod = ReflectionAccess.method(-1107808993453330642L, l);
      try {
        // This first call on this runs after all four fields are assigned. If it throws,
        // construction stops before the second call is made.
        initMethod.invoke(this, initArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping throws the invoked method's own exception instead of the reflective wrapper,
        // so callers see its original type.
        throw e.getTargetException();
      }
      // The second call on this runs only after the first one has returned normally.
      Object[] registerArgs = ReflectionAccess.args(registerKey);
      Method registerMethod = ReflectionAccess.method(-1107877755516439914L, l);
      try {
        registerMethod.invoke(this, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Reads an instance field of this reflectively and invokes a method on the object it holds. The
   * argument array combines a key derived from l with a null entry.
   */
  @Override
  public void dispatch(long l) {
    try {
      long argsKey = l ^ 0xb5be2396421L;
      Object target = ReflectionAccess.field(8663208990667006242L, l).get(this);
      Object[] args = ReflectionAccess.args(argsKey, null);
      Method method = ReflectionAccess.method(8745171750223842878L, l);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void forwardCall(char high, int middle, int low) {
    try {
      // Packs the three parts into one long: high fills bits 48 to 63, middle's 32 bits land at
      // bits 16 to 47, and low's 16 bits fill bits 0 to 15. For example, high 1, middle 2 and low
      // 3 give 0x0001000000020003.
      long l = (long)high << 48 | (long)middle << 32 >>> 16 | (long)low << 48 >>> 48;
      long argsKey = l ^ 0x6bb7d0dbc5dfL;
      // argsKey is split back into the same char, int and int layout. Those pieces surround an
      // instance field value, true and null, and the invoke with a null receiver targets a static
      // method.
      Object[] args = ReflectionAccess.args((char)(int)(argsKey >>> 48),
                                            ReflectionAccess.field(5345462782043181877L, l).get(this), (int)(argsKey << 16 >>> 32),
                                            true, (int)(argsKey << 48 >>> 48), null);
      Method method = ReflectionAccess.method(5425804467872142440L, l);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void syncState(long l) {
    try {
      long checkKey = l ^ 0x69b1bb6cea99L;
      long updateKey = l ^ 0x7160065b166dL;
      // Splits updateKey into a high char, a middle int and a low int, the same layout forwardCall
      // and openBrowser rebuild from their parameters.
      int updateHigh = (int)(updateKey >>> 48);
      int updateMiddle = (int)(updateKey << 16 >>> 32);
      int updateLow = (int)(updateKey << 48 >>> 48);
      long applyKey = l ^ 0x274c1e29ff6L;
      int mode = RuntimeFlags.primaryMode();
      ConnectionState currentState = (ConnectionState)ReflectionAccess.field(-2010992309468294532L, l).get(this);
      if (mode != 0) {
        Object[] checkArgs = ReflectionAccess.args(checkKey);
        Method checkMethod = ReflectionAccess.method(-2009784496669426010L, l);
        boolean ready;
        try {
          // The check result is unboxed directly, so the invoked method must return a non-null
          // Boolean.
          ready = (Boolean)checkMethod.invoke(currentState, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!ready) {
          // A false check skips both the update and the final call, so nothing on the state is
          // applied.
          return;
        }
        Object target = ReflectionAccess.field(-2010865905746248436L, l).get(this);
        Object[] updateArgs = ReflectionAccess.args((char)updateHigh, updateMiddle, updateLow);
        Method updateMethod = ReflectionAccess.method(-1913412657909623056L, l);
        try {
          updateMethod.invoke(target, updateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Re-reads the field after the update, so the final call acts on whatever the field now
        // holds, not on the object read before.
        currentState = (ConnectionState)ReflectionAccess.field(-2010992309468294532L, l).get(this);
      }
      // With primaryMode() equal to 0 this is the only call made on the state.
      Object[] applyArgs = ReflectionAccess.args(applyKey);
      Method applyMethod = ReflectionAccess.method(-2009838247992841267L, l);
      try {
        applyMethod.invoke(currentState, applyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds l from its three parts and passes a Runnable to a method on an instance field;
   * whether the Runnable runs now or later depends on that method.
   */
  @Override
  public void openBrowser(char high, int middle, int low) {
    try {
      long l = (long)high << 48 | (long)middle << 32 >>> 16 | (long)low << 48 >>> 48;
      Object target = ReflectionAccess.field(6085772036690067367L, l).get(this);
      // Uses fixed keys of its own instead of ones derived from l, so its behavior does not depend
      // on the caller's key.
      Object[] args = ReflectionAccess.args((Runnable)() -> {
        try {
          long lambdaKey = 107384441759338L;
          long urlKey = lambdaKey ^ 0x7b2badab6feL;
          try {
            Object[] urlArgs = ReflectionAccess.args(urlKey);
            Method urlMethod = ReflectionAccess.method(7222841926547373531L, lambdaKey);
            String url;
            try {
              // Fetches the URL from a static method before browsing. If the call throws an
              // Exception, that exception is unwrapped and caught by the handler that logs it.
              url = (String)urlMethod.invoke(null, urlArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // BrowserUtil.browse opens the URL in the system browser; an Exception here is logged
            // instead of propagating.
            BrowserUtil.browse(url);
          }
          catch (Exception e) {
            ((Logger)ReflectionAccess.field(7300567844760455704L, lambdaKey).get(null)).error(e);
          }
        }
        catch (Throwable thrown) {
          // Only non-Exception throwables, such as Errors, reach this point, because the inner
          // handler logs every Exception.
          throw rethrow(thrown);
        }
      });
      Method method = ReflectionAccess.method(6140524946542899742L, l);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up a target through a provider field and, when l is positive, checks it through a second
   * reflective call. It returns normally on success and otherwise throws IllegalStateException.
   */
  private void updateParticipant(long l) {
    try {
      // Splits lookupKey into char, int and int parts for the lookup call.
      long lookupKey = l ^ 0x15510619d411L;
      int lookupHigh = (int)(lookupKey >>> 48);
      int lookupMiddle = (int)(lookupKey << 16 >>> 32);
      int lookupLow = (int)(lookupKey << 48 >>> 48);
      Object provider = ReflectionAccess.field(2675561985649562442L, l).get(this);
      Object[] lookupArgs = ReflectionAccess.args((char)lookupHigh, lookupMiddle, lookupLow);
      Method lookupMethod = ReflectionAccess.method(2598208773908868223L, l);
      ActionTarget target;
      try {
        target = (ActionTarget)lookupMethod.invoke(provider, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = target;
      if (l > 0L) {
        // With positive l, a null target ends the method quietly, without the check or the
        // exception.
        if (result == null) {
          return;
        }
        // Passes the looked-up target to a check on another instance field; its result replaces
        // result before it is unboxed as a Boolean.
        Object checker = ReflectionAccess.field(2679177714490556269L, l).get(this);
        Object[] checkArgs = ReflectionAccess.args(target);
        Method checkMethod = ReflectionAccess.method(2852451960594467679L, l);
        try {
          result = checkMethod.invoke(checker, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A true result returns normally, while false falls through to the throw below.
      boolean accepted = (Boolean)result;
      if (accepted) {
        return;
      }
      // The message text comes from the string table through decode, salted with the low 32 bits
      // of l, so which text is decoded depends on the key.
      throw new IllegalStateException(decode(834522690 - (char)-17773, -834522690 - -32589, (int)l));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds this controller's stored values step by step. It stores two converted values,
   * installs a handler factory and attaches listeners for the current target, then stores the peer
   * list and the selected target. Finally it wires the view and an updater and makes a static
   * registration call. Each stored value goes through the same reflective method on this with a
   * static property object, propertyKey and the value.
   */
  private void refreshPeers(long l) {
    try {
      long firstValueKey = l ^ 0x78edf78d4e04L;
      long propertyKey = l ^ 0x6e00556ebcc6L;
      long secondValueKey = l ^ 0xded33062af7L;
      long factoryKey = l ^ 0x6250a4d816b8L;
      long currentKey = l ^ 0xd158690d32cL;
      int currentHigh = (int)(currentKey >>> 48);
      int currentMiddle = (int)(currentKey << 16 >>> 32);
      int currentLow = (int)(currentKey << 48 >>> 48);
      long productListenerKey = l ^ 0x37740be6277eL;
      long eventListenerKey = l ^ 0x5ddeb1c2df6dL;
      long selectedKey = l ^ 0x73aa1aff9218L;
      int selectedHigh = (int)(selectedKey >>> 48);
      int selectedMiddle = (int)(selectedKey << 16 >>> 32);
      int selectedLow = (int)(selectedKey << 48 >>> 48);
      long pluginKey = l ^ 0x3dd7fc255740L;
      int pluginHigh = (int)(pluginKey >>> 48);
      int pluginMiddle = (int)(pluginKey << 16 >>> 32);
      int pluginLow = (int)(pluginKey << 48 >>> 48);
      long viewKey = l ^ 0x393f7bb66a27L;
      long handlerKey = l ^ 0x70390679454fL;
      // viewPropertyKey equals propertyKey, and updaterKey equals eventListenerKey, because each
      // pair is XORed with the same constant.
      long viewPropertyKey = l ^ 0x6e00556ebcc6L;
      long updaterKey = l ^ 0x5ddeb1c2df6dL;
      long registerKey = l ^ 0x5a7da90bd6e0L;

      // The first value is read from the same instance source as the second one and as the final
      // registration argument. It is then passed through a static conversion before it is stored.
      Object firstProperty = ReflectionAccess.field(2546424417448508359L, l).get(null);
      Object firstSource = ReflectionAccess.field(2458090241805925127L, l).get(this);
      Object[] firstSourceArgs = ReflectionAccess.args(firstValueKey);
      Method firstSourceMethod = ReflectionAccess.method(2550433182416257642L, l);
      Object firstRaw;
      try {
        firstRaw = firstSourceMethod.invoke(firstSource, firstSourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstConvertArgs = ReflectionAccess.args(firstRaw);
      Method firstConvertMethod = ReflectionAccess.method(2547807706957692344L, l);
      Object firstValue;
      try {
        firstValue = firstConvertMethod.invoke(null, firstConvertArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stores the converted value; the same method id later stores the second value, the flag set
      // to true, the peer list and the selection.
      Object[] firstPutArgs = ReflectionAccess.args(firstProperty, propertyKey, firstValue);
      Method firstPutMethod = ReflectionAccess.method(2529633686588047852L, l);
      try {
        firstPutMethod.invoke(this, firstPutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Repeats the pattern with a different source method but the same conversion and store
      // method, so the two values differ only in where they are read from.
      Object secondProperty = ReflectionAccess.field(2547707721343254143L, l).get(null);
      Object secondSource = ReflectionAccess.field(2458090241805925127L, l).get(this);
      Object[] secondSourceArgs = ReflectionAccess.args(secondValueKey);
      Method secondSourceMethod = ReflectionAccess.method(2523371457964127538L, l);
      Object secondRaw;
      try {
        secondRaw = secondSourceMethod.invoke(secondSource, secondSourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondConvertArgs = ReflectionAccess.args(secondRaw);
      Method secondConvertMethod = ReflectionAccess.method(2547807706957692344L, l);
      Object secondValue;
      try {
        secondValue = secondConvertMethod.invoke(null, secondConvertArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondPutArgs = ReflectionAccess.args(secondProperty, propertyKey, secondValue);
      Method secondPutMethod = ReflectionAccess.method(2529633686588047852L, l);
      try {
        secondPutMethod.invoke(this, secondPutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The factory is installed together with two static objects; the first is later passed to
      // the handler lookup, and the second later keys the stored selection.
      Object[] factoryArgs = ReflectionAccess.args(ReflectionAccess.field(2455376131883429841L, l).get(null),
                                                   ReflectionAccess.field(2455555822965928349L, l).get(null),
                                                   (Function<ActionTarget, EventHandler>)participant -> {
        // Builds a handler for one target from an instance field. Only when secondaryMode() is 0
        // and the handler is an InteractiveEventHandler does it run an extra setup call before
        // returning it.
        try {
          long lambdaKey = 10700671957756L;
          long setupKey = lambdaKey ^ 0x47e71c0c5f49L;
          int lambdaMode = RuntimeFlags.secondaryMode();
          Object handlerSource = ReflectionAccess.field(4162476441107637127L, lambdaKey).get(this);
          Object[] createArgs = ReflectionAccess.args(participant);
          Method createMethod = ReflectionAccess.method(4296184236466886500L, lambdaKey);
          Object created;
          try {
            created = createMethod.invoke(handlerSource, createArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          EventHandler createdHandler = (EventHandler)created;
          // With a nonzero mode the handler is returned without setup, whatever its type.
          if (lambdaMode != 0) {
            return createdHandler;
          }
          if (createdHandler instanceof InteractiveEventHandler) {
            InteractiveEventHandler interactiveHandler = (InteractiveEventHandler)createdHandler;
            Object[] setupArgs = ReflectionAccess.args(setupKey);
            Method setupMethod = ReflectionAccess.method(4162967429268337479L, lambdaKey);
            try {
              setupMethod.invoke(interactiveHandler, setupArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return createdHandler;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, factoryKey);
      Method factoryMethod = ReflectionAccess.method(2574077324539223884L, l);
      try {
        factoryMethod.invoke(this, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // mode is read once and then decides the branch in each of the following blocks, so a change
      // in RuntimeFlags during this call does not affect them.
      int mode = RuntimeFlags.secondaryMode();
      // current comes from the same instance source that later supplies selected and the view.
      Object targetSource = ReflectionAccess.field(2458007961388668023L, l).get(this);
      Object[] currentArgs = ReflectionAccess.args((char)currentHigh, currentMiddle, currentLow);
      Method currentMethod = ReflectionAccess.method(2536557217770711874L, l);
      ActionTarget current;
      try {
        current = (ActionTarget)currentMethod.invoke(targetSource, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      addListeners:
      {
        markMissing:
        {
          Object currentHandler = current;
          // In mode 0 a null current target jumps straight to storing the flag with value true; no
          // handler is fetched and no listeners are attached.
          if (mode == 0) {
            if (currentHandler == null) {
              break markMissing;
            }
            // In mode 0 the target is replaced by its handler, taken from the same source that
            // later yields the raw peer list.
            Object handlerSource = ReflectionAccess.field(2455378425529186384L, l).get(this);
            Object[] handlerArgs = ReflectionAccess.args(current);
            Method handlerMethod = ReflectionAccess.method(2326191820306500787L, l);
            try {
              currentHandler = handlerMethod.invoke(handlerSource, handlerArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The cast requires the handler to be an InteractiveEventHandler; any other type throws
          // ClassCastException here.
          InteractiveEventHandler interactive = (InteractiveEventHandler)currentHandler;
          Object[] productListenerArgs = ReflectionAccess.args(ReflectionAccess.field(2541398006498863927L, l).get(null),
                                                               ReflectionAccess.field(2544899903509580398L, l).get(null),
                                                               (Consumer<Pair>)pair -> {
            // Computes whether a product is available and stores that flag on this under a static
            // setting object.
            try {
              long lambdaKey = 135278967484503L;
              long checkKey = lambdaKey ^ 0x521aa941d603L;
              long detailKey = lambdaKey ^ 0x66218795dd58L;
              long applyKey = lambdaKey ^ 0x4b5df297edbaL;
              int lambdaMode = RuntimeFlags.secondaryMode();
              // The pair's first and second entries are cast to ProductInfo and ProductDetails, so
              // a listener fed other types fails here.
              ProductInfo product = (ProductInfo)pair.first;
              ProductDetails details = (ProductDetails)pair.second;
              RuntimeFlags setting;
              boolean available;
              decide:
              {
                present:
                {
                  checkDetails:
                  {
                    // The setting object is read first, so every path below passes the same object
                    // to the final call.
                    setting = (RuntimeFlags)ReflectionAccess.field(8228762648584783551L, lambdaKey).get(null);
                    Object productDetail = product;
                    // When the mode is 0 a true check skips the product's own detail and goes
                    // straight to the details test; otherwise the detail lookup replaces
                    // productDetail.
                    if (lambdaMode == 0) {
                      Object[] checkArgs = ReflectionAccess.args(checkKey);
                      Method checkMethod = ReflectionAccess.method(8225484100998302293L, lambdaKey);
                      boolean skipDetail;
                      try {
                        skipDetail = (Boolean)checkMethod.invoke(productDetail, checkArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (skipDetail) {
                        break checkDetails;
                      }
                      Object[] detailArgs = ReflectionAccess.args(detailKey);
                      Method detailMethod = ReflectionAccess.method(8230530672879265731L, lambdaKey);
                      try {
                        productDetail = detailMethod.invoke(product, detailArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    // With a nonzero mode productDetail is still the product itself, so any
                    // non-null product counts as available.
                    if (productDetail != null) {
                      break present;
                    }
                  }
                  // Falls back to the pair's second entry. For example, a detail that is null and
                  // details that are non-null give true, while both null give false.
                  if (details != null) {
                    break present;
                  }
                  available = false;
                  break decide;
                }
                available = true;
              }
              // Stores the result as a boxed Boolean through a method on this, keyed by applyKey.
              Object[] applyArgs = ReflectionAccess.args(setting, applyKey, Boolean.valueOf(available));
              Method applyMethod = ReflectionAccess.method(8243616135330140304L, lambdaKey);
              try {
                applyMethod.invoke(this, applyArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, productListenerKey);
          Method productListenerMethod = ReflectionAccess.method(2572318668205217823L, l);
          try {
            productListenerMethod.invoke(interactive, productListenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Attaches an event listener to the same handler that received the product listener.
          Object[] eventListenerArgs = ReflectionAccess.args(ReflectionAccess.field(2544034106860994918L, l).get(null),
                                                             eventListenerKey, (Consumer<SessionEvent>)event -> {
            try {
              long lambdaKey = 46643889464821L;
              // Forwards each event to a method on this together with a static object and a key
              // derived from the lambda's fixed key.
              Object[] eventArgs = ReflectionAccess.args(ReflectionAccess.field(7462550009497503160L, lambdaKey).get(null),
                                                         lambdaKey ^ 0x1a38c42cf818L, event);
              Method eventMethod = ReflectionAccess.method(7477493084997223730L, lambdaKey);
              try {
                eventMethod.invoke(this, eventArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method eventListenerMethod = ReflectionAccess.method(2543496097897609958L, l);
          try {
            eventListenerMethod.invoke(interactive, eventListenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the listeners are attached, non-positive l or mode 0 skips the flag. Positive l
          // with a nonzero mode still stores the flag as true.
          if (l <= 0L || mode == 0) {
            break addListeners;
          }
        }
        // Reached when current was null in mode 0, or after listeners with positive l and a
        // nonzero mode; it stores true through the shared store method.
        Object[] missingArgs = ReflectionAccess.args(ReflectionAccess.field(2544064685991221187L, l).get(null),
                                                     propertyKey, Boolean.valueOf(true));
        Method missingMethod = ReflectionAccess.method(2529633686588047852L, l);
        try {
          missingMethod.invoke(this, missingArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Fetches raw peers with no arguments from the same source that produced the current
      // handler, then converts them to a List through a static call.
      Object peerSource = ReflectionAccess.field(2455378425529186384L, l).get(this);
      Object[] peerSourceArgs = ReflectionAccess.noArgs();
      Method peerSourceMethod = ReflectionAccess.method(2343947427380322695L, l);
      Object rawPeers;
      try {
        rawPeers = peerSourceMethod.invoke(peerSource, peerSourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] peerListArgs = ReflectionAccess.args(rawPeers);
      Method peerListMethod = ReflectionAccess.method(2455489910384615212L, l);
      List peers;
      try {
        peers = (List)peerListMethod.invoke(null, peerListArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stores the peer list before the selection is worked out, so the selection logic reads the
      // same list object.
      Object[] peersPutArgs = ReflectionAccess.args(ReflectionAccess.field(2455141419929238586L, l).get(null),
                                                    propertyKey, peers);
      Method peersPutMethod = ReflectionAccess.method(2529633686588047852L, l);
      try {
        peersPutMethod.invoke(this, peersPutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // selected comes from the same source as current, but through a different method and key.
      Object selectedSource = ReflectionAccess.field(2458007961388668023L, l).get(this);
      Object[] selectedArgs = ReflectionAccess.args((char)selectedHigh, selectedMiddle, selectedLow);
      Method selectedMethod = ReflectionAccess.method(2537202960996448456L, l);
      ActionTarget selected;
      try {
        selected = (ActionTarget)selectedMethod.invoke(selectedSource, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With l non-negative and mode 0: a null selection becomes current if current is non-null;
      // if not, it becomes null when the check on peers returns true, or else the value the call
      // on peers with 0 returns. A non-null selection stays when the matched check returns true;
      // if not, it is replaced by a static fallback target when the plugin check succeeds. Other
      // sign and mode combinations take shorter paths, and some skip storing.
      applySelection:
      {
        storeSelection:
        {
          checkSelection:
          {
            ActionTarget candidate = selected;
            int check = mode;
            if (l >= 0L) {
              // With mode 0 a non-null selection goes straight to the matched check, and a null
              // one is replaced by current as the candidate.
              if (check == 0) {
                if (candidate != null) {
                  break checkSelection;
                }
                candidate = current;
              }
              check = mode;
            }
            // A non-null candidate becomes the selection. With non-negative l and mode 0 it is
            // stored at once; with negative l nothing is stored.
            useCandidate:
            {
              if (check == 0) {
                if (candidate == null) {
                  break useCandidate;
                }
                candidate = current;
              }
              selected = candidate;
              if (l < 0L) {
                break applySelection;
              }
              if (mode == 0) {
                break storeSelection;
              }
            }
            // This point is reached only when the candidate was null. For non-negative l the code
            // falls back to what peers provide.
            if (l >= 0L) {
              Object firstPeer = peers;
              if (mode == 0) {
                Object[] emptyArgs = ReflectionAccess.noArgs();
                Method emptyMethod = ReflectionAccess.method(2357591302125604524L, l);
                boolean empty;
                try {
                  empty = (Boolean)emptyMethod.invoke(firstPeer, emptyArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // A true result leaves the selection null and stores it as null.
                if (empty) {
                  break storeSelection;
                }
                // Passes the single argument 0 to a method invoked on peers, and the result
                // becomes the selection.
                Object[] getArgs = ReflectionAccess.args(0);
                Method getMethod = ReflectionAccess.method(2526119715866806972L, l);
                try {
                  firstPeer = getMethod.invoke(peers, getArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // With a nonzero mode the cast applies to the peers list object itself, so the
              // selection is only valid when that object is an ActionTarget.
              selected = (ActionTarget)firstPeer;
            }
            if (l >= 0L) {
              if (mode != 0) {
                break checkSelection;
              }
              break storeSelection;
            }
            break applySelection;
          }
          ActionTarget chosen;
          resolve:
          {
            // Runs a Boolean check on peers with the selection; in mode 0 a true result stores the
            // selection unchanged.
            Object[] containsArgs = ReflectionAccess.args(selected);
            Method containsMethod = ReflectionAccess.method(2531583497528325252L, l);
            boolean matched;
            try {
              matched = (Boolean)containsMethod.invoke(peers, containsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (mode == 0) {
              if (matched) {
                break storeSelection;
              }
              chosen = selected;
              if (mode != 0) {
                break resolve;
              }
              // The arguments follow hasMatchingPlugin's order of char, target, int and int, built
              // from pluginKey split into three parts.
              ActionTarget pluginTarget = chosen;
              Object[] pluginArgs = ReflectionAccess.args((char)pluginHigh, pluginTarget, pluginMiddle, pluginLow);
              Method pluginMethod = ReflectionAccess.method(2455045363700307735L, l);
              try {
                matched = (Boolean)pluginMethod.invoke(null, pluginArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // A false result from either check keeps the selection as it was; only a true one
            // moves on to the fallback.
            if (!matched) {
              break storeSelection;
            }
            // The fallback target is read from a static field, so it is the same object for every
            // controller.
            chosen = (ActionTarget)ReflectionAccess.field(2537318925402104856L, l).get(null);
          }
          selected = chosen;
        }
        // Stores the resolved selection under the same static object that was passed with the
        // factory.
        Object[] selectedPutArgs = ReflectionAccess.args(ReflectionAccess.field(2455555822965928349L, l).get(null),
                                                         propertyKey, selected);
        Method selectedPutMethod = ReflectionAccess.method(2529633686588047852L, l);
        try {
          selectedPutMethod.invoke(this, selectedPutArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The view comes from the same source as current and selected; it is later given to the
      // participant handler.
      Object viewSource = ReflectionAccess.field(2458007961388668023L, l).get(this);
      Object[] viewArgs = ReflectionAccess.args(viewKey);
      Method viewMethod = ReflectionAccess.method(2455278261462658811L, l);
      SessionView view;
      try {
        view = (SessionView)viewMethod.invoke(viewSource, viewArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Looks up the participant handler on this, using the static object that was passed with the
      // factory.
      Object[] participantHandlerArgs = ReflectionAccess.args(ReflectionAccess.field(2455376131883429841L, l).get(null),
                                                              handlerKey);
      Method participantHandlerMethod = ReflectionAccess.method(2550264335991269357L, l);
      Object participantHandlerValue;
      try {
        participantHandlerValue = participantHandlerMethod.invoke(this, participantHandlerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventHandler participantHandler = (EventHandler)participantHandlerValue;
      registerUpdater:
      {
        applyView:
        {
          int check = mode;
          // With positive l, a nonzero mode returns here, which skips the view, the updater and
          // the final registration.
          if (l > 0L) {
            if (check != 0) {
              return;
            }
            if (l <= 0L) {
              break registerUpdater;
            }
            // With positive l the view is applied only to an InteractiveEventHandler; other
            // handler types skip straight to the updater.
            check = participantHandler instanceof InteractiveEventHandler ? 1 : 0;
          }
          if (check == 0) {
            break applyView;
          }
          InteractiveEventHandler interactive = (InteractiveEventHandler)participantHandler;
          // Hands the view to the handler under a static property object, keyed by
          // viewPropertyKey.
          Object[] applyViewArgs = ReflectionAccess.args(ReflectionAccess.field(2575302948987365643L, l).get(null),
                                                         viewPropertyKey, view);
          Method applyViewMethod = ReflectionAccess.method(2541092671834958647L, l);
          try {
            applyViewMethod.invoke(interactive, applyViewArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Registers an updater callback on this. Each time it is invoked, it first gives the
        // updater a static object and a supplier of the static ClientSession, then notifies every
        // handler in an instance collection.
        Object[] updaterArgs = ReflectionAccess.args(ReflectionAccess.field(2544124881886359820L, l).get(null),
                                                     updaterKey, (Consumer<SessionViewUpdater>)updater -> {
          try {
            long lambdaKey = 47524833417811L;
            // The supplier reads the static ClientSession field each time it is called, so callers
            // get the field's value at that time.
            Object[] sessionArgs = ReflectionAccess.args(lambdaKey ^ 0x7c019104e5ecL,
                                                         ReflectionAccess.field(6401128955847490553L, lambdaKey).get(null),
                                                         (Supplier<ClientSession>)() -> {
              try {
                return (ClientSession)ReflectionAccess.field(8440255557248486301L, 10710352164774L)
                  .get(null);
              }
              catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
            Method sessionMethod = ReflectionAccess.method(6356072503674066221L, lambdaKey);
            try {
              sessionMethod.invoke(updater, sessionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The handler collection is fetched when the callback runs, so handlers added after
            // registration are included.
            Object handlerSource = ReflectionAccess.field(6443301719965647656L, lambdaKey).get(this);
            Object[] handlersArgs = ReflectionAccess.noArgs();
            Method handlersMethod = ReflectionAccess.method(6560850178748855728L, lambdaKey);
            Collection handlers;
            try {
              handlers = (Collection)handlersMethod.invoke(handlerSource, handlersArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            handlers.forEach((Consumer<EventHandler>)eventHandler -> {
              try {
                long handlerLambdaKey = 51128229126131L;
                // Each handler receives the same updater together with a static object and a fixed
                // key.
                Object[] notifyArgs = ReflectionAccess.args(ReflectionAccess.field(6743855450771083220L, handlerLambdaKey).get(null),
                                                            handlerLambdaKey ^ 0x1ed4d3b5c21eL, updater);
                Method notifyMethod = ReflectionAccess.method(6745185557196396015L, handlerLambdaKey);
                try {
                  notifyMethod.invoke(eventHandler, notifyArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method updaterMethod = ReflectionAccess.method(2550127898177764283L, l);
        try {
          updaterMethod.invoke(this, updaterArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Ends with a static call that receives this and the value of the instance source read at
      // the start.
      Object[] registerArgs = ReflectionAccess.args(registerKey, this,
                                                    ReflectionAccess.field(2458090241805925127L, l).get(this));
      Method registerMethod = ReflectionAccess.method(2457900187250883519L, l);
      try {
        registerMethod.invoke(null, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds l, fetches a list of plugin descriptors from a static method, and returns true as
   * soon as one descriptor's product code matches the target; an empty list gives false.
   */
  private static boolean hasMatchingPlugin(@NotNull char high, @NotNull ActionTarget target, int middle, int low) {
    try {
      long l = (long)high << 48 | (long)middle << 32 >>> 16 | (long)low << 48 >>> 48;
      long pluginsKey = l ^ 0xa9f27a20e09L;
      int pluginsHigh = (int)(pluginsKey >>> 48);
      int pluginsMiddle = (int)(pluginsKey << 16 >>> 32);
      int pluginsLow = (int)(pluginsKey << 48 >>> 48);
      Object[] pluginsArgs = ReflectionAccess.args((char)pluginsHigh, pluginsMiddle, pluginsLow);
      Method pluginsMethod = ReflectionAccess.method(8392383650784405387L, l);
      List plugins;
      try {
        plugins = (List)pluginsMethod.invoke(null, pluginsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ContainerUtil.exists stops at the first descriptor for which matchesProduct returns true.
      return ContainerUtil.exists(plugins, plugin -> matchesProduct(target, (IdeaPluginDescriptor)plugin));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a URL from a LicenseHandle and opens it. The flag passed along comes from a participant
   * comparison, which is negated when secondaryMode() is 0.
   */
  @Override
  public void openLink(long l) {
    try {
      long builderKey = l ^ 0x42113b6e1639L;
      long targetKey = l ^ 0x1c71d982b2abL;
      long compareKey = l ^ 0x4f029c3ab77aL;
      long linkKey = l ^ 0x60601e953a59L;
      // The handle comes from a call on an instance field, made before the target is looked up.
      Object builderSource = ReflectionAccess.field(-3029457644033162353L, l).get(this);
      Object[] builderArgs = ReflectionAccess.args(builderKey);
      Method builderMethod = ReflectionAccess.method(-2933180724299746129L, l);
      LicenseHandle builder;
      try {
        builder = (LicenseHandle)builderMethod.invoke(builderSource, builderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int mode = RuntimeFlags.secondaryMode();
      // The target is read through a method on this with a static object and targetKey.
      Object[] targetArgs = ReflectionAccess.args(ReflectionAccess.field(-3028794676024097159L, l).get(null), targetKey);
      Method targetMethod = ReflectionAccess.method(-3134444120020316151L, l);
      Object targetValue;
      try {
        targetValue = targetMethod.invoke(this, targetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionTarget target = (ActionTarget)targetValue;
      boolean same;
      // The arguments follow isSameParticipant's order of key, then target.
      Object[] compareArgs = ReflectionAccess.args(compareKey, target);
      Method compareMethod = ReflectionAccess.method(-3029437718098172749L, l);
      try {
        same = (Boolean)compareMethod.invoke(this, compareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With mode 0 the comparison result is negated. For example, a comparison of true then
      // passes false to the link builder.
      if (mode == 0) {
        same = !same;
      }
      // The builder gets the key, the target and the flag, and returns the URL string opened
      // below.
      Object[] linkArgs = ReflectionAccess.args(linkKey, target, same);
      Method linkMethod = ReflectionAccess.method(-2933582934762391350L, l);
      String url;
      try {
        url = (String)linkMethod.invoke(builder, linkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Fetches the current participant through a provider field and compares it with the given target
   * by equals. The target must be non-null, because equals is called on it.
   */
  private boolean isSameParticipant(@NotNull long l, @NotNull ActionTarget target) {
    try {
      long lookupKey = l ^ 0x2e5fc55193b2L;
      int lookupHigh = (int)(lookupKey >>> 48);
      int lookupMiddle = (int)(lookupKey << 16 >>> 32);
      int lookupLow = (int)(lookupKey << 48 >>> 48);
      // The key for the lookup call is split into char, int and int parts.
      Object provider = ReflectionAccess.field(7098441010910729449L, l).get(this);
      Object[] lookupArgs = ReflectionAccess.args((char)lookupHigh, lookupMiddle, lookupLow);
      Method lookupMethod = ReflectionAccess.method(7182548798934903772L, l);
      ActionTarget participant;
      try {
        participant = (ActionTarget)lookupMethod.invoke(provider, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return target.equals(participant);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Uses a fixed key instead of a caller's key. It reads the descriptor's product code and a code
   * from the target, then returns the result of a static Boolean comparison between the two.
   */
  private static boolean matchesProduct(ActionTarget target, IdeaPluginDescriptor descriptor) {
    try {
      long l = 108742159355491L;
      long codeKey = l ^ 0x1f248a194134L;
      int codeHigh = (int)(codeKey >>> 48);
      int codeMiddle = (int)(codeKey << 16 >>> 32);
      int codeLow = (int)(codeKey << 48 >>> 48);
      // getProductCode is called on the descriptor directly, and only the target's code goes
      // through reflection.
      String productCode = descriptor.getProductCode();
      Object[] codeArgs = ReflectionAccess.args((char)codeHigh, codeMiddle, codeLow);
      Method codeMethod = ReflectionAccess.method(-3524319655388912531L, l);
      Object targetCode;
      try {
        targetCode = codeMethod.invoke(target, codeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The comparison receives the descriptor's code first and the target's code second, and its
      // Boolean result is unboxed as the return value.
      Object[] compareArgs = ReflectionAccess.args(productCode, targetCode);
      Method compareMethod = ReflectionAccess.method(-3470087838521771269L, l);
      try {
        return (Boolean)compareMethod.invoke(null, compareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an entry of the string table and caches the result.
  private static String decode(int id, int key, int salt) {
    // Mixes id, salt and a fixed constant into a slot number. It is masked to 16 bits, but it must
    // fall within the twelve slots or the array access throws.
    int index = (id ^ salt ^ 0x35b9) & 0xffff;
    // A filled slot is returned as is, without decoding again.
    if (STRING_CACHE[index] == null) {
      char[] chars = STRINGS[index].toCharArray();
      int shift;
      // The low byte of the first encoded character picks a per-entry shift from a 256-way table,
      // so entries must be non-empty. For example, low byte 0 gives shift 3, and 255, the only
      // value not listed, gives 166.
      switch (chars[0] & 0xff) {
        case 0: shift = 3; break;
        case 1: shift = 156; break;
        case 2: shift = 239; break;
        case 3: shift = 185; break;
        case 4: shift = 120; break;
        case 5: shift = 141; break;
        case 6: shift = 122; break;
        case 7: shift = 189; break;
        case 8: shift = 145; break;
        case 9: shift = 231; break;
        case 10: shift = 109; break;
        case 11: shift = 86; break;
        case 12: shift = 57; break;
        case 13: shift = 105; break;
        case 14: shift = 21; break;
        case 15: shift = 142; break;
        case 16: shift = 73; break;
        case 17: shift = 203; break;
        case 18: shift = 175; break;
        case 19: shift = 55; break;
        case 20: shift = 252; break;
        case 21: shift = 181; break;
        case 22: shift = 126; break;
        case 23: shift = 127; break;
        case 24: shift = 139; break;
        case 25: shift = 91; break;
        case 26: shift = 37; break;
        case 27: shift = 7; break;
        case 28: shift = 0; break;
        case 29: shift = 102; break;
        case 30: shift = 135; break;
        case 31: shift = 47; break;
        case 32: shift = 219; break;
        case 33: shift = 63; break;
        case 34: shift = 53; break;
        case 35: shift = 163; break;
        case 36: shift = 180; break;
        case 37: shift = 39; break;
        case 38: shift = 174; break;
        case 39: shift = 32; break;
        case 40: shift = 13; break;
        case 41: shift = 67; break;
        case 42: shift = 200; break;
        case 43: shift = 82; break;
        case 44: shift = 52; break;
        case 45: shift = 54; break;
        case 46: shift = 116; break;
        case 47: shift = 128; break;
        case 48: shift = 56; break;
        case 49: shift = 169; break;
        case 50: shift = 110; break;
        case 51: shift = 176; break;
        case 52: shift = 100; break;
        case 53: shift = 10; break;
        case 54: shift = 182; break;
        case 55: shift = 72; break;
        case 56: shift = 251; break;
        case 57: shift = 20; break;
        case 58: shift = 184; break;
        case 59: shift = 147; break;
        case 60: shift = 84; break;
        case 61: shift = 114; break;
        case 62: shift = 197; break;
        case 63: shift = 172; break;
        case 64: shift = 75; break;
        case 65: shift = 125; break;
        case 66: shift = 159; break;
        case 67: shift = 240; break;
        case 68: shift = 237; break;
        case 69: shift = 2; break;
        case 70: shift = 92; break;
        case 71: shift = 61; break;
        case 72: shift = 12; break;
        case 73: shift = 76; break;
        case 74: shift = 218; break;
        case 75: shift = 96; break;
        case 76: shift = 89; break;
        case 77: shift = 5; break;
        case 78: shift = 93; break;
        case 79: shift = 15; break;
        case 80: shift = 97; break;
        case 81: shift = 95; break;
        case 82: shift = 188; break;
        case 83: shift = 85; break;
        case 84: shift = 83; break;
        case 85: shift = 112; break;
        case 86: shift = 233; break;
        case 87: shift = 129; break;
        case 88: shift = 87; break;
        case 89: shift = 168; break;
        case 90: shift = 191; break;
        case 91: shift = 17; break;
        case 92: shift = 60; break;
        case 93: shift = 242; break;
        case 94: shift = 11; break;
        case 95: shift = 152; break;
        case 96: shift = 192; break;
        case 97: shift = 50; break;
        case 98: shift = 49; break;
        case 99: shift = 146; break;
        case 100: shift = 254; break;
        case 101: shift = 213; break;
        case 102: shift = 138; break;
        case 103: shift = 108; break;
        case 104: shift = 206; break;
        case 105: shift = 119; break;
        case 106: shift = 22; break;
        case 107: shift = 101; break;
        case 108: shift = 69; break;
        case 109: shift = 153; break;
        case 110: shift = 227; break;
        case 111: shift = 170; break;
        case 112: shift = 179; break;
        case 113: shift = 131; break;
        case 114: shift = 228; break;
        case 115: shift = 186; break;
        case 116: shift = 248; break;
        case 117: shift = 132; break;
        case 118: shift = 41; break;
        case 119: shift = 250; break;
        case 120: shift = 80; break;
        case 121: shift = 244; break;
        case 122: shift = 173; break;
        case 123: shift = 234; break;
        case 124: shift = 77; break;
        case 125: shift = 98; break;
        case 126: shift = 255; break;
        case 127: shift = 115; break;
        case 128: shift = 59; break;
        case 129: shift = 235; break;
        case 130: shift = 193; break;
        case 131: shift = 190; break;
        case 132: shift = 253; break;
        case 133: shift = 64; break;
        case 134: shift = 243; break;
        case 135: shift = 205; break;
        case 136: shift = 199; break;
        case 137: shift = 194; break;
        case 138: shift = 236; break;
        case 139: shift = 62; break;
        case 140: shift = 123; break;
        case 141: shift = 33; break;
        case 142: shift = 167; break;
        case 143: shift = 215; break;
        case 144: shift = 103; break;
        case 145: shift = 162; break;
        case 146: shift = 8; break;
        case 147: shift = 210; break;
        case 148: shift = 24; break;
        case 149: shift = 66; break;
        case 150: shift = 209; break;
        case 151: shift = 177; break;
        case 152: shift = 232; break;
        case 153: shift = 224; break;
        case 154: shift = 79; break;
        case 155: shift = 42; break;
        case 156: shift = 158; break;
        case 157: shift = 51; break;
        case 158: shift = 48; break;
        case 159: shift = 99; break;
        case 160: shift = 19; break;
        case 161: shift = 161; break;
        case 162: shift = 187; break;
        case 163: shift = 31; break;
        case 164: shift = 23; break;
        case 165: shift = 238; break;
        case 166: shift = 216; break;
        case 167: shift = 14; break;
        case 168: shift = 217; break;
        case 169: shift = 81; break;
        case 170: shift = 195; break;
        case 171: shift = 111; break;
        case 172: shift = 183; break;
        case 173: shift = 165; break;
        case 174: shift = 43; break;
        case 175: shift = 221; break;
        case 176: shift = 226; break;
        case 177: shift = 78; break;
        case 178: shift = 36; break;
        case 179: shift = 241; break;
        case 180: shift = 16; break;
        case 181: shift = 133; break;
        case 182: shift = 34; break;
        case 183: shift = 143; break;
        case 184: shift = 45; break;
        case 185: shift = 196; break;
        case 186: shift = 149; break;
        case 187: shift = 68; break;
        case 188: shift = 118; break;
        case 189: shift = 136; break;
        case 190: shift = 26; break;
        case 191: shift = 204; break;
        case 192: shift = 90; break;
        case 193: shift = 104; break;
        case 194: shift = 151; break;
        case 195: shift = 137; break;
        case 196: shift = 155; break;
        case 197: shift = 28; break;
        case 198: shift = 249; break;
        case 199: shift = 223; break;
        case 200: shift = 201; break;
        case 201: shift = 148; break;
        case 202: shift = 74; break;
        case 203: shift = 178; break;
        case 204: shift = 25; break;
        case 205: shift = 44; break;
        case 206: shift = 58; break;
        case 207: shift = 71; break;
        case 208: shift = 160; break;
        case 209: shift = 4; break;
        case 210: shift = 46; break;
        case 211: shift = 9; break;
        case 212: shift = 220; break;
        case 213: shift = 18; break;
        case 214: shift = 208; break;
        case 215: shift = 245; break;
        case 216: shift = 134; break;
        case 217: shift = 211; break;
        case 218: shift = 157; break;
        case 219: shift = 117; break;
        case 220: shift = 207; break;
        case 221: shift = 230; break;
        case 222: shift = 38; break;
        case 223: shift = 88; break;
        case 224: shift = 30; break;
        case 225: shift = 27; break;
        case 226: shift = 130; break;
        case 227: shift = 140; break;
        case 228: shift = 107; break;
        case 229: shift = 121; break;
        case 230: shift = 70; break;
        case 231: shift = 229; break;
        case 232: shift = 94; break;
        case 233: shift = 6; break;
        case 234: shift = 202; break;
        case 235: shift = 29; break;
        case 236: shift = 124; break;
        case 237: shift = 40; break;
        case 238: shift = 247; break;
        case 239: shift = 150; break;
        case 240: shift = 214; break;
        case 241: shift = 198; break;
        case 242: shift = 65; break;
        case 243: shift = 164; break;
        case 244: shift = 222; break;
        case 245: shift = 212; break;
        case 246: shift = 1; break;
        case 247: shift = 171; break;
        case 248: shift = 113; break;
        case 249: shift = 106; break;
        case 250: shift = 144; break;
        case 251: shift = 225; break;
        case 252: shift = 246; break;
        case 253: shift = 35; break;
        case 254: shift = 154; break;
        default: shift = 166; break;
      }
      int combined;
      // Both starting keys come from key ^ salt minus the shift, wrapped into 0 to 255. For
      // example, 0x1234 with shift 3 gives an even key of 0x34 - 3 = 49 and an odd key of 0x12 - 3
      // = 15, and a low byte of 1 gives -2 + 256 = 254.
      int evenKey = ((combined = key ^ salt) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each key advances only on its own
      // half of the characters.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char)(current ^ evenKey);
          // Rotates the 8-bit key right by 3 and XORs in the character just decoded. For example,
          // key 49 rotates to 38, and a decoded 65 then gives 103.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded text is interned and cached, so later calls with the same index return this
      // object whatever their key and salt.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so checked throwables pass without
    // being declared. The declared return type lets callers write throw rethrow(...) as a
    // statement that ends the method.
    throw (T)thrown;
  }
}
