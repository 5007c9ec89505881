/*
 * Holds one description entry of a merchant product: its id, a type code, content and a
 * second-language content, with unknown JSON properties ignored on read.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdDescribePO extends BasePO {
	
	/** 商品ID */
	private Long merchantProductId;
	
	/** 描述类型 */
	private Integer type;
	
	/** 描述内容 */
	private String content;

    private String contentLan2;

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public MerchantProdDescribePO() {
		super();
	}
	
	/**
	 * Convenience constructor that sets id, type and content only; contentLan2 stays null until
	 * its setter is called.
	 */
	public MerchantProdDescribePO(Long merchantProductId, Integer type,
			String content) {
		super();
		this.merchantProductId = merchantProductId;
		this.type = type;
		this.content = content;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Lists only the three fields the constructor sets, not contentLan2, then appends BasePO's
	 * string; with id 5, type 1 and content x it yields
	 * MerchantProdDescribePO{merchantProductId=5type=1content=x} followed by the base text.
	 */
	@Override
	public String toString() {
		return "MerchantProdDescribePO{" +
			   "merchantProductId=" + merchantProductId +
			   "type=" + type +
			   "content=" + content +
		       "}" + super.toString();
	}
	
}
