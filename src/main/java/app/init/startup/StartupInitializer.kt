/*
 * Wraps an Android Context and offers separate helpers around it: starting background
 * initialization on a one-thread executor, loading a font typeface either on the calling thread or
 * by suspending until a callback delivers it, wiring a graph of factories and providers, querying
 * PackageManager about packages and the binder caller, and choosing a credential provider. The
 * context field is the only shared state. Every helper reads it, and most dereference it with !!,
 * so an instance built with the no-argument constructor fails on first use unless the field is
 * assigned first. selectProvider in the companion prefers the platform credential provider on API
 * 34 and up and otherwise scans this app's manifest services.
 */
package app.init.startup

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.util.TypedValue
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import app.coroutines.CancellableTask
import app.darts.AuthNavigation
import app.darts.Request2
import app.dispatch.CompositeFactory
import app.dispatch.ExecutorModule
import app.dispatch.ScopeProvider
import checks.Preconditions
import di.scoped.ScopedProvider
import factories.IndexedFactory
import factories.PairFactory
import platform.AppChecks
import tasks.LoaderCallback
import transport.ModuleFactory
import transport.SchedulerFactory
import upload.UploaderFactory
import util.ListUtils

class StartupInitializer : Initializer {
    @JvmField
    var context: Context? = null

    /**
     * Stores the given context as passed, so an Activity context stays an Activity context.
     */
    constructor(context: Context, marker: Short) {
        this.context = context
    }

    /**
     * mode picks what is stored: 2 checks the context and its application context through
     * Preconditions before storing the latter, 3 and 4 store the application context without a
     * check, and any other value, say 0, stores the context as given.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            2 -> {
                Preconditions.notNull(context)
                val applicationContext = context.applicationContext
                Preconditions.notNull(applicationContext)
                this.context = applicationContext
            }

            3 -> this.context = context.applicationContext
            4 -> this.context = context.applicationContext
            else -> this.context = context
        }
    }

    /**
     * Leaves context null, so createGraph throws IllegalStateException and the other helpers throw
     * NullPointerException at their !! until context is assigned.
     */
    constructor()

    override fun create(callback: LoaderCallback) {
        // Core size 0, maximum 1 and an unbounded LinkedBlockingDeque mean the queue never
        // rejects. At most one worker thread exists, and submitted tasks run one after another on
        // it.
        val executor =
            ThreadPoolExecutor(
                0,
                1,
                15L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(),
                NamedThreadFactory(
                    "EmojiCompatInitializer",
                    0,
                ),
            )
        // Lets the idle worker end after the 15-second keep-alive, so the executor holds no thread
        // once the work is done.
        executor.allowCoreThreadTimeOut(true)
        // create returns at once. The work and any use of callback happen inside SheetPager on the
        // worker thread, which also receives the executor itself.
        executor.execute(
            SheetPager(
                this,
                callback,
                executor,
                1,
            ),
        )
    }

    /**
     * Suspends until the font resource is resolved through a callback, then applies the
     * descriptor's weight. A null font throws IllegalArgumentException before any suspension.
     */
    suspend fun loadTypeface(font: AuthNavigation?): Typeface? {
        val data1Delegate = font ?: throw IllegalArgumentException("Unknown font type: $font")
        // The block wraps the intercepted continuation in a cancellable task and builds a Request2
        // callback over it. takeResult returns either a ready value, so no suspension happens, or
        // the suspension marker, in which case the coroutine resumes when the callback reports
        // back.
        val typefaceDelegate = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val task = CancellableTask(1, LoaderCallback.intercept(continuation))
            task.initCancellation()
            val resId = data1Delegate.resId
            val callback = Request2(task, data1Delegate)
            val ctx = context!!
            // A restricted context skips measureContent, and the callback is failed at once with
            // -4.
            if (ctx.isRestricted) {
                callback.fail(-4)
            } else {
                DialogUtils.measureContent(ctx, resId, TypedValue(), 0, callback, false, false)
            }
            task.takeResult()
        }
        // A resumed value that is not a Typeface throws ClassCastException at this cast, and a
        // null value throws as well because the cast target is non-nullable.
        val typeface = ProfileEvent.createTypefaceWithWeight(
            typefaceDelegate as Typeface,
            data1Delegate.weight,
            context
        )
        return typeface
    }

    /**
     * Assembles the ScopeProvider field by field. Order matters because later steps read back
     * fields set earlier (contextFactory, registryFactory, executorProvider, contextProvider), so
     * moving an assignment below its first read would pass an unset value into the factories.
     */
    fun createGraph(): ScopeProvider {
        // Throws IllegalStateException with the message "android.content.Context must be set" when
        // context is null.
        val ctx = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = ScopeProvider()
        graph.executorProvider = ScopedProvider.of(ExecutorModule.instance)
        val contextFactory = ModuleFactory(2, ctx)
        graph.contextFactory = contextFactory
        val creationFactory = IndexedFactory(contextFactory, 0)
        // contextFactory feeds both the index-0 IndexedFactory and the PairFactory directly, so
        // both halves of the pair derive from one context factory.
        graph.contextProvider = ScopedProvider.of(PairFactory(contextFactory, creationFactory))
        val sharedContextFactory = graph.contextFactory
        graph.registryFactory = IndexedFactory(sharedContextFactory, 1)
        val schemaProvider = ScopedProvider.of(ModuleFactory(1, sharedContextFactory))
        val registryFactory = graph.registryFactory
        // This same storeProvider object is passed on to the scheduler, worker, uploader and
        // initializer factories, several times to some of them.
        val storeProvider = ScopedProvider.of(CompositeFactory(registryFactory, schemaProvider))
        graph.storeProvider = storeProvider
        val clockFactory = ModuleFactory()
        val graphContextFactory = graph.contextFactory
        val schedulerFactory = SchedulerFactory(graphContextFactory, storeProvider, clockFactory)
        val executorProvider = graph.executorProvider
        val contextProvider = graph.contextProvider
        val workerFactory = CompositeFactory(executorProvider, contextProvider, schedulerFactory, storeProvider, storeProvider)
        val uploaderFactory = UploaderFactory(
            graphContextFactory,
            contextProvider,
            storeProvider,
            schedulerFactory,
            executorProvider,
            storeProvider,
            storeProvider
        )
        val initializerFactory = SchedulerFactory(executorProvider, storeProvider, schedulerFactory, storeProvider)
        graph.runtimeProvider = ScopedProvider.of(CompositeFactory(workerFactory, uploaderFactory, initializerFactory))
        return graph
    }

    /**
     * Looks up package s with PackageManager flags i. An unknown package makes PackageManager
     * throw NameNotFoundException.
     */
    fun getPackageInfo2(s: String, i: Int): PackageInfo {
        val ctx = context!!
        val pm = ctx.packageManager
        return pm.getPackageInfo(s, i)
    }

    /**
     * When the calling uid equals this process's uid, as in a call made outside any binder
     * transaction, AppChecks.checkDestinationPattern decides. Otherwise the calling uid is mapped
     * to a package name and PackageManager is asked whether that is an instant app, with an
     * unmapped uid giving false.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val ctx = context
        if (callingUid == myUid) {
            return AppChecks.checkDestinationPattern(ctx)
        }
        val pm = ctx!!.packageManager
        val s = pm.getNameForUid(Binder.getCallingUid()) ?: return false
        val pm2 = ctx.packageManager
        return pm2.isInstantApp(s)
    }

    /**
     * Loads the font on the calling thread according to its loading strategy. Strategy 0 must
     * succeed, 1 tolerates failure, and 2 or any other value throws. A null argument skips
     * everything and returns null.
     */
    fun loadFontSync(e: AuthNavigation?): Typeface? {
        var typeface: Typeface? = null
        if (e is AuthNavigation) {
            val strategy = e.loadingStrategy
            val ctx = context
            if (FontResult.matches(strategy, 0)) {
                val resId = e.resId
                var loaded: Typeface? = null
                if (!ctx!!.isRestricted) {
                    loaded = DialogUtils.measureContent(ctx, resId, TypedValue(), 0, null, false, false)
                }
                // Under strategy 0 a restricted context leaves loaded null, so this throws
                // NullPointerException instead of returning null.
                Intrinsics.checkNotNull(loaded)
                typeface = loaded
            } else {
                if (!FontResult.matches(strategy, 1)) {
                    if (FontResult.matches(strategy, 2)) {
                        throw UnsupportedOperationException("Unsupported Async font load path")
                    }
                    throw IllegalArgumentException("Unknown loading type ${FontResult.describe(e.loadingStrategy)}")
                }
                // Any failure while loading yields a null typeface instead of an exception.
                typeface =
                    runCatching {
                        val resId = e.resId
                        val loaded =
                            if (ctx!!.isRestricted) {
                                null
                            } else {
                                DialogUtils.measureContent(ctx, resId, TypedValue(), 0, null, false, false)
                            }
                        Intrinsics.checkNotNull(loaded)
                        loaded
                    }.getOrNull()
            }
            // The weight is applied under both strategies, so under strategy 1
            // createTypefaceWithWeight can receive a null typeface.
            typeface = ProfileEvent.createTypefaceWithWeight(typeface, e.weight, ctx)
        }
        return typeface
    }

    /**
     * Collects the provider class names this app declares in its manifest services. It returns the
     * single one that reports itself available on the device, or null when none or more than one
     * is available.
     */
    fun findCredentialProvider(): CredentialProvider? {
        val context = this.context!!
        // GET_META_DATA is needed for serviceInfo.metaData to be filled in. Without it every
        // service would be skipped below.
        val packageInfo = context.getPackageManager().getPackageInfo(
            context.getPackageName(),
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val providerClassNames = ArrayList<String>()

        val serviceInfoArray = packageInfo.services
        if (serviceInfoArray != null) {
            // A service without meta-data or without the provider key adds nothing. Each service
            // adds at most one class name.
            for (serviceInfo in serviceInfoArray) {
                val metaData = serviceInfo.metaData
                if (metaData != null) {
                    val stringOrNull =
                        metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (stringOrNull != null) {
                        providerClassNames.add(stringOrNull)
                    }
                }
            }
        }

        // An empty list returns null without loading any class.
        val distinctProviders = ListUtils.copyOf(providerClassNames)

        if ((distinctProviders as Collection<*>).isEmpty()) {
            return null
        }
        var selectedProvider: CredentialProvider? = null
        // Each name is built by reflection through a constructor that takes a Context. Example:
        // with A unavailable, B available and C available, A is skipped, B is kept, and then C
        // returns null.
        for (providerClassName in distinctProviders as List<String>) {
            try {
                val `instance` =
                    Class.forName(providerClassName).getConstructor(Context::class.java)
                        .newInstance(context)
                Intrinsics.checkNotNull(`instance`, "null cannot be cast to non-null type androidx.credentials.CredentialProvider")

                val credentialProvider = `instance` as CredentialProvider
                if (!credentialProvider.isAvailableOnDevice()) {
                    continue
                }
                if (selectedProvider == null) {
                    selectedProvider = credentialProvider
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (Exception: Throwable) {
                continue
            }
            // A second available provider means none is chosen.
            return null
        }
        return selectedProvider
    }

    companion object {
        /**
         * On API 34 and above, CredentialManagerProvider wins when it reports available, and the
         * manifest scan runs only when it does not. On 33 and below only the manifest scan runs.
         * Either path can return null.
         */
        @JvmStatic
        fun selectProvider(initializer: StartupInitializer): CredentialProvider? {
            val sdkInt = Build.VERSION.SDK_INT
            var provider: CredentialProvider? = null
            if (sdkInt >= 34) {
                val frameworkProvider = CredentialManagerProvider(initializer.context)
                if (frameworkProvider.isAvailableOnDevice()) {
                    provider = frameworkProvider
                }
                if (provider == null) {
                    provider = initializer.findCredentialProvider()
                }
            } else if (sdkInt <= 33) {
                provider = initializer.findCredentialProvider()
            }
            return provider
        }
    }
}
