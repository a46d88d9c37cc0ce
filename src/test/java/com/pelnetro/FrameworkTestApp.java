package com.pelnetro;

import com.pelnetro.base.BaseApplication;

/**
 * Application for the framework's tests: a plain BaseApplication, so they run without the app's
 * own start-up.
 */
public class FrameworkTestApp extends BaseApplication {
}
