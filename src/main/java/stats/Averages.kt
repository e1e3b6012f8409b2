package stats

/**
 * Three-dart average: [total] points over [darts] darts, scaled to three darts. No darts give 0.0.
 */
fun computeAverage(total: Int, darts: Int): Double =
    if (darts == 0) 0.0 else total.toDouble() / darts * 3
