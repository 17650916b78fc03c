package com.cydetec.alliance.common.storage;

/**
 * 搜索历史的一条记录，按 key 去重（见 PersonalConfigSP.addSearchKey）
 */
public class SearchKeyInfo {
    public String key;
}
