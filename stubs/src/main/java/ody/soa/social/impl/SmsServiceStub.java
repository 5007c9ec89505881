// Stand-in for the social system's SMS service: records each message it is asked to send instead of sending it.
package ody.soa.social.impl;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import ody.soa.social.SmsService;
import ody.soa.social.request.SmsSendSmsRequest;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceStub implements SmsService {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmsServiceStub.class);

    private final List<SmsSendSmsRequest> sent = new CopyOnWriteArrayList<>();

    /** Records the message; a message without a mobile number or template is not sent. */
    @Override
    public OutputDTO<Boolean> sendSms(InputDTO<SmsSendSmsRequest> in) {
        SmsSendSmsRequest r = in.getData();
        if (r == null || StringUtils.isBlank(r.getMobile()) || StringUtils.isBlank(r.getNodeCode())) {
            return new OutputDTO<>(Boolean.FALSE);
        }
        sent.add(r);
        LOGGER.info("SMS {} to {} with {}", r.getNodeCode(), r.getMobile(), r.getParam());
        return new OutputDTO<>(Boolean.TRUE);
    }

    /** The messages sent so far, for a run to read back. */
    public List<SmsSendSmsRequest> getSent() {
        return new ArrayList<>(sent);
    }
}
