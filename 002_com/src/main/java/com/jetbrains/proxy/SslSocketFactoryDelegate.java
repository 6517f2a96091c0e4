/*
 * Wraps another SSLSocketFactory and forwards every request to it. Cipher suite queries read the
 * delegate through ReflectionAccess and return its answer. Each socket-creating override packs the
 * delegate call into a ThrowingSupplier and passes it, with a key derived from a local constant,
 * to a method looked up through ReflectionAccess and invoked on this instance. wrapSocket runs
 * such a supplier and wraps fresh, unconnected SSLSockets in SslSocketWrapper.
 * createSocket(String, int) first tries each resolved address of the host and only then falls back
 * to the delegate.
 */
package com.jetbrains.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

class SslSocketFactoryDelegate extends SSLSocketFactory {
  /**
   * Every method reads this field through ReflectionAccess rather than directly.
   */
  private final SSLSocketFactory delegate;
  private final boolean secure;

  SslSocketFactoryDelegate(SSLSocketFactory delegate, boolean secure) {
    this.delegate = delegate;
    this.secure = secure;
  }

  @Override
  public String[] getDefaultCipherSuites() {
    try {
      // Suites come straight from the delegate, with no filtering in this class.
      return ((SSLSocketFactory) ReflectionAccess.field(-2370549668684649169L, 50173465647714L)
          .get(this)).getDefaultCipherSuites();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String[] getSupportedCipherSuites() {
    try {
      return ((SSLSocketFactory) ReflectionAccess.field(-2842546578714744136L, 16429559438837L)
          .get(this)).getSupportedCipherSuites();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(Socket s, InputStream consumed, boolean autoClose) throws IOException {
    try {
      long key = 102297685946860L;
      // The lambda delays the delegate call, so the invoked method decides when the layered socket
      // is created, and it rereads the delegate field each time it runs.
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(7850380130941017799L, 25434406218122L).get(this))
              .createSocket(s, consumed, autoClose), key ^ 0x27a9fe02dd97L);
      Method method = ReflectionAccess.method(8402393844852491761L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
    try {
      long key = 31940805194427L;
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(-8998111082673409771L, 133761581155928L).get(this))
              .createSocket(s, host, port, autoClose), key ^ 0x67af3b615ec0L);
      Method method = ReflectionAccess.method(-591083527274035546L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket() throws IOException {
    try {
      long key = 90196378875079L;
      // A method reference evaluates its receiver immediately, so here the delegate field is read
      // once, before the supplier is handed on, unlike the lambdas in the other overloads.
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, ?>)
          ((SSLSocketFactory) ReflectionAccess.field(8196377647348319114L, key).get(this))::createSocket,
          key ^ 0x28ab8c26d8bcL);
      Method method = ReflectionAccess.method(8192122133895741658L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    try {
      long key = 111282070662445L;
      // Two keys come from the same constant: one goes to the address resolver, the other to the
      // fallback delegate call.
      long resolveKey = key ^ 0x7421306bdb7L;
      long wrapKey = key ^ 0x1f9617730156L;
      SessionContext[] guard = SessionContexts.current();
      // try the resolved addresses one by one before falling back to the delegate
      try {
        Set<String> addresses = new HashSet<>();
        // The resolver receives the host, its key and a boolean field of this instance, and is
        // invoked statically.
        Object[] resolveArgs = ReflectionAccess.args(host, resolveKey,
            ReflectionAccess.field(-6315693305070720123L, key).getBoolean(this));
        Method resolve = ReflectionAccess.method(-6220858008573144530L, key);
        Iterable resolved;
        try {
          resolved = (Iterable) resolve.invoke(null, resolveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Iterator iterator = resolved.iterator();
        while (true) {
          Object next = iterator;
          if (guard == null) {
            if (!iterator.hasNext()) {
              break;
            }
            next = iterator.next();
          }
          InetAddress address = (InetAddress) next;
          if (!addresses.add(address.getHostAddress()) && guard == null) {
            break;
          }
          // The first address that connects returns its socket; with no guard, an IOException
          // moves on to the next address, and with a guard it ends the attempts.
          try {
            Object[] socketArgs = ReflectionAccess.args(address, port);
            Method connect = ReflectionAccess.method(-6315457976100090202L, key);
            try {
              return (Socket) connect.invoke(this, socketArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IOException e) {
            if (guard != null) {
              break;
            }
          }
        }
      } catch (Throwable ignored) {
      }
      // The fallback asks the delegate for a socket to the host name itself, not to a resolved
      // address.
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(-8156466888150352645L, 97406732897206L).get(this))
              .createSocket(host, port), wrapKey);
      Method method = ReflectionAccess.method(-6315607362251171536L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
    try {
      long key = 34501250242040L;
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(-6288639789689611633L, 126912912469442L).get(this))
              .createSocket(host, port, localHost, localPort), key ^ 0x65c305fa7983L);
      Method method = ReflectionAccess.method(-3418497349211381275L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    try {
      long key = 84126194757078L;
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(4902535595487147580L, 138697437692273L).get(this))
              .createSocket(host, port), key ^ 0x3620d0cdc1adL);
      Method method = ReflectionAccess.method(7539409669246392779L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    try {
      long key = 41327619814910L;
      Object[] args = ReflectionAccess.args((ThrowingSupplier<Socket, Throwable>) () ->
          ((SSLSocketFactory) ReflectionAccess.field(5675693935793683697L, 50111412128700L).get(this))
              .createSocket(address, port, localAddress, localPort), key ^ 0x5f35a1209985L);
      Method method = ReflectionAccess.method(3497383981400113635L, key);
      try {
        return (Socket) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs creator through a looked-up method with no arguments, then decides whether the resulting
   * socket is returned as is or wrapped.
   */
  private Socket wrapSocket(ThrowingSupplier creator, long key) throws IOException {
    try {
      long wrapperKey = key ^ 0x72d565641be6L;
      SessionContext[] guard = SessionContexts.current();
      Object[] noArgs = ReflectionAccess.noArgs();
      Method create = ReflectionAccess.method(-6265447596497945718L, key);
      Object created;
      try {
        created = create.invoke(creator, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Socket socket = (Socket) created;
      // With a non-null guard the created socket is returned unwrapped, without any of the checks
      // below.
      if (guard != null) {
        return socket;
      }
      // Plain sockets are never wrapped, since SslSocketWrapper takes an SSLSocket.
      if (!(socket instanceof SSLSocket)) {
        return socket;
      }
      SSLSocket sslSocket = (SSLSocket) socket;
      // only sockets that are still unused get wrapped
      if (sslSocket.isConnected()) {
        return socket;
      }
      if (sslSocket.isBound()) {
        return socket;
      }
      if (sslSocket.isClosed()) {
        return socket;
      }
      // The wrapper gets the fresh socket, a supplier that runs creator again through another
      // looked-up method to produce a further SSLSocket, a derived key and a boolean field of this
      // instance.
      return new SslSocketWrapper(sslSocket, () -> {
        long supplierKey = 9460947652862L;
        Object[] supplierArgs = ReflectionAccess.noArgs();
        Method supply = ReflectionAccess.method(-7671360099172022513L, supplierKey);
        Object supplied;
        try {
          supplied = supply.invoke(creator, supplierArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (SSLSocket) supplied;
      }, wrapperKey, ReflectionAccess.field(-6265569275411338541L, key).getBoolean(this));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rethrows any Throwable undeclared, so the IOException-declaring overrides can pass checked
   * exceptions through.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
