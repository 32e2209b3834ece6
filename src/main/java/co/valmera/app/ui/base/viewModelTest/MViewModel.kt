/*
 * Loads user analytics properties on a worker thread and reports loading, then success or error,
 * through one LiveData.
 */
package co.valmera.app.ui.base.viewModelTest

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.analytics.AnalyticsHelper
import co.valmera.app.ui.base.ResultStatus
import co.valmera.app.ui.base.ScreenState
import co.valmera.app.ui.base.StateResource
import kotlin.concurrent.thread

class MViewModel(app: Application) : AndroidViewModel(app) {

    val screenState = ScreenState()
    val stateResource = MutableLiveData<StateResource>()

    fun refresh() {
        // Setting value directly requires the main thread; the worker's result uses postValue
        // instead, so observers see LOADING first.
        stateResource.value = StateResource(ResultStatus.LOADING)
        thread {
            stateResource.postValue(try {
                // Success data is the properties as a list of key-value pairs.
                StateResource(ResultStatus.SUCCESS, AnalyticsHelper.getUserProperties(getApplication()).toList())
            } catch (e: Exception) {
                StateResource(ResultStatus.ERROR, error = e)
            })
        }
    }
}
