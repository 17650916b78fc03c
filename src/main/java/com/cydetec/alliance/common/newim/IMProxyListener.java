/*
 * Callback that receives the unread IM message count; ChatBtnPresenter implements it to toggle its
 * unread dot.
 */
package com.cydetec.alliance.common.newim;

public interface IMProxyListener {

    void onMsgUnreadCountUpdated(int count);

}
