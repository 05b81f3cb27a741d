package com.game.ball2;

/**
 * A row of the billing table: the local order number and what the store returned for it.
 */
public final class Billing {
	public final void setUserId(int userIdArg) {
		this.userId = userIdArg;
	}
	public final void setSaroOrderId(int saroOrderIdArg) {
		this.saroOrderId = saroOrderIdArg;
	}
	public final void setGoogleOrderId(String googleOrderIdArg) {
		this.googleOrderId = googleOrderIdArg;
	}
	public final void setProductId(String productIdArg) {
		this.productId = productIdArg;
	}
	public final void setState(int stateArg) {
		this.state = stateArg;
	}
	public final void setDate(String dateArg) {
		this.date = dateArg;
	}
	private int userId;
	private int saroOrderId;
	private String googleOrderId;
	private String productId;
	private int state;
	private String date;
}
