/*
 * Shows a bottom-sheet screen whose content comes from the DeeplinkModel in the launching intent:
 * a sign-up fragment or a browser bottom sheet, or else the activity closes at once. onCreate must
 * set the lateinit viewModel before getScreenState or signUpPresenter is used, since both read it.
 * The sign-up fragment's contact and close callbacks go to the presenter, while its back callback
 * and taps on the empty area outside the sheet go through onBackPressed.
 */
package co.valmera.app.ui.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.data.analytics.EventLogger
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.BrowserBottomSheetFragment
import co.valmera.app.ui.common.signup.bottomsheet.SignUpFragment
import co.valmera.app.ui.common.signup.bottomsheet.SignUpPresenter
import co.valmera.app.utils.report
import co.valmera.puneet.R
import kotlinx.android.synthetic.main.activity_sign_up_bottom_sheet.*
import timber.log.Timber
import java.util.Locale

class BottomSheetBaseActivity : BaseActivity(), BrowserBottomSheetFragment.BottomSheetListener, SignUpFragment.SignUpListener {

    private lateinit var viewModel: BottomSheetBaseActivityViewModel
    /**
     * Lazy, so the presenter is built on first use, after onCreate has set viewModel; building it
     * when the activity is constructed would read the lateinit before it is set.
     */
    private val signUpPresenter by lazy { SignUpPresenter(this, viewModel) }

    override fun getScreenState(): ScreenState = viewModel.screenState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_bottom_sheet)

        viewModel = ViewModelProvider(this, vmFactory).get(BottomSheetBaseActivityViewModel::class.java)

        // Lock the screen orientation if api version is not 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        handleDeeplink()

        emptyView.setOnClickListener {
            onEmptyViewClick(it)
        }
    }

    private fun handleDeeplink() {
        val deeplink = intent?.extras?.getParcelable<DeeplinkModel>("DEEPLINK_MODEL")

        when {
            // paramOne is lower-cased before the compare, so "SignUp" and "SIGNUP" both match the
            // alias; a null deeplink or paramOne falls through to the next case.
            deeplink?.paramOne?.toLowerCase(Locale.getDefault()) == DeeplinkType.SIGNUP.alias -> {
                val fragment = SignUpFragment.newInstance(deeplink)
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                        .add(R.id.container, fragment, DeeplinkType.SIGNUP.alias)
                        .commit()

                trackEvent("Sign up Click", deeplink.paramSource)
            }

            deeplink?.screen == "UTIL_BROWSER" -> {
                BrowserBottomSheetFragment.newInstance(deeplink)
                        .show(supportFragmentManager, BrowserBottomSheetFragment::class.java.name)
            }

            else -> {
                // Any other deeplink, or none at all, is logged and the activity finishes rather
                // than staying open with no sheet.
                Timber.e("Unrecognised DeeplinkModel received for BottomSheet: $deeplink")
                finish()
            }
        }
    }

    private fun onEmptyViewClick(view: View?) {
        onBackPressed()
    }

    override fun onContactNumberClicked(contactNo: String, orgName: String?, orgId: Long) = signUpPresenter.onContactNumberClicked(contactNo, orgName, orgId)

    override fun onBackClicked() = onBackPressed()

    override fun onCloseClicked() = signUpPresenter.onCloseClicked()

    private fun trackEvent(event: String, params: String?) {
        try {
            // Attributes always hold ACTION and gain "source" only when params is non-null;
            // exceptions are reported, not rethrown, so a failed log does not stop the sheet from
            // showing.
            EventLogger.log(hashMapOf<String, Any>("ACTION" to event).also { attrs -> params?.let { attrs["source"] = it } }, this@BottomSheetBaseActivity)
        } catch (e: Exception) {
            e.report()
        }
    }

}
