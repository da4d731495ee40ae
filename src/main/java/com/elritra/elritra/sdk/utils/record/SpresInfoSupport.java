/*
 * Wraps one process-wide SharedPreferences file and its editor behind a lazily created singleton,
 * opened from the SDK's current Activity. getSingleton creates the instance and opens the default
 * file once. setShMODE can later point the shared static fields at a file of another name. After
 * that, every read and write from any holder of the instance uses that file. Writes commit
 * synchronously and report whether they succeeded.
 */
package com.elritra.elritra.sdk.utils.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.utils.LogUtils;

/**
 * SharedPreferences 存储支持类
 */
public class SpresInfoSupport {

    protected static final String SHAREDKEY_PREFERENCES = "f3sd2nt3a30gxc";
    /**
     * volatile makes the double-checked locking in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile SpresInfoSupport INSTANCE;
    private static SharedPreferences _mShPreferences ;
    private static SharedPreferences.Editor _editor ;


    private SpresInfoSupport() {
    }

    public static SpresInfoSupport getSingleton() {
        if (INSTANCE == null) {
            synchronized (SpresInfoSupport.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpresInfoSupport();
                    // If the Activity is null at this moment, initial only logs. The instance
                    // still exists, so writes return false and reads return "" until initial or
                    // setShMODE succeeds.
                    initial();
                }
            }
        }
        return INSTANCE;
    }

    @SuppressLint("NewApi")
    public static SpresInfoSupport initial() {
        try {
            if (ElritraZzSDK.getInstance().getActivity() != null) {
                _mShPreferences = ElritraZzSDK.getInstance().getActivity().getSharedPreferences(
                        SHAREDKEY_PREFERENCES, Context.MODE_PRIVATE);
                _editor = _mShPreferences.edit();
                // apply on an editor with no pending changes writes nothing. The editor is kept
                // and reused by every later write.
                _editor.apply();
            } else {
                LogUtils.getInstance().e("context is null");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("SpresInfoSupport init error" + e.getMessage());
        }
        return INSTANCE;
    }


    /**
     * 切换到指定名称的 SharedPreferences
     *
     * @param names
     */
    public void setShMODE(String names) {
        // There is no null check here, so calling this before the SDK has an Activity throws
        // instead of logging.
        _mShPreferences = ElritraZzSDK.getInstance().getActivity().getSharedPreferences(names, Context.MODE_PRIVATE);

        _editor = _mShPreferences.edit();
        _editor.apply();
    }

    /**
     * 保存基本信息：Key,value
     *
     * @param keyI
     * @param value
     * @return 是否提交成功
     */
    public boolean saveI(String keyI, String value) {
        if (_editor != null) {
            _editor.putString(keyI, value);
            // commit blocks until the write finishes and returns false if it could not be saved.
            return _editor.commit();
        }
        return false;
    }

    public Object getI(String keyI, String defValue) {
        if (_mShPreferences != null) {
            return _mShPreferences.getString(keyI, defValue);
        }
        // Returns "" rather than defValue when no file has been opened.
        return "";
    }

    public void remove(String key) {
        if (_editor != null) {
            _editor.remove(key);
            _editor.commit();
        }
    }

    public void clear() {
        if (_editor != null) {
            _editor.clear();
            _editor.commit();
        }
    }

}
