/*
 * Serializable form template passed to TemplateInputActivity in an intent. It holds the title,
 * description and help text, optional submit and corner buttons, an editable flag and the ordered
 * field list. Gson maps the JSON key helpUrl onto helpUri.
 */
package com.cydetec.alliance.common.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateInputVo implements Serializable{

    private static final long serialVersionUID = 5190160091894522095L;
    public String name;
    public String version;
    public String description;
    public String helpText;
    @SerializedName("helpUrl")
    public String helpUri;
    public Button submitButton;
    public Button cornerButton;
    /**
     * Sets whether every input is editable and whether leaving asks for confirmation.
     */
    public boolean canUpdate;
    public boolean canCancel;
    /**
     * An ArrayList so it can be put directly into a result intent as a Serializable extra.
     */
    public ArrayList<TemplateInputItemVo> list;
    public String exception;
    public String error;

    public static class Button implements Serializable {
        private static final long serialVersionUID = 9139414180082634862L;
        public static final String NONE = "NONE";
        public static final String CONTRACT_SAVE = "CONTRACT_SAVE";
        public static final String PAPERS_CANCEL = "PAPERS_CANCEL";
        public static final String PAPERS_SAVE_LOCAL = "PAPERS_SAVE_LOCAL";
        public static final String HOUSE_DELETE = "HOUSE_DELETE";
        public static final String CUSTOM = "CUSTOM";
        public static final String PAPERS_SAVE = "PAPERS_SAVE";
        /**
         * For the corner button, "1" selects the delete confirmation prompt.
         */
        public String type;
        public String text;
    }
}
