/*
 * Base activity for EvActionBarActivity screens. It inflates common_layout_toolbar as the toolbar
 * and finishes the activity when the navigation icon is tapped. Titles appear in the toolbar's
 * tv_title TextView instead of the toolbar's own title. Subclasses choose the presenter and data
 * types.
 */
package com.meldafen.hychatapp.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.pelnetro.mvp.EvActionBarActivity;
import com.pelnetro.mvp.contract.EvContract;
import com.meldafen.hychatapp.R;

public abstract class EvStyleBarActivity<P extends EvContract.P,DATA> extends EvActionBarActivity<P,DATA> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        // getToolbar may return null, and then no navigation handler is set.
        if(toolbar != null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        Toolbar toolbar = getToolbar();
        if(toolbar != null){
            TextView textView = toolbar.findViewById(R.id.tv_title);
            // The toolbar's own title is cleared only when tv_title exists, so the text is not
            // shown twice. A layout without tv_title keeps the default toolbar title.
            if(textView != null){
                textView.setText(title);
                toolbar.setTitle("");
            }
        }
    }




    @Override
    protected Toolbar createToolBar(ViewGroup parent) {
        // Inflates with attachToRoot false and returns the view, so the base class adds it to
        // parent.
        return (Toolbar) LayoutInflater.from(this).inflate(R.layout.common_layout_toolbar, parent, false);
    }
}
