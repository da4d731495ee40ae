/*
 * Checks that coming back from the pay page, with request code 10001, looks up the saved order and
 * tells each registered pay listener whether it was paid. The order is created on SdkServerStub
 * through CHSysPayOrderVerify and its bean saved under jerKo97, which is the saved value the later
 * steps change.
 */
package com.elritra.elritra.sdk.task;

import static host.AppTestSupport.logged;
import static host.MicroClientRun.launch;
import static host.MicroClientRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.verify.CHSysPayOrderVerify;
import com.elritra.sdk.hh.sdk.X5WebView;

import host.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayStateTest {
    private final List<String> heard = new ArrayList<String>();
    private final IPayStateByGone listener = new IPayStateByGone() {
        @Override
        public void getPayResultBySuc(ElritraPayParamsBean params) {
            heard.add("paid " + params.getOrderID());
        }

        @Override
        public void getPayResultByFailed(ElritraPayParamsBean params) {
            heard.add("unpaid " + params.getOrderID());
        }

        @Override
        public void getPayResultByErrCatch(Exception e) {
            heard.add("error");
        }
    };

    @Test
    public void backFromPayingEveryListenerHearsTheState() throws Exception {
        X5WebView activity = launch();
        ElritraPayParamsBean params = new ElritraPayParamsBean();
        params.setPrice(6);
        params.setProductId("p60");
        String order = CHSysPayOrderVerify.getOrder(params).getOrder();
        params.setOrderID(order);
        CHSharedPreferencess.saveSharedPreferencesByObject(activity, "jerKo97", params);

        // With no listener registered, a return must not log getOrderID, so no lookup is expected
        // while nobody listens.
        backFromPayPage(activity);
        assertFalse(logged("getOrderID : "));

        ElritraZzSDK.getInstance().getGoPayList().add(listener);
        try {
            // Three returns in turn: unpaid while the server order lacks paid, paid once paid is
            // 1, and, with an empty bean saved, the error callback; hence the list reads unpaid,
            // paid, error.
            backFromPayPage(activity);
            SdkServerStub.orders.get(order).put("paid", "1");
            backFromPayPage(activity);
            CHSharedPreferencess.saveSharedPreferencesByObject(activity, "jerKo97", new ElritraPayParamsBean());
            backFromPayPage(activity);
        } finally {
            // Removed in finally because the list belongs to the SDK singleton and would otherwise
            // outlive this test.
            ElritraZzSDK.getInstance().getGoPayList().remove(listener);
        }
        assertEquals("[unpaid " + order + ", paid " + order + ", error]", heard.toString());
    }

    private static void backFromPayPage(X5WebView activity) throws Exception {
        activity.onActivityResult(10001, Activity.RESULT_OK, null);
        settle();
    }
}
