/*
 * Holds, for one store product, everything a dispatch or import step passes along: task and batch
 * identifiers, merchant, store and standard-product ids, the values to apply (sale state, price
 * and stock levels, prices, stock, codes, media) and, in the origin-prefixed fields, the store's
 * earlier values for comparison. The class has no behaviour beyond storage. Every field is set and
 * read independently through its accessor pair. Only two fields start with a non-null value:
 * priceCoefficient (1) and isGift (0). All others stay null until a setter is called.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.product.common.request.ProductMediaDTO;

public class StoreProductDispatchProcessDTO {
    private Long taskId;
    private String batchNo;
    /**
     * Integer rather than boolean, so besides any number it can be null; unboxing it to int or
     * comparing it in a condition needs a null check first.
     */
    private Integer eager;
    private String sourceChannel;
    private Integer sourceType;
    //导入后续触发动作
    private Integer optType;
    //商品类型：1普通商品；2套餐商品
    private Integer typeOfProduct;
    // 自提点ID
    private Long storeId;
    //冷启动商城商品id
    private Long merchantProductId;
    private Long merchantId;
    private String channelCode;
    private String code;
    private String chineseName;
    /**
     * canSale, priceLevel and stockLevel pair with originCanSale, originPriceLevel and
     * originStockLevel further down; this class neither copies nor compares the two sets, so each
     * value in a pair is set separately by whoever builds the object.
     */
    private Integer canSale;
    private Integer priceLevel;
    private Integer stockLevel;
    /**
     * Pairs with originThirdProductCode in the same way: setting this field leaves the original
     * code untouched.
     */
    private String thirdProductCode;
    private String odtsMappingCode;
    private String thirdMerchantProductCode;
    /**
     * Stock and the three price fields are BigDecimal; compare them with compareTo, because equals
     * also compares scale, so 10.0 and 10.00 are unequal under equals but equal under compareTo.
     */
    private BigDecimal stock;
    private BigDecimal salePriceWithTax;
    private BigDecimal purchasePriceWithTax;
    private BigDecimal singlePrice;
    //主图document id
    private List<ProductMediaDTO> productMediaDTOList;
    //标准商品id
    private Long id;
    //明星特价商品：10；满折：12
    private Integer type;
    //药品类型
    private Integer medicalType;

    // 标准商品名称
    private String standardProductChineseName;

    private Long storeCategoryId;
    /**
     * 自提点原始库存状态
     */
    private Integer originStockLevel;
    /**
     * 自提点原始价格状态
     */
    private Integer originPriceLevel;
    /**
     * 自提点原有状态
     */
    private Integer originCanSale;
    /**
     * 自提点原名称
     */
    private String originChineseName;
    /**
     * 自提点原价格
     */
    private BigDecimal originPrice;
    /**
     * Like the other price fields, starts as null and is never filled from salePriceWithTax,
     * singlePrice or originPrice; it holds only what setPreparePrice was given.
     */
    private BigDecimal preparePrice;
    /**
     * 是否新增记录
     */
    private Boolean isAdd;

    /**
     * 是否需要重新同步编码
     */
    private Boolean needThirdSku;
    /**
     * 添加锁条件
     */
    private String lockKey;

    /**
     * 库存系数（将库存入参*转换为-1自提点库存系数）
     */
    private BigDecimal priceCoefficient = BigDecimal.ONE;

    /**
     * 自提点名称
     */
    private String storeName;

    /**
     * 自提点编码
     */
    private String storeCode;
    private Integer prescriptionStatus;

    /**
     * The annotation covers only the field; getWarehouseType and setWarehouseType are not
     * annotated, so code calling them gets no deprecation warning and the value is stored and
     * returned as usual.
     */
    @Deprecated
    private Integer warehouseType;

    /**
     * 原来第三方商品编码
     */
    private String originThirdProductCode;

    /**
     * 统一SKU对应渠道
     */
    private String channelMode;

    /**
     * erp切换的商家开关
     */
    private Integer erpSwitchStatus;

     /**
     * 系统来源
     */
    private String sysSource;

    /**
     * 禁售标识 0 未禁售 1 禁售
     */
    private Integer forbidSaleFlag;

    /**
     * 经营范围备案id
     */
    private String prodscopenoId;

    /**商品类型 1处方药，2OTC，3医疗器械 */
    private Integer medicalProductType;

    /**是否赠品:0否，1是*/
    private Integer isGift = 0;

    /**商品信息ID*/
    private Long productInfoId;

    /**存在主图：0不存在，1存在*/
    private Integer isExistMainImage;


    /**
     * Each accessor below reads or writes its field directly, with no validation, defaulting,
     * trimming or copying, so null and any numeric code pass straight through.
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Integer getEager() {
        return eager;
    }

    public void setEager(Integer eager) {
        this.eager = eager;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this DTO, and a list given to the setter stays shared with the caller.
     */
    public List<ProductMediaDTO> getProductMediaDTOList() {
        return productMediaDTOList;
    }

    public void setProductMediaDTOList(List<ProductMediaDTO> productMediaDTOList) {
        this.productMediaDTOList = productMediaDTOList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    /**
     * The pair is named getAdd/setAdd rather than getIsAdd/setIsAdd, so bean introspection sees
     * the property as add; the value is a Boolean and may be null as well as true or false.
     */
    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    public String getLockKey() {
        return lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    /**
     * Boolean wrapper like isAdd: an unset flag is null rather than false, so test it with
     * Boolean.TRUE.equals or a null check before using it in a condition.
     */
    public Boolean getNeedThirdSku() {
        return needThirdSku;
    }

    public void setNeedThirdSku(Boolean needThirdSku) {
        this.needThirdSku = needThirdSku;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getStandardProductChineseName() {
        return standardProductChineseName;
    }

    public void setStandardProductChineseName(String standardProductChineseName) {
        this.standardProductChineseName = standardProductChineseName;
    }

    /**
     * Starts at BigDecimal.ONE, so an instance whose setter is never called reports 1 here rather
     * than null.
     */
    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    /**
     * Accepts any value including null; null replaces the default of one, and later readers then
     * get null.
     */
    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(Long storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    /**
     * id and productInfoId are separate Long fields; neither is derived from the other, so each
     * must be set on its own.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOriginStockLevel() {
        return originStockLevel;
    }

    public void setOriginStockLevel(Integer originStockLevel) {
        this.originStockLevel = originStockLevel;
    }

    public Integer getOriginPriceLevel() {
        return originPriceLevel;
    }

    public void setOriginPriceLevel(Integer originPriceLevel) {
        this.originPriceLevel = originPriceLevel;
    }

    public Integer getOriginCanSale() {
        return originCanSale;
    }

    public void setOriginCanSale(Integer originCanSale) {
        this.originCanSale = originCanSale;
    }

    public String getOriginChineseName() {
        return originChineseName;
    }

    public void setOriginChineseName(String originChineseName) {
        this.originChineseName = originChineseName;
    }

    public BigDecimal getPreparePrice() {
        return preparePrice;
    }

    public void setPreparePrice(BigDecimal preparePrice) {
        this.preparePrice = preparePrice;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public Integer getErpSwitchStatus() {
        return erpSwitchStatus;
    }

    public void setErpSwitchStatus(Integer erpSwitchStatus) {
        this.erpSwitchStatus = erpSwitchStatus;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    /**
     * Returns 0 until setIsGift is called, because the field starts at 0 rather than null; the
     * setter also accepts null and overrides that default.
     */
    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    /**
     * Stored on its own and not derived from productMediaDTOList, so the flag and the list can
     * disagree unless the caller sets both to match.
     */
    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public Long getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(Long productInfoId) {
        this.productInfoId = productInfoId;
    }

    public String getOriginThirdProductCode() {
        return originThirdProductCode;
    }

    /**
     * Nothing copies the old thirdProductCode here automatically; read it with getThirdProductCode
     * and pass it in before the new code overwrites that field.
     */
    public void setOriginThirdProductCode(String originThirdProductCode) {
        this.originThirdProductCode = originThirdProductCode;
    }

}
