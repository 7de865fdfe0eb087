package androidx.lifecycle

// Names R8 gave to lifecycle types and members in the decompiled code.

/** LifecycleOwner. */
typealias u_2 = LifecycleOwner

/** Lifecycle. */
typealias p = Lifecycle

/** Lifecycle.removeObserver. */
fun Lifecycle.b(observer: LifecycleObserver) = removeObserver(observer)

/** DefaultLifecycleObserver whose only callback in use, b, is onResume. */
interface e_2 : DefaultLifecycleObserver {
    fun b(owner: u_2)

    override fun onResume(owner: LifecycleOwner) = b(owner)
}
