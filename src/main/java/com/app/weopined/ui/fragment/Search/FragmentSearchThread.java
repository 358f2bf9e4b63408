/*
 * Shows the thread results of a search as a row of chips. onCreateView reads the thread list from
 * the hosting SearchActivity, and onViewCreated, which the framework calls afterwards, builds one
 * orange chip per thread in the ChipGroup. Tapping a chip opens ViewAllListingActivity for that
 * thread's name, and tapping its close icon takes the chip off the screen.
 */
package com.app.weopined.ui.fragment.Search;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.weopined.R;
import com.app.weopined.ui.activity.SearchActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchThread extends Fragment {
    private ChipGroup threadGroup;

    private List<com.app.weopined.model.Search.Thread> threadList = new ArrayList<>();

    public FragmentSearchThread() {
    }

    public static FragmentSearchThread newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);
        FragmentSearchThread fragment = new FragmentSearchThread();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSearchThread newInstance(String tag) {
        FragmentSearchThread fragment = new FragmentSearchThread();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_thread, container, false);
        threadGroup = root.findViewById(R.id.thread_group);


        // With no host activity, threadList stays the empty list from its initializer, so
        // onViewCreated adds no chips.
        if (getActivity() != null) {
            threadList = ((SearchActivity) getActivity()).getThreads();
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per thread in list order, so when first built, chip i in the group matches
        // threadList entry i.
        for (int i = 0; i < threadList.size(); i++) {
            int j = i;  // effectively final copy of the index for the click listener
            String threadName = threadList.get(i).getName();

            final Chip chip = new Chip(getContext());

            // Converts 10 dp to pixels for the current screen density so the padding looks the
            // same physical size on any screen; for example, 10 dp becomes 30 px at density 3.0.
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            chip.setPadding(paddingDp,paddingDp,paddingDp,paddingDp);
            chip.setText(threadName);
            chip.setChipCornerRadius(8f);
            chip.setMaxLines(1);
            chip.setChipBackgroundColorResource(R.color.orange);
            chip.setTextColor(getResources().getColor(R.color.white));
            chip.setCloseIconResource(R.drawable.ic_cancel);
            chip.setCloseIconSize(20f);


            chip.setCloseIconTintResource(R.color.white);
            chip.setCloseIconEnabled(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    threadList.remove(threadName);
                    // Removing the view only drops this chip from the group; the other chips keep
                    // the indices they captured when they were built.
                    threadGroup.removeView(chip);
                }
            });

            // The chip is added to the group before its click listener is set; both steps happen
            // in this same pass, before any tap can arrive.
            threadGroup.addView(chip);

            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(),ViewAllListingActivity.class);
                    // Reads the name from threadList at the captured index j when the chip is
                    // tapped, and passes it as thread_name.
                    intent.putExtra("thread_name",threadList.get(j).getName());
                    startActivity(intent);
                }
            });
        }



    }
}
