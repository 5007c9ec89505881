/*
 * Serializable result of a batch create that splits outcomes into a failure list and a success
 * list, built through two static factories.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceMerchantProductCreateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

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
     * Stores both lists as given, with no copying and no null replacement, so null arguments come
     * back as null from the getters.
     */
    public static ServiceMerchantProductCreateResponse build(List<FailDataDTO> failDataDTOList, List<SuccessDataDTO> successDataDTOList) {
        ServiceMerchantProductCreateResponse response = new ServiceMerchantProductCreateResponse();
        response.setFailDataDTOList(failDataDTOList);
        response.setSuccessDataDTOList(successDataDTOList);
        return response;
    }

    /**
     * Passes a fresh empty ArrayList for successes, so getSuccessDataDTOList returns an empty
     * mutable list rather than null; the failure list is still taken as given.
     */
    public static ServiceMerchantProductCreateResponse buildWithoutSuccess(List<FailDataDTO> failDataDTOList) {
        return build(failDataDTOList, new ArrayList<>());
    }
}
