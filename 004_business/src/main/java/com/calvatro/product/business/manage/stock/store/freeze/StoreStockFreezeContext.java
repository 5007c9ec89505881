/*
 * Keeps the state of one store stock freeze per thread in a StoreStockFreezeVO held by a
 * ThreadLocal. The freeze handlers and their inherited steps share the request list, product data,
 * lock keys, stock types, lock and MQ flags and per-bill errors through it instead of passing them
 * as arguments. init, setIsMq and setIsBatch create the holder when none exists; the other setters
 * and most getters assume it already exists. replace clears the holder unless the MQ flag is set,
 * while superReplace always clears it.
 */
package com.calvatro.product.business.manage.stock.store.freeze;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.order.StoreStockFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.assertj.core.util.Lists;

public class StoreStockFreezeContext {

    /**
     * 当前线程的库存冻结上下文；Mq 为 true 时 replace() 不清除上下文
     */
    protected final static ThreadLocal<StoreStockFreezeVO> context = new ThreadLocal<>();

    /**
     * An existing holder is reused, so MQ and batch flags set earlier through setIsMq or
     * setIsBatch survive; only the request list is overwritten.
     */
    public static void init(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        if (storeStockFreezeVO == null) {
            storeStockFreezeVO = new StoreStockFreezeVO();
        }
        storeStockFreezeVO.setStockVirtualFreezeList(sortedStockVirtualFreezeList);
        context.set(storeStockFreezeVO);
    }

    /**
     * This and the plain getters and setters below call methods on context.get() directly, so on a
     * thread with no holder they throw NullPointerException; init must run first.
     */
    public static String getMessageId() {
        return context.get().getMessageId();
    }

    public static String getBillCode() {
        return context.get().getBillCode();
    }

    public static Map<Long, ProductPO> getProductMap() {
        return context.get().getProductMap();
    }

    /**
     * The setters change the shared holder in place, and the following set call stores that same
     * object again.
     */
    public static void setProductMap(Map<Long, ProductPO> productMap) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setProductMap(productMap);
        context.set(storeStockFreezeVO);
    }

    public static List<Long> getProductIds() {
        return context.get().getProductIds();
    }

    public static void setProductIds(List<Long> productIds) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setProductIds(productIds);
        context.set(storeStockFreezeVO);
    }

    public static Map<Long, String> getKeysMap() {
        return context.get().getKeysMap();
    }

    public static void setKeysMap(Map<Long, String> keysMap) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setKeysMap(keysMap);
        context.set(storeStockFreezeVO);
    }

    public static Map<Long, Integer> getStockTypeMap() {
        return context.get().getStockTypeMap();
    }

    public static void setStockTypeMap(Map<Long, Integer> stockTypeMap) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setStockTypeMap(stockTypeMap);
        context.set(storeStockFreezeVO);
    }

    public static Boolean getLock() {
        return context.get().getLock();
    }

    public static void setLock(Boolean lock) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setLock(lock);
        context.set(storeStockFreezeVO);
    }

    public static Boolean getIsMq() {
        return context.get().getMq();
    }

    /**
     * Creates the holder when it is missing, so this can run before init, for example to mark an
     * MQ-driven call.
     */
    public static void setIsMq(Boolean mq) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        if (storeStockFreezeVO == null) {
            storeStockFreezeVO = new StoreStockFreezeVO();
        }
        storeStockFreezeVO.setMq(mq);
        context.set(storeStockFreezeVO);
    }

    /**
     * Returns FALSE when the thread has no holder instead of throwing; with a holder, the stored
     * value is returned as is, which may be null.
     */
    public static Boolean getIsBatch() {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        if (storeStockFreezeVO == null) {
            return Boolean.FALSE;
        }
        return context.get().getBatch();
    }

    public static void setIsBatch(Boolean batch) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        if (storeStockFreezeVO == null) {
            storeStockFreezeVO = new StoreStockFreezeVO();
        }
        storeStockFreezeVO.setBatch(batch);
        context.set(storeStockFreezeVO);
    }

    /**
     * When there is no holder, a new empty list is returned rather than null.
     */
    public static List<StockVirtualBaseVO> getStockVirtualFreezeList() {
        return null == context.get() ? Lists.newArrayList() : context.get().getStockVirtualFreezeList();
    }

    public static void setStockVirtualFreezeList(List<StockVirtualBaseVO> list) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        storeStockFreezeVO.setStockVirtualFreezeList(list);
        context.set(storeStockFreezeVO);
    }

    /**
     * Errors are keyed by bill code, so a second error with the same bill code replaces the first
     * one.
     */
    public static void setError(StockVirtualBaseVO stockVirtualBaseVO) {
        StoreStockFreezeVO storeStockFreezeVO = context.get();
        Map<String, StockVirtualBaseVO> errorMap = storeStockFreezeVO.getErrorMap();
        errorMap.put(stockVirtualBaseVO.getBillCode(), stockVirtualBaseVO);
        context.set(storeStockFreezeVO);
    }

    /**
     * The values are copied into a new list, so callers can change the result without affecting
     * the error map; it is empty when there is no holder.
     */
    public static List<StockVirtualBaseVO> getError() {
        return new ArrayList<>(null == context.get() ? Lists.newArrayList() : context.get().getErrorMap().values());
    }

    /**
     * Because a ThreadLocal value stays with a pooled thread until it is removed, a holder kept
     * here stays until a later replace with the MQ flag false or a superReplace.
     */
    public static void replace() {
        if (null != context.get() && !context.get().getMq()) {
            context.remove();
        }
    }

    /**
     * Removes the holder whatever the MQ flag is; ThreadLocal.remove on a thread with no value
     * does nothing.
     */
    public static void superReplace() {
        context.remove();
    }
}
