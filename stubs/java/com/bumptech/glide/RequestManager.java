// Stand-in for Glide's RequestManager: starts a request for a resource id, Bitmap, Drawable or file path.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
