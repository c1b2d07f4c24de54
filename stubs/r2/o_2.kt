// Stand-in for the webview plugin's object that the kind 6 message handler creates.
package r2

class o_2(val a: p_2)
