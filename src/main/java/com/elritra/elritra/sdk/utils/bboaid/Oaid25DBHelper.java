/*
 * Obtains the device advertising identifiers (OAID, VAID, AAID) through the MdidSdkHelper library
 * and passes them to a caller-supplied AppIdsUpdater. getDeviceIds starts the library with this
 * object as its listener, and the library later reports back through OnSupport. OnSupport formats
 * the three IDs into one text block and forwards it. When an OAID is present it also forwards the
 * separate values. If the library's classes or method are missing at runtime, the error is logged
 * and 0 is returned instead of the app crashing.
 */
package com.elritra.elritra.sdk.utils.bboaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.elritra.elritra.sdk.utils.LogUtils;

public class Oaid25DBHelper implements IIdentifierListener  {
	
    private AppIdsUpdater _listener;

    /**
     * The callback may be null, in which case the IDs are read but never delivered.
     */
    public Oaid25DBHelper(AppIdsUpdater callback) {
    	_listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        //调用sdk，并且返回错误码
        int nres = CallFromReflect(cxt);
        // The return code is only logged. The identifiers themselves arrive later through
        // OnSupport.
        Log.d(getClass().getSimpleName(), "return value: " + nres);

    }

    //调用msa_sdk初始化，出错时返回0
    private int CallFromReflect(Context cxt) {
        try {
            // NoSuchMethodError and NoClassDefFoundError are Errors, not Exceptions, so each needs
            // its own catch clause for a missing or mismatched library to be survived.
            return MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (NoSuchMethodError ee) {
            Log.e("test", "-OAID CallFromReflect ERROR->" + ee.getMessage());
        } catch (NoClassDefFoundError ee2) {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>" + ee2.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>" + ee2.getMessage());
        } catch (Exception ee3) {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>>" + ee3.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>>" + ee3.getMessage());
        }
        return 0;
    }

    //接口回调，处理结果
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends here without any callback, so the listener hears nothing at all in
        // that case.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder().append("support: ").append(isSupport ? "true" : "false").append("\n")
                .append("OAID: ").append(oaid).append("\n").append("VAID: ").append(vaid).append("\n").append("AAID: ").append(aaid).append("\n");
        String idstext = builder.toString();

        if (_listener!=null) {//依次为支持接口，Oaid,Vaid,Aaid
        	_listener.OnIdsAvalid(idstext);
        	
        	// The text callback fires even when the OAID is empty. The four-argument callback
        	// fires only for a non-empty OAID.
        	if ( !TextUtils.isEmpty(oaid) ){
        		_listener.OnIdsAvalid(isSupport,oaid,vaid,aaid);
        	}
        }

    }
    
  public interface AppIdsUpdater {
    	
        void OnIdsAvalid(String idsText);
        
        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
        
    }
}
