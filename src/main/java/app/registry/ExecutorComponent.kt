/*
 * Each shared instance carries a kind, and t uses that kind to pick one of four qualifier classes.
 * It then asks the container for the Executor keyed by that qualifier and returns the result of
 * passing it to H_2.d.
 */
package app.registry

import I3.e_2
import I3.s_2
import I3.u_2
import java.util.concurrent.Executor
import m5.H_2

// Resolves the Executor registered under the qualifier selected by kind and wraps it with H_2.d.
class ExecutorComponent(@JvmField val kind: Int) : e_2 {
    /**
     * The four presets cover kinds 0 to 3, so each branch of t has exactly one preset that reaches
     * it.
     */
    companion object {
        @JvmField
        val backgroundExecutor = ExecutorComponent(0)
        @JvmField
        val blockingExecutor = ExecutorComponent(1)
        @JvmField
        val lightweightExecutor = ExecutorComponent(2)
        @JvmField
        val uiExecutor = ExecutorComponent(3)
    }
    /**
     * Only kinds 0, 1 and 2 are matched explicitly. Kind 3 and any out-of-range kind both fall to
     * the else branch and resolve the H3.d_2 qualifier.
     */
    override fun t(container: u_2): Any {
        return when (kind) {
            0 -> {
                val d = H_2.d(container.e(s_2(H3.a_2::class.java, Executor::class.java)) as Executor)
                d
            }
            1 -> {
                val d = H_2.d(container.e(s_2(H3.c_2::class.java, Executor::class.java)) as Executor)
                d
            }
            2 -> {
                val d = H_2.d(container.e(s_2(H3.b_2::class.java, Executor::class.java)) as Executor)
                d
            }
            else -> {
                val d = H_2.d(container.e(s_2(H3.d_2::class.java, Executor::class.java)) as Executor)
                d
            }
        }
    }
}
