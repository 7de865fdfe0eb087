// Defines voyager-navigator names: E2.c_2 = cafe.adriel.voyager.navigator.Navigator, with its obfuscated members c..g as extensions.
package E2

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

typealias c_2 = Navigator

fun c_2.c(): Screen = lastItem
fun c_2.d(): Boolean = pop()
fun c_2.e() = popUntilRoot()
fun c_2.f(screen: Screen) = push(screen)
fun c_2.g(screen: Screen) = replaceAll(screen)
