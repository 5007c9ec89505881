/*
 * Validates and saves superscript records through SuperscriptMapper, and also pages, counts and
 * fetches them. Saving copies the VO into a PO, rejects a code that another record already holds,
 * then inserts or updates a fixed set of columns. Paging fills in the company and a reference
 * time, then marks each row as not yet valid, valid or expired against that time.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.SuperscriptMapper;
import com.calvatro.product.business.manage.mp.base.SuperscriptManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.SuperscriptPO;
import com.calvatro.product.model.vo.mp.base.SuperscriptCountVO;
import com.calvatro.product.model.vo.mp.base.SuperscriptVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.util.Validator;
import com.calvatro.project.util.function.SafeFunction;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 超级角标
*/
@Service
public class SuperscriptManageImpl extends OdyEntityService<SuperscriptPO, SuperscriptPO, PageQueryArgs, QueryArgs, SuperscriptMapper> implements SuperscriptManage {

    @Autowired
    private SuperscriptMapper superscriptMapper;

    @Override
    protected SuperscriptMapper getMapper() {
        return superscriptMapper;
    }

    @Override
    public void saveSuperscriptWithTx(SuperscriptVO superscript) {
        // These checks run before anything is written: four fields are required, code and name
        // take 1 to 50 characters, and description is at most 100 characters and priority 0 to 100
        // when present.
        Validator.byAnd(
                Validator.fieldNotNull("displayType", "iconUrl", "validFrom", "validTo"),
                Validator.stringLengthBetween(1, 50, "code", "name"),
                Validator.byOr(
                        Validator.fieldNull("description"),
                        Validator.stringMaxLength(100,"description")
                ),
                Validator.byOr(
                        Validator.fieldNull("priority"),
                        Validator.numberValueBetween(0, 100,"priority")
                )
        ).accept(superscript);

        SuperscriptPO superscriptPO = new SuperscriptPO();
        BeanUtils.copyProperties(superscript, superscriptPO);

        // code must be unique; on edit, the record itself is excluded
        QueryParam q = new Q().eq("code", superscriptPO.getCode());
        Consumer<SuperscriptPO> action;
        // A non-null id means an edit: the uniqueness query excludes that id, and only the listed
        // columns are written.
        if (superscript.getId() != null) {
            q.neq("id", superscriptPO.getId());
            action = SafeFunction.consumer((supers) -> updateFieldsByIdWithTx(supers, "code", "name", "displayType", "priority", "iconUrl", "iconUrlLan2", "validFrom", "validTo", "description"));
        } else {
            action = SafeFunction.consumer((supers) -> addWithTx(supers));
        }

        // The duplicate check comes before the chosen action, so a reused code throws business
        // error 100011 and nothing is saved.
        if (superscriptMapper.count(q) > 0) {
            throw OdyExceptionFactory.businessException("100011", new Object[0]);
        }
        action.accept(superscriptPO);
    }

    @Override
    public PageResult<SuperscriptVO> listSuperscriptByPage(SuperscriptVO superscript) {
        // Defaults the reference time to now, because the loop below compares against it.
        if (superscript.getIntervalTime() == null) {
            superscript.setIntervalTime(new Date());
        }
        superscript.setCompanyId(SystemContext.getCompanyId());
        // PageHelper pages the next query on this thread, so this call must stay directly before
        // the mapper call; the cast relies on the mapper returning a Page.
        PageHelper.startPage(superscript.getCurrentPage(), superscript.getItemsPerPage());
        Page<SuperscriptVO> resultList = (Page<SuperscriptVO>) superscriptMapper.listSuperscriptByPage(superscript);
        for (SuperscriptVO item : resultList) {
            // Bounds are inclusive: with validFrom 10 and validTo 20, a reference time of 5 gives
            // 0, 25 gives 2, and 10 or 20 give 1.
            if (superscript.getIntervalTime().compareTo(item.getValidFrom()) < 0) {
                item.setIntervalType(0);
                continue;
            }
            if (superscript.getIntervalTime().compareTo(item.getValidTo()) > 0) {
                item.setIntervalType(2);
                continue;
            }
            item.setIntervalType(1);
        }
        // getTotal counts rows across all pages, not just this page.
        return new PageResult<>(resultList, resultList.getTotal());
    }

    @Override
    public List<SuperscriptCountVO> countIntervalTypes(SuperscriptVO superscript) {
        if (superscript.getIntervalTime() == null) {
            superscript.setIntervalTime(new Date());
        }
        // Drops any intervalType the caller sent before the count query runs.
        superscript.setIntervalType(null);
        return superscriptMapper.countIntervalTypes(superscript);
    }

    @Override
    public SuperscriptPO getSuperscriptById(Long id) {
        // Looks up the id only within the current company.
        return superscriptMapper.getSuperscriptById(id,SystemContext.getCompanyId());
    }
}
