/*
 * Maps between XML text and Java objects by reflection, in both directions. parseDocument borrows
 * a DocumentBuilder from a shared pool, parses a string, returns the builder and passes the root
 * element on for conversion. deserializeElement turns an element into a leaf value, or into a new
 * instance whose properties are filled from child elements matched by name, recursing for nested
 * objects and collection items. serializeObject walks the other way, writing one child element per
 * property that a Filter accepts. Most internal steps resolve a Method through ReflectionAccess
 * from a numeric id and a 64-bit key, invoke it and rethrow the target exception; text constants
 * come from decodeString.
 */
package com.jetbrains.proxy;

import com.intellij.ide.context.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Holds only static members; all shared state lives in the four static fields, which the static
 * initializer sets once, so every method is called without an instance.
 */
public class XmlObjectParser {
  /**
   * Shared pool of DocumentBuilder entries, built once in the static initializer from its key, the
   * count 1 and a DocumentBuilderProxy.
   */
  private static final ObjectPool<DocumentBuilder> documentBuilder;
  /**
   * Simple names mapped to classes for sixteen leaf types: String, Date, and long, int, short,
   * float, double, byte and boolean in both primitive and boxed form; char and Character are
   * absent. Lookup is by exact simple name, so 'int' and 'Integer' map to different classes.
   */
  private static final Map<String, Class<?>> classesBySimpleName;
  /**
   * Table of 13 encoded entries filled by the static initializer; decodeString picks an entry by
   * index and decodes it a second time before use.
   */
  private static final String[] strings;
  /**
   * Lazily filled cache parallel to strings; a slot stays null until decodeString first decodes
   * that index, and from then on the interned result is returned directly.
   */
  private static final String[] decodedCache;

  // Decrypts the two encoded string tables that decodeString reads from
  static {
    // XOR of two constants; the result is used only as the first argument of the ObjectPool
    // constructor below.
    long key = 0x2bcb3e31bcd5L ^ 0xae0a6eefbf9L;
    // Receives the entries of both tables; count advances once per chunk, so the two tables
    // together must hold exactly 13 chunks or the store overflows the array.
    String[] decoded = new String[13];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    // Length of the first chunk; after it, each chunk length is read from the character that
    // follows the previous chunk, so each table is stored as a series of length-prefixed runs.
    char skip = '\u001a';
    // Per-table mixing byte: every key character is XORed with it, so the same seven-value key
    // cycle gives different masks for the first table (118) and the second (70).
    int bound = 118;
    boolean lastTable = false;
    int i = -1;
    while (true) {
      i++;
      // i starts at -1 and was just incremented, so the first chunk begins at index 0; on later
      // rounds i points at the length character, and the increment steps past it to the chunk
      // text.
      char[] plain = encoded.substring(i, i + skip).toCharArray();
      int j = 0;
      do {
        int keyChar;
        // The key value is chosen by position j mod 7, so position 9 takes the case-2 value 93 and
        // is XORed with bound ^ 93.
        switch (j % 7) {
          case 0:
            keyChar = 74;
            break;
          case 1:
            keyChar = 120;
            break;
          case 2:
            keyChar = 93;
            break;
          case 3:
            keyChar = 81;
            break;
          case 4:
            keyChar = 92;
            break;
          case 5:
            keyChar = 27;
            break;
          default:
            keyChar = 96;
            break;
        }
        // Worked mask for the first table at position 0: bound 118 XOR key 74 gives 60, which is
        // XORed into that character.
        plain[j] = (char) (plain[j] ^ (bound ^ keyChar));
        j++;
      } while (j < plain.length);
      // Interning lets each decoded entry share one instance with any equal string already in the
      // pool.
      decoded[count++] = new String(plain).intern();
      // Step past the chunk; if text remains, the character there gives the next chunk's length
      // and the loop continues at the following index.
      if ((i += skip) < encodedLength) {
        skip = encoded.charAt(i);
        continue;
      }
      // After both tables end, the loop stops; after only the first, it switches to the second
      // table with its own first length and mixing byte and restarts the index at -1.
      if (lastTable) {
        break;
      }
      encoded = "";
      encodedLength = "".length();
      skip = '4';
      bound = 70;
      lastTable = true;
      i = -1;
    }
    // Both arrays are assigned only after both tables are done, so decodeString never reads a
    // partly filled table.
    strings = decoded;
    decodedCache = new String[13];
    documentBuilder = new ObjectPool<>(key, 1, new DocumentBuilderProxy());
    // Collectors.toMap throws IllegalStateException on duplicate keys; the sixteen simple names
    // listed are all distinct, so the map builds.
    classesBySimpleName = Stream.<Class<?>>of(
      String.class, long.class, Long.class,
      int.class, Integer.class, short.class, Short.class,
      float.class, Float.class, double.class, Double.class,
      byte.class, Byte.class, boolean.class, Boolean.class, Date.class)
      .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /**
   * Packs the three numeric arguments into one 64-bit key: wrapperLength fills bits 48 to 63,
   * wrapperOffset bits 16 to 47 and the low 16 bits of wrapperSeed bits 0 to 15. For example 1, 2
   * and 3 give 0x0001000000020003. The key selects a static method, which receives the split parts
   * of callSeed, wrapper and a decoded string.
   */
  public static Object callReflective(final char wrapperLength, int wrapperOffset, String wrapper, int wrapperSeed) {
    try {
      long key = ((long) wrapperLength << 48) | ((long) wrapperOffset << 32 >>> 16) | ((long) wrapperSeed << 48 >>> 48);
      // Splitting undoes the packing: x >>> 48 gives the top 16 bits, x << 16 >>> 32 the middle 32
      // and x << 48 >>> 48 the low 16, so the callee can rebuild callSeed exactly from the three
      // values.
      long callSeed = key ^ 0x22a64c1ec25dL;
      Object[] methodArgs = ReflectionAccess
        .args((char) (int) (callSeed >>> 48), wrapper,
              decodeString(1023263490 + (char) -16271, 1023394560 - (char) -10135, (int) key),
              (int) (callSeed << 16 >>> 32), (int) (callSeed << 48 >>> 48));
      Method on = ReflectionAccess.method(-5496589256500071140L, key);
      try {
        return (on.invoke(null, methodArgs));
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Parses wrapper as an XML string and converts its document element, with tagName as the String
   * argument of the conversion. The key is packed from wrapperLength, wrapperOffset and
   * wrapperSeed as in callReflective, and the take, builder, release and root steps each XOR their
   * own seed from it.
   */
  public static Object parseDocument(final char wrapperLength, String wrapper, String tagName, int wrapperOffset,
                                     int wrapperSeed) {
    try {
      long key = ((long) wrapperLength << 48) | ((long) wrapperOffset << 32 >>> 16) | ((long) wrapperSeed << 48 >>> 48);
      long takeSeed = key ^ 0x284dedfc2e25L;
      long builderSeed = key ^ 0x18802ae9b812L;
      long releaseSeed = key ^ 0x4c501411bdf5L;
      long rootSeed = key ^ 0x6ea33e4bb9ecL;
      int rootSeedHigh = (int) (rootSeed >>> 48);
      int rootSeedMiddle = (int) (rootSeed << 16 >>> 32);
      int rootSeedLow = (int) (rootSeed << 48 >>> 48);
      try {
        // The pool comes from a static field resolved by id; the take call returns a PoolEntry
        // that the finally block below hands back.
        Object pool = ReflectionAccess.field(8207201972044221766L, key).get(null);
        Object[] takeArgs = ReflectionAccess.args(takeSeed);
        Method takeMethod = ReflectionAccess.method(8207140775393246093L, key);
        PoolEntry entry;
        try {
          entry = (PoolEntry) takeMethod.invoke(pool, takeArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
        Document document;
        try {
          Object[] builderArgs = ReflectionAccess.args(builderSeed);
          Method builderMethod = ReflectionAccess.method(8207376181620392608L, key);
          Object db;
          try {
            db = builderMethod.invoke(entry, builderArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // An InputSource over a StringReader parses the string as characters, so no charset
          // decoding takes place; an empty or malformed string makes parse throw a SAXException.
          document = ((DocumentBuilder) db).parse(new InputSource(new StringReader(wrapper)));
        }
        finally {
          Object[] releaseArgs = ReflectionAccess.args(releaseSeed);
          Method releaseMethod = ReflectionAccess.method(8207253528754403068L, key);
          try {
            releaseMethod.invoke(entry, releaseArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
        }
        // Arguments follow deserializeElement's parameter order (Element, char, int, String, int):
        // the root seed split into three parts around tagName.
        Object[] rootArgs = ReflectionAccess.args(document.getDocumentElement(), (char) rootSeedHigh, rootSeedMiddle,
                                                  tagName, rootSeedLow);
        Method rootMethod = ReflectionAccess.method(8205911823974065245L, key);
        try {
          return rootMethod.invoke(null, rootArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
      }
      catch (final Exception ex) {
        throw (new RuntimeException(ex));
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a value from one element. Leaf types become parsed text; other classes are instantiated
   * and filled from child elements matched by property name, with nested objects and collection
   * items handled by recursive calls. The three numeric parameters are packed into the key as in
   * callReflective, packStrings is the extra string used to form class names, and the signs of
   * packStringsWithLength and packStringsWithLengthForAscii decide which steps run.
   */
  private static Object deserializeElement(
    Element element, final char truncateElementName, int packStringsWithLength, String packStrings,
    int packStringsWithLengthForAscii) throws ClassNotFoundException, InstantiationException, IllegalAccessException,
                                              InvocationTargetException {
    try {
      long key = ((long) truncateElementName << 48) | ((long) packStringsWithLength << 32 >>> 16) |
                 ((long) packStringsWithLengthForAscii << 48 >>> 48);
      long simpleTypeSeed = key ^ 0x7554cd41f902L;
      long textSeed = key ^ 0x4676531d3765L;
      long parseSeed = key ^ 0x2e15fc1b6bd6L;
      long methodsSeed = key ^ 0x7439790cf175L;
      int methodsSeedHigh = (int) (methodsSeed >>> 48);
      int methodsSeedMiddle = (int) (methodsSeed << 16 >>> 32);
      int methodsSeedLow = (int) (methodsSeed << 48 >>> 48);
      long nameSeed = key ^ 0x4324c6ac018dL;
      long collectionSeed = key ^ 0x6f2a872be1b8L;
      // XOR with zero leaves childSeed equal to key, so every recursive call gets the same three
      // key parts and derives the same seeds as this call.
      long childSeed = key ^ 0L;
      int childSeedHigh = (int) (childSeed >>> 48);
      int childSeedMiddle = (int) (childSeed << 16 >>> 32);
      int childSeedLow = (int) (childSeed << 48 >>> 48);
      long propertyTypeSeed = key ^ 0x11f14b7299b9L;
      long setterSeed = key ^ 0xe6463edec7L;
      // The branches below test this for null; the full path of class lookup, instantiation and
      // property filling runs only when it is null.
      SessionContext[] sessionContext = CryptoException.contexts();
      String elementName = element.getNodeName();

      // Simple types are looked up by name, everything else is loaded from the given package
      Map classes = (Map) ReflectionAccess.field(-4031451919711005741L, key).get(null);
      Class cls;
      // A name found in the map, such as 'Integer' or 'Date', gives its class directly; any other
      // name is combined with packStrings by a resolved static method and loaded with
      // Class.forName, which throws ClassNotFoundException if the class does not exist.
      if (sessionContext == null && !classes.containsKey(elementName)) {
        Object[] nameArgs = ReflectionAccess.args(elementName, packStrings);
        Method prefixMethod = ReflectionAccess.method(-4031401839970448626L, key);
        String className;
        try {
          className = (String) prefixMethod.invoke(null, nameArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
        cls = Class.forName(className);
      } else {
        cls = (Class) classes.get(elementName);
      }

      Object instance;
      if (packStringsWithLength >= 0 && sessionContext != null) {
        instance = cls;
      } else {
        Object simple = cls;
        if (packStringsWithLength >= 0) {
          Object[] simpleArgs = ReflectionAccess.args(simpleTypeSeed, cls);
          Method simpleMethod = ReflectionAccess.method(-4031301027368619344L, key);
          try {
            simple = simpleMethod.invoke(null, simpleArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
        }
        // The simple-type result chooses between a leaf value and an object: an element named
        // 'Long' returns whatever the parse step makes of its text and Long.class, and no instance
        // is created.
        if ((Boolean) simple) {
          // A simple value is read straight from the element's text
          Object[] textArgs = ReflectionAccess.args(textSeed, element.getTextContent());
          Method textMethod = ReflectionAccess.method(-4031277089578664743L, key);
          Object text;
          try {
            text = textMethod.invoke(null, textArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // The parse step gets both the processed text and the target class so it can pick the
          // conversion by type.
          Object[] parseArgs = ReflectionAccess.args(parseSeed, text, cls);
          Method parseMethod = ReflectionAccess.method(-4031159156351808348L, key);
          try {
            return parseMethod.invoke(null, parseArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
        }
        // Class.newInstance needs an accessible no-argument constructor; it throws
        // InstantiationException for abstract classes and interfaces and IllegalAccessException
        // when the constructor cannot be accessed.
        instance = cls.newInstance();
      }

      // The MethodHolder list obtained for cls drives the loop; each holder supplies a property
      // name, a property type and a setter.
      Object[] methodsArgs = ReflectionAccess.args((char) methodsSeedHigh, methodsSeedMiddle, cls, methodsSeedLow);
      Method methodsMethod = ReflectionAccess.method(-3559190488165687048L, key);
      List methods;
      try {
        methods = (List) methodsMethod.invoke(null, methodsArgs);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
      Iterator iterator = methods.iterator();
      while (iterator.hasNext()) {
        MethodHolder holder = (MethodHolder) iterator.next();
        // Every property rescans the children from the first one, so child order in the XML need
        // not follow property order, at the cost of one scan of the children per property.
        Object child = element.getFirstChild();
        if (sessionContext != null) {
          return child;
        }

        // Find the child element named after this property
        Object match = null;
        while (child != null) {
          if (packStringsWithLengthForAscii > 0) {
            String childName = ((Node) child).getNodeName();
            Object[] nameArgs = ReflectionAccess.args(nameSeed);
            Method nameMethod = ReflectionAccess.method(-3559143516679211798L, key);
            String propertyName;
            try {
              propertyName = (String) nameMethod.invoke(holder, nameArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            // The first child whose node name equals the property name is used; later children
            // with the same name are not read for this property.
            if (childName.equals(propertyName)) {
              match = child;
              break;
            }
            child = ((Node) child).getNextSibling();
          }
        }

        // A property with no matching child keeps whatever value the constructor gave it.
        if (packStringsWithLength >= 0 && match == null) {
          continue;
        }
        Object collection = match;
        if (packStringsWithLength >= 0) {
          Object[] collectionArgs = ReflectionAccess.args(collectionSeed, holder);
          Method collectionMethod = ReflectionAccess.method(-4031122968003004371L, key);
          try {
            collection = collectionMethod.invoke(null, collectionArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
        }
        Object value;
        // A collection property becomes an ArrayList of its match's element children, each
        // converted by the recursive call; text nodes and other non-element nodes, such as
        // whitespace between items, are skipped.
        if ((Boolean) collection) {
          ArrayList items = new ArrayList<>();
          Node item = ((Node) match).getFirstChild();
          while (item != null) {
            if (packStringsWithLength > 0) {
              if (item instanceof Element) {
                Object[] itemArgs = ReflectionAccess.args((Element) item, (char) childSeedHigh, childSeedMiddle,
                                                          packStrings, childSeedLow);
                Method itemMethod = ReflectionAccess.method(-4031513381433418319L, key);
                Object itemValue;
                try {
                  itemValue = itemMethod.invoke(null, itemArgs);
                }
                catch (final InvocationTargetException ex) {
                  throw (ex.getTargetException());
                }
                items.add(itemValue);
              }
              item = item.getNextSibling();
            }
          }
          // The list built is an ArrayList whatever collection type the property declares.
          value = items;
          if (packStringsWithLength <= 0) {
            return instance;
          }
        } else {
          // For a property that is not a collection, its declared type decides between parsing the
          // match's text and converting a nested element.
          Object[] typeArgs = ReflectionAccess.args(propertyTypeSeed);
          Method typeMethod = ReflectionAccess.method(-4031020165796388251L, key);
          Object propertyType;
          try {
            propertyType = typeMethod.invoke(holder, typeArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          Object[] simpleArgs = ReflectionAccess.args(simpleTypeSeed, propertyType);
          Method simpleMethod = ReflectionAccess.method(-4031301027368619344L, key);
          boolean simple;
          try {
            simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // A leaf property takes the whole text content of the match, so any markup nested inside
          // it is flattened into its text.
          if (simple) {
            Object[] textArgs = ReflectionAccess.args(textSeed, ((Node) match).getTextContent());
            Method textMethod = ReflectionAccess.method(-4031277089578664743L, key);
            String text;
            try {
              text = (String) textMethod.invoke(null, textArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            Object[] typeArgs2 = ReflectionAccess.args(propertyTypeSeed);
            Method typeMethod2 = ReflectionAccess.method(-4031020165796388251L, key);
            Object valueType;
            try {
              valueType = typeMethod2.invoke(holder, typeArgs2);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            Object[] parseArgs = ReflectionAccess.args(parseSeed, text, valueType);
            Method parseMethod = ReflectionAccess.method(-4031159156351808348L, key);
            try {
              value = parseMethod.invoke(null, parseArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
          } else {
            // The nested object must be the first child node of the match: an empty match is
            // reported with a decoded prefix followed by the node, and a first child that is not
            // an Element fails the cast below with ClassCastException.
            Node first = ((Node) match).getChildNodes().item(0);
            if (first == null) {
              throw new RuntimeException(decodeString(1319874900 + 18287, -1319874900 - 5799, (int) key) + (Node) match);
            }
            Object[] childArgs = ReflectionAccess.args((Element) ((Node) match).getChildNodes().item(0),
                                                       (char) childSeedHigh, childSeedMiddle, packStrings, childSeedLow);
            Method childMethod = ReflectionAccess.method(-4031513381433418319L, key);
            try {
              value = childMethod.invoke(null, childArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
          }
        }

        // The setter comes from the holder and is then invoked through a resolved method with
        // instance as the receiver and an empty argument array.
        Object[] setterArgs = ReflectionAccess.args(setterSeed);
        Method setterMethod = ReflectionAccess.method(-4030981159245137555L, key);
        Object setter;
        try {
          setter = setterMethod.invoke(holder, setterArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
        Object[] assignArgs = ReflectionAccess.args(instance, new Object[]{});
        Method assignMethod = ReflectionAccess.method(-3582262263467477467L, key);
        try {
          assignMethod.invoke(setter, assignArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
      }
      // The instance is returned after every holder in the list has been processed.
      return instance;
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Calls a static method resolved from typeSeed with target, typeSeed XORed with a constant, and
   * the value of a static field resolved by id, and returns its String result.
   */
  public static String formatValue(Object target, long typeSeed) {
    try {
      Object[] args = ReflectionAccess.args(target, typeSeed ^ 0x41481444b097L,
                                            ReflectionAccess.field(3850001947626427572L, typeSeed).get(null));
      Method method = ReflectionAccess.method(3849908443057848458L, typeSeed);
      try {
        return (String) method.invoke(null, args);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards to a static method resolved from lengthSeed with arguments shaped like
   * serializeObject's (long, Object, Filter); the long is lengthSeed XORed with a constant and the
   * filter is passed on unchanged.
   */
  public static String formatWith(Object value, long lengthSeed, Filter matches) {
    try {
      Object[] args = ReflectionAccess.args(lengthSeed ^ 0x442fb42de339L, value, matches);
      Method method = ReflectionAccess.method(-8791206058940416540L, lengthSeed);
      try {
        return ((String) method.invoke(null, args));
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes value as an element named after a shortened form of its class name. A leaf value is
   * written as encoded text; otherwise each property the filter accepts is read through its getter
   * and written as a child element named after the property, holding encoded text, one serialized
   * element per collection item, or a nested serialized object. Seeds are XORed from typeSeed, and
   * its sign decides which steps run.
   */
  private static String serializeObject(long typeSeed, Object value, Filter filter) {
    try {
      long simpleTypeSeed = typeSeed ^ 0x3188d73857cbL;
      long textSeed = typeSeed ^ 0x7cad4b0c8ef3L;
      long encodeSeed = typeSeed ^ 0x4c3c7f617edeL;
      long methodsSeed = typeSeed ^ 0x30e563755fbcL;
      int methodsSeedHigh = (int) (methodsSeed >>> 48);
      int methodsSeedMiddle = (int) (methodsSeed << 16 >>> 32);
      int methodsSeedLow = (int) (methodsSeed << 48 >>> 48);
      long getterSeed = typeSeed ^ 0x4ab7b9022163L;
      long nameSeed = typeSeed ^ 0x7f8dcd5af44L;
      long collectionSeed = typeSeed ^ 0x2bf69d524f71L;
      // childSeed equals typeSeed, so nested calls reuse this call's seeds.
      long childSeed = typeSeed ^ 0L;
      long propertyTypeSeed = typeSeed ^ 0x552d510b3770L;
      SessionContext[] sessionContext = CryptoException.contexts();
      try {
        StringBuilder str = new StringBuilder();
        Class clazz = value.getClass();
        // A resolved static method shortens the full class name before it serves as the element
        // name.
        Object[] simpleNameArgs = ReflectionAccess.args(clazz.getName());
        Method simpleNameMethod = ReflectionAccess.method(7405860029935707591L, typeSeed);
        String simpleName;
        try {
          simpleName = (String) simpleNameMethod.invoke(null, simpleNameArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
        str.append("").append(simpleName).append("");

        if (typeSeed < 0 || sessionContext == null) {
          Object simple = value.getClass();
          if (typeSeed >= 0) {
            Object[] simpleArgs = ReflectionAccess.args(simpleTypeSeed, simple);
            Method simpleMethod = ReflectionAccess.method(7405243588293893241L, typeSeed);
            try {
              simple = simpleMethod.invoke(null, simpleArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
          }
          // A leaf value is written directly: its text form is encoded and appended, and with a
          // positive typeSeed the element is closed at once with a decoded string and the short
          // name.
          if ((Boolean) simple) {
            Object[] textArgs = ReflectionAccess.args(textSeed, value);
            Method textMethod = ReflectionAccess.method(7405798814431874337L, typeSeed);
            Object text;
            try {
              text = textMethod.invoke(null, textArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            Object[] encodeArgs = ReflectionAccess.args(encodeSeed, text);
            Method encodeMethod = ReflectionAccess.method(7404331943279924156L, typeSeed);
            String encoded;
            try {
              encoded = (String) encodeMethod.invoke(null, encodeArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            str.append(encoded);
            if (typeSeed > 0) {
              str.append(decodeString(1423026990 + (char) -21798, 1423026990 + 31856, (int) typeSeed))
                .append(simpleName).append("");
            }
            return str.toString();
          }
        }

        // The property list comes from a resolved static method given clazz and the split methods
        // seed, the same argument shape as the list used when reading.
        Object[] methodsArgs = ReflectionAccess.args((char) methodsSeedHigh, methodsSeedMiddle, clazz, methodsSeedLow);
        Method methodsMethod = ReflectionAccess.method(6940737277934358065L, typeSeed);
        List methods;
        try {
          methods = (List) methodsMethod.invoke(null, methodsArgs);
        }
        catch (final InvocationTargetException ex) {
          throw (ex.getTargetException());
        }
        for (MethodHolder holder : (List<MethodHolder>) methods) {
          if (sessionContext != null) {
            return str.toString();
          }
          // The filter receives each holder and decides whether that property is written at all.
          Object[] acceptArgs = ReflectionAccess.args(holder);
          Method acceptMethod = ReflectionAccess.method(7404228774748861571L, typeSeed);
          boolean accepted;
          try {
            accepted = (Boolean) acceptMethod.invoke(filter, acceptArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          if (!accepted) {
            continue;
          }
          // The getter comes from the holder and is then invoked on value with no arguments to
          // read the current property value.
          Object[] getterArgs = ReflectionAccess.args(getterSeed);
          Method getterMethod = ReflectionAccess.method(6940832036572538233L, typeSeed);
          Object getter;
          try {
            getter = getterMethod.invoke(holder, getterArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          Object[] readArgs = ReflectionAccess.args(value, new Object[0]);
          Method readMethod = ReflectionAccess.method(6953693818084546796L, typeSeed);
          Object fieldValue;
          try {
            fieldValue = readMethod.invoke(getter, readArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // Null property values are left out, so no element appears for them.
          if (typeSeed >= 0 && fieldValue == null) {
            continue;
          }

          // flag first records whether the value is a Class, then is reused for the collection
          // test and, further down, for the leaf-type test.
          boolean flag = fieldValue instanceof Class;
          if (typeSeed >= 0) {
            // Class values are not written
            if (flag) {
              continue;
            }
            StringBuilder open = str.append("");
            Object[] nameArgs = ReflectionAccess.args(nameSeed);
            Method nameMethod = ReflectionAccess.method(6940650693058026019L, typeSeed);
            String propertyName;
            try {
              propertyName = (String) nameMethod.invoke(holder, nameArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            // The property name is written into the opening here and again after the closing part
            // below, so each property becomes one named child element.
            open.append(propertyName).append("");
            Object[] collectionArgs = ReflectionAccess.args(collectionSeed, holder);
            Method collectionMethod = ReflectionAccess.method(7406125437836498660L, typeSeed);
            try {
              flag = (Boolean) collectionMethod.invoke(null, collectionArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
          }

          // Each item goes to the resolved method with childSeed and the same filter, matching
          // serializeObject's argument shape, and the returned texts are appended in iteration
          // order.
          if (typeSeed != 0 && flag) {
            for (Object item : (Collection) fieldValue) {
              Object[] itemArgs = ReflectionAccess.args(childSeed, item, filter);
              Method itemMethod = ReflectionAccess.method(7405633598809038557L, typeSeed);
              String serialized;
              try {
                serialized = (String) itemMethod.invoke(null, itemArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
              str.append(serialized);
            }
          } else {
            // The declared property type, not the runtime class of the value, decides whether a
            // non-collection property is written as text.
            if (typeSeed != 0) {
              Object[] typeArgs = ReflectionAccess.args(propertyTypeSeed);
              Method typeMethod = ReflectionAccess.method(7406086403043134636L, typeSeed);
              Object propertyType;
              try {
                propertyType = typeMethod.invoke(holder, typeArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
              Object[] simpleArgs = ReflectionAccess.args(simpleTypeSeed, propertyType);
              Method simpleMethod = ReflectionAccess.method(7405243588293893241L, typeSeed);
              try {
                flag = (Boolean) simpleMethod.invoke(null, simpleArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
            }
            if (flag) {
              Object[] textArgs = ReflectionAccess.args(textSeed, fieldValue);
              Method textMethod = ReflectionAccess.method(7405798814431874337L, typeSeed);
              Object text;
              try {
                text = textMethod.invoke(null, textArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
              Object[] encodeArgs = ReflectionAccess.args(encodeSeed, text);
              Method encodeMethod = ReflectionAccess.method(7404331943279924156L, typeSeed);
              String encoded;
              try {
                encoded = (String) encodeMethod.invoke(null, encodeArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
              str.append(encoded);
            } else {
              // A value that is neither a collection nor a leaf is serialized by the same kind of
              // call as collection items and inherits the filter.
              Object[] childArgs = ReflectionAccess.args(childSeed, fieldValue, filter);
              Method childMethod = ReflectionAccess.method(7405633598809038557L, typeSeed);
              String serialized;
              try {
                serialized = (String) childMethod.invoke(null, childArgs);
              }
              catch (final InvocationTargetException ex) {
                throw (ex.getTargetException());
              }
              str.append(serialized);
            }
          }

          // Closing for the property: a decoded string, the property name again, then a literal.
          StringBuilder close = str.append(decodeString(1423026990 + (char) -21797, -1423026990 + -(char) -28901,
                                                        (int) typeSeed));
          Object[] nameArgs = ReflectionAccess.args(nameSeed);
          Method nameMethod = ReflectionAccess.method(6940650693058026019L, typeSeed);
          String propertyName;
          try {
            propertyName = (String) nameMethod.invoke(holder, nameArgs);
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          close.append(propertyName).append("");
        }
        // Closing for the object element, appended after all properties.
        str.append(decodeString(1423026990 + (char) -21798, 1423026990 + 31856, (int) typeSeed))
          .append(simpleName).append("");
        return str.toString();
      }
      catch (final Exception e1) {
        throw (new RuntimeException(e1));
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * True when the type obtained from the holder is Collection or a subtype such as List, Set or
   * ArrayList; array and Map types give false because they do not implement Collection.
   */
  private static boolean isCollectionType(long methodOrEventSeed, MethodHolder args) {
    try {
      long classNameSeed = methodOrEventSeed ^ 0x7edbcc597801L;
      Class collectionClass = Collection.class;
      Object[] typeArgs = ReflectionAccess.args(classNameSeed);
      Method method = ReflectionAccess.method(3005765373949559773L, methodOrEventSeed);
      Class type;
      try {
        type = (Class) method.invoke(args, typeArgs);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
      return collectionClass.isAssignableFrom(type);
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Keeps the part of match that follows the last occurrence of the separator literal.
   */
  private static String simpleNameOf(String match) {
    return match.substring(match.lastIndexOf("") + 1);
  }

  /**
   * Joins prefix and string with a literal separator between them.
   */
  private static String prefixWith(String string, String prefix) {
    return (prefix + "" + string);
  }

  /**
   * True for any enum class, and otherwise for any class that is a value of the map held in a
   * static field resolved by id; when contexts() is non-null only the enum test counts.
   */
  private static boolean isEnumType(long seed, Class cls) {
    try {
      SessionContext[] sessionContext = CryptoException.contexts();
      boolean simple = cls.isEnum();
      if (sessionContext != null) {
        return simple;
      }
      if (simple) {
        return true;
      }
      return ((Map) ReflectionAccess.field(3535064583705127633L, seed).get(null)).containsValue(cls);
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Dates are formatted with the shared DateFormats format when contexts() returns null; every
   * other value, and any Date otherwise, uses toString, and a null value throws
   * NullPointerException.
   */
  private static String valueToString(@NotNull long seed, @NotNull Object value) {
    SessionContext[] sessionContext = CryptoException.contexts();
    if (sessionContext == null && value instanceof Date) {
      return DateFormats.dateFormat().format(value);
    }
    return value.toString();
  }

  /**
   * Converts text to an instance of cls by testing cls against each supported type in turn. With a
   * positive seed and contexts() returning null the order is String, enum, long, Long, int,
   * Integer, short, Short, float, Float, double, Double, byte, Byte, boolean, Boolean, Date, and
   * the first match parses the text. For example Integer.class with text 42 fails the first five
   * tests, then the Integer test sets matches and Integer.parseInt returns 42.
   */
  public static Object parseValue(long seed, String text, Class cls) {
    SessionContext[] sessionContext = CryptoException.contexts();
    // Each step tests one type and carries its match into the next step
    int matches = String.class.equals(cls) ? 1 : 0;
    if (seed >= 0 && sessionContext == null) {
      if (matches != 0) {
        return text;
      }
      matches = cls.isEnum() ? 1 : 0;
    }
    if (seed > 0 && sessionContext == null) {
      if (matches != 0) {
        // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other text, including a different letter case.
        return Enum.valueOf(cls, text);
      }
      matches = long.class.equals(cls) ? 1 : 0;
    }
    if (seed >= 0 && sessionContext == null) {
      if (matches != 0) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number in
        // range, including text with surrounding spaces, and the exception reaches the caller
        // unchanged.
        return Long.parseLong(text);
      }
      matches = Long.class.equals(cls) ? 1 : 0;
    }
    if (seed > 0 && sessionContext == null) {
      if (matches != 0) {
        return Long.parseLong(text);
      }
      matches = int.class.equals(cls) ? 1 : 0;
    }
    // When contexts() returns non-null the method stops here and returns the boxed 0 or 1 from the
    // last test instead of a parsed value.
    if (sessionContext != null) {
      return matches;
    }
    if (matches != 0) {
      return Integer.parseInt(text);
    }
    matches = Integer.class.equals(cls) ? 1 : 0;
    if (seed >= 0) {
      if (matches != 0) {
        return Integer.parseInt(text);
      }
      matches = short.class.equals(cls) ? 1 : 0;
    }
    if (matches != 0) {
      return Short.parseShort(text);
    }
    matches = Short.class.equals(cls) ? 1 : 0;
    if (seed >= 0) {
      if (matches != 0) {
        return Short.parseShort(text);
      }
      matches = float.class.equals(cls) ? 1 : 0;
    }
    if (seed > 0) {
      if (matches != 0) {
        return Float.parseFloat(text);
      }
      matches = Float.class.equals(cls) ? 1 : 0;
    }
    if (seed > 0) {
      if (matches != 0) {
        return Float.parseFloat(text);
      }
      matches = double.class.equals(cls) ? 1 : 0;
    }
    if (seed > 0) {
      if (matches != 0) {
        return Double.parseDouble(text);
      }
      matches = Double.class.equals(cls) ? 1 : 0;
    }
    if (seed > 0) {
      if (matches != 0) {
        return Double.parseDouble(text);
      }
      matches = byte.class.equals(cls) ? 1 : 0;
    }
    if (matches != 0) {
      return Byte.parseByte(text);
    }
    boolean isType = Byte.class.equals(cls);
    if (seed > 0) {
      if (isType) {
        return Byte.parseByte(text);
      }
      isType = boolean.class.equals(cls);
    }
    if (isType) {
      // Boolean.parseBoolean never throws: only 'true' in any letter case gives true, and any
      // other text, null included, gives false.
      return Boolean.parseBoolean(text);
    }
    isType = Boolean.class.equals(cls);
    if (seed > 0) {
      if (isType) {
        return Boolean.parseBoolean(text);
      }
      isType = Date.class.equals(cls);
    }
    if (isType) {
      try {
        // Parsing uses the same shared DateFormats format that valueToString writes with, so
        // written dates read back through this branch.
        return DateFormats.dateFormat().parse(text);
      }
      catch (final ParseException e) {
        // reported by the exception below
      }
      // The ParseException is swallowed above and replaced by this RuntimeException, whose message
      // is a decoded prefix followed by the text.
      throw new RuntimeException(decodeString(-1297068720 - -17856, -1297068720 - -(char) -22962, (int) seed)
                                 + text + "");
    }
    // A class that matched none of the tests ends here, with a message built from two decoded
    // parts, the class name and the text.
    String name = cls.getName();
    throw new RuntimeException(decodeString(-1297068720 - -17857, 1297068720 - (char) -29415, (int) seed) + name
                               + decodeString(-1297068720 - -17858, -1297068720 - -31642, (int) seed) + text);
  }

  /**
   * Returns null for null text; otherwise calls a method resolved by id on the object held in a
   * static field, passing the text and a derived seed, and returns its String result.
   */
  private static String unescapeText(long seed, String text3) {
    try {
      long stringPropertySeed = seed ^ 0x2677c2db2faeL;
      if (text3 == null) {
        return null;
      }
      Object target = ReflectionAccess.field(1738265976204100333L, seed).get(null);
      Object[] args = ReflectionAccess.args(text3, stringPropertySeed);
      Method method = ReflectionAccess.method(1738321056171675789L, seed);
      try {
        return (String) method.invoke(target, args);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Works like unescapeText, except that the derived seed is split into a char and two ints before
   * the call; null input returns null before any field or method is resolved.
   */
  public static String encodeText(long seed, String string) {
    try {
      long encodeTextSeed = seed ^ 0x13d11ab1d960L;
      int encodeTextSeedHigh = (int) (encodeTextSeed >>> 48);
      int encodeTextSeedMultiplier = (int) (encodeTextSeed << 16 >>> 32);
      int encodeTextSeedAddedPosition = (int) (encodeTextSeed << 48 >>> 48);
      if (string == null) {
        return null;
      }
      Object target = ReflectionAccess.field(-41164460629498465L, seed).get(null);
      Object[] args = ReflectionAccess.args((char) encodeTextSeedHigh, string, encodeTextSeedMultiplier,
                                            encodeTextSeedAddedPosition);
      Method method = ReflectionAccess.method(-41574145896423196L, seed);
      try {
        return (String) method.invoke(target, args);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up a value in param under a decoded name and returns any non-null result at once. If
   * that gives null and contexts() returns null, the declared String fields of AbstractResponse
   * are scanned and the value stored under that field's name is looked up instead.
   */
  public static String findStringValue(String param, long seed) {
    try {
      long paramsSeed = seed ^ 0xb70f5241305L;
      SessionContext[] t = CryptoException.contexts();
      Object[] args = ReflectionAccess.args(param, decodeString(-4718520 - 15579, -4718520 - 3692, (int) seed),
                                            paramsSeed);
      Method method = ReflectionAccess.method(-890357844142073784L, seed);
      String result;
      try {
        result = (String) method.invoke(null, args);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
      if (t != null || result != null) {
        return result;
      }

      // Fall back to the name of the only String field of AbstractResponse
      String fieldName = null;
      // getDeclaredFields returns fields in no fixed order, which does not matter here because at
      // most one String field is accepted.
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      int index = 0;
      while (index < fields.length) {
        Field field2 = fields[index];
        if (seed >= 0) {
          Method typeMethod = ReflectionAccess.method(-839652821408616637L, seed);
          Class fieldType;
          try {
            fieldType = (Class) typeMethod.invoke(field2, ReflectionAccess.noArgs());
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // A second String field returns null, so the fallback works only when AbstractResponse
          // declares exactly one String field.
          if (String.class.equals(fieldType) && seed > 0) {
            if (fieldName != null) {
              return null;
            }
            Method nameMethod = ReflectionAccess.method(-890564813878366791L, seed);
            try {
              fieldName = (String) nameMethod.invoke(field2, ReflectionAccess.noArgs());
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
          }
          index++;
        }
      }
      // A non-positive seed returns the field name itself instead of looking up its value.
      if (seed <= 0) {
        return fieldName;
      }
      // No String field means there is no fallback value.
      if (fieldName == null) {
        return null;
      }
      // Repeats the first lookup with the field name in place of the decoded name.
      Object[] lookupArgs = ReflectionAccess.args(param, fieldName, paramsSeed);
      Method lookupMethod = ReflectionAccess.method(-890357844142073784L, seed);
      try {
        return (String) lookupMethod.invoke(null, lookupArgs);
      }
      catch (final InvocationTargetException ex) {
        throw (ex.getTargetException());
      }
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Finds the first field of AbstractResponse typed ResponseCode, looks up the text stored under
   * that field's name in cause, and converts it to a ResponseCode with a resolved static method.
   * Returns null when there is no such field, the lookup finds nothing, contexts() is non-null, or
   * anything throws.
   */
  public static ResponseCode findResponseCode(long param, String cause) {
    long paramsSeed = param ^ 0x57f17a19bd56L;
    SessionContext[] t = CryptoException.contexts();
    try {
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      int index = 0;
      while (index < fields.length) {
        Field field = fields[index];
        if (t != null) {
          return null;
        }
        if (param > 0) {
          Method typeMethod = ReflectionAccess.method(6488465182064722192L, param);
          Class fieldType;
          try {
            fieldType = (Class) typeMethod.invoke(field, ReflectionAccess.noArgs());
          }
          catch (final InvocationTargetException ex) {
            throw (ex.getTargetException());
          }
          // Only the first ResponseCode field met is used; getDeclaredFields has no fixed order,
          // so if several exist the one chosen is unspecified.
          if (ResponseCode.class.equals(fieldType)) {
            Method nameMethod = ReflectionAccess.method(6770960299306304490L, param);
            Object fieldName;
            try {
              fieldName = nameMethod.invoke(field, ReflectionAccess.noArgs());
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            Object[] lookupArgs = ReflectionAccess.args(cause, fieldName, paramsSeed);
            Method lookupMethod = ReflectionAccess.method(6771035336602580507L, param);
            String code;
            try {
              code = (String) lookupMethod.invoke(null, lookupArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            if (code == null) {
              return null;
            }
            Object[] valueArgs = ReflectionAccess.args(code);
            Method valueMethod = ReflectionAccess.method(6771155186417100299L, param);
            Object value;
            try {
              value = valueMethod.invoke(null, valueArgs);
            }
            catch (final InvocationTargetException ex) {
              throw (ex.getTargetException());
            }
            return (ResponseCode) value;
          }
          index++;
        }
      }
      return null;
    }
    catch (final Throwable r) {
      return null;
    }
  }

  /**
   * Builds a new DocumentBuilder with a fixed configuration; the three arguments are packed into
   * the key that the decoded feature names are derived from.
   */
  private static DocumentBuilder createDocumentBuilder(final char seed, int seedSeed, int seedSeed2) {
    long cacheSeed = ((long) seed << 48) | ((long) seedSeed << 32 >>> 16) | ((long) seedSeed2 << 48 >>> 48);
    // newDefaultInstance uses the platform's built-in factory and ignores any factory named
    // through system properties or service lookup.
    DocumentBuilderFactory setFactoryOptions = DocumentBuilderFactory.newDefaultInstance();
    // Comments are left out of the tree and whitespace-only element content may be dropped, which
    // leaves fewer stray text nodes for the converters to skip.
    setFactoryOptions.setIgnoringComments(true);
    setFactoryOptions.setIgnoringElementContentWhitespace(true);
    try {
      // Five parser features are set on or off by name; an unsupported name makes setFeature throw
      // ParserConfigurationException, which the catch below turns into IllegalStateException.
      setFactoryOptions.setFeature(decodeString(-429909600 - -(char) -6182, -429909600 - -(char) -6091, (int) cacheSeed), true);
      setFactoryOptions.setFeature(decodeString(-429909600 - -(char) -6181, -429778530 + -(char) -489, (int) cacheSeed), false);
      setFactoryOptions.setFeature(decodeString(-429909600 - -(char) -6184, 429778530 + (char) -6007, (int) cacheSeed), false);
      setFactoryOptions.setFeature(decodeString(-429909600 - -(char) -6183, 429778530 + (char) -9553, (int) cacheSeed), true);
      setFactoryOptions.setFeature(decodeString(-429909600 - -(char) -6178, -429778530 + -(char) -13972, (int) cacheSeed), false);
      // XInclude processing and entity-reference expansion are both off, so included documents are
      // not fetched and entity references stay as reference nodes instead of being replaced by
      // their text.
      setFactoryOptions.setXIncludeAware(false);
      setFactoryOptions.setExpandEntityReferences(false);
      return setFactoryOptions.newDocumentBuilder();
    }
    catch (final ParserConfigurationException ex) {
      throw (new IllegalStateException(ex));
    }
  }

  /**
   * Returns the text between the first opening marker built from tag and the next closing marker
   * built from a decoded string and tag, or null if either is missing. For example an opening
   * found at 10 with length 5 and a closing at 18 give the three characters at indexes 15 to 17.
   */
  private static String substringBetween(String text, String tag, long seed) {
    String openingTag = "" + tag + "";
    int startIndex = text.indexOf(openingTag);
    if (startIndex >= 0) {
      // The closing search starts after the opening, so a closing that appears earlier in the text
      // is ignored.
      int endIndex = text.indexOf(decodeString(177468780 - 9472, 177468780 - 21362, (int) seed) + tag + "",
                                  startIndex + openingTag.length());
      // indexOf gives -1 when no closing exists, which fails this test; any closing actually found
      // lies beyond startIndex.
      if (endIndex > startIndex) {
        return text.substring(startIndex + openingTag.length(), endIndex);
      }
    }
    return null;
  }

  /**
   * Returns the strings entry chosen by amount, operation and a fixed mask, decoding it on first
   * use and caching the interned result in decodedCache, so later calls that reach the same index
   * return the same String with no work. baseSeed and operation together give the two starting key
   * bytes.
   */
  private static String decodeString(int amount, int baseSeed, int operation) {
    // Only the low 16 bits of the XOR are kept; the index must fall within the 13-entry tables,
    // otherwise the array access throws ArrayIndexOutOfBoundsException.
    int cacheIndex = (amount ^ operation ^ 0x3486) & 0xFFFF;
    if (decodedCache[cacheIndex] == null) {
      char[] encoded = strings[cacheIndex].toCharArray();
      int replace;
      // The low byte of the first encoded character selects one of 256 substitution values; the
      // default arm covers 255.
      switch (encoded[0] & 0xFF) {
        case 0:
          replace = 215;
          break;
        case 1:
          replace = 117;
          break;
        case 2:
          replace = 228;
          break;
        case 3:
          replace = 134;
          break;
        case 4:
          replace = 112;
          break;
        case 5:
          replace = 15;
          break;
        case 6:
          replace = 11;
          break;
        case 7:
          replace = 43;
          break;
        case 8:
          replace = 1;
          break;
        case 9:
          replace = 207;
          break;
        case 10:
          replace = 227;
          break;
        case 11:
          replace = 97;
          break;
        case 12:
          replace = 142;
          break;
        case 13:
          replace = 130;
          break;
        case 14:
          replace = 92;
          break;
        case 15:
          replace = 84;
          break;
        case 16:
          replace = 175;
          break;
        case 17:
          replace = 106;
          break;
        case 18:
          replace = 99;
          break;
        case 19:
          replace = 35;
          break;
        case 20:
          replace = 114;
          break;
        case 21:
          replace = 188;
          break;
        case 22:
          replace = 85;
          break;
        case 23:
          replace = 51;
          break;
        case 24:
          replace = 31;
          break;
        case 25:
          replace = 255;
          break;
        case 26:
          replace = 133;
          break;
        case 27:
          replace = 169;
          break;
        case 28:
          replace = 0;
          break;
        case 29:
          replace = 71;
          break;
        case 30:
          replace = 83;
          break;
        case 31:
          replace = 89;
          break;
        case 32:
          replace = 4;
          break;
        case 33:
          replace = 65;
          break;
        case 34:
          replace = 224;
          break;
        case 35:
          replace = 6;
          break;
        case 36:
          replace = 246;
          break;
        case 37:
          replace = 230;
          break;
        case 38:
          replace = 70;
          break;
        case 39:
          replace = 253;
          break;
        case 40:
          replace = 206;
          break;
        case 41:
          replace = 143;
          break;
        case 42:
          replace = 140;
          break;
        case 43:
          replace = 127;
          break;
        case 44:
          replace = 208;
          break;
        case 45:
          replace = 242;
          break;
        case 46:
          replace = 14;
          break;
        case 47:
          replace = 131;
          break;
        case 48:
          replace = 232;
          break;
        case 49:
          replace = 12;
          break;
        case 50:
          replace = 182;
          break;
        case 51:
          replace = 108;
          break;
        case 52:
          replace = 107;
          break;
        case 53:
          replace = 252;
          break;
        case 54:
          replace = 23;
          break;
        case 55:
          replace = 16;
          break;
        case 56:
          replace = 98;
          break;
        case 57:
          replace = 160;
          break;
        case 58:
          replace = 251;
          break;
        case 59:
          replace = 214;
          break;
        case 60:
          replace = 40;
          break;
        case 61:
          replace = 5;
          break;
        case 62:
          replace = 62;
          break;
        case 63:
          replace = 211;
          break;
        case 64:
          replace = 219;
          break;
        case 65:
          replace = 38;
          break;
        case 66:
          replace = 180;
          break;
        case 67:
          replace = 218;
          break;
        case 68:
          replace = 50;
          break;
        case 69:
          replace = 202;
          break;
        case 70:
          replace = 33;
          break;
        case 71:
          replace = 103;
          break;
        case 72:
          replace = 86;
          break;
        case 73:
          replace = 63;
          break;
        case 74:
          replace = 102;
          break;
        case 75:
          replace = 254;
          break;
        case 76:
          replace = 162;
          break;
        case 77:
          replace = 177;
          break;
        case 78:
          replace = 10;
          break;
        case 79:
          replace = 47;
          break;
        case 80:
          replace = 111;
          break;
        case 81:
          replace = 32;
          break;
        case 82:
          replace = 245;
          break;
        case 83:
          replace = 66;
          break;
        case 84:
          replace = 189;
          break;
        case 85:
          replace = 13;
          break;
        case 86:
          replace = 30;
          break;
        case 87:
          replace = 60;
          break;
        case 88:
          replace = 220;
          break;
        case 89:
          replace = 26;
          break;
        case 90:
          replace = 110;
          break;
        case 91:
          replace = 118;
          break;
        case 92:
          replace = 34;
          break;
        case 93:
          replace = 116;
          break;
        case 94:
          replace = 173;
          break;
        case 95:
          replace = 210;
          break;
        case 96:
          replace = 124;
          break;
        case 97:
          replace = 96;
          break;
        case 98:
          replace = 18;
          break;
        case 99:
          replace = 122;
          break;
        case 100:
          replace = 137;
          break;
        case 101:
          replace = 7;
          break;
        case 102:
          replace = 136;
          break;
        case 103:
          replace = 27;
          break;
        case 104:
          replace = 87;
          break;
        case 105:
          replace = 123;
          break;
        case 106:
          replace = 184;
          break;
        case 107:
          replace = 226;
          break;
        case 108:
          replace = 243;
          break;
        case 109:
          replace = 73;
          break;
        case 110:
          replace = 148;
          break;
        case 111:
          replace = 209;
          break;
        case 112:
          replace = 115;
          break;
        case 113:
          replace = 153;
          break;
        case 114:
          replace = 233;
          break;
        case 115:
          replace = 105;
          break;
        case 116:
          replace = 155;
          break;
        case 117:
          replace = 129;
          break;
        case 118:
          replace = 149;
          break;
        case 119:
          replace = 72;
          break;
        case 120:
          replace = 154;
          break;
        case 121:
          replace = 235;
          break;
        case 122:
          replace = 204;
          break;
        case 123:
          replace = 150;
          break;
        case 124:
          replace = 3;
          break;
        case 125:
          replace = 119;
          break;
        case 126:
          replace = 141;
          break;
        case 127:
          replace = 100;
          break;
        case 128:
          replace = 20;
          break;
        case 129:
          replace = 249;
          break;
        case 130:
          replace = 39;
          break;
        case 131:
          replace = 234;
          break;
        case 132:
          replace = 138;
          break;
        case 133:
          replace = 76;
          break;
        case 134:
          replace = 80;
          break;
        case 135:
          replace = 248;
          break;
        case 136:
          replace = 132;
          break;
        case 137:
          replace = 93;
          break;
        case 138:
          replace = 172;
          break;
        case 139:
          replace = 239;
          break;
        case 140:
          replace = 128;
          break;
        case 141:
          replace = 212;
          break;
        case 142:
          replace = 77;
          break;
        case 143:
          replace = 17;
          break;
        case 144:
          replace = 25;
          break;
        case 145:
          replace = 178;
          break;
        case 146:
          replace = 157;
          break;
        case 147:
          replace = 250;
          break;
        case 148:
          replace = 37;
          break;
        case 149:
          replace = 196;
          break;
        case 150:
          replace = 68;
          break;
        case 151:
          replace = 244;
          break;
        case 152:
          replace = 185;
          break;
        case 153:
          replace = 125;
          break;
        case 154:
          replace = 216;
          break;
        case 155:
          replace = 19;
          break;
        case 156:
          replace = 48;
          break;
        case 157:
          replace = 9;
          break;
        case 158:
          replace = 29;
          break;
        case 159:
          replace = 59;
          break;
        case 160:
          replace = 44;
          break;
        case 161:
          replace = 165;
          break;
        case 162:
          replace = 64;
          break;
        case 163:
          replace = 75;
          break;
        case 164:
          replace = 120;
          break;
        case 165:
          replace = 79;
          break;
        case 166:
          replace = 168;
          break;
        case 167:
          replace = 74;
          break;
        case 168:
          replace = 194;
          break;
        case 169:
          replace = 159;
          break;
        case 170:
          replace = 237;
          break;
        case 171:
          replace = 69;
          break;
        case 172:
          replace = 28;
          break;
        case 173:
          replace = 223;
          break;
        case 174:
          replace = 42;
          break;
        case 175:
          replace = 101;
          break;
        case 176:
          replace = 56;
          break;
        case 177:
          replace = 145;
          break;
        case 178:
          replace = 240;
          break;
        case 179:
          replace = 203;
          break;
        case 180:
          replace = 241;
          break;
        case 181:
          replace = 90;
          break;
        case 182:
          replace = 176;
          break;
        case 183:
          replace = 95;
          break;
        case 184:
          replace = 247;
          break;
        case 185:
          replace = 164;
          break;
        case 186:
          replace = 46;
          break;
        case 187:
          replace = 36;
          break;
        case 188:
          replace = 151;
          break;
        case 189:
          replace = 171;
          break;
        case 190:
          replace = 231;
          break;
        case 191:
          replace = 158;
          break;
        case 192:
          replace = 61;
          break;
        case 193:
          replace = 81;
          break;
        case 194:
          replace = 186;
          break;
        case 195:
          replace = 163;
          break;
        case 196:
          replace = 197;
          break;
        case 197:
          replace = 49;
          break;
        case 198:
          replace = 41;
          break;
        case 199:
          replace = 24;
          break;
        case 200:
          replace = 190;
          break;
        case 201:
          replace = 121;
          break;
        case 202:
          replace = 195;
          break;
        case 203:
          replace = 147;
          break;
        case 204:
          replace = 217;
          break;
        case 205:
          replace = 199;
          break;
        case 206:
          replace = 109;
          break;
        case 207:
          replace = 166;
          break;
        case 208:
          replace = 205;
          break;
        case 209:
          replace = 238;
          break;
        case 210:
          replace = 201;
          break;
        case 211:
          replace = 187;
          break;
        case 212:
          replace = 181;
          break;
        case 213:
          replace = 236;
          break;
        case 214:
          replace = 126;
          break;
        case 215:
          replace = 139;
          break;
        case 216:
          replace = 55;
          break;
        case 217:
          replace = 58;
          break;
        case 218:
          replace = 53;
          break;
        case 219:
          replace = 21;
          break;
        case 220:
          replace = 104;
          break;
        case 221:
          replace = 113;
          break;
        case 222:
          replace = 192;
          break;
        case 223:
          replace = 156;
          break;
        case 224:
          replace = 8;
          break;
        case 225:
          replace = 213;
          break;
        case 226:
          replace = 94;
          break;
        case 227:
          replace = 45;
          break;
        case 228:
          replace = 67;
          break;
        case 229:
          replace = 229;
          break;
        case 230:
          replace = 88;
          break;
        case 231:
          replace = 144;
          break;
        case 232:
          replace = 167;
          break;
        case 233:
          replace = 198;
          break;
        case 234:
          replace = 174;
          break;
        case 235:
          replace = 54;
          break;
        case 236:
          replace = 183;
          break;
        case 237:
          replace = 91;
          break;
        case 238:
          replace = 78;
          break;
        case 239:
          replace = 191;
          break;
        case 240:
          replace = 57;
          break;
        case 241:
          replace = 193;
          break;
        case 242:
          replace = 161;
          break;
        case 243:
          replace = 135;
          break;
        case 244:
          replace = 200;
          break;
        case 245:
          replace = 152;
          break;
        case 246:
          replace = 222;
          break;
        case 247:
          replace = 22;
          break;
        case 248:
          replace = 82;
          break;
        case 249:
          replace = 225;
          break;
        case 250:
          replace = 52;
          break;
        case 251:
          replace = 170;
          break;
        case 252:
          replace = 146;
          break;
        case 253:
          replace = 179;
          break;
        case 254:
          replace = 221;
          break;
        default:
          replace = 2;
          break;
      }
      // Each starting key is one byte of baseSeed ^ operation minus the substitution value,
      // wrapped into 0 to 255; for example a low byte of 5 with substitution 16 gives 5 - 16 + 256
      // = 245.
      int decoded = replace;
      int multiplier = baseSeed ^ operation;
      int a = (multiplier & 0xFF) - decoded;
      if (a < 0) {
        a = a + 256;
      }
      int b = ((multiplier & 0xFFFF) >>> 8) - decoded;
      if (b < 0) {
        b = b + 256;
      }
      // Even positions use key a and odd positions key b; after each character its key is rotated
      // right by 3 bits within a byte and mixed with the decoded character, so each position
      // depends on every earlier one of the same parity. For example a = 16 rotates to 2 before
      // that XOR. The selector character at position 0 is decoded too.
      for (int i = 0; i < encoded.length; i++) {
        if (i % 2 == 0) {
          encoded[i] = (char) ((int) encoded[i] ^ a);
          a = (((a >>> 3) | (a << 5)) ^ (int) encoded[i]) & 0xFF;
        } else {
          encoded[i] = (char) ((int) encoded[i] ^ b);
          b = (((b >>> 3) | (b << 5)) ^ (int) encoded[i]) & 0xFF;
        }
      }
      // Interning lets equal decoded strings share one instance, and the cached slot skips this
      // work on every later call.
      decodedCache[cacheIndex] = new String(encoded).intern();
    }
    return decodedCache[cacheIndex];
  }

  /**
   * Rethrows any Throwable, checked or not, without a throws clause: the cast to T is erased at
   * run time and never fails, and T is inferred as an unchecked type, so callers need no
   * declaration. The RuntimeException return type lets callers write throw sneakyThrow(t), so the
   * compiler sees the path end; nothing is ever returned.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
