/*
 * Carries a list of erpGoodsCode strings and a sysSource string, the same shape as
 * ErpStockQueryByCodeRequest under different field names. Each setter stores its argument as
 * given, and the object is serializable.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ErpStockQueryByErpGoodsCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> erpGoodsCodeList;
    private String sysSource;

    public List<String> getErpGoodsCodeList() {
        return erpGoodsCodeList;
    }

    public void setErpGoodsCodeList(List<String> erpGoodsCodeList) {
        this.erpGoodsCodeList = erpGoodsCodeList;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }
}
