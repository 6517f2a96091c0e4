package com.intellij.ide.remote2;

import javax.swing.JLabel;

/** The expand/collapse arrow of the subscription panel. */
public class ArrowLabel extends JLabel {
}
