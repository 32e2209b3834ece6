/*
 * Base activity that gives subclasses a lazily attached progress spinner, short toasts with a
 * generic fallback for null errors, and an application-scoped view-model factory.
 */
package co.valmera.app.ui.base

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import co.valmera.puneet.R

abstract class BaseActivity : FragmentActivity() {

    /**
     * A getter, so every access builds a new factory.
     */
    val vmFactory get() = ViewModelProvider.AndroidViewModelFactory(application)

    /**
     * The first showLoading or hideLoading call creates the spinner and adds it over the content.
     */
    private val loading by lazy { ProgressBar(this).also { addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) } }

    abstract fun getScreenState(): ScreenState

    fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun onError(message: String?) = showMessage(message ?: getString(R.string.error_generic))
}
