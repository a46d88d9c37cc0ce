/*
 * A screen that shows the marketing form layout with an empty presenter. start() opens it from a
 * given Context.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.base.anotation.ContentLayout;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.common.StyleBarActivity;

@ContentLayout(R.layout.activity_marketing_form)
public class MarketingFormActivity extends StyleBarActivity<MarketingFormPresenter> {

    public static void start(Context context) {
        // No extras are passed, so the screen needs no arguments.
        context.startActivity(new Intent(context, MarketingFormActivity.class));
    }

    @Override
    protected MarketingFormPresenter createPresenter(Bundle savedInstanceState) {
        return new MarketingFormPresenter();
    }
}
