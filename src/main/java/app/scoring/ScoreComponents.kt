/*
 * Builds one player's scoring card for a darts match out of composable pieces: a header with
 * avatar and name, a round animated remaining-score badge with optional legs and sets badges, a
 * column of stats, and a list of turns. showWeightedPlayerColumn is the entry point. It measures
 * its own width, maps it through cardSizeFor to a CardSize, and passes that tier to both
 * showCardHeader and showUserCard so the header and body always use the same layout. showUserCard
 * sends the score and the legs/sets strings to showPlayerCard, and sends turns and scoresAtIndexes
 * down through showTurnList and showTurnDetails to one showCardContent per turn, matched by list
 * index. Colour and score changes animate over 600 ms with FastOutSlowInEasing.
 */
package app.scoring

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Player
import app.common.UserAvatar
import app.compose.scroll.verticalScrollbar
import app.compose.util.CardShadow
import app.darts.DartThrow
import app.darts.PerDartTurn
import app.darts.Turn2
import theme.CardBackgroundColor
import theme.CardBorderColor
import theme.HighScoreGradientEnd
import theme.HighScoreGradientMiddle
import theme.HighScoreGradientStart
import theme.LabelAccentColor
import theme.ScoreBackgroundColor
import theme.SecondaryTextColor
import theme.scaledFontSize
import com.brasator.R

val SmallTextSize = 12.sp

val MediumTextSize = 15.sp

/**
 * Height of the per-dart row at the bottom of each turn row in showCardContent; large rows add
 * 2.dp, giving 22.dp.
 */
val CompactSpacing = 20.dp

/**
 * Widths strictly below this map to CardSize.NO_CARD in cardSizeFor, which draws neither header
 * nor body content.
 */
val NoCardMaxWidth = 110.dp

/**
 * Inclusive lower bound of the MEDIUM tier; widths from NoCardMaxWidth up to just below this map
 * to SMALLEST.
 */
val MediumCardMinWidth = 176.dp

/**
 * Widths at or above this map to LARGEST, the only tier with its own ScoreStyle in showPlayerCard.
 */
val LargeCardMinWidth = 272.dp

/**
 * Fills its parent with a rounded card that shows checkoutPercentage above a hit/attempt count, so
 * 3 hits out of 8 attempts reads "3/8". The percentage string is shown exactly as the caller
 * formats it, and large only switches its text style to labelLarge.
 */
@Composable
fun drawCheckoutBanner(
    large: Boolean,
    checkoutBackground: Color,
    checkoutsHit: Int,
    checkoutAttempts: Int,
    checkoutPercentage: String,
) {
    Card(
        Modifier.fillMaxSize(),
        shape = RoundedCornerShape(20),
        colors = CardDefaults.cardColors().copy(containerColor = checkoutBackground),
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                checkoutPercentage,
                style = if (large) MaterialTheme.typography.labelLarge else MaterialTheme.typography.labelMedium,
            )
            Text("$checkoutsHit/$checkoutAttempts", style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Shows the text of one dart, cross-fading when the dart changes; a null dart renders an empty
 * string, so an unthrown slot still keeps its place in the row.
 */
@Composable
fun showIndividualScore(large: Boolean, dart: DartThrow?) {
    val shownDart = remember { mutableStateOf<DartThrow?>(null) }
    LaunchedEffect(dart) {
        shownDart.value = dart
    }
    Box(contentAlignment = Alignment.Center) {
        // The transition is keyed on dart itself, so the fade runs whenever the value passed in
        // changes, including a change to or from null.
        AnimatedContent(
            targetState = dart,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "animatedIndividualScore",
        ) { target ->
            Text(
                target?.toString().orEmpty(),
                style = if (large) MaterialTheme.typography.labelLarge else MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Shows [title] in a round badge with its label and, when [subtitle] is given,
 * a second badge for it at the bottom end of the surrounding box.
 */
@Composable
fun BoxScope.showScoreWithSubtitle(style: ScoreStyle, title: String, subtitle: String?) {
    // With no subtitle, this single badge sits at BottomEnd with no padding. With a subtitle, it
    // moves to BottomStart, 6.dp to the right, and is pushed down by scoreBoxSize minus 20.dp of
    // top padding (a 132.dp box gives 112.dp), so it overlaps the lower edge of the score circle
    // opposite the sets badge.
    Column(
        Modifier
            .padding(top = if (subtitle == null) 0.dp else style.scoreBoxSize - 20.dp)
            .align(if (subtitle == null) Alignment.BottomEnd else Alignment.BottomStart)
            .offset(x = if (subtitle != null) 6.dp else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // highlighted=true only takes effect when subtitle is non-null, so a lone legs badge keeps
        // the onBackground colour while a legs badge paired with sets gets the accent colour.
        showScoreText(style, subtitle, title, true)
        if (subtitle != null) {
            showLabelText(LabelAccentColor, stringResource(R.string.player_card_legs))
        }
    }
    if (subtitle != null) {
        Column(
            Modifier
                .align(Alignment.BottomEnd)
                .offset(x = -6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing subtitle both as the colour switch and as the text, with highlighted false,
            // keeps the sets badge on onBackground.
            showScoreText(style, subtitle, subtitle, false)
            showLabelText(MaterialTheme.colorScheme.onBackground, stringResource(R.string.player_card_sets))
        }
    }
}

/**
 * Draws text centred in a circle of style.labelSize using style.labelFontSize. subtitle is read
 * only to choose the fill: onSecondaryContainer when highlighted and subtitle is non-null,
 * otherwise onBackground.
 */
@Composable
fun showScoreText(style: ScoreStyle, subtitle: String?, title: String, highlighted: Boolean) {
    val containerColor = if (highlighted && subtitle != null) {
        MaterialTheme.colorScheme.onSecondaryContainer
    } else {
        MaterialTheme.colorScheme.onBackground
    }
    Card(
        Modifier.size(style.labelSize),
        shape = CircleShape,
        colors = CardDefaults.cardColors().copy(containerColor = containerColor),
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(title, fontSize = style.labelFontSize)
        }
    }
}

/**
 * Italic caption under a badge; labelSmall's size goes through scaledFontSize, and a 1.dp top gap
 * separates it from the circle.
 */
@Composable
fun showLabelText(color: Color, text: String) {
    val labelSmall = MaterialTheme.typography.labelSmall
    Text(
        text,
        Modifier.padding(top = 1.dp),
        color = color,
        style = labelSmall.copy(fontSize = scaledFontSize(labelSmall.fontSize), fontStyle = FontStyle.Italic),
    )
}

/**
 * One player's card, taking a weight share of the row's width. A plain card inset 3.dp at start
 * and bottom sits under an outlined card inset 3.dp at top and end, so the back card shows along
 * the top and right edges as a shadow.
 */
@Composable
fun RowScope.showWeightedPlayerColumn(
    weight: Float,
    user: Player,
    score: Int,
    isEditing: Boolean,
    legs: Int,
    totalLegs: Int,
    sets: Int,
    totalSets: Int,
    isThrowing: Boolean,
    highlighted: Boolean,
    legAverage: Double,
    average: Double,
    checkoutPercentage: String,
    checkoutsHit: Int,
    checkoutAttempts: Int,
    turns: List<Turn2>,
    scoresAtIndexes: List<Int>,
    footerCount: Int,
    extraStat: Int,
) {
    Box(Modifier.fillMaxWidth().weight(weight)) {
        // One animated colour drives the shadow card, the outline border and the header divider,
        // so all three change together when highlighted flips.
        val shadowColor by animateColorAsState(
            if (highlighted) MaterialTheme.colorScheme.onSecondaryContainer else CardBorderColor,
            tween(600, easing = FastOutSlowInEasing),
            label = "animatedBackgroundShadowColor",
        )
        // Offset card behind the main card acting as its shadow
        Card(
            Modifier.padding(start = 3.dp, bottom = 3.dp).fillMaxSize(),
            colors = CardDefaults.cardColors().copy(containerColor = shadowColor),
        ) {}
        OutlinedCard(
            Modifier.padding(top = 3.dp, end = 3.dp).fillMaxSize(),
            colors = CardDefaults.cardColors().copy(
                containerColor = CardBackgroundColor,
                contentColor = MaterialTheme.colorScheme.onBackground,
            ),
            border = BorderStroke(1.dp, shadowColor),
        ) {
            // BoxWithConstraints exposes the card's own inner width, so the tier follows this
            // column rather than the screen; for example, a 200.dp-wide card gives MEDIUM.
            BoxWithConstraints(Modifier.fillMaxSize()) {
                val cardSize = cardSizeFor(maxWidth)
                Column(Modifier.fillMaxSize()) {
                    // Header and body receive the same cardSize, so their layouts always match.
                    showCardHeader(cardSize, user, highlighted, isThrowing)
                    HorizontalDivider(color = shadowColor)
                    showUserCard(
                        cardSize, user, isEditing, isThrowing, score, legs, totalLegs, sets, totalSets,
                        legAverage, average, checkoutPercentage, checkoutsHit, checkoutAttempts,
                        turns, scoresAtIndexes, footerCount, extraStat,
                    )
                }
            }
        }
    }
}

/**
 * Fixed 4.dp gap between rows of the scrollable stats column.
 */
@Composable
fun showSmallSpacer() {
    Spacer(Modifier.size(4.dp))
}

/**
 * Stacks two circles of style.scoreBoxSize: showDivider is drawn first, so it sits behind, then
 * showScoreIndicator. Their opposite 4.dp paddings shift the back circle up and right and the
 * front circle down and left, leaving a crescent of shadowColor at the top right.
 */
@Composable
fun showScoreBar(style: ScoreStyle, score: Int, color: Color, shadowColor: Color) {
    Box(Modifier.size(style.scoreBoxSize), contentAlignment = Alignment.Center) {
        showDivider(shadowColor)
        showScoreIndicator(style, score, color, shadowColor)
    }
}

/**
 * Renders the animated score circle and, when title is set, the legs/sets badges. Only LARGEST
 * gets explicit ScoreStyle values; MEDIUM, SMALLEST and NO_CARD all use ScoreStyle's defaults.
 */
@Composable
fun showPlayerCard(
    playerCardSize: CardSize,
    score: Int,
    isEditing: Boolean,
    name: String,
    isThrowing: Boolean,
    title: String?,
    subtitle: String?,
) {
    val style = when (playerCardSize) {
        CardSize.LARGEST -> ScoreStyle(62.sp, 76.sp, 13.sp, 16.sp, 132.dp, 30.dp)
        CardSize.MEDIUM -> ScoreStyle()
        CardSize.SMALLEST -> ScoreStyle()
        CardSize.NO_CARD -> ScoreStyle()
    }
    // Animates as an integer, so a drop from 501 to 321 counts down through the intermediate
    // values over 600 ms instead of jumping.
    val animatedScore by animateIntAsState(
        score,
        tween(600, easing = FastOutSlowInEasing),
        label = "animatedX01Score",
    )
    val backgroundColor by animateColorAsState(
        if (isThrowing) MaterialTheme.colorScheme.secondaryContainer else ScoreBackgroundColor,
        tween(600, easing = FastOutSlowInEasing),
        label = "animatedIsThrowingColorBackground",
    )
    // While the player is throwing, the shadow and score text use full-alpha onSecondaryContainer;
    // otherwise the same colour at 0.68 alpha.
    val shadowColor by animateColorAsState(
        if (isThrowing) {
            MaterialTheme.colorScheme.onSecondaryContainer
        } else {
            MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.68f)
        },
        tween(600, easing = FastOutSlowInEasing),
        label = "animatedBackgroundShadowColor",
    )
    Spacer(Modifier.size(4.dp))
    Box {
        showScoreBar(style, animatedScore, backgroundColor, shadowColor)
        // Badges appear only when title is non-null, so a sets value is shown only alongside a
        // legs value.
        if (title != null) {
            showScoreWithSubtitle(style, title, subtitle)
        }
    }
}

/**
 * Front circle of the score badge. Its top/end padding places it down and left of the back circle,
 * and the score number is drawn in shadowColor.
 */
@Composable
fun showScoreIndicator(style: ScoreStyle, score: Int, color: Color, shadowColor: Color) {
    OutlinedCard(
        Modifier.padding(top = 4.dp, end = 4.dp).fillMaxSize(),
        shape = CircleShape,
        colors = CardDefaults.cardColors().copy(
            containerColor = color,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ),
        border = BorderStroke(1.dp, shadowColor),
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            showBigScore(style, score, shadowColor)
        }
    }
}

@Composable
fun showDivider(color: Color) {
    // The background is applied before the padding, so a ScoreBackgroundColor circle fills the
    // whole box. The coloured card then sits inside that padding, offset up and right.
    Card(
        Modifier
            .background(ScoreBackgroundColor, CircleShape)
            .padding(start = 4.dp, bottom = 4.dp)
            .fillMaxSize(),
        shape = CircleShape,
        colors = CardDefaults.cardColors().copy(containerColor = color),
    ) {}
}

/**
 * Full-width slot of fixed height, 38.dp when large and 34.dp otherwise. Children that use
 * fillMaxSize, such as drawCheckoutBanner, take exactly this height.
 */
@Composable
fun showToggleRow(large: Boolean, content: @Composable () -> Unit) {
    Box(
        Modifier.fillMaxWidth().height(if (large) 38.dp else 34.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Turn list with a drop shadow. CardShadow leaves 6.dp at the bottom for the footer, and the
 * details are inset 3.dp at top and end so the shadow shows along those edges. Callers that omit
 * large get the compact text sizes.
 */
@Composable
fun showTurnList(
    large: Boolean = false,
    turns: List<Turn2>,
    scoresAtIndexes: List<Int>,
    footerCount: Int,
    isThrowing: Boolean,
) {
    Box(Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.Center) {
        CardShadow(Modifier.padding(bottom = 6.dp), CardBorderColor, shape = RoundedCornerShape(20))
        showTurnDetails(
            Modifier.padding(top = 3.dp, end = 3.dp).fillMaxSize(),
            large,
            turns,
            scoresAtIndexes,
            footerCount,
            isThrowing,
        )
    }
}

/**
 * Footer strip rounded only at its bottom corners, closing off the turn card above it, whose top
 * corners are rounded. It shows footerCount as plain text.
 */
@Composable
fun showInfoIcon(modifier: Modifier, footerCount: Int) {
    Card(
        modifier,
        shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
        colors = CardDefaults.cardColors(
            containerColor = CardBorderColor,
            contentColor = MaterialTheme.colorScheme.onBackground,
        ),
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(footerCount.toString())
        }
    }
}

/**
 * The turn card takes weight(1f), so the footer keeps its natural height and the list gets the
 * rest.
 */
@Composable
fun showTurnDetails(
    modifier: Modifier,
    large: Boolean,
    turns: List<Turn2>,
    scoresAtIndexes: List<Int>,
    footerCount: Int,
    isThrowing: Boolean,
) {
    val listState = rememberLazyListState()
    Column(modifier) {
        OutlinedCard(
            Modifier.weight(1f),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            colors = CardDefaults.cardColors().copy(containerColor = CardBackgroundColor),
            border = BorderStroke(1.dp, CardBorderColor),
        ) {
            LazyColumn(state = listState) {
                // Each row gets a 1-based number, the scoresAtIndexes entry at the same index (or
                // 0 when that list is shorter), and the throwing marker only on the last turn
                // while isThrowing. For example, three turns with scores [441, 360] give rows 1,
                // 2, 3 showing 441, 360 and 0.
                itemsIndexed(turns) { index, turn ->
                    showCardContent(
                        large,
                        turn,
                        isThrowing && index == turns.lastIndex,
                        index + 1,
                        scoresAtIndexes.getOrElse(index) { 0 },
                        Color.Transparent,
                        false,
                    )
                }
            }
        }
        showInfoIcon(Modifier.fillMaxWidth().padding(bottom = 6.dp), footerCount)
    }
}

/**
 * Rounded card with count in the larger style and value in labelSmall via Double.toString, so 42.0
 * shows as "42.0".
 */
@Composable
fun showPercentageBar(large: Boolean, containerColor: Color, count: Int, value: Double) {
    Card(
        Modifier.fillMaxSize(),
        shape = RoundedCornerShape(20),
        colors = CardDefaults.cardColors().copy(containerColor = containerColor),
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                count.toString(),
                style = if (large) MaterialTheme.typography.labelLarge else MaterialTheme.typography.labelMedium,
            )
            Text(value.toString(), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Rounded card that fills its slot and shows a single centred count.
 */
@Composable
fun showDartsBackground(large: Boolean, containerColor: Color, count: Int) {
    Card(
        Modifier.fillMaxSize(),
        shape = RoundedCornerShape(20),
        colors = CardDefaults.cardColors().copy(containerColor = containerColor),
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                count.toString(),
                style = if (large) MaterialTheme.typography.labelLarge else MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Body of the card below the header, laid out by tier. LARGEST and MEDIUM put a stats column
 * beside the turn list, split 50/50 and 60/40 respectively. SMALLEST stacks the badge, the average
 * and the turn list vertically, without the checkout row or the extraStat row. NO_CARD leaves only
 * the padded empty column.
 */
@Composable
fun showUserCard(
    playerCardSize: CardSize,
    user: Player,
    isEditing: Boolean,
    isThrowing: Boolean,
    score: Int,
    legs: Int,
    totalLegs: Int,
    sets: Int,
    totalSets: Int,
    legAverage: Double,
    average: Double,
    checkoutPercentage: String,
    checkoutsHit: Int,
    checkoutAttempts: Int,
    turns: List<Turn2>,
    scoresAtIndexes: List<Int>,
    footerCount: Int,
    extraStat: Int,
) {
    Column(
        Modifier.padding(start = 6.dp, top = 6.dp, end = 6.dp).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (playerCardSize) {
            CardSize.LARGEST -> {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column(Modifier.weight(0.5f), horizontalAlignment = Alignment.CenterHorizontally) {
                        showPlayerCard(
                            CardSize.LARGEST,
                            score,
                            isEditing,
                            user.username,
                            isThrowing,
                            if (totalLegs > 1) "$legs/$totalLegs" else null,
                            if (totalSets > 1) "$sets/$totalSets" else null,
                        )
                        Spacer(Modifier.size(8.dp))
                        // The stats rows have fixed heights, so this column scrolls, with a
                        // scrollbar, when they exceed the space left under the badge.
                        val scrollState = rememberScrollState()
                        Column(
                            Modifier.verticalScroll(scrollState).verticalScrollbar(scrollState),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            showToggleRow(true) { Text(average.toString()) }
                            // The leg average row is shown only when there is more than one leg to
                            // average over.
                            if (totalLegs > 1) {
                                showSmallSpacer()
                                showToggleRow(true) { Text(legAverage.toString()) }
                            }
                            showSmallSpacer()
                            showToggleRow(true) {
                                drawCheckoutBanner(
                                    true,
                                    CardBackgroundColor,
                                    checkoutsHit,
                                    checkoutAttempts,
                                    checkoutPercentage,
                                )
                            }
                            showSmallSpacer()
                            showToggleRow(true) { showDartsBackground(true, CardBackgroundColor, extraStat) }
                        }
                    }
                    // fillMaxHeight lets the turn list use the full row height next to the stats
                    // column.
                    Box(Modifier.weight(0.5f).fillMaxHeight()) {
                        showTurnList(true, turns, scoresAtIndexes, footerCount, isThrowing)
                    }
                }
            }
            CardSize.MEDIUM -> {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column(Modifier.weight(0.6f), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Both MEDIUM and SMALLEST select the default ScoreStyle in
                        // showPlayerCard, so this badge has the same size as in the smallest tier.
                        showPlayerCard(
                            CardSize.SMALLEST,
                            score,
                            isEditing,
                            user.username,
                            isThrowing,
                            if (totalLegs > 1) "$legs/$totalLegs" else null,
                            if (totalSets > 1) "$sets/$totalSets" else null,
                        )
                        Spacer(Modifier.size(8.dp))
                        val scrollState = rememberScrollState()
                        Column(
                            Modifier.verticalScroll(scrollState).verticalScrollbar(scrollState),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            showToggleRow(false) { Text(average.toString()) }
                            if (totalLegs > 1) {
                                showSmallSpacer()
                                showToggleRow(false) { Text(legAverage.toString()) }
                            }
                            showSmallSpacer()
                            showToggleRow(false) {
                                drawCheckoutBanner(
                                    false,
                                    CardBackgroundColor,
                                    checkoutsHit,
                                    checkoutAttempts,
                                    checkoutPercentage,
                                )
                            }
                            showSmallSpacer()
                            showToggleRow(false) { showDartsBackground(false, CardBackgroundColor, extraStat) }
                        }
                    }
                    Box(Modifier.weight(0.4f).fillMaxHeight()) {
                        // Named arguments leave large at its default of false, giving compact turn
                        // rows in this tier.
                        showTurnList(
                            turns = turns,
                            scoresAtIndexes = scoresAtIndexes,
                            footerCount = footerCount,
                            isThrowing = isThrowing,
                        )
                    }
                }
            }
            CardSize.SMALLEST -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    showPlayerCard(
                        CardSize.SMALLEST,
                        score,
                        isEditing,
                        user.username,
                        isThrowing,
                        if (totalLegs > 1) "$legs/$totalLegs" else null,
                        if (totalSets > 1) "$sets/$totalSets" else null,
                    )
                    Spacer(Modifier.size(8.dp))
                    // The smallest tier shows only the overall average among the stats.
                    showToggleRow(false) { Text(average.toString()) }
                    Spacer(Modifier.size(8.dp))
                    showTurnList(
                        turns = turns,
                        scoresAtIndexes = scoresAtIndexes,
                        footerCount = footerCount,
                        isThrowing = isThrowing,
                    )
                }
            }
            CardSize.NO_CARD -> {}
        }
    }
}

/**
 * Header with avatar, highlight dot and name. Its background and text colour animate towards the
 * secondary-container colours while isThrowing. Avatar size and name style shrink by tier: 48.dp
 * with titleLarge, 44.dp with titleMedium, then 40.dp with unscaled titleSmall on a single line.
 */
@Composable
fun showCardHeader(
    playerCardSize: CardSize,
    user: Player,
    highlighted: Boolean,
    isThrowing: Boolean,
) {
    val backgroundColor by animateColorAsState(
        if (isThrowing) MaterialTheme.colorScheme.secondaryContainer else CardBackgroundColor,
        tween(600, easing = FastOutSlowInEasing),
        label = "animatedIsThrowingColorBackground",
    )
    val textColor by animateColorAsState(
        if (isThrowing) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onBackground,
        tween(600, easing = FastOutSlowInEasing),
        label = "animatedBackgroundShadowColor",
    )
    // Remembered state mirrors highlighted and is re-synced during composition whenever the two
    // differ, so the two row layouts read the current value.
    val indicatorVisible = remember { mutableStateOf(highlighted) }
    if (indicatorVisible.value != highlighted) {
        indicatorVisible.value = highlighted
    }
    when (playerCardSize) {
        CardSize.LARGEST -> {
            Row(
                Modifier.background(backgroundColor).fillMaxWidth().padding(6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UserAvatar(user, 48.dp, stringResource(R.string.player_picture, user.username))
                Spacer(Modifier.size(8.dp))
                // The package-qualified name calls the scope-free AnimatedVisibility rather than
                // the RowScope extension, so the dot uses that function's default enter and exit
                // animations.
                androidx.compose.animation.AnimatedVisibility(indicatorVisible.value) {
                    Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
                }
                Spacer(Modifier.size(8.dp))
                val titleLarge = MaterialTheme.typography.titleLarge
                Text(
                    user.username,
                    color = textColor,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = titleLarge.copy(fontSize = scaledFontSize(titleLarge.fontSize)),
                )
            }
        }
        CardSize.MEDIUM -> {
            Row(
                Modifier.background(backgroundColor).fillMaxWidth().padding(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UserAvatar(user, 44.dp, stringResource(R.string.player_picture, user.username))
                Spacer(Modifier.size(6.dp))
                androidx.compose.animation.AnimatedVisibility(indicatorVisible.value) {
                    Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
                }
                Spacer(Modifier.size(6.dp))
                val titleMedium = MaterialTheme.typography.titleMedium
                Text(
                    user.username,
                    color = textColor,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = titleMedium.copy(fontSize = scaledFontSize(titleMedium.fontSize)),
                )
            }
        }
        CardSize.SMALLEST -> {
            Column(
                Modifier.background(backgroundColor).fillMaxWidth().padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                UserAvatar(user, 40.dp, stringResource(R.string.player_picture, user.username))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This tier reads highlighted directly instead of the remembered mirror.
                    androidx.compose.animation.AnimatedVisibility(highlighted) {
                        Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
                    }
                    Spacer(Modifier.size(4.dp))
                    Text(
                        user.username,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
        CardSize.NO_CARD -> {}
    }
}

/**
 * Draws the remaining score in displayLarge, with its size replaced by one of two ScoreStyle sizes
 * passed through scaledFontSize.
 */
@Composable
fun showBigScore(style: ScoreStyle, score: Int, color: Color) {
    val displayLarge = MaterialTheme.typography.displayLarge
    // Scores with four or more digits use the smaller font size
    val fontSize = if (score.toString().length >= 4) {
        scaledFontSize(style.longScoreFontSize)
    } else {
        scaledFontSize(style.scoreFontSize)
    }
    Text(
        score.toString(),
        color = color,
        textAlign = TextAlign.Center,
        style = displayLarge.copy(fontSize = fontSize),
    )
}

/**
 * One row of the turn list. The turn number badge sits at the top start and the remaining points
 * at the top end. Below them are the turn score or BUST, an optional throwing dot, and three
 * per-dart slots, closed off by a divider.
 */
@Composable
fun showCardContent(
    large: Boolean,
    turn: Turn2,
    isThrowing: Boolean,
    turnNumber: Int,
    pointsLeft: Int,
    backgroundColor: Color,
    tallPadding: Boolean,
) {
    // A turn of 100 or more adds the dart icon and, in compact rows, gives the points-left text a
    // stronger colour.
    val isTon = turn.score >= 100
    val dartSize = if (large) 22.dp else 18.dp
    // 180 and 171 get a gradient background instead of the plain color
    val background = if (turn.score != 180 && turn.score != 171) {
        SolidColor(backgroundColor)
    } else {
        // The gradient is centred at the row's top-left corner with a radius of 800 px, so on most
        // rows it fades across the width rather than forming a visible circle.
        Brush.radialGradient(
            listOf(HighScoreGradientStart, HighScoreGradientMiddle, HighScoreGradientEnd),
            center = Offset.Zero,
            radius = 800f,
        )
    }
    Box(Modifier.fillMaxWidth().background(background)) {
        // The padding is applied before size, so the number sits in a 16.dp circle inset from the
        // top-start corner by the same padding as the points text opposite.
        Box(
            Modifier
                .padding(horizontal = if (large) 10.dp else 4.dp, vertical = if (tallPadding) 6.dp else 4.dp)
                .size(16.dp)
                .background(SecondaryTextColor.copy(alpha = 0.5f), CircleShape)
                .align(Alignment.TopStart),
            contentAlignment = Alignment.Center,
        ) {
            val numberStyle = if (large) {
                val labelMedium = MaterialTheme.typography.labelMedium
                labelMedium.copy(fontSize = scaledFontSize(labelMedium.fontSize))
            } else {
                val labelSmall = MaterialTheme.typography.labelSmall
                labelSmall.copy(fontSize = scaledFontSize(labelSmall.fontSize))
            }
            Text(turnNumber.toString(), color = CardBackgroundColor, style = numberStyle)
        }
        if (isTon) {
            // Tilted 23 degrees and pushed right of the top centre (20.dp large, 16.dp compact) so
            // it sits beside the score rather than on it.
            Image(
                painterResource(R.drawable.ic_dart),
                null,
                Modifier
                    .align(Alignment.TopCenter)
                    .size(dartSize)
                    .offset(if (large) 20.dp else 16.dp, 4.dp)
                    .graphicsLayer(rotationZ = 23f),
            )
        }
        Box(
            Modifier
                .padding(horizontal = if (large) 10.dp else 4.dp, vertical = if (tallPadding) 6.dp else 4.dp)
                .height(16.dp)
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center,
        ) {
            val pointsStyle = if (large) {
                val labelMedium = MaterialTheme.typography.labelMedium
                labelMedium.copy(fontSize = scaledFontSize(labelMedium.fontSize))
            } else {
                val labelSmall = MaterialTheme.typography.labelSmall
                labelSmall.copy(fontSize = scaledFontSize(labelSmall.fontSize))
            }
            // Compact ton rows use 90% onBackground for the points; every other row uses
            // SecondaryTextColor.
            val pointsColor = if (!large && isTon) {
                MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f)
            } else {
                SecondaryTextColor
            }
            Text(pointsLeft.toString(), color = pointsColor, style = pointsStyle)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(12.dp))
            Box(contentAlignment = Alignment.Center) {
                // Explicitly the ColumnScope AnimatedVisibility, so the dot animates with that
                // scope's defaults. While throwing with a score of 0, the dot is centred on its
                // own; once the turn has a score, it shifts left (-22.dp large, -16.dp compact) to
                // sit beside the score text.
                this@Column.AnimatedVisibility(
                    isThrowing,
                    Modifier.offset(
                        x = if (isThrowing && turn.score == 0) 0.dp else if (large) (-22).dp else (-16).dp,
                    ),
                ) {
                    Box(Modifier.size(dartSize).background(MaterialTheme.colorScheme.primary, CircleShape))
                }
                // The score text is hidden only while this turn is being thrown and still scores
                // 0, leaving the dot alone to mark the current turn.
                if (!isThrowing || turn.score != 0) {
                    val scoreStyle = if (large) {
                        MaterialTheme.typography.titleMedium.copy(fontSize = scaledFontSize(20.sp))
                    } else {
                        val labelLarge = MaterialTheme.typography.labelLarge
                        labelLarge.copy(fontSize = scaledFontSize(labelLarge.fontSize))
                    }
                    // A bust replaces the number with "BUST" in the primary colour.
                    val scoreColor = if (turn.bust) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onBackground
                    }
                    Text(
                        if (turn.bust) "BUST" else turn.score.toString(),
                        Modifier.height(dartSize),
                        color = scoreColor,
                        style = scoreStyle,
                    )
                }
            }
            Row(
                Modifier.fillMaxWidth().height(if (large) CompactSpacing + 2.dp else CompactSpacing),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Turns that are not PerDartTurn give null for all three slots, and getOrNull
                // covers turns with fewer than three darts. Either way, three empty slots keep
                // every row the same height.
                showIndividualScore(large, (turn as? PerDartTurn)?.darts2?.firstOrNull())
                showIndividualScore(large, (turn as? PerDartTurn)?.darts2?.getOrNull(1))
                showIndividualScore(large, (turn as? PerDartTurn)?.darts2?.getOrNull(2))
            }
            Spacer(Modifier.size(4.dp))
            HorizontalDivider(color = CardBorderColor)
        }
    }
}

/**
 * Maps a width to a tier with half-open ranges: 100.dp gives NO_CARD, 110.dp gives SMALLEST,
 * 176.dp gives MEDIUM, 271.dp is still MEDIUM, and 272.dp or more gives LARGEST.
 */
fun cardSizeFor(maxWidth: Dp) = when {
    maxWidth < NoCardMaxWidth -> CardSize.NO_CARD
    maxWidth in NoCardMaxWidth..<MediumCardMinWidth -> CardSize.SMALLEST
    maxWidth in MediumCardMinWidth..<LargeCardMinWidth -> CardSize.MEDIUM
    else -> CardSize.LARGEST
}
