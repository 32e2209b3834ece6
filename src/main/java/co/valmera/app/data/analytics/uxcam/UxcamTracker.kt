/*
 * Wraps the UXCam SDK to start a recording session, attach the current user's identity and profile
 * properties from the "valmera_pref" prefs and string resources, and forward named events with
 * optional attributes.
 */
package co.valmera.app.data.analytics.uxcam

import android.content.Context
import co.valmera.puneet.R
import com.uxcam.UXCam
import javax.inject.Inject

class UxcamTracker @Inject constructor() {

    private val apiKey = "YOUR_UXCAM_APP_KEY"

    fun startRecording() {
        UXCam.startWithKey(apiKey)
    }

    fun setUserProperties(ctx: Context) {
        val sharedPrefs = ctx.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        // The identity is the user ID turned into a string, so a missing ID becomes "-1"; the same
        // ID is also sent as the int property User_ID.
        UXCam.setUserIdentity(sharedPrefs.getInt("PREF_KEY_CURRENT_USER_ID", -1).toString())
        UXCam.setUserProperty("User_ID", sharedPrefs.getInt("PREF_KEY_CURRENT_USER_ID", -1))
        UXCam.setUserProperty("ORG_CODE", ctx.resources.getString(R.string.valmera_org_code))
        UXCam.setUserProperty("SIGNED_UP_COUNT" , sharedPrefs.getInt("PREF_KEY_SIGNED_UP_COUNT", -1))
        UXCam.setUserProperty("USER_TYPE", sharedPrefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1))
        UXCam.setUserProperty("PREMIUM_STATUS", sharedPrefs.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", -1))
        UXCam.setUserProperty("ORG_ID", ctx.resources.getString(R.string.valmera_org_id))
    }

    /**
     * A null attributeMap is passed straight through to UXCam.
     */
    fun logEvent(eventName : String, attributeMap : HashMap<String, Any>?) {
        UXCam.logEvent(eventName, attributeMap)
    }
}
