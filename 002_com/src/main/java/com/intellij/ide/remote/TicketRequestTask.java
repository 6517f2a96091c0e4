/*
 * Runs a license ticket flow for an application callback. requestLicense first resets a state
 * object and reads a stored error. It may then request a fresh marker and build an error message
 * whose form depends on the error's type. After that it either shows a notification or license
 * dialog, or passes the marker's data and id to a completion method. retry repeats only the reset
 * and completion steps, using the marker already held in a Ref. Most members are reached by
 * reflection through MemberTable handles selected by a numeric id and a key, and every reflective
 * call unwraps InvocationTargetException so the callee's own exception propagates.
 */
package com.intellij.ide.remote;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.license.LicenseChecker;
import com.intellij.ide.remote2.ApplicationCallback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.MemberTable;
import com.jetbrains.proxy.CertificateSource;
import com.jetbrains.license.server.LicenseServerException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

// Fields and methods are reached through MemberTable handles keyed by id and key.
class TicketRequestTask implements ApplicationCallback {
  /**
   * Runs one license request pass for the given application. Two values read early decide the
   * path. One is whether LicenseUi.flowFlags() returned null, which selects the mode without flow
   * flags. The other is the error held in a Ref, whose concrete type decides whether a new marker
   * is requested and how the user-facing message is built.
   */
  @Override
  public void requestLicense(Application application) {
    try {
      // The same key is passed with every MemberTable lookup in this method, and many argument
      // values are derived from it by XOR, so changing it changes both the handles found and the
      // arguments passed.
      long key = 64525260635390L;
      // Only whether the array is null matters below; its contents are never read in this method.
      String[] flags = LicenseUi.flowFlags();
      // An object is read from this task, a state object is read from that, and a method is called
      // on the state with false. This happens before any other step, so every later branch starts
      // from the state left by this call.
      Object outer = MemberTable.field(4550533635910797141L, key).get(this);
      Object state = MemberTable.field(4400809750568453194L, key).get(outer);
      Object[] resetArgs = MemberTable.args(false);
      Method reset = MemberTable.method(4430520575601908014L, key);
      try {
        reset.invoke(state, resetArgs);
      }
      catch (InvocationTargetException e) {
        // Reflection wraps anything the target throws in InvocationTargetException. Throwing
        // getTargetException restores the original exception, so the outer catch and the callers
        // see the real type. The same unwrapping follows every invoke below.
        throw e.getTargetException();
      }
      // A null error means there was no earlier failure, and every instanceof test below is then
      // false.
      ReflectiveError error = (ReflectiveError)((Ref)MemberTable.field(4550538887165544103L, key).get(this)).get();
      String errorMessage = null;
      // A new marker is requested only when the boolean read from this task is set and either
      // there are no flow flags or the error is a TicketFatalException or TicketRetryException.
      // With flow flags, a rejected or invalid error keeps whatever marker is already stored.
      if (MemberTable.field(4550659752193547507L, key).getBoolean(this) &&
          (flags == null || error instanceof TicketFatalException || error instanceof TicketRetryException)) {
        // Both values start as null. failure stays null when the request returns without throwing.
        Marker marker = null;
        String failure = null;
        try {
          Object target = MemberTable.field(4550533635910797141L, key).get(this);
          // The request takes a value read from this task plus a key-derived argument, and it is
          // invoked on the same object that held the reset state.
          Object[] requestArgs = MemberTable.args(MemberTable.field(4550708705407407393L, key).get(this), key ^ 0x195e21ca6cd2L);
          Method request = MemberTable.method(4399006336640511149L, key);
          try {
            marker = (Marker)request.invoke(target, requestArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (TicketException e) {
          // A TicketException becomes failure text through a method invoked on the exception
          // itself, and the marker stays null.
          Object[] describeArgs = MemberTable.noArgs();
          Method describe = MemberTable.method(4550767316619208321L, key);
          try {
            failure = (String)describe.invoke(e, describeArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        catch (LicenseServerException e) {
          // A LicenseServerException contributes its plain message as the failure text, again
          // leaving the marker null.
          failure = e.getMessage();
        }
        ((Ref)MemberTable.field(4550878363123987848L, key).get(this)).set(marker);
        // A message is formatted here only after a failed request, and with flow flags only for a
        // fatal error. The failure text is passed last and is null when the request returned null
        // without throwing.
        if (marker == null && (flags == null || error instanceof TicketFatalException)) {
          Object[] formatArgs = MemberTable.args(error, key ^ 0x36d2d5c33012L, failure);
          Method format = MemberTable.method(4399039397944127197L, key);
          try {
            errorMessage = (String)format.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object resolved;
      if (flags == null) {
        // Without flow flags the message itself stands in for the stored license.
        resolved = errorMessage;
      }
      else {
        // With flow flags and no message yet, the error's type chooses the message. A fatal error
        // uses the shared format with no extra text. Rejected and invalid errors pass a localized
        // text through the same format. A retry error is handled by a separate formatter. Any
        // other type, or a null error, leaves the message null.
        if (errorMessage == null) {
          if (error instanceof TicketFatalException) {
            Object[] formatArgs = MemberTable.args(error, key ^ 0x36d2d5c33012L, null);
            Method format = MemberTable.method(4399039397944127197L, key);
            try {
              errorMessage = (String)format.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (error instanceof RejectedTicketError) {
            // The localized text is looked up by a key obtained from decodeString, and the empty
            // Object array passes no parameters to the localizing method.
            Object[] localizeArgs = MemberTable.args(decodeString(-1966967490 - -17428, -1966967490 - -3784, (int)key), key ^ 0x24339a66aa8L, new Object[0]);
            Method localize = MemberTable.method(4438881767594921441L, key);
            Object text;
            try {
              text = localize.invoke(null, localizeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = MemberTable.args(error, key ^ 0x36d2d5c33012L, text);
            Method format = MemberTable.method(4399039397944127197L, key);
            try {
              errorMessage = (String)format.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (error instanceof InvalidTicketError) {
            // Same steps as the rejected branch, but with a different text key.
            Object[] localizeArgs = MemberTable.args(decodeString(-1966967490 - -17429, 1966967490 - 28640, (int)key), key ^ 0x24339a66aa8L, new Object[0]);
            Method localize = MemberTable.method(4438881767594921441L, key);
            Object text;
            try {
              text = localize.invoke(null, localizeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = MemberTable.args(error, key ^ 0x36d2d5c33012L, text);
            Method format = MemberTable.method(4399039397944127197L, key);
            try {
              errorMessage = (String)format.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (error instanceof TicketRetryException) {
            // The retry message is built from the exception's own message and a detail read from
            // it, through a static formatter that differs from the shared one.
            TicketRetryException retryError = (TicketRetryException)error;
            String message = retryError.getMessage();
            Object[] detailArgs = MemberTable.args(key ^ 0x5644ab011b2bL);
            Method detailMethod = MemberTable.method(4399807999339274093L, key);
            Object detail;
            try {
              detail = detailMethod.invoke(retryError, detailArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = MemberTable.args(key ^ 0x4eb4b948b549L, message, detail);
            Method format = MemberTable.method(4549817419701383256L, key);
            try {
              errorMessage = (String)format.invoke(null, formatArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // In flow-flag mode the license is whatever marker the Ref holds now. That is the result
        // of the request if one was made in this pass, or the marker stored before this call if
        // not.
        resolved = ((Ref)MemberTable.field(4550878363123987848L, key).get(this)).get();
      }
      Marker license = (Marker)resolved;

      SessionBase owner = (SessionBase)MemberTable.field(4550533635910797141L, key).get(this);
      boolean proceed = true;
      // With flow flags, a readiness check on the owner decides whether the marker is applied. If
      // the check fails, proceed becomes false, all UI steps are skipped, and control goes
      // straight to the completion at the end.
      if (flags != null) {
        Object[] checkArgs = MemberTable.args(key ^ 0x4eeda4ff6295L);
        Method check = MemberTable.method(4549897712279420192L, key);
        boolean ready;
        try {
          ready = (Boolean)check.invoke(owner, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (ready) {
          Object current = MemberTable.field(4550533635910797141L, key).get(this);
          long applyKey = key ^ 0x12c8ccb1ecc0L;
          // The derived key is split into three parts: its top 16 bits as a char, the middle 32
          // bits as an int and the low 16 bits as an int. For example 0x0001000000020003 gives 1,
          // 2 and 3. The marker sits between the second and third parts.
          Object[] applyArgs = MemberTable.args((char)(applyKey >>> 48), (int)(applyKey << 16 >>> 32), license, (int)(applyKey << 48 >>> 48));
          Method apply = MemberTable.method(4420932263509013270L, key);
          try {
            apply.invoke(current, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The owner is read again after apply, so the UI steps below use the value the field
          // holds afterwards rather than the one read before.
          owner = (SessionBase)MemberTable.field(4550533635910797141L, key).get(this);
        }
        else {
          proceed = false;
        }
      }
      if (proceed) {
        // The UI object comes from the possibly refreshed owner and is prepared before the title
        // lookup and any dialog.
        Object ui = MemberTable.field(4401522522340977638L, key).get(owner);
        Object[] prepareArgs = MemberTable.args(key ^ 0x485d5e192f86L);
        Method prepare = MemberTable.method(4419897305075883087L, key);
        try {
          prepare.invoke(ui, prepareArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The same title is used for a new notification, for the predicate that expires old ones
        // and for dialog details, so all three refer to one text.
        Object[] titleArgs = MemberTable.args(decodeString(-1966967490 - -17426, 1966967490 - (char)-31277, (int)key), key ^ 0x24339a66aa8L, new Object[0]);
        Method localizeTitle = MemberTable.method(4438881767594921441L, key);
        String title;
        try {
          title = (String)localizeTitle.invoke(null, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean openDialog;
        // With flow flags and no marker, the notification step is skipped and the dialog opens
        // directly. Otherwise notifications are handled first, and the dialog opens only in the
        // mode without flow flags.
        if (flags != null && license == null) {
          openDialog = true;
        }
        else {
          if (flags != null) {
            Object current = MemberTable.field(4550533635910797141L, key).get(this);
            // With flow flags the marker is handed to the owner before any notification, so a
            // marker is accepted even when an error message is also shown.
            Object[] acceptArgs = MemberTable.args(license, key ^ 0x519b1dcafd8cL);
            Method accept = MemberTable.method(4397891479144713799L, key);
            try {
              accept.invoke(current, acceptArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          NotificationType type = NotificationType.ERROR;
          // An error notification is posted only in flow-flag mode, only when a message exists,
          // and never for a retry error. A retry error gets a message here that only appears if a
          // dialog opens.
          if (errorMessage != null && flags != null && !(error instanceof TicketRetryException)) {
            Object[] notifyArgs = MemberTable.args(title, errorMessage, type, key ^ 0x7a7ccc1c71b0L);
            Method notify = MemberTable.method(4484629718720075352L, key);
            try {
              notify.invoke(null, notifyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else if (error == null) {
            // Expires earlier error notifications carrying the same title.
            Object[] expireArgs = MemberTable.args((Predicate<Notification>)notification -> matchesNotification(type, title, notification),
                                                   key ^ 0x37a464c40d15L);
            // When there was no error at all, ERROR notifications with the same title are expired
            // instead, using matchesNotification as the filter.
            Method expire = MemberTable.method(4529103266109097863L, key);
            try {
              expire.invoke(null, expireArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          openDialog = flags == null;
        }
        if (openDialog) {
          SessionBase dialogOwner = (SessionBase)MemberTable.field(4550533635910797141L, key).get(this);
          boolean handled = false;
          // The checker field is read twice, once for the type test and once for the cast. A true
          // result from the handle call suppresses the dialog, and this can happen only in
          // flow-flag mode.
          if (flags != null && MemberTable.field(4401479764216474186L, key).get(dialogOwner) instanceof LicenseChecker) {
            LicenseChecker checker = (LicenseChecker)MemberTable.field(4401479764216474186L, key).get(dialogOwner);
            Object[] handleArgs = MemberTable.args(key ^ 0x612b75f3e732L);
            Method handle = MemberTable.method(4549956497355298833L, key);
            try {
              handled = (Boolean)handle.invoke(checker, handleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (!handled) {
            // Without a handler, the dialog is shown through the LicenseUi read from the owner.
            // Its action target comes from the checker field's value, which need not be a
            // LicenseChecker on this path.
            LicenseUi licenseUi = (LicenseUi)MemberTable.field(4401522522340977638L, key).get(dialogOwner);
            Object holder = MemberTable.field(4550533635910797141L, key).get(this);
            Object checkerValue = MemberTable.field(4401479764216474186L, key).get(holder);
            Object[] targetArgs = MemberTable.args(key ^ 0x455aa54a7a8dL);
            Method targetMethod = MemberTable.method(4434693115325375777L, key);
            ActionTarget action;
            try {
              action = (ActionTarget)targetMethod.invoke(checkerValue, targetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Details are attached only when an error message exists, so a dialog without a
            // message gets null details.
            CertificateSource details = errorMessage != null ? new CertificateSource<>(title, errorMessage) : null;
            long dialogKey = key ^ 0x7c99790c2b5dL;
            // dialogKey is split into char, int and int in the same way as for apply. The
            // application and action sit between the first two parts, and the details come last.
            Object[] showArgs = MemberTable.args((char)(dialogKey >>> 48), (int)(dialogKey << 16 >>> 32), application,
                                                 action, (int)(dialogKey << 48 >>> 48), details);
            Method show = MemberTable.method(4408779224475586483L, key);
            try {
              show.invoke(licenseUi, showArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // In flow-flag mode the method ends after the UI steps. The completion below therefore
        // runs only without flow flags or when the readiness check failed.
        if (flags != null) {
          return;
        }
      }
      if (license == null) {
        // A missing marker ends the method without calling completion.
        return;
      }
      // Completion reads data and an id from the marker, each through a method invoked on the
      // marker with key-derived arguments. It then passes both to a method on an object read from
      // this task.
      Object receiver = MemberTable.field(4550533635910797141L, key).get(this);
      long dataKey = key ^ 0x5a399d4870afL;
      Object[] dataArgs = MemberTable.args((char)(dataKey >>> 48), (int)(dataKey << 16 >>> 32), (int)(dataKey << 48 >>> 48));
      Method dataMethod = MemberTable.method(4399304443069805749L, key);
      Object data;
      try {
        data = dataMethod.invoke(license, dataArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = MemberTable.args(key ^ 0x5ee80d43a983L);
      Method idMethod = MemberTable.method(4399374563335646074L, key);
      Object id;
      try {
        id = idMethod.invoke(license, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] completeArgs = MemberTable.args(data, key ^ 0x691d4474ce35L, id);
      Method complete = MemberTable.method(4397432554761457709L, key);
      try {
        complete.invoke(receiver, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // Every exception, including those unwrapped from reflective calls, leaves through rethrow
      // unchanged, so callers see the original type even though this method declares no checked
      // exceptions.
      throw rethrow(t);
    }
  }

  /**
   * Repeats the reset and completion steps of requestLicense for the marker already held in a Ref,
   * without requesting, formatting or showing anything. The serial serves as the lookup key and as
   * the base of every derived argument, and its sign selects the receiver of the completion call.
   */
  @Override
  public void retry(long serial) {
    try {
      Object outer = MemberTable.field(5866732804598491417L, serial).get(this);
      Object state = MemberTable.field(6007447287635257862L, serial).get(outer);
      Object[] resetArgs = MemberTable.args(false);
      Method reset = MemberTable.method(5994346772008859490L, serial);
      try {
        reset.invoke(state, resetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Marker m = (Marker)((Ref)MemberTable.field(5866954042937400260L, serial).get(this)).get();
      Object target = m;
      // For a non-negative serial, a missing marker ends the call and completion goes to the
      // object read from this task. For a negative serial, the completion method is invoked on the
      // marker itself.
      if (serial >= 0L) {
        if (target == null) {
          return;
        }
        target = MemberTable.field(5866732804598491417L, serial).get(this);
      }
      long dataKey = serial ^ 0x3665fd9f1ee3L;
      // The derived key is split into a char and two ints exactly as in requestLicense, but here
      // no other argument sits between the parts.
      Object[] dataArgs = MemberTable.args((char)(dataKey >>> 48), (int)(dataKey << 16 >>> 32), (int)(dataKey << 48 >>> 48));
      Method dataMethod = MemberTable.method(5999098484466014969L, serial);
      Object data;
      try {
        data = dataMethod.invoke(m, dataArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = MemberTable.args(serial ^ 0x32b46d94c7cfL);
      Method idMethod = MemberTable.method(5999317552060548406L, serial);
      Object id;
      try {
        id = idMethod.invoke(m, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] completeArgs = MemberTable.args(data, serial ^ 0x54124a3a079L, id);
      Method complete = MemberTable.method(6001818086940671585L, serial);
      try {
        complete.invoke(target, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // As in requestLicense, the original exception leaves unchecked through rethrow.
      throw rethrow(t);
    }
  }

  /**
   * Returns true only when the notification has the given type and a static equality helper
   * reports the two titles equal. The type test comes first, so the helper runs only for
   * notifications of the same type. NotificationType is an enum, so != compares identity.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification n) {
    try {
      long key = 72139422000215L;
      if (type != n.getType()) {
        return false;
      }

      Object[] args = MemberTable.args(title, n.getTitle());
      Method equal = MemberTable.method(7341964729928716495L, key);
      try {
        return (Boolean)equal.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  final SessionBase session;
  final boolean allowOldTicketReuse;
  /**
   * Both Ref fields are final holders. The task reads and writes their contents rather than
   * replacing them, so any other holder of the same Ref instance sees what is set.
   */
  final Ref errorRef;
  final String serverUrl;
  final Ref newLicenseRef;

  /**
   * Stores the five arguments unchanged and performs no checks, so null values are accepted here
   * and only fail where they are used.
   */
  TicketRequestTask(SessionBase session, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.session = session;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }


  /**
   * ENCODED_STRINGS holds the unpacked table entries, and DECODED_STRINGS caches the decoded form
   * of each one. decodeString fills the cache on first use, and both arrays have three slots.
   */
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Unpacks the length-prefixed, XOR-masked string table.
  static {
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk's length is this char's code. Each later length is read from the char just
    // after the previous chunk, so length chars and chunks alternate in the packed text.
    char chunkLength = 'P';
    // pos starts at -1 because the loop increments it first. The first chunk therefore begins at
    // 0, and each later chunk begins right after its length char.
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the position inside the chunk and restarts at 0 for
        // every chunk. Each char is XORed with 17 ^ mask.
        switch (index % 7) {
          case 0: mask = 30; break;
          case 1: mask = 94; break;
          case 2: mask = 29; break;
          case 3: mask = 17; break;
          case 4: mask = 27; break;
          case 5: mask = 111; break;
          default: mask = 78; break;
        }
        chars[index] = (char)(chars[index] ^ (17 ^ mask));
        index++;
      }
      while (index < chars.length);
      // The table has room for three chunks, and interning lets equal entries share one instance.
      strings[count++] = new String(chars).intern();
      // The loop ends once the position after the chunk reaches the packed length; otherwise the
      // char found there gives the next chunk's length.
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
      }
      else {
        break;
      }
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[3];
  }

  /**
   * Returns the table entry selected by index, decoding it on the first request and caching it so
   * later calls with the same index skip the work. The index is the low 16 bits of indexPart ^
   * seed ^ a constant, so callers pass pre-mixed values that must yield a slot from 0 to 2.
   */
  private static String decodeString(int indexPart, int keyPart, int seed) {
    final int index = (indexPart ^ seed ^ 0xffff85ac) & 0xffff;
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      final int shift;
      // The low byte of the entry's first char selects a value from a fixed 256-entry table, and
      // that value offsets both starting keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 159; break;
        case 1: shift = 104; break;
        case 2: shift = 166; break;
        case 3: shift = 58; break;
        case 4: shift = 100; break;
        case 5: shift = 64; break;
        case 6: shift = 163; break;
        case 7: shift = 193; break;
        case 8: shift = 232; break;
        case 9: shift = 201; break;
        case 10: shift = 136; break;
        case 11: shift = 139; break;
        case 12: shift = 186; break;
        case 13: shift = 97; break;
        case 14: shift = 106; break;
        case 15: shift = 141; break;
        case 16: shift = 70; break;
        case 17: shift = 34; break;
        case 18: shift = 200; break;
        case 19: shift = 150; break;
        case 20: shift = 13; break;
        case 21: shift = 230; break;
        case 22: shift = 128; break;
        case 23: shift = 248; break;
        case 24: shift = 60; break;
        case 25: shift = 89; break;
        case 26: shift = 76; break;
        case 27: shift = 87; break;
        case 28: shift = 120; break;
        case 29: shift = 9; break;
        case 30: shift = 52; break;
        case 31: shift = 244; break;
        case 32: shift = 137; break;
        case 33: shift = 239; break;
        case 34: shift = 23; break;
        case 35: shift = 54; break;
        case 36: shift = 162; break;
        case 37: shift = 11; break;
        case 38: shift = 57; break;
        case 39: shift = 140; break;
        case 40: shift = 6; break;
        case 41: shift = 176; break;
        case 42: shift = 102; break;
        case 43: shift = 121; break;
        case 44: shift = 203; break;
        case 45: shift = 79; break;
        case 46: shift = 42; break;
        case 47: shift = 198; break;
        case 48: shift = 108; break;
        case 49: shift = 17; break;
        case 50: shift = 68; break;
        case 51: shift = 213; break;
        case 52: shift = 69; break;
        case 53: shift = 181; break;
        case 54: shift = 185; break;
        case 55: shift = 208; break;
        case 56: shift = 67; break;
        case 57: shift = 86; break;
        case 58: shift = 107; break;
        case 59: shift = 94; break;
        case 60: shift = 65; break;
        case 61: shift = 206; break;
        case 62: shift = 169; break;
        case 63: shift = 28; break;
        case 64: shift = 252; break;
        case 65: shift = 103; break;
        case 66: shift = 111; break;
        case 67: shift = 25; break;
        case 68: shift = 160; break;
        case 69: shift = 211; break;
        case 70: shift = 191; break;
        case 71: shift = 177; break;
        case 72: shift = 117; break;
        case 73: shift = 75; break;
        case 74: shift = 123; break;
        case 75: shift = 253; break;
        case 76: shift = 21; break;
        case 77: shift = 175; break;
        case 78: shift = 147; break;
        case 79: shift = 194; break;
        case 80: shift = 132; break;
        case 81: shift = 113; break;
        case 82: shift = 226; break;
        case 83: shift = 130; break;
        case 84: shift = 222; break;
        case 85: shift = 209; break;
        case 86: shift = 149; break;
        case 87: shift = 207; break;
        case 88: shift = 143; break;
        case 89: shift = 178; break;
        case 90: shift = 4; break;
        case 91: shift = 88; break;
        case 92: shift = 33; break;
        case 93: shift = 146; break;
        case 94: shift = 37; break;
        case 95: shift = 98; break;
        case 96: shift = 81; break;
        case 97: shift = 84; break;
        case 98: shift = 217; break;
        case 99: shift = 235; break;
        case 100: shift = 122; break;
        case 101: shift = 27; break;
        case 102: shift = 205; break;
        case 103: shift = 114; break;
        case 104: shift = 30; break;
        case 105: shift = 96; break;
        case 106: shift = 55; break;
        case 107: shift = 22; break;
        case 108: shift = 77; break;
        case 109: shift = 153; break;
        case 110: shift = 229; break;
        case 111: shift = 133; break;
        case 112: shift = 171; break;
        case 113: shift = 124; break;
        case 114: shift = 199; break;
        case 115: shift = 154; break;
        case 116: shift = 228; break;
        case 117: shift = 53; break;
        case 118: shift = 238; break;
        case 119: shift = 0; break;
        case 120: shift = 172; break;
        case 121: shift = 8; break;
        case 122: shift = 189; break;
        case 123: shift = 38; break;
        case 124: shift = 240; break;
        case 125: shift = 127; break;
        case 126: shift = 10; break;
        case 127: shift = 44; break;
        case 128: shift = 115; break;
        case 129: shift = 187; break;
        case 130: shift = 126; break;
        case 131: shift = 168; break;
        case 132: shift = 161; break;
        case 133: shift = 95; break;
        case 134: shift = 24; break;
        case 135: shift = 173; break;
        case 136: shift = 2; break;
        case 137: shift = 7; break;
        case 138: shift = 40; break;
        case 139: shift = 31; break;
        case 140: shift = 144; break;
        case 141: shift = 148; break;
        case 142: shift = 18; break;
        case 143: shift = 45; break;
        case 144: shift = 250; break;
        case 145: shift = 192; break;
        case 146: shift = 233; break;
        case 147: shift = 32; break;
        case 148: shift = 39; break;
        case 149: shift = 182; break;
        case 150: shift = 190; break;
        case 151: shift = 165; break;
        case 152: shift = 246; break;
        case 153: shift = 36; break;
        case 154: shift = 180; break;
        case 155: shift = 71; break;
        case 156: shift = 49; break;
        case 157: shift = 134; break;
        case 158: shift = 151; break;
        case 159: shift = 223; break;
        case 160: shift = 20; break;
        case 161: shift = 210; break;
        case 162: shift = 19; break;
        case 163: shift = 1; break;
        case 164: shift = 35; break;
        case 165: shift = 224; break;
        case 166: shift = 236; break;
        case 167: shift = 62; break;
        case 168: shift = 110; break;
        case 169: shift = 85; break;
        case 170: shift = 119; break;
        case 171: shift = 220; break;
        case 172: shift = 48; break;
        case 173: shift = 16; break;
        case 174: shift = 184; break;
        case 175: shift = 26; break;
        case 176: shift = 66; break;
        case 177: shift = 255; break;
        case 178: shift = 138; break;
        case 179: shift = 50; break;
        case 180: shift = 216; break;
        case 181: shift = 41; break;
        case 182: shift = 5; break;
        case 183: shift = 218; break;
        case 184: shift = 14; break;
        case 185: shift = 237; break;
        case 186: shift = 243; break;
        case 187: shift = 46; break;
        case 188: shift = 90; break;
        case 189: shift = 43; break;
        case 190: shift = 221; break;
        case 191: shift = 215; break;
        case 192: shift = 197; break;
        case 193: shift = 249; break;
        case 194: shift = 142; break;
        case 195: shift = 101; break;
        case 196: shift = 219; break;
        case 197: shift = 247; break;
        case 198: shift = 93; break;
        case 199: shift = 195; break;
        case 200: shift = 241; break;
        case 201: shift = 47; break;
        case 202: shift = 179; break;
        case 203: shift = 234; break;
        case 204: shift = 212; break;
        case 205: shift = 254; break;
        case 206: shift = 170; break;
        case 207: shift = 129; break;
        case 208: shift = 231; break;
        case 209: shift = 196; break;
        case 210: shift = 99; break;
        case 211: shift = 251; break;
        case 212: shift = 183; break;
        case 213: shift = 116; break;
        case 214: shift = 109; break;
        case 215: shift = 188; break;
        case 216: shift = 73; break;
        case 217: shift = 83; break;
        case 218: shift = 63; break;
        case 219: shift = 227; break;
        case 220: shift = 225; break;
        case 221: shift = 78; break;
        case 222: shift = 59; break;
        case 223: shift = 164; break;
        case 224: shift = 158; break;
        case 225: shift = 74; break;
        case 226: shift = 202; break;
        case 227: shift = 204; break;
        case 228: shift = 3; break;
        case 229: shift = 61; break;
        case 230: shift = 125; break;
        case 231: shift = 91; break;
        case 232: shift = 156; break;
        case 233: shift = 167; break;
        case 234: shift = 29; break;
        case 235: shift = 56; break;
        case 236: shift = 155; break;
        case 237: shift = 51; break;
        case 238: shift = 15; break;
        case 239: shift = 245; break;
        case 240: shift = 82; break;
        case 241: shift = 118; break;
        case 242: shift = 157; break;
        case 243: shift = 214; break;
        case 244: shift = 112; break;
        case 245: shift = 174; break;
        case 246: shift = 105; break;
        case 247: shift = 131; break;
        case 248: shift = 72; break;
        case 249: shift = 135; break;
        case 250: shift = 242; break;
        case 251: shift = 152; break;
        case 252: shift = 12; break;
        case 253: shift = 145; break;
        case 254: shift = 80; break;
        default: shift = 92; break;
      }
      // The low byte and the second byte of keyPart ^ seed, each reduced by the table value and
      // wrapped into 0 to 255, start the keys for even and odd positions. For example, a low byte
      // of 5 and a table value of 9 give 5 - 9 + 256 = 252.
      int mixed = keyPart ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so every output depends on all
      // earlier chars of the same parity. A key of 0x01, for example, rotates to 0x20.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded entry is interned and cached, so every later caller with this index receives
      // the same instance.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  /**
   * Declared to return RuntimeException so callers can write throw rethrow(t), but it never
   * returns. The unchecked cast to T lets any Throwable, checked or not, leave without a throws
   * clause or wrapping.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T)e;
  }
}
