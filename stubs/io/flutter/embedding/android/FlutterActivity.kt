// Stand-in for the Flutter engine's activity: when created, it lets the subclass register method
// call handlers under channel names, and sends a call from the Dart side to a channel by its name.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import f2.m_2
import f2.n_2

open class FlutterActivity : Activity() {
    private val channels = HashMap<String, n_2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flutter's FlutterActivity calls configureFlutterEngine with a FlutterEngine; this one
        // passes no argument and keeps handlers in a plain map.
        configureFlutterEngine()
    }

    /** Where the subclass registers its method call handlers. */
    open fun configureFlutterEngine() {}

    fun setMethodCallHandler(channel: String, handler: n_2) {
        channels[channel] = handler
    }

    /**
     * Sends [call] to the handler of [channel] and gives its answer as the Dart side gets it: a list
     * of the result on success, of code, message and details on error, an empty list when the
     * method is not implemented, and null when the handler doesn't answer.
     */
    fun send(channel: String, call: m_2): List<Any?>? {
        var answer: List<Any?>? = null
        channels.getValue(channel).e(call, object : R1.e_2 {
            override fun d(result: Any?) { answer = listOf(result) }
            override fun a(details: Any?, code: String, message: String?) { answer = listOf(code, message, details) }
            override fun b() { answer = emptyList() }
        })
        return answer
    }
}
