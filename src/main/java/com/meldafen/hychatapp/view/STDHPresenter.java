/*
 * Adds nothing, so STDHActivity uses only LifecyclePresenter's base behaviour.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.mvp.LifecyclePresenter;

class STDHPresenter extends LifecyclePresenter<STDHActivity> {
}
