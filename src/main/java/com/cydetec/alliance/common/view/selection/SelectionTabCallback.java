/*
 * Callbacks through which a tab controller makes its owning tab group redraw a title or react to a
 * popup closing.
 */
package com.cydetec.alliance.common.view.selection;

public interface SelectionTabCallback {
    public void onTabTitleChanged(SelectionTabGroup.TabController controller);

    public void onWindowDismiss(SelectionTabGroup.TabController controller);
}
