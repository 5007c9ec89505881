/*
 * Builds a ProductInfoQueryReq from a NewProductCreateReq by copying the manufacturer, standard,
 * package and id, then adding name fields picked by the request's type code.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.dto.mp.NewProductCreateReq;
import com.calvatro.product.model.dto.mp.ProductInfoQueryReq;

import java.util.Objects;

/**
 * 当NewProductCreateReq为各种产品类型时，拼装判断字段
 *
 **/
public class NewProductValidatorUtil {
    public static ProductInfoQueryReq getProductInfoQueryReq(NewProductCreateReq req) {
        Integer type = req.getType();
        ProductInfoQueryReq infoQueryReq = new ProductInfoQueryReq();
        infoQueryReq.setMedicalManufacturer(req.getMedicalManufacturer());
        infoQueryReq.setMedicalStandard(req.getMedicalStandard());
        infoQueryReq.setMedicalPackage(req.getMedicalPackage());
        infoQueryReq.setNewProductId(req.getId());
        // Unboxing the Integer type throws NullPointerException when it is null; codes outside 0
        // to 8 fall through and return only the common fields.
        switch (type) {
            case 0:
                infoQueryReq.setMedicalGeneralName(req.getMedicalGeneralName());
                // The approval number is copied only when present, so a null leaves the query
                // field unset; cases 1 and 2 treat origin and registration number the same way.
                if(Objects.nonNull(req.getMedicalApprovalNumber())) {
                    infoQueryReq.setMedicalApprovalNumber(req.getMedicalApprovalNumber());
                }
                break;
            case 1:
                infoQueryReq.setMedicalName(req.getMedicalName());
                if(Objects.nonNull(req.getPlaceOriginName())) {
                    infoQueryReq.setPlaceOriginName(req.getPlaceOriginName());
                }
                break;
            case 2:
                infoQueryReq.setMedicalGeneralName(req.getMedicalGeneralName());
                if(Objects.nonNull(req.getRegistrationNo())) {
                    infoQueryReq.setRegistrationNo(req.getRegistrationNo());
                }
                break;
            // Codes 3 through 8 share one branch, so a type of 5 copies just the medical name.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                infoQueryReq.setMedicalName(req.getMedicalName());
                break;
        }
        return infoQueryReq;
    }
}
