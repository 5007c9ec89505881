// Stand-in for the maker's data-task framework: writes task records into the program's stub_data_task tables.
package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class DefaultDataTaskWrite implements IDataTaskWrite {

    private final JdbcOperations jdbc;

    private final TransactionTemplate tx;

    public DefaultDataTaskWrite(JdbcDao jdbcDao, PlatformTransactionManager transactionManager) {
        this.jdbc = jdbcDao.getJdbcOperations();
        this.tx = new TransactionTemplate(transactionManager);
    }

    @Override
    public Long insert(DataTask task) {
        KeyHolder keys = new GeneratedKeyHolder();
        Object[] values = values(task);
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO stub_data_task (type, task_type, status, total_count, "
                    + "success_count, failed_count, file_name, file_path, failed_file_path, failed_message, ext_info, "
                    + "start_time, end_time, merchant_id, platform_type) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            return ps;
        }, keys);
        task.setId(keys.getKey().longValue());
        return task.getId();
    }

    @Override
    public void update(DataTask task) {
        Object[] values = values(task);
        Object[] args = new Object[values.length + 1];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = task.getId();
        jdbc.update("UPDATE stub_data_task SET type = ?, task_type = ?, status = ?, total_count = ?, success_count = ?, "
                + "failed_count = ?, file_name = ?, file_path = ?, failed_file_path = ?, failed_message = ?, ext_info = ?, "
                + "start_time = ?, end_time = ?, merchant_id = ?, platform_type = ? "
                + "WHERE id = ?", args);
    }

    @Override
    public void insertErrors(Long taskId, List<ExcelMsg> errors) {
        List<Object[]> rows = new ArrayList<>();
        for (ExcelMsg msg : errors) {
            rows.add(new Object[]{taskId, msg.getRow() == null ? null : msg.getRow().getRow(), msg.getMsg()});
        }
        tx.executeWithoutResult(status -> {
            jdbc.update("DELETE FROM stub_data_task_error WHERE task_id = ?", taskId);
            jdbc.batchUpdate("INSERT INTO stub_data_task_error (task_id, row_num, msg) VALUES (?, ?, ?)", rows);
        });
    }

    private static Object[] values(DataTask t) {
        Long merchantId = t instanceof XDataTask ? ((XDataTask) t).getMerchantId() : null;
        Integer platformType = t instanceof XDataTask ? ((XDataTask) t).getPlatformType() : null;
        return new Object[]{t.getType(), t.getTaskType(), t.getStatus(), t.getTotalCount(), t.getSuccessCount(),
                t.getFailedCount(), t.getFileName(), t.getFilePath(), t.getFailedFilePath(), t.getFailedMessage(),
                t.getExtInfo(), time(t.getStartTime()), time(t.getEndTime()),
                merchantId, platformType};
    }

    private static Timestamp time(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }
}
