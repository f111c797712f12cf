/*
 * RecyclerView adapter that keeps its own copy of the notices and turns taps on whole rows into a
 * stream. setNotices replaces the contents and redraws. onBindViewHolder binds a row and sets a
 * click listener that pushes that row's notice into a subject, which observeNoticeClicks exposes.
 */
package com.raltalor.purple.android.app.purple.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.psdev.licensesdialog.model.Notice;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

class NoticesAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

    private final LayoutInflater inflater;
    /**
     * A PublishSubject does not replay, so a subscriber only receives clicks made after it
     * subscribes.
     */
    private final PublishSubject<Notice> noticeClicks = PublishSubject.create();
    private final List<Notice> notices = new ArrayList<>();

    NoticesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NoticeViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        final Notice notice = notices.get(position);
        holder.bind(notice);
        holder.itemView.setOnClickListener((v) -> onNoticeClicked(notice, v));
    }

    void onNoticeClicked(Notice notice, View view) {
        noticeClicks.onNext(notice);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    Observable<Notice> observeNoticeClicks() {
        // asObservable hides the subject, so callers can listen but cannot emit clicks themselves.
        return noticeClicks.asObservable();
    }

    /**
     * The list is copied into this adapter's own list, so later changes to the caller's list do
     * not affect the rows. Every row is then redrawn.
     */
    public void setNotices(List<Notice> notices) {
        this.notices.clear();
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }
}
