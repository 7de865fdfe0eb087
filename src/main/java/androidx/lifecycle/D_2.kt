// Defines the R8 name androidx.lifecycle.D_2: MutableLiveData, h being postValue and d getValue.
package androidx.lifecycle

class D_2<T>(initial: T?) : MutableLiveData<T>(initial) {
    fun h(newValue: T) = postValue(newValue)

    fun d(): T? = value
}
