/*
 * Decodes a custom IM message's JSON payload into a profile-style bean with three content strings
 * (text, audio, images) and personal fields such as age, height, weight, city, nickname and
 * avatar. onProcessMessage fills the fields from the map Gson builds, and the getters return what
 * it stored. The setters let callers override values afterwards. Numeric age, height and weight
 * values are turned into text, and SparkReplyQuoteBean supplies the text for quoted replies.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.SparkReplyQuoteBean;

import java.util.HashMap;
import java.util.Map;

public class SparkMessageBean extends TUIMessageBean {
    private String sparkText;
    private String sparkAudio;
    private String sparkImages;
    private String age;
    private String height;
    private String weight;
    private String cityName;
    private String nickname;
    private String avatar;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return SparkReplyQuoteBean.class;
    }

    public String getSparkText() {
        return sparkText;
    }

    public String getSparkAudio() {
        return sparkAudio;
    }

    public String getSparkImages() {
        return sparkImages;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getCityName() {
        return cityName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String onGetDisplayString() {

        return "[收电波]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Only the three content fields are reset; age and the other personal fields keep earlier
        // values when the payload is empty or fails to parse.
        this.sparkText = "";
        this.sparkAudio = "";
        this.sparkImages = "";
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Parsing into a raw HashMap makes Gson return JSON numbers as Double and strings as
            // String, which the type checks below depend on.
            Map<String, Object> map = new Gson().fromJson(data, HashMap.class);
            if (map != null) {
                this.sparkText = (String) map.get("sparkText");
                this.sparkAudio = (String) map.get("sparkAudio");
                this.sparkImages = (String) map.get("sparkImages");
                Object ageObj = map.get("age");
                if (ageObj instanceof String) {
                    this.age = (String) ageObj;
                }else if (ageObj instanceof Double) {
                    // A number becomes Double text, so an age of 25 in the JSON is stored as
                    // "25.0".
                    this.age = String.valueOf(ageObj);
                }else if(ageObj!=null){
                    age = ageObj.toString();
                }else {
                    // An absent or null age is stored as empty text, whereas absent height, weight
                    // and the later fields are stored as null.
                    age = "";
                }
                // Height and weight may arrive as numbers too, and are turned into text as age is.
                if (map.get("height") instanceof Double) map.put("height", String.valueOf(map.get("height")));
                // Rewriting the map entries lets the casts below read both values as String; a
                // height of 170 becomes "170.0".
                if (map.get("weight") instanceof Double) map.put("weight", String.valueOf(map.get("weight")));
                this.height = (String) map.get("height");
                this.weight = (String) map.get("weight");
                this.cityName = (String) map.get("cityName");
                this.nickname = (String) map.get("nickname");
                this.avatar = (String) map.get("avatar");
            }
        } catch (JsonSyntaxException e) {
        }
        // The extra label is set even when parsing failed.
        setExtra("[收电波]");
    }

    public void setSparkText(String sparkText) {
        this.sparkText = sparkText;
    }

    public void setSparkAudio(String sparkAudio) {
        this.sparkAudio = sparkAudio;
    }

    public void setSparkImages(String sparkImages) {
        this.sparkImages = sparkImages;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
