package com.intellij.ide.remote;

/** Checks a licence server response, or the failure that came instead; true when it is accepted. */
@FunctionalInterface
public interface ResponseHandler<R> {
  boolean handle(R response, Object cause);
}
