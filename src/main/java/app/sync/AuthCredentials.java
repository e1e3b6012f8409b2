/*
 * Wraps a native credentials pointer: the constructor keeps the pointer, reads the credential's
 * provider code through the native layer, and maps that code with ProviderTypes.fromNativeValue
 * and AppUtils.toAuthProvider.
 */
package app.sync;

import androidx.lifecycle.ProviderTypes;

import app.x01.ui.AppUtils;

import io.realm.kotlin.internal.interop.InteropInit;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.realmcJNI;

public final class AuthCredentials {
    public final NativePointer pointer;

    public AuthCredentials(LongPointerWrapper pointer) {
        this.pointer = pointer;
        // The raw address comes out of the wrapper because the JNI call takes a long.
        long ptr = pointer.getPtr$cinterop_release();
        // reads the interop class before the native call
        int initState = InteropInit.state;
        int provider = realmcJNI.realm_auth_credentials_get_provider(ptr);
        AppUtils.toAuthProvider(ProviderTypes.fromNativeValue(provider));
    }
}
