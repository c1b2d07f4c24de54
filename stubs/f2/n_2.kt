// Stand-in for the Flutter engine's method call handler, which the engine hands each call on a
// channel to.
package f2

interface n_2 {
    fun e(call: m_2, result: R1.e_2)
}
