/*
 * Copies another c_2's entries into its map and reads values by key.
 */
package J1

public class d_2(initialExtras: c_2) : c_2() {

    public constructor(i: Int) : this(a_2.b)

    init {
        a.putAll(initialExtras.a)
    }

    override fun a(key: b_2): Any? = a[key]
}
