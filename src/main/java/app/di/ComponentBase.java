package app.di;

/**
 * Only groups the component interfaces under one type and declares no members.
 */
public abstract class ComponentBase implements
        s8.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        x8.a_2 {
}
