/*
 * Presenter tied to SettingsActivity's lifecycle that adds no behaviour of its own.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.mvp.LifecyclePresenter;

class SettingsPresenter extends LifecyclePresenter<SettingsActivity> {

}
