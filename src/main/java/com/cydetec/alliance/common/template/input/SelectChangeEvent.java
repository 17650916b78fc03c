package com.cydetec.alliance.common.template.input;

/**
 * Posted on the plugin event bus when a select item's choice changes, so that the selects whose
 * options depend on it (select.keys) can reset. id is the item key, name the shown text and value
 * the submitted value; a reset posts a null name and value.
 */
public class SelectChangeEvent {
    public String id;
    public String name;
    public String value;

    public SelectChangeEvent(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
