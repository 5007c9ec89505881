// Stand-in for the SOA framework's file upload contract: a file to upload, read from a stream.
package ody.soa.common.request;

import java.io.InputStream;
import java.io.Serializable;

/**
 * A file to upload: its name, its content as a stream, and the key of its upload settings.
 */
public class UploadByInputStreamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String configKey;

    private InputStream inputStream;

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

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
