/*
 * Serializable request wrapping a list of StoreStockItem entries, each pairing a productId with an
 * Integer num.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ProductCheckStockRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ProductCheckStockRequest.StoreStockItem> dataList;

    public List<ProductCheckStockRequest.StoreStockItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProductCheckStockRequest.StoreStockItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested class that is serializable on its own, as Java serialization of the outer list
     * requires. num is a boxed Integer, so it can be null, and callers must check it before
     * unboxing.
     */
    public static class StoreStockItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer num;
        private Long productId;

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }
    }
}
