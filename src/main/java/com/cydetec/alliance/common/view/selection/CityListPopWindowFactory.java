/*
 * A list popup tab controller that works like ListPopWindowFactory but never highlights its tab
 * title.
 */
package com.cydetec.alliance.common.view.selection;

public class CityListPopWindowFactory extends ListPopWindowFactory {

    public CityListPopWindowFactory(SelectionTabGroup tabGroup, String[] items, OnItemClickListener listener) {
        super(tabGroup, items, listener);
    }

    @Override
    public boolean isTitleHighlight() {
        return false;
    }

}
