/*
 * Both Glide callbacks, failure and success, share one step that hides the optional placeholder
 * view. Both return false, so Glide goes on to handle the request itself. GlideRequestListener
 * extends this class and reaches these methods through super.
 */
package com.lantanor.kgspicker.gallery;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the placeholder, if any, once the load ends either way, and lets Glide show the result.
 */
public class PlaceholderRequestListener implements RequestListener<Drawable> {
    @Nullable
    private final View placeHolderView;

    public PlaceholderRequestListener(@Nullable View placeHolderView) {
        this.placeHolderView = placeHolderView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hidePlaceholder();
        // False means the listener did not handle the failure itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hidePlaceholder();
        return false;
    }

    /**
     * A null view, which the constructor allows, makes this a no-op.
     */
    private void hidePlaceholder() {
        if (placeHolderView != null) {
            placeHolderView.setVisibility(View.GONE);
        }
    }
}
