// Stand-in for Glide's ObjectKey: a cache signature (the stand-in caches nothing, so the object is not kept).
package com.bumptech.glide.signature;

public class ObjectKey {
    public ObjectKey(Object object) {
    }
}
