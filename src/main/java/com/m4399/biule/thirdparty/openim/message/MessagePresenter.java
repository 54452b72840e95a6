package com.m4399.biule.thirdparty.openim.message;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Provide the view holder for  the specify message type.
 */
public abstract class MessagePresenter<T extends Message> {
    private Class<T> messageClass;

    private String type;
    private int layoutId;

    public MessagePresenter() {
        resolveMessageClass();
    }

    /**
     * Takes T from the direct superclass's type argument. For example, a class that extends
     * MessagePresenter<BiuMessage> gets BiuMessage.
     */
    private void resolveMessageClass() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass that extends the raw type is not a ParameterizedType, so messageClass stays
        // null.
        if (superclass instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (type instanceof Class<?>) {
                messageClass = (Class<T>) type;
            } else {
                // A type argument that is not a plain class, such as a type variable, throws here.
                throw new IllegalArgumentException("The View's presenter class must not be parameterized.");
            }
        }
    }

    /**
     * Create message view holder.
     *
     * @param context The context must not be null.
     * @return The view holder.
     */
    public MessageViewHolder createViewHolder(Context context) {
        // The layout is inflated with no parent, so it uses the layout id the subclass set. The
        // root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);

        MessageViewHolder messageViewHolder = createViewHolder(view);
        // The holder is stored as the view's tag, so callers can get it back from the view.
        view.setTag(messageViewHolder);

        return messageViewHolder;
    }

    /**
     * Create the view holder.
     *
     * @param convertView The convert view. It must not be null.
     * @return The view holder.
     */
    public abstract MessageViewHolder createViewHolder(View convertView);

    /**
     * Check if the type of current message model is same as this presenter.
     *
     * @param type Type of message model.
     * @return True for same type.
     */
    public boolean matchesType(String type) {
        // A null or empty type never matches, even when this presenter's type is empty.
        return !TextUtils.isEmpty(type) && type.equals(this.getType());
    }

    /**
     * Handle the message that has been click.
     *
     * @param fragment A fragment refer to the fragment displays the click message.
     * @param message  The message model instance.
     * @return False for not handled.
     */
    public boolean handleMessage(Fragment fragment, Message message) {
        // This unchecked cast does no check here; a message of the wrong class fails in the
        // subclass's handler.
        T t = (T) message;
        return onHandleMessage(fragment, t);
    }

    /**
     * Developer should override this for customizing the message handler.
     *
     * @param fragment A fragment refer to the fragment displays the click message.
     * @param message  The message model instance.
     * @return False for not handled.
     */
    protected boolean onHandleMessage(Fragment fragment, T message) {
        return false;
    }

    protected String getType() {
        return type;
    }

    protected int getLayoutId() {
        return layoutId;
    }

    protected void setType(String type) {
        this.type = type;
    }

    protected void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * T needs an accessible no-arg constructor. The method returns null when instantiation fails.
     */
    public final T newMessage() {
        try {
            return messageClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
