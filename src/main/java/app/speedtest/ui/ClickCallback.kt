package app.speedtest.ui

/** A dialog button's click: runs [fn]; [id] tells the buttons apart (3, 4, 9, 10, 14, 15). */
class ClickCallback(private val fn: () -> Unit, private val id: Int) : () -> Unit {
    override fun invoke() = fn()
}
