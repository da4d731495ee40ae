/*
 * Collects a running text trace of SDK events in one static buffer and sends it as a log request.
 * restartSBulder replaces the buffer with a new one whose first line is the device IMEI.
 * recordData then appends one tag per event code, followed by the current time. uploadLog sends
 * the whole buffer through ReQueenApi, under a fixed heading. The buffer is static, so every
 * caller writes to the same trace whichever instance it holds.
 */
package com.elritra.elritra.sdk.utils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.verify.ReQueenApi;

public class WriterLogUp {

    /**
     * Event codes that recordData understands. A code outside this set adds no tag, but the
     * current time is still appended.
     */
    public static final int INIT = 3279;
    public static final int LOGIN = 3265;
    public static final int RES = 52466;
    public static final int ENTER = 52467;
    public static final int EXIT = 52468;
    public static final int EXIT_STOP = 52469;
    public static final int PAY = 52470;
    public static final int OTHER = 52471;
    private static WriterLogUp writLogUp;

    /**
     * The buffer is shared by all instances and is never reset by uploadLog, so a trace keeps
     * growing until restartSBulder is called.
     */
    private static StringBuilder _sBuilder =  new StringBuilder();

    public static WriterLogUp getInstall() {
        if (writLogUp == null)
            writLogUp = new WriterLogUp();
        return writLogUp;
    }

    public boolean recordData(int stateNum ){
        return recordData(stateNum,"");
    }

    /**
     * Only PAY uses time, which goes between two plus signs: recordData(PAY, "12") appends
     * "PAY+12+", then the current time and a newline-tab. The one-argument overload passes "",
     * which gives "PAY++" for a payment. The method returns false in every case.
     */
    public boolean recordData(int stateNum , String time){
        switch (stateNum){
            case INIT :
                _sBuilder.append("INIT+");
                break;
            case LOGIN:
                _sBuilder.append("LOGIN+");
                break;
            case RES:
                _sBuilder.append("RES+");
                break;
            case ENTER:
                _sBuilder.append("ENTER+");
                break;
            case EXIT:
                _sBuilder.append("EXIT+");
                break;
            case EXIT_STOP:
                _sBuilder.append("EXIT STOP+");
                break;
            case PAY:
                _sBuilder.append("PAY+"+time+"+");
                break;
            case OTHER:
                _sBuilder.append("OTHER+");
                break;
            default:
                break;
        }
        _sBuilder.append(TimeCalcUtils.getInstall().getNowTime()+"\n\t");
        return false;
    }

    /**
     * Assigning a new builder drops every event recorded so far. Needs the SDK's Activity to read
     * the IMEI. Returns false in every case.
     */
    public static boolean restartSBulder(){
        _sBuilder = new StringBuilder();
        _sBuilder.append(PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()))
                .append("\n\t");
        return false;
    }

    public void uploadLog(String msg) {
        LogUtils.getInstance().d("is on:"+_sBuilder.toString());
        ReQueenApi.writeLogRequest("Game transformation:\t\n"+_sBuilder.toString());
    }
}
