/*
 * Draws the intro-showcase panel: a Column registered as a showcase target, holding a 40dp header
 * tab with an icon and title above a body whose fixed height depends on isExpanded. Nearly all
 * parameters are passed straight through to r_2.g inside the body. The expanded case adds an r_2.a
 * call whose lambda calls onAction with uiState. The body ends with a divider and r_2.h, which
 * receives isLoading and onRetry. A thick divider drawn last across the top of the body hides the
 * join between tab and body.
 */
package app.control

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import app.styles.ColorTokens
import com.canopas.lib.showcase.IntroShowcaseScope
import com.canopas.lib.showcase.component.ShowcaseStyle
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u

/**
 * isExpanded is used only for the body height and the r_2.a branch, and onRetry only for r_2.h;
 * every other parameter goes to r_2.g.
 */
@Composable
fun IntroShowcaseScope.IntroShowcaseContent(

    isExpanded: Boolean,

    state: u,

    items: List<Any>,

    onItemClick: (Any) -> Unit,

    uiState: AccountUser,

    showDetails: Boolean,

    cards: List<Any>,

    onAction: (Any) -> Unit,

    listState: Any,

    config: Any,

    onPageChange: (Int) -> Unit,

    onDismiss: (Any) -> Unit,

    onFinish: () -> Unit,

    onSkip: (Any) -> Unit,

    onSlide: (Any, Any) -> Unit,

    isLoading: Boolean,

    footer: @Composable () -> Unit,

    onRetry: () -> Unit

) {

    // Index 0 puts this target first in the showcase order. The overlay dims with onBackground at
    // 0.76 alpha, and the tooltip comes from ShowcaseTargetContent.content.
    Column(
        modifier = Modifier.introShowCaseTarget(
            index = 0,
            style = ShowcaseStyle(
                backgroundAlpha = 0.76f,
                backgroundColor = MaterialTheme.colorScheme.onBackground,
                targetCircleColor = ColorTokens.showcaseTarget
            ),
            content = ShowcaseTargetContent.content
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Header tab sitting on top of the panel
        Box(modifier = Modifier.fillMaxWidth().height(40.dp)) {

            // Box stacks children in order, so ContentSurface sits beneath the Column and can show
            // only where the Column's 3dp top and end padding leaves room.
            ContentSurface(
                color = MaterialTheme.colorScheme.secondaryContainer,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )

            // Padding comes before fillMaxSize and background, so the filled rounded background is
            // shrunk by 3dp at top and end instead of covering the whole 40dp box.
            Column(
                modifier = Modifier
                    .padding(top = 3.dp, end = 3.dp)
                    .fillMaxSize()
                    .background(
                        MaterialTheme.colorScheme.secondaryContainer,
                        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The two 8dp spacers above and below the Row set the tab's vertical padding
                // inside the 37dp left after the top inset.
                Spacer(modifier = Modifier.size(8.dp))

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The title is looked up once and reused as both the icon's contentDescription
                    // and the visible Text, so both always show the same string.
                    val title = stringResource(2131821122)

                    Icon(
                        painter = painterResource(2131165417),
                        contentDescription = title,
                        tint = MaterialTheme.colorScheme.onSecondaryContainer
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                Spacer(modifier = Modifier.size(8.dp))
            }
        }

        // The body has a fixed height: 390dp when expanded and 338dp otherwise. The 52dp
        // difference goes with the isExpanded branch below, which adds r_2.a and an 8dp spacer.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 390.dp else 338.dp)
        ) {

            ContentSurface(
                color = MaterialTheme.colorScheme.outlineVariant,
                shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
            )

            // This uses the same layering as the header, with the surface colour and a 1dp
            // outlineVariant border along the bottom-rounded shape. This Column only fills width,
            // so its height comes from its children while the Box height stays fixed.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp, end = 3.dp)
                    .background(
                        ColorTokens.surface,
                        RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                    )
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant,
                        RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // This 6dp gap sits under the seam divider, which reaches 4dp into the body (7dp
                // thick, shifted up 3dp).
                Spacer(modifier = Modifier.size(6.dp))

                // r_2.g gets every parameter except isExpanded and onRetry, in the order they are
                // declared.
                r_2.g(
                    state,
                    items,
                    onItemClick,
                    uiState,
                    showDetails,
                    cards,
                    onAction,
                    listState,
                    config,
                    onPageChange,
                    onDismiss,
                    onFinish,
                    onSkip,
                    onSlide,
                    isLoading,
                    footer
                )

                if (isExpanded) {

                    // The lambda takes no input of its own and always calls onAction with uiState;
                    // the first argument is passed as null.
                    r_2.a(null, { onAction(uiState) })

                    Spacer(modifier = Modifier.size(8.dp))
                }

                // The divider always separates the content above from the r_2.h row, whether or
                // not the expanded branch ran.
                HorizontalDivider()

                // This is the only place onRetry is used, and it travels together with isLoading.
                r_2.h(isLoading, onRetry)
            }

            // Covers the seam between the header tab and the panel
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .offset(y = (-3).dp),
                thickness = 7.dp,
                color = MaterialTheme.colorScheme.secondaryContainer
            )
        }
    }

}
