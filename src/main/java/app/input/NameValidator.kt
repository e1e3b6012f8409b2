package app.input

/** Checks guest names for the create screens' guest form (the checks run in GameSetupViewModel). */
class NameValidator
