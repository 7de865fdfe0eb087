package app.theme

/** The app's colours under the package the change-server screen imports. */
typealias AppColors = app.speedtest.theme.AppColors
