/*
 * Base ViewModel whose coroutines live in viewModelScope and end when it is cleared;
 * launchOnlyResult unwraps the server's BaseResult envelope for callers.
 */
package com.miririo.mod_base.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miririo.mod_base.http.BaseResult
import com.miririo.mod_base.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {
    val TAG: String = javaClass.simpleName

    /**
     * Runs [block] off the main thread and hands the unwrapped data to [success] on the main thread.
     * A failed call or a result whose code is not [BaseResult.SUCCESS] goes to [error], with the
     * server's message shown as a toast when [isShowToast].
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        isShowDialog: Boolean = false,
        isShowToast: Boolean = true,
        showLoading: Boolean = true
    ) {
        viewModelScope.launch {
            // An exception thrown by block and a non-SUCCESS code both end up as one failure; e.g.
            // code 500 with msg "busy" becomes Exception("busy").
            val result = runCatching { withContext(Dispatchers.IO) { block() } }
                .mapCatching { if (it.code == BaseResult.SUCCESS) it.data else throw Exception(it.msg) }
            // Runs back on viewModelScope's main dispatcher, so the callbacks may touch views.
            result.onSuccess { success(it) }.onFailure {
                if (isShowToast) ToastUtil.showToast(it.message ?: "")
                error(it)
            }
        }
    }

    /**
     * Short form that uses the toast and the other defaults of launchOnlyResult.
     */
    fun <T> request(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {}
    ) = launchOnlyResult(block, success, error)
}
