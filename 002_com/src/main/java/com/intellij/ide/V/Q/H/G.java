package com.intellij.ide.V.Q.H;

import com.intellij.ide.V.Q.V.VN;
import com.intellij.ide.V.Q.Vc;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel whose content is rebuilt whenever the handler's state changes;
 * its second button asks for confirmation in a yes/no dialog.
 */
class G extends w<VN> {

  @NotNull
  private final Vc presenter;
  @NotNull
  private final com.intellij.ide.licensing.LicenseHandle model;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes the packed string table into encryptedStrings.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '\r';
    int position = -1;
    outer:
    while (true) {
      int salt = 9;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltKey = salt;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int saltCopy = saltKey;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              switch (currentPass) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  decryptedStrings = new String[11];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              salt = 26;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyValue = saltKey;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] targetRef = target;
            int slot = targetIndex;
            int mixKey = keyValue;
            char original = target[targetIndex];
            int mask;
            switch (charIndex % 7) {
              case 0:
                mask = 44;
                break;
              case 1:
                mask = 100;
                break;
              case 2:
                mask = 1;
                break;
              case 3:
                mask = 124;
                break;
              case 4:
                mask = 23;
                break;
              case 5:
                mask = 23;
                break;
              default:
                mask = 92;
                break;
            }
            targetRef[slot] = (char) (original ^ (mixKey ^ mask));
            charIndex++;
            if (saltKey != 0) {
              decoding = 1;
              break;
            }
            keyValue = saltKey;
            target = buffer;
            targetIndex = saltKey;
          }
        }
      }
    }
  }

  G(@NotNull long key, @NotNull VN handler, @NotNull Vc presenter) {
    long superKey = key ^ 0x219868a8d6fbL;
    long serviceKey = key ^ 0x43721c0ebd38L;
    long modelKey = key ^ 0x1d2c50934a8bL;
    if (handler == null) {
      reportError(0);
    }
    if (presenter == null) {
      reportError(1);
    }
    super(handler, superKey);
    try {
      this.presenter = presenter;
      Object[] serviceArgs = com.jetbrains.codeWithMe.model.e.a(serviceKey);
      Method serviceGetter = com.jetbrains.codeWithMe.model.e.d(-8428003160404664284L, key);
      Object service;
      try {
        service = serviceGetter.invoke(null, serviceArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] modelArgs = com.jetbrains.codeWithMe.model.e.a(modelKey);
      Method modelGetter = com.jetbrains.codeWithMe.model.e.d(-8360545055573120995L, key);
      com.intellij.ide.licensing.LicenseHandle resolvedModel;
      try {
        resolvedModel = (com.intellij.ide.licensing.LicenseHandle) modelGetter.invoke(service, modelArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      model = resolvedModel;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  JPanel V_3(long key) {
    try {
      long panelKey = key ^ 0x1d6012c26788L;
      long listenerKey = key ^ 0x5a49c8031a15L;
      Object[] panelArgs = com.jetbrains.codeWithMe.model.e.a(panelKey);
      Method panelFactory = com.jetbrains.codeWithMe.model.e.d(-1816849232157270021L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      try {
        VN eventHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-1816340289530339485L, key).get(this);
        Object[] eventArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-1856367522589053361L,
            key).get(null), listenerKey, (Consumer<com.intellij.ide.codeWithMe.ui.CardEvent>) cardEvent -> {
          try {
            long lambdaKey = 83796912392364L;
            Object[] updateArgs = com.jetbrains.codeWithMe.model.e.a(lambdaKey ^ 0x24211341e6cbL, panel);
            Method update = com.jetbrains.codeWithMe.model.e.d(5427409950025773392L, lambdaKey);
            try {
              update.invoke(this, updateArgs);
              return;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        Method subscribeEvent = com.jetbrains.codeWithMe.model.e.d(-1858764337552375906L, key);
        try {
          subscribeEvent.invoke(eventHandler, eventArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        VN targetHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-1816340289530339485L, key).get(this);
        Object[] targetArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-1861510258190721205L,
            key).get(null), listenerKey, (Consumer<com.intellij.ide.remote.ActionTarget>) target -> {
          try {
            long lambdaKey = 66983728779195L;
            Object[] updateArgs = com.jetbrains.codeWithMe.model.e.a(lambdaKey ^ 0x54fcb32fa1dcL, panel);
            Method update = com.jetbrains.codeWithMe.model.e.d(884245142445930055L, lambdaKey);
            try {
              update.invoke(this, updateArgs);
              return;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        Method subscribeTarget = com.jetbrains.codeWithMe.model.e.d(-1858764337552375906L, key);
        try {
          subscribeTarget.invoke(targetHandler, targetArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        VN flagHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-1816340289530339485L, key).get(this);
        Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-1750052797282372320L,
            key).get(null), listenerKey, (Consumer<Boolean>) enabled -> {
          try {
            long lambdaKey = 107022777409998L;
            Object[] updateArgs = com.jetbrains.codeWithMe.model.e.a(lambdaKey ^ 0x94140d2cfa9L, panel);
            Method update = com.jetbrains.codeWithMe.model.e.d(7075196763193727026L, lambdaKey);
            try {
              update.invoke(this, updateArgs);
              return;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        Method subscribeFlag = com.jetbrains.codeWithMe.model.e.d(-1858764337552375906L, key);
        try {
          subscribeFlag.invoke(flagHandler, flagArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        if (key > 0L && panel == null) {
          Object[] errorArgs = com.jetbrains.codeWithMe.model.e.a(2);
          Method errorReporter = com.jetbrains.codeWithMe.model.e.d(-1751943711545801326L, key);
          try {
            errorReporter.invoke(null, errorArgs);
          } catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException failure) {
        throw wrapException(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void populatePanel(@NotNull long key, @NotNull JPanel panel) {
    try {
      long stateKey = key ^ 0x467ad93eca03L;
      long contentKey = key ^ 0x753fff2b0368L;
      long optionKey = key ^ 0x4d02120d8041L;
      long targetKey = key ^ 0xf01384ecffL;
      long fontKey = key ^ 0x75c78a4244eL;
      long alignment = key ^ 0x6c2295ac266cL;
      int alignmentHigh = (int) (alignment >>> 48);
      int alignmentMiddle = (int) (alignment << 16 >>> 32);
      int alignmentLow = (int) (alignment << 48 >>> 48);
      long buildKey = key ^ 0x4ca2bc785980L;
      long componentKey = key ^ 0x491c6afd01L;
      long backTextKey = key ^ 0x5419e8b2934fL;
      long buttonKey = key ^ 0x48bb8cc4a54cL;
      long nextTextKey = key ^ 0x1c2eeed1be3fL;
      String guard = M.V();
      Object stateValue;
      eventRead:
      {
        panelChecked:
        {
          IllegalArgumentException failure;
          try {
            stateValue = panel;
            if (guard == null) {
              break eventRead;
            }
            if (stateValue != null) {
              break panelChecked;
            }
          } catch (IllegalArgumentException cause) {
            try {
              throw wrapException(cause);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            Object[] errorArgs = com.jetbrains.codeWithMe.model.e.a(3);
            Method errorReporter = com.jetbrains.codeWithMe.model.e.d(-5936894753037414490L, key);
            try {
              errorReporter.invoke(null, errorArgs);
              break panelChecked;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (IllegalArgumentException cause) {
            failure = cause;
          }
          throw wrapException(failure);
        }
        VN eventHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-5981024439983794857L, key).get(this);
        Object[] eventArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-6050328510905998213L,
            key).get(null), stateKey);
        Method readEvent = com.jetbrains.codeWithMe.model.e.d(-6051776376227374848L, key);
        try {
          stateValue = (Object) readEvent.invoke(eventHandler, eventArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
      }
      com.intellij.ide.codeWithMe.ui.CardEvent cardEvent = (com.intellij.ide.codeWithMe.ui.CardEvent) stateValue;
      VN targetHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-5981024439983794857L, key).get(this);
      Object[] targetArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-6044209358000253569L,
          key).get(null), stateKey);
      Method readTarget = com.jetbrains.codeWithMe.model.e.d(-6051776376227374848L, key);
      Object targetValue;
      try {
        targetValue = readTarget.invoke(targetHandler, targetArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      com.intellij.ide.remote.ActionTarget target = (com.intellij.ide.remote.ActionTarget) targetValue;
      VN flagHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-5981024439983794857L, key).get(this);
      Object[] flagArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-5944010899516260588L,
          key).get(null), stateKey);
      Method readFlag = com.jetbrains.codeWithMe.model.e.d(-6051776376227374848L, key);
      Object flagValue;
      try {
        flagValue = readFlag.invoke(flagHandler, flagArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Boolean backEnabled = (Boolean) flagValue;
      Object[] contentArgs = com.jetbrains.codeWithMe.model.e.a(contentKey);
      Method readContent = com.jetbrains.codeWithMe.model.e.d(-6050397995553113613L, key);
      Object contentValue;
      try {
        contentValue = readContent.invoke(cardEvent, contentArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      com.intellij.cache.Component2 content = (com.intellij.cache.Component2) contentValue;
      contentChecked:
      {
        contentPresent:
        {
          IllegalArgumentException failure;
          try {
            if (guard == null) {
              break contentChecked;
            }
            if (content != null) {
              break contentPresent;
            }
          } catch (IllegalArgumentException cause) {
            try {
              throw wrapException(cause);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            return;
          } catch (IllegalArgumentException cause) {
            failure = cause;
          }
          throw wrapException(failure);
        }
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      K builder = new K((Vc) com.jetbrains.codeWithMe.model.e.c(-5936958742026337898L, key).get(this), optionKey);
      Object[] targetOptionArgs = com.jetbrains.codeWithMe.model.e.a(targetKey, target);
      Method withTarget = com.jetbrains.codeWithMe.model.e.d(-5951916690295799562L, key);
      Object targeted;
      try {
        targeted = withTarget.invoke(builder, targetOptionArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] fontArgs = com.jetbrains.codeWithMe.model.e.a(JBFont.regular().biggerOn(7.0F), fontKey);
      Method withFont = com.jetbrains.codeWithMe.model.e.d(-5937344931154311421L, key);
      Object styled;
      try {
        styled = withFont.invoke(targeted, fontArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] alignmentArgs = com.jetbrains.codeWithMe.model.e.a((char) alignmentHigh, alignmentMiddle, alignmentLow);
      Method withAlignment = com.jetbrains.codeWithMe.model.e.d(-5937430381545938325L, key);
      Object positioned;
      try {
        positioned = withAlignment.invoke(styled, alignmentArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] buildArgs = com.jetbrains.codeWithMe.model.e.a(buildKey);
      Method build = com.jetbrains.codeWithMe.model.e.d(-5937201225343933964L, key);
      Object prepared;
      try {
        prepared = build.invoke(positioned, buildArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] componentArgs = com.jetbrains.codeWithMe.model.e.a(content, componentKey, true);
      Method toComponent = com.jetbrains.codeWithMe.model.e.d(-5951847751094886747L, key);
      JComponent component;
      try {
        component = (JComponent) toComponent.invoke(prepared, componentArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      buttonsAdded:
      {
        try {
          horizontalGroup.addComponent(component);
          verticalGroup.addComponent(component).addGap(JBUI.scale(18));
          if (guard == null) {
            return;
          }
          if (!backEnabled) {
            break buttonsAdded;
          }
        } catch (IllegalArgumentException failure) {
          throw wrapException(failure);
        }
        Object texts = com.jetbrains.codeWithMe.model.e.c(-5936650609189290291L, key).get(this);
        Object[] backTextArgs = com.jetbrains.codeWithMe.model.e.a(backTextKey, target);
        Method backTextGetter = com.jetbrains.codeWithMe.model.e.d(-5799118534270883415L, key);
        Object backText;
        try {
          backText = backTextGetter.invoke(texts, backTextArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        Object[] backButtonArgs = com.jetbrains.codeWithMe.model.e.a(backText, buttonKey);
        Method backButtonFactory = com.jetbrains.codeWithMe.model.e.d(-5955220076158639926L, key);
        JButton createdLeft;
        try {
          createdLeft = (JButton) backButtonFactory.invoke(this, backButtonArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        JButton leftButton = createdLeft;
        leftButton.addActionListener(actionEvent -> {
          try {
            long lambdaKey = 120576670002178L;
            long handlerKey = lambdaKey ^ 0x2c5055ca0f5aL;
            VN backHandler = (VN) com.jetbrains.codeWithMe.model.e.c(7969722397042464562L, lambdaKey).get(this);
            Object[] backArgs = com.jetbrains.codeWithMe.model.e.a(handlerKey);
            Method goBack = com.jetbrains.codeWithMe.model.e.d(8070310162842501028L, lambdaKey);
            try {
              goBack.invoke(backHandler, backArgs);
              return;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        Object textsAgain = com.jetbrains.codeWithMe.model.e.c(-5936650609189290291L, key).get(this);
        Object[] nextTextArgs = com.jetbrains.codeWithMe.model.e.a(nextTextKey, target);
        Method nextTextGetter = com.jetbrains.codeWithMe.model.e.d(-5798977920075002365L, key);
        Object nextText;
        try {
          nextText = nextTextGetter.invoke(textsAgain, nextTextArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        Object[] nextButtonArgs = com.jetbrains.codeWithMe.model.e.a(nextText, buttonKey);
        Method nextButtonFactory = com.jetbrains.codeWithMe.model.e.d(-5955220076158639926L, key);
        JButton createdRight;
        try {
          createdRight = (JButton) nextButtonFactory.invoke(this, nextButtonArgs);
        } catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        JButton rightButton = createdRight;
        rightButton.addActionListener(actionEvent -> {
          try {
            long lambdaKey = 8624298656526L;
            Object[] confirmArgs = com.jetbrains.codeWithMe.model.e.a(lambdaKey ^ 0x5ec197ac8f7cL, target);
            Method confirm = com.jetbrains.codeWithMe.model.e.d(67596000103976064L, lambdaKey);
            try {
              confirm.invoke(this, confirmArgs);
              return;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(leftButton).addGap(JBUI.scale(16))
            .addComponent(rightButton));
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(leftButton)
            .addComponent(rightButton));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void askConfirmation(@Nullable long key, @Nullable com.intellij.ide.remote.ActionTarget target) {
    try {
      long contentKey = key ^ 0x777420a3e816L;
      long yesPacked = key ^ 0x3ab3bcd3b8dL;
      int yesHigh = (int) (yesPacked >>> 48);
      int yesMiddle = (int) (yesPacked << 16 >>> 32);
      int yesLow = (int) (yesPacked << 48 >>> 48);
      long noKey = key ^ 0x5934bcac19e4L;
      long titleKey = key ^ 0x218313a86754L;
      long messageKey = key ^ 0xc37b076b53aL;
      long fallbackYesKey = key ^ 0x2d20174c9c2aL;
      long fallbackNoKey = key ^ 0x61f5db75da24L;
      long dropPacked = key ^ 0x532a59aa2349L;
      int dropHigh = (int) (dropPacked >>> 48);
      int dropMiddle = (int) (dropPacked << 16 >>> 32);
      int dropLow = (int) (dropPacked << 48 >>> 48);
      VN handler = (VN) com.jetbrains.codeWithMe.model.e.c(-8148681905210181822L, key).get(this);
      Object[] contentArgs = com.jetbrains.codeWithMe.model.e.a(com.jetbrains.codeWithMe.model.e.c(-8148169282380636230L,
          key).get(null), contentKey);
      Method readContent = com.jetbrains.codeWithMe.model.e.d(-8208104449181156587L, key);
      Object contentValue;
      try {
        contentValue = readContent.invoke(handler, contentArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      String content = (String) contentValue;
      String guard = M.V();
      Object texts = com.jetbrains.codeWithMe.model.e.c(-8103674786586600232L, key).get(this);
      Object[] yesArgs = com.jetbrains.codeWithMe.model.e.a((char) yesHigh, yesMiddle, yesLow, target);
      Method yesTextGetter = com.jetbrains.codeWithMe.model.e.d(-8103735032117152143L, key);
      String yesValue;
      try {
        yesValue = (String) yesTextGetter.invoke(texts, yesArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      String yesText = yesValue;
      String guardCopy = guard;
      Object noTexts = com.jetbrains.codeWithMe.model.e.c(-8103674786586600232L, key).get(this);
      Object[] noArgs = com.jetbrains.codeWithMe.model.e.a(noKey, target);
      Method noTextGetter = com.jetbrains.codeWithMe.model.e.d(-8102464446939811052L, key);
      String noText;
      try {
        noText = (String) noTextGetter.invoke(noTexts, noArgs);
      } catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      MessageDialogBuilder.YesNo dialog;
      String chosenYesText;
      yesChosen:
      {
        yesPresent:
        {
          IllegalArgumentException failure;
          try {
            Object titleTexts = com.jetbrains.codeWithMe.model.e.c(-8103674786586600232L, key).get(this);
            Object[] titleArgs = com.jetbrains.codeWithMe.model.e.a(titleKey, target);
            Method titleGetter = com.jetbrains.codeWithMe.model.e.d(-8245929442648080120L, key);
            String title;
            try {
              title = (String) titleGetter.invoke(titleTexts, titleArgs);
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
            Object messageTexts = com.jetbrains.codeWithMe.model.e.c(-8103674786586600232L, key).get(this);
            Object[] messageArgs = com.jetbrains.codeWithMe.model.e.a(target, content, messageKey);
            Method messageGetter = com.jetbrains.codeWithMe.model.e.d(-8245671283785931763L, key);
            String message;
            try {
              message = (String) messageGetter.invoke(messageTexts, messageArgs);
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
            dialog = MessageDialogBuilder.yesNo(title, message);
            chosenYesText = yesText;
            if (guardCopy == null) {
              break yesChosen;
            }
            if (chosenYesText != null) {
              break yesPresent;
            }
          } catch (IllegalArgumentException cause) {
            try {
              throw wrapException(cause);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            Object fallbackTexts = com.jetbrains.codeWithMe.model.e.c(-8103674786586600232L, key).get(this);
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.e.a(fallbackYesKey, target);
            Method fallbackGetter = com.jetbrains.codeWithMe.model.e.d(-8245856443974702058L, key);
            try {
              chosenYesText = (String) fallbackGetter.invoke(fallbackTexts, fallbackArgs);
              break yesChosen;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (IllegalArgumentException cause) {
            failure = cause;
          }
          throw wrapException(failure);
        }
        chosenYesText = yesText;
      }
      MessageDialogBuilder.YesNo withYes;
      String chosenNoText;
      noChosen:
      {
        noPresent:
        {
          IllegalArgumentException failure;
          try {
            withYes = (MessageDialogBuilder.YesNo) (Object) dialog.yesText(chosenYesText);
            chosenNoText = noText;
            if (guardCopy == null) {
              break noChosen;
            }
            if (chosenNoText != null) {
              break noPresent;
            }
          } catch (IllegalArgumentException cause) {
            try {
              throw wrapException(cause);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw wrapException(failure);
            }
          }
          try {
            Object[] defaultNoArgs = com.jetbrains.codeWithMe.model.e.a(decryptString(-1745983470 - -6922, -1745983470 - -8878,
                (int) key), fallbackNoKey, new Object[0]);
            Method defaultNoGetter = com.jetbrains.codeWithMe.model.e.d(-8280306869442462355L, key);
            try {
              chosenNoText = (String) defaultNoGetter.invoke(null, defaultNoArgs);
              break noChosen;
            } catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          } catch (IllegalArgumentException cause) {
            failure = cause;
          }
          throw wrapException(failure);
        }
        chosenNoText = noText;
      }
      try {
        MessageDialogBuilder.YesNo withNo = (MessageDialogBuilder.YesNo) (Object) withYes.noText(chosenNoText);
        if (key >= 0L && withNo.ask(this)) {
          VN dropHandler = (VN) com.jetbrains.codeWithMe.model.e.c(-8148681905210181822L, key).get(this);
          Object[] dropArgs = com.jetbrains.codeWithMe.model.e.a((char) dropHigh, dropMiddle, dropLow);
          Method drop = com.jetbrains.codeWithMe.model.e.d(-8102531644082790546L, key);
          try {
            drop.invoke(dropHandler, dropArgs);
          } catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException failure) {
        throw wrapException(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds and throws the exception for a null parameter (0, 1) or a null result (2).
  private static void reportError(int which) {
    long seed = 7540094826633L;
    String guard = M.V();
    String format;
    formatSelected:
    {
      try {
        switch (which) {
          case 2:
            break;
          default:
            format = decryptString(-1867747500 - -2194, 1867747500 - 3499, (int) seed);
            break formatSelected;
        }
      } catch (IllegalArgumentException failure) {
        throw wrapException(failure);
      }
      format = decryptString(-1867747500 - -2193, 1867747500 + 6003, (int) seed);
    }
    int argCount;
    sizeSelected:
    {
      IllegalArgumentException failure;
      try {
        argCount = which;
        if (guard == null) {
          break sizeSelected;
        }
        switch (argCount) {
          case 2:
            argCount = 2;
            break sizeSelected;
          default:
            break;
        }
      } catch (IllegalArgumentException cause) {
        try {
          throw wrapException(cause);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        argCount = 3;
        break sizeSelected;
      } catch (IllegalArgumentException cause) {
        failure = cause;
      }
      throw wrapException(failure);
    }
    Object[] args;
    firstFilled:
    {
      IllegalArgumentException failure;
      caseThree:
      {
        IllegalArgumentException cause;
        caseTwoFailed:
        {
          caseTwo:
          {
            IllegalArgumentException inner;
            caseOneFailed:
            {
              caseOne:
              {
                IllegalArgumentException nested;
                defaultFailed:
                {
                  try {
                    args = new Object[argCount];
                    if (guard == null) {
                      break firstFilled;
                    }
                    switch (which) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException deep) {
                    try {
                      throw wrapException(deep);
                    } catch (IllegalArgumentException deeper) {
                      nested = deeper;
                      break defaultFailed;
                    }
                  }
                  try {
                    try {
                      args[0] = decryptString(-1867747500 - -2192, 1867747500 + 12434, (int) seed);
                      if (guard == null) {
                        break caseOne;
                      }
                      break firstFilled;
                    } catch (IllegalArgumentException deep) {
                      nested = deep;
                    }
                  } catch (IllegalArgumentException deep) {
                    inner = deep;
                    break caseOneFailed;
                  }
                }
                try {
                  throw wrapException(nested);
                } catch (IllegalArgumentException deep) {
                  inner = deep;
                  break caseOneFailed;
                }
              }
              try {
                try {
                  args[0] = decryptString(-1867747500 - -2191, 1867747500 + 1509, (int) seed);
                  if (guard == null) {
                    break caseTwo;
                  }
                  break firstFilled;
                } catch (IllegalArgumentException nested) {
                  inner = nested;
                }
              } catch (IllegalArgumentException nested) {
                cause = nested;
                break caseTwoFailed;
              }
            }
            try {
              throw wrapException(inner);
            } catch (IllegalArgumentException nested) {
              cause = nested;
              break caseTwoFailed;
            }
          }
          try {
            try {
              args[0] = decryptString(-1867747500 - -2190, 1867747500 + 10424, (int) seed);
              if (guard == null) {
                break caseThree;
              }
              break firstFilled;
            } catch (IllegalArgumentException inner) {
              cause = inner;
            }
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw wrapException(failure);
          }
        }
        try {
          throw wrapException(cause);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        args[0] = decryptString(-1867747500 - -2189, 1867747500 + 2806, (int) seed);
        break firstFilled;
      } catch (IllegalArgumentException cause) {
        failure = cause;
      }
      throw wrapException(failure);
    }
    secondFilled:
    {
      IllegalArgumentException failure;
      try {
        switch (which) {
          case 2:
            break;
          default:
            args[1] = decryptString(-1867747500 - -2188, -1867747500 - 21604, (int) seed);
            if (guard == null) {
              break;
            }
            break secondFilled;
        }
      } catch (IllegalArgumentException cause) {
        try {
          throw wrapException(cause);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        args[1] = decryptString(-1867747500 - -2203, 1867747500 + 25042, (int) seed);
        break secondFilled;
      } catch (IllegalArgumentException cause) {
        failure = cause;
      }
      throw wrapException(failure);
    }
    thirdFilled:
    {
      IllegalArgumentException failure;
      thirdAlternate:
      {
        IllegalArgumentException cause;
        thirdFailed:
        {
          try {
            switch (which) {
              case 2:
                break;
              case 3:
                break thirdAlternate;
              default:
                args[2] = decryptString(-1867747500 - -2202, 1867747500 + 19912, (int) seed);
                if (guard == null) {
                  break;
                }
                break thirdFilled;
            }
          } catch (IllegalArgumentException inner) {
            try {
              throw wrapException(inner);
            } catch (IllegalArgumentException nested) {
              cause = nested;
              break thirdFailed;
            }
          }
          try {
            try {
              if (guard == null) {
                break thirdAlternate;
              }
              break thirdFilled;
            } catch (IllegalArgumentException inner) {
              cause = inner;
            }
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw wrapException(failure);
          }
        }
        try {
          throw wrapException(cause);
        } catch (IllegalArgumentException inner) {
          failure = inner;
          throw wrapException(failure);
        }
      }
      try {
        args[2] = decryptString(-1867747500 - -2201, 1867747500 + 15501, (int) seed);
        break thirdFilled;
      } catch (IllegalArgumentException cause) {
        failure = cause;
      }
      throw wrapException(failure);
    }
    RuntimeException failure;
    exceptionBuilt:
    {
      String message;
      try {
        message = String.format(format, args);
        switch (which) {
          case 2:
            break;
          default:
            failure = new IllegalArgumentException(message);
            break exceptionBuilt;
        }
      } catch (IllegalArgumentException cause) {
        throw wrapException(cause);
      }
      failure = new IllegalStateException(message);
    }
    throw failure;
  }

  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the string at the slot selected by index and shift, caching the result.
  private static String decryptString(int index, int key, int shift) {
    int slot = (index ^ shift ^ 0xf6e) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] data = encryptedStrings[slot].toCharArray();
      int xorKey;
      switch (data[0] & 0xff) {
        case 0:
          xorKey = 170;
          break;
        case 1:
          xorKey = 45;
          break;
        case 2:
          xorKey = 253;
          break;
        case 3:
          xorKey = 212;
          break;
        case 4:
          xorKey = 235;
          break;
        case 5:
          xorKey = 38;
          break;
        case 6:
          xorKey = 110;
          break;
        case 7:
          xorKey = 159;
          break;
        case 8:
          xorKey = 30;
          break;
        case 9:
          xorKey = 85;
          break;
        case 10:
          xorKey = 158;
          break;
        case 11:
          xorKey = 141;
          break;
        case 12:
          xorKey = 220;
          break;
        case 13:
          xorKey = 117;
          break;
        case 14:
          xorKey = 92;
          break;
        case 15:
          xorKey = 135;
          break;
        case 16:
          xorKey = 151;
          break;
        case 17:
          xorKey = 59;
          break;
        case 18:
          xorKey = 147;
          break;
        case 19:
          xorKey = 195;
          break;
        case 20:
          xorKey = 242;
          break;
        case 21:
          xorKey = 172;
          break;
        case 22:
          xorKey = 74;
          break;
        case 23:
          xorKey = 42;
          break;
        case 24:
          xorKey = 153;
          break;
        case 25:
          xorKey = 43;
          break;
        case 26:
          xorKey = 6;
          break;
        case 27:
          xorKey = 16;
          break;
        case 28:
          xorKey = 157;
          break;
        case 29:
          xorKey = 27;
          break;
        case 30:
          xorKey = 140;
          break;
        case 31:
          xorKey = 167;
          break;
        case 32:
          xorKey = 228;
          break;
        case 33:
          xorKey = 31;
          break;
        case 34:
          xorKey = 197;
          break;
        case 35:
          xorKey = 255;
          break;
        case 36:
          xorKey = 171;
          break;
        case 37:
          xorKey = 222;
          break;
        case 38:
          xorKey = 152;
          break;
        case 39:
          xorKey = 102;
          break;
        case 40:
          xorKey = 131;
          break;
        case 41:
          xorKey = 211;
          break;
        case 42:
          xorKey = 29;
          break;
        case 43:
          xorKey = 232;
          break;
        case 44:
          xorKey = 155;
          break;
        case 45:
          xorKey = 199;
          break;
        case 46:
          xorKey = 180;
          break;
        case 47:
          xorKey = 84;
          break;
        case 48:
          xorKey = 206;
          break;
        case 49:
          xorKey = 134;
          break;
        case 50:
          xorKey = 251;
          break;
        case 51:
          xorKey = 160;
          break;
        case 52:
          xorKey = 67;
          break;
        case 53:
          xorKey = 150;
          break;
        case 54:
          xorKey = 243;
          break;
        case 55:
          xorKey = 189;
          break;
        case 56:
          xorKey = 106;
          break;
        case 57:
          xorKey = 116;
          break;
        case 58:
          xorKey = 184;
          break;
        case 59:
          xorKey = 249;
          break;
        case 60:
          xorKey = 58;
          break;
        case 61:
          xorKey = 166;
          break;
        case 62:
          xorKey = 60;
          break;
        case 63:
          xorKey = 145;
          break;
        case 64:
          xorKey = 137;
          break;
        case 65:
          xorKey = 20;
          break;
        case 66:
          xorKey = 33;
          break;
        case 67:
          xorKey = 47;
          break;
        case 68:
          xorKey = 182;
          break;
        case 69:
          xorKey = 125;
          break;
        case 70:
          xorKey = 81;
          break;
        case 71:
          xorKey = 26;
          break;
        case 72:
          xorKey = 12;
          break;
        case 73:
          xorKey = 185;
          break;
        case 74:
          xorKey = 65;
          break;
        case 75:
          xorKey = 9;
          break;
        case 76:
          xorKey = 217;
          break;
        case 77:
          xorKey = 32;
          break;
        case 78:
          xorKey = 83;
          break;
        case 79:
          xorKey = 96;
          break;
        case 80:
          xorKey = 176;
          break;
        case 81:
          xorKey = 203;
          break;
        case 82:
          xorKey = 95;
          break;
        case 83:
          xorKey = 40;
          break;
        case 84:
          xorKey = 165;
          break;
        case 85:
          xorKey = 49;
          break;
        case 86:
          xorKey = 5;
          break;
        case 87:
          xorKey = 119;
          break;
        case 88:
          xorKey = 188;
          break;
        case 89:
          xorKey = 246;
          break;
        case 90:
          xorKey = 252;
          break;
        case 91:
          xorKey = 13;
          break;
        case 92:
          xorKey = 148;
          break;
        case 93:
          xorKey = 56;
          break;
        case 94:
          xorKey = 79;
          break;
        case 95:
          xorKey = 187;
          break;
        case 96:
          xorKey = 4;
          break;
        case 97:
          xorKey = 244;
          break;
        case 98:
          xorKey = 36;
          break;
        case 99:
          xorKey = 37;
          break;
        case 100:
          xorKey = 109;
          break;
        case 101:
          xorKey = 198;
          break;
        case 102:
          xorKey = 14;
          break;
        case 103:
          xorKey = 204;
          break;
        case 104:
          xorKey = 107;
          break;
        case 105:
          xorKey = 127;
          break;
        case 106:
          xorKey = 213;
          break;
        case 107:
          xorKey = 39;
          break;
        case 108:
          xorKey = 44;
          break;
        case 109:
          xorKey = 214;
          break;
        case 110:
          xorKey = 200;
          break;
        case 111:
          xorKey = 54;
          break;
        case 112:
          xorKey = 124;
          break;
        case 113:
          xorKey = 35;
          break;
        case 114:
          xorKey = 179;
          break;
        case 115:
          xorKey = 17;
          break;
        case 116:
          xorKey = 112;
          break;
        case 117:
          xorKey = 240;
          break;
        case 118:
          xorKey = 28;
          break;
        case 119:
          xorKey = 183;
          break;
        case 120:
          xorKey = 94;
          break;
        case 121:
          xorKey = 224;
          break;
        case 122:
          xorKey = 143;
          break;
        case 123:
          xorKey = 122;
          break;
        case 124:
          xorKey = 126;
          break;
        case 125:
          xorKey = 11;
          break;
        case 126:
          xorKey = 41;
          break;
        case 127:
          xorKey = 89;
          break;
        case 128:
          xorKey = 223;
          break;
        case 129:
          xorKey = 175;
          break;
        case 130:
          xorKey = 132;
          break;
        case 131:
          xorKey = 19;
          break;
        case 132:
          xorKey = 130;
          break;
        case 133:
          xorKey = 46;
          break;
        case 134:
          xorKey = 68;
          break;
        case 135:
          xorKey = 25;
          break;
        case 136:
          xorKey = 104;
          break;
        case 137:
          xorKey = 227;
          break;
        case 138:
          xorKey = 245;
          break;
        case 139:
          xorKey = 72;
          break;
        case 140:
          xorKey = 194;
          break;
        case 141:
          xorKey = 98;
          break;
        case 142:
          xorKey = 233;
          break;
        case 143:
          xorKey = 1;
          break;
        case 144:
          xorKey = 128;
          break;
        case 145:
          xorKey = 229;
          break;
        case 146:
          xorKey = 250;
          break;
        case 147:
          xorKey = 149;
          break;
        case 148:
          xorKey = 129;
          break;
        case 149:
          xorKey = 254;
          break;
        case 150:
          xorKey = 7;
          break;
        case 151:
          xorKey = 215;
          break;
        case 152:
          xorKey = 86;
          break;
        case 153:
          xorKey = 177;
          break;
        case 154:
          xorKey = 63;
          break;
        case 155:
          xorKey = 221;
          break;
        case 156:
          xorKey = 209;
          break;
        case 157:
          xorKey = 231;
          break;
        case 158:
          xorKey = 173;
          break;
        case 159:
          xorKey = 192;
          break;
        case 160:
          xorKey = 88;
          break;
        case 161:
          xorKey = 64;
          break;
        case 162:
          xorKey = 77;
          break;
        case 163:
          xorKey = 2;
          break;
        case 164:
          xorKey = 50;
          break;
        case 165:
          xorKey = 73;
          break;
        case 166:
          xorKey = 239;
          break;
        case 167:
          xorKey = 91;
          break;
        case 168:
          xorKey = 34;
          break;
        case 169:
          xorKey = 163;
          break;
        case 170:
          xorKey = 80;
          break;
        case 171:
          xorKey = 218;
          break;
        case 172:
          xorKey = 52;
          break;
        case 173:
          xorKey = 207;
          break;
        case 174:
          xorKey = 156;
          break;
        case 175:
          xorKey = 216;
          break;
        case 176:
          xorKey = 70;
          break;
        case 177:
          xorKey = 51;
          break;
        case 178:
          xorKey = 21;
          break;
        case 179:
          xorKey = 181;
          break;
        case 180:
          xorKey = 138;
          break;
        case 181:
          xorKey = 108;
          break;
        case 182:
          xorKey = 8;
          break;
        case 183:
          xorKey = 154;
          break;
        case 184:
          xorKey = 97;
          break;
        case 185:
          xorKey = 205;
          break;
        case 186:
          xorKey = 161;
          break;
        case 187:
          xorKey = 76;
          break;
        case 188:
          xorKey = 247;
          break;
        case 189:
          xorKey = 238;
          break;
        case 190:
          xorKey = 111;
          break;
        case 191:
          xorKey = 118;
          break;
        case 192:
          xorKey = 201;
          break;
        case 193:
          xorKey = 241;
          break;
        case 194:
          xorKey = 23;
          break;
        case 195:
          xorKey = 93;
          break;
        case 196:
          xorKey = 103;
          break;
        case 197:
          xorKey = 164;
          break;
        case 198:
          xorKey = 3;
          break;
        case 199:
          xorKey = 87;
          break;
        case 200:
          xorKey = 208;
          break;
        case 201:
          xorKey = 121;
          break;
        case 202:
          xorKey = 248;
          break;
        case 203:
          xorKey = 69;
          break;
        case 204:
          xorKey = 53;
          break;
        case 205:
          xorKey = 234;
          break;
        case 206:
          xorKey = 120;
          break;
        case 207:
          xorKey = 18;
          break;
        case 208:
          xorKey = 0;
          break;
        case 209:
          xorKey = 99;
          break;
        case 210:
          xorKey = 230;
          break;
        case 211:
          xorKey = 10;
          break;
        case 212:
          xorKey = 202;
          break;
        case 213:
          xorKey = 191;
          break;
        case 214:
          xorKey = 82;
          break;
        case 215:
          xorKey = 22;
          break;
        case 216:
          xorKey = 186;
          break;
        case 217:
          xorKey = 114;
          break;
        case 218:
          xorKey = 236;
          break;
        case 219:
          xorKey = 71;
          break;
        case 220:
          xorKey = 210;
          break;
        case 221:
          xorKey = 237;
          break;
        case 222:
          xorKey = 136;
          break;
        case 223:
          xorKey = 226;
          break;
        case 224:
          xorKey = 196;
          break;
        case 225:
          xorKey = 219;
          break;
        case 226:
          xorKey = 178;
          break;
        case 227:
          xorKey = 174;
          break;
        case 228:
          xorKey = 24;
          break;
        case 229:
          xorKey = 123;
          break;
        case 230:
          xorKey = 113;
          break;
        case 231:
          xorKey = 105;
          break;
        case 232:
          xorKey = 55;
          break;
        case 233:
          xorKey = 168;
          break;
        case 234:
          xorKey = 15;
          break;
        case 235:
          xorKey = 190;
          break;
        case 236:
          xorKey = 162;
          break;
        case 237:
          xorKey = 133;
          break;
        case 238:
          xorKey = 62;
          break;
        case 239:
          xorKey = 48;
          break;
        case 240:
          xorKey = 90;
          break;
        case 241:
          xorKey = 57;
          break;
        case 242:
          xorKey = 75;
          break;
        case 243:
          xorKey = 100;
          break;
        case 244:
          xorKey = 101;
          break;
        case 245:
          xorKey = 169;
          break;
        case 246:
          xorKey = 115;
          break;
        case 247:
          xorKey = 61;
          break;
        case 248:
          xorKey = 144;
          break;
        case 249:
          xorKey = 146;
          break;
        case 250:
          xorKey = 66;
          break;
        case 251:
          xorKey = 225;
          break;
        case 252:
          xorKey = 193;
          break;
        case 253:
          xorKey = 139;
          break;
        case 254:
          xorKey = 78;
          break;
        default:
          xorKey = 142;
          break;
      }
      int base = xorKey;
      int mixed;
      int evenKey = ((mixed = key ^ shift) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < data.length; position++) {
        int parity = position % 2;
        int current = position;
        char value = data[current];
        if (parity == 0) {
          data[current] = (char) (value ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[position]) & 0xff;
        } else {
          data[current] = (char) (value ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[position]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(data).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
