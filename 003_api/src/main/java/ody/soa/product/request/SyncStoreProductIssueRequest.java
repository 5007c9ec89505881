package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class SyncStoreProductIssueRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
