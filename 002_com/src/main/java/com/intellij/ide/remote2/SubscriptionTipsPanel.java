/*
 * A Swing panel that offers two check boxes, one for tips and one for a subscription, above an
 * expandable HTML description with a caption and an arrow toggle. The constructor decides from the
 * notification token, the host's active target and the application info whether to build anything,
 * and may return early and leave the panel empty. Most lookups, including texts, colors, helper
 * calls and this panel's own fields, go through ReflectionAccess with numeric keys derived from a
 * caller's seed. Label strings come from decode, which reads an encoded table filled by the static
 * initializer. Callers later read the check box state through isTipsSelected, isSubscribeSelected
 * and collectTips, and register callbacks with addPendingAction.
 */
package com.intellij.ide.remote2;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import com.intellij.ide.remote.ActionTarget;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Package-private panel on a GridBagLayout. Its content depends on the seed and host passed to the
 * constructor, so a change to the seed changes which fields and methods are reached.
 */
class SubscriptionTipsPanel extends JPanel {

  /**
   * Returns a named color whose key comes from decode, falling back to a JBColor built from a
   * fixed RGB value for the light theme and DarculaColors.BLUE for the dark one. When the seed is
   * non-negative and the result is null, a no-argument static method from ReflectionAccess is
   * invoked. Exceptions thrown by that call are unwrapped from InvocationTargetException, and
   * sneakyThrow passes any Throwable on unchanged, including checked ones.
   */
  @NotNull
  private static JBColor resolveColor(long seed) {
    try {
      try {
        JBColor defaultColor = JBColor.namedColor(decode(-1924762950 - 30284, 1924762950 + (char) -3967, (int) seed),
                new JBColor(new Color(2388147), DarculaColors.BLUE));
        if (seed >= 0L && defaultColor == null) {
          Object[] failArgs = ReflectionAccess.packArgs(0);
          Method failMethod = ReflectionAccess.method(-3222790578093823715L, seed);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return defaultColor;
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Check box for the tips option. Its label is built in the constructor, and it is added to the
   * layout only when a token exists and tips are available.
   */
  private final JCheckBox tipsCheckBox;
  /**
   * Check box for the subscription option. It is always created, but it is added to the layout
   * only when a token exists.
   */
  private final JCheckBox subscribeCheckBox;

  // These flags are only read and written reflectively through hashed keys.
  private boolean loaded = false;
  private boolean visible = false;
  private boolean enabled = false;
  /**
   * Runnables collected through addPendingAction. They are created empty in the constructor,
   * before any early return, so the field is set even when the panel stays empty.
   */
  private final List<Runnable> pendingActions;

  /**
   * The seed keys every reflective lookup here, and each derived key below is the seed XORed with
   * a fixed constant. An exception escaping any step, including one raised inside a reflectively
   * invoked method, leaves the constructor through sneakyThrow with its original type.
   */
  SubscriptionTipsPanel(final TipsHost tipsHost, final long seed, ActionTarget actionTarget) {
    super(new GridBagLayout());
    // Base vertical spacing in pixels. The checkbox gap and the caption row use it directly, and
    // the description uses two thirds of it.
    final long STEP = 15;
    final long messageKey = seed ^ 0x438afe4f0d19L;
    final long activeTargetKey = seed ^ 0x28278570a948L;
    final long applicationInfoKey = seed ^ 0x62cdce1757e6L;
    final long targetShownKey = seed ^ 0x5fb2a2b4fb77L;
    final long htmlPaneKey = seed ^ 0x1e2b1ab0417dL;
    final long arrowLabelKey = seed ^ 0x50ffb25f4758L;
    try {
      // Three boolean fields of this panel are reset to false through ReflectionAccess before
      // anything else, so an early return below leaves them false.
      ReflectionAccess.field(6381287721068075755L, seed).setBoolean(this, false);
      ReflectionAccess.field(6381208779345755620L, seed).setBoolean(this, false);

      // The token is read once here, and its nullness drives most of the branches that follow.
      String token = NotificationBridge.getToken();
      ReflectionAccess.field(6381051680883476005L, seed).setBoolean(this, false);
      pendingActions = new ArrayList<>();

      String subscribeTextKey = decode(-1294709460 - -10873, -1294709460 - 18042, (int) seed);
      Object[] targetNameArgs = ReflectionAccess.packArgs(actionTarget);
      Method targetNameMethod = ReflectionAccess.method(6448397268834159411L, seed);
      String targetName;
      try {
        // Asks the host for a display name of this panel's action target. The name becomes the
        // only format argument of the subscribe label.
        targetName = (String) targetNameMethod.invoke(tipsHost, targetNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subscribeTextArgs = ReflectionAccess.packArgs(subscribeTextKey, messageKey, new Object[] {targetName});
      Method subscribeTextMethod = ReflectionAccess.method(6497377849628781136L, seed);
      String subscribeText;
      try {
        // A static helper takes a decoded message key, messageKey and an argument array, and
        // returns the label text. The same helper produces every text in this constructor.
        subscribeText = (String) subscribeTextMethod.invoke(null, subscribeTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      subscribeCheckBox = new JCheckBox(subscribeText);

      Object[] tipsTextArgs = ReflectionAccess.packArgs(decode(-1294709460 - -10874, -1294709460 - 3469, (int) seed),
              messageKey, new Object[0]);
      Method tipsTextMethod = ReflectionAccess.method(6497377849628781136L, seed);
      String tipsText;
      try {
        tipsText = (String) tipsTextMethod.invoke(null, tipsTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsText);

      boolean tipsAvailable = true;
      // The 64-bit key is split into three parts: the top 16 bits as a char, bits 16 to 47 as an
      // int, and the low 16 bits as an int. For example 0x0001_00000002_0003 becomes (1, 2, 3).
      // collectTips and getApplicationInfo rebuild the long from this shape.
      Object[] activeTargetArgs = ReflectionAccess.packArgs((char) (activeTargetKey >>> 48),
              (int) (activeTargetKey << 16 >>> 32), (int) (activeTargetKey << 48 >>> 48));
      Method activeTargetMethod = ReflectionAccess.method(6437768586463105318L, seed);
      ActionTarget activeTarget;
      try {
        activeTarget = (ActionTarget) activeTargetMethod.invoke(tipsHost, activeTargetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // True only when the host reports this panel's own target as the active one, compared with
      // equals.
      final boolean dialogOfActiveAction = actionTarget.equals(activeTarget);

      // With a token and the active target, the decision rests on the application info; otherwise
      // the host decides.
      if (token != null && dialogOfActiveAction) {
        Object[] applicationInfoArgs = ReflectionAccess.packArgs((char) (applicationInfoKey >>> 48),
                (int) (applicationInfoKey << 16 >>> 32), (int) (applicationInfoKey << 48 >>> 48));
        Method applicationInfoMethod = ReflectionAccess.method(6380842343278088589L, seed);
        ApplicationInfoEx applicationInfo;
        try {
          applicationInfo = (ApplicationInfoEx) applicationInfoMethod.invoke(null, applicationInfoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Both checks apply only for a positive seed. With a seed of zero, tipsAvailable stays
        // true and the flag below is still set.
        if (seed > 0L) {
          // Without a subscription form the panel stays empty.
          if (applicationInfo.getSubscriptionFormId() == null) {
            return;
          }
          // When subscription tips are not available, the tips check box is left out of the layout
          // below, but the subscribe check box is still added.
          tipsAvailable = applicationInfo.areSubscriptionTipsAvailable();
        }
        if (seed >= 0L) {
          ReflectionAccess.field(6381051680883476005L, seed).setBoolean(this, true);
        }
      } else {
        // Without a token this keeps the result of the target comparison. With a token the host's
        // answer for actionTarget replaces it.
        boolean subscriptionMode = dialogOfActiveAction;
        if (token != null) {
          Object[] targetShownArgs = ReflectionAccess.packArgs((char) (targetShownKey >>> 48),
                  (int) (targetShownKey << 16 >>> 32), (int) (targetShownKey << 48 >>> 48), actionTarget);
          Method targetShownMethod = ReflectionAccess.method(6455694200555615500L, seed);
          try {
            subscriptionMode = (Boolean) targetShownMethod.invoke(tipsHost, targetShownArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A false answer returns before the layout is built, so the panel has no children and the
        // flag set on the next line stays false.
        if (!subscriptionMode) {
          return;
        }
        ReflectionAccess.field(6381051680883476005L, seed).setBoolean(this, true);
      }

      // Every row is anchored to the top left and fills the width, with full horizontal weight.
      GridBag gb = new GridBag()
          .setDefaultAnchor(GridBagConstraints.NORTHWEST)
          .setDefaultWeightX(1.0)
          .setDefaultFill(GridBagConstraints.HORIZONTAL);

      // The description shows the token's text unless a non-negative seed replaces it with a
      // localized message below.
      Object descriptionText = token;
      if (seed >= 0L) {
        if (token != null) {
          if (tipsAvailable) {
            // The tips check box gets a bottom inset of STEP, so it sits 15 pixels above the
            // subscribe check box. The flag set next records that it was added.
            add((JCheckBox) ReflectionAccess.field(6380766857757200643L, seed).get(this), gb.nextLine().insetBottom((int) (STEP)));
            ReflectionAccess.field(6381287721068075755L, seed).setBoolean(this, true);
          }
          // The subscribe check box is added whenever a token exists, whatever tipsAvailable says,
          // and its flag is set to true.
          add((JCheckBox) ReflectionAccess.field(6381017167480115545L, seed).get(this), gb.nextLine());
          ReflectionAccess.field(6381208779345755620L, seed).setBoolean(this, true);
        }
        Object[] descriptionArgs = ReflectionAccess.packArgs(decode(-1294709460 - -10875, -1294709460 - -620, (int) seed),
                messageKey, new Object[0]);
        Method descriptionMethod = ReflectionAccess.method(6497377849628781136L, seed);
        try {
          descriptionText = descriptionMethod.invoke(null, descriptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The HTML pane is built by a static helper given htmlPaneKey and the text. Its link color
      // therefore comes from the same key chain as createHtmlPane.
      Object[] descriptionPaneArgs = ReflectionAccess.packArgs(htmlPaneKey, descriptionText);
      Method descriptionPaneMethod = ReflectionAccess.method(6380961209322961817L, seed);
      final JEditorPane subscriptionDescription;
      try {
        subscriptionDescription = (JEditorPane) descriptionPaneMethod.invoke(null, descriptionPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      subscriptionDescription.addHyperlinkListener(new BrowserHyperlinkListener());
      // The description starts hidden and is shown only through the arrow toggle or the caption's
      // link listener.
      subscriptionDescription.setVisible(false);

      // Shared expanded state, read and written by both the arrow toggle and TipsLinkListener, so
      // the two controls stay in step.
      final AtomicBoolean isExpanded = new AtomicBoolean(false);
      Object[] captionArgs = ReflectionAccess.packArgs(decode(-1294709460 - -10868, -1294709460 - 2472, (int) seed),
              messageKey, new Object[0]);
      Method captionMethod = ReflectionAccess.method(6497377849628781136L, seed);
      Object subscriptionCaption;
      try {
        subscriptionCaption = captionMethod.invoke(null, captionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] captionPaneArgs = ReflectionAccess.packArgs(htmlPaneKey, subscriptionCaption);
      Method captionPaneMethod = ReflectionAccess.method(6380961209322961817L, seed);
      final JEditorPane arrowLabelCaptionPane;
      try {
        arrowLabelCaptionPane = (JEditorPane) captionPaneMethod.invoke(null, captionPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The caption's hyperlink listener receives the panel, the shared flag and the description
      // pane, so clicking a link in the caption can also expand the description.
      arrowLabelCaptionPane.addHyperlinkListener(new TipsLinkListener(this, isExpanded, subscriptionDescription));

      // The caption uses the same small font as the CSS that createHtmlPane writes.
      arrowLabelCaptionPane.setFont(JBUI.Fonts.smallFont());

      // The arrow label is created by a static helper from arrowLabelKey, a null argument, the
      // down-arrow icon and a runnable called on toggle.
      Object[] arrowLabelArgs = ReflectionAccess.packArgs(arrowLabelKey, null, AllIcons.General.ArrowDown,
          (Runnable) () -> {
            try {
              // The toggle uses a fixed key instead of the constructor's seed, so it does not
              // depend on the seed captured by the closure.
              long toggleKey = 44615806967769L;
              String currentToken = NotificationBridge.getToken();
              boolean expanded;
              Object[] getArgs = ReflectionAccess.noArgs();
              Method getMethod = ReflectionAccess.method(6818743726742721720L, toggleKey);
              try {
                expanded = (Boolean) getMethod.invoke(isExpanded, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (currentToken != null) {
                // Without a token the stored value is written back unchanged, so the arrow leaves
                // the description as it was. With a token, each call flips it, for example false
                // to true.
                expanded = !expanded;
              }
              Object[] setArgs = ReflectionAccess.packArgs(expanded);
              Method setMethod = ReflectionAccess.method(6799112457725016585L, toggleKey);
              try {
                setMethod.invoke(isExpanded, setArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] readArgs = ReflectionAccess.noArgs();
              Method readMethod = ReflectionAccess.method(6818743726742721720L, toggleKey);
              boolean valueNew;
              try {
                valueNew = (Boolean) readMethod.invoke(isExpanded, readArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Visibility follows the value read back from the flag, not the local copy. After
              // that, each runnable in the list taken from a field of this panel runs in order on
              // the calling thread.
              subscriptionDescription.setVisible(valueNew);
              ((List<Runnable>) ReflectionAccess.field(6636075010070928376L, toggleKey).get(this)).forEach(Runnable::run);
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      Method arrowLabelMethod = ReflectionAccess.method(6345056534964387137L, seed);
      final ArrowLabel arrowLabel;
      try {
        arrowLabel = (ArrowLabel) arrowLabelMethod.invoke(null, arrowLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Box htmlLabel = JBBox.createHorizontalBox();
      htmlLabel.add(arrowLabel);
      htmlLabel.add(arrowLabelCaptionPane);
      // The arrow and caption row sits STEP pixels below the check boxes.
      add(htmlLabel, gb.nextLine().insetTop((int) (STEP)));
      // Long arithmetic gives 2 * 15 / 3 = 10, so the description sits 10 pixels below the caption
      // row.
      add(subscriptionDescription, gb.nextLine().insetTop((int) (2 * STEP / 3)));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a boolean field of this panel first. With a non-negative seed and a token, a false flag
   * short-circuits to false; otherwise the result is the check box's isSelected(). Otherwise the
   * raw flag is returned.
   */
  boolean isTipsSelected(long seed) {
    try {
      String token = NotificationBridge.getToken();
      boolean selected = ReflectionAccess.field(7836261112595951322L, seed).getBoolean(this);
      if (seed >= 0L && token != null) {
        if (!selected) {
          return false;
        }
        selected = ((JCheckBox) ReflectionAccess.field(7835162808124319026L, seed).get(this)).isSelected();
      }
      return selected;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Works like isTipsSelected but with different field keys. A false flag returns false, and a
   * true one defers to the check box state when a token exists and the seed is non-negative.
   */
  boolean isSubscribeSelected(long seed) {
    try {
      String token = NotificationBridge.getToken();
      boolean selected = ReflectionAccess.field(-4918814723895451946L, seed).getBoolean(this);
      if (seed >= 0L && token != null) {
        if (!selected) {
          return false;
        }
        selected = ((JCheckBox) ReflectionAccess.field(-4918024470795144597L, seed).get(this)).isSelected();
      }
      return selected;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Fetches a collection field of this panel by key and invokes a one-argument method on it with
   * the action. The constructor's toggle later runs the list it reads, in order.
   */
  void addPendingAction(long seed, Runnable action) {
    try {
      Object actions = ReflectionAccess.field(1631450678597292356L, seed).get(this);
      Object[] addArgs = ReflectionAccess.packArgs(action);
      Method addMethod = ReflectionAccess.method(1498134732778321714L, seed);
      try {
        addMethod.invoke(actions, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns null when a boolean field of this panel is false. Otherwise it returns a raw list of
   * up to two decoded strings, chosen by two reflective boolean calls on this panel. Without a
   * token the list always comes back empty.
   */
  @Nullable
  List collectTips(char seedChar, int seedCharOffset, int seedCharGap) {
    try {
      // Rebuilds the 64-bit seed from the three parts made by the constructor's split. For (1, 2,
      // 3) this gives 1<<48 | 2<<16 | 3. The shift pair on the int keeps exactly 32 bits, even for
      // negative values.
      long seed = (long) seedChar << 48 | (long) seedCharOffset << 32 >>> 16 | (long) seedCharGap << 48 >>> 48;
      long applicationID = seed ^ 0x35abb9a0acf3L;
      long postID = seed ^ 0x6c80c9cf7bf0L;
      String token = NotificationBridge.getToken();
      if (!ReflectionAccess.field(-4590250281358942489L, seed).getBoolean(this)) {
        return null;
      }

      ArrayList list = new ArrayList<>();

      boolean active;
      Object[] firstArgs = ReflectionAccess.packArgs(applicationID);
      Method firstMethod = ReflectionAccess.method(-4478457614648725267L, seed);
      try {
        active = (Boolean) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A char is never negative, so this branch depends only on the token.
      if (seedChar >= '\0' && token != null) {
        // The first entry is added only when the first check passes, and the second check's result
        // then replaces active.
        if (active) {
          Object[] addArgs = ReflectionAccess.packArgs(decode(-874892250 - -(char) -17603, -874892250 - -28758, (int) seed));
          Method addMethod = ReflectionAccess.method(-4457989835241037350L, seed);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] secondArgs = ReflectionAccess.packArgs(postID);
        Method secondMethod = ReflectionAccess.method(-4478509900433439057L, seed);
        try {
          active = (Boolean) secondMethod.invoke(this, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Only the second check decides the trailing entry, so the list may hold the second string
      // without the first.
      if (token == null || !active) {
        return list;
      }
      Object[] addArgs = ReflectionAccess.packArgs(decode(-874892250 - -(char) -17606, 874892250 - (char) -29261, (int) seed));
      Method addMethod = ReflectionAccess.method(-4457989835241037350L, seed);
      try {
        addMethod.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return list;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The text is inserted raw inside the body, so any markup it contains is rendered and is not
   * escaped.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription long seed,
                                            @NlsContexts.DetailedDescription String text) {
    try {
      long labelID = seed ^ 0x4032521cab7L;
      // HtmlViewerBuilder gives a read-only HTML viewer pane. The content is replaced by the
      // single setText call below.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();

      HtmlBuilder builder = new HtmlBuilder();
      HtmlChunk.Element style = HtmlChunk.tag(decode(-1469818980 - 8382, 1469818980 + 21490, (int) seed));
      Object[] colorArgs = ReflectionAccess.packArgs(labelID);
      Method colorMethod = ReflectionAccess.method(1869338805017134919L, seed);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The CSS sets the small font, the disabled label color for text, and the link color fetched
      // through a key derived from the seed.
      builder.append(style
        .addRaw(UIUtil.getCssFontDeclaration(JBUI.Fonts.smallFont(),
          UIUtil.getLabelDisabledForeground(),
          linkColor,
          null)));
      builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));

      // The result is one html element holding the head tag with CSS and the body. A later setText
      // on the returned pane replaces it whole.
      pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
      return pane;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The seed is rebuilt in the same way as in collectTips.
   */
  private static ApplicationInfoEx getApplicationInfo(char seedChar, int seedCharOffset, int seedCharGap) {
    long seed = (long) seedChar << 48 | (long) seedCharOffset << 32 >>> 16 | (long) seedCharGap << 48 >>> 48;
    String token = NotificationBridge.getToken();

    ApplicationInfo info = null;
    // getInstance is only used once an application exists. Before that, info stays null.
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }

    // Without a token, a missing application yields null. With a token, the shadow instance is
    // used as a fallback, so the caller gets an object even before startup completes.
    if (token == null || info != null) {
      return (ApplicationInfoEx) info;
    }

    return (ApplicationInfoEx) ApplicationInfoImpl.getShadowInstance();
  }

  /**
   * Formats a message from three decoded strings, the first used as the format, and always throws
   * IllegalStateException with it. The method has no normal return path.
   */
  private static void fail(int code) {
    long seed = 89969101512472L;
    String message = String.format(decode(-1873383510 - 15279, 1873383510 + 13940, (int) seed),
        decode(-1873383510 - 15280, -1873383510 - 6909, (int) seed),
        decode(-1873383510 - 15281, 1873383510 - 3491, (int) seed));
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged, so the rethrow in resolveColor keeps the same exception
   * object.
   */
  private static IllegalStateException unwrap(IllegalStateException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int id, int keyBits, int seed) {
    // The slot comes from the low 16 bits of id ^ seed ^ 0x2ceb. The cache array has the same slot
    // count as the table, and the cache is filled only when its slot is still null.
    int index = (id ^ seed ^ 0x2ceb) & 0xFFFF;
    if (stringCache[index] == null) {
      char[] ret = stringTable[index].toCharArray();

      int magic;
      // The low byte of the entry's first char picks a per-entry offset from this fixed
      // permutation table. Any value above 254 uses the default.
      switch (ret[0] & 0xFF) {
        case 0: magic = 93; break;
        case 1: magic = 220; break;
        case 2: magic = 5; break;
        case 3: magic = 85; break;
        case 4: magic = 103; break;
        case 5: magic = 59; break;
        case 6: magic = 90; break;
        case 7: magic = 164; break;
        case 8: magic = 162; break;
        case 9: magic = 248; break;
        case 10: magic = 242; break;
        case 11: magic = 73; break;
        case 12: magic = 32; break;
        case 13: magic = 69; break;
        case 14: magic = 203; break;
        case 15: magic = 225; break;
        case 16: magic = 61; break;
        case 17: magic = 201; break;
        case 18: magic = 241; break;
        case 19: magic = 45; break;
        case 20: magic = 67; break;
        case 21: magic = 250; break;
        case 22: magic = 68; break;
        case 23: magic = 188; break;
        case 24: magic = 71; break;
        case 25: magic = 121; break;
        case 26: magic = 179; break;
        case 27: magic = 216; break;
        case 28: magic = 116; break;
        case 29: magic = 247; break;
        case 30: magic = 70; break;
        case 31: magic = 153; break;
        case 32: magic = 88; break;
        case 33: magic = 212; break;
        case 34: magic = 107; break;
        case 35: magic = 21; break;
        case 36: magic = 186; break;
        case 37: magic = 100; break;
        case 38: magic = 36; break;
        case 39: magic = 128; break;
        case 40: magic = 72; break;
        case 41: magic = 224; break;
        case 42: magic = 145; break;
        case 43: magic = 232; break;
        case 44: magic = 196; break;
        case 45: magic = 80; break;
        case 46: magic = 208; break;
        case 47: magic = 37; break;
        case 48: magic = 126; break;
        case 49: magic = 131; break;
        case 50: magic = 217; break;
        case 51: magic = 109; break;
        case 52: magic = 187; break;
        case 53: magic = 170; break;
        case 54: magic = 205; break;
        case 55: magic = 23; break;
        case 56: magic = 95; break;
        case 57: magic = 25; break;
        case 58: magic = 115; break;
        case 59: magic = 165; break;
        case 60: magic = 14; break;
        case 61: magic = 198; break;
        case 62: magic = 192; break;
        case 63: magic = 139; break;
        case 64: magic = 235; break;
        case 65: magic = 173; break;
        case 66: magic = 9; break;
        case 67: magic = 168; break;
        case 68: magic = 171; break;
        case 69: magic = 222; break;
        case 70: magic = 104; break;
        case 71: magic = 35; break;
        case 72: magic = 19; break;
        case 73: magic = 86; break;
        case 74: magic = 13; break;
        case 75: magic = 223; break;
        case 76: magic = 221; break;
        case 77: magic = 111; break;
        case 78: magic = 210; break;
        case 79: magic = 7; break;
        case 80: magic = 161; break;
        case 81: magic = 175; break;
        case 82: magic = 202; break;
        case 83: magic = 102; break;
        case 84: magic = 97; break;
        case 85: magic = 143; break;
        case 86: magic = 18; break;
        case 87: magic = 98; break;
        case 88: magic = 211; break;
        case 89: magic = 244; break;
        case 90: magic = 22; break;
        case 91: magic = 117; break;
        case 92: magic = 236; break;
        case 93: magic = 96; break;
        case 94: magic = 189; break;
        case 95: magic = 42; break;
        case 96: magic = 230; break;
        case 97: magic = 39; break;
        case 98: magic = 166; break;
        case 99: magic = 52; break;
        case 100: magic = 252; break;
        case 101: magic = 180; break;
        case 102: magic = 105; break;
        case 103: magic = 54; break;
        case 104: magic = 20; break;
        case 105: magic = 206; break;
        case 106: magic = 51; break;
        case 107: magic = 138; break;
        case 108: magic = 182; break;
        case 109: magic = 181; break;
        case 110: magic = 204; break;
        case 111: magic = 239; break;
        case 112: magic = 110; break;
        case 113: magic = 91; break;
        case 114: magic = 147; break;
        case 115: magic = 151; break;
        case 116: magic = 146; break;
        case 117: magic = 64; break;
        case 118: magic = 160; break;
        case 119: magic = 60; break;
        case 120: magic = 226; break;
        case 121: magic = 56; break;
        case 122: magic = 178; break;
        case 123: magic = 228; break;
        case 124: magic = 158; break;
        case 125: magic = 246; break;
        case 126: magic = 49; break;
        case 127: magic = 34; break;
        case 128: magic = 183; break;
        case 129: magic = 81; break;
        case 130: magic = 33; break;
        case 131: magic = 43; break;
        case 132: magic = 92; break;
        case 133: magic = 155; break;
        case 134: magic = 118; break;
        case 135: magic = 133; break;
        case 136: magic = 1; break;
        case 137: magic = 15; break;
        case 138: magic = 62; break;
        case 139: magic = 11; break;
        case 140: magic = 194; break;
        case 141: magic = 108; break;
        case 142: magic = 240; break;
        case 143: magic = 167; break;
        case 144: magic = 154; break;
        case 145: magic = 127; break;
        case 146: magic = 89; break;
        case 147: magic = 234; break;
        case 148: magic = 8; break;
        case 149: magic = 150; break;
        case 150: magic = 169; break;
        case 151: magic = 177; break;
        case 152: magic = 163; break;
        case 153: magic = 114; break;
        case 154: magic = 30; break;
        case 155: magic = 231; break;
        case 156: magic = 112; break;
        case 157: magic = 44; break;
        case 158: magic = 47; break;
        case 159: magic = 46; break;
        case 160: magic = 213; break;
        case 161: magic = 249; break;
        case 162: magic = 77; break;
        case 163: magic = 82; break;
        case 164: magic = 26; break;
        case 165: magic = 65; break;
        case 166: magic = 199; break;
        case 167: magic = 50; break;
        case 168: magic = 94; break;
        case 169: magic = 132; break;
        case 170: magic = 190; break;
        case 171: magic = 255; break;
        case 172: magic = 123; break;
        case 173: magic = 31; break;
        case 174: magic = 119; break;
        case 175: magic = 83; break;
        case 176: magic = 254; break;
        case 177: magic = 55; break;
        case 178: magic = 4; break;
        case 179: magic = 172; break;
        case 180: magic = 197; break;
        case 181: magic = 209; break;
        case 182: magic = 227; break;
        case 183: magic = 79; break;
        case 184: magic = 251; break;
        case 185: magic = 122; break;
        case 186: magic = 152; break;
        case 187: magic = 76; break;
        case 188: magic = 144; break;
        case 189: magic = 40; break;
        case 190: magic = 53; break;
        case 191: magic = 200; break;
        case 192: magic = 218; break;
        case 193: magic = 10; break;
        case 194: magic = 58; break;
        case 195: magic = 149; break;
        case 196: magic = 106; break;
        case 197: magic = 29; break;
        case 198: magic = 233; break;
        case 199: magic = 75; break;
        case 200: magic = 184; break;
        case 201: magic = 214; break;
        case 202: magic = 135; break;
        case 203: magic = 215; break;
        case 204: magic = 141; break;
        case 205: magic = 140; break;
        case 206: magic = 137; break;
        case 207: magic = 38; break;
        case 208: magic = 99; break;
        case 209: magic = 229; break;
        case 210: magic = 185; break;
        case 211: magic = 193; break;
        case 212: magic = 219; break;
        case 213: magic = 238; break;
        case 214: magic = 237; break;
        case 215: magic = 24; break;
        case 216: magic = 124; break;
        case 217: magic = 16; break;
        case 218: magic = 84; break;
        case 219: magic = 48; break;
        case 220: magic = 125; break;
        case 221: magic = 0; break;
        case 222: magic = 243; break;
        case 223: magic = 195; break;
        case 224: magic = 66; break;
        case 225: magic = 253; break;
        case 226: magic = 142; break;
        case 227: magic = 27; break;
        case 228: magic = 6; break;
        case 229: magic = 101; break;
        case 230: magic = 3; break;
        case 231: magic = 156; break;
        case 232: magic = 41; break;
        case 233: magic = 2; break;
        case 234: magic = 28; break;
        case 235: magic = 157; break;
        case 236: magic = 78; break;
        case 237: magic = 191; break;
        case 238: magic = 17; break;
        case 239: magic = 87; break;
        case 240: magic = 207; break;
        case 241: magic = 130; break;
        case 242: magic = 63; break;
        case 243: magic = 12; break;
        case 244: magic = 134; break;
        case 245: magic = 129; break;
        case 246: magic = 176; break;
        case 247: magic = 174; break;
        case 248: magic = 113; break;
        case 249: magic = 159; break;
        case 250: magic = 148; break;
        case 251: magic = 136; break;
        case 252: magic = 245; break;
        case 253: magic = 57; break;
        case 254: magic = 120; break;
        default: magic = 74; break;
      }

      // Each key byte is taken from keyBits ^ seed minus the offset, wrapped into 0 to 255. For
      // example, a byte of 10 with an offset of 30 gives -20 and then 236.
      int mixed = keyBits ^ seed;
      int key0 = (mixed & 0xFF) - magic;
      if (key0 < 0) {
        key0 += 256;
      }
      int key1 = ((mixed & 0xFFFF) >>> 8) - magic;
      if (key1 < 0) {
        key1 += 256;
      }
      // Even positions use key0 and odd ones use key1. After each char, its key is rotated right
      // by 3 bits within one byte and XORed with the decoded char. So a key of 0x10 becomes 0x02 ^
      // char, and each output depends on all earlier ones.
      for (int i = 0; i < ret.length; ++i) {
        if (i % 2 == 0) {
          ret[i] = (char) (ret[i] ^ key0);
          key0 = ((key0 >>> 3 | key0 << 5) ^ ret[i]) & 0xFF;
        } else {
          ret[i] = (char) (ret[i] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ ret[i]) & 0xFF;
        }
      }
      // Interning lets equal decoded strings share one instance. The cached value is returned on
      // later calls with the same slot.
      stringCache[index] = new String(ret).intern();
    }
    return stringCache[index];
  }

  /**
   * The unchecked cast to a type variable is erased, so checked exceptions pass through without a
   * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(t) and
   * end the path for the compiler.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] stringTable;
  private static final String[] stringCache;
  static {
    // Fills the 11-slot table from two encoded blocks. Each block's first segment has a fixed
    // length, 21 for the first block and 22 for the second, and each later segment's length is the
    // char just before it, which the pos++ at the top of the loop skips.
    String[] strings = new String[11];
    int cur = 0;
    String str = "";
    int strlen = str.length();
    int sublen = 21;
    int key = 26;
    int pos = -1;
    boolean secondBlock = false;
    while (true) {
      pos++;
      char[] chars = str.substring(pos, pos + sublen).toCharArray();
      int i = 0;
      do {
        int magic;
        // Each char is XORed with the block key and with one of seven values chosen by the char's
        // position modulo 7 within its segment.
        switch (i % 7) {
          case 0: magic = 0x48; break;
          case 1: magic = 0x43; break;
          case 2: magic = 0x48; break;
          case 3: magic = 0x4; break;
          case 4: magic = 0x6b; break;
          case 5: magic = 0x5; break;
          default: magic = 0xa; break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ magic));
        i++;
      } while (i < chars.length);
      strings[cur++] = new String(chars).intern();
      // If the block has more chars, the char at pos gives the next segment length and the loop
      // continues. Otherwise the loop moves to the second block, or stops after it.
      if ((pos += sublen) < strlen) {
        // Each following entry is prefixed by its length.
        sublen = str.charAt(pos);
        continue;
      }
      if (secondBlock) {
        break;
      }
      str = "";
      strlen = str.length();
      sublen = 22;
      pos = -1;
      // The second block uses its own key, starts again at pos -1, and keeps filling the same
      // array after the first block's entries.
      key = 85;
      secondBlock = true;
    }
    stringTable = strings;
    // The cache starts with every slot null, so decode fills each entry the first time it is asked
    // for.
    stringCache = new String[11];
  }
}
