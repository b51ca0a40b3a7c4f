// Stand-in for Glide's RequestOptions: accepts a signature (nothing is cached in the stand-in).
package com.bumptech.glide.request;

import com.bumptech.glide.signature.ObjectKey;

public class RequestOptions {
    public RequestOptions signature(ObjectKey key) {
        return this;
    }
}
