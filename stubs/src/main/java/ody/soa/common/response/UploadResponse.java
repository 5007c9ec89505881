// Stand-in for the SOA framework's file upload contract: the uploaded file.
package ody.soa.common.response;

import java.io.Serializable;

/**
 * An uploaded file: where it can be read.
 */
public class UploadResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
