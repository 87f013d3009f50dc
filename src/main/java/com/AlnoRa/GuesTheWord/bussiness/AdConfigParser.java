/*
 * Reads ad unit identifiers out of a JSON configuration string, one method per identifier. Each
 * method parses the whole string again, goes into either the "FB_iklan_data" or the
 * "Admob_iklan_data" object and returns one string field from it. A null input, malformed JSON, a
 * missing section or a missing field all end in a null return, because JSONException is printed
 * rather than thrown, so callers must treat null as "no id configured". The Facebook getters are
 * static and the AdMob ones need an instance, though none of them reads the stored context.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {
    private Context appContext;
    public AdConfigParser(Context context){
        appContext = context;
    }
    /**
     * Example: {"FB_iklan_data":{"banner_id":"x"}} yields "x", while {"FB_iklan_data":{}} makes
     * getString throw, which is caught and yields null.
     */
    public static String getFacebookBannerId(String json_string)
    {
        if(json_string!=null)
        {
            try {
                JSONObject jObj = new JSONObject(json_string);
                if (jObj != null) {
                    // getJSONObject throws instead of returning null when the key is absent, so a
                    // missing section lands in the catch below.
                    JSONObject fbObj = jObj.getJSONObject("FB_iklan_data");
                    if(fbObj!=null)
                    {
                        return fbObj.getString("banner_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static String getFacebookInterstitialId(String json_string)
    {
        if(json_string!=null)
        {
            try {
                JSONObject jObj = new JSONObject(json_string);
                if (jObj != null) {
                    JSONObject fbObj = jObj.getJSONObject("FB_iklan_data");
                    if(fbObj!=null)
                    {
                        // The key is spelled "interestial_id" and has to match the JSON exactly.
                        return fbObj.getString("interestial_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public String getAdmobBannerId(String json_string)
    {
        if(json_string!=null)
        {
            try {
                JSONObject jObj = new JSONObject(json_string);
                if (jObj != null) {
                    // Same layout as the Facebook getters but under the AdMob section, and the
                    // three AdMob getters differ only in the final key they read.
                    JSONObject admobObj = jObj.getJSONObject("Admob_iklan_data");
                    if(admobObj!=null)
                    {
                        return admobObj.getString("banner_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public String getAdmobRewardId(String json_string)
    {
        if(json_string!=null)
        {
            try {
                JSONObject jObj = new JSONObject(json_string);
                if (jObj != null) {
                    JSONObject admobObj = jObj.getJSONObject("Admob_iklan_data");
                    if(admobObj!=null)
                    {
                        // Reads "video_reward", the rewarded-video unit, from the AdMob section.
                        return admobObj.getString("video_reward");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public String getAdmobInterstitialId(String json_string)
    {
        if(json_string!=null)
        {
            try {
                JSONObject jObj = new JSONObject(json_string);
                if (jObj != null) {
                    JSONObject admobObj = jObj.getJSONObject("Admob_iklan_data");
                    if(admobObj!=null)
                    {
                        return admobObj.getString("interestial_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
