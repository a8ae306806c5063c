/*
 * Builds view models without generated factories. ViewModelFactory gets a ViewModelInjector from
 * the holder for each saved-state handle. The injector calls the class's single non-synthetic
 * constructor and fills each parameter by its declared type, or else recursively constructs that
 * type.
 */
package app.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import dagger.hilt.android.components.ViewModelComponent
import java.lang.reflect.ParameterizedType
import javax.inject.Provider

class ViewModelFactory(owner: SavedStateRegistryOwner, args: Bundle?, private val holder: ViewModelHolder) :
    AbstractSavedStateViewModelFactory(owner, args) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        (holder.savedStateHandle(handle).build() as ViewModelInjector).create(modelClass)
}

class ViewModelInjector(private val graph: ApplicationComponent, private val handle: SavedStateHandle) :
    ViewModelComponent {

    fun <T> create(type: Class<T>): T {
        // single throws when the class has zero or several non-synthetic public constructors.
        val constructor = type.constructors.single { !it.isSynthetic }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map(::resolve).toTypedArray()))
    }

    /**
     * Order matters: the handle comes first, then the Application, then the first matching graph
     * getter, then a Provider field whose type argument equals the type exactly. Last comes a
     * fresh instance built the same way. A getter that returns null also falls through to the next
     * step.
     */
    private fun resolve(type: Class<*>): Any? = when {
        type == SavedStateHandle::class.java -> handle
        type.isInstance(graph.application) -> graph.application
        else -> graph.javaClass.methods.firstOrNull {
            it.declaringClass == graph.javaClass && it.name.startsWith("get") && it.parameterCount == 0 &&
                type.isAssignableFrom(it.returnType)
        }?.invoke(graph) ?: graph.javaClass.fields.firstOrNull {
            Provider::class.java.isAssignableFrom(it.type) &&
                (it.genericType as? ParameterizedType)?.actualTypeArguments?.first() == type
        }?.let { (it.get(graph) as Provider<*>).get() } ?: create(type)
    }
}
