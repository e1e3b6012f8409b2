/*
 * Draws a collapsible section: a full-width header row of icon, spacer and title calls onToggle
 * when tapped, and the content below is composed only while expanded is true, so the caller holds
 * the state and flips it.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.HeaderIcon

/** A titled section whose content shows only while it is expanded; a tap on the title toggles it. */
@Composable
fun CollapsibleSection(
    title: String,
    onToggle: () -> Unit,
    icon: HeaderIcon,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // The whole row is clickable, so a tap on the icon or on the title calls onToggle.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no content description, screen readers skip the icon, and the title carries the
            // meaning.
            Icon(painterResource(icon.resId), contentDescription = null)
            Spacer(Modifier.size(8.dp))
            Text(title, style = MaterialTheme.typography.titleMedium)
        }
        if (expanded) content()
    }
}
