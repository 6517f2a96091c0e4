package com.intellij.ide.V.Q;

import com.intellij.ide.remote2.ApplicationCallback;
import com.intellij.cache.Component2;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.V.C.Ch;
import com.intellij.ide.V.C.HE;
import com.intellij.ide.V.C.VL;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.V.H.VP;
import com.jetbrains.codeWithMe.model.e;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Notification and application-lifecycle helpers. Most calls go through members that
 * {@code e.d} and {@code e.c} resolve from a numeric id and the key passed in.
 */
public final class d {
  // Checked throughout; a null value sends the methods down their alternate paths.
  private static String flowMarker;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    String[] decoded = new String[21];
    int count = 0;
    String blob = "";
    int blobLength = ""
      .length();
    char chunkLength = '\u000b';
    int position = -1;
    setFlowMarker("");
    int xorKey = 38;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 100;
            break;
          case 1:
            mask = 18;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 89;
            break;
          case 4:
            mask = 42;
            break;
          case 5:
            mask = 18;
            break;
          default:
            mask = 97;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = ""
        .length();
      chunkLength = '\u0018';
      position = -1;
      xorKey = 36;
      lastBlob = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[21];
  }

  public static void applyFocusTraversalKeys(char keyHigh, JTextArea textArea, int keyMiddle, int keyLow) {
    try {
      // The three parts together form the 64-bit lookup key.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] forwardArgs = e.a(KeyStroke.getKeyStroke(decodeString(-376826250 - 26204,
                                                                      -376826250 - 25605, (int) key)));
      Method forwardMethod = e.d(-1597904781989509941L, key);
      Set forwardKeys = (Set) invokeUnwrapped(forwardMethod, null, forwardArgs);
      textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);

      Object[] backwardArgs = e.a(KeyStroke.getKeyStroke(decodeString(-376826250 - 26203,
                                                                       376826250 + 19917, (int) key)));
      Method backwardMethod = e.d(-1597904781989509941L, key);
      Set backwardKeys = (Set) invokeUnwrapped(backwardMethod, null, backwardArgs);
      textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType type,
                                      long key) {
    try {
      long parseKey = key ^ 0x23b97edfe05L;
      long postKey = key ^ 0x1ab3f6a361bcL;
      int postKeyHigh = (int) (postKey >>> 48);
      int postKeyMiddle = (int) (postKey << 16 >>> 32);
      int postKeyLow = (int) (postKey << 48 >>> 48);
      long groupKey = key ^ 0x4440c67cc414L;
      long titleKey = key ^ 0x4429b200095eL;
      long contentKey = key ^ 0x684c6e3b1c55L;
      long typeKey = key ^ 0x4dcb9014e27dL;
      String marker = getFlowMarker();

      Object[] parseArgs = e.a(parseKey, title, content);
      Method parseMethod = e.d(5722543582689441703L, key);
      HE spec = (HE) invokeUnwrapped(parseMethod, null, parseArgs);

      Object groupSource = spec;
      if (key >= 0L) {
        if (marker != null && spec == null) {
          // Nothing parsed: post the texts as they are.
          Object[] plainArgs = e.a((char) postKeyHigh, title, postKeyMiddle, content, postKeyLow, type,
                                   (Function<Notification, Notification>) notification -> notification);
          Method plainMethod = e.d(5533644401538886806L, key);
          invokeUnwrapped(plainMethod, null, plainArgs);
          return;
        }
        Object[] groupArgs = e.a(groupKey);
        Method groupMethod = e.d(5723504740816922528L, key);
        groupSource = invokeUnwrapped(groupMethod, groupSource, groupArgs);
      }
      VL group = (VL) groupSource;

      Object[] titleArgs = e.a(titleKey);
      Method titleMethod = e.d(5723425873171247346L, key);
      String specTitle = (String) invokeUnwrapped(titleMethod, spec, titleArgs);
      Object[] contentArgs = e.a(contentKey);
      Method contentMethod = e.d(5722518264539365572L, key);
      String specContent = (String) invokeUnwrapped(contentMethod, spec, contentArgs);

      NotificationType specType;
      if (key < 0L) {
        specType = (NotificationType) (Object) group;
      }
      else if (marker != null && group == null) {
        specType = type;
      }
      else {
        Object[] typeArgs = e.a(typeKey);
        Method typeMethod = e.d(5722404447538844977L, key);
        specType = (NotificationType) invokeUnwrapped(typeMethod, group, typeArgs);
      }

      Function actionsDecorator = (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 122385965751477L;
          long listKey = lambdaKey ^ 0x6faaab5df4bL;
          int listKeyHigh = (int) (listKey >>> 48);
          int listKeyMiddle = (int) (listKey << 16 >>> 32);
          int listKeyLow = (int) (listKey << 48 >>> 48);
          long actionKey = lambdaKey ^ 0x794bbde15d61L;
          String currentMarker = getFlowMarker();

          Object[] listArgs = e.a((char) listKeyHigh, listKeyMiddle, listKeyLow);
          Method listMethod = e.d(-7018896071929644585L, lambdaKey);
          Object factories = invokeUnwrapped(listMethod, spec, listArgs);
          Object[] iteratorArgs = e.d();
          Method iteratorMethod = e.d(-7067785080458590093L, lambdaKey);
          Iterator iterator = (Iterator) invokeUnwrapped(iteratorMethod, factories, iteratorArgs);
          while (true) {
            Object[] hasNextArgs = e.d();
            Method hasNextMethod = e.d(-7070396778714080907L, lambdaKey);
            boolean hasNext = (Boolean) invokeUnwrapped(hasNextMethod, iterator, hasNextArgs);
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = e.d();
            Method nextMethod = e.d(-7070494612518976614L, lambdaKey);
            Ch factory = (Ch) invokeUnwrapped(nextMethod, iterator, nextArgs);
            Object[] actionArgs = e.a(actionKey);
            Method actionMethod = e.d(-7018945665684179878L, lambdaKey);
            NotificationAction action = (NotificationAction) invokeUnwrapped(actionMethod, factory, actionArgs);
            Notification withAction = notification.addAction(action);
            if (currentMarker == null) {
              return withAction;
            }
          }
          return notification;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };

      Object[] postArgs = e.a((char) postKeyHigh, specTitle, postKeyMiddle, specContent, postKeyLow, specType,
                              actionsDecorator);
      Method postMethod = e.d(5533644401538886806L, key);
      invokeUnwrapped(postMethod, null, postArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static HE parseNotification(@NlsContexts.NotificationTitle long key,
                                      @NlsContexts.NotificationTitle String title,
                                      String content) {
    @NlsSafe String marker = getFlowMarker();
    try {
      @NlsSafe Element element = JDOMUtil.load(content);
      if (decodeString(785240370 - (char) -5968, -785240370 - -(char) -6787, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String requiredText = element.getChildText(decodeString(785240370 - (char) -5969,
                                                                785109300 + (char) -10295, (int) key), namespace);
        String text = requiredText;
        if (marker != null) {
          if (requiredText == null) {
            return null;
          }
          text = element.getChildText(decodeString(785240370 - (char) -5970, 785109300 + (char) -5387, (int) key),
                                      namespace);
        }
        String groupText = element.getChildText(decodeString(785240370 - (char) -5971,
                                                             785240370 - (char) -6619, (int) key), namespace);

        VL group;
        selection:
        {
          boolean matches = decodeString(785240370 - (char) -5972, -785109300 + -(char) -9033, (int) key)
            .equals(groupText);
          if (key >= 0L && marker != null) {
            if (matches) {
              group = (VL) e.c(-5662982125191490026L, key).get(null);
              break selection;
            }
            matches = decodeString(785240370 - (char) -5973, 785109300 + (char) -15652, (int) key)
              .equals(groupText);
          }
          if (marker != null) {
            if (matches) {
              group = (VL) e.c(-5662880731280298159L, key).get(null);
              if (key > 0L) {
                break selection;
              }
              matches = marker.equals(groupText);
            }
            else {
              matches = decodeString(785240370 - (char) -5974, -785109300 + -(char) -6278, (int) key)
                .equals(groupText);
            }
          }
          if (matches) {
            group = (VL) e.c(-5662563040169427518L, key).get(null);
            if (marker != null) {
              break selection;
            }
          }
          group = null;
        }

        Element actionsElement = element.getChild(decodeString(785240370 - (char) -5975,
                                                               785109300 + (char) -17187, (int) key), namespace);
        List actions;
        if (key < 0L) {
          actions = (List) (Object) actionsElement;
        }
        else if (actionsElement == null) {
          Object[] emptyArgs = e.d();
          Method emptyMethod = e.d(-5555181116162295815L, key);
          actions = (List) invokeUnwrapped(emptyMethod, null, emptyArgs);
        }
        else {
          actions = new ArrayList<>();
          List children = actionsElement.getChildren(decodeString(785240370 - (char) -5976,
                                                                  785109300 + (char) -8256, (int) key), namespace);
          Object[] iteratorArgs = e.d();
          Method iteratorMethod = e.d(-5612300206530425763L, key);
          Iterator iterator = (Iterator) invokeUnwrapped(iteratorMethod, children, iteratorArgs);
          while (true) {
            Object[] hasNextArgs = e.d();
            Method hasNextMethod = e.d(-5611825778059544949L, key);
            boolean hasNext = (Boolean) invokeUnwrapped(hasNextMethod, iterator, hasNextArgs);
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = e.d();
            Method nextMethod = e.d(-5611868609967985564L, key);
            Element actionElement = (Element) invokeUnwrapped(nextMethod, iterator, nextArgs);
            String actionId = actionElement.getChildText(decodeString(785240370 - (char) -5977,
                                                                      785109300 + (char) -760, (int) key), namespace);
            if (marker == null) {
              return new Vh(group, text, title, requiredText, actions);
            }
            if (actionId != null) {
              String actionText = actionElement.getChildText(decodeString(785240370 - (char) -5978,
                                                                          -785109300 + -(char) -3963, (int) key),
                                                             namespace);
              if (actionText != null) {
                Object[] addArgs = e.a(new q(actionId, actionText));
                Method addMethod = e.d(-5556286002757005028L, key);
                invokeUnwrapped(addMethod, actions, addArgs);
              }
            }
          }
          // A zero key makes the parse fail once the children are read.
          if (key == 0L) {
            return null;
          }
          if (marker == null) {
            Object[] emptyArgs = e.d();
            Method emptyMethod = e.d(-5555181116162295815L, key);
            actions = (List) invokeUnwrapped(emptyMethod, null, emptyArgs);
          }
        }
        return new Vh(group, text, title, requiredText, actions);
      }
      return null;
    }
    catch (Throwable t) {
      return null;
    }
  }

  public static void showInProductNotification(Component2 component, HE spec, long key) {
    try {
      long allowedKey = key ^ 0x5bf2050e4ed0L;
      long countKey = key ^ 0x2e0c1535052dL;
      long titleKey = key ^ 0x2a178fea0ce6L;
      long contentKey = key ^ 0x67253d119edL;
      long groupKey = key ^ 0x2a7efb96c1acL;
      long typeKey = key ^ 0x23f5adfee7c5L;
      long postKey = key ^ 0x748dcb496404L;
      int postKeyHigh = (int) (postKey >>> 48);
      int postKeyMiddle = (int) (postKey << 16 >>> 32);
      int postKeyLow = (int) (postKey << 48 >>> 48);
      String marker = getFlowMarker();

      Object title = spec;
      resolveTitle:
      {
        fallback:
        {
          Object[] allowedArgs = e.a(allowedKey);
          Method allowedMethod = e.d(5396742348196124157L, key);
          int state = ((Boolean) invokeUnwrapped(allowedMethod, component, allowedArgs)).booleanValue() ? 1 : 0;
          if (marker != null) {
            if (state == 0) {
              break fallback;
            }
            if (key < 0L) {
              break resolveTitle;
            }
            Object[] countArgs = e.a(countKey);
            Method countMethod = e.d(5392320167512986503L, key);
            state = (Integer) invokeUnwrapped(countMethod, spec, countArgs);
          }
          if (key > 0L) {
            if (state < 0) {
              break fallback;
            }
            state = InProductNotificationDialog.enabled() ? 1 : 0;
          }
          if (state == 0) {
            break fallback;
          }

          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = e.a((Runnable) () -> {
            try {
              long lambdaKey = 81145238259539L;
              Object[] idArgs = e.a(lambdaKey ^ 0x492c88e44a88L);
              Method idMethod = e.d(391876664345762850L, lambdaKey);
              int dialogId = (Integer) invokeUnwrapped(idMethod, spec, idArgs);
              Object[] timeArgs = e.d();
              Method timeMethod = e.d(493326781333482958L, lambdaKey);
              long dialogTime = (Long) invokeUnwrapped(timeMethod, null, timeArgs);
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogId, dialogTime);
              dialog.show();
              dialog.handleAction();
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, ModalityState.nonModal());
          Method laterMethod = e.d(5290115403809792377L, key);
          invokeUnwrapped(laterMethod, application, laterArgs);
          if (marker != null) {
            return;
          }
        }
        Object[] titleArgs = e.a(titleKey);
        Method titleMethod = e.d(5392462143655048522L, key);
        title = invokeUnwrapped(titleMethod, spec, titleArgs);
      }

      Object[] contentArgs = e.a(contentKey);
      Method contentMethod = e.d(5391396120392353148L, key);
      Object content = invokeUnwrapped(contentMethod, spec, contentArgs);
      Object[] groupArgs = e.a(groupKey);
      Method groupMethod = e.d(5392382167974289944L, key);
      Object group = invokeUnwrapped(groupMethod, spec, groupArgs);
      Object[] typeArgs = e.a(typeKey);
      Method typeMethod = e.d(5391511036836778121L, key);
      Object type = invokeUnwrapped(typeMethod, group, typeArgs);

      Object[] postArgs = e.a((char) postKeyHigh, title, postKeyMiddle, content, postKeyLow, type,
                              (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 58035626331228L;
          long listKey = lambdaKey ^ 0x5d7de6520fa2L;
          int listKeyHigh = (int) (listKey >>> 48);
          int listKeyMiddle = (int) (listKey << 16 >>> 32);
          int listKeyLow = (int) (listKey << 48 >>> 48);
          long actionKey = lambdaKey ^ 0x22ccf1068d88L;
          String currentMarker = getFlowMarker();

          Object[] listArgs = e.a((char) listKeyHigh, listKeyMiddle, listKeyLow);
          Method listMethod = e.d(5656104084644063550L, lambdaKey);
          Object factories = invokeUnwrapped(listMethod, spec, listArgs);
          Object[] iteratorArgs = e.d();
          Method iteratorMethod = e.d(5549408280328149146L, lambdaKey);
          Iterator iterator = (Iterator) invokeUnwrapped(iteratorMethod, factories, iteratorArgs);
          while (true) {
            Object[] hasNextArgs = e.d();
            Method hasNextMethod = e.d(5551174794013673884L, lambdaKey);
            boolean hasNext = (Boolean) invokeUnwrapped(hasNextMethod, iterator, hasNextArgs);
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = e.d();
            Method nextMethod = e.d(5551202328299279219L, lambdaKey);
            Ch factory = (Ch) invokeUnwrapped(nextMethod, iterator, nextArgs);
            Object[] actionArgs = e.a(actionKey);
            Method actionMethod = e.d(5656215045492155571L, lambdaKey);
            NotificationAction action = (NotificationAction) invokeUnwrapped(actionMethod, factory, actionArgs);
            Notification withAction = notification.addAction(action);
            if (currentMarker == null) {
              return withAction;
            }
          }
          return notification;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method postMethod = e.d(5292603115540310318L, key);
      invokeUnwrapped(postMethod, null, postArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void postNotification(@NlsContexts.NotificationTitle char keyHigh,
                                      @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
                                      int keyMiddle,
                                      @NlsContexts.NotificationContent String content,
                                      int keyLow,
                                      NotificationType type,
                                      Function decorator) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] readyArgs = e.a(key ^ 0x4aba085aac27L, (ApplicationCallback) application -> {
        try {
          long lambdaKey = 20560914180935L;
          long expireKey = lambdaKey ^ 0x1fb824055aacL;
          long notificationKey = lambdaKey ^ 0x77be49ee57e0L;
          // Drop earlier notifications with the same type, title and content.
          Object[] expireArgs = e.a((Predicate<Notification>) notification -> {
            try {
              long predicateKey = 46065679124919L;
              String currentMarker = getFlowMarker();
              Object[] typeArgs = e.a(type, notification.getType());
              Method typeEqualsMethod = e.d(-4034224177896047313L, predicateKey);
              boolean matches = (Boolean) invokeUnwrapped(typeEqualsMethod, null, typeArgs);
              if (currentMarker == null) {
                return matches;
              }
              if (!matches) {
                return false;
              }
              Object[] titleArgs = e.a(title, notification.getTitle());
              Method titleEqualsMethod = e.d(-4034224177896047313L, predicateKey);
              matches = (Boolean) invokeUnwrapped(titleEqualsMethod, null, titleArgs);
              if (!matches) {
                return false;
              }
              Object[] contentArgs = e.a(content, notification.getContent());
              Method contentEqualsMethod = e.d(-4034224177896047313L, predicateKey);
              matches = (Boolean) invokeUnwrapped(contentEqualsMethod, null, contentArgs);
              return matches;
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, expireKey);
          Method expireMethod = e.d(7594110694048387134L, lambdaKey);
          invokeUnwrapped(expireMethod, null, expireArgs);

          Object[] applyArgs = e.a(new Vb(title, content, type, notificationKey));
          Method applyMethod = e.d(7706864979997035820L, lambdaKey);
          Object decorated = invokeUnwrapped(applyMethod, decorator, applyArgs);
          Notifications.Bus.notify((Notification) decorated);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method readyMethod = e.d(3272080886222642419L, key);
      invokeUnwrapped(readyMethod, null, readyArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void expireNotifications(Predicate filter, long key) {
    try {
      Vb[] notifications = NotificationsManager.getNotificationsManager().getNotificationsOfType(Vb.class, null);
      int length = notifications.length;
      String marker = getFlowMarker();
      int index = 0;
      while (index < length) {
        Vb notification = notifications[index];
        if (key >= 0L && marker != null) {
          Object[] testArgs = e.a(notification);
          Method testMethod = e.d(3478959096528620883L, key);
          boolean matches = (Boolean) invokeUnwrapped(testMethod, filter, testArgs);
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (marker == null) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void addListener(Consumer consumer, Runnable runnable, long key) {
    try {
      Object[] readyArgs = e.a(key ^ 0x27dcf8d0adf6L, new D(consumer, runnable));
      Method readyMethod = e.d(3222793221552692514L, key);
      invokeUnwrapped(readyMethod, null, readyArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void whenAppReady(@NotNull long key, @NotNull ApplicationCallback callback) {
    try {
      String marker = getFlowMarker();
      if (key <= 0L) {
        return;
      }
      if (marker != null && callback == null) {
        Object[] reportArgs = e.a(0);
        Method reportMethod = e.d(-9009999290894180768L, key);
        invokeUnwrapped(reportMethod, null, reportArgs);
      }

      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 105344664247824L;
          long retryKey = lambdaKey ^ 0x2ff5ff6e782L;
          long disposedKey = lambdaKey ^ 0x93c62a0cca2L;
          String currentMarker = getFlowMarker();
          Application application = ApplicationManager.getApplication();

          if (currentMarker == null || application == null || !LoadingState.APP_READY.isOccurred()) {
            // Not ready yet: try again later.
            Object[] retryArgs = e.a(application == null ? 3000L : 100L, (Runnable) () -> {
              try {
                long retryLambdaKey = 101931912908428L;
                Object[] againArgs = e.a(retryLambdaKey ^ 0x4c6e98ad4e59L, callback);
                Method againMethod = e.d(-3524415329783333235L, retryLambdaKey);
                invokeUnwrapped(againMethod, null, againArgs);
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            }, retryKey);
            Method retryMethod = e.d(-7190763321742262945L, lambdaKey);
            invokeUnwrapped(retryMethod, null, retryArgs);
            if (currentMarker != null) {
              return;
            }
          }

          boolean disposed = application.isDisposed();
          if (disposed) {
            Object[] disposedArgs = e.a(disposedKey);
            Method disposedMethod = e.d(-7190792703670329506L, lambdaKey);
            invokeUnwrapped(disposedMethod, callback, disposedArgs);
            if (currentMarker != null) {
              return;
            }
          }

          Object[] readyArgs = e.a(application);
          Method readyMethod = e.d(-6935197684541391613L, lambdaKey);
          invokeUnwrapped(readyMethod, callback, readyArgs);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void invokeOnAppExecutor(@NotNull char keyHigh, int keyMiddle, int keyLow, @NotNull Runnable runnable) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      if (runnable == null) {
        Object[] reportArgs = e.a(1);
        Method reportMethod = e.d(6741621725837115673L, key);
        invokeUnwrapped(reportMethod, null, reportArgs);
      }

      if (LoadingState.APP_READY.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (keyMiddle < 0) {
          return;
        }
        if (application != null) {
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] submitArgs = e.a(runnable);
          Method submitMethod = e.d(6803017653448153558L, key);
          invokeUnwrapped(submitMethod, appExecutorService, submitArgs);
          return;
        }
      }

      // Not ready yet: try again in three seconds.
      ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = e.a((Runnable) () -> {
        try {
          long lambdaKey = 16098095840591L;
          long retryKey = lambdaKey ^ 0x1e2213b8e2e3L;
          Object[] retryArgs = e.a((char) (int) (retryKey >>> 48),
                                   (int) (retryKey << 16 >>> 32), (int) (retryKey << 48 >>> 48), runnable);
          Method retryMethod = e.d(-4661543187061840537L, lambdaKey);
          invokeUnwrapped(retryMethod, null, retryArgs);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method scheduleMethod = e.d(6827564815812693903L, key);
      invokeUnwrapped(scheduleMethod, appScheduledExecutorService, scheduleArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runAfterAppReady(@NotNull Runnable runnable, long key) {
    try {
      long scheduleKey = key ^ 0x4c6e2a4ec14aL;
      if (runnable == null) {
        Object[] reportArgs = e.a(2);
        Method reportMethod = e.d(-4973367183622986131L, key);
        invokeUnwrapped(reportMethod, null, reportArgs);
      }
      if (key <= 0L) {
        return;
      }

      if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
        Application application = ApplicationManager.getApplication();
        if (application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new V8(runnable));
        return;
      }

      Object[] scheduleArgs = e.a(3000L, (Runnable) () -> {
        try {
          long lambdaKey = 6080252964737L;
          Object[] retryArgs = e.a(runnable, lambdaKey ^ 0x14d9a9a3d759L);
          Method retryMethod = e.d(7995291045483216197L, lambdaKey);
          invokeUnwrapped(retryMethod, null, retryArgs);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, scheduleKey);
      Method scheduleMethod = e.d(-4972809299188458601L, key);
      invokeUnwrapped(scheduleMethod, null, scheduleArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static boolean invokeLaterNonModal(char keyHigh, Runnable runnable, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] waitArgs = e.a(key ^ 0x3a30abede062L, runnable, ModalityState.nonModal());
      Method waitMethod = e.d(-6928851013194209535L, key);
      return (Boolean) invokeUnwrapped(waitMethod, null, waitArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static boolean invokeAndWaitInModality(long key,
                                                @NotNull Runnable runnable,
                                                @NotNull ModalityState state) {
    try {
      long holderKey = key ^ 0x33d41fe75282L;
      long resultKey = key ^ 0x1d9b414ac7ccL;
      if (state == null) {
        Object[] reportArgs = e.a(3);
        Method reportMethod = e.d(8960890741296783565L, key);
        invokeUnwrapped(reportMethod, null, reportArgs);
      }

      VP result = new VP<>(Boolean.TRUE, holderKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 100461362303610L;
          long setKey = lambdaKey ^ 0x5306e403a3f1L;
          int setKeyHigh = (int) (setKey >>> 48);
          int setKeyMiddle = (int) (setKey << 16 >>> 32);
          int setKeyLow = (int) (setKey << 48 >>> 48);
          String currentMarker = getFlowMarker();
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(state)) {
            // The current modality does not accept the requested one: report failure.
            Object[] setArgs = e.a(Boolean.FALSE, (char) setKeyHigh, setKeyMiddle, setKeyLow);
            Method setMethod = e.d(5800568426327264904L, lambdaKey);
            invokeUnwrapped(setMethod, result, setArgs);
            if (currentMarker != null) {
              return;
            }
          }
          runnable.run();
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      Object[] getArgs = e.a(resultKey);
      Method getMethod = e.d(8970383101172893129L, key);
      return (Boolean) invokeUnwrapped(getMethod, result, getArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws the error for a null argument of the method selected by kind.
  private static void reportBadArgument(int kind) {
    long key = 52166187164260L;
    String format = decodeString(-485614350 - -23728, -485614350 - 2596, (int) key);
    Object[] formatArgs = new Object[3];
    if (kind == 3) {
      formatArgs[0] = decodeString(-485614350 - -23726, -485614350 - -20523, (int) key);
    }
    else {
      formatArgs[0] = decodeString(-485614350 - -23727, 485614350 - 5729, (int) key);
    }
    formatArgs[1] = decodeString(-485614350 - -23757, 485614350 + 4103, (int) key);
    switch (kind) {
      case 1:
        formatArgs[2] = decodeString(-485614350 - -23755, 485614350 - 2486, (int) key);
        break;
      case 2:
        formatArgs[2] = decodeString(-485614350 - -23754, -485614350 - -18935, (int) key);
        break;
      case 3:
        formatArgs[2] = decodeString(-485614350 - -23753, 485614350 + 328, (int) key);
        break;
      default:
        formatArgs[2] = decodeString(-485614350 - -23756, 485614350 - 11362, (int) key);
        break;
    }
    String result = String.format(format, formatArgs);
    throw new IllegalArgumentException(result);
  }

  public static void setFlowMarker(String marker) {
    flowMarker = marker;
  }

  public static String getFlowMarker() {
    return flowMarker;
  }

  private static Throwable passThrough(Throwable thrown) {
    return thrown;
  }

  // Calls the method and rethrows what the target threw.
  private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
  }

  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x5bcb) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 238; break;
        case 1: shift = 150; break;
        case 2: shift = 11; break;
        case 3: shift = 169; break;
        case 4: shift = 16; break;
        case 5: shift = 231; break;
        case 6: shift = 108; break;
        case 7: shift = 122; break;
        case 8: shift = 107; break;
        case 9: shift = 252; break;
        case 10: shift = 165; break;
        case 11: shift = 205; break;
        case 12: shift = 202; break;
        case 13: shift = 172; break;
        case 14: shift = 161; break;
        case 15: shift = 192; break;
        case 16: shift = 194; break;
        case 17: shift = 111; break;
        case 18: shift = 222; break;
        case 19: shift = 78; break;
        case 20: shift = 164; break;
        case 21: shift = 151; break;
        case 22: shift = 154; break;
        case 23: shift = 7; break;
        case 24: shift = 29; break;
        case 25: shift = 193; break;
        case 26: shift = 228; break;
        case 27: shift = 56; break;
        case 28: shift = 34; break;
        case 29: shift = 73; break;
        case 30: shift = 179; break;
        case 31: shift = 117; break;
        case 32: shift = 50; break;
        case 33: shift = 155; break;
        case 34: shift = 241; break;
        case 35: shift = 109; break;
        case 36: shift = 59; break;
        case 37: shift = 17; break;
        case 38: shift = 51; break;
        case 39: shift = 218; break;
        case 40: shift = 21; break;
        case 41: shift = 84; break;
        case 42: shift = 243; break;
        case 43: shift = 61; break;
        case 44: shift = 131; break;
        case 45: shift = 236; break;
        case 46: shift = 223; break;
        case 47: shift = 5; break;
        case 48: shift = 87; break;
        case 49: shift = 181; break;
        case 50: shift = 0; break;
        case 51: shift = 33; break;
        case 52: shift = 86; break;
        case 53: shift = 249; break;
        case 54: shift = 182; break;
        case 55: shift = 104; break;
        case 56: shift = 190; break;
        case 57: shift = 74; break;
        case 58: shift = 26; break;
        case 59: shift = 89; break;
        case 60: shift = 72; break;
        case 61: shift = 39; break;
        case 62: shift = 242; break;
        case 63: shift = 142; break;
        case 64: shift = 248; break;
        case 65: shift = 20; break;
        case 66: shift = 57; break;
        case 67: shift = 8; break;
        case 68: shift = 28; break;
        case 69: shift = 85; break;
        case 70: shift = 216; break;
        case 71: shift = 41; break;
        case 72: shift = 207; break;
        case 73: shift = 206; break;
        case 74: shift = 49; break;
        case 75: shift = 208; break;
        case 76: shift = 38; break;
        case 77: shift = 178; break;
        case 78: shift = 35; break;
        case 79: shift = 226; break;
        case 80: shift = 92; break;
        case 81: shift = 15; break;
        case 82: shift = 212; break;
        case 83: shift = 251; break;
        case 84: shift = 90; break;
        case 85: shift = 27; break;
        case 86: shift = 255; break;
        case 87: shift = 173; break;
        case 88: shift = 77; break;
        case 89: shift = 64; break;
        case 90: shift = 2; break;
        case 91: shift = 125; break;
        case 92: shift = 14; break;
        case 93: shift = 52; break;
        case 94: shift = 210; break;
        case 95: shift = 101; break;
        case 96: shift = 83; break;
        case 97: shift = 163; break;
        case 98: shift = 25; break;
        case 99: shift = 62; break;
        case 100: shift = 23; break;
        case 101: shift = 10; break;
        case 102: shift = 68; break;
        case 103: shift = 55; break;
        case 104: shift = 66; break;
        case 105: shift = 58; break;
        case 106: shift = 227; break;
        case 107: shift = 215; break;
        case 108: shift = 80; break;
        case 109: shift = 201; break;
        case 110: shift = 133; break;
        case 111: shift = 187; break;
        case 112: shift = 180; break;
        case 113: shift = 200; break;
        case 114: shift = 199; break;
        case 115: shift = 140; break;
        case 116: shift = 157; break;
        case 117: shift = 221; break;
        case 118: shift = 12; break;
        case 119: shift = 93; break;
        case 120: shift = 46; break;
        case 121: shift = 130; break;
        case 122: shift = 69; break;
        case 123: shift = 91; break;
        case 124: shift = 113; break;
        case 125: shift = 94; break;
        case 126: shift = 118; break;
        case 127: shift = 132; break;
        case 128: shift = 19; break;
        case 129: shift = 232; break;
        case 130: shift = 105; break;
        case 131: shift = 189; break;
        case 132: shift = 250; break;
        case 133: shift = 147; break;
        case 134: shift = 188; break;
        case 135: shift = 116; break;
        case 136: shift = 219; break;
        case 137: shift = 167; break;
        case 138: shift = 124; break;
        case 139: shift = 110; break;
        case 140: shift = 245; break;
        case 141: shift = 145; break;
        case 142: shift = 143; break;
        case 143: shift = 120; break;
        case 144: shift = 186; break;
        case 145: shift = 229; break;
        case 146: shift = 213; break;
        case 147: shift = 136; break;
        case 148: shift = 220; break;
        case 149: shift = 197; break;
        case 150: shift = 162; break;
        case 151: shift = 95; break;
        case 152: shift = 144; break;
        case 153: shift = 32; break;
        case 154: shift = 137; break;
        case 155: shift = 18; break;
        case 156: shift = 234; break;
        case 157: shift = 1; break;
        case 158: shift = 36; break;
        case 159: shift = 106; break;
        case 160: shift = 115; break;
        case 161: shift = 196; break;
        case 162: shift = 82; break;
        case 163: shift = 79; break;
        case 164: shift = 54; break;
        case 165: shift = 233; break;
        case 166: shift = 76; break;
        case 167: shift = 42; break;
        case 168: shift = 127; break;
        case 169: shift = 184; break;
        case 170: shift = 146; break;
        case 171: shift = 141; break;
        case 172: shift = 63; break;
        case 173: shift = 103; break;
        case 174: shift = 183; break;
        case 175: shift = 230; break;
        case 176: shift = 96; break;
        case 177: shift = 149; break;
        case 178: shift = 112; break;
        case 179: shift = 4; break;
        case 180: shift = 45; break;
        case 181: shift = 235; break;
        case 182: shift = 97; break;
        case 183: shift = 153; break;
        case 184: shift = 240; break;
        case 185: shift = 100; break;
        case 186: shift = 135; break;
        case 187: shift = 156; break;
        case 188: shift = 9; break;
        case 189: shift = 174; break;
        case 190: shift = 237; break;
        case 191: shift = 102; break;
        case 192: shift = 185; break;
        case 193: shift = 239; break;
        case 194: shift = 168; break;
        case 195: shift = 30; break;
        case 196: shift = 126; break;
        case 197: shift = 71; break;
        case 198: shift = 24; break;
        case 199: shift = 159; break;
        case 200: shift = 166; break;
        case 201: shift = 99; break;
        case 202: shift = 244; break;
        case 203: shift = 121; break;
        case 204: shift = 198; break;
        case 205: shift = 204; break;
        case 206: shift = 177; break;
        case 207: shift = 152; break;
        case 208: shift = 13; break;
        case 209: shift = 44; break;
        case 210: shift = 119; break;
        case 211: shift = 88; break;
        case 212: shift = 211; break;
        case 213: shift = 254; break;
        case 214: shift = 65; break;
        case 215: shift = 175; break;
        case 216: shift = 134; break;
        case 217: shift = 139; break;
        case 218: shift = 191; break;
        case 219: shift = 209; break;
        case 220: shift = 148; break;
        case 221: shift = 31; break;
        case 222: shift = 217; break;
        case 223: shift = 6; break;
        case 224: shift = 53; break;
        case 225: shift = 60; break;
        case 226: shift = 138; break;
        case 227: shift = 171; break;
        case 228: shift = 214; break;
        case 229: shift = 43; break;
        case 230: shift = 246; break;
        case 231: shift = 158; break;
        case 232: shift = 203; break;
        case 233: shift = 114; break;
        case 234: shift = 67; break;
        case 235: shift = 253; break;
        case 236: shift = 225; break;
        case 237: shift = 75; break;
        case 238: shift = 70; break;
        case 239: shift = 123; break;
        case 240: shift = 40; break;
        case 241: shift = 170; break;
        case 242: shift = 48; break;
        case 243: shift = 81; break;
        case 244: shift = 176; break;
        case 245: shift = 129; break;
        case 246: shift = 224; break;
        case 247: shift = 37; break;
        case 248: shift = 98; break;
        case 249: shift = 160; break;
        case 250: shift = 22; break;
        case 251: shift = 47; break;
        case 252: shift = 247; break;
        case 253: shift = 3; break;
        case 254: shift = 128; break;
        default: shift = 195; break;
      }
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
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
