package app.render;

import java.awt.Color;

/** The data an edge carries: its colour and label text. */
public class Page {
  /** Obfuscator flags; always false. */
  public static boolean DEBUG, alternateFlow;
  public Color color = Color.BLACK;
  public String text = "";

  public Page createCopy() { Page p = new Page(); p.color = color; p.text = text; return p; }
}
