/*
 * Builds and drives a session over a list of EventHandler items, a host, an executor and a
 * BrowserRemote. The constructor registers Consumer callbacks on this session, on logForXtCallback
 * and on each item, so step, card, flag, status and node events pass between them. Most work with
 * other objects goes through call, which invokes a reflective Method and rethrows the target's own
 * exception, while rethrow lets checked throwables leave lambdas and methods that do not declare
 * them. Long keys are XORed with constants to build the arguments of each call, and keys split
 * into three parts are rebuilt by joinKey. Text comes from a table unpacked once in the static
 * initializer and decoded lazily by f(int, int, int), and the static V(VV, List, long) turns items
 * into tasks that call back into a handler's H, Q, P, m and j.
 */
package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.BaseSession;
import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.MethodHandlerG;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.session.ui.StepEvent;
import com.intellij.ide.V.Q.V2;
import com.intellij.platform.experiment.ab.impl.ABExperimentOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.e;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implementing VV lets an instance serve as the handler given to the static V(VV, List, long),
 * whose tasks hold method references to H, Q, P, m and j.
 */
class B extends BaseSession implements VV {
  /**
   * Assigned a new empty ArrayList in the constructor, after X is built.
   */
  private final List<EventHandler> A;
  /**
   * The host passed to the constructor, assigned as the first step inside the constructor's try
   * block.
   */
  @NotNull private final r s;
  @NotNull private final Executor b;
  /**
   * Created by the field initializer, so it exists before the constructor body runs; an ArrayDeque
   * does not accept null elements.
   */
  @NotNull private final Deque<EventHandler> O_2 = new ArrayDeque<>();
  @NotNull private final com.intellij.ide.remote2.BrowserRemote X;
  /**
   * Table of packed entries with 31 slots, filled once by the static initializer and read only by
   * f(int, int, int).
   */
  private static final String[] f;
  /**
   * Cache parallel to f: slot i stays null until f(int, int, int) first decodes entry i and stores
   * the interned result there.
   */
  private static final String[] q;

  // Unpacks the encoded string table; entries are decoded on demand by f(int, int, int).
  static {
    // Fixed at 31 slots, so the packed data may yield at most 31 chunks; one more would overrun
    // the array.
    String[] decoded = new String[31];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Only the first chunk length is a literal; each later length is the character stored just
    // after the previous chunk.
    char chunkLength = '\u001b';
    // Starts at -1 because the loop increments before reading: the first chunk then starts at 0,
    // and every later chunk starts one past its length character.
    int offset = -1;
    // Combined with a position mask, so the value each character is XORed with depends on both the
    // part and the position.
    int key = 55;
    boolean secondPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask repeats with period 7, so positions 0, 7 and 14 share a mask and the pattern
        // restarts every seven characters.
        switch (pos % 7) {
          case 0:
            mask = 26;
            break;
          case 1:
            mask = 59;
            break;
          case 2:
            mask = 32;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 124;
            break;
          case 5:
            mask = 78;
            break;
          default:
            mask = 94;
            break;
        }
        // XOR with key ^ mask is its own inverse: applying the same step twice to a character
        // returns the original character.
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      }
      while (pos < chars.length);
      // Interned, so equal entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk just read; while data remains, the character at the new offset gives
      // the next length, and the offset++ at the top of the loop skips that length character.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Two packed parts are read in turn; the loop exits only once the second part is also
      // exhausted.
      if (secondPart) {
        break;
      }
      // Switches to the second part, with its own first chunk length and key, and resets offset to
      // -1 so reading starts at index 0 again.
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\r';
      offset = -1;
      key = 32;
      secondPart = true;
    }
    f = decoded;
    // Every cache slot starts null, so the first f(int, int, int) call for a slot does the
    // decoding.
    q = new String[31];
  }

  /**
   * The 64-bit key arrives split into a char and two ints; joinKey rebuilds it, and every
   * reflective argument array below is derived from it by XOR with a constant.
   */
  B(@NotNull com.intellij.ide.remote.SessionContext cId,
    @NotNull char keyHigh,
    @NotNull com.intellij.ide.remote.ActionTarget ide,
    @NotNull com.intellij.ide.V.Q.w connectionState,
    @NotNull com.intellij.ide.consent.dialog.RemoteProtocol protocol,
    @NotNull int keyMid,
    @NotNull r host,
    @NotNull MethodHandlerG logForXtCallback,
    @NotNull List items,
    int keyLow,
    @NotNull Executor executor) throws IllegalAccessException {
    // The key is rebuilt inline because super(...) must come first and no local can be stored
    // before it; the last argument is the V2 returned by a get(null) call.
    super(cId, ide, joinKey(keyHigh, keyMid, keyLow) ^ 0x5fd325a31db6L, connectionState, protocol,
          (V2) e.c(-3460096608041342180L, joinKey(keyHigh, keyMid, keyLow)).get(null));
    // Rebuilt a second time for the body, since the value computed inside the super call cannot be
    // kept.
    long key = joinKey(keyHigh, keyMid, keyLow);
    // Any Throwable from the body, checked or not, is passed through rethrow, so the declared
    // IllegalAccessException is not the only exception that can escape construction.
    try {
      this.s = host;
      b = executor;
      // The first reflective call is static (null target) and receives items; it runs before X and
      // A are assigned, so a throw here ends construction before either field is set.
      call(null, e.a(items, key ^ 0x3b90e4beb17dL), e.d(-3460004850520276636L, key));
      // The BrowserRemote gets the same protocol, connection state and ide as the superclass, plus
      // a key derived from this constructor's key.
      X = new com.intellij.ide.remote2.BrowserRemote(protocol, connectionState, key ^ 0x2cddd63bc8fL, ide);
      A = new ArrayList<>();

      // Registers on this session a Consumer<StepEvent> that passes each step event to
      // logForXtCallback; the next registration does the opposite, so step events raised on either
      // side reach the other.
      call(this, e.a(e.c(-3459894087314916888L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<StepEvent>) vt -> {
        try {
          // Uses a literal key instead of capturing key, so the reflective arguments in this
          // callback do not depend on the constructor's input.
          long innerKey = 140248331791482L;
          call(logForXtCallback, e.a(e.c(3316305677909121046L, innerKey).get(null), innerKey ^ 0x4fdaffa5b197L, vt),
               e.d(3319970450734917222L, innerKey));
        }
        catch (Throwable t) {
          // Consumer.accept cannot declare checked exceptions, so rethrow is used to let any
          // Throwable leave the callback unchanged.
          throw rethrow(t);
        }
      }), e.d(-3473154044170266860L, key));

      // The mirror of the previous registration: step events from logForXtCallback are handed to
      // this session.
      call(logForXtCallback, e.a(e.c(-3459894087314916888L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<StepEvent>) vt -> {
        try {
          long innerKey = 97039271369448L;
          call(this, e.a(e.c(-7451269637975445884L, innerKey).get(null), innerKey ^ 0x681553160705L, vt),
               e.d(-7433166469811537361L, innerKey));
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), e.d(-3466804992853109175L, key));

      // Two calls on one object read from this session: first logForXtCallback is passed, then the
      // items list.
      call(e.c(-3529558322557149699L, key).get(this), e.a(logForXtCallback), e.d(-3734828868075327533L, key));
      call(e.c(-3529558322557149699L, key).get(this), e.a(items), e.d(-3719350194072224772L, key));
      call(this, e.a(ide, key ^ 0x6bd7406bb911L), e.d(-3529668658212338326L, key));

      // The loop over items uses reflective calls for iterator, test and next; the test result is
      // unboxed from Boolean, so a null result would throw NullPointerException.
      Iterator iterator = (Iterator) call(items, e.d(), e.d(-3687822414270926190L, key));
      while ((Boolean) call(iterator, e.d(), e.d(-3687909819061237692L, key))) {
        EventHandler item = (EventHandler) call(iterator, e.d(), e.d(-3688025313754869077L, key));
        // Each item first receives a Boolean false, before any of its callbacks are registered.
        call(item, e.a(e.c(-3460165532233852234L, key).get(null), key ^ 0x5103d8d95069L, Boolean.valueOf(false)),
             e.d(-3464119883516229736L, key));
        // The four callbacks added to each item pass card events, Boolean flags, step events and
        // session statuses from that item to this session, each through its own literal key.
        call(item, e.a(e.c(-3464425872617388136L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<CardEvent>) event -> {
          try {
            long innerKey = 75079308308862L;
            call(this, e.a(e.c(8291626203147959138L, innerKey).get(null), innerKey ^ 0x741c27daec93L, event),
                 e.d(8308589851687850425L, innerKey));
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }), e.d(-3466804992853109175L, key));
        call(item, e.a(e.c(-3460165532233852234L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<Boolean>) flag -> {
          try {
            long innerKey = 91693723813482L;
            call(this, e.a(e.c(294202879767695704L, innerKey).get(null), innerKey ^ 0x6331ff8c9b87L, flag),
                 e.d(313595417345615533L, innerKey));
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }), e.d(-3466804992853109175L, key));
        call(item, e.a(e.c(-3459894087314916888L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<StepEvent>) vt -> {
          try {
            long innerKey = 94862549643711L;
            call(this, e.a(e.c(-882481529504168493L, innerKey).get(null), innerKey ^ 0x66120cc86c52L, vt),
                 e.d(-896470874912747144L, innerKey));
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }), e.d(-3466804992853109175L, key));
        call(item, e.a(e.c(-3467483052109042231L, key).get(null), key ^ 0x62dd3c7533c2L,
                       (Consumer<com.intellij.ide.codeWithMe.events.SessionStatus>) state -> {
          try {
            long innerKey = 82690166549014L;
            call(this, e.a(e.c(-1696963247080912293L, innerKey).get(null), innerKey ^ 0x7b602a5a77fbL, state),
                 e.d(-1718680645615121711L, innerKey));
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }), e.d(-3466804992853109175L, key));
      }

      // Registers a SessionNode callback that gives the node a V2 supplier, then passes the node
      // to logForXtCallback and after that to each item.
      call(this, e.a(e.c(-3467293312696296029L, key).get(null), key ^ 0x62dd3c7533c2L,
                     (Consumer<com.intellij.ide.codeWithMe.session.SessionNode>) vn -> {
        try {
          long innerKey = 8830358627896L;
          long supplierKey = innerKey ^ 0x5f3f57b71987L;
          long forwardKey = innerKey ^ 0x38531e393bd5L;
          // The supplier reads the V2 each time it is invoked, so callers get the value current at
          // that moment, not one captured when the node arrived.
          call(vn, e.a(supplierKey, e.c(-6575743776018249838L, innerKey).get(null), (Supplier<V2>) () -> {
            try {
              return (V2) e.c(3729569945647159077L, 67321044349373L)
                .get(null);
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          }), e.d(-6602719629122131642L, innerKey));
          call(logForXtCallback, e.a(e.c(-6602881465107204577L, innerKey).get(null), forwardKey, vn),
               e.d(-6606622319026263004L, innerKey));
          // Items are handed the node in list order; a throw from one item stops delivery to the
          // items after it.
          items.forEach((Consumer<EventHandler>) listItem -> {
            try {
              long itemKey = 12023607216635L;
              call(listItem, e.a(e.c(5449030789712042460L, itemKey).get(null), itemKey ^ 0x3abb928cd416L, vn),
                   e.d(5445857906428756967L, itemKey));
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          });
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), e.d(-3473154044170266860L, key));

      // Captures the active card event once, at construction; a null event is allowed and leaves
      // initial null.
      CardEvent activeEvent = (CardEvent) call(this, e.a(e.c(-3464425872617388136L, key).get(null), key ^ 0x4f3a8bcea9e0L),
                               e.d(-3473571751337882814L, key));
      final com.intellij.cache.Component2 initial = activeEvent == null
                                         ? null
                                         : (com.intellij.cache.Component2) call(activeEvent, e.a(key ^ 0x7c7faddb608bL),
                                                                     e.d(-3464497006542431728L, key));

      // Registers a card callback that raises a flag once the selected handler's component has
      // moved away from the one captured at construction.
      call(this, e.a(e.c(-3464425872617388136L, key).get(null), key ^ 0x62dd3c7533c2L, (Consumer<CardEvent>) event -> {
        try {
          long innerKey = 129672856245027L;
          long selectedKey = innerKey ^ 0x5b8267c5f747L;
          long emptyKey = innerKey ^ 0x5cfc6f043577L;
          long valueKey = innerKey ^ 0x68c741d03e2cL;
          long flagKey = innerKey ^ 0x45bb34d20eceL;
          EventHandler selected = (EventHandler) call(this, e.a(e.c(-7953003387837866258L, innerKey).get(null), selectedKey),
                                  e.d(-7967870092909750811L, innerKey));
          com.intellij.cache.Component2 current = null;
          // A null event, or one whose reflective empty test returns true, leaves current null,
          // and the callback then returns before changing anything.
          if (event != null && !(Boolean) call(event, e.a(emptyKey), e.d(-7975095577993713375L, innerKey))) {
            current = (com.intellij.cache.Component2) call(event, e.a(valueKey), e.d(-7976799711297731401L, innerKey));
          }
          // Only a selected handler that is a Vi or a MethodHandlerG can set the flag; a null
          // selection fails both instanceof tests and returns.
          if (!(selected instanceof Vi) && !(selected instanceof MethodHandlerG)) {
            return;
          }
          if (current == null) {
            return;
          }
          // Compares by reference, not equals: two equal but distinct components still set the
          // flag. If initial was null, any non-null current sets it.
          if (current != initial) {
            // Only true is ever passed here; nothing in this callback passes false.
            call(this, e.a(e.c(-7972478002805226479L, innerKey).get(null), flagKey, Boolean.valueOf(true)),
                 e.d(-7992979131575962652L, innerKey));
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), e.d(-3473154044170266860L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Validates items in a fixed order, so a list that lacks both K and Vi reports the missing K
   * first; each message comes from the string table.
   */
  private static void V(List items, long key) {
    try {
      // If this reflective Boolean test on items returns true, an IllegalArgumentException is
      // thrown before either type check runs.
      if ((Boolean) call(items, e.d(), e.d(9035870528802788222L, key))) {
        // A (char) cast keeps the low 16 bits as an unsigned value, so (char) -17230 becomes
        // 48306, and the first argument is 667015230 + 48306 = 667063536.
        throw new IllegalArgumentException(f(667015230 + (char) -17230, -667146300 - -(char) -4331, (int) key));
      }
      // ContainerUtil.exists stops at the first match; one K anywhere in the list is enough.
      if (!ContainerUtil.exists(items, item -> item instanceof K)) {
        throw new IllegalStateException(f(667015230 + (char) -17229, -667015230 + -(char) -9063, (int) key));
      }
      if (!ContainerUtil.exists(items, item -> item instanceof Vi)) {
        throw new IllegalStateException(f(667015230 + (char) -17228, -667015230 + -(char) -13154, (int) key));
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Makes three calls on this that share the derived argKey and the same Method, passing false,
   * then ide, then the first MethodHandlerG in a list read from this session.
   */
  private void V(com.intellij.ide.remote.ActionTarget ide, long key) {
    try {
      long argKey = key ^ 0x3ad498b2e978L;
      call(this, e.a(e.c(8568782259166716839L, key).get(null), argKey, Boolean.valueOf(false)),
           e.d(8549315040689067090L, key));
      call(this, e.a(e.c(8569440845753110413L, key).get(null), argKey, ide), e.d(8549315040689067090L, key));
      call(this, e.a(e.c(8509339159546231128L, key).get(null), argKey,
                     (EventHandler) ContainerUtil.find((List) e.c(8508732019136439532L, key).get(this), item -> item instanceof MethodHandlerG)),
           e.d(8549315040689067090L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Replaces a stored handler with item, first handing the value stored before to a call on a
   * deque read from this session, so that value is kept before it is overwritten.
   */
  private void V(@NotNull EventHandler item, long key) {
    try {
      long argKey = key ^ 0x587d4714a2a5L;
      long currentKey = key ^ 0x464414035b2cL;
      // When this Boolean test on the deque returns true, a Runnable that calls back into this
      // session is registered first.
      if ((Boolean) call((Deque) e.c(4453351283235160965L, key).get(this), e.d(), e.d(4453265778999210021L, key))) {
        call(this, e.a(e.c(4453478330755185453L, key).get(null), argKey, (Runnable) () -> {
          try {
            long innerKey = 52170666105285L;
            call(this, e.a(innerKey ^ 0x48bfae9e28f8L), e.d(6576241191451055950L, innerKey));
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }), e.d(4429332093990559631L, key));
      }
      Deque history = (Deque) e.c(4453351283235160965L, key).get(this);
      // Read before the store below; reversing the two steps would pass item itself to the deque
      // and lose the value stored before.
      Object current = call(this, e.a(e.c(4452472647153136261L, key).get(null), currentKey), e.d(4397604076932659598L, key));
      call(history, e.a((EventHandler) current), e.d(4453422615114687467L, key));
      call(this, e.a(e.c(4452472647153136261L, key).get(null), argKey, item), e.d(4429332093990559631L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Takes a handler from the deque and stores it on this session; when a Boolean test on the deque
   * then returns true, a second value is set to null.
   */
  private void M(long key) {
    try {
      long argKey = key ^ 0x5799a4c1ecd0L;
      Object target = e.c(8340477035971476720L, key).get(null);
      Object previous = call(e.c(8338542808861658608L, key).get(this), e.d(), e.d(8339353381608688366L, key));
      call(this, e.a(target, argKey, (EventHandler) previous), e.d(8290328627835179514L, key));
      // Reads the deque again after the restore, so the test sees the deque after the element was
      // taken.
      if (!(Boolean) call(e.c(8338542808861658608L, key).get(this), e.d(), e.d(8338452391107231312L, key))) {
        return;
      }
      call(this, e.a(e.c(8338662198378935640L, key).get(null), argKey, null), e.d(8290328627835179514L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Starts the main action and returns a stage; the branches below decide which call produces the
   * underlying future.
   */
  @Override
  public CompletionStage<Void> H() {
    try {
      long key = 13022194357710L;
      long modeKey = key ^ 0x14110cacf55L;
      long actionKey = key ^ 0x3b83131e4823L;
      long eventKey = key ^ 0x25ba4009b1aaL;
      long typeKey = key ^ 0x16ff661c78c1L;
      long hostKey = key ^ 0x2e95ddad3333L;
      long defaultKey = key ^ 0x46a731e421a6L;
      // The survey branch runs only when the experiment option is on and the mode object is the
      // very V2 instance read here; it passes the first R item to this session and returns a stage
      // made by a static call with null.
      if (ABExperimentOption.SHOW_TRIAL_SURVEY.isEnabled()
          && (V2) call(this, e.a(modeKey), e.d(-2932836464201739590L, key)) == (V2) e.c(-2904488644424338602L, key).get(null)) {
        // ContainerUtil.find returns null when no R item exists, and that null is passed on.
        R action = (R) ContainerUtil.find((List) e.c(-2932380025490373193L, key).get(this), item -> item instanceof R);
        call(this, e.a(e.c(-2932899205909424125L, key).get(null), actionKey, action), e.d(-2882789830708579063L, key));
        return (CompletableFuture) call(null, e.a(null), e.d(-2891981524488195596L, key));
      }
      CardEvent event = (CardEvent) call(this, e.a(e.c(-2903728813301641438L, key).get(null), eventKey), e.d(-2918035254181915896L, key));
      Object type = call(event, e.a(typeKey), e.d(-2908823068016819622L, key));
      // Compared by reference with a single instance read by get(null); any other object,
      // including null, leaves hostSelected false.
      boolean hostSelected = type == (com.intellij.ide.V.n.O) e.c(-2915253924587632480L, key)
        .get(null);

      // A value from a static no-argument call is stored on this session before the future is
      // started.
      call(this, e.a(e.c(-2908892671857598510L, key).get(null), actionKey, call(null, e.d(), e.d(-2903031511772860902L, key))),
           e.d(-2882789830708579063L, key));
      CompletableFuture future;
      // With hostSelected true, the call on the object read from this session gets an extra value
      // from a static call plus hostKey; otherwise it gets only defaultKey.
      if (hostSelected) {
        future = (CompletableFuture) call(e.c(-2932774449153863595L, key).get(this),
                                          e.a(call(null, e.d(), e.d(-3139781850684698244L, key)), hostKey),
                                          e.d(-2932700857161357534L, key));
      }
      else {
        future = (CompletableFuture) call(e.c(-2932774449153863595L, key).get(this), e.a(defaultKey),
                                          e.d(-2932639563270855339L, key));
      }
      // The BiFunction gets either a result or a throwable, and an object read from this session
      // is passed as a second argument; hostSelected is effectively final, so the callback can
      // capture it.
      return (CompletableFuture) call(future, e.a((BiFunction<com.intellij.cache.Component2, Throwable, Void>) (result, error) -> {
        try {
          long innerKey = 68975669269609L;
          long stateKey = innerKey ^ 0x21103686d15bL;
          long valueKey = innerKey ^ 0xeef42194984L;
          long resetKey = innerKey ^ 0x67ca5af65a5bL;
          long errorKey = innerKey ^ 0x10dadc12c4cdL;
          // On error, two values are stored: one built from null and one built from the error,
          // after which the callback returns without setting a status.
          if (error != null) {
            call(this, e.a(e.c(-3024522383484002699L, innerKey).get(null), valueKey,
                           call(null, e.a(null), e.d(-3019169374331156230L, innerKey))),
                 e.d(-3001243979937827666L, innerKey));
            call(this, e.a(e.c(-3017467781489320678L, innerKey).get(null), valueKey,
                           call(null, e.a(errorKey, error), e.d(-3020904636340023917L, innerKey))),
                 e.d(-3001243979937827666L, innerKey));
            return null;
          }
          com.intellij.ide.codeWithMe.events.SessionStatus next;
          // On success the next SessionStatus depends on the branch chosen before the future
          // started: one instance when host was selected, another otherwise.
          if (hostSelected) {
            next = (com.intellij.ide.codeWithMe.events.SessionStatus) e.c(-3020448464890246656L, innerKey).get(null);
          }
          else {
            next = (com.intellij.ide.codeWithMe.events.SessionStatus) e.c(-2959459770068192969L, innerKey).get(null);
          }
          // Order on success: set the status, store a value built from the result, then clear a
          // value with null.
          call(this, e.a(stateKey, next), e.d(-3020966309896132310L, innerKey));
          call(this, e.a(e.c(-3024522383484002699L, innerKey).get(null), valueKey,
                         call(null, e.a(result), e.d(-3019169374331156230L, innerKey))),
               e.d(-3001243979937827666L, innerKey));
          call(this, e.a(e.c(-3017467781489320678L, innerKey).get(null), resetKey, null),
               e.d(-3020821085089460357L, innerKey));
          // Both branches return null, the only value a Void result can hold.
          return null;
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, e.c(-2932604482391208625L, key).get(this)), e.d(-2903118227900729678L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void Q() {
    try {
      long key = 74371385216674L;
      long argKey = key ^ 0x2b8a4cb171eaL;
      // Finds the first K item and passes it with a table message to a static call; the call's
      // result is then handed to this session. With no K item, null is what gets passed.
      Object handler = call(null, e.a((EventHandler) ContainerUtil.find((List) e.c(5486052381634961115L, key).get(this), item -> item instanceof K),
                                      f(268431360 + (char) -18776, -268431360 + -(char) -21504, (int) key)),
                            e.d(5487158920574646082L, key));
      call(this, e.a((EventHandler) handler, argKey), e.d(5487073328258512971L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void P() {
    try {
      long key = 5353497684919L;
      long argKey = key ^ 0x6cf7d61dd4ffL;
      // Same pattern as Q, but for the first VY item and with its own literal key and message.
      Object handler = call(null, e.a((EventHandler) ContainerUtil.find((List) e.c(-1641816125582525490L, key).get(this), item -> item instanceof VY),
                                      f(-1968409260 - 29082, 1968409260 - 369, (int) key)),
                            e.d(-1642957847675596201L, key));
      call(this, e.a((EventHandler) handler, argKey), e.d(-1642890947157893794L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void m() {
    try {
      long key = 65388327615900L;
      long argKey = key ^ 0x5351cb4402d4L;
      // Same pattern as Q, for the first Vu item.
      Object handler = call(null, e.a((EventHandler) ContainerUtil.find((List) e.c(4547552916704914917L, key).get(this), item -> item instanceof Vu),
                                      f(-1745459190 + -(char) -28038, 1745459190 + (char) -7175, (int) key)),
                            e.d(4546442290297750652L, key));
      call(this, e.a((EventHandler) handler, argKey), e.d(4546516612620684149L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void B(long key) {
    try {
      long argKey = key ^ 0x250c430bc221L;
      // Looks up the first V8 item; f uses the caller's key, so the slot it selects depends on
      // that key.
      Object handler = call(null, e.a((EventHandler) ContainerUtil.find((List) e.c(-6384773069853424L, key).get(this), item -> item instanceof V8),
                                      f(532275270 + 13600, 532275270 + 23135, (int) key)),
                            e.d(-5273870851570551L, key));
      call(this, e.a((EventHandler) handler, argKey), e.d(-5331975256355968L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a message from a source obtained from one member, using the ide from this session and
   * false, and passes it to a receiver read from another member.
   */
  @Override
  public void j() {
    try {
      long key = 122394389219826L;
      long sourceKey = key ^ 0x1f5c7fb64904L;
      long ideKey = key ^ 0x413c9d5aed96L;
      long messageKey = key ^ 0x2a55ceddb525L;
      Object receiver = e.c(-8398696827718189210L, key).get(this);
      Object provider = e.c(-8393848920259597091L, key).get(this);
      Object source = call(provider, e.a(sourceKey), e.d(-8613588517604332654L, key));
      Object ide = call(this, e.a(e.c(-8391436620227038486L, key).get(null), ideKey), e.d(-8377422207353565388L, key));
      Object message = call(source, e.a((com.intellij.ide.remote.ActionTarget) ide, false, messageKey), e.d(-8641367376189772292L, key));
      call(receiver, e.a(message), e.d(-8398754893521049590L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Resets the first Vi item only when its card event's type is one particular instance; for any
   * other type it stops after the first two calls.
   */
  @Override
  public void h(char keyHigh, int keyMid, int keyLow) {
    try {
      // Rebuilt from the three parts, as in the constructor; the same parts always give the same
      // key.
      long key = joinKey(keyHigh, keyMid, keyLow);
      long argKey = key ^ 0x3e16d033316eL;
      long eventKey = key ^ 0x7852c4306a42L;
      long typeKey = key ^ 0x4b17e225a329L;
      long resetKey = key ^ 0x73d47dbbe5a7L;
      // Casts to Vi after the static call, so the call must return a Vi or null, or the cast
      // throws ClassCastException.
      Vi field = (Vi) call(null, e.a((Vi) ContainerUtil.find((List) e.c(911497406062517855L, key).get(this), item -> item instanceof Vi),
                                     f(-1937607810 - -29354, -1937607810 - -23662, (int) key)),
                           e.d(910387294797952966L, key));
      call(this, e.a(field, argKey), e.d(910313724246243535L, key));
      CardEvent event = (CardEvent) call(field, e.a(e.c(890516388365407434L, key).get(null), eventKey), e.d(883544845444151617L, key));
      Object type = call(event, e.a(typeKey), e.d(885402887899617714L, key));
      // Reference comparison: the reset runs only for that exact instance.
      if (type != (com.intellij.ide.V.n.O) e.c(892466891721659208L, key)
        .get(null)) {
        return;
      }
      call(field, e.a(resetKey), e.d(910526774959623904L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Gets a LicenseHandle from one member, asks it for a String using the ide from this session and
   * false, and passes the string to another member.
   */
  @Override
  public void f(long key) {
    try {
      long builderKey = key ^ 0x42113b6e1639L;
      long ideKey = key ^ 0x1c71d982b2abL;
      long messageKey = key ^ 0x60601e953a59L;
      com.intellij.ide.licensing.LicenseHandle builder = (com.intellij.ide.licensing.LicenseHandle) call(e.c(-3116961892057664544L, key).get(this), e.a(builderKey),
                                                                 e.d(-2933180724299746129L, key));
      Object ide = call(this, e.a(e.c(-3119026863487193641L, key).get(null), ideKey), e.d(-3134444120020316151L, key));
      String message = (String) call(builder, e.a(messageKey, (com.intellij.ide.remote.ActionTarget) ide, false), e.d(-2933582934762391350L, key));
      call(e.c(-3148991445077041061L, key).get(this), e.a(message), e.d(-3148863171427371209L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds one task for each item that matches R, K, VY or Vu, in list order. The ifs are not
   * chained with else, so an item matching several types adds a task for each match.
   */
  static List V(@NotNull VV handler, List items, long key) {
    try {
      long titleKey = key ^ 0x2365fd7191aeL;
      long labelKey = key ^ 0x5bd865c501feL;
      // Splits labelKey into its top 16, middle 32 and low 16 bits, the layout joinKey rebuilds:
      // 0x0001000000020003 gives 1, 2 and 3.
      int labelHigh = (int) (labelKey >>> 48);
      // Shifting left by 16 drops the top 16 bits, then the unsigned shift right by 32 leaves bits
      // 16 to 47, so the result fits an int with no sign extension.
      int labelMid = (int) (labelKey << 16 >>> 32);
      int labelLow = (int) (labelKey << 48 >>> 48);
      long taskKey = key ^ 0x444fa371321cL;
      int taskHigh = (int) (taskKey >>> 48);
      int taskMid = (int) (taskKey << 16 >>> 32);
      int taskLow = (int) (taskKey << 48 >>> 48);
      ArrayList tasks = new ArrayList<>();
      boolean hasVu = false;
      Iterator iterator = (Iterator) call(items, e.d(), e.d(-4130289234336450322L, key));
      while ((Boolean) call(iterator, e.d(), e.d(-4130483304538897864L, key))) {
        EventHandler item = (EventHandler) call(iterator, e.d(), e.d(-4130370014755219241L, key));
        if (item instanceof R) {
          // Title and description are two table entries made with the same titleKey; the R task
          // calls handler::H when run.
          Object title = call(null, e.a(f(1310044650 - (char) -32271, 1310044650 - 15636, (int) key), titleKey, new Object[0]),
                              e.d(-4135375013796383001L, key));
          Object description = call(null, e.a(f(1310044650 - (char) -32270, 1310044650 - (char) -29406, (int) key), titleKey,
                                              new Object[0]), e.d(-4135375013796383001L, key));
          Object task = call(null, e.a(title, description, (Supplier<CompletionStage>) handler::H),
                             e.d(-4217310732571680618L, key));
          call(tasks, e.a(task), e.d(-4154779356359039569L, key));
        }
        if (item instanceof K) {
          // The K item supplies its own text from labelKey's three parts; taskKey's parts go to
          // the task factory.
          Object text = call((K) item, e.a((char) labelHigh, labelMid, labelLow), e.d(-4217249906577529998L, key));
          Object task = call(null, e.a((char) taskHigh, taskMid, text, (Runnable) handler::Q, taskLow),
                             e.d(-4217197831084081832L, key));
          call(tasks, e.a(task), e.d(-4154779356359039569L, key));
        }
        if (item instanceof VY) {
          Object text = call(null, e.a(f(1310044650 - (char) -32273, -1310044650 - -17459, (int) key), titleKey, new Object[0]),
                             e.d(-4135375013796383001L, key));
          Object task = call(null, e.a((char) taskHigh, taskMid, text, (Runnable) handler::P, taskLow),
                             e.d(-4217197831084081832L, key));
          call(tasks, e.a(task), e.d(-4154779356359039569L, key));
        }
        if (item instanceof Vu) {
          Object text = call(null, e.a(f(1310044650 - (char) -32272, -1310044650 - -25504, (int) key), titleKey, new Object[0]),
                             e.d(-4135375013796383001L, key));
          Object task = call(null, e.a((char) taskHigh, taskMid, text, (Runnable) handler::m, taskLow),
                             e.d(-4217197831084081832L, key));
          call(tasks, e.a(task), e.d(-4154779356359039569L, key));
          // Remembered because a list with any Vu item gets no extra closing task.
          hasVu = true;
        }
      }
      // Example: items [K, Vi] give a Q task and then the closing j task; Vi matches no branch. An
      // empty list gives only the j task.
      if (hasVu) {
        return tasks;
      }
      Object text = call(null, e.a(f(1310044650 - (char) -32275, 1310044650 - (char) -31054, (int) key), titleKey, new Object[0]),
                         e.d(-4135375013796383001L, key));
      // Appended last, after all the item tasks, and runs handler::j.
      Object task = call(null, e.a(text, (Runnable) handler::j), e.d(-4217108707227852332L, key));
      call(tasks, e.a(task), e.d(-4154779356359039569L, key));
      return tasks;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Vk receives the supplier first, then title and description.
   */
  private static Vv V(String title, String description, Supplier<CompletionStage<Void>> supplier) {
    return new Vk(supplier, title, description);
  }

  /**
   * Only task and text reach the l instance.
   */
  private static Vv V(@NotNull char keyHigh, @NotNull int keyMid, @NotNull String text, @NotNull Runnable task, int keyLow) {
    return new l(task, text);
  }

  private static Vv H(@Nls String text, Runnable task) {
    return new V6(task, text);
  }

  // Combines the split key parts back into one long.
  private static long joinKey(char high, int mid, int low) {
    // Shifts bind tighter than |, and mid's sign extension is dropped by << 32 before >>> 16 moves
    // it to bits 16 to 47. Example: joinKey(1, 2, 3) is 0x0001000000020003.
    return (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
  }

  // Invokes reflectively and rethrows the invoked method's own exception.
  private static Object call(Object target, Object[] args, Method method) throws Throwable {
    try {
      // Errors raised by invoke itself, such as IllegalAccessException or
      // IllegalArgumentException, pass through without unwrapping.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException ex) {
      // After unwrapping, callers' catch blocks see the invoked method's own exception, not the
      // reflective wrapper.
      throw ex.getTargetException();
    }
  }

  // Returns the decoded string table entry, decoding and caching it on first use.
  private static String f(int slot, int salt, int key) {
    // Only the low 16 bits count, and the index must fall below 31 or the arrays overflow.
    // Example: slot ^ key equal to 0xffffe80a gives index 3.
    int index = (slot ^ key ^ 0xffffe809) & 0xffff;
    if (q[index] == null) {
      char[] chars = f[index].toCharArray();
      int seed;
      // The seed comes from a 256-entry lookup on the low byte of the first character; the default
      // branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: seed = 239; break;
        case 1: seed = 141; break;
        case 2: seed = 229; break;
        case 3: seed = 127; break;
        case 4: seed = 210; break;
        case 5: seed = 193; break;
        case 6: seed = 33; break;
        case 7: seed = 195; break;
        case 8: seed = 103; break;
        case 9: seed = 145; break;
        case 10: seed = 171; break;
        case 11: seed = 84; break;
        case 12: seed = 174; break;
        case 13: seed = 55; break;
        case 14: seed = 136; break;
        case 15: seed = 20; break;
        case 16: seed = 32; break;
        case 17: seed = 178; break;
        case 18: seed = 202; break;
        case 19: seed = 69; break;
        case 20: seed = 241; break;
        case 21: seed = 120; break;
        case 22: seed = 49; break;
        case 23: seed = 238; break;
        case 24: seed = 133; break;
        case 25: seed = 233; break;
        case 26: seed = 0; break;
        case 27: seed = 66; break;
        case 28: seed = 60; break;
        case 29: seed = 182; break;
        case 30: seed = 146; break;
        case 31: seed = 68; break;
        case 32: seed = 179; break;
        case 33: seed = 96; break;
        case 34: seed = 26; break;
        case 35: seed = 200; break;
        case 36: seed = 117; break;
        case 37: seed = 156; break;
        case 38: seed = 196; break;
        case 39: seed = 221; break;
        case 40: seed = 130; break;
        case 41: seed = 99; break;
        case 42: seed = 139; break;
        case 43: seed = 82; break;
        case 44: seed = 165; break;
        case 45: seed = 54; break;
        case 46: seed = 237; break;
        case 47: seed = 40; break;
        case 48: seed = 86; break;
        case 49: seed = 211; break;
        case 50: seed = 215; break;
        case 51: seed = 213; break;
        case 52: seed = 57; break;
        case 53: seed = 28; break;
        case 54: seed = 159; break;
        case 55: seed = 236; break;
        case 56: seed = 247; break;
        case 57: seed = 230; break;
        case 58: seed = 105; break;
        case 59: seed = 162; break;
        case 60: seed = 155; break;
        case 61: seed = 147; break;
        case 62: seed = 252; break;
        case 63: seed = 56; break;
        case 64: seed = 11; break;
        case 65: seed = 249; break;
        case 66: seed = 30; break;
        case 67: seed = 14; break;
        case 68: seed = 176; break;
        case 69: seed = 51; break;
        case 70: seed = 100; break;
        case 71: seed = 161; break;
        case 72: seed = 129; break;
        case 73: seed = 38; break;
        case 74: seed = 67; break;
        case 75: seed = 2; break;
        case 76: seed = 203; break;
        case 77: seed = 93; break;
        case 78: seed = 98; break;
        case 79: seed = 104; break;
        case 80: seed = 173; break;
        case 81: seed = 153; break;
        case 82: seed = 52; break;
        case 83: seed = 65; break;
        case 84: seed = 87; break;
        case 85: seed = 251; break;
        case 86: seed = 8; break;
        case 87: seed = 43; break;
        case 88: seed = 225; break;
        case 89: seed = 13; break;
        case 90: seed = 71; break;
        case 91: seed = 187; break;
        case 92: seed = 72; break;
        case 93: seed = 253; break;
        case 94: seed = 7; break;
        case 95: seed = 21; break;
        case 96: seed = 235; break;
        case 97: seed = 61; break;
        case 98: seed = 1; break;
        case 99: seed = 150; break;
        case 100: seed = 245; break;
        case 101: seed = 199; break;
        case 102: seed = 89; break;
        case 103: seed = 246; break;
        case 104: seed = 107; break;
        case 105: seed = 255; break;
        case 106: seed = 113; break;
        case 107: seed = 3; break;
        case 108: seed = 219; break;
        case 109: seed = 175; break;
        case 110: seed = 189; break;
        case 111: seed = 18; break;
        case 112: seed = 168; break;
        case 113: seed = 197; break;
        case 114: seed = 44; break;
        case 115: seed = 143; break;
        case 116: seed = 90; break;
        case 117: seed = 190; break;
        case 118: seed = 214; break;
        case 119: seed = 10; break;
        case 120: seed = 108; break;
        case 121: seed = 9; break;
        case 122: seed = 226; break;
        case 123: seed = 36; break;
        case 124: seed = 169; break;
        case 125: seed = 112; break;
        case 126: seed = 37; break;
        case 127: seed = 42; break;
        case 128: seed = 109; break;
        case 129: seed = 170; break;
        case 130: seed = 106; break;
        case 131: seed = 166; break;
        case 132: seed = 192; break;
        case 133: seed = 177; break;
        case 134: seed = 157; break;
        case 135: seed = 160; break;
        case 136: seed = 191; break;
        case 137: seed = 25; break;
        case 138: seed = 158; break;
        case 139: seed = 242; break;
        case 140: seed = 142; break;
        case 141: seed = 45; break;
        case 142: seed = 12; break;
        case 143: seed = 240; break;
        case 144: seed = 223; break;
        case 145: seed = 39; break;
        case 146: seed = 22; break;
        case 147: seed = 151; break;
        case 148: seed = 62; break;
        case 149: seed = 228; break;
        case 150: seed = 254; break;
        case 151: seed = 118; break;
        case 152: seed = 184; break;
        case 153: seed = 73; break;
        case 154: seed = 180; break;
        case 155: seed = 140; break;
        case 156: seed = 232; break;
        case 157: seed = 149; break;
        case 158: seed = 172; break;
        case 159: seed = 123; break;
        case 160: seed = 115; break;
        case 161: seed = 75; break;
        case 162: seed = 97; break;
        case 163: seed = 85; break;
        case 164: seed = 4; break;
        case 165: seed = 83; break;
        case 166: seed = 216; break;
        case 167: seed = 53; break;
        case 168: seed = 70; break;
        case 169: seed = 186; break;
        case 170: seed = 121; break;
        case 171: seed = 41; break;
        case 172: seed = 29; break;
        case 173: seed = 208; break;
        case 174: seed = 207; break;
        case 175: seed = 35; break;
        case 176: seed = 222; break;
        case 177: seed = 248; break;
        case 178: seed = 144; break;
        case 179: seed = 167; break;
        case 180: seed = 201; break;
        case 181: seed = 114; break;
        case 182: seed = 63; break;
        case 183: seed = 34; break;
        case 184: seed = 74; break;
        case 185: seed = 31; break;
        case 186: seed = 23; break;
        case 187: seed = 122; break;
        case 188: seed = 205; break;
        case 189: seed = 148; break;
        case 190: seed = 124; break;
        case 191: seed = 227; break;
        case 192: seed = 234; break;
        case 193: seed = 198; break;
        case 194: seed = 78; break;
        case 195: seed = 48; break;
        case 196: seed = 102; break;
        case 197: seed = 185; break;
        case 198: seed = 209; break;
        case 199: seed = 111; break;
        case 200: seed = 217; break;
        case 201: seed = 101; break;
        case 202: seed = 231; break;
        case 203: seed = 59; break;
        case 204: seed = 64; break;
        case 205: seed = 194; break;
        case 206: seed = 128; break;
        case 207: seed = 92; break;
        case 208: seed = 19; break;
        case 209: seed = 188; break;
        case 210: seed = 24; break;
        case 211: seed = 119; break;
        case 212: seed = 138; break;
        case 213: seed = 126; break;
        case 214: seed = 27; break;
        case 215: seed = 131; break;
        case 216: seed = 47; break;
        case 217: seed = 244; break;
        case 218: seed = 6; break;
        case 219: seed = 250; break;
        case 220: seed = 50; break;
        case 221: seed = 77; break;
        case 222: seed = 46; break;
        case 223: seed = 79; break;
        case 224: seed = 80; break;
        case 225: seed = 137; break;
        case 226: seed = 94; break;
        case 227: seed = 125; break;
        case 228: seed = 81; break;
        case 229: seed = 76; break;
        case 230: seed = 5; break;
        case 231: seed = 58; break;
        case 232: seed = 134; break;
        case 233: seed = 220; break;
        case 234: seed = 88; break;
        case 235: seed = 132; break;
        case 236: seed = 95; break;
        case 237: seed = 183; break;
        case 238: seed = 163; break;
        case 239: seed = 154; break;
        case 240: seed = 164; break;
        case 241: seed = 212; break;
        case 242: seed = 116; break;
        case 243: seed = 15; break;
        case 244: seed = 135; break;
        case 245: seed = 152; break;
        case 246: seed = 91; break;
        case 247: seed = 181; break;
        case 248: seed = 16; break;
        case 249: seed = 218; break;
        case 250: seed = 206; break;
        case 251: seed = 224; break;
        case 252: seed = 17; break;
        case 253: seed = 204; break;
        case 254: seed = 110; break;
        default: seed = 243; break;
      }
      // Both lane keys come from salt ^ key minus the seed, wrapped into 0 to 255. Example: a low
      // byte of 16 and a seed of 20 give -4, which wraps to 252.
      int mix = salt ^ key;
      int evenKey = (mix & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each character, its lane key is rotated
      // right by 3 within eight bits and XORed with the decoded character, so every output depends
      // on the earlier characters in its lane. Example: 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Once cached, later calls that reach this index return the stored string whatever salt they
      // pass, so the first decode is the one kept.
      q[index] = new String(chars).intern();
    }
    return q[index];
  }

  /**
   * Thr is inferred as RuntimeException at each call site and the cast is erased, so the original
   * Throwable, checked or not, leaves unchanged. The RuntimeException return type lets callers
   * write throw rethrow(t); the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <Thr extends Throwable> RuntimeException rethrow(Throwable thrown) throws Thr {
    throw (Thr) thrown;
  }
}
