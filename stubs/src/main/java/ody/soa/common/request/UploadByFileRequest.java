// Stand-in for the SOA framework's file upload contract: a file to upload, given as a local file.
package ody.soa.common.request;

import java.io.File;
import java.io.Serializable;

/**
 * A file to upload: its name, the local file, and the key of its upload settings.
 */
public class UploadByFileRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String configKey;

    private File file;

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

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
