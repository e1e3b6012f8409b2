package app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brasator.DartsApplication

/**
 * Makes view models the way Hilt's view-model factory does: a ViewModelComponent per view model,
 * holding its SavedStateHandle, whose provider for the class builds it.
 */
class ViewModelFactory(private val singleton: SingletonComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val providers = ViewModelComponent(singleton, extras.createSavedStateHandle()).viewModelProviders()
        val provider = providers[modelClass.name] ?: throw IllegalArgumentException("No provider for ${modelClass.name}")
        return provider.get() as T
    }
}

/** The view model of this type for the current back-stack entry (or activity), made by ViewModelFactory. */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): VM = viewModel(
    viewModelStoreOwner,
    factory = ViewModelFactory((LocalContext.current.applicationContext as DartsApplication).component)
)
