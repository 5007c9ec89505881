/*
 * Holds channel filter input: channel codes, an online/offline flag, channel modes and an owning
 * company id. Jackson skips unknown JSON properties when it builds this object instead of failing,
 * so callers may send extra fields.
 */
package com.calvatro.product.business.facade.ouser.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelInDTO implements Serializable {

	/**
	 * Despite its name this is a single String, not a List like channelMode, so any splitting into
	 * codes happens elsewhere.
	 */
	private String channelCodeList;

	private String onOrOffLine;

	/**
	 * Returned as the same list instance that was set, and may be null.
	 */
	private List<String> channelMode;

	/**
	 * 渠道所属企业id(多租户专用)
	 */
	private Long companyId;

	public String getOnOrOffLine() {
		return onOrOffLine;
	}

	public void setOnOrOffLine(String onOrOffLine) {
		this.onOrOffLine = onOrOffLine;
	}

	public List<String> getChannelMode() {
		return channelMode;
	}

	public void setChannelMode(List<String> channelMode) {
		this.channelMode = channelMode;
	}

	public String getChannelCodeList() {
		return channelCodeList;
	}

	public void setChannelCodeList(String channelCodeList) {
		this.channelCodeList = channelCodeList;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
}
