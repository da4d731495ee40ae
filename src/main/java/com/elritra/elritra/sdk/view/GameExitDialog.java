package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The exit dialog: shown as soon as it is built; its buttons do only what the listeners set on
 * them do, so a listener dismisses it itself.
 */
public class GameExitDialog extends AlertDialog {

    public GameExitDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setTitle("退出游戏");
        setMessage("确定要退出游戏吗？");
        setButton(BUTTON_POSITIVE, "确  定", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取  消", (DialogInterface.OnClickListener) null);
        show();
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        getButton(BUTTON_POSITIVE).setOnClickListener(listener);
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        getButton(BUTTON_NEGATIVE).setOnClickListener(listener);
    }
}
