/*
 * Carries the details of one product audit record between layers as a plain serializable bean with
 * no logic. It holds identifiers, catalog attributes, price and audit status. It also holds paired
 * before and after lists of media and descriptions, plus combine-group entries. Each getter
 * returns its field unchanged, and each setter stores the reference it receives, so callers share
 * the lists they pass in. Any field that is never set stays null, including the Long and Integer
 * wrappers. Jackson skips unknown JSON keys when reading, so extra input properties do not cause a
 * failure.
 */
package com.calvatro.product.model.vo.operation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品审核详情 VO
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAuditDetailVO implements Serializable{

	/**
	 * Fixed so that standard Java serialization can still read older instances; changing it makes
	 * previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 7621989361194836273L;

	//商品审核id

	private Long id;

	//审核商品id

    private Long refId;

    //品牌id

    private Long brandId;

    //审核前一级商品分类id

    private Long categoryId;

    //审核前二级商品分类id

    private Long backCategoryId;
   
    //审核商品主键id

    private Long productId;

	//药用通用名称

	private String medicalGeneralName;

    //标品ID

    private String code;

    //商品条形码

    private String barCode;

    //品牌名称

    private String brandName;

	//生产企业名称

    private String medicalManufacturer;

	//规格

	private String medicalStandard;

	//审核前商品分类ID（商品分类标识，该字段Json格式）

	private String categoryFullIdPath;

    //审核前商品分类名称（商品分类标识，该字段Json格式）

    private String categoryFullIdPathName;


	//批准文号

	private String prodscopenoId;

    //批准文号说明

    private String prodscopenoDescribe;

    //主单位id

    private Long mainUnitId;

    //主单位code

    private String mainUnitCode;

    //主单位名称

    private String mainUnitName;

    //商家商品ID

    private Long merchantProductId;

    //审核备注

    private String auditComment;

    //商品标题

    private String productTitle;

    //组合商品类型

    private Integer combineType;

    //含税销售价

    private BigDecimal salePriceWithTax;

    //审核状态名称

    private String auditStatusName;

    //审核状态

    private Integer auditStatus;

    //审核前图片列表

    private List<MerchantProdMediaVO> mediaListBefore;

    //审核后图片列表

    private List<MerchantProdMediaVO> mediaListAfter;

    //审核前描述列表

    private List<MerchantProdDescribeVO> descListBefore;

    //审核后描述列表

    private List<MerchantProdDescribeVO> descListAfter;

    //组合商品

    private List<MpCombineGroupDTO> combineGroupVOS;

    /**
     * auditStatusName and auditStatus are set independently and nothing here derives one from the
     * other, so a caller that changes the status must also set the matching name.
     */
    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * combineType and combineGroupVOS are separate fields with no check between them; setting one
     * leaves the other untouched.
     */
    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    /**
     * Stored exactly as given, with no scale or rounding applied, and may be null.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * The element type is MpCombineGroupDTO despite the getter's name; renaming this getter and
     * setter pair changes the property name that bean-based serializers use.
     */
    public List<MpCombineGroupDTO> getCombineGroupVOS() {
        return combineGroupVOS;
    }

    public void setCombineGroupVOS(List<MpCombineGroupDTO> combineGroupVOS) {
        this.combineGroupVOS = combineGroupVOS;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
    
    
    /**
     * The backing field is declared below these accessors, which Java allows. No range check is
     * made, so any Integer, including null, is stored.
     */
    public Integer getTypeOfProduct() {
		return typeOfProduct;
	}

	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}
	
    //标品类型：1-西药产品；2-中药产品
    private Integer typeOfProduct;


    /**
     * refId, id, productId and merchantProductId are four independent fields; setting one never
     * fills in another.
     */
    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    /**
     * The numeric categoryId and backCategoryId are not kept in step with the categoryFullIdPath
     * text; a caller must update all of them together.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getBackCategoryId() {
        return backCategoryId;
    }

    public void setBackCategoryId(Long backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

	/**
	 * The main unit id, code and name are three separate fields with no lookup between them.
	 */
	public Long getMainUnitId() {
		return mainUnitId;
	}

	public void setMainUnitId(Long mainUnitId) {
		this.mainUnitId = mainUnitId;
	}

	public String getMainUnitCode() {
		return mainUnitCode;
	}

	public void setMainUnitCode(String mainUnitCode) {
		this.mainUnitCode = mainUnitCode;
	}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
	
	public String getMedicalGeneralName() {
		return medicalGeneralName;
	}

	public void setMedicalGeneralName(String medicalGeneralName) {
		this.medicalGeneralName = medicalGeneralName;
	}

    /**
     * code and barCode are both free Strings with no format check.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }
    
	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    /**
     * Holds raw JSON text that this class never parses or validates; readers must parse it
     * themselves and handle null.
     */
    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }
    
	/**
	 * Also raw JSON text, kept apart from the id path, so the two can disagree if only one is
	 * updated.
	 */
	public String getCategoryFullIdPathName() {
		return categoryFullIdPathName;
	}

	public void setCategoryFullIdPathName(String categoryFullIdPathName) {
		this.categoryFullIdPathName = categoryFullIdPathName;
	}

    /**
     * The approval number is held as a String with no format check.
     */
    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public String getProdscopenoDescribe() {
    	return prodscopenoDescribe;
    }
    
	public void setProdscopenoDescribe(String prodscopenoDescribe) {
		this.prodscopenoDescribe = prodscopenoDescribe;
	}

    /**
     * The before and after media lists are set separately and either may be null, so code that
     * compares them must treat null and empty as separate cases.
     */
    public List<MerchantProdMediaVO> getMediaListBefore() {
        return mediaListBefore;
    }

    public void setMediaListBefore(List<MerchantProdMediaVO> mediaListBefore) {
        this.mediaListBefore = mediaListBefore;
    }

    public List<MerchantProdMediaVO> getMediaListAfter() {
        return mediaListAfter;
    }

    public void setMediaListAfter(List<MerchantProdMediaVO> mediaListAfter) {
        this.mediaListAfter = mediaListAfter;
    }

    /**
     * The before and after description lists follow the same rules as the media lists: they are
     * independent, may be null, and are stored by reference.
     */
    public List<MerchantProdDescribeVO> getDescListBefore() {
        return descListBefore;
    }

    public void setDescListBefore(List<MerchantProdDescribeVO> descListBefore) {
        this.descListBefore = descListBefore;
    }

    public List<MerchantProdDescribeVO> getDescListAfter() {
        return descListAfter;
    }

    public void setDescListAfter(List<MerchantProdDescribeVO> descListAfter) {
        this.descListAfter = descListAfter;
    }
}
