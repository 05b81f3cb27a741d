// Stand-in for the Facebook SDK 3 GraphObject: one JSON object of a Graph API answer.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	public final Object getProperty(String name) {
		return json.opt(name);
	}

	public final JSONObject getInnerJSONObject() {
		return json;
	}
}
