// Stand-in for the youyi permission library's OnPerListener (not served): the answer of a permission check.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String msg);
}
