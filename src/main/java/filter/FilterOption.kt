package filter

/** The statistics screen's filters: a period from its start until now, all time, or the online-only toggle. */
enum class FilterOption { Today, Week, Month, Year, All, OnlineToggle }
