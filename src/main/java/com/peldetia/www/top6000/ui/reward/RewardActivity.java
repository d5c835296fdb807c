/*
 * Sends a diamond tip to one target, identified by a type and an id from the intent. Each time the
 * screen resumes it reloads the user's balance. The confirm click reads an amount from the text
 * field or the radio group and checks it against that balance. It then either offers a top-up
 * through MoneyInActivity or asks for confirmation before sending the tip. A successful tip posts
 * a Notification on the RxBus for types 1 to 3 and closes the screen.
 */
package com.peldetia.www.top6000.ui.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityRewardBinding;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打赏
 */
public class RewardActivity extends WActivity <ActivityRewardBinding> {
    int type; //打赏对象类型
    long id; //打赏对象id
    /**
     * Last balance loaded from the server. It is reset to zero on every resume until the new value
     * arrives.
     */
    int diamond;

    public static void start(Context context, int type, long id) {
        Intent starter = new Intent(context, RewardActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
    }

    @Override
    public void getParams(Intent intent) {
        type = intent.getIntExtra("type", 0);
        id = intent.getLongExtra("id", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from MoneyInActivity shows the new balance. Until
        // the reply arrives diamond is 0, so a confirm in that window is treated as an
        // insufficient balance.
        diamond = 0;
        getDiamond();
    }

    /**
     * 获取用户当前余额
     */
    private void getDiamond() {
        ApiService.Creator.get().getMyDiamond()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<Integer>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed balance load closes the screen, so no tip is attempted without a
                    // known balance.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showMessage("获取余额失败，请重试");
                        finish();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        diamond = integer;
                        getBinding().diamond.setText(String.valueOf(integer));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a tag are ignored.
        if (v.getTag() != null) {
            switch (v.getTag().toString()) {
                case "ensure": //确定
                    int money = 0;
                    // A typed amount takes precedence over the radio group. With the field empty,
                    // an unchecked group leaves money at 0. A typed value must be a whole number
                    // within int range, because Integer.valueOf throws otherwise.
                    if (TextUtils.isEmpty(getBinding().money.getText())) {
                        // This local id shadows the field only inside this switch; reward still
                        // sends the field id.
                        int id = getBinding().check.getCheckedRadioButtonId();
                        switch (id) {
                            case R.id.money5:
                                money = 5;
                                break;
                            case R.id.money20:
                                money = 20;
                                break;
                            case R.id.money50:
                                money = 50;
                                break;
                        }
                    } else {
                        money = Integer.valueOf(getBinding().money.getText().toString());
                    }
                    // Checks run in order. Zero or less is rejected, and more than the balance
                    // offers a top-up, e.g. 50 with a balance of 20 opens the recharge prompt.
                    // Anything else goes to confirmation.
                    if (money <= 0) {
                        ToastUtils.showMessage("金额不正确");
                        break;
                    }
                    if (money > diamond) {
                        prompt();
                        break;
                    }
                    promptReward(money);
                    break;
                case "go_money_in": //充值
                    // Opens the recharge screen directly, passing the balance as it stands.
                    MoneyInActivity.start(this, diamond);
                    break;
            }
        }
    }

    /**
     * 打赏提示
     */
    private void promptReward(int money) {
        // Nothing is sent until the positive button is pressed; cancel just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("是否打赏" + money + "TOP钻？")
                .setPositiveButton("打赏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reward(money);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 打赏
     */
    private void reward(int money) {
        // The comment text is sent along even when empty.
        ApiService.Creator.get().reward(type, id, money, getBinding().comment.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapVoid())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // On 200 the target type picks which notification code is posted with the
                        // target id. A type outside 1 to 3 posts nothing, but the screen still
                        // closes. Any other status shows a failure and keeps the screen open.
                        if (integer == 200) {
                            ToastUtils.showMessage("打赏成功");
                            switch (type) {
                                case 1:
                                    RxBus.getDefault().post(new Notification(410, id));
                                    break;
                                case 2:
                                    RxBus.getDefault().post(new Notification(110, id));
                                    break;
                                case 3:
                                    RxBus.getDefault().post(new Notification(210, id));
                                    break;
                            }
                            finish();
                        } else {
                            showError("打赏失败");
                        }
                    }
                });
    }

    /**
     * 余额不足
     */
    private void prompt() {
        // The recharge button passes the current balance, so MoneyInActivity can show balance plus
        // top-up on its result screen.
        new AlertDialog.Builder(this)
                .setMessage("您的余额不足了，是否前往充值？")
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MoneyInActivity.start(RewardActivity.this, diamond);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
