/*
 * Serializable settings bundle for message alerts and automatic replies; the explicit
 * serialVersionUID of 1 fixes its serialized identity.
 */
package com.cydetec.alliance.common.model.login;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PushSettingVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean status;//是否有新消息提醒
	public boolean sound;//是否有提示音
	public boolean shake;//是否有震动
	public boolean autoReply;//是否自动回复
	public String replyContent;//自动回复内容
	public int replyWait; //多久后未回复，就自动回复
}
