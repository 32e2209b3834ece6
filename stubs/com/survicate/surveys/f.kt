// Stand-in for the Survicate SDK's obfuscated class f, which no reachable registry serves: it keeps the events it is handed.
package com.survicate.surveys

object f {
    val events = ArrayList<String>()

    fun Az(eventName: String) {
        events += eventName
    }
}
