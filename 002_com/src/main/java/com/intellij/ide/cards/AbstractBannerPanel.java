/*
 * Builds a Swing panel with a bold title row, a content panel supplied by subclasses and a section
 * area that shows an inline error or info banner. The section area listens to the handler for two
 * banner properties and rebuilds its banner each time they change. Each method receives a long
 * key, repacks it between one long and char/int/int parts, and XORs it with a constant before
 * passing it on. Layout constraints, banner HTML and spoken announcements come from a string table
 * unpacked when the class loads and decoded on demand with that key. buildLayout must run before
 * updateLabelVisibility, because buildLayout creates the title label.
 */
package com.intellij.ide.cards;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.codeWithMe.ui.ActionDescriptor;
import com.intellij.ide.codeWithMe.ui.ActionHandle;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.ui.RuntimeFlags;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the middle content through createContentPanel and can replace the section area
 * or hide the close-button spacing. The layout itself is fixed by the final buildLayout.
 */
abstract class AbstractBannerPanel<T extends EventHandler> extends AbstractLicensePanel<T> {
  /**
   * Text for the title row; the two-argument constructor passes null, so the title row stays
   * hidden for panels built that way.
   */
  @NlsContexts.DialogTitle @Nullable private final String title;
  /**
   * Set by buildLayout and read by updateLabelVisibility, which fails with a null reference if it
   * is called before the layout is built.
   */
  private JLabel titleLabel;
  /**
   * Filled once by the static initializer with 17 entries; decodeString indexes it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache with the same size as encodedStrings; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeString.
  static {
    // Receives the unpacked segments in order, so a segment's position here is the slot that
    // decodeString later selects.
    String[] strings = new String[17];
    int count = 0;
    String encoded = "";
    int len = encoded.length();
    // Only the first segment has a fixed length; each later length is read from the character that
    // follows the previous segment.
    int segmentLength = 5;
    // Starts at -1 because the loop increments it before reading, which also steps over each
    // length character.
    int position = -1;
    int xorKey = 113;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      // XORs every character of the segment with xorKey combined with one of seven masks chosen by
      // the character's index modulo 7. For example, index 0 uses 113 ^ 104 = 25, and index 7
      // cycles back to the same mask.
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 104; break;
          case 1: mask = 12; break;
          case 2: mask = 11; break;
          case 3: mask = 103; break;
          case 4: mask = 110; break;
          case 5: mask = 52; break;
          default: mask = 14; break;
        }
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes equal table entries share one instance.
      strings[count++] = new String(chars).intern();
      position += segmentLength;
      // When characters remain, the character at the new position holds the next segment's length,
      // and the loop continues.
      if (position < len) {
        segmentLength = encoded.charAt(position);
        continue;
      }
      // The loop runs two passes; after the second pass is used up, it stops.
      if (lastPart) {
        break;
      }
      // Starts the second pass with its own source, an initial length of 6 and xorKey 18. Segments
      // from this pass append after the first pass's entries in the same array.
      encoded = "";
      len = encoded.length();
      segmentLength = 6;
      position = -1;
      xorKey = 18;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  AbstractBannerPanel(@NotNull EventHandler listener, long key) {
    // Delegates with a null title, so the title label is created but never becomes visible.
    this(listener, key ^ 0x204bf1bc5b60L, null);
  }

  AbstractBannerPanel(@NotNull EventHandler listener, long key, @NlsContexts.DialogTitle @Nullable String title) {
    // Passes the key on to the superclass changed by a fixed XOR, so the parent sees a different
    // key value from the caller's.
    super(listener, key ^ 0x1d3592408c3fL);
    this.title = title;
    // buildLayout adds its three parts with string constraints, which only this BorderLayout
    // interprets.
    setLayout(new BorderLayout());
  }

  static @NotNull JBFont createTitleFont(long key) {
    // The title font is the regular IDE font made bigger and bold; the key argument does not
    // affect the result.
    return JBFont.regular().biggerOn(7.0f).asBold();
  }

  void updateLabelVisibility(char keyHigh, boolean visible, int keyMid, int keyLow) {
    JLabel label = titleLabel;
    // Shows the label only when the caller asks for it and a title text exists. A panel built
    // without a title therefore stays hidden even when visible is true.
    label.setVisible(visible && titleLabel.getText() != null);
  }

  @Override
  protected final void buildLayout(char keyHigh, int keyMid, int keyLow) {
    // Reassembles one long from the parts: keyHigh fills bits 48–63, the 32 bits of keyMid fill
    // bits 16–47, and the low 16 bits of keyLow fill bits 0–15. For example, parts 1, 2, 3 give
    // 0x0001_00000002_0003.
    long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
    // Stores the label in the field as well, so updateLabelVisibility can change it later.
    JLabel titleLabel = this.titleLabel = createTitleLabel(key ^ 0x38b454f6269eL);
    // The constraint string is decoded with the low 32 bits of the key, so it depends on the key
    // the panel was built with.
    add(titleLabel, decodeString(1338411083, 1338431941, (int)key));

    JPanel contentPanel = createContentPanel(key ^ 0x6c4587335d52L);
    add(contentPanel, decodeString(1338411082, -1338414671, (int)key));

    long sectionKey = key ^ 0x1396c0635d7eL;
    // Splits the long back into the same three parts that createSectionPanel reassembles: the top
    // 16 bits, bits 16–47 and the low 16 bits.
    JPanel southPanel = createSectionPanel((char)(sectionKey >>> 48), (int)(sectionKey << 16 >>> 32), contentPanel,
                                           (int)(sectionKey << 48 >>> 48));
    // A subclass that returns null from createSectionPanel gets no section area, and nothing is
    // added to that position.
    if (southPanel != null) {
      add(southPanel, decodeString(1338411081, 1338441664, (int)key));
    }
  }

  @NotNull
  JLabel createTitleLabel(long key) {
    // Built from the nullable title; a null title leaves the label without text, which
    // updateLabelVisibility treats as "keep hidden".
    JLabel title = new JLabel(this.title);
    title.setFont(createTitleFont(key ^ 0x6274b5fbec97L));
    // The border has 24 pixels on top, 20 below and none on the right. The left gap matches the
    // horizontal inset that the banner area uses for its content.
    title.setBorder(JBUI.Borders.empty(24, getHorizontalInset(key ^ 0x4fc2be3cdb5cL), 20, 0));
    // Starts hidden; only updateLabelVisibility can make it visible.
    title.setVisible(false);
    return title;
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  /**
   * Returning true makes updateBanner push the content panel below the banner by the banner area's
   * height.
   */
  protected boolean isCloseButtonHidden() {
    return false;
  }

  @Nullable
  JPanel createSectionPanel(char keyHigh, int keyMid, @Nullable JPanel contentPanel, int keyLow) {
    // Uses the same bit packing as buildLayout, so the long rebuilt here equals the sectionKey
    // computed there.
    long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
    JBPanel<?> panel = createBannerContainer(key ^ 0x62b3559267a4L);
    // Runs with the current pair of banner values. The first value (error) wins over the second
    // (info), and when both are null the banner area is cleared.
    Consumer<Pair<ActionDescriptor, ActionDescriptor>> updater = pair -> {
      // Fixed key for every update, independent of the key this method received.
      long bannerKey = 94327776067269L ^ 0x1030005b4526L;
      ActionDescriptor descriptor = pair.first;
      if (descriptor != null) {
        updateBanner(descriptor, panel, contentPanel, RuntimeFlags.ERROR_BANNER, bannerKey, EditorNotificationPanel.Status.Error);
        return;
      }
      descriptor = pair.second;

      if (descriptor != null) {
        updateBanner(descriptor, panel, contentPanel, RuntimeFlags.INFO_BANNER, bannerKey, EditorNotificationPanel.Status.Info);
      }
      else {
        updateBanner(null, panel, contentPanel, null, bannerKey, null);
      }
    };
    // Registers the updater for both banner properties on the handler, so later changes to either
    // one rebuild the banner area.
    handler.addPairListener(RuntimeFlags.ERROR_BANNER, RuntimeFlags.INFO_BANNER, updater, key ^ 0x4f303577e22aL);
    // A 1-pixel empty border around the container the banner is placed into.
    panel.setBorder(JBUI.Borders.empty(1));
    return panel;
  }

  private void updateBanner(@NlsSafe @Nullable ActionDescriptor descriptor,
                            @NotNull JPanel northPanel,
                            @Nullable JComponent centerPanel,
                            @Nullable RuntimeFlags flags,
                            @Nullable long key, @Nullable EditorNotificationPanel.Status status) {
    // Everything is rebuilt from scratch on each call, so an earlier banner never lingers next to
    // a new one.
    northPanel.removeAll();
    GroupLayout layout = new GroupLayout(northPanel);
    northPanel.setLayout(layout);
    GroupLayout.SequentialGroup groupVertical = layout.createSequentialGroup();
    GroupLayout.SequentialGroup groupHorizontal = layout.createSequentialGroup();
    layout.setHorizontalGroup(groupHorizontal);
    layout.setVerticalGroup(groupVertical);
    // Panels that support wide content get no side indent; other panels get the same horizontal
    // inset as the title.
    int indent = supportsWideContentPanel() ? 0 : getHorizontalInset(key ^ 0x70ac0c2bf20L);

    if (centerPanel != null) {
      // The border is reset on every call, even when no banner is shown, so an earlier top offset
      // from the close-button case is removed.
      centerPanel.setBorder(JBUI.Borders.empty(0, indent));
    }

    // A banner is built only when the descriptor, the flag and the status are all present; the
    // clearing call passes nulls for all three.
    if (descriptor != null && flags != null && status != null) {
      // Text width in unscaled pixels for the div that wraps the message: 450 for WIDE and 320 for
      // NARROW. A switch expression must cover every value, so a new layout mode needs a case
      // here.
      int width = switch (layoutMode) {
        case WIDE -> 450;
        case NARROW -> 320;
      };
      int bannerWidth = switch (layoutMode) {
        case WIDE -> 660;
        case NARROW -> 480;
      };
      // Only the banner width is scaled for screen density; the text width goes into the HTML
      // unscaled.
      bannerWidth = JBUI.scale(bannerWidth);

      String descriptorText = descriptor.get();
      // The descriptor text is inserted as raw HTML, wrapped in a div whose style string is built
      // from two decoded pieces around the width, and then wrapped in an html element.
      InlineBanner statusBanner = new StatusBanner(this, HtmlChunk.raw(descriptorText)
                                          .wrapWith(HtmlChunk.div(decodeString(1708051114, -1708057408, (int)key) + width + decodeString(1708051117, -1708062746, (int)key)))
                                          .wrapWith(HtmlChunk.html())
                                          .toString(), status);
      // Adds one banner action per handle. Each action, when invoked, creates a fresh action
      // context marked as coming from the banner.
      for (ActionHandle action : descriptor.getHandles()) {
        statusBanner.addAction(action.getText(), () -> action.handle()
          .accept(handler.createActionContext(ActionOrigin.BANNER, 113267857001372L ^ 0x49698d2ceff8L)));
      }
      decoratePanel(statusBanner, key ^ 0xa6bca453735L);

      // Read once and used for both the close action and the close-button visibility, so the two
      // stay consistent.
      boolean closeKeyAvailable = descriptor.closeKeyAvailable();
      if (closeKeyAvailable) {
        // Closing sets the banner's own property (error or info, as given in flags) to null on the
        // handler.
        statusBanner.setCloseAction(() -> handler.setProperty(flags, 70422637368881L ^ 0x705868124bdcL, null));
      }

      statusBanner.showCloseButton(closeKeyAvailable);
      // The same value is used for minimum, preferred and maximum, so the banner keeps a fixed
      // width and does not stretch with the panel.
      groupHorizontal.addComponent(statusBanner, bannerWidth, bannerWidth, bannerWidth);
      groupVertical.addComponent(statusBanner);

      if (centerPanel != null && isCloseButtonHidden()) {
        // Here the content's top inset comes from a supplier that reads the banner area's current
        // height instead of a fixed number, keeping the content below the banner.
        centerPanel.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(northPanel.getHeight(), indent, 0, indent), new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        // Screen reader users hear a bundle message followed by a separator and the same raw
        // descriptor text that the banner shows.
        AccessibleAnnouncerUtil.announce(statusBanner, IdeBundle.message(decodeString(1708051116, -1708060547, (int)key)) + decodeString(1708051119, -1708064397, (int)key) + descriptorText, false);
      }
    }

    // Needed after removeAll and the layout swap, including the clearing path, so that Swing lays
    // out and paints the new contents.
    revalidate();
    repaint();
  }

  // Decodes the table entry selected by the arguments and caches the result.
  private static String decodeString(int op_mode_offset, int multiplier, int classId) {
    // Picks the slot from the low 16 bits of classId XOR a constant XOR op_mode_offset. Callers
    // pass the panel key as classId, so the slot depends on that key as well as on the literal.
    int slot = (classId ^ 0x314a ^ op_mode_offset) & 0xffff;
    // Each slot is decoded on first use and then served from decodedStrings.
    if (decodedStrings[slot] == null) {
      char[] encoded = encodedStrings[slot].toCharArray();
      final int offset;
      // The low byte of the entry's first character selects a fixed offset from a 256-entry table.
      switch (encoded[0] & 255) {
        case 0:
          offset = 200; break;
        case 1:
          offset = 155; break;
        case 2:
          offset = 3; break;
        case 3:
          offset = 131; break;
        case 4:
          offset = 247; break;
        case 5:
          offset = 232; break;
        case 6:
          offset = 111; break;
        case 7:
          offset = 223; break;
        case 8:
          offset = 78; break;
        case 9:
          offset = 105; break;
        case 10:
          offset = 144; break;
        case 11:
          offset = 10; break;
        case 12:
          offset = 150; break;
        case 13:
          offset = 115; break;
        case 14:
          offset = 6; break;
        case 15:
          offset = 227; break;
        case 16:
          offset = 97; break;
        case 17:
          offset = 126; break;
        case 18:
          offset = 2; break;
        case 19:
          offset = 228; break;
        case 20:
          offset = 198; break;
        case 21:
          offset = 73; break;
        case 22:
          offset = 245; break;
        case 23:
          offset = 42; break;
        case 24:
          offset = 164; break;
        case 25:
          offset = 156; break;
        case 26:
          offset = 235; break;
        case 27:
          offset = 193; break;
        case 28:
          offset = 209; break;
        case 29:
          offset = 151; break;
        case 30:
          offset = 252; break;
        case 31:
          offset = 55; break;
        case 32:
          offset = 169; break;
        case 33:
          offset = 133; break;
        case 34:
          offset = 187; break;
        case 35:
          offset = 243; break;
        case 36:
          offset = 194; break;
        case 37:
          offset = 140; break;
        case 38:
          offset = 12; break;
        case 39:
          offset = 186; break;
        case 40:
          offset = 250; break;
        case 41:
          offset = 49; break;
        case 42:
          offset = 242; break;
        case 43:
          offset = 113; break;
        case 44:
          offset = 23; break;
        case 45:
          offset = 196; break;
        case 46:
          offset = 211; break;
        case 47:
          offset = 238; break;
        case 48:
          offset = 28; break;
        case 49:
          offset = 58; break;
        case 50:
          offset = 13; break;
        case 51:
          offset = 64; break;
        case 52:
          offset = 161; break;
        case 53:
          offset = 202; break;
        case 54:
          offset = 24; break;
        case 55:
          offset = 174; break;
        case 56:
          offset = 204; break;
        case 57:
          offset = 56; break;
        case 58:
          offset = 87; break;
        case 59:
          offset = 106; break;
        case 60:
          offset = 11; break;
        case 61:
          offset = 29; break;
        case 62:
          offset = 189; break;
        case 63:
          offset = 19; break;
        case 64:
          offset = 134; break;
        case 65:
          offset = 251; break;
        case 66:
          offset = 53; break;
        case 67:
          offset = 217; break;
        case 68:
          offset = 221; break;
        case 69:
          offset = 84; break;
        case 70:
          offset = 226; break;
        case 71:
          offset = 72; break;
        case 72:
          offset = 240; break;
        case 73:
          offset = 37; break;
        case 74:
          offset = 212; break;
        case 75:
          offset = 121; break;
        case 76:
          offset = 149; break;
        case 77:
          offset = 182; break;
        case 78:
          offset = 143; break;
        case 79:
          offset = 100; break;
        case 80:
          offset = 201; break;
        case 81:
          offset = 136; break;
        case 82:
          offset = 125; break;
        case 83:
          offset = 59; break;
        case 84:
          offset = 80; break;
        case 85:
          offset = 70; break;
        case 86:
          offset = 239; break;
        case 87:
          offset = 171; break;
        case 88:
          offset = 185; break;
        case 89:
          offset = 249; break;
        case 90:
          offset = 46; break;
        case 91:
          offset = 175; break;
        case 92:
          offset = 68; break;
        case 93:
          offset = 36; break;
        case 94:
          offset = 32; break;
        case 95:
          offset = 145; break;
        case 96:
          offset = 218; break;
        case 97:
          offset = 253; break;
        case 98:
          offset = 20; break;
        case 99:
          offset = 219; break;
        case 100:
          offset = 104; break;
        case 101:
          offset = 7; break;
        case 102:
          offset = 76; break;
        case 103:
          offset = 139; break;
        case 104:
          offset = 213; break;
        case 105:
          offset = 33; break;
        case 106:
          offset = 39; break;
        case 107:
          offset = 66; break;
        case 108:
          offset = 9; break;
        case 109:
          offset = 123; break;
        case 110:
          offset = 101; break;
        case 111:
          offset = 128; break;
        case 112:
          offset = 168; break;
        case 113:
          offset = 124; break;
        case 114:
          offset = 18; break;
        case 115:
          offset = 222; break;
        case 116:
          offset = 117; break;
        case 117:
          offset = 61; break;
        case 118:
          offset = 255; break;
        case 119:
          offset = 92; break;
        case 120:
          offset = 88; break;
        case 121:
          offset = 8; break;
        case 122:
          offset = 152; break;
        case 123:
          offset = 57; break;
        case 124:
          offset = 38; break;
        case 125:
          offset = 205; break;
        case 126:
          offset = 166; break;
        case 127:
          offset = 22; break;
        case 128:
          offset = 65; break;
        case 129:
          offset = 107; break;
        case 130:
          offset = 63; break;
        case 131:
          offset = 1; break;
        case 132:
          offset = 210; break;
        case 133:
          offset = 206; break;
        case 134:
          offset = 45; break;
        case 135:
          offset = 177; break;
        case 136:
          offset = 108; break;
        case 137:
          offset = 103; break;
        case 138:
          offset = 75; break;
        case 139:
          offset = 208; break;
        case 140:
          offset = 157; break;
        case 141:
          offset = 118; break;
        case 142:
          offset = 44; break;
        case 143:
          offset = 195; break;
        case 144:
          offset = 40; break;
        case 145:
          offset = 244; break;
        case 146:
          offset = 230; break;
        case 147:
          offset = 0; break;
        case 148:
          offset = 158; break;
        case 149:
          offset = 148; break;
        case 150:
          offset = 120; break;
        case 151:
          offset = 130; break;
        case 152:
          offset = 25; break;
        case 153:
          offset = 96; break;
        case 154:
          offset = 48; break;
        case 155:
          offset = 162; break;
        case 156:
          offset = 220; break;
        case 157:
          offset = 102; break;
        case 158:
          offset = 52; break;
        case 159:
          offset = 248; break;
        case 160:
          offset = 160; break;
        case 161:
          offset = 21; break;
        case 162:
          offset = 241; break;
        case 163:
          offset = 127; break;
        case 164:
          offset = 165; break;
        case 165:
          offset = 67; break;
        case 166:
          offset = 176; break;
        case 167:
          offset = 234; break;
        case 168:
          offset = 112; break;
        case 169:
          offset = 147; break;
        case 170:
          offset = 30; break;
        case 171:
          offset = 178; break;
        case 172:
          offset = 99; break;
        case 173:
          offset = 179; break;
        case 174:
          offset = 224; break;
        case 175:
          offset = 237; break;
        case 176:
          offset = 109; break;
        case 177:
          offset = 203; break;
        case 178:
          offset = 71; break;
        case 179:
          offset = 16; break;
        case 180:
          offset = 94; break;
        case 181:
          offset = 135; break;
        case 182:
          offset = 138; break;
        case 183:
          offset = 93; break;
        case 184:
          offset = 89; break;
        case 185:
          offset = 98; break;
        case 186:
          offset = 214; break;
        case 187:
          offset = 132; break;
        case 188:
          offset = 14; break;
        case 189:
          offset = 47; break;
        case 190:
          offset = 197; break;
        case 191:
          offset = 236; break;
        case 192:
          offset = 43; break;
        case 193:
          offset = 81; break;
        case 194:
          offset = 129; break;
        case 195:
          offset = 4; break;
        case 196:
          offset = 91; break;
        case 197:
          offset = 35; break;
        case 198:
          offset = 163; break;
        case 199:
          offset = 51; break;
        case 200:
          offset = 254; break;
        case 201:
          offset = 54; break;
        case 202:
          offset = 190; break;
        case 203:
          offset = 77; break;
        case 204:
          offset = 50; break;
        case 205:
          offset = 116; break;
        case 206:
          offset = 216; break;
        case 207:
          offset = 74; break;
        case 208:
          offset = 159; break;
        case 209:
          offset = 15; break;
        case 210:
          offset = 85; break;
        case 211:
          offset = 229; break;
        case 212:
          offset = 27; break;
        case 213:
          offset = 41; break;
        case 214:
          offset = 192; break;
        case 215:
          offset = 83; break;
        case 216:
          offset = 153; break;
        case 217:
          offset = 172; break;
        case 218:
          offset = 167; break;
        case 219:
          offset = 119; break;
        case 220:
          offset = 60; break;
        case 221:
          offset = 231; break;
        case 222:
          offset = 90; break;
        case 223:
          offset = 114; break;
        case 224:
          offset = 180; break;
        case 225:
          offset = 199; break;
        case 226:
          offset = 137; break;
        case 227:
          offset = 142; break;
        case 228:
          offset = 184; break;
        case 229:
          offset = 170; break;
        case 230:
          offset = 141; break;
        case 231:
          offset = 191; break;
        case 232:
          offset = 5; break;
        case 233:
          offset = 17; break;
        case 234:
          offset = 62; break;
        case 235:
          offset = 183; break;
        case 236:
          offset = 207; break;
        case 237:
          offset = 188; break;
        case 238:
          offset = 31; break;
        case 239:
          offset = 181; break;
        case 240:
          offset = 146; break;
        case 241:
          offset = 154; break;
        case 242:
          offset = 82; break;
        case 243:
          offset = 122; break;
        case 244:
          offset = 69; break;
        case 245:
          offset = 79; break;
        case 246:
          offset = 215; break;
        case 247:
          offset = 173; break;
        case 248:
          offset = 225; break;
        case 249:
          offset = 233; break;
        case 250:
          offset = 34; break;
        case 251:
          offset = 246; break;
        case 252:
          offset = 26; break;
        case 253:
          offset = 86; break;
        case 254:
          offset = 110; break;
        default:
          offset = 95; break;
      }
      // The two per-lane starting keys come from the low and second-lowest bytes of multiplier ^
      // classId, each reduced by the offset modulo 256. For example, a low byte of 16 with offset
      // 200 gives 16 - 200 = -184, plus 256 = 72.
      int seed = multiplier ^ classId;
      int evenKey = ((seed & 0xff) - offset);
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = (((seed & 0xffff) >>> 8) - offset);
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions are decoded with separate keys. After each character, its lane key
      // is rotated right by 3 within 8 bits and XORed with the decoded character, so every output
      // character depends on the ones before it in that lane. For example, 72 rotates to 9.
      for (int i = 0; i < encoded.length; i++) {
        if (i % 2 == 0) {
          encoded[i] = (char)(encoded[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ encoded[i]) & 255;
        }
        else {
          encoded[i] = (char)(encoded[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ encoded[i]) & 255;
        }
      }
      // Interned and cached, so later calls for the same slot return this string without decoding
      // again.
      decodedStrings[slot] = new String(encoded).intern();
    }
    return decodedStrings[slot];
  }
}
