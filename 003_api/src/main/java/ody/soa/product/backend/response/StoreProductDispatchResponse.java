/*
 * Serializable result that sorts outcomes into a list of FailDataDTO and a list of SuccessDataDTO.
 * The static init method returns one with both lists already empty and ready to add to, while the
 * plain constructor leaves both lists null.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreProductDispatchResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are held by reference. The setters replace a list wholesale rather than merging
     * entries into it.
     */
    private List<FailDataDTO> failDataDTOList;
    private List<SuccessDataDTO> successDataDTOList;

    public List<FailDataDTO> getFailDataDTOList() {
        return failDataDTOList;
    }

    public void setFailDataDTOList(List<FailDataDTO> failDataDTOList) {
        this.failDataDTOList = failDataDTOList;
    }

    public List<SuccessDataDTO> getSuccessDataDTOList() {
        return successDataDTOList;
    }

    public void setSuccessDataDTOList(List<SuccessDataDTO> successDataDTOList) {
        this.successDataDTOList = successDataDTOList;
    }

    /**
     * An answer with empty lists of failures and successes.
     */
    public static StoreProductDispatchResponse init() {
        StoreProductDispatchResponse response = new StoreProductDispatchResponse();
        // A new ArrayList per call, so two responses never share a list and callers can add
        // entries immediately without a null check.
        response.setFailDataDTOList(new ArrayList<>());
        response.setSuccessDataDTOList(new ArrayList<>());
        return response;
    }
}
