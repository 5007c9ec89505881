// Stand-in for the SOA framework's file upload contract: the service that stores a file and answers its URL.
package ody.soa.common;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.common.request.UploadByByteRequest;
import ody.soa.common.request.UploadByFileRequest;
import ody.soa.common.request.UploadByInputStreamRequest;
import ody.soa.common.response.UploadResponse;

/**
 * Stores an uploaded file and answers where it can be read.
 */
public interface UploadService {

    OutputDTO<UploadResponse> uploadByInputStream(InputDTO<UploadByInputStreamRequest> inputDTO);

    OutputDTO<UploadResponse> uploadByByte(InputDTO<UploadByByteRequest> inputDTO);

    OutputDTO<UploadResponse> uploadByFile(InputDTO<UploadByFileRequest> inputDTO);
}
