/*
 * Serializable wrapper for a list of ErpGoodsProductDTO entries, each holding four product
 * strings: productName, goodsCode, deliverCode and medicalGeneralName. The outer class only holds
 * the list, while the nested static class carries the per-product data and can be built and
 * serialized without an outer instance.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ErpGoodsProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setProductList runs; no empty list is created by default, so readers must check
     * for null before iterating.
     */
    private List<ErpGoodsProductResponse.ErpGoodsProductDTO> productList;

    public List<ErpGoodsProductResponse.ErpGoodsProductDTO> getProductList() {
        return productList;
    }

    public void setProductList(List<ErpGoodsProductResponse.ErpGoodsProductDTO> productList) {
        this.productList = productList;
    }

    /**
     * Static nested, so it holds no hidden reference to an outer ErpGoodsProductResponse, and its
     * own serialVersionUID governs its serialized form.
     */
    public static class ErpGoodsProductDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String productName;
        private String goodsCode;
        private String deliverCode;
        private String medicalGeneralName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getDeliverCode() {
            return deliverCode;
        }

        public void setDeliverCode(String deliverCode) {
            this.deliverCode = deliverCode;
        }

        public String getMedicalGeneralName() {
            return medicalGeneralName;
        }

        public void setMedicalGeneralName(String medicalGeneralName) {
            this.medicalGeneralName = medicalGeneralName;
        }
    }
}
