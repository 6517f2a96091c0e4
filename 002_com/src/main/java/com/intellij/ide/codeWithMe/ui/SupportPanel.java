package com.intellij.ide.codeWithMe.ui;

import com.intellij.cache.client.Component;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.license.ConnectionException;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.codeWithMe.PlatformInfo;
import com.intellij.ide.codeWithMe.Provider;
import com.intellij.ide.consent.dialog.CardType;
import com.intellij.ide.consent.dialog.ConsentPanel;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.eventlog.log.EventLogger;
import com.intellij.ide.codeWithMe.events.MessageKind;
import com.intellij.ide.remote.ConsentRequest;
import com.intellij.ide.codeWithMe.remote.DescriptorMode;
import com.intellij.ide.codeWithMe.remote.HandlerDescriptor;
import com.intellij.ide.codeWithMe.remote.NetworkAgent;
import com.intellij.ide.codeWithMe.remote.RemoteComponent;
import com.intellij.ide.codeWithMe.remote.RemoteHandler;
import com.intellij.ide.remote2.Catalog;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.remote.ConsentContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ReflectionCalls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Calls and field reads are resolved at runtime from numeric keys through ReflectionCalls.
public class SupportPanel {
  private static final Logger LOG;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  private final @NotNull Runnable callback;
  private final @NotNull ConnectionState model;
  private final @NotNull RemoteProtocol delegate;
  private final @NotNull EventLogger settings;
  private @Nullable Catalog panel;
  private final List<Consumer<String>> listeners = new ArrayList<>();

  // Fills the encoded string table, chunk by chunk.
  static {
    long key = 77520742665154L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0018';
    int offset = -1;
    int seed = 38;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 113; break;
          case 1: mask = 55; break;
          case 2: mask = 26; break;
          case 3: mask = 32; break;
          case 4: mask = 41; break;
          case 5: mask = 17; break;
          default: mask = 31; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000f';
      offset = -1;
      seed = 88;
      lastPart = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[20];
    LOG = Logger.getInstance(decode(877906860 + (char) -22878, 877906860 + 21501, (int) key));
  }

  public SupportPanel(@NotNull ConnectionState model, @NotNull EventLogger settings, @NotNull Runnable callback, long key) {
    try {
      long configKey = key ^ 0x260887b56f89L;
      int configKeyHigh = (int) (configKey >>> 48);
      int configKeyMid = (int) (configKey << 16 >>> 32);
      int configKeyLow = (int) (configKey << 48 >>> 48);
      this.model = model;
      Object[] configArgs = ReflectionCalls.args((char) configKeyHigh, configKeyMid, configKeyLow);
      Method configMethod = ReflectionCalls.method(1259750978258973812L, key);
      ConsentContext config;
      try {
        config = (ConsentContext) configMethod.invoke(model, configArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.delegate = new ConsentPanel(config, (ConsentRequest) ReflectionCalls.field(1259585023623095072L, key).get(null));
      this.callback = callback;
      this.settings = settings;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  public Catalog getPanel(long key) {
    try {
      return (Catalog) ReflectionCalls.field(2420755788653110684L, key).get(this);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NlsSafe
  @NotNull
  public String getApplicationFullName(long key) {
    return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
  }

  @NotNull
  public String getVersionName2(long key) {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  public List createActions(long key) {
    try {
      long messageKey = key ^ 0x235420285e15L;
      long stepKey = key ^ 0x4ebd75a166c0L;
      long targetKey = key ^ 0x48f95b17fa44L;
      int targetKeyHigh = (int) (targetKey >>> 48);
      int targetKeyMid = (int) (targetKey << 16 >>> 32);
      int targetKeyLow = (int) (targetKey << 48 >>> 48);
      long readyKey = key ^ 0x7c0917915f46L;
      int readyKeyHigh = (int) (readyKey >>> 48);
      int readyKeyMid = (int) (readyKey << 16 >>> 32);
      int readyKeyLow = (int) (readyKey << 48 >>> 48);

      Object[] supportArgs = ReflectionCalls.args(decode(1823707980 - 24966, 1823707980 - 29029, (int) key), messageKey,
                                                  new Object[0]);
      Method supportMessage = ReflectionCalls.method(659551275863128412L, key);
      String supportText;
      try {
        supportText = (String) supportMessage.invoke(null, supportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction supportButton = new CallbackAction(this, supportText);

      Object[] issueArgs = ReflectionCalls.args(decode(1823707980 - 24965, 1823707980 - 12441, (int) key), messageKey,
                                                new Object[0]);
      Method issueMessage = ReflectionCalls.method(659551275863128412L, key);
      String issueText;
      try {
        issueText = (String) issueMessage.invoke(null, issueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReportAction issueButton = new ReportAction(this, issueText);

      String submitPattern = decode(1823707980 - 24968, 1823707980 - 29772, (int) key);
      Object[] submitParams = new Object[1];
      Object[] stepArgs = ReflectionCalls.args(stepKey);
      Method stepMethod = ReflectionCalls.method(855239852309331355L, key);
      String submitStep;
      try {
        submitStep = (String) stepMethod.invoke(this, stepArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      submitParams[0] = submitStep;
      Object[] submitArgs = ReflectionCalls.args(submitPattern, messageKey, submitParams);
      Method submitMessage = ReflectionCalls.method(659551275863128412L, key);
      String submitText;
      try {
        submitText = (String) submitMessage.invoke(null, submitArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction submitButton = new BridgeVariantE(this, submitText);

      int flag = FlowFlags.primary();
      Object protocol = ReflectionCalls.field(855314930196183800L, key).get(this);
      Object[] targetArgs = ReflectionCalls.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
      Method targetMethod = ReflectionCalls.method(746450427274986026L, key);
      ActionTarget sessionContext;
      try {
        sessionContext = (ActionTarget) targetMethod.invoke(protocol, targetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (flag != 0) {
        if (sessionContext != null) {
          Object[] readyArgs = ReflectionCalls.args((char) readyKeyHigh, readyKeyMid, readyKeyLow);
          Method readyMethod = ReflectionCalls.method(764212584894521833L, key);
          boolean ready;
          try {
            ready = ((Boolean) readyMethod.invoke(sessionContext, readyArgs)).booleanValue();
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (ready) {
            submitButton.putValue(decode(1823707980 - 24967, 1823707980 - 8479, (int) key), true);
            Object[] listArgs = ReflectionCalls.args(new Action[]{submitButton});
            Method listMethod = ReflectionCalls.method(742621612755566549L, key);
            try {
              return (List) listMethod.invoke(null, listArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        supportButton.putValue(decode(1823707980 - 24970, -1823707980 - -(char) -28305, (int) key), true);
      }

      Action[] actions = new Action[2];
      actions[0] = supportButton;
      actions[1] = issueButton;
      Object[] listArgs = ReflectionCalls.args(actions);
      Method listMethod = ReflectionCalls.method(742621612755566549L, key);
      try {
        return (List) listMethod.invoke(null, listArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void openBrowser(long key) {
    try {
      long eventKey = key ^ 0x3eaa1577dd3L;
      long licensingKey = key ^ 0x6904ff23ac35L;
      long handleKey = key ^ 0x375ab3be5b86L;
      long contextKey = key ^ 0x1416d1bb6977L;
      int contextKeyHigh = (int) (contextKey >>> 48);
      int contextKeyMid = (int) (contextKey << 16 >>> 32);
      int contextKeyLow = (int) (contextKey << 48 >>> 48);
      long urlKey = key ^ 0x152b964577e6L;

      Object eventTarget = ReflectionCalls.field(-7435148721944965943L, key).get(this);
      Object[] eventArgs = ReflectionCalls.args(ReflectionCalls.field(-7435284594540273297L, key).get(null),
                                                ReflectionCalls.field(-7435208047611694468L, key).get(null), eventKey);
      Method eventMethod = ReflectionCalls.method(-7435051420824247994L, key);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] licensingArgs = ReflectionCalls.args(licensingKey);
      Method licensingMethod = ReflectionCalls.method(-7348575305992703703L, key);
      Object licensing;
      try {
        licensing = licensingMethod.invoke(null, licensingArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] handleArgs = ReflectionCalls.args(handleKey);
      Method handleMethod = ReflectionCalls.method(-7281112339225020144L, key);
      LicenseHandle licenseHandle;
      try {
        licenseHandle = (LicenseHandle) handleMethod.invoke(licensing, handleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object protocol = ReflectionCalls.field(-7427020132146026037L, key).get(this);
      Object[] contextArgs = ReflectionCalls.args((char) contextKeyHigh, contextKeyMid, contextKeyLow);
      Method contextMethod = ReflectionCalls.method(-7392464883532000999L, key);
      Object trackingAction;
      try {
        trackingAction = contextMethod.invoke(protocol, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] urlArgs = ReflectionCalls.args(urlKey, trackingAction, false);
      Method urlMethod = ReflectionCalls.method(-7280450780786150027L, key);
      String subscriptionUrl;
      try {
        subscriptionUrl = (String) urlMethod.invoke(licenseHandle, urlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      BrowserUtil.browse(subscriptionUrl);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void runAsync(char keyHigh, Runnable r, int keyMid, Runnable finish, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long stateKey = key ^ 0x143fa1647c35L;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMid = (int) (stateKey << 16 >>> 32);
      int stateKeyLow = (int) (stateKey << 48 >>> 48);
      long taskKey = key ^ 0x3f079b4f284L;

      Object stateTarget = ReflectionCalls.field(5176710644726862799L, key).get(this);
      Object[] stateArgs = ReflectionCalls.args((char) stateKeyHigh, stateKeyMid, stateKeyLow);
      Method stateMethod = ReflectionCalls.method(5175971253869688303L, key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      r.run();

      Callable<HandlerPair> supplyPanelPair = () -> {
        try {
          long lambdaKey = 56548058930066L;
          Object[] pairArgs = ReflectionCalls.args(lambdaKey ^ 0x282a7fcf31c7L);
          Method pairMethod = ReflectionCalls.method(1743333435155617548L, lambdaKey);
          try {
            return (HandlerPair) pairMethod.invoke(this, pairArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      };

      Consumer<HandlerPair> consumeChannelPair = pair -> {
        try {
          long lambdaKey = 1608266425341L;
          long messageKey = lambdaKey ^ 0x399a38bd75abL;
          long showKey = lambdaKey ^ 0x37d3b7982b69L;
          int showKeyHigh = (int) (showKey >>> 48);
          int showKeyMid = (int) (showKey << 16 >>> 32);
          int showKeyLow = (int) (showKey << 48 >>> 48);
          long agentKey = lambdaKey ^ 0x52374382d1faL;
          int agentKeyHigh = (int) (agentKey >>> 48);
          int agentKeyMid = (int) (agentKey << 16 >>> 32);
          int agentKeyLow = (int) (agentKey << 48 >>> 48);
          long listenerKey = lambdaKey ^ 0x114e682f07dbL;
          long refreshKey = lambdaKey ^ 0x122381040d4cL;
          long busyKey = lambdaKey ^ 0x2ed7ac97723eL;
          int busyKeyHigh = (int) (busyKey >>> 48);
          int busyKeyMid = (int) (busyKey << 16 >>> 32);
          int busyKeyLow = (int) (busyKey << 48 >>> 48);
          int flag = FlowFlags.primary();
          if (flag == 0) {
            return;
          }

          if ((Component) ReflectionCalls.field(2333591976036531473L, lambdaKey).get(pair) == null) {
            ((Logger) ReflectionCalls.field(2333492710319951727L, lambdaKey).get(null))
              .error(decode(1948617690 + (char) -29019, -1948617690 + -(char) -18055, (int) lambdaKey));
            Object[] textArgs = ReflectionCalls.args(decode(1948617690 + (char) -29034, -1948617690 + -(char) -10498, (int) lambdaKey),
                                                     messageKey, new Object[0]);
            Method textMethod = ReflectionCalls.method(2493068579544437474L, lambdaKey);
            Object text;
            try {
              text = textMethod.invoke(null, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] showArgs = ReflectionCalls.args((char) showKeyHigh, text,
                                                     ReflectionCalls.field(2333852637039777026L, lambdaKey).get(null),
                                                     showKeyMid, showKeyLow);
            Method showMethod = ReflectionCalls.method(2333559229179090340L, lambdaKey);
            try {
              showMethod.invoke(this, showArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          try {
            Object listenerTarget = ReflectionCalls.field(2333052261111648582L, lambdaKey).get(this);
            Object agentSource = ReflectionCalls.field(2333052261111648582L, lambdaKey).get(this);
            Object[] agentArgs = ReflectionCalls.args((char) agentKeyHigh, agentKeyMid, agentKeyLow);
            Method agentMethod = ReflectionCalls.method(2442629382817130900L, lambdaKey);
            Object agent;
            try {
              agent = agentMethod.invoke(agentSource, agentArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] listenerArgs = ReflectionCalls.args(agent, ReflectionCalls.field(2333708525732110600L, lambdaKey).get(pair),
                                                         listenerKey);
            Method listenerMethod = ReflectionCalls.method(2464371879374033913L, lambdaKey);
            try {
              listenerMethod.invoke(listenerTarget, listenerArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ((Runnable) ReflectionCalls.field(2332027570341113295L, lambdaKey).get(this)).run();

            Object[] refreshArgs = ReflectionCalls.args(refreshKey);
            Method refreshMethod = ReflectionCalls.method(2332149265095513853L, lambdaKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object busyTarget = ReflectionCalls.field(2333052261111648582L, lambdaKey).get(this);
            Object[] busyArgs = ReflectionCalls.args((char) busyKeyHigh, false, busyKeyMid, busyKeyLow);
            Method busyMethod = ReflectionCalls.method(2333942333177294821L, lambdaKey);
            try {
              busyMethod.invoke(busyTarget, busyArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Exception e) {
            ((Logger) ReflectionCalls.field(2333492710319951727L, lambdaKey).get(null)).error(e);
            Object[] showArgs = ReflectionCalls.args((char) showKeyHigh, e.getMessage(),
                                                     ReflectionCalls.field(2333852637039777026L, lambdaKey).get(null),
                                                     showKeyMid, showKeyLow);
            Method showMethod = ReflectionCalls.method(2333559229179090340L, lambdaKey);
            try {
              showMethod.invoke(this, showArgs);
            }
            catch (InvocationTargetException invocationException) {
              throw invocationException.getTargetException();
            }
          }
          finally {
            finish.run();
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      };

      Consumer<Exception> handleException = exception -> {
        try {
          long lambdaKey = 119809825444568L;
          long detailsKey = lambdaKey ^ 0x676b51987232L;
          long showKey = lambdaKey ^ 0x5a52a5a81a4cL;
          int showKeyHigh = (int) (showKey >>> 48);
          int showKeyMid = (int) (showKey << 16 >>> 32);
          int showKeyLow = (int) (showKey << 48 >>> 48);
          int flag = FlowFlags.secondary();

          ((Logger) ReflectionCalls.field(1245059207420821066L, lambdaKey).get(null)).error(exception);
          String text = exception.getMessage();
          boolean knownFailure = exception instanceof ConnectionException;
          if (flag == 0) {
            if (knownFailure) {
              ConnectionException connectionException = (ConnectionException) exception;
              Object[] detailsArgs = ReflectionCalls.args(detailsKey);
              Method detailsMethod = ReflectionCalls.method(1396467449078748968L, lambdaKey);
              String details;
              try {
                details = (String) detailsMethod.invoke(connectionException, detailsArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!StringUtil.isEmpty(details)) {
                Object[] textArgs = ReflectionCalls.args(detailsKey);
                Method textMethod = ReflectionCalls.method(1396467449078748968L, lambdaKey);
                try {
                  text = (String) textMethod.invoke(connectionException, textArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            knownFailure = exception instanceof RemoteFailure;
          }

          MessageKind kind;
          if (knownFailure) {
            kind = (MessageKind) ReflectionCalls.field(1259306768569299324L, lambdaKey).get(null);
          }
          else {
            kind = (MessageKind) ReflectionCalls.field(1244945245165937703L, lambdaKey).get(null);
          }

          Object[] showArgs = ReflectionCalls.args((char) showKeyHigh, text, kind, showKeyMid, showKeyLow);
          Method showMethod = ReflectionCalls.method(1244992685375087745L, lambdaKey);
          try {
            showMethod.invoke(this, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          finish.run();
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      };

      Object[] taskArgs = ReflectionCalls.args(supplyPanelPair, consumeChannelPair, taskKey, handleException);
      Method taskMethod = ReflectionCalls.method(5176011435543633985L, key);
      try {
        taskMethod.invoke(null, taskArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void openFeedbackPage(long key) {
    try {
      long infoKey = key ^ 0x3d06ec1e19f4L;
      long buildKey = key ^ 0x42523072a7fcL;
      int buildKeyHigh = (int) (buildKey >>> 48);
      int buildKeyMid = (int) (buildKey << 16 >>> 32);
      int buildKeyLow = (int) (buildKey << 48 >>> 48);
      long numberKey = key ^ 0x4b61ef892175L;
      long targetKey = key ^ 0x4014c286dcb6L;
      int targetKeyHigh = (int) (targetKey >>> 48);
      int targetKeyMid = (int) (targetKey << 16 >>> 32);
      int targetKeyLow = (int) (targetKey << 48 >>> 48);
      long contextKey = key ^ 0x6e97fefca1e6L;
      int contextKeyHigh = (int) (contextKey >>> 48);
      int contextKeyMid = (int) (contextKey << 16 >>> 32);
      int contextKeyLow = (int) (contextKey << 48 >>> 48);
      long modeKey = key ^ 0x40ec7710256dL;
      long modeNameKey = key ^ 0x5c90783e30e7L;
      long linksKey = key ^ 0x6358a083ee47L;
      long feedbackKey = key ^ 0x24d61d3a6de4L;
      long urlKey = key ^ 0x7620aa5d8b7aL;
      int flag = FlowFlags.secondary();

      Object[] infoArgs = ReflectionCalls.args(infoKey);
      Method infoMethod = ReflectionCalls.method(3442379263014421736L, key);
      PlatformInfo platformInfo;
      try {
        platformInfo = (PlatformInfo) infoMethod.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionCalls.args((char) buildKeyHigh, buildKeyMid, buildKeyLow);
      Method buildMethod = ReflectionCalls.method(3442327185727765886L, key);
      Object build;
      try {
        build = buildMethod.invoke(platformInfo, buildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] numberArgs = ReflectionCalls.args(numberKey);
      Method numberMethod = ReflectionCalls.method(3392795757773821060L, key);
      int buildNumber;
      try {
        buildNumber = (Integer) numberMethod.invoke(build, numberArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String buildText = Integer.toString(buildNumber);

      Object protocol = ReflectionCalls.field(3255179525490695178L, key).get(this);
      Object[] targetArgs = ReflectionCalls.args((char) targetKeyHigh, targetKeyMid, targetKeyLow);
      Method targetMethod = ReflectionCalls.method(3218354479262541016L, key);
      ActionTarget sessionContext;
      try {
        sessionContext = (ActionTarget) targetMethod.invoke(protocol, targetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String context;
      int contextKeyPart = flag;
      if (key > 0L && flag == 0 && sessionContext == null) {
        context = null;
      }
      else {
        if (key > 0L) {
          contextKeyPart = (char) contextKeyHigh;
        }
        Object[] contextArgs = ReflectionCalls.args((char) contextKeyPart, contextKeyMid, contextKeyLow);
        Method contextMethod = ReflectionCalls.method(3442272119742268607L, key);
        try {
          context = (String) contextMethod.invoke(sessionContext, contextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object modeSource = ReflectionCalls.field(3255235205384419463L, key).get(this);
      Object[] modeArgs = ReflectionCalls.args(modeKey);
      Method modeMethod = ReflectionCalls.method(3215180880928160424L, key);
      Object mode;
      try {
        mode = modeMethod.invoke(modeSource, modeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modeNameArgs = ReflectionCalls.args(modeNameKey);
      Method modeNameMethod = ReflectionCalls.method(3223702414136858948L, key);
      String modeName;
      try {
        modeName = (String) modeNameMethod.invoke(mode, modeNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] linksArgs = ReflectionCalls.args(linksKey);
      Method linksMethod = ReflectionCalls.method(3401659065027972305L, key);
      Object links;
      try {
        links = linksMethod.invoke(platformInfo, linksArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] feedbackArgs = ReflectionCalls.args(feedbackKey);
      Method feedbackMethod = ReflectionCalls.method(3209759656387909635L, key);
      Object feedback;
      try {
        feedback = feedbackMethod.invoke(links, feedbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionCalls.args(context, buildText, urlKey, modeName);
      Method urlMethod = ReflectionCalls.method(3234017676166093689L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(feedback, urlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (flag == 0 && url == null) {
        return;
      }
      BrowserUtil.browse(url);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void openSettings(JComponent owner, long key) {
    try {
      long stateKey = key ^ 0x46fcaeb66c58L;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMid = (int) (stateKey << 16 >>> 32);
      int stateKeyLow = (int) (stateKey << 48 >>> 48);
      Object stateTarget = ReflectionCalls.field(-2191796274214062707L, key).get(this);
      Object[] stateArgs = ReflectionCalls.args((char) stateKeyHigh, stateKeyMid,
                                                ReflectionCalls.field(-2191925591152175061L, key).get(null), stateKeyLow);
      Method stateMethod = ReflectionCalls.method(-2191680111007035095L, key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      HttpConfigurable.editConfigurable(owner);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void addListener(Consumer consumer, long key) {
    try {
      Object target = ReflectionCalls.field(-5186803643138337788L, key).get(this);
      Object[] addArgs = ReflectionCalls.args(consumer);
      Method addMethod = ReflectionCalls.method(-5028457237770954289L, key);
      try {
        addMethod.invoke(target, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private HandlerPair createPanelPair(long key) throws ConnectionException {
    try {
      long cardKey = key ^ 0x3dfd2781457aL;
      long handlerKey = key ^ 0x3c18c4ad1f88L;
      long messageKey = key ^ 0x23a82da37c03L;
      long failureKey = key ^ 0x6ef0b382800L;
      long contextKey = key ^ 0x48fde30a2189L;
      long descriptorKey = key ^ 0x4462b2f0b119L;
      int descriptorKeyHigh = (int) (descriptorKey >>> 48);
      int descriptorKeyMid = (int) (descriptorKey << 16 >>> 32);
      int descriptorKeyLow = (int) (descriptorKey << 48 >>> 48);
      long supplyKey = key ^ 0x783bd33c2b92L;
      long agentKey = key ^ 0x710255214666L;
      long componentKey = key ^ 0x664895c09efeL;
      int componentKeyHigh = (int) (componentKey >>> 48);
      int componentKeyMid = (int) (componentKey << 16 >>> 32);
      int componentKeyLow = (int) (componentKey << 48 >>> 48);
      long forwardKey = key ^ 0x5628e3a855d4L;
      long injectKey = key ^ 0x74c563efa63bL;
      int flag = FlowFlags.secondary();

      if (flag == 0) {
        Object protocol = ReflectionCalls.field(3010906204333587555L, key).get(this);
        Object[] cardArgs = ReflectionCalls.args(cardKey);
        Method cardMethod = ReflectionCalls.method(2889816070112561428L, key);
        CardType cardType;
        try {
          cardType = (CardType) cardMethod.invoke(protocol, cardArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (cardType == (CardType) ReflectionCalls.field(2887335761384372027L, key).get(null)) {
          Object[] handlerArgs = ReflectionCalls.args(ReflectionCalls.field(3010850525108590830L, key).get(this), handlerKey);
          Method handlerMethod = ReflectionCalls.method(3011550478513033191L, key);
          RemoteHandler handler;
          try {
            handler = (RemoteHandler) handlerMethod.invoke(null, handlerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (handler == null) {
            Object[] messageArgs = ReflectionCalls.args(decode(1631035080 + 29965, 1631035080 + (char) -15762, (int) key),
                                                        messageKey, new Object[0]);
            Method messageMethod = ReflectionCalls.method(3112324446332984138L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new RemoteFailure(message, failureKey);
          }

          Object contextSource = ReflectionCalls.field(3010906204333587555L, key).get(this);
          Object[] contextArgs = ReflectionCalls.args(contextKey);
          Method contextMethod = ReflectionCalls.method(2916808534157147724L, key);
          ConsentContext consentContext;
          try {
            consentContext = (ConsentContext) contextMethod.invoke(contextSource, contextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          char descriptorKeyChar = (char) descriptorKeyHigh;
          DescriptorMode mode = (DescriptorMode) ReflectionCalls.field(3154121836021224169L, key).get(null);
          Object[] pairingsArgs = ReflectionCalls.noArgs();
          Method pairingsMethod = ReflectionCalls.method(3167809106878967527L, key);
          List pairings;
          try {
            pairings = (List) pairingsMethod.invoke(null, pairingsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] supplyArgs = ReflectionCalls.args(supplyKey, new HandlerDescriptor(descriptorKeyChar, descriptorKeyMid, consentContext,
                                                                                      mode, descriptorKeyLow, pairings));
          Method supplyMethod = ReflectionCalls.method(3153696318356901078L, key);
          try {
            supplyMethod.invoke(handler, supplyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] agentArgs = ReflectionCalls.args(agentKey);
          Method agentMethod = ReflectionCalls.method(3153770970244494767L, key);
          NetworkAgent networkAgent;
          try {
            networkAgent = (NetworkAgent) agentMethod.invoke(handler, agentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new HandlerPair(handler, networkAgent);
        }
      }

      Object[] componentArgs = ReflectionCalls.args((char) componentKeyHigh, componentKeyMid,
                                                    ReflectionCalls.field(3010850525108590830L, key).get(this), componentKeyLow);
      Method componentMethod = ReflectionCalls.method(3011620586130379018L, key);
      RemoteComponent component;
      try {
        component = (RemoteComponent) componentMethod.invoke(null, componentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object result = component;
      if (key >= 0L) {
        if (flag == 0) {
          if (component == null) {
            Object[] messageArgs = ReflectionCalls.args(decode(1631035080 + 29966, 1631035080 + (char) -19472, (int) key),
                                                        messageKey, new Object[0]);
            Method messageMethod = ReflectionCalls.method(3112324446332984138L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new RemoteFailure(message, failureKey);
          }

          Object[] forwardArgs = ReflectionCalls.args(forwardKey);
          Method forwardMethod = ReflectionCalls.method(3159730156683706923L, key);
          Object forwardAgent;
          try {
            forwardAgent = forwardMethod.invoke(component, forwardArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] injectArgs = ReflectionCalls.args(injectKey, forwardAgent);
          Method injectMethod = ReflectionCalls.method(3159818542373110694L, key);
          try {
            injectMethod.invoke(component, injectArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          result = component;
        }
        Object[] createArgs = ReflectionCalls.noArgs();
        Method createMethod = ReflectionCalls.method(3159649668454347055L, key);
        try {
          result = createMethod.invoke(result, createArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new HandlerPair(component, (Component) result);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void showMessage(char keyHigh, String message, MessageKind kind, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long stateKey = key ^ 0x77b08816c39eL;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMid = (int) (stateKey << 16 >>> 32);
      int stateKeyLow = (int) (stateKey << 48 >>> 48);
      Object stateTarget = ReflectionCalls.field(807686206390591277L, key).get(this);
      Object[] stateArgs = ReflectionCalls.args((char) stateKeyHigh, stateKeyMid, stateKeyLow, kind);
      Method stateMethod = ReflectionCalls.method(808157555361551004L, key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ((List) ReflectionCalls.field(795164909609494280L, key).get(this)).forEach((Consumer<Consumer>) listener -> {
        try {
          long lambdaKey = 52196290413975L;
          Object[] acceptArgs = ReflectionCalls.args(message);
          Method acceptMethod = ReflectionCalls.method(4963811710254767789L, lambdaKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static RemoteHandler findHandler(ConnectionState state, long key) {
    try {
      long hostKey = key ^ 0x741d9231c7daL;
      int hostKeyHigh = (int) (hostKey >>> 48);
      int hostKeyMid = (int) (hostKey << 16 >>> 32);
      int hostKeyLow = (int) (hostKey << 48 >>> 48);
      long infoKey = key ^ 0x5602862c5527L;
      int infoKeyHigh = (int) (infoKey >>> 48);
      int infoKeyMid = (int) (infoKey << 16 >>> 32);
      int infoKeyLow = (int) (infoKey << 48 >>> 48);

      Object[] hostArgs = ReflectionCalls.args((char) hostKeyHigh, hostKeyMid, hostKeyLow);
      Method hostMethod = ReflectionCalls.method(4018847291913551796L, key);
      Object host;
      try {
        host = hostMethod.invoke(state, hostArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = ReflectionCalls.args((char) infoKeyHigh, infoKeyMid, host, infoKeyLow);
      Method infoMethod = ReflectionCalls.method(4031961283440162359L, key);
      Object connectInfo;
      try {
        connectInfo = infoMethod.invoke(state, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionCalls.noArgs();
      Method streamMethod = ReflectionCalls.method(3750162999575752543L, key);
      Object providersStream;
      try {
        providersStream = streamMethod.invoke(connectInfo, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionCalls.args((Predicate<Provider>) provider -> provider instanceof RemoteHandler);
      Method filterMethod = ReflectionCalls.method(3749459277946341406L, key);
      Object filteredStream;
      try {
        filteredStream = filterMethod.invoke(providersStream, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionCalls.args((Function<Provider, RemoteHandler>) provider -> (RemoteHandler) provider);
      Method mapMethod = ReflectionCalls.method(3754473787551479238L, key);
      Object mappedStream;
      try {
        mappedStream = mapMethod.invoke(filteredStream, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionCalls.noArgs();
      Method firstMethod = ReflectionCalls.method(3909188302543555547L, key);
      Object handlerOptional;
      try {
        handlerOptional = firstMethod.invoke(mappedStream, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionCalls.args(null);
      Method orElseMethod = ReflectionCalls.method(3949318891505794733L, key);
      Object handler;
      try {
        handler = orElseMethod.invoke(handlerOptional, orElseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (RemoteHandler) handler;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static RemoteComponent findComponent(char keyHigh, int keyMid, ConnectionState state, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long hostKey = key ^ 0x2e4dc35c46acL;
      int hostKeyHigh = (int) (hostKey >>> 48);
      int hostKeyMid = (int) (hostKey << 16 >>> 32);
      int hostKeyLow = (int) (hostKey << 48 >>> 48);
      long infoKey = key ^ 0xc52d741d451L;
      int infoKeyHigh = (int) (infoKey >>> 48);
      int infoKeyMid = (int) (infoKey << 16 >>> 32);
      int infoKeyLow = (int) (infoKey << 48 >>> 48);

      Object[] hostArgs = ReflectionCalls.args((char) hostKeyHigh, hostKeyMid, hostKeyLow);
      Method hostMethod = ReflectionCalls.method(-5281726197177139518L, key);
      Object host;
      try {
        host = hostMethod.invoke(state, hostArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = ReflectionCalls.args((char) infoKeyHigh, infoKeyMid, host, infoKeyLow);
      Method infoMethod = ReflectionCalls.method(-5295602881259784383L, key);
      Object connectInfo;
      try {
        connectInfo = infoMethod.invoke(state, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionCalls.noArgs();
      Method streamMethod = ReflectionCalls.method(-5369105284848734679L, key);
      Object providersStream;
      try {
        providersStream = streamMethod.invoke(connectInfo, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionCalls.args((Predicate<Provider>) provider -> provider instanceof RemoteComponent);
      Method filterMethod = ReflectionCalls.method(-5368683241334814360L, key);
      Object filteredStream;
      try {
        filteredStream = filterMethod.invoke(providersStream, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionCalls.args((Function<Provider, RemoteComponent>) provider -> (RemoteComponent) provider);
      Method mapMethod = ReflectionCalls.method(-5373699988617890640L, key);
      Object mappedStream;
      try {
        mappedStream = mapMethod.invoke(filteredStream, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionCalls.noArgs();
      Method firstMethod = ReflectionCalls.method(-5244898763673892179L, key);
      Object componentOptional;
      try {
        componentOptional = firstMethod.invoke(mappedStream, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionCalls.args(null);
      Method orElseMethod = ReflectionCalls.method(-5208247166914740261L, key);
      Object component;
      try {
        component = orElseMethod.invoke(componentOptional, orElseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (RemoteComponent) component;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Runs the supplier off the UI thread and hands its result or failure back on the EDT.
  private static void runInBackground(Callable supplier, Consumer consumer, long key, Consumer errorConsumer) {
    try {
      Application application = ApplicationManager.getApplication();
      Object[] taskArgs = ReflectionCalls.args((Runnable) () -> {
        try {
          long callKey = 100974535729293L;
          try {
            Object[] callArgs = ReflectionCalls.noArgs();
            Method callMethod = ReflectionCalls.method(7146658871833550014L, callKey);
            Object value;
            try {
              value = callMethod.invoke(supplier, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long acceptKey = 24526765660761L;
                Object[] acceptArgs = ReflectionCalls.args(value);
                Method acceptMethod = ReflectionCalls.method(-7265087655198195357L, acceptKey);
                try {
                  acceptMethod.invoke(consumer, acceptArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
              }
            });
          }
          catch (Exception exception) {
            SwingUtilities.invokeLater(() -> {
              try {
                long acceptKey = 55615336300809L;
                Object[] acceptArgs = ReflectionCalls.args(exception);
                Method acceptMethod = ReflectionCalls.method(4646902961009383987L, acceptKey);
                try {
                  acceptMethod.invoke(errorConsumer, acceptArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
              }
            });
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Method taskMethod = ReflectionCalls.method(-5454193003282200592L, key);
      try {
        taskMethod.invoke(application, taskArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Decodes and caches one entry of the string table.
  private static String decode(int id, int salt, int key) {
    int slot = (id ^ key ^ 0x3985) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 86; break;
        case 1: shift = 3; break;
        case 2: shift = 246; break;
        case 3: shift = 13; break;
        case 4: shift = 158; break;
        case 5: shift = 20; break;
        case 6: shift = 7; break;
        case 7: shift = 128; break;
        case 8: shift = 141; break;
        case 9: shift = 180; break;
        case 10: shift = 212; break;
        case 11: shift = 231; break;
        case 12: shift = 66; break;
        case 13: shift = 114; break;
        case 14: shift = 39; break;
        case 15: shift = 188; break;
        case 16: shift = 26; break;
        case 17: shift = 142; break;
        case 18: shift = 143; break;
        case 19: shift = 98; break;
        case 20: shift = 140; break;
        case 21: shift = 103; break;
        case 22: shift = 115; break;
        case 23: shift = 132; break;
        case 24: shift = 208; break;
        case 25: shift = 57; break;
        case 26: shift = 25; break;
        case 27: shift = 16; break;
        case 28: shift = 113; break;
        case 29: shift = 30; break;
        case 30: shift = 183; break;
        case 31: shift = 24; break;
        case 32: shift = 225; break;
        case 33: shift = 126; break;
        case 34: shift = 233; break;
        case 35: shift = 32; break;
        case 36: shift = 139; break;
        case 37: shift = 14; break;
        case 38: shift = 28; break;
        case 39: shift = 201; break;
        case 40: shift = 191; break;
        case 41: shift = 94; break;
        case 42: shift = 27; break;
        case 43: shift = 196; break;
        case 44: shift = 216; break;
        case 45: shift = 8; break;
        case 46: shift = 138; break;
        case 47: shift = 15; break;
        case 48: shift = 170; break;
        case 49: shift = 61; break;
        case 50: shift = 148; break;
        case 51: shift = 92; break;
        case 52: shift = 58; break;
        case 53: shift = 93; break;
        case 54: shift = 136; break;
        case 55: shift = 129; break;
        case 56: shift = 87; break;
        case 57: shift = 173; break;
        case 58: shift = 108; break;
        case 59: shift = 96; break;
        case 60: shift = 81; break;
        case 61: shift = 179; break;
        case 62: shift = 42; break;
        case 63: shift = 49; break;
        case 64: shift = 48; break;
        case 65: shift = 217; break;
        case 66: shift = 123; break;
        case 67: shift = 133; break;
        case 68: shift = 232; break;
        case 69: shift = 120; break;
        case 70: shift = 119; break;
        case 71: shift = 73; break;
        case 72: shift = 182; break;
        case 73: shift = 202; break;
        case 74: shift = 171; break;
        case 75: shift = 80; break;
        case 76: shift = 168; break;
        case 77: shift = 205; break;
        case 78: shift = 157; break;
        case 79: shift = 95; break;
        case 80: shift = 184; break;
        case 81: shift = 53; break;
        case 82: shift = 165; break;
        case 83: shift = 234; break;
        case 84: shift = 54; break;
        case 85: shift = 65; break;
        case 86: shift = 242; break;
        case 87: shift = 174; break;
        case 88: shift = 228; break;
        case 89: shift = 195; break;
        case 90: shift = 190; break;
        case 91: shift = 56; break;
        case 92: shift = 60; break;
        case 93: shift = 84; break;
        case 94: shift = 239; break;
        case 95: shift = 149; break;
        case 96: shift = 59; break;
        case 97: shift = 226; break;
        case 98: shift = 110; break;
        case 99: shift = 224; break;
        case 100: shift = 74; break;
        case 101: shift = 220; break;
        case 102: shift = 41; break;
        case 103: shift = 222; break;
        case 104: shift = 77; break;
        case 105: shift = 19; break;
        case 106: shift = 211; break;
        case 107: shift = 78; break;
        case 108: shift = 152; break;
        case 109: shift = 146; break;
        case 110: shift = 210; break;
        case 111: shift = 176; break;
        case 112: shift = 64; break;
        case 113: shift = 35; break;
        case 114: shift = 254; break;
        case 115: shift = 131; break;
        case 116: shift = 255; break;
        case 117: shift = 207; break;
        case 118: shift = 97; break;
        case 119: shift = 67; break;
        case 120: shift = 70; break;
        case 121: shift = 63; break;
        case 122: shift = 209; break;
        case 123: shift = 186; break;
        case 124: shift = 249; break;
        case 125: shift = 213; break;
        case 126: shift = 197; break;
        case 127: shift = 215; break;
        case 128: shift = 4; break;
        case 129: shift = 2; break;
        case 130: shift = 72; break;
        case 131: shift = 10; break;
        case 132: shift = 200; break;
        case 133: shift = 253; break;
        case 134: shift = 36; break;
        case 135: shift = 160; break;
        case 136: shift = 1; break;
        case 137: shift = 82; break;
        case 138: shift = 101; break;
        case 139: shift = 105; break;
        case 140: shift = 102; break;
        case 141: shift = 134; break;
        case 142: shift = 33; break;
        case 143: shift = 45; break;
        case 144: shift = 100; break;
        case 145: shift = 43; break;
        case 146: shift = 235; break;
        case 147: shift = 250; break;
        case 148: shift = 50; break;
        case 149: shift = 247; break;
        case 150: shift = 117; break;
        case 151: shift = 198; break;
        case 152: shift = 161; break;
        case 153: shift = 122; break;
        case 154: shift = 178; break;
        case 155: shift = 252; break;
        case 156: shift = 85; break;
        case 157: shift = 192; break;
        case 158: shift = 88; break;
        case 159: shift = 124; break;
        case 160: shift = 79; break;
        case 161: shift = 162; break;
        case 162: shift = 46; break;
        case 163: shift = 106; break;
        case 164: shift = 69; break;
        case 165: shift = 0; break;
        case 166: shift = 164; break;
        case 167: shift = 62; break;
        case 168: shift = 229; break;
        case 169: shift = 109; break;
        case 170: shift = 68; break;
        case 171: shift = 243; break;
        case 172: shift = 18; break;
        case 173: shift = 22; break;
        case 174: shift = 9; break;
        case 175: shift = 147; break;
        case 176: shift = 112; break;
        case 177: shift = 130; break;
        case 178: shift = 151; break;
        case 179: shift = 248; break;
        case 180: shift = 223; break;
        case 181: shift = 125; break;
        case 182: shift = 206; break;
        case 183: shift = 83; break;
        case 184: shift = 51; break;
        case 185: shift = 177; break;
        case 186: shift = 218; break;
        case 187: shift = 31; break;
        case 188: shift = 118; break;
        case 189: shift = 214; break;
        case 190: shift = 144; break;
        case 191: shift = 163; break;
        case 192: shift = 175; break;
        case 193: shift = 199; break;
        case 194: shift = 89; break;
        case 195: shift = 166; break;
        case 196: shift = 204; break;
        case 197: shift = 47; break;
        case 198: shift = 181; break;
        case 199: shift = 251; break;
        case 200: shift = 172; break;
        case 201: shift = 185; break;
        case 202: shift = 71; break;
        case 203: shift = 245; break;
        case 204: shift = 145; break;
        case 205: shift = 11; break;
        case 206: shift = 193; break;
        case 207: shift = 29; break;
        case 208: shift = 17; break;
        case 209: shift = 21; break;
        case 210: shift = 203; break;
        case 211: shift = 111; break;
        case 212: shift = 76; break;
        case 213: shift = 187; break;
        case 214: shift = 12; break;
        case 215: shift = 121; break;
        case 216: shift = 137; break;
        case 217: shift = 150; break;
        case 218: shift = 127; break;
        case 219: shift = 116; break;
        case 220: shift = 75; break;
        case 221: shift = 189; break;
        case 222: shift = 169; break;
        case 223: shift = 52; break;
        case 224: shift = 244; break;
        case 225: shift = 238; break;
        case 226: shift = 99; break;
        case 227: shift = 90; break;
        case 228: shift = 167; break;
        case 229: shift = 37; break;
        case 230: shift = 91; break;
        case 231: shift = 156; break;
        case 232: shift = 155; break;
        case 233: shift = 237; break;
        case 234: shift = 227; break;
        case 235: shift = 55; break;
        case 236: shift = 5; break;
        case 237: shift = 219; break;
        case 238: shift = 236; break;
        case 239: shift = 40; break;
        case 240: shift = 34; break;
        case 241: shift = 104; break;
        case 242: shift = 107; break;
        case 243: shift = 240; break;
        case 244: shift = 23; break;
        case 245: shift = 159; break;
        case 246: shift = 221; break;
        case 247: shift = 154; break;
        case 248: shift = 194; break;
        case 249: shift = 230; break;
        case 250: shift = 241; break;
        case 251: shift = 38; break;
        case 252: shift = 135; break;
        case 253: shift = 44; break;
        case 254: shift = 6; break;
        default: shift = 153; break;
      }
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
