/*
 * Reports an exception by logging it at error level through Timber.
 */
package co.valmera.app.utils

import timber.log.Timber

fun Exception.report() = Timber.e(this)
