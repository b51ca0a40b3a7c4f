// Stand-in for Glide's RequestBuilder: into() sets the model on the ImageView at once (a path is decoded).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private final Object mModel;

    RequestBuilder(Object model) {
        mModel = model;
    }

    // Nothing is cached here, so the options (a cache signature) change nothing.
    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    public void into(ImageView view) {
        // Only a file path; Glide also loads URL strings.
        if (mModel instanceof Integer) view.setImageResource((Integer) mModel);
        else if (mModel instanceof Bitmap) view.setImageBitmap((Bitmap) mModel);
        else if (mModel instanceof String) view.setImageBitmap(BitmapFactory.decodeFile((String) mModel));
        else view.setImageDrawable((Drawable) mModel);
    }
}
