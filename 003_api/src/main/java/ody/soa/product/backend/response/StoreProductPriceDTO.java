package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class StoreProductPriceDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String typeOfProduct;
    private Long productId;
    private List<SubProductPriceDTO> subList;

    public String getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(String typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public List<SubProductPriceDTO> getSubList() {
        return subList;
    }

    public void setSubList(List<SubProductPriceDTO> subList) {
        this.subList = subList;
    }
}
