/*
 * Lists the four ways an item can move within a sorted order.
 */
package com.calvatro.product.model.enums.common;

/**
 * 排序移动方式 枚举
 *
 */
public enum MoveTypeEnum {
    UP, DOWN, TOP, BOTTOM,
}
