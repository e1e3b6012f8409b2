/*
 * Implements several unrelated callback interfaces in one class. The kind fixed at construction
 * picks the branch taken inside apply, b, adjustSelection, create, matchesRule and readFrom, while
 * filter, f, c, onFailure and d behave the same for every kind. The branches cover a SQLite query
 * that rebuilds transport contexts from rows, and a text-selection step that moves one handle and
 * may snap a collapsed selection. They also cover component factories backed by Firebase
 * registrars, and JSON readers that build records and reject objects missing required fields. kind
 * is the only field, so behaviour never changes after construction.
 */
package app.lambdas

import D.d0_2

import M6.P0_2
import M6.U_2
import M6.X_2
import M6.f0_2
import M6.h0_2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.animation.OvershootInterpolator

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/**
 * One class serving several callback interfaces; [kind] selects which behaviour a call performs.
 */
class MixedHandler : q.A_2, c7.a_2, ComponentFactory<Any>, O5.d_2, VisualTransformation, U4.d_2, U4.f_2, e5.h, j0.j_2 {
  companion object { const val DEFAULT_KIND = 0 }
  /**
   * Unknown kinds fall through to each method's else branch rather than failing, so a mistyped
   * kind silently picks that default behaviour.
   */
  @JvmField val kind: Int
  constructor(kind: Int) { this.kind = kind }

  private fun discard(provider: c7.b_2<*>) { }
  /**
   * The text is returned unchanged with an identity offset mapping, so cursor position 5 in the
   * original maps to position 5 in the displayed text.
   */
  override fun filter(text: AnnotatedString): TransformedText = TransformedText(text, OffsetMapping.Identity)

  /**
   * Any kind other than 21 and 27 treats the input as a Cursor and reports whether it has at least
   * one row; a non-Cursor input throws ClassCastException.
   */
  override fun apply(input: Any?): Any? = when (kind) {
      // Kind 21 runs the input through N6.a_2.a.H and returns that result's UTF-8 bytes; the input
      // must be a P0_2.
      21 -> N6.a_2.a.H(input as P0_2).toByteArray(Charset.forName("UTF-8"))
      // The join keeps only transport contexts referenced by at least one event, and DISTINCT
      // collapses a context with many events to one row; use closes the cursor even if building a
      // row throws.
      27 ->
          (input as SQLiteDatabase)
              .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
              .use { result ->
                  val backendContexts = ArrayList<Any?>()
                  // Column indexes follow the select list: 1 is backend_name, 2 is priority, 3 is
                  // extras. An empty result gives an empty list.
                  while (result.moveToNext()) {
                      val builder = X4.j_2.a()
                      builder.y(result.getString(1))
                      builder.v = h5.a_2.b(result.getInt(2))
                      val extras = result.getString(3)
                      // A null extras column stays null; otherwise the stored Base64 text is
                      // decoded with flag 0, the default Base64 mode.
                      builder.u = if (extras == null) null else Base64.decode(extras, 0)
                      backendContexts.add(builder.e())
                  }
                  backendContexts
              }
      else -> (input as Cursor).count > 0
  }

  override fun b(provider: c7.b_2<*>): Unit = when (kind) {
      1 -> { }
      else -> {
          // The provided value can never be of the expected type: a non-null value fails the cast.
          val value = provider.get()
          if (value != null) throw ClassCastException()
          throw NullPointerException()
      }
  }

  /**
   * Kinds 9 and 10 differ only in the H.q_2 value passed to y5.f_2.i; kind 8 and the default
   * branch read layout.v as an H.n_2 and fail with ClassCastException if it holds something else.
   */
  fun adjustSelection(layout: A0.p_2): H.p_2 = when (kind) {
      // The third constructor argument is true only when layout.i() returns 1.
      8 -> {
          val info = layout.v as H.n_2
          H.p_2(info.b(info.b), info.b(info.c), layout.i() == 1)
      }
      9 -> y5.f_2.i(layout, H.q_2.c)
      10 -> y5.f_2.i(layout, H.q_2.b)
      else -> {
          // Kinds other than 8 to 10 adjust the existing selection held in layout.u; with no
          // selection they fall back to the same call that kind 9 makes.
          val selection = layout.u as H.p_2?
          if (selection == null) {
              y5.f_2.i(layout, H.q_2.c)
          } else {
              val info = layout.v as H.n_2
              val isStartHandle = layout.t
              var start = selection.a
              var movedAnchor = selection.b
              val updated: H.o_2
              val end: H.o_2
              // For the start handle the recomputed anchor replaces start, end keeps the old
              // second anchor, and movedAnchor is reassigned to the old start. The check below
              // therefore always compares the new anchor with the one it replaced.
              if (isStartHandle) {
                  updated = y5.f_2.m(layout, info, start)
                  end = movedAnchor
                  movedAnchor = start
                  start = updated
              } else {
                  updated = y5.f_2.m(layout, info, movedAnchor)
                  end = updated
              }
              // When the moved handle lands where it already was, the original selection object is
              // returned and no snapping happens.
              if (updated == movedAnchor) {
                  selection
              } else {
                  // Because && binds tighter than ||, this is true when i() is 1, or when i() is 3
                  // and start lies after end. For example, i() of 3 with start.b 5 and end.b 2
                  // gives true, while i() of 2 always gives false.
                  val handlesCrossed = layout.i() == 1 || layout.i() == 3 && start.b > end.b
                  var adjusted = H.p_2(start, end, handlesCrossed)
                  val currentInfo = layout.v as H.n_2
                  val startAnchor = adjusted.a
                  val endAnchor = adjusted.b
                  // Only a collapsed selection is snapped to a character boundary.
                  val collapsed = if (startAnchor.c == endAnchor.c) {
                      startAnchor.b == endAnchor.b
                  } else {
                      val crossed = adjusted.c
                      (if (crossed) startAnchor else endAnchor).b == 0 &&
                          (currentInfo.e as TextLayoutResult).layoutInput.text.text.length == (if (crossed) endAnchor else startAnchor).b
                  }
                  if (collapsed) {
                      val text = (currentInfo.e as TextLayoutResult).layoutInput.text.text
                      val previous = layout.u as H.p_2?
                      if (previous != null && text.length != 0) {
                          val length = text.length
                          val offset = currentInfo.b
                          // The boundary comes from d0_2.p at offset 0 and from d0_2.s at the text
                          // end. Only the moved anchor is replaced, with argument 2 for the start
                          // handle and 1 for the end handle. The crossed flag is true for start
                          // and false for end at offset 0, and the reverse at the end.
                          if (offset == 0) {
                              val boundary = d0_2.p(text, 0)
                              adjusted = if (isStartHandle) H.p_2.a(adjusted, y5.f_2.q(adjusted.a, currentInfo, boundary), null, true, 2)
                              else H.p_2.a(adjusted, null, y5.f_2.q(adjusted.b, currentInfo, boundary), false, 1)
                          } else if (offset == length) {
                              val boundary = d0_2.s(text, length)
                              adjusted = if (isStartHandle) H.p_2.a(adjusted, y5.f_2.q(adjusted.a, currentInfo, boundary), null, false, 2)
                              else H.p_2.a(adjusted, null, y5.f_2.q(adjusted.b, currentInfo, boundary), true, 1)
                          } else {
                              val wasCrossed = previous.c
                              // Between the ends the choice uses xor. For example, a start handle
                              // with an uncrossed previous selection gives true and uses d0_2.s,
                              // and the previous crossed flag is carried over unchanged.
                              val boundary = if (isStartHandle xor wasCrossed) d0_2.s(text, offset)
                              else d0_2.p(text, offset)
                              adjusted = if (isStartHandle) H.p_2.a(adjusted, y5.f_2.q(adjusted.a, currentInfo, boundary), null, wasCrossed, 2)
                              else H.p_2.a(adjusted, null, y5.f_2.q(adjusted.b, currentInfo, boundary), wasCrossed, 1)
                          }
                      }
                  }
                  adjusted
              }
          }
      }
  }

  // Extended sRGB encoding of a linear value, mirrored for negative input.
  override fun f(linear: Double): Double {
    // Working on the absolute value and restoring the sign afterwards makes the curve
    // odd-symmetric: f(-x) equals -f(x).
    val linearValue = Math.abs(linear)
    // Example: linear 0.5 takes the power branch, 0.5^(1/2.4) ≈ 0.7492, minus 0.0521 gives 0.6970,
    // and divided by 0.9479 gives ≈ 0.735. Linear 0.001 is below the threshold and gives 0.001 /
    // 0.0774 ≈ 0.0129.
    val encoded = if (linearValue >= 0.0031308049535603718) (Math.pow(linearValue, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
    else linearValue / 0.07739938080495357
    return Math.copySign(encoded, linear)
  }

  /**
   * Kinds 2 to 4 read three ExecutorsRegistrar fields and cast each result to
   * ScheduledExecutorService, so a value of another type throws ClassCastException. Kind 5 returns
   * a single shared instance, and every unlisted kind builds through
   * FirebaseInstallationsRegistrar.a.
   */
  override fun create(container: ComponentContainer): Any = when (kind) {
      2 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
      3 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
      4 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
      5 -> E6.l_2.INSTANCE
      22 -> TransportRegistrar.c(container)
      23 -> TransportRegistrar.b(container)
      24 -> TransportRegistrar.a(container)
      else -> FirebaseInstallationsRegistrar.a(container)
  }

  fun matchesRule(first: h0.d_2<*>, second: h0.d_2<*>): Boolean = when (kind) {
      12 -> first.h(second)
      else -> second.a(first.b())
  }

  /**
   * Kinds 14 to 18 each read one JSON object into a record, and every other kind delegates the
   * whole read to N6.a_2.a. Every reader consumes beginObject through endObject, so the reader
   * ends just past the object.
   */
  @Throws(IOException::class)
  fun readFrom(reader: JsonReader): Any? = when (kind) {
      14 ->
          with(reader) {
            var arch: String? = null
            var libraryName: String? = null
            var buildId: String? = null
            beginObject()
            // Names may arrive in any order. A repeated name overwrites the earlier value, and
            // unknown names are skipped with skipValue, so extra fields are tolerated.
            while (hasNext()) when (nextName()) {
                "libraryName" -> libraryName = nextString() ?: throw NullPointerException("Null libraryName")
                "arch" -> arch = nextString() ?: throw NullPointerException("Null arch")
                "buildId" -> buildId = nextString() ?: throw NullPointerException("Null buildId")
                else -> skipValue()
            }
            endObject()
            // Example: an object holding only "arch" fails with "Missing required properties:
            // libraryName buildId", since each missing name is appended with a leading space.
            if (arch != null && libraryName != null && buildId != null) {
                M6.F_2(arch, libraryName, buildId)
            } else {
                throw IllegalStateException(StringBuilder().run {
                    if (arch == null) append(" arch")
                    if (libraryName == null) append(" libraryName")
                    if (buildId == null) append(" buildId")
                    "Missing required properties:$this"
                })
            }
          }
      15 ->
          with(reader) {
            var filename: String? = null
            var contents: ByteArray? = null
            beginObject()
            // contents is read as a Base64 string and decoded with NO_WRAP, so the record holds
            // raw bytes rather than the encoded text.
            while (hasNext()) when (nextName()) {
                "filename" -> filename = nextString() ?: throw NullPointerException("Null filename")
                "contents" -> contents =
                    Base64.decode(nextString(), Base64.NO_WRAP) ?: throw NullPointerException("Null contents")
                else -> skipValue()
            }
            endObject()
            if (filename != null && contents != null) {
                M6.I(filename, contents)
            } else {
                throw IllegalStateException(StringBuilder().run {
                    if (filename == null) append(" filename")
                    if (contents == null) append(" contents")
                    "Missing required properties:$this"
                })
            }
          }
      16 ->
          with(reader) {
            val builder = f0_2()
            beginObject()
            while (hasNext()) when (nextName()) {
                "parameterKey" -> builder.b = nextString() ?: throw NullPointerException("Null parameterKey")
                "templateVersion" -> {
                  builder.d = nextLong()
                  // Setting bit 1 of builder.e records that templateVersion was present, whatever
                  // its value, including 0.
                  builder.e = (builder.e.toInt() or 1).toByte()
                }
                "rolloutVariant" -> {
                  var rolloutId: String? = null
                  var variantId: String? = null
                  beginObject()
                  while (hasNext()) when (nextName()) {
                      "variantId" -> variantId = nextString() ?: throw NullPointerException("Null variantId")
                      "rolloutId" -> rolloutId = nextString() ?: throw NullPointerException("Null rolloutId")
                      else -> skipValue()
                  }
                  endObject()
                  // The nested rolloutVariant object needs both ids; a missing one throws before
                  // the outer object is finished.
                  if (rolloutId != null && variantId != null) {
                      builder.a = h0_2(rolloutId, variantId)
                  } else {
                      throw IllegalStateException(StringBuilder().run {
                          if (rolloutId == null) append(" rolloutId")
                          if (variantId == null) append(" variantId")
                          "Missing required properties:$this"
                      })
                  }
                }
                "parameterValue" -> builder.c = nextString() ?: throw NullPointerException("Null parameterValue")
                else -> skipValue()
            }
            endObject()
            // Unlike the other kinds, this reader does no required-field check of its own before
            // builder.a().
            builder.a()
          }
      17 ->
          with(reader) {
            var name: String? = null
            var importance = 0
            // importance needs its own flag because its default 0 cannot show whether the field
            // was present.
            var hasImportance = false
            var frames: List<*>? = null
            // frames is parsed by N6.a_2.d with a new handler of kind 19, a kind that readFrom
            // sends to its final else branch.
            beginObject()
            while (hasNext()) when (nextName()) {
                "frames" -> frames = N6.a_2.d(this, MixedHandler(19)) ?: throw NullPointerException("Null frames")
                "name" -> name = nextString() ?: throw NullPointerException("Null name")
                "importance" -> {
                  importance = nextInt()
                  hasImportance = true
                }
                else -> skipValue()
            }
            endObject()
            if (hasImportance && name != null && frames != null) {
                X_2(name, importance, frames)
            } else {
                throw IllegalStateException(StringBuilder().run {
                    if (name == null) append(" name")
                    if (!hasImportance) append(" importance")
                    if (frames == null) append(" frames")
                    "Missing required properties:$this"
                })
            }
          }
      18 ->
          with(reader) {
            var baseAddress = 0L
            var size = 0L
            // setFields is a bitmask: bit value 1 marks baseAddress and 2 marks size, because both
            // longs default to 0 and would otherwise look present.
            var setFields = 0
            var name: String? = null
            var uuid: String? = null
            beginObject()
            while (hasNext()) when (nextName()) {
                "name" -> name = nextString() ?: throw NullPointerException("Null name")
                "size" -> {
                  size = nextLong()
                  setFields = setFields or 2
                }
                "uuid" -> uuid = String(Base64.decode(nextString(), Base64.NO_WRAP), P0_2.a)
                "baseAddress" -> {
                  baseAddress = nextLong()
                  setFields = setFields or 1
                }
                else -> skipValue()
            }
            endObject()
            // Both bits must be set (1 or 2 gives 3); uuid is optional and stays null when absent.
            // Example: name and size alone give setFields 2 and fail with "Missing required
            // properties: baseAddress".
            if (setFields == 3 && name != null) {
                U_2(baseAddress, size, name, uuid)
            } else {
                throw IllegalStateException(StringBuilder().run {
                    if (setFields and 1 == 0) append(" baseAddress")
                    if (setFields and 2 == 0) append(" size")
                    if (name == null) append(" name")
                    "Missing required properties:$this"
                })
            }
          }
      else -> N6.a_2.a(reader)
  }

  /**
   * Exceptions passed here are dropped without logging, unlike onFailure.
   */
  override fun c(exception: Exception) { }

  /**
   * Failures are only logged; nothing is rethrown or retried.
   */
  override fun onFailure(exception: Exception) {
    Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
  }

  /**
   * A new interpolator with tension 2.0 is built on each call. Input 0 maps to 0 and 1 maps to 1,
   * but 0.5 maps to 1.125, overshooting past 1 before settling.
   */
  override fun d(input: Float): Float = OvershootInterpolator(2.0f).getInterpolation(input)
}
