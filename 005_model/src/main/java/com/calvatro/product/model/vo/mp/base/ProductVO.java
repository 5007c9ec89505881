/*
 * Holds one product's data as a mutable bean: descriptive text, codes, physical dimensions and
 * weights, origin codes with their names, invoice and sale flags, price and stock values with
 * their ids and version numbers, and lookup names for brand, category and unit. Every field is
 * read and written only through its own getter and setter. No method here derives one field from
 * another, validates a value or keeps two fields in step. It extends ProjectBaseVO, so toString
 * appends that base type's text after this class's own selection of fields.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.ProjectBaseVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching setter instead of failing, so a payload
 * carrying extra keys still deserializes; a misspelt key is dropped silently and its field stays
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductVO extends ProjectBaseVO {

    /**
     * Fixed Java serialization version id; changing it makes objects serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2616058306215101739L;
	/**
    * 平台商品体积
    */
    private BigDecimal productVolume;

    /**
    * 外文名
    */
    private String englishName;

    /**
    * 副标题
    */
    private String subtitle;

    /**
    * 平台商品长
    */
    private BigDecimal productLength;

    /**
    * 净含量值
    */
    private String weightValue;

    /**
     *品牌外键
     */
    private Long brandId;
    
    /**
     *商品渠道来源
     */
    private Integer sourceType;


    /**
     * 名称
     */
    private String title;
    /**
     * 平台商品高
     */
    private BigDecimal productHeight;

    /**
     * 第三方商品编码
     */
    private String thirdProductCode;
    /**
     * 商品编码
     */
    private String code;

    /**
     * 平台商品宽
     */
    private BigDecimal productWidth;

    /**
     * 商品统一售价
     */
    private BigDecimal uniformPrice;

    /**
    * 重量（千克）
    */
    private BigDecimal weight;

    /**
     * 货号
     */
    private String artNo;

    /**
     * 默认1表示商品，2表示服务
     */
    private Integer modelType;

    /**
     * 商品型号
     */
    private String productModel;

    /**
     *类目外键
     */
    private Long categoryId;

    /**
    * 毛重（千克）
    */
    private BigDecimal grossWeight;

    /**
     * 上市日期
     */
    private Date publishDate;
    
    /**
     * 生产国家Code
     */
    private String countryOfOriginCode;
    
    /**
     * 生产省份Code
     */
    private String provinceOfOriginCode;
    
    /**
     * 生产城市Code
     */
    private String cityOfOriginCode;
    
    /**
     * 生产区域Code
     */
    private String regionOfOriginCode;

    /**
     * 生产国家名称
     */
    private String  countryOfOriginName;

    /**
     * 生产省份名称
     */
    private String	provinceOfOriginName;

    /**
     * 生产城市名称
     */
    private String cityOfOriginName;

    /**
     * 生产区域名称
     */
    private String regionOfOriginName;
    /**
     * 保质期天数
     */
    private Integer shelflifeDays;
    /**
     * 是否称重 0-否，1-是
     */
    private Integer isWeighted;
    /**
     * 度量类型 0普通商品，1度量商品-基础度量 2度量商品-可选度量
     */
    private Integer measureType;
    /**
     * 是否必须开票 0-否，1-是
     */
    private Integer isForceInvoice;
    /**
     * 是否增值税发票 0-否，1-是
     */
    private Integer isVatInvoice;
    /**
     * 是否可以开发票 0-否，1-是
     */
    private Integer isInvoice;
    /**
     * 货物类目路径id
     * path
     */
    private String fullIdPath;
    /**
     * 货物类目路径name
     * path
     */
    private String fullNamePath;

    /**
     * Integer code with no set of values defined in this class; like every wrapper-typed field it
     * stays null until set, and unboxing it into an int then throws NullPointerException.
     */
    private Integer	typeOfProduct;

	/**
	 * 上下架状态 0-下架 1-上架
	 */
	private Integer canSale;
	/**
	 * 价格
	 */
	private BigDecimal price;
	/**
	 * 库存
	 */
	private BigDecimal stock;

    /**
     * 运费模板外键
     */
    private Long freightTemplateId;
    /**
     * 价格id
     */
    private Long priceId;
    /**
     * 库存id
     */
    private Long stockId;
	/**
	 * 库存版本
	 */
	private Integer	stockVersionNo;
	/**
	 * 价格版本
	 */
	private Integer	priceVersionNo;
	/**
	 * goodsCatFrontRel,外键
	 */
	private Long categoryTreeNodeRelationId;
    /**
     * Id list held by reference: setIds stores the caller's list and getIds hands back that same
     * object, so changes made through either side show in both.
     */
    private List<Long> ids;
    
    /**
     * The brand and category display names sit beside brandId and categoryId but are set
     * independently; changing an id here leaves its name untouched.
     */
    private String brandName;
    private String categoryName;
    /**
     * Kept apart from categoryId; nothing in this class copies the single id into this list or the
     * reverse.
     */
    private List<Long> categoryIds;//分组提交商品需要，支持多个类目
    /**
     * Jackson maps this to the JSON key barcode through getBarcode/setBarcode, while
     * QueryProductOutVO names the same idea barCode; the two keys don't match because Jackson
     * compares property names case-sensitively by default.
     */
    private String barcode; //产品条码
    /**
     * The unit id, name and code are three separate values; the name and code are not looked up
     * from the id here.
     */
    private Long mainUnitId;//主计量单位
    private String mainUnitName;//计量单位名称
    private String mainUnitCode;//计量单位编码
    /**
     * Picture location kept as a plain string; no format is checked when it is set.
     */
    private String mainPictureUrl;
    
    //商品原产地
    private String originString;

    /**
     * Merchant id, null when unset; it is not part of toString, so it never shows in the logged
     * text of this object.
     */
    private Long merchantId;

    //是否能加价购
    private Integer canAggravate;
    /**
     * Stores gross weight as given; nothing compares it with weight, so a gross weight below the
     * net weight is accepted.
     */
    public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	/**
	 * Volume is stored, not computed: it is not derived from length × width × height, so with
	 * length 2, width 3 and height 4 the volume still reads null until setProductVolume is called.
	 */
	public BigDecimal  getProductVolume() {
        return productVolume;
    }
    public void setProductVolume(BigDecimal productVolume) {
        this.productVolume = productVolume;
    }
    public String getEnglishName() {
        return englishName;
    }
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public BigDecimal getProductLength() {
        return productLength;
    }
    public void setProductLength(BigDecimal productLength) {
        this.productLength = productLength;
    }
    /**
     * Net content is kept as free text, unlike the BigDecimal weight and grossWeight, so a value
     * such as 500ml passes through unparsed.
     */
    public String getWeightValue() {
        return weightValue;
    }
    public void setWeightValue(String weightValue) {
        this.weightValue = weightValue;
    }
    public Long getBrandId() {
        return brandId;
    }
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
    public Integer getSourceType() {
		return sourceType;
	}
	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}
	public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public BigDecimal getProductHeight() {
        return productHeight;
    }
    public void setProductHeight(BigDecimal productHeight) {
        this.productHeight = productHeight;
    }
    public String getThirdProductCode() {
        return thirdProductCode;
    }
    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
    /**
     * code and thirdProductCode are independent strings; neither is derived from or checked
     * against the other.
     */
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public BigDecimal getProductWidth() {
        return productWidth;
    }
    public void setProductWidth(BigDecimal productWidth) {
        this.productWidth = productWidth;
    }
    /**
     * Weights and dimensions are BigDecimal, so equals also compares scale: 1.0 and 1.00 are not
     * equal, while compareTo returns 0 for them; compare these values with compareTo.
     */
    public BigDecimal getWeight() {
        return weight;
    }
    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }
    public String getArtNo() {
        return artNo;
    }
    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }
    /**
     * Returns the raw code, so values other than 1 and 2 pass through; null means the field was
     * never set.
     */
    public Integer getModelType() {
        return modelType;
    }
    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }
    public String getProductModel() {
        return productModel;
    }
    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }
    public Long getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
    /**
     * Each origin level keeps a code and a separate name field; setting a code does not fill in
     * the matching name, and originString is not built from either.
     */
    public String getCountryOfOriginCode() {
        return countryOfOriginCode;
    }
    public void setCountryOfOriginCode(String countryOfOriginCode) {
        this.countryOfOriginCode = countryOfOriginCode;
    }
    public String getProvinceOfOriginCode() {
        return provinceOfOriginCode;
    }
    public void setProvinceOfOriginCode(String provinceOfOriginCode) {
        this.provinceOfOriginCode = provinceOfOriginCode;
    }
    public String getCityOfOriginCode() {
        return cityOfOriginCode;
    }
    public void setCityOfOriginCode(String cityOfOriginCode) {
        this.cityOfOriginCode = cityOfOriginCode;
    }
    public String getRegionOfOriginCode() {
        return regionOfOriginCode;
    }
    public void setRegionOfOriginCode(String regionOfOriginCode) {
        this.regionOfOriginCode = regionOfOriginCode;
    }
    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

	public Integer getShelflifeDays() {
		return shelflifeDays;
	}

	/**
	 * A check written as getIsWeighted() == 1 unboxes the value and throws NullPointerException
	 * when the flag is null; Integer.valueOf(1).equals(getIsWeighted()) returns false instead.
	 */
	public Integer getIsWeighted() {
		return isWeighted;
	}

	public void setIsWeighted(Integer isWeighted) {
		this.isWeighted = isWeighted;
	}

	public Integer getMeasureType() {
		return measureType;
	}

	public void setMeasureType(Integer measureType) {
		this.measureType = measureType;
	}

	/**
	 * The three invoice flags are independent: setting isForceInvoice or isVatInvoice to 1 does
	 * not change isInvoice, so a combination such as forced invoicing with isInvoice 0 can be
	 * stored.
	 */
	public Integer getIsForceInvoice() {
		return isForceInvoice;
	}

	public void setIsForceInvoice(Integer isForceInvoice) {
		this.isForceInvoice = isForceInvoice;
	}

	public Integer getIsVatInvoice() {
		return isVatInvoice;
	}

	public void setIsVatInvoice(Integer isVatInvoice) {
		this.isVatInvoice = isVatInvoice;
	}

	public Integer getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}

	/**
	 * Both category paths are plain strings stored as given; this class neither splits them nor
	 * checks that fullIdPath and fullNamePath have the same number of levels.
	 */
	public String getFullIdPath() {
		return fullIdPath;
	}

	public void setFullIdPath(String fullIdPath) {
		this.fullIdPath = fullIdPath;
	}

	public String getFullNamePath() {
		return fullNamePath;
	}

	public void setFullNamePath(String fullNamePath) {
		this.fullNamePath = fullNamePath;
	}

	public void setShelflifeDays(Integer shelflifeDays) {
		this.shelflifeDays = shelflifeDays;
	}

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

	public BigDecimal getUniformPrice() {
		return uniformPrice;
	}

	public void setUniformPrice(BigDecimal uniformPrice) {
		this.uniformPrice = uniformPrice;
	}

	/**
	 * java.util.Date is mutable and is returned by reference, so a caller calling setTime on the
	 * result changes this object's date too.
	 */
	public Date getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

    public Long getCategoryTreeNodeRelationId() {
        return categoryTreeNodeRelationId;
    }

    public void setCategoryTreeNodeRelationId(Long categoryTreeNodeRelationId) {
        this.categoryTreeNodeRelationId = categoryTreeNodeRelationId;
    }

	/**
	 * Free-text origin, stored as given; it stays null even when all origin codes and names are
	 * filled.
	 */
	public String getOriginString() {
		return originString;
	}

	public void setOriginString(String originString) {
		this.originString = originString;
	}

	public String getMainPictureUrl() {
		return mainPictureUrl;
	}

	public void setMainPictureUrl(String mainPictureUrl) {
		this.mainPictureUrl = mainPictureUrl;
	}

	public List<Long> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}

	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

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

	@Override
	public String toString() {
		// Lists only canSale, the brand and category names, categoryIds, barcode and the three
		// unit fields, then appends super.toString(); string values are wrapped in quotes even
		// when null, so an unset brandName prints as brandName='null'.
		return "ProductVO{" + "canSale=" + canSale + ", brandName='" + brandName + '\'' + ", categoryName='"
				+ categoryName + '\'' + ", categoryIds=" + categoryIds + ", barcode='" + barcode + '\''
				+ ", mainUnitId=" + mainUnitId + ", mainUnitName='" + mainUnitName + '\'' + ", mainUnitCode='"
				+ mainUnitCode + '\'' + "} " + super.toString();
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Stored as an Integer flag like the others; no set of values is defined in this class.
	 */
	public Integer getCanAggravate() {
		return canAggravate;
	}

	public void setCanAggravate(Integer canAggravate) {
		this.canAggravate = canAggravate;
	}

	/**
	 * 产地国家名称
	 */
	public String getCountryOfOriginName() {
		return countryOfOriginName;
	}
	public void setCountryOfOriginName(String countryOfOriginName) {
		this.countryOfOriginName = countryOfOriginName;
	}
	/**
	 * 产地省份名称
	 */
	public String getProvinceOfOriginName() {
		return provinceOfOriginName;
	}
	public void setProvinceOfOriginName(String provinceOfOriginName) {
		this.provinceOfOriginName = provinceOfOriginName;
	}
	/**
	 * 产地城市名称
	 */
	public String getCityOfOriginName() {
		return cityOfOriginName;
	}
	public void setCityOfOriginName(String cityOfOriginName) {
		this.cityOfOriginName = cityOfOriginName;
	}
	/**
	 * 产地地区名称
	 */
	public String getRegionOfOriginName() {
		return regionOfOriginName;
	}
	public void setRegionOfOriginName(String regionOfOriginName) {
		this.regionOfOriginName = regionOfOriginName;
	}

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    /**
     * price and uniformPrice are separate fields; neither is copied into the other, so reading one
     * says nothing about the other.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Stock is a BigDecimal rather than an integer count, so fractional quantities such as 2.5 can
     * be stored; negative values are not rejected.
     */
    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    /**
     * priceId and priceVersionNo, like stockId and stockVersionNo, are carried as given; nothing
     * in this class increments or compares a version number.
     */
    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

	public Integer getStockVersionNo() {
		return stockVersionNo;
	}

	public void setStockVersionNo(Integer stockVersionNo) {
		this.stockVersionNo = stockVersionNo;
	}

	public Integer getPriceVersionNo() {
		return priceVersionNo;
	}

	public void setPriceVersionNo(Integer priceVersionNo) {
		this.priceVersionNo = priceVersionNo;
	}
}
