/*
 * Parcelable deeplink payload; all three fields are optional and default to null.
 */
package co.valmera.app.data.model.common.deeplink

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeeplinkModel(val screen: String? = null, val paramOne: String? = null, val paramSource: String? = null) : Parcelable
