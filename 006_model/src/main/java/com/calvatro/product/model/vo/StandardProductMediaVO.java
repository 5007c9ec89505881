/*
 * Groups a list of merchant product media entries under one standard product id and code. The
 * setter keeps the list reference it is passed, so later changes to that list show through
 * getMediaVOList.
 */
package com.calvatro.product.model.vo;

import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;

import java.util.List;

public class StandardProductMediaVO {
    private Long id;
    private String code;
    private List<MerchantProdMediaVO> mediaVOList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MerchantProdMediaVO> getMediaVOList() {
        return mediaVOList;
    }

    public void setMediaVOList(List<MerchantProdMediaVO> mediaVOList) {
        this.mediaVOList = mediaVOList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
