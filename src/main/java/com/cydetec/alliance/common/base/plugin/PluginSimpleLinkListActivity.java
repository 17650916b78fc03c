/*
 * Shortcut for paged lists whose response type is the plain ListVo of T.
 */
package com.cydetec.alliance.common.base.plugin;

import com.cydetec.alliance.common.model.ListVo;

public abstract class PluginSimpleLinkListActivity<T> extends PluginBaseLinkListActivity<T, ListVo<T>> {

}
