// Stand-in for SmsService, a client interface of the social (SMS) system.
package ody.soa.social;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.social.request.SmsSendSmsRequest;

public interface SmsService {

    OutputDTO<Boolean> sendSms(InputDTO<SmsSendSmsRequest> in);
}
