package com.intellij.ide.V.Q.V;

import com.intellij.ide.codeWithMe.ui.EventHandler;
/** A card of the licence dialog: a handler of its own properties. */
public abstract class VN implements EventHandler {
}
