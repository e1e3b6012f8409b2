/*
 * Builds the streak screens' pieces as stateless composables. Callers pass plain day counts and
 * dismiss callbacks, and the text shown is chosen by branching on dayCount and total. The compact
 * count banner is the only piece with state: a remembered counter that a one-shot effect bumps so
 * its number animates. The three sheet variants wrap fixed content in AnimatedDialog with
 * different widths and dismiss settings. Most row widgets share dialogWidth so they line up when
 * stacked in one column.
 */
package app.ui2

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brasator.R
import theme.ColorTokens
import app.components.ui.AnimatedDialog

/**
 * Shared row width for the info rows below; showAnimatedDialog adds 32dp to it, giving a 372dp
 * dialog so 340dp rows fit with room to spare.
 */
val dialogWidth: Dp = 340.dp

/**
 * Tapping anywhere on the banner, including its 8dp outer margin, calls onDismissRequest. Modifier
 * order sets the sizes: the 8dp padding wraps the 286dp width, so the banner takes 302dp overall.
 * The rounded fill covers the inner 286dp, and the content gets 254dp after the 16dp inset.
 */
@Composable
fun showStreakCountDialog(
    dayCount: Int,
    onDismissRequest: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onDismissRequest() }
            .padding(8.dp)
            .width(286.dp)
            .background(MaterialTheme.colorScheme.onBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Used only for the icon's spoken description, formatted with dayCount as a string; the
        // visible text is the comeback body.
        val message = R.string.streak_starts_today

        Icon(
            painter = painterResource(R.drawable.ic_bit),
            contentDescription = stringResource(message, dayCount.toString()),
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.size(8.dp))
        // Drawn in the background color on an onBackground fill, so the banner inverts the theme's
        // usual text and surface pairing.
        Text(
            text = stringResource(R.string.streak_comeback_body),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.displaySmall
        )

        Spacer(modifier = Modifier.size(16.dp))
        // remember has no key, so dayCount - 1 is read only on first composition; a later dayCount
        // change does not reset the counter. For dayCount 5 the counter starts at 4, and for
        // dayCount 0 it starts at -1.
        val countValue = remember { mutableIntStateOf(dayCount - 1) }
        // On first composition this returns the starting target without animating; only the later
        // increment animates, e.g. 4 to 5 over 1000 ms with fast-out-slow-in easing.
        val animatedCount by animateIntAsState(
            targetValue = countValue.intValue,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            label = "animateDailyStreakNumber"
        )
        Text(
            text = animatedCount.toString(),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.displaySmall
        )
        // The Unit key runs this once per entry into composition; leaving and re-entering
        // recreates the remembered counter too, so the count-up replays.
        LaunchedEffect(Unit) {
            // Start one below the current day and count up once, so the number animates
            countValue.intValue += 1
        }
    }
}

/**
 * A 400dp dialog showing the pluralized day count; dayCount is passed both to pick the plural form
 * and as the format argument. dismissOnClickOutside is not passed, so AnimatedDialog's own default
 * applies.
 */
@Composable
fun showStreakSheet(
    dayCount: Int,
    total: Int,
    onDismissRequest: () -> Unit
) {
    AnimatedDialog(
        modifier = Modifier.width(400.dp),
        onDismissRequest = onDismissRequest
    ) {
        Column {
            Text(text = pluralStringResource(R.plurals.streak_count_days, dayCount, dayCount))
        }
    }
}

/**
 * A 450dp dialog with fixed tracked-body text that closes on outside taps. Its parameter order
 * puts onDismissRequest first, unlike showStreakSheet, so positional callers must match this
 * order.
 */
@Composable
fun showConfirmSheet(
    onDismissRequest: () -> Unit,
    dayCount: Int,
    total: Int
) {
    AnimatedDialog(
        modifier = Modifier.width(450.dp),
        onDismissRequest = onDismissRequest,
        dismissOnClickOutside = true
    ) {
        Column {
            Text(text = stringResource(R.string.streak_tracked_body))
        }
    }
}

/**
 * Same fixed text and outside-tap dismissal as showConfirmSheet, but sized from dialogWidth: 340 +
 * 32 = 372dp.
 */
@Composable
fun showAnimatedDialog(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    isVisible: Boolean,
    dayCount: Int,
    total: Int,
    index: Int
) {
    AnimatedDialog(
        modifier = Modifier.width(dialogWidth + 32.dp),
        onDismissRequest = onDismissRequest,
        dismissOnClickOutside = true
    ) {
        Column {
            Text(text = stringResource(R.string.streak_tracked_body))
        }
    }
}

/**
 * The Box stacks the count text over the 220x100dp shield image; both start at the Box's default
 * top-start corner. The -2.4dp offset lifts the text slightly. The caller's modifier positions the
 * whole header.
 */
@Composable
fun showDayCountHeader(
    modifier: Modifier = Modifier,
    dayCount: Int
) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.ic_streak_shield),
            contentDescription = stringResource(R.string.streak_tracked_body),
            modifier = Modifier.height(100.dp).width(220.dp)
        )
        Text(
            text = pluralStringResource(R.plurals.streak_count_days, dayCount, dayCount),
            modifier = Modifier.offset(y = (-2.4).dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.displayMedium
        )
    }
}

/**
 * The when branches are tried in order and the first match wins. (0, 0) shows the race text. Any
 * equal pair, such as total 3 and dayCount 3, shows the expiry text; this check comes before the
 * single-day case, so (1, 1) also shows expiry. dayCount 1 with a different total shows the
 * single-day text. Above 1 the countdown text gets dayCount. Other pairs, such as dayCount 0 with
 * total 2, match no branch and show only the icon and spacer.
 */
@Composable
fun showRemainingAttempts(total: Int, dayCount: Int) {
    Row(
        modifier = Modifier.width(dialogWidth),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_bit),
            contentDescription = stringResource(R.string.streak_tracked_body),
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.size(8.dp))
        when {
            dayCount == 0 && total == 0 -> {
                Text(
                    text = stringResource(R.string.streak_reward_race),
                    style = MaterialTheme.typography.labelLarge
                )
            }

            total == dayCount -> {
                Text(
                    text = stringResource(R.string.streak_reward_expires),
                    style = MaterialTheme.typography.labelLarge
                )
            }

            dayCount == 1 -> {
                Text(
                    text = stringResource(R.string.streak_reward_single_day, dayCount),
                    style = MaterialTheme.typography.labelLarge
                )
            }

            dayCount > 1 -> {
                Text(
                    text = stringResource(R.string.streak_reward_expires_in, dayCount),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * The flame icon is pinned to the bottom-start of the 256dp box and raised 22dp, so it overlaps
 * the count text; both use the streak accent color.
 */
@Composable
fun showStreakLabel(dayCount: Int) {
    Box(modifier = Modifier.width(256.dp)) {
        Text(
            text = pluralStringResource(R.plurals.streak_count_days, dayCount, dayCount),
            color = ColorTokens.streakAccent,
            style = MaterialTheme.typography.displayMedium
        )
        Icon(
            painter = painterResource(R.drawable.ic_streak_flame),
            contentDescription = pluralStringResource(R.plurals.streak_count_days, dayCount, dayCount),
            modifier = Modifier.align(Alignment.BottomStart).offset(y = (-22).dp),
            tint = ColorTokens.streakAccent
        )
    }
}

/**
 * The fill is applied before the padding, so the 8dp inset lies inside the half-transparent
 * rounded card. The trailing 12dp spacer also stays inside the fill.
 */
@Composable
fun showRewardProgress(expanded: Boolean, dayCount: Int, total: Int) {
    Row(
        modifier = Modifier
            .background(ColorTokens.cardSurface.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_next_reward),
            contentDescription = stringResource(R.string.streak_next_reward),
            modifier = Modifier.size(32.dp),
            tint = ColorTokens.rewardTint
        )
        Spacer(modifier = Modifier.size(4.dp))
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.streak_next_reward),
                modifier = Modifier.align(Alignment.Start),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelLarge
            )

            Spacer(modifier = Modifier.size(4.dp))
            // expanded outranks the counts. With expanded false, dayCount 2 and total 0, the
            // rewards line is formatted with 2. Any nonzero total, or dayCount 0, falls through to
            // the start-playing text.
            if (expanded) {
                Text(
                    text = stringResource(R.string.streak_keep_trying),
                    modifier = Modifier.widthIn(max = 300.dp),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.bodySmall
                )
            } else if (dayCount > 0 && total == 0) {
                Text(
                    text = stringResource(R.string.streak_total_rewards, dayCount),
                    modifier = Modifier.widthIn(max = 300.dp),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                Text(
                    text = stringResource(R.string.streak_start_playing),
                    modifier = Modifier.widthIn(max = 300.dp),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
    }
}

/**
 * The caller's modifier is applied before the fixed dialogWidth, so it can add padding or
 * alignment around the row. The two text lines are chosen independently of each other.
 */
@Composable
fun showRankSection(modifier: Modifier = Modifier, dayCount: Int) {
    Row(
        modifier = modifier.width(dialogWidth),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_rank),
            contentDescription = stringResource(R.string.streak_rank),
            modifier = Modifier.size(24.dp),
            tint = ColorTokens.rankTint
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(contentAlignment = Alignment.Center) {
            Column {
                // A zero count shows the progress text in the errorContainer color; any other
                // value, including negatives, uses the captured wording.
                if (dayCount == 0) {
                    Text(
                        text = stringResource(R.string.streak_progress, dayCount),
                        color = MaterialTheme.colorScheme.errorContainer,
                        style = MaterialTheme.typography.labelLarge
                    )
                } else {
                    Text(
                        text = stringResource(R.string.streak_progress_captured, dayCount),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // The rank label appears only at exactly 3 days; every other count, above or
                // below, shows the more-days hint.
                if (dayCount == 3) {
                    Text(
                        text = stringResource(R.string.streak_rank),
                        color = ColorTokens.streakAccent,
                        style = MaterialTheme.typography.labelSmall
                    )
                } else {
                    Text(
                        text = stringResource(R.string.streak_more_days_for_next_rank),
                        color = ColorTokens.streakAccent,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Fixed info-subtitle row in the rank icon style; the same string serves as the icon description
 * and the visible text.
 */
@Composable
fun showEmptyMessage() {
    Row(
        modifier = Modifier.width(dialogWidth),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_rank),
            contentDescription = stringResource(R.string.streak_info_subtitle),
            modifier = Modifier.size(24.dp),
            tint = ColorTokens.rankTint
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.streak_info_subtitle),
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * The plural form and the number both come from total. The outer Box adds no modifier and only
 * wraps the row.
 */
@Composable
fun showGoalBanner(total: Int) {
    Box {
        Row(
            modifier = Modifier.width(dialogWidth),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_bit),
                contentDescription = stringResource(R.string.streak_tracked_body),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = pluralStringResource(R.plurals.streak_days_active, total, total),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/**
 * Fixed protected-streak notice with the target icon tinted in the shield color, at the shared row
 * width.
 */
@Composable
fun showNoticeCard() {
    Row(
        modifier = Modifier.width(dialogWidth),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_target),
            contentDescription = stringResource(R.string.streak_tracked_body),
            modifier = Modifier.size(24.dp),
            tint = ColorTokens.shieldTint
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.title_streak_protected),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
