/*
 * Wraps a single QQUserData value under the field nameValuePairs, which the getter exposes.
 */
package com.evbemex.aoe.model.json;

public class QQUserModel {
	public QQUserData nameValuePairs;

	public QQUserData getNameValuePairs() {
		return nameValuePairs;
	}
}
