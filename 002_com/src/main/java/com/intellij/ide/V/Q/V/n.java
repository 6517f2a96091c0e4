package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.ide.codeWithMe.session.ui.StepEvent;
import com.intellij.ide.codeWithMe.ui.ReflectiveRemoteRelay;
import com.intellij.ide.V.Q.V2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class n extends ReflectiveRemoteRelay {

  @NotNull
  protected final com.intellij.ide.remote.SessionContext Q;

  protected final com.intellij.ide.V.Q.w P;

  private boolean B;

  private static final String[] k;

  private static final String[] l;

  // Decodes the encoded string table.
  static {
    String[] table = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '>';
    int offset = -1;
    chunks:
    while (true) {
      int salt = 96;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltValue = salt;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        }
        else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int held = limit;
            char[] heldChars = buffer;
            int heldIndex = saltValue;
            limit = held;
            if (held <= position) {
              String text = new String(buffer).intern();
              int slot = limit;
              switch (currentPass) {
                case 0:
                  table[count++] = text;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  k = table;
                  l = new String[14];
                  break chunks;
                default:
                  table[count++] = text;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              salt = 15;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int held = saltValue;
          char[] heldChars = buffer;
          int heldIndex = position;
          while (true) {
            char[] target = heldChars;
            int slot = heldIndex;
            int mask = held;
            char current = heldChars[heldIndex];
            int keyByte;
            switch (position % 7) {
              case 0:
                keyByte = 109;
                break;
              case 1:
                keyByte = 68;
                break;
              case 2:
                keyByte = 105;
                break;
              case 3:
                keyByte = 72;
                break;
              case 4:
                keyByte = 66;
                break;
              case 5:
                keyByte = 33;
                break;
              default:
                keyByte = 91;
                break;
            }
            target[slot] = (char) (current ^ (mask ^ keyByte));
            position++;
            if (saltValue != 0) {
              pending = 1;
              break;
            }
            held = saltValue;
            heldChars = buffer;
            heldIndex = saltValue;
          }
        }
      }
    }
  }

  protected n(@NotNull char side,
              @NotNull com.intellij.ide.remote.SessionContext session,
              @NotNull com.intellij.ide.remote.ActionTarget component,
              @NotNull int action,
              @NotNull com.intellij.ide.V.Q.w context,
              @NotNull V2 transport,
              int component3) {
    super(((long) side << 48 | (long) action << 32 >>> 16 | (long) component3 << 48 >>> 48) ^ 0x26b071878d94L, transport);
    long key = (long) side << 48 | (long) action << 32 >>> 16 | (long) component3 << 48 >>> 48;
    long initKey = key ^ 0x5be3002ccc4cL;
    long valueKey = key ^ 0x32c618c3df93L;
    long combineKey = key ^ 0x71c7d6624693L;
    long listenerKey = key ^ 0x118fc6fbc38L;
    long mapperKey = key ^ 0x3e96e97575edL;
    if (session == null) {
      n(0);
    }
    if (component == null) {
      n(1);
    }
    if (context == null) {
      n(2);
    }
    if (transport == null) {
      n(3);
    }
    try {
      Q = session;
      P = context;
      Object[] args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4614202952511261453L,
        key).get(null), initKey, null);
      Method method = com.jetbrains.codeWithMe.model.e.d(4613057192103319916L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4680859489130321469L,
        key).get(null), initKey, null);
      method = com.jetbrains.codeWithMe.model.e.d(4613057192103319916L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4615760539104889602L,
        key).get(null), valueKey, null);
      method = com.jetbrains.codeWithMe.model.e.d(4633725356306342585L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4612142785733342738L,
        key).get(null), combineKey, com.jetbrains.codeWithMe.model.e.c(4680859489130321469L, key).get(null),
        com.jetbrains.codeWithMe.model.e.c(4614202952511261453L, key).get(null),
        (BiFunction<StepEvent, StepEvent, StepEvent>) (previous, current) -> {
          try {
            long innerKey = 114821511417178L;
            int flag = RuntimeFlags.current();
            StepEvent result;
            currentMissing:
            {
              IllegalArgumentException caught;
              try {
                result = current;
                if (flag != 0) {
                  return result;
                }
                if (result == null) {
                  break currentMissing;
                }
              }
              catch (IllegalArgumentException fault) {
                try {
                  throw a(fault);
                }
                catch (IllegalArgumentException problem) {
                  caught = problem;
                  throw a(caught);
                }
              }
              try {
                com.jetbrains.codeWithMe.model.e.c(-8543380502448057124L, innerKey).setBoolean(this, true);
                return current;
              }
              catch (IllegalArgumentException fault) {
                caught = fault;
              }
              throw a(caught);
            }
            com.jetbrains.codeWithMe.model.e.c(-8543380502448057124L, innerKey).setBoolean(this, false);
            result = previous;
            return result;
          }
          catch (Throwable undeclared) {
            throw rethrow$(undeclared);
          }
        });
      method = com.jetbrains.codeWithMe.model.e.d(4678000492933193189L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4612142785733342738L,
        key).get(null), listenerKey, (Consumer<StepEvent>) value -> {
        try {
          long innerKey = 13983220102709L;
          long emitKey = innerKey ^ 0x55c644687807L;
          RuntimeFlags signal;
          selected:
          {
            notSet:
            {
              IllegalArgumentException caught;
              try {
                if (value != null) {
                  return;
                }
                if (!com.jetbrains.codeWithMe.model.e.c(-1008607953782132813L, innerKey).getBoolean(this)) {
                  break notSet;
                }
              }
              catch (IllegalArgumentException fault) {
                try {
                  throw a(fault);
                }
                catch (IllegalArgumentException problem) {
                  caught = problem;
                  throw a(caught);
                }
              }
              try {
                signal = (RuntimeFlags) com.jetbrains.codeWithMe.model.e.c(-845551903147638970L, innerKey).get(null);
                break selected;
              }
              catch (IllegalArgumentException fault) {
                caught = fault;
              }
              throw a(caught);
            }
            signal = (RuntimeFlags) com.jetbrains.codeWithMe.model.e.c(-810983546211163530L, innerKey).get(null);
          }
          Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(signal, emitKey, null);
          Method innerMethod = com.jetbrains.codeWithMe.model.e.d(-842224573362098905L, innerKey);
          try {
            innerMethod.invoke(this, innerArgs);
            return;
          }
          catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        catch (Throwable undeclared) {
          throw rethrow$(undeclared);
        }
      });
      method = com.jetbrains.codeWithMe.model.e.d(4627029744584464622L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4616612672063752290L,
        key).get(null), com.jetbrains.codeWithMe.model.e.c(4613881852110272870L, key).get(null),
        (Function<com.intellij.ide.remote.ActionTarget, CardEvent>) this::V, mapperKey);
      method = com.jetbrains.codeWithMe.model.e.d(4678581912248335385L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4612829771912456507L,
        key).get(null), valueKey, null);
      method = com.jetbrains.codeWithMe.model.e.d(4633725356306342585L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4616612672063752290L,
        key).get(null), listenerKey, (Consumer<CardEvent>) event -> {
        try {
          long innerKey = 131245498991465L;
          long checkKey = innerKey ^ 0x5e4e46d4253dL;
          long readKey = innerKey ^ 0x6a7568002e66L;
          long emitKey = innerKey ^ 0x47091d021e84L;
          int flag = RuntimeFlags.level();
          Object value;
          resolved:
          {
            IllegalArgumentException fault;
            try {
              value = event;
              if (flag == 0) {
                break resolved;
              }
              Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(checkKey);
              Method innerMethod = com.jetbrains.codeWithMe.model.e.d(-9144340921478448789L, innerKey);
              Object receiver = value;
              boolean skip;
              try {
                skip = (Boolean) innerMethod.invoke(receiver, innerArgs);
              }
              catch (InvocationTargetException problem) {
                throw problem.getTargetException();
              }
              if (skip) {
                return;
              }
            }
            catch (IllegalArgumentException problem) {
              try {
                throw a(problem);
              }
              catch (IllegalArgumentException issue) {
                fault = issue;
                throw a(fault);
              }
            }
            try {
              Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(readKey);
              Method innerMethod = com.jetbrains.codeWithMe.model.e.d(-9149427273873943299L, innerKey);
              try {
                value = (Object) innerMethod.invoke(event, innerArgs);
                break resolved;
              }
              catch (InvocationTargetException problem) {
                throw problem.getTargetException();
              }
            }
            catch (IllegalArgumentException problem) {
              fault = problem;
            }
            throw a(fault);
          }
          try {
            if (value != null) {
              Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-9145854320251377620L,
                innerKey).get(null), emitKey, null);
              Method innerMethod = com.jetbrains.codeWithMe.model.e.d(-9126200058623171666L, innerKey);
              try {
                innerMethod.invoke(this, innerArgs);
              }
              catch (InvocationTargetException fault) {
                throw fault.getTargetException();
              }
            }
            return;
          }
          catch (IllegalArgumentException fault) {
            throw a(fault);
          }
        }
        catch (Throwable undeclared) {
          throw rethrow$(undeclared);
        }
      });
      method = com.jetbrains.codeWithMe.model.e.d(4627029744584464622L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4722055773911363291L,
        key).get(null), com.jetbrains.codeWithMe.model.e.c(4612829771912456507L, key).get(null),
        (Function<com.intellij.cache.Component2, Runnable>) item -> {
          long innerKey = 44651302480122L;
          try {
            return item != null ? (() -> {
              try {
                long runKey = 91877308776890L;
                long packed = runKey ^ 0xe04b959842bL;
                Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a((char) (int) (packed >>> 48),
                  (int) (packed << 16 >>> 32), (int) (packed << 48 >>> 48));
                Method innerMethod = com.jetbrains.codeWithMe.model.e.d(5011512583270936374L, runKey);
                try {
                  innerMethod.invoke(this, innerArgs);
                  return;
                }
                catch (InvocationTargetException fault) {
                  throw fault.getTargetException();
                }
              }
              catch (Throwable undeclared) {
                throw rethrow$(undeclared);
              }
            }) : null;
          }
          catch (IllegalArgumentException caught) {
            throw a(caught);
          }
        }, mapperKey);
      method = com.jetbrains.codeWithMe.model.e.d(4678581912248335385L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4613881852110272870L,
        key).get(null), valueKey, component);
      method = com.jetbrains.codeWithMe.model.e.d(4633725356306342585L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(4676909864407273910L,
        key).get(null), com.jetbrains.codeWithMe.model.e.c(4613881852110272870L, key).get(null),
        (Function<com.intellij.ide.remote.ActionTarget, String>) item -> {
          try {
            long innerKey = 46187787802410L;
            Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(item, innerKey ^ 0x261c6af2d53dL, context);
            Method innerMethod = com.jetbrains.codeWithMe.model.e.d(5989760406920843570L, innerKey);
            try {
              return (String) innerMethod.invoke(null, innerArgs);
            }
            catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          }
          catch (Throwable undeclared) {
            throw rethrow$(undeclared);
          }
        }, mapperKey);
      method = com.jetbrains.codeWithMe.model.e.d(4678581912248335385L, key);
      try {
        method.invoke(this, args);
        return;
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  protected final CardEvent V(@NotNull com.intellij.ide.remote.ActionTarget target) {
    try {
      long key = 4549123939832L;
      long packed = key ^ 0x573dead94956L;
      int keyHigh = (int) (packed >>> 48);
      int keyMid = (int) (packed << 16 >>> 32);
      int keyLow = (int) (packed << 48 >>> 48);
      int flag = RuntimeFlags.current();
      com.intellij.ide.remote.ActionTarget checked;
      validated:
      {
        notNull:
        {
          IllegalArgumentException error;
          try {
            checked = target;
            if (flag != 0) {
              break validated;
            }
            if (checked != null) {
              break notNull;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw a(caught);
            }
            catch (IllegalArgumentException fault) {
              error = fault;
              throw a(error);
            }
          }
          try {
            Object[] args = com.jetbrains.codeWithMe.model.e.a(4);
            Method method = com.jetbrains.codeWithMe.model.e.d(-7364110708906721898L, key);
            try {
              method.invoke(null, args);
              break notNull;
            }
            catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          }
          catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw a(error);
        }
        checked = target;
      }
      com.intellij.ide.V.Q.w context = (com.intellij.ide.V.Q.w) com.jetbrains.codeWithMe.model.e.c(-6951115237312194606L,
        key).get(this);
      com.intellij.ide.remote.ActionTarget argument = checked;
      Object[] args = com.jetbrains.codeWithMe.model.e.a((char) keyHigh, keyMid, argument, keyLow, context);
      Method method = com.jetbrains.codeWithMe.model.e.d(-7045823752982140403L, key);
      Object found;
      try {
        found = method.invoke(null, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      Object[] wrapArgs = com.jetbrains.codeWithMe.model.e.a(found);
      Method wrapMethod = com.jetbrains.codeWithMe.model.e.d(-6951029034672619157L, key);
      try {
        return (CardEvent) wrapMethod.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  @Nullable
  public static com.intellij.cache.Component2 V(@NotNull char side,
                                     @NotNull int action,
                                     @NotNull com.intellij.ide.remote.ActionTarget component,
                                     int component3,
                                     @NotNull com.intellij.ide.V.Q.w context) {
    try {
      long key = (long) side << 48 | (long) action << 32 >>> 16 | (long) component3 << 48 >>> 48;
      long packed = key ^ 0x74c0455e39bdL;
      int keyHigh = (int) (packed >>> 48);
      int keyMid = (int) (packed << 16 >>> 32);
      int keyLow = (int) (packed << 48 >>> 48);
      int flag = RuntimeFlags.level();
      try {
        if (component == null) {
          Object[] args = com.jetbrains.codeWithMe.model.e.a(5);
          Method method = com.jetbrains.codeWithMe.model.e.d(-3415070547217763136L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException error) {
            throw error.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException error) {
        throw a(error);
      }
      Object result;
      done:
      {
        contextChecked:
        {
          IllegalArgumentException error;
          try {
            result = context;
            if (flag == 0) {
              break done;
            }
            if (result != null) {
              break contextChecked;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw a(caught);
            }
            catch (IllegalArgumentException fault) {
              error = fault;
              throw a(error);
            }
          }
          try {
            Object[] args = com.jetbrains.codeWithMe.model.e.a(6);
            Method method = com.jetbrains.codeWithMe.model.e.d(-3415070547217763136L, key);
            try {
              method.invoke(null, args);
              break contextChecked;
            }
            catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          }
          catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw a(error);
        }
        Object[] args = com.jetbrains.codeWithMe.model.e.a((char) keyHigh, keyMid, component, keyLow);
        Method method = com.jetbrains.codeWithMe.model.e.d(-2975673857870265806L, key);
        Object found;
        try {
          found = method.invoke(context, args);
        }
        catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
        Object[] wrapArgs = com.jetbrains.codeWithMe.model.e.a(found);
        Method wrapMethod = com.jetbrains.codeWithMe.model.e.d(-2956211553372337864L, key);
        Object wrapped;
        try {
          wrapped = wrapMethod.invoke(null, wrapArgs);
        }
        catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
        Object[] mapArgs = com.jetbrains.codeWithMe.model.e.a((Function<com.intellij.ide.remote.Binding, com.intellij.cache.Component2>) holder -> {
          try {
            long innerKey = 70687287672344L;
            Object[] innerArgs = com.jetbrains.codeWithMe.model.e.a(innerKey ^ 0x38e9f000a58aL);
            Method innerMethod = com.jetbrains.codeWithMe.model.e.d(-44608319327813858L, innerKey);
            try {
              return (com.intellij.cache.Component2) innerMethod.invoke(holder, innerArgs);
            }
            catch (InvocationTargetException problem) {
              throw problem.getTargetException();
            }
          }
          catch (Throwable undeclared) {
            throw rethrow$(undeclared);
          }
        });
        Method mapMethod = com.jetbrains.codeWithMe.model.e.d(-2956280728747848415L, key);
        Object mapped;
        try {
          mapped = mapMethod.invoke(wrapped, mapArgs);
        }
        catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
        Object[] fallbackArgs = com.jetbrains.codeWithMe.model.e.a(null);
        Method fallbackMethod = com.jetbrains.codeWithMe.model.e.d(-2900959338995130402L, key);
        try {
          result = (Object) fallbackMethod.invoke(mapped, fallbackArgs);
        }
        catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
      }
      return (com.intellij.cache.Component2) result;
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  protected static String V(com.intellij.ide.remote.ActionTarget component, @NotNull long key, @NotNull com.intellij.ide.V.Q.w context) {
    try {
      int flag = RuntimeFlags.level();
      Object result;
      InvocationTargetException error;
      done:
      {
        checksDone:
        {
          contextChecked:
          {
            IllegalArgumentException caught;
            try {
              result = context;
              if (key < 0L) {
                break done;
              }
              if (flag == 0) {
                break checksDone;
              }
              if (result != null) {
                break contextChecked;
              }
            }
            catch (IllegalArgumentException fault) {
              try {
                throw a(fault);
              }
              catch (IllegalArgumentException problem) {
                caught = problem;
                throw a(caught);
              }
            }
            try {
              Object[] args = com.jetbrains.codeWithMe.model.e.a(7);
              Method method = com.jetbrains.codeWithMe.model.e.d(-8781345903630753159L, key);
              try {
                method.invoke(null, args);
                break contextChecked;
              }
              catch (InvocationTargetException fault) {
                throw fault.getTargetException();
              }
            }
            catch (IllegalArgumentException fault) {
              caught = fault;
            }
            throw a(caught);
          }
          result = context;
        }
        Object[] args = com.jetbrains.codeWithMe.model.e.a(component);
        Method method = com.jetbrains.codeWithMe.model.e.d(-9212895488117026197L, key);
        Object receiver = result;
        try {
          result = method.invoke(receiver, args);
        }
        catch (InvocationTargetException caught) {
          error = caught;
          throw error.getTargetException();
        }
      }
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        return (String) result;
      }
      catch (InvocationTargetException caught) {
        error = caught;
      }
      throw error.getTargetException();
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  private void L(char side, int componentId, int action) {
    try {
      long key = (long) side << 48 | (long) componentId << 32 >>> 16 | (long) action << 48 >>> 48;
      long lookupKey = key ^ 0x73e6d44ea1f5L;
      long storeKey = key ^ 0x6ddf8759587cL;
      Object property = com.jetbrains.codeWithMe.model.e.c(-4035542086794621043L, key).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-4041049219167244588L,
        key).get(null), lookupKey);
      Method method = com.jetbrains.codeWithMe.model.e.d(-4044698413425720489L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      Object[] convertArgs = com.jetbrains.codeWithMe.model.e.a((com.intellij.cache.Component2) found);
      Method convertMethod = com.jetbrains.codeWithMe.model.e.d(-4043772579557615358L, key);
      Object converted;
      try {
        converted = convertMethod.invoke(null, convertArgs);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      Object[] storeArgs = com.jetbrains.codeWithMe.model.e.a(property, storeKey, converted);
      Method storeMethod = com.jetbrains.codeWithMe.model.e.d(-4061943739478268586L, key);
      try {
        storeMethod.invoke(this, storeArgs);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      Object[] clearArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-4041049219167244588L,
        key).get(null), storeKey, null);
      Method clearMethod = com.jetbrains.codeWithMe.model.e.d(-4061943739478268586L, key);
      try {
        clearMethod.invoke(this, clearArgs);
        return;
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  boolean H_3(long key) {
    try {
      long lookupKey = key ^ 0x608fdbea2ddeL;
      long packed = key ^ 0x1da35b03bbbdL;
      int keyHigh = (int) (packed >>> 48);
      int keyMid = (int) (packed << 16 >>> 32);
      int keyLow = (int) (packed << 48 >>> 48);
      Object[] args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(5459349464740885154L,
        key).get(null), lookupKey);
      Method method = com.jetbrains.codeWithMe.model.e.d(5473363729301639036L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      com.intellij.ide.remote.ActionTarget current = (com.intellij.ide.remote.ActionTarget) found;
      Object holder = com.jetbrains.codeWithMe.model.e.c(5461431779254485904L, key).get(this);
      Object[] readArgs = com.jetbrains.codeWithMe.model.e.a((char) keyHigh, keyMid, keyLow);
      Method readMethod = com.jetbrains.codeWithMe.model.e.d(5450122937103172563L, key);
      com.intellij.ide.remote.ActionTarget expected;
      try {
        expected = (com.intellij.ide.remote.ActionTarget) readMethod.invoke(holder, readArgs);
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      return current.equals(expected);
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  public boolean C_3(long key) {
    try {
      long checkKey = key ^ 0x6ab5e51c5f99L;
      int flag = RuntimeFlags.level();
      boolean allowed;
      int flagCopy;
      IllegalArgumentException error;
      evaluated:
      {
        checked:
        {
          IllegalArgumentException caught;
          try {
            Object[] args = com.jetbrains.codeWithMe.model.e.a(checkKey);
            Method method = com.jetbrains.codeWithMe.model.e.d(1464271995085543312L, key);
            try {
              allowed = (Boolean) method.invoke(this, args);
            }
            catch (InvocationTargetException fault) {
              throw fault.getTargetException();
            }
            flagCopy = flag;
            if (key < 0L) {
              break evaluated;
            }
            if (flagCopy == 0) {
              break checked;
            }
            if (!allowed) {
              allowed = false;
              return allowed;
            }
          }
          catch (IllegalArgumentException fault) {
            try {
              throw a(fault);
            }
            catch (IllegalArgumentException problem) {
              caught = problem;
              throw a(caught);
            }
          }
          try {
            Object holder = com.jetbrains.codeWithMe.model.e.c(1464309689604764428L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.e.d();
            Method method = com.jetbrains.codeWithMe.model.e.d(1459489161852331217L, key);
            try {
              allowed = (Boolean) method.invoke(holder, args);
              break checked;
            }
            catch (InvocationTargetException fault) {
              throw fault.getTargetException();
            }
          }
          catch (IllegalArgumentException fault) {
            caught = fault;
          }
          throw a(caught);
        }
        try {
          flagCopy = flag;
        }
        catch (IllegalArgumentException caught) {
          error = caught;
          throw a(error);
        }
      }
      try {
        if (flagCopy == 0) {
          return allowed;
        }
        if (!allowed) {
          allowed = false;
          return allowed;
        }
        return true;
      }
      catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw a(error);
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  void V(@NotNull long sideConnection, @NotNull com.intellij.ide.codeWithMe.events.SessionStatus caller) {
    try {
      long checkKey = sideConnection ^ 0x5149fc624c88L;
      long linkKey = sideConnection ^ 0x2fff749f98dfL;
      int flag = RuntimeFlags.level();
      try {
        if (caller == null) {
          Object[] args = com.jetbrains.codeWithMe.model.e.a(8);
          Method method = com.jetbrains.codeWithMe.model.e.d(74159701504910684L, sideConnection);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException error) {
            throw error.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException error) {
        throw a(error);
      }
      n receiver;
      ready:
      {
        IllegalArgumentException error;
        try {
          receiver = this;
          if (sideConnection < 0L) {
            return;
          }
          if (flag == 0) {
            break ready;
          }
          Object[] args = com.jetbrains.codeWithMe.model.e.a(checkKey);
          Method method = com.jetbrains.codeWithMe.model.e.d(523288795200504961L, sideConnection);
          n target = receiver;
          boolean allowed;
          try {
            allowed = (Boolean) method.invoke(target, args);
          }
          catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          if (!allowed) {
            return;
          }
        }
        catch (IllegalArgumentException caught) {
          try {
            throw a(caught);
          }
          catch (IllegalArgumentException fault) {
            error = fault;
            throw a(error);
          }
        }
        try {
          receiver = this;
          break ready;
        }
        catch (IllegalArgumentException caught) {
          error = caught;
        }
        throw a(error);
      }
      Object[] args = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(529023928134051199L, sideConnection)
        .get(null), linkKey, caller);
      Method method = com.jetbrains.codeWithMe.model.e.d(505055788562146805L, sideConnection);
      n target = receiver;
      try {
        method.invoke(target, args);
        return;
      }
      catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  // Throws an IllegalArgumentException whose message describes the null argument at the given index.
  private static void n(int index) {
    long key = 128323508469032L;
    int flag = RuntimeFlags.current();
    String format;
    Object[] formatArgs;
    firstArgDone:
    {
      IllegalArgumentException error;
      firstCase8:
      {
        IllegalArgumentException caught;
        firstCase6or7Failed:
        {
          firstCase6or7:
          {
            IllegalArgumentException fault;
            firstCase4or5Failed:
            {
              firstCase4or5:
              {
                IllegalArgumentException problem;
                firstCase3Failed:
                {
                  firstCase3:
                  {
                    IllegalArgumentException issue;
                    firstCase2Failed:
                    {
                      firstCase2:
                      {
                        IllegalArgumentException cause;
                        firstCase1Failed:
                        {
                          firstCase1:
                          {
                            IllegalArgumentException exception;
                            firstSwitchFailed:
                            {
                              try {
                                format = d(-1524475170 - -(char) -18218,
                                           1524344100 + (char) -9409, (int) key);
                                formatArgs = new Object[3];
                                if (flag != 0) {
                                  break firstArgDone;
                                }
                                switch (index) {
                                  case 1:
                                    break firstCase1;
                                  case 2:
                                    break firstCase2;
                                  case 3:
                                    break firstCase3;
                                  case 4:
                                  case 5:
                                    break firstCase4or5;
                                  case 6:
                                  case 7:
                                    break firstCase6or7;
                                  case 8:
                                    break firstCase8;
                                  default:
                                    break;
                                }
                              }
                              catch (IllegalArgumentException ex) {
                                try {
                                  throw a(ex);
                                }
                                catch (IllegalArgumentException inner) {
                                  exception = inner;
                                  break firstSwitchFailed;
                                }
                              }
                              try {
                                try {
                                  formatArgs[0] = d(-1524475170 - -(char) -18217,
                                                    1524475170 - (char) -7479, (int) key);
                                  if (flag != 0) {
                                    break firstCase1;
                                  }
                                  break firstArgDone;
                                }
                                catch (IllegalArgumentException ex) {
                                  exception = ex;
                                }
                              }
                              catch (IllegalArgumentException ex) {
                                cause = ex;
                                break firstCase1Failed;
                              }
                            }
                            try {
                              throw a(exception);
                            }
                            catch (IllegalArgumentException ex) {
                              cause = ex;
                              break firstCase1Failed;
                            }
                          }
                          try {
                            try {
                              formatArgs[0] = d(-1524475170 - -(char) -18216,
                                                1524475170 - (char) -2702, (int) key);
                              if (flag != 0) {
                                break firstCase2;
                              }
                              break firstArgDone;
                            }
                            catch (IllegalArgumentException exception) {
                              cause = exception;
                            }
                          }
                          catch (IllegalArgumentException exception) {
                            issue = exception;
                            break firstCase2Failed;
                          }
                        }
                        try {
                          throw a(cause);
                        }
                        catch (IllegalArgumentException exception) {
                          issue = exception;
                          break firstCase2Failed;
                        }
                      }
                      try {
                        try {
                          formatArgs[0] = d(-1524475170 - -(char) -18215, 1524344100 + (char) -5101,
                                            (int) key);
                          if (flag != 0) {
                            break firstCase3;
                          }
                          break firstArgDone;
                        }
                        catch (IllegalArgumentException cause) {
                          issue = cause;
                        }
                      }
                      catch (IllegalArgumentException cause) {
                        problem = cause;
                        break firstCase3Failed;
                      }
                    }
                    try {
                      throw a(issue);
                    }
                    catch (IllegalArgumentException cause) {
                      problem = cause;
                      break firstCase3Failed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = d(-1524475170 - -(char) -18222, 1524475170 - (char) -11150,
                                        (int) key);
                      if (flag != 0) {
                        break firstCase4or5;
                      }
                      break firstArgDone;
                    }
                    catch (IllegalArgumentException issue) {
                      problem = issue;
                    }
                  }
                  catch (IllegalArgumentException issue) {
                    fault = issue;
                    break firstCase4or5Failed;
                  }
                }
                try {
                  throw a(problem);
                }
                catch (IllegalArgumentException issue) {
                  fault = issue;
                  break firstCase4or5Failed;
                }
              }
              try {
                try {
                  formatArgs[0] = d(-1524475170 - -(char) -18221, -1524475170 - -(char) -18547, (int) key);
                  if (flag != 0) {
                    break firstCase6or7;
                  }
                  break firstArgDone;
                }
                catch (IllegalArgumentException problem) {
                  fault = problem;
                }
              }
              catch (IllegalArgumentException problem) {
                caught = problem;
                break firstCase6or7Failed;
              }
            }
            try {
              throw a(fault);
            }
            catch (IllegalArgumentException problem) {
              caught = problem;
              break firstCase6or7Failed;
            }
          }
          try {
            try {
              formatArgs[0] = d(-1524475170 - -(char) -18220, 1524475170 - (char) -16149, (int) key);
              if (flag != 0) {
                break firstCase8;
              }
              break firstArgDone;
            }
            catch (IllegalArgumentException fault) {
              caught = fault;
            }
          }
          catch (IllegalArgumentException fault) {
            error = fault;
            throw a(error);
          }
        }
        try {
          throw a(caught);
        }
        catch (IllegalArgumentException fault) {
          error = fault;
          throw a(error);
        }
      }
      try {
        formatArgs[0] = d(-1524475170 - -(char) -18219, -1524475170 - -(char) -73, (int) key);
        break firstArgDone;
      }
      catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw a(error);
    }
    thirdArgDone:
    {
      IllegalArgumentException error;
      thirdCase8:
      {
        IllegalArgumentException caught;
        thirdCase7Failed:
        {
          thirdCase7:
          {
            IllegalArgumentException fault;
            thirdCase5or6Failed:
            {
              thirdCase5or6:
              {
                IllegalArgumentException problem;
                thirdCase4Failed:
                {
                  thirdCase4:
                  {
                    IllegalArgumentException issue;
                    thirdSwitchFailed:
                    {
                      try {
                        formatArgs[1] = d(-1524475170 - -(char) -18210, -1524475170 - -(char) -12178,
                                          (int) key);
                        if (flag != 0) {
                          break thirdArgDone;
                        }
                        switch (index) {
                          case 4:
                            break thirdCase4;
                          case 5:
                          case 6:
                            break thirdCase5or6;
                          case 7:
                            break thirdCase7;
                          case 8:
                            break thirdCase8;
                          default:
                            break;
                        }
                      }
                      catch (IllegalArgumentException cause) {
                        try {
                          throw a(cause);
                        }
                        catch (IllegalArgumentException exception) {
                          issue = exception;
                          break thirdSwitchFailed;
                        }
                      }
                      try {
                        try {
                          formatArgs[2] = d(-1524475170 - -(char) -18209,
                                            -1524475170 - -(char) -16878, (int) key);
                          if (flag != 0) {
                            break thirdCase4;
                          }
                          break thirdArgDone;
                        }
                        catch (IllegalArgumentException cause) {
                          issue = cause;
                        }
                      }
                      catch (IllegalArgumentException cause) {
                        problem = cause;
                        break thirdCase4Failed;
                      }
                    }
                    try {
                      throw a(issue);
                    }
                    catch (IllegalArgumentException cause) {
                      problem = cause;
                      break thirdCase4Failed;
                    }
                  }
                  try {
                    try {
                      formatArgs[2] = d(-1524475170 - -(char) -18208, -1524344100 + -(char) -679,
                                        (int) key);
                      if (flag != 0) {
                        break thirdCase5or6;
                      }
                      break thirdArgDone;
                    }
                    catch (IllegalArgumentException issue) {
                      problem = issue;
                    }
                  }
                  catch (IllegalArgumentException issue) {
                    fault = issue;
                    break thirdCase5or6Failed;
                  }
                }
                try {
                  throw a(problem);
                }
                catch (IllegalArgumentException issue) {
                  fault = issue;
                  break thirdCase5or6Failed;
                }
              }
              try {
                try {
                  formatArgs[2] = d(-1524475170 - -(char) -18207, -1524475170 - -(char) -22774, (int) key);
                  if (flag != 0) {
                    break thirdCase7;
                  }
                  break thirdArgDone;
                }
                catch (IllegalArgumentException problem) {
                  fault = problem;
                }
              }
              catch (IllegalArgumentException problem) {
                caught = problem;
                break thirdCase7Failed;
              }
            }
            try {
              throw a(fault);
            }
            catch (IllegalArgumentException problem) {
              caught = problem;
              break thirdCase7Failed;
            }
          }
          try {
            try {
              formatArgs[2] = d(-1524475170 - -(char) -18214, 1524475170 - (char) -23137, (int) key);
              if (flag != 0) {
                break thirdCase8;
              }
              break thirdArgDone;
            }
            catch (IllegalArgumentException fault) {
              caught = fault;
            }
          }
          catch (IllegalArgumentException fault) {
            error = fault;
            throw a(error);
          }
        }
        try {
          throw a(caught);
        }
        catch (IllegalArgumentException fault) {
          error = fault;
          throw a(error);
        }
      }
      try {
        formatArgs[2] = d(-1524475170 - -(char) -18213, 1524344100 + (char) -8156, (int) key);
        break thirdArgDone;
      }
      catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw a(error);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException a(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the string table entry selected by the given keys and caches the result.
  private static String d(int id, int seed, int salt) {
    int slot = (id ^ salt ^ 0x6e9c) & 0xffff;
    if (l[slot] == null) {
      char[] chars = k[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 84;
          break;
        case 1:
          shift = 178;
          break;
        case 2:
          shift = 144;
          break;
        case 3:
          shift = 70;
          break;
        case 4:
          shift = 183;
          break;
        case 5:
          shift = 208;
          break;
        case 6:
          shift = 122;
          break;
        case 7:
          shift = 25;
          break;
        case 8:
          shift = 51;
          break;
        case 9:
          shift = 160;
          break;
        case 10:
          shift = 102;
          break;
        case 11:
          shift = 5;
          break;
        case 12:
          shift = 190;
          break;
        case 13:
          shift = 110;
          break;
        case 14:
          shift = 41;
          break;
        case 15:
          shift = 147;
          break;
        case 16:
          shift = 66;
          break;
        case 17:
          shift = 77;
          break;
        case 18:
          shift = 53;
          break;
        case 19:
          shift = 19;
          break;
        case 20:
          shift = 18;
          break;
        case 21:
          shift = 218;
          break;
        case 22:
          shift = 141;
          break;
        case 23:
          shift = 69;
          break;
        case 24:
          shift = 126;
          break;
        case 25:
          shift = 142;
          break;
        case 26:
          shift = 210;
          break;
        case 27:
          shift = 34;
          break;
        case 28:
          shift = 163;
          break;
        case 29:
          shift = 54;
          break;
        case 30:
          shift = 199;
          break;
        case 31:
          shift = 32;
          break;
        case 32:
          shift = 113;
          break;
        case 33:
          shift = 29;
          break;
        case 34:
          shift = 180;
          break;
        case 35:
          shift = 241;
          break;
        case 36:
          shift = 3;
          break;
        case 37:
          shift = 96;
          break;
        case 38:
          shift = 72;
          break;
        case 39:
          shift = 211;
          break;
        case 40:
          shift = 92;
          break;
        case 41:
          shift = 255;
          break;
        case 42:
          shift = 23;
          break;
        case 43:
          shift = 11;
          break;
        case 44:
          shift = 60;
          break;
        case 45:
          shift = 174;
          break;
        case 46:
          shift = 83;
          break;
        case 47:
          shift = 21;
          break;
        case 48:
          shift = 13;
          break;
        case 49:
          shift = 184;
          break;
        case 50:
          shift = 135;
          break;
        case 51:
          shift = 243;
          break;
        case 52:
          shift = 158;
          break;
        case 53:
          shift = 27;
          break;
        case 54:
          shift = 75;
          break;
        case 55:
          shift = 37;
          break;
        case 56:
          shift = 247;
          break;
        case 57:
          shift = 20;
          break;
        case 58:
          shift = 201;
          break;
        case 59:
          shift = 179;
          break;
        case 60:
          shift = 138;
          break;
        case 61:
          shift = 231;
          break;
        case 62:
          shift = 196;
          break;
        case 63:
          shift = 9;
          break;
        case 64:
          shift = 99;
          break;
        case 65:
          shift = 4;
          break;
        case 66:
          shift = 36;
          break;
        case 67:
          shift = 151;
          break;
        case 68:
          shift = 237;
          break;
        case 69:
          shift = 188;
          break;
        case 70:
          shift = 120;
          break;
        case 71:
          shift = 172;
          break;
        case 72:
          shift = 12;
          break;
        case 73:
          shift = 74;
          break;
        case 74:
          shift = 119;
          break;
        case 75:
          shift = 98;
          break;
        case 76:
          shift = 148;
          break;
        case 77:
          shift = 90;
          break;
        case 78:
          shift = 230;
          break;
        case 79:
          shift = 131;
          break;
        case 80:
          shift = 143;
          break;
        case 81:
          shift = 63;
          break;
        case 82:
          shift = 245;
          break;
        case 83:
          shift = 30;
          break;
        case 84:
          shift = 233;
          break;
        case 85:
          shift = 94;
          break;
        case 86:
          shift = 161;
          break;
        case 87:
          shift = 85;
          break;
        case 88:
          shift = 112;
          break;
        case 89:
          shift = 185;
          break;
        case 90:
          shift = 200;
          break;
        case 91:
          shift = 1;
          break;
        case 92:
          shift = 240;
          break;
        case 93:
          shift = 91;
          break;
        case 94:
          shift = 192;
          break;
        case 95:
          shift = 226;
          break;
        case 96:
          shift = 150;
          break;
        case 97:
          shift = 7;
          break;
        case 98:
          shift = 115;
          break;
        case 99:
          shift = 221;
          break;
        case 100:
          shift = 187;
          break;
        case 101:
          shift = 73;
          break;
        case 102:
          shift = 80;
          break;
        case 103:
          shift = 167;
          break;
        case 104:
          shift = 176;
          break;
        case 105:
          shift = 177;
          break;
        case 106:
          shift = 198;
          break;
        case 107:
          shift = 118;
          break;
        case 108:
          shift = 181;
          break;
        case 109:
          shift = 71;
          break;
        case 110:
          shift = 55;
          break;
        case 111:
          shift = 166;
          break;
        case 112:
          shift = 107;
          break;
        case 113:
          shift = 159;
          break;
        case 114:
          shift = 24;
          break;
        case 115:
          shift = 249;
          break;
        case 116:
          shift = 108;
          break;
        case 117:
          shift = 48;
          break;
        case 118:
          shift = 111;
          break;
        case 119:
          shift = 104;
          break;
        case 120:
          shift = 65;
          break;
        case 121:
          shift = 202;
          break;
        case 122:
          shift = 235;
          break;
        case 123:
          shift = 139;
          break;
        case 124:
          shift = 152;
          break;
        case 125:
          shift = 44;
          break;
        case 126:
          shift = 95;
          break;
        case 127:
          shift = 234;
          break;
        case 128:
          shift = 2;
          break;
        case 129:
          shift = 203;
          break;
        case 130:
          shift = 38;
          break;
        case 131:
          shift = 157;
          break;
        case 132:
          shift = 186;
          break;
        case 133:
          shift = 250;
          break;
        case 134:
          shift = 109;
          break;
        case 135:
          shift = 170;
          break;
        case 136:
          shift = 116;
          break;
        case 137:
          shift = 227;
          break;
        case 138:
          shift = 42;
          break;
        case 139:
          shift = 62;
          break;
        case 140:
          shift = 239;
          break;
        case 141:
          shift = 50;
          break;
        case 142:
          shift = 194;
          break;
        case 143:
          shift = 33;
          break;
        case 144:
          shift = 228;
          break;
        case 145:
          shift = 209;
          break;
        case 146:
          shift = 68;
          break;
        case 147:
          shift = 248;
          break;
        case 148:
          shift = 229;
          break;
        case 149:
          shift = 205;
          break;
        case 150:
          shift = 81;
          break;
        case 151:
          shift = 106;
          break;
        case 152:
          shift = 59;
          break;
        case 153:
          shift = 173;
          break;
        case 154:
          shift = 242;
          break;
        case 155:
          shift = 149;
          break;
        case 156:
          shift = 35;
          break;
        case 157:
          shift = 156;
          break;
        case 158:
          shift = 57;
          break;
        case 159:
          shift = 182;
          break;
        case 160:
          shift = 49;
          break;
        case 161:
          shift = 64;
          break;
        case 162:
          shift = 125;
          break;
        case 163:
          shift = 224;
          break;
        case 164:
          shift = 145;
          break;
        case 165:
          shift = 87;
          break;
        case 166:
          shift = 220;
          break;
        case 167:
          shift = 76;
          break;
        case 168:
          shift = 14;
          break;
        case 169:
          shift = 222;
          break;
        case 170:
          shift = 10;
          break;
        case 171:
          shift = 206;
          break;
        case 172:
          shift = 114;
          break;
        case 173:
          shift = 253;
          break;
        case 174:
          shift = 129;
          break;
        case 175:
          shift = 225;
          break;
        case 176:
          shift = 191;
          break;
        case 177:
          shift = 246;
          break;
        case 178:
          shift = 219;
          break;
        case 179:
          shift = 78;
          break;
        case 180:
          shift = 86;
          break;
        case 181:
          shift = 40;
          break;
        case 182:
          shift = 137;
          break;
        case 183:
          shift = 0;
          break;
        case 184:
          shift = 28;
          break;
        case 185:
          shift = 134;
          break;
        case 186:
          shift = 207;
          break;
        case 187:
          shift = 47;
          break;
        case 188:
          shift = 238;
          break;
        case 189:
          shift = 22;
          break;
        case 190:
          shift = 195;
          break;
        case 191:
          shift = 212;
          break;
        case 192:
          shift = 214;
          break;
        case 193:
          shift = 154;
          break;
        case 194:
          shift = 39;
          break;
        case 195:
          shift = 105;
          break;
        case 196:
          shift = 169;
          break;
        case 197:
          shift = 124;
          break;
        case 198:
          shift = 254;
          break;
        case 199:
          shift = 128;
          break;
        case 200:
          shift = 153;
          break;
        case 201:
          shift = 79;
          break;
        case 202:
          shift = 8;
          break;
        case 203:
          shift = 175;
          break;
        case 204:
          shift = 155;
          break;
        case 205:
          shift = 215;
          break;
        case 206:
          shift = 204;
          break;
        case 207:
          shift = 217;
          break;
        case 208:
          shift = 58;
          break;
        case 209:
          shift = 17;
          break;
        case 210:
          shift = 100;
          break;
        case 211:
          shift = 45;
          break;
        case 212:
          shift = 16;
          break;
        case 213:
          shift = 89;
          break;
        case 214:
          shift = 15;
          break;
        case 215:
          shift = 133;
          break;
        case 216:
          shift = 56;
          break;
        case 217:
          shift = 97;
          break;
        case 218:
          shift = 61;
          break;
        case 219:
          shift = 31;
          break;
        case 220:
          shift = 121;
          break;
        case 221:
          shift = 130;
          break;
        case 222:
          shift = 82;
          break;
        case 223:
          shift = 168;
          break;
        case 224:
          shift = 132;
          break;
        case 225:
          shift = 123;
          break;
        case 226:
          shift = 251;
          break;
        case 227:
          shift = 244;
          break;
        case 228:
          shift = 43;
          break;
        case 229:
          shift = 162;
          break;
        case 230:
          shift = 117;
          break;
        case 231:
          shift = 216;
          break;
        case 232:
          shift = 101;
          break;
        case 233:
          shift = 236;
          break;
        case 234:
          shift = 232;
          break;
        case 235:
          shift = 193;
          break;
        case 236:
          shift = 197;
          break;
        case 237:
          shift = 165;
          break;
        case 238:
          shift = 52;
          break;
        case 239:
          shift = 223;
          break;
        case 240:
          shift = 189;
          break;
        case 241:
          shift = 46;
          break;
        case 242:
          shift = 103;
          break;
        case 243:
          shift = 6;
          break;
        case 244:
          shift = 146;
          break;
        case 245:
          shift = 164;
          break;
        case 246:
          shift = 26;
          break;
        case 247:
          shift = 140;
          break;
        case 248:
          shift = 88;
          break;
        case 249:
          shift = 171;
          break;
        case 250:
          shift = 252;
          break;
        case 251:
          shift = 67;
          break;
        case 252:
          shift = 136;
          break;
        case 253:
          shift = 93;
          break;
        case 254:
          shift = 127;
          break;
        default:
          shift = 213;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      l[slot] = new String(chars).intern();
    }
    return l[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
