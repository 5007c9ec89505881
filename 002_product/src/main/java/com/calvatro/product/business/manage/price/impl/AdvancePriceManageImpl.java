/*
 * Creates, edits and pages price sheets, which hold strategies that in turn hold ladder price
 * steps, through three mappers, one per level. Saves write the sheet first and then its strategies
 * and steps, copying each parent's id onto its children. Edits split incoming strategies and steps
 * into new rows to insert and existing rows to update or soft-delete. A separate synchronized
 * method proposes the next sheet code from today's date.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.price.PriceSheetMapper;
import com.calvatro.product.business.dao.price.PriceSheetStrategyMapper;
import com.calvatro.product.business.dao.price.PriceSheetStrategyStepMapper;
import com.calvatro.product.business.manage.price.AdvancePriceManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.price.PriceSheetPO;
import com.calvatro.product.model.po.price.PriceSheetStrategyPO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyStepVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("advancePriceManage")
public class AdvancePriceManageImpl implements AdvancePriceManage {


    @Autowired
    private PriceSheetMapper priceSheetMapper;

    @Autowired
    private PriceSheetStrategyMapper priceSsMapper;

    @Autowired
    private PriceSheetStrategyStepMapper priceSssMapper;


    @Override
    public synchronized Map<String, Object> generatingAlgorithmWhenAdd() {
        Map<String, Object> map = new HashMap<>();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String format = dateFormat.format(date);
        String code = "S" + format ;
        PriceSheetPO priceSheet =  priceSheetMapper.queryMaxPriceSheetCodeAndSort(format);
        Long sort = priceSheet.getSort();
        String s;
        if(sort == 0){
            s = format + "0001";
        }else {
            s = "" + (sort + 1);
        }
        map.put("maxSort", Long.valueOf(s));
        map.put("maxPriceCodeName","S"+ Long.valueOf(s));
        return map;
    }

    @Override
    public void savePriceSheetWithTx(PriceSheetVO vo) {
        priceSheetMapper.insert(vo);

        // The sheet id is read only after the insert. It is the foreign key that every strategy
        // below receives.
        Long voId = vo.getId();
        List<PriceSheetStrategyVO> strategyList = vo.getStrategyVOList();
        if(strategyList.size() == 0){
            return;
        }
        List<PriceSheetStrategyVO> sVoList = new ArrayList<>();
        for (PriceSheetStrategyVO sVo : strategyList) {
            sVo.setPriceSheetId(voId);
            sVoList.add(sVo);
        }
        // Strategies are inserted in one batch. Their ids are then read back per object in the
        // next loop, so this insert must come before that loop.
        priceSsMapper.insertList(sVoList);


        for (PriceSheetStrategyVO sVo : sVoList) {
            Long sVoId = sVo.getId();
            List<PriceSheetStrategyStepVO> strategyStepList = sVo.getLadderPriceArr();
            // A strategy without ladder steps is skipped, whatever its calc type.
            if(CollectionUtils.isEmpty(strategyStepList)){
                continue;
            }
            List<PriceSheetStrategyStepVO> stepList = new ArrayList <>();
            for (PriceSheetStrategyStepVO stepVO : strategyStepList) {
                stepVO.setPriceSheetStrategyId(sVoId);
                stepList.add(stepVO);
            }
            priceSssMapper.insertList(stepList);
        }
    }

    @Override
    public void updatePriceSheetWithTx(PriceSheetVO vo) {
        // Sheet fields are updated selectively. Strategies are then sorted: those without an id
        // are new and get this sheet's id, and those with an id go to the edit list.
        priceSheetMapper.updateByPrimaryKeySelective(vo);
        List <PriceSheetStrategyVO> strategyList = vo.getStrategyVOList();
        List <PriceSheetStrategyVO> addPssVO = new ArrayList <>();
        List <PriceSheetStrategyVO> editPssVO = new ArrayList <>();
        for (PriceSheetStrategyVO pssVO : strategyList) {
            if(pssVO.getId() == null){
                pssVO.setPriceSheetId(vo.getId());
                addPssVO.add(pssVO);
                continue;
            }
            if(pssVO.getToDeleted() != null){
                // A strategy flagged toDeleted is soft-deleted through the update by setting
                // isDeleted to its own id.
                pssVO.setIsDeleted(pssVO.getId());
            }
            editPssVO.add(pssVO);
        }

        // Edited strategies are updated before new ones are inserted. The duplicate check below
        // then sees the edits already applied.
        if(editPssVO.size() > 0){
            priceSsMapper.updateList(editPssVO);
        }

        if(addPssVO.size() > 0){
            // The sheet's existing rows are searched for any ref code among the new strategies. If
            // even one match is found, error 100004 is thrown and nothing is inserted.
            List<String> refCodeList = addPssVO.stream().map(PriceSheetStrategyPO::getRefCode).collect(Collectors.toList());
            List<PriceSheetStrategyVO> existList = priceSsMapper.selectExistRefCodeList(vo.getId(), refCodeList);
            if(CollectionUtils.isNotEmpty(existList)){
                String existRefCodes = existList.stream().map(PriceSheetStrategyPO::getRefCode).collect(Collectors.joining(","));
                throw OdyExceptionFactory.businessException("100004", new Object[0]);
            }
            priceSsMapper.insertList(addPssVO);
        }


        // New strategies, which now carry ids from the insert, are merged with edited ones so that
        // the ladder steps of both are handled in one pass.
        addPssVO.addAll(editPssVO);
        List <PriceSheetStrategyStepVO> addPsssVO = new ArrayList <>();
        List <PriceSheetStrategyStepVO> editPsssVO = new ArrayList <>();

        for (PriceSheetStrategyVO pssVO : addPssVO) {
            Long pssId = pssVO.getId();
            Long pToDeleted = pssVO.getToDeleted();
            List <PriceSheetStrategyStepVO> ladderPriceArr = pssVO.getLadderPriceArr();
            if(ladderPriceArr == null){
                continue;
            }
            for (PriceSheetStrategyStepVO stepVO : ladderPriceArr) {
                // A step without an id is inserted under its strategy, unless that strategy is
                // being deleted, in which case the step is dropped.
                if(stepVO.getId() == null){
                    if(pToDeleted != null){
                        continue;
                    }
                    stepVO.setPriceSheetStrategyId(pssId);
                    addPsssVO.add(stepVO);
                    continue;
                }
                // An existing step is soft-deleted when either its strategy or the step itself is
                // flagged toDeleted. Otherwise it is plainly updated.
                if(pToDeleted != null || stepVO.getToDeleted() != null){
                    stepVO.setIsDeleted(stepVO.getId());
                }
                editPsssVO.add(stepVO);
            }
        }

        if(addPsssVO.size() > 0){
            priceSssMapper.insertList(addPsssVO);
        }
        if(editPsssVO.size() > 0){
            priceSssMapper.updateList(editPsssVO);
        }


    }

    @Override
    public PageResult <PriceSheetVO> listPriceSheetByPage(PriceSheetVO priceSheetVO) {
        // Rows are counted first, and the list query runs only when the count is above zero. A
        // zero count returns an empty page with total 0.
        int count = priceSheetMapper.countPriceSheetByParam(priceSheetVO);
        if (count > 0) {
            List <PriceSheetVO> priceSheetList = priceSheetMapper.listPriceSheetByParam(priceSheetVO);
            return new PageResult <>(priceSheetList, count);
        }
        return new PageResult <>(Collections.emptyList(), 0);
    }

    @Override
    public PriceSheetVO queryPriceSheetForEdit(PriceSheetVO priceSheetVO) {
        Long pid = priceSheetVO.getId();
        // A missing id fails with business error 100013 before any query runs.
        if(pid == null){
            throw OdyExceptionFactory.businessException("100013", new Object[0]);
        }
        return priceSheetMapper.selectByPrimaryKey(pid);
    }


    @Override
    public PageResult <PriceSheetStrategyVO> queryPriceSheetStrategyForEdit(PriceSheetStrategyVO vo) {
        Long priceSheetId = vo.getPriceSheetId();
        if(priceSheetId == null){
            throw OdyExceptionFactory.businessException("100013", new Object[0]);
        }
        // The company id always comes from SystemContext and overwrites whatever the caller set,
        // so counts and lists are limited to the current company.
        vo.setCompanyId(SystemContext.getCompanyId());
        int count = priceSsMapper.queryCountForPage(vo);
        if(count > 0){
            List <PriceSheetStrategyVO> priceSheetStrategyList = priceSsMapper.queryListForPage(vo);
            // Each strategy on the page costs one step query. A null result leaves that strategy's
            // ladder as it was.
            for (int i = 0; i < priceSheetStrategyList.size(); i++) {
                Long sVoId = priceSheetStrategyList.get(i).getId();
                List <PriceSheetStrategyStepVO> stepList = priceSssMapper.selectByStrateygId(sVoId);
                if(stepList == null){
                    continue;
                }
                priceSheetStrategyList.get(i).setLadderPriceArr(stepList);
            }

            return new PageResult <>(priceSheetStrategyList, count);
        }else {
            return new PageResult <>(Collections.emptyList(), 0);
        }
    }








}
