/*
 * Sends three timed HTTP requests through the shared client, 500 ms apart, and records each
 * round-trip time in the caller's list. After each request it posts that time with a running
 * jitter on the main thread. After the third it marks the ping phase complete.
 */
package app.speedtest

import app.ping.SpeedTestStateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request
import kotlin.math.abs
import java.util.Locale

class PingLoop(private val results:MutableList<Long>, private val viewModel: SpeedTestState, private val pingRequest: Request, private val pingHelper: SpeedTestStateProvider) {
    suspend fun run(){
        repeat(3){ i->
              val start=System.currentTimeMillis()
            try {
                // The response is closed once read, so its connection goes back to the pool.
                viewModel.httpClient.newCall(pingRequest).execute().use { response ->
                    if (!response.isSuccessful){

                        println("Ping $i failed with status: ${response.code}")
                    }
                }
            }catch (e:Exception){
                println("Ping $i failed: ${e.message}")


            }
            // The time is taken whether the request succeeded, returned an error status or threw,
            // so every attempt adds one entry.
            val ping=System.currentTimeMillis()-start
            results.add(ping)
            // Jitter: average difference between consecutive pings, rounded to one decimal
            val jitter=if (results.size<2) 0.0
            else{
                // For example, pings of 100, 120 and 90 ms give differences of 20 and 30, so the
                // jitter is 25.0.
                results.zipWithNext{a,b->abs(a-b)}
                    .average()
                    .let{ String.format(Locale.ENGLISH,"%.1f",it).toDouble() }



            }
            withContext(Dispatchers.Main){
                // pingResult is written on the main thread, so observers get each ping as soon as
                // it is measured.
                PingResultPoster(viewModel,ping,jitter).post()
            }
            println("Ping $i took $ping ms, Jitter: $jitter ms")
            delay(500)
        }
        withContext(Dispatchers.IO){
            PingCompletion(pingHelper,viewModel).run()

        }
    }
}
