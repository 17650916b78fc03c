/*
 * A generic page of results that Gson can fill from several key spellings. The list comes from
 * list, voList, result or data. The count comes from total, total_count or totalCount. The more
 * flag comes from more, hasMore or getTotal, and the prompt from prompt or message.
 */
package com.cydetec.alliance.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListVo<T> implements Serializable
{
    private static final long serialVersionUID = 8082497281248763142L;
    @SerializedName(alternate = {"voList","result","data"},value = "list")
    public List<T> voList;
    @SerializedName(alternate = {"total_count","totalCount"}, value = "total")
    public int total;
    /**
     * Stays false when none of the three keys is present.
     */
    @SerializedName(alternate = {"hasMore","getTotal"}, value = "more")
    public boolean more = false;
    @SerializedName(alternate = "message", value = "prompt")
    public String prompt;

}
