// Stand-in for the Flutter engine's handler of messages from the Dart side.
package s2

interface c_2 {
    fun u(message: Any?, reply: e2.g_2)
}
