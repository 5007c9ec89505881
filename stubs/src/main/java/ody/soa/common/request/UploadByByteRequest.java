// Stand-in for the SOA framework's file upload contract: a file to upload, given as bytes.
package ody.soa.common.request;

import java.io.Serializable;

/**
 * A file to upload: its name, its content, and the key of its upload settings.
 */
public class UploadByByteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String configKey;

    private byte[] content;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
