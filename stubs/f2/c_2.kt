// Stand-in for the Flutter engine's test that tells whether a view is of a given type.
package f2

import android.view.View

interface c_2 {
    fun a(view: View): Boolean
}
