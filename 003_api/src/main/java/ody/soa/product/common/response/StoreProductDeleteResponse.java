/*
 * Answer to a delete request, holding two lists: the ids that were deleted and DeleteFailData
 * entries for those that failed.
 */
package ody.soa.product.common.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import ody.soa.product.common.request.StoreProductDeleteRequest;

public class StoreProductDeleteResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<DeleteFailData> failDataList;
    private List<Long> successDataList;

    public List<DeleteFailData> getFailDataList() {
        return failDataList;
    }

    public void setFailDataList(List<DeleteFailData> failDataList) {
        this.failDataList = failDataList;
    }

    public List<Long> getSuccessDataList() {
        return successDataList;
    }

    public void setSuccessDataList(List<Long> successDataList) {
        this.successDataList = successDataList;
    }

    /**
     * An answer for the request with empty lists of failures and successes.
     */
    public static StoreProductDeleteResponse init(StoreProductDeleteRequest request) {
        // Builds a new response on each call with fresh ArrayLists for both lists. Callers can add
        // to them straight away and no two responses share a list, unlike a bean made with new,
        // whose lists start null.
        StoreProductDeleteResponse response = new StoreProductDeleteResponse();
        response.setFailDataList(new ArrayList<>());
        response.setSuccessDataList(new ArrayList<>());
        return response;
    }
}
