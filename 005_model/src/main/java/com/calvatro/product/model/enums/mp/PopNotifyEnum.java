/*
 * Numbers the kinds of product change sent to the POP platform: creation, picture change, any
 * other attribute change, listing, delisting and deletion. Each kind has a code from 1 to 6.
 */
package com.calvatro.product.model.enums.mp;

/**
 * 通知POP平台类型TYPE
 */
public enum PopNotifyEnum {
	ADD(1,"新增"),
	PICTURE(2,"图片变更"),
	EXT(3,"除图片以外的其它属性变更"),
	UP(4,"上架"),
	DOWN(5,"下架"),
	DELETE(6,"删除"),
	;
	private Integer type;
	private String description;

	PopNotifyEnum(Integer type, String description) {
		this.type = type;
		this.description = description;
	}

	public Integer getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

}
