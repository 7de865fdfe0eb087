// Defines the R8 name M.u0 as ServiceBindCollector's kind 2 uses it: a Compose MutableState holding
// a Boolean (its exact runtime class is not identified).
package M

typealias u0 = androidx.compose.runtime.MutableState<Boolean>
