// Stand-in for the host IDE platform: the HTTP proxy settings: the JVM proxy properties, edited in a small dialog.
package com.intellij.util.net;

import java.awt.GridLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  /** Lets the user edit the proxy host and port; true if they were changed. */
  public static boolean editConfigurable(JComponent parent) {
    JTextField host = new JTextField(System.getProperty("http.proxyHost", ""), 20);
    JTextField port = new JTextField(System.getProperty("http.proxyPort", ""), 6);
    JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
    panel.add(new JLabel("Host:"));
    panel.add(host);
    panel.add(new JLabel("Port:"));
    panel.add(port);
    if (JOptionPane.showConfirmDialog(parent, panel, "HTTP Proxy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
      return false;
    }
    setOrClear("http.proxyHost", host.getText().trim());
    setOrClear("http.proxyPort", port.getText().trim());
    return true;
  }

  private static void setOrClear(String key, String value) {
    if (value.isEmpty()) System.clearProperty(key);
    else System.setProperty(key, value);
  }
}
