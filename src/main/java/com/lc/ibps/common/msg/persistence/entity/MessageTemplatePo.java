/*
 * Plain bean for a message template: id, key, type key, default flag and content.
 */
package com.lc.ibps.common.msg.persistence.entity;

public class MessageTemplatePo {
	private String id;
	private String key;
	private String typeKey;
	/**
	 * A primitive, so the flag is false unless it is set, as in the second template of Example.
	 */
	private boolean isDefault;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTypeKey() {
		return typeKey;
	}

	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}

	/**
	 * The getIsDefault and setIsDefault pair makes the bean property "isDefault", the name the
	 * JSON in Example uses.
	 */
	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
