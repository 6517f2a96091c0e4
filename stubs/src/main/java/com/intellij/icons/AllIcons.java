// Stand-in for the host IDE platform: the IDE icons; every icon here is a blank placeholder.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private AllIcons() {
  }

  static Icon blank(int size) {
    return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class General {
    public static final Icon ArrowDown = blank(16);
    public static final Icon ContextHelp = blank(16);
    public static final Icon SuccessLogin = blank(48);
    public static final Icon NotificationWarning = blank(16);
    public static final Icon BalloonError = blank(16);
    public static final Icon InspectionsOK = blank(16);

    private General() {
    }
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank(16);

    private Toolwindows() {
    }
  }

  public static final class Debugger {
    public static final Icon Console = blank(16);

    private Debugger() {
    }
  }

  public static final class Ide {
    public static final Icon External_link_arrow = blank(16);

    private Ide() {
    }
  }
}
