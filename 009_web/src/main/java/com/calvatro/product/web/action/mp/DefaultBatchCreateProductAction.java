package com.calvatro.product.web.action.mp;

import com.calvatro.product.model.vo.mp.BatchCreateMpTemplateVO;

import org.springframework.web.bind.annotation.RestController;

/**
 * The program's own {@link AbstractBatchCreateProductAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@RestController
public class DefaultBatchCreateProductAction extends AbstractBatchCreateProductAction<BatchCreateMpTemplateVO> {
}
