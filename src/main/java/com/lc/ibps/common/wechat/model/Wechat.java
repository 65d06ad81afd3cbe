/*
 * Bean that mirrors the JSON body of a send-message request, with the nested Text holding the
 * content. json-lib's toBean fills it from JSON by property name.
 */
package com.lc.ibps.common.wechat.model;

/** A message/send body: {"touser":"a|b","msgtype":"text","agentid":1,"text":{"content":"..."}}. */
public class Wechat {
	private String touser;
	private String msgtype;
	/**
	 * A primitive, so an unset agentid is 0.
	 */
	private int agentid;
	private Text text;

	public String getTouser() {
		return touser;
	}

	public void setTouser(String touser) {
		this.touser = touser;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public int getAgentid() {
		return agentid;
	}

	public void setAgentid(int agentid) {
		this.agentid = agentid;
	}

	public Text getText() {
		return text;
	}

	public void setText(Text text) {
		this.text = text;
	}

	/**
	 * Static, so json-lib can create it without an enclosing Wechat.
	 */
	public static class Text {
		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
