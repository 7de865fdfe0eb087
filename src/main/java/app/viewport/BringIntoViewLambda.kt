/*
 * Kind 0 returns a value built from the node's r only while F0() reports attached, and null
 * otherwise. Other kinds call L0 on C when it exists and return Unit.
 */
package app.viewport

import x0.f0_2

class BringIntoViewLambda(@JvmField val node: f0_2, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val attached: f0_2? = if (node.F0().B) node else null
                if (attached != null) com.bumptech.glide.c_2.e(0L, B3.b_2.z(attached.r)) else null
            }
            else -> {
                val wrapped = node.C
                if (wrapped != null) {
                    wrapped.L0()
                }
                Unit
            }
        }
    }
}
