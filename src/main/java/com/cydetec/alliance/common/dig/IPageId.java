/*
 * Contract for screens that expose, update and report a page id and a referrer.
 */
package com.cydetec.alliance.common.dig;

public interface IPageId {
    String getPageId();

    /**
     * 更新pageId
     *
     * @param pageId
     */
    void updatePageId(String pageId);

    String getRefer();

}
