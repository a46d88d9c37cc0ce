/*
 * Defines a holder contract for list item views and a fluent helper that sets properties on the
 * child views the holder finds. Each Delegate method looks up a view by id through the holder's
 * getView, applies one platform call to it, and returns the same Delegate so calls can be chained,
 * e.g. delegate().setText(a, "x").setVisible(b, false). A Factory builds a concrete holder from
 * the inflated item view and its view type. The Delegate keeps the holder and a Context, and uses
 * the Context only to resolve string and color resources.
 */
package com.pelnetro.easy_view.adapter.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

/**
 * The generic return types of getItemView and getView let callers assign results without casting;
 * if the found view does not match the target type, the caller's assignment throws
 * ClassCastException.
 */
public interface ViewHolder {

    <T extends View> T getItemView();

    /**
     * 查找View
     * @param viewId View ID
     */
    <T extends View> T getView(@IdRes int viewId);

    /**
     * 统一设置View属性的工具类
     * @return Delegate
     */
    Delegate delegate();

    /**
     * Receives the view type along with the item view, so one factory can build different holder
     * kinds per type.
     */
    interface Factory<Holder extends ViewHolder> {

        Holder create(Context context, ViewGroup parent, View itemView, int viewType);
    }

    final class Delegate {

        /**
         * Every lookup goes through this holder at call time, so setters always act on the views
         * of the item this delegate was built for.
         */
        private ViewHolder viewHolder;

        private Context context;

        /**
         * The context must be able to resolve the resources later passed to the formatted setText
         * and to setTextColorRes.
         */
        public Delegate(Context context, ViewHolder viewHolder) {
            this.context = context;
            this.viewHolder = viewHolder;
        }

        //setText
        public Delegate setText(int viewId, CharSequence text) {
            TextView view = viewHolder.getView(viewId);
            view.setText(text);
            return this;
        }


        /**
         * Adds to the existing text instead of replacing it, so repeated calls on a reused item
         * view keep piling up text unless setText runs first.
         */
        public Delegate appendText(int viewId, CharSequence text) {
            TextView view = viewHolder.getView(viewId);
            view.append(text);
            return this;
        }

        public Delegate setText(int viewId, @StringRes int strId) {
            TextView view = viewHolder.getView(viewId);
            view.setText(strId);
            return this;
        }

        /**
         * Formats the string resource with the arguments before setting it, e.g. a resource "%d
         * items" with argument 3 gives "3 items".
         */
        public Delegate setText(int viewId, @StringRes int strId, Object... args) {
            TextView view = viewHolder.getView(viewId);
            view.setText(context.getString(strId, args));
            return this;
        }

        //setImageResource
        public Delegate setImageResource(int viewId, int imageResId) {
            ImageView view = viewHolder.getView(viewId);
            view.setImageResource(imageResId);
            return this;
        }


        public Delegate setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView view = viewHolder.getView(viewId);
            view.setImageBitmap(bitmap);
            return this;
        }

        public Delegate setImageDrawable(int viewId, Drawable drawable) {
            ImageView view = viewHolder.getView(viewId);
            view.setImageDrawable(drawable);
            return this;
        }

        //setBackgroundColor
        public Delegate setBackgroundColor(int viewId, int color) {
            View view = viewHolder.getView(viewId);
            view.setBackgroundColor(color);
            return this;
        }

        //setBackgroundRes
        public Delegate setBackgroundRes(int viewId, int backgroundRes) {
            View view = viewHolder.getView(viewId);
            view.setBackgroundResource(backgroundRes);
            return this;
        }

        //setTextColor
        public Delegate setTextColor(int viewId, @ColorInt int textColor) {
            TextView view = viewHolder.getView(viewId);
            view.setTextColor(textColor);
            return this;
        }

        public Delegate setTextColorRes(int viewId, int textColorRes) {
            TextView view = viewHolder.getView(viewId);
            // Treats the argument as a color resource id and resolves it through the context; a
            // raw color value passed here would be looked up as an id.
            view.setTextColor(context.getResources().getColor(textColorRes));
            return this;
        }

        //setAlpha
        @SuppressLint("NewApi")
        public Delegate setAlpha(int viewId, float value) {
            View view = viewHolder.getView(viewId);
            ViewCompat.setAlpha(view, value);
            return this;
        }

        //setVisibility
        public Delegate setVisible(int viewId, boolean visible) {
            View view = viewHolder.getView(viewId);
            // False maps to GONE rather than INVISIBLE, so the view also gives up its layout
            // space; use the int overload to get INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Delegate setVisible(int viewId, int visibility) {
            View view = viewHolder.getView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        //setLinkify
        public Delegate linkify(int viewId) {
            TextView view = viewHolder.getView(viewId);
            // Scans the text the view holds now and makes recognized links clickable, so it should
            // run after the text is set.
            Linkify.addLinks(view, Linkify.ALL);
            return this;
        }

        //setTypeface
        public Delegate setTypeface(Typeface typeface, int... viewIds) {
            // Applies the same typeface to each listed id; with no ids nothing changes and the
            // delegate is still returned.
            for (int viewId : viewIds) {
                TextView view = viewHolder.getView(viewId);
                view.setTypeface(typeface);
                // OR keeps the existing paint flags and only adds subpixel text positioning.
                view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
            return this;
        }

        //setProgress
        public Delegate setProgress(int viewId, int progress) {
            ProgressBar view = viewHolder.getView(viewId);
            view.setProgress(progress);
            return this;
        }

        public Delegate setProgress(int viewId, int progress, int max) {
            ProgressBar view = viewHolder.getView(viewId);
            // Max is set before progress so the new value is not clamped to the old max, e.g. with
            // old max 100, progress 150 and max 200 keeps 150.
            view.setMax(max);
            view.setProgress(progress);
            return this;
        }

        public Delegate setMax(int viewId, int max) {
            ProgressBar view = viewHolder.getView(viewId);
            view.setMax(max);
            return this;
        }

        //setRating
        public Delegate setRating(int viewId, float rating) {
            RatingBar view = viewHolder.getView(viewId);
            view.setRating(rating);
            return this;
        }

        public Delegate setRating(int viewId, float rating, int max) {
            RatingBar view = viewHolder.getView(viewId);
            // Max is set before the rating, as in the progress overload, so the rating is applied
            // against the new maximum.
            view.setMax(max);
            view.setRating(rating);
            return this;
        }

        //setTag
        public Delegate setTag(int viewId, Object tag) {
            View view = viewHolder.getView(viewId);
            view.setTag(tag);
            return this;
        }

        public Delegate setTag(int viewId, int key, Object tag) {
            View view = viewHolder.getView(viewId);
            // The platform requires the key to be an application resource id and throws
            // IllegalArgumentException otherwise.
            view.setTag(key, tag);
            return this;
        }

        public Delegate setChecked(int viewId, boolean checked) {
            // An explicit cast is needed because Checkable is not a View subtype; a view that does
            // not implement it throws ClassCastException.
            Checkable view = (Checkable) viewHolder.getView(viewId);
            view.setChecked(checked);
            return this;
        }

        /**
         * 关于事件的
         */
        public Delegate setOnClickListener(int viewId, View.OnClickListener listener) {
            // Replaces any listener set before on this view, so setting it on every bind keeps a
            // reused item view from keeping the previous item's handler.
            View view = viewHolder.getView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public Delegate setOnTouchListener(int viewId, View.OnTouchListener listener) {
            View view = viewHolder.getView(viewId);
            view.setOnTouchListener(listener);
            return this;
        }

        public Delegate setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
            View view = viewHolder.getView(viewId);
            view.setOnLongClickListener(listener);
            return this;
        }
    }
}
