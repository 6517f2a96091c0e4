/*
 * Implements LicenseHandle by forwarding each interface method through reflection. Most methods
 * first invoke a reflected lookup on this handle with a key derived from the caller's key and the
 * target, then invoke a second reflected method on the delegate that lookup returns and cast its
 * result. Four methods skip the lookup: they read a holder from this handle and call a reflected
 * method on it. Private helpers resolve a handle for a target by scanning entries and falling back
 * to a stored instance, build and throw formatted exceptions, and turn static table entries into
 * cached strings. Exceptions from reflected targets are unwrapped and rethrown unchanged, so
 * checked exceptions pass through methods that do not declare them.
 */
package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;
import com.intellij.ide.remote.ThrowableInfo;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.cache.Component2;
import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.licensing.ChoiceResult;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.Binding;
import com.intellij.ide.remote2.LinkTextMapper;
import com.intellij.ide.remote2.RemoteDialogs2;
import com.jetbrains.codeWithMe.model.e;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no mutable instance state: both instance fields are final and set once in the constructor,
 * while the two string tables are static and shared by all instances.
 */
class VK implements LicenseHandle
  {
  /**
   * Holds the RemoteDialogs2 passed to the constructor; being final, it never changes afterwards.
   */
  final RemoteDialogs2 val$defaultMessages;
  /**
   * Owner passed to the constructor; final, so it stays fixed for the life of this handle.
   */
  final VU this$0;
  /**
   * Filled by the static initializer; a(int, int, int) reads entries from it by slot, so any slot
   * it computes must stay within these eleven entries.
   */
  private static final String[] a;
  /**
   * Per-slot cache for a(int, int, int); a null slot means that entry has not been produced yet.
   */
  private static final String[] b;

  // Decodes the packed string table into a; b caches the strings decoded later by a(int, int, int).
  static
    {
    // Results are stored in order and count is the next free index, so the input must yield at
    // most eleven chunks or the store overflows the array.
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The char is used as a number, so '*' sets a first chunk of 42 characters; each later length
    // is read from the character that follows the previous chunk.
    char chunkLength = '*';
    // Starts at -1 because each pass increments it before cutting the chunk.
    int offset = -1;
    outer:
    while (true)
      {
      // Key for the first phase; the second phase switches to 76 further down.
      int key = 86;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // -1 marks the first phase and 0 the second; the switch below uses it to decide whether to
      // move on to the second input or to finish.
      int stage = -1;
      while (true)
        {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int pos = 0;
        int chunkKey = key;
        // A one-character chunk skips the first end test, so its only character is transformed
        // before the length is checked.
        boolean checkEnd = length > 1;
        while (true)
          {
          if (checkEnd)
            {
            // The chunk is done once pos has passed its last character; the result is interned and
            // stored before deciding what comes next.
            if (length <= pos)
              {
              String value = new String(chars).intern();
              switch (currentStage)
                {
                // Second phase: after its last chunk the results are published into a and an empty
                // cache b of the same size is created, then all loops end.
                case 0:
                  decoded[count++] = value;
                  // Advancing offset by the chunk length lands on the length character for the
                  // next chunk; the increment at the start of the next pass then skips past it.
                  if ((offset += chunkLength) < packedLength)
                    {
                    chunkLength = packed.charAt(offset);
                    break;
                    }
                  a = decoded;
                  b = new String[11];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength)
                    {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                    }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0014';
                  offset = -1;
                  break;
                }
              // Reached after a second-phase chunk or after the switch to the second input, so
              // every later chunk uses key 76 and stage 0.
              key = 76;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
              }
            checkEnd = false;
            continue;
            }
          // chunkKey is always 86 or 76 here, both nonzero, so this loop transforms exactly one
          // character per pass and then returns to the end check with checkEnd set.
          int mask = chunkKey;
          int index = pos;
          while (true)
            {
            char original = chars[index];
            int salt;
            // The salt cycles through seven values by position, so characters seven places apart
            // share the same salt.
            switch (pos % 7)
              {
              case 0:
                salt = 83;
                break;
              case 1:
                salt = 69;
                break;
              case 2:
                salt = 28;
                break;
              case 3:
                salt = 112;
                break;
              case 4:
                salt = 109;
                break;
              case 5:
                salt = 122;
                break;
              default:
                salt = 115;
                break;
              }
            // Each character is XORed with the phase key combined with its salt: in the first
            // phase position 0 uses 86 ^ 83 = 5 and position 1 uses 86 ^ 69 = 19; in the second
            // phase position 0 uses 76 ^ 83 = 31.
            chars[index] = (char) (original ^ (mask ^ salt));
            pos++;
            if (chunkKey != 0)
              {
              checkEnd = true;
              break;
              }
            mask = chunkKey;
            index = chunkKey;
            }
          }
        }
      }
    }

  /**
   * Stores the owner and the RemoteDialogs2 instance; nothing else is set per instance, since both
   * tables are static.
   */
  VK(final VU owner, final RemoteDialogs2 defaultMessages)
    {
    this$0 = owner;
    val$defaultMessages = defaultMessages;
    }

  /**
   * Invokes a reflected lookup on this with key ^ 0x5b79f356ff58, the target and flag to get a
   * delegate, then invokes a second reflected method on that delegate with the unchanged key,
   * target and both flags, returning its ChoiceResult.
   */
  @Override
  public ChoiceResult showBrowseDialog(final long key, final ActionTarget target, final boolean flag, final boolean secondFlag)
    {
    try
      {
      // Each lookup constant in this class has at most twelve hex digits, so the XOR changes only
      // bits 0–47 and keeps the sign of the key; XOR with 0 leaves the delegate's key exactly as
      // the caller gave it.
      long delegateKey = key ^ 0x5b79f356ff58L;
      long callKey = key ^ 0L;
      Object[] args = e.a(delegateKey, target, flag);
      // The Method depends on both the constant and the caller's key, so it is resolved again on
      // every call.
      Method method = e.d(-6674612691732553151L, key);
      Object delegate;
      try
        {
        // Invoked with this as receiver, so the lookup runs against this handle and its result
        // becomes the receiver of the second call.
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        // Unwraps the reflected method's own exception so callers see it instead of the reflection
        // wrapper.
        throw ex.getTargetException();
        }
      // secondFlag reaches only this call, never the lookup, so it cannot influence which delegate
      // is chosen.
      Object[] callArgs = e.a(callKey, target, flag, secondFlag);
      Method call = e.d(-6692199818287432298L, key);
      try
        {
        // The cast requires a ChoiceResult or null; any other type raises ClassCastException,
        // which the outer catch passes on unchanged.
        return (ChoiceResult) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      // Any Throwable, checked or not, leaves through rethrow$, which throws it as is; the throw
      // keyword only satisfies the compiler, since rethrow$ never returns.
      throw rethrow$(thrown);
      }
    }

  /**
   * Takes its key split into a char and two ints, rebuilds the 64-bit key, resolves a delegate as
   * the other methods do, splits the key again for the delegate call and returns the delegate's
   * Boolean result.
   */
  @Override
  public boolean showChoiceDialog(final ActionTarget target, final boolean flag, final boolean secondFlag, final char keyHigh, final int keyMiddle, final int keyLow)
    {
    try
      {
      // Packs keyHigh into bits 48–63, keyMiddle into bits 16–47 and the low 16 bits of keyLow
      // into bits 0–15: 1, 2 and 3 give 0x0001000000020003. Shifting keyMiddle left by 32 first
      // drops its sign extension, so a middle value of -1 fills only bits 16–47.
      long packed = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long delegateKey = packed ^ 0x5323c1bf7fe7L;
      long callKey = packed ^ 0L;
      // Splitting reverses the packing: 0x0001000000020003 gives back 1, 2 and 3, middle returns
      // as a signed int, and any bits of keyLow above the lowest 16 are lost.
      int high = (int) (callKey >>> 48);
      int middle = (int) (callKey << 16 >>> 32);
      int low = (int) (callKey << 48 >>> 48);
      Object[] args = e.a(delegateKey, target, flag);
      // The Method is resolved with the packed key, not with its parts or the XORed lookup key.
      Method method = e.d(2585078576640303870L, packed);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      // The delegate receives the key in the same split form the caller used, not the packed long.
      Object[] callArgs = e.a(target, flag, secondFlag, (char) high, middle, low);
      Method call = e.d(2559184164626659584L, packed);
      try
        {
        // Unboxing a null result throws NullPointerException, which the outer catch rethrows
        // unchanged.
        return (Boolean) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Same two-step forwarding with no result; the key is the second parameter here and also the
   * second argument of the delegate call.
   */
  @Override
  public void showOpenPageDialog(final ActionTarget target, final long key, final boolean flag, final boolean secondFlag)
    {
    try
      {
      long delegateKey = key ^ 0x7c0721736e2dL;
      long callKey = key ^ 0L;
      Object[] args = e.a(delegateKey, target, flag);
      Method method = e.d(3614741645751366452L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      // Argument order follows this method's own parameters, target first, unlike the key-first
      // order of the lookup.
      Object[] callArgs = e.a(target, callKey, flag, secondFlag);
      Method call = e.d(3624337496377085815L, key);
      try
        {
        // Whatever the reflected call returns is discarded.
        call.invoke(delegate, callArgs);
        return;
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Two-step forwarding with no result: the lookup gets key ^ 0x1be59fa93dbd and the target, the
   * delegate call gets the unchanged key and the target.
   */
  @Override
  public void showErrorMessage(final long key, final ActionTarget target)
    {
    try
      {
      long delegateKey = key ^ 0x1be59fa93dbdL;
      long callKey = key ^ 0L;
      // Unlike the dialog methods, the lookup here receives no flag, only the derived key and the
      // target.
      Object[] args = e.a(delegateKey, target);
      Method method = e.d(-6940114447644912831L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      Object[] callArgs = e.a(callKey, target);
      Method call = e.d(-6930978971401552007L, key);
      try
        {
        call.invoke(delegate, callArgs);
        return;
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Two-step forwarding with no result, where info is added only to the delegate call.
   */
  @Override
  public void showExceptionMessage(final long key, final ActionTarget target, final ThrowableInfo info)
    {
    try
      {
      long delegateKey = key ^ 0x7163786d267bL;
      long callKey = key ^ 0L;
      // The lookup sees only the derived key and the target, so the choice of delegate cannot
      // depend on info.
      Object[] args = e.a(delegateKey, target);
      Method method = e.d(-8905401894229931897L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      Object[] callArgs = e.a(callKey, target, info);
      Method call = e.d(-8912466003752587105L, key);
      try
        {
        call.invoke(delegate, callArgs);
        return;
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Returns the delegate's result as a raw List; the component goes only to the second call, and a
   * null result is returned as null.
   */
  @Override
  public List collectDetails(final ActionTarget target, final long key, final Component2 component)
    {
    try
      {
      long delegateKey = key ^ 0x1d07d963a5a7L;
      long callKey = key ^ 0L;
      Object[] args = e.a(delegateKey, target);
      Method method = e.d(555565961245821787L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      // Target comes first and the key second, matching this method's own parameter order.
      Object[] callArgs = e.a(target, callKey, component);
      Method call = e.d(574167439366818482L, key);
      try
        {
        return (List) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Uses the split key layout of showChoiceDialog with the parts in a different parameter order,
   * keyHigh and keyMiddle first and keyLow last, and returns the delegate's String.
   */
  @Override
  public String getMessageText(final char keyHigh, final int keyMiddle, final ActionTarget target, final boolean flag, final int keyLow)
    {
    try
      {
      // Same packing as showChoiceDialog; the twelve-hex-digit constant then alters only bits
      // 0–47, so keyHigh reaches the lookup unchanged.
      long packed = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long delegateKey = packed ^ 0x1114caade065L;
      long callKey = packed ^ 0L;
      int high = (int) (callKey >>> 48);
      int middle = (int) (callKey << 16 >>> 32);
      int low = (int) (callKey << 48 >>> 48);
      Object[] args = e.a(delegateKey, target);
      Method method = e.d(4789517040330559129L, packed);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      // Rebuilds the split parameters in the same positions they hold in this method's own
      // signature.
      Object[] callArgs = e.a((char) high, middle, target, flag, low);
      Method call = e.d(4758453670285950166L, packed);
      try
        {
        return (String) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Two-step forwarding returning a String; target and flag go to both calls and only the key
   * differs between them.
   */
  @Override
  public String getPageUrl(final long key, final ActionTarget target, final boolean flag)
    {
    try
      {
      long delegateKey = key ^ 0x66cc186eb170L;
      long callKey = key ^ 0L;
      Object[] args = e.a(delegateKey, target, flag);
      Method method = e.d(-1335529859311473559L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      // The delegate call gets the caller's key first, the same order as this method's parameters.
      Object[] callArgs = e.a(callKey, target, flag);
      Method call = e.d(-1364395261639277933L, key);
      try
        {
        return (String) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Same as getPageUrl except that the key is the last parameter and the last argument of the
   * delegate call; a null result is returned as is.
   */
  @Override
  public String getOptionalPageUrl(final ActionTarget target, final boolean flag, final long key)
    {
    try
      {
      long delegateKey = key ^ 0x71b48cfe6131L;
      long callKey = key ^ 0L;
      Object[] args = e.a(delegateKey, target, flag);
      Method method = e.d(4410758874095631400L, key);
      Object delegate;
      try
        {
        delegate = method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      Object[] callArgs = e.a(target, flag, callKey);
      Method call = e.d(4410880500689967321L, key);
      try
        {
        return (String) call.invoke(delegate, callArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * One-step forwarding: instead of a lookup call, reads a holder from this through the accessor
   * e.c returns and invokes the reflected method on that holder with target, flag and the key.
   */
  @Override
  public String getDescriptionText(final ActionTarget target, final boolean flag, final long key)
    {
    try
      {
      long callKey = key ^ 0L;
      // The holder is fetched anew on every call rather than kept in this handle.
      Object holder = e.c(690991550066876184L, key).get(this);
      Object[] args = e.a(target, flag, callKey);
      Method method = e.d(690558912659523058L, key);
      try
        {
        return (String) method.invoke(holder, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Like getDescriptionText, but with the key first and a different accessor and method for the
   * holder.
   */
  @Override
  public String getStatusText(final long key, final ActionTarget target, final boolean flag)
    {
    try
      {
      long callKey = key ^ 0L;
      Object holder = e.c(-4246402460153113697L, key).get(this);
      Object[] args = e.a(callKey, target, flag);
      Method method = e.d(-4246114770090902637L, key);
      try
        {
        return (String) method.invoke(holder, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Reads a holder from this and returns what its reflected method yields for the key alone; the
   * cast requires a LinkTextMapper or null.
   */
  @Override
  public LinkTextMapper getLinkTextMapper(final long key)
    {
    try
      {
      long callKey = key ^ 0L;
      Object holder = e.c(4807018070471676987L, key).get(this);
      Object[] args = e.a(callKey);
      Method method = e.d(4807271218262544838L, key);
      try
        {
        return (LinkTextMapper) method.invoke(holder, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Two-step forwarding, then, when the key is not negative and the result is null, invokes a
   * static reflected method with index 0; if that call returns normally, the null result is still
   * returned.
   */
  @Override
  @NotNull
  public String getTitleText(@Nullable final long key, @Nullable final ActionTarget target)
    {
    try
      {
      long delegateKey = key ^ 0x5189e5019edbL;
      long callKey = key ^ 0L;
      try
        {
        Object[] args = e.a(delegateKey, target);
        Method method = e.d(4380182481097797671L, key);
        Object delegate;
        try
          {
          delegate = method.invoke(this, args);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        Object[] callArgs = e.a(callKey, target);
        Method call = e.d(4380366857561242342L, key);
        String result;
        try
          {
          result = (String) call.invoke(delegate, callArgs);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        // A negative key skips the null check entirely, and the check follows the delegate call,
        // so the call always happens first.
        if (key >= 0L && result == null)
          {
          Object[] reportArgs = e.a(0);
          Method report = e.d(4380434942699208777L, key);
          try
            {
            // The receiver is null, so the reflected method must be static; the index separates
            // this call site from the others, which pass 1 to 5.
            report.invoke(null, reportArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        return result;
        }
      catch (IllegalStateException ex)
        {
        // a returns the same exception, so this rethrows it unchanged; the outer catch then passes
        // it on once more through rethrow$.
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Same steps as getTitleText with its own constants, passing index 1 when a non-negative key
   * yields a null result.
   */
  @Override
  @NotNull
  public String getActionText(@Nullable final long key, @Nullable final ActionTarget target)
    {
    try
      {
      long delegateKey = key ^ 0x19bee362b3abL;
      long callKey = key ^ 0L;
      try
        {
        Object[] args = e.a(delegateKey, target);
        Method method = e.d(1277264129502616919L, key);
        Object delegate;
        try
          {
          delegate = method.invoke(this, args);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        Object[] callArgs = e.a(callKey, target);
        Method call = e.d(1277606538655641660L, key);
        String result;
        try
          {
          result = (String) call.invoke(delegate, callArgs);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        if (key >= 0L && result == null)
          {
          Object[] reportArgs = e.a(1);
          Method report = e.d(1277375673356823865L, key);
          try
            {
            report.invoke(null, reportArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        return result;
        }
      catch (IllegalStateException ex)
        {
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Same steps as getTitleText with its own constants and index 2, but the null check needs a
   * strictly positive key.
   */
  @Override
  @NotNull
  public String getHintText(@Nullable final long key, @Nullable final ActionTarget target)
    {
    try
      {
      long delegateKey = key ^ 0x151de78648d5L;
      long callKey = key ^ 0L;
      try
        {
        Object[] args = e.a(delegateKey, target);
        Method method = e.d(-1529028876989176279L, key);
        Object delegate;
        try
          {
          delegate = method.invoke(this, args);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        Object[] callArgs = e.a(callKey, target);
        Method call = e.d(-1529900751526123940L, key);
        String result;
        try
          {
          result = (String) call.invoke(delegate, callArgs);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        // Strictly positive here, unlike the >= 0 tests in getTitleText and getActionText, so a
        // zero key also skips the report.
        if (key > 0L && result == null)
          {
          Object[] reportArgs = e.a(2);
          Method report = e.d(-1530050921163368889L, key);
          try
            {
            report.invoke(null, reportArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        return result;
        }
      catch (IllegalStateException ex)
        {
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * When BaseSession.V_19 returns non-null, a null value is reported with index 3 and the
   * delegate's result replaces value; when it returns null, value is returned as given with no
   * delegate call. Either way a null result with a non-negative key is reported with index 4.
   */
  @Override
  @NotNull
  public String getDetailsText(@Nullable final ActionTarget target, @NotNull final String value, final long key)
    {
    try
      {
      long delegateKey = key ^ 0x38a944589abbL;
      long callKey = key ^ 0L;
      // Only compared with null in this method; its contents are never read.
      String[] marker = BaseSession.V_19();
      String result = value;
      try
        {
        if (marker != null)
          {
          // Tests the incoming value, not a result, so this report runs before any lookup.
          if (result == null)
            {
            Object[] reportArgs = e.a(3);
            Method report = e.d(4083084256624149545L, key);
            try
              {
              report.invoke(null, reportArgs);
              }
            catch (InvocationTargetException ex)
              {
              throw ex.getTargetException();
              }
            }
          // Lookup and delegate call happen only inside this branch; with a null marker, result
          // stays equal to value.
          Object[] args = e.a(delegateKey, target);
          Method method = e.d(4083042901261562951L, key);
          Object delegate;
          try
            {
            delegate = method.invoke(this, args);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          // The delegate receives the original value, which still equals result at this point.
          Object[] callArgs = e.a(target, value, callKey);
          Method call = e.d(4083482350753304887L, key);
          try
            {
            result = (String) call.invoke(delegate, callArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        if (key >= 0L && result == null)
          {
          Object[] reportArgs = e.a(4);
          // Same reflected method as the value check above, with index 4 so the two cases stay
          // apart.
          Method report = e.d(4083084256624149545L, key);
          try
            {
            report.invoke(null, reportArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        return result;
        }
      catch (IllegalStateException ex)
        {
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  /**
   * Reads a holder from this, invokes its reflected method with value and the key, and reports a
   * null result with index 5 only when the key is strictly positive.
   */
  @Override
  @NotNull
  public String getNoteText(final String value, final long key)
    {
    try
      {
      long callKey = key ^ 0L;
      try
        {
        Object holder = e.c(192697883769787426L, key).get(this);
        Object[] args = e.a(value, callKey);
        Method method = e.d(191498472689205235L, key);
        String result;
        try
          {
          result = (String) method.invoke(holder, args);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        if (key > 0L && result == null)
          {
          Object[] reportArgs = e.a(5);
          Method report = e.d(193101804653428269L, key);
          try
            {
            report.invoke(null, reportArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          }
        return result;
        }
      catch (IllegalStateException ex)
        {
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  // Repeats the lookup with nested entries included when the first lookup only found the fallback.
  private LicenseHandle V_3(final long key, final ActionTarget target)
    {
    try
      {
      // As with the public methods, the constant leaves bits 48–63, and so the sign of the key,
      // unchanged.
      long lookupKey = key ^ 0x59370bf4fe15L;
      String[] marker = BaseSession.V_19();
      // The argument shape, a long, a target and a boolean, matches V_4's parameters; this first
      // try passes false and the retry below passes true.
      Object[] args = e.a(lookupKey, target, false);
      Method method = e.d(-6768345846081281268L, key);
      LicenseHandle found;
      try
        {
        // The cast requires the reflected method to return a LicenseHandle or null.
        found = (LicenseHandle) method.invoke(this, args);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      try
        {
        Object fallback = marker;
        // For a positive key, a null V_19 result returns the first lookup as is; otherwise the
        // fallback is read from this through the accessor e.c returns.
        if (key > 0L)
          {
          if (fallback == null)
            {
            return found;
            }
          fallback = e.c(-6767872902583683939L, key).get(this);
          }
        // Compared by identity: only the very same object as the fallback triggers the retry, so
        // an equal but distinct instance is returned as found.
        if (found != (RemoteDialogs2) fallback)
          {
          return found;
          }
        }
      catch (IllegalStateException ex)
        {
        throw a(ex);
        }
      // Same method and key as the first lookup, now with true as its flag.
      Object[] nestedArgs = e.a(lookupKey, target, true);
      Method nestedMethod = e.d(-6768345846081281268L, key);
      try
        {
        return (LicenseHandle) nestedMethod.invoke(this, nestedArgs);
        }
      catch (InvocationTargetException ex)
        {
        throw ex.getTargetException();
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  // Finds the registered entry whose target equals the given one, otherwise returns the fallback instance.
  private LicenseHandle V_4(final long key, final ActionTarget target, final boolean nested)
    {
    try
      {
      // Derives four keys from the caller's key; childKey is split into 16-, 32- and 16-bit parts,
      // the layout showChoiceDialog unpacks, for the child listing call.
      long childKey = key ^ 0x3bc59de718cdL;
      int childHigh = (int) (childKey >>> 48);
      int childMiddle = (int) (childKey << 16 >>> 32);
      int childLow = (int) (childKey << 48 >>> 48);
      long targetKey = key ^ 0x5c5ad62f806dL;
      long resultKey = key ^ 0x44bd3d959d10L;
      long elementKey = key ^ 0x1bf69745022fL;
      String[] marker = BaseSession.V_19();
      try
        {
        // A null target never reaches the equals tests below; it gets the same instance the
        // exhausted path returns.
        if (target == null)
          {
          return (RemoteDialogs2) e.c(6631258277151050376L, key).get(this);
          }
        // Two reads: an owner object from this, then a container from that owner, whose reflected
        // method yields the values to iterate.
        Object owner = e.c(6631331771730470879L, key).get(this);
        Object container = e.c(6645679558331505446L, key).get(owner);
        Object[] valuesArgs = e.d();
        Method valuesMethod = e.d(6645782895608385191L, key);
        Object values;
        try
          {
          values = valuesMethod.invoke(container, valuesArgs);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        Object[] iteratorArgs = e.d();
        Method iteratorMethod = e.d(6681500258964474144L, key);
        Iterator entries;
        try
          {
          // The iterator and each entry are driven through reflected calls; the cast requires an
          // Iterator.
          entries = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
          }
        catch (InvocationTargetException ex)
          {
          throw ex.getTargetException();
          }
        nextEntry:
        while (true)
          {
          Object[] hasNextArgs = e.d();
          Method hasNextMethod = e.d(6679889828317337638L, key);
          boolean hasMore;
          try
            {
            hasMore = (Boolean) hasNextMethod.invoke(entries, hasNextArgs);
            }
          catch (InvocationTargetException ex)
            {
            throw ex.getTargetException();
            }
          Object entry = null;
          boolean exhausted;
          // exhausted records that hasNext was false; entry stays null in that case.
          if (hasMore)
            {
            Object[] nextArgs = e.d();
            Method nextMethod = e.d(6679917294409843401L, key);
            try
              {
              entry = nextMethod.invoke(entries, nextArgs);
              }
            catch (InvocationTargetException ex)
              {
              throw ex.getTargetException();
              }
            exhausted = false;
            }
          else
            {
            exhausted = true;
            }
          while (true)
            {
            // With a non-negative key the exhausted path returns the fallback instance; for a
            // negative key the loop goes on with that instance as the entry.
            if (exhausted)
              {
              entry = (RemoteDialogs2) e.c(6631258277151050376L, key).get(this);
              if (key >= 0L)
                {
                return (LicenseHandle) entry;
                }
              exhausted = false;
              continue;
              }
            // Each entry must be a BaseSession; any other type raises ClassCastException.
            BaseSession registry = (BaseSession) entry;
            // Starts as nested and is replaced only in the non-nested branch of the guarded block,
            // so when the key is negative or V_19 returns null, a nested search accepts the first
            // entry.
            boolean matched = nested;
            if (key >= 0L && marker != null)
              {
              // Nested search: an entry matches when any of its children has a target equal to the
              // given one; the entry's own element is not checked.
              if (nested)
                {
                Object[] childrenArgs = e.a((char) childHigh, childMiddle, childLow);
                Method childrenMethod = e.d(6658428145759370447L, key);
                Iterable children;
                try
                  {
                  children = (Iterable) childrenMethod.invoke(registry, childrenArgs);
                  }
                catch (InvocationTargetException ex)
                  {
                  throw ex.getTargetException();
                  }
                // The iterator comes straight from Iterable.iterator, while hasNext and next still
                // go through reflected calls.
                Iterator childIterator = children.iterator();
                while (true)
                  {
                  Object[] childHasNextArgs = e.d();
                  Method childHasNextMethod = e.d(6679889828317337638L, key);
                  boolean childMore;
                  try
                    {
                    childMore = (Boolean) childHasNextMethod.invoke(childIterator, childHasNextArgs);
                    }
                  catch (InvocationTargetException ex)
                    {
                    throw ex.getTargetException();
                    }
                  if (!childMore)
                    {
                    break;
                    }
                  Object[] childNextArgs = e.d();
                  Method childNextMethod = e.d(6679917294409843401L, key);
                  Object child;
                  try
                    {
                    child = childNextMethod.invoke(childIterator, childNextArgs);
                    }
                  catch (InvocationTargetException ex)
                    {
                    throw ex.getTargetException();
                    }
                  Binding childHandle = (Binding) child;
                  Object[] targetArgs = e.a(targetKey);
                  Method targetMethod = e.d(6673362467192466895L, key);
                  ActionTarget childTarget;
                  try
                    {
                    childTarget = (ActionTarget) targetMethod.invoke(childHandle, targetArgs);
                    }
                  catch (InvocationTargetException ex)
                    {
                    throw ex.getTargetException();
                    }
                  // target is non-null here, so its own equals decides, with the child's target,
                  // possibly null, as argument.
                  if (target.equals(childTarget))
                    {
                    // A match returns the result read from the owning entry, not from the child,
                    // so every child of one entry leads to the same handle.
                    Object[] resultArgs = e.a(resultKey);
                    Method resultMethod = e.d(6656945871452422022L, key);
                    try
                      {
                      return (LicenseHandle) resultMethod.invoke(registry, resultArgs);
                      }
                    catch (InvocationTargetException ex)
                      {
                      throw ex.getTargetException();
                      }
                    }
                  }
                // No child matched, so the scan moves on; the matched test below is not reached in
                // nested mode.
                continue nextEntry;
                }
              // Non-nested search: compares the target of the entry's element with the given
              // target.
              Object[] elementArgs = e.a(elementKey);
              Method elementMethod = e.d(6658024006341176078L, key);
              Object element;
              try
                {
                element = elementMethod.invoke(registry, elementArgs);
                }
              catch (InvocationTargetException ex)
                {
                throw ex.getTargetException();
                }
              Object[] targetArgs = e.a(targetKey);
              Method targetMethod = e.d(6673362467192466895L, key);
              ActionTarget elementTarget;
              try
                {
                elementTarget = (ActionTarget) targetMethod.invoke(element, targetArgs);
                }
              catch (InvocationTargetException ex)
                {
                throw ex.getTargetException();
                }
              matched = target.equals(elementTarget);
              }
            // The first matching entry wins and later ones are not examined, so the container's
            // order decides between entries with equal targets.
            if (matched)
              {
              Object[] resultArgs = e.a(resultKey);
              Method resultMethod = e.d(6656945871452422022L, key);
              try
                {
                return (LicenseHandle) resultMethod.invoke(registry, resultArgs);
                }
              catch (InvocationTargetException ex)
                {
                throw ex.getTargetException();
                }
              }
            // When V_19 returned null, a non-nested search stops after the first entry without
            // comparing targets and takes the exhausted path.
            if (marker == null)
              {
              exhausted = true;
              continue;
              }
            continue nextEntry;
            }
          }
        }
      catch (IllegalStateException ex)
        {
        // Same exception object is rethrown; the outer catch then passes it on through rethrow$.
        throw a(ex);
        }
      }
    catch (Throwable thrown)
      {
      throw rethrow$(thrown);
      }
    }

  // Formats the message for the given case and throws it.
  private static void V(final int kind)
    {
    // Every lookup below passes the low 32 bits of this constant as the seed, so only the first
    // argument picks the table slot.
    long key = 53930542820726L;
    String[] marker = BaseSession.V_19();
    try
      {
      String format;
      // When V_19 returns non-null, kind 3 gets its own format string, a three-element argument
      // array and IllegalArgumentException; every other kind gets IllegalStateException.
      if (kind == 3)
        {
        format = a(-1361555160 - -27756, -1361555160 - -23526, (int) key);
        }
      else
        {
        format = a(-1361555160 - -27757, -1361555160 - -31748, (int) key);
        }
      int size;
      // With a null V_19 result the array length equals kind itself, so kind also sets the number
      // of format arguments.
      if (marker == null)
        {
        size = kind;
        }
      else if (kind == 3)
        {
        size = 3;
        }
      else
        {
        size = 2;
        }
      Object[] formatArgs = new Object[size];
      // Element 0 is filled only when V_19 returned non-null; otherwise it stays null.
      if (marker != null)
        {
        if (kind == 3)
          {
          formatArgs[0] = a(-1361555160 - -27758, -1361555160 - -(char) -23273, (int) key);
          }
        else
          {
          formatArgs[0] = a(-1361555160 - -27759, 1361555160 - 17221, (int) key);
          }
        // Each kind from 1 to 5 selects its own second argument; any other kind, 0 included, uses
        // the default entry.
        switch (kind)
          {
          case 1:
            formatArgs[1] = a(-1361555160 - -27752, -1361555160 - -20864, (int) key);
            break;
          case 2:
            formatArgs[1] = a(-1361555160 - -27755, 1361555160 - (char) -30952, (int) key);
            break;
          case 3:
            formatArgs[1] = a(-1361555160 - -27754, 1361555160 - 26032, (int) key);
            break;
          case 4:
            formatArgs[1] = a(-1361555160 - -27765, -1361555160 - -30945, (int) key);
            break;
          case 5:
            formatArgs[1] = a(-1361555160 - -27764, 1361555160 - 21592, (int) key);
            break;
          default:
            formatArgs[1] = a(-1361555160 - -27753, -1361555160 - -27946, (int) key);
            break;
          }
        }
      else
        {
        // Each case falls through, so every later value is written as well.
        switch (kind)
          {
          default:
            formatArgs[1] = a(-1361555160 - -27753, -1361555160 - -27946, (int) key);
          case 1:
            formatArgs[1] = a(-1361555160 - -27752, -1361555160 - -20864, (int) key);
          case 2:
            formatArgs[1] = a(-1361555160 - -27755, 1361555160 - (char) -30952, (int) key);
          case 3:
            formatArgs[1] = a(-1361555160 - -27754, 1361555160 - 26032, (int) key);
          case 4:
            formatArgs[1] = a(-1361555160 - -27765, -1361555160 - -30945, (int) key);
          case 5:
            formatArgs[1] = a(-1361555160 - -27764, 1361555160 - 21592, (int) key);
          }
        }
      // A third argument is added only for kind 3, or always when V_19 returned null.
      if (kind == 3 || marker == null)
        {
        formatArgs[2] = a(-1361555160 - -27767, -1361555160 - -32094, (int) key);
        }
      // No locale is passed, so String.format uses the default locale.
      String message = String.format(format, formatArgs);
      RuntimeException error;
      if (kind == 3)
        {
        error = new IllegalArgumentException(message);
        }
      else
        {
        error = new IllegalStateException(message);
        }
      // V never completes normally; this throw is its only exit.
      throw error;
      }
    catch (IllegalStateException ex)
      {
      // Catches the IllegalStateException just thrown and throws the same object again, so callers
      // still receive it.
      throw a(ex);
      }
    }

  /**
   * Returns its argument unchanged, so throw a(ex) rethrows the caught exception itself without
   * wrapping it.
   */
  private static IllegalStateException a(final IllegalStateException exception)
    {
    return exception;
    }

  // Decodes the table entry selected by id and seed once and caches it in b.
  private static String a(final int id, final int salt, final int seed)
    {
    // Only id and seed pick the slot, while salt affects just the keys below; the low 16 bits of
    // the XOR must name one of the eleven slots or the array access fails.
    int slot = (id ^ seed ^ 0x50e3) & 0xffff;
    // A filled slot is returned at once, so each entry is transformed only once and later calls
    // share the interned string.
    if (b[slot] == null)
      {
      char[] chars = a[slot].toCharArray();
      int offset;
      // The low byte of the entry's first character picks an offset from this table, one case per
      // byte value, with 255 falling to the default branch.
      switch (chars[0] & 0xff)
        {
        case 0:
          offset = 132;
          break;
        case 1:
          offset = 65;
          break;
        case 2:
          offset = 137;
          break;
        case 3:
          offset = 131;
          break;
        case 4:
          offset = 6;
          break;
        case 5:
          offset = 32;
          break;
        case 6:
          offset = 121;
          break;
        case 7:
          offset = 172;
          break;
        case 8:
          offset = 29;
          break;
        case 9:
          offset = 88;
          break;
        case 10:
          offset = 4;
          break;
        case 11:
          offset = 15;
          break;
        case 12:
          offset = 101;
          break;
        case 13:
          offset = 11;
          break;
        case 14:
          offset = 107;
          break;
        case 15:
          offset = 166;
          break;
        case 16:
          offset = 190;
          break;
        case 17:
          offset = 123;
          break;
        case 18:
          offset = 213;
          break;
        case 19:
          offset = 102;
          break;
        case 20:
          offset = 57;
          break;
        case 21:
          offset = 183;
          break;
        case 22:
          offset = 119;
          break;
        case 23:
          offset = 233;
          break;
        case 24:
          offset = 19;
          break;
        case 25:
          offset = 147;
          break;
        case 26:
          offset = 145;
          break;
        case 27:
          offset = 200;
          break;
        case 28:
          offset = 3;
          break;
        case 29:
          offset = 227;
          break;
        case 30:
          offset = 82;
          break;
        case 31:
          offset = 159;
          break;
        case 32:
          offset = 63;
          break;
        case 33:
          offset = 104;
          break;
        case 34:
          offset = 240;
          break;
        case 35:
          offset = 112;
          break;
        case 36:
          offset = 36;
          break;
        case 37:
          offset = 35;
          break;
        case 38:
          offset = 95;
          break;
        case 39:
          offset = 186;
          break;
        case 40:
          offset = 43;
          break;
        case 41:
          offset = 116;
          break;
        case 42:
          offset = 238;
          break;
        case 43:
          offset = 176;
          break;
        case 44:
          offset = 209;
          break;
        case 45:
          offset = 231;
          break;
        case 46:
          offset = 169;
          break;
        case 47:
          offset = 90;
          break;
        case 48:
          offset = 73;
          break;
        case 49:
          offset = 12;
          break;
        case 50:
          offset = 80;
          break;
        case 51:
          offset = 171;
          break;
        case 52:
          offset = 125;
          break;
        case 53:
          offset = 24;
          break;
        case 54:
          offset = 248;
          break;
        case 55:
          offset = 39;
          break;
        case 56:
          offset = 197;
          break;
        case 57:
          offset = 214;
          break;
        case 58:
          offset = 85;
          break;
        case 59:
          offset = 58;
          break;
        case 60:
          offset = 16;
          break;
        case 61:
          offset = 148;
          break;
        case 62:
          offset = 110;
          break;
        case 63:
          offset = 175;
          break;
        case 64:
          offset = 69;
          break;
        case 65:
          offset = 7;
          break;
        case 66:
          offset = 185;
          break;
        case 67:
          offset = 141;
          break;
        case 68:
          offset = 61;
          break;
        case 69:
          offset = 30;
          break;
        case 70:
          offset = 192;
          break;
        case 71:
          offset = 33;
          break;
        case 72:
          offset = 67;
          break;
        case 73:
          offset = 14;
          break;
        case 74:
          offset = 129;
          break;
        case 75:
          offset = 130;
          break;
        case 76:
          offset = 139;
          break;
        case 77:
          offset = 53;
          break;
        case 78:
          offset = 203;
          break;
        case 79:
          offset = 201;
          break;
        case 80:
          offset = 113;
          break;
        case 81:
          offset = 135;
          break;
        case 82:
          offset = 188;
          break;
        case 83:
          offset = 224;
          break;
        case 84:
          offset = 136;
          break;
        case 85:
          offset = 106;
          break;
        case 86:
          offset = 111;
          break;
        case 87:
          offset = 173;
          break;
        case 88:
          offset = 54;
          break;
        case 89:
          offset = 217;
          break;
        case 90:
          offset = 237;
          break;
        case 91:
          offset = 124;
          break;
        case 92:
          offset = 149;
          break;
        case 93:
          offset = 189;
          break;
        case 94:
          offset = 120;
          break;
        case 95:
          offset = 246;
          break;
        case 96:
          offset = 194;
          break;
        case 97:
          offset = 216;
          break;
        case 98:
          offset = 245;
          break;
        case 99:
          offset = 150;
          break;
        case 100:
          offset = 226;
          break;
        case 101:
          offset = 222;
          break;
        case 102:
          offset = 70;
          break;
        case 103:
          offset = 92;
          break;
        case 104:
          offset = 146;
          break;
        case 105:
          offset = 179;
          break;
        case 106:
          offset = 152;
          break;
        case 107:
          offset = 78;
          break;
        case 108:
          offset = 94;
          break;
        case 109:
          offset = 199;
          break;
        case 110:
          offset = 138;
          break;
        case 111:
          offset = 215;
          break;
        case 112:
          offset = 127;
          break;
        case 113:
          offset = 51;
          break;
        case 114:
          offset = 98;
          break;
        case 115:
          offset = 212;
          break;
        case 116:
          offset = 241;
          break;
        case 117:
          offset = 109;
          break;
        case 118:
          offset = 103;
          break;
        case 119:
          offset = 100;
          break;
        case 120:
          offset = 254;
          break;
        case 121:
          offset = 184;
          break;
        case 122:
          offset = 202;
          break;
        case 123:
          offset = 195;
          break;
        case 124:
          offset = 118;
          break;
        case 125:
          offset = 250;
          break;
        case 126:
          offset = 37;
          break;
        case 127:
          offset = 158;
          break;
        case 128:
          offset = 161;
          break;
        case 129:
          offset = 79;
          break;
        case 130:
          offset = 2;
          break;
        case 131:
          offset = 232;
          break;
        case 132:
          offset = 205;
          break;
        case 133:
          offset = 178;
          break;
        case 134:
          offset = 198;
          break;
        case 135:
          offset = 187;
          break;
        case 136:
          offset = 9;
          break;
        case 137:
          offset = 10;
          break;
        case 138:
          offset = 163;
          break;
        case 139:
          offset = 235;
          break;
        case 140:
          offset = 154;
          break;
        case 141:
          offset = 206;
          break;
        case 142:
          offset = 62;
          break;
        case 143:
          offset = 134;
          break;
        case 144:
          offset = 242;
          break;
        case 145:
          offset = 115;
          break;
        case 146:
          offset = 99;
          break;
        case 147:
          offset = 89;
          break;
        case 148:
          offset = 91;
          break;
        case 149:
          offset = 34;
          break;
        case 150:
          offset = 168;
          break;
        case 151:
          offset = 193;
          break;
        case 152:
          offset = 52;
          break;
        case 153:
          offset = 42;
          break;
        case 154:
          offset = 23;
          break;
        case 155:
          offset = 225;
          break;
        case 156:
          offset = 221;
          break;
        case 157:
          offset = 251;
          break;
        case 158:
          offset = 164;
          break;
        case 159:
          offset = 253;
          break;
        case 160:
          offset = 133;
          break;
        case 161:
          offset = 126;
          break;
        case 162:
          offset = 170;
          break;
        case 163:
          offset = 22;
          break;
        case 164:
          offset = 223;
          break;
        case 165:
          offset = 28;
          break;
        case 166:
          offset = 151;
          break;
        case 167:
          offset = 162;
          break;
        case 168:
          offset = 211;
          break;
        case 169:
          offset = 18;
          break;
        case 170:
          offset = 143;
          break;
        case 171:
          offset = 229;
          break;
        case 172:
          offset = 56;
          break;
        case 173:
          offset = 48;
          break;
        case 174:
          offset = 81;
          break;
        case 175:
          offset = 76;
          break;
        case 176:
          offset = 75;
          break;
        case 177:
          offset = 31;
          break;
        case 178:
          offset = 38;
          break;
        case 179:
          offset = 84;
          break;
        case 180:
          offset = 1;
          break;
        case 181:
          offset = 182;
          break;
        case 182:
          offset = 20;
          break;
        case 183:
          offset = 247;
          break;
        case 184:
          offset = 26;
          break;
        case 185:
          offset = 117;
          break;
        case 186:
          offset = 167;
          break;
        case 187:
          offset = 64;
          break;
        case 188:
          offset = 244;
          break;
        case 189:
          offset = 165;
          break;
        case 190:
          offset = 208;
          break;
        case 191:
          offset = 47;
          break;
        case 192:
          offset = 71;
          break;
        case 193:
          offset = 0;
          break;
        case 194:
          offset = 160;
          break;
        case 195:
          offset = 128;
          break;
        case 196:
          offset = 13;
          break;
        case 197:
          offset = 49;
          break;
        case 198:
          offset = 86;
          break;
        case 199:
          offset = 218;
          break;
        case 200:
          offset = 72;
          break;
        case 201:
          offset = 144;
          break;
        case 202:
          offset = 25;
          break;
        case 203:
          offset = 68;
          break;
        case 204:
          offset = 105;
          break;
        case 205:
          offset = 140;
          break;
        case 206:
          offset = 236;
          break;
        case 207:
          offset = 59;
          break;
        case 208:
          offset = 5;
          break;
        case 209:
          offset = 181;
          break;
        case 210:
          offset = 41;
          break;
        case 211:
          offset = 204;
          break;
        case 212:
          offset = 174;
          break;
        case 213:
          offset = 207;
          break;
        case 214:
          offset = 40;
          break;
        case 215:
          offset = 44;
          break;
        case 216:
          offset = 66;
          break;
        case 217:
          offset = 243;
          break;
        case 218:
          offset = 93;
          break;
        case 219:
          offset = 60;
          break;
        case 220:
          offset = 249;
          break;
        case 221:
          offset = 219;
          break;
        case 222:
          offset = 155;
          break;
        case 223:
          offset = 8;
          break;
        case 224:
          offset = 196;
          break;
        case 225:
          offset = 83;
          break;
        case 226:
          offset = 157;
          break;
        case 227:
          offset = 55;
          break;
        case 228:
          offset = 153;
          break;
        case 229:
          offset = 180;
          break;
        case 230:
          offset = 21;
          break;
        case 231:
          offset = 77;
          break;
        case 232:
          offset = 114;
          break;
        case 233:
          offset = 239;
          break;
        case 234:
          offset = 17;
          break;
        case 235:
          offset = 27;
          break;
        case 236:
          offset = 177;
          break;
        case 237:
          offset = 45;
          break;
        case 238:
          offset = 74;
          break;
        case 239:
          offset = 252;
          break;
        case 240:
          offset = 108;
          break;
        case 241:
          offset = 96;
          break;
        case 242:
          offset = 97;
          break;
        case 243:
          offset = 87;
          break;
        case 244:
          offset = 230;
          break;
        case 245:
          offset = 210;
          break;
        case 246:
          offset = 122;
          break;
        case 247:
          offset = 46;
          break;
        case 248:
          offset = 255;
          break;
        case 249:
          offset = 234;
          break;
        case 250:
          offset = 220;
          break;
        case 251:
          offset = 50;
          break;
        case 252:
          offset = 142;
          break;
        case 253:
          offset = 156;
          break;
        case 254:
          offset = 191;
          break;
        default:
          offset = 228;
          break;
        }
      int mixed;
      // evenKey is the low byte of salt ^ seed minus the offset, wrapped into 0–255: with offset
      // 132 and a low byte of 16, 16 − 132 = −116 becomes 140.
      int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
      if (evenKey < 0)
        {
        evenKey += 256;
        }
      // Masking to 16 bits and shifting right by 8 keeps bits 8–15 of salt ^ seed, so both keys
      // come from the same 16 bits and the same offset.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0)
        {
        oddKey += 256;
        }
      // Even positions use evenKey and odd ones oddKey; the first character is transformed too,
      // even though its raw value chose the offset.
      for (int pos = 0; pos < chars.length; pos++)
        {
        char current = chars[pos];
        if (pos % 2 == 0)
          {
          chars[pos] = (char) (current ^ evenKey);
          // The key is rotated right by three within eight bits and mixed with the character just
          // produced, so each output depends on earlier ones of the same parity: key 8 rotates to
          // 1 and key 1 to 32 before the XOR, and only the low byte survives the mask.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
          }
        else
          {
          chars[pos] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
          }
        }
      // Interning makes repeated results share one String instance.
      b[slot] = new String(chars).intern();
      }
    return b[slot];
    }

  /**
   * Throws any Throwable without a throws clause at call sites: there T is inferred as an
   * unchecked type and the cast to T is unchecked, so nothing is tested at run time. The
   * RuntimeException return type lets callers write throw rethrow$(x), although the method never
   * returns.
   */
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T
    {
    throw (T) thrown;
    }
  }
