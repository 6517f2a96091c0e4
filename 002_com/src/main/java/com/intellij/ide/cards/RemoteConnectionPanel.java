/*
 * Builds a Swing panel with an address field, rows of buttons and a loading overlay, and keeps it
 * in step with a ChangeHandler. The constructor lays out the widgets, wires button listeners, and
 * subscribes two callbacks on the handler. One callback validates and shows the address carried by
 * a card event; the other turns a pair of card events into two boolean flags. Most method calls
 * and field accesses go through ReflectionAccess, keyed by a long derived from the constructor's
 * mode argument by XOR with a per-call constant. Boolean fields hold the panel's state, and
 * updateLoadingState and updateButtonStates turn such flags into the overlay and the enabled state
 * of the widgets.
 */
package com.intellij.ide.cards;

import com.intellij.ide.session.SessionContext;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.session.remote.ComponentLifetime;
import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.ChangeHandler;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RemoteConnectionPanel extends AbstractLicensePanel<ChangeHandler> {
  @NotNull private final ComponentLifetime lifetime = new ComponentLifetime();
  @NotNull private final JButton startButton;
  @Nullable private final JButton stopButton;
  @NotNull private final JButton copyLinkButton;
  @NotNull private final JButton resetButton;
  @NotNull private final JBTextField addressField;
  @NotNull private final JButton helpButton;
  @NotNull private final LoadingDecorator loadingDecorator;

  private boolean busy;
  private boolean hasError;
  private boolean started;
  private boolean secure;
  private boolean editing;
  private boolean dirty;
  private boolean updating;

  /**
   * Filled once by the static initializer below and read by decryptString, which decodes an entry
   * on demand.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache with the same 16 slots as encryptedStrings; a slot stays null until decryptString
   * first decodes that index, and then holds the interned result for every later call.
   */
  private static final String[] decryptedStrings;

  // Decodes the packed string table that decryptString reads from
  static {
    // Holds up to 16 decoded entries, so the packed data must yield no more than 16 segments in
    // total across both passes or the count overflows the array.
    String[] decoded = new String[16];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first segment length is a fixed 24; every later length is read from the character that
    // follows the previous segment.
    char segmentLength = '\u0018';
    int position = -1;
    // The first pass uses key 57; the second pass, set up after the first block runs out, uses key
    // 39.
    int key = 57;
    boolean lastBlock = false;
    while (true) {
      position++;
      String segment = data.substring(position, position + segmentLength);
      char[] chars = segment.toCharArray();
      int length = chars.length;
      int index = 0;
      // A one-character segment skips the bound check on the first round, so index 0 is always
      // decoded before the check starts to apply.
      boolean checkBound = length > 1;
      while (true) {
        if (checkBound && length <= index) {
          break;
        }
        int mask;
        // The mask cycles with period 7 over the character index, so position 9 uses the same mask
        // as position 2 (9 % 7 == 2, mask 8). Each character is XORed with key ^ mask, which for
        // key 57 and mask 8 is 49.
        switch (index % 7) {
          case 0:
            mask = 18;
            break;
          case 1:
            mask = 115;
            break;
          case 2:
            mask = 8;
            break;
          case 3:
            mask = 114;
            break;
          case 4:
            mask = 14;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 125;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
        checkBound = true;
      }
      // Interning makes equal decoded entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the segment just read; the character at the new position, if any, gives the
      // next segment's length.
      position += segmentLength;
      if (position < dataLength) {
        segmentLength = data.charAt(position);
        continue;
      }
      // Runs out of data on the second pass end the loop; on the first pass the loop switches to
      // the second block instead.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u0018';
      position = -1;
      key = 39;
      lastBlock = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[16];
  }

  /**
   * The mode value seeds the key for every reflective call made during construction. The
   * constructor fetches display texts, creates the inner panel, buttons and rows, lays them out,
   * and registers listeners and handler subscriptions, in that order.
   */
  RemoteConnectionPanel(@NotNull ClientSession client,
                        @NotNull ChangeHandler myHandler,
                        @NotNull Disposable disposable, long mode) {
    // Splits mode ^ constant into a 16-bit high part, a 32-bit middle part (bits 16 to 47) and a
    // 16-bit low part. For example, 0x0001_00000002_0003 gives high 1, middle 2, low 3, which is
    // the form sendToSession reassembles.
    super((char) ((mode ^ 0x21ba9bd5ffd3L) >>> 48), myHandler, (int) ((mode ^ 0x21ba9bd5ffd3L) << 16 >>> 32),
          (int) ((mode ^ 0x21ba9bd5ffd3L) << 48 >>> 48));
    // Each later call gets its own key from a different XOR constant, and the split parts are
    // passed to calls that take the char/int/int form.
    long panelKey = mode ^ 0x670cc5d17a21L;
    int panelKeyHigh = (int) (panelKey >>> 48);
    int panelKeyMiddle = (int) (panelKey << 16 >>> 32);
    int panelKeyLow = (int) (panelKey << 48 >>> 48);
    long messageKey = mode ^ 0x57f68df00627L;
    long textFieldKey = mode ^ 0x208b6ee09ca7L;
    long startButtonKey = mode ^ 0x6f3a15591833L;
    int startButtonKeyHigh = (int) (startButtonKey >>> 48);
    int startButtonKeyMiddle = (int) (startButtonKey << 16 >>> 32);
    int startButtonKeyLow = (int) (startButtonKey << 48 >>> 48);
    long stopButtonKey = mode ^ 0x26b5e4f327c0L;
    long linkButtonKey = mode ^ 0x4fb623dc5b5aL;
    long helpButtonKey = mode ^ 0xb82b5a25f9aL;
    long rowKey = mode ^ 0x3ef4cfa394eeL;
    long fieldListenerKey = mode ^ 0x59bc914160aaL;
    long eventKey = mode ^ 0x6c90c19dae37L;
    long stateKey = mode ^ 0x63a7bb95624L;
    // Read once here; in the constructor it only affects the closing SessionContext check.
    String status = Platform.status();
    try {
      Object[] panelArgs = ReflectionAccess.args((char) panelKeyHigh, new GridBagLayout(), panelKeyMiddle, panelKeyLow);
      Method createPanel = ReflectionAccess.method(5974538683184902272L, mode);
      JBPanel inspectionsTabsPanel;
      try {
        // Each reflective invoke unwraps InvocationTargetException so the callee's own exception
        // reaches the outer catch, which rethrows it unchanged.
        inspectionsTabsPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A one-by-one grid makes the single decorator component fill the whole panel.
      setLayout(new GridLayout(1, 1));
      // Must be assigned before the reflective field read on the next line. The decorator wraps
      // the inner panel, is tied to the given Disposable, and receives 300 ms as its delay
      // argument.
      loadingDecorator = new LoadingDecorator(inspectionsTabsPanel, disposable, 300);
      LoadingDecorator decorator = (LoadingDecorator) ReflectionAccess.field(6021296777091915501L, mode).get(this);
      // The text key comes from decryptString and is passed with messageKey and an empty argument
      // array to a static method that returns the display string. The same pattern fetches every
      // other label and button text below.
      Object[] loadingTextArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11281, 1049870700 + (char) -390,
                                                                     (int) mode), messageKey, new Object[0]);
      Method loadingTextMessage = ReflectionAccess.method(5842653910906593646L, mode);
      String loadingText;
      try {
        loadingText = (String) loadingTextMessage.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      // Only the decorator's component is added to this panel; the inner panel is reached through
      // it.
      add(((LoadingDecorator) ReflectionAccess.field(6021296777091915501L, mode).get(this)).getComponent());
      GroupLayout layout = new GroupLayout(inspectionsTabsPanel);
      inspectionsTabsPanel.setLayout(layout);
      // block1 becomes the horizontal group and block2 the vertical group, and both are filled
      // once every component exists.
      GroupLayout.SequentialGroup block1 = layout.createSequentialGroup();
      GroupLayout.SequentialGroup block2 = layout.createSequentialGroup();
      layout.setHorizontalGroup(block1);
      layout.setVerticalGroup(block2);
      Object[] labelArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11282, -1050001770 - -(char) -11804,
                                                               (int) mode), messageKey, new Object[0]);
      Method labelMessage = ReflectionAccess.method(5842653910906593646L, mode);
      String labelText;
      try {
        labelText = (String) labelMessage.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      // Sized for 30 columns; further setup is done by a reflected static helper that is given the
      // field read back from this object.
      addressField = new JBTextField(30);
      Object[] fieldArgs = ReflectionAccess.args(ReflectionAccess.field(6021205149051423525L, mode).get(this), textFieldKey);
      Method setupField = ReflectionAccess.method(5974756218893053035L, mode);
      try {
        setupField.invoke(null, fieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      StatusText emptyText = ((JBTextField) ReflectionAccess.field(6021205149051423525L, mode).get(this)).getEmptyText();
      Object[] emptyTextArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11279, -1050001770 - -(char) -15270,
                                                                   (int) mode), messageKey, new Object[0]);
      Method emptyTextMessage = ReflectionAccess.method(5842653910906593646L, mode);
      String emptyTextValue;
      try {
        emptyTextValue = (String) emptyTextMessage.invoke(null, emptyTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(emptyTextValue);
      // Associates the label with the address field, so Swing can move focus to the field through
      // the label.
      label.setLabelFor((JBTextField) ReflectionAccess.field(6021205149051423525L, mode).get(this));
      Object[] startTextArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11280, -1049870700 + -(char) -1939,
                                                                   (int) mode), messageKey, new Object[0]);
      Method startTextMessage = ReflectionAccess.method(5842653910906593646L, mode);
      Object startText;
      try {
        startText = startTextMessage.invoke(null, startTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The handler is passed to a reflected static method before the start button is built, whose
      // action calls myHandler.start().
      Object[] handlerArgs = ReflectionAccess.args(myHandler);
      Method prepareHandler = ReflectionAccess.method(5976787536386412086L, mode);
      try {
        prepareHandler.invoke(null, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startButtonArgs = ReflectionAccess.args((char) startButtonKeyHigh, startButtonKeyMiddle, startButtonKeyLow,
                                                       startText, (Runnable) () -> myHandler.start());
      Method createStartButton = ReflectionAccess.method(5948859050689739953L, mode);
      JButton createdStartButton;
      try {
        // Invoked on this, unlike the static helpers, so the created button can belong to the
        // panel's own setup.
        createdStartButton = (JButton) createStartButton.invoke(this, startButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      startButton = createdStartButton;
      ((JButton) ReflectionAccess.field(6020877191136674878L, mode).get(this)).setEnabled(false);
      Object[] stopButtonArgs = ReflectionAccess.args(stopButtonKey);
      Method createStopButton = ReflectionAccess.method(5947583314226936068L, mode);
      JButton createdStopButton;
      try {
        createdStopButton = (JButton) createStopButton.invoke(this, stopButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      stopButton = createdStopButton;
      Object[] copyLinkTextArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11285, -1049870700 + -(char) -15753,
                                                                      (int) mode), messageKey, new Object[0]);
      Method copyLinkTextMessage = ReflectionAccess.method(5842653910906593646L, mode);
      Object copyLinkText;
      try {
        copyLinkText = copyLinkTextMessage.invoke(null, copyLinkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The copy-link and reset buttons come from the same reflected factory and key, and differ
      // only in their text.
      Object[] copyLinkButtonArgs = ReflectionAccess.args(copyLinkText, linkButtonKey);
      Method createCopyLinkButton = ReflectionAccess.method(6002394406988209884L, mode);
      JButton createdCopyLinkButton;
      try {
        createdCopyLinkButton = (JButton) createCopyLinkButton.invoke(this, copyLinkButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      copyLinkButton = createdCopyLinkButton;
      Object[] resetTextArgs = ReflectionAccess.args(decryptString(-1050001770 - -(char) -11286, -1049870700 + -(char) -11143,
                                                                   (int) mode), messageKey, new Object[0]);
      Method resetTextMessage = ReflectionAccess.method(5842653910906593646L, mode);
      Object resetText;
      try {
        resetText = resetTextMessage.invoke(null, resetTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetButtonArgs = ReflectionAccess.args(resetText, linkButtonKey);
      Method createResetButton = ReflectionAccess.method(6002394406988209884L, mode);
      JButton createdResetButton;
      try {
        createdResetButton = (JButton) createResetButton.invoke(this, resetButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resetButton = createdResetButton;
      ((JButton) ReflectionAccess.field(6020812737866104499L, mode).get(this)).setEnabled(false);
      Object[] helpButtonArgs = ReflectionAccess.args(helpButtonKey);
      Method createHelpButton = ReflectionAccess.method(6020989765770875532L, mode);
      JButton createdHelpButton;
      try {
        // The help button comes from a static factory invoked with no target object.
        createdHelpButton = (JButton) createHelpButton.invoke(null, helpButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      helpButton = createdHelpButton;
      // Both rows are created from empty component arrays with the same key, and receive their
      // layout slots below.
      Object[] firstRowArgs = ReflectionAccess.args(rowKey, new JComponent[]{});
      Method createFirstRow = ReflectionAccess.method(5969224766906516398L, mode);
      JComponent row2;
      try {
        row2 = (JComponent) createFirstRow.invoke(null, firstRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Orientation 0 is SwingConstants.HORIZONTAL, a horizontal rule between the two rows.
      JSeparator separator1 = new JSeparator(0);
      separator1.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] secondRowArgs = ReflectionAccess.args(rowKey, new JComponent[]{});
      Method createSecondRow = ReflectionAccess.method(5969224766906516398L, mode);
      JComponent row1;
      try {
        row1 = (JComponent) createSecondRow.invoke(null, secondRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Horizontally the label sits first, then a scaled 4-pixel gap, then a left-aligned column
      // holding the field, the first row, the separator and the second row.
      block1.addComponent(label).addGap(JBUI.scale(4)).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent((JBTextField) ReflectionAccess.field(6021205149051423525L, mode).get(this))
          .addComponent(row2).addComponent(separator1).addComponent(row1));
      // Vertically the label and field share a baseline, then the rows and the separator follow
      // with scaled 8-pixel gaps. The size triple (-1, -1, -2) is DEFAULT_SIZE, DEFAULT_SIZE,
      // PREFERRED_SIZE, so none of these stretches past its preferred height.
      block2.addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label, -1, -1, -2)
          .addComponent((JBTextField) ReflectionAccess.field(6021205149051423525L, mode).get(this), -1, -1, -2))
        .addGap(JBUI.scale(8)).addComponent(row2, -1, -1, -2).addGap(
        JBUI.scale(8)).addComponent(separator1, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(row1, -1, -1, -2);
      // Axis 0 is SwingConstants.HORIZONTAL, so the two rows and the separator get the same width.
      layout.linkSize(0, row2, separator1, row1);
      // A reflected listener is installed on the field first, then an AddressFieldListener that
      // holds this panel is added to the field's document.
      Object[] listenerArgs = ReflectionAccess.args(ReflectionAccess.field(6021205149051423525L, mode).get(this),
                                                    fieldListenerKey);
      Method installListener = ReflectionAccess.method(5948904092165861111L, mode);
      try {
        installListener.invoke(this, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((JBTextField) ReflectionAccess.field(6021205149051423525L, mode).get(this)).getDocument()
        .addDocumentListener(new AddressFieldListener(this));
      ((JButton) ReflectionAccess.field(6084746336846301338L, mode).get(this))
        .addActionListener(event -> {
          // Action listeners cannot throw checked exceptions, so failures leave through rethrow. A
          // fixed key is used because the lambda runs after the constructor's mode value is gone.
          try {
            long key = 39819824083890L;
            Object[] actionArgs = ReflectionAccess.args(key ^ 0xfc3ba3bb9L);
            Method action = ReflectionAccess.method(4013119091395402475L, key);
            try {
              action.invoke(myHandler, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable failure) {
            throw rethrow(failure);
          }
        });
      ((JButton) ReflectionAccess.field(6020812737866104499L, mode).get(this))
        .addActionListener(event -> {
          try {
            long key = 124860745595543L;
            Object[] actionArgs = ReflectionAccess.args(key ^ 0x22b08aaa4c50L);
            Method action = ReflectionAccess.method(4509200187720886419L, key);
            try {
              // Unlike the previous button, which invokes a method on the handler, this action
              // invokes a method on the panel itself.
              action.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable failure) {
            throw rethrow(failure);
          }
        });
      // Subscribes a CardEvent callback on the handler, together with a static value read from a
      // field and eventKey.
      Object[] eventArgs = ReflectionAccess.args(ReflectionAccess.field(5910082774655165888L, mode).get(null), eventKey,
                                                 (Consumer<CardEvent>) event -> {
        try {
          long key = 77703282962754L;
          long textKey = key ^ 0x5b8325cc9c4dL;
          long validateKey = key ^ 0x6527a2939a52L;
          int validateKeyHigh = (int) (validateKey >>> 48);
          int validateKeyMiddle = (int) (validateKey << 16 >>> 32);
          int validateKeyLow = (int) (validateKey << 48 >>> 48);
          long refreshKey = key ^ 0x74d8831f887eL;
          long displayKey = key ^ 0xc564b0b3be0L;
          String currentStatus = Platform.status();
          String address = "";
          // A null status ends the callback before any field changes.
          if (currentStatus == null) {
            return;
          }
          // A null event or a null text leaves the address as the empty string, so validation and
          // display still run with "".
          if (event != null) {
            Object[] textArgs = ReflectionAccess.args(textKey);
            Method getText = ReflectionAccess.method(3687750628898350806L, key);
            Object text;
            try {
              text = getText.invoke(event, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String value = (String) text;
            if (currentStatus == null) {
              return;
            }
            if (value != null) {
              address = value;
            }
          }
          Object validator = ReflectionAccess.field(3838071828435013443L, key).get(this);
          Object[] validateArgs = ReflectionAccess.args((char) validateKeyHigh, validateKeyMiddle, validateKeyLow, address);
          Method validate = ReflectionAccess.method(3837201291360831427L, key);
          boolean valid;
          try {
            valid = (Boolean) validate.invoke(validator, validateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The validation result is stored before the refresh call, so the refresh sees the new
          // value, and the address is shown only after that.
          ReflectionAccess.field(3838132359410230457L, key).setBoolean(this, valid);
          Object[] refreshArgs = ReflectionAccess.args(refreshKey);
          Method refresh = ReflectionAccess.method(3837911390935864537L, key);
          try {
            refresh.invoke(this, refreshArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] displayArgs = ReflectionAccess.args(displayKey, address);
          Method display = ReflectionAccess.method(3837077543603711019L, key);
          try {
            display.invoke(this, displayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      });
      Method subscribe = ReflectionAccess.method(5915022328262560700L, mode);
      try {
        subscribe.invoke(myHandler, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second subscription receives a Pair of CardEvents and turns each into a boolean flag,
      // then refreshes once.
      Object[] stateArgs = ReflectionAccess.args(ReflectionAccess.field(5917427870315010669L, mode).get(null),
                                                 ReflectionAccess.field(5910082774655165888L, mode).get(null),
                                                 (Consumer<Pair>) pair -> {
        try {
          long key = 83350614512557L;
          long activeKey = key ^ 0x62dd2c49b5f9L;
          long refreshKey = key ^ 0x4a189c7c9523L;
          String currentStatus = Platform.status();
          CardEvent first = (CardEvent) pair.first;
          CardEvent second = (CardEvent) pair.second;
          boolean firstActive;
          // When status is non-null, a missing event counts as inactive and no method is invoked
          // on it.
          if (currentStatus != null && first == null) {
            firstActive = false;
          } else {
            Object[] activeArgs = ReflectionAccess.args(activeKey);
            Method isActive = ReflectionAccess.method(1287179511290980783L, key);
            try {
              firstActive = (Boolean) isActive.invoke(first, activeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The first event's flag is written before the second is computed; the refresh waits
          // until both are stored.
          ReflectionAccess.field(1706781389926686485L, key).setBoolean(this, firstActive);
          boolean secondActive;
          if (currentStatus != null && second == null) {
            secondActive = false;
          } else {
            Object[] activeArgs = ReflectionAccess.args(activeKey);
            Method isActive = ReflectionAccess.method(1287179511290980783L, key);
            try {
              secondActive = (Boolean) isActive.invoke(second, activeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          ReflectionAccess.field(1706382167296544677L, key).setBoolean(this, secondActive);
          Object[] refreshArgs = ReflectionAccess.args(refreshKey);
          Method refresh = ReflectionAccess.method(1706847449110091692L, key);
          try {
            refresh.invoke(this, refreshArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      }, stateKey);
      Method subscribeState = ReflectionAccess.method(5974173877774133573L, mode);
      try {
        subscribeState.invoke(myHandler, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The session check runs only for a non-negative mode with a null status, and is passed a
      // fresh array of four null slots.
      if (mode >= 0L && status == null) {
        SessionContext.check(new SessionContext[4]);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Sets a flag and refreshes before sending the request, and registers a callback that clears the
   * flag and refreshes again when the returned object completes.
   */
  private void beginConnection(long key) {
    try {
      long refreshKey = key ^ 0x52e9ed70f049L;
      long requestKey = key ^ 0x3361cf61d55L;
      int requestKeyHigh = (int) (requestKey >>> 48);
      int requestKeyMiddle = (int) (requestKey << 16 >>> 32);
      int requestKeyLow = (int) (requestKey << 48 >>> 48);
      // Written before the request is made, so the refresh below already shows the in-progress
      // state.
      ReflectionAccess.field(8269911043497395955L, key).setBoolean(this, true);
      Object[] refreshArgs = ReflectionAccess.args(refreshKey);
      Method refresh = ReflectionAccess.method(8270271683465671366L, key);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ChangeHandler handler = (ChangeHandler) ReflectionAccess.field(8385450569311768055L, key).get(this);
      Object[] requestArgs = ReflectionAccess.args((char) requestKeyHigh, requestKeyMiddle, requestKeyLow);
      Method request = ReflectionAccess.method(8270002720607278492L, key);
      Object future;
      try {
        // The request method is invoked on the handler read from a field, using the three split
        // parts of requestKey.
        future = request.invoke(handler, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The callback ignores both its result and its failure argument, so the flag is cleared and
      // the view refreshed the same way on success and on error. It uses a fixed key because it
      // runs after this method has returned.
      Object[] completionArgs = ReflectionAccess.args((BiConsumer<Void, Throwable>) (result, failure) -> {
        try {
          long callbackKey = 136037724801887L;
          long callbackRefreshKey = callbackKey ^ 0x7a6fcffacdd1L;
          ReflectionAccess.field(5718595989719497579L, callbackKey).setBoolean(this, false);
          Object[] callbackArgs = ReflectionAccess.args(callbackRefreshKey);
          Method callbackRefresh = ReflectionAccess.method(5718939038643867486L, callbackKey);
          try {
            callbackRefresh.invoke(this, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable callbackError) {
          throw rethrow(callbackError);
        }
      });
      Method whenComplete = ReflectionAccess.method(8488764327007380508L, key);
      try {
        whenComplete.invoke(future, completionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Combines flags into one wanted state, stores it if it changed, and then shows or hides the
   * decorator's loading layer.
   */
  private void updateLoadingState(long key) {
    try {
      long refreshKey = key ^ 0x33a538323fb2L;
      String status = Platform.status();
      boolean newState = ReflectionAccess.field(-9039570281320986058L, key).getBoolean(this);
      // With a non-null status the wanted state is the OR of three flags, checked in order until
      // one is true. For example, false, true, false gives true, and the third flag is never read.
      if (status != null && !newState) {
        newState = ReflectionAccess.field(-9039564948095034746L, key).getBoolean(this);
        if (!newState) {
          newState = ReflectionAccess.field(-9039302044253489478L, key).getBoolean(this);
        }
      }
      boolean currentState = ReflectionAccess.field(-9040274260117185106L, key).getBoolean(this);
      // With a positive key and a non-null status, an unchanged state returns at once, so the
      // refresh and the loading calls run only on a change.
      if (key > 0L && status != null) {
        if (currentState == newState) {
          return;
        }
        // The new state is stored before the refresh is invoked, so the refresh reads the updated
        // value.
        ReflectionAccess.field(-9040274260117185106L, key).setBoolean(this, newState);
        Object[] refreshArgs = ReflectionAccess.args(refreshKey);
        Method refresh = ReflectionAccess.method(-9038927385931160811L, key);
        try {
          refresh.invoke(this, refreshArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        currentState = newState;
      }
      // With a non-null status, a true state starts loading and returns, and a false state stops
      // it.
      if (currentState) {
        ((LoadingDecorator) ReflectionAccess.field(-8831383733608757230L, key).get(this)).startLoading(false);
        if (status != null) {
          return;
        }
      }
      ((LoadingDecorator) ReflectionAccess.field(-8831383733608757230L, key).get(this)).stopLoading();
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Sets the enabled state of several buttons and the text field from two flags and the key's
   * sign, then makes the last button visible.
   */
  private void updateButtonStates(long key) {
    try {
      String status = Platform.status();
      JButton primaryButton = (JButton) ReflectionAccess.field(-4989092773919134349L, key).get(this);
      boolean primaryEnabled = ReflectionAccess.field(-4810480112345830201L, key).getBoolean(this);
      // With a non-null status and a positive key, the primary button is enabled only when the
      // first flag is set and the second is clear. For example, true and true gives false. A
      // negative key inverts the first flag instead, and a zero key takes the positive path.
      if (status != null) {
        if (key < 0L) {
          primaryEnabled = !primaryEnabled;
        } else if (primaryEnabled) {
          primaryEnabled = !ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this);
        }
      }
      primaryButton.setEnabled(primaryEnabled);
      JButton secondaryButton = (JButton) ReflectionAccess.field(-4810968206481710633L, key).get(this);
      boolean secondaryEnabled = ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this);
      // With a non-null status, the secondary button, the text field and the last button are all
      // enabled exactly when the second flag is clear.
      if (status != null) {
        secondaryEnabled = !secondaryEnabled;
      }
      secondaryButton.setEnabled(secondaryEnabled);
      // Without a positive key the panel itself is taken as the text field
      Object fieldSource = this;
      if (key > 0L) {
        // The optional button field may hold null, so it is updated only when present, again
        // enabled when the second flag is clear.
        if (status != null && ReflectionAccess.field(-4988878250679231345L, key).get(this) != null) {
          JButton optionalButton = (JButton) ReflectionAccess.field(-4988878250679231345L, key).get(this);
          optionalButton.setEnabled(!ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this));
        }
        fieldSource = ReflectionAccess.field(-4989210724877835672L, key).get(this);
      }
      JBTextField textField = (JBTextField) fieldSource;
      boolean textFieldEnabled = ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this);
      if (status != null) {
        textFieldEnabled = !textFieldEnabled;
      }
      textField.setEnabled(textFieldEnabled);
      JButton actionButton = (JButton) ReflectionAccess.field(-4989033869748004866L, key).get(this);
      boolean actionEnabled = ReflectionAccess.field(-4810480112345830201L, key).getBoolean(this);
      // Mirrors the primary button, except that a zero key also inverts the flag here, since the
      // test is key <= 0.
      if (status != null) {
        if (key <= 0L) {
          actionEnabled = !actionEnabled;
        } else if (actionEnabled) {
          actionEnabled = !ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this);
        }
      }
      actionButton.setEnabled(actionEnabled);
      JButton visibleButton = (JButton) ReflectionAccess.field(-4810858914091340764L, key).get(this);
      boolean visibleEnabled = ReflectionAccess.field(-4812010645867617764L, key).getBoolean(this);
      if (status != null) {
        visibleEnabled = !visibleEnabled;
      }
      visibleButton.setEnabled(visibleEnabled);
      ((JButton) ReflectionAccess.field(-4810858914091340764L, key).get(this)).setVisible(true);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Converts the address with a static reflected method and passes the result, a static property
   * value and a derived key to a change method on the handler. A guard flag prevents overlapping
   * runs.
   */
  private void submitAddress(@NotNull String address, long key) {
    try {
      long changeKey = key ^ 0x4dc07cb2e761L;
      String status = Platform.status();
      // Skips the update while another one is running
      boolean inProgress = ReflectionAccess.field(9118821475197328617L, key).getBoolean(this);
      // With a non-null status, a negative key or a set guard returns at once, and a second flag
      // is also checked before the work starts.
      if (status != null) {
        if (inProgress || key < 0L) {
          return;
        }
        inProgress = ReflectionAccess.field(9119053017924165109L, key).getBoolean(this);
      }
      if (inProgress) {
        return;
      }
      // The guard is set before the handler call and cleared in finally, so an exception from the
      // conversion or the change still releases it.
      ReflectionAccess.field(9118821475197328617L, key).setBoolean(this, true);
      try {
        ChangeHandler handler = (ChangeHandler) ReflectionAccess.field(8652598465954431420L, key).get(this);
        Object property = ReflectionAccess.field(8717216764430831421L, key).get(null);
        Object[] convertArgs = ReflectionAccess.args(address);
        Method convert = ReflectionAccess.method(8717986312359732767L, key);
        Object converted;
        try {
          converted = convert.invoke(null, convertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] changeArgs = ReflectionAccess.args(property, changeKey, converted);
        Method change = ReflectionAccess.method(8711339996479385744L, key);
        try {
          change.invoke(handler, changeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        ReflectionAccess.field(9118821475197328617L, key).setBoolean(this, false);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Writes text into the field while a guard flag is held, returning early when the guard or a
   * second flag is already set.
   */
  private void setAddressText(@NotNull long key, @NotNull String text) {
    try {
      String status = Platform.status();
      // Skips the update while another one is running
      boolean inProgress = ReflectionAccess.field(1054780259744198107L, key).getBoolean(this);
      if (status != null) {
        // Unlike submitAddress, a zero key also returns early here, since the test is key <= 0.
        if (inProgress || key <= 0L) {
          return;
        }
        inProgress = ReflectionAccess.field(1054608363307953351L, key).getBoolean(this);
      }
      if (inProgress) {
        return;
      }
      // Held while setText runs; the finally block clears it even if setting the text fails.
      ReflectionAccess.field(1054780259744198107L, key).setBoolean(this, true);
      try {
        ((JBTextField) ReflectionAccess.field(674620517537468918L, key).get(this)).setText(text);
      } finally {
        ReflectionAccess.field(1054780259744198107L, key).setBoolean(this, false);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Left empty; the whole layout is built in the constructor instead.
   */
  @Override
  protected void buildLayout(char keyHigh, int keyMiddle, int keyLow) {
  }

  /**
   * Takes a key in the split char/int/int form and calls a notify method on the handler with a key
   * derived from it.
   */
  void sendToSession(char keyHigh, int keyMiddle, int keyLow) {
    try {
      // Reassembles the split key: the high part goes to bits 48 to 63, the middle part to bits 16
      // to 47 (shifting left by 32 first drops its sign extension), and the low part to bits 0 to
      // 15. For example, 1, 2, 3 gives 0x0001_00000002_0003.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long notifyKey = key ^ 0x6d641ce29535L;
      ChangeHandler handler = (ChangeHandler) ReflectionAccess.field(-6711635421752386701L, key).get(this);
      Object[] notifyArgs = ReflectionAccess.args(notifyKey);
      Method notifyMethod = ReflectionAccess.method(-6609313358125726289L, key);
      try {
        notifyMethod.invoke(handler, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Picks a table slot from the first and third arguments, decodes that entry with a key from the
   * second and third, and caches the result so each slot is decoded only once. The slot index must
   * fall between 0 and 15, or the array lookup throws.
   */
  private static String decryptString(int xor_left, int xor_right, int xor_key) {
    int index = (xor_left ^ xor_key ^ 0x42f4) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The first character's low byte selects a value from 0 to 255. The table holds each value
      // once, so different leading bytes give different values.
      switch (chars[0] & 0xff) {
        case 0: shift = 112; break;
        case 1: shift = 222; break;
        case 2: shift = 185; break;
        case 3: shift = 131; break;
        case 4: shift = 202; break;
        case 5: shift = 15; break;
        case 6: shift = 241; break;
        case 7: shift = 35; break;
        case 8: shift = 44; break;
        case 9: shift = 91; break;
        case 10: shift = 52; break;
        case 11: shift = 22; break;
        case 12: shift = 24; break;
        case 13: shift = 32; break;
        case 14: shift = 190; break;
        case 15: shift = 159; break;
        case 16: shift = 191; break;
        case 17: shift = 27; break;
        case 18: shift = 162; break;
        case 19: shift = 39; break;
        case 20: shift = 122; break;
        case 21: shift = 223; break;
        case 22: shift = 209; break;
        case 23: shift = 156; break;
        case 24: shift = 60; break;
        case 25: shift = 109; break;
        case 26: shift = 151; break;
        case 27: shift = 174; break;
        case 28: shift = 187; break;
        case 29: shift = 211; break;
        case 30: shift = 55; break;
        case 31: shift = 248; break;
        case 32: shift = 254; break;
        case 33: shift = 208; break;
        case 34: shift = 144; break;
        case 35: shift = 235; break;
        case 36: shift = 16; break;
        case 37: shift = 163; break;
        case 38: shift = 176; break;
        case 39: shift = 234; break;
        case 40: shift = 145; break;
        case 41: shift = 126; break;
        case 42: shift = 168; break;
        case 43: shift = 226; break;
        case 44: shift = 224; break;
        case 45: shift = 61; break;
        case 46: shift = 56; break;
        case 47: shift = 201; break;
        case 48: shift = 104; break;
        case 49: shift = 170; break;
        case 50: shift = 167; break;
        case 51: shift = 18; break;
        case 52: shift = 34; break;
        case 53: shift = 183; break;
        case 54: shift = 67; break;
        case 55: shift = 152; break;
        case 56: shift = 213; break;
        case 57: shift = 195; break;
        case 58: shift = 98; break;
        case 59: shift = 97; break;
        case 60: shift = 37; break;
        case 61: shift = 38; break;
        case 62: shift = 69; break;
        case 63: shift = 74; break;
        case 64: shift = 232; break;
        case 65: shift = 93; break;
        case 66: shift = 206; break;
        case 67: shift = 21; break;
        case 68: shift = 140; break;
        case 69: shift = 251; break;
        case 70: shift = 72; break;
        case 71: shift = 239; break;
        case 72: shift = 121; break;
        case 73: shift = 113; break;
        case 74: shift = 68; break;
        case 75: shift = 99; break;
        case 76: shift = 12; break;
        case 77: shift = 31; break;
        case 78: shift = 135; break;
        case 79: shift = 136; break;
        case 80: shift = 137; break;
        case 81: shift = 6; break;
        case 82: shift = 48; break;
        case 83: shift = 41; break;
        case 84: shift = 10; break;
        case 85: shift = 166; break;
        case 86: shift = 71; break;
        case 87: shift = 216; break;
        case 88: shift = 108; break;
        case 89: shift = 188; break;
        case 90: shift = 123; break;
        case 91: shift = 13; break;
        case 92: shift = 219; break;
        case 93: shift = 134; break;
        case 94: shift = 230; break;
        case 95: shift = 193; break;
        case 96: shift = 110; break;
        case 97: shift = 153; break;
        case 98: shift = 182; break;
        case 99: shift = 161; break;
        case 100: shift = 64; break;
        case 101: shift = 175; break;
        case 102: shift = 42; break;
        case 103: shift = 204; break;
        case 104: shift = 65; break;
        case 105: shift = 7; break;
        case 106: shift = 227; break;
        case 107: shift = 181; break;
        case 108: shift = 225; break;
        case 109: shift = 217; break;
        case 110: shift = 238; break;
        case 111: shift = 89; break;
        case 112: shift = 221; break;
        case 113: shift = 116; break;
        case 114: shift = 84; break;
        case 115: shift = 77; break;
        case 116: shift = 205; break;
        case 117: shift = 8; break;
        case 118: shift = 100; break;
        case 119: shift = 242; break;
        case 120: shift = 14; break;
        case 121: shift = 75; break;
        case 122: shift = 186; break;
        case 123: shift = 101; break;
        case 124: shift = 107; break;
        case 125: shift = 237; break;
        case 126: shift = 199; break;
        case 127: shift = 194; break;
        case 128: shift = 26; break;
        case 129: shift = 124; break;
        case 130: shift = 171; break;
        case 131: shift = 36; break;
        case 132: shift = 157; break;
        case 133: shift = 95; break;
        case 134: shift = 117; break;
        case 135: shift = 20; break;
        case 136: shift = 128; break;
        case 137: shift = 212; break;
        case 138: shift = 9; break;
        case 139: shift = 154; break;
        case 140: shift = 53; break;
        case 141: shift = 184; break;
        case 142: shift = 19; break;
        case 143: shift = 5; break;
        case 144: shift = 59; break;
        case 145: shift = 70; break;
        case 146: shift = 25; break;
        case 147: shift = 33; break;
        case 148: shift = 102; break;
        case 149: shift = 86; break;
        case 150: shift = 90; break;
        case 151: shift = 247; break;
        case 152: shift = 129; break;
        case 153: shift = 94; break;
        case 154: shift = 142; break;
        case 155: shift = 81; break;
        case 156: shift = 115; break;
        case 157: shift = 4; break;
        case 158: shift = 147; break;
        case 159: shift = 252; break;
        case 160: shift = 155; break;
        case 161: shift = 85; break;
        case 162: shift = 149; break;
        case 163: shift = 1; break;
        case 164: shift = 40; break;
        case 165: shift = 228; break;
        case 166: shift = 177; break;
        case 167: shift = 196; break;
        case 168: shift = 160; break;
        case 169: shift = 220; break;
        case 170: shift = 17; break;
        case 171: shift = 3; break;
        case 172: shift = 150; break;
        case 173: shift = 246; break;
        case 174: shift = 215; break;
        case 175: shift = 229; break;
        case 176: shift = 54; break;
        case 177: shift = 141; break;
        case 178: shift = 133; break;
        case 179: shift = 30; break;
        case 180: shift = 197; break;
        case 181: shift = 73; break;
        case 182: shift = 130; break;
        case 183: shift = 214; break;
        case 184: shift = 28; break;
        case 185: shift = 148; break;
        case 186: shift = 236; break;
        case 187: shift = 80; break;
        case 188: shift = 169; break;
        case 189: shift = 43; break;
        case 190: shift = 240; break;
        case 191: shift = 88; break;
        case 192: shift = 143; break;
        case 193: shift = 78; break;
        case 194: shift = 58; break;
        case 195: shift = 164; break;
        case 196: shift = 62; break;
        case 197: shift = 66; break;
        case 198: shift = 231; break;
        case 199: shift = 46; break;
        case 200: shift = 138; break;
        case 201: shift = 244; break;
        case 202: shift = 255; break;
        case 203: shift = 0; break;
        case 204: shift = 132; break;
        case 205: shift = 105; break;
        case 206: shift = 203; break;
        case 207: shift = 83; break;
        case 208: shift = 178; break;
        case 209: shift = 120; break;
        case 210: shift = 2; break;
        case 211: shift = 249; break;
        case 212: shift = 253; break;
        case 213: shift = 63; break;
        case 214: shift = 76; break;
        case 215: shift = 173; break;
        case 216: shift = 106; break;
        case 217: shift = 139; break;
        case 218: shift = 146; break;
        case 219: shift = 79; break;
        case 220: shift = 233; break;
        case 221: shift = 118; break;
        case 222: shift = 96; break;
        case 223: shift = 198; break;
        case 224: shift = 200; break;
        case 225: shift = 23; break;
        case 226: shift = 103; break;
        case 227: shift = 218; break;
        case 228: shift = 165; break;
        case 229: shift = 57; break;
        case 230: shift = 243; break;
        case 231: shift = 127; break;
        case 232: shift = 87; break;
        case 233: shift = 119; break;
        case 234: shift = 11; break;
        case 235: shift = 207; break;
        case 236: shift = 172; break;
        case 237: shift = 192; break;
        case 238: shift = 47; break;
        case 239: shift = 189; break;
        case 240: shift = 45; break;
        case 241: shift = 250; break;
        case 242: shift = 50; break;
        case 243: shift = 125; break;
        case 244: shift = 29; break;
        case 245: shift = 114; break;
        case 246: shift = 179; break;
        case 247: shift = 111; break;
        case 248: shift = 245; break;
        case 249: shift = 51; break;
        case 250: shift = 180; break;
        case 251: shift = 49; break;
        case 252: shift = 92; break;
        case 253: shift = 158; break;
        case 254: shift = 210; break;
        default: shift = 82; break;
      }
      // The low byte of the seed gives the starting key for even positions and the next byte gives
      // the one for odd positions. Each has the table value subtracted and wraps into 0 to 255, so
      // a low byte of 10 with a value of 15 gives 10 - 15 + 256 = 251.
      int seed = xor_right ^ xor_key;
      int evenKey = (seed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions are decoded by two independent rolling keys. After each character
      // its key is rotated right by 3 within 8 bits and XORed with the decoded character, so every
      // output depends on all earlier ones at the same parity. For example, key 1 rotates to 32
      // before the XOR.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The cached value is interned, so repeated calls return the same String instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Throws the given Throwable as-is. The cast to the type variable T is erased, so checked
   * exceptions pass without being declared or wrapped. The RuntimeException return type lets
   * callers write throw rethrow(error), which satisfies the compiler, but the method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
