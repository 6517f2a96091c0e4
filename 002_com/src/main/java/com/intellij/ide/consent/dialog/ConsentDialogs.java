/*
 * Shows consent dialogs and consent pages, and starts consent requests whose results come back as
 * CompletableFuture values. Most methods reach other members through ReflectionAccess.method or
 * ReflectionAccess.field, which select a target by a numeric id plus a long key. Each such call
 * unwraps InvocationTargetException so the target's own exception surfaces, and sneakyThrow passes
 * it on. Keys travel either as one long or split into a char (bits 48 to 63), an int (bits 16 to
 * 47) and an int (bits 0 to 15), and methods XOR their key with constants to derive the keys they
 * pass on. Dialogs are finished in configureDialog, and interactive requests post their panel work
 * to the Swing event dispatch thread and complete a future later.
 */
package com.intellij.ide.consent.dialog;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.remote2.ConsentNode;
import com.intellij.ide.remote.ActionContext;
import com.intellij.ide.remote.ConsentContext;
import com.intellij.ide.remote.ConsentRequest;
import com.intellij.ide.remote.ConsentSource;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service for displaying consent dialogs to the user.
 * Calls to other members go through {@link ReflectionAccess}, which resolves the target from numeric keys.
 */
public final class ConsentDialogs {
  /**
   * String table as produced by the static initializer; decryptString indexes it and decodes an
   * entry a second time on its first use.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-slot cache for decryptString, the same length (15) as the table; a null slot means that
   * entry has not been decoded yet.
   */
  private static final String[] decryptedStrings;

  // Decodes the string table used by decryptString.
  static {
    // The table has 15 slots and count advances once per decoded chunk, so the two data segments
    // together may hold at most 15 chunks or the store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the first segment; after each chunk the char at the new
    // position gives the next chunk's length, and the loop's position++ then steps past that
    // length char before reading.
    char chunkLength = '\u0012';
    int position = -1;
    int xorKey = 70;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each char is XORed with xorKey ^ mask, where mask cycles through seven fixed values by
        // the char's index within its chunk; the eighth char (index 7) reuses the mask of index 0.
        switch (index % 7) {
          case 0:
            mask = 31;
            break;
          case 1:
            mask = 93;
            break;
          case 2:
            mask = 102;
            break;
          case 3:
            mask = 12;
            break;
          case 4:
            mask = 7;
            break;
          case 5:
            mask = 108;
            break;
          default:
            mask = 97;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // More data remains in the current segment, so read the next chunk's length and go round
      // again.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second segment is exhausted, so the table is complete.
      if (secondPart) {
        break;
      }
      // Switch to the second segment with its own first-chunk length and XOR key; position goes
      // back to -1 because the loop increments it before the first read.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0014';
      position = -1;
      xorKey = 98;
      secondPart = true;
    }
    encryptedStrings = decoded;
    // Starts with every slot null and is filled lazily by decryptString.
    decryptedStrings = new String[15];
  }

  /**
   * Shows the default consent dialog by handing the context, a value read from a reflected static
   * field, the split derived key and the display name to one reflected static method.
   */
  public static void showDefaultConsentDialog(long key, @NotNull @NlsSafe ConsentContext context, @NotNull @NlsSafe String displayName) {
    try {
      long dialogKey = key ^ 0x6e0de73f9fa1L;
      // Splits dialogKey into the char/int/int form: for 0x0001000000020003L the parts are 1, 2
      // and 3, which the packing expression in the other methods recombines into the same long.
      int dialogKeyHigh = (int) (dialogKey >>> 48);
      int dialogKeyMid = (int) (dialogKey << 16 >>> 32);
      int dialogKeyLow = (int) (dialogKey << 48 >>> 48);
      // A null displayName, despite @NotNull, first triggers a reflected call with index 0; the
      // index differs per method (1, 2, 3, 5 to 11 elsewhere), and if that call returns instead of
      // throwing, execution continues with the null name.
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(0);
        Method method = ReflectionAccess.method(6881988034754720685L, key);
        try {
          // Static targets are invoked with a null receiver; unwrapping InvocationTargetException
          // makes the caller see the target's own exception rather than the reflective wrapper.
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccess.pack(context, ReflectionAccess.field(6881677856320227197L, key).get(null),
                                            (char) dialogKeyHigh, dialogKeyMid, dialogKeyLow, displayName);
      Method method = ReflectionAccess.method(6882476615404592709L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow rethrows checked throwables unchecked, and writing throw in front of it
      // satisfies the compiler's definite-return check.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the long key from its three parts, fetches a Consent through a reflected call,
   * obtains a dialog for it and shows that dialog after hiding the splash screen.
   */
  public static void showEapConsentDialog(@NotNull @NlsSafe char keyHigh, int keyMid, @NotNull @NlsSafe String displayName, int keyLow) {
    try {
      // (long) keyMid << 32 >>> 16 puts keyMid's 32 bits at bits 16 to 47 without sign extension,
      // and (long) keyLow << 48 >>> 48 keeps only keyLow's low 16 bits; keyHigh 1, keyMid 2,
      // keyLow 3 give 0x0001000000020003L.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long consentKey = key ^ 0x43cae0bc6e0aL;
      long dialogKey = key ^ 0x55c7ff430041L;
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(1);
        Method method = ReflectionAccess.method(-3348243541468398172L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // consentKey is passed unsplit as the only argument of the lookup whose result is cast to
      // Consent.
      Object[] args = ReflectionAccess.pack(consentKey);
      Method method = ReflectionAccess.method(-3347718553905218844L, key);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object dialog = consent;
      // With a non-negative keyLow a null Consent ends the method without showing anything;
      // otherwise the display name, the Consent and dialogKey go to a reflected static method
      // whose result is used as the dialog.
      if (keyLow >= 0) {
        if (dialog == null) {
          return;
        }
        args = ReflectionAccess.pack(displayName, consent, dialogKey);
        method = ReflectionAccess.method(-3347465074978213096L, key);
        try {
          dialog = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) dialog;
      // The startup splash is hidden before show() so it does not remain over the dialog.
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a version value through a reflected no-argument call, then passes it with the context,
   * option and the split derived key to a second reflected static method; the order is fixed
   * because the second call needs the first one's result.
   */
  public static void showVersionConsentDialog(char keyHigh, int keyMid, ConsentContext context, ConsentOption option, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long dialogKey = key ^ 0x11b2c39a29e7L;
      int dialogKeyHigh = (int) (dialogKey >>> 48);
      int dialogKeyMid = (int) (dialogKey << 16 >>> 32);
      int dialogKeyLow = (int) (dialogKey << 48 >>> 48);
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(-1600102971510237975L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccess.pack(context, option, (char) dialogKeyHigh, dialogKeyMid, dialogKeyLow, version);
      method = ReflectionAccess.method(-1601865590963034109L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the dialog through a reflected static method from the split derived key, the context,
   * the option and the display name, then hides the splash and shows it; index 2 marks a null
   * display name.
   */
  public static void showConsentDialog(ConsentContext context, ConsentOption option, @NotNull @NlsSafe char keyHigh, int keyMid,
                                       int keyLow, @NotNull @NlsSafe String displayName) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long dialogKey = key ^ 0x15c0e38611bfL;
      int dialogKeyHigh = (int) (dialogKey >>> 48);
      int dialogKeyMid = (int) (dialogKey << 16 >>> 32);
      int dialogKeyLow = (int) (dialogKey << 48 >>> 48);
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(2);
        Method method = ReflectionAccess.method(-4602443892393726964L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The char part goes first here, ahead of context, which matches the parameter order of
      // createConsentDialog.
      Object[] args = ReflectionAccess.pack((char) dialogKeyHigh, context, dialogKeyMid, dialogKeyLow, option, displayName);
      Method method = ReflectionAccess.method(-4601587056781559796L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same two-step shape as showVersionConsentDialog, but the second call receives the protocol,
   * the isInitial flag, the response URL and an unsplit derived key rather than a split dialog
   * key.
   */
  public static void openVersionConsentPage(char keyHigh, RemoteProtocol protocol, @Nullable int keyMid, boolean isInitial, int keyLow,
                                            @Nullable String consentResponseDisplayUrl) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long pageKey = key ^ 0x5dcf10138e51L;
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(-8151988919102032900L, key);
      Object version;
      try {
        version = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccess.pack(protocol, isInitial, consentResponseDisplayUrl, pageKey, version);
      method = ReflectionAccess.method(-8155544339899256689L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Opens the corresponding consent page.
   */
  public static void openConsentPage(RemoteProtocol protocol, boolean isInitial, @Nullable String consentResponseDisplayUrl,
                                     @NotNull @NlsSafe long key, @NotNull @NlsSafe String displayName) {
    try {
      // Two keys are derived: dialogKey goes unsplit to the dialog factory, and pageKey is split
      // for the call on protocol.
      long dialogKey = key ^ 0x1c226a5fd8caL;
      long pageKey = key ^ 0x1782c3f15481L;
      int pageKeyHigh = (int) (pageKey >>> 48);
      int pageKeyMid = (int) (pageKey << 16 >>> 32);
      int pageKeyLow = (int) (pageKey << 48 >>> 48);
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(3);
        Method method = ReflectionAccess.method(37016434003963055L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The dialog is built first from the protocol, dialogKey, a value read from a reflected
      // static field and the display name.
      Object[] args = ReflectionAccess.pack(protocol, dialogKey, ReflectionAccess.field(36321717886946755L, key).get(null), displayName);
      Method method = ReflectionAccess.method(36667251614081117L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccess.pack((char) pageKeyHigh, isInitial, pageKeyMid, pageKeyLow, consentResponseDisplayUrl);
      method = ReflectionAccess.method(36556614900674042L, key);
      try {
        // This call uses protocol as its receiver, so it is an instance method of protocol's type;
        // it runs before wrapper.show(), so whatever it sets up on protocol is in place before the
        // dialog appears.
        method.invoke(protocol, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts a consent request: a reflected method on context turns the conversation id, request,
   * handlers and a derived key into a ConsentSource; a reflected static method then receives a
   * supplier bound to that source plus the application's shared executor service, and its
   * CompletableFuture is returned.
   */
  public static CompletableFuture requestConsent(@Nullable String conversationId, ConsentContext context, long key, ConsentRequest request,
                                                 Map responseHandlers) {
    try {
      Object[] args = ReflectionAccess.pack(conversationId, request, responseHandlers, key ^ 0x7bce4ae97dbfL);
      Method method = ReflectionAccess.method(3948419626970487449L, key);
      ConsentSource source;
      try {
        source = (ConsentSource) method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier captures source and, when called, fetches an ActionContext through a
      // reflected no-argument method on it, resolved with its own fixed key rather than the key
      // parameter; Supplier.get cannot declare checked exceptions, so failures go through
      // sneakyThrow.
      args = ReflectionAccess.pack((Supplier<ActionContext>) () -> {
        try {
          long lambdaKey = 120572971291907L;
          Object[] innerArgs = ReflectionAccess.noArgs();
          Method innerMethod = ReflectionAccess.method(-7751236359624508271L, lambdaKey);
          Object result;
          try {
            result = innerMethod.invoke(source, innerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (ActionContext) result;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      method = ReflectionAccess.method(3869641336451607777L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts the first consent round: edtKey, isInitial set to true and a null response URL are
   * passed with the rest to one reflected static method, and its CompletableFuture is returned
   * unchanged; index 5 marks a null display name.
   */
  public static CompletableFuture requestInitialConsent(ConsentContext context, ConsentRequest request, @NotNull @NlsSafe long key,
                                                        @NotNull @NlsSafe String displayName, Map responseHandlers) {
    try {
      long edtKey = key ^ 0x46e221306757L;
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(5);
        Method method = ReflectionAccess.method(-8468752871615371692L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Argument order is key, context, request, isInitial, URL, display name, handlers;
      // continueConsent uses the same order with isInitial false and a URL taken from the
      // ActionContext.
      Object[] args = ReflectionAccess.pack(edtKey, context, request, true, null, displayName, responseHandlers);
      Method method = ReflectionAccess.method(-8468996339950575831L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a new future at once; the panel work is posted to the Swing event dispatch thread, and
   * the future is handed to the ConsentCallback attached to the panel, which is where a later
   * completion comes from.
   */
  private static CompletableFuture requestConsentOnEdt(long key, ConsentContext context, ConsentRequest request, @Nullable boolean isInitial,
                                                       @Nullable @NotNull @NlsSafe String consentResponseDisplayUrl,
                                                       @NotNull @NlsSafe String displayName, Map responseHandlers) {
    try {
      // The null check on displayName runs only for non-negative keys; index 6 marks it.
      if (key >= 0L && displayName == null) {
        Object[] args = ReflectionAccess.pack(6);
        Method method = ReflectionAccess.method(-1355666209613577981L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future = new CompletableFuture<>();
      // Swing components must be built and changed on the event dispatch thread, so ConsentPanel
      // is created inside invokeLater; a throwable here is raised on that thread and reaches
      // neither the caller nor the future.
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 117620324743564L;
          // All three keys derive from the lambda's own fixed key, not from the method's key
          // parameter.
          long callbackKey = lambdaKey ^ 0x184e55a7cf20L;
          long setterKey = lambdaKey ^ 0x494264de623dL;
          long pageKey = lambdaKey ^ 0xccef23bb1bL;
          ConsentPanel consentPanel = new ConsentPanel(context, request);
          // The callback holding the future is attached to the panel first; the panel then goes,
          // with isInitial, the URL, pageKey and the display name, to the second reflected static
          // call.
          Object[] innerArgs = ReflectionAccess.pack(setterKey, new ConsentCallback(future, callbackKey));
          Method innerMethod = ReflectionAccess.method(-4928333881510148652L, lambdaKey);
          try {
            innerMethod.invoke(consentPanel, innerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          innerArgs = ReflectionAccess.pack(consentPanel, isInitial, consentResponseDisplayUrl, pageKey, displayName);
          innerMethod = ReflectionAccess.method(-4928078589604444731L, lambdaKey);
          try {
            innerMethod.invoke(null, innerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The future may still be incomplete here, since the posted task has usually not run yet.
      return future;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsSafe
  private static String getAppVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Answers whether consent still has to be asked: true when the context is null, when its
   * reflected node lookup gives null, or when the node's reflected kind value is null; otherwise
   * the reflected boolean check on the context with checkKey decides.
   */
  private static boolean isConsentRequired(ActionContext context, char keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long checkKey = key ^ 0x4af4c16f2c37L;
      String flag = ControlFlags.current();
      Object node = context;
      // When ControlFlags.current() is non-null the lookup is skipped and the context itself is
      // cast to ConsentNode.
      if (flag == null) {
        if (node == null) {
          return true;
        }
        Object[] args = ReflectionAccess.noArgs();
        Method method = ReflectionAccess.method(2093913698676069460L, key);
        try {
          node = method.invoke(context, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (node == null) {
          return true;
        }
        // the node is looked up once more before use
        args = ReflectionAccess.noArgs();
        method = ReflectionAccess.method(2093913698676069460L, key);
        try {
          node = method.invoke(context, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ConsentNode consentNode = (ConsentNode) node;
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(2200644546868452730L, key);
      Object kindValue;
      try {
        kindValue = method.invoke(consentNode, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String kind = (String) kindValue;
      if (kind == null) {
        return true;
      }
      args = ReflectionAccess.pack(checkKey);
      method = ReflectionAccess.method(2094118321016645749L, key);
      Object result;
      try {
        result = method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unboxing throws NullPointerException if the reflected check returns null.
      boolean allowed = (Boolean) result;
      return allowed;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Finds if we have already provided consent for the EAP feedback
   * @return consent that we have approved or `null` if we have not.
   */
  @Nullable
  static Consent findEapConsent(long key) {
    // Takes the first element of what ConsentOptions returns for the EAP feedback condition as a
    // List and gets an Iterator from it through a reflected call; null comes back when a reflected
    // Boolean check on the iterator is false, otherwise a further reflected call on the iterator
    // supplies the Consent.
    try {
      String flag = ControlFlags.current();
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(-4845778811994307968L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(consents, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = iterator;
      if (key >= 0L) {
        if (flag != null) {
          return (Consent) result;
        }
        args = ReflectionAccess.noArgs();
        method = ReflectionAccess.method(-4844882149315086250L, key);
        try {
          result = method.invoke(iterator, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // An empty consent list leads here to a false result and so to a null return.
      boolean hasNext = (Boolean) result;
      if (!hasNext) {
        return null;
      }
      args = ReflectionAccess.noArgs();
      method = ReflectionAccess.method(-4844768938084441415L, key);
      try {
        result = method.invoke(iterator, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a consent dialog around a new ConsentPanel whose request comes from a reflected static
   * field, passing the panel, a derived key, the option and the display name to a reflected static
   * factory; index 7 marks a null display name.
   */
  private static DialogWrapper createConsentDialog(char keyHigh, ConsentContext context, @NotNull @NlsSafe int keyMid, int keyLow,
                                                   ConsentOption option, @NotNull @NlsSafe String displayName) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long dialogKey = key ^ 0x5e08894509d6L;
      if (displayName == null) {
        Object[] args = ReflectionAccess.pack(7);
        Method method = ReflectionAccess.method(-3341740833686504013L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccess.pack(
        new ConsentPanel(context, (ConsentRequest) ReflectionAccess.field(-3247276051455401854L, key).get(null)),
        dialogKey, option, displayName);
      Method method = ReflectionAccess.method(-3342226721666354879L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Hands configureKey, the display name and a supplier to one reflected static method, so the
   * ConsentDialogFactory is built only when the supplier is called; index 8 marks a null display
   * name and is checked only while ControlFlags.current() is null.
   */
  private static DialogWrapper createOptionDialog(RemoteProtocol protocol, long key, @NotNull @NlsSafe ConsentOption option,
                                                  @NotNull @NlsSafe String displayName) {
    try {
      long configureKey = key ^ 0x5db78a54babeL;
      String flag = ControlFlags.current();
      if (flag == null && displayName == null) {
        Object[] args = ReflectionAccess.pack(8);
        Method method = ReflectionAccess.method(-2861581943165176731L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The factory's key is a fixed XOR of two constants and does not depend on the key
      // parameter.
      Object[] args = ReflectionAccess.pack(configureKey, displayName,
        (Supplier<DialogWrapper>) () -> new ConsentDialogFactory(protocol, option, 0x63f3e32ed3e0L ^ 0x2e01abc954ebL, displayName));
      Method method = ReflectionAccess.method(-2862755920144374032L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same shape as createOptionDialog, but the supplier builds a ConsentDialog for the given
   * Consent; index 9 marks a null display name.
   */
  private static DialogWrapper createEapConsentDialog(@NotNull @NlsSafe String displayName, Consent consent, long key) {
    try {
      long configureKey = key ^ 0x302f19a7b33eL;
      String flag = ControlFlags.current();
      if (flag == null && displayName == null) {
        Object[] args = ReflectionAccess.pack(9);
        Method method = ReflectionAccess.method(-3329862190671544859L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionAccess.pack(configureKey, displayName, (Supplier<DialogWrapper>) () -> {
        // The lambda splits its own fixed key into the char/int/int form that the ConsentDialog
        // constructor takes.
        long dialogKey = 0x24714338e6d9L ^ 0x274a0f2cd61cL;
        return new ConsentDialog((char) (int) (dialogKey >>> 48), (int) (dialogKey << 16 >>> 32), (int) (dialogKey << 48 >>> 48),
                                 displayName, consent);
      });
      Method method = ReflectionAccess.method(-3331222054344659088L, key);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Turns a dialog supplier into a ready dialog: while ControlFlags.current() is null it obtains
   * the dialog by a reflected no-argument call on the supplier, then sets size, background, fixed
   * size, a localized title and a WindowCloser listener before returning it.
   */
  private static DialogWrapper configureDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String displayName,
                                               @NotNull Supplier dialogWrapperSupplier) {
    try {
      String flag = ControlFlags.current();
      // Indices 10 and 11 mark a null display name and a null supplier; both checks only report
      // through a reflected call, and the code continues if that call returns.
      if (key > 0L && displayName == null) {
        Object[] args = ReflectionAccess.pack(10);
        Method method = ReflectionAccess.method(7131383857909272283L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object created = dialogWrapperSupplier;
      if (flag == null) {
        if (dialogWrapperSupplier == null) {
          Object[] args = ReflectionAccess.pack(11);
          Method method = ReflectionAccess.method(7131383857909272283L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionAccess.noArgs();
        Method method = ReflectionAccess.method(7033708599053263357L, key);
        try {
          created = method.invoke(dialogWrapperSupplier, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      final DialogWrapper dialog = (DialogWrapper) created;
      // setSize together with setResizable(false) keeps the window at 600 by 500 pixels.
      dialog.setSize(600, 500);
      // Content panel and root pane both take the theme background, so no area of the window keeps
      // a different colour.
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The message key comes from the string table and IdeBundle.message formats it with
      // displayName; the int cast of key enters the slot calculation in decryptString, so a
      // different key selects a different slot.
      dialog.setTitle(IdeBundle.message(decryptString(-1836814980 - 8985, 1836814980 - 443, (int) key), new Object[]{displayName}));
      dialog.getWindow().addWindowListener(new WindowCloser(dialog));
      return dialog;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Waits for the source's ActionContext through a reflected call that receives a 30000
   * millisecond (30 second) limit, using a fixed key rather than a parameter.
   */
  private static ActionContext awaitResult(ConsentSource source) {
    try {
      long key = 76453712532766L;
      Object[] args = ReflectionAccess.pack(30000L, TimeUnit.MILLISECONDS);
      Method method = ReflectionAccess.method(-7749593590758842704L, key);
      Object result;
      try {
        result = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ActionContext) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Continues once an ActionContext is known: while ControlFlags.current() is null and the
   * reflected requirement check, given the split checkKey, says consent is needed, it starts a
   * non-initial request with a URL read from the ActionContext; otherwise the ActionContext goes
   * to another reflected static method whose future is returned.
   */
  private static CompletionStage continueConsent(ConsentContext context, ConsentRequest request, String displayName, Map responseHandlers,
                                                 ActionContext actionContext) {
    try {
      long key = 56295729125388L;
      long checkKey = key ^ 0x7b65eb03c716L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMid = (int) (checkKey << 16 >>> 32);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long edtKey = key ^ 0x6f85de333737L;
      String flag = ControlFlags.current();
      if (flag == null) {
        // The split checkKey arrives as a char and two ints, the same parameter form
        // isConsentRequired takes.
        Object[] args = ReflectionAccess.pack(actionContext, (char) checkKeyHigh, checkKeyMid, checkKeyLow);
        Method method = ReflectionAccess.method(-2731359804090082809L, key);
        boolean required;
        try {
          required = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (required) {
          args = ReflectionAccess.noArgs();
          method = ReflectionAccess.method(-2729210512004236512L, key);
          Object responseDisplayUrl;
          try {
            responseDisplayUrl = method.invoke(actionContext, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Same argument order as requestInitialConsent's call, with isInitial false and the URL
          // just read.
          args = ReflectionAccess.pack(edtKey, context, request, false, responseDisplayUrl, displayName, responseHandlers);
          method = ReflectionAccess.method(-2731365189262061751L, key);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] args = ReflectionAccess.pack(actionContext);
      Method method = ReflectionAccess.method(-2729279485763879882L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Reports a null where a @NotNull value was expected; the index selects the message parts.
  private static void throwFormatted(int index) {
    // Uses a fixed key, so the table slots read here do not depend on any caller.
    long key = 25754952311857L;
    String flag = ControlFlags.current();
    // The template is filled by String.format with three arguments; the first and third stay null
    // when ControlFlags.current() is non-null, and String.format renders a null argument as the
    // text null.
    final String formatTemplate = decryptString(-1966574280 - -6520, -1966574280 - -21846, (int) key);
    Object[] formatArguments = new Object[3];
    if (flag == null) {
      // Index 11 takes its own first part; every other index shares one.
      switch (index) {
        case 11:
          formatArguments[0] = decryptString(-1966574280 - -6522, -1966574280 - -4631, (int) key);
          break;
        default:
          formatArguments[0] = decryptString(-1966574280 - -6523, 1966574280 - 27463, (int) key);
          break;
      }
    }
    // The second part is the same for every index.
    formatArguments[1] = decryptString(-1966574280 - -6525, 1966574280 - 26879, (int) key);
    if (flag == null) {
      // Indices 7 and 8 share a third part, as do 10 and 11; an index outside 1 to 11, such as 0,
      // falls to the default.
      switch (index) {
        case 1:
          formatArguments[2] = decryptString(-1966574280 - -6527, -1966574280 - -14695, (int) key);
          break;
        case 2:
          formatArguments[2] = decryptString(-1966574280 - -6526, 1966574280 - 16780, (int) key);
          break;
        case 3:
          formatArguments[2] = decryptString(-1966574280 - -6529, -1966574280 - -22148, (int) key);
          break;
        case 4:
          formatArguments[2] = decryptString(-1966574280 - -6528, 1966574280 - 15296, (int) key);
          break;
        case 5:
          formatArguments[2] = decryptString(-1966574280 - -6531, -1966574280 - -27679, (int) key);
          break;
        case 6:
          formatArguments[2] = decryptString(-1966574280 - -6530, -1966574280 - -13080, (int) key);
          break;
        case 7:
        case 8:
          formatArguments[2] = decryptString(-1966574280 - -6533, 1966574280 - 15551, (int) key);
          break;
        case 9:
          formatArguments[2] = decryptString(-1966574280 - -6532, -1966574280 - -7163, (int) key);
          break;
        case 10:
        case 11:
          formatArguments[2] = decryptString(-1966574280 - -6535, 1966574280 - 19288, (int) key);
          break;
        default:
          formatArguments[2] = decryptString(-1966574280 - -6524, 1966574280 - 32118, (int) key);
          break;
      }
    }
    String errMessage = String.format(formatTemplate, formatArguments);
    // The method never returns normally.
    throw new IllegalArgumentException(errMessage);
  }

  // Lazily decodes and caches an entry of the string table.
  private static String decryptString(int seed, int potionIndex, int consentIdSpecified) {
    // The slot is (seed ^ consentIdSpecified ^ 0x2a80) masked to 16 bits, so the arguments must
    // combine to a value below 15 or the array access throws.
    int index = (seed ^ consentIdSpecified ^ 0x2a80) & 0xFFFF;
    // Each slot is decoded once; later calls return the cached interned string.
    if (decryptedStrings[index] == null) {
      char[] encryptedChars = encryptedStrings[index].toCharArray();
      int keyBase;
      // The low byte of the first stored char picks keyBase from a fixed 256-entry table.
      switch (encryptedChars[0] & 0xFF) {
        case 0: keyBase = 13 ; break;
        case 1: keyBase = 145 ; break;
        case 2: keyBase = 14 ; break;
        case 3: keyBase = 149 ; break;
        case 4: keyBase = 213 ; break;
        case 5: keyBase = 140 ; break;
        case 6: keyBase = 9 ; break;
        case 7: keyBase = 16 ; break;
        case 8: keyBase = 72 ; break;
        case 9: keyBase = 90 ; break;
        case 10: keyBase = 196 ; break;
        case 11: keyBase = 115 ; break;
        case 12: keyBase = 210 ; break;
        case 13: keyBase = 128 ; break;
        case 14: keyBase = 146 ; break;
        case 15: keyBase = 26 ; break;
        case 16: keyBase = 203 ; break;
        case 17: keyBase = 6 ; break;
        case 18: keyBase = 207 ; break;
        case 19: keyBase = 181 ; break;
        case 20: keyBase = 79 ; break;
        case 21: keyBase = 59 ; break;
        case 22: keyBase = 244 ; break;
        case 23: keyBase = 8 ; break;
        case 24: keyBase = 228 ; break;
        case 25: keyBase = 241 ; break;
        case 26: keyBase = 202 ; break;
        case 27: keyBase = 168 ; break;
        case 28: keyBase = 102 ; break;
        case 29: keyBase = 76 ; break;
        case 30: keyBase = 58 ; break;
        case 31: keyBase = 104 ; break;
        case 32: keyBase = 122 ; break;
        case 33: keyBase = 248 ; break;
        case 34: keyBase = 139 ; break;
        case 35: keyBase = 84 ; break;
        case 36: keyBase = 153 ; break;
        case 37: keyBase = 198 ; break;
        case 38: keyBase = 159 ; break;
        case 39: keyBase = 108 ; break;
        case 40: keyBase = 19 ; break;
        case 41: keyBase = 12 ; break;
        case 42: keyBase = 34 ; break;
        case 43: keyBase = 0 ; break;
        case 44: keyBase = 182 ; break;
        case 45: keyBase = 116 ; break;
        case 46: keyBase = 1 ; break;
        case 47: keyBase = 45 ; break;
        case 48: keyBase = 109 ; break;
        case 49: keyBase = 185 ; break;
        case 50: keyBase = 54 ; break;
        case 51: keyBase = 63 ; break;
        case 52: keyBase = 197 ; break;
        case 53: keyBase = 105 ; break;
        case 54: keyBase = 216 ; break;
        case 55: keyBase = 94 ; break;
        case 56: keyBase = 23 ; break;
        case 57: keyBase = 175 ; break;
        case 58: keyBase = 80 ; break;
        case 59: keyBase = 242 ; break;
        case 60: keyBase = 135 ; break;
        case 61: keyBase = 255 ; break;
        case 62: keyBase = 33 ; break;
        case 63: keyBase = 172 ; break;
        case 64: keyBase = 49 ; break;
        case 65: keyBase = 183 ; break;
        case 66: keyBase = 151 ; break;
        case 67: keyBase = 28 ; break;
        case 68: keyBase = 96 ; break;
        case 69: keyBase = 82 ; break;
        case 70: keyBase = 7 ; break;
        case 71: keyBase = 47 ; break;
        case 72: keyBase = 5 ; break;
        case 73: keyBase = 77 ; break;
        case 74: keyBase = 110 ; break;
        case 75: keyBase = 234 ; break;
        case 76: keyBase = 154 ; break;
        case 77: keyBase = 15 ; break;
        case 78: keyBase = 223 ; break;
        case 79: keyBase = 224 ; break;
        case 80: keyBase = 250 ; break;
        case 81: keyBase = 191 ; break;
        case 82: keyBase = 160 ; break;
        case 83: keyBase = 246 ; break;
        case 84: keyBase = 101 ; break;
        case 85: keyBase = 113 ; break;
        case 86: keyBase = 161 ; break;
        case 87: keyBase = 169 ; break;
        case 88: keyBase = 134 ; break;
        case 89: keyBase = 57 ; break;
        case 90: keyBase = 92 ; break;
        case 91: keyBase = 189 ; break;
        case 92: keyBase = 3 ; break;
        case 93: keyBase = 194 ; break;
        case 94: keyBase = 85 ; break;
        case 95: keyBase = 162 ; break;
        case 96: keyBase = 10 ; break;
        case 97: keyBase = 177 ; break;
        case 98: keyBase = 40 ; break;
        case 99: keyBase = 253 ; break;
        case 100: keyBase = 61 ; break;
        case 101: keyBase = 155 ; break;
        case 102: keyBase = 39 ; break;
        case 103: keyBase = 107 ; break;
        case 104: keyBase = 43 ; break;
        case 105: keyBase = 69 ; break;
        case 106: keyBase = 142 ; break;
        case 107: keyBase = 112 ; break;
        case 108: keyBase = 87 ; break;
        case 109: keyBase = 254 ; break;
        case 110: keyBase = 245 ; break;
        case 111: keyBase = 2 ; break;
        case 112: keyBase = 88 ; break;
        case 113: keyBase = 222 ; break;
        case 114: keyBase = 184 ; break;
        case 115: keyBase = 170 ; break;
        case 116: keyBase = 148 ; break;
        case 117: keyBase = 239 ; break;
        case 118: keyBase = 240 ; break;
        case 119: keyBase = 131 ; break;
        case 120: keyBase = 220 ; break;
        case 121: keyBase = 164 ; break;
        case 122: keyBase = 229 ; break;
        case 123: keyBase = 218 ; break;
        case 124: keyBase = 44 ; break;
        case 125: keyBase = 111 ; break;
        case 126: keyBase = 211 ; break;
        case 127: keyBase = 156 ; break;
        case 128: keyBase = 201 ; break;
        case 129: keyBase = 91 ; break;
        case 130: keyBase = 11 ; break;
        case 131: keyBase = 179 ; break;
        case 132: keyBase = 37 ; break;
        case 133: keyBase = 68 ; break;
        case 134: keyBase = 46 ; break;
        case 135: keyBase = 221 ; break;
        case 136: keyBase = 214 ; break;
        case 137: keyBase = 158 ; break;
        case 138: keyBase = 199 ; break;
        case 139: keyBase = 60 ; break;
        case 140: keyBase = 230 ; break;
        case 141: keyBase = 73 ; break;
        case 142: keyBase = 247 ; break;
        case 143: keyBase = 30 ; break;
        case 144: keyBase = 41 ; break;
        case 145: keyBase = 130 ; break;
        case 146: keyBase = 236 ; break;
        case 147: keyBase = 195 ; break;
        case 148: keyBase = 212 ; break;
        case 149: keyBase = 124 ; break;
        case 150: keyBase = 106 ; break;
        case 151: keyBase = 137 ; break;
        case 152: keyBase = 235 ; break;
        case 153: keyBase = 35 ; break;
        case 154: keyBase = 141 ; break;
        case 155: keyBase = 215 ; break;
        case 156: keyBase = 98 ; break;
        case 157: keyBase = 150 ; break;
        case 158: keyBase = 238 ; break;
        case 159: keyBase = 237 ; break;
        case 160: keyBase = 171 ; break;
        case 161: keyBase = 99 ; break;
        case 162: keyBase = 132 ; break;
        case 163: keyBase = 100 ; break;
        case 164: keyBase = 127 ; break;
        case 165: keyBase = 133 ; break;
        case 166: keyBase = 25 ; break;
        case 167: keyBase = 217 ; break;
        case 168: keyBase = 20 ; break;
        case 169: keyBase = 53 ; break;
        case 170: keyBase = 42 ; break;
        case 171: keyBase = 157 ; break;
        case 172: keyBase = 193 ; break;
        case 173: keyBase = 129 ; break;
        case 174: keyBase = 232 ; break;
        case 175: keyBase = 97 ; break;
        case 176: keyBase = 176 ; break;
        case 177: keyBase = 144 ; break;
        case 178: keyBase = 147 ; break;
        case 179: keyBase = 205 ; break;
        case 180: keyBase = 21 ; break;
        case 181: keyBase = 209 ; break;
        case 182: keyBase = 52 ; break;
        case 183: keyBase = 180 ; break;
        case 184: keyBase = 22 ; break;
        case 185: keyBase = 123 ; break;
        case 186: keyBase = 233 ; break;
        case 187: keyBase = 31 ; break;
        case 188: keyBase = 208 ; break;
        case 189: keyBase = 70 ; break;
        case 190: keyBase = 78 ; break;
        case 191: keyBase = 163 ; break;
        case 192: keyBase = 249 ; break;
        case 193: keyBase = 192 ; break;
        case 194: keyBase = 178 ; break;
        case 195: keyBase = 186 ; break;
        case 196: keyBase = 121 ; break;
        case 197: keyBase = 114 ; break;
        case 198: keyBase = 86 ; break;
        case 199: keyBase = 206 ; break;
        case 200: keyBase = 83 ; break;
        case 201: keyBase = 74 ; break;
        case 202: keyBase = 89 ; break;
        case 203: keyBase = 167 ; break;
        case 204: keyBase = 117 ; break;
        case 205: keyBase = 24 ; break;
        case 206: keyBase = 231 ; break;
        case 207: keyBase = 55 ; break;
        case 208: keyBase = 251 ; break;
        case 209: keyBase = 225 ; break;
        case 210: keyBase = 71 ; break;
        case 211: keyBase = 143 ; break;
        case 212: keyBase = 51 ; break;
        case 213: keyBase = 36 ; break;
        case 214: keyBase = 4 ; break;
        case 215: keyBase = 204 ; break;
        case 216: keyBase = 136 ; break;
        case 217: keyBase = 29 ; break;
        case 218: keyBase = 126 ; break;
        case 219: keyBase = 64 ; break;
        case 220: keyBase = 95 ; break;
        case 221: keyBase = 56 ; break;
        case 222: keyBase = 188 ; break;
        case 223: keyBase = 174 ; break;
        case 224: keyBase = 48 ; break;
        case 225: keyBase = 119 ; break;
        case 226: keyBase = 187 ; break;
        case 227: keyBase = 138 ; break;
        case 228: keyBase = 152 ; break;
        case 229: keyBase = 66 ; break;
        case 230: keyBase = 226 ; break;
        case 231: keyBase = 32 ; break;
        case 232: keyBase = 93 ; break;
        case 233: keyBase = 125 ; break;
        case 234: keyBase = 190 ; break;
        case 235: keyBase = 18 ; break;
        case 236: keyBase = 165 ; break;
        case 237: keyBase = 219 ; break;
        case 238: keyBase = 173 ; break;
        case 239: keyBase = 27 ; break;
        case 240: keyBase = 75 ; break;
        case 241: keyBase = 166 ; break;
        case 242: keyBase = 62 ; break;
        case 243: keyBase = 67 ; break;
        case 244: keyBase = 252 ; break;
        case 245: keyBase = 65 ; break;
        case 246: keyBase = 243 ; break;
        case 247: keyBase = 118 ; break;
        case 248: keyBase = 50 ; break;
        case 249: keyBase = 227 ; break;
        case 250: keyBase = 103 ; break;
        case 251: keyBase = 200 ; break;
        case 252: keyBase = 38 ; break;
        case 253: keyBase = 120 ; break;
        case 254: keyBase = 17 ; break;
        default: keyBase = 81 ; break;
      }

      // Both rolling keys start from potionIndex ^ consentIdSpecified: the even-position key from
      // its low byte and the odd-position key from its second byte, each minus keyBase and wrapped
      // into 0 to 255; a byte of 16 with keyBase 32 gives 16 - 32 + 256 = 240.
      int keyFromConsentId = potionIndex ^ consentIdSpecified;
      int consentSessionIdKey = (keyFromConsentId & 0xFF) - keyBase;
      if( consentSessionIdKey < 0 ) consentSessionIdKey += 256;
      int wrapperHexKey = ((keyFromConsentId & 0xFFFF) >>> 8) - keyBase;
      if( wrapperHexKey < 0 ) wrapperHexKey += 256;
      // Even and odd positions decode with separate keys; after each char its key is rotated right
      // by 3 within 8 bits (1 becomes 32) and XORed with the char just decoded, so each char
      // depends on the earlier chars of the same parity.
      for (int j = 0; j < encryptedChars.length; j++) {
        if (j % 2 == 0) {
          encryptedChars[j] ^= consentSessionIdKey;
          consentSessionIdKey = ((consentSessionIdKey >>> 3 | consentSessionIdKey << 5) ^ encryptedChars[j]) & 0xFF;
        } else {
          encryptedChars[j] ^= wrapperHexKey;
          wrapperHexKey = ((wrapperHexKey >>> 3 | wrapperHexKey << 5) ^ encryptedChars[j]) & 0xFF;
        }
      }

      decryptedStrings[index] = new String(encryptedChars).intern();
    }

    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, and callers let T be inferred as RuntimeException, so a checked
    // throwable leaves the calling method without a throws clause.
    throw (T) thrown;
  }
}
