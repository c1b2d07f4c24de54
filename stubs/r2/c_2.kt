// Stand-in for the webview plugin's instance manager, which keeps the native objects that the Dart
// side refers to by identifier.
package r2

class c_2 {
    private val instances = HashMap<Long, Any>()

    /** Keeps [instance] under [identifier]. */
    fun a(identifier: Long, instance: Any) {
        instances[identifier] = instance
    }

    /** The instance kept under [identifier], or null. */
    fun get(identifier: Long): Any? = instances[identifier]
}
