// Stand-in for MessageWriteService, a client interface of the third-party messaging service.
package com.calvatro.third.sms.service.writer.message;

import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;

public interface MessageWriteService {

    SendAssignChannelResponse sendAssignChannel(SendAssignChannelRequest request);
}
