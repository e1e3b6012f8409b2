package base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of every view model: its coroutines run in viewModelScope and end when it is cleared.
 */
open class BaseViewModel : ViewModel() {

    /** Runs a block in viewModelScope. */
    fun execute(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Starts a task (a suspend block taking the scope) in viewModelScope. */
    fun launchTask(task: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = task)

    /** Starts a coroutine body in viewModelScope. */
    fun launch(coroutine: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = coroutine)

    /** Runs a block in viewModelScope; a failure is logged instead of ending the scope. */
    fun launchCatching(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        runCatching { block() }.onFailure {
            if (it is CancellationException) throw it
            Log.e(javaClass.simpleName, "task failed", it)
        }
    }

    /** Called when the view model is cleared, after its coroutines are cancelled. */
    open fun onClear() {}

    override fun onCleared() {
        onClear()
    }
}
