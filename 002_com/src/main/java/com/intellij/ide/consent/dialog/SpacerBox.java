package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBBox;

/** An empty box that keeps a gap in the login screen. */
final class SpacerBox extends JBBox {
  SpacerBox(int axis) {
    super(axis);
  }
}
