package com.xuexiang.xui.widget.dialog.materialdialog;

/**
 * Stand-in for XUI's material dialog DialogAction (com.xuexiang.xui): the button that was pressed.
 */
public enum DialogAction {
    POSITIVE
}
