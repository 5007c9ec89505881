// Stand-in for the third-party messaging service: records each push and in-site message it is asked to send instead of sending it.
package com.calvatro.third.stub;

import com.alibaba.fastjson.JSON;
import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;
import com.calvatro.third.sms.service.writer.message.MessageWriteService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MessageWriteServiceStub implements MessageWriteService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageWriteServiceStub.class);

    private final List<SendAssignChannelRequest> sent = new CopyOnWriteArrayList<>();

    /** Records the message for the channels named; a message naming no channel is not sent. */
    @Override
    public SendAssignChannelResponse sendAssignChannel(SendAssignChannelRequest request) {
        SendAssignChannelResponse response = new SendAssignChannelResponse();
        boolean sendable = request != null && request.getChannelCodes() != null && !request.getChannelCodes().isEmpty();
        response.setSuccess(sendable);
        if (sendable) {
            sent.add(request);
            response.setChannelCodes(new ArrayList<>(request.getChannelCodes()));
            LOGGER.info("message to channels {}: {}", request.getChannelCodes(), JSON.toJSONString(request));
        }
        return response;
    }

    /** The messages sent so far, for a run to read back. */
    public List<SendAssignChannelRequest> getSent() {
        return new ArrayList<>(sent);
    }
}
