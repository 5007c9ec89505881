/*
 * Guards per-key sync work with a project lock and drops code entries that a time stored in Redis
 * already covers. The lock and cache beans are fetched once, when the class loads, and every
 * static method shares them. Callers build the key from an enum and params, and must use the same
 * ones for tryLock and unlock.
 */
package com.calvatro.product.business.utils.lock;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.sc.export.util.MyApplicationContextUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class ErpStockSyncLockUtil {


    private static final Logger log = LoggerFactory.getLogger(ErpStockSyncLockUtil.class);

    // Fallback cache time used when no last-sync time is stored for a code
    private static final Date lastTime = new Date(1670658419505L);

    private static final IProjectLock projectLock;

    private static final RedisCacheProxy redisCacheProxy;

    static {
        // This runs once, on first use of the class, so the Spring context must already exist; if
        // this step fails, the class cannot be used.
        ApplicationContext context = MyApplicationContextUtil.getContext();
        projectLock = context.getBean(IProjectLock.class);
        redisCacheProxy = context.getBean(RedisCacheProxy.class);
    }


    public static void tryLock(ThirdSyncTimeRedisEnum timeRedisEnum, String... params) {
        String lockKey = timeRedisEnum.getKey(params);
        try {
            boolean locked = projectLock.tryLock(lockKey, 5, TimeUnit.SECONDS);
            if (!locked) {
                log.info("lockKey：{} 加锁失败", lockKey);
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e) {
                }
                throw new InterruptedException("锁失败 稍后重试");
            }
        } catch (InterruptedException e) {
            // A refused lock and an interrupt from tryLock both end here, so callers get only an
            // unchecked exception.
            throw new RuntimeException("锁失败 稍后重试", e);
        }
    }

    /**
     * Build the key from the same enum and params as the matching tryLock; any error from the lock
     * goes to the caller.
     */
    public static void unlock(ThirdSyncTimeRedisEnum timeRedisEnum, String... params) throws Exception {
        String lockKey = timeRedisEnum.getKey(params);
        projectLock.unlock(lockKey);
    }


    /**
     * Removes the code entries whose last modified time is earlier than the cached sync time.
     *
     * @return whether any code entries remain to be processed
     */
    public static boolean filterLastModifiedTime(ThirdSyncTimeRedisEnum timeRedisEnum, ErpGoodsCodeSyncDTO erpGoodsCodeSync) {
        List<ErpGoodsCodeSyncDTO.CodeInfo> codeInfoList = erpGoodsCodeSync.getCodeInfoList();
        // Collects the entries to drop: those whose stored time is strictly after their last
        // modified time. For example, stored 10:00 and modified 09:00 is dropped, while modified
        // 10:00 or later is kept.
        List<ErpGoodsCodeSyncDTO.CodeInfo> skipList = codeInfoList.stream().filter(item -> {
            String key = timeRedisEnum.getKey(item.getCode());
            Date cacheTime = lastTime;
            // A code with no stored time uses the fixed default.
            if (redisCacheProxy.exists(key)) {
                cacheTime = (Date) redisCacheProxy.get(key);
            }
            if (!cacheTime.after(item.getLastModifiedTime())) {
                log.info("更新时间:{} 在cache时间:{}之前不做处理", item.getLastModifiedTime(), cacheTime);
                return false;
            }
            return true;
        }).collect(Collectors.toList());
        // removeAll matches by equals, so any entry equal to a dropped one also goes; the list is
        // changed in place and then set back.
        codeInfoList.removeAll(skipList);
        erpGoodsCodeSync.setCodeInfoList(codeInfoList);
        // An empty input list yields false.
        return CollUtil.isNotEmpty(codeInfoList);
    }

}
