/*
 * Loads key/value configuration from app assets through the inherited getFromAsset methods. It
 * keeps the most recently loaded map in the static _reYunMap, which every instance shares.
 * Constructing an instance resets that map to empty, each init overload replaces it with the newly
 * loaded map, and destroy sets it to null. getAssetsConfigByID and getAssetsConfigByKey read one
 * fixed asset and return a single entry from it.
 */
package com.elritra.elritra.sdk.facilitators;

import android.app.Activity;
import android.content.Context;

import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CHObSDKHelper extends PhoneInfoUtil {

    /**
     * Static, so a load done through one instance is seen by all, and the last init or destroy
     * call wins.
     */
    public static Map<String, String >   _reYunMap = null;

    public CHObSDKHelper()
    {
        // Replaces any map another instance already loaded.
        _reYunMap = new HashMap<>();
    }

    /**
     * 读配置文件
     */
    public Map<String, String> getAssetsConfig(String configFile)
    {
        return getFromAsset(configFile);
    }

    public Map<String, String> getAssetsConfigContext(Context context, String configFile)
    {
        return getFromAsset(context, configFile);
    }

    public Map<String, String> getAssetsConfigByGDT(Context context)
    {
        // The asset is read twice, once to log its entries through show and once more to build the
        // returned map.
        show(getFromAsset(context, "284f0b50fa410704"));
        return getFromAsset(context, "284f0b50fa410704");
    }

    public String getAssetsConfigByID(Context context)
    {
        Map<String, String > localMap = getAssetsConfigByGDT(context);
        // A value is returned only when the map has at least two entries; a map holding only YHID
        // yields "".
        if(localMap.size() > 1){
            return localMap.get("YHID");
        }
        return "";
    }

    public String getAssetsConfigByKey(Context context)
    {
        Map<String, String > localMap = getAssetsConfigByGDT(context);
        // The same rule as the ID lookup applies here: fewer than two entries returns "".
        if(localMap.size() > 1){
            return localMap.get("YHKEY");
        }
        return "";
    }

    /**
     * Logs every entry at info level, or logs an error once when the map is null.
     */
    public static void show(Map<String, String > strMap)
    {
        if(strMap != null) {
            Iterator<String> keyItors = strMap.keySet().iterator();
            while(keyItors.hasNext()) {
                String key = keyItors.next();
                String val = strMap.get(key);
                LogUtils.getInstance().i("show XxXxXx.ini: key is ->" + key + " - value is -> " + val);
            }
        }else {
            LogUtils.getInstance().e("not found XxXxXx.ini ");
        }
    }

    /**
     * 功能：初始化
     */
    public void init()
    {
        // This overload loads a fixed asset name with no Context and returns nothing; read the
        // result through _reYunMap.
        _reYunMap = this.getAssetsConfig("YReYunConfig.ini");
    }

    public Map<String, String> init(Context context, String assetPath)
    {
        _reYunMap = this.getAssetsConfigContext(context, assetPath);
        return _reYunMap;
    }

    public Map<String, String> init(Activity activity, String assetPath)
    {
        _reYunMap = this.getAssetsConfigContext(activity, assetPath);
        return _reYunMap;
    }

    public Map<String, String> init(String assetPath)
    {
        _reYunMap = this.getAssetsConfig(assetPath);
        return _reYunMap;
    }

    public void destroy()
    {
        _reYunMap = null;
    }
}
