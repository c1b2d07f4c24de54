// Stand-in for the webview plugin's registrar, which holds the instance manager.
package r2

class f_2 {
    val o = c_2()
}
