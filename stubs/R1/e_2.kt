// Stand-in for the Flutter engine's answer to a method call.
package R1

interface e_2 {
    /** Success, with [result]. */
    fun d(result: Any?)

    /** Error. */
    fun a(details: Any?, code: String, message: String?)

    /** The method is not implemented. */
    fun b()
}
