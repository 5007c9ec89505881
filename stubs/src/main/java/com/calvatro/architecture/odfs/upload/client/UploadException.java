// Stand-in for the file service client's upload failure.
package com.calvatro.architecture.odfs.upload.client;

public class UploadException extends Exception {

    private static final long serialVersionUID = 1L;

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
