/*
 * Dialog whose WebView loads the deeplink's paramOne as a URL and notifies the host activity when
 * it closes.
 */
package co.valmera.app.ui.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class BrowserBottomSheetFragment : DialogFragment() {

    interface BottomSheetListener {
        fun onCloseClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = WebView(requireContext()).apply {
        // Missing arguments or a missing paramOne load an empty URL rather than throwing.
        loadUrl(arguments?.getParcelable<DeeplinkModel>("DEEPLINK_MODEL")?.paramOne.orEmpty())
    }

    /**
     * Hosts that don't implement BottomSheetListener get no close callback because of the safe
     * cast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? BottomSheetListener)?.onCloseClicked()
    }

    companion object {
        /**
         * Create the fragment through this factory, because onCreateView reads the deeplink only
         * from these arguments.
         */
        fun newInstance(deeplink: DeeplinkModel) = BrowserBottomSheetFragment().apply {
            arguments = Bundle().apply { putParcelable("DEEPLINK_MODEL", deeplink) }
        }
    }
}
