package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.lambdas.ActionLambda
import viewmodel.extras.ExtrasHolder
import kotlin.reflect.KClass

class ClassViewModelFactory(
    private val classRef: KClass<*>,
    private val scope: W5.a_2
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; classRef alone decides what scope.a builds, and the cast to T is
     * unchecked here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val params = ExtrasHolder(extras)
        // Creation extras are wrapped so the creation lambda can read them.
        val dynamicCreation = ActionLambda(params, 3)
        @Suppress("UNCHECKED_CAST")
        val instance = scope.a(classRef, dynamicCreation) as T
        return instance
    }
}
