// Stand-in for the webview plugin's WebStorage API.
package r2

class h_2(val a: f_2)
