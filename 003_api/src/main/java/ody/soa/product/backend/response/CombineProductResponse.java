/*
 * Result holder that splits an outcome into a list of FailDataDTO entries and a list of
 * SuccessDataDTO entries. The static build sets both lists in one call. buildWithoutSuccess
 * delegates to build with a fresh empty success list.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CombineProductResponse implements Serializable {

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
     * Passes both lists through unchanged, so either one may be null.
     */
    public static CombineProductResponse build(List<FailDataDTO> failDataDTOList, List<SuccessDataDTO> successDataDTOList) {
        CombineProductResponse response = new CombineProductResponse();
        response.setFailDataDTOList(failDataDTOList);
        response.setSuccessDataDTOList(successDataDTOList);
        return response;
    }

    /**
     * The success list is a new ArrayList, so getSuccessDataDTOList returns an empty list rather
     * than null. For example, buildWithoutSuccess(fails) yields fails plus a success list of size
     * 0. The fail list is kept as given, even when it is null.
     */
    public static CombineProductResponse buildWithoutSuccess(List<FailDataDTO> failDataDTOList) {
        return build(failDataDTOList, new ArrayList<>());
    }
}
