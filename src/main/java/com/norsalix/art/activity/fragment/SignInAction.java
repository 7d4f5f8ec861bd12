/*
 * Completes one daily check-in when invoked as a no-argument function. It marks the day's item as
 * signed and refreshes that adapter row. It then adds one to the signed count in the view model's
 * current record, sets the last sign date, and saves the record as JSON under prefTaskSignRecord.
 * Finally it logs a check-in event named after the day index.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixvonix.lib.DateHelper;
import com.ixvonix.lib.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.SignItemAdapter;
import com.ixvonix.lib.SignRecordHolder;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.SignRecordInfo;
import com.norsalix.art.model.SignStatusEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInAction extends Lambda implements Function0 {
    public final ItemSignInfo signInfo;
    public final SignItemAdapter adapter;
    public final int position;
    public final SignInViewModel viewModel;

    @Override
    public Object invoke() {
        this.signInfo.setStatus(SignStatusEnum.SIGN_STATUS_SIGNED.getValue());
        this.adapter.notifyItemChanged(this.position);
        SignInViewModel viewModel = this.viewModel;
        int defaultState = SignInViewModel.DEFAULT_STATE;
        SignRecordHolder record = (SignRecordHolder) viewModel.signRecordData.getValue();
        // With no record in the view model, nothing is counted or saved, but the row still shows
        // as signed and the event is still logged.
        if (record != null) {
            SignRecordInfo recordInfo = record.getRecordInfo();
            // For example, a count of 3 becomes 4. The record object is changed in place, and no
            // new value is set on signRecordData here.
            recordInfo.setSignedCount(recordInfo.getSignedCount() + 1);
            record.getRecordInfo().setLastSignDate(DateHelper.currentDate());
            String recordInfoStr = (new Gson()).toJson(record.getRecordInfo());
            Intrinsics.checkNotNullExpressionValue(recordInfoStr, "Gson().toJson(signRecordInfo)");
            // The whole record is stored as JSON, so the count and date persist across restarts.
            PrefsHelper.putString("prefTaskSignRecord", recordInfoStr);
        }

        Context context = EventLogger.appContext;
        Bundle params = new Bundle();
        ItemSignInfo signInfo = this.signInfo;
        // For example, a day index of 3 logs date as "Day3".
        params.putString("date", new StringBuilder("Day").append(signInfo.getDayIndex()).toString());
        Unit unit = Unit.INSTANCE;
        EventLogger.Companion.logEvent(params, "TaskList_CheckIn_Success");
        // Function0 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    public SignInAction(ItemSignInfo signInfo, SignItemAdapter adapter, int position, SignInViewModel viewModel) {
        // An arity of 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.signInfo = signInfo;
        this.adapter = adapter;
        this.position = position;
        this.viewModel = viewModel;
    }
}
