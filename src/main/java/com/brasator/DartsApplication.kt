package com.brasator

import android.app.Application
import app.di.SingletonComponent

/** The application: creates the singleton component that builds the app's shared services. */
class DartsApplication : Application() {
    lateinit var component: SingletonComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = SingletonComponent(this)
    }
}
