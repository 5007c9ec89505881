/*
 * Replays a recorded failed product operation. The record's operation type selects a bean name
 * from a static table, and that bean is fetched from the Spring context and run. The record is
 * then marked with status 1 on normal return or 2 on exception, its attempt count is increased,
 * and it is saved through ProductOperationExceptionService.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.manage.ProductOperationCompensateService;
import com.calvatro.product.business.manage.ProductOperationExceptionService;
import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ReOperation {

    @Autowired
    ProductOperationExceptionService productOperationExceptionService;

    // 操作类型 -> 补偿处理的 bean 名称
    private static Map<Integer,String> operationBeanNames = new HashMap<>();

    static{
        // Keys 0 to 10 are the only operation types with an entry; any other type makes the lookup
        // below return null.
        operationBeanNames.put(0,"");
        operationBeanNames.put(1,"");
        operationBeanNames.put(2,"");

        operationBeanNames.put(3,"");
        operationBeanNames.put(4,"");
        operationBeanNames.put(5,"");

        operationBeanNames.put(6,"");
        operationBeanNames.put(7,"");
        operationBeanNames.put(8,"");

        operationBeanNames.put(9,"");
        operationBeanNames.put(10,"");

    }


    public void compensateOperation(ProductOperationExceptionDTO productOperationExceptionDTO) {
        Integer operationType = productOperationExceptionDTO.getOperationType();

        String beanName = operationBeanNames.get(operationType);
        // The bean must implement ProductOperationCompensateService, or the cast throws
        // ClassCastException before the try block, so no status is recorded.
        ProductOperationCompensateService syncProductInfoService = (ProductOperationCompensateService) SpringApplicationContext.getBean(beanName);
        try {
            // The returned boolean is not read; only a thrown exception leads to status 2.
            syncProductInfoService.compensateOperation(productOperationExceptionDTO);
            productOperationExceptionDTO.setStatus(1);
        } catch (Exception e) {
            productOperationExceptionDTO.setStatus(2);
        }
        // The count rises after both success and failure, so a record at 2 attempts becomes 3; a
        // null count would throw on unboxing.
        productOperationExceptionDTO.setOperationCount(productOperationExceptionDTO.getOperationCount()+1);
        // Status and count are written together after the attempt.
        productOperationExceptionService.updateWithTx(productOperationExceptionDTO);
    }
}
