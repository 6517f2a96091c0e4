package com.intellij.ide.cards;

import com.intellij.ide.codeWithMe.ui.ListItem;
import com.intellij.ide.codeWithMe.ui.MethodHandlerH;
import com.intellij.ide.codeWithMe.ui.SelectableItem;
import com.intellij.ide.codeWithMe.ui.ActionTarget;
import com.intellij.ide.codeWithMe.ui.ClickableTarget;
import com.intellij.ide.codeWithMe.ui.ActiveStatus;
import com.intellij.ide.codeWithMe.ui.ReadyStatus;
import com.intellij.ide.codeWithMe.ui.PendingStatus;
import com.intellij.ide.codeWithMe.ui.ParticipantStatus;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class InvitationPanel extends AbstractBannerPanel<MethodHandlerH> {
  // Per-string offsets for decode(), selected by the first character of the encoded string
  private static final int[] DECODE_OFFSETS = {
    77, 76, 175, 214, 229, 9, 144, 57, 20, 3, 64, 111, 11, 217, 96, 248,
    97, 28, 193, 152, 12, 105, 29, 254, 200, 103, 42, 85, 100, 84, 210, 203,
    50, 24, 128, 154, 16, 216, 205, 31, 44, 38, 147, 63, 48, 54, 34, 231,
    195, 190, 194, 2, 155, 143, 197, 148, 133, 211, 132, 172, 39, 139, 137, 45,
    179, 53, 198, 33, 61, 98, 6, 127, 116, 170, 136, 109, 246, 149, 241, 249,
    141, 255, 27, 122, 184, 114, 160, 129, 242, 245, 221, 35, 101, 178, 104, 68,
    13, 88, 162, 233, 227, 191, 161, 30, 93, 228, 1, 15, 21, 19, 56, 74,
    218, 250, 118, 157, 150, 159, 130, 14, 81, 52, 232, 240, 131, 151, 115, 239,
    41, 23, 82, 138, 43, 107, 252, 110, 121, 209, 125, 213, 91, 69, 253, 113,
    112, 7, 226, 65, 215, 80, 51, 183, 22, 206, 238, 95, 219, 237, 37, 236,
    40, 46, 164, 79, 102, 230, 71, 70, 176, 177, 60, 124, 185, 166, 222, 202,
    142, 146, 247, 47, 186, 18, 83, 174, 163, 86, 235, 99, 171, 36, 199, 156,
    26, 244, 5, 169, 187, 207, 62, 67, 119, 181, 134, 120, 126, 59, 208, 167,
    117, 251, 94, 243, 75, 32, 145, 55, 188, 201, 180, 165, 78, 10, 135, 17,
    58, 123, 66, 234, 225, 25, 90, 224, 4, 92, 220, 223, 0, 73, 168, 192,
    108, 182, 106, 204, 140, 196, 153, 158, 189, 173, 212, 89, 87, 49, 72, 8
  };

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table from two length-prefixed chunk lists
  static {
    int[] masks = {49, 7, 71, 36, 126, 59, 124};
    String[] table = new String[17];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u001f';
    int offset = -1;
    int chunkKey = 77;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int j = 0;
      do {
        chars[j] = (char)(chars[j] ^ (chunkKey ^ masks[j % 7]));
        j++;
      }
      while (j < chars.length);
      table[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0006';
      offset = -1;
      chunkKey = 118;
      lastPart = true;
    }
    encodedStrings = table;
    decodedStrings = new String[17];
  }

  InvitationPanel(@NotNull char idHigh, @NotNull MethodHandlerH handler, int index, int invitations) {
    super(handler, generateId(idHigh, index, invitations) ^ 0x44923b6a54deL);
  }

  private static long generateId(char high, int middle, int low) {
    return (long)high << 48 | (long)middle << 32 >>> 16 | (long)low << 48 >>> 48;
  }

  @Override
  protected boolean isCloseButtonHidden() {
    return true;
  }

  @Override
  @NotNull JPanel createContentPanel(long key) {
    try {
      long panelKey = key ^ 0x1d6012c26788L;
      long headerKey = key ^ 0x2573411cec2aL;
      long buttonsKey = key ^ 0x70ec55b9b358L;
      Object[] args = ReflectionAccess.args(panelKey);
      Method method = ReflectionAccess.method(-1816849232157270021L, key);
      final JPanel rootPanel = (JBPanel)call(method, null, args);
      GroupLayout rootLayout = new GroupLayout(rootPanel);
      rootPanel.setLayout(rootLayout);

      GroupLayout.SequentialGroup horizontalGroup = rootLayout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = rootLayout.createSequentialGroup();

      rootLayout.setHorizontalGroup(horizontalGroup);
      rootLayout.setVerticalGroup(verticalGroup);

      args = ReflectionAccess.args(headerKey);
      method = ReflectionAccess.method(-1770967138617188207L, key);
      JComponent headerPanel = (JComponent)call(method, this, args);
      args = ReflectionAccess.args(buttonsKey);
      method = ReflectionAccess.method(-1771034762553806377L, key);
      JComponent buttonsPanel = (JComponent)call(method, this, args);

      horizontalGroup
        .addGap(0, 0, Short.MAX_VALUE)
        .addGroup(
          rootLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(headerPanel)
            .addComponent(buttonsPanel)
        )
        .addGap(0, 0, Short.MAX_VALUE);


      verticalGroup
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(headerPanel)
        .addGap(JBUI.scale(40))
        .addComponent(buttonsPanel)
        .addGap(JBUI.scale(14))
        .addGap(0, 0, Short.MAX_VALUE);

      return rootPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  int getMinWidth(long key) {
    return 0;
  }

  private @NotNull JComponent createHeader(long key) {
    try {
      long panelKey = key ^ 0x381353de8ba2L;
      long listenerKey = key ^ 0x1590333b0e2cL;
      Object[] args = ReflectionAccess.args(panelKey);
      Method method = ReflectionAccess.method(784581040286987217L, key);
      final JBPanel panel = (JBPanel)call(method, null, args);
      MethodHandlerH handler = (MethodHandlerH)ReflectionAccess.field(783966436615566153L, key).get(this);
      args = ReflectionAccess.args(ReflectionAccess.field(783844710626384817L, key).get(null),
                                   ReflectionAccess.field(812787607033650212L, key).get(null),
                                   (Consumer<Pair<String, ParticipantStatus>>)pair -> {
        try {
          long lambdaKey = 3868706258938L;
          long statusKey = lambdaKey ^ 0x6e8a53052c9L;
          int statusHigh = (int)(statusKey >>> 48);
          int statusMid = (int)(statusKey << 16 >>> 32);
          int statusLow = (int)(statusKey << 48 >>> 48);
          long messageKey = lambdaKey ^ 0x3b688c47e9acL;
          panel.removeAll();
          final GroupLayout layout = new GroupLayout(panel);
          panel.setLayout(layout);
          GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);

          String marker = Platform.marker();
          String name = pair.first;
          ParticipantStatus status = pair.second;

          if (marker == null) {
            return;
          }
          if (name != null && status != null) {
            JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
            boolean isActive = status instanceof ActiveStatus;
            String text;
            if (isActive) {
              text = name;
            }
            else {
              Object[] callArgs = ReflectionAccess.args((char)statusHigh, statusMid, status, statusLow);
              Method callMethod = ReflectionAccess.method(-4843795682354991367L, lambdaKey);
              text = (String)call(callMethod, null, callArgs);
            }
            JLabel mainLabel = new JLabel(text);

            JLabel subLabel;
            if (isActive) {
              Object[] callArgs = ReflectionAccess.args(decode(1059307740 - 22484, -1059307740 - -27778, (int)lambdaKey),
                                                        messageKey, new Object[0]);
              Method callMethod = ReflectionAccess.method(-4711281599640662299L, lambdaKey);
              subLabel = new JLabel((String)call(callMethod, null, callArgs));
            }
            else {
              subLabel = null;
            }
            mainLabel.setFont((isActive ? JBFont.regular().biggerOn(17f) : JBFont.regular().biggerOn(11f)).asBold());
            horizontalGroup
              .addComponent(iconLabel)
              .addComponent(mainLabel);

            if (marker != null && subLabel != null) {
              horizontalGroup.addComponent(subLabel);
            }
            verticalGroup
              .addGap(JBUI.scale(8))
              .addComponent(iconLabel)
              .addGap(JBUI.scale(14))
              .addComponent(mainLabel);

            if (marker != null && subLabel != null) {
              verticalGroup
                .addGap(JBUI.scale(6))
                .addComponent(subLabel);
            }
          }
          panel.revalidate();
          panel.repaint();
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, listenerKey);
      method = ReflectionAccess.method(783789986496868685L, key);
      call(method, handler, args);
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  private static String describeStatus(char ch, int generation, ParticipantStatus status, int index) {
    try {
      long seed = generateId(ch, generation, index);
      long messageKey = seed ^ 0x3d802977bb65L;
      long countKey = seed ^ 0x725a0146654fL;
      String marker = Platform.marker();

      boolean matches = status instanceof PendingStatus;
      if (marker != null) {
        if (matches) {
          Object[] args = ReflectionAccess.args(decode(-1710070290 - -(char)-10793, -1710070290 - -(char)-24938, (int)seed),
                                                messageKey, new Object[0]);
          Method method = ReflectionAccess.method(-1416614422861456340L, seed);
          return (String)call(method, null, args);
        }
        matches = status instanceof ReadyStatus;
      }
      if (!matches) {
        return decode(-1710070290 - -(char)-10791, -1709939220 + -(char)-6073, (int)seed);
      }
      ReadyStatus readyStatus = (ReadyStatus)status;
      String format = decode(-1710070290 - -(char)-10794, -1710070290 - -(char)-9830, (int)seed);
      Object[] formatArgs = new Object[1];
      Object[] args = ReflectionAccess.args(countKey);
      Method method = ReflectionAccess.method(-1293040688447992757L, seed);
      int count = (Integer)call(method, readyStatus, args);
      formatArgs[0] = count;
      args = ReflectionAccess.args(format, messageKey, formatArgs);
      method = ReflectionAccess.method(-1416614422861456340L, seed);
      return (String)call(method, null, args);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private @NotNull JComponent createButtonList(long key) {
    try {
      long panelKey = key ^ 0x6d8c477bd4d0L;
      long listenerKey = key ^ 0x2aa59dbaa94dL;
      Object[] args = ReflectionAccess.args(panelKey);
      Method method = ReflectionAccess.method(6165764149560913059L, key);
      final JBPanel panel = (JBPanel)call(method, null, args);
      MethodHandlerH handler = (MethodHandlerH)ReflectionAccess.field(6166378748903550011L, key).get(this);
      args = ReflectionAccess.args(ReflectionAccess.field(6161063775862898164L, key).get(null), listenerKey,
                                   (Consumer<List<ListItem>>)list -> {
        try {
          long lambdaKey = 66420990021494L;
          long buttonKey = lambdaKey ^ 0x115bf9d33381L;
          int buttonHigh = (int)(buttonKey >>> 48);
          int buttonMid = (int)(buttonKey << 16 >>> 32);
          int buttonLow = (int)(buttonKey << 48 >>> 48);
          long defaultKey = lambdaKey ^ 0x5ff5695cad67L;
          long focusKey = lambdaKey ^ 0xace87ae3fadL;
          long cancelKey = lambdaKey ^ 0x5b3d66d571e5L;
          int cancelHigh = (int)(cancelKey >>> 48);
          int cancelMid = (int)(cancelKey << 16 >>> 32);
          int cancelLow = (int)(cancelKey << 48 >>> 48);
          Object[] callArgs;
          Method callMethod;
          panel.removeAll();
          final String marker = Platform.marker();

          GroupLayout layout = new GroupLayout(panel);
          panel.setLayout(layout);
          GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);

          List<JButton> buttonList = new ArrayList<>();
          if (marker == null) {
            return;
          }
          if (list != null) {
            int i = 0;
            while (true) {
              callArgs = ReflectionAccess.noArgs();
              callMethod = ReflectionAccess.method(959309154727346257L, lambdaKey);
              int size = (Integer)call(callMethod, list, callArgs);
              if (i >= size) {
                break;
              }
              callArgs = ReflectionAccess.args(i);
              callMethod = ReflectionAccess.method(960381913232188641L, lambdaKey);
              Object listItem = call(callMethod, list, callArgs);
              callArgs = ReflectionAccess.args((char)buttonHigh, buttonMid, buttonLow, (ListItem)listItem);
              callMethod = ReflectionAccess.method(885597318635036873L, lambdaKey);
              JButton actionButton = (JButton)call(callMethod, this, callArgs);
              // The first button gets extra setup
              if (i == 0) {
                callArgs = ReflectionAccess.args(defaultKey, actionButton);
                callMethod = ReflectionAccess.method(995686402845592075L, lambdaKey);
                call(callMethod, this, callArgs);
                callArgs = ReflectionAccess.args(actionButton, focusKey);
                callMethod = ReflectionAccess.method(975473190346600944L, lambdaKey);
                call(callMethod, this, callArgs);
              }
              callArgs = ReflectionAccess.args(actionButton);
              callMethod = ReflectionAccess.method(961431621786572247L, lambdaKey);
              call(callMethod, buttonList, callArgs);
              int preferredWidth = JBUI.scale(286);
              final int preferredHeight = JBUI.scale(46);

              horizontalGroup.addComponent(actionButton, GroupLayout.DEFAULT_SIZE, preferredWidth, preferredWidth);
              verticalGroup.addComponent(actionButton, GroupLayout.DEFAULT_SIZE, preferredHeight, preferredHeight);

              callArgs = ReflectionAccess.noArgs();
              callMethod = ReflectionAccess.method(959309154727346257L, lambdaKey);
              int currentSize = (Integer)call(callMethod, list, callArgs);
              if (i < currentSize - 1) {
                verticalGroup.addGap(JBUI.scale(6));
              }
              i++;
            }
            verticalGroup.addGap(JBUI.scale(24));

            callArgs = ReflectionAccess.args((char)cancelHigh, cancelMid, cancelLow);
            callMethod = ReflectionAccess.method(885666702980816600L, lambdaKey);
            JButton button = (JButton)call(callMethod, null, callArgs);
            horizontalGroup.addComponent(button);
            verticalGroup.addComponent(button);
            verticalGroup.addGap(JBUI.scale(8));
          }
          callArgs = ReflectionAccess.args(new JButton[0]);
          callMethod = ReflectionAccess.method(885796732559867143L, lambdaKey);
          Object buttons = call(callMethod, buttonList, callArgs);
          layout.linkSize(SwingConstants.HORIZONTAL, (Component[])buttons);

          panel.revalidate();
          panel.repaint();
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      method = ReflectionAccess.method(6155337958195924166L, key);
      call(method, handler, args);
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private @NotNull JButton createActionButton(@NotNull char idHigh, int id, int preferenceId, @NotNull ListItem item) {
    try {
      long seed = generateId(idHigh, id, preferenceId);
      long textKey = seed ^ 0x4c8ea0ce1d44L;
      long clickKey = seed ^ 0xd9fcce037dcL;
      long tooltipKey = seed ^ 0x7139b0bd089eL;
      long actionKey = seed ^ 0x858ee7ff4cdL;
      long selectKey = seed ^ 0x2a416b9fd1aaL;
      String marker = Platform.marker();
      Object[] args = ReflectionAccess.args(textKey);
      Method method = ReflectionAccess.method(4596212807203257105L, seed);
      String text = (String)call(method, item, args);

      boolean matches = item instanceof ClickableTarget;
      if (preferenceId > 0 && marker != null) {
        if (matches) {
          ClickableTarget clickableTarget = (ClickableTarget)item;
          args = ReflectionAccess.args(text, clickKey);
          method = ReflectionAccess.method(4596640029948686938L, seed);
          JButton button = (JButton)call(method, this, args);
          button.addActionListener(e -> {
            try {
              long listenerKey = 139953859478815L;
              Object[] listenerArgs = ReflectionAccess.args(listenerKey ^ 0x29b6958971c7L);
              Method listenerMethod = ReflectionAccess.method(5053214617191387143L, listenerKey);
              call(listenerMethod, clickableTarget, listenerArgs);
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
          return button;
        }
        matches = item instanceof ActionTarget;
      }
      if (marker != null) {
        if (matches) {
          ActionTarget actionTarget = (ActionTarget)item;
          args = ReflectionAccess.args(tooltipKey);
          method = ReflectionAccess.method(4596280381433885450L, seed);
          String tooltip = (String)call(method, actionTarget, args);
          args = ReflectionAccess.args(actionTarget);
          method = ReflectionAccess.method(4501227641410888368L, seed);
          call(method, null, args);
          args = ReflectionAccess.args(text, actionKey, tooltip, (Supplier<CompletionStage>)() -> actionTarget.perform());
          method = ReflectionAccess.method(4596360610958991427L, seed);
          return (JButton)call(method, this, args);
        }
        matches = item instanceof SelectableItem;
      }
      if (!matches) {
        String itemText = String.valueOf(item);
        throw new IllegalArgumentException(decode(-777507240 - -(char)-17494, 777507240 - 30875, (int)seed) + itemText);
      }
      SelectableItem selectableItem = (SelectableItem)item;
      args = ReflectionAccess.args(selectKey, text, ReflectionAccess.field(4498462336778295158L, seed).get(this));
      method = ReflectionAccess.method(4492301758503046285L, seed);
      JButton button = (JButton)call(method, null, args);
      button.addActionListener(e -> {
        try {
          long listenerKey = 8114448487640L;
          Object[] listenerArgs = ReflectionAccess.args(listenerKey ^ 0x5b53ba26387aL);
          Method listenerMethod = ReflectionAccess.method(-2889190430166341849L, listenerKey);
          call(listenerMethod, selectableItem, listenerArgs);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return button;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Invokes the method and rethrows whatever the invoked code threw
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffd6f6) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset = DECODE_OFFSETS[chars[0] & 0xff];
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char)(chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        }
        else {
          chars[j] = (char)(chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
