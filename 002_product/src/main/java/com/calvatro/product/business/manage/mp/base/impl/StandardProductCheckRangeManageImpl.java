/*
 * Lists standard product check ranges in one of two ways: as a PageHelper page built from the
 * query args' page, limit and filters, or as a plain list from a filter map. Both paths use the
 * same mapper query.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.StandardProductCheckRangeMapper;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRangeManage;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StandardProductCheckRangeManageImpl implements StandardProductCheckRangeManage {
    @Resource
    private StandardProductCheckRangeMapper standardProductCheckRangeMapper;

    @Override
    public PageVO<StandardProductCheckRangeVO> listStandardProductCheckRangeForPage(PageQueryArgs args) {
        // 分页查询审核范围
        PageHelper.startPage(args.getPage(), args.getLimit());
        // 查询审核范围列表
        List<StandardProductCheckRangeVO> list = standardProductCheckRangeMapper.queryManagerStandardProductCheckRange(args.getFilters());
        // 封装分页数据
        Page<StandardProductCheckRangeVO> pageList = (Page<StandardProductCheckRangeVO>)list;
        // Because startPage ran just before the query, the list is a PageHelper Page. The cast
        // reads its total and page count, and the list itself becomes the rows.
        return new PageVO<>(pageList.getTotal(),pageList.getPages(),list);
    }

    @Override
    public List<StandardProductCheckRangeVO> standardProductCheckRange(Map<String, Object> args) {
        // 查询审核范围列表
        return standardProductCheckRangeMapper.queryManagerStandardProductCheckRange(args);

    }
}
