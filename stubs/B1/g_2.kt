// Stand-in for the Kotlin runtime's helper that makes a failed result.
package B1

object g_2 {
    fun k(error: Throwable): Result<Nothing> = Result.failure(error)
}
