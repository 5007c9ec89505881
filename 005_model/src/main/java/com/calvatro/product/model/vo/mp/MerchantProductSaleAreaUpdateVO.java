package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.base.ProductPO;
import java.io.Serializable;
import java.util.List;

public class MerchantProductSaleAreaUpdateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> areaIdList;
    private List<ProductPO> productList;

    public List<Long> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<Long> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public List<ProductPO> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductPO> productList) {
        this.productList = productList;
    }
}
