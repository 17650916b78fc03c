/*
 * Holds one tag's name and three color strings with value equality: equals compares all four
 * fields through TextUtils.equals, and hashCode hashes the same four, so equal tags always share a
 * hash code.
 */
package com.cydetec.alliance.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class TagItemVo implements Serializable {

    public String name;
    public String color;
    public String borderColor;
    public String backgroundColor;

    @Override
    public boolean equals(Object obj) {
        // isInstance also accepts subclasses; a null argument or any other type gives false.
        if (obj != null && TagItemVo.class.isInstance(obj)) {
            TagItemVo vo = (TagItemVo) obj;
            // TextUtils.equals treats two nulls as equal, so two tags whose borderColor is null on
            // both sides still match.
            if (TextUtils.equals(vo.name, name)
                    && TextUtils.equals(vo.color, color)
                    && TextUtils.equals(vo.borderColor, borderColor)
                    && TextUtils.equals(vo.backgroundColor, backgroundColor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{name, color, borderColor, backgroundColor});
    }

    @Override
    public String toString() {
        return "TagItemVo{" +
                "name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", borderColor='" + borderColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                '}';
    }
}
