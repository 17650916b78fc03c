/*
 * Fixes the response type to ListVo<T> for plain single-list fragments.
 */
package com.cydetec.alliance.common.base;

import com.cydetec.alliance.common.model.ListVo;

public abstract class BaseLinkListFragment<T> extends BaseLinkCustomListFragment<T, ListVo<T>> {

}
