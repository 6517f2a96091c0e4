// Stand-in for the host IDE platform: style sheets for HTML panes.
package com.intellij.util.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  public static StyleSheet getDefaultStyleSheet() {
    StyleSheet sheet = new StyleSheet();
    sheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
    return sheet;
  }

  /** Parses a style sheet given as CSS text. */
  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    sheet.addRule(css);
    return sheet;
  }

  public static StyleSheet loadStyleSheet(URL url) throws IOException {
    StyleSheet sheet = new StyleSheet();
    try (InputStream in = url.openStream()) {
      sheet.loadRules(new InputStreamReader(in, StandardCharsets.UTF_8), url);
    }
    return sheet;
  }
}
