/*
 * Stand-in (stubs/) for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment, which no
 * registry serves. IM is not rebuilt: the fragment shows whom the conversation is with, from the
 * title or targetId of the Uri it is given, or else of its activity's intent data.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private TextView tv_target;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tv_target = new TextView(getActivity());
        tv_target.setGravity(Gravity.CENTER);
        if (uri == null) {
            uri = getActivity().getIntent().getData();
        }
        showTarget();
        return tv_target;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        showTarget();
    }

    private void showTarget() {
        if (tv_target == null || uri == null) {
            return;
        }
        String title = uri.getQueryParameter("title");
        tv_target.setText("与 " + (title != null ? title : uri.getQueryParameter("targetId")) + " 的会话");
    }
}
