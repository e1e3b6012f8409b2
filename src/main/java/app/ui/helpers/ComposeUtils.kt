/*
 * Collects unrelated static helpers in the companion of an abstract class: colour and
 * theme-attribute lookup, motion-easing parsing, HTTP status-line parsing, reading a metadata
 * table from a mapped buffer, text selection and hit-test math, semantics-tree traversal, and
 * remembered values for Lottie compositions and fonts. Only a few helpers call each other.
 * rememberLottieFont and loadFontFamily both start their task through loadLottieComposition.
 * resolveMotionEasing relies on isFunctionCall and parseControlPoint, and computeSelectionRange
 * calls getTextOffsetInRange once for each end. Selection ranges and positions travel as Longs
 * split into two 32-bit halves.
 */
package app.ui.helpers

import A4.J_2
import B0.q1_2
import B4.v_2
import C4.C_2
import D.g0_2
import D.h0_2
import D8.z_2
import E4.E_2
import E4.N_2
import Fa.w_2
import H.D_2
import J0.G_2
import J0.K_2
import K.A3_2
import K.C0
import K.I1_2
import K.P_2
import K.Q1_2
import K.U3_2
import K.V3_2
import K.X1_2
import M6.v0_2
import P.F0_2
import P.U_2
import P.Z_2
import P.q_2
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b3.p_2
import f3.o_2
import f3.t_2
import f3.u
import i0.M_2
import ia.O_2
import r.J0_2
import callbacks.X_2
import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ProtocolException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class ComposeUtils {
    abstract fun lookupValue(key: String, state: List<Any?>): List<Any?>

    companion object {
        @JvmField
        var sharedState: o0.e_2? = null

        // Decides lightness from the Y (luminance) component of the colour's CIE XYZ value,
        // ignoring its alpha channel.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Colour value 0 (fully transparent black) is reported as not light before any
            // conversion happens.
            if (color == Color.TRANSPARENT) return false
            val tempArray = s1.c_2.a
            // Reuses the array held by s1.c_2.a and creates and stores a three-element one only
            // when get returns null, so the same buffer is overwritten by every call that goes
            // through that holder.
            var tmpXyz = tempArray.get()
            if (tmpXyz == null) { tmpXyz = DoubleArray(3); tempArray.set(tmpXyz) }
            val red = Color.red(color); val green = Color.green(color); val blue = Color.blue(color)
            if (tmpXyz.size != 3) throw IllegalArgumentException("outXyz must have a length of 3.")
            // Each channel is scaled to 0..1 and linearised with the sRGB curve: values below
            // 0.04045 are divided by 12.92, the rest use the 2.4 power. For example, 128 becomes
            // 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216.
            val r = red / 255.0; val lr = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
            val g = green / 255.0; val lg = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
            val b = blue / 255.0; val lb = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)
            // These are the rows of the linear sRGB to XYZ matrix, scaled to 0..100. All three are
            // written into the shared array, but only tmpXyz[1] decides the result.
            tmpXyz[0] = 100.0 * (0.4124 * lr + 0.3576 * lg + 0.1805 * lb)
            tmpXyz[1] = 100.0 * (0.2126 * lr + 0.7152 * lg + 0.0722 * lb)
            tmpXyz[2] = 100.0 * (0.0193 * lr + 0.1192 * lg + 0.9505 * lb)
            // Light means Y above half of full scale. White gives Y = 100 and returns true; grey
            // 128,128,128 gives Y ≈ 21.6 and returns false.
            return tmpXyz[1] / 100 > 0.5
        }


        // Checks only for the prefix "name(" and a ')' as the very last character; the arguments
        // are not validated. So "path()" matches "path", but "cubic-bezier(x" does not.
        @JvmStatic
        fun isFunctionCall(value: String, functionName: String): Boolean = value.startsWith("$functionName(") && value.endsWith(')')


        // Returns true only when F9.d_2.l accepts the descriptor and the value from J9.f_2.f, read
        // through f(), is contained in a9.d_2.a. Every other case returns false.
        @JvmStatic
        fun isAllowedDeclaration(memberDescriptor: d9.e_2): Boolean {
            if (F9.d_2.l(memberDescriptor)) {
                val fqName = J9.f_2.f(memberDescriptor)
                if (fqName?.f() in a9.d_2.a) return true
            }
            return false
        }

        // Covers the seven Unicode punctuation categories. For example, '.' (OTHER_PUNCTUATION)
        // and '(' (START_PUNCTUATION) match, while '+' (MATH_SYMBOL) and '$' (CURRENCY_SYMBOL) do
        // not.
        @JvmStatic
        fun isPunctuationType(codePoint: Int): Boolean = when (Character.getType(codePoint)) {
                    Character.CONNECTOR_PUNCTUATION.toInt(),
                    Character.DASH_PUNCTUATION.toInt(),
                    Character.START_PUNCTUATION.toInt(),
                    Character.END_PUNCTUATION.toInt(),
                    Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                    Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                    Character.OTHER_PUNCTUATION.toInt() -> true
            else -> false
        }

        @JvmStatic
        fun isEnabled(): Boolean = e_2.d

        // True when bits 32 to 39 of value are all zero, whatever the other bits hold. For
        // example, 0xFFFF_FFFF passes and 0xFF_FFFF_FFFF fails.
        @JvmStatic
        fun hasNoAlphaBits(value: Long): Boolean = (value and 0xff00000000L) == 0L

        // Character.isWhitespace rejects non-breaking spaces, so only U+00A0 is added back. Other
        // non-breaking spaces such as U+2007 and U+202F remain excluded.
        @JvmStatic
        fun isSpaceChar(codePoint: Int): Boolean {
            // 160 is the no-break space
            return Character.isWhitespace(codePoint) || codePoint == 160
        }

        // Keeps space characters that do not end a line. Tab, ' ' and U+00A0 return true. '\n' is
        // excluded by the explicit check, and U+2028 and U+2029 are excluded by the separator-type
        // check.
        @JvmStatic
        fun isBreakableWhitespace(codePoint: Int): Boolean {
            return when {
                !isSpaceChar(codePoint) -> false
                Character.getType(codePoint).let { it == Character.PARAGRAPH_SEPARATOR.toInt() || it == Character.LINE_SEPARATOR.toInt() } -> false
                codePoint == '\n'.code -> false
                else -> true
            }
        }

        // Rescales the alpha of from by factor, rounding to the nearest integer, and passes that
        // colour together with to into s1.c_2.b. For example, alpha 200 with factor 0.5 becomes
        // 100.
        @JvmStatic
        fun withAlphaScale(factor: Float, to: Int, from: Int): Int {
            return s1.c_2.b(s1.c_2.d(from, Math.round(Color.alpha(from) * factor)), to)
        }


        // Starts a task from the raw resource in spec.a through b3.d_2.a. It holds the context
        // only weakly and also passes the application context.
        @JvmStatic
        fun loadLottieComposition(context: Context, spec: o_2, key: String?): p_2 {
            val rawRes = spec.a
            // The default key is swapped for a key that includes the current night-mode bits of
            // uiMode. For example, resource 7 in night mode gives "rawRes_night_7", so day and
            // night compositions are cached apart. Any other key, including null, is passed
            // through unchanged.
            if (key == "__LottieInternalDefaultCacheKey__") {
                val cacheKey = "rawRes" + (if ((context.resources.configuration.uiMode and 0x30) == 32) "_night_" else "_day_") + rawRes
                return b3.d_2.a(cacheKey, b3.b_2(WeakReference(context), context.applicationContext, rawRes, cacheKey), null)
            }
            return b3.d_2.a(key, b3.b_2(WeakReference(context), context.applicationContext, rawRes, key), null)
        }

        // ORs the raw IEEE bits of value into the low 32 bits of acc. Low bits already set in acc
        // are merged, not replaced. For example, 1.0f (bits 0x3F80_0000) with acc = 1L shl 32
        // gives 0x1_3F80_0000.
        @JvmStatic
        fun packFloatBits(value: Float, acc: Long): Long {
            val newBits = acc or ((value.toBits()).toLong() and 0xFFFF_FFFFL)
            return newBits
        }

        /**
         * Attempts to parse an HTTP status line. Will throw a [ProtocolException] if [statusLine] is not valid.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): H.k_2 {
            val statusStart: Int

            // Only "HTTP/1.0", "HTTP/1.1" and "ICY " prefixes are accepted; for example, "HTTP/2
            // 200" throws. Index 7 holds the minor version digit and index 8 must be the space
            // before the code.
            val httpVersion: w_2 = when {
                statusLine.startsWith("HTTP/1.") -> {
                    if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
                    statusStart = 9 // HTTP/1.1 200 OK
                    when (statusLine[7].code - '0'.code) {
                        0 -> w_2.HTTP_1_0
                        1 -> w_2.HTTP_1_1
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }
                statusLine.startsWith("ICY ") -> {
                    statusStart = 4 // ICY 200 OK
                    w_2.HTTP_1_0
                }
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Needs exactly three characters for the code. "HTTP/1.1 20" throws here, and
            // "HTTP/1.1 2x0" throws in the parse below.
            if (statusLine.length < statusStart + 3) throw ProtocolException("Unexpected status line: $statusLine")

            val code: Int = try {
                statusLine.substring(startIndex = statusStart, endIndex = statusStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // The text after the code must start with a space, and the message is everything after
            // it. "HTTP/1.1 200 OK" yields "OK", "HTTP/1.1 200" yields an empty message, and
            // "HTTP/1.1 200x" throws.
            val message: String = when {
                statusLine.length > statusStart + 3 -> when {
                    statusLine[statusStart + 3] != ' ' -> throw ProtocolException("Unexpected status line: $statusLine")
                    else -> statusLine.substring(startIndex = statusStart + 4)
                }
                else -> ""
            }
            return H.k_2(httpVersion, code, message)
        }

        // Loops until groupIndex lies strictly between the receiver's v and u, or until both v and
        // groupIndex are zero. On each pass it calls G, calls applier.h when P.d_2.n accepts b and
        // p(v), and then calls i. The loop ends only through that return or an exception.
        @JvmStatic
        fun F0_2.skipUntilWithin(applier: P.e_2, groupIndex: Int) {
            while (true) {
                val parent = this.v
                if (groupIndex > parent && groupIndex < this.u || parent == 0 && groupIndex == 0) return
                this.G()
                if (P.d_2.n(this.b, this.p(this.v))) applier.h()
                this.i()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadataTable(buffer: MappedByteBuffer): X1.b_2 {

            // Make sure we don't modify the original byte buffer.
            val metadataTable = buffer.duplicate()
            // The header is read big-endian. After skipping the first four bytes, the next
            // unsigned 16-bit value is the table count, and more than 100 tables is rejected.
            metadataTable.order(ByteOrder.BIG_ENDIAN)
            (metadataTable as Buffer).position(metadataTable.position() + 4)

            val tableCount = metadataTable.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            (metadataTable as Buffer).position(metadataTable.position() + 6)
            // Read the table headers and find the location of the 'meta' table.
            var metaOffset: Long = -1
            // Each table record is 16 bytes: a tag, four skipped bytes, an unsigned 32-bit offset
            // and four more skipped bytes. Only the first record whose tag equals the constant
            // below is used.
            for (i in 0 until tableCount) {
                val tag = metadataTable.int
                (metadataTable as Buffer).position(metadataTable.position() + 4)
                val offset = metadataTable.int.toLong() and 0xFFFFFFFFL
                (metadataTable as Buffer).position(metadataTable.position() + 4)

                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }

            // Moving by (metaOffset - position) lands exactly on metaOffset; the 12 bytes after it
            // are skipped before the unsigned record count.
            if (metaOffset != -1L) {
                (metadataTable as Buffer).position(metadataTable.position() + (metaOffset - metadataTable.position()).toInt())
                (metadataTable as Buffer).position(metadataTable.position() + 12)

                val recordCount = metadataTable.int.toLong() and 0xFFFFFFFFL

                // Read the record headers and find the 'Emji' / 'emji' record.
                var i = 0
                // Each record is 12 bytes: a tag, an offset relative to metaOffset, and a third
                // int that is read only to advance the position. Either of the two tag constants
                // is accepted.
                while (i < recordCount) {
                    val tag = metadataTable.int
                    val offset = metadataTable.int.toLong() and 0xFFFFFFFFL
                    metadataTable.int

                    if (1164798569 == tag || 1701669481 == tag) {
                        (metadataTable as Buffer).position((offset + metaOffset).toInt())
                        val metadataList = X1.b_2(2)
                        // From here on the data is read little-endian. The first int at the record
                        // start is added to that position to give rootOffset. The int stored at
                        // rootOffset is subtracted from it to give t, and the short at t becomes
                        // u.
                        metadataTable.order(ByteOrder.LITTLE_ENDIAN)
                        val rootOffset = metadataTable.position() + metadataTable.getInt(metadataTable.position())
                        metadataList.v = metadataTable
                        metadataList.s = rootOffset
                        metadataList.t = rootOffset - metadataTable.getInt(rootOffset)
                        metadataList.u = metadataTable.getShort(metadataList.t).toInt()
                        return metadataList
                    }
                    i++
                }
            }

            // Reached when no matching table or record exists, so callers always receive either a
            // populated X1.b_2 or an IOException.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun drainBufferInto(source: c8.d_2, sink: ByteBuffer) {
            // Copies segment by segment until sink is full. For example, a 10-byte sink fed
            // segments of 4 and 8 bytes takes all of the first, then 6 bytes of the second.
            while (sink.hasRemaining()) {
                var head: d8.b_2? = source.h()
                // When source.w - source.v is below one byte, head is refreshed through
                // source.o(1, head). A null result ends the loop and leads to the EOFException
                // below.
                if (source.w - source.v < 1) head = source.o(1, head)
                if (head == null) break

                val left = sink.remaining()
                val viewSize = head.c - head.b

                // A partial copy stores head.b back into source.v and stops, since sink has no
                // room left. A full copy hands the segment to source.r and continues with the next
                // one.
                if (left < viewSize) {
                    v0_2.H(head, sink, left)
                    source.v = head.b
                    break
                } else {
                    v0_2.H(head, sink, viewSize)
                    source.r(head)
                }
            }

            if (!sink.hasRemaining()) return
            throw EOFException("Not enough data in packet to fill buffer: ${sink.remaining()} more bytes required")
        }

        // Builds the result from three cached slots. Each slot read with J is recomputed and
        // written back with e0 when h reports a change, or when the slot still holds the marker
        // P.m_2.a.
        @JvmStatic
        fun rememberLottieFont(spec: o_2, composer: q_2): f3.n_2 {
            composer.V(-1248473602)
            // The three V calls and the three r(false) calls are balanced in this order. Adding or
            // removing one without its partner breaks that balance.
            val retrySignal = t_2(3, null, 0)
            val contextRef = composer.m(AndroidCompositionLocals_androidKt.b) as Context
            composer.V(1388713922)
            val specChanged = composer.h(spec)
            var resultState = composer.J()
            val empty = P.m_2.a
            if (specChanged || resultState === empty) {
                resultState = P.d_2.Q(f3.n_2(), U_2.x)
                composer.e0(resultState)
            }
            val fontsState = resultState as Z_2
            composer.r(false)
            composer.V(1388714213)
            val keysChanged = composer.h(spec) or composer.h("__LottieInternalDefaultCacheKey__")
            var task = composer.J()
            if (keysChanged || task === empty) {
                task = loadLottieComposition(contextRef, spec, "__LottieInternalDefaultCacheKey__")
                composer.e0(task)
            }
            composer.r(false)
            // Hands spec, the default cache key and the u task to P.d_2.g. The task receives the
            // "fonts/" prefix, the ".ttf" suffix and fontsState to write into. The value returned
            // below is whatever fontsState holds during this call.
            P.d_2.g(
                spec,
                "__LottieInternalDefaultCacheKey__",
                u(retrySignal, contextRef, spec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", fontsState, null),
                composer
            )
            val value = fontsState.value as f3.n_2
            composer.r(false)
            return value
        }

        @JvmStatic
        fun rememberSaveableValue(
            inputs: Array<Any?>,
            saver: F.u?,
            init: () -> Any?,
            composer: q_2,
            changed: Int,
            defaultMask: Int,
        ): Any? {
            // Bit 2 of defaultMask replaces saver with Y.n_2.a. Without that bit, a null saver
            // makes the !! below throw.
            var stateSaver = saver
            if ((defaultMask and 2) != 0) stateSaver = Y.n_2.a
            // The slot key is composer.P_3 written in base 36. For example, 1295 gives "zz".
            val key = composer.P_3.toString(36)
            val nonNullSaver = stateSaver!!
            val registry = composer.m(Y.l_2.a) as Y.j_2?
            var holder = composer.J()
            val empty = P.m_2.a
            // Only on the first pass, the holder is filled from registry.c(key) passed through the
            // saver's u_2 function. When nothing is restored, or there is no registry, init()
            // supplies the value.
            if (holder === empty) {
                val restoredValue = registry?.c(key)
                val restored = if (restoredValue != null) (nonNullSaver.u_2 as (Any?) -> Any?).invoke(restoredValue) else null
                holder = Y.a_2(nonNullSaver, registry, key, restored ?: init(), inputs)
                composer.e0(holder)
            }
            val saveableHolder = holder as Y.a_2
            // The stored value is reused only when inputs match the holder's w element by element
            // with Arrays.equals. Otherwise, or when the stored value is null, init() runs again
            // on this pass.
            var value: Any? = if (Arrays.equals(inputs, saveableHolder.w)) saveableHolder.v else null
            if (value == null) value = init()
            // The effect built with N_2 is rebuilt when any tracked item reports a change: the
            // holder, the saver (depending on the changed bits), the registry, key, value or
            // inputs. It is then registered through P.d_2.h.
            val invalid = composer.j(saveableHolder) or
                (((changed and 0x70) xor 0x30) > 32 && composer.j(nonNullSaver)) or
                composer.j(registry) or
                composer.h(key) or
                composer.j(value) or
                composer.j(inputs)
            var effect = composer.J()
            if (invalid || effect === empty) {
                effect = N_2(saveableHolder, nonNullSaver, registry, key, value, inputs)
                composer.e0(effect)
            }
            P.d_2.h(effect as () -> Unit, composer)
            return value
        }

        // Uses the attribute only when Q8.a_2.l0 returns a value of type TYPE_INT_DEC. A missing
        // attribute or any other type, including colour literals and references, yields
        // fallbackColor.
        @JvmStatic
        fun resolveThemeColor(context: Context, attrRes: Int, fallbackColor: Int): Int {
            val attribute = Q8.a_2.l0(context, attrRes)
            return when {
                attribute != null && attribute.type == TypedValue.TYPE_INT_DEC -> attribute.data
                else -> fallbackColor
            }
        }

        @JvmStatic
        fun resolveMotionEasing(context: Context, attrRes: Int, defaultInterpolator: Interpolator?): TimeInterpolator? {
            val value = TypedValue()
            val resolved = context.theme.resolveAttribute(attrRes, value, true)
            // An unresolved attribute falls back to defaultInterpolator. A resolved one must be a
            // string, or this throws.
            if (!resolved) return defaultInterpolator
            if (value.type != TypedValue.TYPE_STRING) throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            val easing = (value.string as CharSequence?).toString()
            // A string that is neither cubic-bezier(...) nor path(...) is treated as an
            // interpolator resource and loaded from value.resourceId.
            if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
                return AnimationUtils.loadInterpolator(context, value.resourceId)
            }

            return when {
                // The prefix "cubic-bezier(" is 13 characters and the final ')' is dropped. For
                // example, "cubic-bezier(0.4, 0, 0.2, 1)" splits into four parts; Float parsing
                // trims the spaces, and each part must lie in 0..1.
                isFunctionCall(easing, "cubic-bezier") ->
                    Pattern.compile(",").split(easing.substring(startIndex = 13, endIndex = easing.length - 1)).let { cubicBezierParams ->
                        when (cubicBezierParams.size) {
                            4 -> D1.a_2.b(parseControlPoint(cubicBezierParams, 0), parseControlPoint(cubicBezierParams, 1), parseControlPoint(cubicBezierParams, 2), parseControlPoint(cubicBezierParams, 3))
                            else -> throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${cubicBezierParams.size}")
                        }
                    }
                isFunctionCall(easing, "path") -> {
                    // Strips "path(" and the closing ')', then splits the remaining data into
                    // command nodes. Each node starts at a letter and carries the numbers that
                    // follow it up to the next letter.
                    val pathData = easing.substring(startIndex = 5, endIndex = easing.length - 1)
                    val path = Path()
                    val nodes = ArrayList<s1.i_2>()
                    var start = 0
                    var end = 1
                    while (end < pathData.length) {
                        // Move to the next command letter; 'e' and 'E' belong to exponents.
                        while (end < pathData.length) {
                            val c = pathData[end]
                            // A product of the two differences is at most zero only when c lies
                            // between the two letters inclusive. So any ASCII letter except e or E
                            // ends the current command.
                            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') break
                            end++
                        }
                        // For example, "M0,0 L1,1" produces "M0,0", then "L1,1". Whitespace-only
                        // pieces are skipped.
                        val command = pathData.substring(start, end).trim { it <= ' ' }
                        if (command.isNotEmpty()) {
                            // Z and z take no numbers. Other commands parse their numbers from
                            // index 1, so the results array sized to the command length is always
                            // large enough.
                            val values: FloatArray = if (command[0] != 'z' && command[0] != 'Z') {
                                try {
                                    val results = FloatArray(command.length)
                                    var count = 0
                                    var startPosition = 1
                                    while (startPosition < command.length) {
                                        var inExponent = false
                                        var seenDot = false
                                        var foundSeparator = false
                                        var endWithNegOrDot = false
                                        var current = startPosition
                                        while (current < command.length) {
                                            when (command[current]) {
                                                ' ' -> {
                                                    inExponent = false
                                                    foundSeparator = true
                                                }
                                                'E', 'e' -> inExponent = true
                                                ',' -> {
                                                    inExponent = false
                                                    foundSeparator = true
                                                }
                                                '-' -> {
                                                    // A minus sign starts a new number unless it follows an exponent.
                                                    if (current != startPosition && !inExponent) {
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    }
                                                    inExponent = false
                                                }
                                                '.' -> {
                                                    // A second dot starts a new number, so ".5.5" yields
                                                    // 0.5 and 0.5.
                                                    if (!seenDot) {
                                                        seenDot = true
                                                    } else {
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    }
                                                    inExponent = false
                                                }
                                                else -> inExponent = false
                                            }
                                            if (foundSeparator) break
                                            current++
                                        }
                                        if (startPosition < current) {
                                            results[count] = command.substring(startPosition, current).toFloat()
                                            count++
                                        }
                                        // When a minus or dot ended the number, the next number
                                        // starts on that character so it is kept. A space or comma
                                        // is skipped.
                                        startPosition = if (endWithNegOrDot) current else current + 1
                                    }
                                    results.copyOfRange(0, count)
                                } catch (e: NumberFormatException) {
                                    throw RuntimeException("error in parsing \"$command\"", e)
                                }
                            } else {
                                FloatArray(0)
                            }
                            nodes.add(s1.i_2(command[0], values))
                        }
                        start = end
                        end++
                    }
                    // Picks up a final single-letter command that the loop left behind. For
                    // example, in "M0,0z" the 'z' at the last index is added here with no values.
                    if (end - start == 1 && start < pathData.length) {
                        nodes.add(s1.i_2(pathData[start], FloatArray(0)))
                    }
                    val pathNodes = nodes.toTypedArray()
                    try {
                        // The nodes are applied to path through s1.i_2.b. Any RuntimeException is
                        // rethrown with the whole path data in its message, and D1.a_2.c turns the
                        // path into the returned interpolator.
                        s1.i_2.b(pathNodes, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $pathData", e)
                    }
                    D1.a_2.c(path)
                }
                else -> throw IllegalArgumentException("Invalid motion easing type: $easing")
            }
        }

        /**
         * 从每组可相互覆盖的声明中选出最具体的一个，与其冲突的声明一并保留。
         *
         * @param declarations 需要处理的声明
         * @param resolveDependencies 从声明取得其描述符的方式
         */
        @JvmStatic
        fun <H> sortTopologically(
                declarations: Collection<H>,
                resolveDependencies: (H) -> d9.b_2,
        ): Collection<H> {
            // Zero or one declaration is returned as the same collection instance, unchanged.
            if (declarations.size <= 1) return declarations

            val remainingDeclarations = LinkedList(declarations)
            val result = ca.g_2<H>()

            // The loop ends only when remainingDeclarations is empty. Nothing in this method
            // removes from it, so each pass relies on F9.m_2.g to take the group out of the list.
            while (!remainingDeclarations.isEmpty()) {
                val nextDeclaration = remainingDeclarations.first()

                val conflictedDeclarations = ca.g_2<H>()
                val overridableGroup = F9.m_2.g(nextDeclaration, remainingDeclarations, resolveDependencies, A0.a_2(16, conflictedDeclarations))

                // A group of one with no conflicts is added as is; the checks below would only add
                // the same element again.
                if (overridableGroup.size == 1 && conflictedDeclarations.isEmpty()) {
                    result.add(overridableGroup.single())
                    continue
                }

                val mostSpecific = F9.m_2.s(overridableGroup, resolveDependencies)
                val mostSpecificDescriptor = resolveDependencies(mostSpecific)
                // Every group member that F9.m_2.k does not accept against the most specific
                // descriptor is treated as a conflict. Conflicts enter the result before the most
                // specific declaration of their group.
                for (declaration in overridableGroup) {
                    if (!F9.m_2.k(mostSpecificDescriptor, resolveDependencies(declaration))) {
                        conflictedDeclarations.add(declaration)
                    }
                }

                if (!conflictedDeclarations.isEmpty()) {
                    result.addAll(conflictedDeclarations)
                }
                result.add(mostSpecific)
            }
            return result
        }

        @JvmStatic
        fun formatFloat(value: Float): String = when {
            value.isNaN() -> "NaN"
            value.isInfinite() -> when {
                value < 0 -> "-Infinity"
                else -> "Infinity"
            }
            else -> {
                // decimals is always 1, so the multiplier is 10 and only one decimal place is
                // kept. For example, 2.345f scales to 23.45, truncates to 23, and 0.45 < 0.5 gives
                // "2.3".
                val decimals = Math.max(1, 0)
                val multiplier = Math.pow(10.0, decimals.toDouble()).toFloat()
                val scaled = value * multiplier
                val truncated = scaled.toInt()
                val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier
                when {
                    decimals > 0 -> rounded.toString()
                    else -> rounded.toInt().toString()
                }
            }
        }

        @JvmStatic
        fun y0.q_2.getBoundsInRoot(): h0.d_2 {
            // Maps the two corners of the X_2.f rectangle through h, and builds the result from
            // the d and e parts of each mapped corner, the top-left corner first.
            val localBounds = X_2.f(this)
            val topLeft = this.h(localBounds.d())
            val bottomRight = this.h(l_2.g(localBounds.c, localBounds.d))
            return h0.d_2(h0.c_2.d(topLeft), h0.c_2.e(topLeft), h0.c_2.d(bottomRight), h0.c_2.e(bottomRight))
        }

        @JvmStatic
        fun collectSemanticsNodes(root: H0.o_2, semanticsOrder: Int, onNodeFound: G0.k_2) {
            // Depth-first walk that uses semanticsNodes as a stack. Children are appended at index
            // u and popped from u - 1, so the last child pushed is visited first.
            val semanticsNodes = R.d_2(arrayOfNulls<H0.o_2>(16))
            var children = root.g(false, false, false)

            outer@ while (true) {
                semanticsNodes.e(semanticsNodes.u, children)
                while (semanticsNodes.m()) {
                    val node = semanticsNodes.p(semanticsNodes.u - 1) as H0.o_2

                    val nodeCoordinator = node.c()
                    // Nodes rejected here, by the two config keys or by empty bounds, are dropped
                    // together with their whole subtree.
                    if (nodeCoordinator != null && nodeCoordinator.a1()) continue

                    val config = node.d
                    if (config.s.containsKey(H0.r_2.n)) continue
                    if (config.s.containsKey(H0.r_2.j)) continue

                    val coordinator = node.c() ?: io.ktor.utils.io.r_2.Q("Expected semantics node to have a coordinator.")
                    val bounds = y6.b_2.j0(X_2.f(coordinator))

                    // Bounds must have positive width and height. A zero-width node with a < c
                    // false is skipped.
                    if (!(bounds.a < bounds.c && bounds.b < bounds.d)) continue

                    val scrollAction = Za.e_2.E(config, H0.i_2.e) as Function2<*, *, *>?
                    val scrollRange = config.s[H0.r_2.q] as H0.h?

                    if (scrollAction != null && scrollRange != null && (scrollRange.b.invoke() as Number).toFloat() > 0f) {
                        // A node counts as scrollable when it has the scroll action and its
                        // range's b() is above zero. Each scrollable ancestor adds one to the
                        // order, so with semanticsOrder 0 the outer scrollable reports 1 and one
                        // nested inside it reports 2.
                        val order = semanticsOrder + 1

                        // Scrollable node: report it, then search its own subtree.
                        onNodeFound.invoke(G0.m_2(node, order, bounds, coordinator))

                        collectSemanticsNodes(
                                node,
                                order,
                                onNodeFound
                        )

                        continue
                    }

                    // A non-scrollable node is not reported. Its children are pushed on the next
                    // outer pass and searched at the same order.
                    children = node.g(false, false, false)
                    continue@outer
                }
                return
            }
        }

        // Returns J0.J_2.b when either rectangle has no text range. Otherwise it returns the
        // smallest start and the largest end of both ranges, so the result does not depend on
        // which rectangle comes first.
        @JvmStatic
        fun computeSelectionRange(
                layoutResult: h0_2,
                startPos: h0.d_2,
                endPos: h0.d_2,
                granularity: Int,
        ): Long {
            // Get the text ranges covered by the start and end rectangles.
            val startRange = getTextOffsetInRange(layoutResult, startPos, granularity)
            if (J0.J_2.b(startRange)) return J0.J_2.b
            val endRange = getTextOffsetInRange(layoutResult, endPos, granularity)
            if (J0.J_2.b(endRange)) return J0.J_2.b

            // Each range packs its start in the high 32 bits and its end in the low 32. For
            // example, start (10,15) and end (3,7) give min(10,3) = 3 and max(7,15) = 15, packed
            // through a.a_2.o.
            val start = (startRange shr 32).toInt()
            val end = (endRange and 0xffffffffL).toInt()
            return a.a_2.o(Math.min(start, (endRange shr 32).toInt()), Math.max(end, (startRange and 0xffffffffL).toInt()))
        }

        @JvmStatic
        fun isCursorAtBoundary(layout: G_2, rawOffset: Int): Boolean {
            // When rawOffset equals layout.h(line) or layout.d(line, false), i and a are compared
            // at that offset. Otherwise a is compared at rawOffset and rawOffset - 1.
            val line = layout.e(rawOffset)
            return when (rawOffset) {
                layout.h(line),
                layout.d(line, false) -> layout.i(rawOffset) != layout.a(rawOffset)
                else -> layout.a(rawOffset) != layout.a(rawOffset - 1)
            }
        }

        @JvmStatic
        suspend fun loadFontFamily(
            context: Context,
            cacheKey: o_2,
            networkFontUrl: String?,
            assetsRootPath: String?,
            zipFileFontPrefix: String?,
            fallbackFontFamily: String?,
        ): b3.a_2 {
            // fallbackFontFamily is passed as the cache key, so a null value reaches b3.d_2.a
            // unchanged.
            val task = loadLottieComposition(context, cacheKey, fallbackFontFamily)
            // Wait for either the success or the failure listener of the task.
            val composition = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellableContinuation = ia.k_2(1, y6.b_2.U(continuation))
                cancellableContinuation.x()
                task.b(f3.p_2(cancellableContinuation, 0))
                task.a(f3.p_2(cancellableContinuation, 1))
                cancellableContinuation.v()
            } as b3.a_2

            // The two loading steps run one after the other on O_2.c: the f3.r_2 step, using the
            // network URL, when composition.d is non-empty, then the f3.q_2 step, using the assets
            // path and zip prefix, when composition.f is non-empty.
            if (!composition.d.isEmpty()) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    ia.G_2.K(O_2.c, f3.r_2(composition, context, networkFontUrl, null), continuation)
                }
            }

            if (!composition.f.isEmpty()) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    ia.G_2.K(O_2.c, f3.q_2(composition, context, assetsRootPath, zipFileFontPrefix, null), continuation)
                }
            }
            return composition
        }

        @JvmStatic
        fun appendObjectIdentity(message: Any?, sb: StringBuilder) {
            when (message) {
                null -> sb.append("null")
                else -> {
                    val className = message.javaClass.simpleName
                    val result = when {
                        // Anonymous classes have an empty simpleName, so the text after the last
                        // dot of the full class name is used instead. For example, "a.b.Foo$1"
                        // becomes "Foo$1".
                        className.isEmpty() -> message.javaClass.name.let { fullTypeName ->
                            val lastIndexOf = fullTypeName.lastIndexOf('.')
                            if (lastIndexOf > 0) fullTypeName.substring(lastIndexOf + 1) else fullTypeName
                        }
                        else -> className
                    }
                    // After the name, '{' and the identity hash in hex are appended, for example
                    // "Foo{1b6d3586".
                    sb.append(result)
                    sb.append('{')
                    sb.append(Integer.toHexString(System.identityHashCode(message)))
                }
            }
        }

        /**
         * Returns the [Charset] named by the `charset` parameter, or null if it is absent or not supported.
         */
        @JvmStatic
        fun extractCharset(contentType: B0.b_2): Charset? {
            val parameters = contentType.c as List<*>
            var result: String? = null
            // Only the first parameter named charset, compared case-insensitively, is used; later
            // duplicates are ignored.
            for (i in 0..parameters.lastIndex) {
                val parameter = parameters[i] as S7.h
                if (parameter.a.equals("charset", ignoreCase = true)) {
                    result = parameter.b
                    break
                }
            }
            if (result == null) return null
            return try {
                // Charset.forName throws IllegalArgumentException for illegal names, and
                // UnsupportedCharsetException extends it, so both cases become null.
                Charset.forName(result)
            } catch (_: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun checkRangeBounds(
                fromIndex: Int,
                toIndex: Int,
                size: Int
        ) {
            // The bounds check runs first, so (-1, -2, 5) throws IndexOutOfBoundsException rather
            // than IllegalArgumentException. An empty range with fromIndex == toIndex passes.
            when {
                fromIndex < 0 || toIndex > size -> throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
                fromIndex > toIndex -> throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: X2.f_2): Double {
            // Uses floating division, so a zero source size yields Infinity or NaN instead of
            // throwing. For example, 200x100 into 100x100 gives 0.5 and 1.0: ordinal 0 returns
            // 1.0, ordinal 1 returns 0.5, and any other ordinal throws C8.g_2.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            return when (scale.ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> throw C8.g_2(0)
            }
        }

        @JvmStatic
        fun createImageLoader(context: Context): M2.k_2 {
            // The first two lazy values wrap M2.d_2 over the same builder with selectors 0 and 1.
            // Every component list starts as z_2.s, and the builder's t, u and v fields are cast
            // to the loader's context, defaults and options.
            val builder = B1.m_2(context)
            val lazyFromBuilder = C8.a_2.d(M2.d_2(builder, 0))
            val secondLazyFromBuilder = C8.a_2.d(M2.d_2(builder, 1))
            val staticLazy = C8.a_2.d(M2.e_2.s)
            val empty = z_2.s
            val components = M2.b_2(empty, empty, empty, empty, empty)
            val options = builder.v as a3.h
            val builderContext = builder.t as Context
            val defaults = builder.u as W2.c_2
            return M2.k_2(builderContext, defaults, lazyFromBuilder, secondLazyFromBuilder, staticLazy, components, options)
        }

        @JvmStatic
        fun createKotlinTypeContext(
            typeParameterUpperBoundEnabled: Boolean,
            errorTypeAsIntersectionComponents: Boolean,
            typeSystemContext: U9.b_2?,
            kotlinTypePreparator: U9.e_2?,
            kotlinTypeRefiner: U9.f_2?,
            defaultMask: Int,
        ): T9.K_2 {
            // Bits 2, 4, 8 and 0x10 of defaultMask replace arguments two to five with their
            // defaults; typeParameterUpperBoundEnabled is always used as given. For example, 0x1E
            // takes every default. A null argument whose bit is clear fails at the !! below.
            val errorTypes = if ((defaultMask and 2) != 0) true else errorTypeAsIntersectionComponents
            val resolvedContext: U9.b_2? = if ((defaultMask and 4) != 0) U9.m_2.s else typeSystemContext
            val resolvedPreparator: U9.e_2? = if ((defaultMask and 8) != 0) U9.e_2.a else kotlinTypePreparator
            val resolvedRefiner: U9.f_2? = if ((defaultMask and 0x10) != 0) U9.f_2.a else kotlinTypeRefiner
            return T9.K_2(typeParameterUpperBoundEnabled, errorTypes, resolvedContext!!, resolvedPreparator!!, resolvedRefiner!!)
        }

        @JvmStatic
        fun equals(active: Int, inactive: Int): Boolean = active == inactive

        @JvmStatic
        fun b0.q_2.fadingEdges(scrollState: J0_2): b0.q_2 = this.B(
            androidx.compose.ui.draw.a_2.c(
                androidx.compose.ui.graphics.a_2.a(b0.n_2.s, g4.o_2.s),
                g4.p_2(scrollState, 8f, 8f)
            )
        )

        @JvmStatic
        fun unsavableMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

        @JvmStatic
        fun resolveThemeInt(context: Context, attrRes: Int, fallbackInt: Int): Int {
            // A missing attribute yields fallbackInt. A present one with a non-zero resourceId is
            // resolved through q1.b_2.a; otherwise its raw data is returned.
            val attrResValue = Q8.a_2.l0(context, attrRes)
            val result: Int? = when {
                attrResValue != null -> {
                    val resId = attrResValue.resourceId
                    when {
                        resId != 0 -> q1.b_2.a(context, resId)
                        else -> attrResValue.data
                    }
                }
                else -> null
            }
            return result ?: fallbackInt
        }

        @JvmStatic
        fun resolveViewThemeInt(view: View, attrRes: Int): Int {
            val context = view.context
            // Same resolution as resolveThemeInt but without a fallback. The view's canonical
            // class name is passed to Q8.a_2.m0, and Java returns null for it on anonymous and
            // local classes.
            val typedValue = Q8.a_2.m0(attrRes, view.context, view.javaClass.canonicalName)

            return when {
                typedValue.resourceId != 0 -> q1.b_2.a(context, typedValue.resourceId)
                else -> typedValue.data
            }
        }

        // A ColorDrawable becomes a single-colour list. A ColorStateListDrawable, a type available
        // from API 29, returns its own list. Anything else, including null, yields null.
        @JvmStatic
        fun toColorStateList(themeDrawable: Drawable?): ColorStateList? = when {
            themeDrawable is ColorDrawable ->
                ColorStateList.valueOf(themeDrawable.color)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> when (themeDrawable) {
                is ColorStateListDrawable -> themeDrawable.colorStateList
                else -> null
            }
            else -> null
        }

        @JvmStatic
        fun parseControlPoint(controlParts: Array<String>, index: Int): Float {
            // Non-numeric text throws NumberFormatException. The allowed range is 0 to 1
            // inclusive, so "1.2" is rejected.
            val parsedControlPoint = controlParts[index].toFloat()
            when {
                parsedControlPoint < 0f || parsedControlPoint > 1f -> {
                    throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $parsedControlPoint")
                }
                else -> {
                    return parsedControlPoint
                }
            }
        }

        @JvmStatic
        fun hitTestLine(value: J0.o_2, orientation: Long, number: q1_2?): Int {
            // Picks the line from the e part of the position, then accepts only positions that lie
            // within touchPadding of that line's d to b span and of 0 to value.d on the other
            // axis, bounds included. For example, with padding 4 and a line starting at 10, e = 6
            // still hits but e = 5 returns -1.
            val touchPadding = number?.f() ?: 0f
            val line: Int = value.c(h0.c_2.e(orientation))
            if (!(h0.c_2.e(orientation) < value.d(line) - touchPadding) &&
                !(h0.c_2.e(orientation) > value.b(line) + touchPadding) &&
                !(h0.c_2.d(orientation) < -touchPadding) &&
                !(h0.c_2.d(orientation) > value.d + touchPadding)
            ) {
                return line
            } else {
                return -1
            }
        }

        @JvmStatic
        fun getTextOffsetInRange(state: h0_2, bounds: h0.d_2, granularity: Int): Long {
            // Without a current layout or coordinates, this returns J0.J_2.b.
            // computeSelectionRange checks for that value to stop early.
            val currentLayout = state.d()?.a?.b
            val coordinates = state.c()

            return if (currentLayout != null && coordinates != null) {
                // The rectangle is shifted by the coordinates' t(0L) before the layout's f
                // resolves it at the given granularity.
                currentLayout.f(bounds.j(coordinates.t(0L)), granularity, J0.E_2.b)
            } else {
                J0.J_2.b
            }
        }

        // Narrows to Float before packing, so precision is lost for large values. The high half is
        // always 1, since 4294967296 is 1 shl 32.
        @JvmStatic
        fun packDouble(superAcronym: Double): Long = packFloatBits(superAcronym.toFloat(), 4294967296L)

        // Int to Float keeps only 24 significant bits. For example, 16777217 packs the same bits
        // as 16777216.
        @JvmStatic
        fun packInt(downOut: Int): Long = packFloatBits(downOut.toFloat(), 4294967296L)
    }
}
