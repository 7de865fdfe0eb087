// Defines the R8 holder y5.b_2: I(vm) is androidx.lifecycle's viewModelScope.
package y5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object b_2 {
    @JvmStatic
    fun I(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
