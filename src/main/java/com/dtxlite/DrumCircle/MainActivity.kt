/*
 * Routes every call on the sound channel, once the engine is configured, to a ChannelHandler built
 * on this activity; those calls fill soundPool and soundIds below and log each play under TAG.
 */
package com.dtxlite.DrumCircle

import android.media.SoundPool
import app.channel.ChannelHandler
import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
    val TAG = "MainActivity"

    /** The pool that plays the drum sounds, null until initialize and after dispose. */
    var soundPool: SoundPool? = null

    /** Track index to sound id; -1 marks a sound that failed to load. */
    val soundIds = HashMap<Int, Int>()

    override fun configureFlutterEngine() {
        setMethodCallHandler(SOUND_CHANNEL, ChannelHandler(this, 0))
    }

    companion object {
        /** The channel through which the Dart side loads, plays and releases the drum sounds. */
        const val SOUND_CHANNEL = "com.dtxlite.DrumCircle/sound"
    }
}
