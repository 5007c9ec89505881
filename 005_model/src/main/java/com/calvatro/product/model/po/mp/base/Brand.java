/*
 * Serializable data holder for a brand: name, logo path, second-language name, introduction,
 * source country and a third-party code, each with a swagger description and a plain getter and
 * setter. BrandPO carries the same six fields on a different base class, plus parent and
 * third-party keys.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class Brand extends ProjectBasePO implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized Brand objects readable after compatible
	 * field changes. Changing it makes such streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7190030496789850038L;


    @ApiModelProperty("品牌名")
	private String name;

    @ApiModelProperty("图片路径")
	private String logUrl;

    @ApiModelProperty("品牌名称(第二语言)")
	private String nameLan2;

    @ApiModelProperty("品牌介绍")
	private String introduce;

    @ApiModelProperty("发源国家")
	private String sourceCountry;

    @ApiModelProperty("第三方编码")
    private String thirdCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

	public String getNameLan2() {
		return nameLan2;
	}

	public void setNameLan2(String nameLan2) {
		this.nameLan2 = nameLan2;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getSourceCountry() {
		return sourceCountry;
	}

	public void setSourceCountry(String sourceCountry) {
		this.sourceCountry = sourceCountry;
	}

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }


}
