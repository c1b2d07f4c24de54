// Stand-in for the Flutter engine's reply callback, which gets the answer to a message sent to the
// Dart side.
package f2

interface b_2 {
    fun d(message: Any?)
}
