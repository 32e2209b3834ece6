/*
 * Sends one event to UXCam, Facebook and the survey hook, and takes the event name from the map's
 * ACTION entry.
 */
package co.valmera.app.data.analytics

import android.content.Context
import android.os.Bundle
import co.valmera.app.data.analytics.facebook.FacebookEventHelper
import co.valmera.app.data.analytics.uxcam.UxcamTracker

object EventLogger {

    fun log(attrs: HashMap<String, Any>, ctx: Context) {
        val name = attrs["ACTION"].toString()
        // This mutates the caller's map, and user properties overwrite any attribute with the same
        // key.
        attrs.putAll(AnalyticsHelper.getUserProperties(ctx))
        UxcamTracker().logEvent(name, attrs)
        FacebookEventHelper().run { createLogger(ctx).logEvent(name, addUserParams(ctx, Bundle())) }
        AnalyticsHelper.sendSurveyEvent(name)
    }
}
