/*
 * Small shared types: an empty screen-state holder, a status/data/error result wrapper, deeplink
 * aliases and a view model that owns one state.
 */
package co.valmera.app.ui.base

import androidx.lifecycle.ViewModel

class ScreenState

enum class ResultStatus { LOADING, SUCCESS, ERROR }

data class StateResource(val status: ResultStatus, val data: Any? = null, val error: Throwable? = null)

enum class DeeplinkType(val alias: String) { SIGNUP("signup") }

class BottomSheetBaseActivityViewModel : ViewModel() {
    val screenState = ScreenState()
}
