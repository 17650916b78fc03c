/*
 * Holds a list of feedback entries, each a content string with an integer code; only the nested
 * Feedback type is Serializable.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;
import java.util.List;

public class ConnectFeedback {

    public List<Feedback> listData;

    public static class Feedback implements Serializable {

        private static final long serialVersionUID = 1149326989101727270L;
        public String content;
        public int code;
    }

}
