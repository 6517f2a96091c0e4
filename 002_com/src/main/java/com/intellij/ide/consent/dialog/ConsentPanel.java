package com.intellij.ide.consent.dialog;

import com.intellij.ide.remote.ConsentContext;
import com.intellij.ide.remote.ConsentRequest;
import com.intellij.ide.remote2.ConsentNode;
import com.jetbrains.proxy.handler.Handler;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/** The consent protocol of one request: its state, listeners, result card and the future the dialogs wait on. */
public final class ConsentPanel implements RemoteProtocol {
  private final ConsentContext context;
  private final ConsentRequest request;
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private final CompletableFuture<Object> future = new CompletableFuture<>();
  private volatile Handler handler;
  private volatile CardType result;
  private volatile String status;
  private volatile boolean accepted;
  private volatile ConsentNode session;

  public ConsentPanel(ConsentContext context, ConsentRequest request) {
    this.context = context;
    this.request = request;
  }

  @Override
  public void dispatch(long key, Handler handler) {
    this.handler = handler;
  }

  @Override
  public void sendStatus(char type, boolean flag, int first, int second, String text) {
    accepted = flag;
    status = text;
  }

  @Override
  public void sendSignal(char type, int first, int second) {
    future.complete(status);
  }

  @Override
  public CompletableFuture requestFuture(long invocationId) {
    return future;
  }

  @Override
  public CardType getResult(long invocationId) {
    return result;
  }

  @Override
  public void update(long key, Listener listener) {
    listeners.add(listener);
  }

  @Override
  public void process(Listener listener, long key) {
    listeners.remove(listener);
  }

  @Override
  public void sendTo(char type, int first, Target2 target2, int second) {
    invokeRemote(target2, (long) type << 48 | (long) first << 32 >>> 16 | (long) second << 48 >>> 48);
  }

  @Override
  public void forward(char type, int size, Target2 target2, int first) {
    invokeRemote(target2, (long) type << 48 | (long) size << 32 >>> 16 | (long) first << 48 >>> 48);
  }

  @Override
  public ConsentNode openSession(long invocationId) {
    return session;
  }
}
