/*
 * Dispatches on kind to run one of many unrelated deferred actions, casting receiver and argument
 * to whatever types that branch expects. A type mismatch therefore shows up as a
 * ClassCastException only when invoke runs, not at construction. The branches cover a preferences
 * file path, reflective lookups of functions and type arguments, annotation text, building
 * descriptors and resolution contexts, state toggles, navigation and event forwarding, and a
 * scaled size. Branches that only have side effects return Unit, others return the value they
 * build, and branch 12 may return null.
 */
package app.datastore

import actions.ClosingEvent
import actions.UiAction
import actions.UiEvent
import aliases.AliasDescriptor
import android.content.Context
import annotated.AnnotatedElement
import annotationtext.EntryFormatter
import app.streaks.ui.roundedInt
import app.streaks.ui.singletonListOf
import builtins.BuiltInClassFactory
import builtins.BuiltInsCustomizer
import builtins.ClassMemberScope
import builtins.PlatformBuiltIns
import classes.isValueClass
import context.ClassLookup
import context.ResolutionContext
import declarations.AnnotatedItem
import declarations.ClassItem
import declarations.ConstructorItem
import declarations.ContainerItem
import declarations.FunctionItem
import declarations.KindOfClass
import declarations.ModalityKind
import descriptorsimpl.AliasBase
import descriptorsimpl.AliasConstructor
import descriptorsimpl.CallableImpl
import descriptorsimpl.ClassImpl
import descriptorsimpl.ConstructorLike
import descriptorsimpl.ReceiverParam
import descriptorsimpl.SourceOwner
import emitters.Emitter
import errors.ReflectionError
import events.IndexEvent
import input.InputEvent
import input.InputNode
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.k_2
import java.io.File
import javamodel.SourceTypeParameter
import javaresolve.ContextOwner
import javaresolve.ParameterResolver
import javaresolve.ResolverComponents
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import layout.currentLocalValue
import layout.requireOwner
import layoutnodes.LocalReader
import layoutnodes.MeasuredNode
import layoutnodes.ScaleHolder
import lazyjava.LazyClassItem
import lazyjava.LazyTypeParameterItem
import lazyjava.PackageScope
import locals.LocalKeys
import lookup.resolveClass
import meta.AnnotationSet
import names.SimpleName
import navigation.BackStackTracker
import navigation.NavBackStackEntry
import navigators.EntryNavigator
import qualifiers.QualifierSet
import realmstore.ListMetadata
import realmstore.ManagedList
import realmstore.ObjectReference
import reflection.ArgumentTypeLambda
import reflection.DescriptionLambda
import reflection.ReflectedFunction
import reflection.ReflectedType
import reflection.SharedLambda
import reflection.SignatureMapper
import reflection.TypeLambda
import refs.FqNameHolder
import resolve.classIdOf
import runtime.MutableInt
import runtime.MutableValue
import scopes.ScopeContext
import scopes.TypeListHolder
import signatures.classDescriptorOf
import steps.StepState
import storage.CacheManager
import storage.LockingCacheManager
import tree.TreeNode
import types.Projection
import types.Substitutor
import ui.ChangeFlag

// Numbered `() -> Any?` actions: [kind] selects the action, [receiver] and [argument] are its inputs.
internal class ReflectiveTask(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a kind-15 task with the tracker as receiver and the entry as argument, so invoke
     * pushes that entry.
     */
    constructor(n: BackStackTracker, k: NavBackStackEntry, z: Boolean) : this(n, 15, k)

    override fun invoke(): Any? =
        when (kind) {
            // Builds the preferences file from a Context receiver and the owning delegate's name;
            // for the name "settings" the result is filesDir/datastore/settings.preferences_pb.
            0 -> {
                val context = receiver as Context
                val name = (argument as PreferencesDataStoreDelegate).name
                File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }
            // Resolves each type held by the holder against the scope passed as argument; an unset
            // list gives an empty result instead of failing.
            1 -> {
                (receiver as TypeListHolder)
                    .types
                    .value
                    .orEmpty()
                    .map { it.resolveIn(argument as ScopeContext) }
            }
            // Finds the one member of the function's container whose mapped JVM signature equals
            // the function's own signature. The name "<init>" searches constructors; any other
            // name searches functions with that simple name.
            2 -> {
                val function = receiver as ReflectedFunction
                val container = function.container
                val name = argument as String
                val signature = function.signature
                // Constructors are matched by a linear search over all of them.
                val collection: Collection<*>
                val list: List<Any?>

                if (name == "<init>") {
                    collection = container.constructors().toList()
                    list = collection.filter { item ->
                        val constructor = item as ConstructorItem
                        // A value class's primary constructor maps to the constructor-impl method,
                        // which returns the class instead of void. So the trailing V is replaced
                        // by the class descriptor before comparing; for example,
                        // constructor-impl(I)V becomes constructor-impl(I) followed by the
                        // descriptor that classDescriptorOf builds from the class id.
                        val mapped: String = if (constructor.isPrimary()) {
                            val declaration = constructor.containingDeclaration
                            if (isValueClass(declaration)) {
                                val text = SignatureMapper.map(constructor).asString()

                                // If a value-class primary constructor's mapped text lacks that
                                // prefix or the )V ending, it cannot be compared, and the whole
                                // lookup aborts.
                                if (text.startsWith("constructor-impl", false) && text.endsWith(")V", false)) {
                                    text.removeSuffix("V") +
                                        classDescriptorOf(classIdOf(constructor.containingDeclaration)!!.asString())
                                } else {
                                    throw IllegalArgumentException(
                                        "Invalid signature of $constructor: $text",
                                    )
                                }
                            } else {
                                SignatureMapper.map(constructor).asString()
                            }
                        } else {
                            SignatureMapper.map(constructor).asString()
                        }
                        mapped == signature
                    }
                } else {
                    collection =
                        container.functionsNamed(SimpleName.of(name))
                    list = collection.filter { item
                        ->
                        SignatureMapper.map(item as FunctionItem).asString() == signature
                    }
                }

                // Zero matches and several matches both fail. The message lists every candidate
                // from the searched collection, one per line, or says no members were found when
                // the collection is empty.
                if (list.size != 1) {
                    val members =
                        collection.joinToString("\n", transform = DescriptionLambda.instance)

                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:${
                            if (members.isEmpty()) " no members found" else "\n$members"
                        }",
                    )
                }
                list.single()
            }
            // Converts the type's arguments to KTypeProjection values; a type without arguments
            // gives an empty list without creating the lazy.
            3 -> {
                val type = receiver as ReflectedType
                val arguments = type.underlying.arguments
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // One lazy list holds the computed arguments and is shared by every argument's
                    // provider; in PUBLICATION mode concurrent threads may each run the
                    // initializer, but only the first value is kept.
                    val lazyArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeLambda(type, 0))

                    arguments.mapIndexed { index, item ->
                        val projection = item as Projection
                        if (projection.isStar()) {
                            KTypeProjection.STAR
                        } else {
                            val projected = projection.type
                            // An argument gets a type provider only when the task's argument holds
                            // a function; with null, each projected type is built without one.
                            val provider =
                                if (argument as Function0<*>? !=
                                    null
                                ) {
                                    ArgumentTypeLambda(type, index, lazyArguments)
                                } else {
                                    null
                                }

                            val argumentType = ReflectedType(projected, provider)
                            // Variance is mapped by ordinal: 0 gives invariant, 1 gives in, 2
                            // gives out, and any other ordinal throws.
                            when (projection.variance().ordinal) {
                                0 -> KTypeProjection(
                                    KVariance.INVARIANT,
                                    argumentType,
                                )

                                1 -> KTypeProjection(
                                    KVariance.IN,
                                    argumentType,
                                )

                                2 -> KTypeProjection(
                                    KVariance.OUT,
                                    argumentType,
                                )

                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            // Renders an annotation as '@' plus the class's canonical name, followed by the map
            // entries formatted by EntryFormatter, comma-separated inside parentheses. An empty
            // map still gets the parentheses, as in @a.B().
            4 -> buildString {
                append('@')
                append((receiver as Class<*>).canonicalName)
                (argument as Map<*, *>).entries.joinTo(
                    this,
                    ", ",
                    "(",
                    ")",
                    transform = EntryFormatter.instance,
                )
            }
            // Flips a boolean state and then marks the change flag; a value that is not a Boolean
            // fails the cast before the flag is set.
            5 -> {
                val state = receiver as MutableValue
                state.value = !(state.value as Boolean)
                (argument as ChangeFlag).changed = true
                Unit
            }
            // Builds an abstract interface named BuiltInClassFactory.CLASS_NAME inside the
            // container computed for the factory's module. Its only supertype is the module's root
            // built-in type, and it is initialized with a member scope over the same cache manager
            // before being returned.
            6 -> {
                val factory = receiver as BuiltInClassFactory
                val computeContainer = factory.computeContainer
                val module = factory.module
                val container = computeContainer(module) as ContainerItem
                val className = BuiltInClassFactory.CLASS_NAME
                val storage = argument as CacheManager
                val supertypes =
                    singletonListOf(
                        module
                            .builtIns
                            .rootType,
                    )

                val classItem = ClassImpl(
                    container,
                    className,
                    ModalityKind.ABSTRACT,
                    KindOfClass.INTERFACE,
                    supertypes,
                    storage,
                )

                // Initialization has to come after construction because the member scope takes the
                // class item itself.
                classItem.initialize(ClassMemberScope(storage, classItem), emptySet(), null)
                classItem
            }
            // Creates a customizer for the built-ins' module, backed by the locking cache manager
            // passed as argument and a SharedLambda over the built-ins.
            7 -> {
                val builtIns = receiver as PlatformBuiltIns
                val module = builtIns.builtInsModule
                val lambda = SharedLambda(11, builtIns)
                val storage = argument as LockingCacheManager
                BuiltInsCustomizer(module, storage, lambda)
            }
            // Resolves BuiltInClassFactory.CLASS_ID in the customizer's module through a class
            // lookup over that module and the given cache, and returns the class's default type.
            8 -> {
                val customizer = receiver as BuiltInsCustomizer
                val module = customizer.settings().module
                val classId = BuiltInClassFactory.CLASS_ID
                val ownerModule = customizer.settings().module
                val storage = argument as CacheManager
                resolveClass(
                    module,
                    classId,
                    ClassLookup(
                        storage,
                        ownerModule,
                    ),
                ).defaultType
            }
            // Derives a new lazy class item from the owner. A new ResolverComponents is built from
            // each of the existing components' fields, then placed with the same parameter
            // resolver and lazy state in a fresh ResolutionContext. The class item passed as
            // argument, plus the owner's container and source class, complete it.
            9 -> {
                val owner = receiver as LazyClassItem
                val context = owner.context
                val components = context.components as ResolverComponents
                val copied = ResolverComponents(
                    components.cacheManager,
                    components.classFinder,
                    components.binaryClassFinder,
                    components.deserializedStore,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.resolverCache,
                    components.initializerProvider,
                    components.samResolver,
                    components.sourceElementFactory,
                    components.moduleResolver,
                    components.packageProvider,
                    components.loopChecker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.signatureEnhancer,
                    components.classesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.moduleInfoResolver,
                )

                val resolver = context.resolver as ParameterResolver
                val lazyState = context.lazyState as Lazy<*>
                val newContext = ResolutionContext(
                    copied,
                    resolver,
                    lazyState,
                )

                val container = owner.containingDeclaration
                val sourceClass = owner.sourceClass
                val classItem = argument as ClassItem
                LazyClassItem(
                    newContext,
                    container,
                    sourceClass,
                    classItem,
                )
            }
            // Forwards the input event to the node's handler.
            10 -> {
                (receiver as InputNode).onEvent.invoke(argument as InputEvent)
                Unit
            }
            // Stores the tree node's child value in the shared reference so the caller can read it
            // after invoke returns.
            11 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as TreeNode).childValue()
                Unit
            }
            // Builds an alias constructor over a new underlying constructor. The argument must be
            // both ConstructorLike and CallableImpl, because it is read as each.
            12 -> {
                val constructor = receiver as AliasConstructor
                val storage = constructor.storage
                val underlying = argument as ConstructorLike
                val annotations = (underlying as AnnotatedElement).annotations
                val callable = argument as CallableImpl
                val constructorKind = callable.kind()
                val alias = constructor.alias
                val source = (alias as SourceOwner).source
                val result = AliasConstructor(
                    storage,
                    alias,
                    underlying,
                    constructor,
                    annotations,
                    constructorKind,
                    source,
                )

                // When the alias has no target class, no substitutor is created and the branch
                // returns null, dropping the constructed result.
                val aliasDescriptor = alias as AliasDescriptor
                val substitutor =
                    if (aliasDescriptor.targetClass() == null) {
                        null
                    } else {
                        Substitutor.create(aliasDescriptor.underlyingType())
                    }
                if (substitutor == null) {
                    null
                } else {
                    // A receiver parameter is substituted only if present; context receivers are
                    // substituted one by one, keeping their order.
                    var receiverParameter: ReceiverParam? = null
                    val original = callable.receiverParameter
                    original?.let { receiverParameter = it.substitute(substitutor) }
                    val contextReceivers = ArrayList<ReceiverParam>()
                    for (parameter in callable.contextReceiverParameters) {
                        contextReceivers.add(parameter.substitute(substitutor))
                    }

                    val base = alias as AliasBase
                    // The result takes the alias's own type parameters, plus the existing
                    // constructor's declared type parameters and return type. It is always final
                    // and uses the alias's declared visibility; a null return type throws.
                    result.initialize(
                        null,
                        receiverParameter,
                        contextReceivers,
                        base.ownTypeParameters(),
                        constructor.declaredTypeParameters(),
                        constructor.returnType!!,
                        ModalityKind.FINAL,
                        base.declaredVisibility,
                    )
                    result
                }
            }
            // Wraps, as a managed list typed by the metadata, the native pointer obtained from the
            // object's pointer and the metadata's property key.
            13 -> {
                val pointer = (receiver as ObjectReference).pointer()
                val metadata = argument as ListMetadata
                ManagedList(
                    metadata,
                    k_2.o(
                        pointer,
                        metadata.property.key,
                    ).s as NativePointer,
                )
            }
            // Sets the receiver's state to false and then the argument's to true; if both are the
            // same object, it ends up true.
            14 -> {
                (receiver as MutableValue).value = false
                (argument as MutableValue).value = true
                Unit
            }
            15 -> {
                val entry = argument as NavBackStackEntry
                (receiver as BackStackTracker).push(entry)
                Unit
            }
            16 -> {
                (receiver as EntryNavigator).popEntry(argument as NavBackStackEntry, false)
                Unit
            }
            // Looks up a built-in class by the holder's fully qualified name in the context's
            // module and returns its default type.
            17 -> {
                ((receiver as ResolutionContext).components as ResolverComponents)
                    .module
                    .builtIns
                    .builtInClassByName((argument as FqNameHolder).fqName)
                    .defaultType
            }
            18 -> {
                (receiver as Function1<UiEvent, Any?>).invoke(argument as UiEvent)
                Unit
            }
            // Sets the flag only for closing events; any other event leaves it unchanged.
            19 -> {
                if ((receiver as UiEvent) is ClosingEvent) {
                    (argument as MutableValue).value =
                        true
                }
                Unit
            }
            20 -> {
                (receiver as Function1<UiAction, Any?>).invoke(argument as UiAction)
                Unit
            }
            // Reads the counter when invoke runs, not when the task is built, and sends that value
            // wrapped in an IndexEvent.
            21 -> {
                val index = (argument as MutableInt).intValue
                (receiver as Function1<IndexEvent, Any?>).invoke(IndexEvent(index))
                Unit
            }
            // Combines the context's default qualifiers with the item's annotations, forcing the
            // lazy qualifiers on first use; branch 23 does the same with an annotation set passed
            // in directly.
            22 -> {
                val annotations = (argument as AnnotatedItem).annotations
                val context = receiver as ResolutionContext
                (context.components as ResolverComponents)
                    .qualifierResolver
                    .withAnnotations(
                        (context.lazyQualifiers as Lazy<*>).value as QualifierSet,
                        annotations,
                    )
            }
            23 -> {
                val context = receiver as ResolutionContext
                val annotations = argument as AnnotationSet
                (context.components as ResolverComponents)
                    .qualifierResolver
                    .withAnnotations(
                        (context.lazyQualifiers as Lazy<*>).value as QualifierSet,
                        annotations,
                    )
            }
            // Creates a lazy type parameter item in the owner's resolution context.
            24 -> {
                val context = (receiver as ContextOwner).context
                val parameter = argument as SourceTypeParameter
                LazyTypeParameterItem(
                    context,
                    parameter,
                )
            }
            25 -> {
                (receiver as Emitter).emit(argument)
                Unit
            }
            // Advances the step counter first, then runs the action only if the slot at the new
            // index is empty; for example, counter 2 becomes 3 and entries[3] is checked.
            26 -> {
                val state = receiver as StepState
                val next = state.counter.intValue + 1
                val counter = state.counter
                counter.intValue = next
                val index = counter.intValue
                if (state.entries[index] ==
                    null
                ) {
                    (argument as () -> Any?).invoke()
                }
                Unit
            }
            // Lists the class names that the context's class finder knows in the package scope
            // owner's package.
            27 -> {
                val finder = ((receiver as ResolutionContext).components as ResolverComponents).classFinder
                val packageName = (argument as PackageScope).owner.fqName
                finder.classNamesInPackage(packageName)
            }
            // Reads the current value for LocalKeys.DEFAULT through the given reader and stores it
            // in the shared reference.
            28 -> {
                val key = LocalKeys.DEFAULT
                (receiver as Ref.ObjectRef<Any?>).element = currentLocalValue(
                    argument as LocalReader,
                    key,
                )
                Unit
            }
            else -> {
                // Any kind not listed scales the node's measured size by the holder's factor and
                // rounds it to an Int. The node must have an owner and is measured before its size
                // is read; a factor of 2 and a size of 10.5 give 21.
                val node = argument as MeasuredNode
                val density = requireOwner(node).density
                node.ensureMeasured()
                val size = node.measuredSize()
                ((receiver as ScaleHolder).factor * size).roundedInt()
            }
        }
}
