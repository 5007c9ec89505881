package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.vo.mp.base.ProductVO;
import java.io.Serializable;
import java.util.List;

public class MerchantProductSaleAreaUpdateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> areaIdList;
    private List<ProductVO> productList;

    public List<Long> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<Long> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public List<ProductVO> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductVO> productList) {
        this.productList = productList;
    }
}
