// Stand-in for the host IDE platform: UI helpers.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Font;
import javax.swing.UIManager;

public final class UIUtil {
  private UIUtil() {
  }

  /** The index of the mnemonic character marked by '&' or '_' (the marker removed), or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    int i = text.indexOf('&');
    if (i < 0) i = text.indexOf('_');
    return i >= 0 && i < text.length() - 1 ? i : -1;
  }

  /** The text without its mnemonic marker. */
  public static String removeMnemonic(String text) {
    int i = getDisplayMnemonicIndex(text);
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }

  /** Marks a component shown elsewhere (on a client) as showing, or not. */
  public static void markAsShowing(javax.swing.JComponent component, boolean value) {
    component.putClientProperty("UIUtil.markAsShowing", value ? Boolean.TRUE : null);
  }

  /** Gives a component a parent it is not added to (for lookups up the tree). */
  public static void setFosterParent(javax.swing.JComponent component, java.awt.Component parent) {
    component.putClientProperty("UIUtil.fosterParent", parent);
  }

  /** Whether the current look and feel is a dark one. */
  public static boolean isUnderDarcula() {
    Color background = UIManager.getColor("Panel.background");
    return background != null && (background.getRed() + background.getGreen() + background.getBlue()) / 3 < 128;
  }

  public static Color getLabelDisabledForeground() {
    Color color = UIManager.getColor("Label.disabledForeground");
    return color != null ? color : Color.gray;
  }


  /** A CSS rule for the body with this font, text colour, link colour and (if any) list-bullet image. */
  public static String getCssFontDeclaration(Font font, Color fgColor, Color linkColor, String liImg) {
    StringBuilder css = new StringBuilder("<style>body { font-family: ").append(font.getFamily())
      .append("; font-size: ").append(font.getSize()).append("pt;");
    if (fgColor != null) css.append(" color: ").append(toHtml(fgColor)).append(';');
    css.append(" }");
    if (linkColor != null) css.append(" a { color: ").append(toHtml(linkColor)).append("; }");
    if (liImg != null) css.append(" ul { list-style-image: url('").append(liImg).append("'); }");
    return css.append("</style>").toString();
  }

  private static String toHtml(Color color) {
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    component.setCursor(cursor);
  }

  /** The colour with its alpha set to {@code alpha} (0..255). */
  public static Color toAlpha(Color color, int alpha) {
    Color c = color != null ? color : Color.black;
    return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
  }

  /** Lays out the component and all its descendants now. */
  public static void layoutRecursively(java.awt.Component component) {
    component.doLayout();
    if (component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)component).getComponents()) layoutRecursively(child);
    }
  }

  /** The font itself: the stand-in has no fallback fonts. */
  public static Font getFontWithFallback(Font font) {
    return font;
  }

  /** Walks a component and its descendants. */
  public static com.intellij.util.containers.JBTreeTraverser<java.awt.Component> uiTraverser(java.awt.Component root) {
    return new com.intellij.util.containers.JBTreeTraverser<>(root, c ->
      c instanceof java.awt.Container ? java.util.Arrays.asList(((java.awt.Container)c).getComponents()) : java.util.List.of());
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    EdtInvocationManager.invokeLaterIfNeeded(runnable);
  }

  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    EdtInvocationManager.invokeAndWaitIfNeeded(runnable);
  }
}
