/*
 * Wraps a ScoreLabel call in a composable lambda, so the arguments are captured now and the label
 * is drawn when the lambda is composed.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.common.ScoreLabel
import app.darts.model.BoardState

fun ItemCardWrapper(
    title: String,
    primaryText: BoardState?,
    secondaryText: BoardState?,
    maxLines: Int,
    badgeCount: Int?,
    updatedAt: Long
): @Composable () -> Unit = {
    ScoreLabel(title, primaryText, secondaryText, maxLines, badgeCount, updatedAt)
}
