package unnamed;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.MessageCenterEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResultListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

/**
 * Asks how many messages of the user's message centre are unread: those the server keeps, plus
 * the unread chat messages. The count reaches the listener as a MessageCenterEntity.
 */
public class MessageCenterRequest {

    private final Context context;

    private final Long userId;

    private final String userType;

    public MessageCenterRequest(Context context, Long userId, String userType) {
        this.context = context;
        this.userId = userId;
        this.userType = userType;
    }

    public void send(final NetResultListener listener) {
        CommonSender sender = new CommonSender();
        if (userId != null) {
            sender.put("userId", userId);
        }
        sender.put("userType", userType);
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        new MessageCenterRecevier().netGetUnreadNumber(context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                MessageCenterEntity entity = ((MessageCenterRecevier) response).datas;
                if (entity == null) {
                    entity = new MessageCenterEntity();
                }
                entity.num += EMMessageController.getUnreadChatCount();
                listener.onNetResult(entity);
            }
        });
    }

    /**
     * The server's reply: datas.num unread messages.
     */
    public static class MessageCenterRecevier extends AbstractUnLoginNetRecevier {

        public MessageCenterEntity datas;

        void netGetUnreadNumber(Context context, BeanRequest<CommonSender> request, NetResopnseImplListener listener) {
            netDo(3130, context, UriHelper.buildUri("https",
                    "www.backend.example/webapi",
                    -1,
                    "/api/MessageCenter/GetUnreadNumber", request.toEncodeRequest(), null), listener, false);
        }
    }
}
