/*
 * Wraps a list of StoreStockItem entries, each holding a status, productId and num, in a
 * serializable response. Both classes are plain beans with no logic.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ProductCheckStockResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * dataList is null until set, and the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<ProductCheckStockResponse.StoreStockItem> dataList;

    public List<ProductCheckStockResponse.StoreStockItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProductCheckStockResponse.StoreStockItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Being static, an item can be built without an outer instance. It declares its own
     * serialVersionUID because it is serialized as an element of dataList.
     */
    public static class StoreStockItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer status;
        private Long productId;
        private Integer num;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
