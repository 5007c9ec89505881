/*
 * Holds a module label and its code as two strings for API documentation and transport, with a
 * string form for logging.
 */
package com.calvatro.product.model.vo.mp.base;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 分类定义VO
 */
@ApiModel
public class DictionaryModuleVO {

	private static final long serialVersionUID = -1305537130991700314L;

	@ApiModelProperty("分类模块")
	private String typePool;

	@ApiModelProperty("模块编码")
	private String typePoolCode;

	public String getTypePool() {
		return typePool;
	}

	public void setTypePool(String typePool) {
		this.typePool = typePool;
	}

	public String getTypePoolCode() {
		return typePoolCode;
	}

	public void setTypePoolCode(String typePoolCode) {
		this.typePoolCode = typePoolCode;
	}

	@Override
	public String toString() {
		// Writes both fields back to back and then appends Object's toString, so typePool A and
		// code B read as DictionaryModuleVO{typePool =AtypePoolCode =B} followed by the class name
		// and hash.
		final StringBuilder sb = new StringBuilder("DictionaryModuleVO{");
		sb.append("typePool =").append(typePool);
		sb.append("typePoolCode =").append(typePoolCode);
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
}
