/*
 * Moves one payment from the game through SDKPay.pay, which fills orderId and publickey from the
 * HY server's answer, to the channel and back to the PayListener.
 */
package com.android.sdk.port;

/**
 * One payment: the game's order (cpOrderId) and, once the HY server made it, its own orderId and the
 * public key that signs the result. The price is in yuan.
 */
public class PayInfo {

	/**
	 * Sent as cporderid with the order; the channel pays with orderId instead.
	 */
	private String cpOrderId;
	/**
	 * Empty rather than null when the server's answer lacks it, because SDKPay reads it with
	 * optString; publickey follows the same rule.
	 */
	private String orderId;
	private String waresname;
	/**
	 * Sent to the HY server as-is under the name price.
	 */
	private String price;
	private String appid;
	private String userid;
	private String ext;
	private String publickey;

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getWaresname() {
		return waresname;
	}

	public void setWaresname(String waresname) {
		this.waresname = waresname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getPublickey() {
		return publickey;
	}

	public void setPublickey(String publickey) {
		this.publickey = publickey;
	}
}
