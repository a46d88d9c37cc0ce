/*
 * Search screen with an input field and a cancel button, hosting one fragment whose class comes
 * from the launch Intent and must be a Fragment that implements Searchable. onCreate restores the
 * fragment or creates it in fl_container, and applies the optional hint. Each text edit is passed
 * on when the fragment implements OnConditionChangeListener, and the keyboard's search action runs
 * a search. Through onBind the fragment receives a SearchView, which lets it read the EditText or
 * start a search. Blank queries are ignored, and key and back presses reach the fragment first.
 */
package com.meldafen.hychatapp.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetro.base.BaseActivity;
import com.pelnetro.base.anotation.ContentLayout;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.OnBackPressedListener;
import com.meldafen.hychatapp.common.callback.OnConditionChangeListener;
import com.meldafen.hychatapp.common.callback.OnKeyDownListener;
import com.meldafen.hychatapp.common.callback.SearchView;
import com.meldafen.hychatapp.common.callback.Searchable;

@ContentLayout(R.layout.activity_search_proxy)
public class SearchProxyActivity<T extends Fragment & Searchable> extends BaseActivity {
    public static final String EXTRA_FRAGMENT_CLAZZ = "fragment_class";
    public static final String EXTRA_SEARCH_HINT = "search_hint";
    public static final String EXTRA_FRAGMENT_BUNDLE = "fragment_bundle";
    /**
     * Request code used by startForResult; the caller matches it in onActivityResult.
     */
    public static final int REQUEST_SEARCH = 0x66;


    public static <T extends Fragment & Searchable> void start(Context context, Class<T> clazz) {
        // An empty hint fails the isEmpty check in onCreate, so the layout's own hint stays.
        start(context, clazz, "", null);
    }

    public static <T extends Fragment & Searchable> void start(Context context, Class<T> clazz, CharSequence hint) {
        start(context, clazz, hint, null);
    }

    public static <T extends Fragment & Searchable> void start(Context context, Class<T> clazz, CharSequence hint, Bundle bundle) {
        context.startActivity(startIntent(context, clazz, hint, bundle));
    }

    public static <T extends Fragment & Searchable> Intent startIntent(Context context, Class<T> clazz, CharSequence hint, Bundle bundle) {
        Intent intent = new Intent(context, SearchProxyActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLAZZ, clazz);
        intent.putExtra(EXTRA_SEARCH_HINT, hint);
        intent.putExtra(EXTRA_FRAGMENT_BUNDLE, bundle);
        return intent;
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public static <T extends Fragment & Searchable> void startForResult(Context context, Class<T> clazz, CharSequence hint, Bundle bundle) {
        Intent intent = new Intent(context, SearchProxyActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLAZZ, clazz);
        intent.putExtra(EXTRA_SEARCH_HINT, hint);
        intent.putExtra(EXTRA_FRAGMENT_BUNDLE, bundle);
        ((Activity) context).startActivityForResult(intent, REQUEST_SEARCH);
    }

    /**
     * This overload sets no hint and no bundle, so the fragment gets no arguments and the layout's
     * hint is kept.
     */
    public static <T extends Fragment & Searchable> void startForResult(Context context, Class<T> clazz) {
        Intent intent = new Intent(context, SearchProxyActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLAZZ, clazz);
        ((Activity) context).startActivityForResult(intent, REQUEST_SEARCH);
    }

    private static final String TAG = "proxy_fragment";
    @BindView(R.id.et_condition)
    EditText etCondition;
    /**
     * Null until onCreate sets it; it stays null if instantiation fails.
     */
    T fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        FragmentManager manager = getSupportFragmentManager();
        // A fragment the FragmentManager restored under TAG is reused instead of a new one being
        // added.
        fragment = (T) manager.findFragmentByTag(TAG);
        if (fragment != null) {
            manager.beginTransaction().show(fragment).commit();
        } else {
            Class<T> clazz = (Class<T>) getIntent().getSerializableExtra(EXTRA_FRAGMENT_CLAZZ);
            try {
                // If the class is missing or cannot be instantiated, the exception is caught and
                // fragment stays null. onCreate then returns before the hint, the listeners and
                // onBind are set up.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment == null) return;
            Bundle bundle = getIntent().getBundleExtra(EXTRA_FRAGMENT_BUNDLE);
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            manager.beginTransaction().replace(
                    R.id.fl_container, fragment
                    , TAG).commit();
        }

        String hint = getIntent().getStringExtra(EXTRA_SEARCH_HINT);
        if (!TextUtils.isEmpty(hint)) {
            etCondition.setHint(hint);
        }
        etCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires for every edit, including the setText in toSearch.
                if (fragment instanceof OnConditionChangeListener) {
                    ((OnConditionChangeListener) fragment).onTextChanged(editable);
                }
            }
        });
        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only IME_ACTION_SEARCH is handled; other actions return false and keep their
                // default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etCondition.getText());
                    return true;
                }
                return false;
            }
        });

        // onBind comes last, so a search the fragment starts from it meets an input field whose
        // listeners are already attached.
        fragment.onBind(new SearchView() {
            @Override
            public EditText getEditText() {
                return etCondition;
            }

            @Override
            public void toSearch(String condition) {
                // setText triggers afterTextChanged before doSearch. For example, toSearch("abc")
                // calls the fragment's onTextChanged and then search("abc").
                etCondition.setText(condition);
                doSearch(etCondition.getText());
            }
        });
    }

    protected void doSearch(CharSequence s) {
        // A query of only spaces, such as "   ", does not search. Otherwise the untrimmed text is
        // passed, so " abc " is searched as " abc ".
        if (fragment != null && !TextUtils.isEmpty(s.toString().trim())) {
            fragment.search(s);
        }
    }

    /**
     * Linked to tv_cancel through SearchProxyActivity_ViewBinding.
     */
    @OnClick(R.id.tv_cancel)
    public void close() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null
                && fragment instanceof OnKeyDownListener) {
            // Returning true from the fragment consumes the key; otherwise the default handling
            // runs.
            if (((OnKeyDownListener) fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null
                && fragment instanceof OnBackPressedListener) {
            // The fragment can absorb a back press by returning true; otherwise the activity
            // handles it as usual.
            if (((OnBackPressedListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

}
