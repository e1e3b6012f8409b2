/*
 * Gathers layout-constraint packing and clamping, text-range packing, URL and media-type string
 * handling, class and type lookups over module scopes, searches along a layout node's modifier
 * chain, and the composables that draw players, game lists and animations. All constraint helpers
 * share one Long encoding: createConstraintsChecked validates its bounds and hands them to
 * createConstraints, which sizes its bit fields with bitsNeedForSize, and the bounds are read back
 * through V0.a_2 calls. Each composable derives a dirty mask from changed, then either runs its
 * body or calls composer.O(), and finally installs a restart lambda that calls the same function
 * with changed or 1. GameRow drives GameDetailsSheet, and PlayerAvatar hands off to PlayerBadge,
 * ImageFromBytes or AvatarPlaceholder. appendUrl builds on authority and encodedPath.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import A0.g_2
import A0.y0_2
import B0.G0_2
import B1.T_2
import J0.K_2
import K.A3_2
import K.C0
import K.N_2
import K.U3_2
import K.V3_2
import K.r0_2
import M6.v0_2
import O0.G_2
import P.m_2
import P.q_2
import T9.F_2
import T9.H_2
import T9.P_2
import T9.c0_2
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import b1.i_2
import classic.ClassicGame
import classic.ClassicPlayer
import cricket.CricketGame
import cricket.CricketPlayer
import d9.U_2
import d9.e_2
import d9.h
import d9.z_2
import i0.M_2
import i0.v_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale
import kotlin.reflect.KClass
import model.Game
import app.account.Player
import model.ScoredPlayer
import app.ripple.O_2
import theme.AppColors
import theme.TextScale
import w.Q_2
import w.S_2
import w.W_2
import y6.b_2

object UiHelpers {
	@JvmField
	var enabled = false
	
	@JvmField
	var lookupMethod: Method? = null
	
	/**
	 * Clamps height into the range given by V0.a_2.i and V0.a_2.g on constraints. coerceIn throws
	 * IllegalArgumentException if the lower bound is above the upper one.
	 */
	@JvmStatic
	fun constrainHeight (constraints: Long, height: Int): Int =
		height.coerceIn(V0.a_2.i(constraints), V0.a_2.g(constraints))
	
	/**
	 * Width version of constrainHeight: clamps width between V0.a_2.j and V0.a_2.h of constraints.
	 * constrainSize and constrainConstraints use the same pairing.
	 */
	@JvmStatic
	fun constrainWidth (constraints: Long, width: Int): Int =
		width.coerceIn(V0.a_2.j(constraints), V0.a_2.h(constraints))
	
	/**
	 * Returns projection unchanged when parameter is null or projection.a() is INVARIANT.
	 * Otherwise it wraps the projection in an F_2.
	 */
	@JvmStatic
	fun captureProjection (projection: P_2, parameter: U_2?): P_2 {
		if (parameter != null && projection.a() != c0_2.INVARIANT) {
			// When the parameter's m0() matches the projection's a(), the wrapped type is taken
			// straight from the projection. If projection.c() is true, the type is built lazily
			// through T9.y_2 on the S9.l_2.e storage manager. If not, projection.b() is wrapped as
			// it is.
			if (parameter.m0() == projection.a()) {
				val captured: F_2
				if (projection.c()) {
					val storageManager = S9.l_2.e
					val computation = A0.I(23, projection)
					val lazyType = T9.y_2(storageManager, computation)
					captured = F_2(lazyType)
				} else {
					val type = projection.b()
					captured = F_2(type)
				}
				return captured
			}
			// For a mismatched variance the type is built by G9.a_2 from the projection, a
			// constructor made by G9.c_2, false, and the H_2.v attributes, and then wrapped in
			// F_2.
			val constructor = G9.c_2(projection)
			val attributes = H_2.v
			val capturedType = G9.a_2(projection, constructor, false, attributes)
			return F_2(capturedType)
		}
		return projection
	}
	
	@JvmStatic
	fun createConstraints (minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
		// An unbounded maximum sizes its field by the minimum instead. For example, maxHeight
		// Int.MAX_VALUE with minHeight 200 needs only 13 bits.
		val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
		val heightBits = bitsNeedForSize(heightValue)
		val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
		val widthBits = bitsNeedForSize(widthValue)
		// Width and height fields must fit 31 bits together. Width 1000 (13 bits) with height
		// 100000 (18 bits) gives 31 and passes. Width 10000 (15 bits) with the same height gives
		// 33 and throws. A size of 262143 or more yields 255 bits and always throws.
		if (heightBits + widthBits > 31) {
			throw IllegalArgumentException(
				"Can't represent a width of $widthValue and height of $heightValue in Constraints",
			)
		}
		// Unbounded maximums (Int.MAX_VALUE) overflow to a negative value and are stored as 0.
		val maxWidthPlusOne = maxWidth + 1
		// A non-negative value shr 31 is 0, and its inv() is all ones, so the value is kept:
		// maxWidth 100 is stored as 101. Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, whose shr 31 is
		// -1, so the mask is 0 and 0 is stored.
		val maxWidthStored = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
		val maxHeightPlusOne = maxHeight + 1
		val maxHeightStored = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
		var focus = 0
		// Maps widthBits to the selector: 13 leaves 0, 15 gives 1, 16 gives 2 and 18 gives 3. Any
		// other count also leaves 0, but the 31-bit check above only lets 13, 15, 16 and 18 pair
		// up.
		if (widthBits != 13) {
			if (widthBits != 18) {
				if (widthBits != 15) {
					if (widthBits == 16) {
						focus = 2
					}
				} else {
					focus = 1
				}
			} else {
				focus = 3
			}
		}
		// Extra bits the width field takes beyond 13, used to shift both height fields: selector 0
		// gives 0, 1 gives 2, 2 gives 3, 3 gives 5 (= 3 + 2). With selector 2 (16-bit width),
		// minHeight starts at bit 18 and maxHeight at bit 49, leaving height 15 bits.
		val minHeightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
		return (maxWidthStored.toLong() shl 33) or
			(focus.toLong() or (minWidth.toLong() shl 2)) or
			(minHeight.toLong() shl (minHeightOffset + 15)) or
			(maxHeightStored.toLong() shl (minHeightOffset + 46))
	}
	
	@JvmStatic
	fun trackKeyEvent (view: View, event: KeyEvent): Boolean {
		var handled = false
		if (Build.VERSION.SDK_INT < 28) {
			// Per-view state lives in a T_2 kept under the unhandled-key-event tag. It is created
			// with empty fields on first use, so later calls on the same view share it.
			var dispatcherState = view.getTag(androidx.core.R.id.tag_unhandled_key_event_manager) as T_2?
			if (dispatcherState == null) {
				dispatcherState = T_2()
				dispatcherState.a = null
				dispatcherState.b = null
				dispatcherState.c = null
				view.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, dispatcherState)
			}
			
			val lastDispatchedKeyEvent = dispatcherState.c
			// A WeakReference to the last event seen makes a repeated call with the same KeyEvent
			// object return false at once. Each event is therefore counted once per view, and the
			// record never keeps the event alive.
			if (lastDispatchedKeyEvent == null || lastDispatchedKeyEvent.get() !== event) {
				dispatcherState.c = WeakReference(event)
				if (dispatcherState.b == null)
					dispatcherState.b = SparseArray()
				
				val keyDownViews = dispatcherState.b
				var keyDownView: Reference<*>? = null
				
				// On ACTION_UP the entry for this key code is taken out of the SparseArray, so a
				// key-down view is matched once per press. Other actions only read the entry with
				// get.
				if (event.action == KeyEvent.ACTION_UP) {
					val idx = keyDownViews.indexOfKey(event.keyCode)
					if (idx >= 0) {
						keyDownView = keyDownViews.valueAt(idx) as WeakReference<*>
						keyDownViews.removeAt(idx)
					}
				}
				if (keyDownView == null)
					keyDownView = keyDownViews.get(event.keyCode) as WeakReference<*>?
				
				if (keyDownView != null) {
					val v = keyDownView.get() as View?
					if (v != null && v.isAttachedToWindow) {
						val listeners = v.getTag(2131296696) as ArrayList<*>?
						if (listeners != null) {
							val last = listeners.size - 1
							if (last >= 0) {
								// Entries cannot be cast to the listener type: a non-null entry fails the cast.
								throw if (listeners[last] != null) ClassCastException() else NullPointerException()
							}
						}
					}
					handled = true
				}
			}
		}
		return handled
	}
	
	@JvmStatic
	fun joinToString (list: List<*>, separator: String, transform: G_2?, flags: Int): String {
		var usedSeparator = separator
		var usedTransform = transform
		if ((flags and 1) != 0) {
			usedSeparator = ", "
		}
		if ((flags and 0x20) != 0) {
			usedTransform = null
		}
		val builder = StringBuilder()
		builder.append("")
		val size = list.size
		var count = 0
		for (index in 0 until size) {
			val element = list[index]
			if (++count > 1) {
				builder.append(usedSeparator)
			}
			if (usedTransform != null) {
				throw if (element != null) ClassCastException() else NullPointerException()
			}
			// CharSequence and Char elements are appended directly. Every other element goes
			// through toString().
			if (element == null || element is CharSequence) {
				builder.append(element as CharSequence?)
			} else if (element is Char) {
				builder.append(element)
			} else {
				builder.append(element.toString())
			}
		}
		builder.append("")
		return builder.toString()
	}
	
	@JvmStatic
	fun findClassAcrossModuleDependencies (module: z_2, classId: C9.b_2): e_2? {
		val classifier = findClassifierAcrossModuleDependencies(module, classId)
		return classifier as? e_2
	}
	
	@JvmStatic
	fun findClassifierAcrossModuleDependencies (module: z_2, classId: C9.b_2): h? {
		if (module.N(F9.n_2.a) != null) {
			throw ClassCastException()
		}
		// Starts with the package view from classId.g() and the name segments of classId.h(). The
		// package view must be a g9.y_2, since its z scope is read directly. Segments must not be
		// empty, or first() throws NoSuchElementException.
		val packageFqName = classId.g()
		val packageView = module.d0(packageFqName)
		@Suppress("UNCHECKED_CAST")
		val segments = classId.h().a.e() as List<C9.f_2>
		val memberScope = (packageView as g9.y_2).z
		val location = l9.b_2.FROM_DESERIALIZATION
		var classifier: h? = memberScope.g(segments.first(), location)
		var result: h? = null
		if (classifier != null) {
			// Walks nested names: each later segment is looked up in the v0() scope of the class
			// found so far. Finding a non-e_2 classifier, or no inner e_2, returns null, so a
			// result is only set once every segment resolves.
			for (name in segments.subList(1, segments.size)) {
				if (classifier !is e_2) {
					return result
				}
				val inner = classifier.v0().g(name, location)
				classifier = if (inner is e_2) inner else null
				if (classifier == null) {
					return result
				}
			}
			result = classifier
		}
		return result
	}
	
	@JvmStatic
	fun findNonGenericClassAcrossDependencies (module: z_2, classId: C9.b_2, notFoundClasses: Fa.l_2): e_2 {
		val found = findClassAcrossModuleDependencies(module, classId)
		if (found != null) {
			return found
		}
		return notFoundClasses.e0(classId, ea.k_2.o0(ea.k_2.m0(ea.k_2.k0(d9.r_2.s, classId), d9.s_2.t)))
	}
	
	@JvmStatic
	fun flatMapClassifierNamesOrNull (scopes: Iterable<*>): HashSet<Any?>? {
		val names = HashSet<Any?>()
		var result: HashSet<Any?>? = names
		for (scope in scopes) {
			val scopeNames = (scope as M9.n_2).f() as Iterable<*>?
			if (scopeNames == null) {
				result = null
				break
			}
			names.addAll(scopeNames)
		}
		return result
	}
	
	@JvmStatic
	fun parseMediaType (mediaType: String): Fa.t_2 {
		// The Fa.t_2.b pattern must match at the start of the input, or IllegalArgumentException
		// is thrown. Group 1 is read as type and group 2 as subtype.
		val typeSubtype = Fa.t_2.b.matcher(mediaType)
		if (!typeSubtype.lookingAt()) {
			throw IllegalArgumentException("No subtype found for: \"$mediaType\"")
		}
		val type = typeSubtype.group(1)
		val locale = Locale.US
		type.lowercase(locale)
		val subtype = typeSubtype.group(2)
		subtype.lowercase(locale)
		val parameterNamesAndValues = ArrayList<String?>()
		val parameter = Fa.t_2.c.matcher(mediaType)
		var end = typeSubtype.end()
		// Parameters are matched one after another from where the last match ended, using region
		// so each match starts exactly at end. Any gap the Fa.t_2.c pattern cannot match throws,
		// and the message quotes the remaining text.
		while (end < mediaType.length) {
			parameter.region(end, mediaType.length)
			if (!parameter.lookingAt()) {
				throw IllegalArgumentException(
					"Parameter is not formatted correctly: \"${mediaType.substring(end)}\" for: \"$mediaType\"",
				)
			}
			val name = parameter.group(1)
			// A match with no name group still moves end forward, so such segments are skipped
			// rather than rejected.
			if (name == null) {
				end = parameter.end()
				continue
			}
			var value = parameter.group(2)
			// The value comes from group 2 or, failing that, group 3. A group-2 value wrapped in
			// single quotes loses them only when longer than two characters, so 'abc' becomes abc
			// and '' is kept as is.
			if (value == null) {
				value = parameter.group(3)
			} else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
				value = value.substring(1, value.length - 1)
			}
			parameterNamesAndValues.add(name)
			parameterNamesAndValues.add(value)
			end = parameter.end()
		}
		parameterNamesAndValues.toTypedArray()
		// The result is built from the original mediaType string, after every part of it has been
		// checked by the loop above.
		return Fa.t_2(mediaType)
	}
	
	@JvmStatic
	fun allocationByteCountCompat (bitmap: Bitmap): Int {
		if (bitmap.isRecycled) {
			throw IllegalStateException(
				"Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}",
			)
		}
		return try {
			bitmap.allocationByteCount
		} catch (e: Exception) {
			// If allocationByteCount throws, the size is estimated as width × height × bytes per
			// pixel. ALPHA_8 counts 1, RGB_565 and ARGB_4444 count 2, RGBA_F16 counts 8, and any
			// other or null config counts 4. For example, a 100×50 RGB_565 bitmap gives 10000.
			val pixels = bitmap.height * bitmap.width
			val config = bitmap.config
			var bytesPerPixel = 1
			if (config != Bitmap.Config.ALPHA_8) {
				bytesPerPixel = 2
				if (config != Bitmap.Config.RGB_565 && config != Bitmap.Config.ARGB_4444) {
					bytesPerPixel = if (config == Bitmap.Config.RGBA_F16) 8 else 4
				}
			}
			pixels * bytesPerPixel
		}
	}
	
	@JvmStatic
	fun getAndroidTypefaceStyle (fontWeight: O0.x_2, fontStyle: Int): Int {
		val isBold = fontWeight.a(O0.x_2.v) >= 0
		val isItalic = O0.t_2.a(fontStyle, 1)
		return if (isItalic && isBold) 3 else if (isBold) 1 else if (isItalic) 2 else 0
	}
	
	@JvmStatic
	fun annotationClass (annotation: java.lang.annotation.Annotation): KClass<*> =
		getKotlinClass(annotation.annotationType())
	
	@JvmStatic
	fun authority (url: S7.y_2): String {
		val builder = StringBuilder()
		val userInfo = StringBuilder()
		val user = url.e
		val password = url.f
		if (user != null) {
			userInfo.append(user)
			if (password != null) {
				userInfo.append(':')
				userInfo.append(password)
			}
			userInfo.append("@")
		}
		builder.append(userInfo.toString())
		builder.append(url.b)
		val port = url.c
		// Port 0 is left out, as is a port equal to url.a.b. url.a is the same object whose a
		// field appendUrl writes as the scheme name.
		if (port != 0 && port != url.a.b) {
			builder.append(":")
			builder.append(url.c.toString())
		}
		return builder.toString()
	}
	
	@JvmStatic
	fun companionObjectInstance (kClass: KClass<*>): Any? {
		val companion = kClass.nestedClasses.firstOrNull { (it as X8.x_2<*>).a().M() }
		return companion?.objectInstance
	}
	
	@JvmStatic
	fun encodedPath (url: S7.y_2): String {
		@Suppress("UNCHECKED_CAST")
		val segments = url.h as List<String>
		return if (segments.isEmpty()) ""
		else if (segments.size == 1) (if (segments.first().isEmpty()) "/" else segments.first())
		else segments.joinToString("/")
	}
	
	@JvmStatic
	fun getJavaClass (kClass: KClass<*>): Class<*> = kClass.java
	
	@JvmStatic
	fun javaObjectType (kClass: KClass<*>): Class<*> {
		val type: Class<*> = kClass.java
		if (!type.isPrimitive) {
			return type
		}
		return when (type.name) {
			"double" -> java.lang.Double::class.java
			"int" -> java.lang.Integer::class.java
			"byte" -> java.lang.Byte::class.java
			"char" -> java.lang.Character::class.java
			"long" -> java.lang.Long::class.java
			"void" -> java.lang.Void::class.java
			"boolean" -> java.lang.Boolean::class.java
			"float" -> java.lang.Float::class.java
			"short" -> java.lang.Short::class.java
			else -> type
		}
	}
	
	@JvmStatic
	fun javaPrimitiveType (kClass: KClass<*>): Class<*>? {
		val type: Class<*> = kClass.java
		if (type.isPrimitive) {
			return type
		}
		return when (type.name) {
			"java.lang.Integer" -> java.lang.Integer.TYPE
			"java.lang.Float" -> java.lang.Float.TYPE
			"java.lang.Short" -> java.lang.Short.TYPE
			"java.lang.Character" -> java.lang.Character.TYPE
			"java.lang.Boolean" -> java.lang.Boolean.TYPE
			"java.lang.Byte" -> java.lang.Byte.TYPE
			"java.lang.Long" -> java.lang.Long.TYPE
			"java.lang.Void" -> java.lang.Void.TYPE
			"java.lang.Double" -> java.lang.Double.TYPE
			else -> null
		}
	}
	
	@JvmStatic
	fun getKotlinClass (type: Class<*>): KClass<*> = type.kotlin
	
	@JvmStatic
	fun findOuterMergingSemantics (layoutNode: A0.J_2): y0_2? {
		var node: b0.p_2? = layoutNode.O.f as b0.p_2
		var found: b0.p_2? = null
		// Bit 8 is tested on two fields: v of a chain node decides whether the walk goes on, and u
		// decides whether that node is searched. A head whose v lacks bit 8 skips the search
		// entirely.
		if ((node!!.v and 8) != 0) {
			search@ while (node != null) {
				if ((node.u and 8) != 0) {
					var current: b0.p_2? = node
					var stack: R.d_2<b0.p_2>? = null
					while (current != null) {
						if (current is y0_2) {
							if (current.k0()) {
								found = current
								break@search
							}
						} else if ((current.u and 8) != 0 && current is A0.o_2) {
							var child: b0.p_2? = current.G
							var count = 0
							while (child != null) {
								if ((child.u and 8) != 0) {
									if (++count == 1) {
										current = child
									} else {
										if (stack == null) {
											stack = R.d_2(arrayOfNulls<b0.p_2>(16))
										}
										if (current != null) {
											stack.b(current)
											current = null
										}
										stack.b(child)
									}
								}
								child = child.x
							}
							if (count == 1) {
								continue
							}
						}
						// Takes the next pending node from the stack via g_2.f. The inner loop
						// ends once it yields null.
						current = g_2.f(stack)
					}
				}
				if ((node.v and 8) == 0) {
					break
				}
				node = node.x
			}
		}
		return found as y0_2?
	}
	
	@JvmStatic
	fun getVisualMimeType (input: f.c_2): String? = when (input) {
		is f.b_2 -> "image/*"
		is f.a_2 -> null
	}
	
	@JvmStatic
	fun linkTo (scope: b1.h, anchor: i_2) {
		val link = b1.d_2(scope, anchor, 0, 0, 0)
		scope.a.add(link)
	}
	
	@JvmStatic
	fun adjustTypefaceWeight (configuration: Configuration, typeface: Typeface?): Typeface? {
		if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
			configuration.fontWeightAdjustment != 0 && typeface != null
		) {
			val weight = typeface.weight
			return Typeface.create(
				typeface,
				(configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
				typeface.isItalic,
			)
		}
		return null
	}
	
	@JvmStatic
	fun offsetConstraints (
		horizontal: Int,
		vertical: Int,
		constraints: Long,
	): Long {
		// Adds the offsets to the minimum and maximum of each axis and clamps at 0. An
		// Int.MAX_VALUE maximum stays unbounded. For example, width 10..100 with horizontal -20
		// gives 0..80, and with +20 gives 30..120.
		val minWidth = (V0.a_2.j(constraints) + horizontal).coerceAtLeast(0)
		val maxWidth = if (V0.a_2.h(constraints) != Int.MAX_VALUE) {
			(V0.a_2.h(constraints) + horizontal).coerceAtLeast(0)
		}
		               else V0.a_2.h(constraints)
		val minHeight = (V0.a_2.i(constraints) + vertical).coerceAtLeast(0)
		val maxHeight = if (V0.a_2.g(constraints) != Int.MAX_VALUE) {
			(V0.a_2.g(constraints) + vertical).coerceAtLeast(0)
		}
		                else V0.a_2.g(constraints)
		// Goes through createConstraintsChecked, so results outside the packable range throw
		// instead of being stored wrongly.
		return createConstraintsChecked(
			minWidth = minWidth,
			maxWidth = maxWidth,
			minHeight = minHeight,
			maxHeight = maxHeight,
		)
	}
	
	@JvmStatic
	fun SnackbarMessage (show: Boolean, snackBarHostState: K.c3_2, handler: o8.a_2, composer: q_2, changed: Int) {
		composer.W(973370315)
		var dirty = if ((changed and 0xe) == 0) (if (composer.i(show)) 4 else 2) or changed else changed
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.h(snackBarHostState)) 32 else 16)
		}
		// When all three slots read as unchanged (masked by 0x2db they give 2 + 16 + 128 = 146)
		// and composer.z() is true, the body is not run and composer.O() is called instead.
		if (((if ((changed and 0x380) == 0) dirty or (if (composer.j(handler)) 256 else 128) else dirty) and 0x2db) == 146 &&
			composer.z()
		) {
			composer.O()
		} else {
			val remembered = composer.J()
			// The coroutine scope is remembered: on first composition the slot holds m_2.a and a
			// new scope is built. Later passes reuse the stored one.
			val scope = ((if (remembered == m_2.a) Ua.e_2.f(P.d_2.C(composer), composer) else remembered) as P.x_2).s
			val message = stringResource(2131821241, composer)
			val actionLabel = stringResource(2131821240, composer)
			// The S4.b_2 block receives show, scope, host state, both strings and handler, and is
			// keyed on show through P.d_2.f.
			P.d_2.f(
				composer,
				show,
				S4.b_2(show, scope as na.e_2, snackBarHostState, message, actionLabel, handler, null),
			)
		}
		// Installs a lambda that calls this function again with the same arguments. changed or 1
		// sets bit 0 on that call.
		composer.t()?.d = { restartComposer, _ ->
			SnackbarMessage(show, snackBarHostState, handler, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun offsetConstraintsDefault (horizontal: Int, vertical: Int, flags: Int, constraints: Long): Long =
		offsetConstraints(if ((flags and 1) != 0) 0 else horizontal, if ((flags and 2) != 0) 0 else vertical, constraints)
	
	@JvmStatic
	fun BackHandler (enabled: Boolean, onBack: Function0<*>, composer: q_2, changed: Int) {
		var isEnabled = enabled
		composer.W(-361453782)
		val dirty = changed or 6
		if (((if ((changed and 0x30) == 0) dirty or (if (composer.h(onBack)) 32 else 16) else dirty) and 0x13) == 18 &&
			composer.z()
		) {
			composer.O()
		} else {
			// onBack is wrapped by P.d_2.T so the remembered callback object is created once. It
			// is then given the latest lambda without being rebuilt.
			val currentOnBack = P.d_2.T(onBack, composer)
			composer.V(-971159753)
			var rememberedCallback = composer.J()
			val empty = m_2.a
			if (rememberedCallback == empty) {
				rememberedCallback = c.d_2(currentOnBack, true)
				composer.e0(rememberedCallback)
			}
			val backCallback = rememberedCallback as c.d_2
			composer.r(false)
			composer.V(-971159481)
			val callbackChanged = composer.h(backCallback) or composer.i(true)
			var rememberedEffect = composer.J()
			// The c.c_2 object is rebuilt only when the remembered callback changes, and is passed
			// to P.d_2.h.
			if (callbackChanged || rememberedEffect == empty) {
				rememberedEffect = c.c_2(backCallback, true)
				composer.e0(rememberedEffect)
			}
			val enableEffect = rememberedEffect as Function0<*>
			composer.r(false)
			P.d_2.h(enableEffect, composer)
			// Composing this without an OnBackPressedDispatcherOwner in scope throws
			// IllegalStateException.
			val dispatcherOwner = c.g_2.a(composer)
				?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
			val dispatcher = dispatcherOwner.a()
			val lifecycleOwner = composer.m(LocalLifecycleOwner) as androidx.lifecycle.t_2
			composer.V(-971159120)
			// The B4.p_2 registration is remembered against dispatcher, lifecycle owner and
			// callback. A change in any of them builds a new one before P.d_2.c is given it.
			val registrationChanged = composer.h(dispatcher) or composer.h(lifecycleOwner) or composer.h(backCallback)
			var rememberedRegistration = composer.J()
			if (registrationChanged || rememberedRegistration == empty) {
				rememberedRegistration = B4.p_2(dispatcher, lifecycleOwner, backCallback, 15)
				composer.e0(rememberedRegistration)
			}
			val registration = rememberedRegistration as Function1<*, *>
			composer.r(false)
			P.d_2.c(lifecycleOwner, dispatcher, registration, composer)
			isEnabled = true
		}
		val restartEnabled = isEnabled
		composer.t()?.d = { restartComposer, _ ->
			BackHandler(restartEnabled, onBack, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun pluralStringResource (id: Int, count: Int, formatArgs: Array<Any?>, composer: q_2): String =
		Za.e_2.U(composer).getQuantityString(id, count, *formatArgs)
	
	@JvmStatic
	fun PlayerBadge (player: ScoredPlayer, size: Float, composer: q_2, changed: Int) {
		val boxScope = androidx.compose.foundation.layout.b_2.a
		composer.W(2080275347)
		var dirty = if ((changed and 0xe) == 0) (if (composer.h(boxScope)) 4 else 2) or changed else changed
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.h(player)) 32 else 16)
		}
		if (((if ((changed and 0x380) == 0) dirty or (if (composer.e(size)) 256 else 128) else dirty) and 0x2db) == 146 &&
			composer.z()
		) {
			composer.O()
		} else {
			val baseModifier = b0.n_2.s
			val aligned = boxScope.a(baseModifier, b0.b_2.A)
			val smallSizeLimit = 50f
			// Sizes under 50 get tighter spacing: 1 bottom padding and 2 text padding instead of
			// 4, and an 8 instead of a 12 font base before TextScale.
			val bottomPadding = if (size.compareTo(smallSizeLimit) < 0) 1f else 4f
			val endPadding = 4f
			val padded = androidx.compose.foundation.layout.a_2.m(aligned, 0f, 0f, endPadding, bottomPadding, 3)
			val colorScheme = K.P_2.a
			// The gradient runs from color c of the scheme to v_2.b(0.8f, c), from x = 0 to an
			// infinite end x at y = 0.
			val startColor = (composer.m(colorScheme) as N_2).c
			val endColor = v_2.b(0.8f, (composer.m(colorScheme) as N_2).c)
			val gradientColors = listOf(v_2(startColor), v_2(endColor))
			val gradientStart = Na.l_2.g(0f, 0f)
			val gradientEnd = Na.l_2.g(Float.POSITIVE_INFINITY, 0f)
			val background = androidx.compose.foundation.a_2.a(
				padded,
				i0.E_2(gradientColors, gradientStart, gradientEnd, 0),
				C.e_2.a,
				4,
			)
			val measurePolicy = w.p_2.e(b0.b_2.w, false)
			val keyHash = composer.P
			val locals = composer.o()
			val materialized = b0.a_2.d(composer, background)
			val constructor = A0.k_2.b
			// A fixed sequence emits the box node. A wrong applier type throws. When composer.O is
			// true the node is created from A0.k_2.b, otherwise h0() is called. Then measure
			// policy and locals are written, the key hash only when new or changed, and the
			// modifier last.
			if (composer.a !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, measurePolicy, A0.k_2.f)
			P.d_2.X(composer, locals, A0.k_2.e)
			val setKeyHash = A0.k_2.g
			if (composer.O || composer.J() != keyHash) {
				j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
			}
			P.d_2.X(composer, materialized, A0.k_2.d)
			val textModifier = androidx.compose.foundation.layout.a_2.k(
				baseModifier,
				if (size.compareTo(smallSizeLimit) < 0) 2f else endPadding,
				1,
			)
			val label: String
			// ClassicPlayer and CricketPlayer each format their score into a different string
			// resource. Any other ScoredPlayer shows an empty label. Each branch sits inside its
			// own U/r group.
			if (player is ClassicPlayer) {
				composer.U(1289933973)
				label = stringResourceWithArgs(2131821258, arrayOf<Any?>(player.score), composer)
				composer.r(false)
			} else if (player is CricketPlayer) {
				composer.U(1290071210)
				label = stringResourceWithArgs(2131820675, arrayOf<Any?>(player.score), composer)
				composer.r(false)
			} else {
				composer.U(1290207858)
				composer.r(false)
				label = ""
			}
			val baseStyle = (composer.m(V3_2.a) as U3_2).o
			val fontSize: Long
			if (size.compareTo(smallSizeLimit) < 0) {
				composer.U(1290418131)
				fontSize = TextScale.scaled(Na.d_2.z(8), composer)
				composer.r(false)
			} else {
				composer.U(1290520338)
				fontSize = TextScale.scaled(Na.d_2.z(12), composer)
				composer.r(false)
			}
			// Copies the theme style with only the computed font size changed. 16777213 is passed
			// as the last argument.
			val style = K_2.b(baseStyle, 0L, fontSize, null, null, null, 0L, null, 0, 0L, null, null, 16777213)
			A3_2.b(
				label, textModifier, (composer.m(colorScheme) as N_2).d, 0L, null, null, null, 0L, null, null, 0L, 0,
				false, 0, 0, null, style, composer, 0, 0, 65528,
			)
			// r(true) closes the box group opened by the Y call above.
			composer.r(true)
		}
		composer.t()?.d = { restartComposer, _ ->
			PlayerBadge(player, size, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun setEncodedPath (url: S7.y_2, value: String) {
		val segments: List<String> = if (value.isBlank()) {
			emptyList()
		} else if (value == "/") {
			S7.z_2.a
		} else {
			value.split('/').toMutableList()
		}
		url.h = segments
	}
	
	@JvmStatic
	fun LoadingAnimation (size: Float, composer: q_2, changed: Int) {
		var animationSize = size
		composer.W(-601997187)
		if (((changed or 6) and 0xb) == 2 && composer.z()) {
			composer.O()
		} else {
			animationSize = 28f
			val composition = Na.d_2.P(f3.o_2(2131755008), composer)
			val progress = b_2.i(composition.value as b3.a_2, 0f, Int.MAX_VALUE, composer, 958)
			val modifier = androidx.compose.foundation.layout.c_2.j(b0.n_2.s, animationSize)
			val value = composition.value as b3.a_2
			composer.U(91813205)
			// The function passed to v0_2.d is remembered against progress and rebuilt only when
			// the composer reports progress changed.
			val progressChanged = composer.h(progress)
			var remembered = composer.J()
			if (progressChanged || remembered == m_2.a) {
				remembered = h4.a_2(progress, 0)
				composer.e0(remembered)
			}
			val progressProvider = remembered as Function0<*>
			composer.r(false)
			v0_2.d(
				value, progressProvider, modifier, false, false, false, 0, false, null, null, false, false, null, 0,
				false, composer, 8, 0,
			)
		}
		val restartSize = animationSize
		composer.t()?.d = { restartComposer, _ ->
			LoadingAnimation(restartSize, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun stringResource (id: Int, composer: q_2): String = Za.e_2.U(composer).getString(id)
	
	@JvmStatic
	fun createConstraintsChecked (
		minWidth: Int,
		maxWidth: Int,
		minHeight: Int,
		maxHeight: Int,
	): Long = if (maxWidth < minWidth)
		throw IllegalArgumentException(
			"maxWidth($maxWidth) must be >= than minWidth($minWidth)",
		)
	          else if (maxHeight < minHeight)
		throw IllegalArgumentException(
			"maxHeight($maxHeight) must be >= than minHeight($minHeight)",
		)
	          else if (minWidth < 0 || minHeight < 0)
		throw IllegalArgumentException(
			"minWidth($minWidth) and minHeight($minHeight) must be >= 0",
		)
	          else
		createConstraints(
			minWidth = minWidth,
			minHeight = minHeight,
			maxWidth = maxWidth,
			maxHeight = maxHeight,
		)
	
	@JvmStatic
	fun stringResourceWithArgs (id: Int, formatArgs: Array<Any?>, composer: q_2): String =
		Za.e_2.U(composer).getString(id, *formatArgs)
	
	@JvmStatic
	fun createConstraintsDefault (maxWidth: Int, maxHeight: Int, flags: Int): Long =
		createConstraintsChecked(
			0,
			if ((flags and 2) != 0) Int.MAX_VALUE else maxWidth,
			0,
			if ((flags and 8) != 0) Int.MAX_VALUE else maxHeight,
		)
	
	@JvmStatic
	fun tail (fqName: C9.c_2, prefix: C9.c_2): C9.c_2 {
		if (fqName != prefix && !prefix.d()) {
			val name = fqName.b()
			val prefixName = prefix.b()
			if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
				return fqName
			}
		}
		if (prefix.d()) {
			return fqName
		}
		return if (fqName == prefix) {
			C9.c_2.c
		} else {
			C9.c_2(fqName.b().substring(prefix.b().length + 1))
		}
	}
	
	@JvmStatic
	fun AvatarPlaceholder (
		selected: Boolean,
		size: Int,
		padding: Q_2?,
		contentDescription: String,
		composer: q_2,
		changed: Int,
	) {
		// Four parameters take slots 1–4 of changed. The skip test masks with 0x16db and expects 2
		// + 16 + 128 + 1024 = 1170.
		composer.W(-527106094)
		var dirty = if ((changed and 0xe) == 0) (if (composer.i(selected)) 4 else 2) or changed else changed
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.f(size)) 32 else 16)
		}
		if ((changed and 0x380) == 0) {
			dirty = dirty or (if (composer.h(padding)) 256 else 128)
		}
		if ((changed and 0x1c00) == 0) {
			dirty = dirty or (if (composer.h(contentDescription)) 2048 else 1024)
		}
		if ((dirty and 0x16db) == 1170 && composer.z()) {
			composer.O()
		} else {
			val sized = androidx.compose.foundation.layout.c_2.j(b0.n_2.s, size.toFloat())
			val backgroundColor: Long
			// Selection swaps the two scheme colours: a selected avatar uses n for the background
			// and o for the tint, and an unselected one the reverse.
			if (selected) {
				composer.U(-981916846)
				backgroundColor = (composer.m(K.P_2.a) as N_2).n
				composer.r(false)
			} else {
				composer.U(-981835440)
				backgroundColor = (composer.m(K.P_2.a) as N_2).o
				composer.r(false)
			}
			val modifier = androidx.compose.foundation.layout.a_2.i(
				androidx.compose.foundation.a_2.b(sized, backgroundColor, C.e_2.a),
				padding,
			)
			val painter = U8.J_2.Z(2131165461, composer, 0)
			val filterFactory = i0.n_2.a
			val tint: i0.m_2
			if (selected) {
				composer.U(-981483218)
				val tintColor = (composer.m(K.P_2.a) as N_2).o
				tint = i0.m_2(
					tintColor,
					5,
					if (Build.VERSION.SDK_INT >= 29) filterFactory.a(tintColor, 5)
					else PorterDuffColorFilter(M_2.F(tintColor), M_2.J(5)),
				)
				composer.r(false)
			} else {
				composer.U(-981397007)
				val tintColor = (composer.m(K.P_2.a) as N_2).n
				tint = i0.m_2(
					tintColor,
					5,
					if (Build.VERSION.SDK_INT >= 29) filterFactory.a(tintColor, 5)
					else PorterDuffColorFilter(M_2.F(tintColor), M_2.J(5)),
				)
				composer.r(false)
			}
			// (dirty shr 6) and 0x70 moves contentDescription's slot (bits 10–12) into the second
			// slot of the callee's mask.
			i8.b_2.b(
				painter, contentDescription, modifier, null, null, 0f, tint, composer,
				((dirty shr 6) and 0x70) or 8, 56,
			)
		}
		composer.t()?.d = { restartComposer, _ ->
			AvatarPlaceholder(selected, size, padding, contentDescription, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun wrapWithCapturing (substitution: T9.T_2): T9.T_2 {
		val result: T9.T_2
		if (substitution is T9.t_2) {
			val arguments = substitution.c
			val parameters = substitution.b
			val pairs = arguments.zip(parameters)
			val captured = pairs.map { captureProjection(it.first, it.second) }
			result = T9.t_2(parameters, captured.toTypedArray(), true)
		} else {
			result = G9.d_2(substitution, true)
		}
		return result
	}
	
	@JvmStatic
	fun GameListCard (games: List<*>, userId: String, onGameClick: Function1<*, *>, composer: q_2, changed: Int) {
		composer.W(-2033985958)
		// Card height: 720 on a screen over 1080dp tall with more than 5 games, 90 with no games,
		// 180 for one or two, 260 otherwise. For example, 4 games on an 800dp screen give 260, and
		// 8 games there also give 260.
		val heightDp = if ((composer.m(LocalConfiguration) as Configuration).screenHeightDp > 1080 && games.size > 5) {
			720
		} else if (games.isEmpty()) {
			90
		} else {
			val size = games.size
			if (size >= 0 && size < 3) 180 else 260
		}
		val cardHeight = heightDp.toFloat()
		val baseModifier = b0.n_2.s
		val sized = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, cardHeight)
		val measurePolicy = w.p_2.e(b0.b_2.s, false)
		val keyHash = composer.P
		val locals = composer.o()
		val materialized = b0.a_2.d(composer, sized)
		val constructor = A0.k_2.b
		if (composer.a !is P.e_2) {
			P.d_2.K()
			throw NullPointerException()
		}
		composer.Y()
		if (composer.O) {
			composer.n(constructor)
		} else {
			composer.h0()
		}
		P.d_2.X(composer, measurePolicy, A0.k_2.f)
		P.d_2.X(composer, locals, A0.k_2.e)
		val setKeyHash = A0.k_2.g
		if (composer.O || composer.J() != keyHash) {
			j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
		}
		P.d_2.X(composer, materialized, A0.k_2.d)
		val spacing = 4f
		val padded = androidx.compose.foundation.layout.a_2.m(baseModifier, spacing, 0f, 0f, spacing, 6)
		val fillMaxSize = androidx.compose.foundation.layout.c_2.c
		// Two containers share the fixed-height box, each padded by 4 on opposite sides with
		// fillMaxSize. The first is drawn with buttonContainer and no content. The second uses
		// outlinedButtonContainer, a border in buttonContainer, and the C4.B_2 content built from
		// games, cardHeight, userId and onGameClick.
		val buttonModifier = padded.B(fillMaxSize)
		val buttonDefaults = C0.n(composer)
		val buttonColor = AppColors.buttonContainer
		C0.b(buttonModifier, null, K.D_2.b(buttonDefaults, buttonColor, 0L, 14), null, null, Q4.h.a, composer, 196614, 26)
		C0.h(
			androidx.compose.foundation.layout.a_2.m(baseModifier, 0f, spacing, spacing, 0f, 9).B(fillMaxSize),
			null,
			K.D_2.b(C0.n(composer), AppColors.outlinedButtonContainer, (composer.m(K.P_2.a) as N_2).o, 12),
			null,
			io.ktor.utils.io.y_2.a(1f, buttonColor),
			X.i_2.c(762374868, C4.B_2(games, cardHeight, userId, onGameClick), composer),
			composer,
			221184,
			10,
		)
		// r(true) closes the box node opened above. The restart lambda is installed after it.
		composer.r(true)
		composer.t()?.d = { restartComposer, _ ->
			GameListCard(games, userId, onGameClick, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun createGoogleIdOptionBundle (
		serverClientId: String?,
		nonce: String?,
		filterByAuthorizedAccounts: Boolean,
		autoSelectEnabled: Boolean,
	): Bundle {
		val bundle = Bundle()
		bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
		bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce)
		bundle.putBoolean(
			"com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS",
			filterByAuthorizedAccounts,
		)
		bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID", null)
		bundle.putStringArrayList(
			"com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES",
			null,
		)
		bundle.putBoolean(
			"com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER",
			false,
		)
		bundle.putBoolean(
			"com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED",
			autoSelectEnabled,
		)
		return bundle
	}
	
	@JvmStatic
	fun CountLabel (count: Int, changed: Int, composer: q_2, modifier: b0.q_2) {
		composer.W(669436547)
		val dirty = if ((changed and 0xe) == 0) (if (composer.h(modifier)) 4 else 2) or changed else changed
		if (((if ((changed and 0x70) == 0) dirty or (if (composer.f(count)) 32 else 16) else dirty) and 0x5b) == 18 &&
			composer.z()
		) {
			composer.O()
		} else {
			val verticalAlignment = b0.b_2.C
			// A row holds a fixed label followed by the count as plain text. Both use typography
			// style k and scheme colour A.
			val rowPolicy = W_2.a(w.l_2.g, verticalAlignment, composer, 54)
			val keyHash = composer.P
			val locals = composer.o()
			val materialized = b0.a_2.d(composer, modifier)
			val constructor = A0.k_2.b
			if (composer.a !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, rowPolicy, A0.k_2.f)
			P.d_2.X(composer, locals, A0.k_2.e)
			val setKeyHash = A0.k_2.g
			if (composer.O || composer.J() != keyHash) {
				j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
			}
			P.d_2.X(composer, materialized, A0.k_2.d)
			val baseModifier = b0.n_2.s
			val label = stringResource(2131821177, composer)
			val typography = V3_2.a
			val labelStyle = (composer.m(typography) as U3_2).k
			val colorScheme = K.P_2.a
			A3_2.b(
				label, baseModifier, (composer.m(colorScheme) as N_2).A, 0L, null, null, null, 0L, null, null, 0L, 0,
				false, 0, 0, null, labelStyle, composer, 48, 0, 65528,
			)
			val countText = count.toString()
			val countStyle = (composer.m(typography) as U3_2).k
			A3_2.b(
				countText, baseModifier, (composer.m(colorScheme) as N_2).A, 0L, null, null, null, 0L, null, null, 0L,
				0, false, 0, 0, null, countStyle, composer, 48, 0, 65528,
			)
			composer.r(true)
		}
		composer.t()?.d = { restartComposer, _ ->
			CountLabel(count, changed or 1, restartComposer as q_2, modifier)
		}
	}
	
	@JvmStatic
	fun GameRow (game: Game, userId: String, onDelete: Function0<*>, composer: q_2, changed: Int) {
		composer.W(1451797903)
		var dirty = if ((changed and 0xe) == 0) (if (composer.h(game)) 4 else 2) or changed else changed
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.h(userId)) 32 else 16)
		}
		val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (composer.j(onDelete)) 256 else 128) else dirty
		if ((dirtyAll and 0x2db) == 146 && composer.z()) {
			composer.O()
		} else {
			val isClassic = game is ClassicGame
			// A classic game is titled with type.score as a string. Every other game is titled
			// "CRICKET" and, further down, is cast to CricketGame, so a Game of any third kind
			// throws ClassCastException.
			val title = if (isClassic) (game as ClassicGame).type.score.toString() else "CRICKET"
			val playerCount = game.players.size
			val averageLabel: String
			if (isClassic) {
				composer.U(1169393927)
				averageLabel = stringResource(2131821173, composer)
				composer.r(false)
			} else {
				composer.U(1169499358)
				averageLabel = stringResource(2131820950, composer)
				composer.r(false)
			}
			val average: String
			if (isClassic) {
				val classicGame = game as ClassicGame
				val index = classicGame.playerIndex(userId)
				// Formats the user's average to one decimal with the default locale, so 45.678
				// gives "45.7" and the separator can be a comma. A classic game with no index for
				// the user shows 0.0. A cricket game with none uses index 0.
				average = String.format("%.1f", if (index != null) classicGame.average(index) else 0.0)
			} else {
				val cricketGame = game as CricketGame
				val index = cricketGame.playerIndex(userId)
				average = String.format("%.1f", cricketGame.average(index ?: 0))
			}
			val winner = game.winner
			// A null winner gives null == userId, which is false, so only a winner whose id
			// matches counts.
			val isWinner = winner?.id == userId
			val highlighted = game.isHighlighted
			
			// Bottom sheet state for the game details.
			val peekDetent = O_2("peek", Q4.d_2.F)
			val initialDetent = O_2.d
			// The sheet's three detents are O_2.d as the start, the "peek" detent, and O_2.c.
			val detents = listOf(initialDetent, peekDetent, O_2.c)
			composer.U(-1223640733)
			val animationSpec = q.e_2.o(0, 0, null, 7)
			val empty = m_2.a
			composer.U(-993520179)
			var rememberedConfirm = composer.J()
			// Each remember step reads composer.J(). A value is stored with e0 only when the slot
			// still holds m_2.a or a key has changed, so the lambdas and thresholds survive
			// recomposition.
			if (rememberedConfirm == empty) {
				rememberedConfirm = p7.h(6)
				composer.e0(rememberedConfirm)
			}
			val confirmDetentChange = rememberedConfirm as Function0<*>
			composer.r(false)
			composer.U(-993518100)
			var rememberedOnChange = composer.J()
			if (rememberedOnChange == empty) {
				rememberedOnChange = q7.c_2(4)
				composer.e0(rememberedOnChange)
			}
			val onDetentChange = rememberedOnChange as Function1<*, *>
			composer.r(false)
			val allDetents = D8.r_2.z1(D8.N_2.b0(Za.e_2.W(initialDetent), detents as Iterable<*>))
			composer.U(-1567012014)
			val density = composer.m(G0_2.f) as V0.b_2
			val rememberedScope = composer.J()
			val scope = ((if (rememberedScope == empty) Ua.e_2.f(P.d_2.C(composer), composer) else rememberedScope) as P.x_2).s
			val anchoredKeys = arrayOf<Any?>()
			composer.U(-1987380364)
			val thresholdChanged = composer.h(density) or composer.h(confirmDetentChange)
			var rememberedThreshold = composer.J()
			if (thresholdChanged || rememberedThreshold == empty) {
				rememberedThreshold = r3.a_2(density, 1, confirmDetentChange)
				composer.e0(rememberedThreshold)
			}
			val velocityThreshold = rememberedThreshold as Function0<*>
			composer.r(false)
			composer.U(-1987375589)
			val positionChanged = composer.h(density) or composer.h(onDetentChange)
			var rememberedPosition = composer.J()
			if (positionChanged || rememberedPosition == empty) {
				rememberedPosition = r3.b_2(density, onDetentChange, 1)
				composer.e0(rememberedPosition)
			}
			val positionalThreshold = rememberedPosition as Function1<*, *>
			composer.r(false)
			val anchoredSave = q7.p_2(1)
			val coroutineScope = scope as na.e_2
			val anchoredRestore = r3.g_2(detents, coroutineScope, animationSpec, velocityThreshold, positionalThreshold)
			// The anchored state is remembered through Na.d_2.Q with a save/restore pair, so it is
			// rebuilt from detents, scope, animation, density and callbacks when restored.
			val anchoredState = Na.d_2.Q(
				anchoredKeys,
				v0_2.A(H7.l_2(anchoredSave, 5), B4.v_2(26, anchoredRestore)),
				r3.f_2(initialDetent, detents, coroutineScope, animationSpec, density, confirmDetentChange, onDetentChange),
				composer,
				72,
				4,
			) as r3.r_2
			composer.r(false)
			val sheetKeys = arrayOf<Any?>()
			composer.U(-993503839)
			var rememberedSheetSave = composer.J()
			if (rememberedSheetSave == empty) {
				rememberedSheetSave = q7.p_2(2)
				composer.e0(rememberedSheetSave)
			}
			val sheetSave = rememberedSheetSave as Function2<*, *, *>
			composer.r(false)
			// The outer sheet state wraps anchoredState and restores from allDetents, so it must
			// be created after anchoredState.
			val sheetRestore = q7.e_2(allDetents, 2, anchoredState)
			val sheetState = Na.d_2.Q(
				sheetKeys,
				v0_2.A(H7.l_2(sheetSave, 5), B4.v_2(26, sheetRestore)),
				r3.a_2(initialDetent, 2, anchoredState),
				composer,
				72,
				4,
			) as r3.H_2
			composer.r(false)
			val keyboardController = composer.m(G0_2.j) as q0.a_2
			// openSheet gets the keyboard controller, the sheet state and the peek detent, and is
			// what a row click runs.
			val openSheet = A.i_2(keyboardController, sheetState, peekDetent, 16)
			// The details sheet is composed on every pass, with its visibility left to sheetState.
			// (dirtyAll shl 3) and 0x70 moves game's slot 1 into the sheet's slot 2, so a slot
			// value of 4 becomes 32.
			GameDetailsSheet(
				sheetState,
				game,
				A.l_2(onDelete, 27, sheetState),
				J4.g_2(19, sheetState),
				composer,
				(dirtyAll shl 3) and 0x70,
			)
			
			val baseModifier = b0.n_2.s
			val rowHeight = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 44f)
			composer.U(-1763338749)
			val openChanged = composer.h(openSheet)
			var rememberedClick = composer.J()
			// The click handler is rebuilt only when openSheet changes, so the row's clickable
			// modifier keeps the same lambda across passes.
			if (openChanged || rememberedClick == empty) {
				rememberedClick = A4.F_2(openSheet, 26)
				composer.e0(rememberedClick)
			}
			val onRowClick = rememberedClick as Function0<*>
			composer.r(false)
			val rowModifier = androidx.compose.foundation.layout.a_2.l(
				androidx.compose.foundation.a_2.f(rowHeight, false, null, null, onRowClick, 7),
				0f,
				8f,
				1,
			)
			val rowPolicy = W_2.a(w.l_2.g, b0.b_2.B, composer, 6)
			val rowKeyHash = composer.P
			val rowLocals = composer.o()
			val rowMaterialized = b0.a_2.d(composer, rowModifier)
			val constructor = A0.k_2.b
			// applier is read once and checked before each of the five node emissions that follow.
			// They all share constructor and the A0.k_2 setters.
			val applier = composer.a
			if (applier !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			val setMeasurePolicy = A0.k_2.f
			P.d_2.X(composer, rowPolicy, setMeasurePolicy)
			val setLocals = A0.k_2.e
			P.d_2.X(composer, rowLocals, setLocals)
			val setKeyHash = A0.k_2.g
			if (composer.O || composer.J() != rowKeyHash) {
				j3.g_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
			}
			val setModifier = A0.k_2.d
			P.d_2.X(composer, rowMaterialized, setModifier)
			
			// Date and game type column.
			val fillMaxHeight = androidx.compose.foundation.layout.c_2.b
			// Three fill-height columns of fixed width follow: 108 for date and title, 48 for the
			// player count, 118 for the average. A last box holds the status icon.
			val dateColumnModifier = androidx.compose.foundation.layout.c_2.n(fillMaxHeight, 108f)
			val columnArrangement = w.l_2.a
			val columnAlignment = b0.b_2.D
			val dateColumnPolicy = W_2.a(columnArrangement, columnAlignment, composer, 54)
			val dateKeyHash = composer.P
			val dateLocals = composer.o()
			val dateMaterialized = b0.a_2.d(composer, dateColumnModifier)
			if (applier !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, dateColumnPolicy, setMeasurePolicy)
			P.d_2.X(composer, dateLocals, setLocals)
			if (composer.O || composer.J() != dateKeyHash) {
				j3.g_2.r(dateKeyHash, composer, dateKeyHash, setKeyHash)
			}
			P.d_2.X(composer, dateMaterialized, setModifier)
			val dateModifier = androidx.compose.foundation.layout.a_2.h(VerticalAlignElement(columnAlignment), 0f, -2f, 1)
			// The game date is written as day/month via Q8.a_2.U with "dd/MM", nudged up by 2 with
			// a negative vertical offset.
			val dateText = Q8.a_2.U(game.date, "dd/MM")
			val dateStyle = K_2.b(
				C0.u(composer).o, 0L, TextScale.scaled(Na.d_2.z(12), composer), null, null, null, 0L, null, 0, 0L,
				null, null, 16777213,
			)
			A3_2.b(
				dateText, dateModifier, AppColors.dateText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
				null, dateStyle, composer, 384, 0, 65528,
			)
			val spacing = 4f
			w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(baseModifier, spacing))
			composer.U(1097960504)
			// The highlight icon is only emitted for highlighted games, inside its own group so
			// the group structure stays the same either way.
			if (highlighted) {
				val iconModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 0f, 0f, 2f, 0f, 11)
				r0_2.a(U8.J_2.Z(2131165541, composer, 0), stringResource(2131821208, composer), iconModifier, 0L, composer, 392, 8)
			}
			composer.r(false)
			val titleStyle: K_2
			// Cricket titles use style f at a scaled 20. Classic titles use style f unchanged.
			if (game is CricketGame) {
				composer.U(-322497339)
				titleStyle = K_2.b(
					C0.u(composer).f, 0L, TextScale.scaled(Na.d_2.z(20), composer), null, null, null, 0L, null, 0,
					0L, null, null, 16777213,
				)
				composer.r(false)
			} else {
				composer.U(-322326560)
				titleStyle = C0.u(composer).f
				composer.r(false)
			}
			A3_2.b(
				title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
				0, 0, 65534,
			)
			composer.r(true)
			
			// Player count row.
			val countRowModifier = androidx.compose.foundation.layout.c_2.n(fillMaxHeight, 48f)
			val countRowPolicy = W_2.a(columnArrangement, columnAlignment, composer, 54)
			val countKeyHash = composer.P
			val countLocals = composer.o()
			val countMaterialized = b0.a_2.d(composer, countRowModifier)
			if (applier !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, countRowPolicy, setMeasurePolicy)
			P.d_2.X(composer, countLocals, setLocals)
			if (composer.O || composer.J() != countKeyHash) {
				j3.g_2.r(countKeyHash, composer, countKeyHash, setKeyHash)
			}
			P.d_2.X(composer, countMaterialized, setModifier)
			val playersIconModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 2f, 0f, 2)
			// The icon's description is the plural string for playerCount, with the count also
			// passed as its format argument.
			r0_2.a(
				U8.J_2.Z(2131165416, composer, 0),
				pluralStringResource(2131689475, playerCount, arrayOf<Any?>(playerCount), composer),
				playersIconModifier,
				0L,
				composer,
				392,
				8,
			)
			val countTextModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 0f, 0f, spacing, 0f, 11)
			A3_2.b(
				playerCount.toString(), countTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
				0, null,
				K_2.b(
					C0.u(composer).f, 0L, TextScale.scaled(C0.u(composer).f.a.b, composer), null, null, null, 0L,
					null, 0, 0L, null, null, 16777213,
				),
				composer, 48, 0, 65532,
			)
			composer.r(true)
			
			// Average column.
			val averageModifier = androidx.compose.foundation.layout.c_2.n(fillMaxHeight, 118f)
			val averagePolicy = W_2.a(columnArrangement, columnAlignment, composer, 54)
			val averageKeyHash = composer.P
			val averageLocals = composer.o()
			val averageMaterialized = b0.a_2.d(composer, averageModifier)
			if (applier !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, averagePolicy, setMeasurePolicy)
			P.d_2.X(composer, averageLocals, setLocals)
			if (composer.O || composer.J() != averageKeyHash) {
				j3.g_2.r(averageKeyHash, composer, averageKeyHash, setKeyHash)
			}
			P.d_2.X(composer, averageMaterialized, setModifier)
			val averageLabelStyle = K_2.b(
				C0.u(composer).k, 0L, TextScale.scaled(Na.d_2.z(18), composer), null, null, null, 0L, null, 0, 0L,
				null, null, 16777213,
			)
			A3_2.b(
				averageLabel, baseModifier, C0.r(composer).A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
				null, averageLabelStyle, composer, 48, 0, 65528,
			)
			w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(baseModifier, spacing))
			A3_2.b(
				average, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				K_2.b(
					C0.u(composer).f, 0L, TextScale.scaled(C0.u(composer).f.a.b, composer), null, null, null, 0L,
					null, 0, 0L, null, null, 16777213,
				),
				composer, 0, 0, 65534,
			)
			composer.r(true)
			
			// Status icon.
			val boxPolicy = w.p_2.e(b0.b_2.w, false)
			val boxKeyHash = composer.P
			val boxLocals = composer.o()
			val boxMaterialized = b0.a_2.d(composer, fillMaxHeight)
			if (applier !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, boxPolicy, setMeasurePolicy)
			P.d_2.X(composer, boxLocals, setLocals)
			if (composer.O || composer.J() != boxKeyHash) {
				j3.g_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
			}
			P.d_2.X(composer, boxMaterialized, setModifier)
			// A winning user sees the winner icon. Otherwise the icon is tinted joinedIcon when
			// any player's id matches userId and notJoinedIcon if not.
			if (isWinner) {
				composer.U(-320244197)
				r0_2.a(
					U8.J_2.Z(2131165571, composer, 0), stringResource(2131821254, composer), null,
					AppColors.winnerIcon, composer, 3080, 4,
				)
				composer.r(false)
			} else {
				composer.U(-319962283)
				val painter = U8.J_2.Z(2131165543, composer, 0)
				val description = stringResource(2131820847, composer)
				val players = game.players as Iterable<Player>
				val tint = if (players.any { it.id == userId }) AppColors.joinedIcon else AppColors.notJoinedIcon
				r0_2.a(painter, description, null, tint, composer, 8, 4)
				composer.r(false)
			}
			// The two r(true) calls close the status box and then the outer row.
			composer.r(true)
			composer.r(true)
		}
		composer.t()?.d = { restartComposer, _ ->
			GameRow(game, userId, onDelete, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun GameDetailsSheet (
		sheetState: r3.H_2,
		game: Game,
		onDelete: A.l_2,
		onDismiss: J4.g_2,
		composer: q_2,
		changed: Int,
	) {
		// Slots 1–4 hold sheetState, game, onDelete and onDismiss, and the skip test expects 1170
		// under 0x16db like AvatarPlaceholder.
		composer.W(-1459395332)
		var dirty = if ((changed and 0xe) == 0) (if (composer.h(sheetState)) 4 else 2) or changed else changed
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.h(game)) 32 else 16)
		}
		if ((changed and 0x380) == 0) {
			dirty = dirty or (if (composer.j(onDelete)) 256 else 128)
		}
		if ((changed and 0x1c00) == 0) {
			dirty = dirty or (if (composer.j(onDismiss)) 2048 else 1024)
		}
		if ((dirty and 0x16db) == 1170 && composer.z()) {
			composer.O()
		} else {
			// Passes sheetState's slot through unchanged and marks slot 3 with 0x180. The content
			// lambda built from game, onDismiss and onDelete is created by X.i_2.c.
			app.ripple.E_2.a(
				sheetState,
				null,
				X.i_2.c(-1289250543, Q4.n_2(game, onDismiss, onDelete, 2), composer),
				composer,
				(dirty and 0xe) or 0x180,
			)
		}
		composer.t()?.d = { restartComposer, _ ->
			GameDetailsSheet(sheetState, game, onDelete, onDismiss, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun PlayerAvatar (
		player: Player?,
		size: Int,
		contentDescription: String,
		selected: Boolean,
		padding: Q_2?,
		alignment: b0.d_2?,
		onClick: Function0<*>?,
		showBadge: Boolean,
		composer: q_2,
		changed: Int,
		defaults: Int,
	) {
		// Bits of defaults mark parameters the caller left out. 0x10 gives 4 padding on every
		// side, 0x40 a no-op click and 0x80 a shown badge. The alignment argument is not read, and
		// b0.b_2.w is used instead.
		composer.W(1241255123)
		val avatarPadding: Q_2? = if ((defaults and 0x10) != 0) {
			val inset = 4f
			S_2(inset, inset, inset, inset)
		} else {
			padding
		}
		val contentAlignment = b0.b_2.w
		val clickAction: Function0<*>? = if ((defaults and 0x40) != 0) {
			{}
		} else {
			onClick
		}
		var badge = showBadge
		if ((defaults and 0x80) != 0) {
			badge = true
		}
		// A ScoredPlayer is drawn as a sized background, a resource image, and an optional badge.
		// Any other player with image bytes uses ImageFromBytes. Otherwise AvatarPlaceholder is
		// drawn with selected set to false.
		if (player is ScoredPlayer) {
			composer.U(166855559)
			val baseModifier = b0.n_2.s
			val boxPolicy = w.p_2.e(contentAlignment, false)
			val keyHash = composer.P
			val locals = composer.o()
			val materialized = b0.a_2.d(composer, baseModifier)
			val constructor = A0.k_2.b
			if (composer.a !is P.e_2) {
				P.d_2.K()
				throw NullPointerException()
			}
			composer.Y()
			if (composer.O) {
				composer.n(constructor)
			} else {
				composer.h0()
			}
			P.d_2.X(composer, boxPolicy, A0.k_2.f)
			P.d_2.X(composer, locals, A0.k_2.e)
			val setKeyHash = A0.k_2.g
			if (composer.O || composer.J() != keyHash) {
				j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
			}
			P.d_2.X(composer, materialized, A0.k_2.d)
			val avatarSize = size.toFloat()
			w.p_2.a(
				0,
				composer,
				androidx.compose.foundation.a_2.b(
					androidx.compose.foundation.layout.c_2.j(baseModifier, avatarSize),
					(composer.m(K.P_2.a) as N_2).o,
					C.e_2.a,
				),
			)
			val painter = U8.J_2.Z(2131165587, composer, 0)
			val imageModifier = androidx.compose.foundation.layout.c_2.j(baseModifier, avatarSize)
			composer.U(1351379821)
			var rememberedSource = composer.J()
			val empty = m_2.a
			if (rememberedSource == empty) {
				rememberedSource = v.k_2()
				composer.e0(rememberedSource)
			}
			val interactionSource = rememberedSource as v.k_2
			composer.r(false)
			composer.U(1351383231)
			// onClick's slot is bits 19–21. A slot value of 0x100000 forces a rebuild. A slot of
			// 0, or one with bit 21 set, defers to composer.h. Other values keep the remembered
			// A4.F_2 handler.
			val clickChanged = (((0x380000 and changed) xor 0x180000) > 1048576 && composer.h(clickAction)) ||
				(changed and 0x180000) == 1048576
			var rememberedClick = composer.J()
			if (clickChanged || rememberedClick == empty) {
				rememberedClick = A4.F_2(clickAction, 29)
				composer.e0(rememberedClick)
			}
			val onAvatarClick = rememberedClick as Function0<*>
			composer.r(false)
			i8.b_2.b(
				painter,
				contentDescription,
				androidx.compose.foundation.a_2.e(imageModifier, interactionSource, null, false, null, onAvatarClick, 28),
				null,
				null,
				0f,
				null,
				composer,
				((changed shr 3) and 0x70) or 8,
				120,
			)
			if (badge) {
				// The badge gets the avatar size as a float, so avatars under 50 get the small
				// badge layout. 6 marks its box-scope slot as fixed.
				PlayerBadge(player, avatarSize, composer, 6)
			}
			// r(true) closes the box node and r(false) closes the ScoredPlayer branch group opened
			// by U.
			composer.r(true)
			composer.r(false)
		} else if (player?.image != null) {
			composer.U(167866779)
			val image = player.image!!
			// player.image!! repeats the null check of the branch test. The mask moves size,
			// description and the 0x1c00-shifted slots into ImageFromBytes' layout.
			ImageFromBytes(
				image,
				size,
				contentDescription,
				contentAlignment,
				composer,
				(changed and 0x70) or 8 or (changed and 0x380) or ((changed shr 6) and 0x1c00),
			)
			composer.r(false)
		} else {
			composer.U(168064218)
			// The shifts rearrange PlayerAvatar's slots to match AvatarPlaceholder's order. For
			// example, (changed shl 3) and 0x1c00 moves contentDescription from slot 3 to slot 4.
			AvatarPlaceholder(
				false,
				size,
				avatarPadding,
				contentDescription,
				composer,
				((changed shr 9) and 0xe) or (changed and 0x70) or ((changed shr 6) and 0x380) or ((changed shl 3) and 0x1c00),
			)
			composer.r(false)
		}
		val restartBadge = badge
		composer.t()?.d = { restartComposer, _ ->
			PlayerAvatar(
				player, size, contentDescription, false, avatarPadding, contentAlignment, clickAction, restartBadge,
				restartComposer as q_2, changed or 1, defaults,
			)
		}
	}
	
	@JvmStatic
	fun ImageFromBytes (
		bytes: ByteArray,
		size: Int,
		contentDescription: String,
		alignment: b0.d_2,
		composer: q_2,
		changed: Int,
	) {
		composer.W(-887011828)
		// Draws the bytes in a square of size through s0.c_2.w with C.e_2.a. The mask remaps
		// description and alignment slots and adds fixed bits 0x180008.
		v0_2.a(
			bytes,
			contentDescription,
			s0.c_2.w(androidx.compose.foundation.layout.c_2.j(b0.n_2.s, size.toFloat()), C.e_2.a),
			alignment,
			composer,
			((changed shr 3) and 0x70) or 0x180008 or ((changed shl 6) and 0x70000),
		)
		composer.t()?.d = { restartComposer, _ ->
			ImageFromBytes(bytes, size, contentDescription, alignment, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun createSemanticsNode (layoutNode: A0.J_2, mergingEnabled: Boolean): H0.o_2 {
		var node: b0.p_2? = layoutNode.O.f as b0.p_2
		var found: b0.p_2? = null
		if ((node!!.v and 8) != 0) {
			search@ while (node != null) {
				if ((node.u and 8) != 0) {
					var current: b0.p_2? = node
					var stack: R.d_2<b0.p_2>? = null
					while (current != null) {
						if (current is y0_2) {
							found = current
							break@search
						}
						if ((current.u and 8) != 0 && current is A0.o_2) {
							var child: b0.p_2? = current.G
							var count = 0
							while (child != null) {
								if ((child.u and 8) != 0) {
									if (++count == 1) {
										current = child
									} else {
										if (stack == null) {
											stack = R.d_2(arrayOfNulls<b0.p_2>(16))
										}
										if (current != null) {
											stack.b(current)
											current = null
										}
										stack.b(child)
									}
								}
								child = child.x
							}
							if (count == 1) {
								continue
							}
						}
						current = g_2.f(stack)
					}
				}
				if ((node.v and 8) == 0) {
					break
				}
				node = node.x
			}
		}
		val semanticsModifier = found!! as y0_2
		val outerNode = (semanticsModifier as b0.p_2).s
		val config = layoutNode.o()!!
		return H0.o_2(outerNode, mergingEnabled, layoutNode, config)
	}
	
	@JvmStatic
	fun packTextRange (start: Int, end: Int): Long {
		if (start < 0) {
			throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
		}
		if (end < 0) {
			throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
		}
		// start fills the high 32 bits and end the low 32. For example, (3, 7) becomes
		// 0x0000000300000007. Both must be non-negative, so the end's mask is never needed to hide
		// a sign.
		return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
	}
	
	@JvmStatic
	fun CompletionAnimation (size: Float, composer: q_2, changed: Int) {
		var animationSize = size
		composer.W(2075278797)
		// Like LoadingAnimation, this draws at a fixed size, here 140f, and passes 1 where
		// LoadingAnimation passes Int.MAX_VALUE to b_2.i.
		if (((changed or 6) and 0xb) == 2 && composer.z()) {
			composer.O()
		} else {
			animationSize = 140f
			val composition = Na.d_2.P(f3.o_2(2131755219), composer)
			val progress = b_2.i(composition.value as b3.a_2, 0f, 1, composer, 958)
			val modifier = androidx.compose.foundation.layout.c_2.j(b0.n_2.s, animationSize)
			val value = composition.value as b3.a_2
			composer.U(-84612337)
			val progressChanged = composer.h(progress)
			var remembered = composer.J()
			if (progressChanged || remembered == m_2.a) {
				remembered = h4.a_2(progress, 1)
				composer.e0(remembered)
			}
			val progressProvider = remembered as Function0<*>
			composer.r(false)
			v0_2.d(
				value, progressProvider, modifier, false, false, false, 0, false, null, null, false, false, null, 0,
				false, composer, 8, 0,
			)
		}
		val restartSize = animationSize
		composer.t()?.d = { restartComposer, _ ->
			CompletionAnimation(restartSize, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun ProgressAnimation (modifier: b0.q_2, size: Float, composer: q_2, changed: Int) {
		composer.W(-823046641)
		val dirty = changed or 6
		val usedModifier: b0.q_2
		// changed or 6 fixes the modifier's slot, so only size's slot decides skipping: 0x5b must
		// give 18. The modifier passed in is never applied. A run that is not skipped uses
		// b0.n_2.s, and that is also what the restart lambda gets.
		if (((if ((changed and 0x70) == 0) dirty or (if (composer.e(size)) 32 else 16) else dirty) and 0x5b) == 18 &&
			composer.z()
		) {
			composer.O()
			usedModifier = modifier
		} else {
			val baseModifier = b0.n_2.s
			val composition = Na.d_2.P(f3.o_2(2131755220), composer)
			// Passes 1.22f and Int.MAX_VALUE to b_2.i, with its own animation resource and mask
			// 926.
			val progress = b_2.i(composition.value as b3.a_2, 1.22f, Int.MAX_VALUE, composer, 926)
			val sized = androidx.compose.foundation.layout.c_2.j(baseModifier, size)
			val value = composition.value as b3.a_2
			composer.U(-1412245972)
			val progressChanged = composer.h(progress)
			var remembered = composer.J()
			if (progressChanged || remembered == m_2.a) {
				remembered = h4.a_2(progress, 2)
				composer.e0(remembered)
			}
			val progressProvider = remembered as Function0<*>
			composer.r(false)
			v0_2.d(
				value, progressProvider, sized, false, false, false, 0, false, null, null, false, false, null, 0,
				false, composer, 8, 0,
			)
			usedModifier = baseModifier
		}
		composer.t()?.d = { restartComposer, _ ->
			ProgressAnimation(usedModifier, size, restartComposer as q_2, changed or 1)
		}
	}
	
	@JvmStatic
	fun appendUrl (url: S7.y_2, out: StringBuilder) {
		out.append(url.a.a)
		val protocolName = url.a.a
		if (protocolName == "file") {
			val host = url.b
			val path = encodedPath(url)
			out.append("://")
			out.append(host)
			if (!path.startsWith('/')) {
				out.append('/')
			}
			out.append(path)
		} else if (protocolName == "mailto") {
			val userInfo = StringBuilder()
			val user = url.e
			val password = url.f
			if (user != null) {
				userInfo.append(user)
				if (password != null) {
					userInfo.append(':')
					userInfo.append(password)
				}
				userInfo.append("@")
			}
			val host = url.b
			out.append(":")
			out.append(userInfo.toString())
			out.append(host)
		} else {
			out.append("://")
			out.append(authority(url))
			val path = encodedPath(url)
			val parameters = url.i
			val trailingQuery = url.d
			// A blank path is written with no leading slash. Any other path gets one if it has
			// none, so segments ["a"] give "/a".
			if (!path.isBlank() && !path.startsWith("/")) {
				out.append('/')
			}
			out.append(path)
			// "?" is written when there are parameters, or when url.d is true even with none, so
			// an empty trailing query can be kept.
			if (!parameters.isEmpty() || trailingQuery) {
				out.append("?")
			}
			@Suppress("UNCHECKED_CAST")
			val entries = parameters.b() as Iterable<Map.Entry<String, List<String>>>
			val pairs = ArrayList<Pair<String, String?>>()
			for (entry in entries) {
				val key = entry.key
				val values = entry.value
				// Each key expands to one pair per value, and a key with no values becomes (key,
				// null). {q: [1, 2], x: []} gives (q,1), (q,2), (x,null), joined with "&" through
				// the S7.B_2.s transform.
				val entryPairs: List<Pair<String, String?>> = if (values.isEmpty()) {
					listOf(Pair(key, null))
				} else {
					values.map { Pair(key, it) }
				}
				pairs.addAll(entryPairs)
			}
			@Suppress("UNCHECKED_CAST")
			pairs.joinTo(out, "&", transform = S7.B_2.s as (Pair<String, String?>) -> CharSequence)
			// The fragment is written with '#' only when url.g is non-empty.
			if (url.g.length > 0) {
				out.append('#')
				out.append(url.g)
			}
		}
	}
	
	@JvmStatic
	@Throws(M1.a_2::class)
	fun wrapException (request: K1.a_2, message: String?, exception: Exception): Exception {
		val wrapped: Exception
		if (exception is L1.a_2) {
			wrapped = L1.a_2(request, message)
		} else {
			if (exception !is L1.b_2) {
				throw M1.a_2()
			}
			wrapped = L1.b_2(request, message)
		}
		return wrapped
	}
	
	@JvmStatic
	fun maxAllowedForSize (size: Int): Int {
		val maxAllowed: Int
		if (size < 8191) {
			maxAllowed = 262142
		} else if (size < 32767) {
			maxAllowed = 65534
		} else if (size < 65535) {
			maxAllowed = 32766
		} else {
			if (size >= 262143) {
				throw IllegalArgumentException("Can't represent a size of $size in Constraints")
			}
			maxAllowed = 8190
		}
		return maxAllowed
	}
	
	@JvmStatic
	fun bitsNeedForSize (size: Int): Int =
		if (size < 8191) 13 else if (size < 32767) 15 else if (size < 65535) 16 else if (size < 262143) 18 else 255
	
	@JvmStatic
	fun checkArgumentCount (callable: Y8.g_2, args: Array<Any?>) {
		if (n6.b_2.y(callable) != args.size) {
			throw IllegalArgumentException(
				"Callable expects ${n6.b_2.y(callable)} arguments, but ${args.size} were provided.",
			)
		}
	}
	
	@JvmStatic
	fun checkWindowSizeStep (size: Int, step: Int) {
		// Either value at or below zero throws. When size equals step, both are the same bad value
		// and only size is named: (0, 0) reports "size 0". (3, 0) uses the "Both" message.
		if (size <= 0 || step <= 0) {
			val message = if (size != step) {
				"Both size $size and step $step must be greater than zero."
			} else {
				"size $size must be greater than zero."
			}
			throw IllegalArgumentException(message)
		}
	}
	
	@JvmStatic
	fun coerceTextRange (range: Long, maximum: Int): Long {
		val start = (range shr 32).toInt()
		val coercedStart = start.coerceIn(0, maximum)
		val end = (range and 0xffffffffL).toInt()
		val coercedEnd = end.coerceIn(0, maximum)
		if (coercedStart == start && coercedEnd == end) {
			return range
		}
		return packTextRange(coercedStart, coercedEnd)
	}
	
	@JvmStatic
	fun constrainSize (constraints: Long, size: Long): Long =
		v0_2.c(
			(size shr 32).toInt().coerceIn(V0.a_2.j(constraints), V0.a_2.h(constraints)),
			(size and 0xffffffffL).toInt().coerceIn(V0.a_2.i(constraints), V0.a_2.g(constraints)),
		)
	
	@JvmStatic
	fun constrainConstraints (constraints: Long, other: Long): Long =
		createConstraintsChecked(
			V0.a_2.j(other).coerceIn(V0.a_2.j(constraints), V0.a_2.h(constraints)),
			V0.a_2.h(other).coerceIn(V0.a_2.j(constraints), V0.a_2.h(constraints)),
			V0.a_2.i(other).coerceIn(V0.a_2.i(constraints), V0.a_2.g(constraints)),
			V0.a_2.g(other).coerceIn(V0.a_2.i(constraints), V0.a_2.g(constraints)),
		)
}
