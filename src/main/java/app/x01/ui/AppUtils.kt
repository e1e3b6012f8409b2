/*
 * Gathers unrelated helpers in one object: Realm query building and object observation, mapping
 * Kotlin descriptors to JVM parameter types, Android bitmap, permission, color and trace
 * utilities, a Compose header, and small numeric and enum conversions. Most methods are stateless
 * and only call one another in the descriptor code, where isOverrideWithDifferentParams compares
 * parameters through mapRemoveParameterType. Shared state is limited to the ColorCaches maps,
 * which getColorStateListCompat reads and writes under ColorCaches.lock, and the two trace fields
 * at the end, which isTraceTagEnabled fills on its first reflective call and reuses afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.x01.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import auth.AuthProviderType
import authcore.CoreProviderKind
import authui.AuthEventEffect
import builtins.BuiltinChecks
import builtins.BuiltinNames
import buttons.CounterButton
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel
import com.brasator.presentation.user.auth.AuthViewModel
import common.CollapsibleSection
import common.realmObjectReferenceOf
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import icons.HeaderIcon
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.c_2
import io.realm.kotlin.internal.interop.realm_query_arg_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.notifications.ObjectChange
import io.realm.kotlin.types.BaseRealmObject
import javamodel.JavaSourceClass
import javamodel.JavaSourceMethod
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import jvmtypes.JvmObject
import jvmtypes.JvmPrimitive
import jvmtypes.JvmType
import jvmtypes.JvmTypeFactory
import jvmtypes.JvmTypes
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.launch
import login.LoginPrompt
import mapping.TypeMapMode
import navargs.ArgumentSpec
import navigation.GameLauncher
import overrides.OverrideLookup
import parameters.ValueParameterDescriptor
import players.PlayerListScope
import primitives.JvmClassName
import primitives.PrimitiveKind
import query.TypedQuery
import realmimpl.BaseRealmHandle
import realmimpl.RealmScope
import rescompat.ColorCacheEntry
import rescompat.ColorCacheKey
import rescompat.ColorCaches
import rescompat.ColorStateListXml
import rescompat.ThemedResources
import resolve.DescriptorLookup
import sheet.SectionHeader
import app.x01state.GuestUpsertState
import state.ScreenSize
import app.x01state.X01ConfigState
import support.RealmHelper
import theme.Accent
import theme.CounterBackground
import theme.scaledFontSize
import tooltip.showBoardsBadgeInitially
import types.TypeNullability
import users.AppUser
import users.SelectedPlayer

object AppUtils {

    // Keys whose arguments are neither nullable nor have a default value,
    // narrowed down by the given predicate.
    fun filterVisibleKeys(
        data: Map<String, ArgumentSpec?>,
        getPropertyType: (key: String) -> Boolean,
    ): List<String> {
        // Keeps an entry only when its spec is neither nullable nor has a default; for example
        // {"a": non-null without default, "b": nullable} leaves just "a". A null spec makes
        // nullable null and the !! throws, so every value must be non-null.
        val requiredKeys = data.filterValues { argument ->
            val nullable = argument?.isNullable
            !nullable!! && !argument!!.isDefaultValuePresent
        }.keys
        // The predicate runs only on keys that passed the first filter, in the map's own iteration
        // order.
        return requiredKeys.filter { getPropertyType(it) }
    }

    // Walks up the view hierarchy when the editor has a connection but no hint text.
    fun walkToRootParent(inputConnection: InputConnection?, outAttrs: EditorInfo, view: View) {
        // Nothing is done when there is no connection or the editor already has hint text.
        if (inputConnection != null && outAttrs.hintText == null) {
            var parent = view.parent
            // Climbs one parent per pass and stops at the first ancestor that is not a View, such
            // as the hierarchy's root ViewParent.
            while (parent is View) {
                parent = parent.getParent()
            }
        }
    }

    // Parses the query for the class in the realm's schema and wraps it as a typed query.
    fun createRealmQuery(
        realm: RealmScope,
        clazz: KClass<*>,
        query: String,
        vararg args: Any?,
    ): TypedQuery {
        // The class name comes from the mediator's companion for the KClass, and getOrThrow throws
        // when that name is not in the realm's schema metadata.
        val className = (realm as BaseRealmHandle).configuration.mediator().companionOf(clazz).className()
        val realmReference = realm.realmReference()
        val classKey = realm.realmReference().schemaMetadata().getOrThrow(className).classKey
        val mediator = (realm as BaseRealmHandle).configuration.mediator()
        // The allocator holds native memory for the converted query arguments and must be released
        // on every path, which the catch below and the later finally block both do.
        val allocator = RealmHelper(15)
        // If converting the vararg arguments fails, the allocator is released here before
        // rethrowing, because the later try/finally has not been entered yet.
        val queryArgs = try {
            r_2.u(allocator, args)
        } catch (e: Throwable) {
            allocator.release()
            throw e
        }
        val queryPointer: LongPointerWrapper<Any>
        try {
            val realmPointer = (realmReference.dbPointer() as LongPointerWrapper<*>).ptr
            val argsStruct = queryArgs.b
            val argsPointer = realm_query_arg_t.getCPtr(argsStruct)
            // Parses the query string against the class key, passing the argument count and struct
            // from the converted arguments; the result is a native query pointer.
            val parsed = realmcJNI.realm_query_parse(realmPointer, classKey, query, queryArgs.a, argsPointer, argsStruct)
            queryPointer = LongPointerWrapper(parsed)
        } catch (e: IndexOutOfBoundsException) {
            // An index error during parsing is rethrown as IllegalArgumentException with the same
            // message and cause, so callers see bad input rather than an indexing failure.
            throw IllegalArgumentException(e.message, e.cause)
        } finally {
            // Runs after a successful parse too, since the parsed query no longer needs the
            // argument memory.
            allocator.release()
        }
        // The typed query carries the realm reference, class key, class and mediator along with
        // the parsed pointer.
        return TypedQuery(realmReference, classKey, clazz, mediator, queryPointer)
    }

    /**
     * Starts block as a coroutine with receiver as its receiver and completion as its completion,
     * then resumes it once with Unit through the continuation's interceptor.
     */
    fun runWithErrorReporting(
        block: suspend (Continuation<Unit>) -> Unit,
        receiver: Continuation<Unit>,
        completion: Continuation<Unit>,
    ) {
        try {
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), null)
        } catch (throwable: Throwable) {
            // A failure thrown while starting is first delivered to completion as a failed Result
            // and then rethrown, so both the caller and the completion see it.
            completion.resumeWith(Result.failure(throwable))
            throw throwable
        }
    }

    /**
     * Returns a bitmap at the drawable's intrinsic size, which must be positive for the bitmap
     * calls below to succeed.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.getIntrinsicWidth()
        val height = drawable.getIntrinsicHeight()
        val bitmap: Bitmap = if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable as BitmapDrawable
            if (bitmapDrawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            }
            // When the stored bitmap already has the intrinsic size it is returned as is;
            // otherwise a filtered copy is scaled, e.g. a 200x100 bitmap with a 100x50 intrinsic
            // size becomes a new 100x50 bitmap.
            if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
                bitmapDrawable.bitmap
            } else {
                Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
            }
        } else {
            // The current bounds are saved because drawing needs bounds of 0,0,width,height, and
            // they are restored afterwards so the drawable's layout is left as it was.
            val bounds: Rect = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val _bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(_bitmap))
            drawable.setBounds(left, top, right, bottom)
            _bitmap
        }
        return bitmap
    }

    /**
     * Maps 0 to 1, 1 to 2 and 2 to 3 by scanning the array; any other input, such as 5 or -1,
     * falls through the loop and returns 1.
     */
    fun findMatchingValue(any: Int): Int {
        val ints = intArrayOf(
            1,
            2,
            3,
        )
        val length = ints.size
        var i = 0
        while (i < length) {
            val element = ints[i]
            when (element) {
                1 -> if (any == 0) {
                    return 1
                }
                2 -> if (any == 1) {
                    return 2
                }
                3 -> if (any == 2) {
                    return 3
                }
            }
            i++
        }
        return 1
    }


    @Composable
    fun renderHeaderWithIcon() {
        // Draws a full-width header whose top corners are rounded by 12dp, filled with the theme's
        // secondary container color, with the icon and title centered between 8dp spacers.
        Column(
            modifier = Modifier.padding(top = 3.dp, end = 3.dp).fillMaxWidth().background(
                MaterialTheme.colorScheme.secondaryContainer,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(8.dp))
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The same string serves as the visible title and as the icon's content
                // description.
                val title = stringResource(2131820787)
                Icon(
                    painterResource(2131165572),
                    contentDescription = title,
                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    title,
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(Modifier.size(8.dp))
        }
    }

    /**
     * Returns a flow of changes to the given managed object.
     *
     * @param keyPaths only subscribe to these key paths. If `null`, it will subscribe to everything.
     */
    fun <T : BaseRealmObject> observeChangesAsFlow(
        value: T,
        keyPaths: List<String>?,
    ): Flow<ObjectChange<T>> {
        // Fails when the object has no Realm reference, that is, when it is unmanaged.
        val reference = realmObjectReferenceOf(value)
            ?: throw IllegalStateException("Changes cannot be observed on unmanaged objects.")
        val realmReference = reference.owner
        val realmPointer = realmReference.dbPointer()
        // The closed check runs on the owning realm's native pointer before the validity check, so
        // a closed realm gets its own error message.
        if (realmcJNI.realm_is_closed((realmPointer as LongPointerWrapper<*>).ptr)) {
            throw IllegalStateException("Changes cannot be observed when the Realm has been closed.")
        }
        if (!reference.isValid()) {
            throw IllegalStateException("Changes cannot be observed on objects that have been deleted from the Realm.")
        }
        // With key paths, the filter pairs the object's class key, passed through c_2, with the
        // list; without them no filter is passed to the notifier.
        val keyPathFilter = if (keyPaths != null) {
            Pair(c_2(reference.metadata.classKey), keyPaths)
        } else {
            null
        }
        // The notifier's flow is cast to the element type of value without a runtime check.
        @Suppress("UNCHECKED_CAST")
        return realmReference.notifier().registerObserver(reference, keyPathFilter) as Flow<ObjectChange<T>>
    }

    // Check if the given object is managed.
    fun isManagedObject(value: BaseRealmObject): Boolean {
        // An object is managed exactly when it has a Realm object reference.
        return realmObjectReferenceOf(value) != null
    }

    // Unmanaged objects count as valid; managed ones must still exist in the Realm.
    fun isRealmObjectValid(value: BaseRealmObject): Boolean {
        val reference = realmObjectReferenceOf(value) ?: return true
        val objectPointer = reference.objectPointer
        // A released native pointer counts as invalid, and the native validity check is only
        // called on a pointer that has not been released.
        if (!objectPointer.isReleased()) {
            if (realmcJNI.realm_object_is_valid((objectPointer as LongPointerWrapper<*>).ptr)) {
                return true
            }
        }
        return false
    }

    // Maps the parameter type, boxing the Int parameter of a remove override that stands for remove(Object).
    fun mapRemoveParameterType(f: FunctionDescriptor, valueParameterDescriptor: ValueParameterDescriptor): JvmType {
        val mode = TypeMapMode.DEFAULT
        // The special path applies only to a one-parameter function named remove that is not a
        // builtin member and whose original callable is not declared in a Java source class.
        if (f.name.asString() == "remove" && f.valueParameters.size == 1 &&
            DescriptorLookup.originalCallable(f).containingDeclaration !is JavaSourceClass &&
            !BuiltinChecks.isBuiltinMember(f)
        ) {
            val type = f.original.valueParameters.single().type
            val factory = JvmTypeFactory.instance
            val mapped = r_2.C(type, factory, mode) as JvmType
            // Only an Int parameter can stand for the Object-taking remove, so other mapped types
            // skip the override check.
            if ((mapped as? JvmPrimitive)?.kind == PrimitiveKind.INT) {
                val overridden = OverrideLookup.findOverridden(f)
                if (overridden != null) {
                    val overriddenType = overridden.original.valueParameters.single().type
                    val overriddenMapped = r_2.C(overriddenType, factory, mode) as JvmType
                    val owner = overridden.containingDeclaration
                    // The boxed mapping is used only when the overridden function belongs to
                    // MutableCollection and its own parameter maps to java/lang/Object; the type
                    // is made nullable before mapping.
                    if (DescriptorLookup.fqNameOf(owner) == BuiltinNames.mutableCollection.toUnsafe() &&
                        overriddenMapped is JvmObject && overriddenMapped.internalName == "java/lang/Object"
                    ) {
                        return r_2.C(
                            TypeNullability.withNullability(valueParameterDescriptor.type, true),
                            JvmTypeFactory.instance,
                            mode,
                        ) as JvmType
                    }
                }
            }
        }
        // Functions with zero or several parameters get the plain mapping of the given parameter
        // type.
        if (f.valueParameters.size != 1) {
            return r_2.C(valueParameterDescriptor.type, JvmTypeFactory.instance, mode) as JvmType
        }
        val owner = f.containingDeclaration as? ClassDescriptor
            ?: return r_2.C(valueParameterDescriptor.type, JvmTypeFactory.instance, mode) as JvmType
        val parameterClass =
            f.valueParameters.single().type.constructor.declarationDescriptor as? ClassDescriptor
        // A plain mapping results when the parameter type is not a class, the owner has no
        // superclass, or the parameter's class differs from the owner.
        if (parameterClass == null || BuiltinChecks.superClassOrNull(owner) == null ||
            DescriptorLookup.classFqName(owner) != DescriptorLookup.classFqName(parameterClass)
        ) {
            return r_2.C(valueParameterDescriptor.type, JvmTypeFactory.instance, mode) as JvmType
        }
        // Reached only for a single parameter typed as its own declaring class, with that class
        // having a superclass; the parameter type is mapped as nullable.
        return r_2.C(
            TypeNullability.withNullability(valueParameterDescriptor.type, true),
            JvmTypeFactory.instance,
            mode,
        ) as JvmType
    }

    /**
     * When required is false the input is returned unchanged; when true it must be a JvmType or
     * the cast throws.
     */
    fun toWrapperIfPrimitive(possiblyPrimitiveType: Any, required: Boolean): Any {
        var result = possiblyPrimitiveType
        if (required) {
            result = result as JvmType
            if (result is JvmPrimitive) {
                val kind = result.kind
                if (kind != null) {
                    // A primitive with a kind is replaced by the type named by its kind's wrapper
                    // class, e.g. a wrapper name java.lang.Integer yields the type with internal
                    // name java/lang/Integer; a primitive without a kind stays as it is.
                    val internalName = JvmClassName.byFqNameWithoutInnerClasses(kind.wrapperFqName).internalName
                    result = JvmTypes.fromInternalName(internalName)
                }
            }
        }
        return result
    }

    fun checkScrollConstraints(constraints: Constraints, orientation: Orientation) {
        // Compose uses Int.MAX_VALUE as an unbounded maximum, so check throws
        // IllegalStateException with the message when the scrolling axis is unbounded.
        if (orientation == Orientation.Vertical) {
            check(constraints.maxHeight != Int.MAX_VALUE) {
                "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
            }
        } else {
            check(constraints.maxWidth != Int.MAX_VALUE) {
                "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
            }
        }
    }

    /**
     * Returns 0 for granted and -1 for denied, matching PackageManager's PERMISSION_GRANTED and
     * PERMISSION_DENIED values.
     */
    fun checkSelfPermission(context: Context, permission: String?): Int {
        if (permission == null) {
            throw NullPointerException("permission must be non-null")
        }
        // Before API 33 the notification permission follows whether notifications are enabled.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            // Granted is 0 and denied is -1, the same codes checkPermission returns.
            return if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 0 else -1
        }
        // Checks against the current process and user IDs.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
    }

    fun isOverrideWithDifferentParams(
        superDescriptor: CallableDescriptor,
        subDescriptor: CallableDescriptor
    ): Boolean {
        // Only a Java source method overriding a function descriptor is compared; every other
        // pairing returns false.
        if (subDescriptor is JavaSourceMethod && superDescriptor is FunctionDescriptor) {
            subDescriptor.valueParameters.size
            superDescriptor.valueParameters.size
            val subParameters = subDescriptor.original.valueParameters
            val superParameters = superDescriptor.original.valueParameters
            // Parameters are paired by position on the original descriptors, and zip stops at the
            // shorter list, so extra parameters are not compared.
            for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                val subIsPrimitive =
                    mapRemoveParameterType(subDescriptor as FunctionDescriptor, subParameter) is JvmPrimitive
                // Returns true as soon as one pair differs in whether its mapped JVM type is
                // primitive, e.g. an Int that maps to a primitive against one mapped to an object.
                if (subIsPrimitive != mapRemoveParameterType(superDescriptor, superParameter) is JvmPrimitive) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares by value.
     */
    fun intsEqual(first: Int, second: Int): Boolean {
        return first == second
    }


    // Returns the grown capacity needed to hold at least minCapacity elements.
    fun growCapacity(capacity: Int, minCapacity: Int): Int {
        // A negative minCapacity means the required size overflowed Int.
        if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
        // Grows by half plus one, e.g. capacity 10 with minCapacity 12 gives 10 + 5 + 1 = 16.
        var newCapacity = capacity + (capacity shr 1) + 1
        // When that is too small, doubles the highest power of two below minCapacity, e.g.
        // capacity 4 with minCapacity 20 gives highestOneBit(19) = 16, then 32.
        if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
        // An overflowed result is clamped to Int.MAX_VALUE.
        return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
    }

    /**
     * Chooses the mapping from the provider's ordinal and returns the first AuthProviderType equal
     * to it; ordinals above 8 map to null, which matches no type, so the method throws.
     */
    fun toAuthProvider(provider: CoreProviderKind): AuthProviderType {
        for (type in AuthProviderType.values()) {
            // The first two provider kinds both map to anonymous logins.
            val mapped = when (provider.ordinal) {
                0, 1 -> AuthProviderType.ANONYMOUS
                2 -> AuthProviderType.FACEBOOK
                3 -> AuthProviderType.GOOGLE
                4 -> AuthProviderType.APPLE
                5 -> AuthProviderType.JWT
                6 -> AuthProviderType.EMAIL_PASSWORD
                7 -> AuthProviderType.CUSTOM_FUNCTION
                8 -> AuthProviderType.API_KEY
                else -> null
            }
            if (mapped == type) {
                return type
            }
        }
        throw IllegalStateException("Unknown authentication provider: $provider")
    }

    fun getColorStateListCompat(context: Context, id: Int): ColorStateList? {
        val r = context.resources
        val theme = context.theme
        // The cache key combines the resources and the theme, and each key holds a SparseArray of
        // entries by resource id.
        val key = ColorCacheKey(r, theme)
        var csl: ColorStateList? = null
        synchronized(ColorCaches.lock) {
            val entries = ColorCaches.caches[key]
            if (entries != null && entries.size() > 0) {
                val entry = entries.get(id)
                if (entry != null) {
                    // A cached entry is used only if its configuration equals the current one and
                    // its theme hash matches, with 0 standing for no theme; a stale entry is
                    // removed under the lock.
                    if (entry.configuration == r.configuration &&
                        (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                    ) {
                        csl = entry.value
                    } else {
                        entries.remove(id)
                    }
                }
            }
        }
        if (csl != null) {
            return csl
        }
        // The TypedValue is kept per thread and reused, so concurrent callers do not share one
        // instance.
        var value = ColorCaches.tempTypedValue.get()
        if (value == null) {
            value = TypedValue()
            ColorCaches.tempTypedValue.set(value)
        }
        r.getValue(id, value, true)
        var inflated: ColorStateList? = null
        val type = value.type
        // Only resources that are not plain color ints are parsed as color state list XML; a plain
        // color skips inflation and goes to the fallback at the end.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            val parser = r.getXml(id)
            try {
                inflated = ColorStateListXml.inflate(r, parser, theme)
            } catch (e: Exception) {
                // An inflation failure is logged and not rethrown, so the call falls back to
                // ThemedResources.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
            }
        }
        if (inflated != null) {
            synchronized(ColorCaches.lock) {
                val caches = ColorCaches.caches
                var entries = caches[key]
                if (entries == null) {
                    entries = SparseArray()
                    caches[key] = entries
                }
                // Stores the inflated list with the configuration and theme, so later calls return
                // it from the cache until either changes.
                entries.append(id, ColorCacheEntry(inflated, key.resources.configuration, theme))
            }
            return inflated
        }
        // Reached for plain color values and failed inflations.
        return ThemedResources.colorStateList(r, id, theme)
    }

    /**
     * Returns an integer value by name of the system property.
     * @param name the name of the system property, without the io.ktor.utils.io. prefix.
     * @param default the default value.
     * @return the value of the system property, or the default value if it does not have a value.
     */
    fun getIntSystemProperty(name: String, default: Int): Int {
        // For example name "x" reads the property io.ktor.utils.io.x.
        val key = "io.ktor.utils.io.$name"
        val value = try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }
        // A missing property, a SecurityException or text that is not an integer, such as "abc",
        // all yield default.
        return value?.toIntOrNull() ?: default
    }

    /**
     * Determine whether a trace tag is enabled.
     *
     * @return Returns true if the tag is enabled, else returns false.
     */
    fun isTraceTagEnabled(): Boolean {
        try {
            // Trace.isEnabled is tried only until the reflective method has been cached; where it
            // is missing, the error is caught and reflection is used instead.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (ignored: NoSuchMethodError) {
        } catch (ignored: NoClassDefFoundError) {
        }
        try {
            if (isTagEnabledMethod == null) {
                // Reads the TRACE_TAG_APP constant and looks up isTagEnabled(long) once, caching
                // both in the fields below for later calls.
                val field = Trace::class.java.getField("TRACE_TAG_APP")
                appTraceTag = field.getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType!!)
            }
            return isTagEnabledMethod!!.invoke(null, appTraceTag) as Boolean
        } catch (e: Exception) {
            // An exception thrown inside isTagEnabled is unwrapped and rethrown, as is for a
            // RuntimeException or wrapped in one otherwise; other reflection failures are only
            // logged.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw (cause as RuntimeException?)!!
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            }
        }
        // Reached only after a logged reflection failure.
        return false
    }

    /**
     * The TRACE_TAG_APP value read by isTraceTagEnabled, passed to each reflective isTagEnabled
     * call.
     */
    var appTraceTag: Long = 0
    /**
     * Null until isTraceTagEnabled looks up isTagEnabled; once it is set, that method skips
     * Trace.isEnabled and uses this cached method.
     */
    var isTagEnabledMethod: Method? = null

}
