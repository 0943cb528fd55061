package com.zalvolor.today.weather.forecasting

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.net.URI

/**
 * Runs stubs/weather-service on the port of the app's base_url setting until closed.
 */
class WeatherStandIn : Closeable {
    private val process: Process

    init {
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port
        process = ProcessBuilder("python3", "stubs/weather-service/weather_service.py", "--port", "$port")
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        // The stand-in prints its first line once it listens.
        checkNotNull(process.inputStream.bufferedReader().readLine()) { "the weather stand-in did not start" }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/**
 * Runs the main looper, where Retrofit's callbacks arrive, until done() holds or the time passes.
 */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
