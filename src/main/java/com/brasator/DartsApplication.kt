package com.brasator

import com.google.firebase.FirebaseApp
import android.app.Application
import app.di.SingletonComponent

/** The application: creates the singleton component that builds the app's shared services. */
class DartsApplication : Application() {
    lateinit var component: SingletonComponent
        private set

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        component = SingletonComponent(this)
    }
}
