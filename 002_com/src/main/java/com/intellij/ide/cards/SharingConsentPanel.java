/*
 * Builds the content panel of a banner card about sharing consent. The panel stacks an HTML text
 * block, an empty placeholder, a section holding checkbox rows, and a footer section with a
 * two-button row above a hidden error label. The constructor packs three values into one long key.
 * Every keyed helper derives its own sub-keys by XORing that key with fixed constants and hands
 * them to ReflectionAccess calls, which reach members by long id. Text comes from a static table
 * that is built once and decoded lazily through a cache. Checked failures from reflective calls
 * are rethrown unchecked, with InvocationTargetException unwrapped to its cause.
 */
package com.intellij.ide.cards;

import com.intellij.ide.consent.Bundle;
import com.intellij.ide.remote2.LinkedOption;
import com.intellij.ide.codeWithMe.ui.CardEvent;
import com.intellij.ide.codeWithMe.ui.CardHost;
import com.intellij.ide.codeWithMe.ui.MethodHandlerE;
import com.intellij.ide.codeWithMe.ui.OptionState;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractBannerPanel typed on MethodHandlerE. The handler is read back through reflection
 * and used both as the event source for checkbox and error updates and as the target of user
 * choices.
 */
class SharingConsentPanel extends AbstractBannerPanel<MethodHandlerE> {
  /**
   * Holds one encoded entry per slot, filled once by the static initializer. decodeString3 reads
   * it by slot index and never writes to it.
   */
  private static final String[] stringTable;
  /**
   * Has the same length as stringTable. A null slot means that entry has not yet been decoded, and
   * a non-null slot is returned as is on every later call.
   */
  private static final String[] stringCache;

  /**
   * The packed key is computed three times from the same parameters. The superclass gets it XORed
   * with one constant. The Bundle lookup gets the packed key's low 32 bits as the string salt and
   * another XORed copy as the message key, with no format arguments.
   */
  SharingConsentPanel(@NotNull char keyHigh, int keyMid, int keyLow, @NotNull MethodHandlerE handler) {
    super(handler, packKey(keyHigh, keyMid, keyLow) ^ 0x44da19c5fe5eL,
          Bundle.message(decodeString3(-2048624100 + -(char) -24919, 2048624100 + (char) -27385,
                                       (int) packKey(keyHigh, keyMid, keyLow)),
                         packKey(keyHigh, keyMid, keyLow) ^ 0x10c4c978afeeL, new Object[0]));
  }

  // Joins the three constructor parts into one lookup key.
  private static long packKey(char high, int mid, int low) {
    // Places high in bits 48 to 63 and mid's 32 bits in bits 16 to 47, since shifting left by 32
    // drops any sign extension before the unsigned shift right by 16. Only the low 16 bits of low
    // are kept, in bits 0 to 15. Example: high 1, mid 2, low 3 gives 0x0001000000020003. The
    // expressions of the form (char)(k >>> 48), (int)(k << 16 >>> 32) and (int)(k << 48 >>> 48)
    // used below reverse this split.
    return (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
  }

  /**
   * Assembles the whole card body. The root panel, the message lookups, the buttons, the listener
   * registration and the two banner sections all go through ReflectionAccess, addressed by long
   * ids together with the incoming key. Each sub-key below is the key XORed with its own constant
   * and is used for exactly one call. The components are added to the GridBag root in a fixed
   * top-to-bottom order.
   */
  @Override
  @NotNull JPanel createContentPanel(long key) {
    try {
      long panelKey = key ^ 0x51d5cc4fce03L;
      long messageKey = key ^ 0x612f846eb205L;
      long buttonKey = key ^ 0x59e31cc7ac11L;
      long placeholderKey = key ^ 0x6cbed91db712L;
      long listenerKey = key ^ 0x5a49c8031a15L;
      long secondButtonKey = key ^ 0x106ced6d93e2L;
      long rowKey = key ^ 0x82dc63d20ccL;
      long columnKey = key ^ 0x7e74d06cbb3dL;
      long buttonPanelKey = key ^ 0x13d50f6e9387L;
      long sectionKey = key ^ 0x43e377d45dfbL;
      long footerKey = key ^ 0x5d24b174bd09L;
      // Splits panelKey into its top 16 bits, middle 32 bits and bottom 16 bits, the inverse of
      // packKey. A fresh GridBagLayout sits between the first and second parts in the argument
      // list.
      Object[] panelArgs = ReflectionAccess.args((char) (panelKey >>> 48), new GridBagLayout(),
                                                 (int) (panelKey << 16 >>> 32), (int) (panelKey << 48 >>> 48));
      // A static reflective factory creates the root JBPanel. Every later row is added to it, and
      // it is the method's return value.
      JBPanel result = (JBPanel) ReflectionAccess.method(-1816105557181971294L, key).invoke(null, panelArgs);
      // The shared GridBag defaults make each cell fill both directions, stick to the top-left
      // corner and take a horizontal weight of 1, so rows stretch to the panel's width.
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);
      // The button caption is looked up by a static reflective call that takes a decoded string,
      // messageKey and an empty argument array. The same call id is reused below for the body
      // text, the error text, the caption and the detail text.
      Object[] buttonTextArgs = ReflectionAccess.args(decodeString3(-923388150 - 28785, 923388150 + 32421, (int) key),
                                                      messageKey, new Object[0]);
      Object buttonText = ReflectionAccess.method(-1929950633893505716L, key).invoke(null, buttonTextArgs);
      // Reads the handler from an instance field by reflection. The same field id is read again
      // further down and cast to MethodHandlerE or to CardHost, depending on the use.
      MethodHandlerE handler = (MethodHandlerE) ReflectionAccess.field(-1816340289530339485L, key).get(this);
      Object[] handlerArgs = ReflectionAccess.args(handler);
      // Passes the handler to a static reflective method before the first button is created.
      ReflectionAccess.method(-1813853061847320044L, key).invoke(null, handlerArgs);
      // buttonKey is split into char, int and int parts like panelKey. The Runnable defers to
      // handler.onAction, so the button's behaviour is whatever the handler does at the time it
      // runs.
      Object[] buttonArgs = ReflectionAccess.args((char) (buttonKey >>> 48), (int) (buttonKey << 16 >>> 32),
                                                  (int) (buttonKey << 48 >>> 48), buttonText,
                                                  (Runnable) () -> handler.onAction());
      JButton leftAction = (JButton) ReflectionAccess.method(-1824906655433488237L, key).invoke(this, buttonArgs);
      // The stylesheet is the default one with two loaded sheets added in order. The editor kit is
      // set before setText, so the HTML is parsed with those styles already applied.
      JEditorPane text = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString3(-923388150 - 28784, -923388150 - 20397, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString3(-923388150 - 28783, 923388150 + (char) -27492, (int) key)));
      text.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] textArgs = ReflectionAccess.args(decodeString3(-923388150 - 28782, 923388150 + 21666, (int) key),
                                                messageKey, new Object[0]);
      text.setText((String) ReflectionAccess.method(-1929950633893505716L, key).invoke(null, textArgs));
      // BrowserHyperlinkListener opens activated links outside the IDE instead of navigating
      // inside the pane.
      text.addHyperlinkListener(new BrowserHyperlinkListener());
      // Builds an empty placeholder row that sits between the text and the section.
      JPanel placeholder = createPlaceholderPanel(placeholderKey);

      Object[] errorArgs = ReflectionAccess.args(decodeString3(-923388150 - 28781, 923388150 + 17061, (int) key),
                                                 messageKey, new Object[0]);
      String errorText = (String) ReflectionAccess.method(-1929950633893505716L, key).invoke(null, errorArgs);
      // The error label carries the default animated icon at its leading side. It starts hidden,
      // and only the event consumer below changes its visibility.
      JLabel error = new JLabel(errorText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      // Adds a 14-pixel top gap, scaled by JBUI, that separates the label from the button row
      // above it in the footer.
      error.setBorder(JBUI.Borders.emptyTop(14));
      error.setVisible(false);
      MethodHandlerE listenerOwner = (MethodHandlerE) ReflectionAccess.field(-1816340289530339485L, key).get(this);
      // Registers a Consumer of CardEvent under a value read from a static field and under
      // listenerKey. Each event sets the error label's visibility from a boolean that is read
      // reflectively from the event.
      Object[] listenerArgs = ReflectionAccess.args(ReflectionAccess.field(-1856367522589053361L, key).get(null), listenerKey,
                                                    (Consumer<CardEvent>) event -> {
        try {
          // The lambda uses its own fixed key rather than the enclosing method's key, so its
          // reflective ids resolve the same way on every call.
          long lambdaKey = 33555389448902L;
          long checkKey = lambdaKey ^ 0x3797069d2492L;
          boolean visible = false;
          // A null event leaves visible as false, so the error label is hidden rather than the
          // call failing.
          if (event != null) {
            Object[] checkArgs = ReflectionAccess.args(checkKey);
            visible = (Boolean) ReflectionAccess.method(-9171668910393755452L, lambdaKey).invoke(event, checkArgs);
          }
          error.setVisible(visible);
        } catch (InvocationTargetException e) {
          // Unwraps InvocationTargetException so that the exception thrown inside the reflected
          // method, not the wrapper, leaves the event callback.
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // The registration is invoked on the handler instance read at the step above. The error
      // label therefore follows events from that handler only.
      ReflectionAccess.method(-1858764337552375906L, key).invoke(listenerOwner, listenerArgs);

      // The button row holds exactly two components: the action button created earlier and a
      // second button built by an instance reflective method from secondButtonKey.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = leftAction;
      Object[] secondButtonArgs = ReflectionAccess.args(secondButtonKey);
      buttons[1] = (JButton) ReflectionAccess.method(-1826146589298143962L, key).invoke(this, secondButtonArgs);
      Object[] rowArgs = ReflectionAccess.args(rowKey, buttons);
      // A static reflective call turns the two buttons into a single row component.
      Object buttonRow = ReflectionAccess.method(-1804601403781154932L, key).invoke(null, rowArgs);
      // Stacks the button row above the error label in one column. Showing the label only adds
      // height under the buttons.
      JPanel footer = createComponentPanel(columnKey, (JComponent) buttonRow, error);

      // Gathers the section arguments: an owner read from one field, the handler field cast to
      // CardHost, an empty JBPanel, the checkbox panel, two nulls, false and sectionKey. A static
      // factory turns these into a BannerSection.
      Object owner = ReflectionAccess.field(-1816697388509294638L, key).get(this);
      CardHost host = (CardHost) ReflectionAccess.field(-1816340289530339485L, key).get(this);
      JBPanel content = new JBPanel();
      JComponent buttonPanel = createButtonPanel((MethodHandlerE) ReflectionAccess.field(-1816340289530339485L, key).get(this),
                                                 buttonPanelKey, leftAction);
      Object[] sectionArgs = ReflectionAccess.args(owner, host, content, buttonPanel, null, null, false, sectionKey);
      BannerSection section = (BannerSection) ReflectionAccess.method(-1753527530925787421L, key).invoke(null, sectionArgs);

      // The text and the placeholder each take a new line spanning all columns. The section only
      // moves to the next cell without coverLine.
      result.add(text, bag.nextLine().next().coverLine());
      result.add(placeholder, bag.nextLine().next().coverLine());
      result.add(section, bag.nextLine().next());
      CardHost footerHost = (CardHost) ReflectionAccess.field(-1816340289530339485L, key).get(this);
      Object[] captionArgs = ReflectionAccess.args(decodeString3(-923388150 - 28780, -923388150 - 25912, (int) key),
                                                   messageKey, new Object[0]);
      Object captionText = ReflectionAccess.method(-1929950633893505716L, key).invoke(null, captionArgs);
      Object[] detailArgs = ReflectionAccess.args(decodeString3(-923388150 - 28779, -923388150 + -(char) -21885, (int) key),
                                                  messageKey, new Object[0]);
      Object detailText = ReflectionAccess.method(-1929950633893505716L, key).invoke(null, detailArgs);
      // The footer section is built by an instance reflective call from the host, the footer
      // panel, the caption and detail texts with true flags after each, then null, false and
      // footerKey.
      Object[] footerArgs = ReflectionAccess.args(footerHost, footer, captionText, true, detailText, true, null, false, footerKey);
      BannerSection footerSection = (BannerSection) ReflectionAccess.method(-1817136611193438958L, key).invoke(this, footerArgs);
      // A top inset of 16 and weighty 1.0 make the footer take up all spare height. Together with
      // the northwest anchor, this keeps the earlier rows packed at the top.
      result.add(footerSection, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return result;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A reflective factory creates the panel. Its GroupLayout gets a sequential horizontal group and
   * a baseline-aligned parallel vertical group, both left empty, so the panel lays out no
   * children.
   */
  @NotNull
  private JPanel createPlaceholderPanel(long key) {
    try {
      Object[] panelArgs = ReflectionAccess.args(key ^ 0x71decbdfd09aL);
      JBPanel placeHolder = (JBPanel) ReflectionAccess.method(5898358169109702889L, key).invoke(null, panelArgs);
      GroupLayout layout = new GroupLayout(placeHolder);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      placeHolder.setLayout(layout);
      return placeHolder;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Stacks left above right. Both share one leading-aligned horizontal group, and the vertical
   * sequence ends with a gap from 0 to Short.MAX_VALUE that absorbs extra height, so the pair
   * stays at the top. The method is static and depends only on its arguments.
   */
  @NotNull
  private static JPanel createComponentPanel(@NotNull long key, @NotNull JComponent left, @NotNull JComponent right) {
    try {
      Object[] panelArgs = ReflectionAccess.args(key ^ 0x6314c2aedcb5L);
      JBPanel other = (JBPanel) ReflectionAccess.method(6770105731380126918L, key).invoke(null, panelArgs);
      GroupLayout layout = new GroupLayout(other);
      other.setLayout(layout);

      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // The groups are installed on the layout before components are added to them. Because
      // GroupLayout holds the group objects themselves, the later additions still take effect.
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      horizontalGroup
        .addComponent(left)
        .addComponent(right);
      verticalGroup
        .addComponent(left)
        .addComponent(right)
        .addGap(0, 0, Short.MAX_VALUE);
      return other;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the checkbox area under the action button. A Consumer registered on the handler enables
   * or disables the button whenever a boolean arrives. The first checkbox row is always added, and
   * a second row follows only under the condition checked below.
   */
  @NotNull
  private JComponent createButtonPanel(@NotNull MethodHandlerE arg, @NotNull long key, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0xeb51dacf40fL;
      long listenerKey = key ^ 0x499cc76d8992L;
      long rowKey = key ^ 0x6c1a752d05b5L;
      long optionKey = key ^ 0x647b70d613b0L;
      long optionRowKey = key ^ 0x7c2b1c590ca8L;
      Object[] panelArgs = ReflectionAccess.args(panelKey);
      JBPanel other = (JBPanel) ReflectionAccess.method(8452784719182793852L, key).invoke(null, panelArgs);
      GroupLayout layout = new GroupLayout(other);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      other.setLayout(layout);

      // The listener is registered under a static field value and listenerKey. Each Boolean it
      // receives goes straight to button.setEnabled, so the handler, not this panel, decides when
      // the button is usable.
      Object[] listenerArgs = ReflectionAccess.args(ReflectionAccess.field(8373248731160833945L, key).get(null), listenerKey,
                                                    (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      ReflectionAccess.method(8481197822306692121L, key).invoke(arg, listenerArgs);

      addCheckBoxRow(arg, layout, horizontalGroup, rowKey, verticalGroup);

      // Asks the handler for an OptionState keyed by a static field value and optionKey. The
      // result may be null.
      Object[] optionArgs = ReflectionAccess.args(ReflectionAccess.field(8375800824611549867L, key).get(null), optionKey);
      OptionState shortcut = (OptionState) ReflectionAccess.method(8480532578291744947L, key).invoke(arg, optionArgs);
      // The second row is added only when the key's sign bit is clear and an option state came
      // back. For example, a key of -1 skips the row even if an OptionState was returned.
      if (key >= 0 && shortcut != null) {
        addCheckBoxRowFor(arg, layout, optionRowKey, horizontalGroup, verticalGroup, shortcut);
      }
      return other;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Adds one checkbox row bound both ways to the handler. A Consumer pushes model values into the
   * checkbox, and an action listener sends user clicks back. The checkbox is also registered on
   * this panel, and a LinkedOption for an OptionState from the handler sits beside it. The row
   * goes below a 14-pixel scaled gap, aligned on its baseline.
   */
  private void addCheckBoxRow(@NotNull MethodHandlerE arg,
                              @NotNull GroupLayout layout,
                              @NotNull GroupLayout.ParallelGroup horizontalGroup,
                              @NotNull long key,
                              @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long messageKey = key ^ 0x1ee0fe2d2437L;
      long checkBoxKey = key ^ 0x40bda089cc72L;
      long listenerKey = key ^ 0x2586b2408c27L;
      long registerKey = key ^ 0x10aae29c42baL;
      long optionKey = key ^ 0x86105fb1605L;
      long linkKey = key ^ 0x6dac141cec2L;
      // Looks up the label text with a decoded key, messageKey and an empty argument array, then
      // hands it to a static factory along with the three parts split from checkBoxKey.
      Object[] textArgs = ReflectionAccess.args(decodeString3(-1296675510 - -856, 1296675510 + 10757, (int) key),
                                                messageKey, new Object[0]);
      String text = (String) ReflectionAccess.method(8288048078678606718L, key).invoke(null, textArgs);
      Object[] checkBoxArgs = ReflectionAccess.args((char) (checkBoxKey >>> 48), text + "",
                                                    (int) (checkBoxKey << 16 >>> 32), (int) (checkBoxKey << 48 >>> 48));
      JCheckBox checkBox = (JCheckBox) ReflectionAccess.method(8126581885389500292L, key).invoke(null, checkBoxArgs);
      // Model-to-view direction: each Boolean from the handler sets the checkbox state.
      // JCheckBox.setSelected does not fire ActionEvents, so this update does not reach the action
      // listener below and does not echo the value back.
      Object[] listenerArgs = ReflectionAccess.args(ReflectionAccess.field(8180416272043469356L, key).get(null), listenerKey,
                                                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      ReflectionAccess.method(8072183781756578220L, key).invoke(arg, listenerArgs);
      // View-to-model direction: on each user action, the current isSelected value is sent to the
      // handler together with a static field value and a key derived from the lambda's own fixed
      // key.
      checkBox.addActionListener((ignoredArg) -> {
        try {
          long lambdaKey = 94287690185096L;
          Object[] toggleArgs = ReflectionAccess.args(ReflectionAccess.field(-5012543165836025403L, lambdaKey).get(null),
                                                      lambdaKey ^ 0x6595f41d2465L, Boolean.valueOf(checkBox.isSelected()));
          ReflectionAccess.method(-4908697334967061612L, lambdaKey).invoke(arg, toggleArgs);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      // An instance reflective call receives the checkbox and registerKey, making the checkbox
      // known to this panel. The static sibling method below has no such step.
      Object[] registerArgs = ReflectionAccess.args(checkBox, registerKey);
      ReflectionAccess.method(8115075133530754279L, key).invoke(this, registerArgs);

      Object[] optionArgs = ReflectionAccess.args(ReflectionAccess.field(8181113626314573590L, key).get(null), optionKey);
      OptionState placeOrSendEventTo = (OptionState) ReflectionAccess.method(8072011189382022406L, key).invoke(arg, optionArgs);
      // The LinkedOption is built from linkKey and the option state fetched just before. It sits
      // to the right of the checkbox in the same sequential group.
      LinkedOption option = new LinkedOption(linkKey, placeOrSendEventTo);
      horizontalGroup.addGroup(layout.createSequentialGroup()
                                 .addComponent(checkBox)
                                 .addComponent(option));
      // The vertical sequence gets a 14-pixel scaled gap and then a baseline-aligned pair, so the
      // checkbox text and the option line up. The horizontal side adds the row as one more child
      // of the shared leading group.
      verticalGroup.addGap(JBUI.scale(14)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(checkBox)
                                                      .addComponent(option));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same two-way checkbox pattern as addCheckBoxRow, but static and with the option state supplied
   * by the caller. The checkbox is not registered on any panel, and the spacing above it is only 3
   * pixels, so it sits close under the previous row.
   */
  private static void addCheckBoxRowFor(@NotNull MethodHandlerE arg,
                                        @NotNull GroupLayout layout,
                                        @NotNull long key,
                                        @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                        @NotNull GroupLayout.SequentialGroup verticalGroup,
                                        @NotNull OptionState placeOrSendEventTo) {
    try {
      long messageKey = key ^ 0xed197592d2aL;
      long checkBoxKey = key ^ 0x508cc9fdc56fL;
      long listenerKey = key ^ 0x35b7db34853aL;
      long linkKey = key ^ 0x16eba835c7dfL;
      Object[] textArgs = ReflectionAccess.args(decodeString3(-608033730 - -13696, -608033730 - -814, (int) key),
                                                messageKey, new Object[0]);
      String text = (String) ReflectionAccess.method(8797816926040181347L, key).invoke(null, textArgs);
      Object[] checkBoxArgs = ReflectionAccess.args((char) (checkBoxKey >>> 48), text + "",
                                                    (int) (checkBoxKey << 16 >>> 32), (int) (checkBoxKey << 48 >>> 48));
      JCheckBox checkBox = (JCheckBox) ReflectionAccess.method(8780465777220773529L, key).invoke(null, checkBoxArgs);
      // Each Boolean the handler sends sets the checkbox. Since setSelected fires no ActionEvent,
      // this does not trigger the toggle listener below.
      Object[] listenerArgs = ReflectionAccess.args(ReflectionAccess.field(8688654669753745227L, key).get(null), listenerKey,
                                                    (Consumer<Boolean>) (state) -> checkBox.setSelected(state));
      ReflectionAccess.method(8726630623238758577L, key).invoke(arg, listenerArgs);
      // Sends the checkbox's current state to the handler on each user action. It uses a key
      // derived from the lambda's own fixed key, independent of this method's key.
      checkBox.addActionListener((ignoredArg) -> {
        try {
          long lambdaKey = 65961385042749L;
          Object[] toggleArgs = ReflectionAccess.args(ReflectionAccess.field(-6857503787945613558L, lambdaKey).get(null),
                                                      lambdaKey ^ 0xba930b63ed0L, Boolean.valueOf(checkBox.isSelected()));
          ReflectionAccess.method(-6821365761147492063L, lambdaKey).invoke(arg, toggleArgs);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      LinkedOption option = new LinkedOption(linkKey, placeOrSendEventTo);
      horizontalGroup.addGroup(
        layout.createSequentialGroup()
          .addComponent(checkBox)
          .addComponent(option));
      // A 3-pixel scaled gap and then a baseline-aligned pair keep this row tight under the one
      // added before it.
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(
          layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(checkBox)
                .addComponent(option));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString3(int slot, int seed, int salt) {
    // The slot comes from XORing slot, salt and a fixed constant, masked to 16 bits. Only results
    // from 0 to 30 fall inside the 31-entry arrays; any other result throws
    // ArrayIndexOutOfBoundsException.
    int idx = (slot ^ salt ^ 8907) & 65535;
    // Decoding happens once per slot. Later calls return the interned String from the cache
    // without touching the table.
    if (stringCache[idx] == null) {
      char[] chars = stringTable[idx].toCharArray();
      int base = 124;
      // The low byte of the entry's first char chooses base. Cases 0 to 254 each set their own
      // value, so the initial 124 stays only when that byte is 255.
      switch (chars[0] & 255) {
        case 0: {
          base = 215;
        }
        break; case 1: {
          base = 200;
        }
        break; case 2: {
          base = 42;
        }
        break; case 3: {
          base = 56;
        }
        break; case 4: {
          base = 196;
        }
        break; case 5: {
          base = 144;
        }
        break; case 6: {
          base = 248;
        }
        break; case 7: {
          base = 8;
        }
        break; case 8: {
          base = 35;
        }
        break; case 9: {
          base = 125;
        }
        break; case 10: {
          base = 187;
        }
        break; case 11: {
          base = 225;
        }
        break; case 12: {
          base = 86;
        }
        break; case 13: {
          base = 96;
        }
        break; case 14: {
          base = 243;
        }
        break; case 15: {
          base = 241;
        }
        break; case 16: {
          base = 202;
        }
        break; case 17: {
          base = 14;
        }
        break; case 18: {
          base = 192;
        }
        break; case 19: {
          base = 123;
        }
        break; case 20: {
          base = 240;
        }
        break; case 21: {
          base = 229;
        }
        break; case 22: {
          base = 154;
        }
        break; case 23: {
          base = 57;
        }
        break; case 24: {
          base = 153;
        }
        break; case 25: {
          base = 131;
        }
        break; case 26: {
          base = 100;
        }
        break; case 27: {
          base = 101;
        }
        break; case 28: {
          base = 183;
        }
        break; case 29: {
          base = 46;
        }
        break; case 30: {
          base = 223;
        }
        break; case 31: {
          base = 25;
        }
        break; case 32: {
          base = 211;
        }
        break; case 33: {
          base = 252;
        }
        break; case 34: {
          base = 9;
        }
        break; case 35: {
          base = 66;
        }
        break; case 36: {
          base = 116;
        }
        break; case 37: {
          base = 18;
        }
        break; case 38: {
          base = 232;
        }
        break; case 39: {
          base = 65;
        }
        break; case 40: {
          base = 242;
        }
        break; case 41: {
          base = 118;
        }
        break; case 42: {
          base = 143;
        }
        break; case 43: {
          base = 72;
        }
        break; case 44: {
          base = 26;
        }
        break; case 45: {
          base = 104;
        }
        break; case 46: {
          base = 82;
        }
        break; case 47: {
          base = 246;
        }
        break; case 48: {
          base = 47;
        }
        break; case 49: {
          base = 219;
        }
        break; case 50: {
          base = 71;
        }
        break; case 51: {
          base = 224;
        }
        break; case 52: {
          base = 137;
        }
        break; case 53: {
          base = 67;
        }
        break; case 54: {
          base = 12;
        }
        break; case 55: {
          base = 204;
        }
        break; case 56: {
          base = 233;
        }
        break; case 57: {
          base = 205;
        }
        break; case 58: {
          base = 28;
        }
        break; case 59: {
          base = 111;
        }
        break; case 60: {
          base = 58;
        }
        break; case 61: {
          base = 108;
        }
        break; case 62: {
          base = 201;
        }
        break; case 63: {
          base = 140;
        }
        break; case 64: {
          base = 117;
        }
        break; case 65: {
          base = 29;
        }
        break; case 66: {
          base = 163;
        }
        break; case 67: {
          base = 121;
        }
        break; case 68: {
          base = 237;
        }
        break; case 69: {
          base = 132;
        }
        break; case 70: {
          base = 150;
        }
        break; case 71: {
          base = 15;
        }
        break; case 72: {
          base = 158;
        }
        break; case 73: {
          base = 156;
        }
        break; case 74: {
          base = 33;
        }
        break; case 75: {
          base = 64;
        }
        break; case 76: {
          base = 38;
        }
        break; case 77: {
          base = 110;
        }
        break; case 78: {
          base = 68;
        }
        break; case 79: {
          base = 227;
        }
        break; case 80: {
          base = 181;
        }
        break; case 81: {
          base = 32;
        }
        break; case 82: {
          base = 106;
        }
        break; case 83: {
          base = 174;
        }
        break; case 84: {
          base = 4;
        }
        break; case 85: {
          base = 79;
        }
        break; case 86: {
          base = 85;
        }
        break; case 87: {
          base = 177;
        }
        break; case 88: {
          base = 213;
        }
        break; case 89: {
          base = 151;
        }
        break; case 90: {
          base = 199;
        }
        break; case 91: {
          base = 164;
        }
        break; case 92: {
          base = 91;
        }
        break; case 93: {
          base = 69;
        }
        break; case 94: {
          base = 78;
        }
        break; case 95: {
          base = 167;
        }
        break; case 96: {
          base = 188;
        }
        break; case 97: {
          base = 126;
        }
        break; case 98: {
          base = 238;
        }
        break; case 99: {
          base = 221;
        }
        break; case 100: {
          base = 73;
        }
        break; case 101: {
          base = 10;
        }
        break; case 102: {
          base = 13;
        }
        break; case 103: {
          base = 19;
        }
        break; case 104: {
          base = 87;
        }
        break; case 105: {
          base = 208;
        }
        break; case 106: {
          base = 128;
        }
        break; case 107: {
          base = 212;
        }
        break; case 108: {
          base = 149;
        }
        break; case 109: {
          base = 129;
        }
        break; case 110: {
          base = 169;
        }
        break; case 111: {
          base = 90;
        }
        break; case 112: {
          base = 155;
        }
        break; case 113: {
          base = 134;
        }
        break; case 114: {
          base = 254;
        }
        break; case 115: {
          base = 122;
        }
        break; case 116: {
          base = 166;
        }
        break; case 117: {
          base = 112;
        }
        break; case 118: {
          base = 84;
        }
        break; case 119: {
          base = 138;
        }
        break; case 120: {
          base = 24;
        }
        break; case 121: {
          base = 214;
        }
        break; case 122: {
          base = 31;
        }
        break; case 123: {
          base = 36;
        }
        break; case 124: {
          base = 162;
        }
        break; case 125: {
          base = 250;
        }
        break; case 126: {
          base = 165;
        }
        break; case 127: {
          base = 3;
        }
        break; case 128: {
          base = 235;
        }
        break; case 129: {
          base = 109;
        }
        break; case 130: {
          base = 173;
        }
        break; case 131: {
          base = 6;
        }
        break; case 132: {
          base = 206;
        }
        break; case 133: {
          base = 21;
        }
        break; case 134: {
          base = 0;
        }
        break; case 135: {
          base = 148;
        }
        break; case 136: {
          base = 185;
        }
        break; case 137: {
          base = 62;
        }
        break; case 138: {
          base = 141;
        }
        break; case 139: {
          base = 159;
        }
        break; case 140: {
          base = 247;
        }
        break; case 141: {
          base = 43;
        }
        break; case 142: {
          base = 115;
        }
        break; case 143: {
          base = 83;
        }
        break; case 144: {
          base = 50;
        }
        break; case 145: {
          base = 157;
        }
        break; case 146: {
          base = 203;
        }
        break; case 147: {
          base = 239;
        }
        break; case 148: {
          base = 249;
        }
        break; case 149: {
          base = 161;
        }
        break; case 150: {
          base = 197;
        }
        break; case 151: {
          base = 99;
        }
        break; case 152: {
          base = 97;
        }
        break; case 153: {
          base = 89;
        }
        break; case 154: {
          base = 11;
        }
        break; case 155: {
          base = 222;
        }
        break; case 156: {
          base = 178;
        }
        break; case 157: {
          base = 170;
        }
        break; case 158: {
          base = 48;
        }
        break; case 159: {
          base = 218;
        }
        break; case 160: {
          base = 179;
        }
        break; case 161: {
          base = 53;
        }
        break; case 162: {
          base = 105;
        }
        break; case 163: {
          base = 107;
        }
        break; case 164: {
          base = 20;
        }
        break; case 165: {
          base = 74;
        }
        break; case 166: {
          base = 70;
        }
        break; case 167: {
          base = 81;
        }
        break; case 168: {
          base = 142;
        }
        break; case 169: {
          base = 176;
        }
        break; case 170: {
          base = 182;
        }
        break; case 171: {
          base = 251;
        }
        break; case 172: {
          base = 135;
        }
        break; case 173: {
          base = 41;
        }
        break; case 174: {
          base = 27;
        }
        break; case 175: {
          base = 186;
        }
        break; case 176: {
          base = 40;
        }
        break; case 177: {
          base = 16;
        }
        break; case 178: {
          base = 207;
        }
        break; case 179: {
          base = 230;
        }
        break; case 180: {
          base = 23;
        }
        break; case 181: {
          base = 5;
        }
        break; case 182: {
          base = 220;
        }
        break; case 183: {
          base = 98;
        }
        break; case 184: {
          base = 210;
        }
        break; case 185: {
          base = 236;
        }
        break; case 186: {
          base = 102;
        }
        break; case 187: {
          base = 127;
        }
        break; case 188: {
          base = 147;
        }
        break; case 189: {
          base = 191;
        }
        break; case 190: {
          base = 245;
        }
        break; case 191: {
          base = 45;
        }
        break; case 192: {
          base = 77;
        }
        break; case 193: {
          base = 44;
        }
        break; case 194: {
          base = 160;
        }
        break; case 195: {
          base = 75;
        }
        break; case 196: {
          base = 180;
        }
        break; case 197: {
          base = 88;
        }
        break; case 198: {
          base = 152;
        }
        break; case 199: {
          base = 59;
        }
        break; case 200: {
          base = 34;
        }
        break; case 201: {
          base = 130;
        }
        break; case 202: {
          base = 171;
        }
        break; case 203: {
          base = 114;
        }
        break; case 204: {
          base = 189;
        }
        break; case 205: {
          base = 209;
        }
        break; case 206: {
          base = 136;
        }
        break; case 207: {
          base = 190;
        }
        break; case 208: {
          base = 216;
        }
        break; case 209: {
          base = 234;
        }
        break; case 210: {
          base = 168;
        }
        break; case 211: {
          base = 146;
        }
        break; case 212: {
          base = 172;
        }
        break; case 213: {
          base = 1;
        }
        break; case 214: {
          base = 226;
        }
        break; case 215: {
          base = 54;
        }
        break; case 216: {
          base = 231;
        }
        break; case 217: {
          base = 61;
        }
        break; case 218: {
          base = 244;
        }
        break; case 219: {
          base = 94;
        }
        break; case 220: {
          base = 60;
        }
        break; case 221: {
          base = 7;
        }
        break; case 222: {
          base = 76;
        }
        break; case 223: {
          base = 194;
        }
        break; case 224: {
          base = 95;
        }
        break; case 225: {
          base = 253;
        }
        break; case 226: {
          base = 51;
        }
        break; case 227: {
          base = 217;
        }
        break; case 228: {
          base = 120;
        }
        break; case 229: {
          base = 52;
        }
        break; case 230: {
          base = 184;
        }
        break; case 231: {
          base = 198;
        }
        break; case 232: {
          base = 80;
        }
        break; case 233: {
          base = 133;
        }
        break; case 234: {
          base = 30;
        }
        break; case 235: {
          base = 113;
        }
        break; case 236: {
          base = 37;
        }
        break; case 237: {
          base = 103;
        }
        break; case 238: {
          base = 228;
        }
        break; case 239: {
          base = 119;
        }
        break; case 240: {
          base = 55;
        }
        break; case 241: {
          base = 39;
        }
        break; case 242: {
          base = 195;
        }
        break; case 243: {
          base = 63;
        }
        break; case 244: {
          base = 255;
        }
        break; case 245: {
          base = 145;
        }
        break; case 246: {
          base = 17;
        }
        break; case 247: {
          base = 49;
        }
        break; case 248: {
          base = 2;
        }
        break; case 249: {
          base = 93;
        }
        break; case 250: {
          base = 175;
        }
        break; case 251: {
          base = 193;
        }
        break; case 252: {
          base = 22;
        }
        break; case 253: {
          base = 92;
        }
        break; case 254: {
          base = 139;
        }
        break;
      }
      // Both key bytes come from seed ^ salt. key0 takes bits 0 to 7 and key1 takes bits 8 to 15,
      // each minus base and wrapped into 0 to 255. Example: if seed ^ salt is 0x1234 and base is
      // 124, key0 is 52 - 124 + 256 = 184 and key1 is 18 - 124 + 256 = 150.
      int key0 = (((seed ^ salt) & 255) - base);
      if (key0 < 0) key0 += 256;
      int key1 = (((((seed ^ salt)) & 65535) >>> 8) - base);
      if (key1 < 0) key1 += 256;
      int position = 0;
      while (true) {
        // Even positions are XORed with key0 and odd positions with key1, so the two key streams
        // interleave across the chars.
        int parity = position % 2;
        char[] charArray = chars;
        int index = position;
        if (parity == 0) {
          charArray[index] = (char)(charArray[index] ^ key0);
          // After a char is decoded, its key byte is rotated right by 3 within 8 bits and XORed
          // with that decoded char, because charArray and chars are the same array. Example:
          // rotating 184 (10111000) gives 23 (00010111) before the XOR. Each key therefore depends
          // on every earlier output at the same parity.
          key0 = ((key0 >>> 3 | key0 << 8 - 3) ^ chars[position]) & 255;
        } else {
          charArray[index] = (char)(charArray[index] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 8 - 3) ^ chars[position]) & 255;
        }
        position++;
        // The loop always processes position 0 before testing the length, so an entry must hold at
        // least one char.
        if (position < chars.length) continue;
        break;
      }
      // Interning makes repeated lookups of the same text share one String instance.
      stringCache[idx] = new String(chars).intern();
    }
    return stringCache[idx];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure removes the cast to T at run time, so the throwable is thrown unchanged, and
    // the compiler sees no checked exception. The method never returns normally; callers write
    // throw sneakyThrow(...) only to satisfy flow analysis.
    throw (T) thrown;
  }

  static {
    // The table has the same 31 entries as stringCache. row counts how many have been filled.
    String[] table = new String[31];
    int row = 0;
    String seed = "";
    int pos = seed.length();
    // size is the length of the next slice. index starts at -1, so the pre-increment in substring
    // makes the first slice start at 0.
    char size = 31;
    int index = -1;
    int key0 = 15;
    boolean lastPart = false;

    while (true) {
      // Java evaluates ++index before index + size, so the slice starts just after the length char
      // and runs for size chars.
      String slice = seed.substring(++index, index + size);
      char[] curr = slice.toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles through seven values by position. Each char is XORed with the current
        // key0 combined with that mask.
        switch (j % 7) {
          case 0:
            mask = 105; break;
          case 1:
            mask = 125; break;
          case 2:
            mask = 117; break;
          case 3:
            mask = 70;  break;
          case 4:
            mask = 78;  break;
          case 5:
            mask = 40;  break;
          default:
            mask = 26;
        }
        curr[j] = (char) (curr[j] ^ (key0 ^ mask));
        j++;
      } while (j < curr.length);

      // Each decoded slice becomes one interned table entry, in order.
      table[row++] = new String(curr).intern();
      // Moves index onto the char that holds the next slice's length. While it lies inside the
      // packed string, that char becomes the new size.
      index += size;
      if (index < pos) {
        size = seed.charAt(index);
        continue;
      }
      // After the second packed string is used up, the loop ends. The first time through, lastPart
      // is false, so loading switches to the second string.
      if (lastPart) {
        break;
      }
      // Resets the scan for the second packed string with a new slice length, a restart index of
      // -1 and a different key0, and marks this as the last part.
      seed = "";
      pos = seed.length();
      size = 26;
      index = -1;
      key0 = 119;
      lastPart = true;
    }

    // Publishes the filled table and an all-null cache of the same size, so every slot is decoded
    // on first use.
    stringTable = table;
    stringCache = new String[31];
  }

}
