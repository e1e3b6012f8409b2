/*
 * Checks the schema classes and the user when constructed, then lets build() fill in defaults and
 * put together a synced Realm. build() gets the default file path from a native flexible sync
 * config and splits it into directory and file name. It then sets the current schema config before
 * reading it back, and passes the directory, file name, schema, dispatchers and logger into a
 * LegResponse. The LegResponse, client factory, logger and initial subscriptions go into the
 * returned SyncRealmImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sync.config

import kotlin.reflect.KClass

import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.SchemaMode
import io.realm.kotlin.internal.interop.realmcJNI

import app.util.SdkLogger

import client.DefaultClientFactory

import config.SchemaConfig
import config.SchemaConfigs

import schema.RealmSchemaSet

import app.sync.SyncRealmImpl
import app.sync.UserImpl

import core.LegResponse

import platform.PathConstants

import reflection.RealmSchemaUtils

import dispatch.createNamed

import state.readValue

internal class SyncConfigurationBuilder(
	val user: UserImpl,
	schemaClasses: Set<KClass<*>>,
) {
	private val schemaClasses: Set<KClass<*>>

	private var fileName: String? = null
	private val schemaConfig: SchemaConfig = SchemaConfigs.defaultConfig
	private val additionalSchemaTypes: List<SchemaConfig> = emptyList()
	private val defaultSchema: List<KClass<*>> = emptyList()
	private val maxVersions: Long = Long.MAX_VALUE
	private var clientFactory: Size? = null
	private var logger: Offset? = null
	private var initialSubscriptions: InitialSubscriptionsConfiguration? = null

	init {
		// Each class must have class info. Otherwise require throws IllegalArgumentException
		// naming the class. An empty set passes.
		for (schemaClass in schemaClasses) {
			require(RealmSchemaUtils.findClassInfo(schemaClass) != null) {
				"Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema." +
						" Found: ${schemaClass.simpleName}." +
						" If ${schemaClass.simpleName} is a valid subclass: " +
						"This class has not been modified by the Realm Compiler Plugin. " +
						"Has the Realm Gradle Plugin been applied to the project with this model class?"
			}
		}
		this.schemaClasses = schemaClasses
		val userPointer = (user.nativePointer as LongPointerWrapper<*>).ptr
		// Reading J_2.a makes sure that class is initialized before the native call
		J_2.a
		// A native check on the user pointer; a user who is not logged in fails with
		// IllegalArgumentException.
		require(realmcJNI.realm_user_is_logged_in(userPointer)) { "A valid, logged in user is required." }
		user.app.a
	}

	/**
	 * Must be called before build() to take effect. With separator "/", a name such as "a/b.realm"
	 * is rejected.
	 */
	fun setFileName(name: String) {
		require(name.isNotEmpty()) { "A non-empty filename must be provided." }
		require(!name.contains(PathConstants.separator)) { "Name cannot contain path separator '${PathConstants.separator}': '$name'" }
		require(name != ".realm") { "'.realm' is not a valid filename" }
		fileName = name
	}

	fun build() : SyncRealmImpl {
		val config = schemaConfig

		val sdkLogger = SdkLogger("Sdk", 0)
		// Defaults only replace null fields, so values already set are kept.
		if (clientFactory == null) {
			clientFactory = DefaultClientFactory(sdkLogger)
		}
		if (logger == null) {
			logger = Offset(sdkLogger)
		}
		if (fileName == null) {
			fileName = "default.realm"
		}
		val name = fileName

		// Resolve the full path of the synced Realm file and split it into directory and file name
		val userPointer = (user.nativePointer as LongPointerWrapper<*>).ptr
		J_2.a
		// This native config is only used here to ask for the default file path.
		val syncConfigPointer = realmcJNI.realm_flx_sync_config_new(userPointer)
		val fullPath: String = realmcJNI.realm_app_sync_client_get_default_file_path_for_realm(
				LongPointerWrapper<Nothing>(syncConfigPointer).ptr,
				name
		)

		// Example: fullPath "/data/files/default.realm" with separator "/" gives realmFileName
		// "default.realm" and directory "/data/files".
		val separator = PathConstants.separator
		val realmFileName = fullPath.substringAfterLast(separator)
		val directory = fullPath.removeSuffix(separator + realmFileName)

		// Must come before reading SchemaConfigs.current below.
		SchemaConfigs.setCurrent(config)

		val classes = readValue(SchemaConfigs.current).toList() + additionalSchemaTypes + defaultSchema

		val schema = RealmSchemaSet(config, classes)

		// The dispatchers are named after the file, e.g. "notifier-default.realm".
		val leg = LegResponse(
				directory,
				realmFileName,
				schemaClasses,
				schema,
				maxVersions,
				createNamed("notifier-$realmFileName"),
				createNamed("writer-$realmFileName"),
				SchemaMode.RLM_SCHEMA_MODE_ADDITIVE_DISCOVERED,
				sdkLogger
			)

		val initialSubscriptions = initialSubscriptions

		// The non-null assertions hold because both fields were filled above.
		return SyncRealmImpl(
				leg,
				initialData = null,
				user = user,
				clientFactory = clientFactory!!,
				logger = logger!!,
				initialSubscriptions = initialSubscriptions,
			)
	}
}
