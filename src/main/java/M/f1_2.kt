// Defines compose-runtime name M.f1_2 = State.
package M

typealias f1_2<T> = androidx.compose.runtime.State<T>
