/*
 * Cricket game exception offering the standard Exception constructors plus a
 * message-with-integer-code form.
 */
package app.cricket

class CricketException : Exception {
    constructor(message: String, code: Int) : super(message)
    constructor() : super()
    constructor(msg: String?) : super(msg)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
