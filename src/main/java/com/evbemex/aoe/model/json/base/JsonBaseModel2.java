/*
 * Generic response envelope: a boolean value, a code and info String, and a payload of type ModelT
 * in data. toString prints data through the payload's own toString.
 */
package com.evbemex.aoe.model.json.base;

public class JsonBaseModel2<ModelT> {
	public boolean value;
	public String code;
	public String info;
	public ModelT data;

	@Override
	public String toString() {
		return "JsonBaseModel2{" +
				  "value=" + value +
				  ", code='" + code + '\'' +
				  ", info='" + info + '\'' +
				  ", data=" + data +
				 '}';
	}
}
