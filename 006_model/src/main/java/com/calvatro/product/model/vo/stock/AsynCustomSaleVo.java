/*
 * Holds progress and error details for one asynchronous upload job, and keeps recent job states in
 * a static map that every thread in the JVM shares. One thread calls put with a key to publish the
 * state object, and other threads read it back with get under the same lock.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AsynCustomSaleVo  implements Serializable {
	private static final long serialVersionUID = -1L;
	
	public static final String ASYN_CUSTOM_SALE_KEY = "CustomSale_";
	private static Map<String,AsynCustomSaleVo> CACHE = new HashMap<>();
	
	/**
	 * 上传总数
	 */
	private Integer count;
	
	/**
	 * 进度总数
	 */
	private Integer totalProgress;
	
	/**
	 * 当前进度
	 */
	private Integer currentProgress;
	
	/**
	 * 错误码
	 */
	private String errorCode;
	
	/**
	 * 错误提示信息明细
	 */
	private String errorMsg;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getTotalProgress() {
		return totalProgress;
	}

	public void setTotalProgress(Integer totalProgress) {
		this.totalProgress = totalProgress;
	}

	public Integer getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(Integer currentProgress) {
		this.currentProgress = currentProgress;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	/**
	 * Stores the value under the key. Once the map holds more than ten entries (that is, 11), the
	 * next put clears the whole map before inserting, so get then returns null for every earlier
	 * job.
	 */
	public static void put(String key, AsynCustomSaleVo value){
		synchronized(CACHE){
			if (CACHE.size() > 10) {
				CACHE.clear();
			}
			CACHE.put(key, value);
		}
		
		
	}
	
	public static AsynCustomSaleVo get(String key){
		synchronized(CACHE){
			return CACHE.get(key);
		}
	}
	
}
