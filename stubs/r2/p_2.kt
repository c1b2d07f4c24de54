// Stand-in for the webview plugin's API that creates web view client callbacks.
package r2

class p_2(val a_3: f_2)
