/*
 * Serializable description of one form field, as delivered by the server and passed between
 * activities in intents. It holds the field's key, data type, input kind, stored value and display
 * text, plus optional limits and select options. Because an option can carry a child item, the
 * structure can nest.
 */
package com.cydetec.alliance.common.template;

import java.io.Serializable;
import java.util.List;

public class TemplateInputItemVo implements Serializable {
    /**
     * Values expected in type.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_INT = "integer";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_DATETIME = "datetime";
    public static final String TYPE_YEAR = "year";

    /**
     * Values expected in input. INPUT_SEPARATOR draws a separator with no input, and INPUT_FILE
     * keeps its value when the form writes results back.
     */
    public static final String INPUT_TEXT = "text";
    public static final String INPUT_TEXTAREA = "textarea";
    public static final String INPUT_SELECT = "select";
    public static final String INPUT_FILE = "file";
    public static final String INPUT_SEPARATOR = "separator";

    private static final long serialVersionUID = 8879876971497055631L;
    public String key;
    public String type;
    public String name;
    public String input;
    /**
     * value holds the submitted value; displayValue holds the text shown to the user for it.
     */
    public String value;
    public String displayValue;
    public String unit;
    public LimitVo limit;
    public SelectVo select;

    public static class LimitVo implements Serializable {
        private static final long serialVersionUID = -8040079885702498100L;
        public boolean required;
        public double max;
        public double min;
        public int digit;
    }

    /**
     * Also the payload returned by TemplateApi.getHousePapersSelect.
     */
    public static class SelectVo implements Serializable {
        private static final long serialVersionUID = 3995883425840241925L;
        public List<SelectKeyValue> list;
        public List<String> keys;
        public String uri;
    }

    public static class SelectKeyValue implements Serializable {
        private static final long serialVersionUID = -8301856449176278365L;
        public String name;
        public String value;
        /**
         * A nested field attached to this option.
         */
        public TemplateInputItemVo child;
    }
}
