/*
 * MyBatis mapper for merchant product audit management: inserts of manage and rule DTOs, rule
 * deletion, and counts plus lists filtered by an MpAuditWhiteVO. Each method takes one unannotated
 * object, so the SQL reads its fields by property name.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.mp.MpAuditManageDTO;
import com.calvatro.product.model.dto.mp.MpAuditManageRuleDTO;
import com.calvatro.product.model.vo.mp.MpAuditWhiteVO;

import java.util.List;

public interface MerchantProductAuditManagerMapper {

    void addAuditManager(MpAuditManageDTO mpAuditManageDTO);

    void addAuditManagerRule(MpAuditManageRuleDTO mpAuditManageRuleDTO);

    void deleteAuditManageRule(MpAuditWhiteVO vo);

    Integer countMerchantProductWhite(MpAuditWhiteVO mpAuditWhiteVO);

    List<MpAuditWhiteVO> queryAuditManagerRule(MpAuditWhiteVO mpAuditWhiteVO);

    Integer countAuditWhite(MpAuditWhiteVO vo);

    List<MpAuditWhiteVO> listMpAuditWhiteInfo(MpAuditWhiteVO vo);

}
