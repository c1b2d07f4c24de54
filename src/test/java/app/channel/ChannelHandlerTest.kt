/*
 * Checks ChannelHandler in the roles its kind number picks: a reply callback through d (kinds 2
 * and 3), a message handler answering through u (kinds 6 to 10), and a view type test through a
 * (kind 0 over an array of classes). Outcomes are read through anonymous callbacks, Robolectric's
 * log shadow or the registrar's instance manager.
 */
package app.channel

import android.net.http.SslCertificate
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import io.flutter.plugins.webviewflutter.SslErrorType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {

    /** Sends [message] to the handler of [kind] for [target], and gives its reply. */
    private fun send(target: Any, kind: Int, message: List<Any?>): Any? {
        // Stays as this text when the handler gives no answer before u returns, so a missing
        // answer is told apart from a null one.
        var answer: Any? = "no reply"
        ChannelHandler(target, kind).u(message, object : e2.g_2 {
            override fun d(reply: Any?) { answer = reply }
        })
        return answer
    }

    /**
     * Feeds [reply] through a kind 2 handler wrapping the responder and gives what the responder
     * was told, or null if it was never called.
     */
    private fun keyEventHandled(reply: Any?): Boolean? {
        var answer: Boolean? = null
        val responder = object : V1.v_2 {
            override fun a(handled: Boolean) { answer = handled }
        }
        ChannelHandler(ChannelHandler(responder, 0), 2).d(reply)
        return answer
    }

    @Test
    fun keyEventReplyReachesTheResponder() {
        assertEquals(true, keyEventHandled(JSONObject("{\"handled\":true}")))
        // A reply without a handled key and a null reply both reach the responder as not handled.
        assertEquals(false, keyEventHandled(JSONObject("{}")))
        assertEquals(false, keyEventHandled(null))
    }

    @Test
    fun referenceReleaseLogsOnlyFailures() {
        val released = r2.g_2(42)
        // A list whose first element is null counts as success and logs nothing.
        ChannelHandler(released, 3).d(listOf(null))
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty())

        // An error list and a reply that isn't a list each log one error naming the identifier 42.
        ChannelHandler(released, 3).d(listOf("code", "message", null))
        ChannelHandler(released, 3).d("no list")
        val logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar")
        assertEquals(2, logs.size)
        logs.forEach {
            assertEquals(Log.ERROR, it.type)
            assertEquals("Failed to remove Dart strong reference with identifier: 42", it.msg)
        }
    }

    @Test
    fun messageHandlersRegisterTheirObjects() {
        val registrar = r2.f_2()
        val clients = r2.p_2(registrar)
        val instances = registrar.o

        // Each successful handler replies with a list holding one null and keeps its new object
        // under the identifier given as the first argument.
        assertEquals(listOf(null), send(clients, 6, listOf(1L)))
        assertSame(clients, (instances.get(1L) as r2.o_2).a)

        assertEquals(listOf(null), send(clients, 7, listOf(2L, "name")))
        assertEquals("name", (instances.get(2L) as r2.s_2).name)

        assertEquals(listOf(null), send(r2.h_2(registrar), 9, listOf(3L)))
        assertTrue(instances.get(3L) is WebStorage)

        val api = r2.l_2(registrar)
        assertEquals(listOf(null), send(api, 10, listOf(4L)))
        assertSame(api, (instances.get(4L) as r2.U_2).a)
    }

    @Test
    fun sslErrorHandlerTellsTheErrorType() {
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("to", "by", "", ""), "https://localhost/")
        // Kind 8 answers whether the error has the given type.
        assertEquals(listOf(true), send(Unit, 8, listOf(error, SslErrorType.EXPIRED)))
        assertEquals(listOf(false), send(Unit, 8, listOf(error, SslErrorType.UNTRUSTED)))

        // UNKNOWN has no native value, so the thrown IllegalArgumentException comes back as an
        // error reply of class name, message text and null details.
        val reply = send(Unit, 8, listOf(error, SslErrorType.UNKNOWN)) as List<*>
        assertEquals("IllegalArgumentException", reply[0])
        assertEquals("java.lang.IllegalArgumentException: UNKNOWN doesn't represent a native value.", reply[1])
        assertEquals(null, reply[2])
    }

    @Test
    fun viewTypeTestMatchesListedClassesAndSubclasses() {
        val context = RuntimeEnvironment.getApplication()
        val listed = ChannelHandler(arrayOf<Class<*>>(ImageView::class.java, TextView::class.java), 0)
        // Button extends TextView, so subclasses of a listed class match; a plain View and an
        // empty array match nothing.
        assertTrue(listed.a(TextView(context)))
        assertTrue(listed.a(Button(context)))
        assertFalse(listed.a(View(context)))
        assertFalse(ChannelHandler(arrayOf<Class<*>>(), 0).a(TextView(context)))
    }
}
