// Stand-in for the framework's multi-company job handler: parses the job parameter and runs the job for the company of the current context with the scheduler's shard.
package com.calvatro.project.support.saas.job;

import com.calvatro.architecture.caddy.SystemContext;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.log.XxlJobLogger;
import com.xxl.job.core.util.ShardingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The company is the one {@link SystemContext} answers for the running thread. Without a shard
 * from the scheduler the job runs as the only shard: total 1, index 0. An exception of the job
 * reaches the caller, which records the run as failed.
 */
public abstract class XxlJobHandler<T> extends IJobHandler {

    /** The log of the job's own class. */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        T parsed = parseParam(param);
        ShardingUtil.ShardingVO shard = ShardingUtil.getShardingVo();
        int modTotal = shard == null ? 1 : shard.getTotal();
        int modIndex = shard == null ? 0 : shard.getIndex();
        Long companyId = SystemContext.getCompanyId();
        XxlJobLogger.log("{} start: company {}, shard {}/{}", getTaskName(param), companyId, modIndex, modTotal);
        doExecuteOnCompanyId(companyId, parsed, modTotal, modIndex);
        XxlJobLogger.log("{} end", getTaskName(param));
        return SUCCESS;
    }

    /**
     * Turns the scheduler's parameter text into the job's parameter.
     */
    protected abstract T parseParam(String param);

    protected abstract void doExecuteOnCompanyId(Long companyId, T param, int modTotal, int modIndex) throws Exception;

    /**
     * The name the job's log lines carry.
     */
    protected String getTaskName(String param) {
        return getClass().getSimpleName();
    }
}
