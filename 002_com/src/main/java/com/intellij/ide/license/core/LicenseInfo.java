/*
 * Builds a read-only license record from a SessionContext and serves it through the LicenseChecker
 * interface. The constructor derives one key per value by XOR-ing the caller's ID with a constant.
 * It resolves methods through ReflectionAccess with those keys and invokes them on the session. It
 * stores the results in final fields: settings, an expiry date and its text, a trial flag, a
 * vendor check, a day count and an EncodedAssetStore snapshot. The accessors read those fields
 * back through ReflectionAccess with the ID each caller passes. createFilter returns a validator
 * that sorts an action by type and either returns a boolean or throws. Strings come from
 * decodeString, which decodes a static table lazily, and every failure leaves through
 * rethrowUnchecked.
 */
package com.intellij.ide.license.core;

import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.StringParser;
import com.intellij.ide.remote.FlagHolder;
import com.intellij.ide.remote.MarkerException;
import com.intellij.ide.remote.DateRecord2;
import com.intellij.ide.remote.ValidationException;
import com.intellij.ide.remote.TicketSession;
import com.intellij.ide.remote.EncodedAssetStore;
import com.intellij.ide.remote.StringWrapper;
import com.intellij.ide.remote.Cursor2;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.ide.license.LicenseChecker;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.license.SessionContext;
import com.intellij.ide.license.ValueValidator;
import com.intellij.ide.plugins.PluginManagerCore;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every instance field is final and assigned only in the constructor, so an instance never changes
 * once built, and the accessors simply read those fields back.
 */
public final class LicenseInfo implements LicenseChecker {

  /**
   * Text form of the date the session returned, formatted with a US locale; empty when the session
   * returned no date, even if expiryDate was filled in.
   */
  private final String expiryText;
  private final ActionTarget settings;
  private final TicketSession snapshot;
  /**
   * Usually the session's date, but when StateFlag is clear and the session returned null it holds
   * the time of construction instead, so on that path it is never null.
   */
  private final Date expiryDate;
  /**
   * The session's stored count, replaced by zero or by a computed fallback depending on StateFlag,
   * the sign of ID and whether the stored count is zero.
   */
  private final int daysLeft;
  private final boolean trial;
  /**
   * Result of PluginManagerCore.isDevelopedByJetBrains applied to the vendor string the session
   * reports.
   */
  private final boolean developedByJetBrains;
  /**
   * Every derived key and every ReflectionAccess lookup below takes ID, so the whole construction
   * depends on it. Any Throwable, checked or not, leaves through rethrowUnchecked, although the
   * constructor declares no throws clause.
   */
  public LicenseInfo(@NotNull SessionContext session, @Nullable String verifyServiceURL, @NotNull long ID, @NotNull File licenseFolder) {
    try {
      // Each key is ID XOR a distinct constant. Because XOR only flips fixed bits, one ID gives
      // each lookup its own key while all keys stay tied to that same ID.
      long sourceKey = ID ^ 0x33f8e547cfbaL;
      long optionKey = ID ^ 0x326785d16f9bL;
      long settingsKey = ID ^ 0x7ac7e380114cL;
      long dateKey = ID ^ 0x5e8adc2d675fL;
      long trialKey = ID ^ 0x1ba2c459b557L;
      long vendorKey = ID ^ 0x6fa38c0d1425L;
      // Splits the 64-bit key into its top 16 bits, middle 32 bits and low 16 bits. For example,
      // key 0x0001000000020003 gives high 1, middle 2 and low 3: the left shift drops the top bits
      // before the unsigned right shift.
      int vendorHigh = (int)(vendorKey >>> 48);
      int vendorMiddle = (int)(vendorKey << 16 >>> 32);
      int vendorLow = (int)(vendorKey << 48 >>> 48);
      long daysKey = ID ^ 0x2b685f70c0cL;
      long daysFallbackKey = ID ^ 0x654366d83bc2L;
      long nameKey = ID ^ 0x5d4dfdc11224L;
      int nameHigh = (int)(nameKey >>> 48);
      int nameMiddle = (int)(nameKey << 16 >>> 32);
      int nameLow = (int)(nameKey << 48 >>> 48);
      long snapshotKey = ID ^ 0x28cdc58e2465L;
      // StateFlag is read once and reduced to 0 or 1, so every later branch in the constructor
      // sees the same value.
      int flag = StateFlag.isSet() ? 1 : 0;
      // The null checks run before any reflective call. reflectiveThreat gets index 0 for the
      // session and 1 for the folder; it never returns normally, so construction stops there.
      if (session == null) {
        reflectiveThreat(0);
      }
      if (licenseFolder == null) {
        reflectiveThreat(1);
      }
      Object[] sourceArgs = ReflectionAccess.arguments(sourceKey);
      // The method is resolved from a fixed constant together with ID, then invoked on the session
      // with arguments built from sourceKey.
      Method sourceMethod = ReflectionAccess.method(-7144767526966278854L, ID);
      Object settingsSource;
      try {
        settingsSource = sourceMethod.invoke(session, sourceArgs);
      }
      catch (InvocationTargetException ex) {
        // Unwrapping InvocationTargetException makes the session's own exception propagate instead
        // of the reflective wrapper. Every reflective call in this class repeats the pattern.
        throw ex.getTargetException();
      }
      Object[] optionArgs = ReflectionAccess.arguments(optionKey);
      Method optionMethod = ReflectionAccess.method(-7403517031734160521L, ID);
      Object settingsOption;
      try {
        settingsOption = optionMethod.invoke(session, optionArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The two session results from the previous calls, plus settingsKey, become the arguments of
      // a static method, so those calls must come first.
      Object[] settingsArgs = ReflectionAccess.arguments(settingsSource, settingsKey, settingsOption);
      Method settingsMethod = ReflectionAccess.method(-6943186072296399497L, ID);
      ActionTarget settingsValue;
      try {
        // The receiver is null, which means the resolved method is invoked statically; its result
        // is cast to ActionTarget.
        settingsValue = (ActionTarget)settingsMethod.invoke(null, settingsArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.settings = settingsValue;
      Object[] dateArgs = ReflectionAccess.arguments(dateKey);
      Method dateMethod = ReflectionAccess.method(-7403427162415649092L, ID);
      Date confirmedDate;
      try {
        confirmedDate = (Date)dateMethod.invoke(session, dateArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // effectiveDate starts as confirmedDate, so the conditional only matters when it is null.
      // With StateFlag clear, a null date becomes the current time; with StateFlag set, null is
      // kept.
      Date effectiveDate = confirmedDate;
      if (flag == 0) {
        effectiveDate = effectiveDate != null ? confirmedDate : new Date();
      }
      this.expiryDate = effectiveDate;
      try {
        // Formats confirmedDate rather than effectiveDate, so a substituted current time never
        // appears in the text. A new SimpleDateFormat is built on each call, and the format
        // pattern comes from decodeString.
        this.expiryText = confirmedDate != null ? new SimpleDateFormat(decodeString(-165672480 - 15407, 165672480 + 22999,
                                                                                    (int)ID), Locale.US).format(confirmedDate)
        : "";
      }
      catch (Throwable formatError) {
        // unwrap returns its argument unchanged, so the original formatting error is thrown and
        // then passed on by the outer catch.
        throw unwrap(formatError);
      }
      Object[] trialArgs = ReflectionAccess.arguments(trialKey);
      Method trialMethod = ReflectionAccess.method(-7144159609321198617L, ID);
      boolean trialValue;
      try {
        // The reflective result is cast to Boolean and unboxed. A null result would raise
        // NullPointerException, which the outer catch rethrows.
        trialValue = (Boolean)trialMethod.invoke(session, trialArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.trial = trialValue;
      // The three pieces of vendorKey are passed with the high part narrowed to char, in the same
      // shape as the name lookups further down.
      Object[] vendorArgs = ReflectionAccess.arguments((char)vendorHigh, vendorMiddle, vendorLow);
      Method vendorMethod = ReflectionAccess.method(-7396830426941817731L, ID);
      String vendor;
      try {
        vendor = (String)vendorMethod.invoke(session, vendorArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.developedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(vendor);
      Object[] daysArgs = ReflectionAccess.arguments(daysKey);
      Method daysMethod = ReflectionAccess.method(-7403363922417080497L, ID);
      int days;
      try {
        // Unboxed the same way as the trial flag, so a null Integer here fails construction.
        days = (Integer)daysMethod.invoke(session, daysArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      int daysValue = days;
      // Three outcomes. StateFlag set with a non-negative ID forces 0. StateFlag clear with a
      // negative ID or a zero count computes a fallback. Anything else keeps the stored count. For
      // example, flag clear, ID 5 and days 12 keeps 12; flag clear, ID 5 and days 0 computes; flag
      // set and ID -1 keeps days.
      if (flag != 0 && ID >= 0L) {
        // this path leaves the count at its default value
        daysValue = 0;
      }
      else if (flag == 0 && (ID < 0L || days == 0)) {
        // no stored count: compute it from the expiry date, keeping the stored value on failure
        try {
          // Reads a field of this instance reflectively while construction is still under way. A
          // final field read before its assignment yields its default value, so this step must
          // stay after the assignments above.
          Object[] fallbackArgs = ReflectionAccess.arguments(daysFallbackKey, ReflectionAccess.field(-7403911931461011636L, ID).get(this));
          Method fallbackMethod = ReflectionAccess.method(-7148870439327389782L, ID);
          try {
            // Invoked statically with daysFallbackKey and the field value just read; its Integer
            // result replaces the stored count only if no step throws.
            daysValue = (Integer)fallbackMethod.invoke(null, fallbackArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        catch (Throwable ignored) {
        }
      }
      // All seven fields other than settings and expiryDate are assigned from here on; daysLeft
      // must be set before the reflective reads below if any of them target it.
      this.daysLeft = daysValue;
      // Reads a field of this instance reflectively, then asks it for a name using the three
      // pieces of nameKey. This has to follow the settings assignment, which comes earlier.
      Object settingsField = ReflectionAccess.field(-7403128182499610083L, ID).get(this);
      Object[] nameArgs = ReflectionAccess.arguments((char)nameHigh, nameMiddle, nameLow);
      Method nameMethod = ReflectionAccess.method(-7203688356498786435L, ID);
      String name;
      try {
        name = (String)nameMethod.invoke(settingsField, nameArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The file name is a decoded prefix, the name, then a decoded suffix, placed inside
      // licenseFolder. Taking the absolute path keeps later file access independent of the working
      // directory.
      String absolutePath = new File(licenseFolder,
                                     decodeString(-165672480 - 15408, 165672480 + 28496, (int)ID) + name
                                     + decodeString(-165672480 - 15405, -165672480 - 2772, (int)ID)).getAbsolutePath();
      // The snapshot receives one field of this instance cast to ActionTarget, a second field read
      // twice as a Date, snapshotKey, the possibly null verifyServiceURL and the same absolute
      // path twice.
      this.snapshot = new EncodedAssetStore(
        (ActionTarget)ReflectionAccess.field(-7403128182499610083L, ID).get(this),
        (Date)ReflectionAccess.field(-7403911931461011636L, ID).get(this),
        (Date)ReflectionAccess.field(-7403911931461011636L, ID).get(this),
        snapshotKey, verifyServiceURL, absolutePath, absolutePath);
    }
    catch (Throwable thrown) {
      // rethrowUnchecked throws the caught Throwable itself, so callers see the original exception
      // type, including checked ones.
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  public boolean isDevelopedByJetBrains(long ID) {
    try {
      return ReflectionAccess.field(-2305845999974145469L, ID).getBoolean(this);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  public boolean isTrial(long ID) {
    try {
      return ReflectionAccess.field(1018375964264722552L, ID).getBoolean(this);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  public com.intellij.cache.Component2 createEntry(long ID, String userName) {
    // The name is fetched through the same high, middle and low split used in the constructor, but
    // from a key based on this method's own constant.
    long nameKey = ID ^ 0x574f60aabd06L;
    int nameHigh = (int)(nameKey >>> 48);
    int nameMiddle = (int)(nameKey << 16 >>> 32);
    int nameLow = (int)(nameKey << 48 >>> 48);
    long entryKey = ID ^ 0x44ef98a754d5L;
    try {
      Object settingsField = ReflectionAccess.field(3918347346152709439L, ID).get(this);
      Object[] nameArgs = ReflectionAccess.arguments((char)nameHigh, nameMiddle, nameLow);
      Method nameMethod = ReflectionAccess.method(3685441591321696351L, ID);
      String name;
      try {
        name = (String)nameMethod.invoke(settingsField, nameArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The same date field is read twice and passed as both date arguments, together with
      // entryKey, the caller's userName and the looked-up name.
      return new com.intellij.ide.remote.LicenseInfo(entryKey, userName, name,
                                                             (Date)ReflectionAccess.field(3918711470318606446L, ID).get(this),
                                                             (Date)ReflectionAccess.field(3918711470318606446L, ID).get(this));
    }
    catch (Throwable ignored) {
      return null;
    }
  }
  @Override
  public BoolMarker createDescriptor(String customerName, long identifier, String price, String issuedBy, int commercial, String productCodes, long importedFrom, String orProductCodes, String priceList) {
    return new BoolMarker(importedFrom ^ 0x282fce99fc19L, customerName, identifier, price, issuedBy, commercial, productCodes, orProductCodes, priceList);
  }
  @Override
  public ValueValidator createFilter() {
    return (action) -> {
      try {
        // mask is a fixed constant rather than a caller's ID, so every key in the validator comes
        // from it and its lookups do not depend on any ID passed elsewhere.
        long mask = 10854760038694L;
        long stateKey = mask ^ 0x7c1b37964c98L;
        int stateHigh = (int)(stateKey >>> 48);
        int stateMiddle = (int)(stateKey << 16 >>> 32);
        int stateLow = (int)(stateKey << 48 >>> 48);
        long holderKey = mask ^ 0x30902065d235L;
        int holderHigh = (int)(holderKey >>> 48);
        int holderMiddle = (int)(holderKey << 16 >>> 32);
        int holderLow = (int)(holderKey << 48 >>> 48);
        long textKey = mask ^ 0x741d59c34e71L;
        int textHigh = (int)(textKey >>> 48);
        int textMiddle = (int)(textKey << 16 >>> 32);
        int textLow = (int)(textKey << 48 >>> 48);
        long checkKey = mask ^ 0x6b16632a75d7L;
        long dateKey = mask ^ 0x1102aa691a7dL;
        int dateHigh = (int)(dateKey >>> 48);
        int dateMiddle = (int)(dateKey << 16 >>> 32);
        int dateLow = (int)(dateKey << 48 >>> 48);
        long dateErrorKey = mask ^ 0x49b2ee2494ecL;
        long enabledKey = mask ^ 0x1f768f3c00d9L;
        long codeKey = mask ^ 0x22c70668ca09L;
        int codeHigh = (int)(codeKey >>> 48);
        int codeMiddle = (int)(codeKey << 16 >>> 32);
        int codeLow = (int)(codeKey << 48 >>> 48);
        long parsedKey = mask ^ 0x4586ea25de77L;
        long referenceKey = mask ^ 0x762a826a8755L;
        long expectedKey = mask ^ 0x7bd45b1166d1L;
        // With StateFlag set the validator only checks the type: FlagHolder instances are accepted
        // and everything else is rejected, without any further calls.
        boolean flag = StateFlag.isSet();
        if (flag) {
          return action instanceof FlagHolder;
        }
        // The order of the instanceof tests matters. An action that matches more than one type
        // takes the first branch: FlagHolder, then ActionHolder, then BoolMarker.
        if (action instanceof FlagHolder) {
          Object[] stateArgs = ReflectionAccess.arguments((char)stateHigh, stateMiddle, stateLow);
          Method stateMethod = ReflectionAccess.method(-4585537813617894877L, mask);
          boolean state;
          try {
            state = (Boolean)stateMethod.invoke(action, stateArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // A false state returns true. A true state ends in MarkerException, so this branch never
          // returns false.
          if (!state) {
            return true;
          }
          throw new MarkerException();
        }
        if (action instanceof ActionHolder) {
          ActionHolder holder = (ActionHolder)action;
          Object[] holderArgs = ReflectionAccess.arguments((char)holderHigh, holderMiddle, holderLow);
          Method holderMethod = ReflectionAccess.method(-4585724674994367352L, mask);
          Object holderValue;
          try {
            holderValue = holderMethod.invoke(holder, holderArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // The settings field's text is wrapped in a StringWrapper and checked against the
          // holder's value. Any result other than Boolean.TRUE, including null, ends in
          // ValidationException.
          Object settingsField = ReflectionAccess.field(-4244669635897643448L, mask).get(this);
          Object[] textArgs = ReflectionAccess.arguments((char)textHigh, textMiddle, textLow);
          Method textMethod = ReflectionAccess.method(-4588478850336822488L, mask);
          String text;
          try {
            text = (String)textMethod.invoke(settingsField, textArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] checkArgs = ReflectionAccess.arguments(checkKey, new StringWrapper(text));
          Method checkMethod = ReflectionAccess.method(-4585667259172283188L, mask);
          Object checkResult;
          try {
            checkResult = checkMethod.invoke(holderValue, checkArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!Boolean.TRUE.equals(checkResult)) {
            throw new ValidationException(decodeString(1377676770 - 7163, 1377676770 + 8165, (int)mask));
          }
          // The same state lookup as the FlagHolder branch; false returns true right after the
          // first check passes.
          Object[] stateArgs = ReflectionAccess.arguments((char)stateHigh, stateMiddle, stateLow);
          Method stateMethod = ReflectionAccess.method(-4585537813617894877L, mask);
          boolean state;
          try {
            state = (Boolean)stateMethod.invoke(action, stateArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!state) {
            return true;
          }
          // The holder's value is read again instead of reusing holderValue, so the second check
          // sees whatever the holder returns at this point.
          holderArgs = ReflectionAccess.arguments((char)holderHigh, holderMiddle, holderLow);
          holderMethod = ReflectionAccess.method(-4585724674994367352L, mask);
          try {
            holderValue = holderMethod.invoke(holder, holderArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // This time the check uses a fresh Cursor2; a TRUE result throws MarkerException.
          checkArgs = ReflectionAccess.arguments(checkKey, new Cursor2());
          checkMethod = ReflectionAccess.method(-4585667259172283188L, mask);
          try {
            checkResult = checkMethod.invoke(holderValue, checkArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (Boolean.TRUE.equals(checkResult)) {
            throw new MarkerException();
          }
          // Reaching here means both checks failed to settle the action, so the action's date is
          // fetched and carried out in a DateRecord2. The ActionHolder branch therefore returns
          // only true or throws.
          Object[] dateArgs = ReflectionAccess.arguments((char)dateHigh, dateMiddle, dateLow);
          Method dateMethod = ReflectionAccess.method(-4383461423660885019L, mask);
          Date date;
          try {
            date = (Date)dateMethod.invoke(action, dateArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          throw new DateRecord2(dateErrorKey, date);
        }
        // Any other type is rejected with false, and so is a BoolMarker whose enabled lookup
        // returns false.
        if (!(action instanceof BoolMarker)) {
          return false;
        }
        BoolMarker marker = (BoolMarker)action;
        Object[] enabledArgs = ReflectionAccess.arguments(enabledKey);
        Method enabledMethod = ReflectionAccess.method(-4560462895736260155L, mask);
        boolean enabled;
        try {
          enabled = (Boolean)enabledMethod.invoke(marker, enabledArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!enabled) {
          return false;
        }
        Object[] codeArgs = ReflectionAccess.arguments((char)codeHigh, codeMiddle, codeLow);
        Method codeMethod = ReflectionAccess.method(-4551676880821802572L, mask);
        String code;
        try {
          code = (String)codeMethod.invoke(marker, codeArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // The marker's code string is parsed. A null parse result skips the comparison and goes
        // straight to ValidationException.
        StringParser parser = new StringParser(code);
        Object[] parsedArgs = ReflectionAccess.arguments(parsedKey);
        Method parsedMethod = ReflectionAccess.method(-4399377801133519920L, mask);
        String parsed;
        try {
          parsed = (String)parsedMethod.invoke(parser, parsedArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (parsed != null) {
          // The reference comes from a method invoked on this, and its text goes through the same
          // text lookup as in the ActionHolder branch.
          Object[] referenceArgs = ReflectionAccess.arguments(referenceKey);
          Method referenceMethod = ReflectionAccess.method(-4245721492072399811L, mask);
          Object reference;
          try {
            reference = referenceMethod.invoke(this, referenceArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] textArgs = ReflectionAccess.arguments((char)textHigh, textMiddle, textLow);
          Method textMethod = ReflectionAccess.method(-4588478850336822488L, mask);
          Object referenceText;
          try {
            referenceText = textMethod.invoke(reference, textArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // The expected value is computed statically from expectedKey and the reference text,
          // then compared with the parsed code.
          Object[] expectedArgs = ReflectionAccess.arguments(expectedKey, referenceText);
          Method expectedMethod = ReflectionAccess.method(-4379949939222972284L, mask);
          String expected;
          try {
            expected = (String)expectedMethod.invoke(null, expectedArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // A match returns false. The BoolMarker branch therefore returns false for disabled or
          // matching markers and throws for everything else.
          if (parsed.equals(expected)) {
            return false;
          }
        }
        // Reached when the parse result was null or differed from the expected value.
        throw new ValidationException(decodeString(1377676770 - 7170, -1377676770 - 3366, (int)mask));
      }
      catch (Throwable thrown) {
        // Exceptions keep their own types, so callers can tell MarkerException,
        // ValidationException and DateRecord2 apart.
        throw rethrowUnchecked(thrown);
      }
    };
  }
  @Override
  public TicketSession getSnapshot(long ID) {
    try {
      // The field read is cast to TicketSession; a field of another type would raise
      // ClassCastException, which is rethrown unchanged.
      return (TicketSession)ReflectionAccess.field(3548879638530302197L, ID).get(this);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  public int getDaysLeft(long ID) {
    try {
      // Reads an int field through ReflectionAccess; there is no null check because a primitive
      // cannot be null.
      return ReflectionAccess.field(860224075813974330L, ID).getInt(this);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  @NotNull
  public ActionTarget getSettings(long ID) {
    try {
      try {
        // With a non-negative ID, a null value triggers a statically resolved call with argument
        // 2. With a negative ID, the value is returned without that call, even when it is null.
        ActionTarget value = (ActionTarget)ReflectionAccess.field(4774538388164684061L, ID).get(this);
        if (ID >= 0L && value == null) {
          Object[] reportArgs = ReflectionAccess.arguments(2);
          Method reportMethod = ReflectionAccess.method(4773842019666440562L, ID);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException argumentError) {
        // IllegalArgumentException passes through unwrap, which changes nothing, and then reaches
        // the outer catch like any other Throwable.
        throw unwrap(argumentError);
      }
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  @NotNull
  public Date getExpiryDate(long ID) {
    try {
      try {
        Date value = (Date)ReflectionAccess.field(-4864430995061255566L, ID).get(this);
        // Same guard as getSettings, using argument 3 and its own lookup constants.
        if (ID >= 0L && value == null) {
          Object[] reportArgs = ReflectionAccess.arguments(3);
          Method reportMethod = ReflectionAccess.method(-4864358295468388532L, ID);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException argumentError) {
        throw unwrap(argumentError);
      }
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  // reports a null argument (0, 1) or a null result (2, 3)
  private static void reflectiveThreat(int argumentIndex) {
    // The seed is fixed, so each decodeString call here always selects the same table slot for a
    // given selector.
    long seed = 128358261016711L;
    boolean flag = StateFlag.isSet();
    String format;
    // Indices 2 and 3 share one format and all other indices share another, which matches the
    // split into null-result and null-argument messages.
    switch (argumentIndex) {
      case 2:
      case 3:
        format = decodeString(-1131658380 - -(char) -11057, 1131658380 - (char) -15856, (int)seed);
        break;
      default:
        format = decodeString(-1131658380 - -(char) -11060, 1131658380 - (char) -8089, (int)seed);
        break;
    }
    // With StateFlag clear, the array holds 2 entries for indices 2 and 3 and 3 entries otherwise.
    // For example, index 1 gets args[0] from case 1, args[1] from the default case and args[2]
    // below. Index 3 gets args[0] and args[1] only.
    int argumentCount;
    if (flag) {
      argumentCount = argumentIndex;
    }
    else {
      switch (argumentIndex) {
        case 2:
        case 3:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
          break;
      }
    }
    Object[] args = new Object[argumentCount];
    if (!flag) {
      switch (argumentIndex) {
        case 1:
          args[0] = decodeString(-1131658380 - -(char) -11047, -1131658380 - -(char) -6808, (int)seed);
          break;
        case 2:
        case 3:
          args[0] = decodeString(-1131658380 - -(char) -11048, 1131658380 - (char) -7047, (int)seed);
          break;
        default:
          args[0] = decodeString(-1131658380 - -(char) -11058, 1131527310 + (char) -11895, (int)seed);
          break;
      }
    }
    // The default label comes first, and fall-through is controlled by StateFlag. When the flag is
    // clear, each case breaks after one assignment; when it is set, later cases overwrite args[1].
    switch (argumentIndex) {
      default:
        args[1] = decodeString(-1131658380 - -(char) -11045, 1131658380 - (char) -11945, (int)seed);
        if (!flag) break;
      case 2:
        args[1] = decodeString(-1131658380 - -(char) -11046, 1131527310 + (char) -1656, (int)seed);
        if (!flag) break;
      case 3:
        args[1] = decodeString(-1131658380 - -(char) -11051, 1131527310 + (char) -8998, (int)seed);
    }
    switch (argumentIndex) {
      case 2:
      case 3:
        break;
      default:
        args[2] = decodeString(-1131658380 - -(char) -11052, -1131527310 + -(char) -3708, (int)seed);
        break;
    }
    // String.format fills the chosen format from the array, so the format's placeholder count has
    // to match the sizes chosen above.
    String message = String.format(format, args);
    RuntimeException exception;
    // Indices 2 and 3 become IllegalStateException and the rest become IllegalArgumentException.
    // Either way the method ends by throwing.
    switch (argumentIndex) {
      case 2:
      case 3:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }
  /**
   * Returns its argument unchanged, so throw unwrap(x) throws x itself.
   */
  private static Throwable unwrap(Throwable error) {
    return error;
  }
  /**
   * Raw entries loaded once by the static initializer; each is decoded only on first use.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings, with the same length; a null slot means the entry has
   * not been decoded yet.
   */
  private static final String[] decodedStrings;
  // decodes the string at the selected slot once and caches it
  private static String decodeString(int selector, int key, int seed) {
    // XORs selector, seed and a constant, then keeps the low 16 bits. The result indexes arrays of
    // 14 entries, so any combination outside 0 to 13 raises ArrayIndexOutOfBoundsException.
    int slot = ((selector ^ seed) ^ 20674) & 65535;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first character selects a shift from a 256-way table; the
      // default case covers value 255.
      switch (chars[0] & 255) {
        case 0:
          shift = 107;
          break;
        case 1:
          shift = 204;
          break;
        case 2:
          shift = 102;
          break;
        case 3:
          shift = 215;
          break;
        case 4:
          shift = 183;
          break;
        case 5:
          shift = 47;
          break;
        case 6:
          shift = 66;
          break;
        case 7:
          shift = 148;
          break;
        case 8:
          shift = 198;
          break;
        case 9:
          shift = 120;
          break;
        case 10:
          shift = 237;
          break;
        case 11:
          shift = 241;
          break;
        case 12:
          shift = 153;
          break;
        case 13:
          shift = 38;
          break;
        case 14:
          shift = 159;
          break;
        case 15:
          shift = 115;
          break;
        case 16:
          shift = 62;
          break;
        case 17:
          shift = 0;
          break;
        case 18:
          shift = 88;
          break;
        case 19:
          shift = 105;
          break;
        case 20:
          shift = 246;
          break;
        case 21:
          shift = 248;
          break;
        case 22:
          shift = 7;
          break;
        case 23:
          shift = 89;
          break;
        case 24:
          shift = 122;
          break;
        case 25:
          shift = 75;
          break;
        case 26:
          shift = 199;
          break;
        case 27:
          shift = 227;
          break;
        case 28:
          shift = 142;
          break;
        case 29:
          shift = 133;
          break;
        case 30:
          shift = 20;
          break;
        case 31:
          shift = 17;
          break;
        case 32:
          shift = 11;
          break;
        case 33:
          shift = 135;
          break;
        case 34:
          shift = 156;
          break;
        case 35:
          shift = 230;
          break;
        case 36:
          shift = 150;
          break;
        case 37:
          shift = 28;
          break;
        case 38:
          shift = 46;
          break;
        case 39:
          shift = 91;
          break;
        case 40:
          shift = 94;
          break;
        case 41:
          shift = 123;
          break;
        case 42:
          shift = 203;
          break;
        case 43:
          shift = 217;
          break;
        case 44:
          shift = 36;
          break;
        case 45:
          shift = 18;
          break;
        case 46:
          shift = 113;
          break;
        case 47:
          shift = 141;
          break;
        case 48:
          shift = 186;
          break;
        case 49:
          shift = 127;
          break;
        case 50:
          shift = 162;
          break;
        case 51:
          shift = 224;
          break;
        case 52:
          shift = 177;
          break;
        case 53:
          shift = 213;
          break;
        case 54:
          shift = 157;
          break;
        case 55:
          shift = 216;
          break;
        case 56:
          shift = 222;
          break;
        case 57:
          shift = 170;
          break;
        case 58:
          shift = 70;
          break;
        case 59:
          shift = 214;
          break;
        case 60:
          shift = 54;
          break;
        case 61:
          shift = 117;
          break;
        case 62:
          shift = 78;
          break;
        case 63:
          shift = 250;
          break;
        case 64:
          shift = 166;
          break;
        case 65:
          shift = 44;
          break;
        case 66:
          shift = 71;
          break;
        case 67:
          shift = 63;
          break;
        case 68:
          shift = 175;
          break;
        case 69:
          shift = 125;
          break;
        case 70:
          shift = 68;
          break;
        case 71:
          shift = 104;
          break;
        case 72:
          shift = 19;
          break;
        case 73:
          shift = 223;
          break;
        case 74:
          shift = 207;
          break;
        case 75:
          shift = 32;
          break;
        case 76:
          shift = 99;
          break;
        case 77:
          shift = 172;
          break;
        case 78:
          shift = 45;
          break;
        case 79:
          shift = 81;
          break;
        case 80:
          shift = 92;
          break;
        case 81:
          shift = 185;
          break;
        case 82:
          shift = 65;
          break;
        case 83:
          shift = 232;
          break;
        case 84:
          shift = 191;
          break;
        case 85:
          shift = 155;
          break;
        case 86:
          shift = 126;
          break;
        case 87:
          shift = 108;
          break;
        case 88:
          shift = 15;
          break;
        case 89:
          shift = 145;
          break;
        case 90:
          shift = 206;
          break;
        case 91:
          shift = 225;
          break;
        case 92:
          shift = 211;
          break;
        case 93:
          shift = 181;
          break;
        case 94:
          shift = 93;
          break;
        case 95:
          shift = 23;
          break;
        case 96:
          shift = 37;
          break;
        case 97:
          shift = 226;
          break;
        case 98:
          shift = 165;
          break;
        case 99:
          shift = 114;
          break;
        case 100:
          shift = 195;
          break;
        case 101:
          shift = 42;
          break;
        case 102:
          shift = 10;
          break;
        case 103:
          shift = 56;
          break;
        case 104:
          shift = 51;
          break;
        case 105:
          shift = 55;
          break;
        case 106:
          shift = 219;
          break;
        case 107:
          shift = 57;
          break;
        case 108:
          shift = 4;
          break;
        case 109:
          shift = 136;
          break;
        case 110:
          shift = 158;
          break;
        case 111:
          shift = 208;
          break;
        case 112:
          shift = 77;
          break;
        case 113:
          shift = 184;
          break;
        case 114:
          shift = 90;
          break;
        case 115:
          shift = 255;
          break;
        case 116:
          shift = 178;
          break;
        case 117:
          shift = 143;
          break;
        case 118:
          shift = 73;
          break;
        case 119:
          shift = 119;
          break;
        case 120:
          shift = 197;
          break;
        case 121:
          shift = 152;
          break;
        case 122:
          shift = 116;
          break;
        case 123:
          shift = 96;
          break;
        case 124:
          shift = 202;
          break;
        case 125:
          shift = 167;
          break;
        case 126:
          shift = 106;
          break;
        case 127:
          shift = 14;
          break;
        case 128:
          shift = 30;
          break;
        case 129:
          shift = 26;
          break;
        case 130:
          shift = 128;
          break;
        case 131:
          shift = 210;
          break;
        case 132:
          shift = 247;
          break;
        case 133:
          shift = 239;
          break;
        case 134:
          shift = 212;
          break;
        case 135:
          shift = 229;
          break;
        case 136:
          shift = 182;
          break;
        case 137:
          shift = 149;
          break;
        case 138:
          shift = 1;
          break;
        case 139:
          shift = 39;
          break;
        case 140:
          shift = 112;
          break;
        case 141:
          shift = 103;
          break;
        case 142:
          shift = 180;
          break;
        case 143:
          shift = 86;
          break;
        case 144:
          shift = 146;
          break;
        case 145:
          shift = 16;
          break;
        case 146:
          shift = 48;
          break;
        case 147:
          shift = 53;
          break;
        case 148:
          shift = 2;
          break;
        case 149:
          shift = 132;
          break;
        case 150:
          shift = 233;
          break;
        case 151:
          shift = 179;
          break;
        case 152:
          shift = 169;
          break;
        case 153:
          shift = 168;
          break;
        case 154:
          shift = 34;
          break;
        case 155:
          shift = 249;
          break;
        case 156:
          shift = 118;
          break;
        case 157:
          shift = 231;
          break;
        case 158:
          shift = 67;
          break;
        case 159:
          shift = 83;
          break;
        case 160:
          shift = 220;
          break;
        case 161:
          shift = 161;
          break;
        case 162:
          shift = 40;
          break;
        case 163:
          shift = 174;
          break;
        case 164:
          shift = 95;
          break;
        case 165:
          shift = 194;
          break;
        case 166:
          shift = 12;
          break;
        case 167:
          shift = 13;
          break;
        case 168:
          shift = 129;
          break;
        case 169:
          shift = 79;
          break;
        case 170:
          shift = 41;
          break;
        case 171:
          shift = 218;
          break;
        case 172:
          shift = 87;
          break;
        case 173:
          shift = 173;
          break;
        case 174:
          shift = 235;
          break;
        case 175:
          shift = 196;
          break;
        case 176:
          shift = 27;
          break;
        case 177:
          shift = 160;
          break;
        case 178:
          shift = 124;
          break;
        case 179:
          shift = 193;
          break;
        case 180:
          shift = 189;
          break;
        case 181:
          shift = 236;
          break;
        case 182:
          shift = 151;
          break;
        case 183:
          shift = 164;
          break;
        case 184:
          shift = 24;
          break;
        case 185:
          shift = 144;
          break;
        case 186:
          shift = 187;
          break;
        case 187:
          shift = 190;
          break;
        case 188:
          shift = 58;
          break;
        case 189:
          shift = 137;
          break;
        case 190:
          shift = 171;
          break;
        case 191:
          shift = 35;
          break;
        case 192:
          shift = 139;
          break;
        case 193:
          shift = 252;
          break;
        case 194:
          shift = 253;
          break;
        case 195:
          shift = 140;
          break;
        case 196:
          shift = 25;
          break;
        case 197:
          shift = 109;
          break;
        case 198:
          shift = 76;
          break;
        case 199:
          shift = 110;
          break;
        case 200:
          shift = 201;
          break;
        case 201:
          shift = 64;
          break;
        case 202:
          shift = 6;
          break;
        case 203:
          shift = 29;
          break;
        case 204:
          shift = 163;
          break;
        case 205:
          shift = 244;
          break;
        case 206:
          shift = 121;
          break;
        case 207:
          shift = 200;
          break;
        case 208:
          shift = 238;
          break;
        case 209:
          shift = 254;
          break;
        case 210:
          shift = 84;
          break;
        case 211:
          shift = 138;
          break;
        case 212:
          shift = 245;
          break;
        case 213:
          shift = 3;
          break;
        case 214:
          shift = 98;
          break;
        case 215:
          shift = 134;
          break;
        case 216:
          shift = 43;
          break;
        case 217:
          shift = 80;
          break;
        case 218:
          shift = 205;
          break;
        case 219:
          shift = 8;
          break;
        case 220:
          shift = 69;
          break;
        case 221:
          shift = 221;
          break;
        case 222:
          shift = 234;
          break;
        case 223:
          shift = 100;
          break;
        case 224:
          shift = 240;
          break;
        case 225:
          shift = 147;
          break;
        case 226:
          shift = 242;
          break;
        case 227:
          shift = 50;
          break;
        case 228:
          shift = 130;
          break;
        case 229:
          shift = 60;
          break;
        case 230:
          shift = 111;
          break;
        case 231:
          shift = 59;
          break;
        case 232:
          shift = 85;
          break;
        case 233:
          shift = 33;
          break;
        case 234:
          shift = 21;
          break;
        case 235:
          shift = 251;
          break;
        case 236:
          shift = 228;
          break;
        case 237:
          shift = 101;
          break;
        case 238:
          shift = 49;
          break;
        case 239:
          shift = 31;
          break;
        case 240:
          shift = 131;
          break;
        case 241:
          shift = 209;
          break;
        case 242:
          shift = 176;
          break;
        case 243:
          shift = 188;
          break;
        case 244:
          shift = 72;
          break;
        case 245:
          shift = 243;
          break;
        case 246:
          shift = 52;
          break;
        case 247:
          shift = 97;
          break;
        case 248:
          shift = 74;
          break;
        case 249:
          shift = 154;
          break;
        case 250:
          shift = 22;
          break;
        case 251:
          shift = 61;
          break;
        case 252:
          shift = 9;
          break;
        case 253:
          shift = 192;
          break;
        case 254:
          shift = 82;
          break;
        default:
          shift = 5;
      }
      int offset = shift;
      // key XOR seed gives two seeds: the low byte minus the shift for even positions, and the
      // second byte minus the shift for odd positions. Each is wrapped into 0 to 255, so a byte of
      // 10 with a shift of 20 gives -10, which becomes 246.
      int mixed = key ^ seed;
      int evenKey = (mixed & 255) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 65535) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between the two keys, starting with the first character itself. After
      // each one, the key is rotated left by 5 within 8 bits and XORed with the decoded character.
      // For example, key 1 becomes 32 before that XOR.
      for (int index = 0; index < chars.length; ++index) {
        if (index % 2 == 0) {
          chars[index] = (char)((int)chars[index] ^ evenKey);
          evenKey = (evenKey << 5 | evenKey >>> 3) ^ (int)chars[index];
          evenKey &= 255;
        } else {
          chars[index] = (char)((int)chars[index] ^ oddKey);
          oddKey = (oddKey << 5 | oddKey >>> 3) ^ (int)chars[index];
          oddKey &= 255;
        }
      }
      // Interning and caching mean repeated calls return the same String instance without decoding
      // again.
      decodedStrings[slot] = (new String(chars)).intern();
    }
    return decodedStrings[slot];
  }
  // unpacks the string table: length-prefixed chunks in two blocks, each with its own key
  static {
    // Fixed at 14 slots, which must cover every chunk across both blocks or the next store
    // overflows.
    String[] strings = new String[14];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = 8;
    // position starts at -1 so the pre-increment in substring begins at 0. The first chunk length
    // is given up front, and every later length is read from the character just before its chunk.
    int position = -1;
    int key = 36;
    boolean lastBlock = false;
    while (true) {
      char[] chars = data.substring(++position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int tableValue;
        // Each character is XORed with the block key XOR a value from a repeating seven-entry
        // cycle chosen by its index; index 8, for instance, uses the entry for 1, which is 21.
        switch (index % 7) {
          case 0:
            tableValue = 97;
            break;
          case 1:
            tableValue = 21;
            break;
          case 2:
            tableValue = 72;
            break;
          case 3:
            tableValue = 83;
            break;
          case 4:
            tableValue = 40;
            break;
          case 5:
            tableValue = 97;
            break;
          default:
            tableValue = 4;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ tableValue));
        index++;
      } while (chars.length > index);
      strings[count++] = new String(chars).intern();
      // Advances past the chunk. If data remains, the character there is the next chunk's length,
      // which the next loop pass skips through its pre-increment.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Ends after the second block; after the first block, the state is reset for the second.
      if (lastBlock) {
        break;
      }
      // The second block restarts with its own data, a first chunk length of 21 and key 109, and
      // is marked as last so the loop stops after it.
      data = "";
      dataLength = "".length();
      chunkLength = 21;
      position = -1;
      key = 109;
      lastBlock = true;
    }
    // Assigned only after both blocks have been unpacked, and the cache gets the same size so
    // slots line up.
    encodedStrings = strings;
    decodedStrings = new String[14];
  }
  /**
   * At each call site T is inferred as RuntimeException, so the unchecked cast lets any Throwable,
   * even a checked one, be thrown unchanged. The declared return type lets callers write throw
   * rethrowUnchecked(x), although the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
