/*
 * Feeds a ViewPager2 from a plain list. The pager reads its page count from getItemCount and each
 * page from createFragment, and both read straight from fragments.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The onboarding pages, one fragment each, in the order the caller adds them to fragments.
 */
public final class IntroPagerAdapter extends FragmentStateAdapter {
    /**
     * Fill this before the pager is bound. Nothing here notifies the pager, so a caller that
     * changes the list later must do so.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public IntroPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance, not a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
