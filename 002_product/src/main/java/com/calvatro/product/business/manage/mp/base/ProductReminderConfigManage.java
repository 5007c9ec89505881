/*
 * Declares reminder configuration maintenance. The paged list returns the PageHelper Page type
 * rather than the project's page wrappers, and delete, save and status update each take a
 * ProductReminderConfigPO.
 */
package com.calvatro.product.business.manage.mp.base;

import com.github.pagehelper.Page;
import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.ProductReminderConfigVO;

public interface ProductReminderConfigManage {

    Page<ProductReminderConfigVO> listProductReminderConfigPageByParam(ProductReminderConfigPO queryParam);

    void deleteProductReminderConfigById(ProductReminderConfigPO paramPO);

    ProductReminderConfigPO getProductReminderConfigById(Long id);

    void saveOrUpdateProductReminderConfig(ProductReminderConfigPO paramPO);

    void updateProductReminderConfigStatus(ProductReminderConfigPO paramPO);
}
