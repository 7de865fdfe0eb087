// Defines the R8 name B2.a_2: androidx.lifecycle.ViewModel, whose onCleared() the code overrides as a().
package B2

import androidx.lifecycle.ViewModel

abstract class a_2 : ViewModel() {
    open fun a() {}

    override fun onCleared() = a()
}
