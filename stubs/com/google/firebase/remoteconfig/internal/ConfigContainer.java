// Stand-in for firebase-config com.google.firebase.remoteconfig.internal.ConfigContainer: one activated set of config values, as a config listener receives it.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
