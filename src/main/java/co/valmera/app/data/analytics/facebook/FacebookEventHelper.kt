/*
 * Supplies a Facebook AppEventsLogger and stamps a caller's event Bundle with the current user ID,
 * user type and org ID, taken from the "valmera_pref" prefs and string resources.
 */
package co.valmera.app.data.analytics.facebook

import android.content.Context
import android.os.Bundle
import co.valmera.puneet.R
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FacebookEventHelper @Inject constructor() {

    fun createLogger(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    /**
     * Writes into the passed Bundle itself and returns that same object for chaining; missing
     * prefs read as -1, and keys of the same name already in the Bundle are overwritten.
     */
    fun addUserParams(context: Context, params: Bundle): Bundle {
        val sharedPrefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        with(params) {
            putInt("userId", sharedPrefs.getInt("PREF_KEY_CURRENT_USER_ID", -1))
            putInt("userType", sharedPrefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1))
            putString("orgId", context.resources.getString(R.string.valmera_org_id))
        }
        return params
    }

}
