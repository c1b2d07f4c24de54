package com.dtxlite.DrumCircle

import android.app.Activity
import android.media.SoundPool

class MainActivity : Activity() {
    val TAG = "MainActivity"

    /** The pool that plays the drum sounds, null until initialize and after dispose. */
    var soundPool: SoundPool? = null

    /** Track index to sound id; -1 marks a sound that failed to load. */
    val soundIds = HashMap<Int, Int>()
}
