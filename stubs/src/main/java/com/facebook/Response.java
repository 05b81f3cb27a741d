// Stand-in for the Facebook SDK 3 Graph API Response: the answer or the error of a Request.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public class Response {
	private final Request request;
	private final GraphObject graphObject;
	private final FacebookException error;

	Response(Request request, JSONObject answer, FacebookException error) {
		this.request = request;
		this.graphObject = answer != null ? new GraphObject(answer) : null;
		this.error = error;
	}

	public final FacebookException getError() {
		return error;
	}

	public final GraphObject getGraphObject() {
		return graphObject;
	}

	/** The request for the next or previous page, from the answer's paging links; null without one. */
	public final Request getRequestForPagedResults(PagingDirection direction) {
		JSONObject paging = graphObject != null ? graphObject.getInnerJSONObject().optJSONObject("paging") : null;
		String link = paging != null ? paging.optString(direction == PagingDirection.NEXT ? "next" : "previous", null) : null;
		return link != null ? new Request(request.session, link, null, null, null) : null;
	}

	public enum PagingDirection {
		NEXT, PREVIOUS
	}
}
