package state

/** How much room the create screen has: compact screens stack the rule pickers. */
enum class ScreenSize { COMPACT, EXPANDED }
