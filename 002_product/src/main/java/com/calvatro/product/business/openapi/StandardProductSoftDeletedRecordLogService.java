/*
 * Service contract for the soft-delete record log: storing log rows, querying rows to mail,
 * sending a notification mail, and logging that mail's outcome against a record id.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.common.StandardProductSoftDeletedRecordLog;

import java.util.List;

public interface StandardProductSoftDeletedRecordLogService {


    void add(StandardProductSoftDeletedRecordLog pos);

    List<StandardProductSoftDeletedRecordLog> queryWaitingFailedSlaveToMail(StandardProductSoftDeletedRecordLog query);

    String sendEmailToOm(String title, String content);

    void saveSoftDeleteSendMailLog(Long recordId, String content, String resStr);

}
