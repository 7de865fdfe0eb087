// Defines the app's R8 lambda group ClickCallback(fn, id): a () -> Unit that runs fn (ids 3, 4, 9, 10, 14, 15 are the dialog buttons).
package app.speedtest.ui

class ClickCallback(private val fn: () -> Unit, private val id: Int) : () -> Unit {
    override fun invoke() = fn()
}
