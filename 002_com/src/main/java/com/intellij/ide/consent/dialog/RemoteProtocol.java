/*
 * Declares a remote messaging interface, plus a default invokeRemote that chains three methods
 * looked up reflectively from one key. invokeRemote derives its arguments from that key, calls two
 * of the looked-up methods on this implementation in order, and then passes the second call's
 * result to the third method, called on target2.
 */
package com.intellij.ide.consent.dialog;

import com.intellij.ide.remote2.ConsentNode;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.proxy.handler.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteProtocol {
  void dispatch(long key, Handler handler);

  void sendStatus(char type,
                  @Nullable boolean flag,
                  int first,
                  int second,
                  @Nullable String text);

  void sendSignal(char type, int first, int second);

  @NotNull CompletableFuture requestFuture(long invocationId);

  CardType getResult(long invocationId);

  void update(long key, Listener listener);

  void process(Listener listener, long key);

  void sendTo(char type, int first, Target2 target2, int second);

  default void invokeRemote(Target2 target2, long key) {
    try {
      // The scrambled key is split into the char and int arguments of the first reflective call.
      long scrambled = key ^ 0x49238480c297L;
      int high = (int)(scrambled >>> 48);
      // Bits are taken from the top down: high gets the top 16 bits, middle the next 32 and low
      // the bottom 16, so a scrambled value of 0x0001_00000002_0003 gives 1, 2 and 3.
      int middle = (int)(scrambled << 16 >>> 32);
      int low = (int)(scrambled << 48 >>> 48);
      long derivedKey = key ^ 0x2d28715838afL;
      Object[] firstArgs = ReflectionAccess.args((char)high, middle, target2, low);
      Method method2 = ReflectionAccess.findMethod(6177407507638424763L, key);
      try {
        method2.invoke(this, firstArgs);
      } catch (InvocationTargetException exception) {
        // Unwrapping makes callers see the invoked method's own throwable instead of the
        // reflection wrapper.
        throw exception.getTargetException();
      }
      Object[] secondArgs = ReflectionAccess.args(derivedKey);
      Method method1 = ReflectionAccess.findMethod(6183337503854900417L, key);
      Object consentNode;
      try {
        // The returned object is passed unchanged as the only argument of the third call.
        consentNode = method1.invoke(this, secondArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] thirdArgs = ReflectionAccess.args(consentNode);
      Method method0 = ReflectionAccess.findMethod(6093371661421319720L, key);
      try {
        method0.invoke(target2, thirdArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable thrown) {
      // Checked and unchecked throwables alike are rethrown as they are, without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  void forward(char type, int size, Target2 target2, int first);

  @NotNull ConsentNode openSession(long invocationId);

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
