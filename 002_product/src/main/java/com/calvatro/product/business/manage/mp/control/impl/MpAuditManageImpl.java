/*
 * Keeps audit whitelist entries through one mapper. Adding an entry writes a header row and then
 * one rule row for each object reference that does not match yet. Deleting and paged querying
 * stamp the current company id onto the input before calling the mapper, while the list query
 * passes its input through unchanged.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.dao.mp.MerchantProductAuditManagerMapper;
import com.calvatro.product.business.manage.mp.control.MpAuditManage;
import com.calvatro.product.model.dto.mp.MpAuditManageDTO;
import com.calvatro.product.model.dto.mp.MpAuditManageRuleDTO;
import com.calvatro.product.model.vo.mp.MpAuditWhiteVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpAuditManageImpl implements MpAuditManage {

    @Autowired
    private MerchantProductAuditManagerMapper merchantProductAuditManagerMapper;
    /**
     * The order of steps matters: the duplicate check comes first, then the header insert, then
     * the rule inserts that use the header's generated id.
     */
    @Override
    public void addAuditManagerWhite(MpAuditWhiteVO vo) {
        Integer count = merchantProductAuditManagerMapper.countAuditWhite(vo);
        // The first count runs before any single objRef is set on the VO. If it equals the number
        // of requested references, the request is rejected with a business error.
        if(count == vo.getObjRefs().size()){
            throw OdyExceptionFactory.businessException("100134");
        }
        MpAuditManageDTO auditManageDTO = new MpAuditManageDTO();
        auditManageDTO.setMerchantId(vo.getMerchantId());
        auditManageDTO.setRuleCode(vo.getRuleCode());
        auditManageDTO.setRuleName(vo.getRuleName());
        // Type defaults to 0, status to 2 and priority to 1 when they are not supplied.
        auditManageDTO.setType(vo.getType()!=null ? vo.getType() : 0);
        auditManageDTO.setMerchantProductStatus(vo.getMerchantProductStatus()!=null ? vo.getMerchantProductStatus() : 2);
        auditManageDTO.setPriorityLevel(vo.getPriorityLevel()!=null ? vo.getPriorityLevel() : 1);
        merchantProductAuditManagerMapper.addAuditManager(auditManageDTO);
        // The rule rows need the header id, so the insert must fill in the DTO's id; if it stays
        // null, a business error is thrown.
        if(auditManageDTO.getId() == null){
            throw OdyExceptionFactory.businessException("100135");
        }
        for (Long objRef : vo.getObjRefs()) {
            // Each reference is written into the caller's VO before it is counted, so the VO still
            // holds the last reference when the method returns.
            vo.setObjRef(objRef);
            count = merchantProductAuditManagerMapper.countAuditWhite(vo);
            // References that already have a match are skipped, so a list with duplicates or with
            // existing entries only inserts the new ones.
            if(count>0){
                continue;
            }
            MpAuditManageRuleDTO auditManageRuleDTO = new MpAuditManageRuleDTO();
            auditManageRuleDTO.setMpAuditManageId(auditManageDTO.getId());
            // Include type and object type both default to 1 when they are not supplied.
            auditManageRuleDTO.setIncludeType(vo.getIncludeType() != null ? vo.getIncludeType() : 1);
            auditManageRuleDTO.setObjType(vo.getObjType() != null ? vo.getObjType() : 1);
            auditManageRuleDTO.setObjRef(objRef);
            merchantProductAuditManagerMapper.addAuditManagerRule(auditManageRuleDTO);
        }

    }

    @Override
    public void deleteAuditManagerWhite(MpAuditWhiteVO mpAuditWhiteVO) {
        mpAuditWhiteVO.setCompanyId(SystemContext.getCompanyId());
        merchantProductAuditManagerMapper.deleteAuditManageRule(mpAuditWhiteVO);
    }

    @Override
    public PageResult<MpAuditWhiteVO> queryMerchantProductWhiteList(MpAuditWhiteVO inputVO) {
        PageResult<MpAuditWhiteVO> result = new PageResult<>();
        inputVO.setCompanyId(SystemContext.getCompanyId());
        // When the count is zero, the method returns an empty list with a total of 0 and skips the
        // list query. Otherwise the total comes from this count and the rows from a separate
        // query.
        Integer count = merchantProductAuditManagerMapper.countMerchantProductWhite(inputVO);
        if (count == 0) {
            result.setListObj(new ArrayList<>());
            result.setTotal(0);
            return result;
        }
        List<MpAuditWhiteVO> mpAuditWhiteList = merchantProductAuditManagerMapper.queryAuditManagerRule(inputVO);
        result.setTotal(count);
        result.setListObj(mpAuditWhiteList);
        return result;
    }

    @Override
    public List<MpAuditWhiteVO> listMerchantProductAuditWhite(MpAuditWhiteVO queryInput) {
        List<MpAuditWhiteVO> mpAuditWhiteVOList = merchantProductAuditManagerMapper.listMpAuditWhiteInfo(queryInput);
        return mpAuditWhiteVOList;
    }
}
