/*
 * Drives the sound channel end to end through the activity's send: loading three files, playing
 * tracks, reloading and disposing, while checking soundIds, the play log under the activity's TAG
 * and each reply as the Dart side gets it.
 */
package com.dtxlite.DrumCircle

import f2.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun soundChannelLoadsPlaysAndDisposes() {
        // setup runs onCreate, which registers the sound channel handler.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun send(method: String, arguments: Map<String, Any>? = null) =
            activity.send(MainActivity.SOUND_CHANNEL, m_2(method, arguments))

        val files = listOf("kick.wav", "missing.wav", "snare.wav")
        // missing.wav fails to load, so its track keeps -1 while the other two get real ids.
        assertEquals(listOf(null), send("initialize", mapOf("audioFiles" to files, "maxConcurrentSounds" to 4)))
        val kick = activity.soundIds.getValue(0)
        assertNotEquals(-1, kick)
        assertEquals(-1, activity.soundIds[1])
        assertNotEquals(-1, activity.soundIds.getValue(2))

        // All three calls reply success, though only track 0 plays kick; track 1 just logs its
        // load failure.
        for (trackIndex in listOf(0, 1, 7)) {
            assertEquals(listOf(null), send("playSound", mapOf("trackIndex" to trackIndex, "volume" to 0.5)))
        }
        val played = ShadowLog.getLogsForTag(activity.TAG).map { it.msg }
        assertEquals(1, played.count { it.startsWith("Playing sound with soundId: $kick,") })
        assertTrue("Sound at trackIndex 1 failed to load" in played)

        // Initializing again releases the first pool (PlayerBase's state 0) and keeps only the new ids.
        val first = activity.soundPool!!
        assertEquals(listOf(null), send("initialize", mapOf("audioFiles" to listOf("snare.wav"))))
        assertEquals(0, ReflectionHelpers.getField<Int>(first, "mState"))
        assertEquals(setOf(0), activity.soundIds.keys)

        // pause is not handled, so the reply is the empty list of an unimplemented method.
        assertEquals(emptyList<Any?>(), send("pause"))
        assertEquals(listOf(null), send("dispose"))
        // After dispose there is no pool, so playing answers with an error triple.
        assertEquals(
            listOf("PLAY_ERROR", "SoundPool not initialized", null),
            send("playSound", mapOf("trackIndex" to 0))
        )
    }
}
