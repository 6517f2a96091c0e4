/*
 * Builds the content of a centered welcome card: an upper area holding an icon, a title and a line
 * of text, and below it a column of equal-width action buttons above one extra button. Both areas
 * start as panels returned by reflected calls. Each is then rebuilt in full by a callback handed
 * to a model object: one callback receives a title string and the other a list of action items.
 * Nearly every call goes through ReflectionAccess, which returns method and field handles for a
 * numeric id and a key, and each method derives its per-call keys from the key it receives.
 * Constant strings come from two static tables, one unpacked in the class initializer and one
 * filled lazily as a cache, and every Throwable caught in the builders is rethrown through
 * sneakyThrow.
 */
package com.intellij.ide.cards;

import com.intellij.ide.codeWithMe.ui.ActionItem;
import com.intellij.ide.codeWithMe.ui.MethodHandlerG;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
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

import org.jetbrains.annotations.NotNull;

/**
 * Banner step driven by the long key given to the base class; the methods that receive that key
 * pass it, or values XORed from it, to every ReflectionAccess lookup they make.
 */
@SuppressWarnings("ALL")
class WelcomeStep extends AbstractBannerPanel<MethodHandlerG> {
    /**
     * Filled once by the static initializer with the unpacked but still encoded strings; decrypt
     * reads one entry by index.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings; a null slot means that entry has not been decoded yet, and
     * decrypt fills it on first use.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table; each chunk is preceded by its length
    static {
        // The ten slots are shared by both unpack calls: the first call returns the next free
        // index, and the second call starts writing there, so both sets land back to back in one
        // array.
        String[] unpacked = new String[10];
        int count = unpackStrings("", '\u0015', 39, unpacked, 0);
        unpackStrings("", '\u0012', 25, unpacked, count);
        encodedStrings = unpacked;
        // Sized to match encodedStrings, because decrypt uses one index into both arrays.
        decodedStrings = new String[10];
    }

    // Combines the three parts into the key passed to the base class
    WelcomeStep(char keyHigh, @NotNull MethodHandlerG model, int keyMiddle, int keyLow) {
        // The key packs keyHigh into bits 48 to 63, the 32 bits of keyMiddle into bits 16 to 47
        // and the low 16 bits of keyLow into bits 0 to 15, then XORs a constant. Shifting
        // keyMiddle left by 32 first drops any sign extension from the int-to-long cast. For
        // example, keyHigh 1, keyMiddle 2 and keyLow 3 give 0x0001000000020003 before the XOR.
        super(model, ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x1b9b00984208L);
    }

    /**
     * Constant true; no state of this step changes the answer.
     */
    @Override
    protected boolean isCloseButtonHidden() {
        return true;
    }

    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        // Every exception, checked or not, from the reflected calls and the layout setup is caught
        // below and rethrown unchanged through sneakyThrow, so callers see the original exception
        // type.
        try {
            // Three argument keys are derived from the incoming key by XOR with fixed constants,
            // one for each reflected call below, while the method lookups themselves receive the
            // raw key.
            long panelKey = key ^ 0x1d6012c26788L;
            long infoKey = key ^ 0x7f4a03d6d483L;
            long buttonsKey = key ^ 0x2c794037f08aL;
            Object[] panelArgs = ReflectionAccess.args(panelKey);
            Method panelMethod = ReflectionAccess.method(-1816849232157270021L, key);
            // Invoked with a null target, so the call succeeds only if the resolved method is
            // static; its result is cast to JBPanel and becomes the outer container.
            JBPanel panel = (JBPanel) invoke(panelMethod, null, panelArgs);

            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);

            GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);

            Object[] infoArgs = ReflectionAccess.args(infoKey);
            Method infoMethod = ReflectionAccess.method(-1795918797553499958L, key);
            // The info and buttons components come from reflected calls on this instance, each
            // with its own id and argument key; a result that is not a JComponent fails the cast,
            // and the exception is rethrown below.
            JComponent info = (JComponent) invoke(infoMethod, this, infoArgs);

            Object[] buttonsArgs = ReflectionAccess.args(buttonsKey);
            Method buttonsMethod = ReflectionAccess.method(-1796266612895001085L, key);
            JComponent buttons = (JComponent) invoke(buttonsMethod, this, buttonsArgs);

            // Elastic gaps with zero minimum and Short.MAX_VALUE maximum on both sides absorb
            // spare width equally, so the parallel group, whose members are centered on each
            // other, sits in the middle horizontally.
            horizontal.addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(info).addComponent(buttons))
                    .addGap(0, 0, Short.MAX_VALUE);
            // The same elastic gaps at top and bottom center the stack vertically. Between them
            // come info, a 40-pixel gap, buttons and a 14-pixel gap, each size passed through
            // JBUI.scale for the screen's scale factor.
            vertical.addGap(0, 0, Short.MAX_VALUE).addComponent(info).addGap(JBUI.scale(40)).addComponent(buttons)
                    .addGap(JBUI.scale(14)).addGap(0, 0, Short.MAX_VALUE);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    int getIndex(long key) {
        return 0;
    }

    /**
     * Fetches a panel through a static reflected call, then hands the model a Consumer of String
     * that rebuilds the panel's children whenever it is called. The panel is returned as soon as
     * that hand-off returns, and its contents after that come from the callback.
     */
    @NotNull
    private JComponent createInfoPanel(long key) {
        try {
            long panelKey = key ^ 0x622a1114b30bL;
            long listenerKey = key ^ 0x2503cbd5ce96L;
            Object[] panelArgs = ReflectionAccess.args(panelKey);
            Method panelMethod = ReflectionAccess.method(3623777526046116728L, key);
            JBPanel panel = (JBPanel) invoke(panelMethod, null, panelArgs);

            // The model is read from a field of this instance and is the target of the
            // registration call; that call's first argument is the value of a static field, read
            // with a null receiver.
            MethodHandlerG model = (MethodHandlerG) ReflectionAccess.field(3623268406788525024L, key).get(this);
            Object[] listenArgs = ReflectionAccess.args(ReflectionAccess.field(3623599608707310360L, key).get(null),
                    listenerKey, (Consumer<String>) title -> {
                try {
                    // The callback has no key parameter, so it uses this fixed key in its place;
                    // textKey and the method lookup below both derive from it.
                    long lambdaKey = 139729679438802L;
                    long textKey = lambdaKey ^ 0x47f915730584L;
                    // Clearing the children and installing a fresh GroupLayout on each call means
                    // a later call replaces the earlier labels instead of adding beside them.
                    panel.removeAll();

                    GroupLayout layout = new GroupLayout(panel);
                    panel.setLayout(layout);

                    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

                    layout.setHorizontalGroup(horizontal);
                    String marker = Marker.value();
                    layout.setVerticalGroup(vertical);

                    // When Marker.value() yields null, the callback stops here and leaves the
                    // panel with no children and without the revalidate and repaint below.
                    if (marker == null) {
                        return;
                    }
                    // A null title also leaves the panel empty, but unlike the marker case it
                    // falls through to revalidate and repaint, so the cleared state is shown.
                    if (title != null) {
                        // The application icon is loaded at size 48 for the panel's own scale
                        // context.
                        JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                        JLabel titleLabel = new JLabel(title);

                        // The text under the title comes from a static reflected call whose
                        // arguments are a string from the decrypt cache, textKey and an empty
                        // argument array.
                        Object[] textArgs = ReflectionAccess.args(decrypt(-1508353560 + -(char) -20036,
                                1508353560 + 26710, (int) lambdaKey), textKey, new Object[0]);
                        Method textMethod = ReflectionAccess.method(5960046578724070093L, lambdaKey);
                        String text = (String) invoke(textMethod, null, textArgs);
                        JLabel textLabel = new JLabel(text);

                        // Only the title gets the larger bold font; the icon and text labels keep
                        // their defaults.
                        titleLabel.setFont(JBFont.regular().biggerOn(17.0F).asBold());

                        horizontal.addComponent(iconLabel).addComponent(titleLabel).addComponent(textLabel);

                        // The three labels are stacked on separate lines
                        vertical.addGap(JBUI.scale(8)).addComponent(iconLabel).addGap(JBUI.scale(14)).addComponent(titleLabel)
                                .addGap(JBUI.scale(6)).addComponent(textLabel);
                    }
                    // Revalidate recomputes the new GroupLayout after the children were replaced,
                    // and repaint clears what the old children drew.
                    panel.revalidate();
                    panel.repaint();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // Registration happens on the model object read above, passing the static-field value,
            // listenerKey and the callback built here.
            Method listenMethod = ReflectionAccess.method(3654434586123856669L, key);
            invoke(listenMethod, model, listenArgs);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as createInfoPanel, but the callback receives a List of action items and builds
     * one fixed-size button per item plus one trailing button, all in a single centered column.
     */
    @NotNull
    private JComponent createButtonsPanel(long key) {
        try {
            long panelKey = key ^ 0x311952f59702L;
            long listenerKey = key ^ 0x76308834ea9fL;
            Object[] panelArgs = ReflectionAccess.args(panelKey);
            Method panelMethod = ReflectionAccess.method(1604246042287861617L, key);
            JBPanel panel = (JBPanel) invoke(panelMethod, null, panelArgs);

            MethodHandlerG model = (MethodHandlerG) ReflectionAccess.field(1603629291166740457L, key).get(this);
            Object[] listenArgs = ReflectionAccess.args(ReflectionAccess.field(1605965373086419626L, key).get(null),
                    listenerKey, (Consumer<List>) items -> {
                try {
                    // Like the info callback, this one uses its own fixed key, and every per-call
                    // key inside is an XOR of it.
                    long lambdaKey = 25892158653673L;
                    long captionKey = lambdaKey ^ 0x4263500d38c5L;
                    // captionKey and lastButtonKey are split into 16-, 32- and 16-bit parts, the
                    // reverse of the packing in the constructor, because their calls take a char
                    // and two ints. For example, 0x0001000000020003 splits into 1, 2 and 3.
                    int captionKeyHigh = (int) (captionKey >>> 48);
                    int captionKeyMiddle = (int) (captionKey << 16 >>> 32);
                    int captionKeyLow = (int) (captionKey << 48 >>> 48);
                    long detailsKey = lambdaKey ^ 0x5b8a9f37146bL;
                    long buttonKey = lambdaKey ^ 0x32e7bcc38cd3L;
                    long firstButtonKey = lambdaKey ^ 0x7411c233e6f8L;
                    long firstButtonSetupKey = lambdaKey ^ 0x212a2cc17432L;
                    long lastButtonKey = lambdaKey ^ 0x70d9cdba3a7aL;
                    int lastButtonKeyHigh = (int) (lastButtonKey >>> 48);
                    int lastButtonKeyMiddle = (int) (lastButtonKey << 16 >>> 32);
                    int lastButtonKeyLow = (int) (lastButtonKey << 48 >>> 48);

                    // Old buttons are removed and a new layout is built on every call, so each
                    // list delivered to the callback replaces the previous set of buttons.
                    panel.removeAll();

                    String marker = Marker.value();
                    GroupLayout layout = new GroupLayout(panel);
                    panel.setLayout(layout);

                    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

                    layout.setHorizontalGroup(horizontal);
                    layout.setVerticalGroup(vertical);

                    // Collects the per-item buttons for the linkSize step at the end; the trailing
                    // button is not passed here, so it keeps its own width.
                    ArrayList buttons = new ArrayList<>();
                    // A null marker returns before any button is built, leaving the panel empty
                    // and not revalidated. A null list skips the loop and the trailing button but
                    // still runs the final array and linkSize steps.
                    if (marker == null) {
                        return;
                    }
                    if (items != null) {
                        // The loop has no condition of its own. At the top of every pass it
                        // re-reads the list's size through a reflected call on the list and breaks
                        // once index reaches it, so an empty list builds no item buttons.
                        for (int index = 0; ; index++) {
                            Object[] sizeArgs = ReflectionAccess.noArgs();
                            Method sizeMethod = ReflectionAccess.method(5102311691985783758L, lambdaKey);
                            int size = (Integer) invoke(sizeMethod, items, sizeArgs);
                            if (index >= size) {
                                break;
                            }

                            Object[] itemArgs = ReflectionAccess.args(index);
                            Method itemMethod = ReflectionAccess.method(5101696190077300606L, lambdaKey);
                            // Each element is fetched by index through a reflected call on the
                            // list and cast to ActionItem; an element of another type fails the
                            // cast, and the exception is rethrown from the catch below.
                            ActionItem item = (ActionItem) invoke(itemMethod, items, itemArgs);

                            // The caption call receives the three parts of captionKey and the
                            // details call receives detailsKey whole; both calls are made on the
                            // current item.
                            Object[] captionArgs = ReflectionAccess.args((char) captionKeyHigh, captionKeyMiddle, captionKeyLow);
                            Method captionMethod = ReflectionAccess.method(5163703448505544183L, lambdaKey);
                            String caption = (String) invoke(captionMethod, item, captionArgs);

                            Object[] detailsArgs = ReflectionAccess.args(detailsKey);
                            Method detailsMethod = ReflectionAccess.method(5163769939815397469L, lambdaKey);
                            String details = (String) invoke(detailsMethod, item, detailsArgs);

                            // A static reflected call receives the item before its button is made,
                            // and its result is ignored.
                            Object[] prepareArgs = ReflectionAccess.args(item);
                            Method prepareMethod = ReflectionAccess.method(5073771240436226734L, lambdaKey);
                            invoke(prepareMethod, null, prepareArgs);

                            // The Supplier only wraps item.execute(), so nothing runs while the
                            // list is built; execute is called only when whatever receives the
                            // Supplier calls get(). The button comes from a reflected call on this
                            // with caption, buttonKey, details and that Supplier.
                            Object[] buttonArgs = ReflectionAccess.args(caption, buttonKey, details,
                                    (Supplier<CompletionStage>) () -> item.execute());
                            Method buttonMethod = ReflectionAccess.method(5176807648266459229L, lambdaKey);
                            JButton button = (JButton) invoke(buttonMethod, this, buttonArgs);

                            // The first button gets extra setup
                            if (index == 0) {
                                Object[] firstArgs = ReflectionAccess.args(firstButtonKey, button);
                                Method firstMethod = ReflectionAccess.method(5066066236549562772L, lambdaKey);
                                invoke(firstMethod, this, firstArgs);

                                Object[] setupArgs = ReflectionAccess.args(button, firstButtonSetupKey);
                                Method setupMethod = ReflectionAccess.method(5050426713493338735L, lambdaKey);
                                invoke(setupMethod, this, setupArgs);
                            }

                            // The button is passed to a reflected call on the local buttons list,
                            // which is the only way the shown code puts anything into that list.
                            Object[] addArgs = ReflectionAccess.args(button);
                            Method addMethod = ReflectionAccess.method(5100497088182345288L, lambdaKey);
                            invoke(addMethod, buttons, addArgs);

                            // The minimum of -1 is GroupLayout.DEFAULT_SIZE, while preferred and
                            // maximum are both the scaled size, so each item button is fixed at
                            // 286 by 46 before scaling and cannot stretch. At scale 2 that is 572
                            // by 92.
                            int width = JBUI.scale(286);
                            int height = JBUI.scale(46);
                            horizontal.addComponent(button, -1, width, width);
                            vertical.addComponent(button, -1, height, height);

                            // The size is read again after the button is added, and a 6-pixel gap
                            // follows every button except the one at index size - 1; with three
                            // items, the gaps come after indices 0 and 1 only.
                            Object[] countArgs = ReflectionAccess.noArgs();
                            Method countMethod = ReflectionAccess.method(5102311691985783758L, lambdaKey);
                            int count = (Integer) invoke(countMethod, items, countArgs);
                            if (index < count - 1) {
                                vertical.addGap(JBUI.scale(6));
                            }
                        }
                        // After the item buttons come a 24-pixel gap, the trailing button from a
                        // static reflected call fed the three parts of lastButtonKey, and an
                        // 8-pixel bottom gap; this runs even when the list is empty.
                        vertical.addGap(JBUI.scale(24));

                        Object[] lastArgs = ReflectionAccess.args((char) lastButtonKeyHigh, lastButtonKeyMiddle, lastButtonKeyLow);
                        Method lastMethod = ReflectionAccess.method(5176235521554208071L, lambdaKey);
                        JButton lastButton = (JButton) invoke(lastMethod, null, lastArgs);
                        // Added with default sizes, so unlike the item buttons it takes its
                        // preferred size and is centered by the parallel group.
                        horizontal.addComponent(lastButton);
                        vertical.addComponent(lastButton);
                        vertical.addGap(JBUI.scale(8));
                    }
                    // A reflected call on the buttons list, given an empty JButton array, yields
                    // an array that is cast to Component[]. That array goes to linkSize with axis
                    // 0, which is SwingConstants.HORIZONTAL, so the linked buttons share one
                    // width.
                    Object[] arrayArgs = ReflectionAccess.args(new JButton[0]);
                    Method arrayMethod = ReflectionAccess.method(5176272645506856600L, lambdaKey);
                    Object buttonArray = invoke(arrayMethod, buttons, arrayArgs);
                    layout.linkSize(0, (Component[]) buttonArray);
                    panel.revalidate();
                    panel.repaint();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // Registers this callback on the model read above, together with the static-field
            // value and listenerKey, using its own method id.
            Method listenMethod = ReflectionAccess.method(1638883480495542036L, key);
            invoke(listenMethod, model, listenArgs);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Invokes the method and rethrows whatever the invoked method threw
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        // Unwrapping InvocationTargetException lets the callers' catch blocks see the exception
        // the target method threw. Failures of the reflective call itself, such as
        // IllegalAccessException or IllegalArgumentException, pass through unchanged, and a void
        // target returns null.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Splits packed into chunks and XOR-decodes each one: the first chunk's length is firstLength,
     * and each later chunk's length is the char right after the previous chunk. Decoded chunks are
     * interned and written from target[count] upward, and the next free index is returned so a
     * second call can append after the first.
     */
    private static int unpackStrings(String packed, int firstLength, int key, String[] target, int count) {
        int length = firstLength;
        int position = 0;
        while (true) {
            char[] chars = packed.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                // The mask repeats every seven chars and is XORed with key, so the chars at index
                // 1 and index 8 are XORed with the same value.
                switch (i % 7) {
                    case 0: mask = 44; break;
                    case 1: mask = 106; break;
                    case 2: mask = 111; break;
                    case 3: mask = 85; break;
                    case 4: mask = 44; break;
                    case 5: mask = 95; break;
                    default: mask = 43; break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            target[count++] = new String(chars).intern();
            position += length;
            // Stops when the position reaches or passes the end; otherwise the next char is read
            // as the next chunk's length and skipped before decoding resumes.
            if (position >= packed.length()) {
                return count;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    // Decodes the string at the index derived from the arguments and caches it
    private static String decrypt(int first, int second, int third) {
        // The index is the low 16 bits of first XOR third XOR a constant, and it must land inside
        // the ten-slot tables, or the array access throws.
        int index = (first ^ third ^ 0xfffffbfe) & 0xffff;
        // Decoding runs only on the first request for an index; later calls return the cached
        // interned string.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char selects one of 256 table values, which
            // offsets both starting keys below.
            switch (chars[0] & 0xff) {
                case 0: shift = 60; break;
                case 1: shift = 209; break;
                case 2: shift = 34; break;
                case 3: shift = 145; break;
                case 4: shift = 83; break;
                case 5: shift = 100; break;
                case 6: shift = 173; break;
                case 7: shift = 191; break;
                case 8: shift = 20; break;
                case 9: shift = 91; break;
                case 10: shift = 104; break;
                case 11: shift = 192; break;
                case 12: shift = 81; break;
                case 13: shift = 231; break;
                case 14: shift = 178; break;
                case 15: shift = 77; break;
                case 16: shift = 195; break;
                case 17: shift = 40; break;
                case 18: shift = 171; break;
                case 19: shift = 162; break;
                case 20: shift = 131; break;
                case 21: shift = 47; break;
                case 22: shift = 45; break;
                case 23: shift = 233; break;
                case 24: shift = 199; break;
                case 25: shift = 201; break;
                case 26: shift = 61; break;
                case 27: shift = 123; break;
                case 28: shift = 174; break;
                case 29: shift = 244; break;
                case 30: shift = 50; break;
                case 31: shift = 241; break;
                case 32: shift = 196; break;
                case 33: shift = 54; break;
                case 34: shift = 215; break;
                case 35: shift = 35; break;
                case 36: shift = 115; break;
                case 37: shift = 80; break;
                case 38: shift = 176; break;
                case 39: shift = 118; break;
                case 40: shift = 158; break;
                case 41: shift = 114; break;
                case 42: shift = 243; break;
                case 43: shift = 142; break;
                case 44: shift = 108; break;
                case 45: shift = 8; break;
                case 46: shift = 59; break;
                case 47: shift = 113; break;
                case 48: shift = 122; break;
                case 49: shift = 230; break;
                case 50: shift = 94; break;
                case 51: shift = 136; break;
                case 52: shift = 210; break;
                case 53: shift = 246; break;
                case 54: shift = 232; break;
                case 55: shift = 252; break;
                case 56: shift = 29; break;
                case 57: shift = 235; break;
                case 58: shift = 1; break;
                case 59: shift = 53; break;
                case 60: shift = 48; break;
                case 61: shift = 78; break;
                case 62: shift = 41; break;
                case 63: shift = 5; break;
                case 64: shift = 218; break;
                case 65: shift = 221; break;
                case 66: shift = 216; break;
                case 67: shift = 70; break;
                case 68: shift = 14; break;
                case 69: shift = 137; break;
                case 70: shift = 160; break;
                case 71: shift = 139; break;
                case 72: shift = 84; break;
                case 73: shift = 135; break;
                case 74: shift = 163; break;
                case 75: shift = 204; break;
                case 76: shift = 156; break;
                case 77: shift = 214; break;
                case 78: shift = 23; break;
                case 79: shift = 75; break;
                case 80: shift = 148; break;
                case 81: shift = 227; break;
                case 82: shift = 68; break;
                case 83: shift = 36; break;
                case 84: shift = 63; break;
                case 85: shift = 82; break;
                case 86: shift = 212; break;
                case 87: shift = 22; break;
                case 88: shift = 111; break;
                case 89: shift = 32; break;
                case 90: shift = 24; break;
                case 91: shift = 144; break;
                case 92: shift = 39; break;
                case 93: shift = 152; break;
                case 94: shift = 102; break;
                case 95: shift = 66; break;
                case 96: shift = 239; break;
                case 97: shift = 150; break;
                case 98: shift = 179; break;
                case 99: shift = 207; break;
                case 100: shift = 12; break;
                case 101: shift = 6; break;
                case 102: shift = 157; break;
                case 103: shift = 165; break;
                case 104: shift = 17; break;
                case 105: shift = 183; break;
                case 106: shift = 138; break;
                case 107: shift = 170; break;
                case 108: shift = 175; break;
                case 109: shift = 198; break;
                case 110: shift = 133; break;
                case 111: shift = 128; break;
                case 112: shift = 2; break;
                case 113: shift = 90; break;
                case 114: shift = 116; break;
                case 115: shift = 109; break;
                case 116: shift = 57; break;
                case 117: shift = 186; break;
                case 118: shift = 167; break;
                case 119: shift = 126; break;
                case 120: shift = 164; break;
                case 121: shift = 254; break;
                case 122: shift = 124; break;
                case 123: shift = 205; break;
                case 124: shift = 4; break;
                case 125: shift = 189; break;
                case 126: shift = 19; break;
                case 127: shift = 172; break;
                case 128: shift = 117; break;
                case 129: shift = 253; break;
                case 130: shift = 151; break;
                case 131: shift = 28; break;
                case 132: shift = 206; break;
                case 133: shift = 107; break;
                case 134: shift = 120; break;
                case 135: shift = 33; break;
                case 136: shift = 0; break;
                case 137: shift = 10; break;
                case 138: shift = 49; break;
                case 139: shift = 112; break;
                case 140: shift = 99; break;
                case 141: shift = 13; break;
                case 142: shift = 236; break;
                case 143: shift = 217; break;
                case 144: shift = 245; break;
                case 145: shift = 37; break;
                case 146: shift = 7; break;
                case 147: shift = 193; break;
                case 148: shift = 67; break;
                case 149: shift = 234; break;
                case 150: shift = 103; break;
                case 151: shift = 58; break;
                case 152: shift = 255; break;
                case 153: shift = 184; break;
                case 154: shift = 203; break;
                case 155: shift = 168; break;
                case 156: shift = 72; break;
                case 157: shift = 44; break;
                case 158: shift = 56; break;
                case 159: shift = 143; break;
                case 160: shift = 181; break;
                case 161: shift = 249; break;
                case 162: shift = 74; break;
                case 163: shift = 119; break;
                case 164: shift = 9; break;
                case 165: shift = 182; break;
                case 166: shift = 71; break;
                case 167: shift = 85; break;
                case 168: shift = 211; break;
                case 169: shift = 79; break;
                case 170: shift = 25; break;
                case 171: shift = 127; break;
                case 172: shift = 251; break;
                case 173: shift = 159; break;
                case 174: shift = 105; break;
                case 175: shift = 132; break;
                case 176: shift = 92; break;
                case 177: shift = 190; break;
                case 178: shift = 64; break;
                case 179: shift = 161; break;
                case 180: shift = 222; break;
                case 181: shift = 86; break;
                case 182: shift = 31; break;
                case 183: shift = 240; break;
                case 184: shift = 55; break;
                case 185: shift = 3; break;
                case 186: shift = 226; break;
                case 187: shift = 101; break;
                case 188: shift = 93; break;
                case 189: shift = 247; break;
                case 190: shift = 166; break;
                case 191: shift = 250; break;
                case 192: shift = 42; break;
                case 193: shift = 202; break;
                case 194: shift = 169; break;
                case 195: shift = 187; break;
                case 196: shift = 220; break;
                case 197: shift = 141; break;
                case 198: shift = 188; break;
                case 199: shift = 225; break;
                case 200: shift = 76; break;
                case 201: shift = 95; break;
                case 202: shift = 121; break;
                case 203: shift = 248; break;
                case 204: shift = 43; break;
                case 205: shift = 16; break;
                case 206: shift = 238; break;
                case 207: shift = 224; break;
                case 208: shift = 65; break;
                case 209: shift = 185; break;
                case 210: shift = 96; break;
                case 211: shift = 219; break;
                case 212: shift = 89; break;
                case 213: shift = 153; break;
                case 214: shift = 140; break;
                case 215: shift = 51; break;
                case 216: shift = 30; break;
                case 217: shift = 125; break;
                case 218: shift = 155; break;
                case 219: shift = 229; break;
                case 220: shift = 38; break;
                case 221: shift = 177; break;
                case 222: shift = 237; break;
                case 223: shift = 21; break;
                case 224: shift = 15; break;
                case 225: shift = 197; break;
                case 226: shift = 180; break;
                case 227: shift = 97; break;
                case 228: shift = 26; break;
                case 229: shift = 223; break;
                case 230: shift = 69; break;
                case 231: shift = 200; break;
                case 232: shift = 147; break;
                case 233: shift = 110; break;
                case 234: shift = 98; break;
                case 235: shift = 88; break;
                case 236: shift = 213; break;
                case 237: shift = 46; break;
                case 238: shift = 27; break;
                case 239: shift = 11; break;
                case 240: shift = 73; break;
                case 241: shift = 62; break;
                case 242: shift = 208; break;
                case 243: shift = 228; break;
                case 244: shift = 194; break;
                case 245: shift = 129; break;
                case 246: shift = 154; break;
                case 247: shift = 52; break;
                case 248: shift = 87; break;
                case 249: shift = 149; break;
                case 250: shift = 242; break;
                case 251: shift = 130; break;
                case 252: shift = 18; break;
                case 253: shift = 106; break;
                case 254: shift = 134; break;
                default: shift = 146; break;
            }
            // second XOR third supplies two bytes: the low byte seeds the key for even positions
            // and the next byte the key for odd positions. Each is reduced by the table value and
            // wrapped into 0 to 255; for example, a byte of 5 with a table value of 60 gives -55,
            // which wraps to 201.
            int mixed = second ^ third;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each char is XORed with the key for its position's parity. That key is then rotated
            // right by 3 within 8 bits and XORed with the decoded char, so every char depends on
            // all earlier chars of the same parity. A key of 1 rotates to 32 before that XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes equal decoded strings share one instance with every other interned
            // string.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The cast to T is unchecked and erased, and T is inferred as RuntimeException at each call
     * site, so any Throwable, checked ones included, is thrown unwrapped without a throws clause.
     * It never returns normally, and its RuntimeException return type lets callers write throw
     * sneakyThrow(...) to end a method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
