package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.model.Opus;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens a work known only by its id: loads it, then shows it in OpusBigPictureActivity.
 */
public class OpusDetailsActivity extends WActivity {

    public static void start(Context context, long id) {
        Intent starter = new Intent(context, OpusDetailsActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = ApiService.Creator.get().getOpusInfo(getIntent().getLongExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Opus>())
                .flatMap(new FlatMapTopRes<Opus>())
                .subscribe(new Subscriber<Opus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(Opus opus) {
                        OpusBigPictureActivity.start(OpusDetailsActivity.this, opus, 0);
                        finish();
                    }
                });
    }
}
