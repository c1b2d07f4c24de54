// Stand-in for the webview plugin's object that the other message handlers create.
package r2

class U_2(val a: l_2)
