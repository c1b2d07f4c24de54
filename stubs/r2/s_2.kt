// Stand-in for the webview plugin's object that the kind 7 message handler creates, with its name.
package r2

class s_2(val name: String, val a: p_2)
