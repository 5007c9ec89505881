/*
 * Carries one batch sync request: an opType and a dataType, plus either a list of ids or a list of
 * product entries, and a map of Long to Long. Each argument constructor fills only one of the two
 * lists and leaves the other list and serialNoMap null.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ThirdMpSyncBatchUpsertDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Long,Long> serialNoMap;
    private Integer opType;
    private Integer dataType;
    private List<Long> ids;
    private List<ThirdMpSyncBatchUpsertDTO.ProductInfoDTO> productInfoList;

    public Map<Long,Long> getSerialNoMap() {
        return serialNoMap;
    }

    public void setSerialNoMap(Map<Long,Long> serialNoMap) {
        this.serialNoMap = serialNoMap;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<ThirdMpSyncBatchUpsertDTO.ProductInfoDTO> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ThirdMpSyncBatchUpsertDTO.ProductInfoDTO> productInfoList) {
        this.productInfoList = productInfoList;
    }

    /**
     * Declaring the other constructors removes the implicit no-argument one, so this one keeps the
     * class creatable empty and fillable by setters.
     */
    public ThirdMpSyncBatchUpsertDTO() {
    }

    /**
     * The parameter order differs from the other constructor. Here the list comes first and opType
     * last, while there the list comes last. Swapping dataType and opType still compiles, since
     * both are Integer.
     */
    public ThirdMpSyncBatchUpsertDTO(List<Long> ids, Integer dataType, Integer opType) {
        this.ids = ids;
        this.dataType = dataType;
        this.opType = opType;
    }

    public ThirdMpSyncBatchUpsertDTO(Integer dataType, Integer opType, List<ProductInfoDTO> productInfoList) {
        this.dataType = dataType;
        this.opType = opType;
        this.productInfoList = productInfoList;
    }

    /**
     * Static, so entries can be built and serialized without an instance of the outer class.
     */
    public static class ProductInfoDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long productId;

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }
    }
}
