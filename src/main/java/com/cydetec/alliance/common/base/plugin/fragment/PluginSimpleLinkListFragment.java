/*
 * Binds the paged list fragment to plain ListVo<T> responses.
 */
package com.cydetec.alliance.common.base.plugin.fragment;

import com.cydetec.alliance.common.model.ListVo;

public abstract class PluginSimpleLinkListFragment<T> extends PluginSimpleLinkCustomListFragment<T, ListVo<T>> {
}
