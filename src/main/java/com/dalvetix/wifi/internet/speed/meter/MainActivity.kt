/*
 * Activity that picks the Compose theme from the stored mode, composes S2SApp with a remembered
 * nav controller, and keeps one process-wide connectivity monitor. The first instance builds
 * NetworkMonitor, seeds its LiveData from the active network and registers a default-network
 * callback; later instances reuse it and only observe. The foreground flag is raised in onCreate
 * and lowered in onDestroy.
 */
package com.dalvetix.wifi.internet.speed.meter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import androidx.navigation.compose.rememberNavController
import app.network.NetworkMonitor
import app.state.ForegroundFlags
import app.ads.AdsName

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("mainActivity", "onCreate: ")
        super.onCreate(savedInstanceState)

        AdsName.currentScreen = "SplashScreen"

        enableEdgeToEdge()
        setContent {

            // Only a stored "Light" gives the light scheme; "Dark", the empty default and any
            // other value give the dark one.
            if (StorageSyntax.getString("selectMode",""
                ) == "Light"){
                Capsuler.toggelTheme(LightColorScheme)
            }else if (StorageSyntax.getString("selectMode","")
                == "Dark"){
                Capsuler.toggelTheme(DarkColorScheme)
            }
            else{ Capsuler.toggelTheme(DarkColorScheme) }

            // The controller is remembered across recompositions and handed to S2SApp through
            // Capsuler.localNavController.
            val navController = rememberNavController()
            CompositionLocalProvider(
                Capsuler.localNavController provides navController,
            ) {

                S2SApp(modifier = Modifier)
            }
        }

        ForegroundFlags.inForeground = true
        // Reusing the existing monitor registers the network callback once per process rather than
        // once per activity.
        val monitor = NetworkMonitor.instance ?: NetworkMonitor().also { created ->
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connectivity = MutableLiveData(false)
            created.connectivity = connectivity
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Network callbacks arrive off the main thread, so postValue is used instead
                    // of setting value.
                    created.connectivity?.postValue(true)
                }

                override fun onLost(network: Network) {
                    created.connectivity?.postValue(false)
                }
            }
            try {
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // Example: an active network without the internet capability seeds false; no
                // active network gives null capabilities and also false.
                connectivity.value = networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                Log.d("onCreateParent", "onCreate:" + connectivity.value + " ")
                manager.registerDefaultNetworkCallback(callback)
            } catch (e: Exception) {
                // Connectivity stays at its initial value when the query or registration fails.
            }
            // Published only after setup, so a reuse never sees a monitor without its LiveData.
            NetworkMonitor.instance = created
        }

        // Observed with this activity as owner, so the observer is dropped when the activity is
        // destroyed.
        monitor.connectivity?.observe(this){
            onConnectionStateChanged(it)
        }
    }

    private fun onConnectionStateChanged(isConnected: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        Log.e("mainActivity", "destroy : ")
        super.onDestroy()
        ForegroundFlags.inForeground = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent while the activity is reused.
        setIntent(intent)
    }

    override fun onPause() {
        Log.e("mainActivity", "onPause: ", )
        super.onPause()
    }

    override fun onResume() {
        Log.e("mainActivity", "onResume: ")

        super.onResume()
    }
}
