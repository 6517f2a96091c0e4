/*
 * Implements the client side of a ticket-based session with a remote server. It obtains tickets,
 * prolongs them, releases them, pings the server, and connects or disconnects the session. Nearly
 * every step is a reflective call: ReflectionAccess resolves a Method or Field from a numeric id
 * and a long key, arguments are packed with ReflectionAccess.args, and InvocationTargetException
 * is unwrapped so the target's own exception reaches the surrounding handlers. Each method derives
 * its sub-keys from one key by XOR with fixed constants, and many branches also test the array
 * from BaseSession.loadStrings() for null. Any Throwable leaving a method is rethrown unchanged
 * through sneakyThrow, and log and error text comes from decodeString's cached table.
 */
package com.intellij.ide.remote;

import com.intellij.ide.agreement.ApplicationRegistry;
import com.intellij.ide.remote.ApplicationInfoProvider;
import com.intellij.ide.license.ConnectionException;
import com.intellij.ide.license.DirectConnection;
import com.intellij.ide.license.SessionApi;
import com.intellij.ide.license.TrustInfoProvider;
import com.intellij.license.events.LicenseEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.license.server.FlaggedResponse;
import com.jetbrains.license.server.LicenseServerException;
import com.jetbrains.license.server.MessageFlag;
import com.jetbrains.license.server.ServerTrustException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Extends SessionBase and implements SessionApi. The two final instance fields are assigned once
 * in the constructor, and the two static arrays back decodeString; instances hold no other state
 * of their own.
 */
public final class TicketSessionClient extends SessionBase implements SessionApi {
  /**
   * Integer produced in the constructor. An object from a reflective call on the
   * ApplicationInfoProvider is passed with a derived key to a static reflective method, and that
   * method's Integer result is unboxed into this field.
   */
  private final int mode;
  /**
   * TicketSession returned by a no-frills reflective call on the ApplicationInfoProvider during
   * construction; the cast fails with ClassCastException if the resolved method returns any other
   * type.
   */
  private final TicketSession session;
  /**
   * Encoded entries filled by the static initializer; decodeString reads exactly one entry per
   * slot and never modifies this array.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded, interned text per slot, sized 24 like the encoded table; a slot stays null
   * until decodeString first needs it.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table used by decodeString.
  static {
    // Room for 24 entries, matching the size of the decodedStrings cache that is allocated when
    // filling finishes.
    String[] table = new String[24];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Length of the first entry; after each entry the length of the next one is read from the
    // character that follows it in the source, so the source is a run of length-prefixed chunks.
    char chunkLength = '\u0018';
    int offset = -1;
    outer: while (true) {
      int seed = 70;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int currentLimit = limit;
            char[] bufferRef = buffer;
            int maskRef = mask;
            limit = currentLimit;
            if (currentLimit <= position) {
              String decoded = new String(buffer).intern();
              int limitCopy = limit;
              // Two sources are consumed into one table: entries decoded with stage -1 use seed 70
              // and continue in the first source, and once it runs out the loop switches to the
              // second source with seed 19 and stage 0, whose exhaustion publishes both arrays and
              // leaves the loop.
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  // Both static arrays are assigned only after the last chunk of the second source
                  // is stored, so decodeString works on a fully built table.
                  encodedStrings = table;
                  decodedStrings = new String[24];
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              seed = 19;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int xorBase = mask;
          char[] target = buffer;
          int slot = position;
          while (true) {
            char[] targetRef = target;
            int slotRef = slot;
            int xorRef = xorBase;
            char original = target[slot];
            int shift;
            // Each character is XORed with the seed and one of seven constants picked by its index
            // modulo 7; for example index 9 gives 9 % 7 = 2 and therefore the constant 121,
            // combined with the seed before the XOR.
            switch (position % 7) {
              case 0:
                shift = 22;
                break;
              case 1:
                shift = 116;
                break;
              case 2:
                shift = 121;
                break;
              case 3:
                shift = 23;
                break;
              case 4:
                shift = 29;
                break;
              case 5:
                shift = 60;
                break;
              default:
                shift = 105;
                break;
            }
            targetRef[slotRef] = (char) (original ^ (xorRef ^ shift));
            position++;
            if (mask != 0) {
              decoding = 1;
              break;
            }
            xorBase = mask;
            target = buffer;
            slot = mask;
          }
        }
      }
    }
  }

  /**
   * Every key handed on by the constructor is the caller's key XORed with a fixed constant; the
   * superclass receives the ApplicationInfoProvider, a session key obtained from it, the parent
   * session and one more derived key, and the local steps then fill mode and session and finish
   * with a label call.
   */
  public TicketSessionClient(@NotNull long key, @NotNull ApplicationInfoProvider applicationInfo, BaseSession parent) {
    super(applicationInfo, applicationInfo.getSessionKey(key ^ 0x298e28bc9fb1L), parent, key ^ 0x5fe088982ffeL);
    long sourceKey = key ^ 0x45aedc0c2838L;
    long modeKey = key ^ 0x3476a2d036c4L;
    long sessionKey = key ^ 0x61adeac9a501L;
    long labelKey = key ^ 0x51cd9e27ccb7L;
    try {
      // The first reflective call on applicationInfo yields a source object that feeds the static
      // method producing mode, so this call must run before mode can be set.
      Object[] sourceArgs = ReflectionAccess.args(sourceKey);
      Method sourceMethod = ReflectionAccess.method(-7952790016871285504L, key);
      Object source;
      try {
        source = sourceMethod.invoke(applicationInfo, sourceArgs);
      } catch (InvocationTargetException invocation) {
        // Unwraps the reflective wrapper so callers see the exception the target method itself
        // threw rather than InvocationTargetException; every reflective call in this class repeats
        // this pattern.
        throw invocation.getTargetException();
      }
      Object[] modeArgs = ReflectionAccess.args(modeKey, source);
      Method modeMethod = ReflectionAccess.method(-7940887363611153748L, key);
      int modeValue;
      try {
        // The Integer result is unboxed, so a null return from the target method throws
        // NullPointerException here and aborts construction.
        modeValue = (Integer) modeMethod.invoke(null, modeArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      mode = modeValue;
      Object[] sessionArgs = ReflectionAccess.args(sessionKey);
      Method sessionMethod = ReflectionAccess.method(-7869190633835697900L, key);
      TicketSession ticketSession;
      try {
        ticketSession = (TicketSession) sessionMethod.invoke(applicationInfo, sessionArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      session = ticketSession;
      // The final step passes the label from ApplicationRegistry and labelKey to a static method
      // whose result is ignored; the return inside the try ends construction once that call
      // succeeds.
      Object[] labelArgs = ReflectionAccess.args((String) ApplicationRegistry.getInstance().getLabel(), labelKey);
      Method labelMethod = ReflectionAccess.method(-7757474899053258943L, key);
      try {
        labelMethod.invoke(null, labelArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared) {
      // Any Throwable, checked or not, leaves the constructor unchanged through sneakyThrow, so
      // callers can see exceptions that this signature does not declare.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Returns an identity string from a static reflective method, keyed by the three key parts
   * rebuilt into one long; a non-String result fails the cast.
   */
  @Override
  protected String getClientIdentity(char keyHigh, int keyMid, int keyLow) {
    try {
      // Rebuilds the call key from its three parts.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      // Worked example of the packing: keyHigh 1, keyMid 2 and keyLow 3 rebuild to
      // 0x0001000000020003. The shift pair on keyMid drops its sign extension and places its 32
      // bits at bits 16 to 47, and the shift pair on keyLow keeps only its low 16 bits.
      Object[] args = ReflectionAccess.args(key ^ 0x7c87460faf94L);
      Method method = ReflectionAccess.method(-1653824201695371657L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Returns a ticket id chosen from up to three candidates: a formatted id from a no-argument
   * method on this, then a value from a static fallback method, then the formatted result of a
   * method on an object held in a field of this. With a positive key and a non-null loadStrings
   * array the first non-null candidate is returned.
   */
  public String getTicketId(long key) {
    try {
      long formatKey = key ^ 0x3241a9e94cd5L;
      long fallbackKey = key ^ 0x44118200f72dL;
      long sessionIdKey = key ^ 0x8b87c328843L;
      String[] flags = BaseSession.loadStrings();
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(-286401296969848458L, key);
      Object baseId;
      try {
        // The raw id comes from a method on this itself, and the static format method turns it
        // into the first candidate using formatKey.
        baseId = method.invoke(this, args);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] formatArgs = ReflectionAccess.args(baseId, formatKey);
      Method formatMethod = ReflectionAccess.method(-442745540047000472L, key);
      String ticketId;
      String[] flagsCopy;
      try {
        ticketId = (String) formatMethod.invoke(null, formatArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      String result;
      String[] resultFlags;
      IllegalArgumentException failure;
      resolved: {
        missingFlags: {
          missingId: {
            IllegalArgumentException error;
            try {
              result = ticketId;
              resultFlags = flagsCopy;
              // A non-positive key skips the fallback and goes straight to the final checks with
              // the formatted id; a null id there still reaches the field-based path when the
              // array is non-null.
              if (key <= 0L) {
                break resolved;
              }
              // With a null loadStrings array the fallback is skipped and the final check returns
              // the formatted id as it is, even when it is null.
              if (resultFlags == null) {
                break missingFlags;
              }
              if (result == null) {
                break missingId;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw wrapError(e);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                throw wrapError(error);
              }
            }
            try {
              // Normal exit: the formatted id is non-null, so neither the fallback nor the
              // field-based path runs.
              return ticketId;
            } catch (IllegalArgumentException e) {
              error = e;
            }
            throw wrapError(error);
          }
          Object[] fallbackArgs = ReflectionAccess.args(fallbackKey);
          Method fallbackMethod = ReflectionAccess.method(-54257673521477021L, key);
          try {
            // The fallback overwrites both ticketId and result, so the later non-null check and
            // the return both see the fallback value instead of the null formatted id.
            ticketId = (String) fallbackMethod.invoke(null, fallbackArgs);
            result = ticketId;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        try {
          resultFlags = flagsCopy;
        } catch (IllegalArgumentException e) {
          failure = e;
          throw wrapError(failure);
        }
      }
      try {
        // A null array returns result directly, which at this point is the formatted or fallback
        // id and may be null.
        if (resultFlags == null) {
          return result;
        }
        if (result != null) {
          return ticketId;
        }
      } catch (IllegalArgumentException e) {
        failure = e;
        throw wrapError(failure);
      }
      // Last resort when both earlier candidates are null: a method on the object held in a field
      // of this yields a session id, which is formatted with the same static method and formatKey
      // as the first candidate.
      Object sessionField = ReflectionAccess.field(-443856965055702945L, key).get(this);
      Object[] sessionArgs = ReflectionAccess.args(sessionIdKey);
      Method sessionMethod = ReflectionAccess.method(-443664606907111851L, key);
      Object sessionId;
      try {
        sessionId = sessionMethod.invoke(sessionField, sessionArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] sessionFormatArgs = ReflectionAccess.args(sessionId, formatKey);
      Method sessionFormatMethod = ReflectionAccess.method(-442745540047000472L, key);
      try {
        result = (String) sessionFormatMethod.invoke(null, sessionFormatArgs);
        return result;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Restores a ticket and applies it to this session, first prolonging and refreshing it when a
   * static check allows. Returns without applying anything when neither the restore call nor the
   * session field yields a ticket.
   */
  @Override
  public void connect(long key) {
    try {
      long modeKey = key ^ 0x597a60ca8729L;
      long restoreKey = key ^ 0x7922d70f7feL;
      // Splits a derived key into the three-part form used by several calls: bits 48 to 63, bits
      // 16 to 47 and bits 0 to 15. For 0x0001000000020003 this yields 1, 2 and 3, and the receiver
      // rebuilds the long with the matching shifts.
      int restoreHigh = (int) (restoreKey >>> 48);
      int restoreMid = (int) (restoreKey << 16 >>> 32);
      int restoreLow = (int) (restoreKey << 48 >>> 48);
      long sessionTicketKey = key ^ 0x15d39ef8f847L;
      long enabledKey = key ^ 0xd7e23cfed9dL;
      long activeKey = key ^ 0x3bc159a40ee5L;
      long prolongKey = key ^ 0x4dff0bbc1a6L;
      int prolongHigh = (int) (prolongKey >>> 48);
      int prolongMid = (int) (prolongKey << 16 >>> 32);
      int prolongLow = (int) (prolongKey << 48 >>> 48);
      long refreshKey = key ^ 0x90b99f4fc66L;
      long applyKey = key ^ 0x4c2ea1425dc9L;
      int applyHigh = (int) (applyKey >>> 48);
      int applyMid = (int) (applyKey << 16 >>> 32);
      int applyLow = (int) (applyKey << 48 >>> 48);
      String[] flags = BaseSession.loadStrings();
      Object[] modeArgs = ReflectionAccess.args(modeKey);
      Method modeMethod = ReflectionAccess.method(-8125864247249618329L, key);
      Object connectionMode;
      try {
        // The connection mode from a static call is the first argument of the static restore call,
        // which also receives the restore key split into a char and two ints.
        connectionMode = modeMethod.invoke(null, modeArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] restoreArgs = ReflectionAccess.args(connectionMode, (char) restoreHigh, restoreMid, restoreLow);
      Method restoreMethod = ReflectionAccess.method(-8159317128036948058L, key);
      BoolMarker ticket;
      String[] flagsCopy;
      try {
        ticket = (BoolMarker) restoreMethod.invoke(null, restoreArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      BoolMarker current;
      resolved: {
        present: {
          try {
            if (false) {
              throw (ConnectionException) null;
            }
            current = ticket;
            // With a null loadStrings array the restored value is used as is, whether null or not,
            // and the session field is not consulted.
            if (flagsCopy == null) {
              break resolved;
            }
            // A restored ticket skips the second source; otherwise a method on an object read from
            // a field of this supplies one.
            if (current != null) {
              break present;
            }
          } catch (ConnectionException e) {
            throw wrapError(e);
          }
          Object sessionField = ReflectionAccess.field(-8515454658954663845L, key).get(this);
          Object[] sessionArgs = ReflectionAccess.args(sessionTicketKey);
          Method sessionMethod = ReflectionAccess.method(-8515229305726757295L, key);
          try {
            ticket = (BoolMarker) sessionMethod.invoke(sessionField, sessionArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        current = ticket;
      }
      // No ticket from either source: nothing is applied and connect returns without an exception.
      if (current == null) {
        return;
      }
      Object[] enabledArgs = ReflectionAccess.args(enabledKey);
      Method enabledMethod = ReflectionAccess.method(-8327805744290740195L, key);
      boolean enabled;
      try {
        // A static Boolean decides whether to try prolong and refresh first; when it is false the
        // restored ticket is applied directly by the final apply call.
        enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      ConnectionException failure;
      if (enabled) {
        try {
          BoolMarker refreshed;
          refresh: {
            TicketSessionClient owner;
            Object source;
            request: {
              prolong: {
                check: {
                  ConnectionException error;
                  try {
                    owner = this;
                    source = flagsCopy;
                    if (key < 0L) {
                      break request;
                    }
                    // A null array skips the activity check, so the ticket always goes through the
                    // prolong-and-refresh path.
                    if (source == null) {
                      break prolong;
                    }
                    try {
                      Object activeField = ReflectionAccess.field(-8350791296093234449L, key)
                          .get(owner);
                      Object[] activeArgs = ReflectionAccess.args(activeKey);
                      Method activeMethod = ReflectionAccess.method(-8323194743715027796L,
                          key);
                      boolean active;
                      try {
                        active = (Boolean) activeMethod.invoke(activeField, activeArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      // When the object in the field reports true, the restored ticket is passed
                      // to apply unchanged and the prolong and refresh calls are skipped.
                      if (active) {
                        refreshed = ticket;
                        break refresh;
                      }
                      break check;
                    } catch (ConnectionException e) {
                      error = e;
                    }
                  } catch (ConnectionException e) {
                    try {
                      throw wrapError(e);
                    } catch (ConnectionException rethrown) {
                      error = rethrown;
                    }
                  }
                  throw wrapError(error);
                }
                owner = this;
              }
              BoolMarker prolonged = ticket;
              Object[] prolongArgs = ReflectionAccess.args((char) prolongHigh, prolongMid, prolongLow);
              Method prolongMethod = ReflectionAccess.method(-8357512181393488452L, key);
              try {
                // A method on the ticket, called with the split prolong key, produces the source
                // object that the refresh call receives next.
                source = prolongMethod.invoke(prolonged, prolongArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            Object[] refreshArgs = ReflectionAccess.args(refreshKey, source, null);
            Method refreshMethod = ReflectionAccess.method(-8358127266238427498L, key);
            TicketSessionClient target = owner;
            try {
              // Refresh runs on this with refreshKey, the prolong result and a null third
              // argument; its BoolMarker result is the ticket that gets applied.
              refreshed = (BoolMarker) refreshMethod.invoke(target, refreshArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          BoolMarker applied = refreshed;
          Object[] applyArgs = ReflectionAccess.args((char) applyHigh, applyMid, applied, applyLow);
          Method applyMethod = ReflectionAccess.method(-8335300214080994785L, key);
          try {
            // Apply receives the ticket between the char and the two int key parts; the same call
            // with the restored ticket is also used when refreshing fails and when the static
            // check was false.
            applyMethod.invoke(this, applyArgs);
            return;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (ConnectionException e) {
          try {
            Object[] applyArgs = ReflectionAccess.args((char) applyHigh, applyMid, ticket, applyLow);
            Method applyMethod = ReflectionAccess.method(-8335300214080994785L, key);
            try {
              applyMethod.invoke(this, applyArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (key <= 0L || flagsCopy != null) {
              return;
            }
          } catch (ConnectionException nested) {
            failure = nested;
            throw wrapError(failure);
          }
        }
      }
      try {
        Object[] applyArgs = ReflectionAccess.args((char) applyHigh, applyMid, ticket, applyLow);
        Method applyMethod = ReflectionAccess.method(-8335300214080994785L, key);
        try {
          applyMethod.invoke(this, applyArgs);
          return;
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      } catch (ConnectionException e) {
        failure = e;
      }
      throw wrapError(failure);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Releases the current ticket on its server, resets and clears session state, then closes an
   * object held in a field and notifies a listener with the server URL. With a positive key and a
   * non-null loadStrings array, a missing ticket or URL stops the method right after the clear
   * step, before close and notification.
   */
  @Override
  public void disconnect(long key) {
    try {
      long urlKey = key ^ 0x3c28c4b2963bL;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 32);
      int urlLow = (int) (urlKey << 48 >>> 48);
      long idKey = key ^ 0x38f954b94f17L;
      long releaseKey = key ^ 0xf0c1d8e28a1L;
      long resetKey = key ^ 0x4fa95b4d3bccL;
      long clearKey = key ^ 0x74d9954b0a54L;
      int clearHigh = (int) (clearKey >>> 48);
      int clearMid = (int) (clearKey << 16 >>> 32);
      int clearLow = (int) (clearKey << 48 >>> 48);
      long closeKey = key ^ 0x2ff8d25eaed7L;
      long listenerKey = key ^ 0x7beb1e4f879L;
      long notifyKey = key ^ 0x1d139894c210L;
      String[] flags = BaseSession.loadStrings();
      Object[] args = ReflectionAccess.noArgs();
      Method method = ReflectionAccess.method(-2621277409849798929L, key);
      BoolMarker ticket;
      String[] flagsCopy;
      String serverUrl;
      String ticketId;
      try {
        // The current ticket comes from a no-argument method on this; serverUrl and ticketId start
        // as null so they stay null when no ticket is found.
        ticket = (BoolMarker) method.invoke(this, args);
        flagsCopy = flags;
        serverUrl = null;
        ticketId = null;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      described: {
        BoolMarker current;
        Object[] urlArgs;
        lookup: {
          try {
            current = ticket;
            urlArgs = flagsCopy;
            if (key <= 0L) {
              break lookup;
            }
            if (urlArgs != null) {
              // No ticket: both lookups are skipped, so release, reset and clear still run, but
              // with a null URL and a null id.
              if (current == null) {
                break described;
              }
              current = ticket;
            }
          } catch (IllegalArgumentException e) {
            throw wrapError(e);
          }
          urlArgs = ReflectionAccess.args((char) urlHigh, urlMid, urlLow);
        }
        Method urlMethod = ReflectionAccess.method(-2623032304330354143L, key);
        BoolMarker target = current;
        Object[] targetArgs = urlArgs;
        String url;
        try {
          // The server URL is read from the ticket with the split URL key, and the ticket id is
          // read from the same ticket with idKey.
          url = (String) urlMethod.invoke(target, targetArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        serverUrl = url;
        Object[] idArgs = ReflectionAccess.args(idKey);
        Method idMethod = ReflectionAccess.method(-2622834642042466834L, key);
        try {
          ticketId = (String) idMethod.invoke(ticket, idArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      Object listener;
      notify: {
        reset: {
          IllegalArgumentException failure;
          try {
            Object[] releaseArgs = ReflectionAccess.args(serverUrl, releaseKey, ticketId);
            Method releaseMethod = ReflectionAccess.method(-2428127415017264453L, key);
            try {
              // Three calls on this run in a fixed order: release with URL, key and id, then a
              // reset, then a clear that passes null between the split key parts.
              releaseMethod.invoke(this, releaseArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] resetArgs = ReflectionAccess.args(resetKey);
            Method resetMethod = ReflectionAccess.method(-2627856480722018022L, key);
            try {
              resetMethod.invoke(this, resetArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] clearArgs = ReflectionAccess.args((char) clearHigh, clearMid, null, clearLow);
            Method clearMethod = ReflectionAccess.method(-2608102701967452798L, key);
            try {
              clearMethod.invoke(this, clearArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            listener = flagsCopy;
            if (key <= 0L) {
              break notify;
            }
            if (listener == null) {
              break reset;
            }
            // Without a URL the method ends after clearing; close and notification run only when a
            // URL was read from a ticket.
            if (serverUrl == null) {
              return;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapError(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw wrapError(failure);
            }
          }
          try {
            // Close is invoked on an object held in a field of this, and the listener is fetched
            // only after it succeeds.
            Object closeField = ReflectionAccess.field(-2427932857872236602L, key).get(this);
            Object[] closeArgs = ReflectionAccess.args(closeKey);
            Method closeMethod = ReflectionAccess.method(-2822171199816770301L, key);
            try {
              closeMethod.invoke(closeField, closeArgs);
              break reset;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapError(failure);
        }
        // The listener object comes from a method on another field's object; it receives notifyKey
        // and the server URL, which is non-null on this path.
        Object listenerField = ReflectionAccess.field(-2629750919709258382L, key).get(this);
        Object[] listenerArgs = ReflectionAccess.args(listenerKey);
        Method listenerMethod = ReflectionAccess.method(-2610254983717923283L, key);
        try {
          listener = listenerMethod.invoke(listenerField, listenerArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      Object[] notifyArgs = ReflectionAccess.args(notifyKey, serverUrl);
      Method notifyMethod = ReflectionAccess.method(-2431250274465778495L, key);
      Object receiver = listener;
      try {
        notifyMethod.invoke(receiver, notifyArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Forwards the event unchanged to an object read from a field of this, with a derived key as the
   * first argument; nothing is filtered or queued here.
   */
  @Override
  public void postEvent(long key, LicenseEvent event) throws ThrowableInfo {
    try {
      long forwardKey = key ^ 0x22be4b3132feL;
      Object listeners = ReflectionAccess.field(6750638145268104231L, key).get(this);
      Object[] args = ReflectionAccess.args(forwardKey, event);
      Method method = ReflectionAccess.method(6578449139140203533L, key);
      try {
        method.invoke(listeners, args);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Prolongs a ticket on its server and maps the outcome to a TicketResult constant read from
   * static fields. An invalid ticket returns a constant without any request. A success code
   * updates, stores and announces the ticket. Other codes return one of two constants.
   * LicenseServerException or RequestFailedException yields a fourth constant, and any other
   * Throwable is logged and yields a non-exception result.
   */
  @Override
  @NotNull
  protected TicketResult obtainResponseHandle(char keyHigh, BoolMarker ticket, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long urlKey = key ^ 0x65f7401e3caL;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 32);
      int urlLow = (int) (urlKey << 48 >>> 48);
      long logKey = key ^ 0x559718da9731L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 32);
      int logLow = (int) (logKey << 48 >>> 48);
      long validKey = key ^ 0x706041556e64L;
      long requestKey = key ^ 0x1b7604fe4bdaL;
      long clientKey = key ^ 0x3dc901578d88L;
      long prolongKey = key ^ 0x4ce34e56a36dL;
      long messageKey = key ^ 0x24ed68cf9eb8L;
      long notifyKey = key ^ 0x18adda25921cL;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMid = (int) (notifyKey << 16 >>> 32);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long updateKey = key ^ 0x4bdc728daa65L;
      long nameKey = key ^ 0x28ee40a3ae6L;
      String[] flags = BaseSession.loadStrings();
      Object[] urlArgs = ReflectionAccess.args((char) urlHigh, urlMid, urlLow);
      Method urlMethod = ReflectionAccess.method(-5879409233120679984L, key);
      String serverUrl;
      String[] flagsCopy;
      try {
        // The URL is read before the main try so the Throwable handler can include it in its log
        // line.
        serverUrl = (String) urlMethod.invoke(ticket, urlArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      TicketResult invalidResult;
      invalid: {
        TicketResult acceptedResult;
        accepted: {
          TicketResult codeResult;
          byCode: {
            TicketResult successResult;
            try {
              Object[] logArgs = ReflectionAccess.args((char) logHigh, logMid, logLow, serverUrl);
              Method logMethod = ReflectionAccess.method(-5875322522168448465L, key);
              try {
                logMethod.invoke(null, logArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] validArgs = ReflectionAccess.args(validKey);
              Method validMethod = ReflectionAccess.method(-5906307915439728776L, key);
              boolean valid;
              try {
                valid = (Boolean) validMethod.invoke(ticket, validArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // An invalid ticket returns the constant from field -5956062249382270321 without any
              // server request; the same constant is returned later for unrecognized response
              // codes.
              if (!valid) {
                invalidResult = (TicketResult) ReflectionAccess.field(-5956062249382270321L, key).get(null);
                break invalid;
              }
              Object[] handlerArgs = ReflectionAccess.noArgs();
              Method handlerMethod = ReflectionAccess.method(-6073026666094454245L, key);
              ResponseHandler handlerInstance;
              try {
                // Handler from a static no-argument factory; it goes to the prolong call and, when
                // the request asks for it, its Boolean answer for a failed response is consulted
                // below.
                handlerInstance = (ResponseHandler) handlerMethod.invoke(null, handlerArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              ResponseHandler handler = handlerInstance;
              // The request carries a derived key, this session, the URL and the ticket; a boolean
              // field of the request is read after the call to decide whether the handler is
              // asked.
              ProlongTicketRequest request = new ProlongTicketRequest(requestKey, this, serverUrl, ticket);
              Object clientField = ReflectionAccess.field(-5877191951630305149L, key).get(this);
              Object[] clientArgs = ReflectionAccess.args(clientKey);
              Method clientMethod = ReflectionAccess.method(-5893038608394247204L, key);
              Object client;
              try {
                client = clientMethod.invoke(clientField, clientArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] prolongArgs = ReflectionAccess.args(serverUrl, request, handler, prolongKey);
              Method prolongMethod = ReflectionAccess.method(-6073042209601769646L, key);
              Object rawResponse;
              try {
                // The prolong call runs on a client object obtained through a field of this, with
                // URL, request, handler and prolongKey; the result is cast to
                // ProlongTicketResponse.
                rawResponse = prolongMethod.invoke(client, prolongArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              ProlongTicketResponse response = (ProlongTicketResponse) rawResponse;
              ProlongTicketResponse current;
              Object[] detailArgs;
              readDetail: {
                resetArgs: {
                  succeeded: {
                    checkCode: {
                      boolean retry;
                      decided: {
                        LicenseServerException error;
                        failOuter: {
                          LicenseServerException middle;
                          failMiddle: {
                            LicenseServerException inner;
                            try {
                              current = response;
                              detailArgs = flagsCopy;
                              if (keyHigh < '\0') {
                                break readDetail;
                              }
                              if (detailArgs == null) {
                                break resetArgs;
                              }
                              try {
                                // A response code equal to the static constant jumps to the update
                                // path; any other code goes through the handler decision and the
                                // code checks.
                                if (current.getResponseCode()
                                    != (ResponseCode) ReflectionAccess.field(-5853928012435300528L,
                                    key).get(null)) {
                                  try {
                                    // Only when the boolean read from the request is true is the
                                    // handler asked; when it is false, the code checks below alone
                                    // choose the result.
                                    retry = ReflectionAccess.field(-6072882354271559581L,
                                        key).getBoolean(request);
                                    if (flagsCopy != null) {
                                      try {
                                        if (retry) {
                                          Object[] retryArgs = ReflectionAccess.args(response,
                                              null);
                                          Method retryMethod = ReflectionAccess.method(-5839936993376858221L,
                                              key);
                                          try {
                                            // A true handler answer returns the constant from
                                            // field -5956124164252353322; a false answer continues
                                            // to the code checks.
                                            retry = (Boolean) retryMethod.invoke(handler, retryArgs);
                                            break decided;
                                          } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                          }
                                        }
                                        break checkCode;
                                      } catch (LicenseServerException e) {
                                        error = e;
                                        break failOuter;
                                      }
                                    }
                                    break decided;
                                  } catch (LicenseServerException e) {
                                    middle = e;
                                    break failMiddle;
                                  }
                                }
                                break succeeded;
                              } catch (LicenseServerException e) {
                                inner = e;
                              }
                            } catch (LicenseServerException e) {
                              try {
                                throw wrapError(e);
                              } catch (LicenseServerException rethrown) {
                                inner = rethrown;
                              }
                            }
                            try {
                              throw wrapError(inner);
                            } catch (LicenseServerException e) {
                              middle = e;
                            }
                          }
                          try {
                            throw wrapError(middle);
                          } catch (LicenseServerException e) {
                            error = e;
                          }
                        }
                        throw wrapError(error);
                      }
                      if (retry) {
                        acceptedResult = (TicketResult) ReflectionAccess.field(-5956124164252353322L, key)
                            .get(null);
                        break accepted;
                      }
                    }
                    Object responseCode;
                    codeKnown: {
                      try {
                        if (false) {
                          throw (LicenseServerException) null;
                        }
                        responseCode = response.getResponseCode();
                        if (keyHigh < '\0') {
                          break codeKnown;
                        }
                        // A second known code also maps to the constant from field
                        // -5956124164252353322; every other code maps to the constant used for
                        // invalid tickets.
                        if (responseCode
                            == (ResponseCode) ReflectionAccess.field(-5955327313734206234L,
                            key).get(null)) {
                          codeResult = (TicketResult) ReflectionAccess.field(-5956124164252353322L,
                              key).get(null);
                          break byCode;
                        }
                      } catch (LicenseServerException e) {
                        throw wrapError(e);
                      }
                      responseCode = ReflectionAccess.field(-5956062249382270321L, key)
                          .get(null);
                    }
                    codeResult = (TicketResult) responseCode;
                    break byCode;
                  }
                  current = response;
                }
                detailArgs = ReflectionAccess.noArgs();
              }
              Method detailMethod = ReflectionAccess.method(-5897623387805374434L, key);
              ProlongTicketResponse detailTarget = current;
              Object[] detailCallArgs = detailArgs;
              String detailText;
              try {
                // Success path: detail text from the response and a message built from it by a
                // static method are shown through a static notifier with a single MessageFlag.
                // With a non-null loadStrings array, a null detail is shown as empty text.
                detailText = (String) detailMethod.invoke(detailTarget, detailCallArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              String message;
              String shownDetail;
              try {
                Object[] messageArgs = ReflectionAccess.args(response, messageKey);
                Method messageMethod = ReflectionAccess.method(-5897721755422097271L, key);
                try {
                  message = (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                shownDetail = detailText;
                if (flagsCopy != null) {
                  shownDetail = shownDetail == null ? "" : detailText;
                }
              } catch (LicenseServerException e) {
                throw wrapError(e);
              }
              MessageFlag[] flagValues = {(MessageFlag) ReflectionAccess.field(-5946393159207256413L,
                  key).get(null)};
              String notifyDetail = shownDetail;
              Object[] notifyArgs = ReflectionAccess.args((char) notifyHigh, notifyMid, message, notifyDetail, notifyLow, flagValues);
              Method notifyMethod = ReflectionAccess.method(-5899571714433158754L, key);
              try {
                notifyMethod.invoke(null, notifyArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] ticketArgs = ReflectionAccess.noArgs();
              Method ticketMethod = ReflectionAccess.method(-6072901532178779368L, key);
              Object updatedTicket;
              try {
                // The response supplies updated ticket data, which is passed to a method on the
                // existing ticket object; that same object is then handed to a store obtained
                // through a field of this.
                updatedTicket = ticketMethod.invoke(response, ticketArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] updateArgs = ReflectionAccess.args(updatedTicket, updateKey);
              Method updateMethod = ReflectionAccess.method(-6071029497918169638L, key);
              try {
                updateMethod.invoke(ticket, updateArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object storeField = ReflectionAccess.field(-5877075603731449553L, key).get(this);
              Object[] storeArgs = ReflectionAccess.noArgs();
              Method storeMethod = ReflectionAccess.method(-5875376552365809980L, key);
              Object store;
              try {
                store = storeMethod.invoke(storeField, storeArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] saveArgs = ReflectionAccess.args(ticket);
              Method saveMethod = ReflectionAccess.method(-5875497482219528688L, key);
              try {
                saveMethod.invoke(store, saveArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // Reached only after the store call succeeds; an exception anywhere before this
              // point skips it and is mapped by the handlers below.
              successResult = (TicketResult) ReflectionAccess.field(-5956487843727908922L, key).get(null);
            } catch (LicenseServerException | RequestFailedException e) {
              // Server and request failures return the constant from field -5956568338545872973
              // without logging.
              TicketResult failedResult = (TicketResult) ReflectionAccess.field(-5956568338545872973L, key).get(null);
              return failedResult;
            } catch (Throwable e) {
              StringBuilder builder = new StringBuilder();
              StringBuilder prefix = builder.append(decodeString(1670093940 - 17057, -1670093940 - -(char) -29287,
                  (int) key));
              Object[] nameArgs = ReflectionAccess.args(nameKey);
              Method nameMethod = ReflectionAccess.method(-5879190113718945761L, key);
              String ticketName;
              try {
                ticketName = (String) nameMethod.invoke(ticket, nameArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              prefix.append(ticketName).append(decodeString(1670093940 - 17058, 1670093940 - 22759, (int) key)).append(serverUrl)
                  .append(decodeString(1670093940 - 17059, -1670093940 - -(char) -31785, (int) key));
              builder.append(e.getClass().getName());
              String message = e.getMessage();
              Object fallback;
              LicenseServerException error;
              resolved: {
                logged: {
                  Object target;
                  withLogger: {
                    withMessage: {
                      LicenseServerException middle;
                      try {
                        if (false) {
                          throw (LicenseServerException) null;
                        }
                        fallback = flagsCopy;
                        if (keyHigh < '\0') {
                          break resolved;
                        }
                        if (fallback == null) {
                          break logged;
                        }
                        target = message;
                        if (keyMid < 0) {
                          break withLogger;
                        }
                        // A null exception message omits the separator and message part, so the
                        // logged line ends with the exception's class name.
                        if (target == null) {
                          break withMessage;
                        }
                      } catch (LicenseServerException nested) {
                        try {
                          throw wrapError(nested);
                        } catch (LicenseServerException rethrown) {
                          middle = rethrown;
                          throw wrapError(middle);
                        }
                      }
                      try {
                        if (false) {
                          throw (LicenseServerException) null;
                        }
                        builder.append(decodeString(1670093940 - 17060, 1670093940 - 24540, (int) key))
                            .append(message);
                        break withMessage;
                      } catch (LicenseServerException nested) {
                        middle = nested;
                      }
                      throw wrapError(middle);
                    }
                    target = ReflectionAccess.field(-5878750718323651034L, key).get(null);
                  }
                  ((Logger) target).info(builder.toString());
                }
                try {
                  if (false) {
                    throw (LicenseServerException) null;
                  }
                  fallback = ReflectionAccess.field(-5956124164252353322L, key).get(null);
                } catch (LicenseServerException nested) {
                  error = nested;
                  throw wrapError(error);
                }
              }
              return (TicketResult) fallback;
            }
            return successResult;
          }
          return codeResult;
        }
        return acceptedResult;
      }
      return invalidResult;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Asks the server to release a ticket and reports whether the response code is the static
   * success code. With a non-null loadStrings array and a positive key, a null URL, a null id or
   * an empty id returns false without any request. Failures during or after the request are logged
   * at info level with id, URL and message, and also return false.
   */
  @Override
  protected boolean releaseTicket(String serverUrl, long key, String ticketId) {
    try {
      long executorKey = key ^ 0x8b2ac6ad0d8L;
      long releaseKey = key ^ 0x7998e36bfe3dL;
      String[] flags = BaseSession.loadStrings();
      Throwable failure;
      failed: {
        rejected: {
          Object value;
          try {
            value = serverUrl;
            if (flags != null) {
              if (value == null) {
                break rejected;
              }
              value = ticketId;
            }
          } catch (Throwable e) {
            throw wrapError(e);
          }
          Throwable error;
          rethrow: {
            String[] flagsCopy;
            checked: {
              try {
                flagsCopy = flags;
                if (key <= 0L) {
                  break checked;
                }
                if (flagsCopy != null) {
                  if (value == null) {
                    break rejected;
                  }
                  value = ticketId;
                }
              } catch (Throwable e) {
                throw wrapError(e);
              }
              try {
                flagsCopy = flags;
              } catch (Throwable e) {
                error = e;
                break rethrow;
              }
            }
            Throwable requestError;
            logged: {
              released: {
                try {
                  if (flagsCopy == null) {
                    break released;
                  }
                  try {
                    // An empty id is rejected like a null one, before the executor is even looked
                    // up.
                    if (((String) value).isEmpty()) {
                      break rejected;
                    }
                  } catch (Throwable e) {
                    failure = e;
                    break failed;
                  }
                } catch (Throwable e) {
                  error = e;
                  break rethrow;
                }
                try {
                  Object executorField = ReflectionAccess.field(-927688245587270189L, key).get(this);
                  Object[] executorArgs = ReflectionAccess.args(executorKey);
                  Method executorMethod = ReflectionAccess.method(-907600806281019764L, key);
                  Object executor;
                  try {
                    executor = executorMethod.invoke(executorField, executorArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  // The callback runs later on the executor. It resolves an identity through a
                  // method on this, using key parts derived from its own fixed key, then sends the
                  // URL, ticket id, identity and the map it is given to a static request method.
                  RequestCall call = (map, context) -> {
                    long lambdaKey = 55844136992870L;
                    long identityKey = lambdaKey ^ 0x3edc02840a2bL;
                    int identityHigh = (int) (identityKey >>> 48);
                    int identityMid = (int) (identityKey << 16 >>> 32);
                    int identityLow = (int) (identityKey << 48 >>> 48);
                    long requestKey = lambdaKey ^ 0x2f867b38cfd4L;
                    Object[] identityArgs = ReflectionAccess.args((char) identityHigh, identityMid, identityLow);
                    Method identityMethod = ReflectionAccess.method(-4494864624767430753L, lambdaKey);
                    Object identity;
                    try {
                      identity = identityMethod.invoke(this, identityArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] requestArgs = ReflectionAccess.args(serverUrl, ticketId, requestKey, identity, map);
                    Method requestMethod = ReflectionAccess.method(-4301060073621560175L, lambdaKey);
                    try {
                      return (ReleaseTicketResponse) requestMethod.invoke(null, requestArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  };
                  // The literal 1000L goes through a static method to produce the timeout object
                  // handed to the executor with the callback.
                  Object[] timeoutArgs = ReflectionAccess.args(1000L);
                  Method timeoutMethod = ReflectionAccess.method(-653901129549247145L, key);
                  Object timeout;
                  try {
                    timeout = timeoutMethod.invoke(null, timeoutArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] releaseArgs = ReflectionAccess.args(serverUrl, call, timeout, releaseKey);
                  Method releaseMethod = ReflectionAccess.method(-655259233968262654L, key);
                  try {
                    // The executor call receives the URL, the callback, the timeout and
                    // releaseKey, and its result is the ReleaseTicketResponse checked below.
                    value = releaseMethod.invoke(executor, releaseArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                } catch (Throwable e) {
                  // Any Throwable from the field read, executor lookup or request is captured here
                  // and logged below, so the caller gets false instead of an exception.
                  requestError = e;
                  break logged;
                }
              }
              try {
                ReleaseTicketResponse response = (ReleaseTicketResponse) value;
                try {
                  // True only when the response code is the same object as the static code; a
                  // different code returns false without a log line.
                  return response.getResponseCode()
                      == (ResponseCode) ReflectionAccess.field(-895479621461966336L,
                      key).get(null);
                } catch (Throwable e) {
                  throw wrapError(e);
                }
              } catch (Throwable e) {
                // A failure while reading the code, including a null response, is logged the same
                // way as a request failure.
                requestError = e;
              }
            }
            Logger logger = (Logger) ReflectionAccess.field(-920337248962849930L, key).get(null);
            String message = requestError.getMessage();
            // The log line joins three decoded fragments with the ticket id, the URL and the
            // failure's message, which may be null.
            logger.info(decodeString(-826920630 - 11459, 826920630 + 9736, (int) key) + ticketId
                + decodeString(-826920630 - 11460, 826920630 + 4584, (int) key) + serverUrl
                + decodeString(-826920630 - 11466, -826920630 - -12414, (int) key) + message);
            return false;
          }
          try {
            throw wrapError(error);
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
        }
        try {
          return false;
        } catch (Throwable e) {
          failure = e;
        }
      }
      throw wrapError(failure);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reports whether the server at serverUrl answers with the static success code. It never throws:
   * every Throwable, including one from the reflective setup, ends in false.
   */
  public boolean ping(char keyHigh, int keyMid, String serverUrl, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long logKey = key ^ 0x62636afaa797L;
    int logHigh = (int) (logKey >>> 48);
    int logMid = (int) (logKey << 16 >>> 32);
    int logLow = (int) (logKey << 48 >>> 48);
    long executorKey = key ^ 0xa3d7377bd2eL;
    long pingKey = key ^ 0x7b173c7693cbL;
    try {
      try {
        Object[] logArgs = ReflectionAccess.args((char) logHigh, logMid, logLow, serverUrl);
        Method logMethod = ReflectionAccess.method(-7002922877126436215L, key);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object executorField = ReflectionAccess.field(-7001352515129554907L, key).get(this);
        Object[] executorArgs = ReflectionAccess.args(executorKey);
        Method executorMethod = ReflectionAccess.method(-7020672633819655302L, key);
        Object executor;
        try {
          executor = executorMethod.invoke(executorField, executorArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        // Same callback shape as in releaseTicket, but no ticket id is sent: only the URL, the
        // identity and the map reach the static request method.
        RequestCall call = (map, context) -> {
          // Uses a fixed key instead of the enclosing method's key, so the identity lookup inside
          // the callback does not depend on the caller's key parts.
          long lambdaKey = 26349681465361L;
          long identityKey = lambdaKey ^ 0x1be13811925cL;
          int identityHigh = (int) (identityKey >>> 48);
          int identityMid = (int) (identityKey << 16 >>> 32);
          int identityLow = (int) (identityKey << 48 >>> 48);
          long requestKey = lambdaKey ^ 0x3f46247ea89L;
          Object[] identityArgs = ReflectionAccess.args((char) identityHigh, identityMid, identityLow);
          Method identityMethod = ReflectionAccess.method(6478477874819045352L, lambdaKey);
          Object identity;
          try {
            identity = identityMethod.invoke(this, identityArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] requestArgs = ReflectionAccess.args(requestKey, serverUrl, identity, map);
          Method requestMethod = ReflectionAccess.method(6645173117178660739L, lambdaKey);
          try {
            return (PingResponse) requestMethod.invoke(null, requestArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        };
        Object[] timeoutArgs = ReflectionAccess.args(1000L);
        Method timeoutMethod = ReflectionAccess.method(-7270249141943344991L, key);
        Object timeout;
        try {
          timeout = timeoutMethod.invoke(null, timeoutArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object[] pingArgs = ReflectionAccess.args(serverUrl, call, timeout, pingKey);
        Method pingMethod = ReflectionAccess.method(-7269355443760422924L, key);
        Object response;
        try {
          response = pingMethod.invoke(executor, pingArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        // The code is compared by identity with the static code; a null response throws
        // NullPointerException, which the outer catch turns into false.
        return ((PingResponse) response).getResponseCode()
            == (ResponseCode) ReflectionAccess.field(-7033324607898259466L, key).get(null);
      } catch (Throwable e) {
        throw wrapError(e);
      }
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * Requests a new ticket from serverUrl and returns it once stored; every other outcome ends in
   * an exception. Server answers other than the issued code become ObtainTicketException or
   * TicketDeniedException. A denial is then shown through a prompt, whose answer produces a new
   * TicketDeniedException or a ServerConnectionException. Message, trust, server, I/O and other
   * failures map to ServerConnectionException or ServerResponseException.
   */
  @Override
  @NotNull
  protected BoolMarker obtainTicket(String serverUrl, char keyHigh, int keyMid, Consumer consumer, int keyLow) throws ObtainTicketException, TicketDeniedException, ServerConnectionException, ServerResponseException {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long logKey = key ^ 0x67b783d38ed9L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 32);
      int logLow = (int) (logKey << 48 >>> 48);
      long executorKey = key ^ 0xfe99a5e9460L;
      long obtainKey = key ^ 0x7ec3d55fba85L;
      long messageKey = key ^ 0x16cdf3c68750L;
      long notifyKey = key ^ 0x2a8d412c8bf4L;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMid = (int) (notifyKey << 16 >>> 32);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long createKey = key ^ 0x10ecb09f703eL;
      long reasonKey = key ^ 0x3802d94191a6L;
      long hintKey = key ^ 0x21445850c2eL;
      long detailKey = key ^ 0x3aef05d69f6fL;
      long promptKey = key ^ 0x1c5ca67492a1L;
      long resultKey = key ^ 0x49d73108c478L;
      long answerKey = key ^ 0x5c751abb223eL;
      long flagKey = key ^ 0x6978f5bd37fL;
      long trustKey = key ^ 0x24e452dc7685L;
      long storeKey = key ^ 0x2b1cd70af000L;
      long describeKey = key ^ 0x69577275ae5L;
      long formatKey = key ^ 0x438a4f801ecbL;
      String[] flags = BaseSession.loadStrings();
      BoolMarker ticket;
      issued: {
        try {
          Object[] logArgs = ReflectionAccess.args((char) logHigh, logMid, logLow, serverUrl);
          Method logMethod = ReflectionAccess.method(-5215560430721354809L, key);
          try {
            logMethod.invoke(null, logArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object executorField = ReflectionAccess.field(-5217359490667290261L, key).get(this);
          Object[] executorArgs = ReflectionAccess.args(executorKey);
          Method executorMethod = ReflectionAccess.method(-5197282908628927948L, key);
          Object executor;
          try {
            executor = executorMethod.invoke(executorField, executorArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          // The request callback sends the URL, identity, an Integer from a method on this, an int
          // field of this, false and the map to a static request method, and wraps the answer in a
          // FlaggedResponse whose boolean records whether a map was supplied.
          Object[] obtainArgs = ReflectionAccess.args(serverUrl, (RequestCall<FlaggedResponse>) (map, context) -> {
            // Like the other callbacks, this one derives its lookups from a fixed key, not from
            // the key parts of obtainTicket.
            long lambdaKey = 82448144047733L;
            long identityKey = lambdaKey ^ 0x46ea4f205438L;
            int identityHigh = (int) (identityKey >>> 48);
            int identityMid = (int) (identityKey << 16 >>> 32);
            int identityLow = (int) (identityKey << 48 >>> 48);
            long countKey = lambdaKey ^ 0x4a8076bac859L;
            long requestKey = lambdaKey ^ 0x2d6110b88764L;
            ObtainTicketResponse obtained;
            boolean hasMap;
            try {
              Object[] identityArgs = ReflectionAccess.args((char) identityHigh, identityMid, identityLow);
              Method identityMethod = ReflectionAccess.method(-6950056678806990452L, lambdaKey);
              Object identity;
              try {
                identity = identityMethod.invoke(this, identityArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] countArgs = ReflectionAccess.args(countKey);
              Method countMethod = ReflectionAccess.method(-7323440520845931026L, lambdaKey);
              int count;
              try {
                count = (Integer) countMethod.invoke(this, countArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] requestArgs = ReflectionAccess.args(serverUrl, requestKey, identity, count,
                  ReflectionAccess.field(-7323513924150974140L, lambdaKey).getInt(this), false,
                  map);
              Method requestMethod = ReflectionAccess.method(-7323879070615107279L, lambdaKey);
              try {
                obtained = (ObtainTicketResponse) requestMethod.invoke(null, requestArgs);
                hasMap = map != null;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (Throwable failure) {
              throw wrapError(failure);
            }
            return new FlaggedResponse<>(obtained, hasMap);
          }, (ResponseHandler<FlaggedResponse>) (flaggedResult, cause) -> {
            try {
              long lambdaKey = 16733046345123L;
              String[] lambdaFlags = BaseSession.loadStrings();
              ResponseHandler handler;
              AbstractFloatingResponse floating;
              extracted: {
                Object candidate;
                unwrap: {
                  IllegalArgumentException error;
                  try {
                    Object[] handlerArgs = ReflectionAccess.noArgs();
                    Method handlerMethod = ReflectionAccess.method(-8538772589168084957L, lambdaKey);
                    try {
                      handler = (ResponseHandler) handlerMethod.invoke(null, handlerArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    candidate = flaggedResult;
                    if (lambdaFlags == null) {
                      break unwrap;
                    }
                    if (candidate == null) {
                      floating = null;
                      break extracted;
                    }
                  } catch (IllegalArgumentException inner) {
                    try {
                      throw wrapError(inner);
                    } catch (IllegalArgumentException rethrown) {
                      error = rethrown;
                      throw wrapError(error);
                    }
                  }
                  try {
                    candidate = ReflectionAccess.field(-8299427719319385726L, lambdaKey)
                        .get(flaggedResult);
                    break unwrap;
                  } catch (IllegalArgumentException inner) {
                    error = inner;
                  }
                  throw wrapError(error);
                }
                floating = (AbstractFloatingResponse) candidate;
              }
              Object[] checkArgs = ReflectionAccess.args(floating, cause);
              Method checkMethod = ReflectionAccess.method(-8301249290695594581L, lambdaKey);
              try {
                return (Boolean) checkMethod.invoke(handler, checkArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }, obtainKey);
          Method obtainMethod = ReflectionAccess.method(-5597962886477334854L, key);
          Object rawResult;
          try {
            // The executor runs the request with both callbacks and obtainKey, and its result is
            // cast to FlaggedResponse.
            rawResult = obtainMethod.invoke(executor, obtainArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          FlaggedResponse result = (FlaggedResponse) rawResult;
          ObtainTicketResponse response = (ObtainTicketResponse) ReflectionAccess.field(-5259402095634337198L,
              key).get(result);
          // Boolean.TRUE.equals turns a null or false field value into false; the flag travels
          // into any TicketDeniedException thrown below.
          boolean flagged = Boolean.TRUE.equals(ReflectionAccess.field(-5260079513559979172L, key)
              .get(result));
          denied: {
            ObtainTicketResponse current;
            Object[] reasonArgs;
            loadReason: {
              resetReason: {
                ResponseCode responseCode;
                ResponseCode code;
                compare: {
                  notIssued: {
                    try {
                      if (false) {
                        throw (ObtainTicketException) null;
                      }
                      responseCode = response.getResponseCode();
                      code = (ResponseCode) ReflectionAccess.field(-5248213793500248392L,
                          key).get(null);
                      if (flags == null) {
                        break compare;
                      }
                      // Only the issued code proceeds to notification and ticket creation; every
                      // other code goes to the denial checks.
                      if (responseCode != code) {
                        break notIssued;
                      }
                    } catch (ObtainTicketException e) {
                      throw wrapError(e);
                    }
                    Object[] detailTextArgs = ReflectionAccess.noArgs();
                    Method detailTextMethod = ReflectionAccess.method(-5201836901444996618L, key);
                    String detailText;
                    try {
                      detailText = (String) detailTextMethod.invoke(response, detailTextArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    String message;
                    String shownDetail;
                    try {
                      Object[] messageArgs = ReflectionAccess.args(response, messageKey);
                      Method messageMethod = ReflectionAccess.method(-5201895686677718687L,
                          key);
                      try {
                        message = (String) messageMethod.invoke(null, messageArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      shownDetail = detailText;
                      if (flags != null) {
                        shownDetail = shownDetail == null ? "" : detailText;
                      }
                    } catch (ObtainTicketException e) {
                      throw wrapError(e);
                    }
                    MessageFlag[] flagValues = {(MessageFlag) ReflectionAccess.field(-5435254528152017077L,
                        key).get(null)};
                    String notifyDetail = shownDetail;
                    Object[] notifyArgs = ReflectionAccess.args((char) notifyHigh, notifyMid, message, notifyDetail, notifyLow,
                        flagValues);
                    Method notifyMethod = ReflectionAccess.method(-5203714855033509770L, key);
                    try {
                      notifyMethod.invoke(null, notifyArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] dataArgs = ReflectionAccess.noArgs();
                    Method dataMethod = ReflectionAccess.method(-5596146228380964418L, key);
                    Object ticketData;
                    try {
                      ticketData = dataMethod.invoke(response, dataArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] timeArgs = ReflectionAccess.noArgs();
                    Method timeMethod = ReflectionAccess.method(-5596271392493282509L, key);
                    long ticketTime;
                    try {
                      ticketTime = (Long) timeMethod.invoke(response, timeArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] infoArgs = ReflectionAccess.noArgs();
                    Method infoMethod = ReflectionAccess.method(-5597822484200559888L, key);
                    Object ticketInfo;
                    try {
                      ticketInfo = infoMethod.invoke(response, infoArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] extraArgs = ReflectionAccess.noArgs();
                    Method extraMethod = ReflectionAccess.method(-5596023962089102851L, key);
                    Object ticketExtra;
                    try {
                      ticketExtra = extraMethod.invoke(response, extraArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    // The ticket is created by a method on this from the URL and the response's
                    // data, time, info and extra parts. The time is unboxed from Long, so a null
                    // value throws NullPointerException and is mapped by the catch-all handler.
                    Object[] createArgs = ReflectionAccess.args(createKey, serverUrl, ticketData, ticketTime, ticketInfo,
                        ticketExtra);
                    Method createMethod = ReflectionAccess.method(-5215916873134921264L, key);
                    BoolMarker created;
                    try {
                      created = (BoolMarker) createMethod.invoke(this, createArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    ticket = created;
                    Object storeField = ReflectionAccess.field(-5217318184403476281L, key)
                        .get(this);
                    Object[] storeArgs = ReflectionAccess.noArgs();
                    Method storeMethod = ReflectionAccess.method(-5215649924496324820L, key);
                    Object store;
                    try {
                      store = storeMethod.invoke(storeField, storeArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] saveArgs = ReflectionAccess.args(ticket);
                    Method saveMethod = ReflectionAccess.method(-5215669694415812616L, key);
                    try {
                      saveMethod.invoke(store, saveArgs);
                      // The store call completes before leaving the try, so a store failure is
                      // mapped to an exception by the handlers below rather than returning a
                      // ticket that was not saved.
                      break issued;
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  }
                  try {
                    if (false) {
                      throw (ObtainTicketException) null;
                    }
                    current = response;
                    reasonArgs = flags;
                    if (keyHigh < '\0') {
                      break loadReason;
                    }
                    if (reasonArgs == null) {
                      break resetReason;
                    }
                    responseCode = current.getResponseCode();
                    code = (ResponseCode) ReflectionAccess.field(-5203812974381781448L,
                        key).get(null);
                  } catch (ObtainTicketException e) {
                    throw wrapError(e);
                  }
                }
                // A code that matches neither the issued code nor the second constant produces a
                // plain ObtainTicketException with the server's message.
                if (responseCode != code) {
                  break denied;
                }
                current = response;
              }
              reasonArgs = ReflectionAccess.noArgs();
            }
            Method reasonMethod = ReflectionAccess.method(-5596119104193598365L, key);
            ObtainTicketResponse reasonTarget = current;
            Object[] reasonCallArgs = reasonArgs;
            String reason;
            try {
              // For the second code, reason, hint and detail are read from the response to choose
              // between a denial and a plain failure.
              reason = (String) reasonMethod.invoke(reasonTarget, reasonCallArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            String deniedReason = reason;
            Object[] hintArgs = ReflectionAccess.noArgs();
            Method hintMethod = ReflectionAccess.method(-5596477235478662211L, key);
            String hint;
            try {
              hint = (String) hintMethod.invoke(response, hintArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            String deniedHint = hint;
            Object[] detailArgs = ReflectionAccess.noArgs();
            Method detailMethod = ReflectionAccess.method(-5596542161184167331L, key);
            String deniedDetail;
            try {
              deniedDetail = (String) detailMethod.invoke(response, detailArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            String decisionValue;
            decided: {
              String[] flagsCopy;
              ObtainTicketException error;
              checkReason: {
                try {
                  if (false) {
                    throw (ObtainTicketException) null;
                  }
                  // With a non-null array, a null reason gives a plain ObtainTicketException. With
                  // a positive keyLow, a null hint does the same, and otherwise the detail
                  // decides. Example: reason and hint set, detail null and keyLow 5 lead to
                  // ObtainTicketException, not a denial. A non-positive keyLow needs only reason
                  // and hint.
                  decisionValue = deniedReason;
                  flagsCopy = flags;
                  if (keyMid < 0) {
                    break checkReason;
                  }
                  if (flagsCopy != null) {
                    if (decisionValue == null) {
                      break denied;
                    }
                    decisionValue = deniedHint;
                  }
                } catch (ObtainTicketException e) {
                  throw wrapError(e);
                }
                try {
                  if (false) {
                    throw (ObtainTicketException) null;
                  }
                  if (keyLow <= 0) {
                    break decided;
                  }
                  flagsCopy = flags;
                } catch (ObtainTicketException e) {
                  error = e;
                  throw wrapError(error);
                }
              }
              try {
                if (false) {
                  throw (ObtainTicketException) null;
                }
                if (flagsCopy == null) {
                  break decided;
                }
                if (decisionValue == null) {
                  break denied;
                }
                decisionValue = deniedDetail;
                break decided;
              } catch (ObtainTicketException e) {
                error = e;
              }
              throw wrapError(error);
            }
            try {
              if (false) {
                throw (ObtainTicketException) null;
              }
              if (decisionValue != null) {
                // The denial carries the response message, reason, detail, hint and the
                // FlaggedResponse flag. Because it is thrown inside the same try, the
                // TicketDeniedException handler below catches it.
                throw new TicketDeniedException(response.getMessage(), deniedReason, deniedDetail, deniedHint, flagged);
              }
            } catch (ObtainTicketException e) {
              throw wrapError(e);
            }
          }
          throw new ObtainTicketException(response.getMessage());
        } catch (ObtainTicketException e) {
          // Rethrown as a new ObtainTicketException built from the message alone, so the caught
          // exception's cause and stack are not kept.
          throw new ObtainTicketException(e.getMessage());
        } catch (TicketDeniedException denial) {
          // A denial goes to a prompt on the executor with the reason, hint and detail read back
          // from the exception. The prompt also receives true, two nulls, the caller's consumer, a
          // static option, promptKey and a context from a static method.
          Object executorField = ReflectionAccess.field(-5217359490667290261L, key).get(this);
          Object[] executorArgs = ReflectionAccess.args(executorKey);
          Method executorMethod = ReflectionAccess.method(-5197282908628927948L, key);
          Object executor;
          try {
            executor = executorMethod.invoke(executorField, executorArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] reasonArgs = ReflectionAccess.args(reasonKey);
          Method reasonMethod = ReflectionAccess.method(-5223563869870713376L, key);
          Object reason;
          try {
            reason = reasonMethod.invoke(denial, reasonArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] hintArgs = ReflectionAccess.args(hintKey);
          Method hintMethod = ReflectionAccess.method(-5596337688609329292L, key);
          Object hint;
          try {
            hint = hintMethod.invoke(denial, hintArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] detailArgs = ReflectionAccess.args(detailKey);
          Method detailMethod = ReflectionAccess.method(-5596388755853327937L, key);
          Object detail;
          try {
            detail = detailMethod.invoke(denial, detailArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object promptOption = ReflectionAccess.field(-5259457154294202547L, key).get(null);
          Object[] contextArgs = ReflectionAccess.noArgs();
          Method contextMethod = ReflectionAccess.method(-5370370387446014676L, key);
          Object promptContext;
          try {
            promptContext = contextMethod.invoke(null, contextArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] promptArgs = ReflectionAccess.args(serverUrl, reason, hint, detail, true, null, null, consumer, promptOption,
              promptKey, promptContext);
          Method promptMethod = ReflectionAccess.method(-5380203115566878806L, key);
          PromptResult prompt;
          try {
            prompt = (PromptResult) promptMethod.invoke(executor, promptArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          String resultText;
          String checkedText;
          answered: {
            PromptResult current;
            Object[] answerArgs;
            readAnswer: {
              answerReset: {
                notCancelled: {
                  try {
                    current = prompt;
                    answerArgs = flags;
                    if (keyHigh < '\0') {
                      break readAnswer;
                    }
                    if (answerArgs == null) {
                      break answerReset;
                    }
                    Object[] cancelledArgs = ReflectionAccess.noArgs();
                    Method cancelledMethod = ReflectionAccess.method(-5380742734095013761L, key);
                    PromptResult cancelTarget = current;
                    boolean cancelled;
                    try {
                      // With a non-null array, a false Boolean from the prompt leads to the answer
                      // text read with answerKey. A true Boolean leads to a text from a result
                      // object instead; if that text is non-null it becomes a
                      // ServerConnectionException, and if it is null the answer is read as in the
                      // false case.
                      cancelled = (Boolean) cancelledMethod.invoke(cancelTarget, cancelledArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    if (!cancelled) {
                      break notCancelled;
                    }
                  } catch (ObtainTicketException e) {
                    throw wrapError(e);
                  }
                  Object[] resultArgs = ReflectionAccess.args(resultKey);
                  Method resultMethod = ReflectionAccess.method(-5381378329560311059L, key);
                  Object resultValue;
                  try {
                    resultValue = resultMethod.invoke(prompt, resultArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] textArgs = ReflectionAccess.noArgs();
                  Method textMethod = ReflectionAccess.method(-5449211901602179745L, key);
                  try {
                    resultText = (String) textMethod.invoke(resultValue, textArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  ObtainTicketException error;
                  try {
                    if (false) {
                      throw (ObtainTicketException) null;
                    }
                    checkedText = resultText;
                    if (keyHigh < '\0' || flags == null) {
                      break answered;
                    }
                    if (checkedText == null) {
                      break notCancelled;
                    }
                  } catch (ObtainTicketException e) {
                    try {
                      throw wrapError(e);
                    } catch (ObtainTicketException rethrown) {
                      error = rethrown;
                      throw wrapError(error);
                    }
                  }
                  try {
                    if (false) {
                      throw (ObtainTicketException) null;
                    }
                    // An exception thrown inside a catch block is not caught by the sibling catch
                    // clauses of the same try, so this ServerConnectionException leaves
                    // obtainTicket unchanged through the outer handler and sneakyThrow.
                    throw new ServerConnectionException(resultText);
                  } catch (ObtainTicketException e) {
                    error = e;
                  }
                  throw wrapError(error);
                }
                current = prompt;
              }
              answerArgs = ReflectionAccess.args(answerKey);
            }
            Method answerMethod = ReflectionAccess.method(-5596708075364329525L, key);
            PromptResult answerTarget = current;
            Object[] answerCallArgs = answerArgs;
            try {
              resultText = (String) answerMethod.invoke(answerTarget, answerCallArgs);
              checkedText = resultText;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          try {
            // A non-null answer takes the reason slot of a new TicketDeniedException, which keeps
            // the detail, hint and flag read from the caught denial; a null answer ends in
            // ServerConnectionException with the denial's message.
            if (checkedText != null) {
              String message = denial.getMessage();
              String answer = resultText;
              Object[] detailValueArgs = ReflectionAccess.args(detailKey);
              Method detailValueMethod = ReflectionAccess.method(-5596388755853327937L, key);
              String detailValue;
              try {
                detailValue = (String) detailValueMethod.invoke(denial, detailValueArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] hintValueArgs = ReflectionAccess.args(hintKey);
              Method hintValueMethod = ReflectionAccess.method(-5596337688609329292L, key);
              String hintValue;
              try {
                hintValue = (String) hintValueMethod.invoke(denial, hintValueArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] flagArgs = ReflectionAccess.args(flagKey);
              Method flagMethod = ReflectionAccess.method(-5223364021086628794L, key);
              boolean flag;
              try {
                flag = (Boolean) flagMethod.invoke(denial, flagArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              throw new TicketDeniedException(message, answer, detailValue, hintValue, flag);
            }
          } catch (ObtainTicketException e) {
            throw wrapError(e);
          }
          throw new ServerConnectionException(denial.getMessage());
        } catch (ServerMessageException messageError) {
          Object[] textArgs = ReflectionAccess.noArgs();
          Method textMethod = ReflectionAccess.method(-5596778466912584249L, key);
          String text;
          try {
            // A ServerMessageException contributes only the text from its no-argument method to
            // the ServerConnectionException.
            text = (String) textMethod.invoke(messageError, textArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          throw new ServerConnectionException(text);
        } catch (ServerTrustException trustError) {
          int stringIndex = -125696130 - -14527;
          Object executorField = ReflectionAccess.field(-5217359490667290261L, key).get(this);
          Object[] trustArgs = ReflectionAccess.args(trustKey);
          Method trustMethod = ReflectionAccess.method(-5190581804928248813L, key);
          TrustInfoProvider provider;
          try {
            // A trust failure is described by a TrustInfoProvider obtained through a field of
            // this. The description call also receives an object from a store method and whether
            // another field holds a DirectConnection.
            provider = (TrustInfoProvider) trustMethod.invoke(executorField, trustArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          TrustInfoProvider providerRef = provider;
          decodeString(stringIndex, 125696130 - 7212, (int) key);
          String trustText;
          described: {
            TrustInfoProvider target;
            Object source;
            withSource: {
              try {
                if (false) {
                  throw (ObtainTicketException) null;
                }
                target = providerRef;
                source = flags;
                if (keyMid < 0) {
                  break withSource;
                }
                if (source != null) {
                  if (target == null) {
                    trustText = null;
                    break described;
                  }
                  target = providerRef;
                }
              } catch (ObtainTicketException e) {
                throw wrapError(e);
              }
              Object storeField = ReflectionAccess.field(-5217318184403476281L, key).get(this);
              Object[] storeArgs = ReflectionAccess.args(storeKey);
              Method storeMethod = ReflectionAccess.method(-5258410365509275732L, key);
              try {
                source = storeMethod.invoke(storeField, storeArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            Object[] describeArgs = ReflectionAccess.args(describeKey, source,
                ReflectionAccess.field(-5217318184403476281L, key).get(this) instanceof DirectConnection);
            Method describeMethod = ReflectionAccess.method(-5191041610902366090L, key);
            TrustInfoProvider describeTarget = target;
            try {
              trustText = (String) describeMethod.invoke(describeTarget, describeArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          String trustDetail = trustText;
          String errorText;
          composed: {
            try {
              if (false) {
                throw (ObtainTicketException) null;
              }
              // Without a description, a fixed decoded text is used. Otherwise the description
              // plus a decoded suffix is passed with another decoded string to a static format
              // method, and the result is wrapped between two decoded fragments.
              if (trustDetail == null) {
                errorText = decodeString(-125696130 - -14526, -125696130 - -10406, (int) key);
                break composed;
              }
            } catch (ObtainTicketException e) {
              throw wrapError(e);
            }
            Object[] formatArgs = ReflectionAccess.args(trustDetail
                + decodeString(-125696130 - -14517, 125696130 - 9395, (int) key),
                decodeString(-125696130 - -14516, 125696130 - 24769, (int) key), formatKey);
            Method formatMethod = ReflectionAccess.method(-5595799366989607797L, key);
            String formatted;
            try {
              formatted = (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            errorText = decodeString(-125696130 - -14515, -125696130 - -14969, (int) key) + formatted
                + decodeString(-125696130 - -14514, 125696130 - 10685, (int) key);
          }
          throw new ServerConnectionException(errorText);
        } catch (LicenseServerException serverError) {
          String message = serverError.getMessage();
          ServerResponseException responseError;
          built: {
            try {
              if (false) {
                throw (ObtainTicketException) null;
              }
              if (message != null) {
                // The server's message is kept when present; otherwise the no-argument
                // ServerResponseException constructor is used.
                responseError = new ServerResponseException(message);
                break built;
              }
            } catch (ObtainTicketException e) {
              throw wrapError(e);
            }
            responseError = new ServerResponseException();
          }
          throw responseError;
        } catch (IOException ioError) {
          // NetUtils supplies a solution message for the I/O failure, which becomes the second
          // argument of the ServerConnectionException.
          String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(ioError, false);
          String description;
          describedError: {
            try {
              if (false) {
                throw (ObtainTicketException) null;
              }
              // An unknown host is described by a decoded prefix and the exception message. Other
              // I/O errors use their toString, which starts with the exception class name.
              if (ioError instanceof UnknownHostException) {
                String message = ioError.getMessage();
                description = decodeString(-125696130 - -14521, 125696130 - 28838, (int) key) + message;
                break describedError;
              }
            } catch (ObtainTicketException e) {
              throw wrapError(e);
            }
            description = ioError.toString();
          }
          throw (ServerConnectionException) new ServerConnectionException(decodeString(-125696130 - -14520, -125696130 - -8507, (int) key) + serverUrl
              + decodeString(-125696130 - -14519, 125696130 - 18429, (int) key) + description, networkErrorSolutionMessage)
              .initCause(ioError);
        } catch (Throwable e) {
          String message = e.getMessage();
          // Any remaining Throwable becomes a ServerConnectionException built from decoded
          // fragments, the URL and the message, with the failure's class name as the second
          // argument.
          throw new ServerConnectionException(decodeString(-125696130 - -14518, 125696130 - 28668, (int) key) + serverUrl
              + decodeString(-125696130 - -14522, -125696130 - -7666, (int) key) + message, e.getClass().getName());
        }
      }
      // Reached only through break issued, so ticket holds the newly created ticket that was just
      // passed to the store.
      return ticket;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds a handler whose Boolean answer, with a non-null loadStrings array, is true only when
   * all of these hold: the response is non-null, its code differs from a static constant, and
   * three texts read in turn are all non-null. A null response, the matching code or any null text
   * gives false.
   */
  private static <R extends AbstractFloatingResponse> ResponseHandler<R> createFloatingResponseHandler() {
    return (response, cause) -> {
      try {
        // Fixed key for the handler's own lookups, independent of any caller's key.
        long key = 54977488731988L;
        String[] flags = BaseSession.loadStrings();
        AbstractFloatingResponse current;
        try {
          current = response;
          if (flags != null) {
            if (current == null) {
              return false;
            }
            current = response;
          }
        } catch (IllegalArgumentException e) {
          throw wrapError(e);
        }
        codeChecked: {
          IllegalArgumentException error;
          try {
            if (flags == null) {
              break codeChecked;
            }
            // The matching code returns false before any text is read from the response.
            if (current.getResponseCode()
                == (ResponseCode) ReflectionAccess.field(-4751860878485303393L, key).get(null)) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapError(e);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw wrapError(error);
            }
          }
          try {
            current = response;
            break codeChecked;
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw wrapError(error);
        }
        String text;
        firstRead: {
          IllegalArgumentException error;
          try {
            Object[] textArgs = ReflectionAccess.noArgs();
            Method textMethod = ReflectionAccess.method(-4939901533084883644L, key);
            AbstractFloatingResponse target = current;
            try {
              // The first text is read with one method; the later reads use two other methods on
              // the same response, and each result replaces text before its null check.
              text = (String) textMethod.invoke(target, textArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (flags == null) {
              break firstRead;
            }
            if (text == null) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapError(e);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw wrapError(error);
            }
          }
          try {
            Object[] textArgs = ReflectionAccess.noArgs();
            Method textMethod = ReflectionAccess.method(-4939824876771214694L, key);
            try {
              text = (String) textMethod.invoke(response, textArgs);
              break firstRead;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw wrapError(error);
        }
        secondRead: {
          IllegalArgumentException error;
          try {
            if (flags == null) {
              break secondRead;
            }
            if (text == null) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapError(e);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw wrapError(error);
            }
          }
          try {
            Object[] textArgs = ReflectionAccess.noArgs();
            Method textMethod = ReflectionAccess.method(-4939762253205544070L, key);
            try {
              text = (String) textMethod.invoke(response, textArgs);
              break secondRead;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw wrapError(error);
        }
        try {
          // Only the third text decides here; the two earlier ones have already returned false if
          // they were null.
          if (text != null) {
            return true;
          }
          return false;
        } catch (IllegalArgumentException e) {
          throw wrapError(e);
        }
      } catch (Throwable undeclared) {
        throw sneakyThrow(undeclared);
      }
    };
  }

  /**
   * Returns its argument unchanged, so every throw wrapError(e) rethrows the exact exception
   * object, and the catch-and-rethrow pairs around it leave the exception as it was.
   */
  private static Throwable wrapError(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(int index, int seed, int salt) {
    // The slot is index, salt and a fixed mask XORed, keeping the low 16 bits. Callers pass a
    // constant expression as index and their key's low 32 bits as salt. Example: low bits 0xF64D
    // in index ^ salt, XORed with 0xF648, leave 0x0005, slot 5. Only slots 0 to 23 fall inside the
    // tables; any other slot makes the array access throw.
    int slot = (index ^ salt ^ 0xfffff648) & 0xffff;
    // A slot is decoded only when its cache entry is empty; later calls for that slot return the
    // cached string whatever seed they pass.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // The low byte of the first encoded character selects one of 256 base values; a byte of 255
      // falls to the default case.
      switch (chars[0] & 0xff) {
        case 0: base = 42; break;
        case 1: base = 225; break;
        case 2: base = 185; break;
        case 3: base = 251; break;
        case 4: base = 168; break;
        case 5: base = 73; break;
        case 6: base = 153; break;
        case 7: base = 12; break;
        case 8: base = 147; break;
        case 9: base = 128; break;
        case 10: base = 214; break;
        case 11: base = 36; break;
        case 12: base = 39; break;
        case 13: base = 77; break;
        case 14: base = 25; break;
        case 15: base = 44; break;
        case 16: base = 110; break;
        case 17: base = 181; break;
        case 18: base = 149; break;
        case 19: base = 57; break;
        case 20: base = 228; break;
        case 21: base = 144; break;
        case 22: base = 51; break;
        case 23: base = 172; break;
        case 24: base = 21; break;
        case 25: base = 188; break;
        case 26: base = 120; break;
        case 27: base = 23; break;
        case 28: base = 253; break;
        case 29: base = 161; break;
        case 30: base = 47; break;
        case 31: base = 7; break;
        case 32: base = 138; break;
        case 33: base = 90; break;
        case 34: base = 46; break;
        case 35: base = 80; break;
        case 36: base = 218; break;
        case 37: base = 125; break;
        case 38: base = 246; break;
        case 39: base = 237; break;
        case 40: base = 63; break;
        case 41: base = 231; break;
        case 42: base = 242; break;
        case 43: base = 136; break;
        case 44: base = 91; break;
        case 45: base = 55; break;
        case 46: base = 24; break;
        case 47: base = 35; break;
        case 48: base = 240; break;
        case 49: base = 203; break;
        case 50: base = 190; break;
        case 51: base = 234; break;
        case 52: base = 239; break;
        case 53: base = 95; break;
        case 54: base = 38; break;
        case 55: base = 146; break;
        case 56: base = 122; break;
        case 57: base = 189; break;
        case 58: base = 196; break;
        case 59: base = 127; break;
        case 60: base = 123; break;
        case 61: base = 83; break;
        case 62: base = 9; break;
        case 63: base = 206; break;
        case 64: base = 72; break;
        case 65: base = 61; break;
        case 66: base = 37; break;
        case 67: base = 66; break;
        case 68: base = 11; break;
        case 69: base = 202; break;
        case 70: base = 81; break;
        case 71: base = 255; break;
        case 72: base = 117; break;
        case 73: base = 191; break;
        case 74: base = 28; break;
        case 75: base = 187; break;
        case 76: base = 213; break;
        case 77: base = 27; break;
        case 78: base = 87; break;
        case 79: base = 204; break;
        case 80: base = 177; break;
        case 81: base = 243; break;
        case 82: base = 52; break;
        case 83: base = 50; break;
        case 84: base = 31; break;
        case 85: base = 159; break;
        case 86: base = 111; break;
        case 87: base = 221; break;
        case 88: base = 194; break;
        case 89: base = 75; break;
        case 90: base = 192; break;
        case 91: base = 85; break;
        case 92: base = 235; break;
        case 93: base = 49; break;
        case 94: base = 232; break;
        case 95: base = 116; break;
        case 96: base = 22; break;
        case 97: base = 79; break;
        case 98: base = 248; break;
        case 99: base = 10; break;
        case 100: base = 16; break;
        case 101: base = 89; break;
        case 102: base = 208; break;
        case 103: base = 182; break;
        case 104: base = 88; break;
        case 105: base = 178; break;
        case 106: base = 112; break;
        case 107: base = 15; break;
        case 108: base = 241; break;
        case 109: base = 93; break;
        case 110: base = 101; break;
        case 111: base = 198; break;
        case 112: base = 152; break;
        case 113: base = 210; break;
        case 114: base = 129; break;
        case 115: base = 135; break;
        case 116: base = 170; break;
        case 117: base = 160; break;
        case 118: base = 68; break;
        case 119: base = 216; break;
        case 120: base = 166; break;
        case 121: base = 132; break;
        case 122: base = 131; break;
        case 123: base = 119; break;
        case 124: base = 43; break;
        case 125: base = 244; break;
        case 126: base = 103; break;
        case 127: base = 32; break;
        case 128: base = 215; break;
        case 129: base = 14; break;
        case 130: base = 163; break;
        case 131: base = 229; break;
        case 132: base = 151; break;
        case 133: base = 13; break;
        case 134: base = 207; break;
        case 135: base = 175; break;
        case 136: base = 34; break;
        case 137: base = 162; break;
        case 138: base = 211; break;
        case 139: base = 197; break;
        case 140: base = 169; break;
        case 141: base = 86; break;
        case 142: base = 104; break;
        case 143: base = 174; break;
        case 144: base = 58; break;
        case 145: base = 64; break;
        case 146: base = 107; break;
        case 147: base = 41; break;
        case 148: base = 97; break;
        case 149: base = 195; break;
        case 150: base = 165; break;
        case 151: base = 70; break;
        case 152: base = 157; break;
        case 153: base = 238; break;
        case 154: base = 145; break;
        case 155: base = 222; break;
        case 156: base = 250; break;
        case 157: base = 134; break;
        case 158: base = 245; break;
        case 159: base = 155; break;
        case 160: base = 56; break;
        case 161: base = 224; break;
        case 162: base = 223; break;
        case 163: base = 154; break;
        case 164: base = 105; break;
        case 165: base = 62; break;
        case 166: base = 8; break;
        case 167: base = 3; break;
        case 168: base = 59; break;
        case 169: base = 102; break;
        case 170: base = 54; break;
        case 171: base = 100; break;
        case 172: base = 109; break;
        case 173: base = 217; break;
        case 174: base = 6; break;
        case 175: base = 71; break;
        case 176: base = 2; break;
        case 177: base = 82; break;
        case 178: base = 114; break;
        case 179: base = 133; break;
        case 180: base = 186; break;
        case 181: base = 141; break;
        case 182: base = 96; break;
        case 183: base = 17; break;
        case 184: base = 115; break;
        case 185: base = 164; break;
        case 186: base = 143; break;
        case 187: base = 230; break;
        case 188: base = 33; break;
        case 189: base = 180; break;
        case 190: base = 99; break;
        case 191: base = 148; break;
        case 192: base = 29; break;
        case 193: base = 45; break;
        case 194: base = 212; break;
        case 195: base = 1; break;
        case 196: base = 158; break;
        case 197: base = 94; break;
        case 198: base = 193; break;
        case 199: base = 176; break;
        case 200: base = 124; break;
        case 201: base = 18; break;
        case 202: base = 249; break;
        case 203: base = 92; break;
        case 204: base = 0; break;
        case 205: base = 201; break;
        case 206: base = 130; break;
        case 207: base = 140; break;
        case 208: base = 53; break;
        case 209: base = 106; break;
        case 210: base = 173; break;
        case 211: base = 199; break;
        case 212: base = 76; break;
        case 213: base = 233; break;
        case 214: base = 150; break;
        case 215: base = 19; break;
        case 216: base = 254; break;
        case 217: base = 142; break;
        case 218: base = 236; break;
        case 219: base = 121; break;
        case 220: base = 220; break;
        case 221: base = 179; break;
        case 222: base = 205; break;
        case 223: base = 184; break;
        case 224: base = 26; break;
        case 225: base = 5; break;
        case 226: base = 183; break;
        case 227: base = 247; break;
        case 228: base = 84; break;
        case 229: base = 252; break;
        case 230: base = 137; break;
        case 231: base = 171; break;
        case 232: base = 65; break;
        case 233: base = 139; break;
        case 234: base = 108; break;
        case 235: base = 67; break;
        case 236: base = 60; break;
        case 237: base = 200; break;
        case 238: base = 69; break;
        case 239: base = 226; break;
        case 240: base = 209; break;
        case 241: base = 118; break;
        case 242: base = 20; break;
        case 243: base = 126; break;
        case 244: base = 40; break;
        case 245: base = 74; break;
        case 246: base = 227; break;
        case 247: base = 48; break;
        case 248: base = 156; break;
        case 249: base = 113; break;
        case 250: base = 167; break;
        case 251: base = 78; break;
        case 252: base = 30; break;
        case 253: base = 4; break;
        case 254: base = 219; break;
        default: base = 98; break;
      }
      int offset = base;
      int mixed;
      // Each key starts from one byte of seed ^ salt minus the base, wrapped into the range 0 to
      // 255. With low byte 16 and base 42, 16 - 42 = -26, and adding 256 gives 230.
      int evenKey = ((mixed = seed ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The key for odd positions uses bits 8 to 15 of the same mixed value, wrapped into 0 to 255
      // the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between the two keys by index parity, so each key advances only on
      // its own positions.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char current = chars[at];
        if (parity == 0) {
          chars[at] = (char) (current ^ evenKey);
          // After each character the key is rotated right by three within eight bits and XORed
          // with the decoded character, so each later character depends on earlier output. For
          // example, key 230 rotates to 220 (28 | 192) before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded text is interned and stored, so repeated lookups of a slot return one shared
      // String instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws any Throwable without the compiler requiring a checked-exception declaration. The cast
   * to T is erased at runtime, so checked types such as IOException can leave methods that do not
   * declare them. The RuntimeException return type only lets callers write throw sneakyThrow(x);
   * the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
