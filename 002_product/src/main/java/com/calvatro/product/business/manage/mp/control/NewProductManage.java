/*
 * Declares the lifecycle of new-product requests. It covers creating and editing a request,
 * applying for approval one at a time or in batches, and withdrawing. It also receives
 * quality-control approval notices and reacts to audit-success messages. Queries and main-picture
 * and file uploads complete the set.
 */
package com.calvatro.product.business.manage.mp.control;

import com.calvatro.db.query.PageVO;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.model.dto.mp.NewProductApplyResp;
import com.calvatro.product.model.dto.mp.NewProductAuditResp;
import com.calvatro.product.model.dto.mp.NewProductCreateReq;
import com.calvatro.product.model.dto.mp.NewProductModifyMainPicReq;
import com.calvatro.product.model.dto.mp.NewProductPicUploadResp;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveReq;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveResp;
import com.calvatro.product.model.dto.mp.NewProductWithdrawRequest;
import com.calvatro.product.model.dto.mp.NewProductWithdrawResponse;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface NewProductManage {

    /**
     * Create and edit both return a Long, but only create declares a checked Exception.
     */
    Long saveWithTx(NewProductCreateReq dto) throws Exception;

    Long editWithTx(NewProductCreateReq dto);

    /**
     * @param dto        申请新品
     * @return 申请结果
     */
    NewProductAuditResp applyWithTx(NewProductCreateReq dto) throws Exception;

    /**
     * @param dto        批量撤回新品
     * @return 撤回结果
     */
    NewProductWithdrawResponse withdrawWithTx(NewProductWithdrawRequest dto) throws Exception;

    /**
     * There are three batch-apply variants. This one and the userName variant return apply
     * responses and throw Exception. batchApplyWithTx returns audit responses and declares no
     * checked exception.
     */
    List<NewProductApplyResp> applyBatchWithTx(List<NewProductCreateReq> dtos) throws Exception;


    /**
     * 批量申请新品
     */
    List<NewProductApplyResp> mdtApplyBatchWithTx(List<NewProductCreateReq> dtos,String userName) throws Exception;

    /**
     * Uses the same query argument type as the paged listing below, but returns only a list of
     * Longs.
     */
    List<Long>  productListInfoTabCountInfo(PageQueryArgs vo);

    NewProductPO newProductInfoById(Long id);

    /**
     * Declares SendFailedException from the messaging library, so handling a batch of notices can
     * fail while publishing.
     */
    List<NewProductQualityControlReceiveResp> newProductApprovalNotifyWithTx(List<NewProductQualityControlReceiveReq> request) throws SendFailedException;

    /**
     * Takes both the MQ payload and a NewProductPO, so the caller must load the PO before calling.
     */
    void onMessageByAuditSuccess(ProductMqDTO data,NewProductPO newProductPO) throws SendFailedException ;

    PageVO<NewProductPO> listNewProductInfoByCondition(PageQueryArgs vo) ;

    List<NewProductAuditResp> batchApplyWithTx(List<NewProductCreateReq> dto);

    /**
     * 重新上传新品主图
     */
    void modifyMainPicture(NewProductModifyMainPicReq dto);

    /**
     * Takes a single Spring MultipartFile and may throw any checked exception.
     */
    NewProductPicUploadResp importFiles(MultipartFile multipartFile) throws Exception;
}
