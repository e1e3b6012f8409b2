package sheet

import icons.HeaderIcon

/**
 * Header of a collapsible section of the create screen: its title and icon, whether it is open,
 * and what a tap on it does.
 */
data class SectionHeader(
    val title: String,
    val onToggle: () -> Unit,
    val icon: HeaderIcon,
    val expanded: Boolean,
)
