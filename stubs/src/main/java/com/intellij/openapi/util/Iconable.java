// Stand-in for the host IDE platform: something with an icon ([flags]: which variant).
package com.intellij.openapi.util;

import javax.swing.Icon;

public interface Iconable {
  int ICON_FLAG_VISIBILITY = 0x0001;

  Icon getIcon(int flags);
}
