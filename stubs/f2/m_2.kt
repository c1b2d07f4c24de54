// Stand-in for the Flutter engine's method call: the method's name and its arguments.
package f2

/**
 * Flutter's MethodCall.argument also reads JSONObject arguments; here any arguments other than a
 * map or null throw ClassCastException.
 */
class m_2(val a: String, val arguments: Any?) {

    /** The argument under [key], or null when the arguments hold none. */
    fun a(key: String): Any? = (arguments as Map<*, *>?)?.get(key)
}
