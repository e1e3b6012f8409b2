/*
 * Stateless ViewModel factory that ignores the creation extras and hands each requested class,
 * converted to its Java class, to createViewModel.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import common.createViewModel
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ) = createViewModel(modelClass.java)
}
