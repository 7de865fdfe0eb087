package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import org.koin.viewmodel.factory.AndroidParametersHolder
import kotlin.reflect.KClass

class ClassViewModelFactory(
    private val classRef: KClass<*>,
    private val scope: Scope
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; classRef alone decides what scope.get builds, and the cast to T is
     * unchecked here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val params = AndroidParametersHolder(null, extras)
        // Creation extras are wrapped so the creation lambda can read them.
        val dynamicCreation = { params }
        @Suppress("UNCHECKED_CAST")
        val instance = scope.get<Any>(classRef, null, dynamicCreation) as T
        return instance
    }
}
