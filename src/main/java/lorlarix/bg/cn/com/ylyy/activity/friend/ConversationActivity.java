/*
 * Hosts the IM kit's conversation fragment for a private chat. onCreate reads the target id from
 * the launching Uri and points the fragment at it. isReconnect then checks rong-scheme launches
 * and either reconnects with the stored loginToken or loads the fragment again, and a successful
 * reconnect loads it once more. For this reason mConversationType and mTargetId must be set before
 * any of these calls.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.utils.DemoContext;

public class ConversationActivity extends FragmentActivity {
    protected String mTargetId;
    protected String mTargetIds;

    /**
     * 会话类型
     */
    protected Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Intent intent=getIntent();
        getIntentDate(intent);
        isReconnect(intent);
    }

    /**
     * Sets the target id, falling back to a fixed id when the intent carries no data, fixes the
     * type to private and loads the fragment right away.
     */
    private void getIntentDate(Intent intent) {
        // The target id comes from the Uri the IM starts this screen with.
        mTargetId = intent.getData() == null ? "15482" : intent.getData().getQueryParameter("targetId");
        mConversationType= Conversation.ConversationType.PRIVATE;
        enterFragment( mConversationType,mTargetId);

    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId  根据不同的 conversationType，可能是 用户 Id、讨论组 Id、群组 Id、聊天室 Id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        // The fragment is declared in the activity layout, so it exists once setContentView has
        // run. The Uri built below names the package, a conversation path with the lowercase type
        // name and the targetId query parameter, and the fragment reads its chat from that Uri.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
    }

    /**
     * 判断消息是否是 push 消息
     */
    private void isReconnect(Intent intent) {
        // The token stays null, and reconnect receives null, when DemoContext has no instance; a
        // missing loginToken gives an empty string.
        String token = null;
        if (DemoContext.getInstance() != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
             token = sharedPreferences.getString("loginToken", "");

        }

        if (intent == null || intent.getData() == null) {
            return;
        }
        // Only launches through the rong scheme are handled. A push launch always reconnects, and
        // other launches reconnect only when the IM client is missing.
        if (intent.getData().getScheme().equals("rong")) {
            /**
             * 通过intent.getData().getQueryParameter("push") 为true，判断是否是push消息
             */
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                reconnect(token);
            } else {
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                    reconnect(token);
                } else {
                    enterFragment(mConversationType,mTargetId);
                }
            }
        }
    }

    /**
     * 重连
     */
    private void reconnect(String token) {

        // Connects only in the app's main process, whose name matches the package name; in any
        // other process nothing happens.
        if (getApplicationInfo().packageName.equals(AppAppliaction.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    // Reloads the fragment once the connection is up.
                    enterFragment(mConversationType,mTargetId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
    }

}
