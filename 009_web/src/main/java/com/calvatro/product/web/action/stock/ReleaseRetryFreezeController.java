/*
 * Serves back-office endpoints for frozen store stock: two paged queries and one batch
 * release-or-compensate action, all delegating to ReleaseRetryManage. The paged handlers pass the
 * query arguments straight through and wrap the returned page with PageResult.ok. The release
 * handler validates the body and copies each detail VO into a parameter object. It then makes one
 * batchRelease call for the whole batch and maps the failure list, or any exception, onto a
 * BasicResult whose error code is "-1".
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.stock.ReleaseRetryManage;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.stock.ReleaseRetryDetailParam;
import com.calvatro.product.model.dto.stock.ReleaseRetryParam;
import com.calvatro.product.model.vo.stock.FailDataVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockBillLogVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockOrderBillLogVO;
import com.calvatro.product.model.vo.stock.ReleaseRetryDetailVO;
import com.calvatro.product.model.vo.stock.ReleaseRetryVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 店铺管理/商品冻结库存/释放补偿
 */
@Api(value = "店铺商品冻结库存明细及补偿", tags = "店铺商品冻结库存明细及补偿")
@RequestMapping("/back/store/freeze/stock")
@Validated
@RestController
public class ReleaseRetryFreezeController {

    private final Logger logger = LoggerFactory.getLogger(ReleaseRetryFreezeController.class);

    /**
     * Injected once through the constructor and final, so every request shares the same manager.
     */
    private final ReleaseRetryManage releaseRetryManage;

    @Autowired
    public ReleaseRetryFreezeController(ReleaseRetryManage releaseRetryManage) {
        this.releaseRetryManage = releaseRetryManage;
    }

    /**
     * 分页查询冻结库存列表
     */
    @ApiOperation("分页查询冻结库存列表")
    @PostMapping("/page")
    public PageResult<ImFreezeStoreStockBillLogVO> page(@RequestBody PageQueryArgs args) {
        PageVO<ImFreezeStoreStockBillLogVO> page = releaseRetryManage.page(args);
        return PageResult.ok(page);
    }

    /**
     * 分页查询冻结库存明细
     */
    @ApiOperation("分页查询冻结库存明细")
    @PostMapping("/queryProductPage")
    public PageResult<ImFreezeStoreStockOrderBillLogVO> queryProductPage(@RequestBody PageQueryArgs args) {
        PageVO<ImFreezeStoreStockOrderBillLogVO> page = releaseRetryManage.queryProductFreezeStockPage(args);
        return PageResult.ok(page);
    }

    /**
     * 冻结库存批量补偿及释放库存
     */
    @ResponseBody
    @PostMapping("/release")
    public BasicResult<List<FailDataVO>> release(@RequestBody ReleaseRetryVO releaseVO) {
        // A null body, or a detail list that is null or empty, is rejected before the manager is
        // reached.
        if (null == releaseVO || CollectionUtils.isEmpty(releaseVO.getReleaseDetail())) {
            return BasicResult.failWith("-1", "入参或释放明细不能为空", null);
        }
        ReleaseRetryParam releaseRetryParam = new ReleaseRetryParam();
        List<ReleaseRetryDetailParam> detail = Lists.newArrayList();
        //释放明细转换
        for (ReleaseRetryDetailVO vo : releaseVO.getReleaseDetail()) {
            ReleaseRetryDetailParam detailParam = new ReleaseRetryDetailParam();
            // Spring copies only the properties whose names and types match between the VO and the
            // parameter; anything else keeps the parameter's default.
            BeanUtils.copyProperties(vo, detailParam);
            detail.add(detailParam);
        }
        releaseRetryParam.setRetryType(releaseVO.getRetryType());
        releaseRetryParam.setReleaseDetail(detail);
        try {
            // Failed details come back as a list; an empty or null list means the whole batch
            // succeeded and falls through to the empty success below.
            List<FailDataVO> failList = releaseRetryManage.batchRelease(releaseRetryParam);
            if (CollectionUtils.isNotEmpty(failList)) {
                // A single detail with retry type 1 reports its failure as an error message. By
                // contrast, two details with one failure return success carrying that one
                // FailDataVO.
                if ( releaseVO.getReleaseDetail().size() == 1 && releaseRetryParam.getRetryType().equals(1) ) {
                    return BasicResult.failWith("-1", failList.get(0).getFailMsg(), null);
                }

                return BasicResult.success(failList);
            }
        }catch (OdyBusinessException e ) {
            // Business exceptions are logged by message only, and their text is returned to the
            // caller.
            logger.error("冻结释放补偿处理失败 , {}" , e.getMessage());
            return BasicResult.failWith("-1", e.getMessage(), null);
        } catch (Exception e) {
            // Any other exception is logged with its stack trace, but the caller sees only a fixed
            // message.
            logger.error("冻结释放补偿处理异常" , e);
            return BasicResult.failWith("-1", "冻结释放补偿处理异常", null);
        }
        return BasicResult.success(Lists.newArrayList());
    }
}
