// Stand-in for the maker's permission library (not served): the answer to YYPerUtils.sd.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isPer, String msg);
}
