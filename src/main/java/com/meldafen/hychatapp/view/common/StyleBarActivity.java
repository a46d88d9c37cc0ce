/*
 * Base activity for screens with the shared toolbar: views are bound once the superclass onCreate
 * returns, the navigation icon closes the screen, and title changes go to the text view inside the
 * inflated toolbar layout.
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

import com.pelnetro.mvp.ActionBarActivity;
import com.pelnetro.mvp.contract.Contract;
import com.meldafen.hychatapp.R;

public abstract class StyleBarActivity<P extends Contract.P> extends ActionBarActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here means subclass fields such as LoginActivity's inputs are already set when
        // their onCreate continues after super.
        ButterKnife.bind(this);
        Toolbar toolBar = getToolbar();
        if (toolBar != null) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        Toolbar toolBar = getToolbar();
        if (toolBar != null) {
            TextView tvTitle = toolBar.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
                // Clear the toolbar's own title so the text shows only in tv_title; without
                // tv_title the toolbar title stays as the superclass set it.
                toolBar.setTitle("");
            }
        }
    }

    @Override
    protected Toolbar createToolBar(ViewGroup root) {
        // attachToRoot is false: root only supplies layout params, and the caller adds the
        // returned toolbar.
        return (Toolbar) LayoutInflater.from(this).inflate(R.layout.common_layout_toolbar,
                root, false);
    }
}
