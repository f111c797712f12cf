package com.raltalor.purple.app;

import com.raltalor.purple.android.app.purple.PurpleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom application class that overrides the default {@link PurpleApplication} to add the app implementation
 * module.
 */
public class Main extends PurpleApplication {

    @Override
    protected List<Object> getModules() {
        // Copies the parent's module list rather than adding to it, so the parent's list is left
        // untouched.
        List<Object> modules = new ArrayList<>(super.getModules());
        modules.add(new AppModule(this));
        return modules;
    }
}
