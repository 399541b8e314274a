/*
 * Drives several of the app's net receivers against the server behind the Backend rule under
 * Robolectric, and checks which of the four NetResopnseListener callbacks each request ends in.
 * Each test builds a request carrying the app fingerprint, hands it to a receiver's net method
 * with a fresh Reply, then polls through Reply.await until a callback has fired. The Reply keeps
 * the callback kind, net id, url and payload, and the assertions read those fields. The last test
 * stops the server partway through, so the request that follows it fails with a Volley error.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import com.android.volley.VolleyError;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.entity.BranchInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NetRecevierTest {

    /**
     * Each test talks to this rule's server; the last test reaches its server field to stop it.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The Robolectric application context is passed to every receiver call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the last callback a request ended in. */
    static class Reply implements NetResopnseListener {
        /**
         * Holds "response", "refused", "cancel" or "error". It stays null until a callback fires,
         * and await polls on it.
         */
        String how;
        int netId;
        String url;
        Object response;
        String msg;

        @Override
        public <T> void onResponse(int netId, String url, T response) {
            end("response", netId, url, response);
        }

        @Override
        public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
            // Only this callback sets msg, so the other paths leave it null.
            this.msg = msg;
            // This callback gets no url, so null is recorded in its place.
            end("refused", netId, null, response);
        }

        @Override
        public void onCancelResponse(int netId, String url) {
            end("cancel", netId, url, null);
        }

        @Override
        public void onErrorResponse(int netId, String url, VolleyError error) {
            end("error", netId, url, error);
        }

        /**
         * Writes how after the other fields, because await treats a non-null how as the end of the
         * request. A second callback would overwrite the first.
         */
        private void end(String how, int netId, String url, Object response) {
            this.netId = netId;
            this.url = url;
            this.response = response;
            this.how = how;
        }

        /**
         * Returns itself so a test can chain await().how in one assertion.
         */
        Reply await() throws Exception {
            Backend.await(() -> how != null);
            return this;
        }
    }

    /**
     * Wraps the sender and stamps code with the RootApplication fingerprint. The refused test
     * repeats these steps by hand because it needs a BeanLoginedRequest.
     */
    private static BeanRequest<CommonSender> request(CommonSender sender) {
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        return request;
    }

    @Test
    public void branchRequestSendsItsFiltersAndGetsTheFilledReceiver() throws Exception {
        CommonSender sender = new CommonSender();
        sender.put("cityId", 2);
        sender.setParam("starLevel", 0);
        sender.put("startNum", 0);
        sender.put("recordNum", 10);
        Reply reply = new Reply();
        new GetGetBranchInfoNetRecevier().netGetBranchInfo(context, request(sender), reply);

        assertEquals("response", reply.await().how);
        // 207 is the net id this receiver passes back with its reply.
        assertEquals(207, reply.netId);
        // The payload handed to onResponse is the receiver itself with its parsed data filled in,
        // so it is cast back to the receiver's type.
        GetGetBranchInfoNetRecevier recevier = (GetGetBranchInfoNetRecevier) reply.response;
        // For these filters the server answers with four branches, and every one carries the same
        // city name.
        assertEquals(4, recevier.datas.size());
        for (BranchInfoEntity branch : recevier.datas) {
            assertEquals("上海", branch.getCityName());
        }
    }

    @Test
    public void answerIsCachedUnderTheUriWithoutItsQuery() throws Exception {
        Reply reply = new Reply();
        // This first request goes to the network and leaves its answer in the cache.
        new GetBestAdvisorRecevier().netGetBestAdvisor(context, request(new CommonSender()), reply);
        reply.await();
        assertNotNull(((GetBestAdvisorRecevier) reply.response).datas);

        Reply cached = new Reply();
        // The cache read fires its callback within the call: cached.how is checked without await.
        new GetBestAdvisorRecevier().netGetDifClientInfoInCache(context, cached);
        assertEquals("response", cached.how);
        // The cached entry is keyed by the request path alone, with no query string.
        assertEquals("https://www.backend.example/webapi/api/FindAdvisor/GetBestAdvisor", cached.url);
        // assertSame proves the cache hands back the same receiver object, not a newly parsed one.
        assertSame(reply.response, cached.response);
    }

    @Test
    public void refusedRequestEndsInCheckFailedAndAnUnreachableServerInError() throws Exception {
        CommonSender sender = new CommonSender();
        // No client on the server has this id, so the server refuses the request with "用户不存在"
        // (user does not exist).
        sender.put("userId", 99999L);
        BeanLoginedRequest<CommonSender> refused = new BeanLoginedRequest<>(sender);
        refused.code = RootApplication.getFingerPrint();
        Reply reply = new Reply();
        new GetClientAppointmentHistoryRecevier().netGetClientAppointmentHistory(context, refused, reply);
        assertEquals("refused", reply.await().how);
        assertEquals("用户不存在", reply.msg);

        // With the server stopped the next request has nothing to reach, so it ends in
        // onErrorResponse with this receiver's net id, 906.
        backend.server.stop();
        Reply failed = new Reply();
        new GetFinanciaUserNumberRecevier().netGetFinancialUserNumber(context, request(new CommonSender()), failed);
        assertEquals("error", failed.await().how);
        assertEquals(906, failed.netId);
    }
}
