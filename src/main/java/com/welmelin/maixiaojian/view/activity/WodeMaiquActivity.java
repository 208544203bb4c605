/*
 * Hosts one fragment in content_fl, chosen by the integer action passed in the intent, and keeps
 * that action and the user id in public fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.view.fragment.CommentListFragment;
import com.welmelin.maixiaojian.view.fragment.UserMaiquFragment;
import com.welmelin.maixiaojian.view.fragment.WodeFollowFragment;
import com.welmelin.maixiaojian.view.fragment.WodeFriendsFragment;

public class WodeMaiquActivity extends BaseActivity {

    public static final String MAIQU_ACTION = "maiqu_action";
    public static final String MAIQU_USER_ID = "maiqu_user_id";
    /**
     * mAction and mUserid are filled from the intent in initView before any fragment is added.
     */
    public int mAction;
    public String mUserid;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wode_maiqu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A missing extra gives -1, which matches no case, so the transaction commits with no
        // fragment and the container stays empty.
        mAction = getIntent().getIntExtra(MAIQU_ACTION, -1);
        mUserid = getIntent().getStringExtra(MAIQU_USER_ID);
        // Actions 5 and 1 share UserMaiquFragment; 2, 3 and 4 map to CommentListFragment,
        // WodeFollowFragment and WodeFriendsFragment in turn.
        switch (mAction) {
            case 5:
            case 1:
                transaction.replace(R.id.content_fl, new UserMaiquFragment());
                break;
            case 2:
                transaction.replace(R.id.content_fl, new CommentListFragment());
                break;
            case 3:
                transaction.replace(R.id.content_fl, new WodeFollowFragment());
                break;
            case 4:
                transaction.replace(R.id.content_fl, new WodeFriendsFragment());
                break;
        }
        // replace swaps out any fragment already in content_fl, and commit schedules the change
        // rather than running it at once.
        transaction.commit();
    }
}
