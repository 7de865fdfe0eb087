package updates

/** Firebase Remote Config's ConfigContainer, under the name BackgroundTask's config-listener branch uses. */
typealias UpdateResult = com.google.firebase.remoteconfig.internal.ConfigContainer
