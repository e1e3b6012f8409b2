package com.brasator

import android.content.Context
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowServiceManager

/**
 * The host has no platform credential service: Robolectric's stands there and never answers. Without it
 * Credential Manager goes to the provider the manifest names (the Google account stand-in), as on a device
 * before Android 14. Robolectric loads this plugin for every test and for run-app.sh.
 */
class NoPlatformCredentialService : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
}
