/*
 * Declares a batch picture import that takes an uploaded multipart file and a request object,
 * returns a response object, and may throw any Exception.
 */
package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.dto.mp.BatchImportPictureReq;
import com.calvatro.product.model.dto.mp.BatchImportPictureResp;
import org.springframework.web.multipart.MultipartFile;

public interface StoreProductManage {

    BatchImportPictureResp batchImportPicture(MultipartFile multipartFile, BatchImportPictureReq req) throws Exception;
}
