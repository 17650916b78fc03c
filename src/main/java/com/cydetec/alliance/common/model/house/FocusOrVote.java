/*
 * Holds two string constants; VOTE's value is "inventory", not "vote".
 */
package com.cydetec.alliance.common.model.house;

public interface FocusOrVote {
	/** 关注 */
	String FOCUS = "focus";
	String VOTE = "inventory";

}
