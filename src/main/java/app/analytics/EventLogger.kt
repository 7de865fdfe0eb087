package app.analytics

/** The event logger under the name the Kotlin handlers import. */
typealias EventLogger = analytics.EventLogger
