/*
 * Builds an ActivityInjector. activity must be called before build; otherwise build throws,
 * because the lateinit field is unset.
 */
package app.di

import android.app.Activity
import dagger.hilt.android.internal.builders.ActivityComponentBuilder

class ActivityScopeBuilder(
    private val applicationComponent: ApplicationComponent,
    private val activityComponent: ActivityComponent,
) : ActivityComponentBuilder {

    private lateinit var activity: Activity

    override fun activity(activity: Activity) = apply { this.activity = activity }

    override fun build() = ActivityInjector(applicationComponent, activityComponent, activity)
}
