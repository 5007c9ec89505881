/*
 * Answer to a dispatch, with SuccessData for entries that went through and FailData for those that
 * did not, each in its own list.
 */
package ody.soa.product.common.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import ody.soa.product.common.request.StoreProductDispatchRequest;

public class StoreProductDispatchResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FailData> failDataList;
    private List<SuccessData> successDataList;

    public List<FailData> getFailDataList() {
        return failDataList;
    }

    public void setFailDataList(List<FailData> failDataList) {
        this.failDataList = failDataList;
    }

    public List<SuccessData> getSuccessDataList() {
        return successDataList;
    }

    public void setSuccessDataList(List<SuccessData> successDataList) {
        this.successDataList = successDataList;
    }

    /**
     * An answer for the request with empty lists of failures and successes.
     */
    public static StoreProductDispatchResponse init(StoreProductDispatchRequest request) {
        // Each call gives fresh, mutable ArrayLists, so results can be appended at once and
        // responses never share lists. A response made with plain new instead has null lists until
        // they are set.
        StoreProductDispatchResponse response = new StoreProductDispatchResponse();
        response.setFailDataList(new ArrayList<>());
        response.setSuccessDataList(new ArrayList<>());
        return response;
    }
}
