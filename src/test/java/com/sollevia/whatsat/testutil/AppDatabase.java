package com.sollevia.whatsat.testutil;

import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.sollevia.whatsat.di.Injector;
import java.lang.reflect.Field;
import javax.inject.Provider;

/** Fills the running app's database through the app's own DatabaseRepository (Dagger singleton). */
public final class AppDatabase {
    private AppDatabase() {
    }

    @SuppressWarnings("unchecked")
    public static void fill(TestData data) {
        try {
            Object component = Injector.INSTANCE.getAppComponent();
            Field field = component.getClass().getDeclaredField("databaseRepositoryProvider");
            field.setAccessible(true);
            data.writeTo(((Provider<DatabaseRepository>) field.get(component)).get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
