/*
 * Switches fragments in one container as the checked radio button changes, using the button's
 * position in the group as the fragment's index in the list. The constructor registers the
 * listener and then checks the first button, so fragment 0 is shown and the extra listener hears
 * index 0 before construction ends. Fragments are added on first show and only hidden afterwards,
 * keeping their state.
 */
package com.dorrobex.A6973453228884.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.base.BaseFragment;

import java.util.List;

/**
 * Shows one fragment per radio button of a RadioGroup: the checked button's fragment is shown,
 * the others are hidden, and the shown one gets lazyLoad.
 */
public class FragmentTabUtils3 implements RadioGroup.OnCheckedChangeListener {

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }

    private final List<Fragment> fragments;
    private final RadioGroup rgs;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final OnRgsExtraCheckedChangedListener listener;

    public FragmentTabUtils3(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
                             RadioGroup rgs, OnRgsExtraCheckedChangedListener listener) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.rgs = rgs;
        this.listener = listener;
        rgs.setOnCheckedChangeListener(this);
        ((RadioButton) rgs.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matches by child position, so the fragment list must cover every button's index; an id
        // of -1 from a cleared group matches nothing.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                if (listener != null) {
                    listener.OnRgsExtraCheckedChanged(group, checkedId, i);
                }
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Committing now makes isAdded current before the next switch and before lazyLoad below;
        // allowing state loss avoids an exception if a switch happens after the state was saved.
        ft.commitNowAllowingStateLoss();
        Fragment shown = fragments.get(index);
        if (shown instanceof BaseFragment) {
            ((BaseFragment) shown).lazyLoad();
        }
    }
}
