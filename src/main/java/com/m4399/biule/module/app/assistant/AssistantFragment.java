/*
 * Assistant page: a recycler list of system notices plus two buttons, one to contact the assistant
 * and one for help. Clicks go through onClick to AssistantPresenter, which logs them. The contact
 * click then has the router open a private chat. The help click instead calls back into startHelp
 * here, which opens the help web page. mContact and mHelp are found in onFindView and first used
 * in onInitView, so view lookup has to run before initialisation.
 */
package com.m4399.biule.module.app.assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.assistant.message.MessageItemType;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.tip.TipItemType;

/**
 * 小助手。
 */
public class AssistantFragment extends RecyclerFragment<AssistantViewInterface, AssistantPresenter>
        implements AssistantViewInterface {
    private TextView mContact;
    private TextView mHelp;

    public AssistantFragment() {
        initName("page.assistant");
        initLayoutId(R.layout.app_fragment_assistant);
        initTitleResource(R.string.biule_assistant);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new MessageItemType(R.id.message));
        registerViewDelegate(new TipItemType(R.id.tip));
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mContact = findView(R.id.contact);
        mHelp = findView(R.id.help);
    }

    @Override
    public void onInitView(Bundle savedState) {
        super.onInitView(savedState);
        mContact.setOnClickListener(wrap(this));
        mHelp.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        // Only the two header buttons carry this listener, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.contact:
                getPresenter().contactAssistant();
                break;
            case R.id.help:
                getPresenter().openHelp();
                break;
        }
    }

    @Override
    public void startHelp() {
        ActivityActivity.start("others/help", getStarter());
    }
}
