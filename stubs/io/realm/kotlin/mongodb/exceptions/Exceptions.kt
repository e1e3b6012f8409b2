// Stand-in for Realm Kotlin's App Services exceptions (io.realm.kotlin.mongodb.exceptions), thrown by the plain
// sign-in server stand-in in stubs/io/realm/kotlin/mongodb.
package io.realm.kotlin.mongodb.exceptions

open class AppException(message: String) : RuntimeException(message)

open class ServiceException(message: String) : AppException(message)

open class AuthException(message: String) : ServiceException(message)

class InvalidCredentialsException(message: String) : AuthException(message)

class UserAlreadyExistsException(message: String) : AuthException(message)

class UserNotFoundException(message: String) : AuthException(message)

class BadRequestException(message: String) : ServiceException(message)

class FunctionExecutionException(message: String) : ServiceException(message)

class ConnectionException(message: String) : AppException(message)

open class SyncException(message: String) : AppException(message)
