/*
 * Hosts Customer2Fragment under the title "客户" in the generic fragment proxy activity, adding a
 * search menu that opens the same fragment class in the search proxy screen.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;

public class Customer2Activity extends FragmentProxyActivity {
    public static void start(Context ctx) {
        // startIntent fills in the title and fragment class; setClass then retargets the intent to
        // this subclass so its menu and search handling are used.
        Intent intent = FragmentProxyActivity.startIntent(ctx, "客户", Customer2Fragment.class, null);
        intent.setClass(ctx, Customer2Activity.class);
        ctx.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens a separate search screen hosting a new Customer2Fragment, not a filter on this
            // list.
            case R.id.action_search:
                SearchProxyActivity.start(Customer2Activity.this, Customer2Fragment.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reports the search item as handled; other items fall through to the base class.
        return true;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.common_search;
    }
}
