/*
 * Declares a single callback that shows a note view for a given Context.
 */
package com.cydetec.alliance.common.bus;

import android.content.Context;

public interface IFranchiseeFunctionBus {
    void showNoteView(Context context);
}
