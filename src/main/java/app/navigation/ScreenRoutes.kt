package app.navigation

// The rules, ready and online cricket routes that HomeScreens hides the bottom bar on.
object LocalX01RulesRoute : ScreenRoute("localX01Rules")
object OnlineX01RulesRoute : ScreenRoute("onlineX01Rules")
object OnlineCricketRulesRoute : ScreenRoute("onlineCricketRules")
object LocalCricketRulesRoute : ScreenRoute("localCricketRules")
object LocalX01ReadyRoute : ScreenRoute("localX01Ready")
object LocalCricketReadyRoute : ScreenRoute("localCricketReady")
object OnlineCricketPlayRoute : ScreenRoute("onlineCricketPlay")
