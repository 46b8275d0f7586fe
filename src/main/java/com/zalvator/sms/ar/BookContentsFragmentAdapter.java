/*
 * Supplies the fragments for the book contents pager. Position 1 gets the AR fragment, position 2
 * the resource fragment, and 0 or any other position the contents fragment, each built from the
 * tab's book id and title. Created fragments are kept in a map keyed by book id and position, so
 * asking again for the same tab returns the same instance.
 */
package com.zalvator.sms.ar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class BookContentsFragmentAdapter extends FragmentStateAdapter {

    private final HashMap<String, Fragment> fragmentCache = new HashMap<>();

    public BookContentsFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    private ArrayList<TabItem> tabs;

    public void setTabs(ArrayList<TabItem> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Logger.t("BookContentsFragmentAdapter").d((Object) ("createFragment pos = " + position));
        // Example: book id b7 at position 1 gives the key "b7:1".
        String key = tabs.get(position).bookId + ":" + position;

        Fragment fragment = fragmentCache.get(key);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 1:
                fragment = BookARFragment.newInstance(tabs.get(position).bookId, tabs.get(position).title);
                break;
            case 2:
                fragment = BookResFragment.newInstance(tabs.get(position).bookId, tabs.get(position).title);
                break;
            case 0:
            default:
                fragment = BookContentFragment.newInstance(tabs.get(position).bookId, tabs.get(position).title);
                break;
        }
        fragmentCache.put(key, fragment);


        return fragment;
    }

    @Override
    public int getItemCount() {
        // Null or empty tabs count as zero pages, so the pager asks for no fragment before setTabs
        // supplies the list.
        if (tabs != null && tabs.size() > 0) {
            return tabs.size();
        }
        return 0;
    }

    public ArrayList<TabItem> getTabs() {
        return this.tabs;
    }

    public static class TabItem {
        public String bookId;
        public String title;
    }
}
