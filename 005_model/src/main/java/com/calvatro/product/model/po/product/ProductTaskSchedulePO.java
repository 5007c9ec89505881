/*
 * Holds one product modification or creation task: its type and serial number, and the merchant,
 * SKU, store and product ids it targets. It also stores the change payload as JSON text, the
 * channel, and bookkeeping for status, retries, availability and version. Unlike the dispatch log
 * records, it extends a different BasePO and has no @Table annotation. Each setter and getter only
 * assigns or returns its field.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;

public class ProductTaskSchedulePO extends BasePO {
    /**
	 * id
	 */
    private String pid;
    /**
	 * 任务类型 1：平台商品修改任务  2：商家商品修改任务  3：平台商品创建申请 
	 */
    private Integer taskType;
    /**
	 * 任务流水号 (平台申请单号 ，平台商品单号，销售商品单号)
	 */
    private String serialNo;
    /**
	 * 商家id
	 */
    private Long merchantId;
    /**
	 * 平台商品id || 标品ID
	 */
    private String skuId;
    /**
	 * 门店id || 0
	 */
    private Long storeId;
    /**
	 * 商家商品id
	 */
    private Long merchantProductId;
    /**
	 * 门店商品id
	 */
    private Long storeProductId;
    /**
	 * 修改数据内容{\"serialNo\":\"123456789\", \"modifyData\":[{\"saleStatus\":-1}, {价格，库存}, {竞价，标签, 平台对接码} {下发}]}
	 */
    private String modifyData;
    /**
	 * 平台渠道编码 || 门店渠道编码
	 */
    private String channelCode;
    /**
	 * 任务状态: 0 建表错误; 
	 */
    private Integer taskStatus;
    /**
	 * 重试次数
	 */
    private Integer retryCount;
    /**
	 * 是否可用（记录状态）
	 */
    private Integer isAvailable;
    /**
	 * 版本号（记录版本， 默认为1）
	 */
    private Integer versionNo;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return this.pid;
    }

    /**
     * Only task types 1, 2 and 3 are documented. The serialNo stored alongside is a String, so a
     * number-like serial such as 123456789 keeps any leading zeros.
     */
    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getTaskType() {
        return this.taskType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    /**
     * skuId holds either a platform product id or a standard SKU id as text, and nothing in this
     * class marks which kind it is.
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return this.skuId;
    }

    /**
     * The documented values give 0 rather than null for storeId when the task is not tied to a
     * store.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public Long getStoreProductId() {
        return this.storeProductId;
    }

    /**
     * The payload is stored as raw JSON text and is not parsed here. Its documented shape is a
     * serialNo plus a modifyData array of change objects, such as one setting saleStatus to -1.
     */
    public void setModifyData(String modifyData) {
        this.modifyData = modifyData;
    }

    public String getModifyData() {
        return this.modifyData;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    /**
     * Only status 0 is documented; any other value comes from whatever code sets it.
     */
    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getTaskStatus() {
        return this.taskStatus;
    }

    /**
     * retryCount is an Integer with no initial value, so it stays null rather than 0 until it is
     * set.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable() {
        return this.isAvailable;
    }

    /**
     * No default is assigned in this class, so a new instance holds null until setVersionNo is
     * called, even though the documented default is 1.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return this.versionNo;
    }
}
