package stars

/** One star of GlowingStarsView: its centre, its size in px and its phase (ms) in the glow cycle. */
data class StarParticle(
    val x: Float,
    val y: Float,
    val size: Int,
    val phase: Int
)
