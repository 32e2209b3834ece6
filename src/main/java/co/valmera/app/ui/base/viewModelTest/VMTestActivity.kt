/*
 * Asks MViewModel to refresh its data on create and renders each StateResource it emits: a loading
 * indicator while LOADING, then a message with the item count plus a debug log on SUCCESS, or the
 * error's message on ERROR.
 */
package co.valmera.app.ui.base.viewModelTest

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResultStatus
import co.valmera.app.ui.base.ScreenState
import co.valmera.app.ui.base.StateResource
import co.valmera.puneet.R
import timber.log.Timber

class VMTestActivity : BaseActivity(){

    private lateinit var viewModel: MViewModel

    override fun getScreenState(): ScreenState = viewModel.screenState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v_m_test)

        viewModel = ViewModelProvider(this, vmFactory).get(MViewModel::class.java)
        // refresh runs before the observer is attached. An observed LiveData still
        // hands the latest state to the observer once it becomes active.
        viewModel.refresh()
        viewModel.stateResource.observe(this, Observer{
            onStateChanged(it)
        })
    }

    private fun onStateChanged(stateResource: StateResource) {
        when(stateResource.status){
            ResultStatus.LOADING -> { showLoading() }
            ResultStatus.SUCCESS -> {
                hideLoading()
                // The cast allows null data; a null list then shows "Data Received: #null" in
                // place of a count.
                val list = stateResource.data as List<*>?
                showMessage("Data Received: #${list?.size}")
                Timber.d("Call Success:\n${stateResource.data}")
            }
            ResultStatus.ERROR -> {
                hideLoading()
                // A null error hands onError a null message.
                onError(stateResource.error?.localizedMessage)
            }
        }
    }
}
