package com.intellij.ide.codeWithMe.ui;

/** The model of a session card: participants, selection and browser links. */
public interface MethodHandlerC extends EventHandler {
  void dispatch(long key);

  void forwardCall(char keyHigh, int keyMid, int keyLow);

  void syncState(long key);

  void openBrowser(char keyHigh, int keyMid, int keyLow);

  void openLink(long key);
}
