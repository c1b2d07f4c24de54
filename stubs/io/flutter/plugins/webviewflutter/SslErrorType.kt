// Stand-in for the webview plugin's SSL error types, in the order of their ordinals.
package io.flutter.plugins.webviewflutter

enum class SslErrorType {
    DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN
}
