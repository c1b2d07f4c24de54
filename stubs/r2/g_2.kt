// Stand-in for the webview plugin's release of a strong reference that the Dart side holds.
package r2

class g_2(val m: Long)
