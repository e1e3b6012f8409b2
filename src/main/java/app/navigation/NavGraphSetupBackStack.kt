// NavGraphSetup's kinds 20 and above: navigation-compose's NavController back-stack filter (library
// internals reading the private backStackMap), moved out of NavGraphSetup.kt and left out of the build.
        when (index) {
            // Keeps only destinations whose back stack state has not been saved yet.
            20 -> {
                // Matches by destination id only, and the Boolean result lets this branch serve as
                // a predicate.
                val destination = (value as NavDestination)
                !navController.backStackMap.containsKey(destination.id)
            }
            else -> {
                // Any index above 20, or below 0, runs the same check as branch 20.
                val destination = (value as NavDestination)
                !navController.backStackMap.containsKey(destination.id)
            }
        }
