package com.cydetec.alliance.common.event;

/**
 * des: 微信开关 或是 打新开关 变化
 */

public class ConfigUpdateEvent {
}
