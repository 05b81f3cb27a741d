// Stand-in for the Facebook SDK 3 GraphUser: a Graph API user (the local player or a friend).
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
	public GraphUser(JSONObject json) {
		super(json);
	}

	public final String getId() {
		return (String) getProperty("id");
	}

	public final String getName() {
		return (String) getProperty("name");
	}
}
