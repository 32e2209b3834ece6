/*
 * Any user type other than -1 counts as valid.
 */
package co.valmera.app.ui.common.utils

object CommonUtils {

    fun isUserTypeValid(userType: Int) = userType != -1
}
