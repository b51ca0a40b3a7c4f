// Stand-in for Glide 4 (not served here): with(..).load(x).into(view) sets the image at once, no cache.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
