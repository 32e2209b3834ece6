package co.valmera.app.data.analytics

import android.content.Context
import co.valmera.puneet.R
import co.valmera.app.ui.common.utils.CommonUtils
import com.survicate.surveys.f

object AnalyticsHelper {

    /**
     * Builds a new map on each call from the "valmera_pref" prefs. Missing ints read as -1 and
     * missing date strings as "", so no value is ever null, as the non-null Any value type
     * requires.
     */
    fun getUserProperties(ctx: Context): HashMap<String, Any> {
        val sharedPrefs = ctx.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        return hashMapOf<String, Any>().apply {
            this["ORG ID"] = ctx.resources.getString(R.string.valmera_org_id)
            this["ORG CODE"] = ctx.resources.getString(R.string.valmera_org_code)
            this["USER TYPE"] = sharedPrefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1)
            this["PREMIUM STATUS"] = sharedPrefs.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", -1)
            this["ORG CREATED DATE"] = sharedPrefs.getString("PREF_KEY_ORG_CREATED_DATE", null) ?: ""
            this["USER CREATED DATE"] = sharedPrefs.getString("PREF_KEY_USER_CREATED_DATE", null) ?: ""
            this["APP USAGE START DATE"] = sharedPrefs.getString("PREF_KEY_APP_USAGE_START_DATE", null) ?: ""
            this["SIGNED UP COUNT"] = sharedPrefs.getInt("PREF_KEY_SIGNED_UP_COUNT", -1)


            if (CommonUtils.isUserTypeValid(sharedPrefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1))) {
                this["USER ID"] = sharedPrefs.getInt("PREF_KEY_CURRENT_USER_ID", -1)
            }

        }
    }

    fun sendSurveyEvent(eventName : String) {
        f.Az(eventName)
    }
}
