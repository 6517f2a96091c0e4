/*
 * Wraps a handler of type Handler and forwards each EventHandler call to code resolved at run time
 * through the e helper. A typical call reads a target through the handle that e.c returns for a
 * constant and the session id, packs the arguments with e.a, takes a Method from e.d, invokes it,
 * and unwraps InvocationTargetException so the cause thrown inside surfaces. Shared static state
 * is a SessionContext array behind the V() accessors, which several methods test for null before
 * choosing a branch. Two string arrays sit beside it: b, filled once by the static initializer,
 * and f, filled lazily by c.
 */
package com.intellij.ide.V.Q.V.V;

import com.intellij.ide.codeWithMe.ui.MethodHandlerG;
import com.intellij.ide.V.Q.V.K;
import com.intellij.ide.V.Q.V.R;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.V.Q.V.V8;
import com.intellij.ide.V.Q.V.VM;
import com.intellij.ide.V.Q.V.VY;
import com.intellij.ide.V.Q.V.Vf;
import com.intellij.ide.V.Q.V.Vi;
import com.intellij.ide.V.Q.V.Vs;
import com.intellij.ide.V.Q.V.Vu;
import com.intellij.ide.codeWithMe.ui.ResultWrapper;
import com.intellij.ide.V.Q.V.q;
import com.intellij.ide.V.Q.V.y;
import com.intellij.ide.V.Q.V2;
import com.jetbrains.codeWithMe.model.e;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The bound on Handler lets subclasses call EventHandler methods on H without casting, while this
 * class implements EventHandler itself by forwarding every call.
 */
public abstract class C<Handler extends EventHandler> implements EventHandler {
  /**
   * Assigned once in the constructor and never reassigned here, so every call made through a given
   * instance reaches the same handler.
   */
  protected final Handler H;
  /**
   * Static and shared by all instances. The static initializer installs a five-element array, and
   * V(SessionContext[]) can replace it later. V_6, V(stub, id) and C branch on whether it is null.
   */
  private static com.intellij.ide.remote.SessionContext[] V;
  /**
   * Holds the four strings produced by the static initializer, still masked. c reads them by slot
   * index and never writes to them.
   */
  private static final String[] b;
  /**
   * Parallel to b by index. A null slot means c has not yet produced the plain string for that
   * entry, and a filled slot is returned as it is on later calls.
   */
  private static final String[] f;

  static {
    // One slot per chunk across both packed tables, which together fill four slots. count keeps
    // rising across the switch from the first table to the second.
    String[] table = new String[4];
    int count = 0;
    // Installs a non-null array before any instance exists, so the null-guarded branches elsewhere
    // run unless V(null) is called later.
    V(new com.intellij.ide.remote.SessionContext[5]);
    // two packed tables of length-prefixed chunks, each masked with its own key
    String data = "";
    int dataLength = "".length();
    // Holds the length of the first chunk of the current table. Each later length is read from the
    // character just before its chunk in data.
    char chunkLength = '*';
    int key = 10;
    int pos = -1;
    boolean secondTable = false;
    while (true) {
      // pos points at the length character of the chunk just finished, so this step moves onto the
      // next chunk's first character. For the first chunk it moves from -1 to 0, because that
      // chunk's length comes from chunkLength and not from the data.
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven positions, and each character is XORed with key ^ mask.
        // With key 10, position 0 uses 10 ^ 24 = 18 and position 3 uses 10 ^ 5 = 15.
        switch (index % 7) {
          case 0:
            mask = 24;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 48;
            break;
          case 3:
            mask = 5;
            break;
          case 4:
            mask = 16;
            break;
          case 5:
            mask = 115;
            break;
          default:
            mask = 67;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Stores the unmasked chunk in the next slot and interns it, so equal strings share one
      // instance.
      table[count++] = new String(chars).intern();
      // Moves pos past the chunk just read. If data remains, the character at pos gives the next
      // chunk's length, and the loop's increment then steps over that character.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // Both tables are done only after the second one runs out. When the first one ends, the loop
      // switches tables instead of stopping.
      if (secondTable) {
        break;
      }
      // The second table starts over with its own data, a first chunk length of 9 and key 127. Its
      // chunks go on filling the slots after the first table's.
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      pos = -1;
      key = 127;
      secondTable = true;
    }
    // b is assigned only after the loop has filled the table, so c never sees a partly built
    // array.
    b = table;
    // Sized to match the four slots of b, so an index that c accepts for one array is valid for
    // the other.
    f = new String[4];
  }

  /**
   * Stores the handler without checking it. A null handler is kept as null in H.
   */
  protected C(Handler handler) {
    H = handler;
  }

  /**
   * Reads a value through the handle that e.c returns for this instance and casts it to
   * EventHandler. The session id takes part in resolving the handle, so different ids can resolve
   * differently.
   */
  public EventHandler V_5(long protocolSessionId) {
    try {
      return (EventHandler)e.c(3516918171354685411L, protocolSessionId).get(this);
    }
    catch (Throwable undeclared$) {
      // rethrow$ never returns normally. The throw keyword only gives the compiler a path that
      // ends the method.
      throw rethrow$(undeclared$);
    }
  }

  @Nullable
  protected ActionEvent V_6(long protocolSessionId) {
    // Takes a snapshot of the shared array once, so the test below does not see it change partway
    // through.
    com.intellij.ide.remote.SessionContext[] handlers = V();
    // Returns null when called off the AWT event dispatch thread.
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    // While the shared array is set, any current event that is not an ActionEvent yields null, and
    // so does no current event at all.
    if (handlers != null && !(currentEvent instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent)currentEvent;
  }

  @Override
  @NotNull
  public V2 getSession(long protocolSessionId) {
    try {
      // XOR with 0 leaves the id unchanged, so callKey equals protocolSessionId. An id of 42 is
      // passed on as 42.
      long callKey = protocolSessionId ^ 0L;
      // The forwarded call runs against this target, read from the current instance, and not
      // against H directly.
      Object target = e.c(2163558604619870507L, protocolSessionId).get(this);
      Object[] args = e.a(callKey);
      Method method = e.d(1832213734720080004L, protocolSessionId);
      V2 response;
      try {
        response = (V2)method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        // Throws the exception raised inside the invoked method instead of the reflective wrapper,
        // so callers see its original type.
        throw ex.getTargetException();
      }
      // Only a positive id with a null response triggers the second call. An id of 0 or below
      // returns the null response without it.
      if (protocolSessionId > 0L && response == null) {
        Object[] failureArgs = e.a(0);
        Method failure = e.d(2189131392285257650L, protocolSessionId);
        try {
          // The second method is invoked with no receiver and its return value is ignored. It
          // changes the outcome only if it throws, and then its exception propagates.
          failure.invoke(null, failureArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return response;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  protected com.intellij.ide.V.H.h V_7(long protocolSessionId) {
    try {
      // Unlike the other forwarding methods, this one mixes a constant into the key before packing
      // it. An id of 0 gives a callKey equal to the constant itself.
      long callKey = protocolSessionId ^ 0x461594d4401bL;
      // Maps the response's ordinal to a case label. It is read with no instance, so all callers
      // share the same mapping.
      int[] ordinalMap = (int[])e.c(6808022882529469278L, protocolSessionId).get(null);
      Object[] args = e.a(callKey);
      Method method = e.d(6807962416145671908L, protocolSessionId);
      V2 response;
      try {
        // Invoked on this instance, not on a separately read target, so overriding behaviour in a
        // subclass can take part.
        response = (V2)method.invoke(this, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.intellij.ide.V.H.h result;
      // Only mapped values 1 and 2 produce a result, and any other value throws MatchException. A
      // null response fails at ordinal() with a NullPointerException, which rethrow$ passes on.
      switch (ordinalMap[response.ordinal()]) {
        case 1:
          result = (com.intellij.ide.V.H.h)e.c(6422304431638569119L, protocolSessionId).get(null);
          break;
        case 2:
          result = (com.intellij.ide.V.H.h)e.c(6400445629275493360L, protocolSessionId).get(null);
          break;
        default:
          throw new MatchException(null, null);
      }
      // The condition is id >= 0 here, unlike > 0 in getSession. An id of 0 therefore also reaches
      // the second call when the result is null, and that call is packed with 1 instead of 0.
      if (protocolSessionId >= 0L && result == null) {
        Object[] failureArgs = e.a(1);
        Method failure = e.d(6807786164586934185L, protocolSessionId);
        try {
          failure.invoke(null, failureArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Nullable
  public com.intellij.ide.V.H.m V_8(char major, int minor, int patch) {
    try {
      // the three parts are packed into a single 64-bit key
      long key = (long)major << 48 | (long)minor << 32 >>> 16 | (long)patch << 48 >>> 48;
      // The first argument is read from this instance, and the second is the packed key XORed with
      // a constant. The same packed key also selects the method below.
      Object[] args = e.a(e.c(-196765384321428887L, key).get(this), key ^ 0x42e8668090dbL);
      Method method = e.d(-181411847182413077L, key);
      try {
        // Invoked with no receiver, and its result is returned cast, with no null check of its
        // own.
        return (com.intellij.ide.V.H.m)method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Nullable
  protected static com.intellij.ide.V.H.m V(@Nullable EventHandler stub, long protocolSessionId) {
    try {
      // Used only as the second argument when a delegate is fetched from the stub.
      long lookupKey = protocolSessionId ^ 0x15e9a2350d66L;
      // Equal to the id, since XOR with 0 changes nothing. It goes with the delegate into the
      // final conversion call.
      long convertKey = protocolSessionId ^ 0L;
      // Read once, so every stage below sees the same null or non-null array.
      com.intellij.ide.remote.SessionContext[] handlers = V();
      // each stage returns the constant for the type tested by the stage before it
      boolean matches = stub instanceof K;
      // A stage whose guard is false leaves matches unchanged, so a type test passes on to a later
      // stage and can return that stage's constant. With the array set and an id of 0, the > 0
      // stage below is skipped, and a Vi stub is answered by the next stage.
      if (handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7923853383133793302L, protocolSessionId).get(null);
        }
        matches = stub instanceof Vi;
      }
      // Guards differ between > 0 and >= 0, so an id of 0 skips every > 0 stage while its pending
      // match carries forward.
      if (protocolSessionId > 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7726193234046907708L, protocolSessionId).get(null);
        }
        matches = stub instanceof VM;
      }
      if (protocolSessionId >= 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7726325307260547774L, protocolSessionId).get(null);
        }
        matches = stub instanceof Vu;
      }
      if (protocolSessionId > 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7726325307260547774L, protocolSessionId).get(null);
        }
        matches = stub instanceof V8;
      }
      if (protocolSessionId >= 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7923780702842145220L, protocolSessionId).get(null);
        }
        matches = stub instanceof R;
      }
      if (protocolSessionId >= 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7726276842199089485L, protocolSessionId).get(null);
        }
        matches = stub instanceof VY;
      }
      if (protocolSessionId >= 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7923882631520233923L, protocolSessionId).get(null);
        }
        matches = stub instanceof y;
      }
      if (protocolSessionId >= 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7683890278811123726L, protocolSessionId).get(null);
        }
        matches = stub instanceof MethodHandlerG;
      }
      if (protocolSessionId > 0L && handlers != null) {
        if (matches) {
          return (com.intellij.ide.V.H.m)e.c(7683890278811123726L, protocolSessionId).get(null);
        }
        matches = stub instanceof q;
      }
      // This stage and the two after it share one pattern. They fetch a delegate by invoking a
      // method on the stub, then hand the delegate to a static converter and return what it gives
      // back.
      if (protocolSessionId > 0L && handlers != null) {
        if (matches) {
          Object[] args = e.a(e.c(7746208839585948879L, protocolSessionId).get(null), lookupKey);
          Method method = e.d(7739038900275256933L, protocolSessionId);
          Object delegate;
          try {
            // The stub is the receiver here, so the method e.d returns must apply to the stub's
            // runtime type.
            delegate = method.invoke(stub, args);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] convertArgs = e.a((EventHandler)delegate, convertKey);
          Method convert = e.d(7899379763211764272L, protocolSessionId);
          try {
            return (com.intellij.ide.V.H.m)convert.invoke(null, convertArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        matches = stub instanceof Vf;
      }
      // This guard does not test the id, so with a negative id, where every signed stage above was
      // skipped, a stub that passed the first test (Vi) reaches this delegate path.
      if (handlers != null) {
        if (matches) {
          Object[] args = e.a(e.c(7654529771596818424L, protocolSessionId).get(null), lookupKey);
          Method method = e.d(7739038900275256933L, protocolSessionId);
          Object delegate;
          try {
            delegate = method.invoke(stub, args);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] convertArgs = e.a((EventHandler)delegate, convertKey);
          Method convert = e.d(7899379763211764272L, protocolSessionId);
          try {
            return (com.intellij.ide.V.H.m)convert.invoke(null, convertArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // With a negative id and no match, the stub is returned as the result without conversion.
        // A null stub therefore yields null.
        if (protocolSessionId < 0L) {
          Object self = stub;
          return (com.intellij.ide.V.H.m)self;
        }
        matches = stub instanceof Vs;
      }
      // When the shared array is null, every guarded stage is skipped and matches still holds the
      // first test, so a K stub reaches the delegate path below and anything else gets null.
      if (!matches) {
        return null;
      }
      Object[] args = e.a(e.c(7752753717152995611L, protocolSessionId).get(null), lookupKey);
      Method method = e.d(7739038900275256933L, protocolSessionId);
      Object delegate;
      try {
        delegate = method.invoke(stub, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] convertArgs = e.a((EventHandler)delegate, convertKey);
      Method convert = e.d(7899379763211764272L, protocolSessionId);
      try {
        return (com.intellij.ide.V.H.m)convert.invoke(null, convertArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void setProperty(RuntimeFlags handler, long protocolSessionId, Object value) {
    try {
      // callKey equals the id. It takes the id's place in the packed arguments, and the parameter
      // order is otherwise kept.
      long callKey = protocolSessionId ^ 0L;
      // Like the other forwarding methods, the call goes to a target read from this instance, with
      // its own pair of constants for the handle and the method.
      Object target = e.c(-7390200467213519267L, protocolSessionId).get(this);
      Object[] args = e.a(handler, callKey, value);
      Method method = e.d(-6951965379442993167L, protocolSessionId);
      try {
        method.invoke(target, args);
        // The invoked method's return value is dropped, because setProperty returns nothing.
        return;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public Object getProperty(RuntimeFlags handler, long protocolSessionId) {
    try {
      long callKey = protocolSessionId ^ 0L;
      Object target = e.c(6987798734970556372L, protocolSessionId).get(this);
      Object[] args = e.a(handler, callKey);
      Method method = e.d(7350018669967250179L, protocolSessionId);
      try {
        // Returns whatever the invoked method yields, null included, without casting.
        return method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public ResultWrapper addMappedListener(RuntimeFlags handler1,
             RuntimeFlags handler2,
             Function function,
             long protocolSessionId) {
    try {
      long callKey = protocolSessionId ^ 0L;
      Object target = e.c(3679079725545380899L, protocolSessionId).get(this);
      // The packed order matches the parameter order, with callKey last because the id comes last.
      Object[] args = e.a(handler1, handler2, function, callKey);
      Method method = e.d(3704276619490805798L, protocolSessionId);
      try {
        return (ResultWrapper)method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public ResultWrapper combineListeners(RuntimeFlags handler1,
             long protocolSessionId,
             RuntimeFlags handler2,
             RuntimeFlags handler3,
             BiFunction biFunction) {
    try {
      long callKey = protocolSessionId ^ 0L;
      Object target = e.c(31798794096897885L, protocolSessionId).get(this);
      // callKey comes second here, matching this method's parameter order. Reordering these
      // arguments would change which value the invoked method receives in each position.
      Object[] args = e.a(handler1, callKey, handler2, handler3, biFunction);
      Method method = e.d(6221723968170285L, protocolSessionId);
      try {
        return (ResultWrapper)method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public ResultWrapper addListener(RuntimeFlags handler1,
             long protocolSessionId,
             Consumer consumer) {
    try {
      long callKey = protocolSessionId ^ 0L;
      Object target = e.c(-370552965240220170L, protocolSessionId).get(this);
      // The packed order follows the parameters: handler1, callKey, consumer.
      Object[] args = e.a(handler1, callKey, consumer);
      Method method = e.d(-278926415409863285L, protocolSessionId);
      try {
        return (ResultWrapper)method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public ResultWrapper addPairListener(RuntimeFlags handler1,
             RuntimeFlags handler2,
             Consumer consumer,
             long protocolSessionId) {
    try {
      long callKey = protocolSessionId ^ 0L;
      Object target = e.c(200659360815738341L, protocolSessionId).get(this);
      // The id is the last parameter here, so callKey is packed last.
      Object[] args = e.a(handler1, handler2, consumer, callKey);
      Method method = e.d(345793414293127009L, protocolSessionId);
      try {
        // The cast fails with ClassCastException if the invoked method returns something other
        // than a ResultWrapper, and rethrow$ passes that on.
        return (ResultWrapper)method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Always ends by throwing IllegalStateException, unless building the message fails first. All
   * three strings come from c with the same key, so each selector decides which slot is used.
   */
  private static void C(int caseIndex) {
    long key = 30273073724823L;
    com.intellij.ide.remote.SessionContext[] handlers = V();
    // Uses the low 32 bits of the long key, the same as each other c call here.
    String message = c(-2144174130 + -(char) -24299, -2144174130 + -(char) -25899, (int)key);
    Object[] args = new Object[2];
    args[0] = c(-2144174130 + -(char) -24298, 2144174130 + (char) -13673, (int)key);
    // When the shared array is null, args[1] stays null and is passed to String.format as a null
    // argument.
    if (handlers != null) {
      // caseIndex 1 selects one string, and every other value, including 0 and negatives, selects
      // the other.
      switch (caseIndex) {
        case 1:
          args[1] = c(-2144174130 + -(char) -24300, -2144174130 + -(char) -20085, (int)key);
          break;
        default:
          args[1] = c(-2144174130 + -(char) -24301, -2144174130 + -(char) -4119, (int)key);
          break;
      }
    }
    String msg = String.format(message, args);
    throw new IllegalStateException(msg);
  }

  /**
   * Replaces the array seen by every instance. Passing null switches V_6, V(stub, id) and C onto
   * their null branches.
   */
  public static void V(com.intellij.ide.remote.SessionContext[] handlers) {
    V = handlers;
  }

  public static com.intellij.ide.remote.SessionContext[] V() {
    return V;
  }

  // decodes a table entry on first use and caches it
  private static String c(int selector, int mask, int key) {
    // Only the low 16 bits of the combined XOR choose the slot, and that slot must fall between 0
    // and 3 to fit f and b. Any other value throws ArrayIndexOutOfBoundsException.
    int index = (selector ^ key ^ 0xffffe32e) & 0xffff;
    if (f[index] == null) {
      char[] chars = b[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a value from a 256-entry table, cases 0
      // to 254 plus the default for 255. The first character is still transformed in the loop
      // below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 30;
          break;
        case 1:
          shift = 205;
          break;
        case 2:
          shift = 58;
          break;
        case 3:
          shift = 117;
          break;
        case 4:
          shift = 113;
          break;
        case 5:
          shift = 84;
          break;
        case 6:
          shift = 100;
          break;
        case 7:
          shift = 185;
          break;
        case 8:
          shift = 91;
          break;
        case 9:
          shift = 232;
          break;
        case 10:
          shift = 114;
          break;
        case 11:
          shift = 225;
          break;
        case 12:
          shift = 221;
          break;
        case 13:
          shift = 210;
          break;
        case 14:
          shift = 220;
          break;
        case 15:
          shift = 145;
          break;
        case 16:
          shift = 229;
          break;
        case 17:
          shift = 17;
          break;
        case 18:
          shift = 80;
          break;
        case 19:
          shift = 61;
          break;
        case 20:
          shift = 255;
          break;
        case 21:
          shift = 136;
          break;
        case 22:
          shift = 189;
          break;
        case 23:
          shift = 167;
          break;
        case 24:
          shift = 195;
          break;
        case 25:
          shift = 222;
          break;
        case 26:
          shift = 235;
          break;
        case 27:
          shift = 196;
          break;
        case 28:
          shift = 72;
          break;
        case 29:
          shift = 129;
          break;
        case 30:
          shift = 31;
          break;
        case 31:
          shift = 69;
          break;
        case 32:
          shift = 26;
          break;
        case 33:
          shift = 151;
          break;
        case 34:
          shift = 160;
          break;
        case 35:
          shift = 212;
          break;
        case 36:
          shift = 194;
          break;
        case 37:
          shift = 216;
          break;
        case 38:
          shift = 7;
          break;
        case 39:
          shift = 106;
          break;
        case 40:
          shift = 187;
          break;
        case 41:
          shift = 247;
          break;
        case 42:
          shift = 147;
          break;
        case 43:
          shift = 172;
          break;
        case 44:
          shift = 209;
          break;
        case 45:
          shift = 163;
          break;
        case 46:
          shift = 250;
          break;
        case 47:
          shift = 165;
          break;
        case 48:
          shift = 77;
          break;
        case 49:
          shift = 119;
          break;
        case 50:
          shift = 62;
          break;
        case 51:
          shift = 120;
          break;
        case 52:
          shift = 2;
          break;
        case 53:
          shift = 51;
          break;
        case 54:
          shift = 116;
          break;
        case 55:
          shift = 39;
          break;
        case 56:
          shift = 197;
          break;
        case 57:
          shift = 214;
          break;
        case 58:
          shift = 254;
          break;
        case 59:
          shift = 226;
          break;
        case 60:
          shift = 240;
          break;
        case 61:
          shift = 4;
          break;
        case 62:
          shift = 25;
          break;
        case 63:
          shift = 53;
          break;
        case 64:
          shift = 67;
          break;
        case 65:
          shift = 90;
          break;
        case 66:
          shift = 248;
          break;
        case 67:
          shift = 208;
          break;
        case 68:
          shift = 242;
          break;
        case 69:
          shift = 156;
          break;
        case 70:
          shift = 124;
          break;
        case 71:
          shift = 47;
          break;
        case 72:
          shift = 60;
          break;
        case 73:
          shift = 135;
          break;
        case 74:
          shift = 24;
          break;
        case 75:
          shift = 202;
          break;
        case 76:
          shift = 45;
          break;
        case 77:
          shift = 215;
          break;
        case 78:
          shift = 198;
          break;
        case 79:
          shift = 66;
          break;
        case 80:
          shift = 102;
          break;
        case 81:
          shift = 127;
          break;
        case 82:
          shift = 171;
          break;
        case 83:
          shift = 3;
          break;
        case 84:
          shift = 5;
          break;
        case 85:
          shift = 251;
          break;
        case 86:
          shift = 115;
          break;
        case 87:
          shift = 98;
          break;
        case 88:
          shift = 173;
          break;
        case 89:
          shift = 38;
          break;
        case 90:
          shift = 108;
          break;
        case 91:
          shift = 59;
          break;
        case 92:
          shift = 237;
          break;
        case 93:
          shift = 29;
          break;
        case 94:
          shift = 23;
          break;
        case 95:
          shift = 138;
          break;
        case 96:
          shift = 190;
          break;
        case 97:
          shift = 158;
          break;
        case 98:
          shift = 50;
          break;
        case 99:
          shift = 81;
          break;
        case 100:
          shift = 79;
          break;
        case 101:
          shift = 164;
          break;
        case 102:
          shift = 88;
          break;
        case 103:
          shift = 75;
          break;
        case 104:
          shift = 103;
          break;
        case 105:
          shift = 11;
          break;
        case 106:
          shift = 70;
          break;
        case 107:
          shift = 44;
          break;
        case 108:
          shift = 109;
          break;
        case 109:
          shift = 233;
          break;
        case 110:
          shift = 99;
          break;
        case 111:
          shift = 28;
          break;
        case 112:
          shift = 140;
          break;
        case 113:
          shift = 228;
          break;
        case 114:
          shift = 65;
          break;
        case 115:
          shift = 155;
          break;
        case 116:
          shift = 131;
          break;
        case 117:
          shift = 193;
          break;
        case 118:
          shift = 184;
          break;
        case 119:
          shift = 33;
          break;
        case 120:
          shift = 85;
          break;
        case 121:
          shift = 9;
          break;
        case 122:
          shift = 236;
          break;
        case 123:
          shift = 182;
          break;
        case 124:
          shift = 125;
          break;
        case 125:
          shift = 154;
          break;
        case 126:
          shift = 169;
          break;
        case 127:
          shift = 43;
          break;
        case 128:
          shift = 111;
          break;
        case 129:
          shift = 15;
          break;
        case 130:
          shift = 0;
          break;
        case 131:
          shift = 130;
          break;
        case 132:
          shift = 246;
          break;
        case 133:
          shift = 245;
          break;
        case 134:
          shift = 199;
          break;
        case 135:
          shift = 177;
          break;
        case 136:
          shift = 74;
          break;
        case 137:
          shift = 18;
          break;
        case 138:
          shift = 218;
          break;
        case 139:
          shift = 241;
          break;
        case 140:
          shift = 146;
          break;
        case 141:
          shift = 55;
          break;
        case 142:
          shift = 76;
          break;
        case 143:
          shift = 133;
          break;
        case 144:
          shift = 168;
          break;
        case 145:
          shift = 83;
          break;
        case 146:
          shift = 64;
          break;
        case 147:
          shift = 128;
          break;
        case 148:
          shift = 37;
          break;
        case 149:
          shift = 10;
          break;
        case 150:
          shift = 16;
          break;
        case 151:
          shift = 82;
          break;
        case 152:
          shift = 89;
          break;
        case 153:
          shift = 54;
          break;
        case 154:
          shift = 40;
          break;
        case 155:
          shift = 78;
          break;
        case 156:
          shift = 95;
          break;
        case 157:
          shift = 161;
          break;
        case 158:
          shift = 68;
          break;
        case 159:
          shift = 150;
          break;
        case 160:
          shift = 253;
          break;
        case 161:
          shift = 170;
          break;
        case 162:
          shift = 149;
          break;
        case 163:
          shift = 52;
          break;
        case 164:
          shift = 21;
          break;
        case 165:
          shift = 104;
          break;
        case 166:
          shift = 13;
          break;
        case 167:
          shift = 71;
          break;
        case 168:
          shift = 41;
          break;
        case 169:
          shift = 239;
          break;
        case 170:
          shift = 141;
          break;
        case 171:
          shift = 227;
          break;
        case 172:
          shift = 249;
          break;
        case 173:
          shift = 211;
          break;
        case 174:
          shift = 223;
          break;
        case 175:
          shift = 231;
          break;
        case 176:
          shift = 46;
          break;
        case 177:
          shift = 122;
          break;
        case 178:
          shift = 180;
          break;
        case 179:
          shift = 49;
          break;
        case 180:
          shift = 252;
          break;
        case 181:
          shift = 105;
          break;
        case 182:
          shift = 219;
          break;
        case 183:
          shift = 143;
          break;
        case 184:
          shift = 110;
          break;
        case 185:
          shift = 166;
          break;
        case 186:
          shift = 144;
          break;
        case 187:
          shift = 34;
          break;
        case 188:
          shift = 112;
          break;
        case 189:
          shift = 96;
          break;
        case 190:
          shift = 207;
          break;
        case 191:
          shift = 86;
          break;
        case 192:
          shift = 12;
          break;
        case 193:
          shift = 19;
          break;
        case 194:
          shift = 94;
          break;
        case 195:
          shift = 132;
          break;
        case 196:
          shift = 134;
          break;
        case 197:
          shift = 148;
          break;
        case 198:
          shift = 35;
          break;
        case 199:
          shift = 48;
          break;
        case 200:
          shift = 206;
          break;
        case 201:
          shift = 201;
          break;
        case 202:
          shift = 243;
          break;
        case 203:
          shift = 32;
          break;
        case 204:
          shift = 204;
          break;
        case 205:
          shift = 191;
          break;
        case 206:
          shift = 126;
          break;
        case 207:
          shift = 159;
          break;
        case 208:
          shift = 101;
          break;
        case 209:
          shift = 192;
          break;
        case 210:
          shift = 200;
          break;
        case 211:
          shift = 186;
          break;
        case 212:
          shift = 152;
          break;
        case 213:
          shift = 97;
          break;
        case 214:
          shift = 153;
          break;
        case 215:
          shift = 142;
          break;
        case 216:
          shift = 92;
          break;
        case 217:
          shift = 93;
          break;
        case 218:
          shift = 178;
          break;
        case 219:
          shift = 139;
          break;
        case 220:
          shift = 27;
          break;
        case 221:
          shift = 238;
          break;
        case 222:
          shift = 181;
          break;
        case 223:
          shift = 1;
          break;
        case 224:
          shift = 14;
          break;
        case 225:
          shift = 179;
          break;
        case 226:
          shift = 157;
          break;
        case 227:
          shift = 137;
          break;
        case 228:
          shift = 22;
          break;
        case 229:
          shift = 244;
          break;
        case 230:
          shift = 213;
          break;
        case 231:
          shift = 87;
          break;
        case 232:
          shift = 175;
          break;
        case 233:
          shift = 121;
          break;
        case 234:
          shift = 118;
          break;
        case 235:
          shift = 123;
          break;
        case 236:
          shift = 203;
          break;
        case 237:
          shift = 6;
          break;
        case 238:
          shift = 174;
          break;
        case 239:
          shift = 217;
          break;
        case 240:
          shift = 230;
          break;
        case 241:
          shift = 224;
          break;
        case 242:
          shift = 188;
          break;
        case 243:
          shift = 42;
          break;
        case 244:
          shift = 234;
          break;
        case 245:
          shift = 36;
          break;
        case 246:
          shift = 176;
          break;
        case 247:
          shift = 57;
          break;
        case 248:
          shift = 73;
          break;
        case 249:
          shift = 56;
          break;
        case 250:
          shift = 183;
          break;
        case 251:
          shift = 107;
          break;
        case 252:
          shift = 162;
          break;
        case 253:
          shift = 8;
          break;
        case 254:
          shift = 63;
          break;
        default:
          shift = 20;
          break;
      }
      // mask and key are combined so the two keys below depend on both. Only the lowest 16 bits of
      // the result are used.
      int mixed = mask ^ key;
      // The low byte minus the table value, wrapped back into 0 to 255. A low byte of 10 with a
      // table value of 30 gives -20, which becomes 236.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Built the same way from the second byte, so even and odd positions start from separate
      // keys.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        char ch = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char)(ch ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the character just produced, so each
          // even position depends on every earlier even position. A key of 1 rotates to 32 before
          // the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char)(ch ^ oddKey);
          // Updated the same way as the even key but independently, so the two chains do not
          // affect each other.
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned and cached, so later calls for this slot skip decoding. The result depends only
      // on the slot and the arguments, so decoding again would produce the same string.
      f[index] = new String(chars).intern();
    }
    return f[index];
  }

  // lets checked exceptions pass through methods that cannot declare them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so the compiler requires no throws
    // clause, and at run time the cast does nothing and the object is thrown unchanged. The
    // RuntimeException return type lets callers write throw rethrow$(...) so the method has an
    // ending.
    throw (T)thrown;
  }
}
