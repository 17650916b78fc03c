/*
 * Maps a user's profile from JSON through Gson: each @SerializedName gives the JSON key, so name,
 * id and avatar read userName, userId and headImg.
 */
package com.cydetec.alliance.common.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
	public static final int ENTERPRISE_PERSONAL = 2;
	public static final int	PERSONAL = 5;
	public static final String TAG = "UserInfo";
	@Expose
	@SerializedName("userType")
	public int userType; // 身份标识，0独立经纪人，1推荐拓展人，2门店店长，3门店管理员，4个人商家，5企业商家，6自然人，50运维，100mis，200连家管理吧，其余为未定义用户
	@Expose
	@SerializedName("mobile")
	public String mobile; // 电话
	@Expose
	@SerializedName("userName")
	public String name; // 姓名
	@Expose
	@SerializedName("userId")
	public String id;	// 用户id
	public String password; // 密码，账号密码登录进行，手机验证码登录不进行，
	@Expose
	@SerializedName("headImg")
	public String avatar; // 头像大图
	@Expose
	@SerializedName("originHeadImg")
	public String originHeadImg; // 头像小图
	@Expose
	@SerializedName("identityType")
	public int identityType; // 身份类型 0经纪人，1数据经纪人，2推荐人
	@Expose
	@SerializedName("cityName")
	public String cityName;
	@Expose
	@SerializedName("cityCode")
	public String cityCode;
	@Expose
	@SerializedName("position")
	public String position;
	@Expose
	@SerializedName("compName")
	public String compName;
	@Expose
	@SerializedName("orgName")
	public String orgName;
}
