/*
 * Sign-up screen whose buttons forward to the host activity as a SignUpListener; the contact
 * button supplies the organization's number, name and id from string resources.
 */
package co.valmera.app.ui.common.signup.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.puneet.R
import kotlinx.android.synthetic.main.fragment_sign_up.*

class SignUpFragment : Fragment(R.layout.fragment_sign_up) {

    interface SignUpListener {
        fun onContactNumberClicked(contactNo: String, orgName: String?, orgId: Long)
        fun onBackClicked()
        fun onCloseClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must implement SignUpListener, or this cast throws as soon as the view exists.
        val listener = activity as SignUpListener
        contactButton.setOnClickListener {
            // The id string is parsed with toLong, so a non-numeric resource throws on click.
            listener.onContactNumberClicked(getString(R.string.valmera_org_contact_number), getString(R.string.valmera_org_name), getString(R.string.valmera_org_id).toLong())
        }
        backButton.setOnClickListener { listener.onBackClicked() }
        closeButton.setOnClickListener { listener.onCloseClicked() }
    }

    companion object {
        fun newInstance(deeplink: DeeplinkModel) = SignUpFragment().apply {
            arguments = Bundle().apply { putParcelable("DEEPLINK_MODEL", deeplink) }
        }
    }
}
