package com.fenrotec.pay;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.util.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps one fragment stack and one FragmentManager per activity in static maps; every instance
 * method works on whichever activity was passed to bindActivity last.
 */
public final class FragmentNavigator {

    public static HashMap<Activity, FragmentManager> fragmentManagers;
    public static Activity currentActivity;
    public static HashMap<Activity, ArrayList<Fragment>> fragmentStacks;
    private static FragmentNavigator instance;


    private FragmentNavigator() {
        if (fragmentManagers == null) {
            fragmentManagers = new HashMap<>();
        }
        if (fragmentStacks == null) {
            fragmentStacks = new HashMap<>();
        }
    }

    public static FragmentNavigator bindActivity(Activity act) {
        // Set on every call, so a later bindActivity from another activity changes which stack
        // addFragment and back operate on.
        currentActivity = act;
        if (instance == null) {
            instance = new FragmentNavigator();
        }
        if (!fragmentStacks.containsKey(act)) {
            fragmentStacks.put(act, new ArrayList<Fragment>());
        }
        if (!fragmentManagers.containsKey(act)) {
            fragmentManagers.put(act, act.getFragmentManager());
        }
        return instance;
    }

    public final void addFragment(Fragment fragment) {
        // Every fragment already on the stack is hidden before the new one is added, so only the
        // top fragment is visible.
        for (Fragment f : fragmentStacks.get(currentActivity)) {
            fragmentManagers.get(currentActivity).beginTransaction().hide(f).commitAllowingStateLoss();
        }
        fragmentStacks.get(currentActivity).add(fragment);
        fragmentManagers.get(currentActivity).beginTransaction().add(SdkUtils.getResId(currentActivity,
                "R.id.fragment_container"), fragment).commitAllowingStateLoss();
    }

    private static Fragment getTopFragment() {
        // An empty stack gives -1, which yields null rather than an index error.
        int topIndex = fragmentStacks.get(currentActivity).size() - 1;
        return topIndex < 0 ? null : fragmentStacks.get(currentActivity).get(topIndex);
    }

    /**
     * Removes the top fragment (or finishes the activity when only one is left) and keeps
     * going back until a fragment of the given class has been removed or the activity finishes.
     */
    public final void back(Class<?> cls) {
        BaseFragment removedFragment = (BaseFragment) getTopFragment();
        Log.e("quickgame.back", "removedFragment=" + removedFragment);
        if (removedFragment != null) {
            removedFragment.onBack();
            if (!removedFragment.isBackAllowed()) {
                return;
            }
        }
        // With two or more fragments the top one is popped and the one below is shown again; with
        // one or none the whole activity is finished instead, which ends the going back.
        if (fragmentStacks.get(currentActivity).size() >= 2) {
            fragmentStacks.get(currentActivity).remove(removedFragment);
            fragmentManagers.get(currentActivity).beginTransaction().remove(removedFragment)
                    .commitAllowingStateLoss();
            Fragment fragment = getTopFragment();
            fragmentManagers.get(currentActivity).beginTransaction().show(fragment).commitAllowingStateLoss();
            ((BaseFragment) fragment).onShowAgain();
        } else {
            currentActivity.finish();
            return;
        }
        // Recurses until the removed fragment's class name matches cls; a null cls stops after one
        // step.
        if (cls != null && !cls.getName().equals(removedFragment.getClass().getName())) {
            back(cls);
        }
    }
}
