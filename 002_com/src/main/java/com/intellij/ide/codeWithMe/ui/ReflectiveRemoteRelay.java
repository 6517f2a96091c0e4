/*
 * Keeps a value store and listener lists keyed by RuntimeFlags for one ClientSession, and derives
 * paired, mapped or combined values from them. setProperty stores a new ValueHolder and, unless
 * the old value compares equal, passes the raw value to each consumer in that flag's list.
 * addListener registers a consumer, hands it the current value at once, and returns a
 * ResultWrapper that removes it again. addPairListener, addMappedListener and combineListeners
 * subscribe consumers that read a partner flag and report or write back results through methods of
 * this object. Fields, methods and argument arrays are reached through ReflectionAccess by long
 * keys, and each throwable leaves the public methods unchecked through sneakyThrow.
 */
package com.intellij.ide.codeWithMe.ui;

import com.intellij.ide.remote2.ClientSession;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionAccess;
import org.jetbrains.annotations.NotNull;

// Fields and methods of this class are reached through ReflectionAccess by numeric keys.
public class ReflectiveRemoteRelay implements EventHandler {

   /**
    * Set once by the constructor after the null check; getSession returns a ClientSession read
    * reflectively from this object.
    */
   @NotNull private final ClientSession session;
   /**
    * Per-flag consumer lists. The lists addListener creates are CopyOnWriteArrayList instances,
    * whose iteration works on a snapshot, so a consumer removed while setProperty is notifying
    * does not disturb the ongoing loop.
    */
   private final Map<RuntimeFlags<?>, List<Consumer<?>>> listeners;
   /**
    * Current value per flag, each wrapped in a ValueHolder. Wrapping lets a flag that was set to
    * null still have a holder, which addListener and setProperty tell apart from a flag that has
    * no holder at all.
    */
   private final Map<RuntimeFlags<?>, ValueHolder<?>> properties;
   /**
    * Static table reached only through setStringTable and getStringTable; the static initializer
    * sets it to null and no other member here reads it.
    */
   private static String[] stringTable;
   /**
    * Seven strings collected by the static initializer; decodeString picks one by slot and unmasks
    * a copy of it, leaving this array unchanged.
    */
   private static final String[] encodedStrings;
   /**
    * Cache parallel to encodedStrings: a slot stays null until decodeString first decodes it, and
    * afterwards the interned result is returned without decoding again.
    */
   private static final String[] decodedStrings;

   /**
    * The key argument is not used in this body. A null session reaches throwFormattedError, which
    * never returns normally, so the maps and the session are assigned only for a non-null session.
    */
   public ReflectiveRemoteRelay(@NotNull long key, @NotNull ClientSession session) {
      super();
      if (session == null) {
         // Code 0 takes the default branches of throwFormattedError, so the exception thrown here
         // is an IllegalArgumentException.
         throwFormattedError(0);
      }
      // Both maps start empty for each instance; listener lists inside them appear only when
      // addListener first runs for a flag.
      this.listeners = new HashMap<>();
      this.properties = new HashMap<>();
      this.session = session;
   }

   /**
    * Reads a field of this object through ReflectionAccess and casts it to ClientSession. Only
    * when key is positive and that value is null is a static method, resolved from key, invoked
    * with the single argument 1; anything it throws propagates. Zero or negative keys return the
    * field as read, null included.
    */
   @Override
   @NotNull
   public ClientSession getSession(long key) {
      try {
         try {
            ClientSession current = (ClientSession) ReflectionAccess.field(1841814880459640908L, key).get(this);
            if (key > 0L && current == null) {
               Object[] arguments = ReflectionAccess.args(1);
               Method reportNull = ReflectionAccess.method(1841884639963013905L, key);
               try {
                  reportNull.invoke(null, arguments);
               } catch (InvocationTargetException e) {
                  // Rethrow the target so callers see the exception the invoked method raised, not
                  // the reflection wrapper; every reflective invoke below handles
                  // InvocationTargetException the same way.
                  throw e.getTargetException();
               }
            }
            return current;
         } catch (IllegalArgumentException e) {
            // unwrapIllegalArgument returns the same object, so the original
            // IllegalArgumentException is rethrown untouched.
            throw unwrapIllegalArgument(e);
         }
      } catch (Throwable thrown) {
         // Checked and unchecked throwables alike leave through sneakyThrow, which is why no
         // throws clause is needed.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Registers consumer for flag and returns a ResultWrapper that unregisters it. The flag's list
    * is fetched, or created by the supplied factory, through the method held as computeIfAbsent,
    * and consumer is added to it. Only then is the flag's ValueHolder looked up, and if one exists
    * the consumer is called straight away with its stored value, so a late subscriber sees the
    * present state without waiting for the next setProperty.
    */
   @Override
   public ResultWrapper addListener(RuntimeFlags flag, long key, Consumer consumer) {
      try {
         Object listenerMap = ReflectionAccess.field(-192348696947318212L, key).get(this);
         // The factory ignores its argument and returns a fresh CopyOnWriteArrayList, so each flag
         // gets its own list the first time anything subscribes to it.
         Object[] computeArgs = ReflectionAccess.args(flag, (Function<RuntimeFlags, List>) absentKey -> new CopyOnWriteArrayList<>());
         Method computeIfAbsent = ReflectionAccess.method(-192106040645168250L, key);
         Object computed;
         try {
            computed = computeIfAbsent.invoke(listenerMap, computeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // This exact list instance is captured by the returned ResultWrapper, so removal later
         // targets the list the consumer was added to.
         List consumerList = (List) computed;
         Object[] addArgs = ReflectionAccess.args(consumer);
         Method add = ReflectionAccess.method(-6374747075257327L, key);
         try {
            add.invoke(consumerList, addArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The property lookup runs after the consumer is added, so the value delivered below is
         // the one present at the end of registration.
         Object propertyMap = ReflectionAccess.field(-192317537492076609L, key).get(this);
         Object[] getArgs = ReflectionAccess.args(flag);
         Method get = ReflectionAccess.method(-61617746281294882L, key);
         Object found;
         try {
            found = get.invoke(propertyMap, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         ValueHolder valueHolder = (ValueHolder) found;
         // A negative key skips this initial delivery; the consumer stays registered either way,
         // and a flag with no holder yields no initial call.
         try {
            // Deliver the current value to the new listener right away
            if (key >= 0L && valueHolder != null) {
               // The argument is a field read out of the holder, not the holder itself, so
               // consumers get the same kind of object that setProperty hands them.
               Object[] acceptArgs = ReflectionAccess.args(ReflectionAccess.field(-192185812927290183L,
                       key).get(valueHolder));
               Method accept = ReflectionAccess.method(-57934910022261380L, key);
               try {
                  accept.invoke(consumer, acceptArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw unwrapIllegalArgument(e);
         }
         // The remover resolves its method with a fixed key instead of the caller's key, so it can
         // run at any later time with nothing but the captured list and consumer.
         return () -> {
            try {
               long removeKey = 58925768752035L;
               Object[] removeArgs = ReflectionAccess.args(consumer);
               Method remove = ReflectionAccess.method(-5068269755718324344L, removeKey);
               try {
                  remove.invoke(consumerList, removeArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Calls consumer with a Pair of the values of flag and flag2 whenever either changes. consumer2
    * reacts to flag and reads flag2 through a method of this object; consumer3 reacts to flag2 and
    * reads flag; both build the Pair with the flag value first. Both are subscribed through the
    * same method resolved from key with myKey as their key argument, and the returned
    * ResultWrapper disposes both subscriptions.
    */
   @Override
   public ResultWrapper addPairListener(RuntimeFlags flag, RuntimeFlags flag2, Consumer consumer, long key) {
      try {
         // myKey is the caller's key XOR a constant, shared by both subscriptions; a key of 0, for
         // example, gives myKey equal to 0x6aaaba24f813.
         long myKey = key ^ 0x6aaaba24f813L;
         Consumer consumer2 = first -> {
            try {
               long innerKey = 48466759156248L;
               // Each lambda carries its own fixed innerKey, so the lookups made during a
               // notification do not depend on the key given to addPairListener.
               Object[] getArgs = ReflectionAccess.args(flag2, innerKey ^ 0x2793cbbe67cL);
               Method getProperty = ReflectionAccess.method(-9198837916965944098L, innerKey);
               Object second;
               try {
                  second = getProperty.invoke(this, getArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // first is the value just delivered for flag, while second is read at notification
               // time, so the Pair joins the new flag value with flag2's present value.
               Object[] acceptArgs = ReflectionAccess.args(new Pair(first, second));
               Method accept = ReflectionAccess.method(-8976796525191030494L, innerKey);
               try {
                  accept.invoke(consumer, acceptArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
         // Mirror of consumer2 for changes of flag2; flag is read and placed first so the Pair
         // layout matches consumer2's.
         Consumer consumer3 = second -> {
            try {
               long innerKey = 122301327914214L;
               Object[] getArgs = ReflectionAccess.args(flag, innerKey ^ 0x4156c879d082L);
               Method getProperty = ReflectionAccess.method(-5284575550695017952L, innerKey);
               Object first;
               try {
                  first = getProperty.invoke(this, getArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] acceptArgs = ReflectionAccess.args(new Pair(first, second));
               Method accept = ReflectionAccess.method(-5363153627520880676L, innerKey);
               try {
                  accept.invoke(consumer, acceptArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
         // flag is subscribed before flag2; the two calls differ only in flag and consumer, and
         // both use the same resolved method and myKey.
         Object[] firstArgs = ReflectionAccess.args(flag, myKey, consumer2);
         Method firstSubscribe = ReflectionAccess.method(296649044180393157L, key);
         ResultWrapper resultWrapper1;
         try {
            resultWrapper1 = (ResultWrapper) firstSubscribe.invoke(this, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = ReflectionAccess.args(flag2, myKey, consumer3);
         Method secondSubscribe = ReflectionAccess.method(296649044180393157L, key);
         ResultWrapper resultWrapper2;
         try {
            resultWrapper2 = (ResultWrapper) secondSubscribe.invoke(this, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Disposes the flag subscription first, then the flag2 one; an exception from the first
         // dispose propagates before the second is attempted.
         return () -> {
            try {
               long innerKey = 74065832910953L;
               Object[] firstDisposeArgs = ReflectionAccess.noArgs();
               Method firstDispose = ReflectionAccess.method(2557368054061065059L, innerKey);
               try {
                  firstDispose.invoke(resultWrapper1, firstDisposeArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] secondDisposeArgs = ReflectionAccess.noArgs();
               Method secondDispose = ReflectionAccess.method(2557368054061065059L, innerKey);
               try {
                  secondDispose.invoke(resultWrapper2, secondDisposeArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Stores value for flag and notifies the flag's listeners when it changed. The new ValueHolder
    * replaces the old one before any comparison, so the stored value is always the latest even
    * when notification is skipped. When RuntimeFlags.currentState() is zero and a previous holder
    * exists, its value is compared with value by a static two-argument method and a true result
    * ends the call. Otherwise the listener list is looked up with a fallback and each consumer
    * receives value.
    */
   @Override
   public void setProperty(RuntimeFlags flag, long key, Object value) {
      try {
         // flags is read once up front and steers the labelled block below; the zero case runs the
         // comparison and the listener lookup.
         int flags = RuntimeFlags.currentState();
         Object propertyMap = ReflectionAccess.field(-6989599914315967468L, key).get(this);
         Object[] putArgs = ReflectionAccess.args(flag, new ValueHolder(value));
         Method put = ReflectionAccess.method(-7152966690303839930L, key);
         Object previous;
         try {
            previous = put.invoke(propertyMap, putArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         ValueHolder valueHolder = (ValueHolder) previous;
         Object list;
         collect: {
            // list starts as the previous holder and is reassigned below; on the zero-flags path
            // it ends up as the listener list that forEach walks.
            list = valueHolder;
            // Non-zero flags leave the labelled block straight away, skipping both the comparison
            // and the listener lookup.
            if (flags != 0) {
               break collect;
            }
            if (list != null) {
               // Reads the old value out of the previous holder; with no previous holder this step
               // and the comparison are skipped, so the first store for a flag always goes on to
               // notification.
               list = ReflectionAccess.field(-6990136533769189614L, key).get(valueHolder);
               if (flags != 0) {
                  break collect;
               }
               // The comparison receives the old value first and the new one second, from a static
               // method with no receiver. Example: storing the same value twice notifies on the
               // first store only when the comparison reports them equal, while the second store
               // still replaces the holder.
               Object[] equalsArgs = ReflectionAccess.args(list, value);
               Method equals = ReflectionAccess.method(-7180541222528947851L, key);
               boolean unchanged;
               try {
                  unchanged = (Boolean) equals.invoke(null, equalsArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // An unchanged value ends the call here without any callbacks; the fresh holder put
               // above stays in the map.
               if (unchanged) {
                  return;
               }
            }
            // A flag that never had a listener has no entry in the listener map, so the lookup is
            // given a fallback made by a static no-argument factory, and whatever the lookup
            // returns is treated as a List by the forEach below.
            Object listenerMap = ReflectionAccess.field(-6989709492340506217L, key).get(this);
            Object[] fallbackArgs = ReflectionAccess.noArgs();
            Method fallbackFactory = ReflectionAccess.method(-7183669623179044513L, key);
            Object fallback;
            try {
               fallback = fallbackFactory.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] lookupArgs = ReflectionAccess.args(flag, fallback);
            Method lookup = ReflectionAccess.method(-6990018869592609734L, key);
            try {
               list = lookup.invoke(listenerMap, lookupArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         ((List) list).forEach((Consumer<Consumer>) consumer -> {
            try {
               // Each consumer gets the raw value, matching what addListener delivers on
               // subscription. A throwable from one consumer escapes forEach through sneakyThrow,
               // so consumers after it in the list are not called for this value.
               long innerKey = 59837091708012L;
               Object[] acceptArgs = ReflectionAccess.args(value);
               Method accept = ReflectionAccess.method(9013982556242700118L, innerKey);
               try {
                  accept.invoke(consumer, acceptArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the stored value for flag. The ValueHolder found in the property map is passed to a
    * static wrap method, the wrapped result is mapped with ValueHolder::getValue, and a last
    * method is invoked on the mapped result with a single null argument; its return value is what
    * this method hands back. The key parameter only feeds the reflective lookups.
    */
   @Override
   public Object getProperty(RuntimeFlags flag, long key) {
      try {
         Object map = ReflectionAccess.field(7455407711875722653L, key).get(this);
         Object[] getArgs = ReflectionAccess.args(flag);
         Method get = ReflectionAccess.method(7279852313285528060L, key);
         Object found;
         try {
            found = get.invoke(map, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The cast happens before wrapping; a null from the map lookup passes through the cast
         // unchanged.
         Object[] wrapArgs = ReflectionAccess.args((ValueHolder) found);
         Method wrap = ReflectionAccess.method(7364247623440054770L, key);
         Object optional;
         try {
            optional = wrap.invoke(null, wrapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] mapArgs = ReflectionAccess.args((Function<ValueHolder<Object>, Object>) ValueHolder::getValue);
         Method mapValue = ReflectionAccess.method(7364321231574171115L, key);
         Object mapped;
         try {
            mapped = mapValue.invoke(optional, mapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] orElseArgs = ReflectionAccess.args(null);
         Method orElse = ReflectionAccess.method(7455645044522446612L, key);
         try {
            return orElse.invoke(mapped, orElseArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Keeps flag updated with function applied to each value delivered for flag2. One consumer is
    * subscribed on flag2 through a method of this object resolved from key, with key XOR a
    * constant as its key argument. On each delivery it applies function to the input and passes
    * flag, a derived key and the result to another method of this object, in the argument order
    * setProperty takes. The subscription's ResultWrapper is returned as is, so disposing it stops
    * the mapping.
    */
   @Override
   public ResultWrapper addMappedListener(RuntimeFlags flag, RuntimeFlags flag2, Function function, long key) {
      try {
         Object[] subscribeArgs = ReflectionAccess.args(flag2, key ^ 0x3f8e151ac9d5L, (Consumer<Object>) input -> {
            try {
               long innerKey = 8135933184076L;
               // setKey is innerKey XOR a constant, both fixed inside the lambda, so it does not
               // vary with the key given to addMappedListener.
               long setKey = innerKey ^ 0x3732af32d5a1L;
               Object[] applyArgs = ReflectionAccess.args(input);
               Method apply = ReflectionAccess.method(5332082775556828711L, innerKey);
               Object result;
               try {
                  result = apply.invoke(function, applyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] setArgs = ReflectionAccess.args(flag, setKey, result);
               Method setProperty = ReflectionAccess.method(5367245522093287563L, innerKey);
               try {
                  setProperty.invoke(this, setArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method subscribe = ReflectionAccess.method(3880903995755785475L, key);
         try {
            return (ResultWrapper) subscribe.invoke(this, subscribeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Keeps flag equal to biFunction applied to the values of flag2 and flag3. The consumer for
    * flag2 reads flag3 and calls biFunction with the new flag2 value first; the consumer for flag3
    * reads flag2 and also puts the flag2 value first. Either result is written to flag through a
    * method resolved by key, given flag, a derived key and the result. Both subscriptions use the
    * same resolved method and myKey, and the returned ResultWrapper disposes them in subscription
    * order.
    */
   @Override
   public ResultWrapper combineListeners(RuntimeFlags flag, long key, RuntimeFlags flag2, RuntimeFlags flag3, BiFunction biFunction) {
      try {
         long myKey = key ^ 0x70df2a0dfaabL;
         Consumer consumer = first -> {
            try {
               long innerKey = 74564803587571L;
               long getKey = innerKey ^ 0x6dbd4fec0997L;
               long setKey = innerKey ^ 0x73841cfbf01eL;
               Object[] getArgs = ReflectionAccess.args(flag3, getKey);
               Method getProperty = ReflectionAccess.method(8051387623229238069L, innerKey);
               Object second;
               try {
                  second = getProperty.invoke(this, getArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Example: with flag2 just set to 3 and flag3 holding 4, a summing biFunction
               // receives (3, 4) and flag is handed 7.
               Object[] applyArgs = ReflectionAccess.args(first, second);
               Method apply = ReflectionAccess.method(7991492570316477313L, innerKey);
               Object result;
               try {
                  result = apply.invoke(biFunction, applyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] setArgs = ReflectionAccess.args(flag, setKey, result);
               Method setProperty = ReflectionAccess.method(8053295862667021620L, innerKey);
               try {
                  setProperty.invoke(this, setArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
         Consumer consumer2 = second -> {
            try {
               long innerKey = 56153990035875L;
               long getKey = innerKey ^ 0x1d7fe9ed9dc7L;
               long setKey = innerKey ^ 0x346bafa644eL;
               Object[] getArgs = ReflectionAccess.args(flag2, getKey);
               Method getProperty = ReflectionAccess.method(-293799813897535643L, innerKey);
               Object first;
               try {
                  first = getProperty.invoke(this, getArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // The order stays (flag2 value, flag3 value) here as well, so a biFunction that is
               // not symmetric gives consistent results whichever source changed.
               Object[] applyArgs = ReflectionAccess.args(first, second);
               Method apply = ReflectionAccess.method(-380821469008853039L, innerKey);
               Object result;
               try {
                  result = apply.invoke(biFunction, applyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] setArgs = ReflectionAccess.args(flag, setKey, result);
               Method setProperty = ReflectionAccess.method(-318773530958915228L, innerKey);
               try {
                  setProperty.invoke(this, setArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
         Object[] firstArgs = ReflectionAccess.args(flag2, myKey, consumer);
         Method firstSubscribe = ReflectionAccess.method(479055903933193853L, key);
         ResultWrapper resultWrapper1;
         try {
            resultWrapper1 = (ResultWrapper) firstSubscribe.invoke(this, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = ReflectionAccess.args(flag3, myKey, consumer2);
         Method secondSubscribe = ReflectionAccess.method(479055903933193853L, key);
         ResultWrapper resultWrapper2;
         try {
            resultWrapper2 = (ResultWrapper) secondSubscribe.invoke(this, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Disposes in the same order the subscriptions were made: the flag2 one first, then
         // flag3; an exception from the first stops the second.
         return () -> {
            try {
               long innerKey = 61132081191493L;
               Object[] firstDisposeArgs = ReflectionAccess.noArgs();
               Method firstDispose = ReflectionAccess.method(-2787186695459628721L, innerKey);
               try {
                  firstDispose.invoke(resultWrapper1, firstDisposeArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] secondDisposeArgs = ReflectionAccess.noArgs();
               Method secondDispose = ReflectionAccess.method(-2787186695459628721L, innerKey);
               try {
                  secondDispose.invoke(resultWrapper2, secondDisposeArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         };
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds a message with String.format and throws it; no path returns normally. Code 1 selects
    * one format string and an IllegalStateException, any other code a different format string and
    * an IllegalArgumentException. Every string comes from decodeString, and only the low 32 bits
    * of seed take part because of the int casts.
    */
   private static void throwFormattedError(int code) {
      long seed = 131341539133807L;
      // flags decides how the argument array is sized and filled; zero gives two arguments for
      // code 1 and three for any other code.
      int flags = RuntimeFlags.currentState();
      String string;
      switch(code) {
      case 1:
         string = decodeString(-1439148600 + -(char)-487, 1439279670 - (char)-21343, (int)seed);
         break;
      default:
         string = decodeString(-1439148600 + -(char)-486, 1439148600 + (char)-6307, (int)seed);
      }

      // When flags is not zero, n keeps the value of code itself.
      int n = code;
      if (flags == 0) {
         switch(code) {
         case 1:
            n = 2;
            break;
         default:
            n = 3;
         }
      }

      // Example: with flags zero, code 0 gives n = 3, so objs[0], objs[1] and objs[2] are all
      // filled from decodeString before formatting; code 1 gives n = 2 and fills objs[0] and
      // objs[1].
      Object[] objs = new Object[n];
      if (flags == 0) {
         switch(code) {
         case 1:
            objs[0] = decodeString(-1439148600 + -(char)-485, -1439279670 - -(char)-4964, (int)seed);
            break;
         default:
            objs[0] = decodeString(-1439148600 + -(char)-484, -1439148600 + -(char)-5637, (int)seed);
         }
      }

      switch(code) {
      case 1:
         objs[1] = decodeString(-1439148600 + -(char)-483, 1439279670 - (char)-18597, (int)seed);
         break;
      default:
         objs[1] = decodeString(-1439148600 + -(char)-482, 1439279670 - (char)-16906, (int)seed);
         // With non-zero flags the default case overwrites objs[1] using the same decodeString
         // arguments as the code 1 case.
         if (flags != 0) {
            objs[1] = decodeString(-1439148600 + -(char)-483, 1439279670 - (char)-18597, (int)seed);
         }
      }

      switch(code) {
      case 1:
         break;
      default:
         objs[2] = decodeString(-1439148600 + -(char)-480, -1439279670 - -(char)-6366, (int)seed);
      }

      // String.format substitutes the entries of objs into the format string; entries the format
      // does not reference are ignored.
      String message = String.format(string, objs);
      RuntimeException exception;
      // The exception type follows code alone, so the constructor's code 0 always surfaces as an
      // IllegalArgumentException.
      switch(code) {
      case 1:
         exception = new IllegalStateException(message);
         break;
      default:
         exception = new IllegalArgumentException(message);
      }

      throw exception;
   }

   // Unpacks the encoded string table used by decodeString
   static {
      // Seven slots, the same count decodedStrings is given below, so an index valid in one array
      // is valid in the other.
      String[] strings = new String[7];
      int stringCount = 0;
      String packed = "";
      int packedLength = "".length();
      // chunkLength holds the length of the next chunk. The first chunk uses this initial value,
      // '>' which is 62; every later length is the character that sits right before its chunk in
      // packed.
      char chunkLength = '>';
      // Clears stringTable before the unpacking starts.
      setStringTable(null);
      int offset = -1;
      chunks:
      while(true) {
         // seed is the mask for the current source: 124 while reading the first source, switched
         // to 120 for the second.
         int seed = 124;
         offset++;
         // offset is moved past the length character before the substring is taken, so here it
         // always points at the chunk's first character.
         String chunk = packed.substring(offset, offset + chunkLength);
         // Stage -1 marks the first source; once it runs out, stage becomes 0 for the second
         // source, and finishing stage 0 publishes the arrays.
         int stage = -1;
         while(true) {
            int currentStage = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int mask = seed;
            // checkEnd starts true only for chunks longer than one character; a one-character
            // chunk has that character unmasked before the first end test.
            boolean checkEnd = charCount > 1;
            while(true) {
               if (checkEnd) {
                  // index has reached the chunk length, so the chunk is fully unmasked; it is
                  // interned and stored in the next free slot.
                  if (charCount <= index) {
                     String decoded = new String(chars).intern();
                     switch(currentStage) {
                     case 0:
                        strings[stringCount++] = decoded;
                        // Add the chunk length to offset; if input remains, the character there is
                        // the next chunk's length and another chunk is read.
                        if ((offset += chunkLength) < packedLength) {
                           chunkLength = packed.charAt(offset);
                           break;
                        }
                        // Second source used up: the collected strings become encodedStrings and
                        // an empty cache of seven slots is created; this labelled break is the
                        // loop's only normal exit.
                        encodedStrings = strings;
                        decodedStrings = new String[7];
                        break chunks;
                     default:
                        strings[stringCount++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                           chunkLength = packed.charAt(offset);
                           continue chunks;
                        }
                        // First source used up: packed, its length, the next chunk length ('\t',
                        // which is 9) and offset are reset before falling through to the
                        // second-source setup.
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\t';
                        offset = -1;
                        break;
                     }
                     // Second-source setup: mask 120, offset advanced to the chunk start, first
                     // chunk cut with the reset length, and unmasking restarted in stage 0.
                     seed = 120;
                     offset++;
                     chunk = packed.substring(offset, offset + chunkLength);
                     stage = 0;
                     break;
                  }
                  checkEnd = false;
                  continue;
               }
               // Unmask one character by XOR with mask XOR a salt chosen by index % 7, so the salt
               // pattern repeats every seven characters. Example: at index 9, 9 % 7 = 2 selects
               // 55, and the character is XORed with mask ^ 55.
               int keyMask = mask;
               char[] target = chars;
               int position = index;
               while(true) {
                  char original = target[position];
                  int salt;
                  switch(index % 7) {
                  case 0:
                     salt = 37;
                     break;
                  case 1:
                     salt = 50;
                     break;
                  case 2:
                     salt = 55;
                     break;
                  case 3:
                     salt = 81;
                     break;
                  case 4:
                     salt = 93;
                     break;
                  case 5:
                     salt = 10;
                     break;
                  default:
                     salt = 92;
                  }
                  target[position] = (char)(original ^ (keyMask ^ salt));
                  index++;
                  // mask is 124 or 120 here and so never zero, which means each pass unmasks
                  // exactly one character and sets checkEnd so the next pass tests for the end of
                  // the chunk.
                  if (mask != 0) {
                     checkEnd = true;
                     break;
                  }
                  keyMask = mask;
                  target = chars;
                  position = mask;
               }
            }
         }
      }
   }

   /**
    * Stores the given array reference without copying, so later changes to that array are visible
    * through getStringTable.
    */
   public static void setStringTable(String[] array) {
      stringTable = array;
   }

   /**
    * Returns the same array instance last passed to setStringTable; the static initializer leaves
    * it null.
    */
   public static String[] getStringTable() {
      return stringTable;
   }

   /**
    * Returns its argument unchanged, so the catch blocks that call it rethrow the very exception
    * object they caught.
    */
   private static IllegalArgumentException unwrapIllegalArgument(IllegalArgumentException object) {
      return object;
   }

   // Decodes the string in the slot derived from id and seed, caching the result
   private static String decodeString(int id, int key, int seed) {
      // The slot mixes id and seed with a constant and keeps the low 16 bits; the result has to
      // fall within the seven-entry arrays for the lookups below to succeed.
      int slot = (id ^ seed ^ 0xffff9ec1) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] obfChars = encodedStrings[slot].toCharArray();
         int tableKey;
         // The low byte of the first encoded character selects tableKey from a fixed table, cases
         // 0 to 254 with the default covering 255; both running keys below start from it.
         switch (obfChars[0] & 255) {
            case 0:
               tableKey = 211;
               break;
            case 1:
               tableKey = 91;
               break;
            case 2:
               tableKey = 120;
               break;
            case 3:
               tableKey = 229;
               break;
            case 4:
               tableKey = 141;
               break;
            case 5:
               tableKey = 95;
               break;
            case 6:
               tableKey = 104;
               break;
            case 7:
               tableKey = 209;
               break;
            case 8:
               tableKey = 131;
               break;
            case 9:
               tableKey = 242;
               break;
            case 10:
               tableKey = 112;
               break;
            case 11:
               tableKey = 137;
               break;
            case 12:
               tableKey = 168;
               break;
            case 13:
               tableKey = 93;
               break;
            case 14:
               tableKey = 37;
               break;
            case 15:
               tableKey = 190;
               break;
            case 16:
               tableKey = 148;
               break;
            case 17:
               tableKey = 101;
               break;
            case 18:
               tableKey = 85;
               break;
            case 19:
               tableKey = 174;
               break;
            case 20:
               tableKey = 231;
               break;
            case 21:
               tableKey = 178;
               break;
            case 22:
               tableKey = 193;
               break;
            case 23:
               tableKey = 94;
               break;
            case 24:
               tableKey = 170;
               break;
            case 25:
               tableKey = 96;
               break;
            case 26:
               tableKey = 254;
               break;
            case 27:
               tableKey = 189;
               break;
            case 28:
               tableKey = 126;
               break;
            case 29:
               tableKey = 29;
               break;
            case 30:
               tableKey = 60;
               break;
            case 31:
               tableKey = 17;
               break;
            case 32:
               tableKey = 4;
               break;
            case 33:
               tableKey = 2;
               break;
            case 34:
               tableKey = 236;
               break;
            case 35:
               tableKey = 65;
               break;
            case 36:
               tableKey = 180;
               break;
            case 37:
               tableKey = 197;
               break;
            case 38:
               tableKey = 191;
               break;
            case 39:
               tableKey = 225;
               break;
            case 40:
               tableKey = 252;
               break;
            case 41:
               tableKey = 166;
               break;
            case 42:
               tableKey = 98;
               break;
            case 43:
               tableKey = 248;
               break;
            case 44:
               tableKey = 5;
               break;
            case 45:
               tableKey = 106;
               break;
            case 46:
               tableKey = 147;
               break;
            case 47:
               tableKey = 173;
               break;
            case 48:
               tableKey = 19;
               break;
            case 49:
               tableKey = 183;
               break;
            case 50:
               tableKey = 188;
               break;
            case 51:
               tableKey = 78;
               break;
            case 52:
               tableKey = 123;
               break;
            case 53:
               tableKey = 199;
               break;
            case 54:
               tableKey = 223;
               break;
            case 55:
               tableKey = 9;
               break;
            case 56:
               tableKey = 30;
               break;
            case 57:
               tableKey = 18;
               break;
            case 58:
               tableKey = 56;
               break;
            case 59:
               tableKey = 114;
               break;
            case 60:
               tableKey = 165;
               break;
            case 61:
               tableKey = 158;
               break;
            case 62:
               tableKey = 55;
               break;
            case 63:
               tableKey = 82;
               break;
            case 64:
               tableKey = 92;
               break;
            case 65:
               tableKey = 226;
               break;
            case 66:
               tableKey = 161;
               break;
            case 67:
               tableKey = 39;
               break;
            case 68:
               tableKey = 58;
               break;
            case 69:
               tableKey = 157;
               break;
            case 70:
               tableKey = 99;
               break;
            case 71:
               tableKey = 88;
               break;
            case 72:
               tableKey = 102;
               break;
            case 73:
               tableKey = 253;
               break;
            case 74:
               tableKey = 33;
               break;
            case 75:
               tableKey = 128;
               break;
            case 76:
               tableKey = 64;
               break;
            case 77:
               tableKey = 119;
               break;
            case 78:
               tableKey = 32;
               break;
            case 79:
               tableKey = 218;
               break;
            case 80:
               tableKey = 206;
               break;
            case 81:
               tableKey = 53;
               break;
            case 82:
               tableKey = 251;
               break;
            case 83:
               tableKey = 232;
               break;
            case 84:
               tableKey = 146;
               break;
            case 85:
               tableKey = 130;
               break;
            case 86:
               tableKey = 35;
               break;
            case 87:
               tableKey = 245;
               break;
            case 88:
               tableKey = 155;
               break;
            case 89:
               tableKey = 164;
               break;
            case 90:
               tableKey = 133;
               break;
            case 91:
               tableKey = 205;
               break;
            case 92:
               tableKey = 135;
               break;
            case 93:
               tableKey = 67;
               break;
            case 94:
               tableKey = 207;
               break;
            case 95:
               tableKey = 118;
               break;
            case 96:
               tableKey = 230;
               break;
            case 97:
               tableKey = 153;
               break;
            case 98:
               tableKey = 195;
               break;
            case 99:
               tableKey = 138;
               break;
            case 100:
               tableKey = 227;
               break;
            case 101:
               tableKey = 250;
               break;
            case 102:
               tableKey = 59;
               break;
            case 103:
               tableKey = 14;
               break;
            case 104:
               tableKey = 21;
               break;
            case 105:
               tableKey = 150;
               break;
            case 106:
               tableKey = 97;
               break;
            case 107:
               tableKey = 107;
               break;
            case 108:
               tableKey = 202;
               break;
            case 109:
               tableKey = 24;
               break;
            case 110:
               tableKey = 51;
               break;
            case 111:
               tableKey = 124;
               break;
            case 112:
               tableKey = 235;
               break;
            case 113:
               tableKey = 62;
               break;
            case 114:
               tableKey = 220;
               break;
            case 115:
               tableKey = 72;
               break;
            case 116:
               tableKey = 113;
               break;
            case 117:
               tableKey = 86;
               break;
            case 118:
               tableKey = 27;
               break;
            case 119:
               tableKey = 90;
               break;
            case 120:
               tableKey = 100;
               break;
            case 121:
               tableKey = 84;
               break;
            case 122:
               tableKey = 246;
               break;
            case 123:
               tableKey = 255;
               break;
            case 124:
               tableKey = 69;
               break;
            case 125:
               tableKey = 233;
               break;
            case 126:
               tableKey = 25;
               break;
            case 127:
               tableKey = 177;
               break;
            case 128:
               tableKey = 68;
               break;
            case 129:
               tableKey = 75;
               break;
            case 130:
               tableKey = 216;
               break;
            case 131:
               tableKey = 210;
               break;
            case 132:
               tableKey = 142;
               break;
            case 133:
               tableKey = 140;
               break;
            case 134:
               tableKey = 40;
               break;
            case 135:
               tableKey = 213;
               break;
            case 136:
               tableKey = 192;
               break;
            case 137:
               tableKey = 144;
               break;
            case 138:
               tableKey = 22;
               break;
            case 139:
               tableKey = 57;
               break;
            case 140:
               tableKey = 105;
               break;
            case 141:
               tableKey = 108;
               break;
            case 142:
               tableKey = 71;
               break;
            case 143:
               tableKey = 154;
               break;
            case 144:
               tableKey = 237;
               break;
            case 145:
               tableKey = 240;
               break;
            case 146:
               tableKey = 219;
               break;
            case 147:
               tableKey = 175;
               break;
            case 148:
               tableKey = 238;
               break;
            case 149:
               tableKey = 0;
               break;
            case 150:
               tableKey = 129;
               break;
            case 151:
               tableKey = 149;
               break;
            case 152:
               tableKey = 52;
               break;
            case 153:
               tableKey = 36;
               break;
            case 154:
               tableKey = 1;
               break;
            case 155:
               tableKey = 185;
               break;
            case 156:
               tableKey = 73;
               break;
            case 157:
               tableKey = 152;
               break;
            case 158:
               tableKey = 50;
               break;
            case 159:
               tableKey = 70;
               break;
            case 160:
               tableKey = 26;
               break;
            case 161:
               tableKey = 66;
               break;
            case 162:
               tableKey = 172;
               break;
            case 163:
               tableKey = 203;
               break;
            case 164:
               tableKey = 117;
               break;
            case 165:
               tableKey = 143;
               break;
            case 166:
               tableKey = 3;
               break;
            case 167:
               tableKey = 127;
               break;
            case 168:
               tableKey = 136;
               break;
            case 169:
               tableKey = 214;
               break;
            case 170:
               tableKey = 41;
               break;
            case 171:
               tableKey = 63;
               break;
            case 172:
               tableKey = 45;
               break;
            case 173:
               tableKey = 176;
               break;
            case 174:
               tableKey = 249;
               break;
            case 175:
               tableKey = 38;
               break;
            case 176:
               tableKey = 10;
               break;
            case 177:
               tableKey = 54;
               break;
            case 178:
               tableKey = 167;
               break;
            case 179:
               tableKey = 7;
               break;
            case 180:
               tableKey = 47;
               break;
            case 181:
               tableKey = 244;
               break;
            case 182:
               tableKey = 31;
               break;
            case 183:
               tableKey = 241;
               break;
            case 184:
               tableKey = 234;
               break;
            case 185:
               tableKey = 125;
               break;
            case 186:
               tableKey = 217;
               break;
            case 187:
               tableKey = 181;
               break;
            case 188:
               tableKey = 13;
               break;
            case 189:
               tableKey = 83;
               break;
            case 190:
               tableKey = 221;
               break;
            case 191:
               tableKey = 201;
               break;
            case 192:
               tableKey = 212;
               break;
            case 193:
               tableKey = 196;
               break;
            case 194:
               tableKey = 76;
               break;
            case 195:
               tableKey = 122;
               break;
            case 196:
               tableKey = 163;
               break;
            case 197:
               tableKey = 20;
               break;
            case 198:
               tableKey = 239;
               break;
            case 199:
               tableKey = 224;
               break;
            case 200:
               tableKey = 44;
               break;
            case 201:
               tableKey = 200;
               break;
            case 202:
               tableKey = 228;
               break;
            case 203:
               tableKey = 145;
               break;
            case 204:
               tableKey = 182;
               break;
            case 205:
               tableKey = 89;
               break;
            case 206:
               tableKey = 198;
               break;
            case 207:
               tableKey = 80;
               break;
            case 208:
               tableKey = 110;
               break;
            case 209:
               tableKey = 179;
               break;
            case 210:
               tableKey = 109;
               break;
            case 211:
               tableKey = 162;
               break;
            case 212:
               tableKey = 139;
               break;
            case 213:
               tableKey = 171;
               break;
            case 214:
               tableKey = 132;
               break;
            case 215:
               tableKey = 187;
               break;
            case 216:
               tableKey = 134;
               break;
            case 217:
               tableKey = 247;
               break;
            case 218:
               tableKey = 23;
               break;
            case 219:
               tableKey = 215;
               break;
            case 220:
               tableKey = 186;
               break;
            case 221:
               tableKey = 16;
               break;
            case 222:
               tableKey = 204;
               break;
            case 223:
               tableKey = 77;
               break;
            case 224:
               tableKey = 8;
               break;
            case 225:
               tableKey = 184;
               break;
            case 226:
               tableKey = 121;
               break;
            case 227:
               tableKey = 151;
               break;
            case 228:
               tableKey = 34;
               break;
            case 229:
               tableKey = 28;
               break;
            case 230:
               tableKey = 49;
               break;
            case 231:
               tableKey = 208;
               break;
            case 232:
               tableKey = 12;
               break;
            case 233:
               tableKey = 169;
               break;
            case 234:
               tableKey = 111;
               break;
            case 235:
               tableKey = 194;
               break;
            case 236:
               tableKey = 81;
               break;
            case 237:
               tableKey = 42;
               break;
            case 238:
               tableKey = 116;
               break;
            case 239:
               tableKey = 11;
               break;
            case 240:
               tableKey = 115;
               break;
            case 241:
               tableKey = 243;
               break;
            case 242:
               tableKey = 15;
               break;
            case 243:
               tableKey = 156;
               break;
            case 244:
               tableKey = 43;
               break;
            case 245:
               tableKey = 48;
               break;
            case 246:
               tableKey = 160;
               break;
            case 247:
               tableKey = 159;
               break;
            case 248:
               tableKey = 61;
               break;
            case 249:
               tableKey = 46;
               break;
            case 250:
               tableKey = 74;
               break;
            case 251:
               tableKey = 87;
               break;
            case 252:
               tableKey = 103;
               break;
            case 253:
               tableKey = 79;
               break;
            case 254:
               tableKey = 222;
               break;
            default:
               tableKey = 6;
         }

         // mixed joins the key and seed arguments; its low byte seeds the key for even positions
         // and its second byte the key for odd positions.
         int mixed = key ^ seed;
         // The subtraction is wrapped into 0 to 255: a low byte of 10 with tableKey 20 gives -10,
         // and adding 256 makes 246.
         int evenKey = (mixed & 255) - tableKey;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // (mixed & 0xffff) >>> 8 extracts bits 8 to 15, so 0x1234 gives 0x12, that is 18, before
         // tableKey is subtracted with the same wraparound.
         int oddKey = ((mixed & '\uffff') >>> 8) - tableKey;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Positions alternate between the two keys, starting with index 0. After each XOR the key
         // just used is rotated right by 3 within 8 bits and XORed with the decoded character, so
         // each output depends on all earlier ones of the same parity. Example: a key of 1 rotates
         // to (1 >>> 3) | (1 << 5) = 32 before that XOR.
         for(int index = 0; index < obfChars.length; ++index) {
            char original = obfChars[index];
            if (index % 2 == 0) {
               obfChars[index] = (char)(original ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ obfChars[index]) & 255;
            } else {
               obfChars[index] = (char)(original ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ obfChars[index]) & 255;
            }
         }

         // Interning and caching mean later calls for the same slot return the identical String
         // without decoding again.
         decodedStrings[slot] = new String(obfChars).intern();
      }
      return decodedStrings[slot];
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no runtime check happens and a checked exception
      // leaves unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e)
      // even though this line always throws.
      throw (T) thrown;
   }

}
