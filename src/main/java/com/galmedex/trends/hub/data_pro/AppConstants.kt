package com.galmedex.trends.hub.data_pro

/** Preference keys shared by the screens and the keyboard service. */
const val AGREED_POLICY = "AGREED_POLICY"
const val SELECTED_THEME = "SELECTED_THEME"

/** The keyboard loads the theme that ThemesActivity stores, so both use one key. */
val themeKey: String = SELECTED_THEME

/** Set once the dashboard has written the default settings. */
val defaultPrefsKey: String = "DEFAULT_PREFS_SET"
