package app.scores

import androidx.navigation.NavController

/** The controller that RouteRegistration's index 18 hands over, kept for the score band. */
var scoreBandNavController: NavController? = null
    private set

fun registerScoreBand(navController: NavController) {
    scoreBandNavController = navController
}
