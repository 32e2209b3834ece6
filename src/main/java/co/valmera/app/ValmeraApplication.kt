/*
 * Runs before any activity: plants a Timber debug tree, initializes the Facebook SDK, then starts
 * UXCam recording and sets its user properties.
 */
package co.valmera.app

import android.app.Application
import co.valmera.app.data.analytics.uxcam.UxcamTracker
import com.facebook.FacebookSdk
import timber.log.Timber

class ValmeraApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        FacebookSdk.sdkInitialize(this)
        UxcamTracker().run {
            startRecording()
            setUserProperties(this@ValmeraApplication)
        }
    }
}
