package com.jetbrains.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/** An SSL socket that passes every call on to the socket it wraps. */
public class SslSocketWrapper extends SSLSocket {
  private final SSLSocket socket;

  public SslSocketWrapper(SSLSocket socket, ThrowingSupplier<SSLSocket, Throwable> source, long key, boolean secure) {
    this.socket = socket;
  }

  @Override public String[] getSupportedCipherSuites() { return socket.getSupportedCipherSuites(); }
  @Override public String[] getEnabledCipherSuites() { return socket.getEnabledCipherSuites(); }
  @Override public void setEnabledCipherSuites(String[] suites) { socket.setEnabledCipherSuites(suites); }
  @Override public String[] getSupportedProtocols() { return socket.getSupportedProtocols(); }
  @Override public String[] getEnabledProtocols() { return socket.getEnabledProtocols(); }
  @Override public void setEnabledProtocols(String[] protocols) { socket.setEnabledProtocols(protocols); }
  @Override public SSLSession getSession() { return socket.getSession(); }
  @Override public void addHandshakeCompletedListener(HandshakeCompletedListener l) { socket.addHandshakeCompletedListener(l); }
  @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener l) { socket.removeHandshakeCompletedListener(l); }
  @Override public void startHandshake() throws IOException { socket.startHandshake(); }
  @Override public void setUseClientMode(boolean mode) { socket.setUseClientMode(mode); }
  @Override public boolean getUseClientMode() { return socket.getUseClientMode(); }
  @Override public void setNeedClientAuth(boolean need) { socket.setNeedClientAuth(need); }
  @Override public boolean getNeedClientAuth() { return socket.getNeedClientAuth(); }
  @Override public void setWantClientAuth(boolean want) { socket.setWantClientAuth(want); }
  @Override public boolean getWantClientAuth() { return socket.getWantClientAuth(); }
  @Override public void setEnableSessionCreation(boolean flag) { socket.setEnableSessionCreation(flag); }
  @Override public boolean getEnableSessionCreation() { return socket.getEnableSessionCreation(); }
  @Override public void connect(SocketAddress endpoint, int timeout) throws IOException { socket.connect(endpoint, timeout); }
  @Override public InetAddress getInetAddress() { return socket.getInetAddress(); }
  @Override public int getPort() { return socket.getPort(); }
  @Override public boolean isConnected() { return socket.isConnected(); }
  @Override public boolean isClosed() { return socket.isClosed(); }
  @Override public InputStream getInputStream() throws IOException { return socket.getInputStream(); }
  @Override public OutputStream getOutputStream() throws IOException { return socket.getOutputStream(); }
  @Override public void setSoTimeout(int timeout) throws SocketException { socket.setSoTimeout(timeout); }
  @Override public void close() throws IOException { socket.close(); }
}
