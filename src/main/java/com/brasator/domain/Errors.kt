package com.brasator.domain

import io.realm.kotlin.mongodb.exceptions.AuthException
import io.realm.kotlin.mongodb.exceptions.ConnectionException
import io.realm.kotlin.mongodb.exceptions.ServiceException

/** The App Services client's failures under the names the account code gives them. */
typealias AuthError = AuthException
typealias ServerError = ServiceException
typealias NetworkError = ConnectionException
