/*
 * Pairs an int type with a data payload whose type is ModelT.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * NotificationModel: 消息通知理论model
 */

public class NotificationModel<ModelT> {
    public int type;
    public ModelT data;
}
