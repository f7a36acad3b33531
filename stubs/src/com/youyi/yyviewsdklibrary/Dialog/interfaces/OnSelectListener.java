// Stand-in for the maker's view library (not served): the chosen entry of YYSDK.showBottomListMenu.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
