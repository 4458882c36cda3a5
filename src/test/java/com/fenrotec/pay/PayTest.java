/*
 * Runs the pay screen under Robolectric against a test server, with a fixed order and role, and
 * records each result the game callback receives in the static outcomes list. start has to run
 * first in each test: it points ServerConfig at the server, installs the callback and waits for
 * the six pay buttons. pay taps one button and checks the activity started for a result. Results
 * are injected with receiveResult or by running AliPayRunnable directly with statuses set on
 * PayTask.
 */
package com.fenrotec.pay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.fenrotec.activity.AliWebPayActivity;
import com.fenrotec.activity.PayActivity;
import com.fenrotec.activity.ScanPayActivity;
import com.fenrotec.activity.WeChatWebPayActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Static and not cleared by start; the second test clears it before checking.
     */
    static List<String> outcomes = new ArrayList<>();
    PayActivity activity;

    void start() throws Exception {
        ServerConfig.baseUrl = StandInServer.start();
        PayManager.getInstance().callback = new QGCallBack() {
            public void onSuccess() {
                outcomes.add("ok");
            }

            public void onFailed(String message) {
                outcomes.add(message);
            }
        };
        // Order and role are set before the activity is built, since the pay buttons are created
        // with the activity.
        PayManager.getInstance().orderInfo = new QGOrderInfo("cp-1", "gems", "6.00");
        PayManager.getInstance().roleInfo = new QGRoleInfo("r1", "hero", "s1");
        activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Six buttons appear, matching the pay types listed on pay.
        LoginTest.await(() -> buttons().getChildCount() == 6);
    }

    ViewGroup buttons() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps a pay type (0 Alipay, 1 Alipay web, 2 WeChat, 3 WeChat web, 4 WeChat app, 5 scan); checks what starts. */
    Intent pay(int button, Class<?> screen, int requestCode) throws Exception {
        buttons().getChildAt(button).performClick();
        LoginTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // A null screen means an implicit intent with no component, as with the WeChat app button.
        assertEquals(screen, started.intent.getComponent() == null ? null : Class.forName(started.intent.getComponent().getClassName()));
        return started.intent;
    }

    @Test
    public void eachPayTypeStartsItsFlowAndItsResultReachesTheGame() throws Exception {
        start();
        // Request codes: 21 for Alipay web, 22 for WeChat web, 23 for scan, 77 for the WeChat app.
        assertTrue(pay(1, AliWebPayActivity.class, 21).getStringExtra("url").startsWith(ServerConfig.baseUrl + "/pay/QG"));
        assertEquals(88, pay(3, WeChatWebPayActivity.class, 22).getIntExtra("payType", 0));
        Intent scan = pay(5, ScanPayActivity.class, 23);
        assertEquals("6.00", scan.getStringExtra("amount"));
        // The scan intent carries the order amount 6.00, and its code URL ends with the order
        // number.
        assertTrue(scan.getStringExtra("codeUrl").endsWith(scan.getStringExtra("orderNo")));
        Intent app = pay(4, null, 77);
        assertEquals("weixin", app.getData().getScheme());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(app, Activity.RESULT_CANCELED, null);
        // RESULT_OK from scan reports ok, and RESULT_CANCELED from the WeChat app reports the
        // not-completed message.
        assertEquals(asList("ok", "支付未完成"), outcomes);

        // From here on, intents with no matching activity fail to start, so button 4 shows the
        // install toast instead of launching WeChat.
        shadowOf(activity.getApplication()).checkActivities(true);
        buttons().getChildAt(4).performClick();
        LoginTest.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请安装最新的微信客户端", ShadowToast.getTextOfLatestToast());
        buttons().getChildAt(2).performClick();
        LoginTest.await(() -> !ShadowLog.getLogsForTag("WechatPayPlugin").isEmpty());
        // WeChat pay (button 2) logs an unpaid line naming an out_trade_no that starts with QG.
        assertTrue(ShadowLog.getLogsForTag("WechatPayPlugin").get(0).msg.startsWith("unpaid: out_trade_no=QG"));
        outcomes.clear();
        buttons().getChildAt(0).performClick();
        LoginTest.await(() -> !outcomes.isEmpty());
        // Native Alipay with the PayTask status at this point ends as the cancelled message.
        assertEquals(asList("支付已取消"), outcomes);
    }

    @Test
    public void alipayStatusesAndBadRepliesReachTheGame() throws Exception {
        start();
        outcomes.clear();
        // Each run is synchronous, so outcomes come in status order: 9000 ok, 6001 cancelled, 6002
        // network, 6004 unknown, 8000 processing, 4000 failed, 5000 duplicate, 1 error.
        for (String status : new String[] {"9000", "6001", "6002", "6004", "8000", "4000", "5000", "1"}) {
            PayTask.setStatusForTest(status);
            new AliPayRunnable(PayManager.getInstance(), activity, "order").run();
        }
        // Sets the test status back to 6001 for later runs.
        PayTask.setStatusForTest("6001");
        assertTrue(activity.isFinishing());
        assertEquals(asList("ok", "支付已取消", "网络连接出错", "支付结果未知，请查询订单", "正在处理中", "支付失败", "重复请求", "支付出错"),
                outcomes);
        new PayCallback(PayManager.getInstance(), 2, activity).onSuccess("{\"payParams\":\"http://x\"}");
        new PayCallback(PayManager.getInstance(), 2, activity).onSuccess("{\"orderNo\":\"QG1\"}");
        // For type 2, neither a payParams reply nor an orderNo-only reply starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        new PayCallback(PayManager.getInstance(), 2, activity).onError("库存不足");
        // onError shows the server's message as a toast.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }
}
