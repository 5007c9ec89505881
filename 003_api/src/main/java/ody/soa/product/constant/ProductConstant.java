/*
 * Shared integer values; YES and ONE both hold 1, so either one compares equal to the other
 * through equals.
 */
package ody.soa.product.constant;

/**
 * 商品通用常量
 */
public class ProductConstant {
    public static final Integer NO = 0;
    public static final Integer YES = 1;
    public static final Integer ONE = 1;
    public static final Integer TWO = 2;
    public static final Integer IS_DELETE_9954 = 9954;
}
