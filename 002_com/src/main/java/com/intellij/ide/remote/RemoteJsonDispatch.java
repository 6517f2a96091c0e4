/*
 * Walks a JSON byte array with a Jackson streaming parser and reports each object, array and
 * scalar to a JsonVisitor. Each step is made by XOR-ing a 64-bit key with a per-call constant,
 * packing arguments, resolving a Method through ReflectionAccess and running it through invoke.
 * The private visit methods never call one another directly. Visitor callbacks return a Boolean,
 * and a false answer at a value or container end throws ParseAbort, which unwinds every nested
 * reflective call up to parseJsonDocument. Error messages join a token name with a prefix that
 * decryptString decodes lazily from ENCODED_STRINGS into DECODED_STRINGS.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Streams a JSON document through a {@link JsonVisitor}. Every step is dispatched through
 * {@link ReflectionAccess}, which resolves the target method from a key derived from the caller's key.
 */
@ApiStatus.Internal
public final class RemoteJsonDispatch {
  /**
   * Strings rebuilt once by the static initializer; decryptString picks one by slot and decodes it
   * a second time with a key supplied by its caller.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazy cache parallel to ENCODED_STRINGS: a null slot means not yet decoded, and after the first
   * decode the interned result is returned for every later call that maps to the same slot.
   */
  private static final String[] DECODED_STRINGS;

  static {
    // Only two slots exist, so any slot that decryptString computes must work out to 0 or 1.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk is 17 characters long; every later chunk length is read from the single
    // character just before that chunk.
    char chunkLength = '\u0011';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles with period seven over positions within the chunk, and each character is
        // XOR-ed with 122 ^ mask, so position 0 uses 122 ^ 37 = 95 and position 7 uses the same
        // value again.
        switch (pos % 7) {
          case 0: mask = 37; break;
          case 1: mask = 24; break;
          case 2: mask = 127; break;
          case 3: mask = 35; break;
          case 4: mask = 74; break;
          case 5: mask = 5; break;
          default: mask = 80; break;
        }
        chars[pos] = (char) (chars[pos] ^ (122 ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interning lets equal decoded chunks share one instance.
      strings[count++] = new String(chars).intern();
      // Skips past the chunk just decoded. The loop ends once the position reaches the packed
      // length; otherwise the character at that position supplies the next chunk length, and
      // offset++ at the loop top steps past it.
      if ((offset += chunkLength) >= packedLength) {
        break;
      }
      // each further chunk is prefixed with its length
      chunkLength = packed.charAt(offset);
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[2];
  }

  public static Object invokeEncoded(byte[] body, char keyHigh, Markers markers, int keyMiddle, int keyLow) throws Throwable {
    // Reassembles the 64-bit key from three parts: keyHigh fills bits 48–63, keyMiddle bits 16–47
    // and the low 16 bits of keyLow bits 0–15. For keyHigh 1, keyMiddle 2 and keyLow 3 the key is
    // 0x0001000000020003.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    // The packed arguments carry the key XOR-ed with a call-specific constant, while resolveMethod
    // receives the raw key; the resolved method runs with a null target and its return value is
    // passed straight back.
    Object[] args = ReflectionAccess.packArgs(body, markers, key ^ 0x5ee6b1e823e5L, null);
    Method method = ReflectionAccess.resolveMethod(8644413196451075194L, key);
    return invoke(method, null, args);
  }

  public static Object readNamedValue(byte[] body, Markers markers, long key, String name) throws Throwable {
    // Wraps name and markers in a NamedValue built with its own derived key. The resolved method
    // gets it along with the body and must return a NamedValue, because its result is cast before
    // a field is read.
    Object[] args = ReflectionAccess.packArgs(body, key ^ 0x2efab07610b7L, new NamedValue(key ^ 0x53604b23b70eL, name, markers));
    Method method = ReflectionAccess.resolveMethod(6038680472194705956L, key);
    NamedValue value = (NamedValue) invoke(method, null, args);
    // Reads a field, resolved by key, reflectively from the returned NamedValue; a value that is
    // not a String fails the cast with ClassCastException.
    return (String) ReflectionAccess.resolveField(6035509245801162049L, key).get(value);
  }

  public static Object invokeWithArgs(long key, byte[] body, Markers markers, Markers... values) throws Throwable {
    // Three sub-keys are derived by XOR with distinct constants: one each for the visitor, the
    // first call and the result call.
    long visitorKey = key ^ 0x15decbaeaf3L;
    long parseKey = key ^ 0x3693159585bcL;
    long resultKey = key ^ 0x249bbea6fad9L;
    Object[] args = ReflectionAccess.packArgs(body, parseKey, new ArgumentsVisitor(values, visitorKey, markers));
    Method method = ReflectionAccess.resolveMethod(-4123419788667814097L, key);
    // The first resolved call receives the new ArgumentsVisitor and must return an
    // ArgumentsVisitor, as the cast requires. Only afterwards is the second method invoked on that
    // instance, so the result sees whatever state the first call left in it.
    ArgumentsVisitor visitor = (ArgumentsVisitor) invoke(method, null, args);
    Object[] resultArgs = ReflectionAccess.packArgs(resultKey);
    Method resultMethod = ReflectionAccess.resolveMethod(-4122736365160690801L, key);
    return invoke(resultMethod, visitor, resultArgs);
  }

  private static JsonVisitor parseJsonDocument(byte[] body, long key, JsonVisitor visitor) throws Throwable {
    long rootKey = key ^ 0x20c434cc9954L;
    // Try-with-resources closes the parser on every exit, including ParseAbort and parse errors.
    try (JsonParser parser = new JsonFactory().createParser(body)) {
      // An empty body yields a null first token, so nothing is dispatched and the visitor comes
      // back untouched. Otherwise the parser already sits on the root token when the resolved call
      // starts.
      if (parser.nextToken() != null) {
        Object[] args = ReflectionAccess.packArgs(rootKey, null, parser, visitor);
        Method method = ReflectionAccess.resolveMethod(4861056672262252490L, key);
        invoke(method, null, args);
      }
    }
    catch (ParseAbort ignored) {
    }
    // A ParseAbort thrown by any nested handler ends the walk here without an error, because
    // invoke rethrows each target's own exception at every reflective level. The visitor is
    // returned holding whatever it received before the abort.
    return visitor;
  }

  private static void visitObject(long key, String name, JsonParser parser, JsonVisitor visitor) throws IOException {
    long startKey = key ^ 0x17c191ba3507L;
    long fieldsKey = key ^ 0x1265520be92aL;
    // Splits fieldsKey into the 16-, 32- and 16-bit pieces that visitObjectFields reassembles. For
    // fieldsKey 0x0001000000020003 the pieces are 1, 2 and 3, and the top piece is passed as a
    // char.
    int fieldsKeyHigh = (int) (fieldsKey >>> 48);
    int fieldsKeyMiddle = (int) (fieldsKey << 16 >>> 32);
    int fieldsKeyLow = (int) (fieldsKey << 48 >>> 48);
    long endKey = key ^ 0x3a1c53b34827L;
    long errorKey = key ^ 0x401011bb069dL;
    JsonToken token = parser.currentToken();
    // Any token other than START_OBJECT goes, with errorKey, to a resolved static call, and the
    // method returns without moving the parser.
    if (token != JsonToken.START_OBJECT) {
      Object[] args = ReflectionAccess.packArgs(errorKey, token);
      Method method = ReflectionAccess.resolveMethod(-2728273859025107661L, key);
      invoke(method, null, args);
      return;
    }
    Object[] args = ReflectionAccess.packArgs(name, startKey);
    Method method = ReflectionAccess.resolveMethod(-2728920494627716094L, key);
    // The visitor's answer decides whether to descend. True steps past START_OBJECT and dispatches
    // the field loop; false skips to the matching END_OBJECT.
    if ((Boolean) invoke(method, visitor, args)) {
      parser.nextToken();
      args = ReflectionAccess.packArgs((char) fieldsKeyHigh, fieldsKeyMiddle, parser, visitor, fieldsKeyLow);
      method = ReflectionAccess.resolveMethod(-2729035831894161132L, key);
      invoke(method, null, args);
    }
    else {
      // the visitor declined the object
      parser.skipChildren();
    }
    // Both branches are expected to leave the parser on END_OBJECT; any other token goes to the
    // error call instead of the end callback.
    token = parser.currentToken();
    if (token == JsonToken.END_OBJECT) {
      args = ReflectionAccess.packArgs(endKey, name);
      method = ReflectionAccess.resolveMethod(-2728227536641612849L, key);
      // A false end callback aborts the whole document through ParseAbort. On true the parser
      // steps past END_OBJECT, so the caller sees the token that follows the object.
      if (!(Boolean) invoke(method, visitor, args)) {
        throw new ParseAbort();
      }
      parser.nextToken();
      return;
    }
    args = ReflectionAccess.packArgs(errorKey, token);
    method = ReflectionAccess.resolveMethod(-2728273859025107661L, key);
    invoke(method, null, args);
  }

  private static void visitObjectFields(char keyHigh, int keyMiddle, JsonParser parser, JsonVisitor visitor, int keyLow) throws IOException {
    // Uses the same three-part key layout as invokeEncoded, rebuilt from the pieces that
    // visitObject split apart.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long fieldKey = key ^ 0x2e930b6ddce0L;
    long errorKey = key ^ 0x527543b0efb7L;
    while (true) {
      JsonToken token = parser.currentToken();
      // The name is read before advancing, so the dispatched call gets the field name with the
      // parser on the value's first token. The loop relies on that call leaving the parser on the
      // next FIELD_NAME or a closing token.
      if (token == JsonToken.FIELD_NAME) {
        String name = parser.currentName();
        parser.nextToken();
        Object[] args = ReflectionAccess.packArgs(name, parser, fieldKey, visitor);
        Method method = ReflectionAccess.resolveMethod(3677682856366405480L, key);
        invoke(method, null, args);
        continue;
      }
      // The closing token stays current for the caller, which checks and consumes it; END_ARRAY is
      // accepted here as well as END_OBJECT.
      if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
        return;
      }
      // Any other token is passed, with errorKey, to a resolved static call.
      Object[] args = ReflectionAccess.packArgs(errorKey, token);
      Method method = ReflectionAccess.resolveMethod(3677517866985909273L, key);
      invoke(method, null, args);
    }
  }

  private static void visitValue(String name, JsonParser parser, long key, JsonVisitor visitor) throws IOException {
    long scalarKey = key ^ 0x6ab10b5836d0L;
    long objectKey = key ^ 0x3cf6596635caL;
    long arrayKey = key ^ 0x68f9bc37454cL;
    JsonToken token = parser.currentToken();
    // Scalars reach the visitor as text from getText, so numbers, booleans and null arrive as
    // their JSON spelling, such as "true" or "null". A false return aborts the parse; true
    // advances to the next token.
    if (token.isScalarValue()) {
      Object[] args = ReflectionAccess.packArgs(name, scalarKey, parser.getText());
      Method method = ReflectionAccess.resolveMethod(-1158677140976268178L, key);
      if (!(Boolean) invoke(method, visitor, args)) {
        throw new ParseAbort();
      }
      parser.nextToken();
      return;
    }
    // Objects and arrays are handed to a resolved static call with the same field name and a
    // derived key, and the parser position afterwards is left to that call.
    if (token == JsonToken.START_OBJECT) {
      Object[] args = ReflectionAccess.packArgs(objectKey, name, parser, visitor);
      Method method = ReflectionAccess.resolveMethod(-1158571363450926252L, key);
      invoke(method, null, args);
      return;
    }
    if (token == JsonToken.START_ARRAY) {
      Object[] args = ReflectionAccess.packArgs(name, arrayKey, parser, visitor);
      Method method = ReflectionAccess.resolveMethod(-1159023319351805175L, key);
      invoke(method, null, args);
      return;
    }
    // Any other token yields a message made of a decoded prefix plus the token's enum name, which
    // is passed to a resolved static call.
    String tokenName = token.name();
    Object[] args = ReflectionAccess.packArgs(decryptString(-827444910 - -(char) -1554, -827313840 + -(char) -2365,
        (int) key) + tokenName);
    Method method = ReflectionAccess.resolveMethod(-1159053504070543601L, key);
    invoke(method, null, args);
  }

  private static void visitArray(String name, long key, JsonParser parser, JsonVisitor visitor) throws IOException {
    // Four sub-keys are derived by XOR for the start callback, each element, the end callback and
    // errors.
    long startKey = key ^ 0x3aab706f645bL;
    long elementKey = key ^ 0x68f9bc37454cL;
    long endKey = key ^ 0x2293799f5532L;
    long errorKey = key ^ 0x141ff4ea761bL;
    JsonToken token = parser.currentToken();
    // A token other than START_ARRAY is reported with errorKey, and the method returns without
    // moving the parser.
    if (token != JsonToken.START_ARRAY) {
      Object[] args = ReflectionAccess.packArgs(errorKey, token);
      Method method = ReflectionAccess.resolveMethod(-6150389393879042635L, key);
      invoke(method, null, args);
      return;
    }
    Object[] args = ReflectionAccess.packArgs(startKey, name);
    Method method = ReflectionAccess.resolveMethod(-6150258880104591923L, key);
    // When the visitor accepts the array, each element is dispatched with a null name, since array
    // elements have none, until END_ARRAY is current. Each dispatched call must advance the parser
    // for the loop to make progress.
    if ((Boolean) invoke(method, visitor, args)) {
      parser.nextToken();
      while (parser.currentToken() != JsonToken.END_ARRAY) {
        args = ReflectionAccess.packArgs(null, parser, elementKey, visitor);
        method = ReflectionAccess.resolveMethod(-6150360765882044732L, key);
        invoke(method, null, args);
      }
    }
    else {
      // the visitor declined the array
      parser.skipChildren();
    }
    // Uses the same closing check as visitObject: a false end callback aborts the parse, and true
    // steps past END_ARRAY.
    token = parser.currentToken();
    if (token == JsonToken.END_ARRAY) {
      args = ReflectionAccess.packArgs(endKey, name);
      method = ReflectionAccess.resolveMethod(-6150747594022088208L, key);
      if (!(Boolean) invoke(method, visitor, args)) {
        throw new ParseAbort();
      }
      parser.nextToken();
      return;
    }
    args = ReflectionAccess.packArgs(errorKey, token);
    method = ReflectionAccess.resolveMethod(-6150389393879042635L, key);
    invoke(method, null, args);
  }

  private static void unexpectedToken(long key, JsonToken token) throws IOException {
    // Builds a message from a decoded prefix and the token's enum name, for example START_ARRAY,
    // and passes it to a resolved static call.
    String tokenName = token.name();
    Object[] args = ReflectionAccess.packArgs(decryptString(-2039318130 - 24952, -2039318130 - 22909, (int) key) + tokenName);
    Method method = ReflectionAccess.resolveMethod(-2540793127041948584L, key);
    invoke(method, null, args);
  }

  private static void fail(String message) throws IOException {
    // Turns a message into a JsonFormatException; this method never returns normally.
    throw new JsonFormatException(message);
  }

  /** Invokes {@code method}, rethrowing the target's own exception unchanged. */
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      // Reflection wraps anything the target throws in InvocationTargetException. Unwrapping it
      // here lets ParseAbort and parse errors surface as themselves through every nested level.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw rethrowUnchecked(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw rethrowUnchecked(e);
    }
  }

  private static String decryptString(int index, int key, int salt) {
    // The slot is derived from index, salt and a fixed mask, kept to 16 bits, and it must land
    // inside the two-entry arrays.
    int slot = (index ^ salt ^ 0xffffc023) & 0xffff;
    // Each slot is decoded once and then cached, so the stored string depends only on the key and
    // salt of the first call for that slot.
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      // key offset chosen by the first character
      int offset;
      // The low byte of the first character picks an offset from a 256-entry table, and that
      // offset is subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0: offset = 14; break;
        case 1: offset = 13; break;
        case 2: offset = 120; break;
        case 3: offset = 131; break;
        case 4: offset = 34; break;
        case 5: offset = 16; break;
        case 6: offset = 54; break;
        case 7: offset = 193; break;
        case 8: offset = 227; break;
        case 9: offset = 162; break;
        case 10: offset = 0; break;
        case 11: offset = 51; break;
        case 12: offset = 139; break;
        case 13: offset = 159; break;
        case 14: offset = 134; break;
        case 15: offset = 118; break;
        case 16: offset = 234; break;
        case 17: offset = 145; break;
        case 18: offset = 112; break;
        case 19: offset = 143; break;
        case 20: offset = 105; break;
        case 21: offset = 116; break;
        case 22: offset = 75; break;
        case 23: offset = 242; break;
        case 24: offset = 39; break;
        case 25: offset = 148; break;
        case 26: offset = 97; break;
        case 27: offset = 77; break;
        case 28: offset = 203; break;
        case 29: offset = 209; break;
        case 30: offset = 173; break;
        case 31: offset = 165; break;
        case 32: offset = 30; break;
        case 33: offset = 205; break;
        case 34: offset = 153; break;
        case 35: offset = 252; break;
        case 36: offset = 192; break;
        case 37: offset = 121; break;
        case 38: offset = 32; break;
        case 39: offset = 241; break;
        case 40: offset = 231; break;
        case 41: offset = 107; break;
        case 42: offset = 64; break;
        case 43: offset = 144; break;
        case 44: offset = 164; break;
        case 45: offset = 73; break;
        case 46: offset = 71; break;
        case 47: offset = 106; break;
        case 48: offset = 29; break;
        case 49: offset = 167; break;
        case 50: offset = 89; break;
        case 51: offset = 21; break;
        case 52: offset = 136; break;
        case 53: offset = 109; break;
        case 54: offset = 95; break;
        case 55: offset = 74; break;
        case 56: offset = 132; break;
        case 57: offset = 196; break;
        case 58: offset = 57; break;
        case 59: offset = 20; break;
        case 60: offset = 224; break;
        case 61: offset = 133; break;
        case 62: offset = 59; break;
        case 63: offset = 135; break;
        case 64: offset = 225; break;
        case 65: offset = 233; break;
        case 66: offset = 2; break;
        case 67: offset = 8; break;
        case 68: offset = 156; break;
        case 69: offset = 255; break;
        case 70: offset = 5; break;
        case 71: offset = 41; break;
        case 72: offset = 114; break;
        case 73: offset = 248; break;
        case 74: offset = 88; break;
        case 75: offset = 142; break;
        case 76: offset = 27; break;
        case 77: offset = 150; break;
        case 78: offset = 239; break;
        case 79: offset = 155; break;
        case 80: offset = 216; break;
        case 81: offset = 70; break;
        case 82: offset = 240; break;
        case 83: offset = 38; break;
        case 84: offset = 93; break;
        case 85: offset = 208; break;
        case 86: offset = 103; break;
        case 87: offset = 9; break;
        case 88: offset = 90; break;
        case 89: offset = 44; break;
        case 90: offset = 18; break;
        case 91: offset = 147; break;
        case 92: offset = 187; break;
        case 93: offset = 140; break;
        case 94: offset = 67; break;
        case 95: offset = 188; break;
        case 96: offset = 226; break;
        case 97: offset = 58; break;
        case 98: offset = 236; break;
        case 99: offset = 104; break;
        case 100: offset = 28; break;
        case 101: offset = 228; break;
        case 102: offset = 53; break;
        case 103: offset = 76; break;
        case 104: offset = 152; break;
        case 105: offset = 31; break;
        case 106: offset = 177; break;
        case 107: offset = 229; break;
        case 108: offset = 129; break;
        case 109: offset = 190; break;
        case 110: offset = 19; break;
        case 111: offset = 15; break;
        case 112: offset = 123; break;
        case 113: offset = 110; break;
        case 114: offset = 207; break;
        case 115: offset = 171; break;
        case 116: offset = 125; break;
        case 117: offset = 163; break;
        case 118: offset = 174; break;
        case 119: offset = 83; break;
        case 120: offset = 191; break;
        case 121: offset = 237; break;
        case 122: offset = 65; break;
        case 123: offset = 86; break;
        case 124: offset = 122; break;
        case 125: offset = 213; break;
        case 126: offset = 249; break;
        case 127: offset = 200; break;
        case 128: offset = 80; break;
        case 129: offset = 35; break;
        case 130: offset = 161; break;
        case 131: offset = 98; break;
        case 132: offset = 108; break;
        case 133: offset = 166; break;
        case 134: offset = 63; break;
        case 135: offset = 195; break;
        case 136: offset = 175; break;
        case 137: offset = 40; break;
        case 138: offset = 82; break;
        case 139: offset = 185; break;
        case 140: offset = 7; break;
        case 141: offset = 72; break;
        case 142: offset = 37; break;
        case 143: offset = 50; break;
        case 144: offset = 128; break;
        case 145: offset = 176; break;
        case 146: offset = 126; break;
        case 147: offset = 66; break;
        case 148: offset = 55; break;
        case 149: offset = 47; break;
        case 150: offset = 46; break;
        case 151: offset = 10; break;
        case 152: offset = 180; break;
        case 153: offset = 96; break;
        case 154: offset = 48; break;
        case 155: offset = 79; break;
        case 156: offset = 253; break;
        case 157: offset = 91; break;
        case 158: offset = 189; break;
        case 159: offset = 245; break;
        case 160: offset = 6; break;
        case 161: offset = 168; break;
        case 162: offset = 201; break;
        case 163: offset = 158; break;
        case 164: offset = 172; break;
        case 165: offset = 138; break;
        case 166: offset = 69; break;
        case 167: offset = 102; break;
        case 168: offset = 141; break;
        case 169: offset = 146; break;
        case 170: offset = 85; break;
        case 171: offset = 181; break;
        case 172: offset = 56; break;
        case 173: offset = 178; break;
        case 174: offset = 25; break;
        case 175: offset = 4; break;
        case 176: offset = 149; break;
        case 177: offset = 202; break;
        case 178: offset = 170; break;
        case 179: offset = 1; break;
        case 180: offset = 235; break;
        case 181: offset = 60; break;
        case 182: offset = 61; break;
        case 183: offset = 223; break;
        case 184: offset = 179; break;
        case 185: offset = 137; break;
        case 186: offset = 151; break;
        case 187: offset = 11; break;
        case 188: offset = 117; break;
        case 189: offset = 250; break;
        case 190: offset = 3; break;
        case 191: offset = 211; break;
        case 192: offset = 84; break;
        case 193: offset = 186; break;
        case 194: offset = 12; break;
        case 195: offset = 127; break;
        case 196: offset = 113; break;
        case 197: offset = 210; break;
        case 198: offset = 111; break;
        case 199: offset = 78; break;
        case 200: offset = 24; break;
        case 201: offset = 232; break;
        case 202: offset = 218; break;
        case 203: offset = 184; break;
        case 204: offset = 197; break;
        case 205: offset = 68; break;
        case 206: offset = 169; break;
        case 207: offset = 214; break;
        case 208: offset = 238; break;
        case 209: offset = 215; break;
        case 210: offset = 87; break;
        case 211: offset = 101; break;
        case 212: offset = 243; break;
        case 213: offset = 36; break;
        case 214: offset = 130; break;
        case 215: offset = 92; break;
        case 216: offset = 45; break;
        case 217: offset = 62; break;
        case 218: offset = 222; break;
        case 219: offset = 230; break;
        case 220: offset = 115; break;
        case 221: offset = 52; break;
        case 222: offset = 119; break;
        case 223: offset = 244; break;
        case 224: offset = 81; break;
        case 225: offset = 246; break;
        case 226: offset = 212; break;
        case 227: offset = 160; break;
        case 228: offset = 220; break;
        case 229: offset = 154; break;
        case 230: offset = 99; break;
        case 231: offset = 26; break;
        case 232: offset = 49; break;
        case 233: offset = 42; break;
        case 234: offset = 251; break;
        case 235: offset = 199; break;
        case 236: offset = 183; break;
        case 237: offset = 43; break;
        case 238: offset = 22; break;
        case 239: offset = 198; break;
        case 240: offset = 23; break;
        case 241: offset = 157; break;
        case 242: offset = 94; break;
        case 243: offset = 217; break;
        case 244: offset = 100; break;
        case 245: offset = 204; break;
        case 246: offset = 33; break;
        case 247: offset = 247; break;
        case 248: offset = 219; break;
        case 249: offset = 221; break;
        case 250: offset = 182; break;
        case 251: offset = 194; break;
        case 252: offset = 124; break;
        case 253: offset = 254; break;
        case 254: offset = 17; break;
        default: offset = 206; break;
      }
      // Starting keys come from key ^ salt: the low byte is used for even positions and the next
      // byte for odd ones, each minus the offset and wrapped into 0–255. For a low byte of 10 and
      // an offset of 14, 10 − 14 = −4 becomes 252.
      int mixed = key ^ salt;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys
      for (int pos = 0; pos < chars.length; pos++) {
        char c = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (c ^ evenKey);
          // After decoding, the key rotates right by three within eight bits and takes in the
          // decoded character, so each output depends on all earlier characters of the same
          // parity. For example, 252 rotates to 159 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned and stored in the slot for later calls.
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  /**
   * The cast to the type parameter is unchecked and erased, so any Throwable, checked or not,
   * leaves without wrapping. The RuntimeException return type only lets callers write throw, which
   * tells the compiler that the path ends there.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }
}
