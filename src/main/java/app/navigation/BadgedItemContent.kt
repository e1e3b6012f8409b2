/*
 * Each function here returns composable content as a lambda instead of drawing it directly, so
 * callers can place it in a BoxScope or AnimatedVisibilityScope slot with the count and callback
 * already captured. One lambda draws a translucent badge icon whose spoken description includes
 * the count. The other draws the count as large text with a small close icon overlaid on it, and a
 * tap on either one calls onClose.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brasator.R

/** Badge icon shown inside a BadgedBox, labelled with the unread count. */
fun badgedItemContent(count: Int, modifier: Modifier): @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_unread_badge),
        contentDescription = stringResource(R.string.cd_unread_items, count.toString()),
        modifier = modifier.size(24.dp).alpha(0.54f),
        tint = Color.Unspecified
    )
}

/** Count text with a small close icon at its top end, both clickable. */
fun closableCountContent(count: Int, onClose: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box {
        // The text and the close icon each remember their own wrapper keyed on onClose, so both
        // click lambdas stay the same across recompositions until onClose changes.
        Text(
            text = count.toString(),
            modifier = Modifier.clickable(onClick = remember(onClose) { { onClose() } }),
            style = MaterialTheme.typography.displaySmall
        )
        // The icon is aligned to the Box's top end and then offset 28dp right and 6dp up, so it
        // sits past the text's corner; clickable comes after offset, so the tap area moves with
        // the icon.
        val closeModifier = Modifier
            .size(20.dp)
            .align(Alignment.TopEnd)
            .offset(28.dp, (-6).dp)
            .clickable(onClick = remember(onClose) { { onClose() } })
        // The arguments are positional: painter, content description, modifier, then tint.
        Icon(
            painterResource(R.drawable.ic_close_12),
            stringResource(R.string.close_count),
            closeModifier,
            MaterialTheme.colorScheme.onBackground
        )
    }
}
