/*
 * An empty presenter that gives MarketingFormActivity only the base lifecycle behaviour.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.mvp.LifecyclePresenter;

class MarketingFormPresenter extends LifecyclePresenter<MarketingFormActivity> {
}
