/*
 * Robolectric tests that launch BottomSheetBaseActivity with deeplink extras, seed shared
 * preferences, and check results through shadows and the recording UXCam and survey objects.
 */
package co.valmera.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import co.valmera.app.data.analytics.AnalyticsHelper
import co.valmera.app.data.analytics.facebook.FacebookEventHelper
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BottomSheetBaseActivity
import co.valmera.app.ui.base.viewModelTest.VMTestActivity
import co.valmera.app.ui.common.signup.bottomsheet.SignUpFragment
import co.valmera.puneet.R
import com.survicate.surveys.f
import com.uxcam.UXCam
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()
    // Tests write particular types or values here to steer what the analytics helpers read.
    private val prefs = app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
    private val signUp = DeeplinkModel(paramOne = "SignUp")

    // setup drives the activity through create, start and resume, so its deeplink handling has
    // already run.
    private fun start(deeplink: DeeplinkModel) =
            Robolectric.buildActivity(BottomSheetBaseActivity::class.java, Intent().putExtra("DEEPLINK_MODEL", deeplink)).setup().get()

    // Returns the activity so clicks and checks can be chained; a missing view id fails on the
    // non-null assertion.
    private fun BottomSheetBaseActivity.click(id: Int) = apply { findViewById<View>(id)!!.performClick() }

    private fun vmTestMessage(): String? {
        // Pausing and resuming lets the single-toast test catch a second delivery of the result.
        Robolectric.buildActivity(VMTestActivity::class.java).setup().pause().resume()
        // The result arrives asynchronously, so the loop idles the main looper and sleeps 10 ms,
        // up to 200 times (about 2 s), until some toast exists.
        repeat(200) { if (ShadowToast.getTextOfLatestToast() == null) ShadowLooper.idleMainLooper().also { Thread.sleep(10) } }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun signUpDeeplinkShowsSheetAndLogsClickWithOrWithoutSource() {
        val activity = start(signUp.copy(paramSource = "home"))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SignUpFragment)
        // UXCam.events keeps every event, so the last entry is the one this launch just logged.
        assertEquals(listOf("home", "VALMERA"), UXCam.events.last().second!!.let { listOf(it["source"], it["ORG CODE"]) })
        assertEquals("Sign up Click", f.events.last())

        start(signUp)
        assertEquals("Sign up Click", UXCam.events.last().first)
        assertFalse("source" in UXCam.events.last().second!!)
    }

    @Test
    fun signUpControlsDialAndClose() {
        val activity = start(signUp).click(R.id.contactButton)
        val dial = shadowOf(activity).nextStartedActivity
        // The dialed number matches the contact number string resource.
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+910000000000"), listOf(dial.action, dial.dataString))
        assertTrue(activity.click(R.id.closeButton).isFinishing)
    }

    @Test
    fun backControlAndEmptyAreaGoBack() {
        assertTrue(start(signUp).click(R.id.backButton).isFinishing)
        assertTrue(start(signUp).click(R.id.emptyView).isFinishing)
    }

    @Test
    fun browserDeeplinkLoadsUrlAndClosingReachesActivity() {
        val activity = start(DeeplinkModel("UTIL_BROWSER", "https://example.com/"))
        val sheet = activity.supportFragmentManager.fragments.single() as DialogFragment
        assertEquals("https://example.com/", shadowOf(sheet.view as WebView).lastLoadedUrl)
        sheet.dismiss()
        // Dismissal callbacks run on a later looper turn, so the looper is idled before checking
        // that the host finished.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownOrMissingDeeplinkFinishes() {
        assertTrue(start(DeeplinkModel("OTHER", "login")).isFinishing)
        assertTrue(Robolectric.buildActivity(BottomSheetBaseActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun failedClickLoggingIsReported() {
        // A string stored where other tests store an int makes the click logging throw
        // ClassCastException; the sheet must still open and the exception must reach the log.
        prefs.edit().putString("PREF_KEY_CURRENT_USER_TYPE", "x").commit()
        assertFalse(start(signUp).isFinishing)
        assertTrue(ShadowLog.getLogs().any { "ClassCastException" in it.msg })
    }

    @Test
    fun vmTestShowsReceivedDataOnce() {
        assertEquals("Data Received: #8", vmTestMessage())
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun vmTestShowsLoadError() {
        // A string count makes loading fail, and the cast error text reaches the toast.
        prefs.edit().putString("PREF_KEY_SIGNED_UP_COUNT", "x").commit()
        assertTrue(vmTestMessage()!!.contains("cannot be cast"))
    }

    @Test
    fun userPropertiesCarryUserIdOnlyWithValidUserType() {
        // With nothing stored, USER ID is absent; storing type 2 makes it appear with the stored
        // id 7.
        assertEquals(listOf("1", null, ""), AnalyticsHelper.getUserProperties(app).let { listOf(it["ORG ID"], it["USER ID"], it["ORG CREATED DATE"]) })
        prefs.edit().putInt("PREF_KEY_CURRENT_USER_TYPE", 2).putInt("PREF_KEY_CURRENT_USER_ID", 7).commit()
        assertEquals(7, AnalyticsHelper.getUserProperties(app)["USER ID"])
    }

    @Test
    fun facebookHelperGivesLoggerAndFillsUserParams() {
        prefs.edit().putInt("PREF_KEY_CURRENT_USER_ID", 7).commit()
        val params = FacebookEventHelper().run { createLogger(app).logEvent("Tap"); addUserParams(app, Bundle().apply { putInt("userType", 3) }) }
        // The helper replaces the bundle's userType 3 with -1, since this test stores no user
        // type.
        assertEquals(listOf(7, -1, "1"), listOf(params["userId"], params["userType"], params["orgId"]))
    }

    @Test
    fun appStartRecordsUxcamUser() =
            assertEquals(listOf("YOUR_UXCAM_APP_KEY", "-1", "VALMERA"), listOf(UXCam.key, UXCam.identity, UXCam.properties["ORG_CODE"]))
}
