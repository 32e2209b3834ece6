// Stand-in for the UXCam SDK, which no reachable registry serves: it keeps what it is handed.
package com.uxcam

object UXCam {
    var key: String? = null
    var identity: String? = null
    val properties = HashMap<String, Any>()
    val events = ArrayList<Pair<String, Map<String, Any>?>>()

    /**
     * Only stores the key, whereas real UXCam starts session recording here.
     */
    fun startWithKey(key: String) {
        this.key = key
    }

    fun setUserIdentity(identity: String) {
        this.identity = identity
    }

    fun setUserProperty(name: String, value: Any) {
        properties[name] = value
    }

    fun logEvent(name: String, attributes: Map<String, Any>?) {
        events += name to attributes
    }
}
