/*
 * Carries out sign-up actions on a given activity: contact opens the dialer on a tel: URI, back
 * delegates to onBackPressed, and close finishes the activity.
 */
package co.valmera.app.ui.common.signup.bottomsheet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.valmera.app.ui.base.BottomSheetBaseActivityViewModel

class SignUpPresenter(private val activity: Activity, viewModel: BottomSheetBaseActivityViewModel) : SignUpFragment.SignUpListener {

    override fun onContactNumberClicked(contactNo: String, orgName: String?, orgId: Long) =
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contactNo")))

    override fun onBackClicked() = activity.onBackPressed()

    override fun onCloseClicked() = activity.finish()
}
