/*
 * Serializable request that groups a list of ProductData items and a list of store ids with four
 * scalar values: canSale, source, operator and optType. The class holds these without checks, so
 * which combinations are valid is decided by whoever receives the request.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class UpLowerShelvesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ProductData comes from ody.soa.product.model, outside this package, and the list is stored
     * by reference.
     */
    private List<ProductData> productDataList;
    private Integer canSale;
    private Integer source;
    private List<Long> storeIdList;
    /**
     * operator is free text, and no format is enforced here.
     */
    private String operator;
    private Integer optType;

    public List<ProductData> getProductDataList() {
        return productDataList;
    }

    public void setProductDataList(List<ProductData> productDataList) {
        this.productDataList = productDataList;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }
}
