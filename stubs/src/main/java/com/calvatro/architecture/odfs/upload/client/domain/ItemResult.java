// Stand-in for the file service client's result of one stored file.
package com.calvatro.architecture.odfs.upload.client.domain;

public class ItemResult {

    /** Where the stored file is read. */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
