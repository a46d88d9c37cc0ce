package com.meldafen.hychatapp;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests run it (robolectric.properties): HykdApplication, with ButterKnife's click
 * debounce re-armed for each test. Its re-enable task waits on the main looper, whose queue
 * Robolectric drops between tests, so a test ending right after a click would block every later click.
 */
public class TestApp extends HykdApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
