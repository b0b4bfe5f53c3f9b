/*
 * Tests CommonObserver in three ways. First, how it maps each kind of failure to a user message.
 * Second, a real request through HttpClient to the API server, whose answer is read from a file in
 * the temporary folder. Third, how it handles the expired-token code. A Recorder subclass collects
 * every success and failure in delivery order, so each test compares the whole list at once.
 */
package com.hz.wzsdk.common.http;

import static com.allalio.ApiData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.allalio.ApiData;
import com.google.gson.JsonParseException;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommonObserverTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    /** Keeps what reaches the observer: a ResultBean for each success, the message of each failure. */
    static class Recorder extends CommonObserver<ResultBean> {
        /**
         * Mixed list: ResultBean entries come from onSuccess and String entries from onFail, kept
         * in the order they arrived.
         */
        final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(ResultBean result) {
            results.add(result);
        }

        @Override
        public void onFail(String errorMsg) {
            results.add(errorMsg);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachFailureKindBecomesItsMessage() {
        Recorder recorder = new Recorder();
        recorder.onError(new ConnectException());
        recorder.onError(new SocketTimeoutException());
        recorder.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        recorder.onError(new JsonParseException("not json"));
        recorder.onError(new IllegalStateException());

        // An HTTP 500 maps to the same message as a refused connection. The exception of no listed
        // kind gets the unknown-error text.
        assertEquals(Arrays.asList("无法连接网络，请检查网络", "连接超时", "无法连接网络，请检查网络", "解析数据失败", "未知错误"),
                recorder.results);
    }

    @Test
    public void answerOfTheServerReachesTheObserverAndTheBodyReachesTheServer() throws Exception {
        File answer = new File(data.getRoot(), "app/api/wz/app/withdraw/cfg.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"minAmount\":\"0.3\"}}"
                .getBytes(StandardCharsets.UTF_8));
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawType", 2);
        final Recorder recorder = new Recorder();

        // The request goes through the service interface with parameters built by HttpParamsUtil.
        // The answer arrives asynchronously, hence the wait on the recorder.
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getWithdrawalConfig(HttpParamsUtil.getHttpParams(params)), recorder);
        waitFor(() -> !recorder.results.isEmpty());

        ResultBean result = (ResultBean) recorder.results.get(0);
        assertFalse(result.getError());
        assertEquals("0.3", result.getJavaBean(Map.class).get("minAmount"));
        // Keeps the last recorded request to the path. If none was made, request stays null and
        // reading its body below throws.
        PlatformApiServer.Request request = null;
        for (PlatformApiServer.Request each : server.getRequests()) {
            if (each.path.equals("/app/api/wz/app/withdraw/cfg")) {
                request = each;
            }
        }
        // The withdrawType of 2 put in the params arrives as a field of the JSON body.
        assertEquals(2, new JSONObject(request.body).getInt("withdrawType"));
    }

    @Test
    public void code100001StartsOneTokenRefreshAndStillDeliversTheAnswer() throws Exception {
        Recorder recorder = new Recorder();
        // Code 100001 with error true still goes to onSuccess, as the expected list of two
        // ResultBeans shows.
        ResultBean expired = GsonUtils.getGson().fromJson("{\"error\":true,\"code\":\"100001\",\"msg\":\"token expired\"}",
                ResultBean.class);

        // Two expired answers in a row must start only one refresh request.
        recorder.onNext(expired);
        recorder.onNext(expired);
        waitFor(() -> refreshes() > 0);
        // The extra half second gives a second refresh, if one were started, time to reach the
        // server before the count.
        Thread.sleep(500);

        assertEquals(1, refreshes());
        assertEquals(Arrays.asList(expired, expired), recorder.results);
    }

    /**
     * Counts the requests the server recorded on the refresh-token path.
     */
    private int refreshes() {
        int count = 0;
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals("/user/api/wz/user/refresh-token")) {
                count++;
            }
        }
        return count;
    }

}
