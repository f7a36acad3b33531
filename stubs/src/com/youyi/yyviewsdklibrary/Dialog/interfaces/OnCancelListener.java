// Stand-in for the maker's view library (not served): the cancel button of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
