// Stand-in for Glide's ObjectKey: a cache signature wrapping an object (the stand-in caches nothing).
package com.bumptech.glide.signature;

public class ObjectKey {
    private final Object mObject;

    public ObjectKey(Object object) {
        mObject = object;
    }
}
