package com.lantanor.kgspicker.gallery;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * As PlaceholderRequestListener, and a path that fails to load is marked in
 * ImageUtils' corrupted images, so the picker refuses it.
 */
public class GlideRequestListener extends PlaceholderRequestListener {
    private final String imagePath;

    public GlideRequestListener(String imagePath, @Nullable View placeHolderView) {
        super(placeHolderView);
        this.imagePath = imagePath;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ImageUtils.Companion.getCorruptedImages().put(imagePath, true);
        return super.onLoadFailed(e, model, target, isFirstResource);
    }
}
