/*
 * Holds one log entry on top of BasePO: a Long id that links it to a sync record, and the failure
 * message text; Jackson skips unknown JSON properties when reading it.
 */
package com.calvatro.product.model.po.sync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdMpSyncLog extends BasePO {

	private Long thirdMpSyncId;
	/**
	 * Free text with no length or format checks in this class.
	 */
	private String failedMessage;
	
	public Long getThirdMpSyncId() {
		return thirdMpSyncId;
	}
	public void setThirdMpSyncId(Long thirdMpSyncId) {
		this.thirdMpSyncId = thirdMpSyncId;
	}
	public String getFailedMessage() {
		return failedMessage;
	}
	public void setFailedMessage(String failedMessage) {
		this.failedMessage = failedMessage;
	}
	
	
	
	
}
