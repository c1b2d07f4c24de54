/*
 * Routes several kinds of platform channel traffic through one class, choosing behaviour by the
 * constructor's `kind` and by what `target` is cast to. The `e` method drives sound playback:
 * "initialize" fills the activity's `soundPool` and `soundIds` map, "playSound" looks up a track
 * index in that map, and "dispose" clears both, so "initialize" must run before "playSound" can
 * produce sound. The `d` method handles replies: it reads a key event's "handled" flag, or logs a
 * failed strong-reference removal. The `u` method answers incoming messages, mostly by registering
 * a new object under a Dart-supplied identifier, and once by testing an SslError. Each `u` branch
 * replies with a one-element list on success, or with whatever `X2.b_2.a0` builds from the thrown
 * exception.
 */
package app.channel

import android.media.AudioAttributes
import android.media.SoundPool
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage

import com.dtxlite.DrumCircle.MainActivity

import f2.b_2
import f2.c_2
import f2.m_2
import f2.n_2

import R1.e_2

import V1.v_2

import io.flutter.plugins.webviewflutter.SslErrorType

import r2.U_2
import r2.g_2
import r2.l_2
import r2.o_2
import r2.s_2

import org.json.JSONException
import org.json.JSONObject

/**
 * Each method casts `target` to a different type: a Class array in `a`, a nested ChannelHandler or
 * `g_2` in `d`, MainActivity in `e`, and `r2.p_2`, `r2.h_2` or `l_2` in `u`. Calling a method
 * whose cast does not match how the instance was built throws ClassCastException.
 */
class ChannelHandler (val target: Any, val kind: Int) : n_2, c_2, b_2, s2.c_2 {

    override fun a(view: View): Boolean {
        // The view matches if it is an instance of any listed class, subclasses included through
        // isInstance, and an empty array gives false.
        val target = this.target as Array<Class<*>>
        for (i in target.indices) {
            if (target[i].isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun d(message: Any?) {
        when (kind) {
            // Reply from the key event channel
            2 -> {
                // Starts as false, so a null message, or JSON whose "handled" field is missing and
                // makes getBoolean throw, is reported as not handled and the reply still goes out.
                var handled = false
                try {
                    val json = message as JSONObject?
                    if (json != null) {
                        handled = json.getBoolean("handled")
                    }
                } catch (e: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: ${e}")
                }

                // Here the target is another ChannelHandler, and its own target receives the
                // outcome, which is passed on every path, including after a parse failure.
                val responseHandler = (target as ChannelHandler).target as v_2
                responseHandler.a(handled)
            }
            // Reply to a removeStrongReference call; only failures are logged
            else -> {
                // A list with more than one element is read as an error of code, message and
                // details, and a non-list means the channel gave no answer; a list of zero or one
                // element logs nothing.
                val isList = message is List<*>
                val response = if (isList) message as List<*> else null
                val identifier = (target as g_2).m
                if (isList && response!!.size > 1) {
                    Result.failure<Unit>(
                        r2.a_2(
                            response[0] as String, response[1] as String, response[2] as String?
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                } else if (!isList) {
                    Result.failure<Unit>(
                        r2.a_2(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            ""
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                }
            }
        }
    }

    override fun e(call: m_2, result: e_2) {
        val activity = target as MainActivity
        val TAG = activity.TAG
        // Dispatches on the method name, and any unknown name falls through to `result.b()`.
        when (call.a) {
            "initialize" -> {
                // Missing arguments default to no files and 10 streams, so an "initialize" call
                // without arguments still builds an empty pool.
                val audioFiles = call.a("audioFiles") as List<String>? ?: emptyList()
                val maxStreams = call.a("maxConcurrentSounds") as Int? ?: 10
                try {
                    Log.d(
                        TAG, "Initializing SoundPool with ${audioFiles.size} audio files, max streams: $maxStreams"
                    )
                    val audioAttributes =
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    // A second initialize first lets go of the previous pool and its ids.
                    activity.soundPool?.release()
                    activity.soundIds.clear()
                    activity.soundPool =
                        SoundPool.Builder().setMaxStreams(maxStreams)
                            .setAudioAttributes(audioAttributes).build()
                    Log.d(TAG, "SoundPool created successfully")
                    // A file's position in the list becomes its key in `soundIds`, so for files
                    // ["kick.wav", "snare.wav"] the snare is later played with trackIndex 1.
                    audioFiles.forEachIndexed { index, filename ->
                        try {
                            Log.d(TAG, "Loading audio file: $filename at index $index")
                            val assetPath = "flutter_assets/assets/$filename"
                            Log.d(TAG, "Asset path: $assetPath")
                            val assetFileDescriptor = activity.assets.openFd(assetPath)
                            // SoundPool loads asynchronously with priority 1 here, so the returned
                            // id is stored at once; if the pool is null the entry becomes -1.
                            val soundId = activity.soundPool?.load(assetFileDescriptor, 1) ?: -1
                            activity.soundIds[index] = soundId
                            assetFileDescriptor.close()
                            Log.d(
                                TAG, "Successfully loaded $filename with soundId: $soundId"
                            )
                        } catch (e: Exception) {
                            Log.e(
                                TAG, "Failed to load audio file $filename: ${e.message}"
                            )
                            // A failed file still gets the entry -1, which lets "playSound" tell a
                            // failed load apart from an index that was never set.
                            activity.soundIds[index] = -1
                        }
                    }
                    // Counts entries other than -1, so three files with one failure log "Loaded 2
                    // out of 3".
                    val loadedCount =
                        activity.soundIds.values.count { it != -1 }
                    Log.d(
                        TAG, "SoundPool initialization completed. Loaded $loadedCount out of ${audioFiles.size} files"
                    )
                    // Success is reported even when some or all files failed to load; failures
                    // appear only in the log and as -1 entries.
                    result.d(null)
                } catch (e: Exception) {
                    Log.e(
                        TAG, "Failed to initialize SoundPool: ${e.message}"
                    )
                    result.a(
                        null,
                        "INIT_ERROR",
                        "Failed to initialize SoundPool: ${e.message}"
                    )
                }
            }
            "playSound" -> {
                // Defaults are track 0 at full volume, and the Double from the channel is narrowed
                // to Float and used for both the left and right volume.
                val trackIndex = call.a("trackIndex") as Int? ?: 0
                val volume =
                    (call.a("volume") as Double? ?: 1.0).toFloat()
                try {
                    Log.d(
                        TAG, "Attempting to play sound at trackIndex: $trackIndex, volume: $volume"
                    )
                    if (activity.soundPool == null) {
                        Log.e(TAG, "SoundPool is null, cannot play sound")
                        result.a(
                            null, "PLAY_ERROR", "SoundPool not initialized"
                        )
                        return
                    }
                    // An absent index (null) and a failed load (-1) both end in a success reply
                    // with a warning; only a missing pool is reported as an error.
                    val soundId = activity.soundIds[trackIndex]
                    if (soundId == null) {
                        Log.w(TAG, "No sound mapped for trackIndex: $trackIndex")
                        result.d(null)
                        return
                    }
                    if (soundId == -1) {
                        Log.w(
                            TAG, "Sound at trackIndex $trackIndex failed to load"
                        )
                        result.d(null)
                        return
                    }
                    // Plays at priority 1 with loop 0, meaning one play and no repeat, at normal
                    // rate 1.0; the returned stream id is only logged.
                    val streamId = activity.soundPool?.play(
                        soundId, volume, volume, 1, 0, 1.0f
                    )
                    Log.d(
                        TAG, "Playing sound with soundId: $soundId, streamId: $streamId"
                    )
                    result.d(null)
                } catch (e: Exception) {
                    Log.e(
                        TAG, "Failed to play sound at trackIndex $trackIndex: ${e.message}"
                    )
                    result.a(
                        null, "PLAY_ERROR", "Failed to play sound: ${e.message}"
                    )
                }
            }
            "dispose" -> {
                try {
                    Log.d(TAG, "Disposing SoundPool")
                    // The pool is released and then set to null, so a later "playSound" hits the
                    // null guard instead of a released pool; disposing when nothing was
                    // initialized still replies success.
                    activity.soundPool?.release()
                    activity.soundPool = null
                    activity.soundIds.clear()
                    Log.d(TAG, "SoundPool disposed successfully")
                    result.d(null)
                } catch (e: Exception) {
                    Log.e(
                        TAG, "Failed to dispose SoundPool: ${e.message}"
                    )
                    result.a(
                        null, "DISPOSE_ERROR", "Failed to dispose SoundPool: ${e.message}"
                    )
                }
            }
            else -> result.b()
        }
    }

    override fun u(args: Any?, reply: e2.g_2) {
        // Each branch reads the identifier from args[0] as a Long, and on success replies with a
        // list holding only null.
        when (kind) {
            6 -> {
                val api = target as r2.p_2
                // These casts sit outside the try, so a malformed argument list throws out of `u`
                // instead of producing an error reply.
                val list = args as List<Any?>
                val identifierArg = list[0] as Long
                val wrapped: List<Any?> = try {
                    val callback = o_2(api)
                    val instanceManager = api.a_3.o
                    // The new `o_2` wrapping the api is registered with the instance manager
                    // reached through `api.a_3.o`, under the identifier from Dart.
                    instanceManager.a(identifierArg, callback)
                    listOf(null)
                } catch (exception: Throwable) {
                    X2.b_2.a0(exception)
                }
                reply.d(wrapped)
            }

            7 -> {
                val api = target as r2.p_2
                val list = args as List<Any?>
                val identifierArg = list[0] as Long
                // Unlike branch 6, this branch also takes a name from args[1] and passes it with
                // the api into `s_2`.
                val nameArg = list[1] as String
                val wrapped: List<Any?> = try {
                    val callback = s_2(nameArg, api)
                    val instanceManager = api.a_3.o
                    instanceManager.a(identifierArg, callback)
                    listOf(null)
                } catch (exception: Throwable) {
                    X2.b_2.a0(exception)
                }
                reply.d(wrapped)
            }

            // SslError.hasError for the given error type
            8 -> {
                val list = args as List<Any?>
                val sslError = list[0] as SslError
                val errorType = list[1] as SslErrorType
                val wrapped: List<Any?> = try {
                    // Maps the enum's ordinal to SslError constants, so ordinal 1 checks
                    // SSL_EXPIRED. Ordinal 6 throws, and the catch turns that into an error reply;
                    // any other ordinal gives -1.
                    val nativeErrorType = when (errorType.ordinal) {
                        0 -> SslError.SSL_DATE_INVALID
                        1 -> SslError.SSL_EXPIRED
                        2 -> SslError.SSL_IDMISMATCH
                        3 -> SslError.SSL_INVALID
                        4 -> SslError.SSL_NOTYETVALID
                        5 -> SslError.SSL_UNTRUSTED
                        6 -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
                        else -> -1
                    }
                    listOf(sslError.hasError(nativeErrorType))
                } catch (exception: Throwable) {
                    X2.b_2.a0(exception)
                }

                reply.d(wrapped)
            }

            9 -> {
                val api = target as r2.h_2
                val list = args as List<Any?>
                val identifierArg = list[0] as Long

                val wrapped: List<Any?> = try {
                    val instanceManager = api.a.o
                    // Instead of building a new object, this branch registers the process-wide
                    // WebStorage instance under the identifier.
                    instanceManager.a(identifierArg, WebStorage.getInstance())
                    listOf(null)
                } catch (exception: Throwable) {
                    X2.b_2.a0(exception)
                }

                reply.d(wrapped)
            }

            else -> {
                // In the default branch, a `U_2` built from the `l_2` api is registered through
                // `api.a.o`.
                val api = target as l_2
                val list = args as List<Any?>
                val identifierArg = list[0] as Long
                val wrapped: List<Any?> = try {
                    val callback = U_2(api)
                    val instanceManager = api.a.o
                    instanceManager.a(identifierArg, callback)
                    listOf(null)
                } catch (exception: Throwable) {
                    X2.b_2.a0(exception)
                }
                reply.d(wrapped)
            }
        }
    }
}
