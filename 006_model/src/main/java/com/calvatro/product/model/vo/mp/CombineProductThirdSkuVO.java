/*
 * Describes one standard product from a third-party standard-product library as linked to a
 * combined product. It holds the master-data SKU ID, name and barcode, the platform-side SKU ID,
 * barcode and default category, and the sales channel. The show-type code selects which of the
 * platform fields are displayed.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("三方标品库")
public class CombineProductThirdSkuVO implements Serializable {

    /**
     * Fixed serial version ID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 135253290816449882L;
	
	@ApiModelProperty("组合标品id(主数据id)")
    private String skuId;

    /**
     * Per the label, 1 shows the platform barcode, platform SKU ID and platform default category,
     * 2 only the platform barcode, and 3 only the platform SKU ID.
     */
    @ApiModelProperty("显示类型  1：平台条形码、平台标品id、平台默认类目  2：平台条形码  3：平台标品id")
    private Integer thirdSkuShowType;

    @ApiModelProperty("标品名称")
    private String chineseName;

    /**
     * Barcode of the standard product itself, kept separate from platformBarcode below.
     */
    @ApiModelProperty("标品条形码")
    private String barcode;

    @ApiModelProperty("平台标品id")
    private String platformSkuId;
    
    @ApiModelProperty("销售渠道")
    private String channelCode;
    
    @ApiModelProperty("平台默认类目ID")
    private Long platformDefaultCategoryId;
    
    @ApiModelProperty("平台条形码")
    private String platformBarcode;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public Integer getThirdSkuShowType() {
		return thirdSkuShowType;
	}

	public void setThirdSkuShowType(Integer thirdSkuShowType) {
		this.thirdSkuShowType = thirdSkuShowType;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getPlatformSkuId() {
		return platformSkuId;
	}

	public void setPlatformSkuId(String platformSkuId) {
		this.platformSkuId = platformSkuId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Long getPlatformDefaultCategoryId() {
		return platformDefaultCategoryId;
	}

	public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
		this.platformDefaultCategoryId = platformDefaultCategoryId;
	}

	public String getPlatformBarcode() {
		return platformBarcode;
	}

	public void setPlatformBarcode(String platformBarcode) {
		this.platformBarcode = platformBarcode;
	}

}
