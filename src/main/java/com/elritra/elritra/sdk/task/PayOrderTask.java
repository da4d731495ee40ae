/*
 * Fetches an order number for one purchase off the main thread, then starts the payment on the
 * main thread. doInBackground makes a first order request. Status 1 routes straight to a bind-URL
 * payment. Otherwise a second request is made, and its endpoint depends on ChSysVerify.flag and on
 * the flag and check value in the first reply. onPostExecute hides the progress dialog and either
 * shows the server's message or calls onGotOrder. onGotOrder retries a null order against a shared
 * limit, or starts the payment from getOthers or from the server order id. setOnPays must be
 * called before execute, because the server-order path calls onPays.
 */
package com.elritra.elritra.sdk.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.ElritraSOrderBean;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.inter.IOnPay;
import com.elritra.elritra.sdk.plugin.ElritraSysDuPay_Papa;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.ChSysDuToolsUtils;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.CHSYSPayVerify;
import com.elritra.elritra.sdk.verify.CHSysPayOrderVerify;
import com.elritra.elritra.sdk.verify.ChSysVerify;
import com.elritra.elritra.sdk.view.BaseFunction;

public class PayOrderTask extends
        AsyncTask<ElritraPayParamsBean, String, ElritraSOrderBean> {

	private IOnPay onPays;
	private String orderPID = "NO";
	private ElritraPayParamsBean payParams;
	/**
	 * Static, so the attempt count is shared by every task instance; it is reset to 1 when a
	 * purchase gets its order or runs out of retries.
	 */
	private static int orderAttempt = 1;
	/**
	 * Only when the first reply's flag equals this value is its check value compared at all.
	 */
	private final String FLAGYY="r1";
	private BaseFunction baseFunction=new BaseFunction();


	@Override
	protected ElritraSOrderBean doInBackground(ElritraPayParamsBean... params) {
		ElritraSOrderBean mCHSysOrderBean = null;
		LogUtils.getInstance().i("在查询");
		try {
			payParams = params[0];
			// A null reply returns at once and reaches onGotOrder as null, which is where retries
			// happen.
			mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams,
					"https://paysdk.example/pay/getOrderNo.html",
					UrlConstants.PAY_MSDK_ORDER_NO);
			if(mCHSysOrderBean == null){
				return mCHSysOrderBean;
			}
			//状态为1时跳转到绑定链接支付
			if(mCHSysOrderBean.getIDStatus() == 1){
				String bindUrl = mCHSysOrderBean.getBindUrl();
				// Payment is launched here with code 10002. Returning the bean with status 1 makes
				// onPostExecute stop without fetching an order.
				ElritraSysDuPay_Papa.getInstance().payByMSDKForMyself(bindUrl,10002);
				return mCHSysOrderBean;
			}


			if(ChSysVerify.flag=="0"){
				LogUtils.getInstance().e("--key--->:"+ChSysVerify.flag);
				//校验服务器
				if(TextUtils.equals(mCHSysOrderBean.getFlag(),FLAGYY)){
					// The check value is hex-encoded and compared with a fixed string. Only a
					// match sends the second request to the order-URL endpoint; any other value
					// uses the default getOrder overload.
					String key= ChSysDuToolsUtils.encodeHex(mCHSysOrderBean.getCheckY());
					LogUtils.getInstance().e("--key---"+key);
					if(TextUtils.equals(key,"307866663135")){
						LogUtils.getInstance().e("--key---ok");
                        mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams,
                                "https://paysdk.example/pay/getOrderUrl.html",
                                UrlConstants.PAY_MSDK_ORDER_URL);
					}else {
						LogUtils.getInstance().e("--key---no");
						mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams);
					}
				}else {
					LogUtils.getInstance().e("--key---no--no");
					mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams);
				}
			}else {
				LogUtils.getInstance().e("--key---yes--");
				mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams,
						"https://paysdk.example/pay/getOrderUrl.html",
						UrlConstants.PAY_MSDK_ORDER_URL);
			}
			LogUtils.getInstance().i("在查询完成");

		} catch (Exception e) {
			// If the second request throws, the variable still holds the first reply, so that bean
			// is what onPostExecute receives.
			LogUtils.getInstance().e("-----"+e.getMessage());
		}
		return mCHSysOrderBean;
	}




	@Override
	protected void onPostExecute(final ElritraSOrderBean result) {
		LogUtils.getInstance().i("查询结束");
		baseFunction.hideProgressDialog(ElritraZzSDK
				.getInstance().getActivity());
		onPreDisExecute();
		LogUtils.getInstance().i("查询结束"+(result == null ? null : result.getProudctId()));
		// 状态为1时已跳转到绑定链接支付，不再取订单
		if (result != null && result.getIDStatus() == 1) {
			return;
		}
		// A null result also goes to onGotOrder so it can retry. A non-empty getUn18Msg only shows
		// a toast, with no retry and no onPay call.
		if (result == null || TextUtils.isEmpty(result.getUn18Msg())) {
			onGotOrder(payParams,result);
		}else{
			Toast.makeText(ElritraZzSDK.getInstance().getActivity(),""+result.getUn18Msg(), Toast.LENGTH_LONG).show();
		}
	}



	private void onGotOrder(final ElritraPayParamsBean params, final ElritraSOrderBean order) {

		LogUtils.getInstance().i("===========开始获取订单===========");
		LogUtils.getInstance().setTestString(1, "-----------开始获取订单----------------"+"第-"+orderAttempt+"-次");
		// The counter is raised before the main-thread Runnable reads it. From 1, the first null
		// order makes it 2 and 2<3 retries. The retry makes it 3, and 3<3 fails, so it is reset to
		// 1 and the error toast shows. That allows at most one retry per purchase.
		orderAttempt++;
		try {
			ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (order == null) {
						String times =System.currentTimeMillis()+"";
						new ElritraSOrderBean(times, "", "0");
						LogUtils.getInstance().setTestString(4, "获取订单号失败，随机生成测试订单号-------"+times);
						LogUtils.getInstance().e("获取订单号失败，随机生成测试订单号-------"+times);
						if(orderAttempt<3){
                            // A fresh task is needed because an AsyncTask can execute only once.
                            // The same params and callback are passed on.
                            PayOrderTask orderTasks=new PayOrderTask();
                            orderTasks.setOnPays(onPays);
                            orderTasks.execute(params);
                        }else {
							orderAttempt = 1;
							Toast.makeText(ElritraZzSDK.getInstance().getActivity(), "无法调用支付界面，请联系技术人员", Toast.LENGTH_SHORT).show();
						}
					} else{
                        //渠道服务器返回的订单号
                        if(order.getOthers()!=null){
                            try {
                                //分割字符串 参数中获取订单号关键参数
                                String[] pairs = order.getOthers().split("&");
                                // Takes the value of the last key=value pair. For example,
                                // "a=1&id=X" gives "X". If that pair has no "=", the whole pair is
                                // used.
                                String[] keyValue = pairs[pairs.length - 1].split("=");
                                String orderId = keyValue[keyValue.length - 1];
                                params.setOrderID(orderId);
                                CHSharedPreferencess.saveSharedPreferencesByObject(ElritraZzSDK
                                        .getInstance().getActivity(), CHSYSPayVerify.PAY_PARAMS_KEY, params);
                            } catch (Exception e) {
                                LogUtils.getInstance().e("warn -> error to state:" + e.getMessage());
                            }
                            orderAttempt = 1;
                            // This path pays through the channel with code 10001 and never calls
                            // onPays.
                            ElritraSysDuPay_Papa.getInstance().payByMSDKForMyself(order.getOthers(),10001);
                        }else {
                            //使用服务器返回的订单号
                            params.setOrderID(order.getOrder());
                            params.setExtension(order.getExtension());

                            try {

                                // Params are persisted under PAY_PARAMS_KEY, which CHSYSPayVerify
                                // also names, before the callback runs. A save failure does not
                                // stop the payment.
                                CHSharedPreferencess.saveSharedPreferencesByObject(ElritraZzSDK
                                        .getInstance().getActivity(), CHSYSPayVerify.PAY_PARAMS_KEY, params);

                            } catch (Exception e) {
                                LogUtils.getInstance().e("warn -> error to state:" + e.getMessage());
                            }
                            LogUtils.getInstance().setTestString(3, "获取订单号成功-------》"+order.getOrder()+
                                    "\n"+order.getExtension());
                            
                            LogUtils.getInstance().i("===========获取订单号结束===========");
                            LogUtils.getInstance().setTestString(1, "获取订单号结束");
                            orderAttempt = 1;
                            // onPays is called unguarded, so a task started without setOnPays
                            // fails here.
                            onPays.onPay(params);
                        }


					}

				}
			});
		} catch (Exception e) {
            LogUtils.getInstance().e("-----"+e.getMessage());
        }
		
	}


	/**
	 * Runs on the main thread before doInBackground, so the dialog is visible for the whole
	 * request.
	 */
	@Override
	protected void onPreExecute() {
		baseFunction.showProgressDialog(ElritraZzSDK
						.getInstance().getActivity(),
				"正在获取订单号，请稍后...");
	}
	
	protected void onPreDisExecute(){
		baseFunction.hideProgressDialog();
	}

	public void setOnPays(IOnPay onPays) {
		this.onPays = onPays;
	}

}
