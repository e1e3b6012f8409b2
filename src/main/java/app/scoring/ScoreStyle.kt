package app.scoring

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** How much of a player card fits the width it gets, from nothing to the full card (see cardSizeFor). */
enum class CardSize { NO_CARD, SMALLEST, MEDIUM, LARGEST }

/**
 * Sizes of a player card's score: the big score (smaller from four digits on), the legs and sets
 * badges and the circle the score sits in.
 */
data class ScoreStyle(
    val longScoreFontSize: TextUnit = 44.sp,
    val scoreFontSize: TextUnit = 54.sp,
    val labelFontSize: TextUnit = 11.sp,
    val labelTextSize: TextUnit = 13.sp,
    val scoreBoxSize: Dp = 96.dp,
    val labelSize: Dp = 24.dp,
)
