// Stand-in for the Flutter engine's answer to a message.
package e2

interface g_2 {
    fun d(reply: Any?)
}
