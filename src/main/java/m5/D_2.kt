// Defines kotlinx-coroutines name: m5.D_2 = kotlinx.coroutines.CoroutineScope.
package m5

typealias D_2 = kotlinx.coroutines.CoroutineScope
