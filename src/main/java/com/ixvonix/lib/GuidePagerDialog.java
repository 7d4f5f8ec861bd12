/*
 * A dialog fragment that builds a ViewPager of two plain text pages in code and wires its button
 * to ViewClickHandler. Each page is a TextView made when the pager asks for it and removed when
 * the pager lets it go. onFinish is the exit path; it closes the dialog even after the state is
 * saved.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.paint.by.numbers.coloring.book.R;

/**
 * A two-page guide: the button moves on to the second page, and on the second page it ends the
 * guide (ViewClickHandler 13).
 */
public final class GuidePagerDialog extends BaseDialogFragment {
    /**
     * Both getCount and the page numbering depend on this value.
     */
    public static final int PAGE_COUNT = 2;

    /**
     * Set only in onCreateView, so it is null before the view exists.
     */
    public ViewPager pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the base class's dialog style before any view is created.
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_pager, container, false);
        pager = view.findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public boolean isViewFromObject(@NonNull View page, @NonNull Object object) {
                // Each page view is its own key object, so identity is enough.
                return page == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                // Page text counts from 1: position 0 shows page 1.
                TextView page = new TextView(parent.getContext());
                page.setBackgroundResource(R.drawable.bg_guide_pager_page);
                page.setText(parent.getContext().getString(R.string.guide_pager_page, position + 1));
                // The pager shows a page only after it is added to the parent here.
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                // Undoes the add in instantiateItem, so pages the pager drops leave no views
                // behind.
                parent.removeView((View) object);
            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(new ViewClickHandler(this, 13));
        return view;
    }

    /** The guide is done: close it. */
    public void onFinish() {
        // Dismisses without throwing even if the activity's state has already been saved.
        dismissAllowingStateLoss();
    }
}
