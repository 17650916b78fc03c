/*
 * Sort options for the following list; the option whose value equals defaultValue is marked
 * isSelected.
 */
package com.cydetec.link.rentchannel.bean;

import java.util.List;

public class HouseSortConfig {

    public String defaultValue;
    public List<Config> list;

    public static class Config {

        public String name;
        public String key;
        public String value;
        public boolean isSelected;
    }
}
