// Stand-in for the Flutter engine's key event responder callback.
package V1

interface v_2 {
    fun a(handled: Boolean)
}
