// Stand-in for the Kotlin runtime's helper that makes a one-element list.
package z1

object a_2 {
    fun u(x: Any?): List<Any?> = listOf(x)
}
