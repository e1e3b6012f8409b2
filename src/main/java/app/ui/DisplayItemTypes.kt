package app.ui

// The types that ColorSettings.kt and DisplayItem.kt name and no file of the tree holds, written from
// those two holders, their only users: they name no member but CellColor.NORMAL (ColorSettings'
// default colour mode). Nothing in the tree builds a ColorSettings or a DisplayItem; their one reader,
// ChangeIndicator (ComposableBridge kind 0), is in no file.

/** The colour mode of a ColorSettings; NORMAL is its default. */
enum class CellColor { NORMAL }

/** The border size of a ColorSettings. */
class Size

/** The style of a DisplayItem. */
class ZeroHandling
