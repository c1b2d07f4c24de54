// Stand-in for the Flutter engine's handler of messages from the Dart side.
package s2

interface c_2 {
    fun u(args: Any?, reply: e2.g_2)
}
