/*
 * Persistent model of a product attribute name, holding a name, a second-language name, a code, a
 * type and a level, with the id inherited from BasePO. Jackson ignores unknown JSON fields, and
 * Swagger annotations describe the documented fields.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
* 商品_属性名
*/
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeNamePO extends BasePO {

    /**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 2132282152021809982L;
	/**
	 * 属性名
	 */
    @ApiModelProperty("属性名")
    private String name;
    /**
     * Name in a second language, set alongside name by the four-argument constructor and by its
     * own setter.
     */
    private String nameLan2;

    /**
	 * 属性项编码
	 */
    @ApiModelProperty("属性项编码")
    private String code;

    /**
     * 属性类型
     */
    @ApiModelProperty("属性类型")
    private Integer attType;

    /**
     * 属性级别
     */
    @ApiModelProperty("属性级别")
    private Integer level;
    
    /**
     * Builds an instance from id, name, code and the second-language name, leaving attType and
     * level null. The id goes through the inherited setter after super().
     */
    public AttributeNamePO(Long id, String name, String code, String nameLan2) {
		super();
		this.setId(id);
		this.name = name;
		this.code = code;
		this.nameLan2 = nameLan2;
	}
    
    /**
     * Needed because declaring the four-argument constructor removes the implicit default one, and
     * Jackson needs a no-argument constructor to create instances when deserializing.
     */
    public AttributeNamePO() {
	}

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getAttType() {
        return attType;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
