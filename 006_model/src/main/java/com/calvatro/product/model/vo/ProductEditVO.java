package com.calvatro.product.model.vo;

import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import java.io.Serializable;
import java.util.List;

public class ProductEditVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Boolean addMainUnit;
    private MerchantProdAfterSalePO afterSalePO;
    private List<MpAttributeEditVO> attributeEditVOS;
    private String auditComment;
    private List<MpBarcodePriceEditVO> barcodePriceVOS;
    private List<MpCombineGroupDTO> combineGroupVOS;
    private MpPurchaseControlVO controlPO;
    private Integer dataType;
    private List<MerchantProdDescribePO> describePOS;
    private Boolean hasNotApproved;
    private Boolean isAdd;
    private Integer isExistMainImage;
    private Boolean isImport;
    private Integer isNew;
    private List<MerchantProdMediaVO> mediaList;
    private Long modifyLogId;
    private Boolean needAudit;
    private Long newProductId;
    private String operatorUsername;
    private ProductInfoVO productInfoVO;
    private ProductVO productVO;
    private List<MerchantSecurityRelationPO> relationPOS;
    private Long relationProductId;
    private Integer rowNum;
    private List<MpAttributeEditVO> saleAttributeEditVOS;
    private List<ServiceShopInfoVO> serviceShopInfo;
    private String source;
    private Integer sourceChannel;
    private String sourceId;
    private SupplementaryPictureVO supplementaryPictureVO;
    private MpTaxRateVO taxRateVO;

    public Boolean getAddMainUnit() {
        return addMainUnit;
    }

    public void setAddMainUnit(Boolean addMainUnit) {
        this.addMainUnit = addMainUnit;
    }

    public MerchantProdAfterSalePO getAfterSalePO() {
        return afterSalePO;
    }

    public void setAfterSalePO(MerchantProdAfterSalePO afterSalePO) {
        this.afterSalePO = afterSalePO;
    }

    public List<MpAttributeEditVO> getAttributeEditVOS() {
        return attributeEditVOS;
    }

    public void setAttributeEditVOS(List<MpAttributeEditVO> attributeEditVOS) {
        this.attributeEditVOS = attributeEditVOS;
    }

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public List<MpBarcodePriceEditVO> getBarcodePriceVOS() {
        return barcodePriceVOS;
    }

    public void setBarcodePriceVOS(List<MpBarcodePriceEditVO> barcodePriceVOS) {
        this.barcodePriceVOS = barcodePriceVOS;
    }

    public List<MpCombineGroupDTO> getCombineGroupVOS() {
        return combineGroupVOS;
    }

    public void setCombineGroupVOS(List<MpCombineGroupDTO> combineGroupVOS) {
        this.combineGroupVOS = combineGroupVOS;
    }

    public MpPurchaseControlVO getControlPO() {
        return controlPO;
    }

    public void setControlPO(MpPurchaseControlVO controlPO) {
        this.controlPO = controlPO;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<MerchantProdDescribePO> getDescribePOS() {
        return describePOS;
    }

    public void setDescribePOS(List<MerchantProdDescribePO> describePOS) {
        this.describePOS = describePOS;
    }

    public Boolean getHasNotApproved() {
        return hasNotApproved;
    }

    public void setHasNotApproved(Boolean hasNotApproved) {
        this.hasNotApproved = hasNotApproved;
    }

    public Boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }

    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public Boolean getIsImport() {
        return isImport;
    }

    public void setIsImport(Boolean isImport) {
        this.isImport = isImport;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public List<MerchantProdMediaVO> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MerchantProdMediaVO> mediaList) {
        this.mediaList = mediaList;
    }

    public Long getModifyLogId() {
        return modifyLogId;
    }

    public void setModifyLogId(Long modifyLogId) {
        this.modifyLogId = modifyLogId;
    }

    public Boolean getNeedAudit() {
        return needAudit;
    }

    public void setNeedAudit(Boolean needAudit) {
        this.needAudit = needAudit;
    }

    public Long getNewProductId() {
        return newProductId;
    }

    public void setNewProductId(Long newProductId) {
        this.newProductId = newProductId;
    }

    public String getOperatorUsername() {
        return operatorUsername;
    }

    public void setOperatorUsername(String operatorUsername) {
        this.operatorUsername = operatorUsername;
    }

    public ProductInfoVO getProductInfoVO() {
        return productInfoVO;
    }

    public void setProductInfoVO(ProductInfoVO productInfoVO) {
        this.productInfoVO = productInfoVO;
    }

    public ProductVO getProductVO() {
        return productVO;
    }

    public void setProductVO(ProductVO productVO) {
        this.productVO = productVO;
    }

    public List<MerchantSecurityRelationPO> getRelationPOS() {
        return relationPOS;
    }

    public void setRelationPOS(List<MerchantSecurityRelationPO> relationPOS) {
        this.relationPOS = relationPOS;
    }

    public Long getRelationProductId() {
        return relationProductId;
    }

    public void setRelationProductId(Long relationProductId) {
        this.relationProductId = relationProductId;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public List<MpAttributeEditVO> getSaleAttributeEditVOS() {
        return saleAttributeEditVOS;
    }

    public void setSaleAttributeEditVOS(List<MpAttributeEditVO> saleAttributeEditVOS) {
        this.saleAttributeEditVOS = saleAttributeEditVOS;
    }

    public List<ServiceShopInfoVO> getServiceShopInfo() {
        return serviceShopInfo;
    }

    public void setServiceShopInfo(List<ServiceShopInfoVO> serviceShopInfo) {
        this.serviceShopInfo = serviceShopInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(Integer sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public SupplementaryPictureVO getSupplementaryPictureVO() {
        return supplementaryPictureVO;
    }

    public void setSupplementaryPictureVO(SupplementaryPictureVO supplementaryPictureVO) {
        this.supplementaryPictureVO = supplementaryPictureVO;
    }

    public MpTaxRateVO getTaxRateVO() {
        return taxRateVO;
    }

    public void setTaxRateVO(MpTaxRateVO taxRateVO) {
        this.taxRateVO = taxRateVO;
    }
}
