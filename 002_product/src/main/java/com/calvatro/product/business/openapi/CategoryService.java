/*
 * Declares an incremental batch save of category records that returns sync errors, plus a
 * notification call that takes no arguments and returns nothing.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.List;

public interface CategoryService {

    /**
     * openApi 平台类目 增量上传
     */
    List<SyncErrorResponse> batchPlatformSaveCategory(List<CategoryPO> categoryList);

    /**
     * 后台通知平台 类目上传
     */
    void backendCategorySyncNotify();
}
