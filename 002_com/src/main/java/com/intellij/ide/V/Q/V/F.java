/*
 * Wires a list of event-handler components into one composite element. The constructor first
 * checks the list, then indexes chosen components by kind in an insertion-ordered map and keeps
 * the first VN-assignable component. It then registers listeners that pass events between this
 * object and each component. Nearly every call goes through reflection: e.d resolves a Method from
 * a constant and a per-call long key, and e.a packs the arguments. InvocationTargetException is
 * unwrapped so the callee's own exception propagates, re-thrown unchecked by rethrow$. Branches
 * depend on RuntimeFlags values and on the key's sign, and table strings are decoded lazily by
 * a(int, int, int) from the array filled in the static initializer.
 */
package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.ide.codeWithMe.session.ui.StepEvent;
import com.intellij.ide.V.Q.V2;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.e;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * F(long) is the one overriding member; the private overloads of V are told apart only by their
 * parameter lists.
 */
public class F
  extends n
  implements Vs
{
  /**
   * Assigned once in the constructor from a reflective call whose arguments, the component list
   * and a derived key, match the shape of V(List, long).
   */
  private final Map<com.intellij.ide.V.Q.Vu, EventHandler> j;

  /**
   * Assigned once in the constructor from the VN lookup; when that lookup yields nothing, the
   * supplied IllegalStateException is thrown instead.
   */
  private final VN m;

  private boolean h;

  /**
   * Table of 22 encoded strings produced by the static initializer; entries are read only through
   * a(int, int, int).
   */
  private static final String[] a;
  /**
   * Cache with the same size as a; a slot stays null until a(int, int, int) first decodes the
   * matching entry.
   */
  private static final String[] b;

  static {
    // Each pass reads chunks from its data string. The first chunk has the length preset in
    // chunkLength, and after it the char at the current position gives the next chunk's length.
    String[] decoded = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0012';
    int pos = -1;
    // The mask is combined with the cycling salt; the second pass restarts with its own data,
    // first chunk length and mask.
    int mask = 124;
    boolean lastBlock = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      // each chunk is XOR-ed with the block mask and a key cycling over seven values
      do {
        int salt;
        switch (k % 7) {
          case 0:
            salt = 8;
            break;
          case 1:
            salt = 41;
            break;
          case 2:
            salt = 68;
            break;
          case 3:
            salt = 44;
            break;
          case 4:
            salt = 31;
            break;
          case 5:
            salt = 89;
            break;
          default:
            salt = 47;
            break;
        }
        chars[k] = (char) (chars[k] ^ (mask ^ salt));
        k++;
      } while (k < chars.length);
      // Each decoded chunk fills the next of the 22 slots in order, and interning lets equal
      // strings share one instance.
      decoded[count++] = new String(chars).intern();
      // pos now points at the length char of the next chunk, and the pos++ at the top of the loop
      // steps past it before the substring is taken.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // lastBlock records that the second data source is already in use, so running out of data
      // there ends the initializer instead of starting another pass.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      pos = -1;
      mask = 114;
      lastBlock = true;
    }
    a = decoded;
    b = new String[22];
  }

  /**
   * Runs its steps in a fixed order: clear a boolean field, validate the list, build j, resolve m,
   * attach to the target and state, then register listeners. A failure at any step propagates as
   * the callee's original exception.
   */
  public F(@NotNull com.intellij.ide.remote.SessionContext context, @NotNull com.intellij.ide.remote.ActionTarget type, @NotNull long key,
           @NotNull com.intellij.ide.V.Q.w state, @NotNull List components) throws IllegalAccessException {
    // The superclass receives the key XOR a constant, split three ways: bits 48 to 63 as a char,
    // bits 16 to 47 as an int, bits 0 to 15 as an int. For a masked value of 0x0001_00000002_0003
    // that gives 1, 2 and 3.
    super((char) ((key ^ 0x6189a8a8a1bbL) >>> 48), context, type, (int) ((key ^ 0x6189a8a8a1bbL) << 16 >>> 32), state,
          (V2) e.c(-2215026565255946242L, key).get(null), (int) ((key ^ 0x6189a8a8a1bbL) << 48 >>> 48));
    // Each derived key is the constructor key XOR a fixed constant; listenKey and
    // componentListenKey are equal, so both registrations receive the same key.
    long validateKey = key ^ 0x4edcf05fd9ccL;
    long mapKey = key ^ 0x2fee4a896576L;
    long findKey = key ^ 0x7574759926faL;
    long attachKey = key ^ 0x148510f3f676L;
    long listenKey = key ^ 0x609154c71d83L;
    long componentListenKey = key ^ 0x609154c71d83L;
    // Read once here; a nonzero value cuts short the per-component loop below.
    int flag = RuntimeFlags.current();
    try {
      // The boolean field is cleared before the validation and listener steps below run.
      e.c(-2209377206384419768L, key).setBoolean(this, false);
      // The arguments follow the parameter order of V(char, List, int, int): the validate key's
      // high char, then the list, then its middle int and low 16 bits.
      Object[] args = e.a((char) (validateKey >>> 48), components, (int) (validateKey << 16 >>> 32),
                          (int) (validateKey << 48 >>> 48));
      Method method = e.d(-2210869526598506691L, key);
      try {
        // InvocationTargetException only wraps what the invoked method threw; unwrapping it lets
        // the validation's IllegalStateException reach the caller as itself.
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] mapArgs = e.a(components, mapKey);
      Method mapMethod = e.d(-2210978733728633937L, key);
      Map map;
      try {
        map = (Map) mapMethod.invoke(this, mapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      j = map;

      // The argument shape matches V(List, Class, long), which looks up the first component whose
      // class is VN or a subtype and returns it as an Optional.
      Object[] findArgs = e.a(components, VN.class, findKey);
      Method findMethod = e.d(-2210752993444522386L, key);
      Object found;
      try {
        found = findMethod.invoke(this, findArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Supplier for the empty case. It builds the message from two table strings with the action
      // target's text between them, so a list without a VN fails here.
      Object[] orElseArgs = e.a((Supplier<IllegalStateException>) () -> {
        long stringKey = 3531784320050L;
        String name = String.valueOf(type);
        return new IllegalStateException(a(-1321185600 - 16892, -1321185600 - 3713, (int) stringKey) + name
                                         + a(-1321185600 - 16890, -1321185600 - -3857, (int) stringKey));
      });
      Method orElseMethod = e.d(-2210835788081584869L, key);
      Object resolved;
      try {
        // Invoked on the lookup result itself, with the supplier as its argument; the returned
        // object is cast to VN and kept in m.
        resolved = orElseMethod.invoke(found, orElseArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      m = (VN) resolved;

      // The argument shape matches V(ActionTarget, w, long), which registers handler resolution
      // and wires step events. In this order it runs after j and m are assigned.
      Object[] attachArgs = e.a(type, state, attachKey);
      Method attachMethod = e.d(-2211173377362760700L, key);
      try {
        attachMethod.invoke(this, attachArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Registers on this object, under a static field value, a consumer that hands each
      // EventHandler it receives to a private method with the (long, EventHandler) shape.
      Object[] listenArgs = e.a(e.c(-2211257584571657252L, key).get(null), listenKey, (Consumer<EventHandler>) component -> {
        try {
          long lambdaKey = 94188005079972L;
          Object[] lambdaArgs = e.a(lambdaKey ^ 0x61bc5183caL, component);
          Method lambdaMethod = e.d(-5099112382500823116L, lambdaKey);
          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow$(ex);
        }
      });
      Method listenMethod = e.d(-2193848403879315115L, key);
      try {
        listenMethod.invoke(this, listenArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The list is walked with reflectively called iterator, hasNext and next. Each element is
      // cast to EventHandler, so an element of any other type raises ClassCastException.
      Object[] iteratorArgs = e.d();
      Method iteratorMethod = e.d(-2120285845140644653L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(components, iteratorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = e.d();
        Method hasNextMethod = e.d(-2120936199599413755L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = e.d();
        Method nextMethod = e.d(-2121051628813665046L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        EventHandler component = (EventHandler) next;
        // Each component gets its own consumer of session status events, which forwards every
        // event back to this object.
        Object[] componentArgs = e.a(e.c(-2188744172752059512L, key).get(null), componentListenKey,
                                     (Consumer<com.intellij.ide.codeWithMe.events.SessionStatus>) event -> {
          try {
            long lambdaKey = 83122913485860L;
            Object[] lambdaArgs = e.a(e.c(2756533133290669161L, lambdaKey).get(null), lambdaKey ^ 0x7bcd6be1b9c9L, event);
            Method lambdaMethod = e.d(2743824267568104675L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable ex) {
            throw rethrow$(ex);
          }
        });
        Method componentMethod = e.d(-2188066113231603704L, key);
        try {
          componentMethod.invoke(component, componentArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // With a nonzero flag, a positive key returns from the constructor after the first
        // component and skips the final forwarding registration. A zero or negative key only
        // leaves the loop, so the forwarding step still runs.
        if (key > 0L && flag != 0) {
          return;
        }
        if (flag != 0) {
          break;
        }
      }

      // Final registration: every session node received is passed to each component of the
      // captured list, in list order.
      Object[] forwardArgs = e.a(e.c(-2188554435237219358L, key).get(null), listenKey,
                                 (Consumer<com.intellij.ide.codeWithMe.session.SessionNode>) mainComponent -> components.forEach((Consumer<EventHandler>) component -> {
        try {
          long lambdaKey = 97949354994907L;
          Object[] lambdaArgs = e.a(e.c(-5855089251625517828L, lambdaKey).get(null), lambdaKey ^ 0x694178d83136L, mainComponent);
          Method lambdaMethod = e.d(-5858126400990173497L, lambdaKey);
          try {
            lambdaMethod.invoke(component, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow$(ex);
        }
      }));
      // Looked up with the same constant as the listener registration above, so that registration
      // target receives this second consumer as well.
      Method forwardMethod = e.d(-2193848403879315115L, key);
      try {
        forwardMethod.invoke(this, forwardArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Rebuilds the 64-bit key from its three parts, then rejects component lists that fail the
   * structural checks. Each failure throws IllegalStateException with a message built from table
   * strings around the action target's text.
   */
  private void V(@NotNull char keyHigh, @NotNull List components, int keyMid, int keyLow) {
    try {
      // (long) keyMid << 32 >>> 16 places the int in bits 16 to 47 and drops its sign extension;
      // << 48 >>> 48 keeps only the low 16 bits of keyLow.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long typeKey = key ^ 0x3aa13235e6dL;
      int flag = RuntimeFlags.level();
      Object found = components;
      // Only with a nonzero level flag is the action target fetched by a reflective call; it is
      // used solely in the error messages.
      if (flag != 0) {
        Object[] args = e.a(e.c(4066999279666856209L, key).get(null), typeKey);
        Method method = e.d(4054973000745843919L, key);
        try {
          found = method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      com.intellij.ide.remote.ActionTarget type = (com.intellij.ide.remote.ActionTarget) found;

      Object[] emptyArgs = e.d();
      Method isEmpty = e.d(4293526245584754062L, key);
      boolean matches;
      try {
        matches = (Boolean) isEmpty.invoke(components, emptyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // With a nonzero flag and a non-negative middle part, a true result from the boolean query
      // on the list is an error. matches is then replaced by whether any element is a VN.
      if (keyMid >= 0 && flag != 0) {
        if (matches) {
          String name = String.valueOf(type);
          throw new IllegalStateException(a(1536271470 + 7821, 1536271470 + 13177, (int) key)
                                          + name + a(1536271470 + 7820, 1536271470 - 2717, (int) key));
        }
        matches = ContainerUtil.exists(components, item -> item instanceof VN);
      }
      // Still under a nonzero flag, a missing VN is an error, and matches becomes whether any
      // element is a Vi. For example, a list holding a VN and a Vi, with the query false, passes
      // all three checks, while a list holding only a VN fails at the last.
      if (flag != 0) {
        if (!matches) {
          String name = String.valueOf(type);
          throw new IllegalStateException(a(1536271470 + 7819, -1536271470 - 17660, (int) key) + name
                                          + a(1536271470 + 7818, 1536271470 + 7432, (int) key));
        }
        matches = ContainerUtil.exists(components, item -> item instanceof Vi);
      }
      if (!matches) {
        String name = String.valueOf(type);
        throw new IllegalStateException(a(1536271470 + 7825, 1536271470 - 5738, (int) key) + name
                                        + a(1536271470 + 7824, -1536271470 - 14164, (int) key));
      }
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Sets up how this object maps events to handlers. When state's target is the given type, it
   * also links this object and its target components through step events.
   */
  private void V(@NotNull com.intellij.ide.remote.ActionTarget type, @NotNull com.intellij.ide.V.Q.w state, long key) {
    try {
      // All derived keys are the method key XOR a constant; targetKey and forwardKey are equal.
      long resolverKey = key ^ 0x4cb6e39115eL;
      long registerKey = key ^ 0x47caa098885eL;
      long typeKey = key ^ 0x5a60ef09a680L;
      long nameKey = key ^ 0x6e982778df85L;
      long bindKey = key ^ 0x68a5dddaef17L;
      long listKey = key ^ 0x5e125277bcd5L;
      long targetKey = key ^ 0x74144434ebf5L;
      long forwardKey = key ^ 0x74144434ebf5L;
      int flag = RuntimeFlags.current();
      if (key >= 0L) {
        // Resolver for an (entry, kind) pair, registered only for a non-negative key. It first
        // asks entry for a value. With a zero flag, a non-null value selects a VN read from a
        // field of this object, and a null value selects what a reflective lookup by kind on
        // another field returns.
        Object[] args = e.a(e.c(1668051998077101482L, key).get(null), resolverKey, e.c(1719519428627275695L, key).get(null),
                            e.c(1667873007032229267L, key).get(null),
                            (BiFunction<CardEvent, com.intellij.ide.V.Q.Vu, EventHandler>) (entry, kind) -> {
          try {
            long lambdaKey = 18739759356164L;
            long entryKey = lambdaKey ^ 0xc23a1ebb40bL;
            int lambdaFlag = RuntimeFlags.current();
            Object[] lambdaArgs = e.a(entryKey);
            Method lambdaMethod = e.d(1975903793527819920L, lambdaKey);
            Object result;
            try {
              result = lambdaMethod.invoke(entry, lambdaArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // With a nonzero flag, the entry's own value is returned, cast to EventHandler.
            if (lambdaFlag == 0) {
              if (result != null) {
                return (VN) e.c(1986935596669595663L, lambdaKey).get(this);
              }
              Object handlers = e.c(1986852284391087207L, lambdaKey).get(this);
              Object[] getArgs = e.a(kind);
              Method getMethod = e.d(1758379115658802332L, lambdaKey);
              try {
                result = getMethod.invoke(handlers, getArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            return (EventHandler) result;
          } catch (Throwable ex) {
            throw rethrow$(ex);
          }
        });
        Method method = e.d(1668282006795569704L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      Object typeField = e.c(1667809418063090897L, key).get(null);
      // The kinds read from the handlers field are copied into a new ArrayList, so the registered
      // list does not follow the field's later contents.
      Object handlers = e.c(1667969263853162704L, key).get(this);
      Object[] keySetArgs = e.d();
      Method keySet = e.d(1450007410772530463L, key);
      Set kinds;
      try {
        kinds = (Set) keySet.invoke(handlers, keySetArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] registerArgs = e.a(typeField, registerKey, new ArrayList(kinds));
      Method register = e.d(1694261267818575220L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // A second registration goes through the same method, with two static field values in place
      // of the kind list.
      Object[] registerArgs2 = e.a(e.c(1667873007032229267L, key).get(null), registerKey,
                                   e.c(1456173587342182189L, key).get(null));
      Method register2 = e.d(1694261267818575220L, key);
      try {
        register2.invoke(this, registerArgs2);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The state's current target is read with the type key split into its char, int and 16-bit
      // parts, as elsewhere in this class.
      Object[] typeArgs = e.a((char) (typeKey >>> 48), (int) (typeKey << 16 >>> 32), (int) (typeKey << 48 >>> 48));
      Method getType = e.d(1706263292063059024L, key);
      com.intellij.ide.remote.ActionTarget current;
      try {
        current = (com.intellij.ide.remote.ActionTarget) getType.invoke(state, typeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Identity comparison: only the very same ActionTarget instance enables the wiring below;
      // otherwise the method ends after the registrations.
      if (type == current) {
        Object[] nameArgs = e.a((char) (nameKey >>> 48), (int) (nameKey << 16 >>> 32), (int) (nameKey << 48 >>> 48));
        Method getName = e.d(1698829892296954899L, key);
        String name;
        try {
          name = (String) getName.invoke(state, nameArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object targets = name;
        if (key >= 0L) {
          if (targets != null) {
            // A non-null name from state is bound with an empty Vr array. A null name skips the
            // binding, but the target list is still fetched.
            Object[] bindArgs = e.a((char) (bindKey >>> 48), e.c(1673287282716197360L, key).get(null),
                                    (int) (bindKey << 16 >>> 32), (int) (bindKey << 48 >>> 48), name, new Vr[0]);
            Method bind = e.d(1712708689707281972L, key);
            try {
              bind.invoke(this, bindArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // The argument shape matches V(char, int, int), which returns one leading item followed
          // by the handler values.
          Object[] listArgs = e.a((char) (listKey >>> 48), (int) (listKey << 16 >>> 32), (int) (listKey << 48 >>> 48));
          Method listMethod = e.d(1667939307992738138L, key);
          try {
            targets = listMethod.invoke(this, listArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] iteratorArgs = e.d();
        Method iteratorMethod = e.d(1505662173092358821L, key);
        Iterator iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(targets, iteratorArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // The loop ends by returning once hasNext is false, which happens at once for an empty
        // list. Its do-while condition means a nonzero flag wires only the first target.
        do {
          Object[] hasNextArgs = e.d();
          Method hasNextMethod = e.d(1506171803384402035L, key);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!hasNext) {
            return;
          }
          Object[] nextArgs = e.d();
          Method nextMethod = e.d(1506056383307434652L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          EventHandler component = (EventHandler) next;
          // Step events arriving at this object under the static field value are passed to this
          // component.
          Object[] targetArgs = e.a(e.c(1673287282716197360L, key).get(null), targetKey, (Consumer<StepEvent>) target -> {
            try {
              long lambdaKey = 31579254155105L;
              Object[] lambdaArgs = e.a(e.c(-1879444918808497374L, lambdaKey).get(null), lambdaKey ^ 0x2cec7a637a8cL, target);
              Method lambdaMethod = e.d(-1942875810757087875L, lambdaKey);
              try {
                lambdaMethod.invoke(component, lambdaArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable ex) {
              throw rethrow$(ex);
            }
          });
          Method addTarget = e.d(1728245383819480867L, key);
          try {
            addTarget.invoke(this, targetArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Reverse direction: the component gets a consumer that passes its step events back to
          // this object, using the same static field value and an equal key.
          Object[] forwardArgs = e.a(e.c(1673287282716197360L, key).get(null), forwardKey, (Consumer<StepEvent>) target -> {
            try {
              long lambdaKey = 77833474552578L;
              Object[] lambdaArgs = e.a(e.c(3569530136835548993L, lambdaKey).get(null), lambdaKey ^ 0x769ee0c0aeefL, target);
              Method lambdaMethod = e.d(3544905691118392261L, lambdaKey);
              try {
                lambdaMethod.invoke(this, lambdaArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable ex) {
              throw rethrow$(ex);
            }
          });
          Method forward = e.d(1717131444384517758L, key);
          try {
            forward.invoke(component, forwardArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } while (flag == 0);
      }
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  @NotNull
  private List V(char keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object handlers = e.c(-6057184100638561275L, key).get(this);
      Object[] sizeArgs = e.d();
      Method size = e.d(-6287117913555875336L, key);
      int count;
      try {
        count = (Integer) size.invoke(handlers, sizeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Capacity is the reported count plus one for the leading item; for a count of 3 the
      // capacity is 4.
      ArrayList list = new ArrayList<>(count + 1);
      Object[] addArgs = e.a(e.c(-6056994177808908179L, key).get(this));
      Method add = e.d(-6104729266348674105L, key);
      try {
        add.invoke(list, addArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The field is read again, with the same constant and key as the first read, rather than
      // reusing handlers.
      Object sameHandlers = e.c(-6057184100638561275L, key).get(this);
      Object[] valuesArgs = e.d();
      Method valuesMethod = e.d(-6324794613609019771L, key);
      Object values;
      try {
        values = valuesMethod.invoke(sameHandlers, valuesArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] addAllArgs = e.a(values);
      Method addAll = e.d(-6056850155062285895L, key);
      try {
        addAll.invoke(list, addAllArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return list;
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  @Override
  public void F(long key) {
    try {
      long typeKey = key ^ 0x6031da8101d1L;
      long registerKey = key ^ 0x7e088996f858L;
      int flag = RuntimeFlags.current();
      Object[] args = e.a(e.c(7479495845062270637L, key).get(null), typeKey);
      Method method = e.d(7492384415841198963L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.intellij.ide.remote.ActionTarget type = (com.intellij.ide.remote.ActionTarget) found;
      // Returning here on a null target keeps null out of the collect call; a nonzero flag also
      // skips the whole step.
      if (flag != 0 || type == null) {
        return;
      }
      Object typeField = e.c(7483518089162157993L, key).get(null);
      Object[] collectArgs = e.a(type);
      Method collect = e.d(7431707981927552818L, key);
      Object collected;
      try {
        collected = collect.invoke(this, collectArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] registerArgs = e.a(typeField, registerKey, collected);
      Method register = e.d(7459368803009889650L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Applies a change to a Vi component when its kind and entry checks allow it. After a successful
   * apply the boolean field is set true, and with a nonzero flag every later call returns at once.
   */
  private void V(long key, EventHandler component) {
    try {
      long kindKey = key ^ 0x7ba5d1895c0aL;
      long acceptKey = key ^ 0x39da5cc9c7e2L;
      long checkKey = key ^ 0x7cdbd9489e3aL;
      long itemsKey = key ^ 0x48e0f79c9561L;
      long applyKey = key ^ 0x70236802d3efL;
      int flag = RuntimeFlags.level();
      boolean applies = e.c(4250696498689951715L, key).getBoolean(this);
      if (flag != 0) {
        if (applies) {
          return;
        }
        // With a nonzero flag, only components that are Vi instances go on.
        applies = component instanceof Vi;
      }
      if (!applies) {
        return;
      }
      Vi changeComponent = (Vi) component;

      Object[] kindArgs = e.a(e.c(4187057613767897380L, key).get(null), kindKey);
      Method kindMethod = e.d(4182428622028164873L, key);
      Object kind;
      try {
        kind = kindMethod.invoke(component, kindArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The component's kind must be the same instance as a static H value; any other kind leaves
      // the component untouched.
      if (kind != (H) e.c(4188214632645847060L, key).get(null)) {
        return;
      }
      Object found = changeComponent;
      if (flag != 0) {
        // Static check with the (long, VA) shape, invoked with a null receiver; a false result
        // stops here, and otherwise the entry is fetched from the component.
        Object[] acceptArgs = e.a(acceptKey, found);
        Method accept = e.d(4249476745778773484L, key);
        boolean accepted;
        try {
          accepted = (Boolean) accept.invoke(null, acceptArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!accepted) {
          return;
        }
        Object[] entryArgs = e.a(e.c(4187007982195271236L, key).get(null), kindKey);
        Method entryMethod = e.d(4182428622028164873L, key);
        try {
          found = entryMethod.invoke(component, entryArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      CardEvent entry = (CardEvent) found;

      Object value = entry;
      // With a positive key and a nonzero flag, a true check on the entry stops here; otherwise
      // the entry's list replaces value.
      if (key > 0L && flag != 0) {
        Object[] checkArgs = e.a(checkKey);
        Method check = e.d(4188317919021220460L, key);
        boolean checked;
        try {
          checked = (Boolean) check.invoke(value, checkArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (checked) {
          return;
        }
        Object[] itemsArgs = e.a(itemsKey);
        Method items = e.d(4179787729374392314L, key);
        try {
          value = items.invoke(entry, itemsArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // A null list means proceed, and a non-null list goes to a boolean query whose result
      // decides. For example, with a nonzero flag and a null list, proceed is true and the apply
      // runs.
      boolean proceed;
      if (flag != 0 && value == null) {
        proceed = true;
      } else {
        if (flag != 0) {
          Object[] itemsArgs = e.a(itemsKey);
          Method items = e.d(4179787729374392314L, key);
          try {
            value = items.invoke(entry, itemsArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        List list = (List) value;
        Object[] listArgs = e.d();
        Method listCheck = e.d(4175632147481057257L, key);
        try {
          proceed = (Boolean) listCheck.invoke(list, listArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      if (!proceed) {
        return;
      }

      Object[] applyArgs = e.a(applyKey);
      Method apply = e.d(4245439451234990248L, key);
      try {
        apply.invoke(changeComponent, applyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Set only after apply returned normally, so an apply that throws leaves the field false and
      // a later call can try again.
      e.c(4250696498689951715L, key).setBoolean(this, true);
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Static predicate that returns true only when the value derived from the candidate's entry is
   * the static O value, compared by identity.
   */
  private static boolean V(@NotNull long key, @NotNull VA candidate) {
    try {
      long entryKey = key ^ 0x427f8d409be8L;
      long checkKey = key ^ 0x4501858159d8L;
      long valueKey = key ^ 0x713aab555283L;
      int flag = RuntimeFlags.level();
      Object found = candidate;
      if (flag != 0) {
        Object[] args = e.a(e.c(-148190241597954720L, key).get(null), entryKey);
        Method method = e.d(-150657873781487381L, key);
        try {
          found = method.invoke(candidate, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      CardEvent entry = (CardEvent) found;

      Object value = entry;
      // With key >= 0 and a nonzero flag, a null entry returns false before any call is made on
      // it.
      if (key >= 0L && flag != 0 && value == null) {
        return false;
      }
      // A true check on the entry returns false; otherwise value becomes what the entry returns
      // for the value key.
      if (key != 0L && flag != 0) {
        Object[] checkArgs = e.a(checkKey);
        Method check = e.d(-144716420324784754L, key);
        boolean checked;
        try {
          checked = (Boolean) check.invoke(value, checkArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (checked) {
          return false;
        }
        Object[] valueArgs = e.a(valueKey);
        Method valueMethod = e.d(-152085474831472616L, key);
        try {
          value = valueMethod.invoke(entry, valueArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // Reference comparison, not equals; with a zero flag, value is still the candidate itself at
      // this point.
      return value == (com.intellij.ide.V.n.O) e.c(-159710911728377118L, key).get(null);
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Builds an insertion-ordered map of up to three components: the first VM, then the first Vi,
   * then the first R, each put under a key read from a static field. A class with no match adds
   * nothing, so a list holding only a Vi and an R gives two entries, the Vi first.
   */
  private Map V(@NotNull List components, long key) {
    try {
      long findKey = key ^ 0x5a9a3f10438cL;
      LinkedHashMap map = new LinkedHashMap<>();

      Object[] args = e.a(components, VM.class, findKey);
      Method find = e.d(-8923886836995919080L, key);
      Object firstMatch;
      try {
        firstMatch = find.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Consumer passed to a reflective call on the lookup result; it puts the component it
      // receives into the local map under a static key.
      Object[] firstArgs = e.a((Consumer<EventHandler>) component -> {
        try {
          long lambdaKey = 59544453005139L;
          Object[] lambdaArgs = e.a(e.c(4523160543626143855L, lambdaKey).get(null), component);
          Method put = e.d(4469128573510112248L, lambdaKey);
          try {
            put.invoke(map, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow$(ex);
        }
      });
      Method ifPresent = e.d(-8870727115813228051L, key);
      try {
        ifPresent.invoke(firstMatch, firstArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Same lookup for Vi, using the same find method and key, so its entry is inserted after any
      // VM entry.
      Object[] secondFindArgs = e.a(components, Vi.class, findKey);
      Method secondFind = e.d(-8923886836995919080L, key);
      Object secondMatch;
      try {
        secondMatch = secondFind.invoke(this, secondFindArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondArgs = e.a((Consumer<EventHandler>) component -> {
        try {
          long lambdaKey = 34500527773466L;
          Object[] lambdaArgs = e.a(e.c(-2982448555649170044L, lambdaKey).get(null), component);
          Method put = e.d(-3004849257320170575L, lambdaKey);
          try {
            put.invoke(map, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow$(ex);
        }
      });
      Method secondIfPresent = e.d(-8870727115813228051L, key);
      try {
        secondIfPresent.invoke(secondMatch, secondArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Same lookup for R, inserted last.
      Object[] thirdFindArgs = e.a(components, R.class, findKey);
      Method thirdFind = e.d(-8923886836995919080L, key);
      Object thirdMatch;
      try {
        thirdMatch = thirdFind.invoke(this, thirdFindArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] thirdArgs = e.a((Consumer<EventHandler>) component -> {
        try {
          long lambdaKey = 86082023076354L;
          Object[] lambdaArgs = e.a(e.c(3732392732972812267L, lambdaKey).get(null), component);
          Method put = e.d(3698845828825112233L, lambdaKey);
          try {
            put.invoke(map, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow$(ex);
        }
      });
      Method thirdIfPresent = e.d(-8870727115813228051L, key);
      try {
        thirdIfPresent.invoke(thirdMatch, thirdArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return map;
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Finds the first element, in list order, whose runtime class equals componentClass or is a
   * subclass or implementor of it. The result, null when nothing matches, is wrapped by a static
   * reflective call and cast to Optional.
   */
  private Optional V(List components, Class componentClass, long key) {
    try {
      Object[] args = e.a((EventHandler) ContainerUtil.find(components, item -> componentClass.isAssignableFrom(item.getClass())));
      Method ofNullable = e.d(-4077965273145206615L, key);
      try {
        return (Optional) ofNullable.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow$(ex);
    }
  }

  /**
   * Returns the table string for the computed index, decoding it and caching it on first use;
   * later calls for that index return the cached interned string.
   */
  private static String a(int id, int seed, int key) {
    // The index is the low 16 bits of id ^ key ^ 0xfffff8f2, and it must land within the 22 table
    // slots.
    int index = (id ^ key ^ 0xfffff8f2) & 0xffff;
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int[] shifts = {
        246, 150, 142, 112, 242, 178, 149, 45, 216, 171,
        116, 136, 144, 118, 121, 104, 175, 162, 137, 62,
        227, 41, 77, 159, 173, 131, 47, 113, 24, 146,
        181, 108, 212, 248, 151, 152, 190, 50, 163, 167,
        8, 71, 5, 80, 139, 4, 106, 79, 96, 210,
        174, 230, 54, 200, 63, 195, 90, 74, 105, 177,
        103, 234, 39, 87, 67, 134, 217, 66, 199, 111,
        238, 35, 132, 215, 1, 204, 53, 197, 42, 72,
        120, 25, 34, 179, 182, 221, 153, 226, 2, 76,
        241, 224, 44, 46, 184, 222, 133, 157, 18, 202,
        40, 125, 213, 33, 21, 57, 239, 107, 124, 176,
        6, 219, 244, 15, 119, 247, 189, 109, 83, 192,
        88, 218, 165, 22, 115, 64, 117, 156, 20, 55,
        228, 43, 252, 92, 158, 235, 145, 58, 32, 31,
        16, 9, 166, 183, 168, 29, 114, 78, 180, 28,
        123, 254, 214, 26, 188, 251, 128, 86, 10, 89,
        60, 164, 12, 69, 70, 127, 185, 236, 233, 170,
        143, 85, 249, 130, 169, 3, 187, 160, 94, 240,
        56, 207, 73, 68, 95, 250, 61, 147, 148, 126,
        11, 51, 110, 38, 255, 193, 52, 237, 211, 186,
        99, 223, 138, 203, 196, 161, 141, 209, 19, 91,
        101, 201, 155, 140, 208, 13, 194, 49, 98, 37,
        154, 198, 129, 14, 93, 172, 65, 7, 220, 102,
        75, 23, 82, 229, 36, 231, 81, 84, 191, 243,
        59, 135, 100, 27, 30, 97, 225, 0, 245, 122,
        205, 206, 253, 17, 48, 232
      };
      // The first encoded char's low byte picks one of the 256 table entries, so this lookup is
      // always in range.
      int shift = shifts[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Example: if mixed's low byte is 16 and shift is 40, then 16 - 40 = -24, and adding 256
      // gives an even key of 232.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key is derived the same way from bits 8 to 15 of mixed.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded characters
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ evenKey);
          // Rolling update: an 8-bit right rotate by 3, then XOR with the decoded char. For 232
          // the rotate gives 0x1D, and a decoded 0x41 makes the next even key 0x5C.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  /**
   * Throws any Throwable without declaring it. T is inferred as an unchecked type at call sites
   * and the cast is unchecked, so checked exceptions pass through unchanged. The RuntimeException
   * return type lets callers write throw rethrow$(ex), though the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
