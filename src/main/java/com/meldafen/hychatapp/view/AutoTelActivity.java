/*
 * Hosts AutoTelFragment under the title "自动轮拨" through the fragment proxy base, and adds a search
 * menu item that opens SearchProxyActivity for the same fragment class.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;

public class AutoTelActivity extends FragmentProxyActivity {
    public static void start(Context context) {
        Intent starter = startIntent(context, "自动轮拨", AutoTelFragment.class, null);
        // startIntent builds an intent for the base proxy class. setClass retargets it to this
        // subclass so that this menu and its handling are used.
        starter.setClass(context, AutoTelActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.common_search;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the search item and passes every other item to the base class.
        if (item.getItemId() == R.id.action_search) {
            SearchProxyActivity.start(this, AutoTelFragment.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
