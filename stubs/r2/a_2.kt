// Stand-in for the webview plugin's error.
package r2

class a_2(val code: String, override val message: String?, val details: Any?) : Throwable(message)
