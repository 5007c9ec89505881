// Stand-in for the SOA framework's file upload contract: the upload settings of a kind of file.
package ody.soa.common.request;

import java.io.Serializable;

/**
 * The upload settings of a kind of file: the storage pool, the allowed extensions (a regular expression) and the largest size in megabytes.
 */
public class UploadFileConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String poolName;

    private String typePattern;

    private Integer maxSize;

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public String getTypePattern() {
        return typePattern;
    }

    public void setTypePattern(String typePattern) {
        this.typePattern = typePattern;
    }

    public Integer getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(Integer maxSize) {
        this.maxSize = maxSize;
    }
}
