// Stand-in for the file service client's upload result.
package com.calvatro.architecture.odfs.upload.client.domain;

import java.util.List;

public class UploadResult {

    /** One item for each stored file. */
    private List<ItemResult> resultDetail;

    public List<ItemResult> getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(List<ItemResult> resultDetail) {
        this.resultDetail = resultDetail;
    }
}
