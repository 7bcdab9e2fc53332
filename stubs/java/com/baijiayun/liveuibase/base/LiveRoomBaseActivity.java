// Stand-in for the maker's UI library room activity base (not available here): share listener and fragment helpers.
package com.baijiayun.liveuibase.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.baijiayun.liveuibase.listeners.share.LPShareListener;

public class LiveRoomBaseActivity extends AppCompatActivity {
    private static LPShareListener shareListener;

    public static void setShareListener(LPShareListener listener) {
        shareListener = listener;
    }

    public static LPShareListener getShareListener() {
        return shareListener;
    }

    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
