package tooltip

/** Whether the home screen's boards button carries its "new" badge when first shown. */
val showBoardsBadgeInitially = true
