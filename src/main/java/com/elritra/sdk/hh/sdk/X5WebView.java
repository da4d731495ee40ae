/*
 * Hosts an H5 game in a full-screen WebView Activity and connects it to the ElritraZzSDK
 * singleton. onCreate builds the layout and calls readDataByParams, which reads config to pick the
 * orientation, game address and ids. x5AInit then configures the WebView, registers the SDK result
 * callback and loads the assembled URL. Page JavaScript calls the JavascriptInterface exposed as
 * "wst" for login, payment, data reporting and closing, and SDK callbacks answer by running page
 * functions such as login, getIp and closeIframe. The WebView sits in a static field that
 * onDestroy destroys and nulls, and most lifecycle callbacks are passed on to the SDK before the
 * framework call.
 */
package com.elritra.sdk.hh.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.du.ch.elritra.R;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.facilitators.CHObSDKHelper;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.plugin.ElritraSYSAnalytics;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.PhoneWindowManagerUtils;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.elritra.elritra.sdk.view.BaseFunction;
import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class X5WebView extends Activity implements View.OnClickListener{
	/**
	 * Static so the SDK callbacks and the bridge reach the same WebView; onCreate creates it anew
	 * and onDestroy sets it to null, so any code touching it after destruction sees null.
	 */
	static WebView pWebView  ;
	BaseFunction baseFunction ;
	Activity mActivity ;
	/**
	 * Static ids outlive a single Activity instance; readDataByParams takes them from config only
	 * while either is still null, but types other than "1" overwrite both with the SDK's values.
	 */
	static String appId ;
	static String channel ;
	
	public static int SCREEN_ORIENTATION_Heng1Shu2 =1;//判断是横屏 1 还是竖屏 2 ，默认是1
	static String imageURL ;
	static String channelName ;

	/**
	 * JavaScript passed to evaluateJavascript after logout or an account switch, calling the
	 * page's closeIframe function.
	 */
	public static String CLOSE_FINAL = "JavaScript:closeIframe();";
	/**
	 * Sent as the needbtn query parameter; readDataByParams replaces it with YElritraNEED, which
	 * is null if that key is absent.
	 */
	static String needLoginBtn  = "false";
	private  static String er= "http://h5.portal-dev.example";
	/**
	 * Default game address, replaced in readDataByParams by one of three config keys chosen by
	 * loadURLType; loadForURL trims it, so a null from config throws there and ends in the error
	 * toast.
	 */
	private static String loadGameAddr = "https://h5.game-portal.example/login.html";
	 private CHObSDKHelper obSDKHelper ;
	 /**
	  * Lets onPageFinishedOnce act only for the first page that finishes loading.
	  */
	 private boolean isFirst = true;
	/**
	 * Full game URL built by loadForURL; reloaded on logout and on account switch to bring the
	 * page back to its start.
	 */
	String urlFinally = "";
	/**
	 * The default "3" follows the same branch as any value other than "1" or "2" in
	 * readDataByParams. In onKeyDown, "1" opens the exit dialog and any other value calls the SDK
	 * exit.
	 */
	String loadURLType = "3";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The window feature and fullscreen flags are set before setContentViews, because
		// requestWindowFeature must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(  android.R.style.Theme_Light)  ;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// Logging flags are turned off before anything else logs.
		LogUtils.DEBUG_MODES = false;  
		TestLog.TESTLOGPRINT = false ;
		// The WebView must exist before setContentViews adds it to the layout.
		pWebView =new WebView(mActivity);
		setContentViews();
		try{					
			LogUtils.DEBUG_MODES = false;
			// readDataByParams sets screen. A config without YElritraHSP makes it null and an
			// empty config leaves the default "2"; both fall to the portrait branch.
			readDataByParams();
			if("1".equals(screen)){
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			}else{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}catch(Exception ex){
			LogUtils.getInstance().e("sorry。game is error.");
		}finally{
			// Runs in finally so the page loads even when reading config throws.
			x5AInit() ;
			// Saves a preference value under a CZPermissionDialog key; a failure is only printed.
			try{Log.i("test","微端APK"); CHSharedPreferencess.saveSharedPreferences(mActivity, CZPermissionDialog.KEY_RF_WEIDUAN, CZPermissionDialog.RF_OP_WEIDUAN);}catch(Exception ex){ex.printStackTrace();}
		}
 
	}
	
	/**
	 * Builds a full-screen vertical LinearLayout that centres the WebView. editWebViewHeight runs
	 * last because the WebView gets LinearLayout.LayoutParams only once addView has run.
	 */
	private void setContentViews() {
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Drawable drawable = getDrawable(R.drawable.cz_loading_l);
		linearLayout.setBackground(drawable);
		linearLayout.setOrientation(LinearLayout.VERTICAL );
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(pWebView);
		linearLayout.setBackgroundColor(Color.WHITE );
		setContentView(linearLayout);
		editWebViewHeight();
	}
	/**
	 * Sets the WebView height to the window height from PhoneWindowManagerUtils. The cast holds
	 * only because addView gave the WebView LinearLayout params, so this must run after addView.
	 */
	private void editWebViewHeight() {
		int height =PhoneWindowManagerUtils.getInstance(mActivity).getWindowHeight(); 
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pWebView.getLayoutParams();
		params.height = height  ;
		pWebView.setLayoutParams( params ) ;
	}
	/**
	 * Order matters: settings and clients first, then the SDK callback and init, then the URL
	 * load, so the page cannot call into the bridge before the callbacks exist.
	 */
	private void x5AInit() { 
		initWebView();
		initYinHuSDKZZZ();
		loadForURL();
	}

	
	
	/**
	 * Shows page alerts as native dialogs the user cannot cancel, and logs each page title.
	 */
	private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Confirming straight away lets the page script continue without waiting for the
            // dialog button; returning true stops the default alert.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.getInstance().d(""+title);
        }
    };
	
	
	private void initWebView() {
		if(Build.VERSION.SDK_INT>=26){
			// setSafeBrowsingEnabled exists only from API 26 on, hence the version check.
			pWebView.getSettings().setSafeBrowsingEnabled(false);
		}
		pWebView.setBackgroundColor(Color.WHITE);
	       pWebView.getSettings() .setRenderPriority(RenderPriority.HIGH);
	       pWebView.getSettings().setJavaScriptEnabled(true);
	       pWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
	        //文字大小100%
	        pWebView.getSettings().setTextZoom(100);
	        
	        pWebView.getSettings().setLoadWithOverviewMode(true);
	        pWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	        //设置滚动条隐藏
	        pWebView.setVerticalScrollBarEnabled(false);
	        //使支持h5的localStorage
	        pWebView.getSettings().setDomStorageEnabled(true);
	        //设置插件
	        pWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
	        pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	        //设置适应屏幕
	        pWebView.getSettings().setUseWideViewPort(true);
	        pWebView.getSettings().setSupportZoom(true);
	        pWebView.getSettings().setBuiltInZoomControls(true);
	        pWebView.getSettings().setDisplayZoomControls(false);
	        pWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
	        pWebView.getSettings().supportMultipleWindows();
	        
	        pWebView.getSettings().setAllowFileAccess(true);
	        pWebView.getSettings().setNeedInitialFocus(true);
	        pWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        pWebView.getSettings().setLoadsImagesAutomatically(true);
	        pWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
	        pWebView.setVerticalScrollBarEnabled(false);
	        pWebView.setHorizontalScrollBarEnabled(false);
	        pWebView.setFocusable(true);
	         
	        // Downloads go to whatever app handles ACTION_VIEW for the URL; if none can,
	        // startActivity throws and the error is only logged.
	        pWebView.setDownloadListener(new DownloadListener() {
	            @Override
	            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
	                                        long contentLength) {
	                try{    //接着使用隐式跳转，使用系统默认的浏览器进行下载
	                    Uri uri = Uri.parse(url);
	                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                    startActivity(intent);
	                }catch (Exception e) {
						LogUtils.getInstance().e(""+e.getMessage());
	                }

	            }
	        });
	        // Exposes JavascriptInterface to page scripts as window.wst; from API 17 on, only
	        // methods annotated with @android.webkit.JavascriptInterface are callable from JS.
	        pWebView.addJavascriptInterface(new JavascriptInterface(mActivity), "wst");
	         
	    	   int density = getResources().getDisplayMetrics().densityDpi;  
	    	 
	    	 // Maps screen density to a default zoom: DENSITY_HIGH gives FAR, DENSITY_MEDIUM gives
	    	 // MEDIUM, and DENSITY_LOW or any other value (for example 320) gives CLOSE.
	    	 switch(density)  {    
	    	        case DisplayMetrics.DENSITY_HIGH:   
	    	        	pWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);   
	    	        	break;    
	    	        case DisplayMetrics.DENSITY_MEDIUM:   
	    	        	pWebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
	    	        	break;    
	    	        case DisplayMetrics.DENSITY_LOW:   
	    	        	pWebView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);  
	    	        	break; 
	    	        default:pWebView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);break;
	    	}  
	    	 
	    	 // Created before the client is attached, because the page callbacks below show and
	    	 // hide its progress dialog.
	    	 baseFunction = new BaseFunction();
			
			
			pWebView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView arg0, String url) {
					super.onPageFinished(arg0, url);
					try{
						LogUtils.getInstance().d("onPageFinished-url "+url);
						// Hides the dialog on the SDK's activity, the same activity onPageStarted
						// showed it on.
						baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
						onPageFinishedOnce();
					}catch(Exception ex){
						LogUtils.getInstance().e(ex.getMessage()+" -");
					}
				}

				// Clears isFirst after the first finished page, so later pages skip this block.
				private void onPageFinishedOnce() {
					if(isFirst){
						pWebView.post(new Runnable() {
								public void run() {
								}
							});	
					  isFirst =false;
					}
                    
				}

				@Override
				public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
					try{
						super.onPageStarted(arg0, arg1, arg2);
						// Each page start shows the dialog and schedules a Timer to hide it after
						// 4000 ms, so the dialog goes away even if onPageFinished never comes;
						// each timer cancels itself after its one run.
						baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "努力加载中…" );
						final Timer timer = new Timer();  
						timer.schedule(new TimerTask() {  
							@Override  
							public void run() {  
								// baseFunction is null after onDestroy, so a timer that fires late
								// skips the hide.
								if(baseFunction != null)
									baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
								timer.cancel();
							}  
						}, 4000);
					}catch(Exception ex){
						LogUtils.getInstance().e(ex.getMessage()+" -");
					}
				}

				// Hides the loading dialog and explains the primary SslError. Both buttons call
				// handler.cancel, so the page is not loaded over that connection. Example:
				// SSL_EXPIRED gives "The certificate has expired. The page can't be loaded
				// securely."
				@Override
				public void onReceivedSslError(WebView view,
						final SslErrorHandler handler, SslError error) {
				  try{
					  if(baseFunction != null)
					  baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
				    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

			        String message = "SSL Certificate error.";
			        switch (error.getPrimaryError()) {
			            case SslError.SSL_UNTRUSTED:
			                message = "The certificate authority is not trusted.";
			                break;
			            case SslError.SSL_EXPIRED:
			                message = "The certificate has expired.";
			                break;
			            case SslError.SSL_IDMISMATCH:
			                message = "The certificate Hostname mismatch.";
			                break;
			            case SslError.SSL_NOTYETVALID:
			                message = "The certificate is not yet valid.";
			                break;
			            case SslError.SSL_DATE_INVALID:
			                message = "The date of the certificate is invalid";
			                break;
			            default:
			            	  message = "A generic error occurred";
			                break;
			        }

			        message += " The page can't be loaded securely.";
			        builder.setTitle("SSL Certificate Error");
			        builder.setMessage(message);
			        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                handler.cancel();
			            }
			        });
			        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                handler.cancel();
			            }
			        });
			        final AlertDialog dialog = builder.create();
			        dialog.show();
				  }catch(Exception ex){
					  ex.printStackTrace();
				  }
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.startsWith("weixin:")) {
						// 微信自带
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							Toast.makeText(mActivity, "请先安装微信后再支付！", Toast.LENGTH_LONG).show();
							X5WebView.this.finish();
						}
					} else if (url.startsWith("alipays://platformapi")) {
						// 支付宝自带
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							Toast.makeText(mActivity, "请先安装支付宝后再支付！", Toast.LENGTH_LONG).show();
							X5WebView.this.finish();
						}
					} else{
						 view.loadUrl(url);
					} 
					return true;
				}
			});
			
			 pWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
			 pWebView.setWebChromeClient(webChromeClient);
	}

	/**
	 * Registers the one overall callback before init and onCreate, so results raised during SDK
	 * startup already reach it.
	 */
	private void initYinHuSDKZZZ() {

        ElritraZzSDK.getInstance().setOverallCall(new ICHOverallCallInter() {

            // 登录成功，退出成功，初始化成功，退出当前游戏，支付成功与失败，分享成功与失败
            @Override
            public void onCallResult(final int code, final String message) {
                // Each result is logged on the main thread; only code 8 does more, logging the
                // user out of analytics.
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("onResult:" + message);
                        switch (code) {
                            case 1:
                                LogUtils.getInstance().d("result info:初始化成功 :" + message);
                                break;
                            case 2:
                                LogUtils.getInstance().d("result info:初始化失败:" + message);
                                break;
                            case 4:
                                LogUtils.getInstance().d("result info:登录成功:" + message);
                                break;
                            case 5:
                                LogUtils.getInstance().d("result info:登录失败:" + message);
                                break;
                            case 8:
                                LogUtils.getInstance().d("result info:退出成功:" + message);
                                ElritraSYSAnalytics.getInstance().logout();
                                break;
                            case 10:
                                LogUtils.getInstance().d("result info:支付成功:" + message);
                                break;
                            case 11:
                                LogUtils.getInstance().d("result info:支付失败:" + message);
                                break;
                            case 23:
                                LogUtils.getInstance().d("result info:分享成功:" + message);
                                break;
                            case 24:
                                LogUtils.getInstance().d("result info:分享失败:" + message);
                                break;
                            default:
                                LogUtils.getInstance().d("result info:其它:" + message);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLoginCallResult(final String result) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : " + "SDK 登录成功" + ":" +  result);
                    }
                });
            }

            //获取真实账号与登录时的token
            @Override
            public void onTruthResult(final LoginBean bean) {
                // Passes a successful login to the page by calling its login(id, token, extension)
                // function on the SDK activity's UI thread. CODE_SPECIAL_SDKUSERID 0 selects
                // getUserID and any other value selects getSuid; if that throws, the call is
                // retried with getUserID.
                ElritraZzSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.isSuc()) {
                            LogUtils.getInstance().i("获取Token成功");
                            LogUtils.getInstance().i("获取userid成功:" +bean.getUserID());
                            LogUtils.getInstance().i("获取suserid成功:" +bean.getSuid());
                            LogUtils.getInstance().i("获取username成功:" +bean.getUsername());
                            LogUtils.getInstance().i("pWebView:" +pWebView);
                            try{
                                if(ElritraZzSDK.CODE_SPECIAL_SDKUSERID == 0){
                                    pWebView.loadUrl("JavaScript:login('" + bean.getUserID() + "'," + "'" + bean.getToken() + "','" + bean.getExtension() + "');");
                                }else{
                                    pWebView.loadUrl("JavaScript:login('" + bean.getSuid() + "'," + "'" + bean.getToken() + "','" + bean.getExtension() + "');");
                                }
                            }catch(Exception ex){
                                pWebView.loadUrl("JavaScript:login('" + bean.getUserID() + "'," + "'" + bean.getToken() + "','" + bean.getExtension() + "');");
                            }
                        } else {
                            LogUtils.getInstance().i("获取Token失败");
                        }
                    }
                });
            }

            // 游戏个人中心切换账号的成功后切换的登录信息;
            @Override
            public void onSwitchoverAccount() {
                // Brings the page back to urlFinally, then runs CLOSE_FINAL and logs the value it
                // returns.
                X5WebView.this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        pWebView.loadUrl(urlFinally);
                        pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + s);
                            }

                        });
                    }
                });

            }

            // 切换帐号并登录成功
            @Override
            public void onSwitchoverAccount(final String result) {
                X5WebView.this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号并登录成功：" + result);
                    }
                });
            }

            @Override
            public void onPayResult(ChPayBean payBean) {
            }
            //登出
            @Override
            public void onLogout() {
				// Same page reset as the no-argument onSwitchoverAccount.
				X5WebView.this.mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.getInstance().i("个人中心退出帐号成功");
						pWebView.loadUrl(urlFinally);
						pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String s) {
								LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + s);
							}
						});
					}
				});
            }

            @Override
            public void onAffirmQuit() {

            }

            @Override
            public void onCancelQuit() {

            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }
        });
		// init receives this Activity before the SDK's own onCreate step runs.
		ElritraZzSDK.getInstance().init(mActivity);
		ElritraZzSDK.getInstance().onCreate();
	    Log.i("test", "main===>oncreate()");
	}


	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no history ends the game: type "1" calls exitExeByH5 and any other type calls
		// the SDK exit. Returning true keeps the Activity from finishing on its own.
		if (!pWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){//退出游戏商城
			try{
				Log.i("test", "onKeyDown close()"+loadURLType);
				  if(loadURLType.trim().equals("1")){
					  exitExeByH5();
			     }else{
			    	  ElritraSYSUser.getInstance().exit();
			     }
			}catch(Exception ex){
				ex.printStackTrace();
			} 
		   return true; 
		}else if (pWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){//返回上一个页面
			try{
				Log.i("test", "onKeyDown goBack()");
				pWebView.goBack();
			}catch(Exception ex){
				LogUtils.getInstance().e(""+ex.getMessage());
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Methods called by page JavaScript on the WebView's bridge thread. Those that touch the UI
	 * post to context.runOnUiThread and return at once if context is null, as it is after the
	 * no-argument constructor. submitDataA and closeIframe run directly on the calling thread.
	 */
	public class JavascriptInterface {   //js调android
		
		private Activity context = null;

		public JavascriptInterface() {
		}

		public JavascriptInterface(Activity context) {
			this.context = context;
		}
		
		/**
		 * 登录
		 */
		@android.webkit.JavascriptInterface
		public void login1go() {
			if (context == null) {
				return;
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() { 
					 Log.w("test", "lg...");
					 // Opens the consent flow, which ends in the SDK login.
					 loginZzz();
				}
			});	
		}

		/**
		 * 支付暂时不做
		 */
		@android.webkit.JavascriptInterface
		public void loadPayBox() {
			if (context == null) {
				return;
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The no-argument payment entry only logs and starts no payment.
					Log.e("test", "---->不支持" );
				}
			});
		}
		
		/**
		 * 支付
		 * @param msg 支付参数 json，含 money、serverID、roleID、roleName、productID、productName、productDesc、vip、serverName、extension、ext
		 */
		 @android.webkit.JavascriptInterface
			public void loadPayBox(final String msg) {
				// money, roleID, roleName, serverID and serverName are required: getString throws
				// JSONException when any is missing, and the payment is skipped with only a stack
				// trace. The other fields use optString and become empty strings when absent.
				if (context == null) {
					return;
				}
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						 try {
							    JSONObject obj = new JSONObject(msg);  
						        String money = obj.getString("money");
						        String roleID = obj.getString("roleID");
						        String roleName = obj.getString("roleName");
						        String serverId = obj.getString("serverID");
						        String serverName = obj.getString("serverName");
                                String productName = obj.optString("productName");
								String orderid = obj.optString("extension");//订单号
								String subject = obj.optString("productDesc");//道具描述
								String productId = obj.optString("productID");//道具ID
								String vip = obj.optString("vip");
								String ext = obj.optString("ext");

								LogUtils.getInstance().i("loadPayBox----------->   msg: " + money);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + orderid);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + roleID);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + roleName);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + serverId);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + serverName);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + productName);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + subject);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + productId);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + vip);
								LogUtils.getInstance().i("loadPayBox----------->   msg: " + ext);
								// An empty productID is replaced with "1". The parsed vip is only
								// logged; paySdk receives "0" instead.
								if(TextUtils.isEmpty(productId)){
									productId = "1";
								}
                                paySdk(money, roleID, roleName, serverId, serverName, productName, orderid, subject, productId,"0",ext);
						    
						    } catch (JSONException e) {
						        e.printStackTrace();
						    }
					}
				});
			}
		
		/**
		 * 数据上报
		 * @param msg sjsb {"type":0,"roleID":"","roleName":"","rolePower":"","roleVip":"","serverID":"","serverName":"","roleLevel":"","gold":""}
		 */
		@android.webkit.JavascriptInterface
		public void submitDataA(final String msg) {
			// Runs sendExtraDatas directly on the bridge thread.
			Log.i("test", "shangbao------->");
			sendExtraDatas(msg);
		}
		@android.webkit.JavascriptInterface
		public void back2Game() {
			if (context == null) {
				return;
			}
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Closes this Activity.
					finish();
				}
			});
		}
		
		@android.webkit.JavascriptInterface
		public void closeIframe() {
			Log.i("test", "dinghao------->");
			// Calls the SDK logout directly on the bridge thread.
			ElritraSYSUser.getInstance().logout();
		}
	}
	/**
	 * 支付sdk
	 * 
	 * @param money
	 */
	private void paySdk(final String money, final String roleID, final String roleName, final String serverId, final String serverName,final String productName,final String orderid,final String subject,final String productId,final String vip,final String ext) {
		// Builds the payment bean on the main thread, hands it to ElritraSYSPay and records the
		// amount with analytics. money is parsed as a double and truncated: "6.99" sends 6. "abc"
		// leaves the price unset and reports 0 to analytics.
		ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ElritraPayParamsBean payParams = new ElritraPayParamsBean();
				int priceInt = 0;
				try {
					priceInt = (int) Double.parseDouble(money);
					payParams.setPrice(priceInt);
				} catch (Exception e) {
					e.printStackTrace();
				}

				 payParams.setOrderID(orderid);

				payParams.setRoleId(roleID);

                payParams.setRoleName(roleName);

				payParams.setServerId(serverId);

				payParams.setServerName(serverName);

                payParams.setProductName(productName);

				payParams.setProductDesc(subject);//道具描述

				payParams.setExtension("" + ext);
				
				payParams.setProductId(productId);

				payParams.setVip(vip);
				ElritraSYSPay.getInstance().pay(payParams);
				ElritraSYSAnalytics.getInstance().pay(priceInt,1);
			}
		});


	}
	
	
	/**
	 * Reads the key-value config named IMMQYTInfo through CHObSDKHelper; an empty map leaves every
	 * default in place. YElritraTYPE picks the address: "1" takes YElritraHSA and keeps the config
	 * ids, "2" takes YElritraRSA, and any other value takes YElritraTSA; the last two replace
	 * appId and channel with the SDK's values. A missing YElritraTYPE throws on trim, so imageURL
	 * and needLoginBtn keep their earlier values.
	 */
	private void readDataByParams()  {
		try {
			obSDKHelper = new CHObSDKHelper();
			Map<String, String> dataMap =   obSDKHelper.init( mActivity,"IMMQYTInfo");
			if(dataMap.size()>0){
				CHObSDKHelper.show(dataMap);
				// Config ids are used only while either static id is still null, so a later call
				// keeps the ids from an earlier instance.
				if (appId == null || channel == null) {
					appId = dataMap.get("YElritraIDS");
					channel = dataMap.get("YElritraKEY");
				}
				screen  = dataMap.get("YElritraHSP");
				loadURLType = dataMap.get("YElritraTYPE").trim();
				if(loadURLType.equals("1")){
					loadGameAddr = dataMap.get("YElritraHSA"); // 分包url
				}else if(loadURLType.equals("2")){
					loadGameAddr = dataMap.get("YElritraRSA"); // 变量url
					loadYHSDK_SYSTEM();
				}else{
					loadGameAddr = dataMap.get("YElritraTSA"); // 提审url
					loadYHSDK_SYSTEM();
				}

				imageURL  = dataMap.get("YElritraIMG");
				needLoginBtn =dataMap.get("YElritraNEED");
				Log.i("test","是否需要按钮==>"+ needLoginBtn);
			}
			
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Orientation flag: "1" means landscape and anything else portrait; it stays "2" until config
	 * sets YElritraHSP.
	 */
	String screen = "2";

	/**
	 * Takes appId and channel from the SDK singleton instead of from config.
	 */
	private void loadYHSDK_SYSTEM() {
		appId = ElritraZzSDK.getInstance().getAppID();
		channel = ElritraZzSDK.getInstance().getCurrChannel();
	}

	private void loadForURL() {
		 try{
			 // channelName is the asset text minus its last character; an empty asset makes
			 // substring throw, which is caught below.
			 channelName = PhoneInfoUtil.getFromAssets("ELRITRA_CONFIGS.ini");
			 channelName = channelName.substring( 0 , channelName.length() -1);
			 LogUtils.getInstance().i("channelName---------->"+ channelName);
			 LogUtils.getInstance().i("loadGameAddr---------->"+ loadGameAddr);
			 // Query values are appended without URL encoding, so a null field shows up as the
			 // text "null". With appId "100" and channel "7", the URL contains
			 // ?gameId=100&channelId=7 followed by image, channelName and needbtn.
			 urlFinally = loadGameAddr.trim()+"?gameId="+ appId+"&channelId="+channel+"&image="+imageURL+"&channelName="+channelName+"&needbtn="+needLoginBtn; 
			 LogUtils.getInstance().i("show=========>"+ urlFinally);
			 // If appId is empty, config is read once more and the URL rebuilt before loading;
			 // either way exactly one loadUrl runs.
			 if(TextUtils.isEmpty(appId)){
				    
				 	readDataByParams();
					urlFinally = loadGameAddr.trim()+"?gameId="+ appId+"&channelId="+channel+"&image="+imageURL +"&channelName="+channelName+"&needbtn="+needLoginBtn; 
					LogUtils.getInstance().i("appid->show=========>"+ urlFinally);
				    pWebView.loadUrl(urlFinally );
				}else{
					pWebView.loadUrl(urlFinally );
				}
		 }catch(Exception ex){
			 // Any failure, such as a null loadGameAddr, is only logged and shown as a toast, and
			 // the WebView is left without a page.
			 LogUtils.getInstance().e(""+ex.getMessage() );
			 Toast.makeText(getApplicationContext(),"提示：出错,请及时联系相关客服人员",Toast.LENGTH_SHORT).show();
		 }
		 
	}


	//登录接口
	private void loginZzz() {
		// Shows the consent dialog from CZPermissionDialog with three listeners, and each path
		// ends in the SDK login. Only the agree path also sends device data to the page: IMEI,
		// OAID and phone model straight away, and the public IP once a background thread has
		// fetched it.
		CZPermissionDialog.doShowWeiDuan(mActivity,"", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{CHSharedPreferencess.saveSharedPreferences(mActivity, CZPermissionDialog.KEY_Preferences, CZPermissionDialog.SIX_AGREE);}catch(Exception ex){ex.printStackTrace();}finally{
					// The IP lookup goes over the network, so it runs off the UI thread and posts
					// the getIp call back to it.
					new Thread(new Runnable() {
						@Override
						public void run() {
							mIp = PhoneInfoUtil.getNetIp();
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									pWebView.loadUrl("JavaScript:getIp('"+ mIp + "');");
								}
							});
						}
						}).start();
					
					LogUtils.getInstance().e("------imei--- = "+mIp);
					pWebView.loadUrl("JavaScript:getImei('"+ PhoneInfoUtil.getIMEI(mActivity) + "');");
					pWebView.loadUrl("JavaScript:getOAID('"+ Phone2InfoUtils.mOAID+ "');");
					// Spaces in the model name become dashes, so "A B 1" is passed as "A-B-1".
					String phoneModel = PhoneInfoUtil.getPhoneModel().replaceAll(" ", "-");
					pWebView.loadUrl("JavaScript:getModel('"+ phoneModel+ "');");

					// Records that the prompt was shown, then logs in from finally, so a failed
					// save never blocks login.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								CHSharedPreferencess.saveSharedPreferences(mActivity, CZPermissionDialog.KEY_SHOWED_DIALOG, CZPermissionDialog.NO_PROMPTED_AGREE);
							}catch (Exception e){
								e.printStackTrace();
							} finally {
								ElritraSYSUser.getInstance().login();
							}
						}
					});
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining also records the prompt as shown and logs in, but sends no device data
				// to the page.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							CHSharedPreferencess.saveSharedPreferences(mActivity, CZPermissionDialog.KEY_SHOWED_DIALOG, CZPermissionDialog.NO_PROMPTED_AGREE);
						}catch (Exception e){
							e.printStackTrace();
						} finally {
							ElritraSYSUser.getInstance().login();
						}
					}
				});
		}}, new CZPermissionDialog.PromptedOnClickListener() {
			@Override
			public void onClick() {
				// This third listener only logs in.
				ElritraSYSUser.getInstance().login();
			}
		});


	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i("test", "=>APK permission result........");
		// Passes permission results on to the SDK after the framework call.
		ElritraZzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Builds the exit dialog on the SDK activity and wires its buttons. Confirm tells the SDK,
	 * finishes that activity and ends the process with System.exit(0); cancel dismisses the dialog
	 * and tells the SDK.
	 */
	public void exitExeByH5() { 
			final GameExitDialog mGameExitDialog = new GameExitDialog(ElritraZzSDK.getInstance().getActivity());
			mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mGameExitDialog.dismiss();
					ElritraZzSDK.getInstance().onAffirmQuit();
					ElritraZzSDK.getInstance().getActivity().finish();
					System.exit(0);
				}
			});
			mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mGameExitDialog.dismiss();
					ElritraZzSDK.getInstance().onCancelQuit();
				}
			});
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// The SDK is notified before the framework call, the same order used in the other
		// forwarded callbacks.
		ElritraZzSDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		ElritraZzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDestroy() {
		// Hides the dialog and destroys the WebView only while the static field is set. Nulling
		// baseFunction makes pending timers skip their hide, and the SDK is told before
		// super.onDestroy.
		if (pWebView != null) {
		    baseFunction.hideProgressDialog(mActivity);
		    baseFunction = null;
		    pWebView.destroy();
		    pWebView = null;
		}
		ElritraZzSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		ElritraZzSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);

	}

	@Override
	public void onPause() {
		ElritraZzSDK.getInstance().onPause();
		super.onPause();

	}

	@Override
	public void onRestart() {
		ElritraZzSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		// Only onResume guards the SDK call, so an SDK failure here is printed and super.onResume
		// still runs.
		try{
			ElritraZzSDK.getInstance().onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();

	}

	@Override
	public void onStart() {
		ElritraZzSDK.getInstance().onStart();
		super.onStart();

	}

	@Override
	public void onStop() {
		ElritraZzSDK.getInstance().onStop();
		super.onStop();

	}
	/**
	 * Last public IP fetched in loginZzz; it is written from a background thread.
	 */
	String mIp = "";



	/**
	 * 是H5游戏-提交用户数据
	 *
	 *  {
	 *  	"roleID": "255545",
	 *  	"roleName": "风清扬",
	 *  	"rolePower": "50000",
	 *  	"serverID": "210",
	 *  	"serverName": "S857.太湖源",
	 *  	"roleLevel": "55",
	 *  	"gold": "4421325",
	 *  	"roleVip": "12",
	 *  	"type": 0
	 *  }
	 *
	 * 1，create
	 * 2，enter(selectRole)
	 * 3，levelUp
	 * 4，exitChannel
	 */

	protected void sendExtraDatas(final String msg) {

		// Every key read below is required: a missing or wrongly typed one makes the method return
		// before anything is sent. type maps to the bean's data type as 0→2, 1→4, 2→3 and 3→1; any
		// other type leaves it unset.
		String roleID = "";
		String roleName = "";
		String rolePower = "";
		String serverID = "";
		String serverName = "";
		String roleLevel = "";
		String goldNum = "";
		String roleVipLevel = "";
		int statusType = 0;
		try {
			LogUtils.getInstance().i("-->上报start");
			JSONObject jsonObject = new JSONObject(msg);
			statusType = jsonObject.getInt("type");
			roleID= jsonObject.getString("roleID");
			roleName= jsonObject.getString("roleName");
			rolePower= jsonObject.getString("rolePower");
			roleVipLevel= jsonObject.getString("roleVip");
			serverID= jsonObject.getString("serverID");
			serverName= jsonObject.getString("serverName");
			roleLevel =jsonObject.getString("roleLevel");
			goldNum = jsonObject.getString("gold");
			
			LogUtils.getInstance().i("-->上报end");
			
			// Logs every value in the object, including keys the method does not read.
			for(Iterator<String> iterator = jsonObject.keys(); iterator.hasNext();) {
                String key = iterator.next();
                try {
                    Object value = jsonObject.get(key);
                    LogUtils.getInstance().i("-->上报end:"+value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.getInstance().i("-->上报"+e.getMessage());
			return;
		}


    	 UserExtraBean extraBean = new UserExtraBean();
		
		if(statusType == 1){
			extraBean.setDataType(4);
		}else if(statusType == 0){
			extraBean.setDataType(2);
		}else if(statusType == 2){
			extraBean.setDataType(3);
		}else if(statusType == 3){
			extraBean.setDataType(1);
		}
		
		extraBean.setServerName(serverName);
		extraBean.setRoleID(roleID);
		extraBean.setRoleName(roleName);
		extraBean.setRoleLevel(roleLevel);
		// gold and serverID go through Integer.valueOf, so "4421325" and "210" parse, but "" or
		// "210a" throws NumberFormatException, which this method does not catch.
		extraBean.setMoneyNum(Integer.valueOf(goldNum));
		extraBean.setOthers(rolePower);
		extraBean.setRoleVIP(roleVipLevel);
		extraBean.setServerID(Integer.valueOf(serverID));
		// These two fixed names are sent whatever the JSON contains.
		extraBean.setRoleGameName("人物");
		extraBean.setGameName("示例游戏");
		LogUtils.getInstance().i("-->上报go");
		ElritraSYSUser.getInstance().submitExtraData(extraBean);

	}
}
