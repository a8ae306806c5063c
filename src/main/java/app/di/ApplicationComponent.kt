package app.di

import android.app.Application

/** The app's DI graph: holds the singletons every screen and view model is built from. */
class ApplicationComponent(val application: Application)
