/*
 * Describes one filter category as a Serializable tree: a node has a name, type, id, key, value
 * and default value. It may also hold child nodes of the same class, an optional Ext carrying
 * bounds and a unit, a position and an exclusiveId.
 */
package com.cydetec.alliance.common.model.login;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class ConfigVo implements Serializable {
	/**
	 * A field marker kept only in source; it has no members and is dropped at compile time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.FIELD)
	@interface TYPE {

	}

	/**
	 * The fixed serialVersionUID keeps earlier serialized instances readable while the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -2405384691108833066L;

	public static final String KEY_WAIT = "wait"; // 待成交价格
	public static final String KEY_FINISH = "finish"; // 已成交价格
	public static final String KEY_CONTRACT = "contract"; // 带看
	public static final String KEY_VERTICAL = "vertical"; // 竖板数据
	public static final String KEY_ROOM = "room"; // 室
	public static final String KEY_PRICE = "price"; // 价格

	public static final String TYPE_RANGE = "range"; // 区间
	public static final String TYPE_CHECKBOX = "checkbox"; // 多选
	public static final String TYPE_RADIO = "radio"; // 单选
	public static final String TYPE_DATE = "date"; // 自定义

	public String name; // 类别的名
	public String type;
	public String id;
	public String value;
	public String key;
	public ArrayList<ConfigVo> children; // 当type为range时，是起始列表
	public Ext ext;
	public String defaultValue;
	public int position;
	public String exclusiveId;

	/**
	 * Nested Serializable with its own serialVersionUID; max, min and unit are kept as strings, so
	 * any numeric use has to parse them.
	 */
	public static class Ext implements Serializable {

		private static final long serialVersionUID = 6361975672050042773L;
		public String max;
		public String min;
		public String unit;
	}
}
