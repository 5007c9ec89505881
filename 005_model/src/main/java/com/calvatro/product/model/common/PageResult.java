/*
 * Holds one page of results and the total count across all pages, and is Serializable so it can be
 * transferred. The total is always stored as a long.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;
import java.util.List;

public class PageResult<T> implements Serializable{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -8061897198035153781L;

	private List<T> listObj;
	
	private long total;

	public PageResult() {

	}

	public PageResult(List<T> listObj, long total) {
		this.listObj = listObj;
		this.total = total;
	}

	/**
	 * The int is widened on assignment, so new PageResult<>(list, 25) stores 25L.
	 */
	public PageResult(List<T> listObj, int total) {
		this.listObj = listObj;
		this.total = total;
	}

	public List<T> getListObj() {
		return listObj;
	}

	public void setListObj(List<T> listObj) {
		this.listObj = listObj;
	}
	
	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
