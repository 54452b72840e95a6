package com.m4399.biule.thirdparty.openim.message;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

/**
 * 消息．
 * <p/>
 * 已封装为JSON，只需继承即可．
 */
public abstract class Message {
    /**
     * Key that toJson writes and fromJson reads for the message type.
     */
    public final static String TYPE_KEY = "messageType";

    public final static String TYPE_BIU = "biu";
    public final static String TYPE_JOKE = "joke";
    public final static String TYPE_ACTIVITY = "activity";
    public final static String TYPE_UPGRADE = "upgrade";
    public static final String TYPE_FIGHT = "fight";
    public static final String TYPE_EMOTION = "emotion";

    private String type;
    /**
     * Text defaults to an empty string rather than null.
     */
    private String text = "";
    private int viewType;

    public Message() {
    }

    public Message(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 封装消息并转换为Json.
     *
     * @return Json格式的消息．
     */
    public final String toJson() {
        // Only the type and the subclass extras are written; text and viewType never appear in the
        // JSON.
        JsonObject jsonObject = new JsonObject();
        putExtras(jsonObject);
        // The type is added after putExtras, so it overwrites any messageType property a subclass
        // writes.
        jsonObject.addProperty(TYPE_KEY, type);
        return jsonObject.toString();
    }

    /**
     * Json转换为消息.
     *
     * @param jsonMessage Json 消息文本．
     */
    public final void fromJson(String jsonMessage) {
        JsonObject jsonObject = JsonUtils.parse(jsonMessage);

        // The type is read before readExtras. Text and viewType keep their current values.
        type = JsonUtils.getString(jsonObject, TYPE_KEY);
        readExtras(jsonObject);
    }

    /**
     * 子类重载此方法，实现从Json对象取参数并赋值给实例对象.
     *
     * @param jsonObject Json对象.
     */
    protected void readExtras(JsonObject jsonObject) {
    }

    /**
     * 子类重载此方法，实现把该类需要的参数转入Json对象.
     *
     * @param jsonObject 转换的目标Json对象.
     */
    protected void putExtras(JsonObject jsonObject) {
    }
}
