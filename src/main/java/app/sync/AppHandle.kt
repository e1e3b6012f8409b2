/*
 * Holds the native app pointer given at construction.
 */
package app.sync

import io.realm.kotlin.internal.interop.NativePointer

class AppHandle(app: NativePointer<*>) {
    val appPointer: NativePointer<*> = app
}
