package com.intellij.ide.consent.dialog;

import com.intellij.ide.remote.ConsentContext;
import com.intellij.ide.remote.ConsentRequest;
import com.intellij.ide.remote2.ConsentNode;
import com.jetbrains.proxy.handler.Handler;
import java.util.concurrent.CompletableFuture;

/** The consent protocol of one request: the status it was sent and the future the dialogs wait on. */
public final class ConsentPanel implements RemoteProtocol {
  private final CompletableFuture<Object> future = new CompletableFuture<>();
  private volatile String status;

  public ConsentPanel(ConsentContext context, ConsentRequest request) {
  }

  @Override
  public void dispatch(long key, Handler handler) {
  }

  @Override
  public void sendStatus(char type, boolean flag, int first, int second, String text) {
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
    return null;
  }

  @Override
  public void update(long key, Listener listener) {
  }

  @Override
  public void process(Listener listener, long key) {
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
    return null;
  }
}
