/*
 * Carries the settings of one product-creating import run. These are coded Integer options for
 * data, import, business, upload and share kinds; the target category, merchant and stores; the
 * creating user; the loaded workbook; the task content; and the fast-mode check parameters. Every
 * field starts null and is set only through setters, with no defaults or checks, so each reader
 * must handle a missing value. An unset coded option throws NullPointerException if unboxed to
 * int.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class ImportCreateMpInDTO implements Serializable {

    //excel Data类型  1、实体店  2、电商
    private Integer dataType;

    //导入类型{ 1:商品信息、2:商品图片、3:商品属性、4:商家创建商品、5:商家创建商品-新版}
    private Integer type;

    //业务类型， 0 新零售 1药品
    private Integer typeOfProduct;

    //上传类型： 0 上传文件， 1 上传URL
    private Integer uploadType;

    /**
     * 创建商品参数
     */
    //分类id
    private Long categoryId;
    //店铺Id
    private Long merchantId;


    //门店ID
    private Long storeId;

    //数据来源类型 custom("自有商品")、pop("POP商品")、
    private Integer sourceType;

    /**
     * The creating user's id and name are separate fields that are not kept in step, so set both
     * when recording who ran the import.
     */
    private Long createUserid;

    private String createUsername;

    /**
     * Holds a reference to the caller's POI Workbook; this class neither opens nor closes it, so
     * its lifetime belongs to whoever created it.
     */
    private Workbook workbook;
    private ImportTaskContentDTO importTaskContentDTO;
    /**
     * totalNum is set separately and is not derived from the workbook's rows here, so the two can
     * disagree if only one is updated.
     */
    private Integer totalNum;
    /**
     * Stored as given, with no check that ties it to the workbook's actual format.
     */
    private String importFileSuffix;
    /**
     * A text path kept beside categoryId; nothing here keeps the two in step.
     */
    private String categoryFullIdPath;

    private Integer enableAddAtt; //是否允许动态添加属性 0:不允许  1:允许

    //导入模式 是否是极速导入 0:普通模式 1:极速模式
    private Integer isFast;

    //0:pop分享  1:云枢分享  2:自有商品无门店（电商平台）  3:自有商品有门店（实体店）
    private Integer shareType;
    //渠道code
    private String channelCode;

    //批量门店
    private List<Long> storeIds;

    /**
     * 快速导入校验参数
     */
    private ImportFastCheckParamDTO importFastCheckParam;

    /**
     * storeIds sits beside the single storeId; the two are independent, and either may be null.
     */
    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    public ImportTaskContentDTO getImportTaskContentDTO() {
        return importTaskContentDTO;
    }

    public void setImportTaskContentDTO(ImportTaskContentDTO importTaskContentDTO) {
        this.importTaskContentDTO = importTaskContentDTO;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public String getImportFileSuffix() {
        return importFileSuffix;
    }

    public void setImportFileSuffix(String importFileSuffix) {
        this.importFileSuffix = importFileSuffix;
    }

    public Integer getEnableAddAtt() {
        return enableAddAtt;
    }

    public void setEnableAddAtt(Integer enableAddAtt) {
        this.enableAddAtt = enableAddAtt;
    }

    /**
     * Coded options are Integer objects, so compare them with equals: == compares references and
     * only happens to work for small cached values such as 0 and 1.
     */
    public Integer getIsFast() {
        return isFast;
    }

    public void setIsFast(Integer isFast) {
        this.isFast = isFast;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Null until set, and independent of isFast; nothing here links the two.
     */
    public ImportFastCheckParamDTO getImportFastCheckParam() {
        return importFastCheckParam;
    }

    public void setImportFastCheckParam(ImportFastCheckParamDTO importFastCheckParam) {
        this.importFastCheckParam = importFastCheckParam;
    }
}
