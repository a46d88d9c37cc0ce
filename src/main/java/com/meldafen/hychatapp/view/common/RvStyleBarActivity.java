/*
 * Base activity for RvActionBarActivity screens, which parallels EvStyleBarActivity. It inflates
 * common_layout_toolbar as the toolbar and finishes on a navigation tap. Titles go into the
 * tv_title TextView when the toolbar has one. Subclasses choose the presenter and data types.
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

import com.pelnetro.mvp.RvActionBarActivity;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;

public abstract class RvStyleBarActivity<P extends RvContract.P,DATA> extends RvActionBarActivity<P,DATA> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        // Without a toolbar, no navigation click handler is installed.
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
            // The toolbar's built-in title is blanked only when tv_title is found. Otherwise the
            // toolbar shows the title itself.
            if(textView != null){
                textView.setText(title);
                toolbar.setTitle("");
            }
        }
    }




    @Override
    protected Toolbar createToolBar(ViewGroup parent) {
        // The view is not attached here (attachToRoot false); it is returned to the base class to
        // place in parent.
        return (Toolbar) LayoutInflater.from(this).inflate(R.layout.common_layout_toolbar, parent, false);
    }
}
