package com.intellij.ide.cards;

import javax.swing.JPanel;

/** A titled section of a card, made by a factory. */
public class BannerSection extends JPanel {
}
