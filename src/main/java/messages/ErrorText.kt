package messages

/** What the settings screen asks its view model to do (SettingsViewModel.onIntent). */
interface ErrorText
