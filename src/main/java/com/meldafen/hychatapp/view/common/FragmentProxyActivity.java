/*
 * Hosts one fragment in fl_fragment_container, with the fragment class, its arguments and a screen
 * title taken from the launching Intent. start and startIntent put these into extras. onPostCreate
 * then calls setupFragment, which reuses a fragment already found under FRAGMENT_TAG or creates
 * one from the class through its no-argument constructor. Key presses and back presses go first to
 * the hosted fragment when it implements the matching listener interface. Only then does the
 * activity's default handling run.
 */
package com.meldafen.hychatapp.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.mvp.contract.Contract;
import com.pelnetro.mvp.contract.ContractHelper;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.OnBackPressedListener;
import com.meldafen.hychatapp.common.callback.OnKeyDownListener;
import com.meldafen.hychatapp.common.callback.OnReceivedTitle;

@ContentLayout(R.layout.activity_fragment_proxy)
public class FragmentProxyActivity extends StyleBarActivity implements OnReceivedTitle {

    public static final String EXTRA_FRAGMENT_CLAZZ = "fragment_class";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FRAGMENT_BUNDLE = "fragment_bundle";
    /**
     * Null until setupFragment runs, and it stays null if the class cannot be instantiated.
     */
    private Fragment fragment;

    public static void start(Context context, String title, Class<? extends Fragment> clazz, Bundle bundle) {
        context.startActivity(startIntent(context,title,clazz,bundle));
    }

    public static Intent startIntent(Context context, String title, Class<? extends Fragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, FragmentProxyActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // The class is stored as a Serializable extra, and setupFragment creates it with
        // newInstance, which needs a public no-argument constructor.
        intent.putExtra(EXTRA_FRAGMENT_CLAZZ, clazz);
        intent.putExtra(EXTRA_FRAGMENT_BUNDLE, bundle);
        return intent;
    }



    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupFragment(R.id.fl_fragment_container);
    }

    protected void setupFragment(int containerId) {
        String fragmentTitle = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(fragmentTitle)) {
            setTitle(fragmentTitle);
        }
        FragmentManager manager = getSupportFragmentManager();
        // Looking up by tag first means a fragment the FragmentManager restored is shown instead
        // of a second copy being added.
        fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            manager.beginTransaction().show(fragment).commit();
        } else {
            Class<? extends Fragment> clazz = (Class<? extends Fragment>) getIntent().getSerializableExtra(EXTRA_FRAGMENT_CLAZZ);
            try {
                // A missing class extra gives a null clazz. The resulting NullPointerException is
                // caught, fragment stays null, and the method returns with the container empty.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment == null) return;
            Bundle bundle = getArguments();
            // Arguments are attached before the transaction commits; without a bundle the fragment
            // gets none.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            manager.beginTransaction().replace(
                    containerId, fragment
                    , FRAGMENT_TAG).commit();
        }
    }

    public Bundle getArguments() {
        return getIntent().getBundleExtra(EXTRA_FRAGMENT_BUNDLE);
    }

    private static final String FRAGMENT_TAG = "proxy_fragment";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(fragment != null
                && fragment instanceof OnKeyDownListener){
            // The fragment consumes a key by returning true; otherwise the activity's default
            // handling runs.
            if(((OnKeyDownListener)fragment).onKeyDown(keyCode,event)){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if(fragment != null
                && fragment instanceof OnBackPressedListener){
            if(((OnBackPressedListener) fragment).onBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Throws when no fragment is hosted, for example before onPostCreate or after instantiation
     * failed.
     */
    public Fragment getProxyFragment() {
        if(fragment != null){
            return fragment;
        }
        throw new IllegalArgumentException();
    }

    @Override
    protected Contract.P createPresenter(Bundle state) {
        return ContractHelper.emptyPresenter();
    }

    /**
     * Titles reported by WebFragment land here with an empty body, so the title set from
     * EXTRA_TITLE stays.
     */
    @Override
    public void onReceivedTitle(String title) {

    }
}
