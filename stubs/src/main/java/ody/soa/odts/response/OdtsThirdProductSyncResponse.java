// Stand-in for OdtsThirdProductSyncResponse, a client class of the third-party data transfer system.
package ody.soa.odts.response;

import java.util.List;

public class OdtsThirdProductSyncResponse {

    private List<ErrorInfo> errorList;

    public List<ErrorInfo> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorInfo> errorList) {
        this.errorList = errorList;
    }

    public static class ErrorInfo {

        private String productId;
        private String errorMsg;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
