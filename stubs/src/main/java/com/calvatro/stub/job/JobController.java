// Stand-in for the job scheduler: POST /job/{handler name} runs a registered job handler at once, as the scheduler triggers it, and answers its ReturnT.
package com.calvatro.stub.job;

import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.util.ShardingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The body (text/plain or JSON) is the job parameter, empty text when there is none, as the
 * scheduler hands on an empty parameter; shardIndex and shardTotal (default 0 of 1)
 * give the shard. A handler that throws, or answers nothing, answers FAIL with the cause as its
 * message; an unknown name answers HTTP 404.
 */
@RestController
@RequestMapping("/job")
public class JobController {

    private static final Logger LOGGER = LoggerFactory.getLogger(JobController.class);

    @PostMapping("/{name}")
    public ResponseEntity<ReturnT<String>> run(@PathVariable("name") String name,
                                               @RequestBody(required = false) String param,
                                               @RequestParam(value = "shardIndex", defaultValue = "0") int shardIndex,
                                               @RequestParam(value = "shardTotal", defaultValue = "1") int shardTotal) {
        IJobHandler handler = XxlJobExecutor.loadJobHandler(name);
        if (handler == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ReturnT<>(ReturnT.FAIL_CODE, "job handler not found: " + name));
        }
        ShardingUtil.setShardingVo(new ShardingUtil.ShardingVO(shardIndex, shardTotal));
        ReturnT<String> result;
        try {
            result = handler.execute(param == null ? "" : param);
            if (result == null) {
                result = new ReturnT<>(ReturnT.FAIL_CODE, "job handler answered nothing");
            }
        } catch (Exception e) {
            LOGGER.error("job {} failed", name, e);
            result = new ReturnT<>(ReturnT.FAIL_CODE, e.toString());
        } finally {
            ShardingUtil.setShardingVo(null);
        }
        return ResponseEntity.ok(result);
    }
}
