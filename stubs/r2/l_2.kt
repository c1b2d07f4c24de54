// Stand-in for the webview plugin's API that creates the objects of its other message handler.
package r2

class l_2(val a: f_2)
