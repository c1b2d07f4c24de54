// Stand-in for the webview plugin's helper that turns an error into a reply.
package X2

import r2.a_2

/**
 * For errors other than a_2 the details are null here, while the plugin's own helper puts the
 * cause and stack trace there.
 */
object b_2 {
    /** The error reply: code, message and details. */
    fun a0(exception: Throwable): List<Any?> =
        if (exception is a_2) listOf(exception.code, exception.message, exception.details)
        else listOf(exception.javaClass.simpleName, exception.toString(), null)
}
