/*
 * Callback interface that reports whether an operation succeeded, along with a message.
 */
package com.telvalix.xiazmfloat.Base;

public interface OnBasicListener {
    void result(boolean isSuccess, String message);
}
