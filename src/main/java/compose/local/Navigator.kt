// Defines voyager-navigator name compose.local.Navigator = cafe.adriel.voyager.navigator.Navigator.
package compose.local

typealias Navigator = cafe.adriel.voyager.navigator.Navigator
