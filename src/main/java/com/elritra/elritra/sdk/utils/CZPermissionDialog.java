/*
 * Shows the user-agreement and privacy dialogs, and a dialog blocking minors outside permitted
 * play hours. Each is a non-cancelable AlertDialog with an HTML TextView whose anchor links can be
 * clicked. Consent state is read from shared preferences under KEY_Preferences, and under
 * KEY_SHOWED_DIALOG for the micro-client variant. The stored values decide whether a dialog is
 * shown or the caller's continuation runs at once. This class only reads those keys; the
 * caller-supplied button listeners decide what is written.
 */
package com.elritra.elritra.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritra.elritra.sdk.ElritraZzSDK;

/**
 * 用户协议
 */
public class CZPermissionDialog {
	public static final String KEY_Preferences="UN18SHOW";
	public static final String RF_OP_WEIDUAN="1212";
	public static final String KEY_RF_WEIDUAN="ZJ_WD";

	/**
	 * The stored consent value meaning the user has agreed. Any other value, including the
	 * default, brings the dialog back.
	 */
	public static final String SIX_AGREE="666";
	/**
	 * A KEY_SHOWED_DIALOG value that stops doShowWeiDuan from asking again even without consent.
	 */
	public static final String NO_PROMPTED_AGREE="520";
	/**
	 * Returned when a key has never been stored, so a first launch always counts as not agreed.
	 */
	public static final String DEFAULT_IN="0";
	//本值控制 多次提示的标记
	public static final String KEY_SHOWED_DIALOG="xsgdshow";
	/**
	 * The constructor ignores its context and keeps no state; every method is static.
	 */
	public CZPermissionDialog(Context context){

	}
	/**
	 * 显示用户协议对话框
	 * @param activity
	 * @param message
	 * @param okClick
	 * @param noClick
     */
	public static void doShow(Activity activity,String message,DialogInterface.OnClickListener okClick,DialogInterface.OnClickListener noClick){
		Log.i("test", "。。。。。。。。。。。。。");
		String agreeState = CHSharedPreferencess.getSharedPreferences(activity, KEY_Preferences, DEFAULT_IN);
		// Any stored value other than SIX_AGREE shows the dialog.
		if (!agreeState.equals(SIX_AGREE)){
			Log.i("test", "提示权限");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Not cancelable, so back or an outside tap cannot dismiss it; the user must press one
			// of the two buttons.
			builder.setCancelable(false);
			// A null or empty message falls back to the built-in text, whose anchor tags become
			// the two protocol links.
			String s=TextUtils.isEmpty(message)?"      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，"+
					"并且需要收集相应设备信息，操作日志等，"+"\n\r"+
					"您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》\n"+
					",        请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 " +
					"<a href=\"http://www.gamesdk.example/protocol_as.html\" target=\"_top\">《服务协议》</a>" +
					" 和 <a href=\"http://www.gamesdk.example/protocol_as.html\" target=\"_top\">《隐私协议》</a>" +
					" 了解详细信息。<p>* </p>如你同意，请点击右侧 \"同意\" 开始接受我们的服务。"
			:message;
			LinearLayout m_LinearLayout = new LinearLayout(activity);
			m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
			m_LinearLayout.setBackgroundColor(android.graphics.Color.WHITE);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.setMargins(20,20,20,20);
			m_LinearLayout.setLayoutParams(layoutParams);
			TextView txt = new TextView(activity);
			// Auto-linking is off, so only the HTML anchors become links, and LinkMovementMethod
			// is what makes them respond to taps.
			txt.setAutoLinkMask(0);
			txt.setLinksClickable(true);
			Spanned html = Html.fromHtml(s); //转换
			txt.setSingleLine(false);
			txt.setText(html); //绑定文本
			txt.setMovementMethod(LinkMovementMethod.getInstance());//使链接可以点击跳转
			txt.setLayoutParams(layoutParams);
			txt.setTextColor(android.graphics.Color.BLACK);
			m_LinearLayout.addView(txt);
			builder.setView(m_LinearLayout);
			builder.setPositiveButton("同  意", okClick);
			builder.setTitle("用户协议和隐私政策");

			builder.setNegativeButton("暂不使用", noClick);
			builder.create().show();
		}else{
			Log.i("test", "已经提示过了");
			// Already agreed, so SDK initialisation runs directly and okClick is never invoked on
			// this path.
			ElritraZzSDK.getInstance().l_Agree_INIT(activity);
		}
	}

	/**
	 * 微端状态下的 首次展示提示
	 * @param activity
	 * @param message
	 * @param okClick
	 * @param noClick
	 * @param isPromptedInterface
     */
	public static void doShowWeiDuan(Activity activity,String message,DialogInterface.OnClickListener okClick,DialogInterface.OnClickListener noClick,PromptedOnClickListener isPromptedInterface){
		Log.i("test", "。。。。微端doShow 。。。。");
		// The builder is created before the check, though it is used only when the dialog is
		// shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String agreeState = CHSharedPreferencess.getSharedPreferences(activity, KEY_Preferences, DEFAULT_IN);
		String promptState = CHSharedPreferencess.getSharedPreferences(activity, KEY_SHOWED_DIALOG, DEFAULT_IN);
		// Both conditions must hold. For example, agreeState "0" with promptState "520" skips the
		// dialog and calls isPromptedInterface instead.
		if (!agreeState.equals(SIX_AGREE)&&!promptState.equals(NO_PROMPTED_AGREE)){
			Log.i("test", "提示权限，不同意再询问");
			builder.setCancelable(false);
			String s=TextUtils.isEmpty(message)?"      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，并且需要收集相应设备信息，操作日志等，"+"\n\r"+
					"您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》"+"\n"+",        请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 " +
					"<a href=\"http://www.gamesdk.example/protocol_as.html\" target=\"_top\">《服务协议》</a> 和" +
					" <a href=\"http://www.gamesdk.example/protocol_as.html\" target=\"_top\">《隐私协议》</a> 了解详细信息。<p>* </p>如你同意，请点击右侧 \"同意\" 开始接受我们的服务。":message;
			LinearLayout m_LinearLayout = new LinearLayout(activity);
			m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
			m_LinearLayout.setBackgroundColor(android.graphics.Color.WHITE);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.setMargins(20,20,20,20);
			m_LinearLayout.setLayoutParams(layoutParams);
			TextView txt = new TextView(activity);
			txt.setAutoLinkMask(0);
			txt.setLinksClickable(true);
			Spanned html = Html.fromHtml(s); //转换
			txt.setSingleLine(false);
			txt.setText(html); //绑定文本
			txt.setMovementMethod(LinkMovementMethod.getInstance());//使链接可以点击跳转
			txt.setLayoutParams(layoutParams);
			txt.setTextColor(android.graphics.Color.BLACK);
			m_LinearLayout.addView(txt);
			builder.setView(m_LinearLayout);
			builder.setPositiveButton("同  意", okClick);
			builder.setTitle("用户协议和隐私政策");

			builder.setNegativeButton("暂不使用", noClick);
			builder.create().show();
		}else {
			Log.i("test", "...暂不使用");
			// isPromptedInterface must be non-null whenever the user has agreed or the prompt was
			// suppressed.
			isPromptedInterface.onClick();
		}


	}

	/**
	 * 禁止弹出对话框   18限制--
	 * @param activity
	 * @param okClick
     */
		public static void prohibitShow(Context activity,DialogInterface.OnClickListener okClick){
			// With a null context, nothing is shown and only an error is logged.
			if(activity!=null){
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(false);
				String message="根据《国家新闻出版署》规定，此游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时服务，其他时间均不得以任何形式向 未成年人 提供网络游戏服务，请退出游戏重新登录";
				LinearLayout m_LinearLayout = new LinearLayout(activity);
				m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
				m_LinearLayout.setBackgroundColor(android.graphics.Color.WHITE);
				LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				layoutParams.setMargins(20,20,20,20);
				m_LinearLayout.setLayoutParams(layoutParams);
				TextView txt = new TextView(activity);
				txt.setAutoLinkMask(0);
				txt.setLinksClickable(true);
				// The text has no anchors, so fromHtml only turns it into displayable text.
				Spanned html = Html.fromHtml(message); //转换
				txt.setSingleLine(false);
				txt.setText(html); //绑定文本
				txt.setMovementMethod(LinkMovementMethod.getInstance());//使链接可以点击跳转
				txt.setLayoutParams(layoutParams);
				txt.setTextColor(android.graphics.Color.BLACK);
				m_LinearLayout.addView(txt);
				builder.setView(m_LinearLayout);
				// The only button, together with the non-cancelable dialog, means okClick is the
				// single way out.
				builder.setPositiveButton("我明白了", okClick);
				builder.setTitle("用户协议和隐私政策");
				builder.show();
			}else{
				Log.e("test", "未成年不允许玩游戏，actvity为空，禁止进入");
			}

		}

	/**
	 * Continuation that doShowWeiDuan calls when it decides not to show its dialog.
	 */
	public interface PromptedOnClickListener{
		void onClick();
	}
}
