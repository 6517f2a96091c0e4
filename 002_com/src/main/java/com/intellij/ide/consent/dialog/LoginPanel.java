package com.intellij.ide.consent.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.Platform;
import com.intellij.ide.remote2.ButtonPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.proxy.items.ProxyItem;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
  private final static Logger LOG;
  private final RemoteProtocol protocol;
  private RemoteComponent state;
  private View view;
  private final String title;
  private final Runnable onFinish;
  @Nullable private final ConsentHolder consentHolder;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  static {
    String[] decoded = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\r';
    int offset = -1;
    int partKey = 87;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + partLength).toCharArray();
      int pos = 0;
      do {
        int mask = switch (pos % 7) {
          case 0 -> 115;
          case 1 -> 54;
          case 2 -> 22;
          case 3 -> 63;
          case 4 -> 122;
          case 5 -> 126;
          default -> 91;
        };
        chars[pos] = (char)(chars[pos] ^ (partKey ^ mask));
        pos++;
      }
      while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += partLength) < dataLength) {
        partLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      partLength = '\u0006';
      offset = -1;
      partKey = 3;
      lastBlock = true;
    }
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String[39];
    LOG = Logger.getInstance(LoginPanel.class);
  }

  public LoginPanel(@NotNull RemoteProtocol protocol,
                    @NotNull Runnable onFinish,
                    ConsentOption option,
                    @NotNull @NlsSafe String title,
                    long clientId) {
    try {
      long consentKey = clientId ^ 0x9ea86a38c6fL;
      long holderKey = clientId ^ 0x76e234f5878fL;
      long listenerKey = clientId ^ 0x27d3eb0dea48L;
      long layoutKey = clientId ^ 0x3cbc2f623959L;
      CardType.marker();
      this.title = title;
      this.protocol = protocol;
      this.onFinish = onFinish;

      Object consentSource = option;
      Consent consent;
      if (clientId > 0L && option == (ConsentOption)ReflectionAccess.field(3633944304921390247L, clientId).get(null)) {
        consent = null;
      }
      else {
        if (clientId > 0L) {
          consentSource = invoke(ReflectionAccess.method(3742431462329243777L, clientId), null, ReflectionAccess.args(consentKey));
        }
        consent = (Consent)consentSource;
      }
      consentHolder = consent != null
                      ? new ConsentHolder((char)(holderKey >>> 48), consent, (int)(holderKey << 16 >>> 32), (int)(holderKey << 48 >>> 48))
                      : null;
      Object stateSource = ReflectionAccess.field(3633048226157813000L, clientId).get(this);
      invoke(ReflectionAccess.method(3742039269561290145L, clientId), stateSource, ReflectionAccess.args(listenerKey, new StateListener(this)));
      invoke(ReflectionAccess.method(3634037794202931704L, clientId), this, ReflectionAccess.args(option, layoutKey));
      this.setBackground(JBColor.background());
      invoke(ReflectionAccess.method(3742039269561290145L, clientId), protocol, ReflectionAccess.args(listenerKey, new CloseListener(this)));
      if (clientId > 0L && Platform.current() != null) {
        CardType.updateMarker("");
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 59384411756687L;
      long aliveKey = key ^ 0x7790ca90c2f5L;
      long disposeKey = key ^ 0x4dd9712729c2L;
      String marker = CardType.marker();
      boolean alive = (Boolean)invoke(ReflectionAccess.method(-7268873661218281100L, key), null,
                                      ReflectionAccess.args(aliveKey, ReflectionAccess.field(-7269403958806410091L, key).get(this)));
      if (marker == null) {
        if (alive) {
          invoke(ReflectionAccess.method(-7269931268531783071L, key), ReflectionAccess.field(-7269403958806410091L, key).get(this),
                 ReflectionAccess.args(disposeKey));
        }
        RemoteComponent component = (RemoteComponent)ReflectionAccess.field(-7269340148284293001L, key).get(this);
        alive = (Boolean)invoke(ReflectionAccess.method(-7268873661218281100L, key), null, ReflectionAccess.args(aliveKey, component));
      }
      if (!alive) {
        return;
      }
      RemoteComponent component = (RemoteComponent)ReflectionAccess.field(-7269340148284293001L, key).get(this);
      invoke(ReflectionAccess.method(-7271109853957061063L, key), component, ReflectionAccess.args(disposeKey));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildLayout(ConsentOption option, long clientId) {
    try {
      long linkKey = clientId ^ 0x51cb087fd52eL;
      long titleKey = clientId ^ 0x7470f5363d40L;
      long cardKey = clientId ^ 0x7a668e7c9db7L;
      long choiceKey = clientId ^ 0x7c561c5838abL;
      long buttonKey = clientId ^ 0x2bf2c8a2d5bcL;
      long codeKey = clientId ^ 0x71273de5e29cL;
      long cardNameKey = clientId ^ 0x2ae4de967a2fL;
      long stateKey = clientId ^ 0x1b6fc46fd311L;
      setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      String marker = CardType.marker();
      gbc.weightx = 1;
      gbc.insets = JBInsets.emptyInsets();
      gbc.fill = GridBagConstraints.HORIZONTAL;

      JComponent buttonPanel = (JComponent)invoke(ReflectionAccess.method(807332639144300320L, clientId), this, ReflectionAccess.args(linkKey));
      add(buttonPanel, gbc);
      gbc.fill = GridBagConstraints.NONE;

      Icon applicationIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);

      Icon checkIcon = AllIcons.General.SuccessLogin;
      JLabel iconLabel = new JLabel();
      String titleString = marker;
      if (clientId > 0L) {
        if (marker == null) {
          if (applicationIcon != null) {
            gbc.gridy++;
            gbc.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(applicationIcon);
            add(iconLabel, gbc);
          }
          gbc.gridy++;
          gbc.insets = JBInsets.emptyInsets();
        }
        titleString = (String)invoke(ReflectionAccess.method(807234673882859631L, clientId), option,
                                     ReflectionAccess.args(titleKey, ReflectionAccess.field(807354355635382380L, clientId).get(this)));
      }
      String titleText = titleString;

      JLabel titleLabel = new JLabel(titleText);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, gbc);

      Object cardModel = ReflectionAccess.field(806727764955489361L, clientId).get(this);
      invoke(ReflectionAccess.method(764129945694948251L, clientId), cardModel, ReflectionAccess.args((char)(cardKey >>> 48), (int)(cardKey << 16 >>> 32), (CardListener)cardType -> {
        try {
          long fieldKey = 83424807901015L;
          Icon icon = cardType == (CardType)ReflectionAccess.field(6130437068329486905L, fieldKey).get(null) ? checkIcon : applicationIcon;
          iconLabel.setIcon(icon);

          titleLabel.setText(cardType == (CardType)ReflectionAccess.field(6130437068329486905L, fieldKey).get(null)
                             ? IdeBundle.message(decode(-636869130 - -13551, -636869130 - -21738, (int)fieldKey),
                                                 (String)ReflectionAccess.field(6107795379981760411L, fieldKey).get(this))
                             : titleText);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, (int)(cardKey << 48 >>> 48)));

      JComponent choicePanel = (JComponent)invoke(ReflectionAccess.method(807444200321352197L, clientId), this,
                                                  ReflectionAccess.args((char)(choiceKey >>> 48), (int)(choiceKey << 16 >>> 32), (int)(choiceKey << 48 >>> 48)));
      JComponent codeEntryPanel = (JComponent)invoke(ReflectionAccess.method(807501314209052323L, clientId), this, ReflectionAccess.args(buttonKey));
      JComponent actionsPanel = (JComponent)invoke(ReflectionAccess.method(807559054941465577L, clientId), this, ReflectionAccess.args(codeKey));

      CardLayout layout = new CardLayout();
      JPanel stateWorker = new JPanel(layout);
      stateWorker.setOpaque(false);
      stateWorker.add(((CardType)ReflectionAccess.field(784893011010032120L, clientId).get(null)).name(), choicePanel);
      stateWorker.add(((CardType)ReflectionAccess.field(784966655284205006L, clientId).get(null)).name(), codeEntryPanel);
      stateWorker.add(decode(1025360610 - (char)-16936, -1025360610 - -(char)-26410, (int)clientId), actionsPanel);

      String shownCard = (String)invoke(ReflectionAccess.method(807635457152914245L, clientId), option,
                                        ReflectionAccess.args(cardNameKey, ReflectionAccess.field(806727764955489361L, clientId).get(this)));
      layout.show(stateWorker, shownCard);

      // For the matching option a field listener is registered instead of the card switcher
      boolean switchCards = marker != null;
      if (clientId > 0L && marker == null) {
        if (option != (ConsentOption)ReflectionAccess.field(771901734726043636L, clientId).get(null)) {
          switchCards = true;
        }
        else {
          invoke(ReflectionAccess.method(772183028756739320L, clientId), ReflectionAccess.field(806727764955489361L, clientId).get(this),
                 ReflectionAccess.args(stateKey, new FieldHandler(this)));
        }
      }

      if (switchCards) {
        CardSwitcher switcher = new CardSwitcher(this, layout, stateWorker);

        invoke(ReflectionAccess.method(772183028756739320L, clientId), ReflectionAccess.field(806727764955489361L, clientId).get(this),
               ReflectionAccess.args(stateKey, switcher));
        invoke(ReflectionAccess.method(764129945694948251L, clientId), ReflectionAccess.field(806727764955489361L, clientId).get(this),
               ReflectionAccess.args((char)(cardKey >>> 48), (int)(cardKey << 16 >>> 32), switcher, (int)(cardKey << 48 >>> 48)));
      }

      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1;
      add(stateWorker, gbc);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createLinkPanel(long clientId) {
    try {
      long listenerKey = clientId ^ 0x4aa4cc10063fL;
      JBBox container = JBBox.createHorizontalBox();
      container.setMinimumSize(new Dimension(0, 75));
      container.setPreferredSize(new Dimension(0, 75));
      container.setOpaque(false);

      ActionLink logoutLink = new ActionLink(IdeBundle.message(decode(895732380 - (char)-1417, -895601310 + -(char)-15106, (int)clientId)), event -> {
        try {
          long key = 40630596460139L;
          long aliveKey = key ^ 0x656644108411L;
          long actionKey = key ^ 0x5f2fffa76f26L;
          String marker = CardType.marker();
          RemoteComponent component = (RemoteComponent)ReflectionAccess.field(-2451630207245236589L, key).get(this);
          if (marker == null) {
            if (!(Boolean)invoke(ReflectionAccess.method(-2451129055313629296L, key), null, ReflectionAccess.args(aliveKey, component))) {
              return;
            }
            component = (RemoteComponent)ReflectionAccess.field(-2451630207245236589L, key).get(this);
          }
          invoke(ReflectionAccess.method(-2453398662881197859L, key), component, ReflectionAccess.args(actionKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      logoutLink.setVisible(false);
      logoutLink.setBorder(JBUI.Borders.empty(12));
      logoutLink.setAlignmentX(0.0f);
      logoutLink.setAlignmentY(0.0f);

      Object stateSource = ReflectionAccess.field(-2442002767663713921L, clientId).get(this);
      invoke(ReflectionAccess.method(-2334824398091017770L, clientId), stateSource, ReflectionAccess.args(listenerKey, new ParentPanel(this, logoutLink)));
      container.add(logoutLink);
      return container;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createButtonPanel(long clientId) {
    try {
      long buttonKey = clientId ^ 0x2f1208d3ba92L;
      long panelKey = clientId ^ 0x112df51a00b5L;
      String marker = CardType.marker();
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);

      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.weightx = 1;
      gbc.insets = JBUI.insetsTop(22);

      boolean createButton = true;
      if (marker != null) {
        add(Box.createVerticalStrut(40), gbc);
      }
      else if ((ConsentHolder)ReflectionAccess.field(-2411166929281114972L, clientId).get(this) == null) {
        panel.add(Box.createVerticalStrut(40), gbc);
      }
      else {
        panel.add((ConsentHolder)ReflectionAccess.field(-2411166929281114972L, clientId).get(this), gbc);
        createButton = clientId >= 0L;
      }

      JButton doneButton = null;
      if (createButton) {
        gbc.gridy++;
        gbc.insets = JBUI.insetsTop(26);

        doneButton = (JButton)invoke(ReflectionAccess.method(-2411254417104387620L, clientId), null, ReflectionAccess.args(
          (char)(buttonKey >>> 48), (int)(buttonKey << 16 >>> 32), (int)(buttonKey << 48 >>> 48),
          IdeBundle.message(decode(-171963840 - 14732, 171963840 + (char)-30930, (int)clientId)),
          (ActionListener)event -> {
            try {
              long key = 90077450474890L;
              long finishKey = key ^ 0x5548c7c08d41L;
              invoke(ReflectionAccess.method(1590107702515536063L, key), this,
                     ReflectionAccess.args((char)(finishKey >>> 48), (int)(finishKey << 16 >>> 32), (int)(finishKey << 48 >>> 48)));
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }));
      }
      doneButton.setPreferredSize(new JBDimension(121, 38));
      doneButton.setMinimumSize(new JBDimension(121, 38));
      panel.add(doneButton, gbc);
      gbc.gridy++;
      gbc.weighty = 1;
      gbc.insets = JBInsets.emptyInsets();

      panel.add(Box.createGlue(), gbc);

      gbc.gridy++;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = JBUI.insets(0, 20, 20, 0);

      ButtonPanel buttonPanel = new ButtonPanel(panelKey, (RemoteProtocol)ReflectionAccess.field(-2409925726041067027L, clientId).get(this));
      buttonPanel.setOpaque(false);
      panel.add(buttonPanel, gbc);

      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void notifyFinished(char id1, int id2, int id3) {
    try {
      long clientId = (long)id1 << 48 | (long)id2 << 32 >>> 16 | (long)id3 << 48 >>> 48;
      long updateKey = clientId ^ 0x4de6830bf7f3L;
      String marker = CardType.marker();
      if (marker == null && (ConsentHolder)ReflectionAccess.field(-7251138511614977677L, clientId).get(this) != null) {
        invoke(ReflectionAccess.method(-7251376208690855245L, clientId), ReflectionAccess.field(-7251138511614977677L, clientId).get(this),
               ReflectionAccess.args(updateKey));
      }

      ((Runnable)ReflectionAccess.field(-7251913670773862264L, clientId).get(this)).run();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createCodeEntryPanel(long clientId) {
    try {
      long buttonKey = clientId ^ 0x75c7fd948db2L;
      long listenerKey = clientId ^ 0x6a48f98a318dL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag gb = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.BOTH).setDefaultWeightX(1).setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane linkPanel = new JEditorPane();
      linkPanel.setEditable(false);
      linkPanel.setContentType(decode(16252680 + (char)-6003, -16252680 + -(char)-15810, (int)clientId));
      linkPanel.setOpaque(false);
      linkPanel.addHyperlinkListener(new LinkHandler(this, linkPanel));
      linkPanel.setAlignmentX(0.5f);

      JBTextField textField = new JBTextField();
      invoke(ReflectionAccess.method(-1609340537395475334L, clientId), null, ReflectionAccess.args(textField));
      textField.setAlignmentX(0.5f);
      textField.getEmptyText().setText(IdeBundle.message(decode(16252680 + (char)-6006, 16252680 + (char)-23525, (int)clientId)));
      textField.setOpaque(false);
      textField.addKeyListener(new KeyHandler(this, textField));
      textField.getDocument().addDocumentListener(new DocumentHandler(this, textField));

      JButton button = (JButton)invoke(ReflectionAccess.method(-1609515457887209732L, clientId), null, ReflectionAccess.args(
        (char)(buttonKey >>> 48), (int)(buttonKey << 16 >>> 32), (int)(buttonKey << 48 >>> 48),
        IdeBundle.message(decode(16252680 + (char)-6005, -16252680 + -(char)-21899, (int)clientId)),
        (ActionListener)event -> {
          try {
            long key = 9279252113874L;
            invoke(ReflectionAccess.method(-6176397865813373106L, key), this, ReflectionAccess.args(textField, key ^ 0x23c79a4fe63eL));
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }));
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));

      Object stateSource = ReflectionAccess.field(-1608238581267560755L, clientId).get(this);
      invoke(ReflectionAccess.method(-1717233234732607900L, clientId), stateSource,
             ReflectionAccess.args(listenerKey, new InputHandler(this, linkPanel, textField, button)));
      Object submitSource = ReflectionAccess.field(-1608238581267560755L, clientId).get(this);
      invoke(ReflectionAccess.method(-1717233234732607900L, clientId), submitSource,
             ReflectionAccess.args(listenerKey, new TextSubmitHandler(this, textField)));

      panel.add(linkPanel, gb.nextLine().next().insets(20, 120, 0, 120));
      panel.add(textField, gb.nextLine().next().insets(22, 150, 0, 150));
      panel.add(button, gb.nextLine().next().insetTop(25).fillCellNone().weightx(0));
      panel.add(Box.createVerticalGlue(), gb.nextLine().next().weighty(1));
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void submitText(JTextComponent textField, long clientId) {
    try {
      long aliveKey = clientId ^ 0x6a25ac9d1596L;
      long errorKey = clientId ^ 0x265cb584289bL;
      long submitKey = clientId ^ 0x407e17bb67d7L;
      long trackerKey = clientId ^ 0x70d80f99b793L;
      long actionKey = clientId ^ 0x2f940414cf3bL;
      String marker = CardType.marker();
      RemoteComponent component = (RemoteComponent)ReflectionAccess.field(5511561601381717780L, clientId).get(this);
      if (marker == null) {
        if (!(Boolean)invoke(ReflectionAccess.method(5511517949613702679L, clientId), null, ReflectionAccess.args(aliveKey, component))) {
          invoke(ReflectionAccess.method(5511669266156923988L, clientId), null, ReflectionAccess.args(
            textField, errorKey, IdeBundle.message(decode(-456516810 + -(char)-9994, 456516810 + (char)-5753, (int)clientId))));
          return;
        }
        component = (RemoteComponent)ReflectionAccess.field(5511561601381717780L, clientId).get(this);
      }

      invoke(ReflectionAccess.method(5511771758887502194L, clientId), component, ReflectionAccess.args(textField.getText().trim(), submitKey));

      Object tracker = invoke(ReflectionAccess.method(5641525549034047977L, clientId), null,
                              ReflectionAccess.args((char)(trackerKey >>> 48), (int)(trackerKey << 16 >>> 32), (int)(trackerKey << 48 >>> 48)));
      invoke(ReflectionAccess.method(5511835480419279539L, clientId), tracker, ReflectionAccess.args(actionKey));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void putClientProperties(JComponent errorComponent, @Nls @Nullable long clientId, @Nls @Nullable String errorText) {
    try {
      String marker = CardType.marker();
      String propertyKey = decode(1364045490 - 17368, 1364045490 - 17898, (int)clientId);
      String propertyValue = errorText;
      if (marker == null) {
        propertyValue = propertyValue != null ? decode(1364045490 - 17373, 1364045490 - 18185, (int)clientId) : null;
      }
      errorComponent.putClientProperty(propertyKey, propertyValue);
      errorComponent.putClientProperty(decode(1364045490 - 17374, -1364045490 - -(char)-25270, (int)clientId), errorText);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createChoicePanel(char titleText1, int titleText2, int titleText3) {
    try {
      long clientId = (long)titleText1 << 48 | (long)titleText2 << 32 >>> 16 | (long)titleText3 << 48 >>> 48;
      long separatorKey = clientId ^ 0x3ee69d9bf235L;
      long listenerKey = clientId ^ 0x6739d837ebbaL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag gb = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.NONE).setDefaultWeightX(0, 1).setDefaultWeightX(1, 0).setDefaultWeightX(2, 1).setDefaultWeightY(0);

      JComponent buttonPanel = (JComponent)invoke(ReflectionAccess.method(3717951209401827087L, clientId), this,
                                                  ReflectionAccess.args((char)(separatorKey >>> 48), (int)(separatorKey << 16 >>> 32), (int)(separatorKey << 48 >>> 48)));

      JLabel firstLabel = new JLabel(IdeBundle.message(decode(558227130 - (char)-24305, -558227130 - -25441, (int)clientId)));
      firstLabel.setForeground((Color)ReflectionAccess.field(3717746500013396857L, clientId).get(null));

      ActionLink loginLink = new ActionLink(IdeBundle.message(decode(558227130 - (char)-24304, -558227130 - -29384, (int)clientId)), event -> {
        try {
          long key = 52421938434223L;
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();

          invoke(ReflectionAccess.method(-3356848958507215147L, key), executor, ReflectionAccess.args((Runnable)() -> {
            try {
              long browseKey = 132885262819164L;
              long linkKey = browseKey ^ 0x1ec31bb90fc8L;
              try {
                String licenseLink = (String)invoke(ReflectionAccess.method(-2519015192323111699L, browseKey), null, ReflectionAccess.args(linkKey));
                BrowserUtil.browse(licenseLink);
              }
              catch (IOException e) {
                ((Logger)ReflectionAccess.field(-2538214555133722544L, browseKey).get(null))
                  .error(decode(-1025360610 - -(char)-27197, 1025360610 - (char)-25468, (int)browseKey), e);
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      ActionLink toolLink = new ActionLink(IdeBundle.message(decode(558227130 - (char)-24307, 558227130 - 25773, (int)clientId)), event -> {
        BrowserUtil.browse(decode(-1421060940 - -19920, 1421060940 - 22071, (int)110954764087096L));
      });

      JLabel secondLabel = new JLabel(IdeBundle.message(decode(558227130 - (char)-24306, 558227130 - (char)-10067, (int)clientId)),
                                      AnimatedIcon.Default.INSTANCE, JLabel.LEADING);

      ActionLink errorLink = new ActionLink(IdeBundle.message(decode(558227130 - (char)-24309, -558227130 - -30172, (int)clientId)), event -> {
        try {
          long key = 90800498523365L;
          long aliveKey = key ^ 0x13076b21e69fL;
          long cancelKey = key ^ 0x294ed0960da8L;
          long trackerKey = key ^ 0x9fac825449aL;
          long actionKey = key ^ 0x6ca61434946fL;
          long restartKey = key ^ 0x2f22920beaf3L;
          String marker = CardType.marker();
          if (marker == null) {
            if ((Boolean)invoke(ReflectionAccess.method(-4650633480062563042L, key), null,
                                ReflectionAccess.args(aliveKey, ReflectionAccess.field(-4650099609271031553L, key).get(this)))) {
              invoke(ReflectionAccess.method(-4650423390197686773L, key), ReflectionAccess.field(-4650099609271031553L, key).get(this),
                     ReflectionAccess.args(cancelKey));
            }
            Object tracker = invoke(ReflectionAccess.method(-4808788071958185248L, key), null,
                                    ReflectionAccess.args((char)(trackerKey >>> 48), (int)(trackerKey << 16 >>> 32), (int)(trackerKey << 48 >>> 48)));
            invoke(ReflectionAccess.method(-4705801499263264976L, key), tracker, ReflectionAccess.args(actionKey));
          }
          Object target = ReflectionAccess.field(-4650115178800263148L, key).get(this);
          invoke(ReflectionAccess.method(-4687164551825534072L, key), target,
                 ReflectionAccess.args((char)(restartKey >>> 48), true, (int)(restartKey << 16 >>> 32), (int)(restartKey << 48 >>> 48), null));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      JBBox leftPanel = JBBox.createHorizontalBox();
      leftPanel.add(secondLabel);
      leftPanel.add(Box.createHorizontalStrut(5));
      leftPanel.add(errorLink);
      leftPanel.setVisible(false);

      Object stateSource = ReflectionAccess.field(3718124973848911098L, clientId).get(this);
      invoke(ReflectionAccess.method(3610800624582085715L, clientId), stateSource, ReflectionAccess.args(listenerKey, new VisibilityHandler(this, leftPanel)));
      JBBox authPanel = JBBox.createHorizontalBox();
      authPanel.add(firstLabel);
      authPanel.add(Box.createHorizontalStrut(5));
      authPanel.add(loginLink);
      authPanel.setBorder(JBUI.Borders.empty());
      panel.add(Box.createHorizontalGlue(), gb.nextLine().next());
      panel.add(buttonPanel, gb.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), gb.next());
      panel.add(authPanel, gb.nextLine().next().coverLine(3).insetTop(22));
      panel.add(leftPanel, gb.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), gb.nextLine().next().coverLine(3).weighty(1));
      panel.add(toolLink, gb.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean checkCondition(long clientId, Condition condition) {
    try {
      long conditionKey = clientId ^ 0x794d68107f84L;
      String marker = CardType.marker();
      if (marker == null && condition == null) {
        return false;
      }
      boolean result = (Boolean)invoke(ReflectionAccess.method(6446177479472089942L, clientId), condition,
                                       ReflectionAccess.args((char)(conditionKey >>> 48), (int)(conditionKey << 16 >>> 32), (int)(conditionKey << 48 >>> 48)));
      return marker != null ? result : !result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createActionsPanel(char id1, int id2, int id3) {
    try {
      long clientId = (long)id1 << 48 | (long)id2 << 32 >>> 16 | (long)id3 << 48 >>> 48;
      long buttonKey = clientId ^ 0x465041b2a5b0L;
      long loadKey = clientId ^ 0x31296417cb1bL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());

      GridBag gb = new GridBag().setDefaultWeightX(1).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());

      JButton continueButton = (JButton)invoke(ReflectionAccess.method(-4491239328826532098L, clientId), null, ReflectionAccess.args(
        (char)(buttonKey >>> 48), (int)(buttonKey << 16 >>> 32), (int)(buttonKey << 48 >>> 48),
        IdeBundle.message(decode(-1126284510 - -(char)-29575, -1126284510 - -20115, (int)clientId)),
        (ActionListener)event -> {
          try {
            long key = 52558595655455L;
            invoke(ReflectionAccess.method(-8897517943738804500L, key), this, ReflectionAccess.args(null, key ^ 0x2ee10d09b000L, event));
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }));
      continueButton.setPreferredSize(new JBDimension(230, 38));
      continueButton.setMinimumSize(new JBDimension(230, 38));
      panel.add(continueButton, gb.nextLine().next());

      invoke(ReflectionAccess.method(-4492319391845954235L, clientId), this, ReflectionAccess.args((Consumer<List>)items -> {
        try {
          long key = 85466944135047L;
          long separatorKey = key ^ 0x189e6a34a80L;
          long boxKey = key ^ 0x1e96b959f022L;
          if ((Boolean)invoke(ReflectionAccess.method(6781237018263498752L, key), items, ReflectionAccess.noArgs())) {
            return;
          }

          JComponent separator = (JComponent)invoke(ReflectionAccess.method(6635834697347872404L, key), null,
                                                    ReflectionAccess.args((char)(separatorKey >>> 48), (int)(separatorKey << 16 >>> 32), (int)(separatorKey << 48 >>> 48)));
          panel.add(separator, gb.nextLine().next().insets(5, 0, 5, 0));
          JBBox line = (JBBox)invoke(ReflectionAccess.method(6636053921575993698L, key), null, ReflectionAccess.args(boxKey));

          items.forEach((Consumer<Pair>)item -> {
            try {
              long itemKey = 135043910367132L;
              long toolKey = itemKey ^ 0x18dbec05889bL;
              if (CardType.marker() != null) {
                return;
              }
              if (line.getComponentCount() > 0) {
                line.add(Box.createHorizontalGlue());
              }

              line.add((JComponent)invoke(ReflectionAccess.method(8360567658378999862L, itemKey), this,
                                          ReflectionAccess.args((ProxyItem)item.first, (Image)item.second, toolKey)));
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });

          panel.add(line, gb.nextLine().next());
          revalidate();
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, loadKey));

      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBBox createSpacerBox(long clientId10) {
    return new SpacerBox(0);
  }

  private JComponent createToolButton(ProxyItem item, Image iconImage, long clientId) {
    try {
      long nameKey = clientId ^ 0x791fa682ba14L;
      JButton toolButton = new ToolButton(this);
      String accessibleName = (String)invoke(ReflectionAccess.method(-243704101459388052L, clientId), item,
                                             ReflectionAccess.args((char)(nameKey >>> 48), (int)(nameKey << 16 >>> 32), (int)(nameKey << 48 >>> 48)));
      toolButton.getAccessibleContext().setAccessibleName(accessibleName);

      Icon icon = iconImage != null ? new ImageIcon(iconImage) : AllIcons.General.NotificationWarning;
      toolButton.setIcon(icon);

      toolButton.setOpaque(false);
      toolButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      toolButton.setContentAreaFilled(false);

      toolButton.addActionListener(event -> {
        try {
          long key = 42170169282625L;
          invoke(ReflectionAccess.method(-3180769465686982222L, key), this, ReflectionAccess.args(item, key ^ 0x2776cc90e75eL, event));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      Dimension size = toolButton.getPreferredSize();
      size.width = 30;

      toolButton.setPreferredSize(size);
      return toolButton;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void loadInBackground(Consumer consumer, long liveTemplateOptions) {
    try {
      long requestKey = liveTemplateOptions ^ 0x2656f48a043bL;
      Object source = ReflectionAccess.field(772192759116850644L, liveTemplateOptions).get(this);
      Object request = invoke(ReflectionAccess.method(770841248504538452L, liveTemplateOptions), source, ReflectionAccess.args(requestKey));
      Object limited = invoke(ReflectionAccess.method(773856865727151685L, liveTemplateOptions), request,
                              ReflectionAccess.args(5000L, TimeUnit.MILLISECONDS));
      Object recovered = invoke(ReflectionAccess.method(773783331839101633L, liveTemplateOptions), limited, ReflectionAccess.args((Function<Throwable, List>)error -> {
        try {
          long key = 137384190151843L;
          return (List)invoke(ReflectionAccess.method(936808293910087697L, key), null, ReflectionAccess.noArgs());
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }));
      Object mapped = invoke(ReflectionAccess.method(773995173054880285L, liveTemplateOptions), recovered, ReflectionAccess.args(
        (Function<List, List>)items -> ContainerUtil.map(items, item -> toIconPair((ProxyItem)item)),
        AppExecutorUtil.getAppExecutorService()));
      invoke(ReflectionAccess.method(813266109384653945L, liveTemplateOptions), mapped,
             ReflectionAccess.args(consumer, EdtExecutorService.getInstance()));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadIcon(char kind, int iconSize, ProxyItem item, int lafDependant) {
    try {
      long proxySlot = (long)kind << 48 | (long)iconSize << 32 >>> 16 | (long)lafDependant << 48 >>> 48;
      long darkKey = proxySlot ^ 0x64ea1e32d1feL;
      long lightKey = proxySlot ^ 0x56ac03b781d1L;
      String marker = CardType.marker();
      String iconUrl = UIUtil.isUnderDarcula()
                       ? (String)invoke(ReflectionAccess.method(-3699834976787714274L, proxySlot), item, ReflectionAccess.args(darkKey))
                       : (String)invoke(ReflectionAccess.method(-3699725218080924038L, proxySlot), item,
                                        ReflectionAccess.args((char)(lightKey >>> 48), (int)(lightKey << 16 >>> 32), (int)(lightKey << 48 >>> 48)));
      try {
        if (marker != null) {
          return SVGLoader.load(new ByteArrayInputStream(iconUrl.getBytes(StandardCharsets.UTF_8)), 1.0f);
        }
        if (iconUrl.equals(decode(116652300 + (char)-13960, 116783370 - (char)-1102, (int)proxySlot))) {
          String svg = decode(116652300 + (char)-13959, -116652300 + -(char)-4485, (int)proxySlot);
          return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0f);
        }
        return SVGLoader.load(new URL(iconUrl), 1.0f);
      }
      catch (IOException e) {
        ((Logger)ReflectionAccess.field(-3700792197481672654L, proxySlot).get(null))
          .warn(decode(116652300 + (char)-13958, 116783370 - (char)-388, (int)proxySlot) + iconUrl, e);
      }
      catch (Exception e) {
        ((Logger)ReflectionAccess.field(-3700792197481672654L, proxySlot).get(null))
          .error(decode(116652300 + (char)-13957, -116652300 + -(char)-11606, (int)proxySlot), e);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void trackAction(ProxyItem item, long clientId, ActionEvent event) {
    try {
      long selectKey = clientId ^ 0x568351772830L;
      long nameKey = clientId ^ 0x41f68c7c5fb3L;
      long loggerKey = clientId ^ 0x5a43a635cf60L;
      long eventKey = clientId ^ 0x26636cdd956cL;
      String marker = CardType.marker();
      Object selection = ReflectionAccess.field(3786730521680534510L, clientId).get(this);
      invoke(ReflectionAccess.method(3840526529219117615L, clientId), selection, ReflectionAccess.args(selectKey, item));

      String content;
      if (clientId <= 0L) {
        content = (String)(Object)item;
      }
      else if (marker == null && item == null) {
        content = decode(1298510490 - 30713, -1298510490 - -13890, (int)clientId);
      }
      else {
        content = (String)invoke(ReflectionAccess.method(3752300431511593729L, clientId), item, ReflectionAccess.args(nameKey));
      }

      Object eventLogger = invoke(ReflectionAccess.method(3943344591660085530L, clientId), null,
                                  ReflectionAccess.args((char)(loggerKey >>> 48), (int)(loggerKey << 16 >>> 32), (int)(loggerKey << 48 >>> 48)));
      invoke(ReflectionAccess.method(3840613949118997091L, clientId), eventLogger, ReflectionAccess.args(
        ReflectionAccess.field(3786819248947333229L, clientId).get(null), ReflectionAccess.field(3786827877030880546L, clientId).get(null),
        eventKey, content, FusInputEvent.from(event)));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(char oldContent, int newContent, int clipboardContents) {
    try {
      long viewId = (long)oldContent << 48 | (long)newContent << 32 >>> 16 | (long)clipboardContents << 48 >>> 48;
      SeparatorWithText separator = new SeparatorWithText();
      String marker = CardType.marker();
      separator.setCaption(IdeBundle.message(decode(-1267053690 - -(char)-13006, 1266922620 + (char)-10483, (int)viewId)));
      if (marker != null) {
        invoke(ReflectionAccess.method(1626349574899140297L, viewId), null, ReflectionAccess.args(1));
        return separator;
      }
      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
      return separator;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void showHint(@NotNull @Nls long id, @NotNull @Nls String message, @NotNull JComponent component) {
    try {
      JPanel hintContent = new JPanel();
      hintContent.add(new JLabel(message));
      hintContent.setBackground(JBColor.background());
      hintContent.setBorder(JBUI.Borders.customLine(JBColor.gray));

      Popup hintPopup = (Popup)invoke(ReflectionAccess.method(7505052010510801560L, id), null, ReflectionAccess.args(component, hintContent));
      hintPopup.show();
      new Alarm(this).addRequest(hintPopup::hide, 3000);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Popup createPopup(JComponent accountPanel, JComponent hintContent) {
    Dimension originalSize = hintContent.getPreferredSize();
    int newX = accountPanel.getSize().width / 2 - originalSize.width / 2;
    int newY = -originalSize.height - 5;
    Point point = new Point(newX, newY);

    SwingUtilities.convertPointToScreen(point, accountPanel);
    return PopupFactory.getSharedInstance().getPopup(accountPanel, hintContent, point.x, point.y);
  }

  private static Pair<ProxyItem, Image> toIconPair(ProxyItem item) {
    try {
      long proxyId = 133694296903060L;
      long iconKey = proxyId ^ 0x571627e782aaL;
      Image iconImage = (Image)invoke(ReflectionAccess.method(5624444910087037020L, proxyId), null,
                                      ReflectionAccess.args((char)(iconKey >>> 48), (int)(iconKey << 16 >>> 32), item, (int)(iconKey << 48 >>> 48)));
      return new Pair<>(item, iconImage);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes an entry of the string table on first use and caches it
  private static String decode(int slot, int seed, int key) {
    int position = (slot ^ key ^ 0xdaa) & 0xffff;
    if (DECODED_STRINGS[position] == null) {
      char[] chars = ENCODED_STRINGS[position].toCharArray();
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 121; case 1 -> 106; case 2 -> 143; case 3 -> 61; case 4 -> 36; case 5 -> 192; case 6 -> 75; case 7 -> 29;
        case 8 -> 167; case 9 -> 3; case 10 -> 127; case 11 -> 214; case 12 -> 218; case 13 -> 232; case 14 -> 41; case 15 -> 37;
        case 16 -> 133; case 17 -> 119; case 18 -> 253; case 19 -> 87; case 20 -> 236; case 21 -> 5; case 22 -> 172; case 23 -> 81;
        case 24 -> 17; case 25 -> 168; case 26 -> 92; case 27 -> 23; case 28 -> 55; case 29 -> 249; case 30 -> 155; case 31 -> 146;
        case 32 -> 220; case 33 -> 248; case 34 -> 20; case 35 -> 69; case 36 -> 125; case 37 -> 77; case 38 -> 213; case 39 -> 183;
        case 40 -> 200; case 41 -> 164; case 42 -> 250; case 43 -> 190; case 44 -> 24; case 45 -> 132; case 46 -> 157; case 47 -> 227;
        case 48 -> 68; case 49 -> 152; case 50 -> 144; case 51 -> 118; case 52 -> 52; case 53 -> 234; case 54 -> 70; case 55 -> 159;
        case 56 -> 238; case 57 -> 198; case 58 -> 170; case 59 -> 79; case 60 -> 2; case 61 -> 147; case 62 -> 83; case 63 -> 109;
        case 64 -> 54; case 65 -> 217; case 66 -> 209; case 67 -> 59; case 68 -> 7; case 69 -> 86; case 70 -> 88; case 71 -> 60;
        case 72 -> 18; case 73 -> 181; case 74 -> 50; case 75 -> 128; case 76 -> 120; case 77 -> 134; case 78 -> 177; case 79 -> 112;
        case 80 -> 194; case 81 -> 201; case 82 -> 33; case 83 -> 150; case 84 -> 251; case 85 -> 156; case 86 -> 151; case 87 -> 175;
        case 88 -> 131; case 89 -> 12; case 90 -> 153; case 91 -> 136; case 92 -> 242; case 93 -> 64; case 94 -> 219; case 95 -> 166;
        case 96 -> 31; case 97 -> 15; case 98 -> 27; case 99 -> 85; case 100 -> 102; case 101 -> 42; case 102 -> 94; case 103 -> 185;
        case 104 -> 105; case 105 -> 90; case 106 -> 97; case 107 -> 43; case 108 -> 158; case 109 -> 255; case 110 -> 160; case 111 -> 130;
        case 112 -> 71; case 113 -> 124; case 114 -> 229; case 115 -> 205; case 116 -> 223; case 117 -> 95; case 118 -> 73; case 119 -> 231;
        case 120 -> 99; case 121 -> 76; case 122 -> 98; case 123 -> 243; case 124 -> 210; case 125 -> 78; case 126 -> 140; case 127 -> 145;
        case 128 -> 191; case 129 -> 148; case 130 -> 135; case 131 -> 174; case 132 -> 107; case 133 -> 240; case 134 -> 138; case 135 -> 63;
        case 136 -> 246; case 137 -> 91; case 138 -> 197; case 139 -> 35; case 140 -> 245; case 141 -> 72; case 142 -> 221; case 143 -> 199;
        case 144 -> 149; case 145 -> 207; case 146 -> 206; case 147 -> 89; case 148 -> 114; case 149 -> 188; case 150 -> 93; case 151 -> 21;
        case 152 -> 216; case 153 -> 123; case 154 -> 239; case 155 -> 186; case 156 -> 254; case 157 -> 19; case 158 -> 224; case 159 -> 57;
        case 160 -> 187; case 161 -> 9; case 162 -> 14; case 163 -> 25; case 164 -> 178; case 165 -> 66; case 166 -> 100; case 167 -> 126;
        case 168 -> 117; case 169 -> 184; case 170 -> 203; case 171 -> 162; case 172 -> 6; case 173 -> 212; case 174 -> 176; case 175 -> 180;
        case 176 -> 208; case 177 -> 13; case 178 -> 142; case 179 -> 122; case 180 -> 44; case 181 -> 137; case 182 -> 141; case 183 -> 195;
        case 184 -> 62; case 185 -> 10; case 186 -> 204; case 187 -> 111; case 188 -> 189; case 189 -> 32; case 190 -> 4; case 191 -> 56;
        case 192 -> 26; case 193 -> 165; case 194 -> 96; case 195 -> 84; case 196 -> 244; case 197 -> 169; case 198 -> 11; case 199 -> 45;
        case 200 -> 38; case 201 -> 74; case 202 -> 247; case 203 -> 108; case 204 -> 230; case 205 -> 8; case 206 -> 40; case 207 -> 154;
        case 208 -> 129; case 209 -> 202; case 210 -> 39; case 211 -> 46; case 212 -> 80; case 213 -> 222; case 214 -> 211; case 215 -> 237;
        case 216 -> 215; case 217 -> 235; case 218 -> 226; case 219 -> 16; case 220 -> 179; case 221 -> 53; case 222 -> 0; case 223 -> 82;
        case 224 -> 28; case 225 -> 1; case 226 -> 241; case 227 -> 163; case 228 -> 34; case 229 -> 51; case 230 -> 58; case 231 -> 22;
        case 232 -> 110; case 233 -> 196; case 234 -> 171; case 235 -> 47; case 236 -> 139; case 237 -> 104; case 238 -> 113; case 239 -> 161;
        case 240 -> 182; case 241 -> 103; case 242 -> 116; case 243 -> 30; case 244 -> 252; case 245 -> 115; case 246 -> 193; case 247 -> 101;
        case 248 -> 225; case 249 -> 173; case 250 -> 48; case 251 -> 65; case 252 -> 67; case 253 -> 233; case 254 -> 228;
        default -> 49;
      };
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[position] = new String(chars).intern();
    }
    return DECODED_STRINGS[position];
  }

  // Calls the method and rethrows what the called method threw
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
