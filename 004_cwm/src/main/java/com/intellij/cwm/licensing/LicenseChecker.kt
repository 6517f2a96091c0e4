/*
 * Decides whether a licensing stamp exists or verifies for any candidate code, reaching facade,
 * signature and helper calls through MemberLookup methods and fields chosen by a numeric id plus a
 * per-method seed. Constant strings are held packed: the init block unmasks segments into
 * encodedStrings, and decodeString turns one entry into text on first use and caches it.
 * hasLicensedCandidate only needs a stamp to be returned, while isLicenseValid dispatches on the
 * stamp's prefix to a key check, a signed check with certificate chain and time tolerance, or an
 * expiry check limited to EAP builds. An exception inside a check yields false for that candidate
 * only.
 */
package com.intellij.cwm.licensing

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.license.CertificateVerifier
import com.jetbrains.codeWithMe.license.LicenseKey
import com.jetbrains.codeWithMe.model.MemberLookup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * Looks up license stamps for the candidate codes and checks whether any of them is present or valid.
 * Methods and fields are reached through [MemberLookup] by numeric id.
 */
internal object LicenseChecker {

  // Per-position mask of the packed string table segments.
  private val SEGMENT_MASK = intArrayOf(122, 112, 107, 125, 32, 13, 84)

  // Maps the first character of an entry to the offset of its running keys.
  private val SUBSTITUTION = intArrayOf(
    72, 46, 5, 216, 34, 26, 247, 71, 219, 176,
    220, 99, 223, 164, 202, 118, 18, 139, 25, 113,
    125, 190, 114, 102, 249, 81, 60, 128, 137, 117,
    89, 185, 52, 65, 241, 61, 168, 45, 95, 0,
    78, 215, 160, 50, 196, 100, 48, 154, 194, 229,
    124, 213, 57, 83, 244, 36, 75, 11, 225, 150,
    12, 9, 97, 208, 155, 186, 228, 104, 62, 22,
    119, 211, 94, 106, 245, 14, 163, 153, 123, 226,
    169, 161, 108, 234, 144, 179, 126, 90, 51, 31,
    105, 2, 255, 39, 192, 233, 67, 131, 56, 242,
    236, 112, 209, 172, 8, 218, 28, 15, 253, 74,
    80, 93, 237, 239, 54, 68, 53, 55, 248, 143,
    47, 37, 224, 87, 127, 246, 189, 96, 197, 157,
    66, 10, 210, 64, 222, 49, 165, 91, 203, 156,
    148, 145, 43, 151, 121, 174, 240, 217, 92, 85,
    79, 107, 19, 199, 191, 109, 251, 69, 20, 204,
    38, 243, 133, 252, 138, 111, 177, 167, 33, 149,
    32, 141, 235, 206, 178, 4, 142, 82, 221, 6,
    86, 152, 132, 27, 140, 134, 136, 166, 193, 188,
    120, 3, 198, 41, 130, 40, 181, 195, 205, 162,
    146, 77, 103, 175, 182, 1, 84, 227, 207, 70,
    23, 135, 58, 98, 63, 180, 184, 214, 115, 230,
    232, 187, 238, 16, 158, 88, 147, 101, 173, 129,
    200, 29, 116, 231, 35, 59, 183, 254, 250, 73,
    122, 170, 201, 24, 17, 42, 76, 212, 110, 7,
    21, 13, 171, 159, 44, 30
  )

  /**
   * Filled once in init in unpack order; decodeString indexes it and requires the slot it computes
   * to be non-null.
   */
  private val encodedStrings: Array<String?>
  /**
   * Cache with the same indices as encodedStrings; a null slot means that entry has not been
   * decoded yet.
   */
  private val decodedStrings = arrayOfNulls<String>(9)

  /**
   * The second unpack starts at the index the first one returns, so both segments land in one
   * table without overlapping.
   */
  init {
    val table = arrayOfNulls<String>(9)
    val next = unpackSegment("", 24, 102, table, 0)
    unpackSegment("", 11, 92, table, next)
    encodedStrings = table
  }

  /**
   * The three int arguments only feed decodeString's index and key derivation; the decoded text is
   * the registry key whose boolean is returned.
   */
  fun isEnabledInRegistry(): Boolean =
    Registry.`is`(decodeString(-552328980 - -13829, -552328980 - 7407, 39418657527652L.toInt()))

  /**
   * Recomputed on each read, so every check sees the current list from LicenseCodes.
   */
  val candidateNames: List<String> get() = LicenseCodes.candidateCodes()

  /** True if the licensing facade returns a stamp for any candidate code. */
  fun hasLicensedCandidate(): Boolean {
    // Passed with each numeric id to every MemberLookup call in this method.
    val seed = 116433723752108L
    return candidateNames.any { candidateName ->
      MemberLookup.field(8962750031227960953L, seed).get(null)
      // A null facade gives a null stamp rather than an exception, so that candidate counts as
      // unlicensed.
      val facade = MemberLookup.method(8962809279425783511L, seed)
        .invokeUnwrapped(null, MemberLookup.noArgs()) as LicensingFacade?
      val stamp = if (facade != null) {
        MemberLookup.method(8962983563312143264L, seed)
          .invokeUnwrapped(facade, MemberLookup.args(candidateName)) as String?
      } else {
        null
      }
      // any stops at the first candidate with a stamp; an empty candidate list yields false.
      stamp != null
    }
  }

  /** True if any candidate code has a stamp that passes its check; a failing check counts as false. */
  fun isLicenseValid(): Boolean {
    // Every id below is this seed XORed with a constant, so changing the seed changes all of them.
    val seed = 37429527453022L
    val keyPrefixId = seed xor 0x1ce9df69aaa9L
    val stampPrefixId = seed xor 0x63509d5f3fdbL
    val firstRootId = seed xor 0x6ff8b5e87623L
    val secondRootId = seed xor 0x2a50eefa61dfL
    val toleranceId = seed xor 0x16c5af114f7L
    // The 64-bit id is split into the top 16 bits, the middle 32 bits and the low 16 bits,
    // matching the three arguments of the tolerance lookup; for 0x0001_00000002_0003 these are 1,
    // 2 and 3.
    val toleranceHigh = (toleranceId ushr 48).toInt()
    val toleranceMiddle = (toleranceId shl 16 ushr 32).toInt()
    val toleranceLow = (toleranceId shl 48 ushr 48).toInt()
    val evaluationPrefixId = seed xor 0x78e363e24548L
    val evaluationHigh = (evaluationPrefixId ushr 48).toInt()
    val evaluationMiddle = (evaluationPrefixId shl 16 ushr 32).toInt()
    val evaluationLow = (evaluationPrefixId shl 48 ushr 48).toInt()

    // These local functions repeat the lookup on each call; each prefix is fetched twice in its
    // branch, once for the test and once for its length.
    fun keyPrefix() = MemberLookup.method(2274559455573329674L, seed)
      .invokeUnwrapped(null, MemberLookup.args(keyPrefixId)) as String

    fun stampPrefix() = MemberLookup.method(2274680664802387875L, seed)
      .invokeUnwrapped(null, MemberLookup.args(stampPrefixId)) as String

    fun evaluationPrefix() = MemberLookup.method(2273245620346534843L, seed)
      .invokeUnwrapped(null, MemberLookup.args(evaluationHigh.toChar(), evaluationMiddle, evaluationLow)) as String

    return candidateNames.any { candidateName ->
      MemberLookup.field(2274421463458569611L, seed).get(null)
      // Wraps the facade and stamp lookups so a throw there gives false for this candidate and the
      // loop moves to the next one.
      runCatching {
        val facade = MemberLookup.method(2274318235190019365L, seed)
          .invokeUnwrapped(null, MemberLookup.noArgs()) as LicensingFacade? ?: return@runCatching false
        val stamp = MemberLookup.method(2274495932469672018L, seed)
          .invokeUnwrapped(facade, MemberLookup.args(candidateName)) as String? ?: return@runCatching false

        // Prefixes are tested in the order key, signed, evaluation; a stamp matching an earlier
        // prefix never reaches a later branch.
        when {
          stamp.startsWith(keyPrefix()) -> {
            MemberLookup.field(2274421463458569611L, seed).get(null)
            val keyData = stamp.substring(keyPrefix().length)
            runCatching {
              // The Boolean from the looked-up call is negated before being returned; any
              // exception, including a failed cast, becomes false.
              !(MemberLookup.method(2274612249671965729L, seed)
                .invokeUnwrapped(LicenseKey(keyData), MemberLookup.args(candidateName)) as Boolean)
            }.getOrElse { false }
          }

          stamp.startsWith(stampPrefix()) -> {
            MemberLookup.field(2274421463458569611L, seed).get(null)
            val signedData = stamp.substring(stampPrefix().length)
            runCatching {
              // Fields are positional: license id, decimal timestamp, signed id, algorithm name,
              // Base64 signature, Base64 certificate, then any number of Base64 intermediates;
              // fewer than six fields throws and yields false.
              val parts = signedData.split("")
              val decoder = MemberLookup.method(2274746408029554606L, seed)
                .invokeUnwrapped(null, MemberLookup.noArgs()) as Base64.Decoder
              val licenseId = parts[0]
              val timestamp = parts[1].toLong()
              val signedId = parts[2]
              val algorithm = parts[3]
              val signatureBytes = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
              val certificateBytes = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
              val intermediateCertificates = ArrayList<ByteArray>()
              for (i in 6 until parts.size) {
                intermediateCertificates.add(decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8)))
              }

              val signature = MemberLookup.method(2274865912666886111L, seed)
                .invokeUnwrapped(null, MemberLookup.args(algorithm)) as Signature
              MemberLookup.field(2274421463458569611L, seed).get(null)
              val firstRoot = (MemberLookup.method(2273771123272040664L, seed)
                .invokeUnwrapped(null, MemberLookup.args(firstRootId)) as String).toByteArray(StandardCharsets.UTF_8)
              val secondRoot = (MemberLookup.method(2273854208322323506L, seed)
                .invokeUnwrapped(null, MemberLookup.args(secondRootId)) as String).toByteArray(StandardCharsets.UTF_8)
              // The verifier gets two root entries, each the UTF-8 bytes of a looked-up string.
              val verifier = CertificateVerifier(listOf(firstRoot, secondRoot))
              // The leaf certificate, the intermediates and true go to the verifier; the chain
              // then yields the X509 certificate that initializes the signature.
              val chain = MemberLookup.method(2273913779857021171L, seed)
                .invokeUnwrapped(verifier, MemberLookup.args(certificateBytes, intermediateCertificates, true))
              val certificate = MemberLookup.method(2273967651619715553L, seed)
                .invokeUnwrapped(chain, MemberLookup.noArgs()) as X509Certificate
              MemberLookup.method(2274102724257692058L, seed)
                .invokeUnwrapped(signature, MemberLookup.args(certificate as Certificate))

              // The signature covers the timestamp followed by the signed id.
              val signedText = timestamp.toString() + "" + signedId
              // Supplies the signed text as UTF-8 bytes before the verify call checks
              // signatureBytes against it.
              MemberLookup.method(2274157056156340776L, seed)
                .invokeUnwrapped(signature, MemberLookup.args(signedText.toByteArray(StandardCharsets.UTF_8)))
              val verified = MemberLookup.method(2274237501177164674L, seed)
                .invokeUnwrapped(signature, MemberLookup.args(signatureBytes)) as Boolean

              // Needs both a verified signature and the outer license id equal to the signed id.
              if (verified && licenseId == signedId) {
                val now = MemberLookup.method(2077793163501352899L, seed)
                  .invokeUnwrapped(null, MemberLookup.noArgs()) as Long
                val tolerance = MemberLookup.method(2274294939014408295L, seed)
                  .invokeUnwrapped(null, MemberLookup.args(toleranceHigh.toChar(), toleranceMiddle, toleranceLow)) as Long
                // The absolute difference lets stamps slightly ahead of now pass too; with
                // tolerance 1000 and now 5000, a timestamp of 5600 gives 600 and passes, while
                // 6100 gives 1100 and fails.
                Math.abs(now - timestamp) < tolerance
              } else {
                false
              }
            }.getOrElse { false }
          }

          // Outside EAP builds this branch is skipped and the stamp falls to else.
          stamp.startsWith(evaluationPrefix()) && ApplicationInfoImpl.getShadowInstance().isEAP -> {
            MemberLookup.field(2274421463458569611L, seed).get(null)
            val expiry = stamp.substring(evaluationPrefix().length)
            // The remainder is read as epoch milliseconds and stays valid while the current time
            // is before it; non-numeric text yields false.
            runCatching { Date().before(Date(expiry.toLong())) }.getOrElse { false }
          }

          else -> false
        }
      }.getOrElse { false }
    }
  }

  // Invokes a looked-up method, rethrowing what the method itself threw.
  private fun Method.invokeUnwrapped(receiver: Any?, args: Array<out Any?>): Any? =
    try {
      invoke(receiver, *args)
    } catch (ex: InvocationTargetException) {
      // Rethrowing the target exception lets the surrounding runCatching see the invoked method's
      // own failure rather than the reflection wrapper.
      throw ex.targetException
    }

  // Splits a packed segment into length-prefixed entries and unmasks each of them.
  private fun unpackSegment(data: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
    // The first entry's length is firstLength; each later entry's length is the char code stored
    // just before it.
    var index = start
    var position = 0
    var length = firstLength
    while (true) {
      val chars = data.substring(position, position + length).toCharArray()
      for (k in chars.indices) {
        // The key is combined with the mask entry at k mod 7, so the mask repeats every seven
        // chars and restarts for each entry.
        chars[k] = (chars[k].code xor (key xor SEGMENT_MASK[k % 7])).toChar()
      }
      into[index++] = String(chars).intern()
      position += length
      // Returns the next free slot in into, which lets a following call continue the same table.
      if (position >= data.length) return index
      length = data[position].code
      position++
    }
  }

  private fun decodeString(id: Int, salt: Int, seed: Int): String {
    // Only the low 16 bits of id xor seed xor 0x195 are kept, and the result must fall within the
    // nine slots.
    val index = (id xor seed xor 0x195) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The first char's low byte picks a shift from SUBSTITUTION that lowers both starting keys
    // modulo 256; with SUBSTITUTION[0] = 72 and a mixed low byte of 10, evenKey becomes 10 - 72 +
    // 256 = 194.
    val shift = SUBSTITUTION[chars[0].code and 0xff]
    val mixed = salt xor seed
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate keys; after each char is decoded its key is rotated
    // right by 3 within a byte and XORed with that decoded char, so each key depends on every
    // earlier char of its parity.
    for (k in chars.indices) {
      if (k % 2 == 0) {
        chars[k] = (chars[k].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
      } else {
        chars[k] = (chars[k].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Cached so later calls with the same index skip decoding.
    decodedStrings[index] = decoded
    return decoded
  }
}
