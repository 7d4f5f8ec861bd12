package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.paint.by.numbers.coloring.book.R;

/**
 * The banner at the top of the ranking screen: the selected ranking's image, title and comment,
 * and when it is next updated (label and time). The screen fills it.
 */
public final class RankingBannerView extends FrameLayout {
    public final AppCompatImageView bannerImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView commentText;
    public final AppCompatTextView updateTimeLabel;
    public final AppCompatTextView updateTimeText;

    public RankingBannerView(Context context) {
        this(context, null);
    }

    public RankingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ranking_banner, this, true);
        bannerImage = findViewById(R.id.iv_ranking_banner);
        titleText = findViewById(R.id.tv_ranking_title);
        commentText = findViewById(R.id.tv_ranking_comment);
        updateTimeLabel = findViewById(R.id.tv_ranking_update_label);
        updateTimeText = findViewById(R.id.tv_ranking_update_time);
    }
}
