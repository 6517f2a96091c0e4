package com.intellij.ide.V.Q.V;

import java.util.concurrent.CompletionStage;

/** The licence dialog flow: its main action, card navigation and messages. */
public interface VV {
  CompletionStage<Void> H();

  void Q();

  void P();

  void m();

  void B(long key);

  void j();

  void h(char keyHigh, int keyMid, int keyLow);

  void f(long key);
}
