// Stand-in for Realm Kotlin's @PrimaryKey (io.realm.kotlin.types.annotations): marks the field that the in-memory
// replacement of Realm keeps unique within a class.
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
