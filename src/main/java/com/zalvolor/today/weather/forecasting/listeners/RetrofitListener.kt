/*
 * Gives Retrofit's Callback a project-specific name, adding no members of its own.
 */
package com.zalvolor.today.weather.forecasting.listeners

import retrofit2.Callback

interface RetrofitListener<T> : Callback<T>
