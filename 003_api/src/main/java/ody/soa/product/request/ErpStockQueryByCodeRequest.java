/*
 * Pairs a sysSource string with a list of code strings in a serializable request. The two fields
 * are set independently, and nothing here checks that the list is non-empty or that the source is
 * present.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ErpStockQueryByCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sysSource;
    private List<String> codeList;

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }
}
